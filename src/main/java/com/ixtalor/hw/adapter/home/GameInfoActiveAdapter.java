/*
 * Lists a game's activity news items, each row showing an image, a title and a description, and
 * opens a detail screen on tap. addData swaps in a new set and redraws. onBindViewHolder fills a
 * row from its bean and hands that bean to GameInfoActiveActivity when the row is tapped.
 */
package com.ixtalor.hw.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.GameInfoActiveActivity;
import com.ixtalor.hw.bean.GameActiveBean;
import com.ixtalor.hw.utils.Utils;

import java.util.ArrayList;

/**
 * 游戏活动资讯
 */
public class GameInfoActiveAdapter extends RecyclerView.Adapter<GameInfoActiveAdapter.GameinfActiveHolder> {
    private ArrayList<GameActiveBean> list = new ArrayList<>();
    private Context mContext;

    public GameInfoActiveAdapter(Context context){
        this.mContext = context;
    }
    /**
     * The list is cleared before the copy, so each call replaces the whole set rather than
     * appending to it.
     */
    public void addData(ArrayList<GameActiveBean> datas){
        list.clear();
        list.addAll(datas);
        this.notifyDataSetChanged();
    }
    @NonNull
    @Override
    public GameinfActiveHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GameinfActiveHolder(LayoutInflater.from(mContext).inflate(R.layout.gameinfo_active,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull GameinfActiveHolder holder, int position) {
        // final so the click listener can keep this row's bean; a fresh listener on each bind
        // keeps recycled rows tied to their current item.
        final GameActiveBean activeBean =  list.get(position);

        holder.zixunTitle.setText(activeBean.title);
        holder.zixunDes.setText(activeBean.des);
        Utils.fillImageGlide(holder.zixunImg,activeBean.imageUrl);

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent itn=new Intent(mContext, GameInfoActiveActivity.class);
                Bundle bundle=new Bundle();
                // The bean travels as a Serializable extra under the key "info", which the detail
                // screen must read with that same key.
                bundle.putSerializable("info",activeBean);
                itn.putExtras(bundle);
                mContext.startActivity(itn);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class GameinfActiveHolder extends RecyclerView.ViewHolder{
        ImageView zixunImg;
        TextView zixunTitle;
        TextView zixunDes;
        LinearLayout rootLayout;
        public GameinfActiveHolder(@NonNull View itemView) {
            super(itemView);
            zixunImg = itemView.findViewById(R.id.game_zixun_img);
            zixunTitle = itemView.findViewById(R.id.game_zixun_title);
            zixunDes = itemView.findViewById(R.id.game_zixun_des);
            rootLayout = itemView.findViewById(R.id.root_layout);

            // Bold type is set once, when the holder is created, because it is the same for every
            // item later bound to it.
            zixunTitle.setTypeface(Typeface.DEFAULT_BOLD);
            zixunDes.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }
}
