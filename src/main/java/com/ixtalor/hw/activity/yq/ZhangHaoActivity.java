/*
 * Shows one listing, picked by the business_id intent extra, and starts its purchase. onCreate
 * binds the views, installs the page counter listener and posts a detail request. The reply
 * reaches handler, which parses it with DNSAccountList and fills the views, including an image
 * pager, through setData. Tapping pay posts a stock check for a logged-in user, or opens
 * LoginActivity otherwise; handlerStore parses that reply with DNSOrderList and opens
 * OrderActivity with the result. business_id is shared by both requests, and setData writes
 * mImageList and the static imageRess that the page listener and the image taps use.
 */
package com.ixtalor.hw.activity.yq;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.adapter.yq.ViewAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.PropInfoBean;
import com.ixtalor.hw.bean.PropOrderBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.FilletImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhangHaoActivity extends BaseActivity {

    private String TAG = "ZhangHaoActivity";
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.top_layout)
    RelativeLayout topLayout;
    @Bind(R.id.iv_game_img)
    FilletImageView ivGameImg;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_system)
    TextView tvSystem;
    @Bind(R.id.tv_platform)
    TextView tvPlatform;
    @Bind(R.id.tv_stoct)
    TextView tvStoct;
    @Bind(R.id.tv_game_name)
    TextView tvGameName;
    @Bind(R.id.tv_serve)
    TextView tvServe;
    @Bind(R.id.tv_role)
    TextView tvRole;
    @Bind(R.id.tv_recharge)
    TextView tvRecharge;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.tvReview)
    TextView tvReview;
    @Bind(R.id.tvCount)
    TextView tvCount;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.tv_content)
    TextView tvContent;

    /**
     * Null until the first setData call; it holds one ImageView per thumbnail URL, in the order
     * the URLs appear.
     */
    private List<ImageView> mImageList;
    /**
     * Receives the detail reply. A what of 1 carries the response text in msg.obj. A null parse
     * result (code other than 1, no data object, or unparsable JSON) shows the no-data toast. A
     * what of 2 or -1 only toasts a network or request error.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LogUtils.i(TAG, "账号详情数据: " + msg.obj.toString());
                    PropInfoBean propInfoBean = DNSAccountList(msg.obj.toString());
                    if (propInfoBean != null) {
                        setData(propInfoBean);
                    } else {
                        ToastUtil.showToast("暂无数据");
                    }
                    break;
                case 2:
                    LogUtils.i(TAG, "账号详情数据: " + 2);
                    ToastUtil.showToast("网络异常");
                    break;
                case -1:
                    LogUtils.i(TAG, "账号详情数据: " + -1);
                    ToastUtil.showToast("请求失败");
                    break;
                default:
                    LogUtils.i(TAG, "账号详情数据: " + "other");
                    break;
            }
        }
    };
    /**
     * Receives the stock check reply. Only a non-null DNSOrderList result opens OrderActivity,
     * with the listing id, the parsed bean and a quantity of 1. When parsing yields null,
     * DNSOrderList has already shown its own toast, so nothing more is done here.
     */
    private Handler handlerStore = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LogUtils.i(TAG, "账号库存校验数据: " + msg.obj.toString());
                    PropOrderBean propOrderBean = DNSOrderList(msg.obj.toString());
                    if (propOrderBean != null) {
                        startActivity(
                                new Intent(ZhangHaoActivity.this, OrderActivity.class)
                                        .putExtra("business_id", business_id)
                                        .putExtra("order_data", propOrderBean)
                                        .putExtra("num", 1)
                        );
                    }
                    break;
                case 2:
                    LogUtils.i(TAG, "账号库存校验数据: " + 2);
                    ToastUtil.showToast("网络异常");
                    break;
                case -1:
                    LogUtils.i(TAG, "账号库存校验数据: " + -1);
                    ToastUtil.showToast("请求失败");
                    break;
                default:
                    LogUtils.i(TAG, "账号库存校验数据: " + "other" + msg.obj.toString());
                    break;
            }
        }
    };
    /**
     * Set once in onCreate from the launching intent and sent with both the detail request and the
     * stock check request.
     */
    private String business_id;
    private int num = 1;
    /**
     * Holds the full image URLs from the most recent setData call; as a static field it is shared
     * by every instance of this activity and replaced on each load.
     */
    public static String[] imageRess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhang_hao);
        ButterKnife.bind(this);
        // Must be read before initData runs, because the detail request is built from this id; a
        // missing extra leaves it null.
        business_id = getIntent().getStringExtra("business_id");

        initView();
        initData();
    }

    private void initView() {
        // Keeps tvCount in step with the visible page, as a 1-based position over the total; for
        // example, moving to the third of five images shows 3/5.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Pages exist only after setData has filled mImageList and attached the adapter, so
                // mImageList is set whenever this fires.
                tvCount.setText((i + 1) + "/" + mImageList.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("business_id", business_id);
        // The reply arrives later on handler, and the views stay empty until then. DNSOrderList
        // also calls this again when a stock check returns no data object, which reloads this
        // screen's fields.
        HttpCom.POST(handler, "https://app.shop.example/app.php/v3.business/getBusinessInfo", params, false);
    }

    private void setData(PropInfoBean data) {
        if (data != null) {
            String img_url = data.getImg_url();
            // Icon and thumbnail fields hold paths that are prefixed with img_url to form the full
            // address.
            Utils.fillImageGlide(ivGameImg, img_url + data.getBusiness_game_icon());
            // A stock of zero or less greys out and disables the pay button. This is also the case
            // when business_store_num is absent, since optInt yields 0. A positive stock leaves
            // the button as it was, so it is not re-enabled here.
            if (data.getBusiness_store_num() <= 0) {
                tvPay.setBackgroundResource(R.drawable.btn_kucun);
                tvPay.setEnabled(false);
            }
            tvTitle.setText(data.getBusiness_name());
            // The price text goes through changTvSize so that the decimal part renders smaller.
            tvPrice.setText(changTvSize(data.getBusiness_discount_price()));
            tvSystem.setText("适用系统：" + data.getBusiness_system());
            tvPlatform.setText("平台：" + data.getBusiness_platform_name());
            tvStoct.setText("库存：" + data.getBusiness_store_num());
            tvGameName.setText(data.getBusiness_game_name());
            tvServe.setText(data.getBusiness_serve());
            tvRole.setText(data.getAccount_role());
            tvRecharge.setText("￥" + data.getAccount_used_money());
            // business_content is HTML and is rendered as styled text rather than shown raw.
            tvContent.setText(Html.fromHtml(data.getBusiness_content()));
            // thumbs and imageRess are the same array, so the prefixing loop below also rewrites
            // thumbs, and the preview screen therefore receives full URLs. For example, img_url
            // "P/" with "a.jpg,b.jpg" becomes "P/a.jpg" and "P/b.jpg".
            final String[] thumbs = data.getBusiness_thumb_image().split(",");
            imageRess = thumbs;
            for (int i = 0; i < imageRess.length; i++) {
                imageRess[i] = img_url + imageRess[i];
            }
            // Builds one page per URL. mImageList is replaced, not appended, so a reload drops the
            // earlier pages.
            mImageList = new ArrayList<>();
            for (int i = 0; i < imageRess.length; i++) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Utils.fillImageGlide(imageView, imageRess[i]);
                mImageList.add(imageView);
                // Copy of the loop index for the anonymous listener, so that each image opens the
                // preview at its own position.
                int finalI = i;
                imageView.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ZhangHaoActivity.this, ImagePreviewActivity.class);
                        intent.putExtra("pos", finalI);
                        intent.putExtra("imgUrls", thumbs);
                        startActivity(intent);
                    }
                });
            }
            // The counter starts at the first image; after that, the page listener updates it on
            // each page change.
            tvCount.setText(1 + "/" + imageRess.length);
            ViewAdapter adapter = new ViewAdapter(mImageList, viewPager);
            viewPager.setAdapter(adapter);
        }
    }

    /**
     * 解析账号详情
     */
    public PropInfoBean DNSAccountList(String data) {
        // Returns a filled bean only when the reply has code 1 and a data object. Any other code,
        // a missing data object or unparsable text yields null, which handler turns into the
        // no-data toast. Missing fields take the opt defaults, for example 0 for numbers.
        PropInfoBean accountListBean = new PropInfoBean();
        // 0 stays the result when code is absent, so such a reply never counts as success.
        int code = 0;
        String msg = "";
        try {
            JSONObject jso = new JSONObject(data);
            code = jso.optInt("code");
            msg = jso.optString("msg");
            JSONObject dataObj = jso.optJSONObject("data");
            if (dataObj != null && code == 1) {
                accountListBean.setBusiness_content(dataObj.optString("business_content"));
                accountListBean.setBusiness_create_time(dataObj.optString("business_create_time"));
                accountListBean.setBusiness_desc(dataObj.optString("business_desc"));
                accountListBean.setBusiness_discount_price(dataObj.optString("business_discount_price"));
                accountListBean.setBusiness_game_id(dataObj.optInt("business_game_id"));
                accountListBean.setBusiness_game_name(dataObj.optString("business_game_name"));
                accountListBean.setBusiness_id(dataObj.optInt("business_id"));
                accountListBean.setBusiness_is_feature(dataObj.optInt("business_is_feature"));
                accountListBean.setBusiness_name(dataObj.optString("business_name"));
                accountListBean.setBusiness_operation_id(dataObj.optInt("business_operation_id"));
                accountListBean.setBusiness_parent_type(dataObj.optInt("business_parent_type"));
                accountListBean.setBusiness_price(dataObj.optString("business_price"));
                accountListBean.setBusiness_sale_end_time(dataObj.optString("business_sale_end_time"));
                accountListBean.setBusiness_sale_num(dataObj.optInt("business_sale_num"));
                accountListBean.setBusiness_sale_start_time(dataObj.optString("business_sale_start_time"));
                accountListBean.setBusiness_serve(dataObj.optString("business_serve"));
                accountListBean.setBusiness_status(dataObj.optInt("business_status"));
                accountListBean.setBusiness_store_num(dataObj.optInt("business_store_num"));
                accountListBean.setBusiness_system(dataObj.optString("business_system"));
                accountListBean.setBusiness_thumb_image(dataObj.optString("business_thumb_image"));
                accountListBean.setBusiness_tips(dataObj.optString("business_tips"));
                accountListBean.setBusiness_type(dataObj.optInt("business_type"));
                accountListBean.setBusiness_update_time(dataObj.optString("business_update_time"));
                accountListBean.setImg_url(dataObj.optString("img_url"));
                accountListBean.setAccount_role(dataObj.optString("account_role"));
                accountListBean.setAccount_used_money(dataObj.optString("account_used_money"));
                accountListBean.setAccount_platform_id(dataObj.optInt("account_platform_id"));
                accountListBean.setBusiness_platform_name(dataObj.optString("business_platform_name"));
                accountListBean.setBusiness_game_icon(dataObj.optString("business_game_icon"));
                return accountListBean;
            } else {
                // The server's msg is only logged here, not shown to the user.
                LogUtils.d("账号详情返回状态值", "" + msg);
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.d("账号详情返回状态值", "" + msg);
        }

        return null;
    }

    /**
     * 库存校验返回结果
     */
    private PropOrderBean DNSOrderList(String data) {
        // Unlike DNSAccountList, success here is judged only by the presence of a data object;
        // code is not read. The bean copies the listing fields plus the entries of the
        // business_need and business_select arrays, whose object keys are merged into one ordered
        // map.
        PropOrderBean orderBean = new PropOrderBean();
        String msg = "";
        try {
            JSONObject jso = new JSONObject(data);
            msg = jso.optString("msg");
            JSONObject dataObj = jso.optJSONObject("data");
            if (dataObj != null) {
                orderBean.setBusiness_content(dataObj.optString("business_content"));
                orderBean.setBusiness_create_time(dataObj.optString("business_create_time"));
                orderBean.setBusiness_desc(dataObj.optString("business_desc"));
                orderBean.setBusiness_discount_price(dataObj.optString("business_discount_price"));
                orderBean.setBusiness_game_id(dataObj.optInt("business_game_id"));
                orderBean.setBusiness_id(dataObj.optInt("business_id"));
                orderBean.setBusiness_is_feature(dataObj.optInt("business_is_feature"));
                orderBean.setBusiness_game_icon(dataObj.optString("business_game_icon"));
                orderBean.setBusiness_name(dataObj.optString("business_name"));
                orderBean.setBusiness_operation_id(dataObj.optInt("business_operation_id"));
                orderBean.setBusiness_parent_type(dataObj.optInt("business_parent_type"));
                orderBean.setBusiness_price(dataObj.optString("business_price"));
                orderBean.setBusiness_sale_end_time(dataObj.optString("business_sale_end_time"));
                orderBean.setBusiness_sale_num(dataObj.optInt("business_sale_num"));
                orderBean.setBusiness_sale_start_time(dataObj.optString("business_sale_start_time"));
                orderBean.setBusiness_serve(dataObj.optString("business_serve"));
                orderBean.setBusiness_status(dataObj.optInt("business_status"));
                orderBean.setBusiness_store_num(dataObj.optInt("business_store_num"));
                orderBean.setBusiness_system(dataObj.optString("business_system"));
                orderBean.setBusiness_thumb_image(dataObj.optString("business_thumb_image"));
                orderBean.setBusiness_tips(dataObj.optString("business_tips"));
                orderBean.setBusiness_type(dataObj.optInt("business_type"));
                orderBean.setBusiness_update_time(dataObj.optString("business_update_time"));
                orderBean.setImage_url(dataObj.optString("img_url"));
                orderBean.setGame_name(dataObj.optString("game_name"));
                orderBean.setBusiness_game_icon(dataObj.optString("business_game_icon"));
                // LinkedHashMap keeps keys in first-insertion order; a key seen again later
                // overwrites the value but keeps its first position.
                LinkedHashMap<String, String> businessNeedBean = new LinkedHashMap<>();
                // getJSONArray throws JSONException when business_need is missing or not an array,
                // so the whole parse fails, shows "请求失败" and returns null.
                JSONArray jsonArray = dataObj.getJSONArray("business_need");
                if (jsonArray!=null){
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        Iterator iterator = jsonObject.keys();
                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            businessNeedBean.put(key,jsonObject.optString(key));
                        }
                    }
                }
                // business_select is required as well: if it is missing or not an array,
                // getJSONArray throws and the same failure path is taken.
                JSONArray array = dataObj.getJSONArray("business_select");
                List<PropOrderBean.BusinessSelectBean> selectBeans = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    PropOrderBean.BusinessSelectBean selectBean = new PropOrderBean.BusinessSelectBean();
                    Iterator iterator = array.optJSONObject(i).keys();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        // Keys of each selection object go into the same businessNeedBean map as
                        // the business_need entries, so a repeated key takes the later value. Each
                        // BusinessSelectBean itself receives only the other field.
                        businessNeedBean.put(key,array.optJSONObject(i).optString(key));
                    }
                    selectBean.setOther(array.optJSONObject(i).optString("other"));
                    selectBeans.add(selectBean);
                }
                orderBean.setBusiness_select(selectBeans);
                orderBean.setBusiness_need(businessNeedBean);
                return orderBean;
            }
            // With no data object, the detail request is sent again so the shown stock and fields
            // refresh, and the server's msg is shown as a toast.
            initData();
            ToastUtil.showToast(msg);
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.d("账号交易订单确认返回状态值", "" + msg);
            ToastUtil.showToast("请求失败");
        }
        return null;
    }

    /**
     * Back closes the screen. Pay needs a logged-in user, whose token and uid are sent with the
     * listing id and a fixed quantity of 1. Without a logged-in user, the login screen opens
     * instead and no request is made.
     */
    @OnClick({R.id.iv_back, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_pay:
                UserInfo loginUser = Utils.getLoginUser();
                if (loginUser != null) {
                    Map<String, String> params = new HashMap<>();
                    params.put("business_id", business_id);
                    params.put("num", 1 + "");
                    params.put("token", loginUser.token);
                    params.put("user_uuid", loginUser.uid);
                    HttpCom.POST(handlerStore, "https://app.shop.example/app.php/v3.user/BusinessPayAccount", params, false);
                } else {
                    startActivity(new Intent(ZhangHaoActivity.this, LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Shrinks everything from the first dot to the end of the text to 60% size. For example,
     * "12.50" gets the span over indices 2 to 5, which covers ".50". Text without a dot is
     * returned unstyled.
     */
    private SpannableString changTvSize(String data) {
        SpannableString ss = new SpannableString(data);
        if (data.contains(".")) {
            ss.setSpan(new RelativeSizeSpan(0.6f), data.indexOf("."), data.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }
}
