/*
 * Works as a text view selector: a tap builds a new ListPopupWindow over the current data,
 * anchored below this view. A row tap writes that entry's text into the view, reports its position
 * to the listener and closes the popup. setData copies the entries, so later changes to the
 * caller's list are not seen. setDefaultText only sets the shown text, which the first pick
 * replaces.
 */
package com.ixtalor.hw.view.spinner;

import android.content.Context;
import android.support.v7.widget.ListPopupWindow;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Selector showing the chosen entry (or a hint); a tap opens the list below it, a pick shows that
 * entry and reports its position.
 */
public class MySpinner extends TextView {

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    /**
     * Own copy of the entries; the popup adapter is built on this list at each tap.
     */
    private final List<String> data = new ArrayList<>();
    private OnItemSelectedListener onItemSelectedListener;

    public MySpinner(Context context) {
        this(context, null);
    }

    public MySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showList();
            }
        });
    }

    public void setData(List<String> list) {
        // Clearing first replaces the whole list; an empty list gives a popup with no rows.
        data.clear();
        data.addAll(list);
    }

    public void setDefaultText(String text) {
        setText(text);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    private void showList() {
        // A popup is built on every tap, so data set since the last tap is shown.
        final ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, data));
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes data directly, because the adapter wraps this same list.
                setText(data.get(position));
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(position);
                }
                popup.dismiss();
            }
        });
        popup.show();
    }
}
