/*
 * Shows a RecyclerView list of games. Each row has an icon, name, type, feature text, four
 * optional badges and a discount label, and a tap opens the game's detail screen. setData replaces
 * the list and redraws, and each holder's views are bound through ButterKnife in ActiveHolder. A
 * tap also records a tracking event through DaDianUtils with the row's 1-based position and the
 * game id.
 */
package com.ixtalor.hw.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.GameInfoNewActivity;
import com.ixtalor.hw.bean.home.ActiveHeadBean;
import com.ixtalor.hw.bean.home.AppInfo;
import com.ixtalor.hw.utils.DaDianUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.view.FilletImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Private copy filled by setData; entries are copied in, so the caller's list is not kept.
     */
    private List<AppInfo> list = new ArrayList<>();
    private Context mContext;
    private ActiveHeadBean headBean;

    public ActiveAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<AppInfo> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setHeadBean(ActiveHeadBean headBean) {
        this.headBean = headBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the layout's own params apply
        // and RecyclerView attaches the view itself.
        return new ActiveHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_active_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ActiveHolder activeHolder = (ActiveHolder) holder;
        final AppInfo appInfo = list.get(position);
        Utils.fillImageGlide(activeHolder.homeGameIcon, appInfo.iconurl);
        activeHolder.homeGameName.setText(appInfo.name);
        activeHolder.features.setText(appInfo.features);
        activeHolder.gameType.setVisibility(View.VISIBLE);
        activeHolder.gameType.setText(appInfo.game_type);

        // Each badge shows only when its flag is exactly 1; any other value hides it.
        if (appInfo.has_activity == 1) {
            activeHolder.ivActivity.setVisibility(View.VISIBLE);
        } else {
            activeHolder.ivActivity.setVisibility(View.GONE);
        }
        if (appInfo.has_serve == 1) {
            activeHolder.ivService.setVisibility(View.VISIBLE);
        } else {
            activeHolder.ivService.setVisibility(View.GONE);
        }
        if (appInfo.has_gift == 1) {
            activeHolder.ivLibao.setVisibility(View.VISIBLE);
        } else {
            activeHolder.ivLibao.setVisibility(View.GONE);
        }
        if (appInfo.has_vip == 1) {
            activeHolder.ivVip.setVisibility(View.VISIBLE);
        } else {
            activeHolder.ivVip.setVisibility(View.GONE);
        }

        String discount = appInfo.discount;
        // Only the exact string "10.00" hides the label; any other string, "10.0" included, is
        // shown.
        if (discount.equals("10.00")) {
            activeHolder.tv_game_discount.setVisibility(View.GONE);
        } else {

            activeHolder.tv_game_discount.setVisibility(View.VISIBLE);
            // The last character is dropped and the unit appended, so "8.50" becomes "8.5折";
            // discount must be a non-null, non-empty string here.
            discount = discount.substring(0, discount.length() - 1) + "折";
            SpannableString ss = new SpannableString(discount);
            int startIndex = ss.length() - 1;
            int endIndex = ss.length();
            // Only the final character, the appended unit, is drawn at 65% of the text size.
            ss.setSpan(new RelativeSizeSpan(0.65f), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            activeHolder.tv_game_discount.setText(ss);
        }


        activeHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Every extra is converted to a string by concatenation, so the detail screen has
                // to read each of them as a string extra.
                intent.putExtra("id", "" + appInfo.id);
                intent.putExtra("is_bt", "" + appInfo.is_bt);
                intent.putExtra("is_new", "" + appInfo.is_new);
                intent.putExtra("discount", "" + appInfo.discount);
                intent.setClass(mContext, GameInfoNewActivity.class);
                mContext.startActivity(intent);

                try {
                    JSONObject jsonObject = new JSONObject();
                    // The tracking event reports a 1-based position (row 0 is sent as 1) together
                    // with the game id; a JSON error is only printed, and the detail screen has
                    // already been started by then.
                    jsonObject.put("position", position + 1);
                    jsonObject.put("game_id", appInfo.id);
                    DaDianUtils.setDaDianData(mContext, "HUIWAN_GAME_TOPIC_GAME", "46",
                            jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type makes each row its own type, so RecyclerView
        // reuses a holder only for the same position.
        return position;
    }

    public class ActiveHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.home_game_icon)
        FilletImageView homeGameIcon;
        @BindView(R.id.relativeLayout)
        RelativeLayout relativeLayout;
        @BindView(R.id.home_game_name)
        TextView homeGameName;
        @BindView(R.id.game_type)
        TextView gameType;
        @BindView(R.id.iv_libao)
        ImageView ivLibao;
        @BindView(R.id.iv_activity)
        ImageView ivActivity;
        @BindView(R.id.iv_service)
        ImageView ivService;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.features)
        TextView features;
        @BindView(R.id.tuijianzhishu)
        RelativeLayout tuijianzhishu;
        @BindView(R.id.zhishu)
        RelativeLayout zhishu;
        @BindView(R.id.linearLayout)
        LinearLayout linearLayout;
        @BindView(R.id.parent_layout)
        LinearLayout parentLayout;
        @BindView(R.id.tv_game_discount)
        TextView tv_game_discount;


        public ActiveHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; they can be used only after this call.
            ButterKnife.bind(this, itemView);
        }
    }
}
