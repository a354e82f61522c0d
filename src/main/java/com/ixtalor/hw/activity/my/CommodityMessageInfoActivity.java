/*
 * Shows the detail of one goods notice passed in the "commodity_data" intent extra. The notice
 * type picks the page title and the label and visibility of the single action button. In onCreate
 * the views are bound first, then initView reads the notice, initListener wires the button to a
 * per-type next screen, and initData asks the server for the article body. The reply comes back
 * through handler, which fills the title, time and content views. For notice types 4 and 5,
 * connectNewCustomerService makes a second request and opens the customer-service chat only when
 * the server enables it.
 */
package com.ixtalor.hw.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.yq.ChooseGameActivity;
import com.ixtalor.hw.activity.yq.CommodityCommitEditActivity;
import com.ixtalor.hw.activity.yq.DescriptionOfSaleActivity;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.MyComTobeReviewedBean;
import com.ixtalor.hw.bean.NoticeActiveBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.config.ConfigUtils;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.DateUtils;
import com.ixtalor.hw.utils.NewCustomerServiceUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品消息详情
 */
public class CommodityMessageInfoActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.back)
    RelativeLayout back;
    /**
     * Null when the extra is missing; every button action and the detail request then do nothing.
     */
    private NoticeActiveBean commodityData;
    private static String TAG = "CommodityMessageInfoActivity";
    /**
     * Only created inside the click handler for notice types 3 and 6.
     */
    private ConfigUtils configUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_message_info);
        ButterKnife.bind(this);
        // initView must come before initData, because initData reads commodityData, which initView
        // sets.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        // This default title stays when the extra is missing or the type is outside 1 to 7.
        title.setText("商品已被购买");
        commodityData = (NoticeActiveBean) getIntent().getSerializableExtra("commodity_data");
        if (commodityData != null) {
            setActivityTitle(commodityData);
        }
    }

    /**
     * Maps business_notice_type to a title and a button label. For example, type 2 shows 商品被驳回
     * with 编辑商品. Types 1 to 6 show the button. Type 7 hides it, so its empty click branch is never
     * reached by a tap. Any other value leaves the title and button as laid out.
     */
    private void setActivityTitle(NoticeActiveBean commodityData) {
        switch (commodityData.business_notice_type) {
            case 1:
                title.setText("商品已上架");
                tvSubmit.setText("查看商品");
                tvSubmit.setVisibility(View.VISIBLE);
                break;
            case 2:
                title.setText("商品被驳回");
                tvSubmit.setText("编辑商品");
                tvSubmit.setVisibility(View.VISIBLE);
                break;
            case 3:
                title.setText("商品自动下架");
                tvSubmit.setText("重新申请");
                tvSubmit.setVisibility(View.VISIBLE);
                break;
            case 4:
                title.setText("商品被购买");
                tvSubmit.setText("联系客服");
                tvSubmit.setVisibility(View.VISIBLE);
                break;
            case 5:
                title.setText("商品交易完成");
                tvSubmit.setText("联系客服");
                tvSubmit.setVisibility(View.VISIBLE);
                break;
            case 6:
                title.setText("商品交易完成");
                tvSubmit.setText("继续发布");
                tvSubmit.setVisibility(View.VISIBLE);
                break;
            case 7:
                title.setText("商品被下架");
                tvSubmit.setText("联系客服");
                tvSubmit.setVisibility(View.GONE);
                break;

        }
    }

    private void initListener() {
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commodityData != null) {
                    // The bean passed on carries business_id, while initData queries by
                    // commodityData.id. These are two different fields of the notice.
                    MyComTobeReviewedBean data = new MyComTobeReviewedBean();
                    data.setId(commodityData.business_id);
                    switch (commodityData.business_notice_type) {
                        case 1:
                            // Only the type 1 path also copies audit_status before opening the
                            // goods detail screen.
                            data.setAudit_status(commodityData.audit_status);
                            startActivity(new Intent(CommodityMessageInfoActivity.this, MyCommodityDecActivity.class)
                                    .putExtra("item", data));
                            break;
                        case 2:
                            startActivity(new Intent(CommodityMessageInfoActivity.this, CommodityCommitEditActivity.class)
                                    .putExtra("item", data));
                            break;
                        case 3:
                        case 6:
                            // The flag is read at click time, so a change made on the description
                            // screen is seen on the next tap.
                            configUtils = new ConfigUtils(getActivity());
                            // 未看过出售说明时先进入说明页，否则直接选择游戏
                            if ("0".equals(configUtils.getString("description_of_sale", "0"))) {
                                startActivity(new Intent(getActivity(), DescriptionOfSaleActivity.class));
                            } else {
                                startActivity(new Intent(getActivity(), ChooseGameActivity.class));
                            }
                            break;
                        case 4:
                        case 5:
                            // The chat needs the token and uid of a logged-in user. Without one,
                            // the login screen opens instead.
                            UserInfo loginUser = Utils.getLoginUser();
                            if (loginUser != null) {
                                connectNewCustomerService(loginUser,CommodityMessageInfoActivity.this);
                            } else {
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                            }
                            break;
                        case 7:
                            break;

                    }
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sends nothing when no user is logged in or no notice was passed. In the second case no
     * message is shown.
     */
    private void initData() {
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            if (commodityData != null) {
                Map<String, String> params = new HashMap<>();
                params.put("articles_id", "" + commodityData.id);
                params.put("token", loginUser.token);
                params.put("user_uuid", loginUser.uid);
                // The request always uses type "4", whatever the notice type is.
                params.put("type", "4");
                // http请求
                HttpCom.POST(handler, "https://app.mall.example/app.php/v3.user/getArticleInfo", params, false);
            }
        } else {
            ToastUtil.showToast("请登录");
        }
    }

    /**
     * Runs on the thread that created the activity, so it can touch views. what 1 carries the raw
     * reply body, what 2 means a network failure, and any other value is only logged.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.loger(TAG, "商品详情数据：" + msg.obj.toString());
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        // optInt gives 0 when "code" is missing, so the views stay empty unless
                        // the server returns exactly 1.
                        int code = jsonObject.optInt("code");
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (code == 1) {
                            tvTitle.setText(data.optString("business_articles_title"));
                            // The creation time is read as a long and formatted as, for example,
                            // 2024-05-01 13:45.
                            tvTime.setText(DateUtils.StringToDateMMddHH(data.optLong("business_articles_create_time"), "yyyy-MM-dd HH:mm"));
                            tvContent.setText(data.optString("business_articles_content"));
                        }
                    } catch (Exception e) {
                        // The broad catch also covers a code 1 reply with no "data" object,
                        // because data would then be null.
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
                default:
                    LogUtils.loger(TAG, "商品详情数据：" + msg.obj.toString());

                    break;
            }
        }
    };

    /**
     * 连接新客服
     */
    public void connectNewCustomerService(UserInfo loginInfo, Context context) {
        // Only what 1 is handled. Failures and other messages are ignored silently.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", loginInfo.token);
        hashMap.put("user_uuid", loginInfo.uid);
        HttpCom.POST(new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        try {
                            JSONObject jsonObject = new JSONObject(msg.obj.toString());
                            JSONObject data = jsonObject.optJSONObject("data");
                            // A missing "data" object gives an empty string. Any value other than
                            // "1" then leaves the user on this page with no message.
                            String chat = data != null ? data.optString("chat") : "";
                            // 是否开启新客服
                            if ("1".equals(chat)) {
                                NewCustomerServiceUtils.getInstance().newCustomerService(context, 3);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        },"https://app.mall.example/app.php/v3.user/getChatValue",hashMap,false);
    }
}
