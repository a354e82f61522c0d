/*
 * Drives the splash screen: it loads a remote splash image, walks a chain of permission requests,
 * clears the app cache on first start and finally broadcasts a splash-finished event. initView
 * starts the image request, and its success, failure and error callbacks all lead to
 * checkPermission. The one exception is a JSON parse error, which jumps straight to the finish.
 * The permission chain runs storage, phone state and location in turn, continuing whether each is
 * granted or not, and ends in clearCacheOnFirstStart. Every path ends in scheduleSplashFinish,
 * which posts the event on the main thread after a delay.
 */
package com.ixtalor.hw.activity.main;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import app.activity.AppUtils;
import app.base.BaseFragment;
import app.http.ApiRequests;
import app.http.ResultListener;
import app.permission.PermissionHelper;
import app.permission.PermissionManager;
import permission.PermissionResultCallback;
import app.util.CacheFileUtil;
import app.util.Logger;
import app.util.PreferenceHelper;

import com.ixtalor.hw.R;

import event.notice.NoticeCenter;

import databinding.FragmentWelcomeBinding;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public class WelcomeFragment extends BaseFragment<FragmentWelcomeBinding> implements NoticeCenter.Observer, ResultListener {
    private final String tag = "WelcomeFragment";
    /**
     * Created in initData and read by PermissionCallback.onApproved, so it is null until initData
     * has run.
     */
    PreferenceHelper prefs;
    private boolean splashFinished = false;
    /**
     * Bound to the main looper so the delayed splash notification runs on the UI thread whichever
     * thread scheduled it.
     */
    Handler handler = new Handler(Looper.getMainLooper());



    /**
     * Last permission step: location is requested and either result moves on to the cache check.
     */
    private void requestPermission() {
        Boolean isRootAct = true;
        PermissionHelper.requestLocation(w(), isRootAct,new PermissionResultCallback(){
            @Override
            public void onAllowed() {
                clearCacheOnFirstStart();
            }

            @Override
            public void onDenied() {
                clearCacheOnFirstStart();
            }
        });
    }

    /**
     * Entered from RetryCallback after the storage request; both results go on to the location
     * request.
     */
    final void requestPermissionRetry() {
        Boolean isRootAct = true;
        PermissionHelper.requestPhoneState(w(), isRootAct,new PermissionResultCallback(){
            @Override
            public void onAllowed() {
                requestPermission();
            }

            @Override
            public void onDenied() {
                requestPermission();
            }
        });
    }



    /**
     * 通知闪屏结束
     */
    private void notifySplashFinished() {
        Logger.debug(tag,"发送闪屏结束");
        NoticeCenter.getInstance().post(NoticeCenter.Event.onSplashFinsh,"闪屏结束");
    }

    /**
     * 如果第一次启动就清除一下缓存
     */
    private void clearCacheOnFirstStart() {
        // Any exception during the check or delete is only logged; the finally block schedules the
        // splash finish on every path, so startup does not stall here.
        try {
            // Without storage permission nothing is deleted and the flag stays unset, so the
            // clearing is tried again on a later start.
            if(PermissionHelper.hasStoragePermission()){
                PreferenceHelper p = new PreferenceHelper(AppUtils.getContext());
                 boolean firstOpen = p.getBoolean("first_start", false);
                if(!firstOpen){
                    File directory = CacheFileUtil.getAppDir();
                    if(directory!=null&& directory.exists()){
                        CacheFileUtil.deleteDirectory(directory);
                    }
                    p.setBoolean("first_start",true);
                }
            }
        }catch (Exception e){
            Logger.debug(tag, "清除出错,msg:"+e.getMessage());
        }finally {
            scheduleSplashFinish();
        }
    }



    /**
     * 延迟3秒通知闪屏结束
     */
    final void scheduleSplashFinish() {
        Logger.debug(tag,"noticeMainSplashFinsh");
        // Each call posts its own notification; with 3000 ms the event fires three seconds after
        // the call.
        handler.postDelayed(this::notifySplashFinished, 3000);
    }

    @Override
    public void F0() {
        super.F0();
        NoticeCenter.getInstance().register(this);
    }

    @Override
    public void V0() {
        super.V0();
        NoticeCenter.getInstance().unregister(this);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_welcome;
    }

    @Override
    protected void initView() {
        ApiRequests.fetchSplashImage("APP_HOME_IMAGE", this);
    }

    @Override
    protected void initData() {
        prefs = new PreferenceHelper(AppUtils.getContext());
        ApiRequests.reportPoint("HUIWAN_GAME_LOADING", "1", null, null);
    }

    @Override
    public void onEvent(NoticeCenter.Event event, Object... args) {
        if(event== NoticeCenter.Event.onProgressChanged){
            Logger.debug(tag,"收到onProgressChanged");
        }else if(event== NoticeCenter.Event.onProgress){
            // args[0] must be an Integer; for example 42 is shown as the text "42".
            int progress = (int)args[0];
            Logger.debug(tag,"网页加载进度,"+progress);
            binding.tvProgress.setText(String.valueOf(progress));
        }

    }






    private void checkPermission(){
        PermissionManager.getInstance().requestPermission(w(),new PermissionCallback(this));
    }


    @Override
    public void handleSuccess(java.lang.String tag, String response) {
        Logger.debug("请求启动页面图片返回的数据：",response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            String splashImg = jsonObject.getString("data");
            org.xutils.image.ImageOptions imageOptions =  new org.xutils.image.ImageOptions.Builder()
                    .setIgnoreGif(false)
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .build();
            x.image().bind(binding.ivSplash,splashImg,imageOptions);
            //检测权限
            checkPermission();
        } catch (JSONException e) {
            Logger.debug("启动页面请求图片异常，","异常原因+"+e);
            e.printStackTrace();
            // A malformed response skips the permission chain entirely and only schedules the
            // finish.
            scheduleSplashFinish();
        }
    }

    @Override
    public void handleFailure(java.lang.String tag, String msg) {
        Logger.debug("WelcomeFragment", "tag:" + tag + ",请求失败,msg:" + msg);
        checkPermission();
    }

    @Override
    public void handleError(java.lang.String tag, String msg) {
        Logger.error("WelcomeFragment", "tag:" + tag + ",请求出错,msg:" + msg);
        checkPermission();
    }
}
