/*
 * Backs a ListView with a list of AppInfo, one row per item, and each row is built and filled by a
 * HomeGameHolder.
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

public class PaiHangAdapter extends BaseAdapter {

    private Activity context;
    private List<HomeGameHolder> mHolders = new LinkedList<HomeGameHolder>();
    private List<AppInfo> giftBeanList;

    public PaiHangAdapter(Activity context) {

        this.context = context;
    }

    /**
     * Replaces the list without notifying the view, unlike setList, so the caller has to trigger
     * the redraw itself.
     */
    public void setData(List<AppInfo> giftBeanList) {
        this.giftBeanList = giftBeanList;
    }
    public void setList(List<AppInfo> giftBeanList){
        this.giftBeanList=giftBeanList;
        notifyDataSetChanged();
    }
    public List<AppInfo> getList() {
        return giftBeanList;
    }
    @Override
    public int getCount() {
        // A list that has not been set yet counts as empty, though getItem and getView still need
        // a set list.
        return giftBeanList == null ? 0 : giftBeanList.size();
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
        HomeGameHolder holder;
        if (convertView == null) {
            holder = new HomeGameHolder();
            mHolders.add(holder);
        } else {
            // A recycled row is expected to carry its HomeGameHolder as tag; that holder is then
            // refilled with the new position's item.
            holder = (HomeGameHolder) convertView.getTag();
        }
        AppInfo bean = giftBeanList.get(position);
        holder.setData(bean, position, context);
        return holder.getContentView();
    }

}
