/*
 * Listener contract with one method that receives the updated count.
 */
package manager;

/**
 * 未读订单通知数变化（主线程回调）
 */
public interface OrdernumObserver {
    void onOrdernumChanged(int num);
}
