/*
 * Shows at most five game categories as icon-and-name tiles and opens FenLeiActivity for the one
 * tapped. setData copies the caller's categories into the adapter's own list and redraws.
 * getItemCount caps what RecyclerView asks for, so onBindViewHolder only sees indexes 0 to 4 even
 * when more categories are held. Each bound tile's click sends that category's game_classify_id as
 * the "sort_id" extra.
 */
package com.ixtalor.hw.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.FenLeiActivity;
import com.ixtalor.hw.bean.FenleiBean;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeRemenFenleiAdapter extends RecyclerView.Adapter<HomeRemenFenleiAdapter.FenleiHolder> {

    private String TAG = "HomeRemenFenleiAdapter";

    private Context mContext;

    /**
     * Owned by the adapter and refilled only by setData, so later changes to a list the caller
     * passed in do not reach the rows until setData is called again.
     */
    private List<FenleiBean> list = new ArrayList<>();

    public HomeRemenFenleiAdapter(Context mContext) {
        this.mContext = mContext;
    }


    public void setData(List<FenleiBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public FenleiHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while leaving RecyclerView to attach it.
        return new FenleiHolder(LayoutInflater.from(mContext).inflate(R.layout.home_game_fenlei_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(FenleiHolder fenleiHolder, int i) {
        LogUtils.i(TAG, "onBindViewHolder: " + i);
        final FenleiBean fenleiBean = list.get(i);
        Utils.fillImageGlide(fenleiHolder.ivFenleiIcon, fenleiBean.game_classify_icon);
        fenleiHolder.tvFenleiName.setText(fenleiBean.game_classify_name);

        // Set again on every bind, replacing the previous listener, so a recycled tile opens the
        // category it now shows rather than an earlier one.
        fenleiHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, FenLeiActivity.class).putExtra("sort_id", fenleiBean.game_classify_id));
            }
        });
    }

    @Override
    public int getItemCount() {
        // With 8 categories held this returns 5; with 3 it returns 3; with none it returns 0.
        if (list.size() > 5) {
            return 5;
        } else {
            return list.size();
        }
    }

    class FenleiHolder extends RecyclerView.ViewHolder {

        public ImageView ivFenleiIcon;
        public TextView tvFenleiName;
        public LinearLayout rootLayout;

        public FenleiHolder(View itemView) {
            super(itemView);
            ivFenleiIcon = itemView.findViewById(R.id.iv_fenlei_icon);
            tvFenleiName = itemView.findViewById(R.id.tv_fenlei_name);
            rootLayout = itemView.findViewById(R.id.root_layout);
        }
    }

}
