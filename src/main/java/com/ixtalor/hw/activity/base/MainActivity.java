/*
 * Runs the app's three-tab main screen. A RadioGroup switches a MyViewPager between pages, and the
 * home button turns into a back-to-top control whenever showGoTop relabels it. On create it
 * registers for push and sets up a crash handler, then posts a version check once storage
 * permission is granted. The outcome of the update dialog decides when noUpdateShown runs the
 * announcement request, the storage check and the optional network receiver. Each network reply
 * arrives on a Handler, which parses msg.obj as JSON when msg.what is 1. The static mActivity
 * reference lets the static receiver helpers reach the live activity, and leaving the app pauses
 * or deletes queued downloads.
 */
package com.ixtalor.hw.activity.base;

import android.Manifest;
import android.app.LocalActivityManager;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ServiceUtils;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.HomeFrament;
import com.ixtalor.hw.adapter.base.MainPagerAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.base.BaseApplication;
import com.ixtalor.hw.bean.PlatformDownInfo;
import com.ixtalor.hw.bean.SettingInfo;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.config.ConfigUtils;
import com.ixtalor.hw.dialog.AnnouncementDialog;
import com.ixtalor.hw.dialog.VersionDialog;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.http.NetWorkBroadcast;
import com.ixtalor.hw.utils.AppUtils;
import com.ixtalor.hw.utils.DateUtils;
import com.ixtalor.hw.utils.DbUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.crash.CrashHandler;
import com.ixtalor.hw.utils.file.FileUtil;
import com.ixtalor.hw.utils.file.FileUtils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.MyViewPager;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import manager.DownloadManager;
import manager.TimeService;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.ex.DbException;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity {
    private static String TAG = MainActivity.class.getSimpleName();
    @BindView(R.id.viewpager)
    MyViewPager viewPager;
    @BindView(R.id.rg_bottom_main)
    RadioGroup radioGroup;
    @BindView(R.id.rb_youquan)
    RadioButton rbYouquan;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_mcenter)
    RadioButton rbMcenter;
    /**
     * Set false by every tab change and back to true by the next home click. A home click that
     * itself switches to the home tab fires the checked-change first, so its onClick only resets
     * the flag. Only a further click while home is already selected can scroll the page to the
     * top.
     */
    private boolean showTop = true;
    /**
     * Time of the last back press that showed the exit hint; a second press within 2000 ms of it
     * quits the app.
     */
    private long exitTime;
    /**
     * Static handle on the running instance, set in onCreate and again in noUpdateShown; the
     * static receiver helpers do nothing while it is null.
     */
    public static MainActivity mActivity;
    private DbManager db;
    private MainPagerAdapter viewPagerAdapter;
    private PushAgent mPushAgent;
    /**
     * Hosts embedded activities; onCreate, onResume and onPause forward their lifecycle calls to
     * it.
     */
    private LocalActivityManager groupActivity;
    private SoundPool mSoundPool;
    private NotificationManager notificationManager;
    private ConfigUtils mConfigUtils;
    protected SoundPool soundPool;
    /******************************判定读写权限********************************/
    private String[] storagePermission = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private FileUtil fileUtil = new FileUtil();
    /**
     * A single static receiver instance, so the static register and unregister helpers always
     * refer to the same object.
     */
    private static NetWorkBroadcast networkBroadcast = new NetWorkBroadcast();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, otherwise the
        // platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        // Binding has to follow setContentView so the annotated views exist; initView and
        // initListener below depend on them.
        ButterKnife.bind(this);
        mActivity = this;

        mConfigUtils = new ConfigUtils(this);

        umengPush(true);
        // Passing true means only one embedded activity is kept at a time; dispatchCreate hands it
        // the saved state.
        groupActivity = new LocalActivityManager(this, true);
        groupActivity.dispatchCreate(savedInstanceState);

        //程序崩溃逻辑处理
        CrashHandler.getInstance().init(this);

        // The order matters: initView checks rbHome before initListener attaches the
        // checked-change listener, so that first check neither calls setTabSelection nor clears
        // showTop.
        initView();    //初始化View
        initListener();  //初始化事件
        initData(); //初始化数据
    }

    private void initView() {
        viewPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs never recreates a fragment.
        viewPager.setOffscreenPageLimit(2);

        rbHome.setChecked(true);
    }

    private void initListener() {
        //RadioGroup——checkedId  rb_home or rb_youquan or rb_mcenter
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Clearing the flag here lets the home click that caused this change skip the
                // back-to-top action.
                showTop = false;
                setTabSelection(checkedId);
            }
        });

        rbHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reached after any checked-change listener call, because the button toggles its
                // checked state before its click listener runs.
                if (showTop) {
                    //回顶部
                    if ("回顶部".equals(rbHome.getText().toString())) {
                        showTop = true;
                        HomeFrament homeFrament = viewPagerAdapter.getHomeFragment();
                        if (homeFrament != null) {
                            homeFrament.goTop();
                        }
                    }
                } else {
                    showTop = true;
                }
            }
        });
    }

    private void initData() {
        // The version check comes first; the announcement and network watch wait on its outcome
        // through analyseVersionInfo.
        initVersionData();

        UserInfo loginUser = Utils.getLoginUser();
        // The daily sign-in report is sent only for a logged-in user; its reply is handled by
        // handlerd.
        if (loginUser != null) {
            Map<String, String> param = new HashMap<>();
            param.put("token", loginUser.token);
            param.put("user_uuid", loginUser.uid);
            HttpCom.POST(handlerd, "https://app.gamehub.example/app.php/v3.user/writeSignOnAndLastLogin", param, false);
        }
    }

    private void initVersionData() {
        // Promotion fields come from FileUtil, and version_id is the current version code as a
        // string, which the server compares against.
        final Map<String, String> params1 = new HashMap<>();
        params1.put("tg", fileUtil.getTg());
        params1.put("media_id", fileUtil.getTuiguang_promote_id());
        params1.put("uid", fileUtil.getTuiguang_user_id());

        params1.put("version_id", Utils.getVersionCode() + "");

        // From API 23 storage and phone-state access are runtime permissions, so the check waits
        // for the grant; older devices post it at once.
        if (Build.VERSION.SDK_INT >= 23) {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(String[] permissions) {
                    HttpCom.POST(bhandler, "https://app.gamehub.example/app.php/down/AppVersion", params1, false);
                }

                @Override
                public void permissionDenied(String[] permissions) {
                    Utils.TS("未获得读写授权");
                    // Refusing the permissions closes the main screen, and no version request is
                    // sent.
                    finish();
                }
            }, storagePermission);
        } else {
            HttpCom.POST(bhandler, "https://app.gamehub.example/app.php/down/AppVersion", params1, false);
        }
    }

    private void requestAnnouncement() {
        // The reply is parsed by handlerdAnnouncement, which decides whether showAnnouncement
        // runs.
        Map<String, String> param = new HashMap<>();
        param.put("a", "");
        HttpCom.POST(handlerdAnnouncement, "https://app.gamehub.example/app.php/v3.game/getAppIndexContent", param, false);
    }

    private void showAnnouncement(String title, String content) {
        // Limits the dialog to once per day. The stored value is the stampToYMD text of the day it
        // was last shown, and a match with today's text returns early.
        String announcement_show = mConfigUtils.getString("announcement_show", "");
        String dateTime = DateUtils.stampToYMD(System.currentTimeMillis());
        if (!TextUtils.isEmpty(announcement_show) && announcement_show.equals(dateTime)) {
            return;
        }
        AnnouncementDialog announcementDialog = new AnnouncementDialog(MainActivity.this, R.style.MillionDialogStyle);
        announcementDialog.setTitle(title);
        announcementDialog.setContext(content);
        announcementDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                announcementDialog.dismiss();
            }
        });
        announcementDialog.show();
        // The day is stored right after show, so later calls on the same day skip the dialog even
        // if this one is dismissed at once.
        mConfigUtils.put("announcement_show", dateTime);
    }

    /**
     * 设置选中的tab
     *
     * @param index
     */
    private void setTabSelection(int index) {
        // The index is the checked RadioButton's view id, not a position; the three ids map to
        // pages 0, 1 and 2 without animation.
        switch (index) {
            case R.id.rb_home:
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.rb_youquan:
                // Leaving the home tab always restores the plain home label and icon, so a
                // back-to-top label never stays on a tab that is not shown.
                rbHome.setText("首页");
                viewPager.setCurrentItem(1, false);
                Drawable top1 = getResources().getDrawable(R.drawable.tab_home_btn);
                // setCompoundDrawables draws a drawable within its own bounds, so they are set to
                // the minimum size first; without bounds nothing is drawn.
                top1.setBounds(0, 0, top1.getMinimumWidth(), top1.getMinimumHeight());
                rbHome.setCompoundDrawables(null, top1, null, null);
                break;
            case R.id.rb_mcenter:
                rbHome.setText("首页");
                viewPager.setCurrentItem(2, false);
                Drawable top2 = getResources().getDrawable(R.drawable.tab_home_btn);
                top2.setBounds(0, 0, top2.getMinimumWidth(), top2.getMinimumHeight());
                rbHome.setCompoundDrawables(null, top2, null, null);
                break;
        }
    }

    /**
     * Switches the home button to back-to-top mode; the click listener checks for exactly this
     * label text.
     */
    public void showGoTop() {
        if (rbHome != null) {
            rbHome.setText("回顶部");
        }
        Drawable top1 = getResources().getDrawable(R.drawable.tab_home_gotop_btn);
        top1.setBounds(0, 0, top1.getMinimumWidth(), top1.getMinimumHeight());
        rbHome.setCompoundDrawables(null, top1, null, null);
    }

    /**
     * Returns the home button to its normal label and icon, after which a repeat click no longer
     * scrolls the page.
     */
    public void showHome() {
        if (rbHome != null) {
            rbHome.setText("首页");
        }
        Drawable top1 = getResources().getDrawable(R.drawable.tab_home_btn);
        top1.setBounds(0, 0, top1.getMinimumWidth(), top1.getMinimumHeight());
        rbHome.setCompoundDrawables(null, top1, null, null);
    }

    /*
     * 版本更新 回调
     * */
    Handler bhandler = new Handler() {
        // Receives the AppVersion reply and hands the whole message to analyseVersionInfo.
        public void handleMessage(Message msg) {
            analyseVersionInfo(msg);
        }
    };

    /**
     * Registers the device for push. A successful registration stores the device token in
     * BaseApplication.DEVICE_TOKEN; a failure leaves it as it was.
     */
    private void umengPush(final boolean is_start_name) {
        //友盟推送初始化
        mPushAgent = PushAgent.getInstance(this);
        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                BaseApplication.DEVICE_TOKEN = deviceToken;
                LogUtils.e("deviceToken==========>", deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });
    }

    public static void registerNetworkReceiver() {
        // Listens for the platform connectivity-change broadcast with the shared static receiver.
        IntentFilter intentFilter_network = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");

        if (MainActivity.mActivity != null) {
            MainActivity.mActivity.registerReceiver(networkBroadcast, intentFilter_network);
        }
    }

    /**
     * Registration happens only when the stored setting asks for it, so unregistering can hit a
     * receiver that was never registered. The platform throws in that case, and the catch logs it
     * instead.
     */
    public static void unRegisterNetworkReceiver() {
        if (MainActivity.mActivity != null && networkBroadcast != null) {
            try {
                MainActivity.mActivity.unregisterReceiver(networkBroadcast);

            } catch (Exception e) {
                LogUtils.d(TAG, e.getMessage());
            }
        }
    }

    private void play() {
        ConfigUtils configUtils = new ConfigUtils(this);
        boolean isSound = configUtils.getBoolean("new_msg_voice", true);
        if (!isSound) {
            return;
        }
        if (mSoundPool == null) {
            if (Build.VERSION.SDK_INT >= 21) {
                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();
                this.mSoundPool = new SoundPool.Builder().setMaxStreams(16).setAudioAttributes(attributes).build();
            } else {
                this.mSoundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);
            }
            final int voiceId = mSoundPool.load(this, R.raw.new_msg_voice, 1);
            mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    if (status == 0) {
                        soundPool.play(voiceId, 1, 1, 1, 0, 1);
                    }
                }
            });
        } else {
            final int voiceId = mSoundPool.load(this, R.raw.new_msg_voice, 1);
            mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    if (status == 0) {
                        soundPool.play(voiceId, 1, 1, 1, 0, 1);
                    }
                }
            });
        }
    }

    /*****************************************************************/
    public int ver = 0;
    /**
     * Handles the announcement reply. Only msg.what 1 with code 1 is examined, and any other value
     * falls through silently.
     */
    Handler handlerdAnnouncement = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    LogUtils.e(TAG, "公告通知：" + msg.obj.toString());
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        int code = json.optInt("code");
                        switch (code) {
                            case 1: {
                                JSONObject data = json.optJSONObject("data");
                                String title = data.optString("title");
                                String content = data.optString("content");

                                // starttime and endtime are in seconds; they are multiplied by
                                // 1000 before being compared with currentTimeMillis.
                                long start_start_time = data.optLong("starttime");
                                long end_time = data.optLong("endtime");
                                String status = data.optString("status");
                                LogUtils.loger(TAG, "starttime:" + DateUtils.stampToYMD(start_start_time * 1000) + "  endtime:" + DateUtils.stampToYMD(end_time * 1000));
                                long l = System.currentTimeMillis();
                                // The dialog opens only inside the window and only when status is
                                // "0". For example, starttime 100 and endtime 200 give 100000 to
                                // 200000 ms, and a clock of 150000 passes the check.
                                if (start_start_time * 1000 <= l && end_time * 1000 >= l && "0".equals(status)) {
                                    //展示Dialog
                                    showAnnouncement(title, content);
                                    return;
                                }
                                break;
                            }
                        }

                    } catch (Exception e) {
                        LogUtils.e("公告通知：", e.getMessage());
                    }
                    break;
            }
        }
    };
    /*
     * 每日登录任务
     * */
    Handler handlerd = new Handler() {
        // Handles the daily sign-in reply. msg.what 1 is parsed as JSON, and any other value is
        // logged as a network failure.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LogUtils.loger("每日登录任务结果：", msg.obj.toString());
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        JSONObject data = json.optJSONObject("data");
                        // A missing data object counts as zero coins, so no toast is shown.
                        int returnNum = data != null ? data.optInt("returnNum") : 0;
                        if (returnNum > 0) {
                            ToastUtil.showToast("每日登录任务完成会玩币 +" + returnNum);
                        }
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
     * Only msg.what 1 is handled. Any exception, including a missing data, LastForceVersion or
     * newestVersion object, is printed, and then neither a dialog nor noUpdateShown runs.
     */
    private void analyseVersionInfo(Message msg) {
        switch (msg.what) {
            case 1:
                try {
                    LogUtils.loger(TAG, "版本信息：" + msg.obj.toString());
                    JSONObject first_json = new JSONObject(msg.obj.toString());
                    JSONObject data_json = first_json.optJSONObject("data");

                    JSONObject LastForceVersion_json = data_json.optJSONObject("LastForceVersion");
                    String version_code_f = LastForceVersion_json.optString("version_code");
                    String down_url_f = LastForceVersion_json.optString("down_url");
                    String update_content_f = LastForceVersion_json.optString("update_content");
                    // The forced-version fields are checked against the installed version; a
                    // result of 1 means this update is required.
                    int forceUpdate = Utils.verison_update(version_code_f, down_url_f);  //是否需要强制更新，如果有则赋值为1

                    JSONObject newestVersion_json = data_json.optJSONObject("newestVersion");
                    String version_code_n = newestVersion_json.optString("version_code");
                    String down_url_n = newestVersion_json.optString("down_url");
                    String update_content_n = newestVersion_json.optString("update_content");
                    int common = Utils.verison_update(version_code_n, down_url_n);//是否需要普通更新，如果有则赋值为1

                    // A forced update takes priority: if both checks return 1, ver becomes 1 and
                    // only the forced dialog opens.
                    if (forceUpdate == 1) {
                        ver = 1;
                    } else if (common == 1) {
                        ver = 2;
                    }

                    LogUtils.e("ver的值", ver + "");
                    if (ver == 1) {
                        LogUtils.e("弹强制更新窗", "");
                        VersionDialog versionDialog = new VersionDialog(MainActivity.this, R.style.loading_dialog, down_url_f, update_content_f);
                        // The forced dialog hides its cancel button, ignores back presses and
                        // outside touches, and swallows the search key. It therefore cannot be
                        // dismissed, and noUpdateShown never runs on this path.
                        View viewById1 = versionDialog.inflate.findViewById(R.id.cancel);
                        viewById1.setVisibility(View.GONE);
                        versionDialog.setCancelable(false);
                        versionDialog.setCanceledOnTouchOutside(false);
                        versionDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_SEARCH)
                                    return true;
                                else
                                    return false;
                            }
                        });
                        versionDialog.show();

                    } else if (ver == 2) {
                        LogUtils.e("弹非强制更新窗", "");
                        VersionDialog v = new VersionDialog(MainActivity.this, R.style.loading_dialog, down_url_n, update_content_n);
                        // Cancelling the optional update continues startup through noUpdateShown,
                        // the same as when no update is available.
                        v.setCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                noUpdateShown();
                            }
                        });
                        v.show();
                    } else {
                        // With no update pending, the deferred startup work runs at once.
                        noUpdateShown();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /** No update dialog is up any more: the notice, the storage check and the network watch follow. */
    private void noUpdateShown() {
        // Runs only after any update dialog is out of the way, so the announcement cannot stack on
        // top of it.
        requestAnnouncement();
        FileUtils.verifyStoragePermissions(MainActivity.this);
        mActivity = this;

        db = DbUtils.getDB();
        try {
            //网络监测
            SettingInfo settingInfo = db.findById(SettingInfo.class, 1);
            if (settingInfo != null) {
                if (settingInfo.wlti == 1) {
                    registerNetworkReceiver();
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the resume to the embedded activities held by groupActivity.
        groupActivity.dispatchResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing tells the manager whether the embedded activities should finish along with
        // this one.
        groupActivity.dispatchPause(isFinishing());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters first; the helper's catch covers the case where the receiver was never
        // registered.
        unRegisterNetworkReceiver();
        // Active downloads are paused, so their state is kept for a later session.
        List<PlatformDownInfo> downloading = DownloadManager.getDownloadingAppList();
        if (downloading != null) {
            for (int i = 0; i < downloading.size(); i++) {
                DownloadManager.getInstance().pause(downloading.get(i));
            }
        }

        // A queued download with neither APK file on disk is deleted, and one with a file present
        // is only paused. The same rule runs on the exit path in onKeyDown.
        List<PlatformDownInfo> down = DownloadManager.getDownloadingAppListWait();
        if (down != null) {
            for (int i = 0; i < down.size(); i++) {
                File apkFile = DownloadManager.getInstance().getApkFile(String.valueOf(down.get(i).platform_game_id));
                File apkFile11 = DownloadManager.getInstance().getApkFile1(String.valueOf(down.get(i).platform_game_id));
                if (!apkFile.exists() && !apkFile11.exists()) {
                    DownloadManager.getInstance().delete(down.get(i));
                } else {
                    DownloadManager.getInstance().pause(down.get(i));
                }
            }
        }
        if (soundPool != null) {
            soundPool.release();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share API, which needs it to complete share and login
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While AppUtils.isNewbieTask is 1, every key, including back, is consumed and nothing
        // else happens.
        if (AppUtils.isNewbieTask == 1) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The first back press shows a hint and records the time. For example, a press at 1000
            // ms sets exitTime, a press at 2500 ms exits, and a press at 3500 ms would only show
            // the hint again.
            if (System.currentTimeMillis() - exitTime > (2 * 1000)) {
                Utils.TS("再按一次退出程序！");
                exitTime = System.currentTimeMillis();
            } else {
                // Same download cleanup as onDestroy, done here because System.exit below ends the
                // process without running onDestroy.
                List<PlatformDownInfo> downloading = DownloadManager.getDownloadingAppList();
                if (downloading != null) {
                    for (int i = 0; i < downloading.size(); i++) {
                        DownloadManager.getInstance().pause(downloading.get(i));
                    }
                }
                List<PlatformDownInfo> down = DownloadManager.getDownloadingAppListWait();
                if (down != null) {
                    for (int i = 0; i < down.size(); i++) {
                        File apkFile = DownloadManager.getInstance().getApkFile(String.valueOf(down.get(i).platform_game_id));
                        File apkFile11 = DownloadManager.getInstance().getApkFile1(String.valueOf(down.get(i).platform_game_id));
                        if (!apkFile.exists() && !apkFile11.exists()) {
                            DownloadManager.getInstance().delete(down.get(i));
                        } else {
                            DownloadManager.getInstance().pause(down.get(i));
                        }
                    }
                }
                // Stops the download and timer services only if they are running, so none outlive
                // the process exit.
                if (ServiceUtils.isServiceRunning(this, HttpCom.DownServer)) {
                    ServiceUtils.stopService(this, DownloadManager.class);
                }
                if (ServiceUtils.isServiceRunning(this, HttpCom.TimeServer)) {
                    ServiceUtils.stopService(this, TimeService.class);
                }
                // Finishes every collected activity before this one, then System.exit ends the
                // process.
                ActivityCollector.finishAll();
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
