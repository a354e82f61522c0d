/*
 * Runs the app's splash screen and hands off to MainActivity. onCreate asks the server for a
 * launch image and uploads a crash log file if one exists on disk. The image reply arrives in
 * handler; a good reply shows the image and calls showPermission, and any other reply or a parse
 * error opens MainActivity at once. showPermission either shows a permission popup that leads to
 * checkPermission, or waits three seconds on a Timer and calls next(). next() clears a directory
 * on first start, records a loading event, then starts MainActivity and finishes this screen.
 */
package com.ixtalor.hw.activity.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.ixtalor.hw.R;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.config.ConfigUtils;
import com.ixtalor.hw.dialog.PermissionPopWindow;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.DaDianUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.crash.CrashLogUtil;
import com.ixtalor.hw.utils.file.FileUtils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class WelcomeActivity extends AppCompatActivity {
    private final String TAG = "WelcomeActivity";
    public String string;
    private ImageView splashImage;
    /**
     * Kept as a field so the popup's own click listener can dismiss it before the system
     * permission request starts.
     */
    private PermissionPopWindow menuWindow;
    /**
     * Set only on the paths that schedule next(); onDestroy cancels it so a pending next() is
     * dropped if the screen closes within the three-second wait.
     */
    private Timer timer;

    /**
     * Passed as a whole to PermissionsUtil in checkPermission; showPermission and checkPermission
     * each test these same five by hand, so a change here must be made in all three places.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION

    };


    private void showPermission() {
        // Runtime permission checks exist only from API 23; on older devices permissions come with
        // the install, so that branch goes straight to the timed hand-off.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED||
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED||
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED||
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED||
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {

                menuWindow = new PermissionPopWindow(this,  new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (menuWindow != null) {
                            menuWindow.dismiss();
                        }
                        checkPermission();
                    }
                });
                // With NO_GRAVITY the offsets count from the top-left of the window holding
                // root_layout, so the popup sits 0 px across and 40 px down.
                menuWindow.showAtLocation((View) findViewById(R.id.root_layout), Gravity.NO_GRAVITY, 0, 40);
            } else {
                timer = new Timer();
                // The delay is 1000 * 3 = 3000 ms, and next() then runs on the Timer's own
                // background thread, not on the main thread.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        next();
                    }
                }, 1000 * 3);
            }
        } else {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    next();
                }
            }, 1000 * 3);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this launch only brought an existing task to the front, the screen closes before
        // any layout, request or crash upload, so the splash is not shown over a running app.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.welcome);

        splashImage = findViewById(R.id.kj);

        Map<String, String> strings = new HashMap<>();
        //获取启动页面图片
        strings.put("image", "APP_HOME_IMAGE");
        // The reply goes to handler below; the whole rest of the start-up flow waits on it.
        HttpCom.POST(handler, "https://api.example/app.php/down/getImage", strings, false);

        String path;
        // The crash log sits at the same relative path under either external storage or the app
        // cache dir, depending on which one is available.
        if (FileUtils.isSDAvailable()) {
            com.ixtalor.hw.utils.zhengli.LogUtils.e(TAG, "有外部存储");
             path = Environment.getExternalStorageDirectory().getAbsolutePath() +
                    "/Crash/hwappcrash/crash_log.txt";
        } else {
            com.ixtalor.hw.utils.zhengli.LogUtils.e(TAG, "没有外部存储");
             path = getApplication().getCacheDir().getAbsolutePath() +
                    "/Crash/hwappcrash/crash_log.txt";
        }

        File file = new File(path);
        // The upload is started only when the file exists; when there is no file, nothing is sent.
        if (file.exists()) {
            com.ixtalor.hw.utils.zhengli.LogUtils.e(TAG, "file exists");
            CrashLogUtil.getInstance(getApplicationContext())
                    .uploadExceptionToServer(file.getPath(), file.getName());

        } else {
            com.ixtalor.hw.utils.zhengli.LogUtils.e(TAG, "file not exists");

        }
    }

    /**
     * 登涉及登入信息
     */
    private void loadData() {
        // Sends the saved user's token and uid to the sign-on endpoint; with no logged-in user no
        // request is made, and signOnHandler only logs the result.
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", userInfo.token);
            map.put("user_uuid", userInfo.uid);
            HttpCom.POST(signOnHandler, "https://api.example/app.php/v3.user/writeSignOnAndLastLogin", map, false);
        }
    }

    /**
     * A Handler made without a Looper binds to the thread that creates it, which is the main
     * thread because activity fields are set up there.
     */
    Handler signOnHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                LogUtils.loger(TAG + "", "每日登录任务结果：" + msg.obj.toString());
            } else {
                LogUtils.loger(TAG + "", "每日登录任务结果: 网络异常" + msg.obj.toString());
            }

        }
    };

    /**
     * 控制逻辑
     */
    private void next() {
        ConfigUtils configUtils = new ConfigUtils(WelcomeActivity.this);
        // The flag reads false until first written, so the first run empties dir_de1 and sets the
        // flag, and later runs skip the cleanup.
        boolean first = configUtils.getBoolean("first_start",false);
        if (!first){
            File dir_de1 = FileUtils.getDir_de1();
            if (dir_de1!=null && dir_de1.exists()){
                FileUtils.deleteAllFilesByDirectory(dir_de1);
            }

            configUtils.put("first_start",true);
        }
        // Records the loading event with value "1" before leaving the splash.
        DaDianUtils.setDaDianData(WelcomeActivity.this, "HUIWAN_GAME_LOADING", "1", "");
        Intent mainAct = new Intent(this, MainActivity.class);
        startActivity(mainAct);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }


    /**
     * what == 1 means the image request succeeded; every other code falls to default and goes
     * straight to MainActivity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        com.ixtalor.hw.utils.shadow.LogUtils.d("请求启动页面图片返回的数据：", msg.obj.toString());
                        // Expects a JSON object whose "data" string is the image URL; a missing
                        // key or bad JSON throws and lands in the catch below.
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        String data = jsonObject.getString("data");
                        // GIFs are kept animated, and CENTER_CROP fills the view and crops any
                        // overflow.
                        x.image().bind(splashImage, data, new ImageOptions.Builder()
                                .setIgnoreGif(false)
                                .setImageScaleType(ImageView.ScaleType.CENTER_CROP).build());

                        // Reached only after a good reply, so the permission popup and the
                        // three-second timer start only once the server has answered.
                        showPermission();
                    } catch (Exception e) {
                        com.ixtalor.hw.utils.shadow.LogUtils.d("启动页面请求图片异常，", "异常原因+" + e);
                        e.printStackTrace();
                        Intent intent2 = new Intent();
                        intent2.setClass(WelcomeActivity.this, MainActivity.class);
                        startActivity(intent2);
                        finish();
                    }
                    break;
                default:
                    com.ixtalor.hw.utils.shadow.LogUtils.d("启动页面", "handle错误+++++++" + msg.obj);
                    Intent intent1 = new Intent(WelcomeActivity.this, MainActivity.class);
                    startActivity(intent1);
                    finish();
                    break;
            }
        }
    };

    /**
     * 检查 权限
     */
    void checkPermission() {
        // When all five are already granted, the method does nothing, so no hand-off happens from
        // this path.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {

            //进行权限请求
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The callbacks get the permissions the user granted or denied in this request, and
            // they decide whether the app goes on or its process is killed.
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < permissions.length; i++) {
                        com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "授权权限组：" + permissions[i]);
                        list.add(permissions[i]);
                    }
                    // Phone state and both storage permissions must all be granted; location is
                    // optional. For example, a granted array holding only the two location
                    // permissions kills the process.
                    if (list.contains(Manifest.permission.READ_PHONE_STATE) &&
                            list.contains(Manifest.permission.READ_EXTERNAL_STORAGE)&&
                            list.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        next();
                    }else{
                        finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }

                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < permissions.length; i++) {
                        // Shows one toast for each denied permission, before deciding whether to
                        // go on.
                        com.ixtalor.hw.utils.zhengli.ToastUtil.showToast("拒绝权限组：" + permissions[i]);
                        list.add(permissions[i]);
                    }
                    // Denying any one of the three required permissions ends the process; if only
                    // ACCESS_COARSE_LOCATION and ACCESS_FINE_LOCATION are denied, none match and
                    // next() runs.
                    if (list.contains(Manifest.permission.READ_PHONE_STATE) ||
                            list.contains(Manifest.permission.READ_EXTERNAL_STORAGE)||
                            list.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                        finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }else{
                        next();
                    }
                }
            }, PERMISSIONS);
        }
    }


}
