/*
 * First step of password recovery: it asks the server to send a verification code for the entered
 * account, then has the server check that code, and on success gives the account and code to
 * ForgetPassActivity and moves it to page 1. The canSendCode flag blocks repeat code requests. It
 * is cleared just before a request and set again by a failed reply, by handler case 2, or by
 * TimeCount.onFinish. The account and phone_code fields are saved when Next is tapped, and
 * vhandler reads them when the reply arrives, so text edited after the tap is not passed on.
 */
package com.ixtalor.hw.fragment.forgetpassword;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.ForgetPassActivity;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPassOneFragment extends Fragment {
    @BindView(R.id.btn_kefu)
    TextView btnKefu;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.yanzheng)
    TextView yanzheng;
    @BindView(R.id.yanzhengma)
    EditText yanzhengma;
    @BindView(R.id.next)
    TextView next;


    /**
     * Handles the reply to a sendCode request, switching on the what value that HttpCom posts.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    LogUtils.d("发送验证码json",msg.obj.toString());
                    try {
                        JSONObject object=new JSONObject(msg.obj.toString());
                        int code=object.optInt("code");
                        String msg1=object.optString("msg");
                        // Code 1 starts a 60 000 ms countdown that ticks every 1000 ms and keeps
                        // the button locked. Any other code shows the server's msg and lets the
                        // user ask again straight away.
                        if(code==1){
                            time1=new TimeCount(1*60*1000, 1000);
                            time1.start();
                            ToastUtil.showToast("验证码发送成功");
                        }else{
                            ToastUtil.showToast(msg1);
                            canSendCode=true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.d("解析验证码异常",e.toString());
                    }
                    break;

                // This case only re-enables sending and shows no message.
                case 2:
                    canSendCode=true;
                    break;

                case -1:
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        // getString throws if msg is missing, and the catch below then skips both
                        // the toast and the timer.
                        String msg1 = object.getString("msg");
                        ToastUtil.showToast(msg1);
                        // A 10 000 ms countdown here locks the button for about ten seconds, the
                        // same way the 60-second one does.
                        time1 = new TimeCount(10*1000, 1000);
                        time1.start();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Written in onClick before the verify request is sent, and read by vhandler when the reply
     * comes back.
     */
    private String account;
    private String phone_code;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_forgetpass,null);
        // This binds the @BindView fields and connects the @OnClick handler, so the views below
        // must not be used before onCreateView has run.
        ButterKnife.bind(this,view);
        return view;
    }

   /**
    * Holds the most recently started countdown so onDestroyView can cancel it.
    */
   private TimeCount time1;
    @OnClick({R.id.btn_kefu, R.id.yanzheng, R.id.next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_kefu://客服
                // The first tap installs this listener in place of the bound handler and then runs
                // it at once with callOnClick. Later taps go straight to the listener.
                btnKefu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cast assumes the host is ForgetPassActivity, because the support QQ
                        // number is read from its about field.
                        ForgetPassActivity forgetPassActivity=(ForgetPassActivity) getActivity();
                        // The chat URI is opened only when the QQ package is installed; otherwise
                        // a toast says so.
                        if (checkApkExist(getActivity(),"com.tencent.mobileqq")) {
                            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" +forgetPassActivity.about.kefuQQ + "&version=1")));
                        }else {
                            ToastUtil.showToast("本机未安装QQ应用");
                        }
                    }
                });
                btnKefu.callOnClick();
                break;

            case R.id.yanzheng://验证码
                getYanzheng();
                break;

            case R.id.next://下一步
                account=phone.getText().toString();
                phone_code=yanzhengma.getText().toString();
                // Only an empty string is rejected, so input made of spaces still goes to the
                // server.
                if ("".equals(account)){
                    ToastUtil.showToast("请输入账号");
                    return ;
                }

                if ("".equals(phone_code)){
                    ToastUtil.showToast("请输入验证码");
                    return ;
                }

                Map<String,String> params=new HashMap<>();
                params.put("account",account);
                params.put("phone_code",phone_code);
                // The reply is handled by vhandler, not by handler.
                HttpCom.POST(vhandler, "https://api.appserver.example/app.php/v3.login/verifyCode",params,false);

                break;
        }
    }

    /**
     * Returns true when the package manager has an entry for packagename. It returns false for a
     * null or empty name, or when getApplicationInfo throws NameNotFoundException.
     */
    public boolean checkApkExist(Context context, String packagename){
        if(packagename==null || "".equals(packagename)) return false;
        try{
            context.getPackageManager().getApplicationInfo(packagename, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        }catch(PackageManager.NameNotFoundException e){
            return false;
        }
    }

    /**
     * Starts true so the first tap can request a code.
     */
    private boolean canSendCode=true;
    public void getYanzheng()  {
        String phone1=phone.getText().toString();
        // With an empty account only a toast is shown. When canSendCode is false the tap is
        // ignored without any message.
        if("".equals(phone1)){
            ToastUtil.showToast("请输入账号");
        }else {
            if (canSendCode) {
                Map<String, String> params = new HashMap<>();
                params.put("phone", phone1);
                params.put("type", "2");
                // Cleared before the POST so a double tap sends only one request.
                canSendCode = false;
                HttpCom.POST(handler, "https://api.appserver.example/app.php/v3.login/sendCode", params, false);

            }
        }

    }


    /**
     * Handles the reply to the verify request. On code 1 it hands account and phone_code to the
     * activity and switches it to the next page.
     */
    Handler vhandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                try {
                    JSONObject object=new JSONObject(msg.obj.toString());
                    // getInt throws when code is missing, and the catch then only logs the raw
                    // body.
                    int code=object.getInt("code");
                    String msg1=object.optString("msg");
                    if(code==1){
                    ForgetPassActivity forgetPassActivity=(ForgetPassActivity) getActivity();
                    // The fragment may already be detached when the reply arrives; in that case
                    // the reply is dropped.
                    if (forgetPassActivity == null) return;
                    forgetPassActivity.setAccount(account);
                    forgetPassActivity.setYanZheng(phone_code);
                    forgetPassActivity.setNumberPages(1);
                    } else {
                        ToastUtils.showShortToast(msg1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.d("忘记密码json",msg.obj.toString());
                }
                    break;
                // Every what value other than 1 is treated as an error body whose msg is shown.
                default:
                    try {
                        JSONObject object=new JSONObject(msg.obj.toString());
                        String msg1=object.optString("msg");
                        ToastUtils.showShortToast(msg1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * An inner (non-static) class so its callbacks can reach canSendCode and the yanzheng button
     * of the enclosing fragment.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {
            canSendCode=true;
            yanzheng.setText("重新获取验证码");
            yanzheng.setBackgroundResource(R.drawable.btn_login_highlight);
            // setOnClickListener also makes the view clickable again, undoing setClickable(false)
            // from onTick. It replaces the bound click handler, so later taps request a code, and
            // a successful reply starts a new timer.
            yanzheng.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view){
                    getYanzheng();
                }
            });
        }
        @Override
        public void onTick(long millisUntilFinished) {
            canSendCode=false;
            // This is set again on every tick, which keeps the button disabled for the whole
            // countdown.
            yanzheng.setClickable(false);//设置不能点击
            yanzheng.setBackgroundResource(R.drawable.btn_login_disable);
            // Integer division drops the fraction, so for example 42 300 ms left shows 42秒.
            yanzheng.setText(millisUntilFinished / 1000 + "秒");//设置倒计时时间
        }
    }
/**
 * The countdown runs on through a pause, so its onFinish restores the button and canSendCode; it
 * stops with the view.
 */
@Override
    public void onDestroyView() {
            super.onDestroyView();
        // Null until a sendCode reply has started a countdown.
        if(time1!=null) {
            time1.cancel();
        }
    }
}
