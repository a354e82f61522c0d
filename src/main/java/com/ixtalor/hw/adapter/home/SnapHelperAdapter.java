/*
 * Shows game cards in a horizontally snapping RecyclerView. Each card is inflated once and passed
 * to a CardAdapterHelper at creation and at every bind. Binding fills the card from an AppInfo
 * with its icon, name, a "current/total" counter, features, background and a discount or VIP
 * label. An optional OnItemClickLitener, registered before binding, receives taps and long presses
 * with the card's current layout position.
 */
package com.ixtalor.hw.adapter.home;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseApplication;
import com.ixtalor.hw.bean.home.AppInfo;
import com.ixtalor.hw.utils.CardAdapterHelper;
import com.ixtalor.hw.utils.Utils;

import java.util.List;

public class SnapHelperAdapter extends RecyclerView.Adapter<SnapHelperAdapter.GalleryViewHoler> {
    LayoutInflater mInflater;
    private List<AppInfo> mData;
    private Context mContext;
    private CardAdapterHelper mCardAdapterHelper = new CardAdapterHelper();
    private OnItemClickLitener mOnItemClickLitener;

    public SnapHelperAdapter(Context mContext) {
        mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Replaces the list without notifying, so unlike setList the view shows the new data only
     * after the caller triggers a refresh.
     */
    public void setData(List<AppInfo> mData) {
        this.mData = mData;
    }

    /**
     * 让Adapter保存原来的list
     */
    public void setList(List<AppInfo> mData) {
        // Stores the caller's list itself, not a copy, so later changes to that list appear on the
        // next bind.
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * 获取原来的list
     */
    public List<AppInfo> getList() {
        return mData;
    }

    @Override
    public SnapHelperAdapter.GalleryViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.home_heng_new_game_item, parent, false);
        // Lets the card helper adjust each newly inflated card against its parent before the
        // holder is built.
        mCardAdapterHelper.onCreateViewHolder(parent, view);
        return new GalleryViewHoler(view);
    }

    @Override
    public void onBindViewHolder(final GalleryViewHoler holder, int position) {
        // Passes the position and total count so the helper can treat each card by where it sits
        // in the row.
        mCardAdapterHelper.onBindViewHolder(holder.itemView, position, getItemCount());
        Utils.fillImageGlide(holder.game_icon, mData.get(position).iconurl);
        holder.game_name.setText(mData.get(position).name);
        // Shows a 1-based counter; for example, position 2 of 10 items reads "3/10".
        holder.tv_jindu.setText((position + 1) + "/" + mData.size());
        holder.tv_introduction.setText(mData.get(position).features);
        Utils.fillImageGlide(holder.information_bg, mData.get(position).bgurl);
        // Only the exact string "10.00" switches the card to the VIP label. Any other value, such
        // as "9.50", shows "9.50折" in a font loaded from assets on each bind. The discount must
        // not be null.
        if (mData.get(position).discount.equals("10.00")) {
            holder.home_game_discount.setVisibility(View.GONE);
            holder.home_game_vip.setVisibility(View.VISIBLE);
        } else {
            holder.home_game_vip.setVisibility(View.GONE);
            holder.home_game_discount.setVisibility(View.VISIBLE);
            holder.home_game_discount.setText(mData.get(position).discount + "折");
            holder.home_game_discount.setTypeface(Typeface.createFromAsset(BaseApplication.getApplication().getAssets(), "fonts/迷你简菱心.TTF"));
        }
        // Listeners are attached only if one was registered before this bind; cards bound earlier
        // keep no listener.
        if (mOnItemClickLitener != null) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the layout position at click time, so the value matches the card's
                    // current place rather than its position when bound.
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickLitener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                    // Returning false leaves the long press unconsumed, so other handlers still
                    // receive it.
                    return false;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cards; otherwise both remaining branches return the list
        // size.
        if (mData == null) {
            return 0;
        }
        if (mData.size() > 0) {
            return mData.size();
        }
        return mData.size();
    }

    /**
     * Looks up each view once by id, so binding does not search the card's view tree again.
     */
    class GalleryViewHoler extends RecyclerView.ViewHolder {
        public ImageView game_icon;
        public TextView game_name, tv_jindu, tv_introduction;
        public ImageView information_bg;
        public TextView home_game_vip, home_game_discount;

        public GalleryViewHoler(View itemView) {
            super(itemView);
            game_icon = (ImageView) itemView.findViewById(R.id.game_icon);
            game_name = (TextView) itemView.findViewById(R.id.game_name);
            tv_jindu = (TextView) itemView.findViewById(R.id.tv_jindu);
            tv_introduction = (TextView) itemView.findViewById(R.id.tv_introduction);
            home_game_discount = (TextView) itemView.findViewById(R.id.home_game_discount);
            home_game_vip = (TextView) itemView.findViewById(R.id.home_game_vip);
            information_bg = (ImageView) itemView.findViewById(R.id.information_bg);
        }
    }

    /**
     * Callback for taps and long presses on a card, given the card view and its layout position.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
