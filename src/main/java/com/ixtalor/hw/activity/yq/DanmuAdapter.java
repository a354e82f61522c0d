/*
 * Builds the views for danmaku items for the XAdapter it extends. getView inflates item_danmu, or
 * reuses an earlier view through a holder stored in its tag, then fills the image, a type label
 * and a hot icon from the DanmuEntity. getSingleLineHeight measures one freshly inflated item.
 */
package com.ixtalor.hw.activity.yq;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivia.xdanmuku.DanmuEntity;
import com.welvivia.xdanmuku.XAdapter;
import com.ixtalor.hw.R;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.view.FilletImageView;

import java.util.Random;

public class DanmuAdapter extends XAdapter<DanmuEntity> {

    private Context context;
    private Random random;

    DanmuAdapter(Context context) {
        this.context = context;
        random = new Random();
    }

    @Override
    public View getView(DanmuEntity model, View convertView) {
        // The findViewById lookups run only on first inflation; a reused convertView brings its
        // holder back from the tag.
        ViewHolder1 holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_danmu, null);
            holder = new ViewHolder1();
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.content2 = (TextView) convertView.findViewById(R.id.content2);
            holder.image = (FilletImageView) convertView.findViewById(R.id.image);
            holder.hot = (ImageView) convertView.findViewById(R.id.iv_hot);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder1) convertView.getTag();
        }
        Utils.fillImageGlide(holder.image, model.getImg_url());
        // business_all_type 1 shows the account label and 2 the item label. Any other value, 0
        // included, shows both labels.
        if (model.getBusiness_all_type() == 1) {
            holder.content.setText("(账号)");
        } else if (model.getBusiness_all_type() == 2) {
            holder.content.setText("(道具)");
        } else {
            holder.content.setText("(账号)" + "(道具)");
        }
        // The hot icon is shown only for that exact game name and set to GONE otherwise, because a
        // reused view may still be VISIBLE from an earlier item.
        if (model.getBusiness_game_name().equals("诛仙")) {
            holder.hot.setVisibility(View.VISIBLE);
        } else {
            holder.hot.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public int[] getViewTypeArray() {
        return new int[]{0, 1};
    }

    @Override
    public int getSingleLineHeight() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_danmu, null);
        // measure(0, 0) passes MeasureSpec UNSPECIFIED with size 0, so the result is the item's
        // natural height with no limit from a parent.
        contentView.measure(0, 0);
        return contentView.getMeasuredHeight();
    }

    class ViewHolder1 {
        public ImageView hot;
        public TextView content;
        public TextView content2;
        public FilletImageView image;
    }

}
