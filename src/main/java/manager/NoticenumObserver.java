/*
 * Listener contract with one method that receives the updated count.
 */
package manager;

/**
 * 未读通知数变化（主线程回调）
 */
public interface NoticenumObserver {
    void onNoticenumChanged(int num);
}
