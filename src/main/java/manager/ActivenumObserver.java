/*
 * Receives the unread activity count, posted on the main thread by DownloadManager.getActiveNum.
 */
package manager;

/**
 * 未读活动数变化（主线程回调）
 */
public interface ActivenumObserver {
    void onActivenumChanged(int num);
}
