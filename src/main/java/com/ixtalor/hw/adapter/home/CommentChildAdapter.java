/*
 * Shows up to three rows of replies under one comment in a RecyclerView: the first two slots are
 * reply rows and the third becomes an "expand remaining replies" footer. setList and addList load
 * replies into the adapter's own list and refresh everything. setPinglunBean supplies the parent
 * comment that the footer opens in CommentChildActivity. Tapping a reply row hands that reply to
 * the CommentChildListener, and tapping the like count calls ZanUtil.spotZan and repaints the row
 * from its callback.
 */
package com.ixtalor.hw.adapter.home;

import android.app.Activity;
import android.content.Intent;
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
import com.ixtalor.hw.activity.home.CommentChildActivity;
import com.ixtalor.hw.bean.PinglunBean;
import com.ixtalor.hw.bean.ZanBean;
import com.ixtalor.hw.callback.CommentChildListener;
import com.ixtalor.hw.callback.ZanCallBack;
import com.ixtalor.hw.dialog.PopupWindow_CommentChild;
import com.ixtalor.hw.utils.DateUtils;
import com.ixtalor.hw.utils.MCUtils;
import com.ixtalor.hw.utils.TypefaceUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.ZanUtil;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static String TAG = "CommentChildAdapter";
    private Activity mContext;
    private LayoutInflater inflater;
    public List<PinglunBean.ChildBean> list = new ArrayList<>();
    /**
     * This is the parent comment the footer opens; while it is null, footer taps do nothing.
     */
    private PinglunBean pinglunBean;
    private PopupWindow_CommentChild commentChild;
    private CommentChildListener commentChildListener;

    public CommentChildAdapter(Activity mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }


    /**
     * Clears and then copies, so the caller's list object is not kept; a null argument throws from
     * addAll after the contents are already cleared.
     */
    public void setList(List<PinglunBean.ChildBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends as given, with no duplicate check; because getItemCount caps at three, appending to
     * a list that already holds three or more changes no visible row.
     */
    public void addList(List<PinglunBean.ChildBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setPinglunBean(PinglunBean pinglunBean) {
        this.pinglunBean = pinglunBean;
    }


    private int ITEM_FOOT = 0;
    private int ITEM_CONTENT = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_FOOT) {
            return new CommChildFooterHolder(inflater.inflate(R.layout.holder_pinglun_child_foot, parent, false));
        } else {
            return new CommChildHolder(inflater.inflate(R.layout.holder_pinglun_child, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This is read for the footer position too, which works because position 2 exists only
        // when the list holds at least three entries.
        final PinglunBean.ChildBean bean = list.get(position);
        if (getItemViewType(position) == ITEM_FOOT) {
            CommChildFooterHolder footHolder = (CommChildFooterHolder) holder;
            footHolder.tv_comment_more.setText("展开剩余回复>>");
            footHolder.tv_comment_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pinglunBean != null) {
                        showMore(pinglunBean);
                    }

                }
            });
        } else {
            final CommChildHolder commChildHolder = (CommChildHolder) holder;

            // A null or empty URL falls back to the bundled avatar; setting it explicitly also
            // replaces any image left over from this holder's previous row.
            if (!"".equals(bean.icon) && bean.icon != null) {
                Utils.fillImageGlide(commChildHolder.icon, bean.icon);
            } else {
                commChildHolder.icon.setImageResource(R.drawable.head_islogin);
            }
            commChildHolder.name.setText(bean.name);
            commChildHolder.time.setText(MCUtils.getData(bean.time, "yyyy-MM-dd HH:mm"));
            commChildHolder.time.setText(DateUtils.getTimeRange(bean.time));
            // Example: user_to_name "Ann" and conte "hi" give "回复@Ann:hi"; user_to_name must be
            // non-null, since its length is read below.
            String huifu = "回复@" + bean.user_to_name + ":";
            String a = huifu + bean.conte;
            // The prefix "回复@" is three characters, so a three-letter name gives 6 here, and the
            // span [2, 6) covers "@Ann" but leaves out the colon at index 6.
            int length = bean.user_to_name.length() + 2 + 1;
            android.text.SpannableString sp = new android.text.SpannableString(a);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_hui_fu));
            sp.setSpan(colorSpan, 2, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            commChildHolder.context.bind(bean);
            commChildHolder.context.setContent(a);

            /**
             * 在外层adapter的view设置Click点击事件
             */
            commChildHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // commentChildListener has no default, so setCommentChildListener must be
                    // called before any row is tapped, or this call throws NullPointerException.
                    commentChildListener.onCommentChildListener(bean);
                }
            });
            commChildHolder.tv_lable.setText("v"+bean.user_level);
            TypefaceUtils.setTextTypeface(commChildHolder.tv_lable,TypefaceUtils.DIN_BoldItalicAlt);

            // The like state comes from the bean at bind time; 0 is painted as not liked and any
            // other value as liked.
            int comment_islike = bean.comment_islike;
            final int comment_like_count = bean.comment_like_count;
            if (comment_islike==0){
                commChildHolder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.icon_no_zan), null);
                commChildHolder.tv_zan.setTextColor(mContext.getResources().getColor(R.color.color_zan_false_black));
            }else {
                commChildHolder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.icon_zan), null);
                commChildHolder.tv_zan.setTextColor(mContext.getResources().getColor(R.color.color_zan_true_yellow));
            }
            // A count of zero or less clears the text instead of showing "0".
            if (comment_like_count>0){
                commChildHolder.tv_zan.setText(comment_like_count+"");
            }else {
                commChildHolder.tv_zan.setText("");
            }

            // The callback writes status and count into the bean before repainting, so a later
            // bind of this position shows the new state.
            final ZanCallBack zanCallBack = new ZanCallBack() {
                @Override
                public void onZanCallback(ZanBean zan) {
                    LogUtils.d(TAG,"点赞的回调："+zan.getData().toString());
                    ToastUtil.showToast(zan.getMsg());
                    ZanBean.DataBean zanBean = zan.getData();
                    int count = zanBean.getCount();
                    int status = zanBean.getStatus();
                    bean.comment_islike = status;
                    bean.comment_like_count = count;
                    if (status==0){
                        commChildHolder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.icon_no_zan), null);
                        commChildHolder.tv_zan.setTextColor(mContext.getResources().getColor(R.color.color_zan_false_black));
                    }else {
                        commChildHolder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.icon_zan), null);
                        commChildHolder.tv_zan.setTextColor(mContext.getResources().getColor(R.color.color_zan_true_yellow));
                    }
                    if (count>0){
                        commChildHolder.tv_zan.setText(count+"");
                    }else {
                        commChildHolder.tv_zan.setText("");
                    }
                }
            };
            commChildHolder.tv_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends 1 when the bean is not liked and 0 otherwise, toggling against the
                    // state last stored in the bean; the views change only when the callback
                    // arrives.
                    if (bean.comment_islike==0){
                        ZanUtil.spotZan(bean.id,1,zanCallBack);
                    }else {
                        ZanUtil.spotZan(bean.id,0,zanCallBack);
                    }
                }
            });
        }
    }

    private void showMore(PinglunBean bean) {
        mContext.startActivity(new Intent(mContext, CommentChildActivity.class).putExtra("pinglunBean", bean));
    }


    /**
     * For example, 5 replies give 3 rows (two replies plus the footer), and 2 replies give 2 reply
     * rows with no footer.
     */
    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        } else if (list.size() > 3) {
            return 3;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 2 exists only when getItemCount returns 3, so the footer appears only for three
        // or more replies, and the third reply then takes no row of its own.
        if (position == 2) {
            return ITEM_FOOT;
        } else {
            return ITEM_CONTENT;
        }
    }

    /**
     * ButterKnife.bind in the constructor fills these package-private fields through
     * CommentChildAdapter$CommChildHolder_ViewBinding, which can reach them only because it is in
     * the same package.
     */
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
        @BindView(R.id.root_layout)
        ConstraintLayout rootLayout;
        @BindView(R.id.tv_zan)
        TextView tv_zan;
        public CommChildHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class CommChildFooterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_comment_more)
        TextView tv_comment_more;

        public CommChildFooterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Every row's click listener reads this field at tap time, so replacing it also affects rows
     * already on screen.
     */
    public void setCommentChildListener(CommentChildListener commentChildListener){
        this.commentChildListener = commentChildListener;
    }
}
