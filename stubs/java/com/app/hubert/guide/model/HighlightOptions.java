package com.app.hubert.guide.model;

import android.view.View;

/**
 * Stand-in for NewbieGuide's HighlightOptions, written from the app's calls: what a tap on a
 * highlighted area does.
 */
public class HighlightOptions {
    public View.OnClickListener onClickListener;

    public static class Builder {
        private final HighlightOptions options = new HighlightOptions();

        public Builder setOnClickListener(View.OnClickListener listener) {
            options.onClickListener = listener;
            return this;
        }

        public HighlightOptions build() {
            return options;
        }
    }
}
