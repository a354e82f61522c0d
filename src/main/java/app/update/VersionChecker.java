/*
 * Checks the server for app updates and tells a listener about at most one of them. checkUpdate
 * stores the listener, reads three promotion preferences and sends the request with onResponse as
 * callback. When the response code is 1, both the forced and the newest entries are compared with
 * the installed versionCode. A newer forced entry is reported as type 1 ahead of a newer newest
 * entry as type 2.
 */
package app.update;

import app.activity.AppUtils;
import app.http.ApiRequests;
import app.util.JsonUtil;
import app.util.Logger;
import app.util.ObjectUtil;
import app.util.PreferenceHelper;

import android.content.pm.PackageManager;

import org.json.JSONObject;

public class VersionChecker {
    public interface UpdateListener {
        /**
         * 当有更新可用时回调。
         *
         * @param updateType  更新类型（1=强制更新，2=普通更新）
         * @param downloadUrl 下载地址
         * @param content     更新内容
         * @param versionName 版本名称
         */
        void onUpdateAvailable(int updateType, String downloadUrl, String content, String versionName);
    }

    private static VersionChecker instance;
    /**
     * Replaced by each checkUpdate, so a response that arrives late calls whichever listener was
     * set last.
     */
    private UpdateListener listener;

    /**
     * The class lock makes creation on first call happen once, even with concurrent callers.
     */
    public static VersionChecker getInstance() {
        synchronized (VersionChecker.class) {
            if (ObjectUtil.isEmptyObject(instance))
                instance = new VersionChecker();
            return instance;
        }
    }

    private void onResponse(String response) {
        Logger.debug("VersionUtils", "版本检测请求结果：" + response);
        handleResponse(response);
    }

    private void handleResponse(String response) {
        // If the extracted code is not a decimal integer, Integer.parseInt throws
        // NumberFormatException. Any code other than 1 ends processing silently.
        int code = Integer.parseInt(JsonUtil.parseJsonString(response, "code"));
        if (code == 1) {
            JSONObject data = JsonUtil.parseJsonObject(response, "data");

            int state2;
            String versionCode2;
            String downUrl2;
            String updateContent2;
            String versionName2;
            JSONObject lastForceVersion = data.optJSONObject("LastForceVersion");
            versionCode2 = lastForceVersion.optString("version_code");
            downUrl2 = lastForceVersion.optString("down_url");
            updateContent2 = lastForceVersion.optString("update_content");
            // Both entries are compared before either is chosen, and a state of 1 means the server
            // code is higher than the installed one.
            state2 = compareVersion(versionCode2, downUrl2);
            int state3;
            String versionCode3;
            String downUrl3;
            String updateContent3;
            String versionName3;
            JSONObject newestVersion = data.optJSONObject("newestVersion");
            versionCode3 = newestVersion.optString("version_code");
            downUrl3 = newestVersion.optString("down_url");
            updateContent3 = newestVersion.optString("update_content");
            state3 = compareVersion(versionCode3, downUrl3);

            // The forced entry wins. With installed 10, forced 12 and newest 15, only type 1 fires
            // with the forced URL. With forced 9 (state 4) and newest 15, type 2 fires. If neither
            // entry is higher, no callback fires.
            if (state2 == 1) {
                versionName2 = lastForceVersion.optString("version_name");
                listener.onUpdateAvailable(1, downUrl2, updateContent2, versionName2);
            } else if (state3 == 1) {
                versionName3 = newestVersion.optString("version_name");
                listener.onUpdateAvailable(2, downUrl3, updateContent3, versionName3);
            }
        }
    }

    /**
     * Returns 1 if the server code is higher, 2 if equal, 4 if lower, and 3 if the package lookup
     * fails. The downUrl argument does not affect the result.
     */
    private int compareVersion(String versionCode, String downUrl) {
        int state = 0;
        try {
            int vCode = AppUtils.getContext().getPackageManager().getPackageInfo(AppUtils.getContext().getPackageName(), 0).versionCode;
            Logger.debug("本地版本号：", vCode + "");


            // When ObjectUtil.isValidString rejects the server code, the local code is
            // substituted, so the result becomes 2 (no update).
            if (!ObjectUtil.isValidString(versionCode)) {
                versionCode = vCode + "";
            }

            // Parsed as float, so "12" against local 11 gives 1 and "11.0" against 11 gives 2.
            // Only NameNotFoundException is caught, so a non-numeric string propagates out.
            if (Float.parseFloat(versionCode) > vCode) {
                state = 1;
                Logger.debug("版本更新", "发现新版本需要更新");

            } else if (Float.parseFloat(versionCode) == vCode) {
                state = 2;
                Logger.debug("版本更新", "版本相同无需更新");

            } else {
                state = 4;
                Logger.debug("版本更新", "服务器版本小于本地版本，后台填写错误");
            }


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            state = 3;
            Logger.debug("版本号格式异常", e.toString());
        }
        return state;
    }

    public void checkUpdate(UpdateListener listener) {
        this.listener = listener;
        PreferenceHelper preferenceHelper = new PreferenceHelper(AppUtils.getContext());
        // Each promotion value defaults to "0" when it was never stored.
        String tg = preferenceHelper.getString("tui_guang_tg", "0");
        String userId = preferenceHelper.getString("tui_guang_user_id", "0");
        String promoteId = preferenceHelper.getString("tui_guang_promote_id", "0");
        ApiRequests.checkVersion(tg, userId, promoteId, this::onResponse);
    }
}
