/*
 * Shows a survey page. The URL from the intent is loaded into a WebView with JavaScript turned on,
 * under a titled bar whose back view finishes the activity.
 */
package com.ixtalor.hw.activity.my;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.utils.Utils;

/**
 * 有奖调查：在页面内打开服务器给的问卷地址（extra "webUrl"）。
 */
public class QuestionnaireActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionnaire);
        Utils.initActionBarPosition(this, (ImageView) findViewById(R.id.tou));
        ((TextView) findViewById(R.id.title)).setText("有奖调查");
        RelativeLayout back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webview = (WebView) findViewById(R.id.webview);
        // This is set before loadUrl, so scripts on the first page load already run.
        webview.getSettings().setJavaScriptEnabled(true);
        // With any WebViewClient installed, links followed from the page open inside this WebView
        // instead of being handed to an outside browser.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getIntent().getStringExtra("webUrl"));
    }

}
