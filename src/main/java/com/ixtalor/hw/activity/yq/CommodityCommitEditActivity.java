/*
 * Shows an edit form for an account-sale listing, pre-filled from the server, and sends the edited
 * listing back. onCreate binds the views. initView then reads the listing id from the intent, and
 * initData posts a load request. The reply reaches handler, and DNSAccountList copies it into the
 * fields and into imgUrlList. On submit, the form is checked, upload credentials are fetched
 * through handlerOss, local screenshots are uploaded and joined with the kept server paths, and
 * submitApply posts the edit to handlerSubmit. imgUrlList and the progress dialog chuliDialog are
 * shared across these steps; the dialog is shown at submit and is dismissed on validation failures
 * and whenever handlerSubmit gets a message, among other places.
 */
package com.ixtalor.hw.activity.yq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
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
import com.ixtalor.hw.adapter.my.CommodityCommitEditAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.MyComTobeReviewedBean;
import com.ixtalor.hw.bean.OSSDeployBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.callback.FeedbackRemoveListener;
import com.ixtalor.hw.view.ChuliDialog;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.OSSUploadHelper;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.xujiaji.happybubble.BubbleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommodityCommitEditActivity extends BaseActivity {

    /**
     * Log tag passed to every LogUtils call in this class.
     */
    private String TAG="CommodityCommitEditActivity";
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.chaxun)
    TextView chaxun;
    @BindView(R.id.payCaption)
    ImageView payCaption;
    @BindView(R.id.spinner)
    TextView spinner;
    @BindView(R.id.share)
    ImageView share;
    /**
     * Bound to the countTv id, this is the listing title input whose length the 30-character
     * watcher in initListener controls.
     */
    @BindView(R.id.countTv)
    EditText etCommodityName;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.game_name_layout)
    RelativeLayout layoutGameName;
    @BindView(R.id.tv_game_name_hint)
    TextView tvGameName;
    @BindView(R.id.jian_tou)
    ImageView ivJianTou;
    @BindView(R.id.layout_zhanghao)
    LinearLayout layoutZhangHao;
    @BindView(R.id.et_server_name)
    EditText etServerName;
    @BindView(R.id.et_role_name)
    EditText etRoleName;
    @BindView(R.id.rb_android)
    RadioButton rbAndroid;
    @BindView(R.id.rb_ios)
    RadioButton rbIos;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.tv_consume)
    TextView tvConsume;
    @BindView(R.id.et_price)
    EditText etPrice;
    TextView tvPrice;
    @BindView(R.id.et_game_pwd)
    EditText etGamePwd;
    @BindView(R.id.tv_game_pwd)
    TextView tvGamePwd;
    @BindView(R.id.iv_hint)
    ImageView ivHint;
    @BindView(R.id.layout_platform)
    RelativeLayout layoutPlatform;
    @BindView(R.id.tv_commodity_info)
    EditText etCommodityInfo;
    @BindView(R.id.tv_commodity_info_count)
    TextView tvCommodityInfoCount;
    @BindView(R.id.iv_add_photo)
    ImageView ivAddPhoto;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_commodity_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_alipay_account)
    TextView tvAlipayAccount;
    @BindView(R.id.tv_platform_system)
    TextView tvSystem;
    @BindView(R.id.iv_platform)
    ImageView ivPlatform;
    @BindView(R.id.tv_server)
    TextView tvServer;
    @BindView(R.id.tv_system)
    TextView tvTitle;
    @BindView(R.id.tv_role)
    TextView tvRole;
    /**
     * Both bubble tips are built on the first tap and then reused, so later taps only call show().
     */
    private BubbleDialog gamePwdBubbleDialog;
    private BubbleDialog mBubbleDialog;
    private CommodityCommitEditAdapter commodityCommitEditAdapter;
    /**
     * Taken from the intent item in initView, sent as business_id when loading and as id when
     * submitting the edit.
     */
    private int business_id;//商家编号
    /**
     * Both ids are filled from the load response in DNSAccountList.
     */
    private int gameId;//游戏ID
    private int platformId;//平台ID
    /**
     * Progress dialog shown while a submit is running; initView makes it ignore touches outside
     * it.
     */
    private ChuliDialog chuliDialog;
    /**
     * Holds server-relative image paths from business_thumb_image and local paths from the image
     * picker, side by side; onActivityResult replaces the whole list and onDestroy sets it to
     * null.
     */
    private ArrayList<String> imgUrlList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_commit_edit);
        ButterKnife.bind(this);


        // initView must run first: it sets business_id, which initData sends, and creates the
        // adapter, which initListener attaches a listener to.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        title.setText("账号出售");

        // The intent must carry a MyComTobeReviewedBean under "item"; its id becomes the listing
        // id for both requests.
        MyComTobeReviewedBean itemBean = (MyComTobeReviewedBean) getIntent().getSerializableExtra("item");
        business_id = itemBean.getId();

        etCommodityInfo.setEnabled(true);
        etCommodityInfo.setFocusable(true);
        etCommodityInfo.setFocusableInTouchMode(true);
        // The name field below also requests focus, so that later call decides where focus ends
        // up.
        etCommodityInfo.requestFocus();//获取焦点

        etCommodityName.setEnabled(true);
        etCommodityName.setFocusable(true);
        etCommodityName.setFocusableInTouchMode(true);
        etCommodityName.requestFocus();//获取焦点

        // Screenshots are shown in a horizontal row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        commodityCommitEditAdapter = new CommodityCommitEditAdapter(this);
        recyclerView.setAdapter(commodityCommitEditAdapter);
        chuliDialog = new ChuliDialog(this, R.style.MillionDialogStyle);
        chuliDialog.setCanceledOnTouchOutside(false);
    }

    private void initData() {
        // With no logged-in user the login screen is opened and nothing is loaded; this activity
        // stays underneath.
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            Map<String, String > map = new HashMap<>();
            map.put("business_id", business_id + "");
            map.put("token", userInfo.token);
            map.put("user_uuid", userInfo.uid);
            // The reply is delivered to handler, where what 1 carries the response body in obj.
            HttpCom.POST(handler, "https://api.example/app.php/v3.user/getBusinessInfo", map, false);
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    private void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Shows a tip below the password label, shifted 12 pixels up.
        tvGamePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == gamePwdBubbleDialog) {
                    View view = LayoutInflater.from(CommodityCommitEditActivity.this).inflate(R.layout.dialog_view_tips, null);
                    gamePwdBubbleDialog = new BubbleDialog(CommodityCommitEditActivity.this)
                            .addContentView(view)
                            .setClickedView(tvGamePwd)
                            .setOffsetY(-12)
                            .setPosition(BubbleDialog.Position.BOTTOM)
                            .calBar(true);
                    TextView tvTitle = view.findViewById(R.id.tv_title);
                    tvTitle.setText("玩家购买账号后客服验收时使用。");
                }
                gamePwdBubbleDialog.show();
            }
        });
        ivHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == mBubbleDialog) {
                    View view = LayoutInflater.from(CommodityCommitEditActivity.this).inflate(R.layout.dialog_view_tips, null);
                    mBubbleDialog = new BubbleDialog(CommodityCommitEditActivity.this)
                            .addContentView(view)
                            .setClickedView(ivHint)
                            .setOffsetY(-12)
                            .setPosition(BubbleDialog.Position.BOTTOM)
                            .calBar(true);

                    TextView tvTitle = view.findViewById(R.id.tv_title);
                    tvTitle.setText("历史消费为用户在使用会玩APP时对该游戏账号在当前平台消费的记录");
                }
                mBubbleDialog.show();
            }
        });
        // Counts trimmed characters against a limit of 30. If the trimmed text is longer, it is
        // cut to its first 30 characters and written back, with the cursor at the end. That
        // setText fires this watcher again, and the second pass only updates the counter. For
        // example, pasting 35 characters leaves 30 and shows "30/30", while "  ab " shows "2/30".
        etCommodityName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString().trim();
                if (TextUtils.isEmpty(content)) {
                    tvCount.setText("0/30");
                } else {
                    if (content.length() > 30) {
                        String substring = content.substring(0, 30);
                        etCommodityName.setText(substring);
                        etCommodityName.setSelection(substring.length());
                        tvCount.setText(substring.length() + "/30");
                    } else {
                        tvCount.setText(content.length() + "/30");
                    }
                }
            }
        });
        // Works like the title watcher but with a limit of 300. Writing the text back also removes
        // leading and trailing spaces.
        etCommodityInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString().trim();
                if (TextUtils.isEmpty(content)) {
                    tvCommodityInfoCount.setText("0/300");
                } else {
                    if (content.length() > 300) {
                        String substring = content.substring(0, 300);
                        etCommodityInfo.setText(substring);
                        etCommodityInfo.setSelection(substring.length());
                        tvCommodityInfoCount.setText(substring.length() + "/300");
                    } else {
                        tvCommodityInfoCount.setText(content.length() + "/300");
                    }
                }
            }
        });

        // Only the game-name row gets this listener.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.getId();
            }
        };
        layoutGameName.setOnClickListener(onClickListener);

        ivAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkImage();
            }
        });
        // The adapter reports the path of the tapped image. ArrayList.remove drops the first equal
        // entry, and the adapter is then refreshed from the shortened list.
        commodityCommitEditAdapter.setRemoveListener(new FeedbackRemoveListener() {
            @Override
            public void remove(String imgUrl) {
                    imgUrlList.remove(imgUrl);
                    commodityCommitEditAdapter.setData(imgUrlList);
            }
        });
        // Debounce: a tap counts only if more than 1000 ms have passed since the last counted tap.
        // Because lastTime2 starts at 0, the first tap always counts. For example, taps at 5000,
        // 5600 and 6100 ms: the first counts, the second is ignored (600 ≤ 1000), and the third
        // counts (1100 > 1000).
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();//获取当前系统时间戳
                long interval =  1000;//防抖间隔时间
                if (currentTime - lastTime2 > interval) {//当前点击的时间与上次点击的时间间隔大于设定的时间间隔，则没有处于防抖的间隔范围内
                    lastTime2 = currentTime;//将当前点击的时间戳赋值给上一次点击的时间戳

                    // The dialog is shown before validation, so each early return in submit
                    // dismisses it again.
                    chuliDialog.show();
                    submit();
                }
            }
        });
    }

    private long lastTime2 = 0;

    /**
     * Checks title, server, role, price and description in that order. The first empty one
     * dismisses the dialog and shows a toast, and only when all pass does the upload step start.
     */
    private void submit() {
        String gameName = etCommodityName.getText().toString().trim();
        if (TextUtils.isEmpty(gameName)) {
            chuliDialog.dismiss();
            ToastUtil.showToast("请输入商品标题");
            return;
        }
        String gameServer = etServerName.getText().toString().trim();
        if (TextUtils.isEmpty(gameServer)) {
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
        }
        // The description is measured after trimming: 19 characters are rejected and 20 pass.
        if (content.length() < 20) {
            chuliDialog.dismiss();
            ToastUtil.showToast("输入字符为20字以上");
            return;
        }

        // The screenshot count must be 3 to 5 inclusive. With 2 the "at least 3" toast appears,
        // with 6 the "at most 5" toast, and with 3, 4 or 5 the credential request is sent.
        if (imgUrlList != null && imgUrlList.size() >= 3) {
            if (imgUrlList.size() > 5) {
                chuliDialog.dismiss();
                ToastUtil.showToast("游戏截图最多上传5张");
                return;
            }
            getOSSDeploy();
        } else {
            chuliDialog.dismiss();
            ToastUtil.showToast("请上传最少3张游戏截图");
        }
    }

    /**
     * Requests upload credentials with type "2". The reply goes to handlerOss, which does the
     * actual uploads.
     */
    private void getOSSDeploy() {
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo == null) {
            dialogDismiss();
            ToastUtil.showToast("请先登录");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", userInfo.token);
        map.put("user_uuid", userInfo.uid);
        map.put("type", "2");
        HttpCom.POST(handlerOss, "https://api.example/app.php/v3.user/userUploadOss", map, false);
    }

    /**
     * Dismisses only if the dialog is showing.
     */
    private void dialogDismiss() {
        if (chuliDialog.isShowing()){
            if (null != chuliDialog) {
                chuliDialog.dismiss();
            }
        }
    }

    /**
     * Receives the listing-load reply. what 1 passes the body on for parsing, while 2 and -1 only
     * log and show a toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String result = "";
            switch (msg.what) {
                case 1:
                    //编辑数据
                    result = msg.obj.toString();
                    DNSAccountList(result);
                    break;
                case 2:
                    LogUtils.e(TAG, "账号出售编辑数据: 2");
                    ToastUtil.showToast("网络异常");
                    break;
                case -1:
                    LogUtils.e(TAG, "账号出售编辑数据: -1");
                    ToastUtil.showToast("请求失败");
                    break;
                default:
                    LogUtils.e(TAG, "账号出售编辑数据: other");
                    break;
            }
        }
    };


    /**
     * Fills the form only when the reply has a data object and code is 1; otherwise the form stays
     * as initView left it. The early return on a null imgUrlList covers a reply that arrives after
     * onDestroy.
     */
    private void DNSAccountList( String result) {
        LogUtils.loger(TAG, "账号出售编辑：" + result);
        if (imgUrlList == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            JSONObject dataObj = jsonObject.optJSONObject("data");
            if (dataObj != null) {
                if (code == 1) {
                    gameId = dataObj.optInt("business_game_id");
                    platformId = dataObj.optInt("account_platform_id");
                    etCommodityName.setText(dataObj.optString("business_name") + "");
                    tvGameName.setText(dataObj.optString("business_game_name") + "");
                    spinner.setText(dataObj.optString("account_name"));
                    etServerName.setText(dataObj.optString("business_serve"));
                    etRoleName.setText(dataObj.optString("account_role"));
                    String system = dataObj.optString("business_system");
                    // Only the exact values "ios" and "android" check a button; any other value
                    // leaves the radio group as the layout set it.
                    if ("ios".equals(system)) {
                        rbIos.setChecked(true);
                    } else if ("android".equals(system)) {
                        rbAndroid.setChecked(true);
                    }
                    tvConsume.setText(dataObj.optString("account_used_money") + "");
                    etPrice.setText(dataObj.optString("business_discount_price") + "");
                    etCommodityInfo.setText(dataObj.optString("business_content") + "");
                    // The stored password is never filled in, only the hint changes. If the user
                    // leaves the field empty, submitApply sends an empty password.
                    if (dataObj.optInt("password") == 1) {
                        etGamePwd.setHint("密码已输入");
                    } else {
                        etGamePwd.setHint("输入您游戏账号密码(非必填)");
                    }
                    tvAlipayAccount.setText(dataObj.optString("settle"));
                    // img_url is a base prefix. The adapter gets it for the relative thumbnail
                    // paths, and it is prepended to the platform icon path: prefix P and icon path
                    // a.png load P + a.png.
                    String imgUrl = dataObj.optString("img_url");
                    commodityCommitEditAdapter.setImgUrl(imgUrl);
                    Utils.fillImageGlide(ivPlatform, imgUrl + dataObj.optString("business_platform_icon"));
                    String businessThumbImage = dataObj.optString("business_thumb_image");
                    // Thumbnails come as one comma-separated string. "a,,b" gives [a, "", b], and
                    // the empty piece is skipped, so a and b are appended to imgUrlList. An empty
                    // string splits to [""], so nothing is added but the adapter is still
                    // refreshed.
                    String[] split = businessThumbImage.split(",");
                    if (split.length > 0) {
                        for (int i = 0; i < split.length; i++) {
                            if (!TextUtils.isEmpty(split[i])) {
                                imgUrlList.add(split[i]);
                            }
                        }
                        commodityCommitEditAdapter.setData(imgUrlList);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the credential reply into an OSSDeployBean, hands it to OSSUploadHelper, and then
     * builds the comma-separated image list that submitApply sends.
     */
    Handler handlerOss = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String result = "";
            switch (msg.what) {
                case 1:
                    result = msg.obj.toString();
                    // 响应含临时密钥，不写入日志
                    LogUtils.loger(TAG, "OSS配置");
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject dataObj = jsonObject.optJSONObject("data");
                        // Without a data object the dialog is closed and the server's msg is
                        // shown.
                        if (dataObj == null) {
                            dialogDismiss();
                            ToastUtil.showToast(jsonObject.optString("msg"));
                            break;
                        }
                        OSSDeployBean bean = new OSSDeployBean();
                        bean.setSecurityToken(dataObj.optString("SecurityToken"));
                        bean.setAccessKeyId(dataObj.optString("AccessKeyId"));
                        bean.setAccessKeySecret(dataObj.optString("AccessKeySecret"));
                        bean.setExpiration(dataObj.optString("Expiration"));
                        bean.setBucketName(dataObj.optString("bucketName"));
                        bean.setSavePath(dataObj.optString("savePath"));
                        bean.setEndpoint(dataObj.optString("endpoint"));
                        // The client must be configured here, before the uploadImage calls in the
                        // loop below.
                        OSSUploadHelper.setOSSClient(bean);
                        // submitApply is called only when the list has at least one entry.
                        if (imgUrlList != null && imgUrlList.size() > 0) {
                            String imgUrls = "";
                            // Walks the list in order, so the joined string keeps the on-screen
                            // order. Entries starting with "/storage" are uploaded and replaced by
                            // the returned path; others are kept as they are. For example,
                            // ["a.jpg", "/storage/x.jpg"] becomes "a.jpg," followed by the
                            // uploaded path of x.jpg.
                            for (int i = 0; i < imgUrlList.size(); i++) {
                                // 本地图片先上传，已有的网络图片直接拼接
                                if (imgUrlList.get(i).toString().startsWith("/storage")) {
                                    String imgUrl = OSSUploadHelper.uploadImage(imgUrlList.get(i));
                                    // The first piece gets no leading comma and each later piece
                                    // is prefixed with one, so there is never a comma at either
                                    // end.
                                    if (TextUtils.isEmpty(imgUrls)) {
                                        imgUrls += imgUrl;
                                    } else {
                                        imgUrls += "," + imgUrl;
                                    }
                                } else {
                                    if (TextUtils.isEmpty(imgUrls)) {
                                        imgUrls += imgUrlList.get(i).toString();
                                    } else {
                                        imgUrls += "," + imgUrlList.get(i).toString();
                                    }
                                }
                            }
                            submitApply(imgUrls);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, "OSS配置数据：解析异常" + e.getMessage());
                    }
                    break;
                case 2:
                    dialogDismiss();
                    ToastUtil.showToast("网络失败");
                    break;
                default:
                    dialogDismiss();
                    LogUtils.e(TAG, "提交失败："+msg.toString());
                    break;
            }
        }
    };
    /**
     * Receives the edit reply and dismisses the progress dialog first, whatever the outcome.
     */
    Handler handlerSubmit = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String result = "";
            dialogDismiss();
            switch (msg.what) {
                case 1:
                    result = msg.obj.toString();
                    LogUtils.loger(TAG, "提交结果："+result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.optInt("code");
                        String msg2 = jsonObject.optString("msg");
                        // The server msg is shown whatever the code. Only code 1 opens the success
                        // screen and closes this one.
                        ToastUtil.showToast(msg2);
                        if (code == 1) {
                            startActivity(new Intent(CommodityCommitEditActivity.this, CommoditySubmitSuccessActivity.class));
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, "提交结果："+"解析异常" + e.getMessage());
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络失败");
                    break;
                default:
                    result = msg.obj.toString();
                    LogUtils.e(TAG, "提交失败："+result);
                    break;
            }
        }
    };

    /**
     * Logs the current entries and then opens the picker with request code 1 and at most 5 images,
     * pre-selected from imgUrlList. The choice comes back through onActivityResult.
     */
    private void checkImage() {
        for (int i = 0; i < imgUrlList.size(); i++) {
            String s = imgUrlList.get(i);
            LogUtils.loger(TAG, "传递截图：" + s);
        }
        ImagePicker.getInstance()
                .setTitle("标题")//设置标题
                .showCamera(true)//设置是否显示拍照按钮
                .showImage(true)//设置是否展示图片
                .showVideo(false)//设置是否展示视频
                .setSingleType(true)//设置图片视频不能同时选择
                .setMaxCount(5)//设置最大选择图片数目
                .setImagePaths(imgUrlList)//保存上一次选择图片的状态
                .setImageLoader(new ImageLoader() {//设置自定义图片加载器

                    @Override
                    public void loadImage(ImageView imageView, String imgURL) {
                        Utils.fillImageGlide(imageView, imgURL);
                    }

                    @Override
                    public void loadPreImage(ImageView imageView, String imgURL) {
                        Utils.fillImageGlide(imageView, imgURL);
                    }

                    @Override
                    public void clearMemoryCache() {
                    }
                })
                .start(CommodityCommitEditActivity.this, 1);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one passed to the picker in checkImage. Cancelled picks are
        // ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> imagePaths = data.getStringArrayListExtra("selectItems");
            // The returned "selectItems" list replaces imgUrlList entirely, so any entry the
            // picker does not return is dropped from the listing.
            imgUrlList = imagePaths;
            commodityCommitEditAdapter.setData(imgUrlList);
        }
    }

    /**
     * Runs after the uploads and repeats the submit checks on the current field text, because the
     * joined image string only exists at this point. It then builds and posts the edit request.
     */
    private void submitApply(String imgUrls) {
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo == null) {
            dialogDismiss();
            ToastUtil.showToast("请先登录");
            return;
        }
        String gameName = etCommodityName.getText().toString().trim();
        if (TextUtils.isEmpty(gameName)) {
            chuliDialog.dismiss();
            ToastUtil.showToast("请输入商品标题");
            return;
        }
        String gameServer = etServerName.getText().toString().trim();
        if (TextUtils.isEmpty(gameServer)) {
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
        }
        if (content.length() < 20) {
            chuliDialog.dismiss();
            ToastUtil.showToast("输入字符为20字以上");
            return;
        }

        Map<String, String> map = new HashMap<>();

        map.put("token", userInfo.token);
        map.put("user_uuid", userInfo.uid);
        //name 商品标题，id 商家编号
        map.put("name", gameName);
        map.put("id", business_id + "");
        //password 游戏账号密码（非必传）
        String tvGamePwd = etGamePwd.getText().toString().trim();
        // Sends an empty string rather than leaving the key out when no new password was typed.
        if (!TextUtils.isEmpty(tvGamePwd)){
            map.put("password", tvGamePwd);
        } else {
            map.put("password","");
        }
        map.put("server", gameServer);
        map.put("account_role", roleName);
        //系统 ios、android
        int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
        switch (checkedRadioButtonId) {
            case R.id.rb_ios:
                map.put("system", "ios");
                break;
            case R.id.rb_android:
                map.put("system", "android");
                break;
        }
        //出售价格
        map.put("discount_price", price);
        //业务缩略图逗号分割
        map.put("business_thumb_image", imgUrls);
        map.put("content", content);
        HttpCom.POST(handlerSubmit, "https://api.example/app.php/v3.user/editBusinessAccount", map, false);
    }

    /**
     * Clears and nulls the shared list. After this, DNSAccountList returns early, and handlerOss
     * skips building the image string.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (imgUrlList != null) {
            imgUrlList.clear();
            imgUrlList = null;
        }
    }
}
