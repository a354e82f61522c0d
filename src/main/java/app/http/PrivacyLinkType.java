package app.http;

/**
 * 隐私相关 h5 页面的种类
 */
public enum PrivacyLinkType {
    userPrivacy,
    agree,
    CANCEL_TIPS,
    THEID_SDK_H5
}
