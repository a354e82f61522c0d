/*
 * Shows a read-only grid of image URLs through BaseQuickAdapter, used by AtMeAdapter for each
 * feedback row. Tapping an image opens ImagePreviewActivity with that row's position and an array
 * of all URLs. The array is built once in the constructor, so the URLs shown in the preview are
 * fixed when the adapter is created.
 */
package com.ixtalor.hw.adapter.my;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.yq.ImagePreviewActivity;
import com.ixtalor.hw.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FeedbackListImageAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    private List<String> imageUrl = new ArrayList<>();
    private static String TAG = FeedbackListImageAdapter.class.getSimpleName();
    private String[] strings ;
    public FeedbackListImageAdapter(List<String> data) {
        super(R.layout.adapter_feedback_list_image, data);
        imageUrl.clear();
        this.imageUrl.addAll(data);
        // Copies the list into an array, the form passed to the preview under "imgUrls"; for a
        // list of three URLs it has three entries in the same order.
        strings = new String[data.size()];
        for(int i=0;i<data.size();i++){
            strings[i] = data.get(i);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper,  final String item) {
        ImageView imgView = (ImageView) helper.getView(R.id.iv_image);
        Utils.fillImageGlide(imgView,item);
        // Taken at bind time and captured by the listener, so the preview starts at the index this
        // image had when bound.
        final int position = helper.getAdapterPosition();
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                intent.putExtra("pos",position);
                intent.putExtra("imgUrls", strings);
                mContext.startActivity(intent);
            }
        });
    }
}
