/*
 * Shows an explanation dialog whose icon, title and six-point rule text depend on a type code set
 * through setData. The two-argument constructor inflates dialog_vip_explain up front. onCreate
 * installs that view as the window content, binds views with ButterKnife, then switches on type to
 * fill them. setData therefore has to run before the dialog is first shown, and only the
 * two-argument constructor yields a content view to install.
 */
package com.ixtalor.hw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.hw.R;

public class VIPExplainDialog extends Dialog {

    private static String TAG = "VIPExplainDialog";

    private Context mContext;
    private View inflater;
    /**
     * Read only in onCreate: "1" selects showChongZhi and "2" selects showShengJi. Any other value
     * leaves the icon and texts as the layout defines them.
     */
    private String type;
    ImageView ivIcon;
    TextView tvTitle;
    TextView tvContent;

    public VIPExplainDialog(Context context) {
        super(context);
    }

    /**
     * This is the only constructor that stores the context and inflates the layout that onCreate
     * passes to setContentView.
     */
    public VIPExplainDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        inflater = LinearLayout.inflate(context, R.layout.dialog_vip_explain, null);
    }

    protected VIPExplainDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(inflater);
        // Must follow setContentView, because ButterKnife looks up views in the dialog window's
        // content.
        ButterKnife.bind(this);
        switch (type) {
            case "1":
                showChongZhi();
                break;
            case "2":
                showShengJi();
                break;
        }

    }

    private void showChongZhi() {
        ivIcon.setImageResource(R.drawable.chong_zhi);
        tvTitle.setText("充值优惠");
        tvContent.setText("1.充值优惠，指在APP内10折游戏基础上享受充值优惠。\n" +
                "2.VIP等级提升至V1时部分游戏享受充值优惠。\n" +
                "3.VIP等级越高享受充值优惠游戏越多。\n" +
                "4.同一游戏下不同平台游戏需要VIP等级不一致。\n" +
                "5.部分游戏永久无法享受充值优惠。\n" +
                "6.游戏等级会随着游戏及平台要求随时调整详见即时公告。");
    }

    private void showShengJi() {
        ivIcon.setImageResource(R.drawable.sheng_ji);
        tvTitle.setText("升级奖励");
        tvContent.setText("1.升级礼券，指VIP等级每提升一级，会赠送相应的优惠券。\n" +
                "2.VIP每提升一级，赠送的优惠券不一致。\n" +
                "3.VIP等级越高，赠送的优惠券越多。\n" +
                "4.优惠券用于充值游戏时抵扣游戏充值金额使用。\n" +
                "5.赠送优惠券适用于绝大部分游戏。\n" +
                "6.优惠券不支持转赠。");
    }

    /**
     * Dismisses only for the iv_close view. Clicks from any other view are ignored.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    /**
     * Has no effect on a dialog that has already been created, because type is read once in
     * onCreate.
     */
    public void setData(String type) {
        this.type = type;
    }
}
