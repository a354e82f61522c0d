/*
 * A list row that shows a rebate entry's title and opens its page when tapped. refreshView saves
 * the bean and the Activity, and the click handler later uses them to start the detail screen, so
 * refreshView must run before a tap.
 */
package com.ixtalor.hw.holder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.GameInfoActiveActivity;
import com.ixtalor.hw.base.BaseHolder;
import com.ixtalor.hw.bean.FanliListBean;
import com.ixtalor.hw.bean.GameActiveBean;

import org.xutils.x;

/**
 * List row for one FanliListBean. Tapping it opens its page (title, url) in GameInfoActiveActivity.
 */
public class FanliListHolder extends BaseHolder<FanliListBean> {
    @BindView(R.id.fanli_title)
    TextView fanliTitle;
    @BindView(R.id.lay_fanli)
    RelativeLayout layFanli;
    private Activity act;
    FanliListBean fanliListBean1;

    @Override
    protected void refreshView(FanliListBean fanliListBean, int position, Activity act) {
        fanliTitle.setText(fanliListBean.title);
        this.act = act;
        // The bean is kept because the click handler runs after this method has returned.
        fanliListBean1=fanliListBean;

    }

    @Override
    protected View initView() {
        // The row view is tagged with this holder so the holder can be found again from the view.
        View inflate = LinearLayout.inflate(x.app(), R.layout.holder_fanli, null);
        ButterKnife.bind(this, inflate);
        inflate.setTag(this);
        return inflate;
    }

    @OnClick(R.id.lay_fanli)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_fanli:
                Bundle bundle = new Bundle();
                // The rebate detail page is GameInfoActiveActivity: "info" carries the title and url.
                GameActiveBean info = new GameActiveBean();
                info.title = fanliListBean1.title;
                info.infoUrl = fanliListBean1.url;
                bundle.putSerializable("info", info);
                Intent intent = new Intent(act, GameInfoActiveActivity.class);
                intent.putExtras(bundle);
                Log.e("传过去的url",fanliListBean1.url);
                // Starts the screen from the Activity saved in refreshView.
                act.startActivity(intent);
                break;
        }
    }
}
