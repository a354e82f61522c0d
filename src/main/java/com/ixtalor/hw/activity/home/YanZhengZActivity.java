/*
 * Runs the account-check step of an automatic game top-up. It shows the platform's currency
 * details from the "info" intent extra and lets the user type a game account or pick a saved one.
 * It then posts that account for verification before moving on to payment. onCreate fills the
 * labels and fetches saved accounts into accountRecords, which the drop-down reads later. Tapping
 * next calls toYnazheng, which shows chuliDialog and posts the request; zHandler takes the reply,
 * closes that dialog, and either calls toPay to open StartPayActivity or explains the refusal in a
 * ConfirmDialog. While AppUtils.isNewbieTask is nonzero, leaving the screen is blocked, and at
 * value 3 a guide overlay points the user to the account box.
 */
package com.ixtalor.hw.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.activity.my.StartPayActivity;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.PlatformDownInfo;
import com.ixtalor.hw.bean.StartPayInfo;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.bean.home.AccountRecordBean;
import com.ixtalor.hw.dialog.ConfirmDialog;
import com.ixtalor.hw.dialog.LoadingDialog;
import com.ixtalor.hw.dialog.RechargeAccountDialog;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.AppUtils;
import com.ixtalor.hw.utils.DaDianUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.pulldown.PopDropWindow;
import com.xujiaji.happybubble.BubbleDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YanZhengZActivity extends BaseActivity {
    /**
     * Log tag for the verification replies that zHandler prints.
     */
    private static String TAG = YanZhengZActivity.class.getSimpleName();

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.account)
    EditText account;
    @BindView(R.id.tv_account_number)
    TextView tv_account_number;
    @BindView(R.id.tv_currency)
    TextView tv_currency;
    @BindView(R.id.tv_currency1)
    TextView tv_currency1;
    @BindView(R.id.tv_currency2)
    TextView tv_currency2;
    @BindView(R.id.tv_currency3)
    TextView tv_currency3;
    @BindView(R.id.tv_ticket_time)
    TextView tv_ticket_time;
    @BindView(R.id.img_down)
    ImageView imgDown;
    @BindView(R.id.tv_platform)
    TextView tv_platform;
    @BindView(R.id.tv_platform1)
    TextView tv_platform1;
    @BindView(R.id.pay_caption)
    ImageView payCaption;

    /**
     * Built on the first tap of img_down, and only if accountRecords is non-empty at that moment.
     * After that the same instance is reused for every later tap instead of being rebuilt.
     */
    PopDropWindow typePopWindow;
    /**
     * Replaced in onCreate by the intent extra. Every request and every label after that reads
     * this field, so platform_game_id here decides which game all three endpoints are asked about.
     */
    private PlatformDownInfo info = new PlatformDownInfo();
    /**
     * Built on the first tap of pay_caption and reused after that, so its content view is inflated
     * only once.
     */
    BubbleDialog mBubbleDialog;
    /**
     * A new LoadingDialog is created on each toYnazheng call. dialogDismiss reads this field, and
     * zHandler only receives replies to requests that toYnazheng posted, so the field is already
     * set whenever zHandler runs.
     */
    private LoadingDialog chuliDialog;
    @BindView(R.id.new_bit_recharge)
    LinearLayout newBitRecharge;

    /**
     * Handles the verification reply on the thread that created it, the activity's main thread.
     * The codes follow the other handlers: -1 is an error body carrying "msg", 1 is a success body
     * carrying "data", and 2 is a failed request. Any other code is handled like -1. The loading
     * dialog is closed before any branch runs.
     */
    Handler zHandler = new Handler() {
        public void handleMessage(Message msg) {
            dialogDismiss();
            // The null check guards only this log line. Cases -1 and 1 and the default case still
            // call toString on msg.obj, so only case 2 works without a body.
            if (msg.obj != null) {
                LogUtils.loger(TAG, "账号验证结果：" + msg.obj.toString());
            }
            switch (msg.what) {
                case -1:
                    dialogDismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        String meg = jsonObject.optString("msg");
                        ToastUtil.showToast(meg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    dialogDismiss();
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        JSONObject data = object.optJSONObject("data");
                        // check_account picks the outcome. "1" and "-1" both proceed to payment
                        // when bind_user is "1". "-1" also warns that the credit is not instant.
                        // "0" shows a checklist dialog. Any other value only closes the loading
                        // dialog. Example: check_account "-1" with bind_user "0" shows the
                        // bound-elsewhere dialog and logs isAdopt "0".
                        String check_account = data.optString("check_account");
                        // All six numeric fields are read before check_account is checked. A
                        // missing or empty field reads as NaN.
                        Double discount = data.optDouble("discount");
                        Double vip_discount = data.optDouble("vip_discount");
                        String bind_user = data.optString("bind_user");
                        Double platform_game_first_up_amount = data.optDouble("platform_game_first_up_amount");
                        Double platform_game_first_low_amount = data.optDouble("platform_game_first_low_amount");
                        Double platform_game_follow_up_amount = data.optDouble("platform_game_follow_up_amount");
                        Double platform_game_follow_low_amount = data.optDouble("platform_game_follow_low_amount");
                        String is_first = data.optString("is_first");
                        if ("1".equals(check_account)) {
                            //判断平台账号是否绑定会玩用户
                            if ("1".equals(bind_user)) {
                                // toPay starts StartPayActivity and calls finish. finish does not
                                // stop this method, so the tracking event below still runs and can
                                // still read the account box.
                                toPay(discount,vip_discount,platform_game_first_up_amount,platform_game_first_low_amount,
                                        platform_game_follow_up_amount,platform_game_follow_low_amount,is_first);
                                try {
                                    // Event "113" is sent from every outcome of this handler. Only
                                    // the isAdopt flag differs, together with the trimmed account
                                    // the user entered.
                                    JSONObject data1 = new JSONObject();
                                    data1.put("isAdopt", "1");//1:已通过验证进行下一步  0:未通过验证
                                    data1.put("account", account.getText().toString().trim());
                                    DaDianUtils.setDaDianData(YanZhengZActivity.this, "HUIWAN_GAME_AUTOPAY_NEXT_BUTTON", "113", data1.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // The account exists but belongs to another user. The dialog only
                                // dismisses itself, so the user stays here and can enter a
                                // different account.
                                final ConfirmDialog dialog = new ConfirmDialog(YanZhengZActivity.this, R.style.MillionDialogStyle);
                                dialog.setTitle("充值提示");
                                dialog.setContext("该游戏账号已经被其他会玩账号绑定\n" +
                                        "暂时不支持您对该账号充值，有问题请联系客服。");
                                dialog.setOkListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                                try {
                                    JSONObject data1 = new JSONObject();
                                    data1.put("isAdopt", "0");//1:已通过验证进行下一步  0:未通过验证
                                    data1.put("account", account.getText().toString().trim());
                                    DaDianUtils.setDaDianData(YanZhengZActivity.this, "HUIWAN_GAME_AUTOPAY_NEXT_BUTTON", "113", data1.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        if ("-1".equals(check_account)) {
                            //判断平台账号是否绑定会玩用户
                            if ("1".equals(bind_user)) {
                                toPay(discount,vip_discount, platform_game_first_up_amount, platform_game_first_low_amount,
                                        platform_game_follow_up_amount, platform_game_follow_low_amount,is_first);
                                // This toast is shown after toPay has already launched the payment
                                // screen, so it appears over that screen.
                                ToastUtil.showToast("该游戏为非即时到账,请随时关注订单");
                                try {
                                    JSONObject data1 = new JSONObject();
                                    data1.put("isAdopt", "1");//1:已通过验证进行下一步  0:未通过验证
                                    data1.put("account", account.getText().toString().trim());
                                    DaDianUtils.setDaDianData(YanZhengZActivity.this, "HUIWAN_GAME_AUTOPAY_NEXT_BUTTON", "113", data1.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                final ConfirmDialog dialog = new ConfirmDialog(YanZhengZActivity.this, R.style.MillionDialogStyle);
                                dialog.setTitle("充值提示");
                                dialog.setContext("该游戏账号已经被其他会玩账号绑定\n" +
                                        "暂时不支持您对该账号充值，有问题请联系客服。");
                                dialog.setOkListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                                try {
                                    JSONObject data1 = new JSONObject();
                                    data1.put("isAdopt", "0");//1:已通过验证进行下一步  0:未通过验证
                                    data1.put("account", account.getText().toString().trim());
                                    DaDianUtils.setDaDianData(YanZhengZActivity.this, "HUIWAN_GAME_AUTOPAY_NEXT_BUTTON", "113", data1.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // "0" means the account was not recognised. The dialog lists four things
                        // to check and proceeds no further.
                        if("0".equals(check_account)){
                            final ConfirmDialog dialog = new ConfirmDialog(YanZhengZActivity.this, R.style.MillionDialogStyle);
                            dialog.setTitle("充值提示");
                            dialog.setContext("该账号非APP内下载注册的游戏账号\n" +
                                    "①检查是否通过APP下载游戏注册的游戏账号\n" +
                                    "②检查注册的游戏账号是否登录过该游戏\n" +
                                    "③检查注册的游戏是否和充值的游戏一致\n" +
                                    "④检查账号是否为充值要求，例支持账号不支持手机号。");
                            dialog.setOkListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                            try {
                                JSONObject data1 = new JSONObject();
                                data1.put("isAdopt", "0");//1:已通过验证进行下一步  0:未通过验证
                                data1.put("account", account.getText().toString().trim());
                                DaDianUtils.setDaDianData(YanZhengZActivity.this,"HUIWAN_GAME_AUTOPAY_NEXT_BUTTON","113",data1.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    dialogDismiss();
                    // Code 2 means the request itself failed, not the check. No body is parsed
                    // here, and the dialog suggests trying again.
                    final ConfirmDialog dialog1 = new ConfirmDialog(YanZhengZActivity.this, R.style.MillionDialogStyle);
                    dialog1.setTitle("充值提示");
                    dialog1.setContext("账号校验失败，可能存在以下问题：\n" +
                            "1、网络不稳定；\n" +
                            "2、对方服务器未响应；\n" +
                            "建议您重新尝试。");
                    dialog1.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog1.dismiss();
                        }
                    });
                    dialog1.show();
                    try {
                        JSONObject data1 = new JSONObject();
                        data1.put("isAdopt", "0");//1:已通过验证进行下一步  0:未通过验证
                        data1.put("account", account.getText().toString().trim());
                        DaDianUtils.setDaDianData(YanZhengZActivity.this,"HUIWAN_GAME_AUTOPAY_NEXT_BUTTON","113",data1.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Codes other than -1, 1 and 2 are treated like -1: the "msg" field of the body is
                // shown as a toast.
                default:
                    dialogDismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        String meg = jsonObject.optString("msg");
                        ToastUtil.showToast(meg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * Filled only by accountHandler from the bound-accounts reply, appending and never clearing.
     * Since ininIDList runs only from onCreate, that single fetch decides what the drop-down
     * offers. The drop-down's confirm listener indexes into this list by position.
     */
    private ArrayList<AccountRecordBean> accountRecords = new ArrayList<>();

    /**
     * Handles the reply to lookPrompt. Code -2 and a success reply without "data" both end in the
     * same "no explanation" toast, -1 shows the server's message, and 2 shows a network error.
     */
    Handler platformtHandler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case -2: //无说明
                    ToastUtil.showToast("暂无说明");
                    break;
                case -1://错误码
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        String meg = jsonObject.optString("msg");
                        ToastUtil.showToast(meg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1://正常
                    try {
                        LogUtils.loger("平台帮助信息：",msg.obj.toString());
                        JSONObject object = new JSONObject(msg.obj.toString());
                        JSONObject data = object.optJSONObject("data");
                        // A reply whose "data" is missing or is not an object reads as null here
                        // and falls to the toast instead of the dialog.
                        if (data != null) {
                            String explainStr = data.optString("platform_recharge_message");
                            String explainUrl = data.optString("platform_search_img");
                            // A new explanation dialog is built on each tap, with the text and the
                            // image URL taken straight from the reply.
                            RechargeAccountDialog dialog = new RechargeAccountDialog(YanZhengZActivity.this,R.style.loading_dialog);
                            dialog.setExplainStr(explainStr);
                            dialog.setExplainUrl(explainUrl);
                            dialog.show();
                        }else {
                            ToastUtil.showToast("暂无说明");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2://失败
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    /**
     * Handles the saved-account fetch. Only code 1 changes state, by adding entries to
     * accountRecords. The other codes just toast.
     */
    Handler accountHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        String meg = jsonObject.optString("msg");
                        ToastUtil.showToast(meg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        JSONArray data = object.optJSONArray("data");
                        // The null check is repeated on every pass, so a reply without a "data"
                        // array adds nothing and the drop-down later reports no bound accounts.
                        for (int i = 0; data != null && i < data.length(); i++) {
                            JSONObject o = data.optJSONObject(i);
                            AccountRecordBean accountRecordBean = new AccountRecordBean();
                            // All five fields are copied, but within this activity only account is
                            // read back, by the drop-down's confirm listener.
                            accountRecordBean.account = o.optString("account");
                            accountRecordBean.password = o.optString("password");
                            accountRecordBean.serverName = o.optString("serverName");
                            accountRecordBean.roleName = o.optString("roleName");
                            accountRecordBean.msg = o.optString("msg");
                            accountRecords.add(accountRecordBean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yanzheng3);
        ButterKnife.bind(this);

        Utils.initActionBarPosition(this, tou);
        back.setVisibility(View.VISIBLE);
        title.setText("自动充值");
        // From here on, info is the object passed by the caller. The labels below and every
        // request built later read it.
        info = (PlatformDownInfo) getIntent().getSerializableExtra("info");
        String type = getIntent().getStringExtra("type");
        // Only the "oneKeyBuy" entry pre-fills the account box from the "account" extra. Any other
        // type leaves the box empty.
        if (!TextUtils.isEmpty(type) && "oneKeyBuy".equals(type)) {
            account.setText(getIntent().getStringExtra("account"));
        }
        LogUtils.e("Yanzheng3接收的", info.toString());
        tv_platform.setText(info.platform_name);
        tv_platform1.setText(info.platform_name);
        tv_account_number.setText(info.platform_account);
        tv_currency.setText(info.platform_ticket);
        tv_currency1.setText("  充值成功后登录游戏选择" + info.platform_ticket + "支付");
        tv_currency2.setText(info.platform_ticket);
        tv_ticket_time.setText(info.platform_ticket_time);
        // Joins three fields into one sentence. For example, a control value A, a more value B and
        // a ticket name C give "  使用A拆分，再次充值B叠加C".
        tv_currency3.setText("  使用" + info.platform_ticket_control + "拆分，再次充值" + info.platform_ticket_more + "叠加" + info.platform_ticket);
        payCaption.setVisibility(View.VISIBLE);
        // The saved accounts are fetched as soon as the screen opens so the drop-down has data
        // when tapped. With no logged-in user nothing is fetched.
        ininIDList();
        //新手任务，引导用户输入账号
        if (AppUtils.isNewbieTask == 3) {
            account.setFocusable(false);
            account.setFocusableInTouchMode(false);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            showNewBieGuideView();
        }
    }

    private void showNewBieGuideView() {
        // alwaysShow(true) shows this guide each time the method runs, whether or not the label
        // was shown before. The overlay highlights newBitRecharge with the guide layout on top of
        // it.
        NewbieGuide.with(this)
                .setLabel("NewBieGuide10")
                .alwaysShow(true)//是否每次都显示引导
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        // Event "135" is logged each time the guide appears, with an empty
                        // payload.
                        DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_NEW_TASK_RECHARGE2", "135", "");
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        // Focusability is restored before requestFocus because an unfocusable view
                        // cannot take focus. The keyboard is then opened on the now-focused box so
                        // the user can type straight away.
                        account.setFocusable(true);
                        account.setFocusableInTouchMode(true);
                        account.requestFocus();
                        InputMethodManager inputManager =
                                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(account, 0);
                    }
                })
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(newBitRecharge, HighLight.Shape.ROUND_RECTANGLE, 15, 0, null)//添加高亮控件
                        .setLayoutRes(R.layout.layout_guide_newbit_gamedetails_recharge_account, R.id.new_bit_ll))
                .show();
    }

    /**
     * Dispatches the five clickable views. tv_look has no bound field and is used only here as a
     * click target.
     */
    @OnClick({R.id.back, R.id.next, R.id.img_down, R.id.tv_look, R.id.pay_caption})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Back finishes the screen only when isNewbieTask is 0. This matches onKeyDown, so
                // neither the toolbar nor the hardware keys can leave during a task.
                if (AppUtils.isNewbieTask == 0) {
                    finish();
                } else {
                    ToastUtil.showToast("充值任务中，暂时无法返回。");
                }
                break;
            case R.id.next:
                // During newbie step 3 an extra event "142" is logged. Verification then follows
                // the same path as at any other time.
                if (AppUtils.isNewbieTask == 3) {
                    DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_NEW_TASK_RECHARGE_AUTO_NEXT_BUTTON", "142", "");
                }
                toYnazheng();
                break;
            case R.id.img_down:

                showPopwindow();

                break;
            case R.id.tv_look:
                lookPrompt();
                break;
            case R.id.pay_caption:
                // The bubble is anchored below payCaption, 12 pixels higher than its default
                // position. Its title text is set only once, while it is being built.
                if(mBubbleDialog == null) {
                    View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_view_tips, null);
                    mBubbleDialog = new BubbleDialog(this)
                            .addContentView(contentView)
                            .setClickedView(payCaption)
                            .setOffsetY(-12)
                            .setPosition(BubbleDialog.Position.BOTTOM)
                            .calBar(true);
                    TextView tv_title = (TextView)contentView.findViewById(R.id.tv_title);
                    tv_title.setText("系统直接发放代金券的操作方式。");
                }
                mBubbleDialog.show();
                break;
        }
    }

    /**
     * Asks for the platform's recharge help, using the game id, the user's uid and the token, with
     * the reply going to platformtHandler. Without a logged-in user it opens the login screen
     * instead. String concatenation turns a null uid or token into the text "null".
     */
    private void lookPrompt() {
        UserInfo user = Utils.getLoginUser();
        if (user != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("game_id", "" + info.platform_game_id);
            params.put("user_uuid", "" + user.uid);
            params.put("token", "" + user.token);
            HttpCom.POST(platformtHandler, "https://app.rechargeapp.example/app.php/v3.pay/getPlatform", params, false);
        }else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Posts the same three parameters as lookPrompt but to the bound-accounts endpoint, with
     * accountHandler taking the reply. Without a logged-in user it does nothing, and
     * accountRecords stays empty.
     */
    private void ininIDList() {
        UserInfo user = Utils.getLoginUser();
        if (user != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("game_id", "" + info.platform_game_id);
            params.put("user_uuid", "" + user.uid);
            params.put("token", "" + user.token);
            HttpCom.POST(accountHandler, "https://app.rechargeapp.example/app.php/v3.pay/getBindAccounts", params, false);
        }
    }

    private void showPopwindow() {

        if (typePopWindow == null) {
            // The empty check happens only before the window exists. If accounts arrive after an
            // earlier tap found none, the next tap builds the window then.
            if (accountRecords.size() == 0) {
                ToastUtil.showToast("暂无绑定账号！");
                return;
            }
            typePopWindow = new PopDropWindow(YanZhengZActivity.this, accountRecords);
        }
        // Each tap toggles the window: a tap shows it under the account box if it is hidden, and
        // closes it if it is open.
        if (!typePopWindow.isShowing()) {
            typePopWindow.showAsDropDown(account);
        } else {
            typePopWindow.dismiss();
        }
        // The listener is set again on every tap. Choosing an entry writes that entry's account,
        // looked up by position in accountRecords, into the box.
        typePopWindow.setOnConfirmClickListener(new PopDropWindow.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(int pos) {
                String recordAccount = accountRecords.get(pos).account;
                account.setText(recordAccount);
            }
        });
    }

    /**
     * Checks the trimmed account first and the login second, then shows the loading dialog and
     * posts. For example, an input of "  " trims to "" and stops at the first toast. The
     * dialogDismiss calls on early return do nothing, because the new dialog has not been shown
     * yet.
     */
    private void toYnazheng() {
        chuliDialog = new LoadingDialog(this, R.style.MillionDialogStyle);
        if ("".equals(account.getText().toString().trim())) {
            dialogDismiss();
            ToastUtil.showToast("请输入充值账号");
            return;
        }
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser == null) {
            dialogDismiss();
            ToastUtil.showToast("登录信息过期，请重新登录");
            return;
        }
        chuliDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("game_id", "" + info.platform_game_id);
        params.put("account", account.getText().toString().trim());
        params.put("user_uuid", "" + loginUser.uid);
        params.put("token", "" + loginUser.token);

        // The reply arrives in zHandler, which closes chuliDialog and acts on check_account.
        HttpCom.POST(zHandler, "https://app.rechargeapp.example/app.php/v3.pay/getDiscount", params, false);
    }


    /**
     * Dismisses only a dialog that is showing. That is why zHandler can call this several times
     * per reply without harm.
     */
    private void dialogDismiss() {
        if (chuliDialog.isShowing()) {
            chuliDialog.dismiss();
        }
    }

    //开始支付
    private void toPay(Double discount,Double vip_discount,Double platform_game_first_up_amount,Double platform_game_first_low_amount,
                       Double platform_game_follow_up_amount,Double platform_game_follow_low_amount,String is_first) {
        // Game id, game name and is_fast come from info. The account comes from the box, and the
        // discounts, limits and first-recharge flag come from the verification reply. recharge
        // mode is fixed at 0. The result travels under the "info" key, and this screen finishes so
        // that backing out of payment does not return here.
        StartPayInfo acInfo = new StartPayInfo();
        acInfo.setPlatform_game_id("" + info.platform_game_id);
        acInfo.setPlatform_game_name(info.platform_game_name);
        acInfo.setAccount(account.getText().toString().trim());
        acInfo.setDiscount(discount);
        acInfo.setVip_discount(vip_discount);
        acInfo.setIs_fast("" + info.is_fast);
        acInfo.setPlatform_game_first_up_amount(platform_game_first_up_amount);
        acInfo.setPlatform_game_first_low_amount(platform_game_first_low_amount);
        acInfo.setPlatform_game_follow_low_amount(platform_game_follow_low_amount);
        acInfo.setPlatform_game_follow_up_amount(platform_game_follow_up_amount);
        acInfo.setIs_first(is_first);
        acInfo.setRecharge_mode(0);
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("info", acInfo);
        Intent i = new Intent(this, StartPayActivity.class);
        i.putExtras(bundle1);
        LogUtils.e("YanzhengZAvtivity发送的：", info.toString());
        startActivity(i);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While isNewbieTask is nonzero, every key is consumed, not only back. Returning true
        // stops the default handling and shows the task toast instead.
        if (AppUtils.isNewbieTask == 0) {
            return super.onKeyDown(keyCode, event);
        } else {
            ToastUtil.showToast("充值任务中，暂时无法返回。");
            return true;
        }
    }
}
