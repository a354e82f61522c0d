/*
 * Supplies web-layer endpoint addresses through one lazily created shared instance. Every getter
 * except the point-report one joins a fixed base address with a path, and setCallback only stores
 * the environment object.
 */
package app.http;

/**
 * 网页层各接口地址
 */
public class ApiConfig {
    private static final String URL = "https://app.example/app.php/";

    private static ApiConfig instance;
    private InitCallback environment;

    public static ApiConfig getInstance() {
        // Locking on the class makes concurrent first calls create exactly one instance.
        synchronized (ApiConfig.class) {
            if (instance == null) {
                instance = new ApiConfig();
            }
            return instance;
        }
    }

    public void setCallback(InitCallback environment) {
        this.environment = environment;
    }

    //百度激活上报
    public String getActivationUrl() {
        // The base address already ends in a slash, so each path here is appended with no leading
        // slash.
        return URL + "v3.user/activation";
    }

    //权限检测
    public String getPermissionUrl() {
        return URL + "v3.game/checkPermission";
    }

    //版本检测
    public String getVersionUrl() {
        return URL + "down/AppVersion";
    }

    //隐私条款
    public String getUserPrivacyUrl() {
        return URL + "v3.game/userPrivacy";
    }

    //用户协议
    public String getAgreeUrl() {
        return URL + "v3.game/userAgreement";
    }

    //注销账号须知
    public String getCancelTipsUrl() {
        return URL + "v3.game/cancelTips";
    }

    //第三方sdk列表
    public String getThirdSdkH5Url() {
        return URL + "v3.game/thirdSdkList";
    }

    //开屏图片
    public String getSplashImageUrl() {
        return URL + "down/getImage";
    }

    //打点
    public String getReportPointUrl() {
        // This address stands alone and does not use the base address.
        return "https://point.example";
    }
}
