/*
 * Shows one common question. It sets the bar title, makes the back view finish the activity, and
 * fills the question's title and body from the serialized bean passed in the intent.
 */
package com.ixtalor.hw.activity.my;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.QuestionBean;
import com.ixtalor.hw.utils.Utils;

/**
 * 常见问题详情：Bundle "info"（QuestionBean）的标题和内容。
 */
public class QuestionDetActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_det);
        Utils.initActionBarPosition(this, (ImageView) findViewById(R.id.tou));
        ((TextView) findViewById(R.id.title)).setText("常见问题");
        RelativeLayout back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        QuestionBean bean = (QuestionBean) getIntent().getSerializableExtra("info");
        // Without the "info" extra, both text views keep the layout's own text. A bean whose
        // content is null sets only the title.
        if (bean != null) {
            ((TextView) findViewById(R.id.question_title)).setText(bean.title);
            if (bean.content != null) {
                ((TextView) findViewById(R.id.question_content)).setText(Html.fromHtml(bean.content));
            }
        }
    }
}
