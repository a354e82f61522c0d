/*
 * Shows VIP price rows in a RecyclerView, each inflated from gameinfo_vip and showing a
 * VIPPriceBean's vip_level and original_price text. addData replaces the whole backing list and
 * redraws every row, so callers pass the complete set each time.
 */
package com.ixtalor.hw.adapter.home;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.bean.VIPPriceBean;

import java.util.ArrayList;
import java.util.List;

/*
* 游戏详情充值优惠
* */
public class GameInfoVipAdapter extends RecyclerView.Adapter<GameInfoVipAdapter.GameinfVipHolder> {

    private Context mContext;

    /**
     * The adapter owns this list, and addData copies entries into it, so later adds or removals on
     * the caller's list do not reach the adapter.
     */
    private List<VIPPriceBean> list = new ArrayList<>();

    public GameInfoVipAdapter(Context context) {
        this.mContext=context;
    }

    /**
     * Clears before adding, so an empty list empties the view. A null argument throws from addAll
     * before notifyDataSetChanged runs.
     */
    public void addData(List<VIPPriceBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public GameinfVipHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GameinfVipHolder holder=new GameinfVipHolder(LayoutInflater.from(mContext).inflate( R.layout.gameinfo_vip, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(GameinfVipHolder holder, int position) {
        VIPPriceBean bean = list.get(position);
        holder.vipGrade.setText(bean.vip_level);
        holder.vipYuanJia.setText(bean.original_price);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class GameinfVipHolder extends RecyclerView.ViewHolder {
        TextView vipGrade;
        TextView vipYuanJia;

        public GameinfVipHolder(View itemView) {
            super(itemView);
            vipGrade = itemView.findViewById(R.id.gameinfo_vip_grade);
            vipYuanJia = itemView.findViewById(R.id.gameinfo_vip_yuan_jia);

            // Bolding depends on no data, so it is set once when the holder is created rather than
            // on every bind.
            vipGrade.setTypeface(Typeface.DEFAULT_BOLD);
        }

    }
}
