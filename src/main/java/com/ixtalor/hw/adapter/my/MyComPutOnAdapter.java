/*
 * Shows the user's on-sale goods, binding each bean's state label, icon, enlarged price and
 * account details in convert. One listener per bind routes clicks by view id. The dismount button
 * asks for confirmation and then hands the item to the OnItemDeleteClickListener. The change-price
 * button opens a dialog whose result goes to the callback from setResultListener; the row body
 * opens the detail screen, and the state label pops a bubble tip. The adapter sends no requests
 * itself; callers act through the two listeners.
 */
package com.ixtalor.hw.adapter.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.ixtalor.hw.callback.ChangePriceResultCallback;
import com.ixtalor.hw.dialog.ChangePriceDialog;
import com.ixtalor.hw.dialog.MillionDialog;
import com.ixtalor.hw.utils.DateUtils;
import com.ixtalor.hw.utils.Utils;
import com.xujiaji.happybubble.BubbleDialog;

public class MyComPutOnAdapter extends BaseQuickAdapter<MyComTobeReviewedBean, BaseViewHolder> {

    /**
     * Declared as an Activity, this field hides the base adapter's context of the same name, so
     * dialogs and intents in this class use the activity passed to the constructor.
     */
    Activity mContext;
    private OnItemDeleteClickListener listener;
    private BubbleDialog mBubbleDialog;
    private ChangePriceDialog changePriceDialog;
    private ChangePriceResultCallback onClickListener;

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener listener) {
        this.listener = listener;
    }

    /**
     * No list is given here; rows arrive later through the base adapter's data methods.
     */
    public MyComPutOnAdapter(Activity mContext) {
        super(R.layout.holder_mycom_put_on);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyComTobeReviewedBean item) {
        // end_time is compared against the current Unix time in seconds. A positive value means
        // the label shows the time left until delisting.
        long end_time = item.getEnd_time();
        TextView tv_state = helper.getView(R.id.tv_state);
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.consume_hint);
        if (end_time > 0) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_state.setCompoundDrawables(null, null, drawable, null);
            // sj is the number of seconds left. For example, 200000 gives day 2 and "剩余2日下架",
            // while 7200 gives day 0, so the hours branch shows 7200 % 86400 / 3600 = 2.
            long sj = end_time - System.currentTimeMillis() / 1000;
            long day = sj / 86400;
            if (day > 0) {
                helper.setText(R.id.tv_state, "剩余" + day + "日下架");
            } else {
                tv_state.setText("剩余" + sj % 86400 / 3600 + "小时下架");
            }
        } else {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_state.setCompoundDrawables(null, null, drawable, null);
            // A zero or negative end_time shows the audit status instead, with the same hint icon
            // on the right.
            tv_state.setText("" + item.getAudit_status());
        }

        Utils.fillImageGlide((ImageView) helper.getView(R.id.iv_cover), item.getIcon());

        String original_price = item.getOriginal_price();
        SpannableString spannableString = new SpannableString("\u00a5" + original_price);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.35f);
        // The string is the yen sign plus the price, so the span from 1 to price length minus 2
        // enlarges all but the last three characters. For example, "99.00" gives "¥99.00" with a
        // span of 1 to 3, covering "99". The price must be non-null and at least three characters
        // long.
        spannableString.setSpan(sizeSpan, 1, original_price.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        helper.setText(R.id.tv_name, "" + item.getName())
                .setText(R.id.tv_title, "" + item.getTitle())
                .setText(R.id.tv_content, "" + item.getContent())
                .setText(R.id.tv_price, spannableString)
                .setText(R.id.tv_account, "游戏账号：" + item.getGame_account())
                .setText(R.id.tv_commodity_time, "" + DateUtils.StringToDateMMddHH(item.getCom_creat_time(), "yyyy-MM-dd HH:mm"))
                .setText(R.id.tv_original_price, "原价" + "\u0020" + item.getPrice());
        TextView tvDismount = helper.getView(R.id.tv_dismount);
        TextView tvChangePrice = helper.getView(R.id.tv_change_price);
        LinearLayout mine = helper.getView(R.id.mine);
        TextView tvState = helper.getView(R.id.tv_state);
        // Built fresh on each bind so that every click acts on the item currently in this row.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_dismount:
                        setDismountPop(item);
                        break;
                    case R.id.tv_change_price:
                        showChangePriceDialog(item);
                        break;
                    case R.id.mine:
                        mContext.startActivity(new Intent(mContext, MyCommodityDecActivity.class).putExtra("item", item));
                        break;
                    case R.id.tv_state:
                        // The tip bubble is anchored below the state label, shifted up by 12, and
                        // explains the 14-day listing period.
                        View bubbl = LayoutInflater.from(mContext).inflate(R.layout.dialog_view_tips, null);
                        mBubbleDialog = new BubbleDialog(mContext)
                                .addContentView(bubbl)
                                .setClickedView(tvState)
                                .setOffsetY(-12)
                                .setPosition(BubbleDialog.Position.BOTTOM)
                                .calBar(true);
                        TextView tv_title = bubbl.findViewById(R.id.tv_title);
                        tv_title.setText("商品上架有效期为14日，过时将自动下架。");
                        mBubbleDialog.show();
                        break;
                }
            }
        };
        tvDismount.setOnClickListener(onClickListener);
        tvChangePrice.setOnClickListener(onClickListener);
        mine.setOnClickListener(onClickListener);
        tvState.setOnClickListener(onClickListener);
    }

    /**
     * Builds a new dialog on each click. When a price change completes, it calls the callback
     * stored by setResultListener (the field, not the local listener in convert), which therefore
     * must be set before then.
     */
    private void showChangePriceDialog(MyComTobeReviewedBean item) {
        changePriceDialog = new ChangePriceDialog(mContext, R.style.MillionDialogStyle);
        changePriceDialog.setItem(item);
        changePriceDialog.setResultListener(new ChangePriceResultCallback() {
            @Override
            public void changePriceResult() {
                onClickListener.changePriceResult();
            }
        });
        changePriceDialog.show();
    }

    /**
     * Asks for confirmation. On OK the dialog closes and the item goes to the delete listener;
     * with no listener set, nothing further happens.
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
     * Stores the callback that showChangePriceDialog invokes after a price change.
     */
    public void setResultListener(ChangePriceResultCallback onClickListener) {
        this.onClickListener = onClickListener;
    }


    /**
     * Receives the item that the user confirmed for dismounting.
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
