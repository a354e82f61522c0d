/*
 * Shows the details of one listed commodity. It takes the item passed in the launching Intent,
 * posts its id with the logged-in user's token and uid to a business-info endpoint, and renders
 * the reply. The HTTP reply comes back as a Message to handler, which parses the JSON with
 * DNSAccountList and, on success, hands the bean to setData. setData fills the text views, formats
 * the discounted price with changTvSize, builds one ImageView per thumbnail for the ViewPager and
 * stores the full image URLs in imageRess. The page-change listener and the per-image click
 * listeners then read imageRess.
 */
package com.ixtalor.hw.activity.my;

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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.yq.ImagePreviewActivity;
import com.ixtalor.hw.adapter.yq.ViewAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.MyComTobeReviewedBean;
import com.ixtalor.hw.bean.PropInfoBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.FilletImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCommodityDecActivity extends BaseActivity {

    /**
     * Tag passed to the logging calls in onCreate and in the handler.
     */
    private String TAG = "MyCommodityDecActivity";
    RelativeLayout topLayout;
    ImageView ivBack;
    TextView tvReview;
    TextView tvPay;
    //商品id
    private String business_id;
    //审核状态
    private String audit_status;
    //轮播图
    private List<ImageView> mImageList;
    //轮播图
    public String[] imageRess;
    //优惠价格
    TextView tvPrice;
    //游戏图片
    FilletImageView ivGameImg;
    //标题
    TextView tvTitle;
    //游戏内容
    TextView tvContent;
    //适用系统
    TextView tvSystem;
    //平台
    TextView tvPlatform;
    //游戏库存
    TextView tvStoct;
    //游戏名称
    TextView tvGameName;
    //区服
    TextView tvServe;
    //角色名
    TextView tvRole;
    //充值金额
    TextView tvRecharge;
    //当前位
    TextView tvCount;
    //轮播图
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_commodity_dec);
        ButterKnife.bind(this);
        // The launching Intent must carry a MyComTobeReviewedBean under the key "item"; without it
        // the cast yields null and the next line cannot read the id.
        MyComTobeReviewedBean myComTobeReviewedBean = (MyComTobeReviewedBean) getIntent().getSerializableExtra("item");
        // Appending "" turns whatever getId returns into its string form, because initData sends
        // it as a form value.
        business_id = myComTobeReviewedBean.getId() + "";
        audit_status = myComTobeReviewedBean.getAudit_status();
        // The audit status string is shown as it is, before the detail request is made.
        tvPay.setText(audit_status);
        com.ixtalor.hw.utils.zhengli.LogUtils.d(TAG, "商品id:" + business_id);
        // initData sends business_id, so it must follow the assignments above.
        initView();
        initData();
        initListener();
    }

    private void initView() {
    }

    private void initData() {
        // Without a logged-in user no request is sent; the login screen is opened on top and this
        // screen stays behind it with its views unfilled.
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            String url = "https://api.example/app.php/v3.user/getBusinessInfo";
            Map<String, String> map = new HashMap<>();
            map.put("business_id", business_id);
            map.put("token", loginUser.token);
            map.put("user_uuid", loginUser.uid);
            // The reply is delivered later to handler, whose case 1 parses and displays it;
            // nothing here waits for it.
            HttpCom.POST(handler, url, map, false);
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    private void initListener() {
        // One listener dispatches on view id; only the back button is registered with it, and it
        // closes the screen.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_back:
                        finish();
                        break;
                }
            }
        };
        ivBack.setOnClickListener(listener);
        // Keeps the "current/total" counter in step with the pager.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based, so page 0 of three thumbnails shows "1/3". imageRess is
                // only set in setData, which is also where the adapter is attached, so no page can
                // be selected before the array exists.
                tvCount.setText(position + 1 + "/" + imageRess.length);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Created without a Looper argument while the activity is constructed, so it runs on the main
     * thread's looper and may touch views directly. Case 1 carries the response body in msg.obj;
     * cases 2 and -1 only show a network-error or request-failed toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LogUtils.i(TAG, "账号详情数据: " + msg.obj.toString());
                    PropInfoBean propInfoBean = DNSAccountList(msg.obj.toString());
                    // A null bean means the server code was not 1, the data object was missing or
                    // the body was not valid JSON.
                    if (propInfoBean != null) {
                        setData(propInfoBean);
                    } else {
                        ToastUtil.showToast("暂无数据");
                    }
                    break;
                case 2:
                    LogUtils.i(TAG, "账号详情数据: 2");
                    ToastUtil.showToast("网络异常");
                    break;
                case -1:
                    LogUtils.i(TAG, "账号详情数据: -1");
                    ToastUtil.showToast("请求失败");
                    break;
                default:
                    LogUtils.i(TAG, "账号详情数据: other");
                    break;
            }
        }
    };

    private void setData(PropInfoBean propInfoBean) {
        if (propInfoBean != null) {
            String img_url = propInfoBean.getImg_url();
            // The game icon and each thumbnail are paths relative to img_url, so the base is
            // prepended before loading.
            Utils.fillImageGlide(ivGameImg, img_url + propInfoBean.getBusiness_game_icon());
            tvTitle.setText(propInfoBean.getBusiness_name());
            tvPrice.setText(changTvSize(propInfoBean.getBusiness_discount_price()));
            tvSystem.setText("适用系统：" + propInfoBean.getBusiness_system());
            tvPlatform.setText("平台：" + propInfoBean.getBusiness_platform_name());
            tvStoct.setText("库存：" + propInfoBean.getBusiness_store_num());
            tvGameName.setText(propInfoBean.getBusiness_game_name());
            tvServe.setText(propInfoBean.getBusiness_serve());
            tvRole.setText(propInfoBean.getAccount_role());
            tvRecharge.setText("￥"+propInfoBean.getAccount_used_money());
            // The description is HTML and is rendered through Html.fromHtml rather than shown as
            // raw markup.
            tvContent.setText(Html.fromHtml(propInfoBean.getBusiness_content()));
            // business_thumb_image is a comma-separated list; for example img_url "P" and
            // "a.jpg,b.jpg" become "Pa.jpg" and "Pb.jpg". An empty list still splits into one
            // empty entry, giving a single page whose URL is img_url alone.
            imageRess = propInfoBean.getBusiness_thumb_image().split(",");
            for (int i = 0; i < imageRess.length; i++) {
                imageRess[i] = img_url + imageRess[i];
            }
            // A new list and adapter are built on every call, replacing any earlier pages.
            mImageList = new ArrayList<>();
            for (int i = 0; i < imageRess.length; i++) {
                final ImageView iv = new ImageView(this);
                iv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                Utils.fillImageWarp(iv, imageRess[i]);
                mImageList.add(iv);
                // Copied into an effectively final local so each click listener opens the preview
                // at its own index; the whole URL array is passed so the preview can page through
                // all images.
                int finalI = i;
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyCommodityDecActivity.this, ImagePreviewActivity.class);
                        intent.putExtra("pos", finalI);
                        intent.putExtra("imgUrls", imageRess);
                        startActivity(intent);
                    }
                });
            }
            // The pager starts on its first page, so the counter is set to 1 here instead of
            // waiting for onPageSelected.
            tvCount.setText("1/" + imageRess.length);
            ViewAdapter mViewAdapter = new ViewAdapter(mImageList, viewPager);
            viewPager.setAdapter(mViewAdapter);
        }
    }

    /**
     * Fills a PropInfoBean only when the top-level code is 1 and a data object is present; any
     * other code, a missing data object or a JSON syntax error logs the server's msg and returns
     * null. Missing keys fall back to the org.json defaults: 0 for optInt and an empty string for
     * optString.
     */
    private PropInfoBean DNSAccountList(String string) {
        // Declared outside the try so the catch block can log it; it stays empty if parsing failed
        // before msg was read.
        String msg = "";
        PropInfoBean propInfoBean = new PropInfoBean();
        try {
            JSONObject jsonObject = null;
            jsonObject = new JSONObject(string);
            int code = jsonObject.optInt("code");
            msg = jsonObject.optString("msg");
            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null && code == 1) {
                propInfoBean.setBusiness_content(data.optString("business_content"));
                propInfoBean.setBusiness_create_time(data.optString("business_create_time"));
                propInfoBean.setBusiness_desc(data.optString("business_desc"));
                propInfoBean.setBusiness_discount_price(data.optString("business_discount_price"));
                propInfoBean.setBusiness_game_id(data.optInt("business_game_id"));
                propInfoBean.setBusiness_game_name(data.optString("business_game_name"));
                propInfoBean.setBusiness_id(data.optInt("business_id"));
                propInfoBean.setBusiness_is_feature(data.optInt("business_is_feature"));
                propInfoBean.setBusiness_name(data.optString("business_name"));
                propInfoBean.setBusiness_operation_id(data.optInt("business_operation_id"));
                propInfoBean.setBusiness_parent_type(data.optInt("business_parent_type"));
                propInfoBean.setBusiness_price(data.optString("business_price"));
                propInfoBean.setBusiness_sale_end_time(data.optString("business_sale_end_time"));
                propInfoBean.setBusiness_sale_num(data.optInt("business_sale_num"));
                propInfoBean.setBusiness_sale_start_time(data.optString("business_sale_start_time"));
                propInfoBean.setBusiness_serve(data.optString("business_serve"));
                propInfoBean.setBusiness_status(data.optInt("business_status"));
                propInfoBean.setBusiness_store_num(data.optInt("business_store_num"));
                propInfoBean.setBusiness_system(data.optString("business_system"));
                propInfoBean.setBusiness_thumb_image(data.optString("business_thumb_image"));
                propInfoBean.setBusiness_tips(data.optString("business_tips"));
                propInfoBean.setBusiness_type(data.optInt("business_type"));
                propInfoBean.setBusiness_update_time(data.optString("business_update_time"));
                propInfoBean.setImg_url(data.optString("img_url"));
                propInfoBean.setAccount_role(data.optString("account_role"));
                propInfoBean.setAccount_used_money(data.optString("account_used_money"));
                propInfoBean.setAccount_platform_id(data.optInt("account_platform_id"));
                propInfoBean.setBusiness_platform_name(data.optString("business_platform_name"));
                propInfoBean.setBusiness_game_icon(data.optString("business_game_icon"));
                return propInfoBean;
            } else {
                LogUtils.d("账号详情返回状态值", "" + msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.d("账号详情返回状态值", "" + msg);
        }
        return null;
    }

    /**
     * Shrinks everything from the first decimal point to the end to 60% size; for "128.50" the
     * span covers indices 3 to 6, that is ".50". A value without a point is returned unstyled.
     */
    private SpannableString changTvSize(String string) {
        SpannableString ss = new SpannableString(string);
        if (string.contains(".")) {
            ss.setSpan(new RelativeSizeSpan(0.6f), string.indexOf("."), string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }
}
