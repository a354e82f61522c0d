/*
 * Lists GiftBean coupons from yq_convert_item rows, but shows no more than the first five. setList
 * replaces the adapter's copy of the data and redraws. Each bind formats amounts, dates and the
 * remaining-stock ratio, and wires two clicks. The row click uses the listener current at bind
 * time. The convert button reads convertListener when tapped and passes the bound bean.
 */
package com.ixtalor.hw.adapter.yq;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.ixtalor.hw.R;
import com.ixtalor.hw.bean.GiftBean;
import com.ixtalor.hw.utils.DateUtils;
import com.ixtalor.hw.utils.zhengli.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConvertAdapter extends RecyclerView.Adapter<ConvertAdapter.ConvertViewHolder> {
    /**
     * Copied from the caller in setList and kept whole, even past the five rows getItemCount
     * exposes.
     */
    private List<GiftBean> list = new ArrayList<>();
    private Context mContext;
    private ConvertOnClickListener convertListener;
    private View.OnClickListener itemListener;
    private static String TAG = "ConvertAdapter";

    public ConvertAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<GiftBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ConvertViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.yq_convert_item, parent, false);
        ConvertViewHolder holder = new ConvertViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ConvertViewHolder holder, int position) {
        GiftBean giftBean = list.get(position);
        // Takes off the final three characters, so "50.00" becomes "50". Strings under three
        // characters make substring throw.
        String man = giftBean.man.substring(0, giftBean.man.length() - 3);
        String jian = giftBean.jian.substring(0, giftBean.jian.length() - 3);
        holder.tvMan.setText("满" + man + "元使用");
        holder.tvJian.setText(jian);
        holder.tvTitle.setText(giftBean.coupon_name);
        holder.tvGold.setText(giftBean.coupon_min_user_level + "会玩币");
        long start_time = giftBean.start_time;
        long end_time = giftBean.end_time;
        String sTime = DateUtils.StringToDateMMddHH(start_time,"MM.dd");
        String eTime = DateUtils.StringToDateMMddHH(end_time,"MM.dd");
        holder.tvActiveTime.setText("活动时间:"+sTime+"-"+eTime);
        // num over all_num times 100: 45 of 60 gives 75.0, and the label shows "75%". Fractions
        // truncate in the label, so 66.6 shows "66%". The else branch resets bar, label and
        // button, so recycled rows never show stale stock.
        if (giftBean.num > 0) {
            float v = ((float) giftBean.num / (float) giftBean.all_num) * 100f;
            LogUtils.loger(TAG,"剩余："+giftBean.num+" 总量："+giftBean.all_num+"  占比："+v);
            holder.goldProgress.setProgress(v);
            holder.tv_progress.setText((int) v + "%");
            holder.tvConvert.setEnabled(true);
            holder.tvConvert.setText("立即兑换");
            holder.tvConvert.setBackgroundResource(R.drawable.btn_yellow_radius20_shape);
        } else {
            holder.goldProgress.setProgress(0);
            holder.tv_progress.setText("0%");
            holder.tvConvert.setEnabled(false);
            holder.tvConvert.setText("库存不足");
            holder.tvConvert.setBackgroundResource(R.drawable.btn_hui_radius20_shape);
        }
        holder.rootLayout.setOnClickListener(itemListener);
        // The new listener captures this row's bean. The convertListener null check runs at click
        // time, so a listener set after binding still works.
        holder.tvConvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (convertListener != null)
                    convertListener.onConvertClick(view,giftBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the rows at five. With eight beans, only positions 0 to 4 are ever bound; the rest
        // stay in list unseen.
        if(list.size()>5){
            return 5;
        }else{
            return list.size();
        }
    }

    public void setConvertOnClick(ConvertOnClickListener listener) {
        convertListener = listener;
    }

    public void setItemOnClick(View.OnClickListener listener) {
        itemListener = listener;
    }

    public class ConvertViewHolder extends RecyclerView.ViewHolder {
        TextView tvJian;
        TextView tvMan;
        RelativeLayout giftIcon;
        TextView tvTitle;
        TextView tv_progress;
        RoundCornerProgressBar goldProgress;
        TextView tvGold;
        TextView tvActiveTime;
        TextView tvConvert;
        LinearLayout rootLayout;

        public ConvertViewHolder(@NonNull View itemView) {
            super(itemView);
            // Populates the fields through ConvertAdapter$ConvertViewHolder_ViewBinding, located
            // by class name.
            ButterKnife.bind(this, itemView);
        }
    }

    private void showBottomDialog(GiftBean giftBean) {
    }

    /**
     * Treats the string as epoch seconds and formats it as yyyy.MM.dd in the default zone.
     * Non-numeric input throws NumberFormatException.
     */
    public static String times(String timestampString) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
        Long timestamp = Long.valueOf(timestampString);
        return formatter.format(new Date(Integer.parseInt(timestampString) * 1000L));
    }

    public interface ConvertOnClickListener {
        void onConvertClick(View view, GiftBean gift);
    }
}
