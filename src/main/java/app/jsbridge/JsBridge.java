/*
 * Exposes native functions to page script through @JavascriptInterface methods, and pushes
 * notifications from native code to the page by evaluating script in the bound WebView. One shared
 * instance comes from getInstance. It must be given an Activity and a WebView through
 * bindActivityAndWebView before any method that uses them runs. Native-to-page calls treat an
 * empty evaluation result as not received and re-post themselves on a main-looper Handler, each
 * with its own retry counter. The same Handler switches the window's secure flag, and
 * refreshInstallStates reconciles stored download records with installed packages and announces
 * changes through the event dispatcher.
 */
package app.jsbridge;

import app.util.DeviceUtil;
import app.util.JsonUtil;
import app.util.Logger;
import app.util.NetworkUtil;
import app.util.ObjectUtil;
import app.util.PreferenceHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import app.activity.AppUtils;
import channel.DouyinChannelHelper;
import config.ChannelConfig;
import event.EventDispatcher;
import event.EventType;
import app.http.ApiConfig;
import app.http.ApiRequests;
import app.install.ApkUtils;
import app.install.CacheUtils;
import app.settings.AppConfig;
import keyboard.KeyboardHeightHelper;
import model.DownloadInfo;
import pay.PayManager;
import app.share.ShapeBean;
import wechat.WeChatUtil;

import com.tencent.smtt.sdk.WebView;
import com.ixtalor.hw.download.DownManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName JsBridge
 * @Description JS桥接,app调用h5和h5调用app方法
 *
 */
public class JsBridge {
    /**
     * Set by page script through check_can_back and reset to true by notifyCommonQueryBack when
     * the page leaves a back request unhandled. Being static, it is shared by every bridge
     * instance.
     */
    public static boolean canGoBack = true;
    /**
     * Set only in bindActivityAndWebView. The device info, share, payment, install and
     * screen-capture paths use it without a null check.
     */
    public Activity activity;
    /**
     * Set together with activity. Only notifyCommon, notifyReturnApp and notifyReturnAppTwo check
     * it for null before use.
     */
    private WebView webView;
    private static JsBridge instance;
    private final String scope = "common";
    /**
     * Bound to the main looper, so window flag changes and delayed retries run on the UI thread
     * whichever thread asked for them.
     */
    private Handler handler;

    /**
     * Incremented on each empty result before the < 10 check. Starting from 0, misses one through
     * nine schedule a retry and the tenth does not. This class never sets them back to 0.
     */
    public int returnAppRetries = 0;
    public int returnAppTwoRetries = 0;
    /**
     * Checked before incrementing and reset to 0 either on success or when the cap is reached.
     * Starting from 0, values 0 to 9 each allow one retry, so a round gets up to ten retries
     * before the count starts over.
     */
    private int notifyCommonRetries = 0;
    private int notifyNoticeRetries = 0;
    /**
     * Retry count per callH5 function name. An entry is removed on success or after its tenth
     * retry, so a later call with the same name starts again from zero.
     */
    private final Map<String, Integer> callH5Retries = new HashMap<>();


    private PreferenceHelper preferenceStore;

    /**
     * Creates the main-looper handler and the preference store. The store is built from AppUtils'
     * context, so it does not depend on a bound Activity.
     */
    public JsBridge() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message 1 comes from no_screen_capture and message 2 from can_screen_capture;
                // other codes do nothing. activity must already be bound when the message is
                // handled.
                switch (msg.what) {
                    case 1:
                        // 禁止截屏
                        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                        break;
                    case 2:
                        // 允许截屏
                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                        break;
                }
            }
        };
        preferenceStore = new PreferenceHelper(AppUtils.getContext());
    }


    /**
     * Creates the shared instance lazily under a class-level lock, so concurrent first calls
     * cannot produce two bridges with separate bindings and counters.
     */
    public static JsBridge getInstance() {
        synchronized (JsBridge.class) {
            if (ObjectUtil.isEmptyObject(instance)) {
                instance = new JsBridge();
            }
            return instance;
        }
    }


    // 获取软键盘高度
    @JavascriptInterface
    public int getKeyboardHeight() {
        // Returns the static value last stored by KeyboardHeightHelper; no measurement happens
        // here.
        Logger.debug("JSHook", "软键盘高度：" + KeyboardHeightHelper.keyboardHeight);
        return KeyboardHeightHelper.keyboardHeight;
    }


    /**
     * @Description 获取设备信息
     * @return String
     */
    @JavascriptInterface
    public String getDeviceInfo() {
        // Collects device and app values into a flat map and serializes it to JSON for the page.
        // StatusHeight is always the string 0, the Android ID goes under idfa, the screen
        // resolution under power, and simular is 1 when DeviceUtil.canDial() is true and 0
        // otherwise.
        Map<String, Object> map = new HashMap<>();
        //模拟器
        int simular = DeviceUtil.canDial() ? 1 : 0;
        //分辨率
        String screenResolution = DeviceUtil.getScreenResolution(activity);
        //设备唯一标识
        String deviceId = DeviceUtil.getAndroidId();
        int versionCode = DeviceUtil.getVersionCode();
        String version = DeviceUtil.getVersionName(activity);
        String imei = DeviceUtil.getDeviceId(activity.getApplicationContext());
        String mac = DeviceUtil.getMacAddress();
        String address = DeviceUtil.getLocationAddress(activity);
        String system = DeviceUtil.getSystemVersion();
        String model = DeviceUtil.getModel();

        map.put("version", version);
        map.put("StatusHeight", "0");
        map.put("idfa", deviceId);
        map.put("simular", simular);
        map.put("power", screenResolution);
        map.put("version_code", versionCode);
        map.put("imei", imei);
        map.put("mac", mac);
        map.put("address", address);
        map.put("system", system);
        map.put("phone_type", model);
        // Taken from the same source that getDouyinChannel returns.
        String dy_channel = DouyinChannelHelper.getInstance().getChannel(activity);
        map.put("dychannel", dy_channel);
        Logger.debug("JSHook", "h5获取设备信息:  " + map.toString());
        return JsonUtil.toJson(map);
    }

    /**
     * @Description 处理 chageActionBarState 请求
     * @param isOpen
     * @return String
     */
    public String queryStatus(boolean isOpen) {
        // Returns "success" for any input. JsRequestHandler calls it for the chageActionBarState
        // request and passes the string back to the page.
        try {
            return "success";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * @Description 判断是否安装微信
     * @return boolean
     */
    @JavascriptInterface
    public boolean CheckWXAppisInstall() {
        // Delegates the check to WeChatUtil with the bound activity and logs the outcome before
        // returning it.
        boolean wx = WeChatUtil.isWeChatInstalled(activity);
        Logger.debug("JSHook",
                "h5检测是否安装微信：" + (wx ? "已安装" : "未安装"));
        return wx;
    }


    /**
     * @Description 通知h5返回
     */
    public void notifyCommonQueryBack() {
        Logger.debug("JSHook", "发送给h5需要返回");
        // When ObjectUtil.isEmptyObject reports the result empty, the page is treated as not
        // having handled the back request. Native code then restores canGoBack and performs the
        // WebView back navigation itself.
        webView.evaluateJavascript("javascript:CommonQueryBack()", val -> {
            if (ObjectUtil.isEmptyObject(val)) {
                // h5 未处理时由 WebView 返回
                canGoBack = true;
                webView.goBack();
            }
        });
    }

    /**
     * @Description 分享
     */
    @JavascriptInterface
    public void toShape(String gameName) {
        Logger.debug("JSHook", "分享请求数据：" + gameName);
        // Reads each share field by key from the same JSON string, reports a share event with the
        // game id, uid and token, then opens the share screen through an implicit intent action
        // with the bean as the SHAPE_BEAN extra.
        ShapeBean shapeBean = new ShapeBean();
        shapeBean.setUid(JsonUtil.parseJsonString(gameName, "uid"));
        shapeBean.setToken(JsonUtil.parseJsonString(gameName, "token"));
        shapeBean.setGameName(JsonUtil.parseJsonString(gameName, "game_name"));
        shapeBean.setGameId(JsonUtil.parseJsonString(gameName, "game_id"));
        shapeBean.setFeatures(JsonUtil.parseJsonString(gameName, "features"));
        shapeBean.setIconUrl(JsonUtil.parseJsonString(gameName, "icon_url"));
        ApiConfig.getInstance().getUserId();
        shapeBean.getUid();
        shapeBean.getGameId();
        shapeBean.setShapeUrl(JsonUtil.parseJsonString(gameName, "shape_url"));
        // Set to true here and to false in toShap_invite.
        shapeBean.setEnabled(true);
        ApiRequests.reportPointWithGame("HUIWAN_GAME_DETAIL_SHARE", "45", shapeBean.getGameId(),
                shapeBean.getUid(), shapeBean.getToken());
        Intent intent = new Intent();
        intent.setAction("android.intent.action.ShareActivity");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.putExtra("SHAPE_BEAN", shapeBean);
        activity.startActivity(intent);
    }


    /**
     * @Description 分享邀请链接
     * @param gameName
     * @return void
     */
    @JavascriptInterface
    public void toShap_invite(String gameName) {
        Logger.debug("JSHook", "邀请分享数据：" + gameName);
        // When AppConfig.parse returns null, the call ends without opening the share screen or
        // reporting anything.
        AppConfig config = AppConfig.parse(gameName);
        if (config == null) {
            return;
        }
        ShapeBean shapeBean = new ShapeBean();
        shapeBean.setUid(config.uid);
        shapeBean.setToken(config.token);
        shapeBean.setGameName(config.appName);
        shapeBean.setGameId(config.appName);
        shapeBean.setFeatures(config.appMsg);
        shapeBean.setIconUrl(config.iconUrl);
        shapeBean.setShapeUrl(config.shapeUrl);
        shapeBean.setEnabled(false);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.ShareActivity");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.putExtra("SHAPE_BEAN", shapeBean);
        activity.startActivity(intent);
    }

    /**
     * @Description 启动支付宝
     * @param gameName
     */
    @JavascriptInterface
    public void pay_zfb(String gameName) {
        // The raw string from the page goes to PayManager unchanged along with the bound activity.
        // No parsing happens in the bridge.
        PayManager.getInstance().payByAlipay(activity, gameName);
    }


    /**
     * @param gameName
     * @Description 微信支付
     */
    @JavascriptInterface
    public void pay_wx(String gameName) {
        // Same hand-off as pay_zfb, with the payment string passed unchanged.
        PayManager.getInstance().payByWeChat(activity, gameName);
    }


    /**
     * @Description 获取渠道信息
     * @return String
     */

    @JavascriptInterface
    public String getChannelInfo() {
        // For each of tg, uid and media_id, a stored promotion value wins unless it equals "0",
        // which is also the default when nothing is stored. In that case the ChannelConfig value
        // is used. Example: no stored tui_guang_tg gives "0" and therefore ChannelConfig.getTg(),
        // while a stored "abc" is returned as "abc".
        Map<String, Object> map = new HashMap<>();
        map.put("tg", preferenceStore.getString("tui_guang_tg", "0").
                equals("0") ?
                ChannelConfig.getInstance().getTg() : preferenceStore.getString("tui_guang_tg", "0"));
        map.put("uid", preferenceStore.getString("tui_guang_user_id", "0").
                equals("0") ?
                ChannelConfig.getInstance().getUid() : preferenceStore.getString("tui_guang_user_id", "0"));
        map.put("media_id", preferenceStore.getString("tui_guang_promote_id", "0").
                equals("0") ?
                ChannelConfig.getInstance().getPromoteId() : preferenceStore.getString("tui_guang_promote_id", "0"));
        String json = JsonUtil.toJson(map);
        Logger.debug("JSHook", "getChannelInfo:" + json);
        return json;
    }

    /**
     * @Description 通知h5通用执行事件发送给h5
     */
    public void notifyCommon() {
        // Sends {"type":"1"} to the page function common. An empty result schedules another
        // attempt 500 ms later through retryNotifyCommon. After ten retries the counter resets and
        // sending stops.
        if (webView != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("type", "1");
            String content = "javascript:common(" + JsonUtil.toJson(map) + ")";
            Logger.debug("JSHook", "调用h5通知方法:  \n" + content);
            webView.evaluateJavascript(content, val -> {
                if (ObjectUtil.isEmptyObject(val)) {
                    Logger.debug("JSHook", "前端未接收到通知，重新发送");
                    if (notifyCommonRetries < 10) {
                        notifyCommonRetries++;
                        handler.postDelayed(() -> retryNotifyCommon(), 500);
                    } else {
                        notifyCommonRetries = 0;
                    }
                } else {
                    notifyCommonRetries = 0;
                    Logger.debug("JSHook", "前端已接收到通知");
                }
            });
        }
    }

    /**
     * The delayed retry re-enters notifyCommon, so every attempt repeats its null check and
     * counter logic.
     */
    private void retryNotifyCommon() {
        notifyCommon();
    }


    /**
     * @Description 通知 h5 设备及渠道信息
     * @param canBack
     */
    public void notifyNotice(boolean canBack) {
        // Sends the same device fields as getDeviceInfo, without dychannel, plus tg, uid and
        // media_id resolved as in getChannelInfo, to the page function android_notice. Retries are
        // 3000 ms apart, up to ten per round. canBack is only passed on to the retry and never
        // added to the map.
        Map<String, Object> map = new HashMap<>();
        //模拟器
        int simular = DeviceUtil.canDial() ? 1 : 0;
        //分辨率
        String screenResolution = DeviceUtil.getScreenResolution(activity);
        //设备唯一标识
        String deviceId = DeviceUtil.getAndroidId();
        int versionCode = DeviceUtil.getVersionCode();
        String version = DeviceUtil.getVersionName(activity);
        String imei = DeviceUtil.getDeviceId(activity.getApplicationContext());
        String mac = DeviceUtil.getMacAddress();
        String address = DeviceUtil.getLocationAddress(activity);
        String system = DeviceUtil.getSystemVersion();
        String model = DeviceUtil.getModel();

        map.put("version", version);
        map.put("StatusHeight", "0");
        map.put("idfa", deviceId);
        map.put("simular", simular);
        map.put("power", screenResolution);
        map.put("version_code", versionCode);
        map.put("imei", imei);
        map.put("mac", mac);
        map.put("address", address);
        map.put("system", system);
        map.put("phone_type", model);
        map.put("tg", preferenceStore.getString("tui_guang_tg", "0").equals("0") ?
                ChannelConfig.getInstance().getTg() : preferenceStore.getString("tui_guang_tg", "0"));
        map.put("uid", preferenceStore.getString("tui_guang_user_id", "0").equals("0") ?
                ChannelConfig.getInstance().getUid() : preferenceStore.getString("tui_guang_user_id", "0"));
        map.put("media_id", preferenceStore.getString("tui_guang_promote_id", "0").equals("0") ?
                ChannelConfig.getInstance().getPromoteId() : preferenceStore.getString("tui_guang_promote_id", "0"));
        // The JSON is spliced directly into the script text as the call's argument, so the page
        // receives it as an object literal, not a string.
        String content = "javascript:android_notice(" + JsonUtil.toJson(map) + ")";
        Logger.debug("JSHook", "调用h5通知方法:  \n" + content);
        webView.evaluateJavascript(content, val -> {
            if (ObjectUtil.isEmptyObject(val)) {
                Logger.debug("JSHook", "前端未接收到通知，重新发送");
                if (notifyNoticeRetries < 10) {
                    notifyNoticeRetries++;
                    handler.postDelayed(() -> retryNotifyNotice(canBack), 3000);
                } else {
                    notifyNoticeRetries = 0;
                }
            } else {
                notifyNoticeRetries = 0;
                Logger.debug("JSHook", "前端已接收到通知");
            }
        });
    }

    private void retryNotifyNotice(boolean canBack) {
        notifyNotice(canBack);
    }


    /**
     * @Description 调用h5的 returnApp()
     */
    public void notifyReturnApp() {
        // Calls the page's returnApp with no argument. It retries every 1000 ms while results come
        // back empty and returnAppRetries, counted across all calls, stays below 10.
        if (webView != null) {
            Logger.debug("JSHook", "前端方法：" + "javascript:returnApp()");
            webView.evaluateJavascript("javascript:returnApp()", val -> {
                if (ObjectUtil.isEmptyObject(val)) {
                    Logger.debug("JSHook", "前端未接收到通知，重新发送");
                    returnAppRetries++;
                    if (returnAppRetries < 10) {
                        handler.postDelayed(() -> retryReturnApp(), 1000);
                    }
                } else {
                    Logger.debug("JSHook", "前端已接收到通知:" + val);
                }
            });
        }
    }


    /**
     * @Description 重新调用 returnApp()
     */
    private void retryReturnApp() {
        notifyReturnApp();
    }


    /**
     * @Description 调用h5的 returnAppTwo()
     */
    public void notifyReturnAppTwo() {
        // Same pattern as notifyReturnApp, but the result is handled by onReturnAppTwoResult using
        // returnAppTwoRetries.
        if (webView != null) {
            Logger.debug("JSHook", "前端方法：" + "javascript:returnAppTwo()");
            webView.evaluateJavascript("javascript:returnAppTwo()", val -> {
                onReturnAppTwoResult(val);
            });
        }
    }


    /**
     * @Description 重新调用 returnAppTwo()
     */
    private void retryReturnAppTwo() {
        notifyReturnAppTwo();
    }


    /**
     * A non-empty result is only logged. An empty one increments the counter and, while it is
     * under 10, re-posts retryReturnAppTwo after 1000 ms.
     */
    private void onReturnAppTwoResult(String val) {
        if (!ObjectUtil.isEmptyObject(val)) {
            Logger.debug("JSHook", "前端已接收到通知:" + val);
        } else {
            Logger.debug("JSHook", "前端未接收到通知，重新发送");
            returnAppTwoRetries++;
            if (returnAppTwoRetries < 10) {
                handler.postDelayed(() -> retryReturnAppTwo(), 1000);
            }
        }
    }

    /**
     * @param functionName
     * @param verifyData
     * @Description 调用 h5 方法
     */
    public void callH5(String functionName, Map<String, Object> verifyData) {
        // Builds functionName(json) as script text and queues the evaluation with webView.post, so
        // callers on any thread are served on the view's thread. The result goes to onCallH5Result
        // with the original arguments, so a retry can resend the same payload.
        String content = "javascript:" + functionName + "(" + JsonUtil.toJson(verifyData) + ")";
        Logger.debug("JSHook", "发送给h5的内容：" + content);
        webView.post(() -> {
            webView.evaluateJavascript(content, val -> {
                onCallH5Result(functionName, verifyData, val);
            });
        });
    }


    /**
     * @Description 通知h5弹窗
     */
    public void notifyToast() {
        Logger.debug("JSHook", "发送给h5需要弹窗：" + "javascript:ToastFun()");
        // Runs the javascript: URL through loadUrl instead of evaluateJavascript, so no result
        // comes back and there is no retry.
        webView.post(() -> loadH5Url("javascript:ToastFun()"));
    }


    /**
     * 安装应用
     */
    @JavascriptInterface
    public boolean installApp(String page_name, boolean is_delete) {
        // Delegates to the download manager's binder. JsRequestHandler passes the gameid parameter
        // as page_name here.
        return DownManager.getInstance().getBinder().install(activity,
                page_name, is_delete);
    }

    // 删除包
    @JavascriptInterface
    public boolean deleteDown(String page_name) {
        // Delegates to the binder's delete with the bound activity. JsRequestHandler supplies the
        // gameid parameter.
        return DownManager.getInstance().getBinder().delete(activity,
                page_name);
    }

    // 暂停包
    @JavascriptInterface
    public boolean pauseDown(String page_name) {
        // Delegates to the binder's pause. JsRequestHandler supplies the gameid parameter.
        return DownManager.getInstance().getBinder().pause(page_name);
    }


    /**
     * @param functionName
     * @param params
     * @param val
     */
    private void onCallH5Result(String functionName, Map<String, Object> params, String val) {
        // An empty result counts as not received and is retried after 1000 ms, except for
        // onDownProgress, which is never retried. Example: the first miss stores 1, the tenth
        // stores 10, and the eleventh finds 10 and removes the entry without retrying, so each
        // name gets at most ten retries.
        Logger.debug("JSHook", "发送给前端获得的结果：" + val);
        if (ObjectUtil.isEmptyObject(val)) {
            Logger.debug("JSHook", "未收到");
            // 没有返回时再次调用，下载进度除外
            if (!isDownProgressEvent(functionName)) {
                int retries = callH5Retries.containsKey(functionName) ? callH5Retries.get(functionName) : 0;
                if (retries < 10) {
                    callH5Retries.put(functionName, retries + 1);
                    handler.postDelayed(() -> retryCallH5(functionName, params), 1000);
                } else {
                    callH5Retries.remove(functionName);
                }
            }
        } else {
            // A received result clears the count, so the next call under this name gets its own
            // ten retries.
            callH5Retries.remove(functionName);
        }
    }

    private void loadH5Url(String content) {
        webView.loadUrl(content);
    }


    /**
     * Exact, case-sensitive comparison; key must not be null.
     */
    private boolean isDownProgressEvent(String key) {
        return key.equals("onDownProgress");
    }

    /**
     * @param functionName
     * @param verifyData
     * @Description 重新调用 h5 方法
     */
    private void retryCallH5(String functionName, Map<String, Object> verifyData) {
        callH5(functionName, verifyData);
    }

    /**
     * @Description 启动应用
     */
    @JavascriptInterface
    public boolean openApp(String packageName) {
        // Delegates to ApkUtils. JsRequestHandler passes the pagename parameter here.
        return ApkUtils.launchApp(packageName);
    }

    /**
     * @return
     * @Description h5判断安装包文件是否存在
     */
    @JavascriptInterface
    public boolean checkFileExist(String packageName) {
        // JsRequestHandler passes the gameid parameter as packageName here.
        return ApkUtils.isApkFileExists(packageName);
    }

    /**
     * @return
     * @Description h5判断此包是否安装 by packageName
     */
    @JavascriptInterface
    public boolean checkFileIsInstall(String packageName) {
        // JsRequestHandler passes the pagename parameter here.
        return ApkUtils.isPackageInstalled(packageName);
    }

    /**
     * @Description 启用截图
     */
    @JavascriptInterface
    public void can_screen_capture() {
        // Only queues message 2. The flag is cleared later on the main thread, so the window may
        // still be secure when this method returns.
        handler.sendEmptyMessage(2);
    }


    /**
     * @Description 禁用截图
     */
    @JavascriptInterface
    public void no_screen_capture() {
        // Only queues message 1. FLAG_SECURE is added later on the main thread.
        handler.sendEmptyMessage(1);
    }


    // 清理缓存
    @JavascriptInterface
    public boolean clearCache() {
        // Any exception from CacheUtils is caught and reported as false. true only means
        // clearCache returned without throwing.
        try {
            CacheUtils.clearCache();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 设备当前网络类型
     * @return
     */
    @JavascriptInterface
    public int getCurNetWork() {
       // Returns NetworkUtil's integer code unchanged.
       return NetworkUtil.getNetworkType();
    }


    // 计算缓存大小
    @JavascriptInterface
    public String getTotalCacheSize() {
        // Falls back to the string "0" when computing the size throws.
        try {
            String cacheText = CacheUtils.getCacheSizeText();
            return cacheText;
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }

    }


    /**
     * @param can_back
     * @Description h5设置是否允许返回
     */
    @JavascriptInterface
    public void check_can_back(boolean can_back) {
        // Writes the shared static flag directly. notifyCommonQueryBack later sets it back to true
        // when the page leaves a back request unhandled.
        canGoBack = can_back;

    }


    // h5请求抖音的channel
    @JavascriptInterface
    public String getDouyinChannel() {
        // The same value that getDeviceInfo sends as dychannel.
        String dychannel = DouyinChannelHelper.getInstance().getChannel(activity);
        Logger.debug("JSHook", "抖音渠道参数：" + dychannel);
        return dychannel;
    }

    @JavascriptInterface
    public String getBaiduUserId() {
        // A value that ObjectUtil reports as empty is replaced with "", so the page gets a string
        // either way.
        String baidu = ChannelConfig.getInstance().getBaiduUserId();
        if (ObjectUtil.isEmptyObject(baidu)) {
            return "";
        }
        return baidu;
    }

    /**
     * @param activity
     * @param webView
     * @Description 绑定 Activity 和 WebView
     */
    public void bindActivityAndWebView(Activity activity, WebView webView) {
        // Replaces any earlier binding. The shared instance keeps references to both until it is
        // bound again.
        this.activity = activity;
        this.webView = webView;
    }


    /**
     * 刷新当前应用或游戏的安装状态, 直接刷新到页面
     */
    public void refreshInstallStates() {
        // 本地已卸载, 更新安装状态
        List<DownloadInfo> actives = ApkUtils.getAppsByInstallState(1);
        // First pass: records stored with install state 1 whose package is no longer installed are
        // set to state 2. Names are collected first, so several records for one package produce a
        // single INSTALL event with value 0.
        List<String> _names = new ArrayList<>();
        if (actives != null) {
            for (DownloadInfo active : actives) {
                if (!ApkUtils.isPackageInstalled(active.getPage_name())) {
                    active.setInstall_state(2);
                    if (!_names.contains(active.getPage_name())) {
                        _names.add(active.getPage_name());
                    }
                }
            }
        }
        for (String page_name : _names) {
            EventDispatcher.getInstance().send(EventType.INSTALL, 0, page_name);
        }

        // The list is reused for the second pass. Without clearing it, packages from the first
        // pass would be announced again with value 1.
        _names.clear();

        // 本地已安装, 更新安装状态
        List<DownloadInfo> unactives = ApkUtils.getAppsByInstallState(0);
        // Second pass: state 0 records are considered only when use_install is set. If the package
        // is now installed, the record moves to state 1, sends a GAME event with its game id when
        // is_delete is set, and adds one INSTALL event with value 1 per distinct package name.
        if (unactives != null) {
            for (DownloadInfo unactive : unactives) {
                if (!unactive.use_install) {
                    continue;
                }
                if (ApkUtils.isPackageInstalled(unactive.getPage_name())) {
                    unactive.setInstall_state(1);
                    if (unactive.is_delete) {
                        EventDispatcher.getInstance().send(EventType.GAME, 0, unactive.getGame_id());
                    }
                    if (!_names.contains(unactive.getPage_name())) {
                        _names.add(unactive.getPage_name());
                    }
                }
            }
        }

        for (String page_name : _names) {
            EventDispatcher.getInstance().send(EventType.INSTALL, 1, page_name);
        }
    }


}
