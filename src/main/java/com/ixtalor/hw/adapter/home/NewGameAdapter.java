/*
 * Shows special-event cards in a RecyclerView from a list the adapter owns: setList replaces it,
 * addList appends to it, and each then asks for a full rebind. Each row binds title, subtitle and
 * image from one SpecialEventBean. A tap on its card opens ActiveActivity when topic_type is 1, or
 * TransactionActivity otherwise, passing topic_id.
 */
package com.ixtalor.hw.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.ActiveActivity;
import com.ixtalor.hw.activity.home.TransactionActivity;
import com.ixtalor.hw.bean.SpecialEventBean;
import com.ixtalor.hw.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class NewGameAdapter extends RecyclerView.Adapter<NewGameAdapter.NewGameHolder> {

    /**
     * Caller lists are copied in with addAll, so later changes to a passed list don't reach the
     * adapter until it is set again.
     */
    private List<SpecialEventBean> list = new ArrayList<>();
    private LayoutInflater inflater;
    private Context mContext;
    private static String TAG = "NewGameAdapter";

    public NewGameAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    public void setList(List<SpecialEventBean> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void addList(List<SpecialEventBean> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public NewGameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_new_game, parent, false);

        return new NewGameHolder(view);
    }

    @Override
    public void onBindViewHolder(NewGameHolder holder, int position) {
        // The final bean lets the click listener below use the item this holder was bound to; each
        // bind replaces the previous listener.
        final SpecialEventBean specialEventBean = list.get(position);

        holder.tvTitle.setText(specialEventBean.topic_title);
        holder.tvTopic.setText(specialEventBean.topic_little_title);
        Utils.fillImageGlide(holder.ivImg, specialEventBean.topic_img);

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any topic_type other than 1, including 0 or unexpected values, goes to
                // TransactionActivity.
                if (specialEventBean.topic_type == 1) {
                    mContext.startActivity(new Intent(mContext, ActiveActivity.class).
                            putExtra("topic_id", specialEventBean.topic_id));
                } else {
                    mContext.startActivity(new Intent(mContext, TransactionActivity.class).
                            putExtra("topic_id", specialEventBean.topic_id));
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports its own view type, which onCreateViewHolder ignores. Rows
        // therefore share one layout, but a holder is only reused for a row with the same
        // position.
        return position;
    }

    public class NewGameHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_topic)
        TextView tvTopic;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.card_view)
        CardView cardView;

        public NewGameHolder(View itemView) {
            super(itemView);
            // Looks up NewGameAdapter$NewGameHolder_ViewBinding, which fills the four annotated
            // fields from itemView.
            ButterKnife.bind(NewGameHolder.this, itemView);
        }
    }
}
