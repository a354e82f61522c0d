/*
 * Feeds PlatformDownInfo rows to a list widget, with each row drawn by a PlatformDownManagerHolder
 * that supplies its own content view. The list is public and can also be swapped with setList.
 * setList keeps the caller's list object rather than copying it, so later edits to that object
 * show on the next refresh.
 */
package com.ixtalor.hw.adapter.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixtalor.hw.bean.PlatformDownInfo;
import com.ixtalor.hw.holder.PlatformDownManagerHolder;

import java.util.ArrayList;
import java.util.List;

public class MyGameListAdapter extends BaseAdapter {
    public List<PlatformDownInfo> list = new ArrayList<>();
    private final Activity con;
    public MyGameListAdapter(Activity con) {
        this.con=con;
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
        // A fresh holder is built when there is no view to reuse. Otherwise the holder is read
        // from the reused view's tag, so the holder's content view must carry that holder as its
        // tag.
        PlatformDownManagerHolder managerHolder=null;
        if(convertView==null){
            managerHolder= new PlatformDownManagerHolder();
        }else{
            managerHolder= (PlatformDownManagerHolder) convertView.getTag();
        }
        managerHolder.setData(list.get(position),position,con);
        return managerHolder.getContentView();
    }

    /**
     * A null list makes getCount throw on the next layout pass.
     */
    public void setList(List<PlatformDownInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    public List<PlatformDownInfo> getList(){
        return list;
    }
}
