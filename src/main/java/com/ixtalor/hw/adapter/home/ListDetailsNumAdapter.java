/*
 * Shows a ranked list of AppInfo game rows, numbering each row and logging which rank was tapped.
 * It shares the row layout, list handling and discount badge with ListDetailsAdapter. The
 * differences are a visible order number, whose text size shrinks as its digit count grows, and
 * the type string given at construction. That type picks the event reported through DaDianUtils
 * after the detail screen starts, and it stays fixed for the adapter's lifetime.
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
import com.ixtalor.hw.utils.DaDianUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.view.FilletImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ListDetailsNumAdapter extends RecyclerView.Adapter<ListDetailsNumAdapter.ListDetailsHolder> {
    private Context mContext;
    private List<AppInfo> list=new ArrayList<>();
    private static String TAG= ListDetailsAdapter.class.getSimpleName();
    private LayoutInflater inflater;
    /**
     * Selects the logged event on tap: "order", "down" or "click". Any other non-null value opens
     * the detail screen without logging.
     */
    private String type;
    public ListDetailsNumAdapter(Context con,String type){
        mContext=con;
        inflater=LayoutInflater.from(con);
        this.type=type;
    }
    /**
     * Copies the caller's rows after clearing the old ones, so an empty list shows nothing and
     * ranks restart at 1.
     */
    public void setList(List<AppInfo> list){
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Appended rows continue the numbering, because rank is derived from position alone.
     */
    public void addList(List<AppInfo> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public ListDetailsHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = inflater.inflate(R.layout.home_game_item, viewGroup, false);
        return new ListDetailsHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ListDetailsHolder holder, int i) {

        final AppInfo appInfo=list.get(i);
        // i is zero-based, so i<9 covers ranks 1 to 9 (one digit), i<99 ranks up to 99, and so on.
        // For example, i = 41 shows "42" at 16sp. Each extra digit gets a smaller size so the
        // wider number fits.
        if(i<9){
            holder.tv_order_number.setTextSize(18);
        }else if(i<99){
            holder.tv_order_number.setTextSize(16);
        }else if(i<999){
            holder.tv_order_number.setTextSize(13);
        }else if(i<9999){
            holder.tv_order_number.setTextSize(12);
        }else if(i<99999){
            holder.tv_order_number.setTextSize(11);
        }else if(i<999999){
            holder.tv_order_number.setTextSize(10);
        }
        holder.tv_order_number.setText((i+1)+"");
        // Visibility is set explicitly on every bind rather than relying on the layout's initial
        // visibility for this view.
        holder.tv_order_number.setVisibility(View.VISIBLE);
        Utils.fillImageGlide(holder.homeGameIcon, appInfo.iconurl);
        holder.homeGameName.setText(appInfo.name);
        holder.features.setText(appInfo.features);
        holder.downNum.setText("下载人数："+appInfo.DownNum);
        holder.gameType.setText(appInfo.game_type);
        // discount must be non-null and non-empty, since equals and substring are called on it
        // without checks.
        String discount = appInfo.discount;
        // Only the exact text "10.00" hides the badge.
        if (discount.equals("10.00")) {
            holder.tvGameDiscount.setVisibility(View.GONE);
        } else {
            holder.tvGameDiscount.setVisibility(View.VISIBLE);
            // Removes the trailing character and appends 折, then renders that last character at
            // 65% size. For example, "9.00" becomes "9.0折", with the span covering index 3 to 4.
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
                intent.putExtra("id", appInfo.id+"");
                intent.putExtra("is_bt", appInfo.is_bt+"");
                intent.putExtra("is_new", appInfo.is_new+"");
                intent.putExtra("discount", appInfo.discount+"");
                intent.setClass(mContext, GameInfoNewActivity.class);
                mContext.startActivity(intent);
                // Logging runs after startActivity, so the screen opens even if building the JSON
                // fails.
                try {
                    // Each case sends ranking (i+1 as a string) and game_id with its own event
                    // name and code. Tapping the third row of a "down" list sends ranking "3"
                    // under HUIWAN_GAME_RANK_DOWNLOAD.
                    switch (type){
                        case "order":
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("ranking",""+(i+1));
                            jsonObject.put("game_id",appInfo.id);
                            DaDianUtils.setDaDianData(mContext, "HUIWAN_GAME_RANK_PAY","31",jsonObject.toString());
                            break;
                        case "down":
                            JSONObject jsonObject1 = new JSONObject();
                            jsonObject1.put("ranking",""+(i+1));
                            jsonObject1.put("game_id",appInfo.id);
                            DaDianUtils.setDaDianData(mContext, "HUIWAN_GAME_RANK_DOWNLOAD","32",jsonObject1.toString());
                            break;
                        case "click":
                            JSONObject jsonObject2 = new JSONObject();
                            jsonObject2.put("ranking",""+(i+1));
                            jsonObject2.put("game_id", appInfo.id);
                            DaDianUtils.setDaDianData(mContext,"HUIWAN_GAME_RANK_HOT","33",jsonObject2.toString());
                            break;
                            default:
                                break;
                    }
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
    /**
     * Package-visible fields let the binding class in this package fill them when ButterKnife.bind
     * runs in the constructor.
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
