/*
 * Receives the WeChat SDK's result intents: onCreate and onNewIntent pass the intent to
 * IWXAPI.handleIntent, which calls onResp. onResp forwards only pay responses to APICallback, then
 * closes the activity.
 */
package com.ixtalor.hw.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixtalor.hw.http.HttpCom;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付完成后由微信调起，把结果码（0 成功，-1 失败，-2 取消）交给 APICallback
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, HttpCom.AppId);
        // When the SDK does not handle the intent, no response will follow, so the activity closes
        // at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current when an existing instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            APICallback.onWxResult(resp.errCode);
        }
        // Finishes after every response type, not only pay results.
        finish();
    }
}
