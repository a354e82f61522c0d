/*
 * Checks a game account before a manual recharge and then opens the payment screen. onCreate reads
 * the platform info passed in the intent, fills the labels from it, and fetches the user's bound
 * accounts so the drop-down can offer them. Tapping next sends the typed account to the discount
 * request, and zHandler reads the reply: it either builds a StartPayInfo and hands over to
 * StartPayActivity, or shows a dialog and reports the event. The help icon loads platform
 * instructions through platformtHandler. While AppUtils.isNewbieTask is nonzero, leaving the
 * screen is blocked; the value 3 also shows a guide overlay.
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

/**
 * Describe:验证人工充值
 */
public class YanZhengRGActivity extends BaseActivity {
    /**
     * Log tag; zHandler writes every verification reply under it.
     */
    private static String TAG = YanZhengRGActivity.class.getSimpleName();
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.account)
    EditText account;
    @BindView(R.id.img_down)
    ImageView imgDown;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.tv_account_number)
    TextView tv_account_number;
    @BindView(R.id.tv_platform)
    TextView tv_platform;
    @BindView(R.id.tv_platform1)
    TextView tv_platform1;
    @BindView(R.id.tv_currency)
    TextView tv_currency;
    @BindView(R.id.tv_currency1)
    TextView tv_currency1;
    @BindView(R.id.tv_currency2)
    TextView tv_currency2;
    @BindView(R.id.tv_ticket_time)
    TextView tv_ticket_time;
    @BindView(R.id.tv_currency3)
    TextView tv_currency3;
    @BindView(R.id.pay_caption)
    ImageView payCaption;
    @BindView(R.id.new_bit_recharge_account)
    LinearLayout newBitRecharge;
    /**
     * The default instance is replaced in onCreate by the "info" extra, which then supplies the
     * game id, names, is_fast and ticket labels used by the requests and by toPay.
     */
    private PlatformDownInfo info = new PlatformDownInfo();
    /**
     * A new dialog is made on each next tap in toYnazheng; zHandler only gets replies to requests
     * sent from there, so it is set by the time zHandler closes it.
     */
    private LoadingDialog chuliDialog;
    //popwindow
    PopDropWindow typePopWindow;
    //提示气泡
    private BubbleDialog mBubbleDialog;
    /**
     * Handles the reply to the discount request; the what code picks the branch: 1 parsed result,
     * -1 server message, 2 failure dialog, anything else the server message.
     */
    Handler zHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The spinner is closed before any branch runs, so it goes away even when parsing
            // fails below.
            dialogDismiss();
            LogUtils.loger(TAG, "账号验证结果：" + msg.obj.toString());
            switch (msg.what) {
                case 1:
                    dialogDismiss();
                    try {
                        // If the reply has no "data" object this is null, and the next line
                        // throws; the catch at the end of this case swallows it, so the user sees
                        // nothing.
                        JSONObject jsonObject = new JSONObject(msg.obj.toString()).optJSONObject("data");
                        String check_account = jsonObject.optString("check_account");//验证结果
                        // optString gives "" for a missing field, and Double.valueOf("") throws
                        // NumberFormatException; the outer catch (Exception) absorbs it, so no
                        // dialog or navigation follows.
                        Double discount = Double.valueOf(jsonObject.optString("discount"));//折扣
                        Double vip_discount = Double.valueOf(jsonObject.optString("vip_discount"));//VIP折扣
                        Double platform_game_first_up_amount = Double.valueOf(jsonObject.optString("platform_game_first_up_amount"));//首冲上限
                        Double platform_game_first_low_amount = Double.valueOf(jsonObject.optString("platform_game_first_low_amount"));//首冲下限
                        Double platform_game_follow_up_amount = Double.valueOf(jsonObject.optString("platform_game_follow_up_amount"));//续充上限
                        Double platform_game_follow_low_amount = Double.valueOf(jsonObject.optString("platform_game_follow_low_amount"));//续充下限
                        String is_first = jsonObject.optString("is_first");//是否首冲


                        String bind_user = jsonObject.optString("bind_user");//账号绑定状态
                        // Both "1" and "-1" lead to payment, but only when bind_user is "1"; any
                        // other bind_user gets the bound-elsewhere dialog and an event with
                        // isAdopt "0".
                        if (check_account.equals("1")) {
                            if (bind_user.equals("1")) {
                                // toPay calls finish(), but the method keeps running, so the event
                                // below is still reported with the account text.
                                toPay(discount, vip_discount, platform_game_first_up_amount, platform_game_first_low_amount, platform_game_follow_up_amount, platform_game_follow_low_amount, is_first);

                                try {
                                    JSONObject object = new JSONObject();
                                    object.put("isAdopt", "1");
                                    object.put("account", account.getText().toString().trim());
                                    // Reports the next-button outcome through DaDianUtils with
                                    // code "115" and a JSON payload of isAdopt and the trimmed
                                    // account; every outcome of this handler sends the same event
                                    // name.
                                    DaDianUtils.setDaDianData(YanZhengRGActivity.this, "HUIWAN_GAME_MANUALPAY_NEXT_BUTTON",
                                            "115", object.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                final ConfirmDialog confirmDialog = new ConfirmDialog(YanZhengRGActivity.this, R.style.MillionDialogStyle);
                                confirmDialog.setOkListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        confirmDialog.dismiss();
                                    }
                                });
                                confirmDialog.setTitle("充值提示");
                                confirmDialog.setContext("该游戏账号已经被其他云游账号绑定\n暂时不支持您对该账号充值，有问题请联系客服。");
                                confirmDialog.show();
                                try {
                                    JSONObject object = new JSONObject();
                                    object.put("isAdopt", "0");
                                    object.put("account", account.getText().toString().trim());
                                    DaDianUtils.setDaDianData(YanZhengRGActivity.this, "HUIWAN_GAME_MANUALPAY_NEXT_BUTTON",
                                            "115", object.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }


                        }
                        // Same as the "1" case, with an added toast saying the recharge is not
                        // credited at once, so the user should keep an eye on the order.
                        if (check_account.equals("-1")) {
                            if (bind_user.equals("1")) {
                                toPay(discount, vip_discount, platform_game_first_up_amount, platform_game_first_low_amount, platform_game_follow_up_amount, platform_game_follow_low_amount, is_first);
                                ToastUtil.showToast("该游戏为非即时到账,请随时关注订单");
                                try {
                                    JSONObject object = new JSONObject();
                                    object.put("isAdopt", "1");
                                    object.put("account", account.getText().toString().trim());
                                    DaDianUtils.setDaDianData(YanZhengRGActivity.this, "HUIWAN_GAME_MANUALPAY_NEXT_BUTTON",
                                            "115", object.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                final ConfirmDialog confirmDialog = new ConfirmDialog(YanZhengRGActivity.this, R.style.MillionDialogStyle);
                                confirmDialog.setOkListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        confirmDialog.dismiss();
                                    }
                                });
                                confirmDialog.setTitle("充值提示");
                                confirmDialog.setContext("该游戏账号已经被其他云游账号绑定\n暂时不支持您对该账号充值，有问题请联系客服。");
                                confirmDialog.show();
                                try {
                                    JSONObject object = new JSONObject();
                                    object.put("isAdopt", "0");
                                    object.put("account", account.getText().toString().trim());
                                    DaDianUtils.setDaDianData(YanZhengRGActivity.this, "HUIWAN_GAME_MANUALPAY_NEXT_BUTTON",
                                            "115", object.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                        // "0" means the server rejected the account; the dialog lists the checks
                        // to try. A check_account value other than "1", "-1" or "0" matches no
                        // block, so only the spinner closes.
                        if (check_account.equals("0")) {
                            final ConfirmDialog confirmDialog = new ConfirmDialog(YanZhengRGActivity.this, R.style.MillionDialogStyle);
                            confirmDialog.setOkListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    confirmDialog.dismiss();
                                }
                            });
                            confirmDialog.setTitle("充值提示");
                            confirmDialog.setContext("该账号非APP内下载注册的游戏账号\n①检查是否通过APP下载游戏注册的游戏账号\n②检查注册的游戏账号是否登录过该游戏\n③检查注册的游戏是否和充值的游戏一致\n④检查账号是否为充值要求，例支持账号不支持手机号。");
                            confirmDialog.show();
                            try {
                                JSONObject object = new JSONObject();
                                object.put("isAdopt", "0");
                                object.put("account", account.getText().toString().trim());
                                DaDianUtils.setDaDianData(YanZhengRGActivity.this, "HUIWAN_GAME_MANUALPAY_NEXT_BUTTON",
                                        "115", object.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Server-side refusal: the "msg" field of the reply is shown as a toast.
                case -1:
                    dialogDismiss();
                    try {
                        ToastUtil.showToast(new JSONObject(msg.obj.toString()).optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // The dialog tells the user the check failed, possibly from a weak network or no
                // server response, and asks them to retry; it is also reported with isAdopt "0".
                case 2:
                    dialogDismiss();
                    final ConfirmDialog confirmDialog1 = new ConfirmDialog(YanZhengRGActivity.this, R.style.MillionDialogStyle);
                    confirmDialog1.setTitle("充值提示");
                    confirmDialog1.setContext("账号校验失败，可能存在以下问题：\n1、网络不稳定；\n2、对方服务器未响应；\n建议您重新尝试。");
                    confirmDialog1.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog1.dismiss();
                        }
                    });
                    confirmDialog1.show();
                    try {
                        JSONObject object = new JSONObject();
                        object.put("isAdopt", "0");
                        object.put("account", account.getText().toString().trim());
                        DaDianUtils.setDaDianData(YanZhengRGActivity.this, "HUIWAN_GAME_MANUALPAY_NEXT_BUTTON",
                                "115", object.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Any other code falls back to showing the server's "msg" text.
                default:
                    dialogDismiss();
                    try {
                        ToastUtil.showToast(new JSONObject(msg.obj.toString()).optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    //平台游戏说明
    Handler platformtHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.loger("平台帮助信息：", msg.obj.toString());
                        JSONObject jsonObject = new JSONObject(msg.obj.toString()).optJSONObject("data");
                        // A missing "data" object gives the same "no description" toast as code
                        // -2.
                        if (jsonObject != null) {
                            String explainStr = jsonObject.optString("platform_recharge_message");
                            String explainUrl = jsonObject.optString("platform_search_img");
                            // A new dialog is made per reply, showing the text and image fields of
                            // the data object.
                            RechargeAccountDialog dialog = new RechargeAccountDialog(YanZhengRGActivity.this, R.style.loading_dialog);
                            dialog.setExplainStr(explainStr);
                            dialog.setExplainUrl(explainUrl);
                            dialog.show();
                        } else {
                            ToastUtil.showToast("暂无说明");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case -1:
                    try {
                        ToastUtil.showToast(new JSONObject(msg.obj.toString()).optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case -2:
                    ToastUtil.showToast("暂无说明");
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup order matters: views must be bound before info fills them, and info must be read
        // before ininIDList uses its game id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yanzheng_rg);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        back.setVisibility(View.VISIBLE);
        title.setText("人工充值");
        // Precondition: the caller must pass a PlatformDownInfo under "info"; it is logged at
        // once, so a missing extra throws here.
        info = (PlatformDownInfo) getIntent().getSerializableExtra("info");
        LogUtils.e("Yanzheng接收的", info.toString());
        String type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type)) {
            // When opened from one-key buy, the caller's "account" extra fills the field so the
            // user only has to tap next.
            if (type.equals("oneKeyBuy")) {//判断是否是一键购买过来的
                String oneKeyAccount = getIntent().getStringExtra("account");
                account.setText(oneKeyAccount);
            }
        }
        tv_platform.setText(info.platform_name);
        tv_platform1.setText(info.platform_name);
        tv_account_number.setText(info.platform_account);
        tv_currency.setText(info.platform_ticket);
        // Labels are built by joining strings; for example, a platform_ticket of "X" shows "select
        // X to pay" after the recharge.
        tv_currency1.setText("  充值成功后登录游戏选择" + info.platform_ticket + "支付");
        tv_currency2.setText(info.platform_ticket);
        tv_ticket_time.setText(info.platform_ticket_time);
        tv_currency3.setText("  使用" + info.platform_ticket_control + "拆分，再次充值" + info.platform_ticket_more + "叠加" + info.platform_ticket);
        payCaption.setVisibility(View.VISIBLE);
        // The bound-account list is requested once, here; showPopwindow only reads what
        // accountHandler has stored.
        ininIDList();
        // In guide mode 3 the field cannot take focus and the keyboard stays hidden, so they
        // cannot cover the overlay; onRemoved in the guide listener undoes this.
        if (AppUtils.isNewbieTask == 3) {
            account.setFocusable(false);
            account.setFocusableInTouchMode(false);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            showNewBieGuideView();
        }
    }

    /**
     * Shows one guide page that lights up the recharge-account panel as a rounded rectangle with
     * radius 15 and its layout. It reports an event when the guide shows, and gives the account
     * field focus and the keyboard when the guide is dismissed.
     */
    private void showNewBieGuideView() {
        NewbieGuide.with(this).setLabel("NewBieGuide12")
                .alwaysShow(true)
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_NEW_TASK_RECHARGE2", "135", "");
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        account.setFocusable(true);
                        account.setFocusableInTouchMode(true);
                        account.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(account, 0);
                    }
                })
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(newBitRecharge, HighLight.Shape.ROUND_RECTANGLE, 15, 0, null)
                        .setLayoutRes(R.layout.layout_guide_newbit_gamedetails_recharge_account, R.id.new_bit_ll)
                )
                .show();
    }

    @OnClick({R.id.back, R.id.img_down, R.id.next, R.id.pay_caption, R.id.tv_look})
    public void onClick(View view) {
        // Handles the five clickable views bound through ButterKnife.
        switch (view.getId()) {
            case R.id.back:
                // Back works only when isNewbieTask is 0; any other value keeps the user here, the
                // same rule onKeyDown applies to keys.
                if (AppUtils.isNewbieTask == 0) {
                    finish();
                } else {
                    ToastUtil.showToast("充值任务中，暂时无法返回。");
                }
                break;
            case R.id.img_down:
                showPopwindow();
                break;
            case R.id.next:
                toYnazheng();
                break;
            case R.id.pay_caption:
                // The tips bubble is built once, anchored under payCaption with a -12 vertical
                // offset, and reused; later taps only show it again.
                if (mBubbleDialog == null) {
                    View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_view_tips, null);
                    mBubbleDialog = new BubbleDialog(this)
                            .addContentView(view1)
                            .setClickedView(payCaption)
                            .setOffsetY(-12)
                            .setPosition(BubbleDialog.Position.BOTTOM)
                            .calBar(true);
                    TextView title = (TextView) view1.findViewById(R.id.tv_title);
                    title.setText("工作人员发放代金券的操作方式。");
                }
                mBubbleDialog.show();
                break;
            case R.id.tv_look:
                lookPrompt();
                break;
        }
    }

    //平台帮助
    private void lookPrompt() {
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("game_id", info.platform_game_id + "");
            map.put("user_uuid", userInfo.uid + "");
            map.put("token", userInfo.token + "");
            HttpCom.POST(platformtHandler, "https://app.example/app.php/v3.pay/getPlatform", map, false);
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    //根据游戏ID和用户UID，查询账号的绑定信息
    private void ininIDList() {
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("game_id", info.platform_game_id + "");
            map.put("user_uuid", userInfo.uid + "");
            map.put("token", userInfo.token + "");
            HttpCom.POST(accountHandler, "https://app.example/app.php/v3.pay/getBindAccounts", map, false);
        }
    }

    /**
     * Filled only by accountHandler and never cleared; that is fine because the list is requested
     * once per activity.
     */
    private ArrayList<AccountRecordBean> accountRecords = new ArrayList<>();
    /**
     * Turns each entry of the "data" array into an AccountRecordBean for the drop-down; -1 shows
     * the server message, 2 a network toast.
     */
    Handler accountHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        JSONArray jsonArray = new JSONObject(msg.obj.toString()).optJSONArray("data");
                        // The null check is in the loop condition, so a reply without a "data"
                        // array just adds no records.
                        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            AccountRecordBean accountRecordBean = new AccountRecordBean();
                            accountRecordBean.account = jsonObject.optString("account");
                            accountRecordBean.password = jsonObject.optString("password");
                            accountRecordBean.serverName = jsonObject.optString("serverName");
                            accountRecordBean.roleName = jsonObject.optString("roleName");
                            accountRecordBean.msg = jsonObject.optString("msg");
                            accountRecords.add(accountRecordBean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case -1:
                    try {
                        ToastUtil.showToast(new JSONObject(msg.obj.toString()).optString("msg"));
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

    /**
     * Opens the bound-account list under the account field, or closes it if it is already open.
     */
    private void showPopwindow() {
        if (typePopWindow == null) {
            // The empty check runs only before the window is first made; an empty list gives a
            // toast and no window, so a later tap checks again.
            if (accountRecords.size() == 0) {
                ToastUtil.showToast("暂无绑定账号！");
                return;
            }
            typePopWindow = new PopDropWindow(YanZhengRGActivity.this, accountRecords);
        }
        if (!typePopWindow.isShowing()) {
            typePopWindow.showAsDropDown(account);
        } else {
            typePopWindow.dismiss();
        }
        // The listener is set again on every call, replacing the last one; choosing row position
        // copies that record's account into the field.
        typePopWindow.setOnConfirmClickListener(new PopDropWindow.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(int position) {
                String account_ = accountRecords.get(position).account;
                account.setText(account_);
            }
        });
    }

    /**
     * Checks the typed account against the server. Empty input stops with a toast, and a missing
     * login stops with an expired-login toast. Otherwise it shows the spinner and posts game id,
     * account, uid and token, and zHandler picks up the reply.
     */
    private void toYnazheng() {
        // The dialog is made before the empty check so dialogDismiss on the early return has a
        // non-null dialog to test.
        chuliDialog = new LoadingDialog(this, R.style.MillionDialogStyle);
        // Whitespace-only input counts as empty because the text is trimmed first.
        if ("".equals(account.getText().toString().trim())) {
            ToastUtil.showToast("请输入充值账号");
            dialogDismiss();
            return;
        }
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            chuliDialog.show();
            HashMap<String, String> map = new HashMap<>();
            map.put("game_id", info.platform_game_id + "");
            map.put("account", account.getText().toString().trim());
            map.put("user_uuid", userInfo.uid + "");
            map.put("token", userInfo.token + "");
            HttpCom.POST(zHandler, "https://app.example/app.php/v3.pay/getDiscount", map, false);
        } else {
            dialogDismiss();
            ToastUtil.showToast("登录信息过期，请重新登录");
        }
    }

    /**
     * Requires chuliDialog to have been created; it closes only a showing dialog, so calling it
     * twice, as zHandler does, is harmless.
     */
    private void dialogDismiss() {
        if (chuliDialog.isShowing()) {
            chuliDialog.dismiss();
        }
    }

    /**
     * Packs the server's discount and recharge limits with the game info and the trimmed account
     * into a StartPayInfo. It opens StartPayActivity with it under "info" and closes this screen.
     */
    private void toPay(Double discount, Double vip_discount, Double platform_game_first_up_amount,
                       Double platform_game_first_low_amount, Double platform_game_follow_up_amount,
                       Double platform_game_follow_low_amount, String is_first) {
        StartPayInfo startPayInfo = new StartPayInfo();
        startPayInfo.setPlatform_game_id(info.platform_game_id + "");
        startPayInfo.setPlatform_game_name(info.platform_game_name);
        startPayInfo.setAccount(account.getText().toString().trim());
        startPayInfo.setDiscount(discount);
        startPayInfo.setVip_discount(vip_discount);
        startPayInfo.setIs_fast(info.is_fast + "");
        startPayInfo.setPlatform_game_first_up_amount(platform_game_first_up_amount);
        startPayInfo.setPlatform_game_first_low_amount(platform_game_first_low_amount);
        startPayInfo.setPlatform_game_follow_low_amount(platform_game_follow_low_amount);
        startPayInfo.setPlatform_game_follow_up_amount(platform_game_follow_up_amount);
        startPayInfo.setIs_first(is_first);
        // Recharge mode is fixed to 1 for every payment that starts from this screen.
        startPayInfo.setRecharge_mode(1);
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", startPayInfo);
        Intent intent = new Intent(this, StartPayActivity.class);
        intent.putExtras(bundle);
        LogUtils.e("YanzhengRGAvtivity发送的：", info.toString());
        startActivity(intent);
        // Finishing here means back from the payment screen does not come back to verification.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While isNewbieTask is nonzero, every key, not only back, is eaten and shows the task
        // toast.
        if (AppUtils.isNewbieTask == 0) {
            return super.onKeyDown(keyCode, event);
        } else {
            ToastUtil.showToast("充值任务中，暂时无法返回。");
            return true;
        }
    }
}
