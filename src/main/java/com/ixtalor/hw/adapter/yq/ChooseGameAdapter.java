/*
 * Lists games in a RecyclerView grouped by header word: a row shows its header only when it
 * differs from the row above, so equal header words must sit next to each other to form one group.
 * setList copies the given games into the adapter's own list. Tapping a row starts
 * ChoosePlatformActivity with the game's id, name and icon as string extras and finishes the
 * hosting Activity.
 */
package com.ixtalor.hw.adapter.yq;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.yq.ChoosePlatformActivity;
import com.ixtalor.hw.bean.yq.ChooseGameBean;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.view.FilletImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择游戏
 */
public class ChooseGameAdapter extends RecyclerView.Adapter<ChooseGameAdapter.ChooseGameHolder> {

    private Activity mContext;
    /**
     * Owned by the adapter; setList clears and refills it, so later changes to the caller's list
     * are not seen, and a null argument throws at addAll.
     */
    private List<ChooseGameBean> list = new ArrayList<>();

    public ChooseGameAdapter(Activity ctx) {
        mContext = ctx;
    }

    public void setList(List<ChooseGameBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ChooseGameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChooseGameHolder(LayoutInflater.from(mContext).inflate(R.layout.choose_game_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ChooseGameAdapter.ChooseGameHolder holder, int position) {
        ChooseGameBean gameBean = list.get(position);

        String headWord = gameBean.getHeaderWord();
        holder.tvHeaderWord.setText(headWord);
        holder.tvGameName.setText(gameBean.getName());
        Utils.fillImageGlide(holder.ivGameImg,gameBean.getIcon());

        // With header words A, A, B the headers appear at rows 0 and 2 only; getHeaderWord must
        // not return null, or equals throws.
        if (position == 0) {
            holder.tvHeaderWord.setVisibility(View.VISIBLE);
        } else {
            String lastHeadWord = list.get(position - 1).getHeaderWord();
            if (headWord.equals(lastHeadWord)) {
                holder.tvHeaderWord.setVisibility(View.GONE);
            } else {
                holder.tvHeaderWord.setVisibility(View.VISIBLE);
            }
        }
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选择游戏
                Intent intent = new Intent(mContext, ChoosePlatformActivity.class);
                // The id is turned into a string by concatenation, so 12 becomes "12" and the
                // receiver reads a string extra.
                intent.putExtra("game_id",gameBean.getId()+"");
                intent.putExtra("game_name",gameBean.getName());
                intent.putExtra("game_icon",gameBean.getIcon());
                mContext.startActivity(intent);
                // Finishing removes this chooser from the back stack once a game is picked.
                mContext.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ChooseGameHolder extends RecyclerView.ViewHolder {
        TextView tvHeaderWord;
        FilletImageView ivGameImg;
        TextView tvGameName;
        LinearLayout rootLayout;

        public ChooseGameHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
