/*
 * Binds topic cards from GameSpecialBean into holder_game_special. The related game icons run in
 * their given order and the joined names line is always set, even to an empty string. A count that
 * is not positive is blanked rather than hidden. Tapping a card opens ActiveActivity with the
 * topic id and sends no tracking event.
 */
package com.ixtalor.hw.adapter.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.ActiveActivity;
import com.ixtalor.hw.bean.GameSpecialBean;
import com.ixtalor.hw.utils.DateUtils;
import com.ixtalor.hw.utils.Utils;

import java.util.List;

public class GameSpecialDecRecommendAdapter extends BaseQuickAdapter<GameSpecialBean, BaseViewHolder> {


    /**
     * Reassigned on every convert call, so it only refers to the last bound card's icon adapter.
     */
    private GamesSpecialItemIconAdapter gamesSpecialItemIconAdapter;


    public GameSpecialDecRecommendAdapter(int layoutResId) {
        super(R.layout.holder_game_special);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final GameSpecialBean item) {
        RecyclerView rv = holder.getView(R.id.rec_topic_games_icons);
        // reverseLayout is false and the list is not reversed, so icons appear in list order from
        // the start edge.
        rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        gamesSpecialItemIconAdapter = new GamesSpecialItemIconAdapter();
        rv.setAdapter(gamesSpecialItemIconAdapter);
        List<GameSpecialBean.TopicAboutListBean> topic_about_list = item.getTopic_about_list();
        gamesSpecialItemIconAdapter.setNewData(topic_about_list);
        String game_names = "";
        // The null check in the loop condition turns a missing list into an empty string. Names
        // are joined with a slash only before later entries, so [A, B, C] gives A/B/C with no
        // trailing slash.
        for(int i = 0; topic_about_list != null && i<topic_about_list.size();i++){
            game_names = game_names+item.getTopic_about_list().get(i).getName();
            if(i < item.getTopic_about_list().size()-1){
                game_names = game_names+"/";
            }
        }
        // With no games the text becomes "", and unlike the hidden case elsewhere the view keeps
        // its visibility.
        holder.setText(R.id.tv_topic_names,game_names);
        TextView view = holder.getView(R.id.tv_topic_names);
        view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        view.setMarqueeRepeatLimit(Integer.MAX_VALUE);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setHorizontallyScrolling(true);
        // The marquee only scrolls while the view is selected, so selection is set after the
        // scrolling flags.
        view.setSelected(true);
        Utils.fillImageGlide((ImageView)holder.getView(R.id.iv_topic_img), item.getTopic_img());
        holder.setText(R.id.tv_topic_title, item.getTopic_title());
        holder.setText(R.id.tv_topic_little_title, item.getTopic_little_title());
        holder.setText(R.id.tv_topic_create_time, DateUtils.getTimeRange(""+item.getTopic_create_time()));
        // The count text is shown only when it is positive.
        if(item.getComment_num()>0){
            holder.setText(R.id.tv_comment_num,item.getComment_num()+"");
        } else {
            // Setting "" clears text left by a recycled row's earlier item, and the view keeps its
            // current visibility.
            holder.setText(R.id.tv_comment_num,"");
        }
        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onClick(View v) {
                // Only navigation happens here, with no tracking call.
                mContext.startActivity(new Intent(mContext,ActiveActivity.class).putExtra("topic_id",item.getTopic_id()));
            }
        });
    }
}
