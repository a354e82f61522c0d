/*
 * Renders VIP levels from a list of VIPBean as cards in a RecyclerView, letting CardAdapterHelper
 * adjust each card when it is created and bound. Each card shows its level's experience range,
 * built from its own vip_up_level and the next entry's, so the list order defines the ranges. Only
 * the entry with current_level set also shows the progress lines. The holder bound most recently
 * is kept so onItemClick can trigger a click on that card's background.
 */
package com.ixtalor.hw.adapter.my;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.bean.VIPBean;
import com.ixtalor.hw.utils.CardAdapterHelper;

import java.util.List;

public class SnapVIPAdapter extends RecyclerView.Adapter<SnapVIPAdapter.GalleryViewHoler> {
    LayoutInflater mInflater;
    private Context mContext;
    private List<VIPBean> mData;
    private CardAdapterHelper mCardAdapterHelper = new CardAdapterHelper();
    /**
     * Whichever holder onBindViewHolder received last, which follows binding order rather than
     * what is on screen; null until the first bind.
     */
    private GalleryViewHoler holder;

    public SnapVIPAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    IItem iItem;

    public void setiItem(IItem iItem) {
        this.iItem = iItem;
    }

    /**
     * Keeps the caller's list itself rather than a copy, then refreshes every row; setList below
     * does the same.
     */
    public void setData(List<VIPBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setList(List<VIPBean> list) {
        mData = list;
        notifyDataSetChanged();
    }

    public List<VIPBean> getList() {
        return mData;
    }


    @Override
    public GalleryViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = mInflater.inflate(R.layout.vip_item, parent, false);
        // The helper receives the parent and the inflated card before the holder wraps it.
        mCardAdapterHelper.onCreateViewHolder(parent, item);
        return new GalleryViewHoler(item);
    }

    @Override
    public void onBindViewHolder(GalleryViewHoler holder, final int position) {
        this.holder = holder;
        mCardAdapterHelper.onBindViewHolder(holder.itemView, position, getItemCount());

        final VIPBean bean = mData.get(position);

        // Truncates toward zero, so a progress of 640.7 shows and counts as 640.
        int progress = Float.valueOf(bean.vip_progress).intValue();

        // The range runs from this level's threshold to the next one's; with thresholds 0, 1000
        // and 3000 the cards read 0~1000, 1000~3000 and >3000, the last index having no successor.
        String start = bean.vip_up_level + "";
        if (position + 1 > mData.size() - 1) {
            start = ">" + mData.get(position).vip_up_level;
        } else {
            start += "~" + mData.get(position + 1).vip_up_level;
        }

        holder.tv_empiric.setText("此等级经验：" + start);
        // Hidden first so a recycled card never keeps the upgrade line of a previously bound
        // current level.
        holder.tv_upgrade.setVisibility(View.GONE);
        if (bean.current_level) {
            holder.tv_upgrade.setText("当前经验:" + progress);

            // On the last level this text is hidden, since no higher level exists.
            // Otherwise they are counted against the next level's, e.g. 1000 - 640 = 360.
            if (position + 1 > mData.size() - 1) {
                holder.tv_upgrade2.setText("太棒了，再加" + (bean.vip_up_level - progress) + "点成长值就能升级啦！");

            } else {
                holder.tv_upgrade2.setText("太棒了，再加" + (mData.get(position + 1).vip_up_level - progress) + "点成长值就能升级啦！");

            }
            holder.tv_upgrade.setVisibility(View.VISIBLE);
            // The second line appears only when a next level exists, matching the text chosen
            // above.
            holder.tv_upgrade2.setVisibility(position + 1 > mData.size() - 1 ? View.GONE : View.VISIBLE);
        } else {
            holder.tv_upgrade.setVisibility(View.GONE);
            holder.tv_upgrade2.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; otherwise both remaining branches return the size.
        if (mData == null) {
            return 0;
        }
        if (mData.size() > 0) {
            return mData.size();
        }
        return mData.size();
    }

    class GalleryViewHoler extends RecyclerView.ViewHolder {

        public RelativeLayout rl_bg;
        public TextView tv_empiric;
        public TextView tv_upgrade;
        public TextView tv_upgrade2;

        public GalleryViewHoler(View itemView) {
            super(itemView);
            rl_bg = (RelativeLayout) itemView.findViewById(R.id.rl_bg);
            tv_empiric = (TextView) itemView.findViewById(R.id.tv_empiric);
            tv_upgrade = (TextView) itemView.findViewById(R.id.tv_upgrade);
            tv_upgrade2 = (TextView) itemView.findViewById(R.id.tv_upgrade2);
        }
    }

    /**
     * Does nothing before any bind; otherwise clicks rl_bg of the holder stored in the holder
     * field.
     */
    public void onItemClick() {
        if (holder != null) {
            holder.rl_bg.performClick();
        }
    }

    public interface IItem {
        void setOnItem(int postione);
    }
}
