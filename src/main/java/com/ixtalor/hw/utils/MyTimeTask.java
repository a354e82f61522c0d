/*
 * Runs a given TimerTask on its own Timer thread, first after one period and then every period
 * milliseconds. start does nothing while a Timer exists, and stop cancels and clears it so start
 * can run again.
 */
package com.ixtalor.hw.utils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 按固定周期重复执行的定时任务
 */
public class MyTimeTask {
    private Timer timer;
    private final TimerTask task;
    private final long period;

    public MyTimeTask(long period, TimerTask task) {
        this.period = period;
        this.task = task;
    }

    public void start() {
        if (timer == null) {
            timer = new Timer();
            // Wrapping matters because a TimerTask cannot be scheduled twice, so the caller's task
            // still works after a restart.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    task.run();
                }
            }, period, period);
        }
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
