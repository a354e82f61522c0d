package com.ixtalor.hw.utils;

import com.ixtalor.hw.activity.home.newbietask.TaskGameInfo;

/**
 * 新手任务的全局状态
 */
public class AppUtils {
    /** 新手任务：0 无，1 搜索任务，2 下载任务，3 充值任务 */
    public static int isNewbieTask = 0;
    /** 当前新手任务的游戏 */
    public static TaskGameInfo taskGameInfo;
    /** 下载管理引导：1 已引导到安装 */
    public static int isGuideDownOver = 0;
    /** 下载/充值引导只显示一次 */
    public static int showDownOrRecharge = 0;
}
