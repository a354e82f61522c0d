/*
 * Shows one prop listing for sale. onCreate reads business_id from the launching Intent and posts
 * it to the business-info endpoint. The reply comes back on handler, is parsed by DNSPropList and
 * fills the views in setData. The buyer picks a quantity with the minus and plus buttons, which
 * keep it between mixBuyNum and storeNum, and checkStore keeps their icons in step. Pressing pay
 * posts the quantity and the logged-in user's token to a stock check whose reply arrives on
 * handlerStore; a parsed order opens OrderActivity, and a missing user opens LoginActivity
 * instead. Both handlers read msg.what 1 as a reply body in msg.obj and 2 or -1 as failures.
 */
package com.ixtalor.hw.activity.yq;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.ixtalor.hw.view.DrawLineTextView;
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

public class DaoJuActivity extends BaseActivity {


    ImageView ivBack;
    TextView tvTitle;
    TextView tvSendTime;
    TextView tvContent;


    TextView tvGameName;
    TextView tvSystem;
    TextView tvPropUse;

    RelativeLayout topLayout;

    TextView tvTitle2;
    FilletImageView ivGameImg;
    DrawLineTextView tvPriceYuan;
    TextView tvPrice;
    TextView tvBuyCount;
    ImageView ivMinus;
    TextView tvPlatform;
    TextView tvCount;
    ImageView ivPlus;
    TextView tvPay;
    TextView tvServe;
    TextView tvStock;
    TextView tvReview;
    ViewPager viewPager;
    private String TAG = "DaoJuActivity";
    /**
     * Listing id from the launching Intent; it is sent with both the detail request and the pay
     * request, and forwarded to OrderActivity.
     */
    private String business_id;
    /**
     * Receives the detail request result from HttpCom.POST. The no-argument Handler binds to the
     * Looper of the thread that builds the activity, the main thread, so setData runs on the UI
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LogUtils.i(TAG, "道具详情数据: " + msg.obj.toString());
                    // A null result covers a code other than 1, a missing data object or
                    // unparseable JSON, and all of these end in the no-data toast.
                    PropInfoBean propInfoBean = DNSPropList(msg.obj.toString());
                    if (propInfoBean != null) {
                        setData(propInfoBean);
                    } else {
                        ToastUtil.showToast("暂无数据");
                    }
                    break;
                case 2:
                    LogUtils.i(TAG, "道具交易数据: 2");
                    ToastUtil.showToast("网络异常");
                    break;
                case -1:
                    LogUtils.i(TAG, "道具交易数据: -1");
                    ToastUtil.showToast("请求失败");
                    break;
                default:
                    LogUtils.i(TAG, "道具交易数据: other");
                    break;
            }

        }
    };
    /**
     * Stock count from the last detail reply and the upper bound for the quantity. Until setData
     * runs it is 0, so the plus button cannot raise the count.
     */
    private int storeNum = 0;
    /**
     * Chosen quantity. Every button press reloads it from the tvBuyCount text, so the text drives
     * the value and this field follows it.
     */
    private int count = 1;
    /**
     * Receives the stock-check reply started by the pay button. On what 1 a parsed PropOrderBean
     * opens OrderActivity with the listing id, order data, chosen count and minimum quantity. A
     * null bean opens nothing, because DNSOrderList has already shown a toast.
     */
    private Handler handlerStore = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LogUtils.i(TAG, "道具库存校验数据: " + msg.obj.toString());
                    PropOrderBean propOrderBean = DNSOrderList(msg.obj.toString());
                    if (propOrderBean != null) {
                        startActivity(new Intent(DaoJuActivity.this, OrderActivity.class).
                                putExtra("business_id", business_id).putExtra("order_data", propOrderBean).putExtra("num", count).putExtra("mix_buy_num", mixBuyNum));
                    }
                    break;
                case 2:
                    LogUtils.i(TAG, "道具库存校验数据: 2");
                    ToastUtil.showToast("网络异常");
                    break;
                case -1:
                    LogUtils.i(TAG, "道具库存校验数据: -1");
                    ToastUtil.showToast("请求失败");
                    break;
                default:
                    LogUtils.i(TAG, "道具库存校验数据: other" + msg.obj.toString());
                    break;
            }

        }
    };
    /**
     * One ImageView per thumbnail URL, rebuilt on each setData call and handed to ViewAdapter.
     */
    private List<ImageView> mImageList;
    //商品图片地址
    public String[] imageRess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dao_ju);
        ButterKnife.bind(this);
        // Read before initData, which sends it in the request body.
        business_id = getIntent().getStringExtra("business_id");
        // initData only starts the request. Its reply is handled through handler on this same main
        // thread, so it cannot be processed before onCreate returns, and initView always finishes
        // before setData.
        initData();
        initView();
    }

    /**
     * Starts the detail request; the reply comes back later through handler. DNSOrderList also
     * calls this to reload the listing when the stock check returns no data object.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("business_id", business_id);
        HttpCom.POST(handler, "https://api.example/app.php/v3.business/getBusinessInfo", params, false);
    }

    /**
     * Fills every view from a parsed listing and builds the image carousel. mixBuyNum and storeNum
     * are set here before checkStore runs, because the button icons compare count against both.
     */
    private void setData(PropInfoBean propInfoBean) {
        com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "setData");
        if (propInfoBean == null) {
            return;
        }
        String img_url = propInfoBean.getImg_url();
        // The icon URL is img_url joined directly to the icon path; img_url is also the prefix for
        // each thumbnail below.
        Utils.fillImageGlide(ivGameImg, img_url + propInfoBean.getBusiness_game_icon());
        mixBuyNum = propInfoBean.getProp_mix_buy_num();
        // Turns pay off when stock does not exceed the minimum. For example, stock 5 with a
        // minimum of 5 disables it, and stock 6 leaves it enabled.
        if (propInfoBean.getBusiness_store_num() <= mixBuyNum) {
            tvPay.setBackgroundResource(R.drawable.btn_kucun);
            tvPay.setEnabled(false);
        }
        tvTitle.setText(propInfoBean.getBusiness_name());
        tvTitle2.setVisibility(View.GONE);
        tvPrice.setText(changTvSize(propInfoBean.getBusiness_discount_price()));
        tvPriceYuan.setText("￥" + propInfoBean.getBusiness_price());
        // The shown quantity starts at the minimum. count itself is only reloaded from this text
        // on the next button press.
        tvBuyCount.setText(mixBuyNum + "");
        tvPlatform.setText("适用系统：" + propInfoBean.getBusiness_system());
        tvServe.setText("区服：" + propInfoBean.getBusiness_serve());
        storeNum = propInfoBean.getBusiness_store_num();
        tvStock.setText("库存：" + storeNum);
        // Runs after storeNum is set, so the plus icon reflects the new stock.
        checkStore();

        tvGameName.setText(propInfoBean.getBusiness_game_name());
        tvSystem.setText(propInfoBean.getProp_currency_type());
        tvPropUse.setText(propInfoBean.getProp_use_style());
        tvSendTime.setText(propInfoBean.getProp_send_time());
        // The description arrives as HTML and is rendered through Html.fromHtml.
        tvContent.setText(Html.fromHtml(propInfoBean.getBusiness_content()));
        // Thumbnails arrive as one comma-separated string. With img_url "P", the value
        // "a.jpg,b.jpg" becomes the two entries "Pa.jpg" and "Pb.jpg" after the first loop.
        imageRess = propInfoBean.getBusiness_thumb_image().split(",");
        mImageList = new ArrayList<>();
        for (int i = 0; i < imageRess.length; i++) {
            imageRess[i] = img_url + imageRess[i];
        }
        for (int i = 0; i < imageRess.length; i++) {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // position is a new local on each iteration, so each click listener opens the preview
            // at its own image index.
            int position = i;
            Utils.fillImageGlide(image, imageRess[position]);

            mImageList.add(image);//将ImageView加入到集合当中

            //设置图片的点击事件
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DaoJuActivity.this, ImagePreviewActivity.class);
                    intent.putExtra("pos", position);
                    // The whole URL array is passed so the preview can page through every image,
                    // starting at the one tapped.
                    intent.putExtra("imgUrls", imageRess);
                    startActivity(intent);
                }
            });
        }

        // The counter starts at the first image; the listener set in initView updates it as the
        // page changes.
        tvCount.setText("1/" + imageRess.length);
        ViewAdapter viewAdapter = new ViewAdapter(mImageList, viewPager);
        viewPager.setAdapter(viewAdapter);//设置适配器
    }

    /**
     * Sets the starting icons (minus disabled, plus enabled) and the page-counter listener. The
     * listener reads imageRess, which setData fills, and the pager has no pages to change until
     * setData gives it an adapter.
     */
    private void initView() {

        ivMinus.setImageResource(R.drawable.minus_unenabled);
        ivPlus.setImageResource(R.drawable.plus);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tvCount.setText((position + 1) + "/" + imageRess.length);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * ButterKnife routes clicks on these four ids to this method once ButterKnife.bind runs in
     * onCreate.
     */
    @OnClick({R.id.iv_back, R.id.iv_minus, R.id.iv_plus, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_minus:

                // Takes the current quantity from the view text and lowers it only while it is
                // above the minimum. With mixBuyNum 2, text 3 becomes 2 and text 2 stays 2.
                int c1 = Integer.parseInt(tvBuyCount.getText().toString());
                count = c1;
                if (c1 > mixBuyNum) {
                    count--;
                }
                checkStore();
                tvBuyCount.setText(count + "");
                break;
            case R.id.iv_plus:
                // Raises the quantity only while it is below stock. With storeNum 4, text 3
                // becomes 4 and text 4 stays 4.
                int c2 = Integer.parseInt(tvBuyCount.getText().toString());
                count = c2;
                if (c2 < storeNum) {
                    count++;
                }
                // Icons are updated from the new count before the text is rewritten, so both show
                // the same value.
                checkStore();
                tvBuyCount.setText(count + "");
                break;
            case R.id.tv_pay:
                UserInfo user = Utils.getLoginUser();
                // The quantity comes from the text, so the request matches what the user sees even
                // if no button was pressed.
                count = Integer.parseInt(tvBuyCount.getText().toString());
                // Without a logged-in user no stock-check request is sent, and LoginActivity opens
                // instead.
                if (user != null) {
                    Map<String, String> params = new HashMap<>();
                    params.put("business_id", business_id);
                    params.put("num", count + "");
                    params.put("token", user.token);
                    params.put("user_uuid", user.uid);
                    HttpCom.POST(handlerStore, "https://api.example/app.php/v3.user/BusinessPayAccount", params, false);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Shrinks the decimal part of a price to 60% of the text size. For "12.50" the span runs from
     * indexOf 2 to length 5 and covers ".50", leaving "12" at full size. A price without a dot
     * comes back unstyled.
     */
    private SpannableString changTvSize(String money) {
        SpannableString sp = new SpannableString(money);
        if (money.contains(".")) {
            sp.setSpan(new RelativeSizeSpan(.6f), money.indexOf("."), money.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }

    /**
     * Changes only the button images, never their enabled state. Minus looks disabled at or below
     * mixBuyNum, and plus looks disabled at or above storeNum. The click handlers apply the same
     * bounds themselves.
     */
    private void checkStore() {
        if (count <= mixBuyNum) {
            ivMinus.setImageResource(R.drawable.minus_unenabled);
        } else {
            ivMinus.setImageResource(R.drawable.minus);
        }
        if (count < storeNum) {
            ivPlus.setImageResource(R.drawable.plus);
        } else {
            ivPlus.setImageResource(R.drawable.plus_unenabled);
        }
    }

    /**
     * 道具详情列表
     */
    public PropInfoBean DNSPropList(String toString) {
        // Returns a filled PropInfoBean only when code is 1 and data is an object. Every field
        // uses an opt getter, so a missing key becomes an empty string or 0 instead of an error.
        // Only malformed top-level JSON throws, and that also returns null.
        PropInfoBean propGoodsDetail = new PropInfoBean();
        String string = "";
        try {
            JSONObject json = new JSONObject(toString);
            int code = json.optInt("code");
            // msg is kept only for the log line written on failure.
            string = json.optString("msg");
            JSONObject list = json.optJSONObject("data");
            if (list != null && code == 1) {
                propGoodsDetail.setBusiness_content(list.optString("business_content"));
                propGoodsDetail.setBusiness_create_time(list.optString("business_create_time"));
                propGoodsDetail.setBusiness_desc(list.optString("business_desc"));
                propGoodsDetail.setBusiness_discount_price(list.optString("business_discount_price"));
                propGoodsDetail.setBusiness_game_id(list.optInt("business_game_id"));
                propGoodsDetail.setBusiness_game_name(list.optString("business_game_name"));
                propGoodsDetail.setBusiness_id(list.optInt("business_id"));
                propGoodsDetail.setBusiness_is_feature(list.optInt("business_is_feature"));
                propGoodsDetail.setBusiness_name(list.optString("business_name"));
                propGoodsDetail.setBusiness_operation_id(list.optInt("business_operation_id"));
                propGoodsDetail.setBusiness_parent_type(list.optInt("business_parent_type"));
                propGoodsDetail.setBusiness_price(list.optString("business_price"));
                propGoodsDetail.setBusiness_sale_end_time(list.optString("business_sale_end_time"));
                propGoodsDetail.setBusiness_sale_num(list.optInt("business_sale_num"));
                propGoodsDetail.setBusiness_sale_start_time(list.optString("business_sale_start_time"));
                propGoodsDetail.setBusiness_serve(list.optString("business_serve"));
                propGoodsDetail.setBusiness_status(list.optInt("business_status"));
                propGoodsDetail.setBusiness_store_num(list.optInt("business_store_num"));
                propGoodsDetail.setBusiness_system(list.optString("business_system"));
                propGoodsDetail.setBusiness_thumb_image(list.optString("business_thumb_image"));
                propGoodsDetail.setBusiness_tips(list.optString("business_tips"));
                propGoodsDetail.setBusiness_type(list.optInt("business_type"));
                propGoodsDetail.setBusiness_update_time(list.optString("business_update_time"));
                propGoodsDetail.setImg_url(list.optString("img_url"));

                propGoodsDetail.setProp_send_time(list.optString("prop_send_time"));
                propGoodsDetail.setProp_use_style(list.optString("prop_use_style"));
                propGoodsDetail.setProp_business_level(list.optInt("prop_business_level"));
                propGoodsDetail.setProp_currency_num(list.optInt("prop_currency_num"));
                propGoodsDetail.setProp_currency_type(list.optString("prop_currency_type"));
                propGoodsDetail.setProp_mix_buy_num(list.optInt("prop_mix_buy_num"));
                propGoodsDetail.setBusiness_game_icon(list.optString("business_game_icon"));
                return propGoodsDetail;
            }
            LogUtils.d("账号详情返回状态值", string + "");
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.d("账号详情返回状态值", string + "");
            return null;
        }
    }

    /**
     * Minimum purchase quantity. It is 1 until setData replaces it with prop_mix_buy_num, which
     * optInt turns into 0 when the key is absent.
     */
    private int mixBuyNum = 1;

    /**
     * Parses the stock-check reply into a PropOrderBean. It does not check code; any reply with a
     * data object is accepted. business_need and business_select are read with getJSONArray, so if
     * either is missing the catch branch runs and the failure toast shows.
     */
    private PropOrderBean DNSOrderList(String string) {
        PropOrderBean orderInfo = new PropOrderBean();
        String msg = "";
        try {
            JSONObject json = new JSONObject(string);
            msg = json.optString("msg");
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                orderInfo.setBusiness_content(data.optString("business_content"));
                orderInfo.setBusiness_create_time(data.optString("business_create_time"));
                orderInfo.setBusiness_desc(data.optString("business_desc"));
                orderInfo.setBusiness_discount_price(data.optString("business_discount_price"));
                orderInfo.setBusiness_game_id(data.optInt("business_game_id"));
                orderInfo.setBusiness_id(data.optInt("business_id"));
                orderInfo.setBusiness_is_feature(data.optInt("business_is_feature"));
                orderInfo.setBusiness_game_icon(data.optString("business_game_icon"));
                orderInfo.setBusiness_name(data.optString("business_name"));
                orderInfo.setBusiness_operation_id(data.optInt("business_operation_id"));
                orderInfo.setBusiness_parent_type(data.optInt("business_parent_type"));
                orderInfo.setBusiness_price(data.optString("business_price"));
                orderInfo.setBusiness_sale_end_time(data.optString("business_sale_end_time"));
                orderInfo.setBusiness_sale_num(data.optInt("business_sale_num"));
                orderInfo.setBusiness_sale_start_time(data.optString("business_sale_start_time"));
                orderInfo.setBusiness_serve(data.optString("business_serve"));
                orderInfo.setBusiness_status(data.optInt("business_status"));
                orderInfo.setBusiness_store_num(data.optInt("business_store_num"));
                orderInfo.setBusiness_system(data.optString("business_system"));
                orderInfo.setBusiness_thumb_image(data.optString("business_thumb_image"));
                orderInfo.setBusiness_tips(data.optString("business_tips"));
                orderInfo.setBusiness_type(data.optInt("business_type"));
                orderInfo.setBusiness_update_time(data.optString("business_update_time"));
                orderInfo.setImage_url(data.optString("img_url"));
                orderInfo.setGame_name(data.optString("game_name"));
                // LinkedHashMap keeps keys in the order they are first read. A key that appears
                // again takes the later value but keeps its first position.
                LinkedHashMap<String, String> need = new LinkedHashMap<>();
                JSONArray jsonArray = data.getJSONArray("business_need");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject value = jsonArray.optJSONObject(i);
                    Iterator<String> it = value.keys();
                    while (it.hasNext()) {
                        String next = it.next();
                        need.put(next, value.optString(next));
                    }
                }

                // Keys from each entry here go into the same need map as business_need. Each entry
                // also becomes a BusinessSelectBean that holds only its other value.
                JSONArray select = data.getJSONArray("business_select");
                List<PropOrderBean.BusinessSelectBean> businessS = new ArrayList<>();
                for (int i = 0; i < select.length(); i++) {
                    PropOrderBean.BusinessSelectBean businessSelectBean = new PropOrderBean.BusinessSelectBean();
                    JSONObject value = select.optJSONObject(i);
                    Iterator<String> it = value.keys();
                    while (it.hasNext()) {
                        String next = it.next();
                        need.put(next, select.optJSONObject(i).optString(next));
                    }
                    businessSelectBean.setOther(select.optJSONObject(i).optString("other"));
                    businessS.add(businessSelectBean);
                }
                orderInfo.setBusiness_select(businessS);
                orderInfo.setBusiness_need(need);
                return orderInfo;
            } else {
                // With no data object the listing is requested again through initData and the
                // server msg is shown. The method then returns null, so handlerStore opens
                // nothing.
                initData();
                ToastUtil.showToast(msg);
            }
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.d("账号交易订单确认返回状态值", msg + "");
            ToastUtil.showToast("请求失败");
            return null;
        }
    }
}
