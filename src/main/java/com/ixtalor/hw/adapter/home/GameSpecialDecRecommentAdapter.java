/*
 * Binds recommended topics (Topic_recommentBean) into the layout id supplied by the caller: title,
 * subtitle, relative creation time, a comment count when positive, and an image. Tapping one opens
 * ActiveActivity for that topic and then finishes the ActiveActivity passed in. The new topic page
 * therefore takes the place of the current one instead of stacking above it.
 */
package com.ixtalor.hw.adapter.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.ActiveActivity;
import com.ixtalor.hw.bean.Topic_recommentBean;
import com.ixtalor.hw.utils.DateUtils;
import com.ixtalor.hw.utils.Utils;

public class GameSpecialDecRecommentAdapter extends BaseQuickAdapter<Topic_recommentBean, BaseViewHolder> {


    /**
     * The hosting screen, kept so a tap can close it.
     */
    ActiveActivity active;

    public GameSpecialDecRecommentAdapter(int layoutResId,ActiveActivity active) {
        super(layoutResId);
        this.active = active;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Topic_recommentBean item) {
        helper.setText(R.id.tv_topic_title, item.getTopic_title());
        helper.setText(R.id.tv_topic_little_title, item.getTopic_little_title());
        helper.setText(R.id.tv_topic_create_time, DateUtils.getTimeRange(""+item.getTopic_create_time()));
        if(item.getComment_num()>0){
            helper.setText(R.id.tv_comment_num,item.getComment_num()+"");
        }else{
            // Clears the text, so a recycled row does not keep an earlier item's count.
            helper.setText(R.id.tv_comment_num,"");
        }
        Utils.fillImageGlide((ImageView)helper.getView(R.id.iv_topic_img), item.getTopic_img());
        helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext,ActiveActivity.class).putExtra("topic_id",item.getTopic_id()));
                // Runs after startActivity, so the next topic page is launched before this screen
                // goes away.
                active.finish();
            }
        });
    }

}
