/*
 * Keeps one static last-call time for the whole app; isSingle returns true when called within 1000
 * ms of the previous call, e.g. 400 ms apart.
 */
package com.ixtalor.hw.utils;

public class SingleClick {
    /**
     * 上次点击的时间
     */
    private static long lastTime = 0;
    /**
     * 连续点击间隔时长1000毫秒
     */
    private final static int DEFAULT_TIME = 1000;

    /**
     * 判断与上次点击的间隔是否不超过DEFAULT_TIME
     *
     * @return boolean
     */
    public static boolean isSingle() {
        long curTime = System.currentTimeMillis();
        boolean isSingle = (curTime - lastTime) <= DEFAULT_TIME;
        lastTime = curTime;
        return isSingle;
    }
}
