/*
 * Shows a user's expired gift packs in a RecyclerView. setList swaps in a new list and redraws
 * every row. Each row shows the game icon and name, pack name, validity period and code. Tapping
 * the row container opens a GiftInfoDialog for that pack.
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
import com.ixtalor.hw.fragment.my.ExpiredGiftFragment;
import com.ixtalor.hw.utils.MCUtils;
import com.ixtalor.hw.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyGiftExpiredAdapter extends RecyclerView.Adapter<MyGiftExpiredAdapter.GiftViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before setList. setList stores the caller's list
     * itself, so later changes to it show after the next notify.
     */
    public List<GiftInfo> list = new ArrayList<>();

    private Context context;
    private ExpiredGiftFragment giftFragment;
    private int position;

    public void setList(List<GiftInfo> list) {
        this.list = list;
        notifyDataSetChanged();

    }

    public List<GiftInfo> getList() {
        return list;
    }

    public MyGiftExpiredAdapter(Context context, ExpiredGiftFragment giftFragment) {
        this.context = context;
        this.giftFragment = giftFragment;
    }

    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout_ attributes from the layout file are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.holder_mygift_expired, null);
        GiftViewHolder viewHolder = new GiftViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final GiftViewHolder holder, final int position) {
        final GiftInfo item = list.get(position);
        Utils.fillImageGlide(holder.home_game_icon, item.icon);
        holder.game_name.setText("《" + item.game_name + "》");
        holder.gift_name.setText(item.giftbag_name);
        String start_time = MCUtils.getDataYMD(item.start_time);
        // An end_time of "0" marks a pack with no expiry and prints "永久有效". Any other value is
        // formatted by MCUtils.getDataYMD, like the start time.
        if ("0".equals(item.end_time)) {
            holder.gitf_time.setText("有效期：" + start_time + " — 永久有效");
        } else {
            String end_time = MCUtils.getDataYMD(item.end_time);
            holder.gitf_time.setText("有效期：" + start_time + " — " + end_time);
        }
        holder.jihuoma.setText(item.jihuoma);
        // Only this container gets a click action in this adapter; the copy view fuzhi is bound
        // but has no listener here.
        holder.deleteHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGiftInfo(item);
            }
        });
    }

    private void showGiftInfo(GiftInfo giftInfo) {
        // A new dialog is built on every tap and filled with the tapped pack.
        GiftInfoDialog millionDialog = new GiftInfoDialog(context, R.style.MillionDialogStyle);
        millionDialog.setData(giftInfo, false);
        millionDialog.show();
    }


    public class GiftViewHolder extends RecyclerView.ViewHolder {

        // Bound by MyGiftExpiredAdapter$GiftViewHolder_ViewBinding
        RelativeLayout deleteHolder;
        TextView       fuzhi;
        TextView       gift_name;
        TextView       game_name;
        TextView       gitf_time;
        ImageView      home_game_icon;
        TextView       jihuoma;

        /**
         * ButterKnife.bind locates MyGiftExpiredAdapter$GiftViewHolder_ViewBinding and fills the
         * fields above, so they are usable once the constructor returns.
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
