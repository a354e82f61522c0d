/*
 * Shows the sale instructions screen with an agreement checkbox. Pressing apply stores "1" or "0"
 * under description_of_sale through ConfigUtils, according to the box. It then opens
 * ChooseGameActivity and closes this screen.
 */
package com.ixtalor.hw.activity.yq;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.config.ConfigUtils;

public class DescriptionOfSaleActivity extends BaseActivity {
    CheckBox cbDescription;

    RelativeLayout back;
    ImageView tou;
    TextView title;
    Button btnApply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description_of_sale);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        title.setText("出售说明");
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initListener() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_apply:
                        boolean checked = cbDescription.isChecked();
                        // Both branches write the key, so the stored flag always matches the most
                        // recent press.
                        ConfigUtils configUtils = new ConfigUtils(getActivity());
                        if (checked) {
                            configUtils.put("description_of_sale", "1");
                        } else {
                            configUtils.put("description_of_sale", "0");
                        }
                        // finish after startActivity takes this screen off the back stack, so
                        // going back from the game chooser skips it.
                        startActivity(new Intent(getActivity(), ChooseGameActivity.class));
                        finish();
                        break;
                }
            }
        };
        // Only btnApply uses this listener, and the switch acts on that id alone.
        btnApply.setOnClickListener(onClickListener);
    }

    private void initData() {
    }

}
