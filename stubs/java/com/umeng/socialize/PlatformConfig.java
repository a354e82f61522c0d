package com.umeng.socialize;

/**
 * Stand-in for Umeng share (not rebuilt), written from the app's calls: the app keys of the share
 * platforms. The stand-in shares nothing, so the keys are only kept.
 */
public class PlatformConfig {
    static String weixinId, weixinSecret, qqZoneId, qqZoneKey;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static void setQQZone(String id, String key) {
        qqZoneId = id;
        qqZoneKey = key;
    }
}
