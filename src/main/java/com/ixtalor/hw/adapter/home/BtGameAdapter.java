/*
 * Backs a list view of games in which each row is drawn by a HomeGameHolder. The holder builds its
 * own content view and receives the AppInfo, the position and the activity on every bind. The list
 * reference passed in is held as is, and only setList triggers a redraw.
 */
package com.ixtalor.hw.adapter.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixtalor.hw.bean.home.AppInfo;
import com.ixtalor.hw.holder.HomeGameHolder;

import java.util.LinkedList;
import java.util.List;

public class BtGameAdapter extends BaseAdapter {
    private Activity context;
    private List<AppInfo> giftBeanList;

    public BtGameAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Replaces the list reference without notifying, so the view changes only on its next redraw;
     * setList does the same and then notifies.
     */
    public void setData(List<AppInfo> list) {
        this.giftBeanList = list;
    }


    public void setList(List<AppInfo> gieftbeanlist) {
        this.giftBeanList = gieftbeanlist;
        notifyDataSetChanged();
    }

    public List<AppInfo> getList() {
        return giftBeanList;
    }

    @Override
    public int getCount() {
        // A null list, as before either setter has been called, counts as empty.
        if (giftBeanList == null)
            return 0;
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

    /**
     * Every holder ever created is kept here, in creation order.
     */
    private List<HomeGameHolder> mHolders = new LinkedList<HomeGameHolder>();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeGameHolder holder = null;
        // A new row gets a new holder; a recycled row gets its holder back from the view's tag,
        // which assumes the tag is the HomeGameHolder that built that view.
        if (convertView == null) {
            holder = new HomeGameHolder();
            mHolders.add(holder);
        } else {
            holder = (HomeGameHolder) convertView.getTag();
        }

        // The holder is rebound every time, and its content view is returned in place of
        // convertView.
        holder.setData(giftBeanList.get(position), position, context);
        return holder.getContentView();
    }
}
