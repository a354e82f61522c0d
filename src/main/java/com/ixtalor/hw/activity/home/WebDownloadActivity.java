/*
 * Opens the URL passed in the "down_url" intent extra in a WebView with JavaScript enabled,
 * logging the URL first.
 */
package com.ixtalor.hw.activity.home;

import android.os.Bundle;
import android.webkit.WebView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.utils.shadow.LogUtils;

public class WebDownloadActivity extends BaseActivity {
    private String TAG = "WebDownloadActivity";

    private WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_download);

        webView = findViewById(R.id.webview);

        String downUrl = getIntent().getStringExtra("down_url");
        LogUtils.i(TAG, "onCreate: " + downUrl);

        // JavaScript is turned on before loadUrl, so scripts on the first page already run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(downUrl);
    }
}
