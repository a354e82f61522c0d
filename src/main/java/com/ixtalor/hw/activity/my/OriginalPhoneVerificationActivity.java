/*
 * Verifies the user's current phone number before it can be rebound: the user asks for an SMS
 * code, then submits it with the number, and on success the screen opens NewPhoneBindingActivity
 * and closes. sendCode and verification check the input and post requests whose replies arrive on
 * handlerCode and handlerVerification. The canClick flag is shared by sendCode, the code handler
 * and the MyTimeCount countdown, and it gates new code requests. It is cleared before each
 * request, restored on failure, and stays cleared until the countdown finishes. The ChuliDialog is
 * shown during each request and dismissed by the handlers.
 */
package com.ixtalor.hw.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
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
import com.ixtalor.hw.utils.ErrorCodeUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.HashMap;

import manager.TimeService;

import org.json.JSONException;
import org.json.JSONObject;

public class OriginalPhoneVerificationActivity extends BaseActivity {
    private static String TAG = "OriginalPhoneVerificationActivity";
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.chaxun)
    TextView chaxun;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.text_view)
    TextView textView;
    @BindView(R.id.payCaption)
    ImageView payCaption;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_verification)
    TextView tvVerification;


    /**
     * Progress dialog shown while a request is in flight and closed through dialogDismiss.
     */
    private ChuliDialog chuliDialog;
    private Boolean canClick = true;
    /**
     * Countdown for the current send cycle. It is replaced on each code-1 or -1 reply and
     * cancelled in onDestroy so that no tick touches views after the activity is gone.
     */
    private MyTimeCount time1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_original_phone_verification);
        // Binding must come before initView, because initView dereferences the injected views.
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setText("原手机号验证");
        chuliDialog = new ChuliDialog(this, R.style.MillionDialogStyle);
    }

    private void initData() {

    }

    private void initListener() {
        //发送验证码
        tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        //验证
        tvVerification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verification();
            }
        });
        //返回点击
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Posts a code request of type 3 for the entered number when sending is allowed. While sending
     * is blocked, it only reports the seconds left, read from the TimeService singleton's timer
     * rather than time1. It stays silent when that timer is absent or at zero.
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
            HashMap<String, String> params = new HashMap<>();
            params.put("phone", etPhone.getText().toString());
            params.put("type", "3");
            // Cleared before posting so that repeated taps cannot send duplicate requests;
            // handlerCode sets it back on failure.
            canClick = false;
            HttpCom.POST(handlerCode, "https://app.example/app.php/v3.login/sendCode", params, true);
            chuliDialog.show();
        } else {
            if (TimeService.getInstance().time1 != null) {
                if (TimeService.getInstance().time1.time != 0) {
                    ToastUtil.showToast("请于" + TimeService.getInstance().time1.time + "秒后重试");

                }
            }
        }
    }

    /**
     * Checks the phone, its format and the code in that order and stops with a toast at the first
     * failure. Without a logged-in user it opens LoginActivity and sends nothing. Otherwise it
     * posts the token, user id, code and number for checking.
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
        //----------------------通过检测，请求验证--------------------
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo == null) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", userInfo.token);
            params.put("user_uuid", userInfo.uid);
            params.put("phone_code", code);
            params.put("account", phone);
            HttpCom.POST(handlerVerification, "https://app.example/app.php/v3.user/changeUserTelOne", params, true);
            chuliDialog.show();
        }
    }

    /**
     * Guarded so that every handler branch can call it whether or not the dialog is up.
     */
    private void dialogDismiss() {
        if (chuliDialog.isShowing()) {
            chuliDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks, which would otherwise keep writing to tvSendCode after the activity
        // is destroyed.
        if (time1 != null) {
            time1.cancel();
        }
        super.onDestroy();
    }

    /** ********************************-----------------内部类--------------**********************************/

    public class MyTimeCount extends CountDownTimer {
        /**
         * Runs for millisInFuture in countDownInterval steps, disabling the send button and
         * showing the whole seconds left.
         */
        public MyTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            canClick = false;
            tvSendCode.setClickable(false);
            // Integer division truncates, so l = 59400 is shown as 59秒.
            tvSendCode.setText(l / 1000 + "秒");
            tvSendCode.setBackgroundResource(R.drawable.btn_login_disable);
        }

        @Override
        public void onFinish() {
            canClick = true;
            tvSendCode.setText("重新获取");
            tvSendCode.setBackgroundResource(R.drawable.btn_login_highlight);
            // Registering a listener makes the view clickable again, because setOnClickListener
            // sets clickable to true, undoing setClickable(false) from onTick.
            tvSendCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendCode();
                }
            });
        }
    }

    /** ********************************************Handler**************************************/
//发送验证码
    Handler handlerCode = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // In these replies, 1 is a server reply and 2 is a network error; -1, 999 and 111 are
            // further results that this handler also handles.
            switch (msg.what) {
                case 1:
                    //网络成功
                    LogUtils.d("发送验证码json", msg.obj.toString());
                    try {
                        JSONObject obj = new JSONObject(msg.obj.toString());
                        int code = obj.getInt("code");
                        String msgs = obj.getString("msg");
                        // Code 1 starts a 60-second lockout, 60000 ms ticking every 1000 ms. Any
                        // other code re-enables sending and shows the server's msg.
                        if (code == 1) {
                            time1 = new MyTimeCount(60000, 1000);
                            time1.start();
                            ToastUtil.showToast("验证码发送成功");
                            dialogDismiss();
                        } else {
                            canClick = true;
                            ToastUtil.showToast(msgs);
                            dialogDismiss();
                        }
                    } catch (Exception e) {
                        com.ixtalor.hw.utils.zhengli.LogUtils.e("发送验证码异常", e.toString());
                        canClick = true;
                        ToastUtil.showToast("获取验证码异常");
                        dialogDismiss();
                    }
                    break;
                case -1:
                    // A -1 reply carries a JSON body whose msg is shown, and then a shorter
                    // 10-second countdown blocks sending. canClick is restored at once only when
                    // that body fails to parse.
                    dialogDismiss();
                    try {
                        JSONObject obj = new JSONObject(msg.obj.toString());
                        String smg = obj.getString("msg");
                        ToastUtil.showToast(smg);
                        time1 = new MyTimeCount(10000, 1000);
                        time1.start();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        canClick = true;
                    }
                    break;
                case 2:
                    //网络失败
                    ToastUtil.showToast("网络错误");
                    canClick = true;
                    dialogDismiss();
                    break;
                case 999:
                    dialogDismiss();
                    canClick = true;
                    // For 999 and 111 the text comes from ErrorCodeUtils, keyed by the what value
                    // itself.
                    ToastUtil.showToast(ErrorCodeUtils.getErrorCode(msg.what));
                    break;
                case 111:
                    dialogDismiss();
                    canClick = true;
                    ToastUtil.showToast(ErrorCodeUtils.getErrorCode(msg.what));
                    break;
                default:
                    break;
            }
        }
    };

    //验证码验证结果
    Handler handlerVerification = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed first, so every reply, including unknown what values, ends the progress
            // dialog.
            dialogDismiss();
            switch (msg.what) {
                case 1:
                    //网络成功
                    com.ixtalor.hw.utils.zhengli.LogUtils.loger("验证结果原手机号：", msg.obj.toString());
                    try {
                        JSONObject obj = new JSONObject(msg.obj.toString());
                        int code = obj.optInt("code");
                        // Only code 1 moves on. The new-number screen is started and this one is
                        // finished so that Back does not return here.
                        if (code == 1) {
                            startActivity(new Intent(OriginalPhoneVerificationActivity.this, NewPhoneBindingActivity.class));
                            finish();
                        }
                    } catch (Exception e) {
                        com.ixtalor.hw.utils.zhengli.LogUtils.e("验证结果原手机号异常", e.toString());
                        ToastUtil.showToast("验证失败，请重试！");
                    }
                    break;
                case 2:
                    //网络失败
                    ToastUtil.showToast("网络错误");
                    break;
                // Any other what value is read as a JSON body and its msg is shown; optString
                // yields an empty string when msg is absent.
                default:
                    try {
                        JSONObject obj = new JSONObject(msg.obj.toString());
                        String smg = obj.optString("msg");
                        ToastUtil.showToast(smg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

}
