/*
 * Shows a screen whose WebView loads a page address fetched from the server. onCreate binds the
 * views with ButterKnife, sets the title and back button, then initData posts a request whose
 * reply arrives at handlerHuiWan. A reply with what 1 and code 1 has its data string loaded into
 * the WebView, and what 2 shows a network failure toast.
 */
package com.ixtalor.hw.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AboutHuiWanActivity extends BaseActivity {
    private static String TAG = "AboutHuiWanActivity";
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.chaxun)
    TextView chaxun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_hui_wan);
        // Binding must happen before initView, which dereferences the bound title and back views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        title.setText("关于会玩");
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        // The request body holds one key with an empty value and carries no user id or token.
        map.put("a", "");
        HttpCom.POST(handlerHuiWan, "https://app.example/app.php/v3.game/about", map,false);
    }

    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread creating the
     * activity, which is where the WebView may be touched.
     */
    Handler handlerHuiWan = new Handler() {
        public void handleMessage(Message msg) {
            LogUtils.e(TAG, "关于会玩：" + msg.obj.toString());
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        int code = object.optInt("code");
                        // Any other code is silently ignored and nothing is loaded; a body that
                        // isn't JSON is caught and only logged.
                        if (code == 1){
                            String data = object.optString("data");
                            LogUtils.loger(TAG, "关于会地址："+data);
                            webview.loadUrl(data);
                        }
                    }catch (Exception e){
                        LogUtils.e(TAG, "关于会玩异常："+e.toString());
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络失败");
                    break;
            }
        }
    };
}
