/*
 * Lists replies to the user's comments and opens the screen where each comment lives. setData and
 * addData fill the rows, and onBindViewHolder shows the avatar, name, relative time, level and
 * both texts. A tap on a game comment opens the game screen at once. A tap on a topic comment
 * first posts the topic id through HttpCom and stores the bean in meBean; the handler then reads
 * the returned topic type and opens the activity screen or the transaction screen for that bean.
 */
package com.ixtalor.hw.adapter.my;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.ActiveActivity;
import com.ixtalor.hw.activity.home.GameInfoNewActivity;
import com.ixtalor.hw.activity.home.TransactionActivity;
import com.ixtalor.hw.bean.CommentMeBean;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.DateUtils;
import com.ixtalor.hw.utils.TypefaceUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentMeAdapter extends RecyclerView.Adapter<CommentMeAdapter.CommentMeHolder> {
    private static String TAG = "CommentMeAdapter";
    /**
     * Owned copy of the rows; setData replaces them and addData appends them, each followed by a
     * full redraw.
     */
    private List<CommentMeBean> list = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The bean of the most recently tapped topic comment. The asynchronous reply reads it, so if
     * two taps happen before a reply arrives, the screen that opens is for the later tap.
     */
    private CommentMeBean meBean;

    public CommentMeAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<CommentMeBean> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<CommentMeBean> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public CommentMeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.adapter_comment_me, parent, false);
        return new CommentMeHolder(inflate);
    }

    @Override
    public void onBindViewHolder(CommentMeHolder holder, int position) {
        final CommentMeBean commentMeBean = list.get(position);
        // An empty or null avatar address falls back to the bundled head image instead of calling
        // Glide.
        if (TextUtils.isEmpty(commentMeBean.header_img_url)){
            holder.icon.setImageResource(R.drawable.head_islogin);
        } else {
            Utils.fillImageGlide(holder.icon,commentMeBean.header_img_url);
        }
        holder.name.setText(commentMeBean.name);
        // The creation time goes in as text, and DateUtils turns it into a relative time range.
        holder.time.setText(DateUtils.getTimeRange(commentMeBean.create_time+""));
        holder.context.setText("回复我：" + commentMeBean.comment_content);
        // The level is shown prefixed with "v", so level 3 reads "v3", in the bold italic DIN
        // typeface.
        holder.tvLable.setText("v" + commentMeBean.user_level);
        TypefaceUtils.setTextTypeface(holder.tvLable, TypefaceUtils.DIN_BoldItalicAlt);
        holder.tvComment.setText("我的评论：" + commentMeBean.main_content);
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // game_id 0 means the comment belongs to a topic, whose kind is unknown until the
                // server answers. Any other id opens the game info screen with the comment tab
                // requested and the bean attached.
                if (commentMeBean.game_id == 0){
                    // Stored before the request so the handler can tell which comment to open when
                    // the reply comes back.
                    meBean = commentMeBean;
                    HashMap<String,String> params = new HashMap<>();
                    params.put("topic_id", commentMeBean.topic_id + "");
                    HttpCom.POST(handler, "https://app.example/app.php/v3.business/getBusinessType", params, false);

                } else {
                    mContext.startActivity(new Intent(mContext,GameInfoNewActivity.class).putExtra("to_comment",true).putExtra("is_new", "1").putExtra("id", commentMeBean.game_id+"").putExtra("comment_me_bean",commentMeBean));
                }

            }
        });
    }

    /**
     * A Handler built with no Looper argument uses the Looper of the thread that constructs the
     * adapter, so the results HttpCom sends to it are handled on that thread. Message codes other
     * than 1 and 2 are ignored.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://回调成功
                    try{
                        JSONObject object = new JSONObject(msg.obj.toString());
                        com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "专题类型: " + msg.obj.toString());
                        JSONObject obj1 = object.optJSONObject("data");
                        // A reply without a data object opens nothing.
                        if (obj1 != null) {
                            // optInt returns 0 when topic_type is missing. Only 1 opens
                            // ActiveActivity; 0 and every other value go to TransactionActivity.
                            int topicType = obj1.optInt("topic_type");
                            if (meBean != null) {
                                if (topicType == 1) {
                                    mContext.startActivity(new Intent(mContext,ActiveActivity.class).putExtra("topic_id", meBean.topic_id).putExtra("comment_me_bean",meBean));
                                } else {
                                    mContext.startActivity(new Intent(mContext,TransactionActivity.class).putExtra("topic_id", meBean.topic_id).putExtra("comment_me_bean",meBean));
                                }

                            }
                        }
                    }catch (JSONException e){
                        // A body that is not valid JSON is only printed, and no screen opens.
                        e.printStackTrace();
                    }
                    break;
                case 2://回调失败
                    // A failed request only logs and leaves the user on this list.
                    LogUtils.i(TAG, "游戏活动详情数据:网络异常");
                    break;
            }
        }
    };

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Views of one comment row. The binder fills their package-visible fields when the holder is
     * constructed.
     */
    public class CommentMeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        CircleImageView icon;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.tv_lable)
        TextView tvLable;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.context)
        TextView context;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.root_layout)
        ConstraintLayout rootLayout;

        public CommentMeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
