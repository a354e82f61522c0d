/*
 * Lists PlatformDownInfo items in a ListView through PlatformDowmHolder rows and also listens for
 * download changes. After start() registers the adapter with DownloadManager, each state change is
 * passed to every holder this adapter has created, and delete() removes that registration. State()
 * likewise calls an() on every holder.
 */
package com.ixtalor.hw.adapter.home;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixtalor.hw.activity.home.DownPlatformGameActivity;
import com.ixtalor.hw.bean.PlatformDownInfo;
import com.ixtalor.hw.callback.DownRetryListener;
import com.ixtalor.hw.holder.PlatformDowmHolder;
import com.ixtalor.hw.view.FilletImageView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import manager.DownloadManager;
import manager.DownloadObserver;

public class PlatformGameAdapter extends BaseAdapter implements DownloadObserver {

    private Activity context;
    /**
     * Every holder made in getView is added here and none is removed, so download changes and
     * State() reach every row ever created.
     */
    private List<PlatformDowmHolder> mHolders = new LinkedList<PlatformDowmHolder>();
    private List<PlatformDownInfo> giftBeanList;
    private  DownPlatformGameActivity activity;
    private Handler handler;
    private int index;

    public PlatformGameAdapter(Activity context) {
        this.context = context;
        // The context must be a DownPlatformGameActivity; the cast throws ClassCastException for
        // any other Activity.
        activity=(DownPlatformGameActivity) context;
    }
    /**
     * This handler is given to each new holder; with the one-argument constructor it stays null.
     */
    public PlatformGameAdapter(Activity context, Handler handler, int index) {
        this.context = context;
        activity=(DownPlatformGameActivity) context;
        this.handler=handler;
        this.index=index;
    }

    public boolean isDownloadPlatform() {
        return IsDownloadPlatform;
    }

    public void setDownloadPlatform(boolean downloadPlatform) {
        IsDownloadPlatform = downloadPlatform;
    }

    private boolean IsDownloadPlatform;

    public void setDownRetryListener(DownRetryListener downRetryListener) {
        this.downRetryListener = downRetryListener;
    }

    private DownRetryListener downRetryListener;


    public void setData(ArrayList<PlatformDownInfo> giftBeanList) {
        this.giftBeanList = giftBeanList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return giftBeanList == null ? 0 : giftBeanList.size();
    }

    @Override
    public PlatformDownInfo getItem(int position) {
        return giftBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlatformDowmHolder holder;
        if (convertView == null) {
            // A new holder gets the position it is first shown at. A recycled holder is told its
            // new position before it is refilled.
            holder = new PlatformDowmHolder(context,handler,position);
            mHolders.add(holder);
        } else {
            holder = (PlatformDowmHolder) convertView.getTag();
            holder.setPosition(position);
        }
        PlatformDownInfo bean = giftBeanList.get(position);
        holder.setData(bean, position, context);
        // Set on every bind, so a listener set after rows exist reaches them the next time they
        // are bound.
        holder.setDownRetryListener(downRetryListener);
        return holder.getContentView();
    }
    @Override
    public void onDownloadStateChanged(DownloadManager dm, PlatformDownInfo info) {
        // Each holder in mHolders is handed the same info object.
        for (ListIterator<PlatformDowmHolder> i = mHolders.listIterator(); i.hasNext();) {
            PlatformDowmHolder holder = i.next();
            holder.Refresh(info);
        }
    }
    /**
     * Pair this with delete(); until then, every download change is sent to this adapter's
     * holders.
     */
    public void start() {
        DownloadManager.getInstance().addObserver(this);
    }
    public void delete() {
        DownloadManager.getInstance().deleteObserver(this);
    }
    public void State(){
        for (ListIterator<PlatformDowmHolder> i = mHolders.listIterator(); i.hasNext();) {
            PlatformDowmHolder holder = i.next();
            holder.an();
        }
    }
    public void setDownloadListener(DownloadListenerClick downloadListener) {
        this.downloadListenerClick = downloadListener;
    }
    private DownloadListenerClick downloadListenerClick; //点击下载
    //外部通过内部接口回调
    public interface DownloadListenerClick {
        void onDownloadClick(FilletImageView ivAppIcon, PlatformDownInfo appInfo);
    }
}
