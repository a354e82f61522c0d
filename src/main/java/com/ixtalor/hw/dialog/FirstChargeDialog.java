/*
 * Static promotional dialog that only offers a close icon, which dismisses it.
 */
package com.ixtalor.hw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixtalor.hw.R;

public class FirstChargeDialog extends Dialog {
    private View inflate;
    ImageView iv_close;

    public FirstChargeDialog(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout that onCreate sets as content.
     */
    public FirstChargeDialog(Context context, int themeResId) {
        super(context, themeResId);
        View layout = LinearLayout.inflate(context, R.layout.dialog_first_charge, null);
        inflate = layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(inflate);
        ButterKnife.bind(this);

        // The close click is wired by hand with a listener rather than through an annotation.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
