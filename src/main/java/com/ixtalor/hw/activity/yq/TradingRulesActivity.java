/*
 * Shows the trading rules page: onCreate posts to HttpCom.businessRule, and handler, on what 1,
 * loads the reply's data string into the WebView; on what 2 it toasts 网络失败. No other what values
 * are handled.
 */
package com.ixtalor.hw.activity.yq;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 交易规则: game/businessRule answers the address of the rules page, shown in a WebView (as
 * AboutHuiWanActivity shows game/about).
 */
public class TradingRulesActivity extends BaseActivity {

    private static String TAG = "TradingRulesActivity";
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trading_rules);
        RelativeLayout back = findViewById(R.id.back);
        TextView title = findViewById(R.id.title);
        webview = findViewById(R.id.webview);
        title.setText("交易规则");
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Map<String, String> map = new HashMap<>();
        // The only parameter sent is a, with an empty value; nothing from the screen goes into the
        // request.
        map.put("a", "");
        HttpCom.POST(handler, HttpCom.businessRule, map, false);
    }

    /**
     * Created on the main thread, so handleMessage runs there and may call webview directly.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Any parse error, including a body that is not JSON, is caught and only
                    // logged, leaving the page blank.
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        // A code other than 1 is ignored silently: the WebView stays blank and no
                        // toast appears.
                        if (object.optInt("code") == 1) {
                            String data = object.optString("data");
                            LogUtils.loger(TAG, "交易规则地址：" + data);
                            webview.loadUrl(data);
                        }
                    } catch (Exception e) {
                        LogUtils.e(TAG, "交易规则异常：" + e.toString());
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络失败");
                    break;
            }
        }
    };
}
