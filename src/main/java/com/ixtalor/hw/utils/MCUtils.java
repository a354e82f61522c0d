/*
 * Forwards to Utils, DateUtils and ListViewUtils. The String overloads take Unix seconds and go
 * through Utils.format, so unparsable input gives an empty string. The long overload takes
 * milliseconds. calculateListViewHeight uses the unspecified-width measurement.
 */
package com.ixtalor.hw.utils;

import android.widget.ImageView;
import android.widget.ListView;

/**
 * 日期格式化、列表高度、图片加载
 */
public class MCUtils {

    /**
     * 秒级时间戳 → yyyy-MM-dd
     */
    public static String getDataYMD(String seconds) {
        return Utils.format(seconds, "yyyy-MM-dd");
    }

    /**
     * 毫秒时间戳 → yyyy-MM-dd
     */
    public static String getDataYMD(long millis) {
        return DateUtils.stampToYMD(millis);
    }

    /**
     * 秒级时间戳按 pattern 格式化
     */
    public static String getData(String seconds, String pattern) {
        return Utils.format(seconds, pattern);
    }

    public static void calculateListViewHeight(ListView listView) {
        ListViewUtils.setListHeightOnChild(listView);
    }

    public static void fillImage(ImageView imageView, String url) {
        Utils.fillImage(imageView, url);
    }
}
