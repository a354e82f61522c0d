/*
 * On each broadcast it checks the connection. When a network is up but it is not Wi-Fi, it pauses
 * every task in the download manager's downloading and waiting lists and shows one toast;
 * otherwise it returns.
 */
package com.ixtalor.hw.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtalor.hw.bean.PlatformDownInfo;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import manager.DownloadManager;

/**
 * 网络变化监听（设置里“非WiFi下不下载”打开时由 MainActivity 注册）：
 * 切到非 WiFi 网络时暂停正在下载和等待下载的任务
 */
public class NetWorkBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!NetworkUtils.NetworkIsOk() || Utils.isWifi(context)) {
            return;
        }
        // Both lists go into one new list, skipping nulls, so a single loop pauses them and the
        // manager's own lists are not walked while pause runs.
        List<PlatformDownInfo> tasks = new ArrayList<>();
        List<PlatformDownInfo> downloading = DownloadManager.getDownloadingAppList();
        List<PlatformDownInfo> waiting = DownloadManager.getDownloadingAppListWait();
        if (downloading != null) {
            tasks.addAll(downloading);
        }
        if (waiting != null) {
            tasks.addAll(waiting);
        }
        // With nothing to pause, it returns before the toast.
        if (tasks.isEmpty()) {
            return;
        }
        for (PlatformDownInfo info : tasks) {
            DownloadManager.getInstance().pause(info);
        }
        ToastUtil.showToast("当前为非WiFi网络，已暂停下载");
    }
}
