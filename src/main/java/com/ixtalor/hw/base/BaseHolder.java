/*
 * Abstract list-item holder: the constructor builds the item view through initView and tags it
 * with the holder so an adapter can get it back via getTag, and setData stores the item then calls
 * refreshView to bind it.
 */
package com.ixtalor.hw.base;

import android.app.Activity;
import android.view.View;

public abstract class BaseHolder<Data> {
    protected View contentView;
    protected Data data;

    public BaseHolder() {

        // initView runs inside this constructor, before subclass field initializers, so it must
        // not rely on subclass fields.
        contentView = initView();
        contentView.setTag(this);
    }


    public void setData(Data data, int position, Activity activity) {
        this.data = data;
        refreshView(data, position, activity);

    }

    protected abstract void refreshView(Data data, int position, Activity activity);

    public View getContentView() {
        return contentView;
    }

    protected abstract View initView();
}
