/*
 * Lets a logged-in user enter a name and account and saves them to the server. Tapping tvSave
 * calls saveAccount, which opens LoginActivity when no user is logged in, stops with a toast when
 * either trimmed field is empty, and otherwise shows chuliDialog and posts the values with type 1.
 * setAlipayAccountHandler dismisses the dialog, then on what 1 with code 1 shows a toast and
 * finishes, so AlipayAccountActivity fetches again in its onResume; what 2 shows a network toast
 * and any other what the server's msg.
 */
package com.ixtalor.hw.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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

public class AlipayAccountSetActivity extends BaseActivity {
    private static String TAG = "AlipayAccountSetActivity";
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etAccount)
    EditText etAccount;
    private ChuliDialog chuliDialog;//数据处理中dialog

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_account_set);
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();

    }

    private void initView() {
        title.setText("账户设置");
        back.setVisibility(View.VISIBLE);
        chuliDialog = new ChuliDialog(AlipayAccountSetActivity.this, R.style.MillionDialogStyle);
        // Outside taps don't close it; the handler dismisses it when the reply arrives.
        chuliDialog.setCanceledOnTouchOutside(false);
    }

    private void initData() {
    }

    private void initListener() {
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先检查登陆没有
                saveAccount();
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
     * 保存支付宝账号
     */
    private void saveAccount() {
        UserInfo user = Utils.getLoginUser();
        if (user != null) {
            // Trimmed before the empty check, so input of only spaces, e.g. "   ", becomes "" and
            // is rejected.
            String name = etName.getText().toString().trim();
            // The name is checked before the account, so when both are empty only the name toast
            // appears.
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showToast("请输入您账号所认证的姓名");
                return;
            }
            String account = etAccount.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                ToastUtil.showToast("请输入您需要绑定的支付宝账号");
                return;
            }
            //开始设置
            chuliDialog.show();
            Map<String, String> map = new HashMap<>();
            map.put("user_uuid", user.uid + "");//用户》id
            map.put("token", user.token + "");//token
            // type is always sent as "1" from this screen.
            map.put("type", "1");//类型
            map.put("real_name", name);//真实姓名
            map.put("account", account);//支付宝账号
            HttpCom.POST(setAlipayAccountHandler, "https://app.example/app.php/v3.user/settleAdd", map,false);
        } else {
            // With no user the values are not sent and this screen stays open, so the typed text
            // remains in the fields.
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }


    Handler setAlipayAccountHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //取消dialog
            dialogDismiss();
            // The dialog is already gone at this point for every reply, whatever its what value.
            switch (msg.what) {
                case 1:
                    LogUtils.loger(TAG, "设置支付宝账号结果：" + msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        int code = jsonObject.optInt("code");
                        // A what of 1 with any other code gives no toast and keeps the screen open
                        // for another try.
                        if (code == 1) {
                            ToastUtil.showToast("设置成功");
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, "设置支付宝账号 ：解析异常" + e.getMessage());
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络失败");
                    break;
                // Other what values are handled as server errors: the msg of a JSON body is shown
                // as a toast, and a body that isn't JSON is only logged.
                default:
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(json.optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    LogUtils.e(TAG, "设置支付宝账号 ：" + msg.obj.toString());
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
