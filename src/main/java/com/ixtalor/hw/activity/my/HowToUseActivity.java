/*
 * Shows a static screen of voucher usage instructions: it binds the layout, positions the header
 * image through Utils, sets the title and closes when back is tapped.
 */
package com.ixtalor.hw.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.utils.Utils;

/**
 * 使用说明
 */
public class HowToUseActivity extends BaseActivity {

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howtouse);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this,tou);
        title.setText("会玩代金券使用说明");
        // Back only finishes this activity and returns no result to the caller.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
