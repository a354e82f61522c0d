/*
 * Shows one comment row from a PinglunBean: avatar, author name, formatted time and an expandable
 * text body. initView inflates and binds the row and tags it with this holder. refreshView then
 * fills the bound views.
 */
package com.ixtalor.hw.holder;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseHolder;
import com.ixtalor.hw.bean.PinglunBean;
import com.ixtalor.hw.utils.MCUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.view.CircleImageView;

import org.xutils.x;

public class PinglunHolder extends BaseHolder<PinglunBean> {
    private Boolean isShow = false;
    private Boolean mBoolean = isShow;
    CircleImageView icon;
    TextView name;
    TextView time;
    ExpandableTextView context;
    TextView contextMore;
    TextView btnMore;

    public PinglunHolder() {
    }

    @Override
    protected void refreshView(PinglunBean pinglunbean, int position, Activity activity) {
        // A null or empty icon URL falls back to the default head image, which also clears any
        // avatar left over from a recycled row.
        if (!"".equals(pinglunbean.icon) && pinglunbean.icon != null) {
            Utils.fillImageGlide(icon, pinglunbean.icon);
        } else {
            icon.setImageResource(R.drawable.head_islogin);
        }
        name.setText(pinglunbean.name);
        // Time is formatted to the minute, unlike the payment list, which shows seconds.
        time.setText(MCUtils.getData(pinglunbean.time, "yyyy-MM-dd HH:mm"));
        context.setText(pinglunbean.conte);
    }

    @Override
    protected View initView() {
        View view = View.inflate(x.app(), R.layout.holder_pinglun, null);
        ButterKnife.bind(this, view);
        view.setTag(this);
        return view;
    }
}
