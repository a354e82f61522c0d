/*
 * Carries the data for one share card. Gson fills the fields from the JSON keys named in each
 * SerializedName annotation, and ShareHelper reads the icon, link, title and description to build
 * the shared web page. Only the icon getter adds logic, falling back to a fixed image when no icon
 * was set.
 */
package app.share;

import app.util.ObjectUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShapeBean implements Serializable {
    /**
     * The annotation value, not the Java field name, is the JSON key, so renaming a field keeps
     * the wire format but changing an annotation breaks it.
     */
    @SerializedName("uid")
    private String uid;//用户id
    @SerializedName("token")
    private String token;
    @SerializedName("game_id")
    private String gameId;//游戏id
    @SerializedName("icon_url")
    private String iconUrl;//分享icon
    @SerializedName("game_name")
    private String gameName;//分享title
    @SerializedName("features")
    private String features;//分享内容描述
    @SerializedName("shape_url")
    private String shapeUrl;//跳转url
    private boolean enabled;

    public String getFeatures() {
        return features;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getIconUrl() {
        // When iconUrl is empty by ObjectUtil.isEmptyObject, the fallback URL is written into the
        // field itself, so later getter calls and toString show the fallback instead of the empty
        // value.
        if (ObjectUtil.isEmptyObject(iconUrl)){
            iconUrl="https://image.app.example/image/2021-02-23/73ff1148fc7e884ded047c3918fb2acaa7836169.png";
        }
        return iconUrl;
    }

    public String getShapeUrl() {
        return shapeUrl;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setShapeUrl(String shapeUrl) {
        this.shapeUrl = shapeUrl;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Prints every field except enabled, including the token value.
        return "ShapeBean{" +
                "uid='" + uid + '\'' +
                ", token='" + token + '\'' +
                ", gameId='" + gameId + '\'' +
                ", iconurl='" + iconUrl + '\'' +
                ", gameName='" + gameName + '\'' +
                ", features='" + features + '\'' +
                ", shapeUrl='" + shapeUrl + '\'' +
                '}';
    }
}
