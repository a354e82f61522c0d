/*
 * Listener contract with one method that receives the updated count.
 */
package manager;

/**
 * 下载中的任务数变化（主线程回调）
 */
public interface DownloadnumObserver {
    void onDownloadnumChanged(int num);
}
