/*
 * A RecyclerView adapter that shows coupons as rows with grey type badges, each row having a
 * details panel that can be opened and closed. setData replaces the backing list and setList
 * appends to it, and both refresh the whole view. onBindViewHolder fills a row from its CouponInfo
 * and sets the panel state straight from the item's isLook flag. A tap on the row flips that flag
 * and calls setDisplay to animate the change. Because the flag is stored on the data item and not
 * on the view, a recycled row comes back with the same state its item had.
 */
package com.ixtalor.hw.adapter.my;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.bean.CouponInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyUnableCounponAdapter extends RecyclerView.Adapter<MyUnableCounponAdapter.MyUnableCounponHoleder> {

    private static String TAG = "MyUnableCounponAdapter";

    /**
     * One list object for the adapter's lifetime; getList hands out this same instance, so outside
     * changes to it show only after a notify call.
     */
    private List<CouponInfo> couponInfoList;
    private LayoutInflater inflater;
    /**
     * The Activity is used to read drawables while binding and to build the inflater.
     */
    private Activity con;

    public MyUnableCounponAdapter(Activity con) {
        couponInfoList = new ArrayList<>();
        this.con = con;
        this.inflater = LayoutInflater.from(con);
    }

    /**
     * Clears first, then copies. Passing the list returned by getList therefore empties it before
     * the copy, leaving the adapter with no rows.
     */
    public void setData(List<CouponInfo> list) {
        this.couponInfoList.clear();
        this.couponInfoList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends without removing duplicates, then redraws every row, not just the new ones.
     */
    public void setList(List<CouponInfo> list) {
        this.couponInfoList.addAll(list);
        notifyDataSetChanged();
    }

    public List<CouponInfo> getList() {
        return couponInfoList;
    }

    @Override
    public MyUnableCounponHoleder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        View v = this.inflater.inflate(R.layout.mycoupon_springview_enable_item, parent, false);
        MyUnableCounponHoleder viewHolder = new MyUnableCounponHoleder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyUnableCounponHoleder holder, final int position) {
        // position comes from RecyclerView and stays within getItemCount, which is the size of
        // this list.
        final CouponInfo couponInfo = couponInfoList.get(position);
        holder.coupon_name.setText(couponInfo.coupon_name);
        // Concatenating with an empty string yields a String, so the CharSequence overload of
        // setText is used whatever type jian has.
        holder.coupon_jian.setText("" + couponInfo.jian);
        holder.coupon_man.setText(couponInfo.man + "面值");

        // is_shouxu must not be null. Only the three listed labels change the badge; any other
        // value leaves the background untouched, so a recycled holder keeps the one from its
        // previous bind.
        if (couponInfo.is_shouxu.equals("首充")) {
            holder.coupon_isshouxu.setBackground(con.getResources().getDrawable(R.drawable.fisrt_coupon_gray));
        } else if (couponInfo.is_shouxu.equals("续充")) {
            holder.coupon_isshouxu.setBackground(con.getResources().getDrawable(R.drawable.continue_coupon_gray));
        } else if (couponInfo.is_shouxu.equals("通用")) {
            holder.coupon_isshouxu.setBackground(con.getResources().getDrawable(R.drawable.tongyong_coupon_gray));
        }
        // times parses its input as whole seconds, so each timestamp's text must be a plain
        // integer that fits in an int.
        String st = times("" + couponInfo.start_time);
        String et = times("" + couponInfo.end_time);
        holder.coupon_youxiaoqi.setText(st + "-" + et);
        holder.coupon_info_platform.setText("限指定平台：" + couponInfo.platform_name);
        holder.coupon_info_game.setText("指定游戏：" + couponInfo.game_name);
        // Binding sets the panel state without animation; the slide animation runs only from a
        // tap, through setDisplay.
        holder.ll_xia.setVisibility(couponInfo.isLook ? View.VISIBLE : View.GONE);
        holder.coupon_fanwei.setBackground(con.getResources().getDrawable(couponInfo.isLook ? R.drawable.coupon_info_more : R.drawable.coupon_info_normal));

        // A new listener replaces the old one on every bind, so it always refers to the item
        // currently shown in this holder.
        holder.parent_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flipping the flag on the data item, rather than on the view, keeps the open or
                // closed state correct when the row scrolls away and is rebound.
                couponInfo.isLook = !couponInfo.isLook;
                setDisplay(holder, couponInfo);
            }
        });
    }

    /**
     * 显示隐藏详细信息
     */
    private void setDisplay(MyUnableCounponHoleder couponHolder, CouponInfo cocupponInfo) {
        // Opening slides the panel down from one full panel height above its place (Y fraction
        // -1.0 to 0.0) over 500 ms. Closing slides it from 0.0 up to -1.0. The visibility and the
        // arrow drawable change at the moment the animation starts.
        if (cocupponInfo.isLook) {
            TranslateAnimation t2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            t2.setDuration(500);
            couponHolder.ll_xia.startAnimation(t2);
            couponHolder.ll_xia.setVisibility(View.VISIBLE);
            couponHolder.coupon_fanwei.setBackground(con.getResources().getDrawable(R.drawable.coupon_info_more));
        } else {
            TranslateAnimation t2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
            t2.setDuration(500);
            couponHolder.ll_xia.startAnimation(t2);
            couponHolder.ll_xia.setVisibility(View.GONE);
            couponHolder.coupon_fanwei.setBackground(con.getResources().getDrawable(R.drawable.coupon_info_normal));
        }
    }

    @Override
    public int getItemCount() {
        return couponInfoList.size();
    }

    public class MyUnableCounponHoleder extends RecyclerView.ViewHolder {
        @BindView(R.id.coupon_youxiaoqi)
        TextView coupon_youxiaoqi;
        @BindView(R.id.coupon_jian)
        TextView coupon_jian;
        @BindView(R.id.coupon_man)
        TextView coupon_man;
        @BindView(R.id.coupon_name)
        TextView coupon_name;
        @BindView(R.id.coupon_isshouxu)
        ImageView coupon_isshouxu;
        @BindView(R.id.coupon_lingqu)
        ImageView coupon_lingqu;
        @BindView(R.id.coupon_info_game)
        TextView coupon_info_game;
        @BindView(R.id.coupon_info_platform)
        TextView coupon_info_platform;
        @BindView(R.id.coupon_fanwei)
        ImageView coupon_fanwei;
        @BindView(R.id.coupon_fanwei_ll)
        LinearLayout coupon_fanwei_ll;
        @BindView(R.id.ll_xia)
        LinearLayout ll_xia;
        @BindView(R.id.right_rl)
        RelativeLayout right_rl;
        @BindView(R.id.parent_layout)
        RelativeLayout parent_layout;

        public MyUnableCounponHoleder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 日期转换成字符串
     */
    public static String times(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy.MM.dd");
        int lcc_time = Integer.parseInt(time);
        String currentDate = sdr.format(new Date(lcc_time * 1000L));
        return currentDate;
    }
}
