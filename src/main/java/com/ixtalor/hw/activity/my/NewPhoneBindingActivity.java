/*
 * Changes the logged-in user's bound phone number through an SMS code and a submit step. sendCode
 * checks the number and posts a type "4" code request, and handlerCode starts a countdown on the
 * reply. verification posts the number, the code, the token and the uid, and handlerVerification
 * closes the screen on success. The canClick flag blocks new code requests from the moment one is
 * sent until it fails or a countdown ends. ChuliDialog is shown while each request runs, and the
 * handlers dismiss it.
 */
package com.ixtalor.hw.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.ixtalor.hw.utils.ErrorCodeUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.HashMap;

import manager.TimeService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 手机绑定的界面 </br>
 */
public class NewPhoneBindingActivity extends BaseActivity {

    /**
     * Log tag for this screen.
     */
    private static String TAG = "NewPhoneBindingActivity";
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.tv_chaxun)
    TextView chaxun;
    @BindView(R.id.tv_fh)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.pay_caption)
    ImageView payCaption;
    @BindView(R.id.sharee)
    ImageView share;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_verification)
    TextView tvVerification;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.edit_phone)
    EditText etPhone;
    @BindView(R.id.edit_code)
    EditText etCode;
    @BindView(R.id.textView60)
    TextView textView;
    /**
     * False from the moment a code request is posted until it fails or a MyTimeCount finishes;
     * while false, tapping send only shows a wait message.
     */
    private Boolean canClick = true;
    /**
     * Current countdown. It is replaced on each successful or rate-limited reply and cancelled in
     * onDestroy, so ticks no longer touch the views of a destroyed activity.
     */
    private MyTimeCount time1;
    private ChuliDialog chuliDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_phone_binging);
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (time1 != null) {
            time1.cancel();
        }
        super.onDestroy();
    }

    /**
     * Nothing is loaded at start; all data comes from user input.
     */
    private void initData() {
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setText("修改手机号");
        // Progress dialog shared by both requests; dialogDismiss hides it.
        chuliDialog = new ChuliDialog(this, R.style.MillionDialogStyle);
    }

    private void initListener() {
        tvSendCode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCode();
            }
        });

        tvVerification.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                verification();
            }
        });

        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * When blocked, shows the remaining seconds from the TimeService singleton's timer, not from
     * time1; if that timer is null or at 0, nothing is shown.
     */
    private void sendCode() {
        if (canClick) {
            if ("".equals(etPhone.getText().toString())) {
                ToastUtil.showToast("请输入手机号");
                return;
            }
            if (!Utils.isMobileNO(etPhone.getText().toString())) {
                ToastUtil.showToast("手机号码格式不正确");
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("phone", etPhone.getText().toString());
            map.put("type", "4");
            // Cleared before the POST so a second tap cannot send another request while the first
            // is in flight.
            canClick = false;
            HttpCom.POST(handlerCode, "https://app.service.example/app.php/v3.login/sendCode", map, true);
            chuliDialog.show();

        } else if (null != TimeService.getInstance().time1 && TimeService.getInstance().time1.time != 0) {
            ToastUtil.showToast("请于" + TimeService.getInstance().time1.time + "秒后重试");
        }
    }

    /**
     * what 1 with code 1 starts a 60-second lockout; any other code re-enables sending and shows
     * the server message. A parse failure re-enables sending with a generic toast. what -1 shows
     * the server message and starts a shorter lockout. what 2, 999 and 111 re-enable sending. Any
     * other what value has no case.
     */
    Handler handlerCode = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LogUtils.e("发送验证码json", msg.obj.toString());
                    try {
                        JSONObject jsonObjectTop = new JSONObject(msg.obj.toString());
                        int code = jsonObjectTop.getInt("code");
                        String msger = jsonObjectTop.getString("msg");
                        if (code == 1) {
                            // 60000 ms with a 1000 ms tick: the button shows about 60秒 and counts
                            // down to 1秒 before onFinish.
                            time1 = new MyTimeCount(60000, 1000);
                            time1.start();
                            ToastUtil.showToast("验证码发送成功");
                            dialogDismiss();
                        } else {
                            canClick = true;
                            ToastUtil.showToast(msger);
                            dialogDismiss();
                        }
                    } catch (Exception e) {
                        com.ixtalor.hw.utils.shadow.LogUtils.d("发送验证码异常", e.toString());
                        canClick = true;
                        ToastUtil.showToast("获取验证码异常");
                        dialogDismiss();
                    }
                    break;
                case -1:
                    dialogDismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(jsonObject.getString("msg"));
                        // 10000 ms lockout; canClick stays false until it finishes. If the -1 body
                        // cannot be parsed, sending is re-enabled instead.
                        time1 = new MyTimeCount(10000, 1000);
                        time1.start();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        canClick = true;
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络错误");
                    canClick = true;
                    dialogDismiss();
                    break;
                case 999:
                    dialogDismiss();
                    canClick = true;
                    ToastUtil.showToast(ErrorCodeUtils.getErrorCode(msg.what));
                    break;
                case 111:
                    dialogDismiss();
                    canClick = true;
                    ToastUtil.showToast(ErrorCodeUtils.getErrorCode(msg.what));
                    break;
            }
        }
    };

    /**
     * The dialog is dismissed before the switch, so every outcome hides the progress dialog. On
     * what 1, only code 1 shows success and closes the screen; any other code leaves the user on
     * the page with no message.
     */
    Handler handlerVerification = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialogDismiss();
            switch (msg.what) {
                case 1:
                    LogUtils.loger("绑定新手机号：", msg.obj.toString());
                    try {
                        JSONObject jsonObjectTop = new JSONObject(msg.obj.toString());
                        int code = jsonObjectTop.optInt("code");
                        if (code == 1) {
                            ToastUtil.showToast("换绑成功");
                            finish();
                        }
                    } catch (Exception e) {
                        LogUtils.e("绑定新手机号异常", e.toString());
                        ToastUtil.showToast("绑定新手机号异常");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络错误");
                    break;
                default:
                    // Any other what value is treated as an error body, and its msg field is shown
                    // when it parses.
                    try {
                        JSONObject jsonObjectTop = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(jsonObjectTop.optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Checks in order: non-empty phone, phone format, non-empty code. A user who is not logged in
     * is sent to LoginActivity and no request is made.
     */
    private void verification() {
        String phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        if ("".equals(phone)) {
            ToastUtil.showToast("请输入手机号");
            return;
        }

        if (!Utils.isMobileNO(phone)) {
            ToastUtil.showToast("手机号码格式不正确");
            return;
        }
        if ("".equals(code)) {
            ToastUtil.showToast("请输入验证码");
            return;
        }
        UserInfo user = Utils.getLoginUser();
        if (user == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("token", user.token);
        map.put("user_uuid", user.uid);
        map.put("phone_code", code);
        map.put("account", phone);
        HttpCom.POST(handlerVerification, "https://app.service.example/app.php/v3.user/changeUserTelTwo", map, true);
        chuliDialog.show();
    }


    /**
     * Checks isShowing first, so calling this when the dialog is already closed has no effect.
     */
    private void dialogDismiss() {
        if (chuliDialog.isShowing()) {
            chuliDialog.dismiss();
        }
    }

    //发送验证码等待时间类
    private class MyTimeCount extends CountDownTimer {
        public MyTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            canClick = false;
            tvSendCode.setClickable(false);
            // Integer division drops the remainder, for example 45999 ms shows "45秒".
            tvSendCode.setText(millisUntilFinished / 1000 + "秒");
            tvSendCode.setBackgroundResource(R.drawable.btn_login_disable);
        }

        @Override
        public void onFinish() {
            canClick = true;
            tvSendCode.setText("重新获取");
            tvSendCode.setBackgroundResource(R.drawable.btn_login_highlight);
            tvSendCode.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendCode();
                }
            });
        }
    }

}
