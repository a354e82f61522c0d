/*
 * Lists the recharge platforms of a game chosen earlier, using the game chooser's row layout and
 * the same header-word grouping, where a header shows only when it differs from the previous
 * row's. The constructor stores the game id, name, icon and a type string that decides what a tap
 * does. With type null or empty, a tap starts CommodityCommitActivity with game and platform
 * details; otherwise it hands the platform details back to the caller as a result. Either way the
 * hosting Activity is finished.
 */
package com.ixtalor.hw.adapter.yq;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.yq.CommodityCommitActivity;
import com.ixtalor.hw.bean.yq.RechargePlatformBean;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.view.FilletImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择平台
 */
public class ChoosePlatformAdapter extends RecyclerView.Adapter<ChoosePlatformAdapter.ChooseGameHolder> {

    private Activity mContext;
    private String gameId;
    private List<RechargePlatformBean> list = new ArrayList<>();

    /**
     * type only switches the click branch; gameId, gameName and gameIcon are used only in the
     * branch that starts CommodityCommitActivity.
     */
    public ChoosePlatformAdapter(Activity ctx, String gameId, String gameName, String gameIcon, String type) {
        mContext = ctx;
        this.gameId = gameId;
        this.gameName = gameName;
        this.gameIcon = gameIcon;
        this.type = type;
    }

    public void setList(List<RechargePlatformBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ChooseGameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChoosePlatformAdapter.ChooseGameHolder(LayoutInflater.from(mContext).inflate(R.layout.choose_game_item, parent, false));
    }
    /**
     * Set once in the constructor and read only when a row is tapped.
     */
    private String gameName;
    private String gameIcon;
    private String type;

    @Override
    public void onBindViewHolder(ChoosePlatformAdapter.ChooseGameHolder holder, int position) {
        RechargePlatformBean  gameBean = list.get(position);

        String headWord = gameBean.getHeaderWord();
        holder.tvHeaderWord.setText(headWord);
        holder.tvGameName.setText(gameBean.getPlatform_name());
        Utils.fillImageGlide(holder.ivGameImg,gameBean.getPlatform_icon());
        // The first row always shows its header; later rows hide it when equal to the previous
        // row's, and a null header word makes equals throw.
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
                if (TextUtils.isEmpty(type)) {
                    //选择平台
                    Intent intent = new Intent(mContext, CommodityCommitActivity.class);
                    intent.putExtra("game_id", gameId);
                    intent.putExtra("game_name", gameName);
                    intent.putExtra("game_icon", gameIcon);
                    // Numeric ids are concatenated into strings so both branches put string
                    // extras.
                    intent.putExtra("platform_game_id", gameBean.getPlatform_game_id()+"");
                    intent.putExtra("platform_id", gameBean.getPlatform_id()+"");
                    intent.putExtra("platform_name", gameBean.getPlatform_name());
                    intent.putExtra("platform_icon", gameBean.getPlatform_icon());
                    mContext.startActivity(intent);
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("platform_game_id", gameBean.getPlatform_game_id()+"");
                    intent.putExtra("platform_id", gameBean.getPlatform_id()+"");
                    intent.putExtra("platform_name", gameBean.getPlatform_name());
                    intent.putExtra("platform_icon", gameBean.getPlatform_icon());
                    // The result carries only the platform extras under result code 101, which the
                    // calling Activity must check.
                    mContext.setResult(101,intent);
                }
                // Runs in both branches; in the result branch it is this finish that delivers the
                // result to the caller.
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
