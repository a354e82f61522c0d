package com.ixtalor.hw.callback;

import com.ixtalor.hw.bean.GiftInfo;

/**
 * Claim of a gift.
 */
public interface ReceiveGiftListener {
    void onReceiveGiftListener(GiftInfo giftInfo);
}
