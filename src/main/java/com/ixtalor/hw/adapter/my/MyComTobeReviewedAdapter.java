/*
 * Fills one row of a seller's list of goods awaiting review and offers three actions per row. Edit
 * opens CommodityCommitEditActivity, and the row container opens MyCommodityDecActivity, each with
 * the bean as the "item" extra. Take-down first asks for confirmation in a MillionDialog. On OK it
 * hands the bean to the OnItemDeleteClickListener registered through setOnItemDeleteClickListener.
 * The adapter itself removes nothing, so the listener's owner must update the data.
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

public class MyComTobeReviewedAdapter extends BaseQuickAdapter<MyComTobeReviewedBean, BaseViewHolder> {

    /**
     * Starts with no list; rows come from data supplied later through the base adapter.
     */
    public MyComTobeReviewedAdapter() {
        super(R.layout.holder_mycom_tobe_review);
    }

    /**
     * Null until setOnItemDeleteClickListener is called; until then a confirmed take-down reaches
     * no one.
     */
    private OnItemDeleteClickListener listener;

    @Override
    protected void convert(BaseViewHolder helper, final MyComTobeReviewedBean item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        Utils.fillImageGlide(ivCover, item.getIcon());
        String original_price = item.getOriginal_price();
        SpannableString spannableString = new SpannableString("¥" + original_price);
        // The text is "¥" + price and the span ends at price length minus 2. A price like "8.80"
        // gives "¥8.80" with span [1,2), which enlarges only "8", the part before the two
        // decimals.
        spannableString.setSpan(new RelativeSizeSpan(1.35f), 1, original_price.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        helper.setText(R.id.tv_state, item.getAudit_status() + "")
                .setText(R.id.tv_name, item.getName() + "")
                .setText(R.id.tv_title, item.getTitle() + "")
                .setText(R.id.tv_content, item.getContent() + "")
                .setText(R.id.tv_price, spannableString)
                .setText(R.id.tv_account, "游戏账号：" + item.getGame_account())
                .setText(R.id.tv_original_price, "原价 " + item.getPrice());

        long commodityTime = item.getCom_creat_time();

        helper.setText(R.id.tv_commodity_time, "" + DateUtils.StringToDateMMddHH(commodityTime, "yyyy-MM-dd HH:mm"));
        TextView  tvDismount = helper.getView(R.id.tv_dismount);//下架
        TextView  tvEdit     = helper.getView(R.id.tv_edit); //Edit
        final LinearLayout mine = helper.getView(R.id.mine);

        // One listener serves all three views and dispatches on the view id. Each bind builds a
        // fresh listener that captures that row's own item.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_dismount:
                        setDismountPop(item);
                        break;
                    case R.id.tv_edit:
                        mContext.startActivity(new Intent(mContext, CommodityCommitEditActivity.class).putExtra("item", item));
                        break;
                    case R.id.mine:
                        mContext.startActivity(new Intent(mContext, MyCommodityDecActivity.class).putExtra("item", item));
                        break;
                }
            }
        };
        tvDismount.setOnClickListener(clickListener);
        tvEdit.setOnClickListener(clickListener);
        mine.setOnClickListener(clickListener);
    }

    /**
     * Builds a new dialog on each tap. The listener field is read when OK is pressed, not when the
     * dialog opens, so a listener set in between still receives the item.
     */
    private void setDismountPop(final MyComTobeReviewedBean item) {
        final MillionDialog millionDialog = new MillionDialog(mContext, R.style.MillionDialogStyle);
        millionDialog.setContext("您确认要下架商品吗？");
        millionDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the callback runs, whatever the callback then does.
                millionDialog.dismiss();
                if (listener != null) {
                    listener.onClick(item);
                }
            }
        });
        millionDialog.show();
    }

    /**
     * Receives the bean of the row whose take-down the user confirmed.
     */
    public interface OnItemDeleteClickListener {
        void onClick(MyComTobeReviewedBean item);
    }

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener listener) {
        this.listener = listener;
    }
}
