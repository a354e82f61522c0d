/*
 * Settings screen that shows and clears the app cache, mirrors locally stored switch states, keeps
 * two notification switches in step with the server, and offers an in-app update. On create it
 * posts a version query whose reply, handled by bhandler, sets updateStatus and normalDownUrl. The
 * version row's click handler reads those two fields to decide whether to download the APK or
 * install one already saved. sellBusiness and autoDownBusiness are shared by the two notification
 * switches: each tap posts both values together, and every server reply for them overwrites both
 * fields and re-checks both switches. Any downloaded APK is installed only if its package name and
 * signing certificates match the running app.
 */
package com.ixtalor.hw.activity.my;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.SettingInfo;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.config.ConfigUtils;
import com.ixtalor.hw.dialog.MillionDialog;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.CleanMessageUtil;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.SwitchButton;
import com.ixtalor.hw.view.WaveHelper;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.Executor;

import manager.CheckedChangeLis;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Views are injected by ButterKnife in onCreate, so no bound field may be touched before
 * ButterKnife.bind runs.
 */
public class SetActivity extends BaseActivity {
    private final String TAG = "SetActivity";

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.newinstallation)
    ImageView news;// 最新安装
    @BindView(R.id.anzhuang)
    SwitchButton anzhuang;// 安装提示弹窗
    @BindView(R.id.delete)
    SwitchButton delete;// 收到删除通知
    @BindView(R.id.qingli)
    RelativeLayout qingli; // 清理缓存
    @BindView(R.id.wangluo)
    SwitchButton wangluo; // 非WiFi下不下载开关
    @BindView(R.id.bht)
    TextView banben;// 显示版本是否为最新

    @BindView(R.id.today_sell_succeed)// 商品售出成功通知
            SwitchButton commoditySell;
    @BindView(R.id.today_off_the_shelves)// 商品自动下架通知
            SwitchButton commodityOffShelf;
    @BindView(R.id.new_msg_voice)// 客服消息声音
            SwitchButton new_msg_voice;

    /**
     * Only 0 or 1 is written here by the click listeners; server replies in handler and handlerSet
     * replace it with the optInt value of sell_business.
     */
    private int sellBusiness; // 1：开启，0：关闭
    private int autoDownBusiness; // 1：开启，0：关闭

    @BindView(R.id.back)
    RelativeLayout back;

    @BindView(R.id.title)
    TextView title;

    /**
     * Receives the reply to the version query posted in onCreate; only what == 1 is acted on.
     */
    Handler bhandler;
    private boolean hasMeasured = false;

    //服务器获取的apk下载地址
    private String normalDownUrl = "";
    //服务端版本与本地版本的比较结果
    private int updateStatus;

    public int ver = 0;
    @BindView(R.id.zhazha)
    TextView zhazha;// 显示缓存大小
    @BindView(R.id.about_us)
    RelativeLayout aboutUs;// 关于我们
    @BindView(R.id.versionhao)
    TextView banbenhao;// 版本号
    @BindView(R.id.version)
    RelativeLayout version;
    private ConfigUtils configUtils;
    /**
     * True while no download is in progress: onWaiting clears it, onError and onSuccess set it
     * again, and the version row ignores taps while it is false.
     */
    private boolean zhong = true;

    // 下载任务执行器
    private static final Executor exec = new PriorityExecutor(1, true);

    private WaveHelper mWaveHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this,tou);
        configUtils = new ConfigUtils(this);
        bhandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        try {
                            JSONObject jsonObject = new JSONObject(msg.obj.toString());
                            // optJSONObject returns null for a missing key, so a reply without
                            // data or newestVersion throws a NullPointerException here that the
                            // catch below swallows, leaving the version texts unchanged.
                            String verionCode = jsonObject.optJSONObject("data").optJSONObject("newestVersion").optString("version_code");// 后台的版本号
                            String verionName = jsonObject.optJSONObject("data").optJSONObject("newestVersion").optString("version_name");// 后台的版本名称，用来展示
                            normalDownUrl = jsonObject.optJSONObject("data").optJSONObject("newestVersion").optString("down_url");// 更新地址
                            // The switch below reads the result as: 1 a newer version exists, 2
                            // already latest, 3 bad server version format, 4 server version lower
                            // than the local one; any other value leaves banben untouched.
                            updateStatus = Utils.verison_update(verionCode, normalDownUrl);
                            banbenhao.setText(verionName);
                            LogUtils.d("normalStatus的值", updateStatus + "");
                            switch (updateStatus) {
                                case 1:

                                    // An APK saved by an earlier download turns the label into
                                    // "安装" (install), which the version click checks by exact
                                    // text; otherwise the new-version icon replaces the label.
                                    if (Utils.getApkFile("setupdate").exists()) {
                                        banben.setText("安装");
                                    } else {
                                        news.setVisibility(View.VISIBLE);
                                        banben.setVisibility(View.GONE);
                                    }
                                    break;
                                case 2:

                                    banben.setText("已经是最新版本");
                                    break;
                                case 3:

                                    banben.setText("后台版本号格式填写有误");
                                    break;
                                case 4:

                                    banben.setText("服务端版本小于本地版本");
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                }
            }
        };

        // Fires before the views below are filled in; the reply is delivered later to bhandler on
        // the main thread.
        HttpCom.POST(bhandler, "https://api.appserver.example/app.php/down/AppVersion", new HashMap<String, String>(), false);

        title.setText("系统设置");
        back.setVisibility(View.VISIBLE);

        initView();
        initListener();
        initData();

    }

    private void initView() {
    }

    /**
     * 初始化监听事件
     */
    private void initListener() {
        // The three locally stored switches share one listener object.
        CheckedChangeLis checkedChangeLis = new CheckedChangeLis(this);
        wangluo.setOnCheckedChangeListener(checkedChangeLis);
        delete.setOnCheckedChangeListener(checkedChangeLis);
        anzhuang.setOnCheckedChangeListener(checkedChangeLis);
        new_msg_voice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "客服消息按钮状态：" + isChecked);
                // Persisted locally and read back in initData with a default of true, so a fresh
                // install starts with the sound on.
                configUtils.put("new_msg_voice", isChecked);
            }
        });
        // Records the switch's state as 0 or 1 and posts it; setSwitch always sends
        // autoDownBusiness too, using its last known value.
        commoditySell.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                boolean b = commoditySell.isChecked();
                com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "卖出成功短信通知按钮状态：" + b);
                if (b) {
                    sellBusiness = 1;
                } else {
                    sellBusiness = 0;
                }
                setSwitch();
            }
        });
        commodityOffShelf.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                boolean b = commodityOffShelf.isChecked();
                com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "卖出成功短信通知按钮状态：" + b);
                if (b) {
                    autoDownBusiness = 1;
                } else {
                    autoDownBusiness = 0;
                }
                setSwitch();
            }
        });
    }

    /**
     * 初始化数据：缓存大小、本地设置状态，并请求用户个人信息
     */
    private void initData() {
        qingli();
        // A missing key counts as true.
        if (configUtils.getBoolean("new_msg_voice", true)) {
            new_msg_voice.setChecked(true);
        } else {
            new_msg_voice.setChecked(false);
        }
        SettingInfo settingBean = Utils.getSettingBean();
        if (null != settingBean) {
            // Only the local settings drive these three switches; the server is never asked for
            // them.
            Display(settingBean);
        } else {
            ToastUtil.showToast("settingBean为空");
        }
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            Map<String, String> map = new HashMap<>();
            map.put("user_uuid", loginUser.uid);
            map.put("token", loginUser.token);
            // The reply goes to handler, which sets both notification switches from the server's
            // stored values; with no logged-in user they keep their layout defaults.
            HttpCom.POST(handler, "https://api.appserver.example/app.php/v3.user/getUserInfo", map, false);
        }
    }

    /**
     * 保存设置状态
     */
    private void setSwitch() {
        UserInfo loginUser = Utils.getLoginUser();
        if (null != loginUser) {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_uuid", loginUser.uid);
            map.put("token", loginUser.token);
            map.put("sell_business", "" + sellBusiness);
            map.put("auto_down_business", "" + autoDownBusiness);
            // Both flags go in every request, so the server sees the full pair even when only one
            // switch changed.
            HttpCom.POST(handlerSet, "https://api.appserver.example/app.php/v3.user/configurationAdd", map, false);
        }
    }

    /**
     * 计算清理
     */

    public void qingli() {
        try {
            // x.app() is the application context xUtils was set up with; a failure only leaves the
            // previous size text shown.
            String totalCacheSize = CleanMessageUtil.getTotalCacheSize(x.app());
            zhazha.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("获取缓存异常", e.toString());
        }

    }

    /**
     * 显示设置状态
     */
    private void Display(SettingInfo settingBean) {
        // Only the value 1 turns a switch on; 0 or any other value leaves it off.
        if (settingBean.tan == 1) {
            anzhuang.setChecked(true);
        } else {
            anzhuang.setChecked(false);
        }
        if (settingBean.delete == 1) {
            delete.setChecked(true);
        } else {
            delete.setChecked(false);
        }
        if (settingBean.wlti == 1) {
            wangluo.setChecked(true);
        } else {
            wangluo.setChecked(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @OnClick({R.id.about_us, R.id.back, R.id.qingli, R.id.version})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qingli:// 清理
                Clear();
                break;
            case R.id.about_us:
                Intent intent = new Intent(this, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.back:// 返回
                finish();
                break;
            case R.id.version://版本更新
                // The row does nothing unless the last version reply said a newer version exists
                // and no download is running.
                if (updateStatus == 1) {
                    if (normalDownUrl != null && zhong) {
                        // The label reads "安装" either when bhandler found a saved APK or after
                        // onSuccess finished a download.
                        if ("安装".equals(banben.getText().toString())) {
                            File apkFile = Utils.getApkFile("setupdate");
                            if (isSignedLikeThisApp(apkFile)) {
                                Utils.installApp(Utils.getContext(), apkFile);
                            } else {
                                // A file that fails the signature check is removed and the
                                // new-version icon shown again in place of the label.
                                apkFile.delete();
                                ToastUtil.showToast("更新失败");
                                news.setVisibility(View.VISIBLE);
                                banben.setVisibility(View.GONE);
                            }
                            return;
                        } else {
                            if (normalDownUrl != null && !"".equals(normalDownUrl))
                                StartDown(normalDownUrl);
                            else
                                ToastUtil.showToast("下载链接为空");
                        }
                    }
                }
                break;

        }
    }

    /**
     * 清理缓存
     */
    private void Clear() {
        String text = zhazha.getText().toString();
        // The check is on the exact displayed string; any other text, such as a nonzero size,
        // opens the confirmation dialog.
        if ("0KB".equals(text)) {
            ToastUtil.showToast("暂无缓存垃圾");
            return;
        }
        final MillionDialog millionDialog = new MillionDialog(this, R.style.MillionDialogStyle);
        millionDialog.setContext("您确认清除所有缓存吗？");
        millionDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                millionDialog.dismiss();
                // Clears first, then recalculates so the label reflects what is left.
                CleanMessageUtil.clearAllCache(x.app());
                qingli();
            }
        });
        millionDialog.show();
    }

    /**
     * 开始下载
     */
    protected void StartDown(String downUrl) {
        // 1.创建请求参数
        RequestParams requestParams = new RequestParams(downUrl);
        // 2.设置断点续传
        requestParams.setAutoResume(true);
        // setAutoResume(true) lets xUtils continue a partial file, and auto-rename off keeps the
        // file at the fixed path that the install and signature checks look it up by.
        requestParams.setAutoRename(false);
        requestParams.setCancelFast(true);
        requestParams.setExecutor(exec);
        // The same path that bhandler and the version click look up through
        // getApkFile("setupdate").
        requestParams.setSaveFilePath(Utils.getApkFile("setupdate").getAbsolutePath()); // 保存文件路径

        // 3.开始下载
        x.http().get(requestParams, new Callback.ProgressCallback<File>() {

            @Override
            public void onError(Throwable throwable, boolean b) {
                ToastUtil.showToast("更新失败");
                news.setVisibility(View.VISIBLE);
                banben.setVisibility(View.GONE);
                LogUtils.d("更新失败原因", throwable.toString());
                zhong = true;
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(File file) { // 下载成功后才会调用
                // The file is looked up again by its fixed path and must pass the signature check
                // before installApp runs.
                File apkFile = Utils.getApkFile("setupdate");
                if (!isSignedLikeThisApp(apkFile)) {
                    apkFile.delete();
                    ToastUtil.showToast("更新失败");
                    news.setVisibility(View.VISIBLE);
                    banben.setVisibility(View.GONE);
                    zhong = true;
                    return;
                }
                Utils.installApp(Utils.getContext(), apkFile);
                // Setting "安装" lets a later tap on the version row install the saved file without
                // downloading it again.
                banben.setText("安装");
                zhong = true;

            }

            @Override
            public void onLoading(long total, long current, boolean b) { // 下载进度会一直回调此方法
                // Percent rounded to the nearest whole number: 333 of 1000 gives 33.3 + 0.5 =
                // 33.8, shown as 33; 335 of 1000 gives 34.0, shown as 34.
                int a = (int) (current * 100.0f / total + 0.5f);
                banben.setText(a + "%");
            }

            @Override
            public void onStarted() { // 刚调用请求会调用此方法
                banben.setText("0%");
            }

            @Override
            public void onWaiting() { // 等待连接和下载时候会调用此方法
                // Clearing the flag here makes the version row ignore taps until the download ends
                // in onError or onSuccess.
                zhong = false;
                news.setVisibility(View.GONE);
                banben.setVisibility(View.VISIBLE);
                banben.setText("等待");
            }
        });

    }

    /**
     * Returns true only when the file exists, parses as a package with at least one signature, has
     * this app's package name, and carries exactly the same set of signatures as the installed
     * app; any exception gives false.
     */
    private boolean isSignedLikeThisApp(File apkFile) {
        try {
            if (apkFile == null || !apkFile.exists()) {
                return false;
            }
            PackageManager pm = getPackageManager();
            // getPackageArchiveInfo returns null for a file that is not a readable package, which
            // the check below treats as a mismatch.
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Comparing as sets ignores the order of the signatures; Signature.equals compares the
            // certificate bytes.
            return own.signatures != null
                    && new HashSet<>(Arrays.asList(own.signatures)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Handles the reply to setSwitch; what 2 is logged as a network failure, and every outcome
     * other than code 1 shows a retry toast.
     */
    Handler handlerSet = new Handler() {// 设置开关Handler
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "设置开关状态结果:" + msg.obj.toString());
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        JSONObject data = object.getJSONObject("data");
                        int code = object.getInt("code");
                        // On success both switches are reset from the values the server returns,
                        // so the UI shows what the server stored; on failure the switches keep the
                        // state the user tapped.
                        if (code == 1) {
                            //获取上次切换结果
                            sellBusiness = data.optInt("sell_business");
                            if (sellBusiness == 1) {
                                commoditySell.setChecked(true);
                            } else {
                                commoditySell.setChecked(false);
                            }
                            autoDownBusiness = data.optInt("auto_down_business");
                            if (autoDownBusiness == 1) {
                                commodityOffShelf.setChecked(true);
                            } else {
                                commodityOffShelf.setChecked(false);
                            }
                        } else {
                            ToastUtil.showToast("操作失败，稍后重试！");
                        }
                    } catch (Exception e) {
                        ToastUtil.showToast("操作失败，稍后重试！");
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("操作失败，稍后重试！");
                    com.ixtalor.hw.utils.zhengli.LogUtils.e(TAG, "设置开关状态结果：网络失败");
                    break;
                default:
                    ToastUtil.showToast("操作失败，稍后重试！");
                    com.ixtalor.hw.utils.zhengli.LogUtils.e(TAG, "设置开关状态结果：" + msg.what + "   " + msg.toString());
            }
        }
    };
    /**
     * Handles the getUserInfo reply from initData in the same way as handlerSet, loading the
     * server's stored notification flags as the starting state.
     */
    Handler handler = new Handler() {// 获取用户的个人信息 查询默认值
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "获取用户个人信息:" + msg.obj.toString());
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        // getJSONObject throws when data is missing, so such a reply ends in the
                        // catch below with a retry toast.
                        JSONObject data = object.getJSONObject("data");
                        int code = object.getInt("code");
                        if (code == 1) {
                            //获取上次切换结果
                            sellBusiness = data.optInt("sell_business");
                            if (sellBusiness == 1) {
                                commoditySell.setChecked(true);
                            } else {
                                commoditySell.setChecked(false);
                            }
                            autoDownBusiness = data.optInt("auto_down_business");
                            if (autoDownBusiness == 1) {
                                commodityOffShelf.setChecked(true);
                            } else {
                                commodityOffShelf.setChecked(false);
                            }
                        } else {
                            ToastUtil.showToast("操作失败，稍后重试！");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast("操作失败，稍后重试！");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("操作失败，稍后重试！");
                    com.ixtalor.hw.utils.zhengli.LogUtils.e("获取用户个人信息", "网络失败");
                    break;
                default:
                    ToastUtil.showToast("操作失败，稍后重试！");
                    com.ixtalor.hw.utils.zhengli.LogUtils.e("获取用户个人信息default", msg.what + "   " + msg.toString());
            }
        }
    };
}
