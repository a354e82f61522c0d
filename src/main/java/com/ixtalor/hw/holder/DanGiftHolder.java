/*
 * Shows one gift-bag row and handles the reply to a claim request. refreshView saves the gift and
 * activity, fills the views, and sets the look button to exhausted, claimable or already claimed.
 * A tap on the row reaches onClick through the binding and is passed to the ReceiveGiftListener.
 * The reply comes back as a message to handler, which shows the code in a GiftDialog and updates
 * the row and the GiftInfo. refreshView must run before such a message arrives.
 */
package com.ixtalor.hw.holder;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseHolder;
import com.ixtalor.hw.bean.GiftInfo;
import com.ixtalor.hw.callback.ReceiveGiftListener;
import com.ixtalor.hw.dialog.GiftDialog;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.FilletImageView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public class DanGiftHolder extends BaseHolder<GiftInfo> {

    TextView giftContext;
    FilletImageView giftIcon;
    TextView giftName;
    RelativeLayout aa;
    TextView look;
    TextView shengyu;
    public ReceiveGiftListener onClickListener;
    /**
     * Created without a Looper, so it runs on the thread that created the holder. A message with
     * what 1 carries the JSON reply in obj; what 2 reports a failed request.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // A null result means the server refused (its msg has already been
                        // toasted) or the JSON could not be read; in either case the row stays
                        // unchanged.
                        String result = DNSLingQu(msg.obj.toString());
                        if (result != null) {
                            GiftDialog dialog = new GiftDialog(activity, R.style.MillionDialogStyle);
                            dialog.setTitle(result);
                            dialog.show();
                            dialog.setCanceledOnTouchOutside(false);
                            look.setBackgroundResource(R.drawable.gift_yilingqu);
                            look.setEnabled(false);
                            giftInfo.isCollect = 1;
                            // num is held as a string, so it is parsed, decremented and written
                            // back. For example "5" becomes "4" and the label reads 剩余：4. A
                            // non-numeric num throws here and lands in the catch below, after the
                            // dialog is already showing.
                            int shengyunumber = Integer.valueOf(giftInfo.num) - 1;
                            giftInfo.num = String.valueOf(shengyunumber);
                            shengyu.setText("剩余：" + shengyunumber);
                            // Reaching zero swaps the claimed image for the exhausted one,
                            // matching what refreshView shows for num "0".
                            if (shengyunumber == 0) {
                                look.setBackgroundResource(R.drawable.gift_yilingwan);
                                look.setEnabled(false);
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.d("领取激活码出现异常", e.toString());
                    }
                    break;
                case 2://错误
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
    private GiftInfo giftInfo;
    private Activity activity;

    @Override
    protected void refreshView(GiftInfo data, int position, final Activity activity) {
        this.activity = activity;
        this.giftInfo = data;
        Utils.fillImageGlide(giftIcon, data.icon);
        giftName.setText(data.giftbag_name);
        shengyu.setText("剩余：" + data.num);
        giftContext.setText(data.jieshao);
        // Putting the constant first also handles a null num. An exhausted bag takes precedence
        // over the claimed state, and the button is disabled in both cases.
        if ("0".equals(data.num)) {
            look.setBackgroundResource(R.drawable.gift_yilingwan);
            look.setEnabled(false);
        } else {
            if (data.isCollect == 0) {
                look.setBackgroundResource(R.drawable.gift_lingqu);
                look.setEnabled(true);
            } else {
                look.setBackgroundResource(R.drawable.gift_yilingqu);
                look.setEnabled(false);
            }
        }
    }

    @Override
    protected View initView() {
        View view = View.inflate(x.app(), R.layout.holder_gift_dan, null);
        ButterKnife.bind(this, view);
        view.setTag(this);
        return view;
    }

    public void setOnReceiveListener(ReceiveGiftListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * setOnReceiveListener must have been called first. Passes on the GiftInfo from the latest
     * refreshView.
     */
    public void onClick() {
        onClickListener.onReceiveGiftListener(giftInfo);
    }

    /**
     * Returns the data field when code is 1. Any other code toasts msg and returns null, and so
     * does JSON that cannot be parsed or lacks code or data.
     */
    public static String DNSLingQu(String jsonData) {
        String msg = "";
        LogUtils.d("领取激活码json", jsonData);
        try {
            JSONObject jsonobject = new JSONObject(jsonData);
            int code = jsonobject.getInt("code");
            msg = jsonobject.optString("msg");
            if (code == 1) {
                String key = jsonobject.getString("data");
                return key;
            } else {
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }
}
