package com.ixtalor.hw.callback;

import android.view.View;

/**
 * Fragment hooks: the layout to inflate, then view set-up and listeners.
 */
public interface UiInterfaceFm {
    int getLayout();
    void initView(View view);
    void initListener();
}
