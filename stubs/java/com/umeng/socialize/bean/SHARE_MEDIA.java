package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng share (not rebuilt), written from the app's calls: the share platforms.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
