/*
 * Shows the details of one GiftInfo in a themed dialog: the game icon and name, the gift name, its
 * description and validity dates, and either the remaining count with a claim button or the code
 * already obtained. It must be built with the theme constructor and given setData (plus
 * setReceiveGiftListener when the count is shown) before show, since onCreate reads those fields
 * once to fill the views. Tapping the claim button hands the item to the listener. A Handler field
 * turns message 1 into a GiftDialog and message 2 into a network-error toast.
 */
package com.ixtalor.hw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtalor.hw.R;
import com.ixtalor.hw.bean.GiftInfo;
import com.ixtalor.hw.callback.ReceiveGiftListener;
import com.ixtalor.hw.holder.DanGiftHolder;
import com.ixtalor.hw.utils.MCUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.FilletImageView;

public class GiftInfoDialog extends Dialog {

    private static String TAG = "GiftInfoDialog";

    FilletImageView ivGameIcon;
    TextView tvGiftName;
    TextView tvCount;
    TextView tvReceive;
    TextView tvGiftTime;
    TextView tvGiftCaption;
    TextView tvGiftContent;

    private Context mContext;
    private View inflater;
    private ReceiveGiftListener giftListener;
    private GiftInfo item;
    private boolean show_count;

    public GiftInfoDialog(Context context) {
        super(context);
    }

    /**
     * onCreate reads mContext and inflater, and only this constructor sets them.
     */
    public GiftInfoDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        inflater = View.inflate(context, R.layout.dialog_gift_info, null);
    }

    protected GiftInfoDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(inflater);

        // Binding must follow setContentView, because the views are looked up in the window's
        // content.
        ButterKnife.bind(this);

        // item is dereferenced here and below, so setData must have been called before the first
        // show.
        com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, item.toString());

        Utils.fillImageGlide(ivGameIcon, item.icon);
        tvGiftName.setText("《" + item.game_name + "》" + item.giftbag_name);

        if (show_count) {
            tvCount.setText("剩余：" + item.num);
            tvCount.setVisibility(View.VISIBLE);
            tvReceive.setVisibility(View.VISIBLE);
            // A collected gift takes precedence: with isCollect 1 and num "0" the button reads as
            // claimed rather than exhausted. Only the last branch uses the active yellow style.
            if (item.isCollect == 1) {
                tvReceive.setText("已领取");
                tvReceive.setTextColor(mContext.getResources().getColor(R.color.white));
                tvReceive.setBackgroundResource(R.drawable.btn_gray_radius20_shape);
            } else if (item.num.equals("0")) {
                tvReceive.setText("已领完");
                tvReceive.setTextColor(mContext.getResources().getColor(R.color.white));
                tvReceive.setBackgroundResource(R.drawable.btn_gray_radius20_shape);
            } else {
                tvReceive.setText("领取礼包");
                tvReceive.setTextColor(mContext.getResources().getColor(R.color.zi_black));
                tvReceive.setBackgroundResource(R.drawable.btn_yellow_radius20_shape);
            }
        } else {
            // When the count is hidden, the code in jihuoma is shown instead and the claim button
            // becomes GONE, so it cannot be tapped in this mode.
            tvCount.setText("礼包码：" + item.jihuoma);
            tvCount.setVisibility(View.VISIBLE);
            tvReceive.setVisibility(View.GONE);
        }
        tvGiftContent.setText(item.jieshao);
        String startTime = MCUtils.getDataYMD(item.start_time);
        // An end_time of "0" marks a gift with no end date. Otherwise both times are formatted
        // through MCUtils.getDataYMD.
        if ("0".equals(item.end_time)) {
            tvGiftTime.setText(startTime + " — " + "永久有效");
        } else {
            tvGiftTime.setText(startTime + " — " + MCUtils.getDataYMD(item.end_time));
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_receive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                this.dismiss();
                break;
            case R.id.tv_receive:
                // giftListener is used without a null check, so it must be set whenever the claim
                // button is visible.
                giftListener.onReceiveGiftListener(item);
                break;
        }
    }

    public void setData(GiftInfo item, boolean show_count) {
        this.item = item;
        this.show_count = show_count;
    }

    public void setReceiveGiftListener(ReceiveGiftListener giftListener) {
        this.giftListener = giftListener;
    }

    /**
     * Built with the no-argument Handler constructor, so it delivers messages on the looper of the
     * thread that creates the dialog. For message 1, obj is turned into a string for
     * DanGiftHolder.DNSLingQu. A non-null result becomes the title of a new GiftDialog that
     * ignores outside touches, a null result shows nothing, and any exception is only logged.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: //领取激活码
                    try {
                        String jihuoma = DanGiftHolder.DNSLingQu(msg.obj.toString());
                        if (jihuoma != null) {
                            GiftDialog giftDialog = new GiftDialog(mContext, R.style.MillionDialogStyle);
                            giftDialog.setTitle(jihuoma);
                            giftDialog.show();
                            giftDialog.setCanceledOnTouchOutside(false);
                        }
                    } catch (Exception e) {
                        LogUtils.d("领取激活码出现异常", e.toString());
                    }
                    break;
                case 2: //网络异常
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
