/*
 * Backs a vertical tab bar: the tab count is the category count, and each title is the category's
 * name field.
 */
package com.ixtalor.hw.adapter.home;

import android.content.Context;

import com.ixtalor.hw.bean.FenleiBean;
import com.ixtalor.hw.view.tablayout.TabAdapter;

import java.util.List;

/**
 * 游戏分类页左侧竖向标签：每个分类一个标签，显示分类名
 */
public class MyTabAdapter implements TabAdapter {
    private Context context;
    private List<FenleiBean> list;

    public MyTabAdapter(Context context, List<FenleiBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields no tabs rather than a crash.
        return list == null ? 0 : list.size();
    }

    @Override
    public String getTitle(int position) {
        return list.get(position).name;
    }
}
