package com.ixtalor.hw.callback;

/**
 * A server-open reminder was booked.
 */
public interface ReserveServerCallback {
    void onReserveServerCallback();
}
