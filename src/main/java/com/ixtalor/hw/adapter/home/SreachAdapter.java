/*
 * Shows search results as game rows in a RecyclerView. setList copies the results into the
 * adapter's own list and refreshes. onBindViewHolder turns each AppInfo into the row's icon,
 * texts, discount, feature badges, alternative names and reservation icon. It also wires two
 * clicks: the reservation icon reports the game id to the YuYueCallback, and the row opens
 * GameInfoNewActivity with the game's details as extras.
 */
package com.ixtalor.hw.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.GameInfoNewActivity;
import com.ixtalor.hw.bean.home.AppInfo;
import com.ixtalor.hw.callback.YuYueCallback;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.view.FilletImageView;

import java.util.ArrayList;
import java.util.List;

public class SreachAdapter extends RecyclerView.Adapter<SreachAdapter.SreachHolder> {

    private final Activity act;
    private LayoutInflater inflater;

    /**
     * Owned by the adapter; setList refills this list instead of keeping the caller's list.
     */
    private List<AppInfo> gamelist = new ArrayList<>();
    private YuYueCallback yuYueCallback;

    public SreachAdapter(Activity act) {
        this.act = act;
        inflater = LayoutInflater.from(act);
    }

    public void setList(List<AppInfo> list) {
        // Clears, then copies, so later changes to the caller's list do not reach the rows. A null
        // list makes addAll throw.
        gamelist.clear();
        gamelist.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, so changes made through it bypass notifyDataSetChanged.
     */
    public List<AppInfo> getList() {
        return gamelist;
    }

    public void setYuYueCallback(YuYueCallback yuYueCallback) {
        this.yuYueCallback = yuYueCallback;
    }

    @Override
    public SreachHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_sreach_game, parent, false);
        return new SreachHolder(view);
    }

    @Override
    public void onBindViewHolder(SreachHolder holder, int position) {

        final AppInfo appInfo = gamelist.get(position);
        Utils.fillImageGlide(holder.homeGameIcon, appInfo.iconurl);
        holder.tvGameName.setText(appInfo.name);
        holder.tvGameType.setText(appInfo.game_type);
        String discount = appInfo.discount;
        // "10.00" hides the discount. Any other value loses its last character and gains "折"; for
        // example, "9.50" becomes "9.5折".
        if (discount.equals("10.00")) {
            holder.tvGameDiscount.setVisibility(View.GONE);
        } else {
            holder.tvGameDiscount.setVisibility(View.VISIBLE);
            discount = discount.substring(0, discount.length() - 1) + "折";
            // The span covers only the final "折" character; for "9.5折" it runs from index 3 to 4.
            final int start = discount.length() - 1;
            final int end = discount.length();
            SpannableString spannable = new SpannableString(discount);
            //第二个参数是比例，即在现有字体大小上乘以0.65
            spannable.setSpan(new RelativeSizeSpan(0.65f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvGameDiscount.setText(spannable);
        }
        // Each badge shows only when its flag is exactly 1; any other value hides it.
        if (appInfo.has_gift == 1) {
            holder.ivLibao.setVisibility(View.VISIBLE);
        } else {
            holder.ivLibao.setVisibility(View.GONE);
        }
        if (appInfo.has_activity == 1) {
            holder.ivActivity.setVisibility(View.VISIBLE);
        } else {
            holder.ivActivity.setVisibility(View.GONE);
        }
        if (appInfo.has_serve == 1) {
            holder.ivService.setVisibility(View.VISIBLE);
        } else {
            holder.ivService.setVisibility(View.GONE);
        }
        if (appInfo.has_vip == 1) {
            holder.ivVip.setVisibility(View.VISIBLE);
        } else {
            holder.ivVip.setVisibility(View.GONE);
        }

        String game_like_name = appInfo.game_like_name;
        if (!TextUtils.isEmpty(game_like_name)) {
            // Only the first two comma-separated names are shown; "A,B,C" shows A and B and drops
            // C.
            String[] split = game_like_name.split(",");
            if (split.length > 1) {
                holder.tvTongMingOne.setText("同名:" + split[0]);
                holder.tvTongMingTwo.setText("同名:" + split[1]);
                holder.tvTongMingOne.setVisibility(View.VISIBLE);
                holder.tvTongMingTwo.setVisibility(View.VISIBLE);
            } else {
                holder.tvTongMingOne.setText("同名:" + split[0]);
                holder.tvTongMingOne.setVisibility(View.VISIBLE);
                holder.tvTongMingTwo.setVisibility(View.GONE);
            }
        } else {
            holder.tvTongMingOne.setVisibility(View.GONE);
            holder.tvTongMingTwo.setVisibility(View.GONE);
        }

        final int gameStatus = appInfo.game_status;
        // Status 2 shows the reservation icon. It uses the unreserved drawable when is_reservation
        // is 0 and the reserved one otherwise.
        if (gameStatus == 2) {
            holder.ivYuYue.setVisibility(View.VISIBLE);
            if (appInfo.is_reservation == 0) {
                holder.ivYuYue.setImageResource(R.drawable.gameinfo_wei_yuyue_bg);
            } else {
                holder.ivYuYue.setImageResource(R.drawable.gameinfo_yuyue_bg);
            }
        } else {
            holder.ivYuYue.setVisibility(View.GONE);
        }


        // The listener is set on every bind, even when the icon is hidden. A yuYueCallback must be
        // set before the icon is tapped.
        holder.ivYuYue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yuYueCallback.yuYueCallback(appInfo.id + "");
            }
        });
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("id", appInfo.id + "");
                intent.putExtra("is_bt", appInfo.is_bt + "");
                intent.putExtra("discount", appInfo.discount + "");

                // Status 2 opens the details with is_new "0" and also passes the reservation flag.
                // Every other status sends is_new "1" and no reservation flag.
                if (gameStatus == 2) {
                    intent.putExtra("is_new", "0");
                    intent.putExtra("is_reservation", appInfo.is_reservation);
                } else {
                    intent.putExtra("is_new", "1");
                }
                intent.setClass(act, GameInfoNewActivity.class);
                act.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return gamelist.size();
    }

    public class SreachHolder extends RecyclerView.ViewHolder {
        FilletImageView homeGameIcon;
        TextView tvGameName;
        TextView tvGameType;
        TextView tvGameDiscount;
        TextView tvTongMingOne;
        TextView tvTongMingTwo;
        ImageView ivLibao;
        ImageView ivActivity;
        ImageView ivService;
        ImageView ivVip;
        RelativeLayout rootLayout;
        ImageView ivYuYue;

        public SreachHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
