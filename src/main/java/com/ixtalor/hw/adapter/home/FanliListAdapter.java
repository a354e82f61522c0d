/*
 * Backs a list view of FanliListBean rows, each one built and filled by a FanliListHolder. setList
 * swaps in a new list by reference and refreshes the view, and getList hands back that same list.
 */
package com.ixtalor.hw.adapter.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixtalor.hw.bean.FanliListBean;
import com.ixtalor.hw.holder.FanliListHolder;

import java.util.ArrayList;
import java.util.List;

public class FanliListAdapter extends BaseAdapter {
    public List<FanliListBean> list = new ArrayList<>();
    private final Activity con;

    public FanliListAdapter(Activity con) {
        this.con = con;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FanliListHolder holder;
        // A recycled row reuses the holder stored in its tag, so only new rows build a holder;
        // either way the holder is refilled for this position.
        if (convertView == null) {
            holder = new FanliListHolder();
        } else {
            holder = (FanliListHolder) convertView.getTag();
        }
        holder.setData(list.get(position),position,con);
        return holder.getContentView();
    }

    public void setList(List<FanliListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<FanliListBean> getList() {
        return list;
    }
}
