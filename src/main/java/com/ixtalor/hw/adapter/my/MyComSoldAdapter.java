/*
 * Fills one row of a seller's list of sold goods from a MyComTobeReviewedBean. Each row shows the
 * cover, status and text fields, the price with its leading part enlarged, and the formatted
 * creation time. Tapping the row container opens MyCommodityDecActivity with the bean passed as
 * the "item" extra.
 */
package com.ixtalor.hw.adapter.my;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.MyCommodityDecActivity;
import com.ixtalor.hw.bean.MyComTobeReviewedBean;
import com.ixtalor.hw.utils.DateUtils;
import com.ixtalor.hw.utils.Utils;

import java.util.List;

/**
 * Description:已出售
 */
public class MyComSoldAdapter extends BaseQuickAdapter<MyComTobeReviewedBean, BaseViewHolder> {

    public MyComSoldAdapter(List<MyComTobeReviewedBean> data) {
        super(R.layout.holder_mycom_sold, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyComTobeReviewedBean item) {

        ImageView ivCover = helper.getView(R.id.iv_cover);
        Utils.fillImageGlide(ivCover, item.getIcon());
        String original_price = item.getOriginal_price();
        SpannableString spannableString = new SpannableString("¥" + original_price);
        // The end index is measured in the price without the "¥", so "99.00" in "¥99.00" gets span
        // [1,3) and only "99" is enlarged. Prices under three characters give an end before the
        // start.
        spannableString.setSpan(new RelativeSizeSpan(1.35f), 1, original_price.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        helper.setText(R.id.tv_state, item.getAudit_status() + "")
                .setText(R.id.tv_name, item.getName() + "")
                .setText(R.id.tv_title, item.getTitle() + "")
                .setText(R.id.tv_content, item.getContent() + "")
                .setText(R.id.tv_price, spannableString)
                .setText(R.id.tv_account, "游戏账号：" + item.getGame_account())
                .setText(R.id.tv_original_price, "原价 " + item.getPrice());

        long commodityTime = item.getCom_creat_time();

        // The creation time is formatted by DateUtils with the pattern "yyyy-MM-dd HH:mm" and
        // concatenated onto "" to pass a String.
        helper.setText(R.id.tv_commodity_time, "" + DateUtils.StringToDateMMddHH(commodityTime, "yyyy-MM-dd HH:mm"));
        LinearLayout mine = helper.getView(R.id.mine);

        mine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch matches only the container id, which is also the only view this
                // listener is attached to.
                switch (v.getId()) {
                    case R.id.mine:
                        mContext.startActivity(new Intent(mContext, MyCommodityDecActivity.class).putExtra("item", item));

                        break;
                }
            }
        });
    }


}
