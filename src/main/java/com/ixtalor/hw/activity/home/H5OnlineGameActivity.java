/*
 * Plays a web game full-screen in a WebView, loading the URL passed in the "html_url" intent
 * extra. A non-cancelable loading dialog is shown when the screen opens and dismissed once a page
 * finishes loading. The back key first steps back through the page's history, and the close icon
 * finishes the screen. onDestroy dismisses the dialog and stops and destroys the WebView.
 */
package com.ixtalor.hw.activity.home;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.view.ChuliDialog;
import com.ixtalor.hw.utils.zhengli.LogUtils;

public class H5OnlineGameActivity extends BaseActivity {
    private static String TAG = "H5OnlineGameActivity";
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.web_game)
    WebView webGame;
    private String game_url;
    private ChuliDialog chuliDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_online_game);
        ButterKnife.bind(this);
        //带游戏地址
        game_url = getIntent().getStringExtra("html_url");
        chuliDialog = new ChuliDialog(this,R.style.MillionDialogStyle);
        // Touching outside cannot close the dialog; it is dismissed in onPageFinished, which may
        // run more than once, so a later dismiss of an already closed dialog is expected.
        chuliDialog.setCanceledOnTouchOutside(false);
        chuliDialog.show();

        initWebView();

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initWebView() {
        WebSettings webSettings = webGame.getSettings();
        webSettings.setDomStorageEnabled(true);
        //允许js
        webSettings.setJavaScriptEnabled(true);
        //设置缩放工具
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setLoadWithOverviewMode(true);//允许概述
        //支持离线缓存
        webSettings.setAppCacheEnabled(true);
        // LOAD_NO_CACHE makes each load go to the network instead of reading the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //关闭缩放按钮
        webSettings.setDisplayZoomControls(false);

        webSettings.setPluginState(WebSettings.PluginState.ON);
        //允许混合内容
        if (Build.VERSION.SDK_INT >= 21) {
            // Lets an https page load http resources; the setter exists only from API 21, hence
            // the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        //硬件加速处理
        if (Build.VERSION.SDK_INT >= 11) {
            webGame.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        webGame.setHorizontalScrollBarEnabled(false);//水平不显示
        webGame.setVerticalScrollBarEnabled(false);
        webGame.setScrollbarFadingEnabled(false);

        webGame.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.loger(TAG,"onPageFinished:"+url);
                if (chuliDialog != null){
                    chuliDialog.dismiss();
                }
            }
        });

        webGame.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is checked so one press moves back one page; returning false
                // when there is no history lets the activity handle back and close.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webGame.canGoBack()) {
                        webGame.goBack();
                        return true;
                    }
                }
                return false;
            }
        });

        webGame.loadUrl(game_url);


    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing before the activity is destroyed avoids a
        // leaked-window error.
        if (chuliDialog != null && chuliDialog.isShowing()) {
            chuliDialog.dismiss();
        }
        if (webGame != null) {
            // Stops any load in progress before destroy releases the WebView.
            webGame.stopLoading();
            webGame.destroy();
        }
        super.onDestroy();
    }
}
