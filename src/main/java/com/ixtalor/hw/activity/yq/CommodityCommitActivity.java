/*
 * Builds and submits a listing that offers a bound game account for sale. The game and platform
 * come from the launching intent, and the platform can be replaced through ChoosePlatformActivity.
 * Each onResume fetches the bound accounts and the settlement account, and picking an account
 * fetches its consumption amount. Submitting runs a chain: submit() validates the form,
 * getOSSDeploy() requests upload credentials, handlerOss configures OSSUploadHelper and uploads
 * each screenshot, then submitApply() posts the listing and handlerSubmit opens the success
 * screen. The handlers read msg.what as 1 for a success body and 2 for a network failure, and
 * chuliDialog stays open across the chain until a failing branch or the final reply closes it.
 */
package com.ixtalor.hw.activity.yq;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.utils.ImageLoader;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.adapter.my.FeedbackImageAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.OSSDeployBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.bean.home.AccountRecordBean;
import com.ixtalor.hw.callback.FeedbackRemoveListener;
import com.ixtalor.hw.dialog.AlipayAccountDialog;
import com.ixtalor.hw.view.ChuliDialog;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.OSSUploadHelper;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.pulldown.PopDropWindow;
import com.xujiaji.happybubble.BubbleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小号出售
 */
public class CommodityCommitActivity extends BaseActivity {
    private String TAG = "CommodityCommitActivity";
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.et_commodity_name)
    EditText etCommodityName;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.iv_jian_tou)
    ImageView iv_jian_tou;
    @BindView(R.id.iv_platform)
    ImageView ivPlatform;
    @BindView(R.id.layout_game_name)
    RelativeLayout layoutGameName;
    @BindView(R.id.layout_platform)
    RelativeLayout layoutPlatform;
    @BindView(R.id.chaxun)
    TextView chaxun;
    @BindView(R.id.spinner)
    TextView spinner;
    @BindView(R.id.et_game_pwd)
    EditText etGamePwd;
    @BindView(R.id.tv_game_pwd)
    TextView tvGamePwd;
    @BindView(R.id.et_server_name)
    EditText etServerName;
    @BindView(R.id.et_role_name)
    EditText etRoleName;
    @BindView(R.id.rb_ios)
    RadioButton rbIos;
    @BindView(R.id.rb_android)
    RadioButton rbAndroid;
    @BindView(R.id.tv_system)
    TextView tvSystem;
    @BindView(R.id.tv_consume)
    TextView tvConsume;
    @BindView(R.id.iv_hint)
    ImageView ivHint;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.et_commodity_info)
    EditText etCommodityInfo;
    @BindView(R.id.tv_commodity_info_count)
    TextView tvCommodityInfoCount;
    @BindView(R.id.iv_add_photo)
    ImageView ivAddPhoto;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.layout_zhang_hao)
    LinearLayout layoutZhangHao;
    @BindView(R.id.rg)
    RadioGroup radioGroup;
    @BindView(R.id.tv_alipay_account)
    TextView tvAlipayAccount;
    @BindView(R.id.tv_consume_title)
    TextView tvPrice;
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.tv_server)
    TextView tvServer;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pay_caption)
    ImageView payCaption;

    /**
     * Filled by init() from the intent extras. gameId and gameName are also forwarded to
     * ChoosePlatformActivity, and gameId is sent with the listing.
     */
    private String gameId, gameName, gameIcon;
    /**
     * Replaced together by onActivityResult for request 101. platformGameId keys the bound-account
     * and consumption lookups and is sent with the listing, so a platform change alters all three.
     */
    private String platformId, platformName, platformIcon, platformGameId;

    /**
     * Both bubbles are built on the first tap of their anchor view and reused afterwards, so their
     * text is set only once.
     */
    private BubbleDialog mBubbleDialog, gamePwdBubbleDialog;
    /**
     * Holds local image paths, not uploaded URLs. The picker result replaces the whole list, and
     * handlerOss uploads each entry in order.
     */
    private ArrayList<String> imgUrlList; // 选择的图片地址
    private FeedbackImageAdapter feedbackImageAdapter; // 图片Adapter

    /**
     * Filled only by accountHandler. Its indexes are the positions PopDropWindow reports back to
     * onConfirmClick.
     */
    private List<AccountRecordBean> accountRecords = new ArrayList<>();
    /**
     * Set back to null whenever accountRecords is refilled, so the next open builds a popup over
     * the current list instead of a stale one.
     */
    private PopDropWindow typePopWindow;
    /**
     * lastTime throttles the account dropdown to one open per 500 ms, and lastTime2 throttles the
     * submit button to one accepted tap per 1000 ms.
     */
    private long lastTime = 0l, lastTime2 = 0l;
    /**
     * Shown when a submit tap is accepted; every validation failure and every reply handler that
     * ends the attempt must dismiss it.
     */
    private ChuliDialog chuliDialog;

    private AlipayAccountDialog alipayAccountDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_commit);
        ButterKnife.bind(this);
        // Must exist before initView(), because init() hands this same list instance to the
        // adapter.
        imgUrlList = new ArrayList<>();
        // initView() creates feedbackImageAdapter, and initListener() then sets its remove
        // listener, so these two calls cannot be swapped.
        initView();
        initListener();
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onActivityResult and onNewIntent as well as on first start, so a new
        // platform choice or a return from LoginActivity refetches the accounts with the current
        // platformGameId.
        initAccount();
        initAlipayAccount();
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        title.setText("账号出售");
        // Touching outside cannot close it, so during a submit it closes only through dismiss
        // calls in the validation and reply paths.
        chuliDialog = new ChuliDialog(this, R.style.MillionDialogStyle);
        chuliDialog.setCanceledOnTouchOutside(false);

        init();
    }

    private void init() {
        // Runs from initView() and again from onNewIntent(), so every extra is reread; any extra
        // that is absent becomes null.
        gameId = getIntent().getStringExtra("game_id");
        gameName = getIntent().getStringExtra("game_name");
        gameIcon = getIntent().getStringExtra("game_icon");
        // 游戏版本游戏标识
        platformGameId = getIntent().getStringExtra("platform_game_id");
        platformId = getIntent().getStringExtra("platform_id");
        platformName = getIntent().getStringExtra("platform_name");
        platformIcon = getIntent().getStringExtra("platform_icon");
        LogUtils.loger(TAG, " 选择游戏 gameName=" + gameName + "  platformName=" + platformName);

        // Makes the title field editable and focused so it receives input as soon as the form
        // opens.
        etCommodityName.setEnabled(true);
        etCommodityName.setFocusable(true);
        etCommodityName.setFocusableInTouchMode(true);
        etCommodityName.requestFocus();
        tvGameName.setText(gameName);
        Utils.fillImageGlide(ivPlatform, platformIcon);

        // The screenshot strip scrolls horizontally. The adapter is given the imgUrlList instance
        // itself, not a copy made here; a re-entry keeps it, with the remove listener set on it.
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        if (feedbackImageAdapter == null) feedbackImageAdapter = new FeedbackImageAdapter(imgUrlList);
        recyclerView.setAdapter(feedbackImageAdapter);
    }

    private void initListener() {
        // The progress dialog is shown before submit() runs, so each early return in submit() has
        // to close it again.
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currT = System.currentTimeMillis();
                // Accepts a tap only when more than 1000 ms have passed since the last accepted
                // one: accepted at 5000 ms, a tap at 5800 is ignored and one at 6001 is accepted.
                if (currT - lastTime2 > 1000) {
                    lastTime2 = currT;

                    chuliDialog.show();
                    submit();
                }
            }
        });

        tvGamePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tip view is inflated once and kept inside the dialog, so its text is set
                // only on this first build.
                if (gamePwdBubbleDialog == null) {
                    View gamePwdInflate = LayoutInflater.from(CommodityCommitActivity.this).inflate(R.layout.dialog_view_tips, null);
                    gamePwdBubbleDialog = new BubbleDialog(CommodityCommitActivity.this)
                            .addContentView(gamePwdInflate)
                            .setClickedView(tvGamePwd)
                            .setOffsetY(-12)
                            .setPosition(BubbleDialog.Position.BOTTOM)
                            .calBar(true);
                    TextView tvTitle1 = gamePwdInflate.findViewById(R.id.tv_title);
                    tvTitle1.setText("玩家购买账号后客服验收时使用。");
                }
                gamePwdBubbleDialog.show();
            }
        });


        ivHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBubbleDialog == null) {
                    View inflate = LayoutInflater.from(CommodityCommitActivity.this).inflate(R.layout.dialog_view_tips, null);
                    mBubbleDialog = new BubbleDialog(CommodityCommitActivity.this)
                            .addContentView(inflate)
                            .setClickedView(ivHint)
                            .setOffsetY(-12)
                            .setPosition(BubbleDialog.Position.BOTTOM)
                            .calBar(true);

                    TextView tvTitle = inflate.findViewById(R.id.tv_title);
                    tvTitle.setText("历史消费为用户在使用会玩APP时对该游戏账号在当前平台消费的记录");
                }
                mBubbleDialog.show();
            }
        });

        ivAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkImage();
            }
        });

        // Registered after initView() has created the adapter.
        feedbackImageAdapter.setRemoveListener(new FeedbackRemoveListener() {
            @Override
            public void remove(String str) {
                // ArrayList.remove(Object) drops only the first equal path, so a path present
                // twice loses one copy per remove.
                imgUrlList.remove(str);
                // Hands the same list back to the adapter after removal.
                feedbackImageAdapter.setNewData(imgUrlList);
            }
        });

        layoutZhangHao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currT = System.currentTimeMillis();
                // lastTime is updated only after a tap is accepted: with an accepted tap at 1000
                // ms, a tap at 1400 is ignored and one at 1501 toggles the popup.
                if (currT - lastTime > 500) {
                    showPopwindow();
                    lastTime = currT;
                }
            }
        });

        layoutGameName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without a result request, so a game picked there never reaches
                // onActivityResult; the game fields change only when init() reads a new intent.
                startActivity(new Intent(getActivity(), ChooseGameActivity.class));
            }
        });
        layoutPlatform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onActivityResult handles request code 101 only when the result code is also 101.
                // Game id, name and icon are forwarded so the platform list belongs to the current
                // game.
                startActivityForResult(new Intent(getActivity(), ChoosePlatformActivity.class).putExtra("type", "result")
                        .putExtra("game_id", gameId + "")
                        .putExtra("game_name", gameName)
                        .putExtra("game_icon", gameIcon), 101);
            }
        });


        etCommodityName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the trimmed text. Pasting 35 characters keeps the first 30; setText fires
                // this watcher again, which then sees 30 and shows 30/30. Over-length text is also
                // stored trimmed.
                String str = s.toString().trim();
                if (TextUtils.isEmpty(str)) {
                    tvCount.setText("0/30");
                } else if (str.length() > 30) {
                    String str1 = str.substring(0, 30);
                    etCommodityName.setText(str1);
                    etCommodityName.setSelection(str1.length());
                    tvCount.setText(str1.length() + "/30");
                } else {
                    tvCount.setText(str.length() + "/30");
                }
            }
        });
        etServerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the trimmed server name at 10 characters and shows a toast. No counter view
                // exists for this field.
                String str = s.toString().trim();
                if (!TextUtils.isEmpty(str)) {
                    if (str.length() > 10) {
                        String str1 = str.substring(0, 10);
                        etServerName.setText(str1);
                        etServerName.setSelection(str1.length());
                        ToastUtil.showToast("最多输入10个字符");
                    }
                }
            }
        });
        etRoleName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same capping as the server name but at 16 characters.
                String str = s.toString().trim();
                if (!TextUtils.isEmpty(str)) {
                    if (str.length() > 16) {
                        String str1 = str.substring(0, 16);
                        etRoleName.setText(str1);
                        etRoleName.setSelection(str1.length());
                        ToastUtil.showToast("最多输入16个字符");
                    }
                }
            }
        });
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the price text at 9 characters with no toast, and a decimal point counts
                // toward the limit: 123456.789 (10 characters) becomes 123456.78. The text is
                // never parsed here and is sent as typed.
                String str = s.toString().trim();
                if (!TextUtils.isEmpty(str)) {
                    if (str.length() > 9) {
                        String str1 = str.substring(0, 9);
                        etPrice.setText(str1);
                        etPrice.setSelection(str1.length());
                    }
                }
            }
        });
        etCommodityInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the description at 300 characters. submit() separately requires at least
                // 20, so an accepted description is 20 to 300 trimmed characters.
                String str = s.toString().trim();
                if (TextUtils.isEmpty(str)) {
                    tvCommodityInfoCount.setText("0/300");
                } else if (str.length() > 300) {
                    String str1 = str.substring(0, 300);
                    etCommodityInfo.setText(str1);
                    etCommodityInfo.setSelection(str1.length());
                    tvCommodityInfoCount.setText(str1.length() + "/300");
                } else {
                    tvCommodityInfoCount.setText(str.length() + "/300");
                }
            }
        });

        tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CommodityCommitActivity.this, TradingRulesActivity.class));
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initData() {

    }

    // 获取绑定的充值账号
    private void initAccount() {
        // With no logged-in user this opens LoginActivity; onResume runs again on return and
        // retries the lookup.
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            HashMap map = new HashMap<>();
            // Accounts are looked up per platform game, so this request uses the value that
            // onActivityResult may have replaced.
            map.put("game_id", "" + platformGameId);
            map.put("user_uuid", "" + userInfo.uid);
            map.put("token", "" + userInfo.token);
            HttpCom.POST(accountHandler, "https://app.example/app.php/v3.pay/getBindAccounts", map, false);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Codes as handled here: 1 is a success body with a "data" array, -1 is an error body with
     * "msg", and 2 is a network failure. A missing or empty array clears accountRecords and the
     * selected account, so nothing from a previous platform is kept.
     */
    Handler accountHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        // 返回数据含账号密码，不写入日志
                        LogUtils.loger(TAG, "充值账号数据");
                        JSONObject objAll = new JSONObject(msg.obj.toString());
                        JSONArray accounts = objAll.optJSONArray("data");
                        if (accounts != null && accounts.length() > 0) {
                            // Clears the old records and drops the cached popup before refilling,
                            // so the dropdown rebuilds from this reply.
                            accountRecords.clear();
                            typePopWindow = null;
                            for (int i = 0; i < accounts.length(); i++) {
                                JSONObject dataInfo = accounts.optJSONObject(i);
                                AccountRecordBean accountRecordBean = new AccountRecordBean();
                                accountRecordBean.account = dataInfo.optString("account");
                                // The first account returned becomes the selected one, and its
                                // consumption is requested at once; other accounts are loaded only
                                // when picked in the popup.
                                if (i == 0) {
                                    spinner.setText(accountRecordBean.account);
                                    initHistoricalConsumption(accountRecordBean.account);
                                }
                                accountRecordBean.password = dataInfo.optString("password");
                                accountRecordBean.serverName = dataInfo.optString("serverName");
                                accountRecordBean.roleName = dataInfo.optString("roleName");
                                accountRecordBean.msg = dataInfo.optString("msg");
                                accountRecords.add(accountRecordBean);
                            }
                        } else {
                            accountRecords.clear();
                            typePopWindow = null;
                            spinner.setText("");
                            // With no accounts the shown account is cleared, and submitApply()
                            // then sends an empty account_name.
                            ToastUtil.showToast("暂无绑定账号！");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case -1:
                    try {
                        JSONObject obj = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(obj.optString("msg"));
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

    // 获取历史消费
    private void initHistoricalConsumption(String accountStr) {
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            Map<String, String> map = new HashMap<>();
            map.put("token", userInfo.token);
            map.put("user_uuid", userInfo.uid);
            map.put("platform_game_id", platformGameId);
            map.put("account", accountStr);
            HttpCom.POST(consumptionHandler, "https://app.example/app.php/v3.user/getMyBusinessAccountAmount", map, false);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    Handler consumptionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.loger(TAG, "历史消费数据：" + msg.obj.toString());
                        JSONObject objAll = new JSONObject(msg.obj.toString());
                        // The amount is shown with a ￥ prefix, and an empty amount is shown as ￥0.
                        JSONObject dataInfo = objAll.optJSONObject("data");
                        String amount = dataInfo.optString("amount");
                        if (TextUtils.isEmpty(amount)) {
                            tvConsume.setText("￥0");
                        } else {
                            tvConsume.setText("￥" + amount);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case -1:
                    try {
                        JSONObject obj = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(obj.optString("msg"));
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

    Handler alipayAccountHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismisses the progress dialog on every reply, even though this request comes from
            // onResume and not from a submit.
            dialogDismiss();
            switch (msg.what) {
                case 1:
                    LogUtils.loger(TAG, "检查支付宝账号是否设置结果：" + msg.obj.toString());
                    try {
                        JSONObject obj = new JSONObject(msg.obj.toString());
                        int code = obj.optInt("code");
                        // Only a body code of 1 fills the settlement account; any other body code
                        // under what 1 leaves the current text unchanged.
                        if (code == 1) {
                            JSONObject dataInfo = obj.optJSONObject("data");
                            String account = dataInfo.optString("settle");
                            tvAlipayAccount.setText(account);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, "检查支付宝账号是否设置 ：解析异常" + e.getMessage());
                    }
                    break;
                case -1:
                    // what -1 is treated as no settlement account set, so the dialog for setting
                    // one is opened.
                    showSetAlipayAccount();
                    break;
                case 2:
                    ToastUtil.showToast("网络失败");
                    break;
                default:
                    // Any other what value is read as an error body, and its msg is toasted.
                    try {
                        JSONObject obj = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(obj.optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    LogUtils.e(TAG, "检查支付宝账号是否设置 ：" + msg.obj.toString());
                    break;
            }
        }
    };


    private void initAlipayAccount() {
        // Called from onResume, so the settlement account is rechecked each time the screen
        // returns to the foreground.
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            Map<String, String> map = new HashMap<>();
            map.put("user_uuid", userInfo.uid + "");
            map.put("token", userInfo.token + "");
            HttpCom.POST(alipayAccountHandler, "https://app.example/app.php/v3.user/getSettle", map, false);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    Handler handlerOss = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // 返回数据含临时密钥，不写入日志
                    LogUtils.loger(TAG, "OSS配置");
                    try {
                        JSONObject rest = new JSONObject(msg.obj.toString());
                        JSONObject dataInfo = rest.optJSONObject("data");
                        // With no data object the attempt ends here; break leaves the switch, so
                        // no upload or submit takes place.
                        if (dataInfo == null) {
                            dialogDismiss();
                            ToastUtil.showToast(rest.optString("msg"));
                            break;
                        }
                        OSSDeployBean last = new OSSDeployBean();
                        last.setSecurityToken(dataInfo.optString("SecurityToken"));
                        last.setAccessKeyId(dataInfo.optString("AccessKeyId"));
                        last.setAccessKeySecret(dataInfo.optString("AccessKeySecret"));
                        last.setExpiration(dataInfo.optString("Expiration"));
                        last.setBucketName(dataInfo.optString("bucketName"));
                        last.setSavePath(dataInfo.optString("savePath"));
                        last.setEndpoint(dataInfo.optString("endpoint"));

                        // The client must be configured from these credentials before any
                        // uploadImage call below.
                        OSSUploadHelper.setOSSClient(last);

                        if (imgUrlList != null && imgUrlList.size() > 0) {
                            String picsUrl = "";
                            // Joins upload results in list order with commas and no leading comma:
                            // results a, b, c give "a,b,c".
                            for (int i = 0; i < imgUrlList.size(); i++) {
                                String result = OSSUploadHelper.uploadImage(imgUrlList.get(i));
                                if (TextUtils.isEmpty(picsUrl)) {
                                    picsUrl = picsUrl + result;
                                } else {
                                    picsUrl = picsUrl + "," + result;
                                }
                            }
                            // chuliDialog stays open here; handlerSubmit closes it when the
                            // listing request answers.
                            submitApply(picsUrl);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, "OSS配置数据：解析异常" + e.getMessage());
                        dialogDismiss();
                    }
                    break;
                case 2:
                    dialogDismiss();
                    ToastUtil.showToast("网络失败");
                    break;
                default:
                    // Any other what value ends the attempt without a toast; only the log records
                    // it.
                    dialogDismiss();
                    LogUtils.e(TAG, "提交失败：" + msg.toString());
                    break;
            }
        }
    };

    Handler handlerSubmit = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Closes the progress dialog first, so every outcome of the listing request ends the
            // wait.
            dialogDismiss();
            switch (msg.what) {
                case 1:
                    LogUtils.loger(TAG, "提交结果：" + msg.obj.toString());
                    try {
                        JSONObject obj = new JSONObject(msg.obj.toString());
                        int code = obj.optInt("code");
                        // The server msg is toasted for every body code, but only code 1 opens the
                        // success screen and closes this one.
                        ToastUtil.showToast(obj.optString("msg"));
                        if (code == 1) {
                            startActivity(new Intent(CommodityCommitActivity.this, CommoditySubmitSuccessActivity.class));
                            // finish() removes the form from the back stack, so pressing back from
                            // the success screen does not return to it.
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, "提交结果：解析异常" + e.getMessage());
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络失败");
                    break;
                default:
                    // Any other what value is read as an error body and its msg is toasted.
                    try {
                        JSONObject obj = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(obj.optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    LogUtils.e(TAG, "提交失败：" + msg.obj.toString());
                    break;
            }
        }
    };

    private void submit() {
        // Checks run in form order and stop at the first failure, so only one toast appears per
        // tap.
        String commodityName = etCommodityName.getText().toString().trim();
        if (TextUtils.isEmpty(commodityName)) {
            chuliDialog.dismiss();
            ToastUtil.showToast("请输入商品标题");
            return;
        }
        String serverName = etServerName.getText().toString().trim();
        if (TextUtils.isEmpty(serverName)) {
            chuliDialog.dismiss();
            ToastUtil.showToast("请输入您的角色区服名");
            return;
        }
        String roleName = etRoleName.getText().toString().trim();
        if (TextUtils.isEmpty(roleName)) {
            chuliDialog.dismiss();
            ToastUtil.showToast("请输入角色名");
            return;
        }
        String price = etPrice.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            chuliDialog.dismiss();
            ToastUtil.showToast("请输入商品价格");
            return;
        }

        String content = etCommodityInfo.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            chuliDialog.dismiss();
            ToastUtil.showToast("请描述你的商品");
            return;
        } else if (content.length() < 20) {
            chuliDialog.dismiss();
            ToastUtil.showToast("输入字符为20字以上");
            return;
        }

        // Requires 3 to 5 screenshots. imgUrlList holds local paths at this point, which
        // handlerOss uploads later.
        if (imgUrlList == null || imgUrlList.size() < 3) {
            chuliDialog.dismiss();
            ToastUtil.showToast("请上传最少3张游戏截图");
            return;
        } else if (imgUrlList.size() > 5) {
            chuliDialog.dismiss();
            ToastUtil.showToast("游戏截图最多上传5张");
            return;
        }
        // Passing validation only requests upload credentials; the rest of the chain continues in
        // handlerOss.
        getOSSDeploy();
    }

    /**
     * 选择图片
     */
    private void checkImage() {
        // The current list is passed as the existing selection so earlier picks stay ticked. The
        // picker's result comes back under request code 1 as the selectItems extra.
        ImagePicker.getInstance()
                .setTitle("标题")//设置标题
                .showCamera(true)//设置是否显示拍照按钮
                .showImage(true)//设置是否展示图片
                .showVideo(false)//设置是否展示视频
                .setSingleType(true)//设置图片视频不能同时选择
                .setMaxCount(5)//设置最大选择图片数目
                .setImagePaths(imgUrlList)//保存上一次选择图片的状态
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void loadImage(ImageView imageView, String imagePath) {
                        Utils.fillImageGlide(imageView, imagePath);
                    }

                    @Override
                    public void loadPreImage(ImageView imageView, String imagePath) {
                        Utils.fillImageGlide(imageView, imagePath);
                    }

                    @Override
                    public void clearMemoryCache() {

                    }
                })
                .start(this, 1);
    }

    private void getOSSDeploy() {
        UserInfo userInfo = Utils.getLoginUser();
        // A logged-out user ends the attempt here, and the progress dialog is closed.
        if (userInfo == null) {
            dialogDismiss();
            ToastUtil.showToast("请先登录");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("token", userInfo.token);
        map.put("user_uuid", userInfo.uid);
        map.put("type", "2");
        // handlerOss receives the reply and, on success, uploads the images and calls
        // submitApply().
        HttpCom.POST(handlerOss, "https://app.example/app.php/v3.user/userUploadOss", map, false);
    }

    // 提交申请
    private void submitApply(String picsUrl) {
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo == null) {
            dialogDismiss();
            ToastUtil.showToast("请先登录");
            return;
        }
        // The fields are read again here, so any edit made between the tap and the upload reply is
        // what gets sent, and the checks are repeated on that text.
        String commodityName = etCommodityName.getText().toString().trim();
        if (TextUtils.isEmpty(commodityName)) {
            chuliDialog.dismiss();
            ToastUtil.showToast("请输入商品标题");
            return;
        }
        String serverName = etServerName.getText().toString().trim();
        if (TextUtils.isEmpty(serverName)) {
            chuliDialog.dismiss();
            ToastUtil.showToast("请输入您的角色区服名");
            return;
        }
        String roleName = etRoleName.getText().toString().trim();
        if (TextUtils.isEmpty(roleName)) {
            chuliDialog.dismiss();
            ToastUtil.showToast("请输入角色名");
            return;
        }
        String price = etPrice.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            chuliDialog.dismiss();
            ToastUtil.showToast("请输入商品价格");
            return;
        }

        String content = etCommodityInfo.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            chuliDialog.dismiss();
            ToastUtil.showToast("请描述你的商品");
            return;
        } else if (content.length() < 20) {
            chuliDialog.dismiss();
            ToastUtil.showToast("输入字符为20字以上");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("token", userInfo.token);
        map.put("user_uuid", userInfo.uid);
        map.put("name", commodityName); // 商品名称
        map.put("game_id", gameId);  // 游戏id
        map.put("platform_id", platformId);  // 平台id
        map.put("platform_game_id", platformGameId);  // 版本游戏id
        // Sends the account text currently shown, either the first bound account or the one picked
        // in the popup; it is empty when no account is bound.
        map.put("account_name", spinner.getText().toString());
        String password = etGamePwd.getText().toString().trim();
        // The password key is always present; an empty field sends an empty string.
        if (!TextUtils.isEmpty(password)) {
            map.put("password", password); // 游戏密码
        } else {
            map.put("password", "");
        }
        map.put("server", serverName);  // 游戏区服
        map.put("role", roleName);   // 游戏角色
        int radioButtonId = radioGroup.getCheckedRadioButtonId();
        // The system key is added only when one of the two radio buttons is checked; with neither
        // checked it is left out.
        switch (radioButtonId) {
            case R.id.rb_ios:
                map.put("system", "ios");   // 系统
                break;
            case R.id.rb_android:
                map.put("system", "android");   // 系统
                break;
        }

        map.put("discount_price", price);   // 售价价格
        // Holds the comma-joined upload results built in handlerOss.
        map.put("business_thumb_image", picsUrl);  // 截图
        map.put("content", content);  // 描述
        HttpCom.POST(handlerSubmit, "https://app.example/app.php/v3.user/businessAccountApply", map, false);
    }

    private void showPopwindow() {
        // Toggles through three states: no popup yet builds and shows one (or toasts when there
        // are no accounts), a hidden popup is shown, and a visible one is dismissed.
        if (typePopWindow == null) {
            if (accountRecords.size() == 0) {
                ToastUtil.showToast("暂无绑定账号！");
                return;
            }
            typePopWindow = new PopDropWindow(CommodityCommitActivity.this, accountRecords);
            typePopWindow.showAsDropDown(layoutZhangHao);
        } else if (!typePopWindow.isShowing()) {
            typePopWindow.showAsDropDown(layoutZhangHao);
        } else {
            typePopWindow.dismiss();
        }
        // The confirm listener is set again on every call, including a dismiss, and the empty-list
        // case returns before reaching it.
        typePopWindow.setOnConfirmClickListener(new PopDropWindow.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(int position) {
                // position indexes accountRecords, so the popup must have been built over that
                // same list; nulling typePopWindow on refill keeps them matched.
                String account = accountRecords.get(position).account;
                spinner.setText(account);
                initHistoricalConsumption(account);
            }
        });
    }

    private void showSetAlipayAccount() {
        // A new dialog is built each time what -1 arrives, so an onResume reply can open it again.
        alipayAccountDialog = new AlipayAccountDialog(CommodityCommitActivity.this, R.style.MillionDialogStyle);
        alipayAccountDialog.show();
    }

    private void dialogDismiss() {
        if (chuliDialog.isShowing()) {
            if (chuliDialog != null) {
                chuliDialog.dismiss();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The platform reply is accepted only when both request and result codes are 101. onResume
        // follows and refetches accounts for the new platformGameId.
        if (requestCode == resultCode && requestCode == 101) {
            if (data != null) {
                platformGameId = data.getStringExtra("platform_game_id");
                platformId = data.getStringExtra("platform_id");
                platformName = data.getStringExtra("platform_name");
                platformIcon = data.getStringExtra("platform_icon");
                Utils.fillImageGlide(ivPlatform, platformIcon);
            }
        }
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The picker returns the whole selection, so this replaces the list rather than
            // appending to it. The remove listener reads the field, so it acts on the new list.
            imgUrlList = data.getStringArrayListExtra("selectItems");
            feedbackImageAdapter.setNewData(imgUrlList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list is emptied before the field is cleared, and the adapter holds that same
        // instance.
        if (imgUrlList != null) {
            imgUrlList.clear();
            imgUrlList = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent() would still return the first intent and init() would
        // reread the old extras. The adapter is reattached, and onResume then refetches accounts
        // for the new platform game.
        setIntent(intent);
        init();
    }
}
