/*
 * Keeps its own copy of the image names and builds each thumbnail's load path from either imgUrl
 * or the raw path. Close taps go through removeListener without changing the list itself, so the
 * screen decides what to do and then calls setData again.
 */
package com.ixtalor.hw.adapter.my;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.callback.FeedbackRemoveListener;
import com.ixtalor.hw.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Screenshot strip of CommodityCommitEditActivity (item layout of FeedbackImageAdapter). Entries
 * are the listing's server image names, shown under imgUrl, or local paths from the picker, shown
 * as they are; the close button hands the entry to the remove listener.
 */
public class CommodityCommitEditAdapter extends RecyclerView.Adapter<CommodityCommitEditAdapter.ImageHolder> {

    private Activity mContext;
    /**
     * Prefix for server names. It starts empty, so set it before setData, or server names bind as
     * bare names.
     */
    private String imgUrl = "";
    private List<String> list = new ArrayList<>();
    private FeedbackRemoveListener removeListener;

    public CommodityCommitEditAdapter(Activity context) {
        mContext = context;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Copies into the adapter's own list, so the caller may keep changing its list without
     * affecting the rows.
     */
    public void setData(ArrayList<String> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void setRemoveListener(FeedbackRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_feedback_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        final String item = list.get(position);
        // An entry starting with "/" is an absolute local path and loads as is; "abc.png" with
        // imgUrl P loads P + "abc.png".
        Utils.fillImageGlide(holder.ivImage, item.startsWith("/") ? item : imgUrl + item);
        holder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the entry text, not its position, so two equal entries cannot be told
                // apart. The listener must be set before any row is tapped.
                removeListener.remove(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        ImageView ivClose;

        ImageHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            ivClose = itemView.findViewById(R.id.iv_closes);
        }
    }
}
