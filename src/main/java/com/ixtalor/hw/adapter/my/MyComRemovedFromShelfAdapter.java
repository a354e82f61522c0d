/*
 * Fills one row of a seller's list of goods taken off sale from a MyComTobeReviewedBean. Each row
 * shows the cover image, text fields, a price whose leading part is enlarged, and a formatted
 * creation time. status_desc decides which of two status labels is visible and what tip the second
 * one carries. One click listener per row serves two views. On the second label it opens a bubble
 * tip under that label. On the row container it opens MyCommodityDecActivity with the bean as the
 * "item" extra.
 */
package com.ixtalor.hw.adapter.my;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.MyCommodityDecActivity;
import com.ixtalor.hw.bean.MyComTobeReviewedBean;
import com.ixtalor.hw.utils.DateUtils;
import com.ixtalor.hw.utils.Utils;
import com.xujiaji.happybubble.BubbleDialog;

import java.util.List;

/**
 * Description:已下架
 */
public class MyComRemovedFromShelfAdapter extends BaseQuickAdapter<MyComTobeReviewedBean, BaseViewHolder> {

    /**
     * Holds the most recently shown bubble tip; every tap on any row's second status label
     * replaces it with a new dialog.
     */
    private BubbleDialog mBubbleDialog;

    public MyComRemovedFromShelfAdapter(List<MyComTobeReviewedBean> data) {
        super(R.layout.holder_mycom_removed_from_shelf, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyComTobeReviewedBean item) {
        // Final so the click listener below can anchor the bubble dialog to this label.
        final TextView tvStateTwo = helper.getView(R.id.tv_state_two);
        TextView   tvState    = helper.getView(R.id.tv_state);

        String audit_status = item.getAudit_status();
        tvState.setText(audit_status + "");
        tvStateTwo.setText(item.getAudit_status() + "");

        String showMsg = "";
        // A value of 0 shows the plain label, while 1 and 2 show the tappable label with a tip
        // about an order or a purchase. Any other value leaves both visibilities as a recycled row
        // last had them, and the tip stays empty.
        switch (item.getStatus_desc()) {
            case 0:
                tvState.setVisibility(View.VISIBLE);
                tvStateTwo.setVisibility(View.GONE);
                break;
            case 1:
                tvState.setVisibility(View.GONE);
                tvStateTwo.setVisibility(View.VISIBLE);
                showMsg = "您的商品已被玩家下单，请耐心等待。";
                break;
            case 2:
                tvState.setVisibility(View.GONE);
                tvStateTwo.setVisibility(View.VISIBLE);
                showMsg = "您的商品已被玩家购买，请联系客服。";
                break;
        }

        helper.setText(R.id.tv_state, item.getAudit_status() + "");

        ImageView ivCover = helper.getView(R.id.iv_cover);
        Utils.fillImageGlide(ivCover, item.getIcon());
        String original_price = item.getOriginal_price();
        SpannableString spannableString = new SpannableString("¥" + original_price);
        // The end index is counted in the price alone, but the text has a leading "¥", so all but
        // the last three price characters are enlarged. For example, "12.50" gives "¥12.50" with
        // span [1,3), which enlarges "12". A price shorter than three characters gives an end
        // before the start, which setSpan rejects.
        spannableString.setSpan(new RelativeSizeSpan(1.35f), 1, original_price.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        helper
                .setText(R.id.tv_name, item.getName() + "")
                .setText(R.id.tv_title, item.getTitle() + "")
                .setText(R.id.tv_content, item.getContent() + "")
                .setText(R.id.tv_price, spannableString)
                .setText(R.id.tv_account, "游戏账号：" + item.getGame_account())
                .setText(R.id.tv_original_price, "原价 " + item.getPrice());
        long commodityTime = item.getCom_creat_time();

        helper.setText(R.id.tv_commodity_time, "" + DateUtils.StringToDateMMddHH(commodityTime, "yyyy-MM-dd HH:mm"));

        // Copied into a final local because the anonymous listener can only capture effectively
        // final variables.
        final String finalShowMsg = showMsg;
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_state_two:
                        LayoutInflater inflater = LayoutInflater.from(mContext);
                        // Inflated fresh on each tap so each bubble gets its own view; the tip
                        // text goes into that view's tv_title before show().
                        View tipsView = inflater.inflate(R.layout.dialog_view_tips, null);
                        // Anchored to the tappable status label and placed at its bottom with a
                        // vertical offset of -12.
                        mBubbleDialog = new BubbleDialog(mContext)
                                .addContentView(tipsView)
                                .setClickedView(tvStateTwo)
                                .setOffsetY(-12)
                                .setPosition(BubbleDialog.Position.BOTTOM)
                                .calBar(true);
                        TextView tv_title = tipsView.findViewById(R.id.tv_title);
                        tv_title.setText(finalShowMsg);
                        mBubbleDialog.show();
                        break;
                    case R.id.mine:
                        mContext.startActivity(new Intent(mContext, MyCommodityDecActivity.class).putExtra("item", item));
                        break;
                }
            }
        };
        // The same listener goes on both views; its switch on the view id tells them apart.
        tvStateTwo.setOnClickListener(listener);
        LinearLayout linearLayout = helper.getView(R.id.mine);
        linearLayout.setOnClickListener(listener);
    }
}
