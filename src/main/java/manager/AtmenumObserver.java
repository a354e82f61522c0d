/*
 * Receives the unread @me count, posted on the main thread by DownloadManager.getAtmeNum.
 */
package manager;

/**
 * 未读@我消息数变化（主线程回调）
 */
public interface AtmenumObserver {
    void onAtmenumChanged(int num);
}
