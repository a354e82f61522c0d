/*
 * Shows AppInfo entries as game rows in a RecyclerView and opens a detail screen when a row is
 * tapped. Callers replace the rows with setList or append to them with addList; both refresh the
 * whole list. onCreateViewHolder inflates home_game_item, and the holder's constructor binds its
 * views. onBindViewHolder then fills the icon, name, features, download count, type and discount
 * badge for that position and attaches the tap handler.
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

import butterknife.ButterKnife;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.GameInfoNewActivity;
import com.ixtalor.hw.bean.home.AppInfo;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.view.FilletImageView;

import java.util.ArrayList;
import java.util.List;

public class ListDetailsAdapter extends RecyclerView.Adapter<ListDetailsAdapter.ListDetailsHolder> {
    private Context mContext;
    /**
     * The adapter's own copy of the rows. setList and addList copy the caller's elements in, so
     * later edits to the caller's list do not show until one of them is called again.
     */
    private List<AppInfo> list=new ArrayList<>();
    private static String TAG= ListDetailsAdapter.class.getSimpleName();
    private LayoutInflater inflater;
    public ListDetailsAdapter(Context con){
        mContext=con;
        inflater=LayoutInflater.from(con);
    }
    /**
     * Clears first, so an empty argument empties the adapter. A null argument throws from addAll
     * after the old rows are already cleared.
     */
    public void setList(List<AppInfo> list){
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Appends after the existing rows, but notifyDataSetChanged rebinds every row rather than only
     * the new range.
     */
    public void addList(List<AppInfo> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public ListDetailsHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing the parent
        // still lets the row pick up its layout params.
        View inflate = inflater.inflate(R.layout.home_game_item, viewGroup, false);
        return new ListDetailsHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ListDetailsHolder holder, int i) {
            final AppInfo appInfo=list.get(i);
        Utils.fillImageGlide(holder.homeGameIcon, appInfo.iconurl);
        holder.homeGameName.setText(appInfo.name);
        holder.features.setText(appInfo.features);
        holder.downNum.setText("下载人数："+appInfo.DownNum);
        holder.gameType.setText(appInfo.game_type);
        // The discount string, e.g. "8.50", must be non-null and non-empty, because equals and
        // substring are called on it directly.
        String discount = appInfo.discount;
        // Only the exact string "10.00" hides the badge; other spellings such as "10" or "10.0"
        // still show it.
        if (discount.equals("10.00")) {
            holder.tvGameDiscount.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because a recycled holder keeps whatever the
            // previous row set.
            holder.tvGameDiscount.setVisibility(View.VISIBLE);
            // Drops the last character, appends 折, then shrinks only that final character to 65%.
            // For example, "8.50" becomes "8.5折", and the span from 3 to 4 covers just 折.
            discount=discount.substring(0,discount.length()-1);
            discount+="折";
            int end = discount.length();
            int start = end - 1;
            SpannableString spannableString = new SpannableString(discount);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.65f);
            spannableString.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvGameDiscount.setText(spannableString);

        }
        //ホームページ详情へ跳转
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Every extra is sent as a string by appending "", so the detail screen must read
                // them back as strings.
                intent.putExtra("id", appInfo.id+"");
                intent.putExtra("is_bt", appInfo.is_bt+"");
                intent.putExtra("is_new", appInfo.is_new+"");
                intent.putExtra("discount", appInfo.discount+"");
                intent.setClass(mContext, GameInfoNewActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Fields are package-visible so the binding class in this package can assign them.
     * ButterKnife.bind locates that binding class from the holder's class name.
     */
    public class ListDetailsHolder extends RecyclerView.ViewHolder{

        FilletImageView homeGameIcon;
        RelativeLayout relativeLayout;
        TextView homeGameName;
        TextView tvGameDiscount;
        TextView tv_order_number;
        TextView downNum;
        TextView gameType;
        TextView features;
        RelativeLayout tuijianzhishu;
        TextView spend;
        TextView size;
        RoundCornerProgressBar progressbar;
        RelativeLayout downLayout;
        RelativeLayout zhishu;
        LinearLayout linearLayout;
        ImageView delete;
        LinearLayout parentLayout;
        public ListDetailsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
