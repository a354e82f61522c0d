/*
 * Shows download entries as PlatformDownManagerHolder rows. Once start registers the adapter with
 * the DownloadManager singleton, each download state change is forwarded to every holder the
 * adapter has created, and delete removes that registration. Holders are kept in creation order in
 * mHolders, which State walks and newBieGuide indexes.
 */
package com.ixtalor.hw.adapter.home;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixtalor.hw.bean.PlatformDownInfo;
import com.ixtalor.hw.holder.PlatformDownManagerHolder;
import com.ixtalor.hw.utils.shadow.LogUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import manager.DownloadManager;
import manager.DownloadObserver;

public class DownLoadListAdapter extends BaseAdapter implements DownloadObserver {
    /**
     * 为 false 时下载状态变化不刷新各 Holder
     */
    public static boolean isRefresh = true;
    private Activity context;
    private List<PlatformDownInfo> giftBeanList = new ArrayList<PlatformDownInfo>();

    /**
     * Passed to each new holder; it stays null when the one-argument constructor is used.
     */
    private Handler handler;

    public DownLoadListAdapter(Activity context) {
        this.context = context;
    }

    public DownLoadListAdapter(Activity context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Swaps the list reference without a redraw; setList does the same and then calls
     * notifyDataSetChanged.
     */
    public void setData(List<PlatformDownInfo> list) {
        this.giftBeanList = list;
    }

    @Override
    public int getCount() {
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

    private List<PlatformDownManagerHolder> mHolders = new LinkedList<PlatformDownManagerHolder>();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlatformDownManagerHolder holder = null;
        // A recycled holder is given its new position, because the position it received at
        // creation no longer applies once its view shows another row.
        if (convertView == null) {
            holder = new PlatformDownManagerHolder(handler, position);
            mHolders.add(holder);
        } else {
            holder = (PlatformDownManagerHolder) convertView.getTag();
            holder.setPosition(position);
        }
        holder.setData(giftBeanList.get(position), position, context);
        return holder.getContentView();
    }

    @Override
    public void onDownloadStateChanged(DownloadManager manager, PlatformDownInfo downInfo) {
        // Every created holder receives the changed info, including holders whose views are
        // currently off screen.
        ListIterator<PlatformDownManagerHolder> it = mHolders.listIterator();
        while (it.hasNext()) {
            PlatformDownManagerHolder holder = it.next();
            // isRefresh is static, so switching it off stops these refreshes in every instance of
            // this adapter; it is checked again for each holder in the loop.
            if (isRefresh) {
                LogUtils.d("Adapter里是否调用了Holder的刷新", "true");
                holder.Refresh(downInfo);
            }
        }
    }

    /**
     * start and delete add and remove this adapter as a DownloadManager observer; call delete when
     * the screen ends so no further callbacks arrive.
     */
    public void start() {
        DownloadManager.getInstance().addObserver(this);
    }

    public void delete() {
        DownloadManager.getInstance().deleteObserver(this);
    }

    //重新判断状态
    public void State() {
        // Asks every created holder, in creation order, to run an().
        ListIterator<PlatformDownManagerHolder> it = mHolders.listIterator();
        while (it.hasNext()) {
            PlatformDownManagerHolder holder = it.next();
            holder.an();
        }
    }

    public void setList(List<PlatformDownInfo> gieftbeanlist) {
        this.giftBeanList = gieftbeanlist;
        notifyDataSetChanged();
    }

    public List<PlatformDownInfo> getList() {
        return giftBeanList;
    }

    public void newBieGuide(int pos) {
        if (mHolders != null) {
            // pos is an index into mHolders, which is ordered by holder creation rather than by
            // list position.
            mHolders.get(pos).newBieInstall();
        }
    }
}
