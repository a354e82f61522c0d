/*
 * Lists new games grouped by date in a grouped RecyclerView: each NewGameBean is a group with a
 * date header and one child row per GameBean. setData replaces the groups, while addData merges a
 * further page, optionally joining its first group onto the last one shown. Headers turn the
 * group's time into a fixed label when it matches one of three computed dates. Child rows show
 * game details and a discount badge, and a tap opens GameInfoNewActivity and records an analytics
 * event.
 */
package com.ixtalor.hw.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.GameInfoNewActivity;
import com.ixtalor.hw.bean.NewGameBean;
import com.ixtalor.hw.utils.DaDianUtils;
import com.ixtalor.hw.utils.DateUtils;
import com.ixtalor.hw.utils.Utils;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FmNewGamenAdapter extends GroupedRecyclerViewAdapter {
    private static String TAG = FmNewGamenAdapter.class.getSimpleName();
    /**
     * Groups in display order; getGroupCount and getChildrenCount read it directly.
     */
    private List<NewGameBean> newGameBeanList = new LinkedList<>();

    public FmNewGamenAdapter(Context context) {
        super(context);
    }

    public void setData(List<NewGameBean> newGameBeans) {
        newGameBeanList.clear();
        newGameBeanList.addAll(newGameBeans);
        notifyDataChanged();
    }

    /**
     * Needs a non-empty argument, since it reads index 0, and it removes that element from the
     * caller's list.
     */
    public void addData(List<NewGameBean> newGameBeans) {
        NewGameBean newGameBean = newGameBeans.get(0);
        if (!TextUtils.isEmpty(newGameBean.is_end)) {
            // When is_end is "0", the first group's games are appended to the last existing group,
            // which must then exist; otherwise that first group's games are dropped.
            if (newGameBean.is_end.equals("0")) {
                List<NewGameBean.GameBean> gameBeanList = newGameBean.gameBean;
                List<NewGameBean> data = newGameBeanList;
                NewGameBean data1 = data.get(data.size() - 1);
                data1.gameBean.addAll(gameBeanList);
            }
        }
        // In both cases the first group is removed here, and only the remaining groups are
        // appended as new groups.
        newGameBeans.remove(0);
        newGameBeanList.addAll(newGameBeans);
        notifyDataChanged();
    }

    @Override
    public int getGroupCount() {
        return newGameBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return newGameBeanList.get(groupPosition).gameBean.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group gets a date header, and footers are off for all groups.
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.adapter_fm_new_game_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.adapter_fm_new_game;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        String time = newGameBeanList.get(groupPosition).time;
        // Checks in order the date from getOldDateByDay(1), today's date from stampToYMD, then
        // getOldDateByDay(-1); the first exact string match picks the label, so time must use the
        // same format, and any other value is shown as it is.
        if (DateUtils.getOldDateByDay(1).equals(time)) {
            holder.setText(R.id.tv_new_game, "明天");
        } else if (DateUtils.stampToYMD(System.currentTimeMillis()).equals(time)) {
            holder.setText(R.id.tv_new_game, "今天");
        } else if (DateUtils.getOldDateByDay(-1).equals(time)) {
            holder.setText(R.id.tv_new_game, "昨天");
        } else {
            holder.setText(R.id.tv_new_game, time);
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        NewGameBean newGameBean = newGameBeanList.get(groupPosition);
        NewGameBean.GameBean gameBean = newGameBean.gameBean.get(childPosition);
        Utils.fillImageGlide(holder.get(R.id.iv_game_icon), gameBean.iconurl);
        holder.setText(R.id.tv_game_name, gameBean.name)
                .setText(R.id.tv_game_features, gameBean.features)
                .setText(R.id.tv_game_type, gameBean.game_type);
        TextView viewById = holder.get(R.id.tv_game_discount);
        //设置折扣
        String discount = gameBean.discount;
        // A null or empty discount hides the badge.
        if (!TextUtils.isEmpty(discount)) {
            // Same badge rule as the category list: "10.00" hides it, other values lose their last
            // character and gain 折, e.g. "7.50" becomes "7.5折", with 折 drawn at 0.65 size.
            if (discount.equals("10.00")) {
                viewById.setVisibility(View.GONE);
            } else {
                viewById.setVisibility(View.VISIBLE);
                discount = discount.substring(0, discount.length() - 1) + "折";
                int end = discount.length() - 1;
                int start = discount.length();
                SpannableString spannableString = new SpannableString(discount);
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.65f);//相对字体大小
                spannableString.setSpan(sizeSpan, end, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewById.setText(spannableString);
            }
        } else {
            viewById.setVisibility(View.GONE);
        }
        //跳转点击游戏
        LinearLayout linearLayout = holder.get(R.id.layout_root);
        // The listener captures gameBean and newGameBean from this bind, and a recycled row gets a
        // fresh listener each time it is bound.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only id, is_bt and is_new are passed, all as strings.
                mContext.startActivity(new Intent(mContext, GameInfoNewActivity.class)
                        .putExtra("id", "" + gameBean.id)
                        .putExtra("is_bt", "" + gameBean.is_bt)
                        .putExtra("is_new", "" + gameBean.is_new));
                // The payload holds game_id and the group's time; a JSONException is only printed,
                // after navigation has already started.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("game_id", gameBean.id);
                    jsonObject.put("time", newGameBean.time);
                    DaDianUtils.setDaDianData(mContext, "HUIWAN_GAME_NEWGAME_TODAY", "20", jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
