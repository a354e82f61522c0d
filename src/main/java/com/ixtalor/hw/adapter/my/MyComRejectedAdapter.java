/*
 * Shows the user's rejected goods, binding each bean's audit status, icon, enlarged price and
 * account details in convert. Two clickable areas share one listener keyed by view id: the edit
 * button opens the edit screen and the row body opens the detail screen, each carrying the bean as
 * the item extra. setDismountPop and OnItemDeleteClickListener give a confirm-then-notify path
 * that matches the on-sale list.
 */
package com.ixtalor.hw.adapter.my;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.MyCommodityDecActivity;
import com.ixtalor.hw.activity.yq.CommodityCommitEditActivity;
import com.ixtalor.hw.bean.MyComTobeReviewedBean;
import com.ixtalor.hw.dialog.MillionDialog;
import com.ixtalor.hw.utils.DateUtils;
import com.ixtalor.hw.utils.Utils;

public class MyComRejectedAdapter extends BaseQuickAdapter<MyComTobeReviewedBean, BaseViewHolder> {

    private OnItemDeleteClickListener listener;

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener listener) {
        this.listener = listener;
    }

    /**
     * No list is given here; rows arrive later through the base adapter's data methods.
     */
    public MyComRejectedAdapter() {
        super(R.layout.holder_mycom_rejected);
    }


    @Override
    protected void convert(BaseViewHolder helper, MyComTobeReviewedBean item) {
        Utils.fillImageGlide((ImageView) helper.getView(R.id.iv_cover), item.getIcon());
        String original_price = item.getOriginal_price();
        SpannableString spannableString = new SpannableString("\u00a5" + original_price);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.35f);
        // The span from 1 to price length minus 2 enlarges all but the last three characters of
        // the price; "99.00" becomes "¥99.00" with "99" enlarged. The price must be non-null and
        // at least three characters long.
        spannableString.setSpan(sizeSpan, 1, original_price.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        helper.setText(R.id.tv_state, "" + item.getAudit_status())
                .setText(R.id.tv_name, "" + item.getName())
                .setText(R.id.tv_title, "" + item.getTitle())
                .setText(R.id.tv_content, "" + item.getContent())
                .setText(R.id.tv_price, spannableString)
                .setText(R.id.tv_account, "游戏账号：" + item.getGame_account())
                .setText(R.id.tv_commodity_time, "" + DateUtils.StringToDateMMddHH(item.getCom_creat_time(), "yyyy-MM-dd HH:mm"))
                .setText(R.id.tv_original_price, "原价" + "\u0020" + item.getPrice());
        TextView tvEdit = helper.getView(R.id.tv_edit);
        LinearLayout mine = helper.getView(R.id.mine);
        // Recreated on each bind so that the edit and detail screens receive the item currently
        // shown in this row.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_edit:
                        mContext.startActivity(new Intent(mContext, CommodityCommitEditActivity.class).putExtra("item", item));
                        break;
                    case R.id.mine:
                        mContext.startActivity(new Intent(mContext, MyCommodityDecActivity.class).putExtra("item", item));
                        break;
                }
            }
        };
        tvEdit.setOnClickListener(onClickListener);
        mine.setOnClickListener(onClickListener);
    }

    /**
     * Shows a confirmation dialog. On OK it closes and passes the item to the delete listener, if
     * one is set.
     */
    private void setDismountPop(MyComTobeReviewedBean item) {
        MillionDialog millionDialog = new MillionDialog(mContext, R.style.MillionDialogStyle);
        millionDialog.setContext("您确认要下架商品吗？");
        millionDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                millionDialog.dismiss();
                if (listener != null) {
                    listener.onClick(item);
                }
            }
        });
        millionDialog.show();
    }


    /**
     * Receives the item confirmed in setDismountPop.
     */
    public interface OnItemDeleteClickListener {
        /**
         * 单击事件
         *
         * @param data
         */
        void onClick(MyComTobeReviewedBean data);
    }
}
