/*
 * Feeds a RecyclerView the coupons in its own list, inflating each row from
 * mycoupon_springview_item and binding it through MyCounponHoleder. setData replaces and setList
 * appends, and both redraw every row. onBindViewHolder fills the row's texts and badge, hides the
 * right-hand block once the coupon's start time has passed, and wires the clicks. Each coupon's
 * isLook flag holds whether its detail section is open: tapping parent_layout flips it with a
 * slide animation, and binding reads it back. Taps on root_layout go to an optional
 * AdapterView.OnItemClickListener.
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

public class MyCounponAdapter extends RecyclerView.Adapter<MyCounponAdapter.MyCounponHoleder> {

    private static String TAG = "MyCounponAdapter";
    /**
     * Adapter-owned list; callers' lists are copied in, but getList hands out this same list, so
     * edits made through it skip notifyDataSetChanged.
     */
    private List<CouponInfo> couponInfoList = new ArrayList<>();
    /**
     * Activity used for the inflater and for loading drawables during binding.
     */
    private Activity con;
    private LayoutInflater inflater;

    public MyCounponAdapter(Activity con) {
        this.con = con;
        inflater = LayoutInflater.from(con);
    }

    /**
     * Clears before copying, so the rows end up exactly the given list; a null list makes addAll
     * throw.
     */
    public void setData(List<CouponInfo> list) {
        couponInfoList.clear();
        couponInfoList.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Appends without checking for duplicates, then redraws every row, not just the new ones.
     */
    public void setList(List<CouponInfo> list) {
        couponInfoList.addAll(list);
        notifyDataSetChanged();
    }

    public List<CouponInfo> getList() {
        return couponInfoList;
    }

    /**
     * Optional; while null, taps on root_layout do nothing.
     */
    private AdapterView.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyCounponHoleder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the row itself.
        View view = inflater.inflate(R.layout.mycoupon_springview_item, parent, false);


        return new MyCounponHoleder(view);
    }

    @Override
    public void onBindViewHolder(final MyCounponHoleder holder, final int position) {
        // getItemCount already returns the list size, so an empty list means no bind calls; this
        // guard only repeats that.
        if (couponInfoList != null && couponInfoList.size() > 0) {

            final CouponInfo couponInfo = couponInfoList.get(position);

            // start_time is in seconds, so the current time is divided by 1000 to compare like
            // units; for example, start 1000 and now 2000 takes the first branch.
            int startTime = couponInfo.start_time;
            long time = System.currentTimeMillis() / 1000;

            LogUtils.loger("startTime：", startTime + "   当前时间：" + time);

            // INVISIBLE keeps the block's space in the layout; a start time equal to now still
            // shows it.
            if (startTime < time) {
                holder.right_rl.setVisibility(View.INVISIBLE);
            } else {
                holder.right_rl.setVisibility(View.VISIBLE);

            }

            holder.coupon_name.setText(couponInfo.coupon_name);
            // Concatenating with an empty string makes a String, so setText never takes the number
            // as a resource id.
            holder.coupon_jian.setText(couponInfo.jian + "");
            holder.coupon_man.setText(couponInfo.man + "面值");

            // A null is_shouxu throws here; any value other than the three leaves whatever
            // background the reused view already had.
            if (couponInfo.is_shouxu.equals("首充")) {
                holder.coupon_isshouxu.setBackground(con.getResources().getDrawable(R.drawable.fisrt_coupon));
            } else if (couponInfo.is_shouxu.equals("续充")) {
                holder.coupon_isshouxu.setBackground(con.getResources().getDrawable(R.drawable.continue_coupon));
            } else if (couponInfo.is_shouxu.equals("通用")) {
                holder.coupon_isshouxu.setBackground(con.getResources().getDrawable(R.drawable.tongyong_coupon));
            }


            // start_time and end_time are passed as strings of epoch seconds and shown as
            // start-end.
            String start = times(couponInfo.start_time + "");

            String end = times(couponInfo.end_time + "");

            holder.coupon_youxiaoqi.setText(start + "-" + end);
            holder.coupon_info_platform.setText("限指定平台：" + couponInfo.platform_name);
            holder.coupon_info_game.setText("指定游戏：" + couponInfo.game_name);
            // Reapplied on every bind because the holder may have last shown another coupon.
            holder.ll_xia.setVisibility(couponInfo.isLook ? View.VISIBLE : View.GONE);
            holder.coupon_fanwei.setBackground(con.getResources().getDrawable(couponInfo.isLook ? R.drawable.coupon_info_more : R.drawable.coupon_info_normal));


            holder.coupon_lingqu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            // The flag is flipped on the shared CouponInfo, not the holder, so a later bind of
            // this position restores the same state. Opening slides the section from one own
            // height above into place; closing slides it from 0 to one height up, each over 500
            // ms.
            holder.parent_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    couponInfo.isLook=!couponInfo.isLook;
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


            // position is the value captured at bind time; it is passed as both position and id,
            // with a null parent view.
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
        // Size of the adapter's own list, which is never null.
        return couponInfoList.size();
    }


    /**
     * View fields are package-private so the matching _ViewBinding class can assign them.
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
            // ButterKnife finds the binding class for this holder and fills every field; a missing
            // id throws here at creation.
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Turns a string of epoch seconds into yyyy.MM.dd in the default time zone. The value is
     * multiplied by 1000L so the millisecond count is computed as a long: 1500000000 seconds gives
     * 1500000000000 ms, more than an int holds. Text that is not an int, or is above
     * Integer.MAX_VALUE, throws NumberFormatException.
     */
    public static String times(String str) {
        Date date = new Date(Integer.parseInt(str) * 1000L);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        String time = sdf.format(date);
        return time;
    }

}
