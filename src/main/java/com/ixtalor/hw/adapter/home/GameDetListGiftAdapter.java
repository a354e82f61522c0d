/*
 * Feeds an AdapterView such as a ListView with gift rows, each drawn by a DanGiftHolder that
 * forwards receive actions to the shared ReceiveGiftListener. setList and setOnReceiveListener set
 * the state that getView reads for every row.
 */
package com.ixtalor.hw.adapter.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixtalor.hw.bean.GiftInfo;
import com.ixtalor.hw.callback.ReceiveGiftListener;
import com.ixtalor.hw.holder.DanGiftHolder;

import java.util.ArrayList;
import java.util.List;

public class GameDetListGiftAdapter extends BaseAdapter {

    public List<GiftInfo> list = new ArrayList<GiftInfo>();

    private final Activity con;

    public GameDetListGiftAdapter(Activity con) {
        this.con = con;
    }

    public ReceiveGiftListener onClickListener;

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DanGiftHolder holder;
        if (view == null) {
            holder = new DanGiftHolder();
        } else {
            // Reuses the holder stored as the recycled view's tag; the cast only works if
            // DanGiftHolder set itself as that tag.
            holder = (DanGiftHolder) view.getTag();
        }
        holder.setData(list.get(i), i, con);
        // Reapplied on each bind, so a listener set later reaches rows as they are redrawn.
        holder.setOnReceiveListener(this.onClickListener);
        return holder.getContentView();
    }

    /**
     * Keeps the caller's list itself rather than a copy, then asks for a redraw.
     */
    public void setList(List<GiftInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnReceiveListener(ReceiveGiftListener onReceiveListener) {
        this.onClickListener = onReceiveListener;
    }

    public List<GiftInfo> getList(){
        return list;
    }
}
