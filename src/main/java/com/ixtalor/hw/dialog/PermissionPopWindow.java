/*
 * Builds a full-screen, dimmed popup from the permission layout whose only live control is the OK
 * button, handled by the caller's listener.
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
 * 启动页的权限说明：列出应用要申请的权限及用途，按钮交给调用方（去申请权限）。
 */
public class PermissionPopWindow extends PopupWindow {

    public PermissionPopWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        // Inflated with a null parent, so the sizes set below, not the layout root's params,
        // decide the popup's extent.
        View view = LayoutInflater.from(context).inflate(R.layout.popup_permission, null);
        view.findViewById(R.id.tv_permission_ok).setOnClickListener(itemsOnClick);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 必须点按钮，不能点外面或返回关闭
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0x99000000));
    }
}
