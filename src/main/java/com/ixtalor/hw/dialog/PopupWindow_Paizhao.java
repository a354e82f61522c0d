/*
 * Builds a full-width popup that slides in from the bottom, using popup_paizhao. The two choice
 * buttons pass their clicks to the caller's listener, and the cancel button only dismisses. The
 * constructor only sets the popup up; showing it is left to the caller.
 */
package com.ixtalor.hw.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixtalor.hw.R;

/**
 * 底部弹出的头像来源选择：相册（xiangce）、拍照（paizhao）交给调用方，取消关闭。
 */
public class PopupWindow_Paizhao extends PopupWindow {

    public PopupWindow_Paizhao(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_paizhao, null);
        // Both choices share one listener, so the caller tells them apart by the clicked view's
        // id. The popup is not dismissed for them here.
        view.findViewById(R.id.xiangce).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.paizhao).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup receives the back key; the non-null transparent background set
        // below lets touches outside dismiss it.
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
