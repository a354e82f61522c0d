/*
 * Holds the row icons and labels the task list indexes by position, ordered search, download,
 * recharge, spend; both arrays must keep equal length.
 */
package com.ixtalor.hw.activity.home.newbietask;

import com.ixtalor.hw.R;

/**
 * 新手任务
 */
public class NewBitTaskManager {
    public static int[] NEW_BIT_TASK_ICONS = {
            (R.mipmap.newbit_search_game),
            (R.mipmap.newbit_download_game),
            (R.mipmap.newbit_recharge_game),
            (R.mipmap.newbit_consume_game)
    };

    public static String[] NEW_BIT_TASK_CONTENT = {
            "搜索游戏",
            "游戏下载",
            "游戏充值",
            "游戏消费",
    };
}
