/*
 * Adapts a list of AppInfo to an AdapterView and shows at most the first five entries. Each row is
 * built by a HomeGameLabelHolder that supplies its own content view and receives the item,
 * position and activity on every bind. Each holder created for a new row is appended to mHolders
 * for the adapter's lifetime. setList swaps the data and refreshes, while setData swaps it without
 * notifying.
 */
package com.ixtalor.hw.adapter.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixtalor.hw.bean.home.AppInfo;
import com.ixtalor.hw.holder.HomeGameLabelHolder;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class HomeGameAdapter extends BaseAdapter {

    private Activity context;

    private List<AppInfo> giftBeanList;

    /**
     * Gets one entry per holder created in getView. Recycled rows reuse their holder and add
     * nothing.
     */
    private List<HomeGameLabelHolder> mHolders = new LinkedList<>();

    /**
     * Replaces the list without notifyDataSetChanged, so the visible rows keep their old content
     * until something else triggers a refresh.
     */
    public void setData(List<AppInfo> giftBeanList) {
        this.giftBeanList = giftBeanList;
    }

    public HomeGameAdapter(Activity context) {
        this.context = context;
    }

    public void setList(List<AppInfo> list) {
        giftBeanList = list;
        notifyDataSetChanged();
        State();
    }

    public List<AppInfo> getList() {
        return giftBeanList;
    }


    @Override
    public int getCount() {
        // A null list gives zero rows, and the count is capped at five, so a list of 8 shows
        // positions 0 to 4 only.
        if (giftBeanList ==null){
            return 0;
        }
        else if (giftBeanList.size()<=5){
            return giftBeanList.size();
        }else {
            return 5;
        }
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
        HomeGameLabelHolder holder;
        if (convertView == null) {
            holder = new HomeGameLabelHolder();
            mHolders.add(holder);
        } else {
            // A recycled row's holder is taken from its tag and rebound below with this position's
            // data.
            holder = (HomeGameLabelHolder) convertView.getTag();
        }
        holder.setData(giftBeanList.get(position), position, context);
        return holder.getContentView();
    }

    public void State() {
        for (ListIterator<HomeGameLabelHolder> iterator = mHolders.listIterator(); iterator.hasNext(); ) {
            HomeGameLabelHolder holder = iterator.next();
        }
    }


}
