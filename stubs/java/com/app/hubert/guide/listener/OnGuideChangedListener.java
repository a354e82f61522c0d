package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

/**
 * Stand-in for NewbieGuide's OnGuideChangedListener, written from the app's calls: the guide layer
 * was shown / removed.
 */
public interface OnGuideChangedListener {
    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
