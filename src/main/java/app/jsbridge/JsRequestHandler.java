/*
 * Routes page requests that arrive as URLs with the custom huiwan scheme to the shared JsBridge.
 * shouldInterceptUrl decides which URLs belong here. handleJsRequest takes the URL's authority as
 * the command name and its query string as parameters, and calls the matching bridge method. It
 * answers the page through the prompt result with the return value turned into text, which is
 * "null" for commands that return nothing and for unknown names.
 */
package app.jsbridge;

import app.util.Logger;
import app.util.ObjectUtil;

import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.JsPromptResult;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName JsRequestHandler
 * @Description 前端向app发送请求，请求处理类
 *
 */
public class JsRequestHandler {

    private static JsRequestHandler instance;

    private final String tag = "JSRequest";

    /**
     * Creates the shared handler lazily under a class lock. It keeps no per-request state, so one
     * instance serves every request.
     */
    public static JsRequestHandler getInstance() {
        synchronized (JsRequestHandler.class) {
            if (ObjectUtil.isEmptyObject(instance)) {
                instance = new JsRequestHandler();
            }
            return instance;
        }
    }


    /**
     * @param url
     * @return java.util.Map<java.lang.String, java.lang.Object>
     * @Description 解析请求参数
     */
    private Map<String, Object> parseQueryParams(String url) {
        Map<String, Object> maps = new HashMap<>();
        try {
            if (url.contains("?")) {
                String queryStr = url.substring(url.indexOf("?") + 1);
                String[] keyValues = queryStr.split("&");
                for (int i = 0; i < keyValues.length; i++) {
                    String keyValue = keyValues[i];
                    String[] pairs = keyValue.split("=", 2);
                    if (pairs.length > 1) {
                        maps.put(pairs[0], pairs[1]);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, for example from a null url, is logged and the map built so far is
            // returned.
            Logger.debug(tag, "获取参数出错,msg:" + e.getMessage());
        }
        return maps;
    }


    /**
     * @param url
     * @return boolean
     * @Description 是否拦截请求
     */
    public boolean shouldInterceptUrl(String url) {
        Logger.debug(tag, "拦截请求：" + url);
        // Only the scheme decides; any huiwan URL is intercepted, whatever its authority.
        if (!Uri.parse(url).getScheme().equals("huiwan")) {
            // 不是自定义的协议，放行请求
            return false;
        } else {
            // 是自定义的协议，拦截请求
            return true;
        }
    }


    /**
     * @param url
     * @return void
     * @Description 处理请求
     */
    public void handleJsRequest(String url, JsPromptResult jsPromptResult) {
        Logger.debug(tag, "获取前端请求,url:" + url);
        // Stays null for commands that return nothing or have no case, and String.valueOf later
        // turns that into "null".
        Object result = null;
        Uri uri = Uri.parse(url);
        // 获取请求的方法名
        String key = uri.getAuthority();
        // 获取URL中的参数
        Map<String, Object> params = parseQueryParams(url);

        // The three shared parameters are read up front and default to the empty string. The cases
        // below check them with ObjectUtil.isValidString before calling the bridge.
        String game_id_bykey = "gameid";
        String game_id = "";
        if (params.containsKey(game_id_bykey)) {
            game_id = String.valueOf(params.get(game_id_bykey));
        }
        String pagename_key = "pagename";
        String pagename = "";
        if (params.containsKey(pagename_key)) {
            pagename = String.valueOf(params.get(pagename_key));
        }
        String shape_json_key = "shapeJson";
        String json = "";
        if (params.containsKey(shape_json_key)) {
            json = String.valueOf(params.get(shape_json_key));
        }
        // Labels must match the authority exactly, including spellings such as toShap_invite and
        // chageActionBarState. An unmatched name falls through with result still null.
        switch (key) {
            case "toShape":
                if (ObjectUtil.isValidString(json)) {
                    JsBridge.getInstance().toShape(json);
                }
                break;
            case "getKeyboardHeight":
                result = (JsBridge.getInstance().getKeyboardHeight());
                break;
            case "getDeviceInfo":
                result = (JsBridge.getInstance().getDeviceInfo());
                Logger.debug("JSRequest", "获取前端请求,result:" + result);
                break;
            case "toShap_invite":
                if (ObjectUtil.isValidString(json)) {
                    JsBridge.getInstance().toShap_invite(json);
                }
                break;
            case "CheckWXAppisInstall":
                result = (JsBridge.getInstance().CheckWXAppisInstall());
                break;
            case "pay_wx":
                String wxdata = "";
                // Payment data comes from its own parameter, wx_data here and zfb_data below, and
                // is passed on still URL-encoded.
                if (params.containsKey("wx_data")) {
                    wxdata = String.valueOf(params.get("wx_data"));
                }
                if (ObjectUtil.isValidString(wxdata)) {
                    JsBridge.getInstance().pay_wx(wxdata);
                }
                break;
            case "pay_zfb":
                String zfbdata = "";
                if (params.containsKey("zfb_data")) {
                    zfbdata = String.valueOf(params.get("zfb_data"));
                }
                if (ObjectUtil.isValidString(zfbdata)) {
                    JsBridge.getInstance().pay_zfb(zfbdata);
                }
                break;
            case "checkFileExist":
                // The gameid parameter is used as the package name here, while checkFileIsInstall
                // and openApp use pagename.
                if (ObjectUtil.isValidString(game_id)) {
                    result = (JsBridge.getInstance().checkFileExist(game_id));
                } else {
                    result = false;
                }
                break;
            case "checkFileIsInstall":
                if (ObjectUtil.isValidString(pagename)) {
                    result = (JsBridge.getInstance().checkFileIsInstall(pagename));
                } else {
                    result = false;
                }
                break;
            case "openApp":
                if (ObjectUtil.isValidString(pagename)) {
                    result = (JsBridge.getInstance().openApp(pagename));
                } else {
                    result = false;
                }
                break;
            case "no_screen_capture":
                JsBridge.getInstance().no_screen_capture();
                break;
            case "check_can_back":
                // Defaults to true when absent. Boolean.parseBoolean makes any value other than a
                // case-insensitive "true" false.
                boolean can_back = true;
                if (params.containsKey("can_back")) {
                    can_back = Boolean.parseBoolean(String.valueOf(params.get("can_back")));
                }
                JsBridge.getInstance().check_can_back(can_back);
                break;
            case "can_screen_capture":
                JsBridge.getInstance().can_screen_capture();
                break;
            case "getCurNetWork":
                result = (JsBridge.getInstance().getCurNetWork());
                break;
            case "clearCache":
                result = (JsBridge.getInstance().clearCache());
                break;
            case "getTotalCacheSize":
                result = (JsBridge.getInstance().getTotalCacheSize());
                break;
            case "chageActionBarState":
                // Defaults to true when absent. The bridge returns the same string either way.
                boolean isShow = true;
                if (params.containsKey("state")) {
                    isShow = Boolean.parseBoolean(String.valueOf(params.get("state")));
                }
                result = (JsBridge.getInstance().queryStatus(isShow));
                break;
            case "getDouyinChannel":
                result = (JsBridge.getInstance().getDouyinChannel());
                break;
            case "getChannelInfo":
                result = (JsBridge.getInstance().getChannelInfo());
                break;
            case "getBaiduUserId":
                result = (JsBridge.getInstance().getBaiduUserId());
                break;
            case "installApp":
                // Defaults to false. Like pauseDown and deleteDown, installApp receives the gameid
                // parameter, not pagename.
                boolean is_delete_key = false; // 删除key
                if (params.containsKey("isdelete")) {
                    is_delete_key = Boolean.parseBoolean(String.valueOf(params.get("isdelete")));
                }
                if (ObjectUtil.isValidString(game_id)) {
                    result = (JsBridge.getInstance().installApp(game_id, is_delete_key));
                } else {
                    result = false;
                }
                break;
            case "pauseDown":
                if (ObjectUtil.isValidString(game_id)) {
                    result = (JsBridge.getInstance().pauseDown(game_id));
                } else {
                    result = false;
                }
                break;
            case "deleteDown":
                if (ObjectUtil.isValidString(game_id)) {
                    result = (JsBridge.getInstance().deleteDown(game_id));
                } else {
                    result = false;
                }
                break;
        }
        // Answers the page's pending prompt for every command, recognized or not, with the result
        // as text, for example true, 42 or null.
        jsPromptResult.confirm(String.valueOf(result));
    }


}
