/*
 * Lists every reply under one comment in a RecyclerView, one row per entry, with no cap and no
 * footer. setList replaces and addList appends to the adapter's own list, and each then does a
 * full refresh. Each row shows avatar, name, time text, "回复@name:" text, level label and a visible
 * tv_comment view; tapping a row passes that reply to the CommentChildListener.
 */
package com.ixtalor.hw.adapter.home;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ixtalor.hw.R;
import com.ixtalor.hw.bean.PinglunBean;
import com.ixtalor.hw.callback.CommentChildListener;
import com.ixtalor.hw.utils.DateUtils;
import com.ixtalor.hw.utils.MCUtils;
import com.ixtalor.hw.utils.TypefaceUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentChildBAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static String TAG = "CommentChildAdapter";
    private Activity mContext;
    private LayoutInflater inflater;
    public List<PinglunBean.ChildBean> list = new ArrayList<>();
    private CommentChildListener commentChildListener;

    public CommentChildBAdapter(Activity mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }


    /**
     * Clears and then copies, so the caller's list is not kept; a null argument throws after the
     * contents are already cleared.
     */
    public void setList(List<PinglunBean.ChildBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addList(List<PinglunBean.ChildBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so every position, including the last, is a reply row.
        return new CommChildHolder(inflater.inflate(R.layout.adapter_comment_child, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PinglunBean.ChildBean bean = list.get(position);
        final CommChildHolder commChildHolder = (CommChildHolder) holder;
        // A null or empty URL shows the bundled avatar; setting it explicitly also replaces any
        // image left from the holder's earlier row.
        if (!"".equals(bean.icon) && bean.icon != null) {
            Utils.fillImageGlide(commChildHolder.icon, bean.icon);
        } else {
            commChildHolder.icon.setImageResource(R.drawable.head_islogin);
        }
        commChildHolder.name.setText(bean.name);
        commChildHolder.time.setText(MCUtils.getData(bean.time, "yyyy-MM-dd HH:mm"));
        commChildHolder.time.setText(DateUtils.getTimeRange(bean.time));
        String huifu = "回复@" + bean.user_to_name + ":";
        String a = huifu + bean.conte;
        // The prefix "回复@" is three characters, so for user_to_name "Ann" this is 6 and the span
        // [2, 6) covers "@Ann"; a null user_to_name throws here.
        int length = bean.user_to_name.length() + 2 + 1;
        android.text.SpannableString sp = new android.text.SpannableString(a);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_hui_fu));
        sp.setSpan(colorSpan, 2, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        commChildHolder.context.bind(bean);
        commChildHolder.context.setContent(a);
        // Level 3, for example, shows as "v3" in the DIN bold italic face.
        commChildHolder.tv_lable.setText("v"+bean.user_level);
        TypefaceUtils.setTextTypeface(commChildHolder.tv_lable,TypefaceUtils.DIN_BoldItalicAlt);
            // This is set on every bind, so a recycled holder always shows tv_comment.
            commChildHolder.tv_comment.setVisibility(View.VISIBLE);

        /**
         * 在外层adapter的view设置Click点击事件
         */
        commChildHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no default listener, so setCommentChildListener must be called before
                // any row is tapped, or this throws NullPointerException.
                commentChildListener.onCommentChildListener(bean);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Unlike CommentChildAdapter, this shows every entry.
        return list.size();
    }

    public class CommChildHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.context)
        ExpandableTextView context;
        @BindView(R.id.icon)
        CircleImageView icon;
        @BindView(R.id.tv_lable)
        TextView tv_lable;
        @BindView(R.id.tv_comment)
        TextView tv_comment;
        @BindView(R.id.root_layout)
        ConstraintLayout rootLayout;

        public CommChildHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Each row's click listener reads this field at tap time, so replacing it affects rows already
     * shown.
     */
    public void setCommentChildListener(CommentChildListener commentChildListener){
        this.commentChildListener = commentChildListener;
    }
}
