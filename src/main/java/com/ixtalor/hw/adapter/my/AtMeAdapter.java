/*
 * Shows a list of feedback entries in a RecyclerView: the question text, its type, its time, the
 * reply or a waiting message, and a grid of attached images. The adapter keeps its own list, which
 * setList replaces and addList extends, and each change calls notifyDataSetChanged so every
 * visible row rebinds. For each row, onBindViewHolder reads one AtMeBean and, when it has images,
 * builds a fresh FeedbackListImageAdapter in a five-column grid.
 */
package com.ixtalor.hw.adapter.my;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.bean.AtMeBean;
import com.ixtalor.hw.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AtMeAdapter extends RecyclerView.Adapter<AtMeAdapter.AtmeHolder> {
    private LayoutInflater inflater;
    /**
     * Holds the adapter's own elements; callers' lists are copied in with addAll, so later changes
     * to a caller's list do not show until setList or addList runs again.
     */
    private List<AtMeBean> list = new ArrayList<>();
    private Context mContext;
    public AtMeAdapter(Context context){
        inflater = LayoutInflater.from(context);
        mContext = context;
    }
    /**
     * Clears before adding, so the passed list becomes the whole content rather than being
     * appended.
     */
    public void setList(List<AtMeBean> list){

        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    public void addList(List<AtMeBean> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy; edits made through it are not followed by
     * notifyDataSetChanged.
     */
    public List<AtMeBean> getList(){
        return list;
    }
    @Override
    public AtmeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.atme_item,parent,false);
        return new AtmeHolder(view);
    }

    @Override
    public void onBindViewHolder(AtmeHolder holder, int position) {
        final AtMeBean bean = list.get(position);
        holder.question_content.setText(bean.introduction);
        holder.question_type.setText("反馈类型:"+bean.opinion_type);
        // ask_time is turned into a string by concatenation before the utility formats it for
        // display.
        holder.question_time.setText("反馈时间:"+ Utils.stampToTime2seconed(bean.ask_time+""));
        // Only status 1 shows the reply content; any other value shows the fixed waiting text.
        if(bean.opinion_status==1){
            holder.answer_content.setText(bean.content);
        }
        else{
            holder.answer_content.setText("暂未回复，请耐心等待哦~");
        }
        List<String>  opinion_img = bean.opinion_img;
        // Holders are reused, so both branches set visibility, and each bind installs a new layout
        // manager and adapter; otherwise a reused row could keep another entry's images.
        if(opinion_img!=null && opinion_img.size()>0){
            holder.recycler_view.setVisibility(View.VISIBLE);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,5);
            holder.recycler_view.setLayoutManager(gridLayoutManager);
            FeedbackListImageAdapter feedbackImageAdapter = new FeedbackListImageAdapter(opinion_img);
            holder.recycler_view.setAdapter(feedbackImageAdapter);
        }
        else{
            holder.recycler_view.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Its fields stay null until ButterKnife.bind in the constructor fills them through the
     * matching generated binding class.
     */
    public class AtmeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.question_content)
        ExpandableTextView question_content;
        @BindView(R.id.question_type)
        TextView question_type;
        @BindView(R.id.question_time)
        TextView question_time;
        @BindView(R.id.recycler_view)
        RecyclerView recycler_view;
        @BindView(R.id.answer_content)
        ExpandableTextView answer_content;
        public AtmeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
