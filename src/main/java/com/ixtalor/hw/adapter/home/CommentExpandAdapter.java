/*
 * Feeds an ExpandableListView with top-level comments as groups only. getChildrenCount returns 0
 * for every group, so no group has nested rows, and the child methods return null or fixed values.
 * setData copies comments into the adapter's own list and refreshes. getGroupView then inflates or
 * reuses a row and fills in avatar, name, formatted time, text and level label from the
 * PinglunBean at that position.
 */
package com.ixtalor.hw.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.bean.PinglunBean;
import com.ixtalor.hw.utils.MCUtils;
import com.ixtalor.hw.utils.TypefaceUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表
 */

public class CommentExpandAdapter extends BaseExpandableListAdapter {
    private static String TAG = "CommentExpandAdapter";
    private Context mContext;
    /**
     * The adapter owns this copy, and callers change it only through setData.
     */
    private List<PinglunBean> commentBeanList = new ArrayList<>();



    public CommentExpandAdapter(Context context) {
        mContext = context;
    }

    /**
     * Clears and then copies, so the caller's list is not kept; a null argument throws after the
     * contents are already cleared.
     */
    public void setData(List<PinglunBean> mCommentBeanList) {
        commentBeanList.clear();
        commentBeanList.addAll(mCommentBeanList);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return commentBeanList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return commentBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The id is the position itself, so it names a slot, not a particular comment.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // getCombinedChildId packs the group id and child id into one long value.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // A new view gets a GroupHolder stored as its tag, and a reused convertView hands that
        // holder back, so each row view is inflated and bound only once.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.holder_pinglun, parent, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        PinglunBean pinglunBean = commentBeanList.get(groupPosition);
        // A null or empty URL shows the bundled avatar, which also overwrites any image left from
        // a recycled row.
        if (!"".equals(pinglunBean.icon) && pinglunBean.icon != null) {
            Utils.fillImageGlide(holder.icon, pinglunBean.icon);
        } else {
            holder.icon.setImageResource(R.drawable.head_islogin);
        }
        holder.name.setText(pinglunBean.name);
        // Shows the time as absolute "yyyy-MM-dd HH:mm" text from MCUtils.getData.
        holder.time.setText(MCUtils.getData(pinglunBean.time, "yyyy-MM-dd HH:mm"));
        holder.context.setText(pinglunBean.conte);
        holder.tv_lable.setText("v"+pinglunBean.user_level);
        TypefaceUtils.setTextTypeface(holder.tv_lable,TypefaceUtils.DIN_BoldItalicAlt);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public class ChildHolder {
        public ChildHolder(View view) {
        }

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    public class GroupHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.btn_more)
        TextView btnMore;
        @BindView(R.id.context)
        ExpandableTextView context;
        @BindView(R.id.context_more)
        TextView contextMore;
        @BindView(R.id.icon)
        CircleImageView icon;
        @BindView(R.id.tv_lable)
        TextView tv_lable;

        /**
         * This is not a RecyclerView.ViewHolder; ButterKnife.bind fills the package-private fields
         * from the given row through CommentExpandAdapter$GroupHolder_ViewBinding.
         */
        public GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
