/*
 * Shows a focusable popup list of option names beside an anchor view and reports the picked
 * entry's name and id to a listener. Each showPop call builds a fresh list and popup and replaces
 * the stored window.
 */
package com.ixtalor.hw.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixtalor.hw.bean.LinkAgeInfo;
import com.ixtalor.hw.callback.LinkAgeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择游戏的下拉列表：在 anchor 下方（above 为 true 时在上方）弹出，选中一项回调名称和id。
 */
public class LinkAgeWindow {
    /**
     * Reassigned on every showPop, so it refers to the latest popup only.
     */
    public PopupWindow popupWindow;
    private Activity activity;

    public LinkAgeWindow(Activity activity) {
        this.activity = activity;
    }

    public void showPop(int width, int height, View anchor, final List<LinkAgeInfo> list,
                        final LinkAgeListener listener, boolean above) {
        List<String> names = new ArrayList<>();
        // Names are copied in list order, so the click position indexes straight back into list.
        for (LinkAgeInfo info : list) {
            names.add(info.name);
        }
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(0xFFFFFFFF);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        popupWindow = new PopupWindow(listView, width, height, true);
        popupWindow.setOutsideTouchable(true);
        // The transparent background together with outside-touchable lets a tap outside dismiss
        // the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LinkAgeInfo info = list.get(position);
                if (listener != null) {
                    listener.checkedResult(info.name, info.id);
                }
                popupWindow.dismiss();
            }
        });
        if (above) {
            // Example: anchor 40 px high, popup height 300, y offset -340 lifts the popup from the
            // anchor's bottom so its own bottom meets the anchor's top.
            popupWindow.showAsDropDown(anchor, 0, -anchor.getHeight() - height);
        } else {
            popupWindow.showAsDropDown(anchor);
        }
    }
}
