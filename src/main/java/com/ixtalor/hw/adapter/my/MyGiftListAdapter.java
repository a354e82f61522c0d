/*
 * Shows a user's gift packs in a RecyclerView, with the same row content as the expired list plus
 * a copy action. setList replaces the list and refreshes all rows. onBindViewHolder fills each row
 * from its GiftInfo, and an end_time of "0" prints as permanently valid. Tapping fuzhi copies the
 * pack's code through Utils.copy. Tapping the row container opens a GiftInfoDialog for that pack.
 */
package com.ixtalor.hw.adapter.my;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.bean.GiftInfo;
import com.ixtalor.hw.dialog.GiftInfoDialog;
import com.ixtalor.hw.fragment.my.GiftFragment;
import com.ixtalor.hw.utils.MCUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.view.SwipeItemView;

import java.util.ArrayList;
import java.util.List;

public class MyGiftListAdapter extends RecyclerView.Adapter<MyGiftListAdapter.GiftViewHolder> {

    private Context context;


    /**
     * Public and initially empty, so getItemCount returns 0 before any setList.
     */
    public List<GiftInfo> list = new ArrayList<>();

    private GiftFragment giftFragment;
    private int          position;

    /**
     * Keeps the caller's list by reference and calls notifyDataSetChanged, so every row is
     * rebound.
     */
    public void setList(List<GiftInfo> list) {
        this.list = list;
        notifyDataSetChanged();

    }

    public List<GiftInfo> getList() {
        return list;
    }

    public MyGiftListAdapter(Context context, GiftFragment giftFragment) {
        this.context = context;
        this.giftFragment = giftFragment;
    }

    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root's layout_ attributes from holder_mygift are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.holder_mygift, null);
        GiftViewHolder viewHolder = new GiftViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final GiftViewHolder holder, final int position) {
        // Final so both click listeners below capture the GiftInfo of this position at bind time.
        final GiftInfo item = list.get(position);
        Utils.fillImageGlide(holder.home_game_icon, item.icon);
        holder.game_name.setText("《" + item.game_name + "》");
        holder.gift_name.setText(item.giftbag_name);
        String start_time = MCUtils.getDataYMD(item.start_time);
        // Compared as a string: "0" means no end date, and anything else goes through
        // MCUtils.getDataYMD.
        if ("0".equals(item.end_time)) {
            holder.gitf_time.setText("有效期：" + start_time + " — 永久有效");
        } else {
            String end_time = MCUtils.getDataYMD(item.end_time);
            holder.gitf_time.setText("有效期：" + start_time + " — " + end_time);
        }
        holder.jihuoma.setText(item.jihuoma);
        holder.fuzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached only to fuzhi, so this case is the only one reached.
                switch (v.getId()) {
                    case R.id.fuzhi:
                        // Copies the code string itself, the same text shown in jihuoma.
                        Utils.copy(item.jihuoma);
                        break;
                }
            }
        });
        holder.deleteHolder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showGiftInfo(item);
            }
        });
    }

    private SwipeItemView mLastSlideViewWithStatusOn;


    private void showGiftInfo(GiftInfo giftInfo) {
        GiftInfoDialog millionDialog = new GiftInfoDialog(context, R.style.MillionDialogStyle);
        millionDialog.setData(giftInfo, false);
        millionDialog.show();
    }


    public class GiftViewHolder extends RecyclerView.ViewHolder {

        // Bound by MyGiftListAdapter$GiftViewHolder_ViewBinding
        RelativeLayout deleteHolder;
        TextView       fuzhi;
        TextView       gift_name;
        TextView       game_name;
        TextView       gitf_time;
        ImageView      home_game_icon;
        TextView       jihuoma;

        /**
         * The fields are filled by MyGiftListAdapter$GiftViewHolder_ViewBinding through this call;
         * without it they stay null.
         */
        public GiftViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


}
