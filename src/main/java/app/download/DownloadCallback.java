/*
 * Receives download progress for one DownloadInfo, updates its numeric state, logs each step and
 * reports it to DownloadReporter. State 1 means waiting, 2 started, 3 downloaded with a package
 * name, and 4 failed. Progress reports are throttled to about one per second. onSuccess checks
 * file size, existence and package name. onError, onCancelled, onFinished and two of the onSuccess
 * failure branches call the TaskFinishedListener so the owner drops its task entry.
 */
package app.download;

import app.util.Logger;

import android.text.format.Formatter;

import app.activity.AppUtils;
import app.install.ApkUtils;

import java.io.File;

import app.model.DownloadInfo;
import app.report.DownloadReporter;

import org.xutils.common.Callback;

public class DownloadCallback implements Callback.ProgressCallback<File>{
    private DownloadInfo info;
    private TaskFinishedListener listener;
    public DownloadCallback(DownloadInfo info,TaskFinishedListener listener){
        this.info = info;
        this.listener = listener;
    }
    private void logProgress(String msg) {
        Logger.debug("Download", "游戏id:" + info.game_id + "," + msg);
    }
    @Override
    public void onWaiting() {
        info.setState(1);
        logProgress("下载等待中...");
        DownloadReporter.getInstance().report(1, info);
    }

    @Override
    public void onStarted() {
        info.setState(2);
        logProgress("下载开始...");
        DownloadReporter.getInstance().report(2, info);
    }

    /**
     * Clock time of the last progress report; 0 means none yet, so the first call always reports.
     */
    long lastUpdateTime = 0;
    private long lastBytes = 0;
    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
        long currentTime = System.currentTimeMillis();
        long interval = currentTime - lastUpdateTime;
        // On the first call the interval is the full clock value, so the speed computed is close
        // to zero.
        if (lastUpdateTime == 0 || interval >= 1000) {
            double s = Double.parseDouble(String.valueOf(interval)) / 1000;
            // Bytes since the last report divided by elapsed seconds; for example 2,000,000 bytes
            // over 1.25 s gives 1,600,000 bytes per second.
            long value = (long) ((current - lastBytes) / s);
            lastBytes = current;
            String speed = Formatter.formatFileSize(AppUtils.getContext(), value) + "/s";
            logProgress("当前下载大小：" + current + ",总大小：" + total + ",speed:" + speed);
            DownloadReporter.getInstance().report(6, info.getGame_id(), current, total, speed);
            // The clock is read again after formatting and reporting, so their time is not counted
            // in the next interval.
            lastUpdateTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onSuccess(File result) {
        logProgress("下载完成,文件地址：" + result.getAbsolutePath());
        // Files under 1 MiB (1,048,576 bytes) count as failed without reading the package; this
        // branch does not call the listener.
        if(result.length()<1024*1024){
            logProgress("下载失败,msg:下载失败下载文件小于1MB,下载异常");
            info.setState(4);
            DownloadReporter.getInstance().report(4, info.getGame_id(), "下载失败,msg:下载失败下载文件小于1MB,下载异常");
        }else if (result.exists()) {
            // A null package name means the file could not be read as an APK.
            String pkgname = ApkUtils.getApkPackageName(result.getAbsolutePath());
            if (pkgname != null) {
                info.setPage_name(pkgname);
                info.setState(3);
                info.setInstall_state(0);
                Logger.debug("Download", "包名：" + pkgname);
                Logger.debug("Download", "下载成功,gameid:" + info.getGame_id());
                DownloadReporter.getInstance().report(3, info);
                // Success sends two reports, code 3 and then code 0, after install_state has been
                // set to 0.
                DownloadReporter.getInstance().report(0, info);
            } else {
                Logger.debug("Download", "下载失败，没有获取到包名");
                info.setState(4);
                listener.onTaskFinished(info);
                DownloadReporter.getInstance().report(4, info.getGame_id(), "下载失败，没有获取到包名");
            }
        } else {
            Logger.debug("Download", "下载文件不存在，下载失败");
            listener.onTaskFinished(info);
            info.setState(4);
            DownloadReporter.getInstance().report(4, info.getGame_id(), "下载文件不存在，下载失败");
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        logProgress("下载出错,msg:" + ex.getMessage());
        info.setState(4);
        listener.onTaskFinished(info);
        DownloadReporter.getInstance().report(4, info.getGame_id(), "下载出错,msg:" + ex.getMessage());
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        logProgress("下载取消，无需回调");
        // Cancellation also releases the owner's entry but sends no report.
        listener.onTaskFinished(info);
    }

    @Override
    public void onFinished() {
        logProgress("下载完成,关闭下载");
        listener.onTaskFinished(info);
    }

    /**
     * Implemented by the owner of the download to release its tracking of the task.
     */
    public interface TaskFinishedListener{
        void onTaskFinished(DownloadInfo info);
    }
}
