/*
 * Sets a ListView's layout height to the summed height of all its items plus dividers, so a list
 * inside a scrolling parent shows every row without scrolling. Each public method picks a width
 * MeasureSpec and passes it to measure, which adds up the item heights; setHeight then applies the
 * total.
 */
package com.ixtalor.hw.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 嵌在滚动布局里的 ListView：按所有条目的高度设置列表高度
 */
public class ListViewUtils {

    public static void setListHeightOnChild(ListView listView) {
        setHeight(listView, measure(listView, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)));
    }

    /**
     * 同上，另加 extra 像素
     */
    public static void setListHeightOnChild(ListView listView, int extra) {
        // measure returns -1 when there is no adapter, and extra is added only to a real total so
        // setHeight still skips that case.
        int height = measure(listView, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        if (height >= 0) {
            height += extra;
        }
        setHeight(listView, height);
    }

    /**
     * 按列表宽度测量条目（多行文字的条目）
     */
    public static void setListHeightOnChild2(ListView listView) {
        // Before layout getWidth() is 0, so the screen width becomes the wrap limit instead.
        int width = listView.getWidth() > 0 ? listView.getWidth()
                : listView.getResources().getDisplayMetrics().widthPixels;
        setHeight(listView, measure(listView, View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)));
    }

    public static int getListHeight(ListView listView) {
        return Math.max(measure(listView, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)), 0);
    }

    /**
     * Example: three 40 px items with a 2 px divider give 120 + 2 × 2 = 124.
     */
    private static int measure(ListView listView, int widthSpec) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return -1;
        }
        int total = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            total += item.getMeasuredHeight();
        }
        // Dividers sit between items, hence count − 1, and Math.max keeps an empty adapter at 0.
        return total + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
    }

    private static void setHeight(ListView listView, int height) {
        if (height < 0) {
            return;
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height;
        listView.setLayoutParams(params);
    }
}
