package com.ixtalor.hw.callback;

/**
 * Long press on an order record.
 */
public interface OrderRecordLongClickListener {
    void onItemLongListener(String orderId);
}
