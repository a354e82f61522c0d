package com.welvivia.xdanmuku;

import android.view.View;

/**
 * Stand-in for xdanmuku's XAdapter, written from the app's calls: turns a danmu item into its
 * view (reusing convertView), names the view types and gives the height of one danmu line.
 */
public abstract class XAdapter<M extends Model> {
    public abstract View getView(M model, View convertView);

    public abstract int[] getViewTypeArray();

    public abstract int getSingleLineHeight();
}
