/*
 * Login screen that takes an account and password, checks them locally, and posts them along with
 * device details and a street address to the login endpoint. Saved credentials from ConfigUtils
 * prefill the fields in initView. A TextWatcher keeps the login button and the clear icons in step
 * with the two inputs. The reply arrives on handler, which on success replaces the stored UserInfo
 * row, saves the credentials, closes the screen and fires a second request whose answer goes to
 * handlerd for the daily-login reward toast. getAddress resolves the address from the passive
 * last-known location through Geocoder and keeps it in the field sb.
 */
package com.ixtalor.hw.activity.my;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtalor.hw.R;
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
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.WaveHelper;
import com.ixtalor.hw.view.WaveView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {
    private WaveView wave;
    private WaveHelper mWaveHelper;
    private ImageView tou;
    private RelativeLayout toubu;
    /**
     * Set once the header height has been copied to the wave view, so the pre-draw listener
     * resizes the wave only on the first pass.
     */
    private boolean hasMeasured = false;
    private RelativeLayout back;
    private TextView setting;
    private EditText edHao, edPass;
    private ConfigUtils mConfigUtils;
    private TextView teLogin;
    private ImageView haoDelete;
    private ImageView passDelete;
    private TextView register;
    private TextView forgetPassword;
    private View xuanzhong_line1;
    private View xuanzhong_line2;
    /**
     * Account text captured when the login button is tapped; the success handler reads it back as
     * UserInfo.account, so it must be set before the request goes out.
     */
    private String hao = "";
    /**
     * Credentials restored from the ConfigUtils keys login_account and login_password; the success
     * handler writes those same keys.
     */
    private String loginAccount, loginPassword;
    /**
     * Progress dialog shown right after a login request is posted and closed through dialogDismiss
     * on the response paths.
     */
    private ChuliDialog chuliDialog;
    private static final String TAG = "LoginActivity";
    private static final String[] permissions =
            new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    private List<Address> addressList;
    private Geocoder geocoder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // ConfigUtils must exist before initView, which reads the saved credentials from it;
        // initListener comes last because its listeners use the views that initView looks up.
        mConfigUtils = new ConfigUtils(this);
        initView();
        initListener();
    }

    /**
     * Looks up the views, wires the shared click listener, builds the wave helper and dialog,
     * styles the register text and restores saved credentials; it needs setContentView to have run
     * first.
     */
    private void initView() {
        tou = (ImageView) findViewById(R.id.tou);
        Utils.initActionBarPosition(this, tou);
        toubu = (RelativeLayout) findViewById(R.id.toubu);
        setting = (TextView) findViewById(R.id.setting);
        edHao = (EditText) findViewById(R.id.ed_hao);
        edPass = (EditText) findViewById(R.id.ed_pass);
        wave = (WaveView) findViewById(R.id.wave);
        back = (RelativeLayout) findViewById(R.id.back);

        teLogin = (TextView) findViewById(R.id.te_login);
        // Starts disabled; only the TextWatcher or the saved-credentials branch below enables it.
        teLogin.setEnabled(false);

        haoDelete = (ImageView) findViewById(R.id.hao_delete);
        passDelete = (ImageView) findViewById(R.id.pass_delete);
        register = (TextView) findViewById(R.id.register);
        forgetPassword = (TextView) findViewById(R.id.forget_password);

        xuanzhong_line1 = findViewById(R.id.xuanzhong_line1);
        xuanzhong_line2 = findViewById(R.id.xuanzhong_line2);

        back.setOnClickListener(onClickListener);
        haoDelete.setOnClickListener(onClickListener);
        passDelete.setOnClickListener(onClickListener);
        teLogin.setOnClickListener(onClickListener);
        register.setOnClickListener(onClickListener);
        forgetPassword.setOnClickListener(onClickListener);

        mWaveHelper = new WaveHelper(wave);
        chuliDialog = new ChuliDialog(this, R.style.MillionDialogStyle);

        // The span from 7 to 9 covers indices 7 and 8, the last two of the nine characters, so
        // only the two register characters are tinted blue.
        SpannableString spannableString = new SpannableString("还没有账号，去注册");
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.zi_blue)), 7, 9,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        register.setText(spannableString);

        loginAccount = mConfigUtils.getString("login_account", "");
        loginPassword = mConfigUtils.getString("login_password", "");

        // The TextWatcher is attached only later, in initListener, so this prefill does not
        // trigger it; the button state and the clear icons are therefore set here by hand. Nothing
        // is prefilled unless both saved values are non-empty.
        if (!TextUtils.isEmpty(loginAccount) && !TextUtils.isEmpty(loginPassword)) {
            edHao.setText(loginAccount);
            edPass.setText(loginPassword);

            teLogin.setEnabled(true);
            teLogin.setTextColor(Color.parseColor("#FF262626"));
            teLogin.setBackgroundResource(R.drawable.btn_login_highlight);

            haoDelete.setVisibility(View.VISIBLE);
            passDelete.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {
        edHao.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    xuanzhong_line1.setVisibility(View.GONE);
                } else {
                    xuanzhong_line1.setVisibility(View.GONE);
                }
            }
        });
        edPass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    xuanzhong_line2.setVisibility(View.GONE);
                } else {
                    xuanzhong_line2.setVisibility(View.GONE);
                }
            }
        });
        // Copies the header's measured height onto the wave view before drawing, so the wave
        // covers the header area. Returning true lets the draw go ahead. The listener stays
        // registered but does nothing once hasMeasured is set.
        toubu.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                if (!hasMeasured) {
                    // 获取头部高度
                    int height = toubu.getMeasuredHeight();
                    // 获取当前控件的布局对象
                    ViewGroup.LayoutParams params = wave.getLayoutParams();
                    LogUtils.d("toubu的高", "" + height);
                    params.height = height;
                    // 设置布局对象
                    wave.setLayoutParams(params);
                    wave.setBorder(0, 0);
                    hasMeasured = true;
                }
                return true;
            }
        });
        // One watcher instance is attached to both fields, so an edit in either one re-evaluates
        // the button and both clear icons.
        textChang = new TextChang();
        edHao.addTextChangedListener(textChang);
        edPass.addTextChangedListener(textChang);
    }

    /**
     * The guard lets response paths call this whether or not the dialog is still showing.
     */
    private void dialogDismiss() {
        if (chuliDialog.isShowing()) {
            chuliDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If a login user is already stored, the screen finishes; the wave start below is still
        // scheduled in that case.
        if (Utils.getLoginUser() != null) {
            finish();
        }
        // Starts the wave animation 1000 ms after resume; onDestroy cancels it.
        wave.postDelayed(new Runnable() {
            @Override
            public void run() {
                mWaveHelper.start();
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the wave animation that onResume scheduled.
        if (mWaveHelper != null) {
            mWaveHelper.cancel();
        }
    }

    /**
     * A single listener shared by all clickable views, dispatched on the view id.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    // Result code 999 is set both here and in onBackPressed, so the caller sees
                    // the same outcome from the back view and from the system back key.
                    setResult(999);
                    finish();
                    break;
                case R.id.register:
                    startActivity(new Intent(LoginActivity.this, RegisterPhoneActivity.class));
                    break;
                case R.id.forget_password:
                    startActivity(new Intent(LoginActivity.this, ForgetPassActivity.class));
                    break;
                case R.id.hao_delete:
                    haoDelete.setVisibility(View.GONE);
                    // Clearing the text fires the TextWatcher, which also disables the login
                    // button.
                    edHao.setText("");
                    break;
                case R.id.pass_delete:
                    passDelete.setVisibility(View.GONE);
                    edPass.setText("");
                    break;
                case R.id.te_login:
                    Login();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        setResult(999);
        super.onBackPressed();
    }

    /**
     * Local checks run in order and stop at the first failure: empty account, account shorter than
     * 6 characters after trimming, empty password, then Utils.isPassword. The request is posted
     * only when that last check returns true. Example: the account " ab12 " trims to 4 characters
     * and is rejected as badly formatted; a passing account is sent untrimmed.
     */
    private void Login() {
        // The address lookup runs before validation, so it happens on every tap even when a later
        // check fails; its result is sent as the location field.
        String address = getAddress();
        hao = edHao.getText().toString();
        String pass = edPass.getText().toString();

        if (TextUtils.isEmpty(hao)) {
            ToastUtil.showToast("请输入账号");
        } else if (hao.trim().length() < 6) {
            ToastUtil.showToast("账号格式不正确");
        } else if (TextUtils.isEmpty(pass)) {
            ToastUtil.showToast("请输入密码");
        } else if (Utils.isPassword(pass)) {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("account", hao);
            hashMap.put("password", pass);
            hashMap.put("system", DeviceManagerUtil.getRelease());
            hashMap.put("imei", DeviceManagerUtil.getIMEI(getApplicationContext()));
            hashMap.put("mac", DeviceManagerUtil.getMAC(getApplicationContext()));
            hashMap.put("idfa", DeviceManagerUtil.getIDFA(getApplicationContext()));
            hashMap.put("version", DeviceManagerUtil.getVersionName(getApplicationContext()));
            hashMap.put("power", DeviceManagerUtil.getResolution(this));
            hashMap.put("simular", DeviceManagerUtil.isEmulator2(getApplicationContext()) + "");
            hashMap.put("phone_type", DeviceManagerUtil.getModel());
            hashMap.put("location", address);
            // The reply is delivered to handler; the dialog shown right after posting is closed
            // there.
            HttpCom.POST(handler, "https://api.example/app.php/v3.login/userLogin", hashMap, false);
            chuliDialog.show();
        } else {
            ToastUtil.showToast("密码格式不正确");
        }
    }

    /**
     * Returns a one- or two-line address for the last known passive location. It returns the
     * current value of sb unchanged when both location permissions are denied, when no location is
     * cached, when the geocoder finds nothing or when it throws IOException. Because sb is a
     * field, a failed lookup returns the address from an earlier successful call rather than the
     * default text.
     */
    public String getAddress() {
        // The MIUI and other-system branches take the same steps; they differ in how permission is
        // checked and in what they log.
        if (Utils.isMIUI()) {
            com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "MIUI");
            com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "MIUI 进入精细位置" + PermissionChecker.checkPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    android.os.Process.myPid(), android.os.Process.myUid(), this.getPackageName()));
            com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "MIUI 粗略的访问位置" + PermissionChecker.checkPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.os.Process.myPid(), android.os.Process.myUid(), this.getPackageName()));

            // On API 23 and up, the lookup is abandoned only when both fine and coarse location
            // are denied; either one granted is enough to continue.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (PermissionChecker.checkPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        android.os.Process.myPid(), android.os.Process.myUid(), this.getPackageName()) != PackageManager.PERMISSION_GRANTED
                        && PermissionChecker.checkPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        android.os.Process.myPid(), android.os.Process.myUid(), this.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                    com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "MIUI  没有权限");
                    return sb;
                }
            }
            com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "MIUI  有权限");
            LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            // The passive provider only reports a location the system already holds and does not
            // request a fresh fix, so this can be null.
            Location loc = lm.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            if (loc != null) {
                try {

                    double x = loc.getLatitude(); // 纬度
                    double y = loc.getLongitude(); // 经度
                    com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "地理位置：latitude" + x + "  longitude" + y);
                    // 根据经纬度查询地址
                    geocoder = new Geocoder(getActivity());
                    addressList = new ArrayList<>();
                    // At most one result is requested, and only the first is used.
                    addressList = geocoder.getFromLocation(x, y, 1);
                    if (addressList != null && addressList.size() > 0) {
                        Address address = addressList.get(0);
                        if (address.getMaxAddressLineIndex() >= 1) {
                            sb = address.getAddressLine(0) + " "
                                    + address.getAddressLine(1);
                        } else {
                            sb = address.getAddressLine(0);
                        }
                    }
                    com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "地理位置：当前位置" + sb.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "其他系统");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Same rule as the MIUI branch: continue if either location permission is granted.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED) {
                    com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "其他系统  没有权限");
                    return sb;
                }
            }
            com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "其他系统  有权限");
            LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            Location loc = lm.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            if (loc != null) {
                try {

                    double x = loc.getLatitude(); // 纬度
                    double y = loc.getLongitude(); // 经度
                    com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "地理位置：latitude" + x + "  longitude" + y);
                    // 根据经纬度查询地址
                    geocoder = new Geocoder(getActivity());
                    addressList = new ArrayList<>();
                    addressList = geocoder.getFromLocation(x, y, 1);
                    if (addressList != null && addressList.size() > 0) {
                        Address address = addressList.get(0);
                        if (address.getMaxAddressLineIndex() >= 1) {
                            sb = address.getAddressLine(0) + " "
                                    + address.getAddressLine(1);
                        } else {
                            sb = address.getAddressLine(0);
                        }
                    }
                    com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "地理位置：当前位置" + sb.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return sb;
    }

    /**
     * Holds the last resolved address; it starts as placeholder text and is overwritten only by a
     * successful geocode, so it carries over between calls.
     */
    private String sb = "暂无位置";
    /**
     * Receives the login reply from HttpCom. A what of 1 carries a JSON body, 2 is treated as a
     * network failure and -1 carries a JSON body whose msg text is shown. Other values are
     * ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            JSONObject jo;
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.i(TAG, "登陆返回数据");
                        // If the body cannot be parsed, handling ends here and none of the steps
                        // below run.
                        jo = new JSONObject(msg.obj.toString());

                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    try {
                        // A code of 1 means success; any other code closes the dialog and shows a
                        // toast from ErrorCodeUtils.
                        if (jo.getInt("code") == 1) {
                            UserInfo userInfo = new UserInfo();
                            jo.getString("msg");

                            JSONObject jsonObject1 = jo.getJSONObject("data");

                            userInfo.token = jsonObject1.getString("token");
                            userInfo.uid = jsonObject1.getString("uuid");
                            userInfo.nickname = jsonObject1.getString("nick_name");
                            // The account comes from the hao field set in Login, not from the
                            // server reply.
                            userInfo.account = hao;

                            // The fixed id 1, together with deleting every UserInfo row first,
                            // leaves a single stored user in the database.
                            userInfo.id = 1;
                            DbManager dbManager = DbUtils.getDB();
                            dbManager.delete(UserInfo.class);
                            dbManager.saveOrUpdate(userInfo);
                            dialogDismiss();
                            // finish does not stop this method, so the event, the credential save
                            // and the follow-up request below still run.
                            finish();
                            DaDianUtils.setDaDianData(LoginActivity.this, "HUIWAN_GAME_LOGIN", "2", "");
                            // These saved values are what initView prefills the next time this
                            // screen opens.
                            mConfigUtils.put("login_account", edHao.getText().toString());
                            mConfigUtils.put("login_password", edPass.getText().toString());
                            HashMap<String, String> hashMap = new HashMap<String, String>();
                            hashMap.put("token", userInfo.token);
                            hashMap.put("user_uuid", userInfo.uid);
                            // Follow-up request sent with the new token and uuid; its reply goes
                            // to handlerd, not to this handler.
                            HttpCom.POST(handlerd, "https://api.example/app.php/v3.user/writeSignOnAndLastLogin", hashMap, false);

                        } else {
                            dialogDismiss();
                            ToastUtil.showToast(ErrorCodeUtils.getErrorCode(msg.what));
                        }
                        break;
                    } catch (Exception e) {
                        // 解析失败时按网络异常处理
                    }
                // Reached directly for what 2, and also by fall-through from case 1 when anything
                // in its try block throws before the break, such as a missing JSON field or a
                // database error.
                case 2:
                    dialogDismiss();
                    Utils.TS("网络异常");
                    break;
                case -1:
                    dialogDismiss();
                    try {
                        // The server's msg text is shown as it is; a malformed body is only
                        // logged.
                        jo = new JSONObject(msg.obj.toString());
                        Utils.TS(jo.getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Handles the sign-on reply; only what 1 is parsed. A reward toast appears only for a positive
     * returnNum, so returnNum 5 shows +5. A missing data object returns early, and a missing
     * returnNum gives 0 through optInt, so nothing is shown.
     */
    Handler handlerd = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    com.ixtalor.hw.utils.zhengli.LogUtils.loger("每日登录任务结果：", msg.obj.toString());
                    try {
                        JSONObject ob = new JSONObject(msg.obj.toString());
                        JSONObject data = ob.optJSONObject("data");
                        if (data == null) {
                            break;
                        }
                        int returnNum = data.optInt("returnNum");
                        if (returnNum > 0)
                            ToastUtil.showToast("每日登录任务完成会玩币 +" + returnNum);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    LogUtils.i(TAG, "每日登录任务结果: 网络异常");
                    break;
            }

        }
    };

    /**
     * Keeps the login button and the two clear icons in step with the field contents. It reads
     * both fields directly rather than the changed text s, so one instance serves both fields.
     */
    class TextChang implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean Sign1 = edHao.getText().toString().length() > 0;
            boolean Sign2 = edPass.getText().toString().length() > 0;
            // The button is enabled only when both fields hold at least one character. Whitespace
            // counts here, so the trimmed-length check in Login still applies.
            if (Sign1 & Sign2) {
                teLogin.setEnabled(true);
                teLogin.setTextColor(Color.parseColor("#FF262626"));
                teLogin.setBackgroundResource(R.drawable.btn_login_highlight);
            } else {
                teLogin.setEnabled(false);
                teLogin.setTextColor(Color.WHITE);
                teLogin.setBackgroundResource(R.drawable.btn_login_disable);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each clear icon follows its own field's emptiness, independently of the other field.
            String hao = edHao.getText().toString();
            String pass = edPass.getText().toString();
            if ("".equals(hao)) {
                haoDelete.setVisibility(View.GONE);
            } else {
                haoDelete.setVisibility(View.VISIBLE);
            }
            if ("".equals(pass)) {
                passDelete.setVisibility(View.GONE);
            } else {
                passDelete.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Created in initListener; the same instance watches both fields.
     */
    TextChang textChang;
}
