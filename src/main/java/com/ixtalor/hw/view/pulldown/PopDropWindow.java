/*
 * Shows the account strings of the given records as a drop-down list; a row tap passes the row
 * position to the registered listener, if any, and then closes the popup. Accounts are copied in
 * list order, so position i always refers to records.get(i). showAsDropDown sets the popup width
 * to the anchor's width before each show.
 */
package com.ixtalor.hw.view.pulldown;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixtalor.hw.bean.home.AccountRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of the user's recorded game accounts under an input; picking a row reports its
 * position and closes the list.
 */
public class PopDropWindow extends PopupWindow {

    /**
     * Receives the tapped row's index, which is also the index in the records list passed to the
     * constructor.
     */
    public interface OnConfirmClickListener {
        void onConfirmClick(int position);
    }

    private OnConfirmClickListener onConfirmClickListener;

    public PopDropWindow(Activity context, List<AccountRecordBean> records) {
        super(context);
        List<String> accounts = new ArrayList<>();
        for (AccountRecordBean record : records) {
            accounts.add(record.account);
        }
        ListView listView = new ListView(context);
        listView.setBackgroundColor(0xFFFFFFFF);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, accounts));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onConfirmClick(position);
                }
                // Dismisses after the listener returns, whether or not a listener is set.
                dismiss();
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup takes input while shown, and outside touches close it.
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background drawable lets outside touches close the popup on older platform
        // versions, where setOutsideTouchable alone is not enough.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        onConfirmClickListener = listener;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Before the anchor has been laid out, getWidth is 0, so the popup should be shown only
        // after layout.
        setWidth(anchor.getWidth());
        super.showAsDropDown(anchor);
    }
}
