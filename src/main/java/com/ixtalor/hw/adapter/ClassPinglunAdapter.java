/*
 * Fills a list view with at most five top-level comments. Each row shows the author, a relative
 * time, a level badge, the text, a grade badge, its nested replies and a like toggle. Both the
 * reply button and taps on nested replies report through the ReplyListener, passing 0 for a
 * top-level comment and 1 for a child, so the listener must be set before rows are tapped. Like
 * taps go through ZanUtil.spotZan. Its callback writes the returned status and count back into the
 * row's PinglunBean, so the next bind and the next tap start from that state.
 */
package com.ixtalor.hw.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.home.CommentChildAdapter;
import com.ixtalor.hw.bean.PinglunBean;
import com.ixtalor.hw.bean.ZanBean;
import com.ixtalor.hw.callback.CommentChildListener;
import com.ixtalor.hw.callback.ReplyListener;
import com.ixtalor.hw.callback.ZanCallBack;
import com.ixtalor.hw.utils.DateUtils;
import com.ixtalor.hw.utils.TypefaceUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.ZanUtil;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ClassPinglunAdapter extends BaseAdapter {
    private String TAG = "ClassPinglunAdapter";
    private Activity context;
    private LayoutInflater inflater;
    /**
     * Public backing list; setList clears and refills this same instance rather than swapping it,
     * so outside references to it stay current.
     */
    public List<PinglunBean> list = new ArrayList<>();

    public ClassPinglunAdapter(Activity context) {
        this.context = context;
        inflater = context.getLayoutInflater();
    }

    @Override
    public int getCount() {
        // Shows at most five comments: with 8 entries in the list getCount returns 5, with 3 it
        // returns 3, so later entries stay in the list but are never drawn.
        if (list.size() > 5) {
            return 5;
        } else {
            return list.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PinglunBean pinglunBean = list.get(position);
        View view = convertView;
        // Rows are recycled, so the fields below are set again on each bind to keep a reused row
        // from showing the previous comment.
        if (view == null) {
            view = inflater.inflate(R.layout.holder_pinglun_out, null);
        }
        TextView name = view.findViewById(R.id.name);
        TextView time = view.findViewById(R.id.time);
        TextView tv_lable = view.findViewById(R.id.tv_lable);
        CircleImageView icon = view.findViewById(R.id.icon);
        ExpandableTextView conte = view.findViewById(R.id.context);
        TextView tv_reply = view.findViewById(R.id.tv_reply);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        TextView tv_zan = view.findViewById(R.id.tv_zan);

        //神评图标
        ImageView ivWonderful = view.findViewById(R.id.iv_wonderful_comments);
         /*普通用户等级*/
        int user_level = pinglunBean.user_level;
        // Either an empty or a null icon URL falls back to the bundled default avatar; otherwise
        // Glide loads the URL into the round image.
        if ("".equals(pinglunBean.icon) || pinglunBean.icon == null) {
            icon.setImageResource(R.drawable.head_islogin);
        } else {
            Utils.fillImageGlide(icon, pinglunBean.icon);
        }

        name.setText(pinglunBean.name);
        time.setText(DateUtils.getTimeRange(pinglunBean.time));
        conte.setText(pinglunBean.conte);
        // The level badge is user_level prefixed with v, so 3 becomes v3, drawn in the DIN
        // bold-italic face.
        tv_lable.setText("v" + user_level);
        TypefaceUtils.setTextTypeface(tv_lable, TypefaceUtils.DIN_BoldItalicAlt);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context.getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        // Each bind builds a new CommentChildAdapter for this row's nested list, so child rows
        // never carry over from a recycled row.
        final CommentChildAdapter childAdapter = new CommentChildAdapter(context);
        recyclerView.setAdapter(childAdapter);

        List<PinglunBean.ChildBean> list1 = pinglunBean.child;
        // Child data and the parent bean are handed over only when there is at least one reply; a
        // null or empty child list leaves the new child adapter empty.
        if (list1 != null && list1.size() > 0) {
            childAdapter.addList(list1);
            childAdapter.setPinglunBean(pinglunBean);
        }

        childAdapter.setCommentChildListener(new CommentChildListener() {
            @Override
            public void onCommentChildListener(PinglunBean.ChildBean bean) {
                // A tap on a nested reply reaches the outer listener with type 1; replyListener
                // has to be set through setReplyListener before rows are tapped.
                replyListener.onReplyListener(bean, 1);
            }
        });


        // The reply button reports the top-level comment itself, with type 0.
        tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //总评论 回复
                replyListener.onReplyListener(pinglunBean, 0);
            }
        });

        //评论神评图标
        int is_marvellous = pinglunBean.is_marvellous;
        LogUtils.d(TAG, "评论的神评等级：" + is_marvellous);
        // 0 hides the badge, while 1 and 2 each pick one of two badge images; any other value
        // leaves the icon's visibility and image as the recycled row had them.
        switch (is_marvellous) {
            case 0:
                //普通评论
                ivWonderful.setVisibility(View.GONE);
                break;
            case 1:
                //理智评论
                ivWonderful.setVisibility(View.VISIBLE);
                ivWonderful.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_rational));

                break;
            case 2:
                //神评论
                ivWonderful.setVisibility(View.VISIBLE);
                ivWonderful.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_wonderful_comments));
                break;
        }

        //判断是否点赞
        int comment_islike = pinglunBean.comment_islike;
        LogUtils.d(TAG, "当前评论的状态：" + comment_islike);
        // Status 0 means not liked (black text, empty icon); any other value counts as liked
        // (yellow text, filled icon).
        if (comment_islike == 0) {
            //未点赞
            tv_zan.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, context.getResources().getDrawable(R.drawable.icon_no_zan), null);
            tv_zan.setTextColor(context.getResources().getColor(R.color.color_zan_false_black));
        } else {
            //点赞
            tv_zan.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, context.getResources().getDrawable(R.drawable.icon_zan), null);
            tv_zan.setTextColor(context.getResources().getColor(R.color.color_zan_true_yellow));
        }

        //评论点赞个数
        if (pinglunBean.comment_like_count > 0) {
            // A count of 12 shows 12; a count of zero or less leaves the label empty.
            tv_zan.setText(pinglunBean.comment_like_count + "");
        } else {
            tv_zan.setText("");
        }

        // Runs with the server's answer to a like toggle and redraws only this row's label in
        // place, using the same rules as the initial bind instead of rebinding the whole list.
        ZanCallBack zanCallBack = new ZanCallBack() {
            @Override
            public void onZanCallback(ZanBean bean) {
                LogUtils.d(TAG, "点赞的回调：" + bean.getData().toString());
                //刷新 点赞状态 和点赞后的数量
                ToastUtil.showToast(bean.getMsg());

                ZanBean.DataBean data = bean.getData();
                int count = data.getCount();
                int status = data.getStatus();
                //回调 每次更改 评论状态码
                pinglunBean.comment_islike = status;
                // Storing the server's status and count back into pinglunBean means a later
                // getView for this row and the next tap both start from the server's values.
                pinglunBean.comment_like_count = count;

                if (status == 0) {
                    //未点赞
                    tv_zan.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, context.getResources().getDrawable(R.drawable.icon_no_zan), null);
                    tv_zan.setTextColor(context.getResources().getColor(R.color.color_zan_false_black));
                } else {
                    //点赞
                    tv_zan.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, context.getResources().getDrawable(R.drawable.icon_zan), null);
                    tv_zan.setTextColor(context.getResources().getColor(R.color.color_zan_true_yellow));
                }
                if (count > 0) {
                    tv_zan.setText(count + "");
                } else {
                    tv_zan.setText("");
                }
            }
        };

        tv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends 1 (like) when the bean says not liked and 0 (unlike) otherwise, reading
                // the bean at click time so it reflects the latest callback.
                if (pinglunBean.comment_islike == 0) {
                    //未点赞
                    ZanUtil.spotZan(pinglunBean.id, 1, zanCallBack);
                } else {
                    //已点赞
                    ZanUtil.spotZan(pinglunBean.id, 0, zanCallBack);
                }
            }
        });
        return view;
    }

    /**
     * Copies the given entries into the existing list and redraws; the caller's list itself is not
     * kept.
     */
    public void setList(List<PinglunBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    private ReplyListener replyListener;

    /**
     * Receives reply taps for both top-level comments (type 0) and nested replies (type 1).
     */
    public void setReplyListener(ReplyListener replyListener) {
        this.replyListener = replyListener;
    }
}
