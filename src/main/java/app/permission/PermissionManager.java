/*
 * Picks one of three PermissionListener callbacks for a phone-state and location permission check,
 * and holds the listener in one process-wide instance. requestPermission answers at once unless,
 * on API 23 or later, one of the three permissions is not granted and a promote or channel id
 * other than "0" is found. In that case it asks the server through ApiRequests.checkPermission,
 * with itself as the ResultListener. handleSuccess, handleFailure and handleError then report to
 * the stored listener.
 */
package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import org.json.JSONObject;

import app.activity.AppUtils;
import app.http.ApiRequests;
import app.http.ResultListener;
import app.channel.ChannelManager;
import app.util.JsonUtil;
import app.util.Logger;
import app.util.ObjectUtil;
import app.util.PreferenceHelper;

public class PermissionManager implements ResultListener {

    private static PermissionManager instance;

    private final String tag = "Permission_TAG";

    private final PreferenceHelper preferences;
    /**
     * Set only on the server-check path. A second request made before the first reply replaces it,
     * so the reply goes to the newer listener.
     */
    private PermissionListener listener;

    public PermissionManager() {
        this.preferences = new PreferenceHelper(AppUtils.getContext());
    }

    public static PermissionManager getInstance() {
        synchronized (PermissionManager.class) {
            if (instance == null) {
                instance = new PermissionManager();
            }
            return instance;
        }
    }

    public void requestPermission(Activity activity, PermissionListener listener) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // If any of the three a_2.a results differs from PERMISSION_GRANTED, the
                // promote-id check runs. If all of them match, the check is skipped and onApproved
                // is called.
                if (androidx.core.content.a_2.a(activity, "android.permission" +
                        ".READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED
                        || androidx.core.content.a_2.a(activity, "android.permission" +
                        ".ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED
                        || androidx.core.content.a_2.a(activity, "android.permission" +
                        ".ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    this.listener = listener;
                    String promoteId;
                    // A stored tui_guang_promote_id other than "0" is used first. For example,
                    // stored "0" with channel "1001" leads to a server check, while channel "0"
                    // falls through to onApproved.
                    if (preferences.getString("tui_guang_promote_id", "0").equals("0")) {
                        promoteId = ChannelManager.getInstance().getChannelId();
                    } else {
                        promoteId = preferences.getString("tui_guang_promote_id", "0");
                    }
                    // Channel builds ask the server whether permissions may be requested
                    if (!ObjectUtil.isEmptyObject(promoteId) && !promoteId.equals("0")) {
                        Logger.debug(tag, "是渠道包，需要验证");
                        ApiRequests.checkPermission(promoteId, this);
                        return;
                    }
                    Logger.debug(tag, "是官包，不验证");
                }
                listener.onApproved();
            } else {
                // Below API 23 no check is made and onAllowed is called.
                listener.onAllowed();
            }
        } catch (Exception e) {
            Logger.debug(tag, "权限申请出错");
            listener.onAllowed();
        }
    }

    @Override
    public void handleSuccess(String reqCode, String result) {
        Logger.debug(tag, "检测权限请求成功,result:" + result);
        try {
            // A non-numeric code throws and ends in onDenied. Only a code of 1 with data.auth of 0
            // reaches onApproved; auth 1, null data or any other code reaches onDenied.
            int code = Integer.parseInt(JsonUtil.parseJsonString(result, "code"));
            if (code == 1) {
                JSONObject jsonObject = JsonUtil.parseJsonObject
                        (result, "data");
                if (jsonObject != null) {
                    int auth = jsonObject.getInt("auth");
                    if (auth == 0) {
                        Logger.debug(tag, "开启");
                        this.listener.onApproved();
                    } else {
                        Logger.debug(tag, "禁用");
                        this.listener.onDenied();
                    }
                } else {
                    Logger.debug(tag, "data数据为空");
                    this.listener.onDenied();
                }
            } else {
                Logger.debug(tag, "请求错误");
                this.listener.onDenied();
            }
        } catch (Exception e) {
            Logger.debug(tag, "数据解析失败,msg:" + e.getMessage());
            this.listener.onDenied();
        }
    }

    @Override
    public void handleFailure(String reqCode, String message) {
        Logger.debug(tag, "检测权限请求失败,message:" + message);
        this.listener.onDenied();
    }

    @Override
    public void handleError(String reqCode, String errorMsg) {
        Logger.debug(tag, "检测权限请求出错,errorMsg:" + errorMsg);
        this.listener.onDenied();
    }


    public interface PermissionListener {
        void onApproved();

        void onDenied();

        void onAllowed();
    }
}
