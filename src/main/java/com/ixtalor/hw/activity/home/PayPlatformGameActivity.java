/*
 * Shows a list of recharge platforms that the caller passes under "down_info", in a titleless
 * activity that closes when the user touches outside it. On creation it also decides whether to
 * show a payment-tips confirm dialog, keeping a stored date and status in ConfigUtils so the
 * dialog returns each new calendar day until the user taps OK. Tapping the outside area finishes
 * with no animation, and tapping the header text shows a bubble tip anchored below it.
 */
package com.ixtalor.hw.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.home.PlatformGamePayAdapter;
import com.ixtalor.hw.config.ConfigUtils;
import com.ixtalor.hw.dialog.ConfirmPayTipsDialog;
import com.ixtalor.hw.utils.ListViewUtils;
import com.ixtalor.hw.utils.MCUtils;
import com.ixtalor.hw.utils.ScreenShotListenManager;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.xujiaji.happybubble.BubbleDialog;

import java.util.ArrayList;

public class PayPlatformGameActivity extends Activity {

    private static String TAG = "PayPlatformGameActivity";
    private ListView listView;
    private PlatformGamePayAdapter payGameAdapter;

    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.tv_outside)
    LinearLayout tv_outside;
    @BindView(R.id.down_doubt)
    TextView down_doubt;
    BubbleDialog mBubbleDialog;

    private ScreenShotListenManager screenShotListenManager;
    private boolean isScreenShotListen;//是否开启截屏功能
    private ConfigUtils mConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; Android throws if the window
        // feature is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(true);
        setContentView(R.layout.pop_pay_list);
        ButterKnife.bind(this);
        listView = (ListView) findViewById(R.id.listView2222);

        down_doubt.setVisibility(View.VISIBLE);
        down_doubt.setText("选择充值平台");
        // The caller must put a serializable list under "down_info"; the log call on the next line
        // dereferences it straight away.
        ArrayList down_infos = (ArrayList) getIntent().getSerializableExtra("down_info");
        LogUtils.d(TAG, down_infos.toString());

        payGameAdapter = new PlatformGamePayAdapter(this);
        payGameAdapter.setData(down_infos);
        listView.setAdapter(payGameAdapter);
        ListViewUtils.setListHeightOnChild(listView);

        mConfig = new ConfigUtils(this);
        String gameinfo_open_data = mConfig.getString("gameinfo_open_data", "");
        String gameinfo_open_state = mConfig.getString("gameinfo_open_status", "0");
        // Today's date from MCUtils.getDataYMD; comparing it with the stored date detects the
        // first opening on a new day.
        String data = MCUtils.getDataYMD(System.currentTimeMillis());
        // With no stored date, the code stores today, resets the status to "0" and shows the
        // dialog.
        if (gameinfo_open_data.isEmpty()) {//为空时赋值
            mConfig.put("gameinfo_open_data", data);
            mConfig.put("gameinfo_open_status", "0");
            showDialog();
        } else {
            // On a new day the status goes back to "0" and the dialog shows again: a stored date
            // of yesterday with status "1" still shows it, while today's date with status "1" does
            // not.
            if (!gameinfo_open_data.equals(data)) {//不相等时赋值当前日期
                LogUtils.i(TAG, "onCreate: " + data + "   " + gameinfo_open_data);
                mConfig.put("gameinfo_open_data", data);
                mConfig.put("gameinfo_open_status", "0");
                showDialog();
            } else {
                if (gameinfo_open_state.equals("0"))
                    showDialog();
            }
        }
    }

    /**
     * Outside touches cannot dismiss the dialog; only OK writes status "1", which hides it for the
     * rest of the stored day.
     */
    private void showDialog() {
        ConfirmPayTipsDialog confirmDialog = new ConfirmPayTipsDialog(this, R.style.MillionDialogStyle);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mConfig.put("gameinfo_open_status", "1");
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    @OnClick({R.id.tv_outside, R.id.down_doubt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_outside:
                this.finish();
                // Passing 0 for both animations removes the exit transition when the sheet closes.
                overridePendingTransition(0, 0);
                break;
            case R.id.down_doubt:
                // The bubble dialog and its content view are built only on the first tap and then
                // reused on later taps.
                if (mBubbleDialog == null) {
                    View inflater = LayoutInflater.from(PayPlatformGameActivity.this).inflate(R.layout.dialog_view_tips, null);
                    mBubbleDialog = new BubbleDialog(PayPlatformGameActivity.this)
                            .addContentView(inflater)
                            .setClickedView(down_doubt)
                            .setOffsetY(-12)
                            .setTransParentBackground()
                            .setPosition(BubbleDialog.Position.BOTTOM)
                            .calBar(true);
                    TextView tv = inflater.findViewById(R.id.tv_title);
                    tv.setText("\u2299不同会员等级看到的折扣不一致，为了保证会员（您）特殊权益禁止任何方式泄露。\n\u2299折扣外泄所出现的恢复原价充值、会员降级、账号禁用是乐游必须进行的规则。");
                }
                mBubbleDialog.show();
                break;
        }
    }
}
