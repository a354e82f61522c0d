/*
 * Shows a list of games as RecyclerView rows built from home_game_fenlei, each with icon, name,
 * type, features and a discount badge. Data arrives through setData or setList, and
 * onBindViewHolder reads the row's AppInfo by position. A row tap opens GameInfoNewActivity with
 * the game's fields as extras, then reports the tap with its 1-based rank through DaDianUtils.
 */
package com.ixtalor.hw.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.GameInfoNewActivity;
import com.ixtalor.hw.bean.home.AppInfo;
import com.ixtalor.hw.utils.DaDianUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.view.FilletImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FenleiAdapter extends RecyclerView.Adapter<FenleiAdapter.FenLieHolder> {
    private static String TAG = FenleiAdapter.class.getSimpleName();
    private Activity context;
    /**
     * Starts empty, so getItemCount is 0 until data is set.
     */
    private List<AppInfo> giftBeanList = new ArrayList<>();
    private LayoutInflater inflater;

    public FenleiAdapter(Activity context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen.
     */
    public void setData(List<AppInfo> gifts) {
        giftBeanList.clear();
        giftBeanList.addAll(gifts);
        notifyDataSetChanged();
    }

    /**
     * Unlike setData, keeps the caller's list object itself; getList then returns that same
     * object.
     */
    public void setList(List<AppInfo> period) {
        this.giftBeanList = period;
        notifyDataSetChanged();
    }

    public List<AppInfo> getList() {
        return giftBeanList;
    }

    @Override
    public FenLieHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.home_game_fenlei, parent, false);
        return new FenLieHolder(v);
    }

    @Override
    public void onBindViewHolder(final FenLieHolder holder, int position) {
        final AppInfo appInfo = giftBeanList.get(position);
        Utils.fillImageGlide(holder.homeGameIcon, appInfo.iconurl);
        holder.homeGameName.setText(appInfo.name);
        holder.gameType.setText(appInfo.game_type);
        holder.features.setText(appInfo.features);
        // "10.00" hides the badge; any other value is shortened and given the 折 suffix.
        String discount = appInfo.discount;
        if (discount.equals("10.00")) {
            holder.tvGameDiscount.setVisibility(View.GONE);
        } else {
            holder.tvGameDiscount.setVisibility(View.VISIBLE);
            // Drops the last character and appends 折, e.g. "8.50" becomes "8.5折".
            discount = discount.substring(0, discount.length() - 1) + "折";
            // end and start mark the last character, so for "8.5折" the span runs from index 3 to 4
            // and shrinks only 折 to 0.65 of the text size.
            int end = discount.length() - 1;
            int start = discount.length();
            SpannableString spannableString = new SpannableString(discount);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.65f);//相对字体大小
            spannableString.setSpan(sizeSpan, end, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvGameDiscount.setText(spannableString);
        }
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                Intent intent = new Intent();
                // Most values are sent as strings through "" concatenation; is_reservation keeps
                // its own type.
                intent.putExtra("id", "" + appInfo.id);
                intent.putExtra("is_bt", "" + appInfo.is_bt);
                intent.putExtra("is_new", "" + appInfo.is_new);
                intent.putExtra("discount", "" + appInfo.discount);
                intent.putExtra("is_reservation", appInfo.is_reservation);
                LogUtils.d(TAG + "is_new", appInfo.is_new);
                intent.setClass(context, GameInfoNewActivity.class);
                context.startActivity(intent);

                // The report runs after the activity is started, so a JSON failure only prints a
                // stack trace and does not stop navigation.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("game_id", "" + appInfo.id);
                    // Uses the position captured when this row was bound, plus one for a 1-based
                    // rank.
                    jsonObject.put("ranking", "" + (position + 1));
                    jsonObject.put("type_id", appInfo.type_id);
                    DaDianUtils.setDaDianData(context, "HUIWAN_GAME_CATEGORY_GAME", "34", jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return giftBeanList.size();
    }

    public class FenLieHolder extends RecyclerView.ViewHolder {
        FilletImageView homeGameIcon;
        TextView homeGameName;
        TextView tvGameDiscount;
        TextView gameType;
        TextView features;
        LinearLayout rootLayout;

        public FenLieHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
