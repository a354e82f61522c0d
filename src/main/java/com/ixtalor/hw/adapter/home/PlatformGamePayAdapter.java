/*
 * Feeds a list of PlatformDownInfo items to a ListView-style widget, one PlatformPayHolder per
 * row. setData swaps the list without notifying, so the caller must refresh the widget afterwards.
 * getView then hands each row's item, position and activity to its holder, which supplies the row
 * view.
 */
package com.ixtalor.hw.adapter.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixtalor.hw.bean.PlatformDownInfo;
import com.ixtalor.hw.holder.PlatformPayHolder;

import java.util.LinkedList;
import java.util.List;

public class PlatformGamePayAdapter extends BaseAdapter {
    private List<PlatformDownInfo> giftBeanList;
    private Activity context;
    /**
     * Keeps every holder this adapter creates; holders are added when a row is inflated and never
     * removed here.
     */
    private List<PlatformPayHolder> mHolders = new LinkedList<>();

    public PlatformGamePayAdapter(Activity context) {
        this.context = context;

    }

    public void setData(List<PlatformDownInfo> giftBeanList) {
        this.giftBeanList = giftBeanList;
    }



    @Override
    public int getCount() {
        // With no list set yet, the adapter reports itself as empty instead of failing.
        if (giftBeanList == null) {
            return 0;
        }
        return giftBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return giftBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlatformPayHolder holder;
        if (convertView == null) {
            holder = new PlatformPayHolder();
            mHolders.add(holder);
        } else {
            // A recycled row must carry its PlatformPayHolder as its tag, or this cast fails.
            holder = (PlatformPayHolder) convertView.getTag();
        }
        holder.setData(giftBeanList.get(position), position, context);
        return holder.getContentView();
    }
}
