/*
 * Shows a fixed confirmation screen on the shared activity_yq_success layout: it sets the title
 * and two message texts, reveals the back bar and closes on either back or the finish button,
 * keeping no state and making no request.
 */
package com.ixtalor.hw.activity.yq;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseActivity;

/**
 * 商品提交成功: shown after a listing is submitted (CommodityCommitActivity) or edited
 * (CommodityCommitEditActivity); the listing now waits for review.
 */
public class CommoditySubmitSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yq_success);
        RelativeLayout back = findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title)).setText("提交成功");
        ((TextView) findViewById(R.id.tv_success_title)).setText("商品提交成功");
        ((TextView) findViewById(R.id.tv_success_content)).setText("您的商品已提交，请耐心等待审核");
        // One listener serves both back and tv_finish, so either tap simply ends this screen.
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
