/*
 * Lists games under letter headers. setList replaces the contents with a copy, and each bind shows
 * the header only on the first row of its letter and loads the icon. A tap forwards the pick to
 * PropTradingActivity and finishes the picker. The type given at construction passes through
 * unchanged to the next screen.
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

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.yq.PropTradingActivity;
import com.ixtalor.hw.bean.SelectGameBean;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.view.FilletImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Games with listings (SelectGameActivity, SreachGameActivity), grouped by header letter like
 * ChooseGameAdapter. A pick opens PropTradingActivity with type, game_id, game_name, game_icon and
 * closes the list.
 */
public class SelectGameAdapter extends RecyclerView.Adapter<SelectGameAdapter.SelectGameHolder> {

    private Activity mContext;
    private String type;
    private List<SelectGameBean> list = new ArrayList<>();

    public SelectGameAdapter(Activity ctx, String type) {
        mContext = ctx;
        this.type = type;
    }

    public void setList(List<SelectGameBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public SelectGameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectGameHolder(LayoutInflater.from(mContext).inflate(R.layout.choose_game_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectGameHolder holder, int position) {
        final SelectGameBean gameBean = list.get(position);
        // Built once per bind, so the loaded image and the game_icon extra use the same full
        // address.
        final String icon = gameBean.getImg_url() + gameBean.getBusiness_game_icon();
        String headWord = gameBean.getHeaderWord();
        holder.tvHeaderWord.setText(headWord);
        // A header shows at position 0 or when the letter differs from the row above, so letters
        // A, A, B show, hide, show. Rows must be sorted by header word, or a letter appears twice.
        // getHeaderWord must not return null, since equals is called on it. Because visibility
        // depends on the row above, any list change needs a full refresh, as setList does.
        holder.tvHeaderWord.setVisibility(position == 0 || !headWord.equals(list.get(position - 1).getHeaderWord())
                ? View.VISIBLE : View.GONE);
        holder.tvGameName.setText(gameBean.getBusiness_game_name());
        Utils.fillImageGlide(holder.ivGameImg, icon);
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PropTradingActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("game_id", gameBean.getBusiness_game_id() + "");
                intent.putExtra("game_name", gameBean.getBusiness_game_name());
                intent.putExtra("game_icon", icon);
                mContext.startActivity(intent);
                // Finishing the picker means Back from PropTradingActivity skips this list.
                mContext.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class SelectGameHolder extends RecyclerView.ViewHolder {
        TextView tvHeaderWord;
        FilletImageView ivGameImg;
        TextView tvGameName;
        LinearLayout rootLayout;

        SelectGameHolder(View itemView) {
            super(itemView);
            tvHeaderWord = itemView.findViewById(R.id.tv_header_word);
            ivGameImg = itemView.findViewById(R.id.iv_game_img);
            tvGameName = itemView.findViewById(R.id.tv_game_name);
            rootLayout = itemView.findViewById(R.id.root_layout);
        }
    }
}
