/*
 * Manages game APK downloads keyed by game id and exposes start, cancel and install operations
 * through a Binder. startDownload builds a DownloadInfo, creates a cancelable task wired to a
 * DownloadCallback, keeps it in the in-memory map and persists it. The callback's finish listener
 * calls cancelTask, which drops the map entry. findRecord reads the persisted record from the
 * database, and installGame flags that record before installing the downloaded APK file.
 */
package app.download;

import app.util.Logger;
import app.util.ObjectUtil;

import android.app.Activity;
import android.content.Context;
import android.os.Binder;

import app.install.ApkUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.model.DownloadInfo;
import app.report.DownloadReporter;
import app.db.DbManager;
import app.http.DownloadTaskFactory;

import org.xutils.ex.DbException;

public class DownloadBinder extends Binder{


    // 任务队列，用于记录下载任务
    private Map<String,DownloadInfo> downloadTasks = new HashMap<>();

    /**
     * 根据游戏id查找本地下载的游戏轨迹
     */
    public static DownloadInfo findRecord(String gameId) {
        DownloadInfo record = null;
        try {
            // Gives the first row whose game_id matches; any exception falls through to return
            // null.
            return DbManager.getDb().selector(DownloadInfo.class).where("game_id", "=", gameId).findFirst();
        }catch (DbException e){
            e.printStackTrace();
        }catch (Throwable e){
        }
        return record;
    }

    private void cancelTask(DownloadInfo info) {
        // Cancels and removes only when the id is still tracked, so repeated calls from the
        // callback do nothing.
        if (downloadTasks.containsKey(info.getGame_id())) {
            info.getCancelable().cancel();
            downloadTasks.remove(info.getGame_id());
        }
    }

    /**
     * 取消下载并检测游戏是否已安装
     */
    public boolean cancelAndCheckInstalled(Context context, String gameId) {
        cancelDownload(gameId);
        // The game id is passed as the package name; the result does not depend on whether
        // cancellation succeeded.
        if (ApkUtils.isPackageInstalled(gameId)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 安装游戏
     */
    public boolean installGame(Activity activity, String gameId, boolean isDelete) {
        DownloadInfo info = DownloadBinder.findRecord(gameId);
        if (info == null) {
            Logger.debug("Download", "未保存该游戏的下载记录");
            return false;
        }
        // The flags are saved before the file check, so they persist even when the APK is missing
        // and false is returned.
        info.setIs_delete(isDelete);
        info.setUse_install(true);
        try {
            DbManager.getDb().saveOrUpdate(info);
        }catch (DbException e){
            e.printStackTrace();
        }
        try {
            File file = new File(ApkUtils.getApkFilePath(gameId));
            if (file.exists()) {
                ApkUtils.installApk(activity, file, 0);
                return true;
            } else {
                Logger.debug("文件不存在", "文件不存在,文件地址：" + ApkUtils.getApkFilePath(gameId));
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean cancelDownload(String gameId) {
        try {
            if (downloadTasks.containsKey(gameId)) {
                // Only requests cancellation; the map entry is removed later when the callback's
                // listener calls cancelTask. An unknown id still yields true.
                downloadTasks.get(gameId).getCancelable().cancel();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void startDownload(String url) {
        String gameId = ApkUtils.getGameId(url);
        if(ObjectUtil.isEmptyObject(gameId)){
            Logger.debug("Download","gameid获取失败");
            // Reported with code 4, the same code the callback uses for failed downloads.
            DownloadReporter.getInstance().report(4,gameId,"gameid获取失败");
            return;
        }
        if(downloadTasks.containsKey(gameId)){
            return;
        }
        DownloadInfo info = new DownloadInfo();
        info.setGame_id(gameId);
        info.setDown_url(url);
        info.setState_time(System.currentTimeMillis());
        String filePath = ApkUtils.getApkFilePath(gameId);
        Logger.debug("Download","文件保存路径："+filePath);
        // The listener lambda releases the map entry once the callback reports the task finished,
        // errored or cancelled.
        info.setCancelable(DownloadTaskFactory.createTask(url,filePath,new DownloadCallback(info,(downloadInfo)->{
            cancelTask(downloadInfo);
        })));
        downloadTasks.put(gameId,info);
        DownloadInfo.saveInfo(info);

    }


}
