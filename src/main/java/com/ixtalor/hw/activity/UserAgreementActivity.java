/*
 * Shows a policy document in a web view. initData reads the "type" extra, and loadAgreement turns
 * it into a header title and a PrivacyLinkType and fetches that document's link. onAgreementResult
 * then loads the returned URL when the response code is 1, and the back button finishes the
 * activity.
 */
package com.ixtalor.hw.activity;

import android.content.Intent;
import android.view.View;

import base.BaseActivity;
import app.databinding.WebViewBinding;
import app.http.ApiRequests;
import app.http.PrivacyLinkType;
import app.util.JsonUtil;
import app.util.Logger;

import com.ixtalor.hw.R;

public class UserAgreementActivity  extends BaseActivity<WebViewBinding> {

    private void onBackClick(View v) {
        finish();
    }
    private void onAgreementResult(String result) {
        Logger.debug(TAG,"用户协议返回结果：" + result);
        // The "code" field must parse as an integer, otherwise parseInt throws
        // NumberFormatException; only 1 counts as success, and any other value is just logged.
        int code = Integer.parseInt(JsonUtil.parseJsonString(result, "code"));
        if (code == 1) {
            String url = JsonUtil.parseJsonString(result, "data");
            Logger.debug(TAG,"url：" + url);
            binding.webView.loadUrl(url);
        } else {
            Logger.debug(TAG,"协议信息获取失败：" + result);
        }
    }
    private void loadAgreement(String type) {
        // Unmatched types keep the agree link and an empty title, so "xi_yi" and an unknown type
        // fetch the same document.
        PrivacyLinkType docType = PrivacyLinkType.agree;
        String title = "";
        // A null type makes the String switch throw NullPointerException, so callers must always
        // put the "type" extra.
        switch (type) {
            case "cancel": // 注消说明
                title = "注销账号须知";
                docType = PrivacyLinkType.CANCEL_TIPS;
                break;
            case "xi_yi": // 用户协议
                title = "用户协议";
                break;
            case "tiao_kuan": // 条款
                title = "隐私条款";
                docType = PrivacyLinkType.userPrivacy;
                break;
            case "third": // 第三方sdk列表
                title = "第三方sdk列表";
                docType = PrivacyLinkType.THEID_SDK_H5;
                break;
        }
        binding.headBinding.title.setText(title);
        ApiRequests.fetchPrivacyLink(docType, result -> {
            onAgreementResult(result);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initView() {
        binding.headBinding.backButton.setOnClickListener(v -> {
            onBackClick(v);
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        loadAgreement(type);
    }

    private static String TAG = "UserAgreementActivity";

}
