/*
 * Shows a topic's top-level comments in a RecyclerView, capped at five, followed by one footer
 * row. getItemCount and getItemViewType together decide the row layout: comment rows come first,
 * and the footer sits right after the last comment, or alone when the list is empty. Each comment
 * bind builds a nested list for the child replies, sets the level, badge and like state, and wires
 * the reply and like taps. Replies go out through the ReplyListener set by the owner. Likes go
 * through ZanUtil, whose callback writes the server's result back into the bean. The footer's
 * button opens CommActivity with the topic id.
 */
package com.ixtalor.hw.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.CommActivity;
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

public class ClassPinglunNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter keeps this list object for its whole life; setList only replaces its contents.
     */
    public List<PinglunBean> list = new ArrayList<>();
    /**
     * Passed as the "key" extra when the footer button opens CommActivity.
     */
    private int topicId = 0;
    private String TAG = "ClassPinglunAdapter";
    private Activity activity;
    private static final int ADD_FOOTER = 1;
    private static final int CONTENT = 2;
    private ReplyListener replyListener;
    private LayoutInflater inflater;

    public ClassPinglunNewAdapter(Activity activity, int bundleId) {
        this.activity = activity;
        this.topicId = bundleId;
        inflater = activity.getLayoutInflater();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // CONTENT inflates a comment row and every other type inflates the footer. Both are
        // inflated with attachToRoot false because the RecyclerView attaches the rows itself.
        return viewType == CONTENT ? new MViewHoldler(LayoutInflater.from(activity).inflate(R.layout.holder_pinglun_out, parent, false)) :
                new FooterViewHoldler(LayoutInflater.from(activity).inflate(R.layout.holder_pinglun_out_footer, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == CONTENT) {
            // 评论主View
            MViewHoldler mv = (MViewHoldler) holder;
            // 点赞状态。
            int comment_islike;
            // 子评论数据源
            List<PinglunBean.ChildBean> child;
            // 一条评论数据集合
            final PinglunBean pinglunBean = list.get(position);

            // A null or empty icon URL falls back to the default avatar. Putting the "" literal
            // first keeps the null case from throwing.
            if ("".equals(pinglunBean.icon) || pinglunBean.icon == null) {
                mv.icon.setImageResource(R.drawable.head_islogin);
            } else {
                Utils.fillImageGlide(mv.icon, pinglunBean.icon);
            }
            mv.name.setText(pinglunBean.name);
            mv.time.setText(DateUtils.getTimeRange(pinglunBean.time));
            mv.context.setText(pinglunBean.conte);
            // 用户等级
            mv.tvLable.setText("v" + pinglunBean.user_level);
            TypefaceUtils.setTextTypeface(mv.tvLable, TypefaceUtils.DIN_BoldItalicAlt);

            // A fresh layout manager and child adapter are created on every bind, so a recycled
            // holder never shows the previous comment's replies.
            LinearLayoutManager manager1 = new LinearLayoutManager(activity.getApplicationContext());
            mv.recyclerView.setLayoutManager(manager1);
            final CommentChildAdapter adapter = new CommentChildAdapter(activity);
            mv.recyclerView.setAdapter(adapter);

            // 如果存在子评论，将会添加到列表；
            // 否则，不管。
            child = pinglunBean.child;
            // When the child list is null or empty, the fresh child adapter simply stays empty.
            if (child != null && child.size() > 0) {
                adapter.addList(child);
                // 为了回复对应的顶级评论。
                adapter.setPinglunBean(pinglunBean);
            }

            // 点击子评论条目回调
            adapter.setCommentChildListener(new CommentChildListener() {
                @Override
                public void onCommentChildListener(PinglunBean.ChildBean bean) {
                    // The second argument 1 marks a reply aimed at a child comment. The reply
                    // button below passes the top-level bean with 0 instead.
                    replyListener.onReplyListener(bean, 1);
                }
            });

            // 添加回复
            mv.tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    replyListener.onReplyListener(pinglunBean, 0);
                }
            });

            //------------------是否是精彩评论（1-理性2-神评）-------------------------
            int is_marvellous = pinglunBean.is_marvellous;
            LogUtils.d(TAG, "评论的神评等级：" + is_marvellous);
            switch (is_marvellous) {
                case 0:
                    mv.ivWonderfulComments.setVisibility(View.GONE);
                    break;
                case 1:
                    mv.ivWonderfulComments.setVisibility(View.VISIBLE);
                    mv.ivWonderfulComments.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_rational));
                    break;
                case 2:
                    mv.ivWonderfulComments.setVisibility(View.VISIBLE);
                    mv.ivWonderfulComments.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_wonderful_comments));
                    break;
            }
            //-----------------------------------------------------------------------------------------
            //--------------------------是否点赞当前评论 状态为0，未赞；否则，赞过--------------------------
            // 获取当前赞的状态。
            comment_islike = pinglunBean.comment_islike;
            LogUtils.d(TAG, "当前评论的状态：" + comment_islike);
            // Both branches set the drawable and the colour, so a recycled row never keeps another
            // comment's like look.
            if (comment_islike == 0) {
                // 未赞
                mv.tvZan.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.icon_no_zan), null);
                mv.tvZan.setTextColor(activity.getResources().getColor(R.color.color_zan_false_black));
            } else {
                // 点赞
                mv.tvZan.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.icon_zan), null);
                mv.tvZan.setTextColor(activity.getResources().getColor(R.color.color_zan_true_yellow));
            }
            // 显示点赞的数量
            if (pinglunBean.comment_like_count > 0) {
                mv.tvZan.setText("" + pinglunBean.comment_like_count);
            } else {
                mv.tvZan.setText("");
            }
            //--------------------------------------------------------------------------------------
            //---------------------------------------回调返回值--------------------------------------
            final ZanCallBack zanCallBack = new ZanCallBack() {
                @Override
                public void onZanCallback(ZanBean bean) {
                    LogUtils.d(TAG, "点赞的回调：" + bean.getData().toString());
                    // 提示点赞信息
                    ToastUtil.showToast(bean.getMsg());
                    // 获取当前设置的数据
                    ZanBean.DataBean data = bean.getData();
                    // 获取赞数量
                    int count = data.getCount();
                    // 获取当前点赞的状态
                    int status = data.getStatus();
                    // 更新条目的点赞状态
                    pinglunBean.comment_islike = status;
                    // 更新条目的点赞数量
                    pinglunBean.comment_like_count = count;
                    // 条目已被复用为其他评论时，不更新视图
                    int pos = mv.getAdapterPosition();
                    // The holder may have been recycled for another comment while the request was
                    // pending. It redraws only if it is still attached and its position still maps
                    // to this same bean object. For example, if the bean sat at position 2 and the
                    // holder is now bound at position 4 to another bean, the method returns
                    // without touching the view.
                    if (pos == RecyclerView.NO_POSITION || pos >= list.size() || list.get(pos) != pinglunBean) {
                        return;
                    }
                    if (status == 0) {
                        // 未赞
                        mv.tvZan.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.icon_no_zan), null);
                        mv.tvZan.setTextColor(activity.getResources().getColor(R.color.color_zan_false_black));
                    } else {
                        // 点赞
                        mv.tvZan.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.icon_zan), null);
                        mv.tvZan.setTextColor(activity.getResources().getColor(R.color.color_zan_true_yellow));
                    }
                    if (count > 0) {
                        mv.tvZan.setText("" + count);
                    } else {
                        mv.tvZan.setText("");
                    }
                }
            };
            //--------------------------------------------------------------------------------------
            //----------------------------------------点赞 / 取消点赞---------------------------------
            mv.tvZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The request asks for the opposite of the current state: a liked bean
                    // (non-zero) sends 0 to unlike, and 0 sends 1 to like. The view changes only
                    // when the callback arrives.
                    if (pinglunBean.comment_islike == 0) {
                        // 未点赞，点赞
                        ZanUtil.spotZan(pinglunBean.id, 1, zanCallBack);
                    } else {
                        // 已点赞，取消点赞
                        ZanUtil.spotZan(pinglunBean.id, 0, zanCallBack);
                    }
                }
            });
            //--------------------------------------------------------------------------------------
        } else {
            FooterViewHoldler holdler = (FooterViewHoldler) holder;
            holdler.commentBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity,CommActivity.class);
                    intent.putExtra("key",topicId);
                    activity.startActivity(intent);
                }
            });
            // A position above 0 means at least one comment precedes the footer, so the
            // write-comment button shows. At position 0 the list is empty, so the empty-state
            // layout shows instead.
            if (position > 0){
                holdler.commentBt.setVisibility(View.VISIBLE);
                holdler.noInfoLl.setVisibility(View.GONE);
            }else {
                holdler.noInfoLl.setVisibility(View.VISIBLE);
                holdler.commentBt.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getItemCount() {
        // More than five comments yields six rows: five comments plus the footer. Otherwise there
        // is one row per comment plus the footer; for example, 3 comments give 4 rows and none
        // gives the single footer row.
        if (this.list.size() > 5){
            return 6;
        }else {
            if (list == null || list.size() == 0) {
                return 1;
            }
            return list.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 最多显示5条评论，其后或列表为空时加载footer
        if (position == 5) {
            return ADD_FOOTER;
        }else {
            // With 3 comments, positions 0 to 2 are CONTENT and position 3 matches list.size(),
            // giving the footer. With 8 comments, the check above makes position 5 the footer.
            if (list == null || list.size() == 0 || list.size() == position) {
                return ADD_FOOTER;
            } else {
                return CONTENT;
            }
        }
    }

    /**
     * Clears the adapter's list, copies in the given items and redraws every row. Later changes to
     * the passed list do not reach the adapter until this is called again.
     */
    public void setList(List<PinglunBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }




    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The reply and child-reply taps call this listener directly with no null check, so it must be
     * set before those rows can be tapped.
     */
    public void setReplyListener(ReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    /**
     * Holder for one comment row. Its package-private fields are filled in the constructor by
     * ButterKnife.bind through the matching binding class.
     */
    public class MViewHoldler extends RecyclerView.ViewHolder {
        TextView name;
        TextView time;
        TextView tvLable;
        CircleImageView icon;
        ExpandableTextView context;
        TextView tvReply;
        RecyclerView recyclerView;
        TextView tvZan;
        ImageView ivWonderfulComments;

        public MViewHoldler(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the trailing footer row, bound the same way. Its button's click handler is set in
     * onBindViewHolder.
     */
    public class FooterViewHoldler extends RecyclerView.ViewHolder {
        LinearLayout noInfoLl;
        Button commentBt;

        public FooterViewHoldler(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
