/*
 * Shows a fixed payment-success screen on the shared activity_yq_success layout: it sets the title
 * and two message texts, reveals the back bar and closes on back or the finish button, keeping no
 * state and making no request.
 */
package com.ixtalor.hw.activity.yq;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseActivity;

/**
 * 交易成功: shown after an order is paid (OrderActivity, AgainPayActivity).
 */
public class TransactionSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yq_success);
        RelativeLayout back = findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title)).setText("交易成功");
        ((TextView) findViewById(R.id.tv_success_title)).setText("支付成功");
        ((TextView) findViewById(R.id.tv_success_content)).setText("订单已支付，可在交易记录中查看");
        // One listener serves both back and tv_finish, so either tap just finishes this screen.
        View.OnClickListener finish = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        back.setOnClickListener(finish);
        findViewById(R.id.tv_finish).setOnClickListener(finish);
    }
}
