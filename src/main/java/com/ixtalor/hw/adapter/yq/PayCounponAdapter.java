/*
 * Supplies a RecyclerView with coupon rows, each inflated from mycoupon_springview_item and held
 * in MyCounponHoleder. setData replaces the adapter's list and setList appends to it, each
 * followed by a full redraw. Binding writes the name, amounts, badge, validity range, platform and
 * game, and hides the right-hand block once the start time is past. Each coupon's isLook flag
 * holds whether its detail section is open: a tap on coupon_fanwei_ll flips it and animates the
 * section. A tap on root_layout is forwarded to an optional AdapterView.OnItemClickListener.
 */
package com.ixtalor.hw.adapter.yq;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.bean.CouponInfo;
import com.ixtalor.hw.utils.zhengli.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PayCounponAdapter extends RecyclerView.Adapter<PayCounponAdapter.MyCounponHoleder> {

    private static String TAG = "MyCounponAdapter";

    /**
     * Owned by the adapter; incoming lists are copied in, while getList returns this same list, so
     * changes made through it are not announced to the RecyclerView.
     */
    private List<CouponInfo> couponInfoList = new ArrayList<>();

    /**
     * Source of the inflater and of the drawables set during binding.
     */
    private Activity con;
    private LayoutInflater inflater;


    public PayCounponAdapter(Activity con) {
        this.con = con;
        inflater = LayoutInflater.from(con);
    }


    /**
     * Replaces all rows with a copy of list; passing null throws from addAll.
     */
    public void setData(List<CouponInfo> list) {
        couponInfoList.clear();
        couponInfoList.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Appends list as is, duplicates included, and redraws every row.
     */
    public void setList(List<CouponInfo> list) {
        couponInfoList.addAll(list);
        notifyDataSetChanged();
    }

    public List<CouponInfo> getList() {
        return couponInfoList;
    }


    /**
     * Optional callback for root_layout taps; with none set, those taps are ignored.
     */
    private AdapterView.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }


    @Override
    public MyCounponHoleder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is used only for layout params; RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.mycoupon_springview_item, parent, false);


        return new MyCounponHoleder(view);
    }

    @Override
    public void onBindViewHolder(final MyCounponHoleder holder, final int position) {
        // Never false when binding happens, since getItemCount returns the list size.
        if (couponInfoList != null && couponInfoList.size() > 0) {

            final CouponInfo couponInfo = couponInfoList.get(position);


            // Both sides are epoch seconds: with start_time 1000 and a current 2000, the block is
            // made INVISIBLE, keeping its space.
            int startTime = couponInfo.start_time;
            long time = System.currentTimeMillis() / 1000;

            LogUtils.loger("startTime：", startTime + "   当前时间：" + time);

            if (startTime < time) {
                holder.right_rl.setVisibility(View.INVISIBLE);
            } else {
                holder.right_rl.setVisibility(View.VISIBLE);

            }

            holder.coupon_name.setText(couponInfo.coupon_name);
            // The empty-string concatenation yields text, so the resource-id overload of setText
            // is never used.
            holder.coupon_jian.setText(couponInfo.jian + "");
            holder.coupon_man.setText(couponInfo.man + "面值");

            // is_shouxu must be non-null; a value other than the three listed keeps the badge the
            // recycled view had.
            if (couponInfo.is_shouxu.equals("首充")) {
                holder.coupon_isshouxu.setBackground(con.getResources().getDrawable(R.drawable.fisrt_coupon));
            } else if (couponInfo.is_shouxu.equals("续充")) {
                holder.coupon_isshouxu.setBackground(con.getResources().getDrawable(R.drawable.continue_coupon));
            } else if (couponInfo.is_shouxu.equals("通用")) {
                holder.coupon_isshouxu.setBackground(con.getResources().getDrawable(R.drawable.tongyong_coupon));
            }


            // Each timestamp goes through times as a decimal string of seconds.
            String start = times(couponInfo.start_time + "");

            String end = times(couponInfo.end_time + "");

            holder.coupon_youxiaoqi.setText(start + "-" + end);
            holder.coupon_info_platform.setText("限指定平台：" + couponInfo.platform_name);
            holder.coupon_info_game.setText("指定游戏：" + couponInfo.game_name);

            // Restore the detail section from this coupon's own flag, since the holder may be recycled.
            holder.ll_xia.clearAnimation();
            // true shows the section and the more icon; false uses GONE, so the section takes no
            // space.
            holder.ll_xia.setVisibility(couponInfo.isLook ? View.VISIBLE : View.GONE);
            holder.coupon_fanwei.setBackground(con.getResources().getDrawable(couponInfo.isLook ? R.drawable.coupon_info_more : R.drawable.coupon_info_normal));


            holder.coupon_lingqu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            // Unlike the row tap, only coupon_fanwei_ll toggles the section. The flag lives on the
            // CouponInfo, so rebinding shows the new state. Opening slides from one own height
            // above into place; closing moves from 0 to one height up, each lasting 500 ms.
            holder.coupon_fanwei_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    couponInfo.isLook = !couponInfo.isLook;
                    if (couponInfo.isLook) {
                        TranslateAnimation translateAnimation = new TranslateAnimation(
                                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0,
                                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
                        translateAnimation.setDuration(500);
                        holder.ll_xia.startAnimation(translateAnimation);
                        holder.ll_xia.setVisibility(View.VISIBLE);
                        holder.coupon_fanwei.setBackground(con.getResources().getDrawable(R.drawable.coupon_info_more));
                    } else {
                        TranslateAnimation translateAnimation = new TranslateAnimation(
                                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0,
                                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
                        translateAnimation.setDuration(500);
                        holder.ll_xia.startAnimation(translateAnimation);
                        holder.ll_xia.setVisibility(View.GONE);
                        holder.coupon_fanwei.setBackground(con.getResources().getDrawable(R.drawable.coupon_info_normal));
                    }
                }
            });


            // position is fixed when the row is bound and is sent as both position and id, with a
            // null parent.
            holder.root_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {

                        onItemClickListener.onItemClick(null, view, position, position);
                    }
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        // Size of the adapter's list, which starts empty and is never null.
        return couponInfoList.size();
    }


    /**
     * Fields are package-private so PayCounponAdapter$MyCounponHoleder_ViewBinding can set them
     * directly.
     */
    public class MyCounponHoleder extends RecyclerView.ViewHolder {
        LinearLayout root_layout;
        ImageView coupon_fanwei;
        LinearLayout coupon_fanwei_ll;
        TextView coupon_info_game;
        TextView coupon_info_platform;
        ImageView coupon_isshouxu;
        TextView coupon_jian;
        ImageView coupon_lingqu;
        TextView coupon_man;
        TextView coupon_name;
        TextView coupon_youxiaoqi;
        LinearLayout ll_xia;
        RelativeLayout right_rl;


        RelativeLayout parent_layout;


        public MyCounponHoleder(View itemView) {
            super(itemView);
            // Fills every field through the binding class; a row layout lacking one of the ids
            // fails here.
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Converts epoch seconds, given as text, to yyyy.MM.dd in the default time zone. Multiplying
     * by 1000L keeps the millisecond value in a long: 1500000000 becomes 1500000000000, past the
     * int range. Non-numeric text, or anything above Integer.MAX_VALUE, throws
     * NumberFormatException.
     */
    public static String times(String str) {
        Date date = new Date(Integer.parseInt(str) * 1000L);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        String time = sdf.format(date);
        return time;
    }

}
