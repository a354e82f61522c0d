/*
 * Shows the logged-in user's wallet figures and routes the wallet's buttons. Each time the screen
 * resumes, getMoney posts the user's uid and token, and handlerMoney parses the reply into
 * balance, profit and their sum. A single onClick handles every button: the navigation buttons
 * open their target screen when a user is logged in and LoginActivity otherwise, and the two tip
 * rows open bubble dialogs that are built lazily. The parsed profit is kept in ketixian and passed
 * to the reimburse screen, so that screen gets the value from the last successful refresh.
 */
package com.ixtalor.hw.activity.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.ToastUtil;
import com.ixtalor.hw.utils.Utils;
import com.xujiaji.happybubble.BubbleDialog;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 我的钱包
 */

public class MyWalletActivty extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;

    @BindView(R.id.to_reimburse)
    TextView to_reimburse;
    @BindView(R.id.to_tixian)
    TextView to_tixian;
    @BindView(R.id.shouyi_tips)
    TextView shouyi_tips;
    @BindView(R.id.yue_tips)
    TextView yue_tips;
    @BindView(R.id.tv_yue)
    TextView tv_yue;
    @BindView(R.id.tv_shouyi)
    TextView tv_shouyi;
    @BindView(R.id.zong_yue)
    TextView zong_yue;
    @BindView(R.id.to_pay)
    TextView to_pay;
    @BindView(R.id.chaxun)
    TextView chaxun;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.tou)
    ImageView tou;

    @BindView(R.id.yue_tips_ll)
    RelativeLayout yue_tips_ll;
    @BindView(R.id.shouyi_tips_ll)
    RelativeLayout shouyi_tips_ll;


    /**
     * Tip bubbles for the balance and profit rows; each is built on its first tap and then reused,
     * so its content view is inflated only once.
     */
    BubbleDialog mBubbleDialog1;
    BubbleDialog mBubbleDialog2;
    /**
     * Profit from the last successful refresh; it stays null until a reply has been parsed and is
     * handed as-is to ReimburseActivity.
     */
    Double ketixian;
    /**
     * Sum of profit and balance, shown formatted in zong_yue.
     */
    Double zongyue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        title.setText("我的钱包");
        chaxun.setText("资金明细");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate reloads the figures every time the user comes back
        // to this screen, for example from the top-up or reimburse screens.
        getMoney();
    }

    @OnClick({R.id.back, R.id.chaxun, R.id.to_pay, R.id.yue_tips_ll, R.id.shouyi_tips_ll,R.id.to_tixian, R.id.to_reimburse})
    public void onClick(View view) {
        // Read once per click; when it is null, each navigation case below opens LoginActivity
        // instead of its own target.
        UserInfo loginUser = Utils.getLoginUser();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.chaxun:
               if (loginUser!=null){
                   startActivity(new Intent(this, CapitaldetailsActivity.class));
               } else {
                   startActivity(new Intent(this,LoginActivity.class));
               }
                break;
            case R.id.to_pay:
                if (loginUser!=null) {
                    startActivity(new Intent(this, PtbPayAvtivity.class));
                } else {
                    startActivity(new Intent(this,LoginActivity.class));
                }
                break;
            case R.id.yue_tips_ll:
                // The dialog is created only on the first tap, so later taps just show the same
                // instance again.
                if (mBubbleDialog1 == null) {
                    View inflate = LayoutInflater.from(this)
                            .inflate(R.layout.dialog_view_tips, null);
                   mBubbleDialog1 = new BubbleDialog(this)
                            .addContentView(inflate)
                            .setClickedView(yue_tips)
                            .setOffsetY(8)
                            .calBar(true);
                    TextView content = (TextView) inflate.findViewById(R.id.tv_title);
                    content.setText("通过充值、奖励、出售获得的余额，仅限消费不支持提现。");
                }
                mBubbleDialog1.show();
                break;
            case R.id.shouyi_tips_ll:
                if (mBubbleDialog2 == null) {
                    View inflate = LayoutInflater.from(this)
                            .inflate(R.layout.dialog_view_tips, null);
                    mBubbleDialog2 = new BubbleDialog(this)
                            .addContentView(inflate)
                            .setClickedView(shouyi_tips)
                            .setOffsetY(8)
                            .calBar(true);
                    TextView content = (TextView) inflate.findViewById(R.id.tv_title);
                    content.setText("好友消费获得的收益，支持消费支持提现。");
                }
                mBubbleDialog2.show();
                break;
            case R.id.to_tixian:
               // Withdrawal only shows a notice; it neither checks login nor opens another screen.
               ToastUtil.showToast("该功能仅对星级推广开放");
                break;
            case R.id.to_reimburse:
                if (loginUser!=null) {
                    Intent intent = new Intent(this, ReimburseActivity.class);
                    // ketixian can still be null here if the balance request has not returned yet
                    // or its reply failed to parse.
                    intent.putExtra("ketixian",ketixian);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this,LoginActivity.class));
                }
                break;
        }
    }
    private void getMoney() {
        UserInfo loginUser = Utils.getLoginUser();
        // Without a logged-in user no request is sent, so the amount views keep whatever the
        // layout shows.
        if (loginUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_uuid", loginUser.uid);
            map.put("token", loginUser.token);
            HttpCom.POST(handlerMoney, "https://api.example/app.php/v3.user/getMoney", map, false);
        }
    }
    /**
     * Created with the activity on the main thread, so handleMessage can update the TextViews
     * directly. Only what == 1 is handled; any other code is ignored.
     */
    @SuppressLint("HandlerLeak")
    Handler handlerMoney = new Handler() {
        @Override

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Log.e("获取余额返回的json", msg.obj.toString());
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        // optJSONObject returns null when "data" is missing, which makes this line
                        // throw; that case and a non-numeric amount in Double.valueOf both end up
                        // in the catch below.
                        String balance = json.optJSONObject("data").optString("balance");
                        String profit = json.optJSONObject("data").optString("profit");
                        ketixian = Double.valueOf(profit);
                        // Worked example: profit "12.5" and balance "3" give zongyue 15.5, which
                        // the pattern below formats as "15.50 " with a trailing space.
                        zongyue = Double.valueOf(profit)+Double.valueOf(balance);
                        DecimalFormat df = new DecimalFormat("0.00 ");
                        String moneyStr = df.format(zongyue);
                        // Balance and profit are shown as the raw strings from the reply; only the
                        // total is reformatted.
                        tv_yue.setText(balance);
                        tv_shouyi.setText(profit);
                        zong_yue.setText(moneyStr);
                    } catch (Exception e2) {
                        ToastUtil.showToast("获取余额失败！");
                        Log.e("签到解析异常", "获取余额失败！数据解析异常");
                    }
                    break;
            }

        }
    };

}
