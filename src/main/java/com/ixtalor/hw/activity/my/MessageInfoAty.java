/*
 * Shows one message in detail, either as a web page or as a plain-text reply, chosen by the "type"
 * extra. onCreate reads the intent extras, starts the article request through initData and sets
 * which views are visible. The response arrives later on one of two handlers created on the
 * activity's thread. For type 2 the text comes straight from the "content" extra and the WebView
 * is hidden. Any other type fills the WebView from the address returned by the server. Both
 * handlers use the same message codes: 1 carries the response body in obj, and 2 shows a
 * network-error toast.
 */
package com.ixtalor.hw.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MessageInfoAty extends BaseActivity {
    private static final String TAG = "MessageInfoAty";
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.messageTitleTv)
    TextView messageTitleTv;
    @BindView(R.id.messageInfoTv)
    TextView messageInfoTv;
    @BindView(R.id.contentView)
    WebView contentView;
    @BindView(R.id.ll_intordution)
    LinearLayout ll_intordution;

    /**
     * Handles responses for every type except 2, and on code 1 takes the "data" field as a page
     * address. It is built without a Looper argument on the activity's thread, so handleMessage
     * runs on the main thread and may touch views.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.i(TAG, "消息详情数据：" + msg.obj.toString());
                        JSONObject object = new JSONObject(msg.obj.toString());
                        // optInt yields 0 and optString yields "" when the key is absent, so a
                        // response without "code" leaves the WebView empty instead of throwing.
                        int code = object.optInt("code");
                        String data = object.optString("data");
                        if (code == 1) {
                            // Settings are applied only on a successful response, immediately
                            // before loadUrl, so they are in place for the first page load.
                            WebSettings webSettings = contentView.getSettings();

                            //设置WebView属性，能够执行Javascript脚本
                            webSettings.setJavaScriptEnabled(true);
                            webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
                            webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
                            webSettings.setAppCacheEnabled(true);//是否使用缓存
                            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存，只从网络获取数据.
                            //设置是否支持变焦
                            webSettings.setSupportZoom(false);
                            webSettings.setBuiltInZoomControls(false);
                            //不显示webview缩放按钮
                            webSettings.setDisplayZoomControls(false);
                            webSettings.setJavaScriptEnabled(true);
                            contentView.setHorizontalScrollBarEnabled(false);//滚动条水平不显示
                            contentView.setScrollbarFadingEnabled(true);//滚动条渐隐
                            // data is passed to loadUrl, so the server must return an address here
                            // rather than HTML markup.
                            contentView.loadUrl(data);
                        }
                    } catch (Exception e) {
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
     * Receives responses for type 2 requests; what is shown for that type comes from the intent
     * extras read in onCreate, not from this response.
     */
    private Handler handler2 = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.i(TAG, "消息详情数据：" + msg.obj.toString());
                        JSONObject object = new JSONObject(msg.obj.toString());
                        int code = object.optInt("code");
                        String data = object.optString("data");

                    } catch (Exception e) {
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
        setContentView(R.layout.message_info_layout);
        ButterKnife.bind(this);
        // The launching intent must carry an extras bundle, because getExtras() returns null when
        // none was attached.
        int type = getIntent().getExtras().getInt("type");
        String title = getIntent().getExtras().getString("title");
        String introduction = getIntent().getExtras().getString("introduction");
        String content = getIntent().getExtras().getString("content");
        initData(type);
        // Type 2 shows the reply text and hides the WebView. Every other value, including 0 when
        // the "type" extra is missing, shows the WebView under the title extra.
        if (type == 2) {
            LogUtils.d(TAG, "content:" + content + ",introduction:" + introduction);
            messageTitleTv.setText("意见反馈回复");
            messageInfoTv.setText(content);
            messageInfoTv.setVisibility(View.VISIBLE);
            ll_intordution.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        } else {
            messageInfoTv.setVisibility(View.GONE);
            ll_intordution.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            messageTitleTv.setText(title);
        }
    }

    private void initData(int type) {
        // getInt gives 0 for a missing "articles_id", so the request then sends "0"; the id is
        // turned into a String because every parameter is a String.
        int id = getIntent().getExtras().getInt("articles_id");
        UserInfo userInfo = Utils.getLoginUser();
        // Without a logged-in user no request is sent and only a login prompt is shown, so the
        // WebView stays blank.
        if (userInfo != null) {
            Map<String, String> param = new HashMap<>();
            param.put("articles_id", "" + id);
            param.put("token", userInfo.token);
            param.put("user_uuid", userInfo.uid);

            // Type 2 adds type=1 to the request and routes the response to handler2; other types
            // send the same parameters without it and use handler.
            if (type == 2) {
                //回复
                param.put("type", "1");
                HttpCom.POST(handler2, "https://app.market.example/app.php/v3.user/getArticleInfo", param, false);

            } else {
                //公告
                HttpCom.POST(handler, "https://app.market.example/app.php/v3.user/getArticleInfo", param, false);
            }


        } else {
            ToastUtil.showToast("请登录");
        }
    }


    @OnClick(R.id.back)
    void back() {
        finish();
    }
}
