/*
 * Reuses the parent's comment rows for an unbounded, paged list. addList grows the inherited list,
 * and getItemCount and getItemViewType are overridden so that every position is a comment row.
 */
package com.ixtalor.hw.adapter.home;

import android.app.Activity;

import com.ixtalor.hw.adapter.ClassPinglunNewAdapter;
import com.ixtalor.hw.bean.PinglunBean;

import java.util.List;

/**
 * 全部评论列表（游戏详情评论页、CommActivity）：与 ClassPinglunNewAdapter 同样的评论行（回复、子评论、点赞、
 * 精彩评论标记），但不限 5 条、没有 footer，可追加下一页。
 */
public class GameDetListPinglunAdapter extends ClassPinglunNewAdapter {

    public GameDetListPinglunAdapter(Activity activity) {
        super(activity, 0);
    }

    /**
     * 下一页追加到末尾
     */
    public void addList(List<PinglunBean> more) {
        // Appends in place to the inherited list, so pages must arrive in order.
        list.addAll(more);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 每一行都是评论行（父类的 CONTENT）
        return 2;
    }
}
