/*
 * Shows a game-related event page in a WebView, taking its source from one of two serializable
 * intent extras, "info" or "activityNewBean". onCreate reads both extras and binds the views.
 * Then, for each extra that is present, it hides the local content layout, shows the WebView, sets
 * the header title and loads a URL. If both are present the second block runs last, so its title
 * and page are the ones shown.
 */
package com.ixtalor.hw.activity.home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.GameActiveBean;
import com.ixtalor.hw.bean.home.ActivityNewBean;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;

/**
 *游戏相关活动
 */
public class GameInfoActiveActivity extends BaseActivity {
    private static String TAG = "GameInfoActiveActivity";
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.tvTitle)
    TextView title;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.layout_active_new)
    LinearLayout layoutActiveNew;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zixun);
        GameActiveBean gameActiveBean = (GameActiveBean) getIntent().getSerializableExtra("info");
        ActivityNewBean activityNewBean = (ActivityNewBean) getIntent().getSerializableExtra("activityNewBean");
        // Binding must happen before any bound field below is touched; reading the extras first is
        // harmless because that does not use views.
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        back.setVisibility(View.VISIBLE);
        // When neither extra is present nothing here runs, so the WebView and content layout keep
        // the visibility the layout declares.
        if (gameActiveBean != null) {
            final String url = gameActiveBean.infoUrl;
            LogUtils.e(TAG, "得到的的url：" + url);
            layoutActiveNew.setVisibility(View.GONE);
            webview.setVisibility(View.VISIBLE);
            title.setText(gameActiveBean.title);
            WebSettings webSettings = webview.getSettings();
            //支持js
            webSettings.setJavaScriptEnabled(true);
            // Wide viewport together with overview mode lets the page lay out at its own viewport
            // width and then zooms it out to fit the screen width.
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setAppCacheEnabled(true);
            // LOAD_NO_CACHE makes each load go to the network even though the app cache is
            // switched on just above.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setSupportZoom(false);     //不支持缩放
            webSettings.setBuiltInZoomControls(false); //不启用内置缩放装置
            webSettings.setDisplayZoomControls(false); //不显示内置缩放装置
            webview.setHorizontalScrollBarEnabled(false);//水平不显示小方块
            webview.setVerticalScrollBarEnabled(false); //垂直不显示小方块
            webview.setScrollbarFadingEnabled(true);
            webview.loadUrl(url);
        }
        // Repeats the same WebView setup, but treats the bean's content field as the URL to load
        // rather than as text to display.
        if (activityNewBean != null) {
            LogUtils.e(TAG, "得到的的url：" + activityNewBean.toString());
            layoutActiveNew.setVisibility(View.GONE);
            webview.setVisibility(View.VISIBLE);
            title.setText(activityNewBean.getTitle());
            WebSettings webSettings = webview.getSettings();
            //支持js
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setSupportZoom(false);     //不支持缩放
            webSettings.setBuiltInZoomControls(false); //不启用内置缩放装置
            webSettings.setDisplayZoomControls(false); //不显示内置缩放装置
            webview.setHorizontalScrollBarEnabled(false);//水平不显示小方块
            webview.setVerticalScrollBarEnabled(false); //垂直不显示小方块
            webview.setScrollbarFadingEnabled(true);
            webview.loadUrl(activityNewBean.getContent());
        }
    }

    /**
     * Bound to the back button that onCreate makes visible; finishing returns to the previous
     * screen.
     */
    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
