/*
 * Lists games open for reservation in a RecyclerView. setList adopts the caller's list and
 * refreshes. Each row shows an icon, name, type, features and a discount label. A tap opens
 * GameInfoNewActivity with the game's details, then records a tracking event with the row's
 * 1-based position and the game id.
 */
package com.ixtalor.hw.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.GameInfoNewActivity;
import com.ixtalor.hw.base.BaseApplication;
import com.ixtalor.hw.bean.home.AppInfo;
import com.ixtalor.hw.utils.DaDianUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.view.FilletImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YuyueAdapter  extends RecyclerView.Adapter<YuyueAdapter.YuYueHolder> {
    private static String TAG = "YuyueAdapter";
    private final Activity act;
    private LayoutInflater inflater;

    private List<AppInfo> gamelist = new ArrayList<>();

    public YuyueAdapter(Activity act) {
        this.act = act;
        inflater = LayoutInflater.from(act);
    }

    public void setList(List<AppInfo> list) {
        // Keeps the caller's list itself, not a copy; a null list makes getItemCount throw.
        gamelist = list;
        notifyDataSetChanged();
    }

    public List<AppInfo> getList() {
        return gamelist;
    }

    @Override
    public YuYueHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_yuyue_item, parent, false);
        return new YuYueHolder(view);
    }

    @Override
    public void onBindViewHolder(YuYueHolder holder, final int position) {
        final AppInfo appInfo = gamelist.get(position);
        Utils.fillImageGlide(holder.homeGameIcon, appInfo.iconurl);
        holder.homeGameName.setText(appInfo.name);
        holder.gameType.setText(appInfo.game_type);
        holder.features.setText(appInfo.features);
        String discount = appInfo.discount;

        // "10.00" hides both labels. Any other value is shown with "折" appended, such as "8.00折",
        // in a font read from assets on every bind. The VIP label stays hidden in both cases.
        if (discount.equals("10.00")) {
            holder.homeGameDiscount.setVisibility(View.GONE);
            holder.homeGameVip.setVisibility(View.GONE);
        } else {
            holder.homeGameVip.setVisibility(View.GONE);
            holder.homeGameDiscount.setVisibility(View.VISIBLE);
            holder.homeGameDiscount.setText(discount + "折");
            holder.homeGameDiscount.setTypeface(Typeface.createFromAsset(BaseApplication.getApplication().getAssets(), "fonts/迷你简菱心.TTF"));
        }

        holder.root_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("id", appInfo.id + "");
                intent.putExtra("is_bt", appInfo.is_bt + "");
                // Unlike the search rows, is_new comes straight from the item rather than being
                // derived from its status.
                intent.putExtra("is_new", appInfo.is_new + "");
                intent.putExtra("discount", appInfo.discount + "");
                intent.putExtra("is_reservation", appInfo.is_reservation);
                LogUtils.d(TAG+"is_new", appInfo.is_new);
                intent.setClass(act, GameInfoNewActivity.class);
                act.startActivity(intent);
                // The event is sent after the activity is started; a JSON failure only prints its
                // trace and does not undo the navigation.
                try {
                    JSONObject object = new JSONObject();
                    // position is the bind-time index captured by the listener, so the first row
                    // reports 1.
                    object.put("position", position + 1);
                    object.put("game_id", appInfo.id);
                    DaDianUtils.setDaDianData(act, "HUIWAN_GAME_NEWGAME_RESERVE", "21", object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return gamelist.size();
    }

    public class YuYueHolder extends RecyclerView.ViewHolder {
        LinearLayout root_layout;
        FilletImageView homeGameIcon;
        RelativeLayout relativeLayout;
        TextView homeGameName;
        TextView gameType;
        TextView features;
        LinearLayout linearLayout;
        TextView homeGameDiscount;
        TextView homeGameVip;

        public YuYueHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
