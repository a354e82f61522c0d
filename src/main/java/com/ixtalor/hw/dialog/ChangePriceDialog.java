/*
 * Lets the seller change the price of a listed item; setItem and setResultListener are called
 * before the dialog is shown. onCreate shows the current price and wires cancel and confirm, and
 * confirm calls changePrice. changePrice checks the input and the login, then posts the item id
 * and the new discount_price with the user's token and uuid to HttpCom.changeBusinessPrice,
 * passing the dialog's handler. The handler runs on the thread that built the dialog. what 1 means
 * success, which fires the callback and dismisses the dialog; 2 means a network error; any other
 * code shows the server's msg.
 */
package com.ixtalor.hw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.bean.MyComTobeReviewedBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.callback.ChangePriceResultCallback;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 修改上架商品的售价：显示原价，输入新价格，确定后提交 changeBusinessPrice，成功后回调刷新列表。
 */
public class ChangePriceDialog extends Dialog {
    private static String TAG = "ChangePriceDialog";
    private View inflate;
    private MyComTobeReviewedBean item;
    private ChangePriceResultCallback resultListener;
    private EditText etPrice;

    public ChangePriceDialog(Context context, int themeResId) {
        super(context, themeResId);
        inflate = LinearLayout.inflate(context, R.layout.dialog_change_price, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(inflate);
        etPrice = (EditText) inflate.findViewById(R.id.et_price);
        TextView oldPrice = (TextView) inflate.findViewById(R.id.tv_old_price);
        // Without an item, the old-price line keeps the layout's text and the dialog still opens.
        if (item != null) {
            oldPrice.setText("当前售价：￥" + item.getPrice());
        }
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        inflate.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePrice();
            }
        });
    }

    public void setItem(MyComTobeReviewedBean item) {
        this.item = item;
    }

    public void setResultListener(ChangePriceResultCallback resultListener) {
        this.resultListener = resultListener;
    }

    private void changePrice() {
        String price = etPrice.getText().toString().trim();
        // Only emptiness is checked, and the trimmed text is sent as entered, so format and range
        // are left to the server.
        if (TextUtils.isEmpty(price)) {
            ToastUtil.showToast("请输入价格");
            return;
        }
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo == null) {
            ToastUtil.showToast("登录信息过期，请重新登录");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", userInfo.token);
        map.put("user_uuid", userInfo.uid);
        map.put("id", item.getId() + "");
        map.put("discount_price", price);
        HttpCom.POST(handler, HttpCom.changeBusinessPrice, map, false);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LogUtils.loger(TAG, "修改价格结果：" + msg.obj);
                    ToastUtil.showToast("修改成功");
                    if (resultListener != null) {
                        resultListener.changePriceResult();
                    }
                    // Dismissed only on success, so on any failure the entered price stays in
                    // place for the user to correct.
                    dismiss();
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
                default:
                    // msg.obj is parsed as a JSON reply and its msg field is shown. A null obj or
                    // non-JSON text falls into the catch and is only logged, so the user sees no
                    // toast.
                    try {
                        ToastUtil.showToast(new JSONObject(msg.obj.toString()).optString("msg"));
                    } catch (Exception e) {
                        LogUtils.e(TAG, "修改价格失败：" + e);
                    }
                    break;
            }
        }
    };
}
