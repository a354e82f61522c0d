/*
 * Listens for package install and removal broadcasts, updates the install state of matching
 * download records and reports the event. The package name is stripped of its "package:" prefix
 * and looked up through ApkUtils. Each matching record gets state 1 on install or 2 on removal,
 * and a report of type INSTALL with 1 or 0 follows either way.
 */
package com.ixtalor.hw.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.install.ApkUtils;
import app.util.Logger;

import java.util.List;

import model.DownloadInfo;

import report.DownloadReporter;
import report.ReportType;

public class DownBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // getAction() must not be null; the two checks are independent, and since the action
        // equals one constant, each intent is handled by at most one branch.
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
            String pageName = intent.getDataString();
            // "package:packageName"
            if(pageName.startsWith("package:")){
                // For example, "package:com.example.app" gives index 8 and leaves
                // "com.example.app".
                int index = pageName.indexOf(":") + 1;
                Logger.debug("DownBroadcast", "截取index:" + index);
                pageName = pageName.substring(index);
            }
            Logger.debug("DownBroadcast","有应用被安装了,pagename:"+pageName);
            List<DownloadInfo> downloadInfos = ApkUtils.getAppsByPageName(pageName);
            if(downloadInfos!=null){
                for(DownloadInfo downloadInfo:downloadInfos){
                    downloadInfo.setInstall_state(1);
                    // Records flagged as deleted also send a GAME report with 0 and their game id.
                    if (downloadInfo.isIs_delete()) {
                        DownloadReporter.getInstance().report(ReportType.GAME,0,downloadInfo.getGame_id());
                    }
                }
            }
            DownloadReporter.getInstance().report(ReportType.INSTALL,1,pageName);
        }

        if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
            String pageName = intent.getDataString();
            // "package:packageName"
            if(pageName.startsWith("package:")){
                int index = pageName.indexOf(":") + 1;
                Logger.debug("DownBroadcast", "截取index:" + index);
                pageName = pageName.substring(index);
            }
            Logger.debug("DownBroadcast","有应用被卸载了,pagename:"+pageName);
            List<DownloadInfo> downloadInfos = ApkUtils.getAppsByPageName(pageName);
            if(downloadInfos!=null){
                for(DownloadInfo downloadInfo:downloadInfos){
                    downloadInfo.setInstall_state(2);
                }
            }
            DownloadReporter.getInstance().report(ReportType.INSTALL,0,pageName);
        }
    }
}
