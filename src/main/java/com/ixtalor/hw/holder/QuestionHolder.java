/*
 * Shows one help question's title in a list row and opens its detail screen when tapped. initView
 * inflates and binds the row once. refreshView saves the question and Activity that onClick later
 * uses to start QuestionDetActivity.
 */
package com.ixtalor.hw.holder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.QuestionDetActivity;
import com.ixtalor.hw.base.BaseHolder;
import com.ixtalor.hw.bean.QuestionBean;
import com.ixtalor.hw.utils.shadow.LogUtils;

import org.xutils.x;

public class QuestionHolder extends BaseHolder<QuestionBean> {
    private Activity act;
    TextView questionTitle;
    RelativeLayout layQuestion;
    QuestionBean question;

    @Override
    protected View initView() {
        View view = View.inflate(x.app(), R.layout.holder_question, null);
        ButterKnife.bind(this, view);
        view.setTag(this);
        return view;
    }

    @Override
    protected void refreshView(QuestionBean questionBean, int position, Activity act) {
        questionTitle.setText(questionBean.title);
        // Saved for onClick; a click before the first refresh has no Activity or question to use.
        this.act = act;
        question = questionBean;
    }

    public void onClick(View view) {
        // Ignores clicks from any view other than the question layout.
        if (view.getId() != R.id.lay_question) {
            return;
        }
        Bundle bd = new Bundle();
        bd.putSerializable("info", question);
        Intent intent = new Intent(act, QuestionDetActivity.class);
        intent.putExtras(bd);
        LogUtils.d("传过去的content", question.content);
        act.startActivity(intent);
    }
}
