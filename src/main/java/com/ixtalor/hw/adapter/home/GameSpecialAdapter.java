/*
 * Binds topic cards (GameSpecialBean) with an image, title, subtitle, relative creation time and a
 * comment count shown only when positive. Each card also holds a nested horizontal RecyclerView of
 * related game icons fed by GamesSpecialItemIconAdapter. The related games' names are joined into
 * one scrolling marquee line, which is hidden when there are none. Tapping a card opens
 * ActiveActivity with the topic id and records a tracking event with that id and the 1-based row
 * position.
 */
package com.ixtalor.hw.adapter.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.ActiveActivity;
import com.ixtalor.hw.bean.GameSpecialBean;
import com.ixtalor.hw.utils.DaDianUtils;
import com.ixtalor.hw.utils.DateUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.view.FilletImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GameSpecialAdapter extends BaseQuickAdapter<GameSpecialBean, BaseViewHolder> {

    /**
     * Replaced on every convert call, so it only refers to the icon adapter of the most recently
     * bound card.
     */
    private GamesSpecialItemIconAdapter gamesSpecialItemIconAdapter;

    public GameSpecialAdapter(int layoutResId) {
        // The row layout passed to the base class is always holder_game_special.
        super(R.layout.holder_game_special);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GameSpecialBean item) {
        RecyclerView rv = helper.getView(R.id.rec_topic_games_icons);
        // reverseLayout is true, so position 0 is drawn at the end. Combined with reversing the
        // list below, in a left-to-right layout the topic's first game appears on the left.
        rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, true));
        // A fresh icon adapter for each bind stops a recycled card from showing the previous
        // item's icons.
        gamesSpecialItemIconAdapter = new GamesSpecialItemIconAdapter();
        rv.setAdapter(gamesSpecialItemIconAdapter);
        List<GameSpecialBean.TopicAboutListBean> topic_about_list = item.getTopic_about_list();
        TextView view = helper.getView(R.id.tv_topic_names);
        if (topic_about_list != null && topic_about_list.size() > 0) {
            // reverse a copy so rebinding the same item keeps the same order
            topic_about_list = new ArrayList<>(topic_about_list);
            Collections.reverse(topic_about_list);
            // The icon adapter gets the reversed copy, so its position 0 is the topic's last game.
            gamesSpecialItemIconAdapter.setNewData(topic_about_list);
            String game_names = "";
            // Each name is prepended, so walking the reversed list restores the original order.
            // For reversed [C, B, A] the text grows to C, then B/C, then A/B/C.
            for(int i = 0; i<topic_about_list.size();i++){
                String splite = (i==0?"":"/");
                game_names = topic_about_list.get(i).getName() + splite + game_names;
            }
            view.setText(game_names);
            view.setVisibility(View.VISIBLE);
            view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            view.setMarqueeRepeatLimit(Integer.MAX_VALUE);
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.setHorizontallyScrolling(true);
            // Android runs a marquee only while the TextView is selected, so selection is switched
            // on after focus and horizontal scrolling are enabled.
            view.setSelected(true);
        } else {
            // With a null or empty game list the names line is hidden and the new icon adapter
            // stays empty.
            view.setVisibility(View.GONE);
        }

        Utils.fillImageGlide((FilletImageView)helper.getView(R.id.iv_topic_img), item.getTopic_img());
        helper.setText(R.id.tv_topic_title, item.getTopic_title());
        helper.setText(R.id.tv_topic_little_title, item.getTopic_little_title());

        helper.setText(R.id.tv_topic_create_time, DateUtils.getTimeRange("" + item.getTopic_create_time()));
        TextView view2 = helper.getView(R.id.tv_comment_num);
        // A zero or negative count hides the view instead of showing "0".
        if (item.getComment_num() > 0) {
            view2.setVisibility(View.VISIBLE);
            view2.setText(item.getComment_num() + "");
        } else {
            view2.setVisibility(View.GONE);
        }

        helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext,ActiveActivity.class).putExtra("topic_id",item.getTopic_id()));
                try{
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("topic_id",item.getTopic_id()+"");
                    // getLayoutPosition is 0-based, so the first card is reported as "1". Both
                    // values are sent as strings.
                    jsonObject.put("position",(helper.getLayoutPosition()+1)+"");
                    DaDianUtils.setDaDianData(mContext, "HUIWAN_GAME_TOPIC_BUTTON", "35",jsonObject.toString());
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        }
        );
    }
}
