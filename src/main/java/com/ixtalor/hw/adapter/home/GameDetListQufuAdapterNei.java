/*
 * Backs a list view of StartFuBean rows, each one drawn by a GameDetQufuHolder. setList swaps in
 * the caller's list by reference and refreshes the view, and getList returns that same list.
 */
package com.ixtalor.hw.adapter.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixtalor.hw.bean.StartFuBean;
import com.ixtalor.hw.holder.GameDetQufuHolder;

import java.util.ArrayList;
import java.util.List;

public class GameDetListQufuAdapterNei extends BaseAdapter {
    public List<StartFuBean> list = new ArrayList<>();
    private final Activity con;

    public GameDetListQufuAdapterNei(Activity con) {
        this.con = con;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return fixed values, so a row's data is reachable only through
        // list or getList.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GameDetQufuHolder holder;
        // Only new rows create a holder; recycled rows take it from the view's tag, and then every
        // row is refilled from list at its position.
        if (convertView == null) {
            holder = new GameDetQufuHolder();
        } else {
            holder = (GameDetQufuHolder) convertView.getTag();
        }
        holder.setData(list.get(position),position,con);
        return holder.getContentView();
    }

    public void setList(List<StartFuBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<StartFuBean> getList() {
        return list;
    }
}
