/*
 * Builds the parameter map for each backend call and hands it to HttpUtils.post2, with a URL from
 * ApiConfig and a Chinese log tag. Calls where the caller only cares about success wrap a
 * SuccessCallback in CallbackAdapter, which logs failures and errors and then drops them. The
 * permission and splash calls pass the caller's ResultListener straight through, so the caller
 * also sees failures and errors. Only the two point-reporting methods set the md5 flag, so only
 * their bodies go through md5SignParams and only their responses are Base64-decoded before the
 * code check.
 */
package app.http;

import app.activity.AppUtils;
import app.util.DeviceUtil;
import app.util.Logger;
import app.util.ObjectUtil;

import java.util.HashMap;
import java.util.Map;

public class ApiRequests {

    /**
     * 激活上报
     */
    public static void reportActivation(String imei, String oaid, String mac, String mediaId, String bdVid, SuccessCallback listener) {
        Map<String,String> params = new HashMap<>();
        params.put("imei", imei);
        params.put("oaid", oaid);
        params.put("mac", mac);
        params.put("media_id", mediaId);
        // bd_vid is added only when isEmptyObject reports it non-empty; otherwise the key is
        // absent from the body rather than sent blank.
        if (!ObjectUtil.isEmptyObject(bdVid)) {
            params.put("bd_vid", bdVid);
        }
        // Through CallbackAdapter, the listener hears only about code-1 responses; failures and
        // transport errors are logged and never reach it.
        HttpUtils.getInstance().post2(ApiConfig.getInstance().getActivationUrl(), params, false, "百度激活上报", new CallbackAdapter(listener));
    }

    /**
     * 权限检测
     */
    public static void checkPermission(String mediaId, ResultListener listener) {
        Map<String,String> params = new HashMap<>();
        params.put("media_id", mediaId);
        // The caller's own ResultListener is used here, so it receives handleFailure and
        // handleError as well as success.
        HttpUtils.getInstance().post2(ApiConfig.getInstance().getPermissionUrl(), params, false, "权限检测", listener);
    }

    /**
     * 版本检测
     */
    public static void checkVersion(String tg, String uid, String mediaId, SuccessCallback listener) {
        Map<String,String> params = new HashMap<>();
        params.put("tg", tg);
        params.put("uid", uid);
        params.put("media_id", mediaId);
        // system_type is fixed at "0" for every version check.
        params.put("system_type", "0");
        HttpUtils.getInstance().post2(ApiConfig.getInstance().getVersionUrl(), params, false, "版本检测", new CallbackAdapter(listener));
    }

    /**
     * 获取h5隐私协议链接
     */
    public static void fetchPrivacyLink(PrivacyLinkType type, SuccessCallback listener) {
        // If type matches none of the cases below, url stays empty and that empty URL is still
        // posted; a null type makes the enum switch throw NullPointerException.
        String url = "";
        switch (type) {
            case userPrivacy:
                url = ApiConfig.getInstance().getUserPrivacyUrl();
                break;
            case agree:
                url = ApiConfig.getInstance().getAgreeUrl();
                break;
            case CANCEL_TIPS:
                url = ApiConfig.getInstance().getCancelTipsUrl();
                break;
            case THEID_SDK_H5:
                url = ApiConfig.getInstance().getThirdSdkH5Url();
                break;
        }
        // The body starts from a fresh empty map, but signParams still adds version_code,
        // time_stamp and sign before it is sent.
        HttpUtils.getInstance().post2(url, new HashMap<>(), false, "获取h5隐私链接", new CallbackAdapter(listener));
    }

    /**
     * 获取开屏图片
     */
    public static void fetchSplashImage(String imei, ResultListener listener) {
        Map<String,String> params = new HashMap<>();
        // The imei argument is sent under the key "image".
        params.put("image", imei);
        HttpUtils.getInstance().post2(ApiConfig.getInstance().getSplashImageUrl(), params, false, "获取开屏图片", listener);
    }



    /**
     * 普通打点
     */
    public static void reportPoint(String pointName, String pointId, String userId, String token) {
        // Any exception from the device lookups, map building or posting is caught and ignored, so
        // reporting a point never fails in the caller.
        try {
            String imei = DeviceUtil.getDeviceId(AppUtils.getContext());
            String mac = DeviceUtil.getMacAddress();
            String version = String.valueOf(DeviceUtil.getVersionName(AppUtils.getContext()));
            Map<String,String> params = new HashMap<>();
            // user_uuid and token are added together when either one is non-empty, and the missing
            // one is sent as ""; for example, userId "42" with a null token gives user_uuid "42"
            // and token "".
            if (!ObjectUtil.isEmptyObject(userId) || !ObjectUtil.isEmptyObject(token)) {
                params.put("user_uuid", ObjectUtil.isEmptyObject(userId)? "": userId);
                params.put("token", ObjectUtil.isEmptyObject(token)? "": token);
                // The token itself is never logged; only *** appears when one is present.
                Logger.debug("DaDianUtils", "获取打点的参数--user_uuid："+ userId +"--token:" + (ObjectUtil.isEmptyObject(token)? "": "***"));
            }
            params.put("imei", imei);
            params.put("mac", mac);
            params.put("point_title", pointName);
            params.put("point_id", pointId);
            // When the package lookup succeeds, md5SignParams later puts the package versionName
            // under this same key, replacing this value.
            params.put("version_code", version);

            Logger.debug("DaDianUtils", "获取打点的参数 \n--imei："+ imei +"\n--mac："+mac +"\n--point_title："+pointName +"\n--point_id："+pointId +"\n--version_code："+version);
            // The md5 flag is true, so the body is Base64 of the signed JSON and the response is
            // decoded before its code is read.
            HttpUtils.getInstance().post2(ApiConfig.getInstance().getReportPointUrl(), params, true, "打点:" + pointId, new CallbackAdapter(new SuccessCallback() {
                @Override
                public void onSuccess(String result) {
                    Logger.debug("DaDianUtils", "打点:" + pointId + ",返回结果：" + result);
                }
            }));
        }catch (Exception e){
        }
    }

    /**
     * 带游戏 id 的打点
     */
    public static void reportPointWithGame(String pointName, String pointId, String gameId, String userId, String token) {
        // Follows the same steps as reportPoint, with an optional game_id added to the body.
        try {
            String imei = DeviceUtil.getDeviceId(AppUtils.getContext());
            String mac = DeviceUtil.getMacAddress();
            String version = String.valueOf(DeviceUtil.getVersionName(AppUtils.getContext()));
            Map<String,String> params = new HashMap<>();
            if (!ObjectUtil.isEmptyObject(userId) || !ObjectUtil.isEmptyObject(token)) {
                params.put("user_uuid", ObjectUtil.isEmptyObject(userId)? "": userId);
                params.put("token", ObjectUtil.isEmptyObject(token)? "": token);
                Logger.debug("DaDianUtils", "获取打点的参数--user_uuid："+ userId +"--token:" + (ObjectUtil.isEmptyObject(token)? "": "***"));
            }
            // game_id is added only when isValidString accepts it; otherwise the key is left out.
            if (ObjectUtil.isValidString(gameId)) {
                params.put("game_id", gameId);
            }
            params.put("imei", imei);
            params.put("mac", mac);
            params.put("point_title", pointName);
            params.put("point_id", pointId);
            params.put("version_code", version);

            Logger.debug("DaDianUtils", "获取打点的参数 \n--imei："+ imei +"\n--mac："+mac +"\n--point_title："+pointName +"\n--point_id："+pointId +"\n--version_code："+version);
            HttpUtils.getInstance().post2(ApiConfig.getInstance().getReportPointUrl(), params, true, "打点:" + pointId, new CallbackAdapter(new SuccessCallback() {
                @Override
                public void onSuccess(String result) {
                    Logger.debug("DaDianUtils", "打点:" + pointId + ",返回结果：" + result);
                }
            }));
        }catch (Exception e){
        }
    }

    /**
     * 回调适配：只把成功结果转给 SuccessCallback
     */
    private static class CallbackAdapter implements ResultListener {
        /**
         * handleSuccess calls this without a null check, so a null callback throws a
         * NullPointerException on the first successful response.
         */
        private SuccessCallback callback;
        public CallbackAdapter(SuccessCallback callback) {
            this.callback = callback;
        }
        @Override
        public void handleSuccess(String tag, String result) {
            Logger.debug(tag, "请求成功：" + result);
            // Only the raw response text is forwarded; the tag stays here and is used for logging.
            callback.onSuccess(result);
        }
        @Override
        public void handleFailure(String tag, String result) {
            Logger.debug(tag, "请求失败：" + result);
        }
        @Override
        public void handleError(String tag, String result) {
            Logger.debug(tag, "请求错误：" + result);
        }
    }

    /**
     * Receives the full response text of a request whose code field was 1, already decoded if it
     * was encoded.
     */
    public interface SuccessCallback {
        void onSuccess(String result);
    }

}
