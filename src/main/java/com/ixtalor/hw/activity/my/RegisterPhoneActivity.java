/*
 * Drives phone-number sign-up: it asks the server to text a verification code, then posts the
 * registration form and, once that succeeds, logs in with the same credentials. Button clicks go
 * through one shared listener, and each request's reply comes back on its own Handler: handler for
 * the code request, vhandler for registration, handlerLogin for login. The fields canClick, time1,
 * phone, password, sb and chuliDialog carry state between these stages. phone and password are
 * saved when registration is sent and are read back when vhandler builds the login request. A
 * successful login replaces the stored UserInfo row and closes the screen.
 */
package com.ixtalor.hw.activity.my;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.UserAgreementActivity;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.config.ConfigUtils;
import com.ixtalor.hw.view.ChuliDialog;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.DaDianUtils;
import com.ixtalor.hw.utils.DbUtils;
import com.ixtalor.hw.utils.DeviceManagerUtil;
import com.ixtalor.hw.utils.ErrorCodeUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.file.FileUtil;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;


import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import manager.TimeService;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;

public class RegisterPhoneActivity extends BaseActivity {

    private String TAG = "RegisterPhoneActivity";
    ImageView tou1;
    RelativeLayout back;
    TextView title;
    EditText edtPhone;
    TextView tvCode;
    EditText edtCode;
    EditText edtPassword;
    TextView next;
    TextView xieyi;
    TextView tiaoKuan;
    private CheckBox checkBox;
    /**
     * Gate for the code button. It goes false as soon as a code request is sent. Every failure
     * path in handler sets it back to true, and TimeCount keeps it false until its countdown ends.
     */
    private Boolean canClick = true;
    /**
     * The countdown currently running for the code button. A new one is made for each successful
     * or rate-limited code request, and onDestroy cancels it.
     */
    private TimeCount time1;
    /**
     * Filled in only when the registration request is sent. vhandler reads phone and password
     * again to log in, so they must still hold what was registered.
     */
    String phone;
    String password;
    private ConfigUtils mConfig;
    FileUtil fileUtil = new FileUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_phone);
        initView();
    }

    /** dialog */
    private ChuliDialog chuliDialog;
    /**
     * Must run before any click or Handler callback, because those use the views, mConfig and
     * chuliDialog assigned here.
     */
    private void initView() {
        tou1 = (ImageView) findViewById(R.id.tou1);
        back = (RelativeLayout) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        edtPhone = (EditText) findViewById(R.id.edt_phone);
        tvCode = (TextView) findViewById(R.id.tv_code);
        edtCode = (EditText) findViewById(R.id.edt_code);
        edtPassword = (EditText) findViewById(R.id.edt_password);
        next = (TextView) findViewById(R.id.next);
        xieyi = (TextView) findViewById(R.id.xieyi);
        tiaoKuan = (TextView) findViewById(R.id.tiao_kuan);

        back.setOnClickListener(onClickListener);
        next.setOnClickListener(onClickListener);
        tvCode.setOnClickListener(onClickListener);
        xieyi.setOnClickListener(onClickListener);
        tiaoKuan.setOnClickListener(onClickListener);
        checkBox = (CheckBox) findViewById(R.id.check_box);
        mConfig = new ConfigUtils(this);
        xieyi.setText("《用户协议》&");

        Utils.initActionBarPosition(this, tou1);
        back.setVisibility(View.VISIBLE);

        //dialog
        chuliDialog=new ChuliDialog(this,R.style.MillionDialogStyle);

    }
    private void dialogDismiss(){
        if(chuliDialog.isShowing()){
            chuliDialog.dismiss();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick and onFinish from changing tvCode after the activity
        // has been destroyed.
        if (time1 != null) {
            this.time1.cancel();
        }
    }


    /**
     * One listener serves every clickable view, chosen by view id. onFinish later gives tvCode a
     * separate listener of its own.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.tv_code://获取验证码
                    getYanzheng();
                    break;
                case R.id.next: //注册
                    // Checks run in a fixed order, and only the first problem found is shown:
                    // empty phone, phone format, empty code, empty password, password format, then
                    // the agreement checkbox. Nothing is sent unless all six pass.
                    if ("".equals(edtPhone.getText().toString())) {
                        ToastUtil.showToast("请输入手机号");
                    } else {
                        if (Utils.isMobileNO(edtPhone.getText().toString())) {
                            if ("".equals(edtCode.getText().toString())) {
                                ToastUtil.showToast("请输入验证码");
                            } else {
                                if ("".equals(edtPassword.getText().toString())) {
                                    ToastUtil.showToast("请输入密码");
                                } else if (Utils.isPassword(edtPassword.getText().toString())) {
                                        if (checkBox.isChecked()) {
                                            phone = edtPhone.getText().toString();
                                            password = edtPassword.getText().toString();
                                            // Looked up at the moment of sending. If location
                                            // permission is missing or there is no fix, this is
                                            // the placeholder or the last address found, not a
                                            // fresh one.
                                            String address = getAddress();
                                            phone.substring(7,11);
                                            HashMap<String, String> map = new HashMap<>();
                                            map.put("account", phone);//手机号码
                                            Random rand = new Random();
                                            // nextInt(999999) returns a number from 0 to 999998.
                                            // Adding 100000 to anything below 100000 keeps the
                                            // nickname suffix at exactly six digits, for example
                                            // 4217 becomes 104217. The result falls between 100000
                                            // and 999998, and the suffix is not checked for
                                            // uniqueness here.
                                            int nickNumber = rand.nextInt(999999);
                                            // 昵称数字补足为六位
                                            if (nickNumber < 100000) {
                                                nickNumber = nickNumber + 100000;
                                            }

                                            map.put("nick_name", "会玩" + java.lang.String.valueOf(nickNumber));//默认昵称：会玩
                                            map.put("phone_code", edtCode.getText().toString());//验证码
                                            map.put("password", password);//密码
                                            // The promotion fields come from ConfigUtils. If
                                            // nothing was stored under a key, the request sends
                                            // "0" for it.
                                            map.put("uid", mConfig.getString("tui_guang_user_id","0"));//推广用户id，默认0
                                            map.put("media_id", mConfig.getString("tui_guang_promote_id","0"));//推广id，默认0
                                            map.put("tg", mConfig.getString("tui_guang_tg","0"));//推广tg，默认0
                                            map.put("location", address);//地址
                                            map.put("imei", DeviceManagerUtil.getIMEI(RegisterPhoneActivity.this));//手机id
                                            map.put("mac", DeviceManagerUtil.getMAC(RegisterPhoneActivity.this));//mac地址
                                            // The reply arrives on vhandler, which starts the
                                            // login step only when the reply code is 1.
                                            HttpCom.POST(vhandler, "https://app.example/app.php/v3.login/userRegister", map, false);
                                        } else {
                                            ToastUtil.showToast("请阅读并勾选《用户协议》&《隐私条款》");
                                        }

                                } else {
                                    ToastUtil.showToast("密码格式不正确");
                                }
                            }
                        } else {
                            ToastUtil.showToast("手机号码格式不正确");
                        }
                    }
                    break;
                case R.id.xieyi://协议
                    startActivity(new Intent(RegisterPhoneActivity.this, UserAgreementActivity.class).putExtra("type", "xi_yi"));
                    break;
                case R.id.tiao_kuan://条款
                    startActivity(new Intent(RegisterPhoneActivity.this, UserAgreementActivity.class).putExtra("type", "tiao_kuan"));
                    break;
            }
        }
    };

    /**
     * 获取验证码
     */
    public void getYanzheng() {
        // While canClick is false, a tap sends no request. At most it shows a wait message.
        if (canClick) {
            if ("".equals(edtPhone.getText().toString())) {
                ToastUtil.showToast("请输入手机号");
            } else {
                if (Utils.isMobileNO(edtPhone.getText().toString())) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("phone", edtPhone.getText().toString());
                    map.put("type", "1");
                    // canClick is cleared before posting, so taps made while the request is in
                    // flight cannot send a second one.
                    canClick = false;
                    HttpCom.POST(handler, "https://app.example/app.php/v3.login/sendCode", map, true);
                    chuliDialog.show();
                } else {
                    ToastUtil.showToast("手机号码格式不正确");
                }
            }
        } else {
            // The remaining seconds are read from TimeService's timer, not from this activity's
            // time1. The message appears only when that timer exists and its count is not zero.
            if (TimeService.getInstance().time1 != null && TimeService.getInstance().time1.time != 0) {
                ToastUtil.showToast("请于" + TimeService.getInstance().time1.time + "秒后重试");
            }
        }
    }

    /**
     * Receives the code-request result. What 1 carries a JSON body in obj, 2 is a network failure,
     * -1 carries a JSON body with a message, and 999 and 111 are mapped to text by ErrorCodeUtils.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LogUtils.d("发送验证码json",msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        int code=jsonObject.getInt("code");
                        String msg1=jsonObject.getString("msg");
                        if(code==1){
                            // A 60-second countdown at 1-second steps. canClick stays false until
                            // onFinish, so the server cannot be asked again during that minute.
                            time1 = new TimeCount(60000, 1000);
                            time1.start();
                            ToastUtil.showToast("验证码发送成功");
                            dialogDismiss();
                        } else {
                            // The server refused the code, so the button is enabled again right
                            // away, with no countdown.
                            canClick=true;
                            ToastUtil.showToast(msg1);
                            dialogDismiss();
                        }
                    } catch (Exception e) {
                        LogUtils.d("发送验证码异常",e.toString());
                        canClick = true;
                        ToastUtil.showToast("获取验证码异常");
                        dialogDismiss();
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
                    // 继续执行 111 的处理
                case 111:
                    dialogDismiss();
                    canClick = true;
                    ToastUtil.showToast(ErrorCodeUtils.getErrorCode(msg.what));
                    break;
                // For this result the server's message is shown and a shorter 10-second countdown
                // starts. If the body cannot be parsed, canClick is reset so the user is not
                // locked out.
                case -1:
                    dialogDismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(jsonObject.getString("msg"));
                        time1 = new TimeCount(10000, 1000);
                        time1.start();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        canClick = true;
                    }
                    break;
            }

        }
    };
    /**
     * Holds the last address getAddress produced, starting from placeholder text. Because it is a
     * field, a later call that fails to resolve an address returns the earlier value.
     */
    private String sb = "暂无位置";

    private List<Address> addressList;
    private Geocoder geocoder;

    /**
     * Receives the login result that vhandler's request produces. A reply body that is not valid
     * JSON returns early and leaves the dialog as it is.
     */
    Handler handlerLogin = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    JSONObject jsonObject0 = null;
                    try {
                        jsonObject0 = new JSONObject(msg.obj.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    try {
                        // A body with code 1 must contain a data object with token, uuid and
                        // nick_name. If any of these is missing, getString throws and the catch
                        // below shows a network-error toast.
                        if (jsonObject0.getInt("code") == 1) {

                            LogUtils.i(TAG, "handleMessage: " + msg.obj.toString());
                            JSONObject jsonObject = null;
                            jsonObject0.getString("msg");
                            jsonObject = jsonObject0.getJSONObject("data");
                            UserInfo userInfo = new UserInfo();
                            userInfo.token = jsonObject.getString("token");
                            userInfo.uid = jsonObject.getString("uuid");
                            userInfo.nickname = jsonObject.getString("nick_name");
                            userInfo.account = phone;
                            // The fixed id of 1, together with the delete of every UserInfo row
                            // before saving, means the table holds only the user who just
                            // registered.
                            userInfo.id = 1;
                            DbManager db = DbUtils.getDB();
                            db.delete(UserInfo.class);
                            db.saveOrUpdate(userInfo);

                            // Two tracking events are recorded before the screen closes, one for
                            // sign-up and one for login. Each is passed its own code string.
                            DaDianUtils.setDaDianData(RegisterPhoneActivity.this, "HUIWAN_GAME_SIGN", "48", "");
                            DaDianUtils.setDaDianData(RegisterPhoneActivity.this, "HUIWAN_GAME_LOGIN", "2", "");
                            dialogDismiss();
                            finish();
                        } else {
                            dialogDismiss();
                            ToastUtil.showToast(ErrorCodeUtils.getErrorCode(msg.what));
                        }
                    } catch (Exception e) {
                        dialogDismiss();
                        Utils.TS("网络异常");
                    }
                    break;
                case 2:
                    dialogDismiss();
                    Utils.TS("网络异常");
                    break;
                case -1:
                    dialogDismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        Utils.TS(jsonObject.getString("msg"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
            }

        }
    };
    /**
     * Receives the registration result. On success it chains directly into a login request with
     * the saved phone and password and the device details.
     */
    Handler vhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    int code = 0;
                    String msg1 = "";
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        // optInt and optString fall back to 0 and "" when a key is missing. After
                        // a parse failure, code stays 0, so the else branch shows msg1, which may
                        // be empty.
                        code = jsonObject.optInt("code");
                        msg1 = jsonObject.optString("msg");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (code == 1) {
                        dialogDismiss();
                        ToastUtil.showToast("注册成功");
                        HashMap<String, String> map = new HashMap<>();
                        map.put("account", phone);
                        map.put("password", password);
                        map.put("system", DeviceManagerUtil.getRelease());
                        map.put("imei", DeviceManagerUtil.getIMEI(getApplicationContext()));
                        map.put("mac", DeviceManagerUtil.getMAC(getApplicationContext()));
                        map.put("idfa", DeviceManagerUtil.getIDFA(getApplicationContext()));
                        map.put("version", DeviceManagerUtil.getVersionName(getApplicationContext()));
                        map.put("power", DeviceManagerUtil.getResolution(RegisterPhoneActivity.this));//分辨率
                        map.put("simular", DeviceManagerUtil.isEmulator2(getApplicationContext()) + "");
                        map.put("phone_type",DeviceManagerUtil.getModel());
                        HttpCom.POST(handlerLogin, "https://app.example/app.php/v3.login/userLogin", map, false);
                        // The dialog was just dismissed above and is shown again here, so it stays
                        // up while the login request runs.
                        chuliDialog.show();
                    } else {
                        dialogDismiss();
                        ToastUtil.showToast(msg1);
                    }
                    break;
                case 2:
                    dialogDismiss();
                    ToastUtil.showToast("网络错误");
                    break;
                // This case shows a fixed rate-limit message and then also runs the 999 branch
                // below.
                case 111:
                    dialogDismiss();
                    ToastUtil.showToast("请求频繁，请稍后再试");
                    // 继续执行 999 的处理
                case 999:
                    dialogDismiss();
                    ToastUtil.showToast(ErrorCodeUtils.getErrorCode(msg.what));
                    break;
                case -1:
                    dialogDismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        Utils.TS(jsonObject.getString("msg"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }
    };

    /**
     * 计时器类
     */
    public class TimeCount extends CountDownTimer {
        /**
         * millisInFuture is the full countdown length and countDownInterval the spacing between
         * ticks. The code uses 60000/1000 or 10000/1000.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            canClick = false;
            tvCode.setClickable(false);
            // Whole seconds are shown, truncated. With 59999 ms left the label reads 59, and the
            // final tick before onFinish can read 0.
            tvCode.setText((millisUntilFinished / 1000) + "秒");
            tvCode.setBackgroundResource(R.drawable.btn_login_disable);
        }

        @Override
        public void onFinish() {
            // From this point the button works again, and getYanzheng will send a new request.
            canClick = true;
            tvCode.setText("重新获取");
            tvCode.setBackgroundResource(R.drawable.btn_login_highlight);
            // Replaces the shared onClickListener on tvCode with one that calls getYanzheng
            // directly. Both routes lead to the same method, so the behaviour does not change.
            tvCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getYanzheng();
                }
            });
        }

    }
    private static final String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * 获取当前位置的地址
     */
    public String getAddress() {
        // Both branches do the same thing and differ only in how permission is checked. On MIUI it
        // uses PermissionChecker with this process's pid and uid, elsewhere
        // ActivityCompat.checkSelfPermission.
        if (Utils.isMIUI()) {
            com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "MIUI");

            com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "MIUI 进入精细位置" + PermissionChecker.checkPermission(RegisterPhoneActivity.this, Manifest.permission.ACCESS_FINE_LOCATION, android.os.Process.myPid(), android.os.Process.myUid(), getPackageName()));
            com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "MIUI 粗略的访问位置" + PermissionChecker.checkPermission(RegisterPhoneActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION, android.os.Process.myPid(), android.os.Process.myUid(), getPackageName()));

            //判断权限是依据拒绝还是授权
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionChecker.checkPermission(RegisterPhoneActivity.this, Manifest.permission.ACCESS_FINE_LOCATION, android.os.Process.myPid(), android.os.Process.myUid(), getPackageName()) != PackageManager.PERMISSION_GRANTED && PermissionChecker.checkPermission(RegisterPhoneActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION, android.os.Process.myPid(), android.os.Process.myUid(), getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                // Reached only on API 23 and later, when both fine and coarse location are denied.
                // If either one is granted, the method carries on.
                com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "MIUI  没有权限");
                return sb;
            }
            com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "MIUI  有权限");
            //使用LocationManager管理位置
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            //取被动定位的最后已知位置
            String locationProvider = LocationManager.PASSIVE_PROVIDER;
            // Reads the passive provider's last known fix without asking for a new one. On a
            // device that has no cached fix this returns null, and sb is returned unchanged.
            Location location = locationManager.getLastKnownLocation(locationProvider);
            if (location != null) {
                try {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "地理位置：latitude" + latitude + "  longitude" + longitude);
                    geocoder = new Geocoder(getActivity());
                    addressList = new ArrayList<Address>();
                    // Asks for at most one address. A null or empty result leaves sb as it was.
                    addressList = geocoder.getFromLocation(latitude, longitude, 1);
                    if (addressList != null && addressList.size() > 0) {
                        Address address = addressList.get(0);
                        if (address.getMaxAddressLineIndex() >= 1) {
                            sb = address.getAddressLine(0) + " " + address.getAddressLine(1);
                        } else {
                            sb = address.getAddressLine(0);
                        }
                    }

                    com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "地理位置：当前位置" + sb.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return sb;
        } else {
            com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "其他系统");
            //判断权限是依据拒绝还是授权
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Same rule as the MIUI branch: the method returns early only when both location
                // permissions are denied on API 23 and later.
                com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "其他系统  没有权限");
                return sb;
            }
            com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "其他系统  有权限");
            //使用LocationManager管理位置
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            //取被动定位的最后已知位置
            String locationProvider = LocationManager.PASSIVE_PROVIDER;
            // Uses the same passive last-known lookup as the MIUI branch, so a null fix again
            // returns sb untouched.
            Location location = locationManager.getLastKnownLocation(locationProvider);
            if (location != null) {
                try {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "地理位置：latitude" + latitude + "  longitude" + longitude);
                    geocoder = new Geocoder(getActivity());
                    addressList = new ArrayList<Address>();
                    addressList = geocoder.getFromLocation(latitude, longitude, 1);
                    // Same address formatting as above: at most two address lines are kept, joined
                    // by a single space.
                    if (addressList != null && addressList.size() > 0) {
                        Address address = addressList.get(0);
                        if (address.getMaxAddressLineIndex() >= 1) {
                            sb = address.getAddressLine(0) + " " + address.getAddressLine(1);
                        } else {
                            sb = address.getAddressLine(0);
                        }
                    }

                    com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "地理位置：当前位置" + sb.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Returns the field, not a local value, so the caller gets the newly resolved address
            // or whatever sb held before.
            return sb;
        }

    }
}
