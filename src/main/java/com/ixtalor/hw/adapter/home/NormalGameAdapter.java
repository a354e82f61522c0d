/*
 * Feeds AppInfo game rows to a list widget, with each row's view built and filled by a
 * HomeGameHolder. setData swaps the backing list without refreshing, so the caller must call
 * notifyDataSetChanged afterwards; setList does both steps. Neither method copies the list, so the
 * adapter reads the caller's list object directly.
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

public class NormalGameAdapter extends BaseAdapter {
    /**
     * Every holder created in getView is appended here; reused rows add nothing.
     */
    private List<HomeGameHolder> mHolders=new LinkedList<>();
    private List<AppInfo> giftBeanList;
    private Activity context;
    public NormalGameAdapter(Activity con){
        this.context=con;
    }
    /**
     * No refresh happens here, so the widget keeps showing the old rows until notifyDataSetChanged
     * runs.
     */
    public void setData(List<AppInfo> giftBeanList){
        this.giftBeanList=giftBeanList;
    }

    public void setList(List<AppInfo> list) {
        this.giftBeanList=list;
        notifyDataSetChanged();
    }

    public List<AppInfo> getList(){
        return giftBeanList;
    }

    @Override
    public int getCount() {
        // Before setData or setList, the null list counts as zero rows.
        if(giftBeanList==null){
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
        // The position doubles as the id, so an item's id changes whenever rows are inserted or
        // removed ahead of it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeGameHolder homeGameHolder;
        // A new holder is made only when there is no view to recycle. Otherwise it comes from the
        // recycled view's tag, which the holder's content view must carry.
        if(convertView==null){
            homeGameHolder = new HomeGameHolder();
            mHolders.add(homeGameHolder);
        }else{
            homeGameHolder= (HomeGameHolder) convertView.getTag();
        }
        homeGameHolder.setData(giftBeanList.get(position),position,context);
        return homeGameHolder.getContentView();
    }


}
