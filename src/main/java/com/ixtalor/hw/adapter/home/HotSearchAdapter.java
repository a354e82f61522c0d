/*
 * Binds hot-search results to adapter_hot_search rows through BaseQuickAdapter: icon, name, type,
 * a discount label whose last character becomes 折 drawn smaller, and four badge icons shown by
 * flags. Clicking a row's root opens GameInfoNewActivity with id, is_bt, is_new and discount as
 * string extras. It then passes a JSON payload with the 1-based row position and game id to
 * DaDianUtils.setDaDianData.
 */
package com.ixtalor.hw.adapter.home;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.GameInfoNewActivity;
import com.ixtalor.hw.bean.home.AppInfo;
import com.ixtalor.hw.utils.DaDianUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.view.FilletImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HotSearchAdapter extends BaseQuickAdapter<AppInfo, BaseViewHolder> {

    public HotSearchAdapter(List<AppInfo> data) {
        super(R.layout.adapter_hot_search, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AppInfo item) {
        FilletImageView view = helper.getView(R.id.home_game_icon);
        String image = item.iconurl;
        // With an empty iconurl no load is started, and the view is cleared so a recycled row
        // does not keep the previous game's image.
        if (!TextUtils.isEmpty(image)) {
            Utils.fillImageGlide(view, image);
        } else {
            view.setImageDrawable(null);
        }
        helper.setText(R.id.tv_game_name, item.name);
        helper.setText(R.id.tv_game_type, item.game_type);
        TextView tvDiscount = helper.getView(R.id.tv_game_discount);
        // Replace the last character with 折 and draw it smaller
        String discount = item.discount.substring(0, item.discount.length() - 1) + "折";
        int start = discount.length() - 1;
        int end = discount.length();
        SpannableString ss = new SpannableString(discount);
        // Only the span from start to end, which is the single 折 character, is drawn at 65% of the
        // text size.
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.65f);
        ss.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDiscount.setText(ss);

        ImageView ivLibao = helper.getView(R.id.iv_libao);
        ImageView ivActivity = helper.getView(R.id.iv_activity);
        ImageView ivService = helper.getView(R.id.iv_service);
        ImageView ivVip = helper.getView(R.id.iv_vip);

        // A flag of 1 shows the badge; any other value hides it as GONE so it takes no space. Both
        // branches are needed because rows are recycled.
        if (item.has_gift == 1) {
            ivLibao.setVisibility(View.VISIBLE);
        } else {
            ivLibao.setVisibility(View.GONE);
        }

        if (item.has_activity == 1) {
            ivActivity.setVisibility(View.VISIBLE);
        } else {
            ivActivity.setVisibility(View.GONE);
        }

        if (item.has_serve == 1) {
            ivService.setVisibility(View.VISIBLE);
        } else {
            ivService.setVisibility(View.GONE);
        }

        if (item.has_vip == 1) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }
        RelativeLayout rltRoot = helper.getView(R.id.root_layout);
        rltRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Each value is turned into a String with + "", so the receiving activity must
                // read these extras as strings, e.g. an id of 7 arrives as "7".
                intent.putExtra("id", item.id + "");
                intent.putExtra("is_bt", item.is_bt + "");
                intent.putExtra("is_new", item.is_new + "");
                intent.putExtra("discount", item.discount+"");
                intent.setClass(mContext, GameInfoNewActivity.class);
                mContext.startActivity(intent);

                try {
                    JSONObject object = new JSONObject();
                    // getAdapterPosition is 0-based and read at click time, so the third row sends
                    // "3"; if the row is no longer bound it returns -1 (RecyclerView.NO_POSITION)
                    // and "0" is sent.
                    object.put("position", (helper.getAdapterPosition() + 1)+"");
                    object.put("game_id", item.id);
                    // The event name and code are passed as they stand; a JSON failure is only
                    // printed, after the activity has already been started.
                    DaDianUtils.setDaDianData(mContext, "HUIWAN_GAME_SEARCH_HOTSEARCH", "19", object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
