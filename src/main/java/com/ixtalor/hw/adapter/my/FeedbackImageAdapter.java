/*
 * Shows picked image URLs through BaseQuickAdapter, each with a close icon. Tapping an image opens
 * ImagePreviewActivity with that item's position and an array of every URL; tapping close passes
 * the item's URL to the FeedbackRemoveListener. The array is a snapshot rebuilt in the constructor
 * and in setNewData, so replacing the list any other way leaves the preview showing the old URLs.
 */
package com.ixtalor.hw.adapter.my;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.yq.ImagePreviewActivity;
import com.ixtalor.hw.callback.FeedbackRemoveListener;
import com.ixtalor.hw.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FeedbackImageAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    private List<String> imageUrl = new ArrayList<>();
    private static String TAG = FeedbackImageAdapter.class.getSimpleName();
    private FeedbackRemoveListener removeListener;
    /**
     * Mirrors the current data as an array, the form sent to the preview as "imgUrls"; only the
     * constructor and setNewData rebuild it.
     */
    private String[] strings ;
    public FeedbackImageAdapter(ArrayList<String> data) {
        super(R.layout.adapter_feedback_image, data);
        imageUrl.clear();
        this.imageUrl.addAll(data);
        strings = new String[data.size()];
        for(int i=0;i<data.size();i++){
            strings[i] = data.get(i);
        }
    }

    @Override
    public void setNewData(List<String> data) {
        // The base adapter gets the new list first; the array is then rebuilt from that same list
        // so the two match in length and order.
        super.setNewData(data);
        strings = new String[data.size()];
        for(int i=0;i<data.size();i++){
            strings[i] = data.get(i);
        }
    }


    public void setRemoveListener(FeedbackRemoveListener removeListener){
        this.removeListener = removeListener;
    }
    @Override
    protected void convert(BaseViewHolder helper,  final String item) {
        ImageView imgView = (ImageView) helper.getView(R.id.iv_image);
        ImageView closeImage = (ImageView) helper.getView(R.id.iv_closes);
        // Read once per bind, so the preview opens at the index this row had when it was bound.
        final int position = helper.getAdapterPosition();
        Utils.fillImageGlide(imgView,item);
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                intent.putExtra("pos",position);
                intent.putExtra("imgUrls", strings);
                mContext.startActivity(intent);
            }
        });
        // setRemoveListener must be called before any close tap, as this handler calls the
        // listener with no null check.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeListener.remove(item);
            }
        });
    }
}
