/*
 * Displays the account and name the server holds for the logged-in user and links to
 * AlipayAccountSetActivity to change them. checkAlipayAccount runs in onResume, so the values are
 * fetched again each time the screen comes to the front, including after the set screen finishes.
 * It shows chuliDialog and posts the user id and token, and alipayAccountHandler dismisses the
 * dialog before acting on the reply: what 1 with code 1 fills both fields, what -1 shows the
 * not-set text, what 2 a network toast, and any other what the server's msg.
 */
package com.ixtalor.hw.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.view.ChuliDialog;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayAccountActivity extends BaseActivity {
    private static String TAG = "AlipayAccountActivity";
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvName)
    TextView tvName;
    /**
     * Progress dialog created in initView; onResume shows it, which works because onCreate always
     * runs first.
     */
    private ChuliDialog chuliDialog;//数据处理中dialog

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_account);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate makes the screen reflect a change saved in
        // AlipayAccountSetActivity once that screen finishes.
        checkAlipayAccount();
    }


    private void initView() {
        title.setText("账户设置");
        back.setVisibility(View.VISIBLE);
        chuliDialog = new ChuliDialog(AlipayAccountActivity.this, R.style.MillionDialogStyle);
        // Outside taps don't close it; the handler dismisses it when a reply arrives.
        chuliDialog.setCanceledOnTouchOutside(false);
    }

    private void initListener() {
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AlipayAccountActivity.this, AlipayAccountSetActivity.class);
                startActivity(intent);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 检查支付宝账号是否设置了
     */
    private void checkAlipayAccount() {
        UserInfo user = Utils.getLoginUser();
        // With no logged-in user nothing is sent and the dialog is not shown, so the fields keep
        // their previous text.
        if (user != null) {
            chuliDialog.show();
            Map<String, String> map = new HashMap<>();
            // Appending "" turns each value into a string, e.g. a uid of 42 becomes "42" and a
            // null token becomes "null".
            map.put("user_uuid", user.uid + "");//用户》id
            map.put("token", user.token + "");//token

            HttpCom.POST(alipayAccountHandler, "https://app.example/app.php/v3.user/getSettle", map,false);
        } else {
            ToastUtil.showToast("请先登录");
        }
    }


    Handler alipayAccountHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //取消dialog
            dialogDismiss();
            // The dialog is dismissed before the switch so it closes for every what value, errors
            // included.
            switch (msg.what) {
                case 1:
                    LogUtils.loger(TAG, "检查支付宝账号是否设置结果：" + msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        int code = jsonObject.optInt("code");
                        if (code == 1) {
                            // getJSONObject throws when data is absent, unlike optJSONObject; the
                            // catch then logs it and leaves the fields unchanged.
                            JSONObject ss = jsonObject.getJSONObject("data");
                            //settle
                            String settle = ss.optString("settle");
                            tvAccount.setText(settle);
                            String name = ss.optString("name");
                            tvName.setText(name);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, "检查支付宝账号是否设置 ：解析异常" + e.getMessage());
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络失败");
                    break;
                // A what of -1 is handled as no account set yet, so both fields show the not-set
                // text.
                case -1:
                    tvAccount.setText("未设置");
                    tvName.setText("未设置");
                    break;
                // Any other what is handled as a server error whose JSON body has a msg shown as a
                // toast; a body that isn't JSON is only logged.
                default:
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(json.optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    LogUtils.e(TAG, "检查支付宝账号是否设置 ：" + msg.obj.toString());
                    break;
            }
        }
    };

    /**
     * 取消dialog
     */
    private void dialogDismiss() {
        if (chuliDialog.isShowing()) {
            if (chuliDialog != null) {
                chuliDialog.dismiss();
            }
        }
    }

}
