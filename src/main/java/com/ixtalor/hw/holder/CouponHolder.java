/*
 * Renders one coupon row. initView inflates the row layout and binds its views through
 * CouponHolder_ViewBinding. refreshView then copies a CouponInfo into those views, choosing a
 * badge image from is_shouxu and turning the two millisecond timestamps into a validity range.
 * Clicking coupon_fanwei opens or closes the extra detail block ll_xia, and isLook records which
 * state the row is in.
 */
package com.ixtalor.hw.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseHolder;
import com.ixtalor.hw.bean.CouponInfo;
import com.ixtalor.hw.view.RotateTextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.x;

public class CouponHolder extends BaseHolder<CouponInfo> {

    ImageView coupon_fanwei;
    TextView coupon_info_game;
    TextView coupon_info_platform;
    ImageView coupon_isshouxu;
    TextView coupon_jian;
    ImageView coupon_lingqu;
    TextView coupon_man;
    TextView coupon_name;
    RotateTextView coupon_shengyu;
    TextView coupon_youxiaoqi;
    LinearLayout ll_xia;
    /**
     * True while ll_xia is collapsed. It belongs to the holder, not to the coupon, and refreshView
     * never resets it, so a reused holder keeps the open or closed state of its last click.
     */
    Boolean isLook = true;

    @Override
    protected void refreshView(CouponInfo data, int position, final Activity activity) {
        coupon_name.setText(data.coupon_name);
        coupon_jian.setText(data.jian + "");
        coupon_man.setText(data.man + "面值");
        // Only these two exact strings change the badge; any other value leaves the image view
        // with whatever background it already had.
        if (data.is_shouxu.equals("首充")) {
            coupon_isshouxu.setBackground(activity.getResources().getDrawable(R.drawable.fisrt_coupon));
        } else if (data.is_shouxu.equals("续充")) {
            coupon_isshouxu.setBackground(activity.getResources().getDrawable(R.drawable.continue_coupon));
        }
        String start_time = getDateToString(data.start_time, "yyyy-MM-dd HH:mm:ss");
        String end_time = getDateToString(data.end_time, "yyyy-MM-dd HH:mm:ss");
        // Both ends use the same pattern, so the text is two full date-times joined by a single
        // hyphen.
        coupon_youxiaoqi.setText(start_time + "-" + end_time);
        coupon_info_platform.setText("限指定平台：" + data.platform_name);
        coupon_info_game.setText("指定游戏：" + data.game_name);
        // Each refresh replaces the previous listener. The first click expands the block, the next
        // collapses it, and so on, with the arrow image swapped to match.
        coupon_fanwei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLook) {
                    ll_xia.setVisibility(View.VISIBLE);
                    coupon_fanwei.setBackground(activity.getResources().getDrawable(R.drawable.coupon_info_more));
                    isLook = false;
                } else {
                    ll_xia.setVisibility(View.GONE);
                    coupon_fanwei.setBackground(activity.getResources().getDrawable(R.drawable.coupon_info_normal));
                    isLook = true;
                }
            }
        });
    }

    @Override
    protected View initView() {
        // Inflates with the application context and no parent. ButterKnife.bind then fills the
        // fields above, and the tag lets the holder be fetched back from the row view.
        View view = View.inflate(x.app(), R.layout.yq_springview_item, null);
        ButterKnife.bind(this, view);
        view.setTag(this);
        return view;
    }

    // time 为毫秒时间戳
    public static String getDateToString(long time, String format) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat(format);
        return sf.format(d);
    }
}
