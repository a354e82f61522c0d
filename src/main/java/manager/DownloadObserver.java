/*
 * Listener contract: implementers receive the reporting manager and the changed download's record.
 */
package manager;

import com.ixtalor.hw.bean.PlatformDownInfo;

/**
 * 下载任务状态变化（主线程回调）
 */
public interface DownloadObserver {
    void onDownloadStateChanged(DownloadManager manager, PlatformDownInfo info);
}
