/*
 * Keeps a static list of open activities in the order they were added, so pages can be closed
 * together or all but the earliest.
 */
package com.ixtalor.hw.activity.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已打开的页面（BaseActivity 在创建/销毁时登记）
 */
public class ActivityCollector {
    public static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有页面
     */
    public static void finishAll() {
        // Iterating over a copy keeps the loop valid if finishing an activity removes it from the
        // shared list.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * 关闭主页面以外的所有页面（主页面是最早打开、仍在的那个：引导页已关闭）
     */
    public static void finishAllExceptMain() {
        // Walks down from the end and stops before index 0, so the earliest entry stays open; with
        // three entries, indexes 2 and 1 are finished. Entries are not removed from the list here.
        for (int i = activities.size() - 1; i > 0; i--) {
            if (!activities.get(i).isFinishing()) {
                activities.get(i).finish();
            }
        }
    }
}
