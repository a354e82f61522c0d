/*
 * Shows an announcement with a title, body text and an OK button. The three setters return this
 * for chaining and only store values. onCreate copies those values into the views once, so calling
 * a setter after the dialog is first shown does not change what it displays.
 */
package com.ixtalor.hw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtalor.hw.R;

/**
 * 首页公告弹窗：标题、可滚动的公告内容和一个确定按钮。
 * Configure with the setters before show(); onCreate applies them.
 */
public class AnnouncementDialog extends Dialog {
    private View inflate;
    private String name;
    private String neirong;
    private View.OnClickListener dianji;

    public AnnouncementDialog(Context context, int themeResId) {
        super(context, themeResId);
        inflate = LinearLayout.inflate(context, R.layout.dialog_announcement, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists from API level 19, so the flag is added only on those
        // versions.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(inflate);
        ((TextView) inflate.findViewById(R.id.title)).setText(name);
        ((TextView) inflate.findViewById(R.id.context)).setText(neirong);
        // If no listener was set, dianji is null, and tapping OK does nothing and leaves the
        // dialog open.
        inflate.findViewById(R.id.ok).setOnClickListener(dianji);
    }

    /**
     * Takes a String and returns this, so it overloads rather than overrides Dialog.setTitle; a
     * String argument selects this version, while the base setTitle(CharSequence) stays callable.
     */
    public AnnouncementDialog setTitle(String name) {
        this.name = name;
        return this;
    }

    /**
     * Stores the body text shown in the context view; it does not touch the dialog's Context.
     */
    public AnnouncementDialog setContext(String neirong) {
        this.neirong = neirong;
        return this;
    }

    public AnnouncementDialog setOkListener(View.OnClickListener dianji) {
        this.dianji = dianji;
        return this;
    }
}
