/*
 * Holds app-level setting strings read from one JSON payload. parse fills each field with
 * JsonUtil.parseJsonString under the same key that the field's SerializedName annotation names.
 * The annotations and parse must therefore change together when a key is renamed, or an
 * annotation-driven read and parse would fill different fields.
 */
package app.settings;

import app.util.JsonUtil;
import app.util.ObjectUtil;

import com.google.gson.annotations.SerializedName;

public class AppConfig {
    @SerializedName("appmsg")
    public String appMsg;
    @SerializedName("appname")
    public String appName;
    @SerializedName("app_tel")
    public String appTel;
    @SerializedName("guanwang")
    public String website;
    @SerializedName("hezuo_tel")
    public String partnerTel;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("kefuQQ")
    public String kefuQq;
    @SerializedName("weixinhao")
    public String weixin;

    @SerializedName("uid")
    public String uid;

    @SerializedName("token")
    public String token;

    @SerializedName("shape_url")
    public String shapeUrl;

    public static AppConfig parse(String json) {
        AppConfig config = new AppConfig();
        config.iconUrl = JsonUtil.parseJsonString(json, "iconUrl");
        // An icon URL that ObjectUtil.isEmptyObject reports as empty is replaced by a fixed
        // default image address. No other field gets a fallback, so a missing key leaves whatever
        // parseJsonString returned.
        if (ObjectUtil.isEmptyObject(config.iconUrl)) {
            config.iconUrl = "https://image.example/image/2021-02-23/73ff1148fc7e884ded047c3918fb2acaa7836169.png";
        }
        config.appName = JsonUtil.parseJsonString(json, "appname");
        config.kefuQq = JsonUtil.parseJsonString(json, "kefuQQ");
        config.weixin = JsonUtil.parseJsonString(json, "weixinhao");
        config.appTel = JsonUtil.parseJsonString(json, "app_tel");
        config.website = JsonUtil.parseJsonString(json, "guanwang");
        config.partnerTel = JsonUtil.parseJsonString(json, "hezuo_tel");
        config.appMsg = JsonUtil.parseJsonString(json, "appmsg");

        config.uid = JsonUtil.parseJsonString(json, "uid");
        config.token = JsonUtil.parseJsonString(json, "token");
        config.shapeUrl = JsonUtil.parseJsonString(json, "shape_url");


        return config;
    }

}
