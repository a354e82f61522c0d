/*
 * A RecyclerView adapter that lists questions by title. Tapping a row opens QuestionDetActivity
 * and puts the whole QuestionBean in the intent extras under the key "info". setList replaces the
 * contents and refreshes the view. The list is a public field and is also what getList returns, so
 * edits made through either reference skip the refresh.
 */
package com.ixtalor.hw.adapter.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.QuestionDetActivity;
import com.ixtalor.hw.bean.QuestionBean;
import com.ixtalor.hw.utils.shadow.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class NormalQuestionAdapter extends RecyclerView.Adapter<NormalQuestionAdapter.NormalQuestionHolder> {

    private static String TAG = "NormalQuestionAdapter";

    private Activity con;
    private LayoutInflater inflater;

    /**
     * Public and never reassigned, so any outside holder of this reference sees and can change the
     * adapter's rows directly.
     */
    public List<QuestionBean> list;

    public NormalQuestionAdapter(Activity con) {
        list = new ArrayList<>();
        this.con = con;
        this.inflater = LayoutInflater.from(con);
    }

    /**
     * Clears and then copies. Passing getList() or this.list back in empties it first, so the
     * adapter ends up with no rows.
     */
    public void setList(List<QuestionBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public List<QuestionBean> getList() {
        return list;
    }

    @Override
    public NormalQuestionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params and left unattached, since
        // RecyclerView adds the row itself.
        View v = this.inflater.inflate(R.layout.holder_question, parent, false);
        NormalQuestionHolder viewHolder = new NormalQuestionHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(NormalQuestionHolder holder, int position) {
        final QuestionBean questionBean = list.get(position);
        holder.questionTitle.setText(questionBean.title);
        holder.layQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The bean travels by value as a Serializable extra, so the detail screen gets a
                // copy and not the instance stored in the list.
                bundle.putSerializable("info", questionBean);
                Intent intent = new Intent(con, QuestionDetActivity.class);
                intent.putExtras(bundle);
                // Logs the content being passed along just before the detail screen is launched.
                LogUtils.d("传过去的content",questionBean.content);
                con.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

/**
 * Its fields are filled by ButterKnife.bind in the constructor, so they can be used as soon as the
 * holder exists.
 */
public class NormalQuestionHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.question_title)
    TextView questionTitle;
    @BindView(R.id.lay_question)
    RelativeLayout layQuestion;

    public NormalQuestionHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}

}
