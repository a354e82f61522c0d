/*
 * Shows up to five coupons in a RecyclerView and lets a logged-in user claim one through a POST
 * whose reply arrives on a Handler. setList copies the given coupons into the adapter's own list.
 * onBindViewHolder fills a row from a CouponInfo and attaches two click listeners: one sends the
 * claim request, the other toggles the row's detail panel with a slide animation. Claim results
 * and the expanded flag are written back into the CouponInfo objects, so later binds redraw them.
 * The host fragment supplies the Activity for inflation and the resources for drawables.
 */
package com.ixtalor.hw.adapter.yq;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.yq.YqFrament;
import com.ixtalor.hw.bean.CouponInfo;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.ToastUtil;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.view.RotateTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class YhAdapter extends RecyclerView.Adapter<YhAdapter.YhViewHolder> {
    /**
     * The fragment must be attached when rows are created, because onCreateViewHolder inflates
     * through its Activity and getActivity returns null once it is detached.
     */
    public YhAdapter(YqFrament context) {
        mContext = context;
    }

    /**
     * Adapter-owned copy. Changes to the caller's list don't reach the adapter until setList is
     * called again.
     */
    private ArrayList<CouponInfo> list = new ArrayList<>();

    public void setList(ArrayList<CouponInfo> list) {
        // Clearing first makes this a full replacement. An empty argument leaves no rows, and a
        // null argument throws in addAll.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    private YqFrament mContext;

    @Override
    public YhViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the RecyclerView give the row the
        // parent's layout params.
        YhViewHolder holder=new YhViewHolder(LayoutInflater.from(mContext.getActivity()).inflate(R.layout.yq_springview_item,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final YhViewHolder holder, int position) {
        // Both listeners capture this coupon. Each bind sets new listeners, so a click always acts
        // on the coupon the row shows at that moment.
        final CouponInfo couponInfo = list.get(position);
        holder.coupon_name.setText(couponInfo.coupon_name);
        holder.coupon_jian.setText(couponInfo.jian + "");
        holder.coupon_man.setText(couponInfo.man + "面值");
        // is_shouxu must be non-null. A value other than these three leaves the background from an
        // earlier bind of a reused holder.
        if (couponInfo.is_shouxu.equals("首充")) {
            holder.coupon_isshouxu.setBackground(mContext.getResources().getDrawable(R.drawable.fisrt_coupon));
        } else if (couponInfo.is_shouxu.equals("续充")) {
            holder.coupon_isshouxu.setBackground(mContext.getResources().getDrawable(R.drawable.continue_coupon));
        } else if (couponInfo.is_shouxu.equals("通用")) {
            holder.coupon_isshouxu.setBackground(mContext.getResources().getDrawable(R.drawable.tongyong_coupon));
        }
        // Times are seconds as decimal strings; times multiplies them by 1000 to get milliseconds
        // and formats them as yyyy.MM.dd.
        String start_time = times(couponInfo.start_time + "");
        holder.coupon_youxiaoqi.setText(start_time + "-" + times(couponInfo.end_time + ""));
        holder.coupon_info_platform.setText("限指定平台：" + couponInfo.platform_name);
        holder.coupon_info_game.setText("指定游戏：" + couponInfo.game_name);
        holder.coupon_shengyu.setText("剩余" + couponInfo.num + "张");
        // Sold out takes priority over claimed: num 0 with isCollect 1 still shows the sold-out
        // image and stays disabled. Only num above 0 with isCollect 0 enables the button.
        if (couponInfo.num == 0) {
            holder.coupon_lingqu.setBackgroundResource(R.drawable.coupon_yiqiangwan);
            holder.coupon_lingqu.setEnabled(false);
        } else {
            if (couponInfo.isCollect == 0) {
                holder.coupon_lingqu.setBackgroundResource(R.drawable.coupon_lingqu);
                holder.coupon_lingqu.setEnabled(true);
            } else {
                holder.coupon_lingqu.setBackgroundResource(R.drawable.coupon_yilingqu);
                holder.coupon_lingqu.setEnabled(false);
            }
        }
        holder.coupon_lingqu.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("HandlerLeak")
            @Override
            public void onClick(View v) {
                // Login is checked when the user clicks, not when the row is bound, so a user who
                // logs in after the list appears can claim without a rebind.
                final UserInfo info = Utils.getLoginUser();
                if (info == null) {
                    ToastUtil.showToast("请先登录");
                } else {
                    // The request sends the user id, token and coupon id as key-value pairs.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("user_uuid", info.uid);
                    map.put("token", info.token);
                    map.put("coupon_id", couponInfo.coupon_id + "");
                    // The Handler is created inside onClick on the main thread, so handleMessage
                    // runs there and may touch views. A what of 1 counts as success; any other
                    // value is a failure whose JSON body holds a msg.
                    HttpCom.POST(new Handler() {
                                     @Override
                                     public void handleMessage(Message msg) {
                                         switch (msg.what) {
                                             case 1:
                                                 try {
                                                     // A body that is not JSON throws here, before any
                                                     // count or view changes, and the exception is only
                                                     // logged.
                                                     JSONObject jsonObject = new JSONObject(msg.obj.toString());
                                                     String msg1 = jsonObject.optString("msg");
                                                     if (jsonObject.optString("data") != null) {
                                                     }
                                                     // couponInfo.num and isCollect are updated, so a
                                                     // later bind redraws the claimed state. The views
                                                     // change only while the holder still shows this coupon.
                                                     // Example: num 3 shows "剩余2张". num 1 gives 0, and
                                                     // the sold-out image then replaces the claimed
                                                     // image.
                                                     int nowShengyu = Integer.valueOf(couponInfo.num) - 1;
                                                     couponInfo.num = nowShengyu;
                                                     couponInfo.isCollect = 1;
                                                     int pos = holder.getAdapterPosition();
                                                     // The holder may have been rebound to another coupon
                                                     // or detached while the request ran. Comparing by
                                                     // identity with the list entry at its current
                                                     // position keeps this reply from overwriting another
                                                     // coupon's row.
                                                     boolean shown = pos != RecyclerView.NO_POSITION && pos < list.size() && list.get(pos) == couponInfo;
                                                     if (shown) {
                                                         holder.coupon_lingqu.setBackgroundResource(R.drawable.coupon_yilingqu);
                                                         holder.coupon_lingqu.setEnabled(false);
                                                         holder.coupon_shengyu.setText("剩余" + nowShengyu + "张");
                                                     }
                                                     // The success toast appears only while coupons
                                                     // remain; claiming the last one changes the images
                                                     // but shows no toast.
                                                     if (nowShengyu == 0) {
                                                         if (shown) {
                                                             holder.coupon_lingqu.setBackgroundResource(R.drawable.coupon_yiqiangwan);
                                                             holder.coupon_lingqu.setEnabled(false);
                                                         }
                                                     } else {
                                                         ToastUtil.showToast("领取成功，请到我的优惠劵查看");
                                                     }
                                                 } catch (Exception e) {
                                                     Log.e("领取优惠券出现异常", e.toString());
                                                 }
                                                 break;
                                             // A failure reply's msg is shown as a toast;
                                             // optString gives an empty string when msg is
                                             // missing, and a non-JSON body is only printed.
                                             default:
                                                 try {
                                                     JSONObject jsonObject = new JSONObject(msg.obj.toString());
                                                     String msg1 = jsonObject.optString("msg");
                                                     ToastUtil.showToast(msg1);
                                                 } catch (JSONException e) {
                                                     e.printStackTrace();
                                                 }
                                                 break;
                                         }
                                     }
                                 }
                            , "https://app.coupon-service.example/app.php/v3.coupon/receiveCoupon", map, false);
                }
            }
        });

        // isLook keeps the expanded state per coupon, so a recycled holder shows the right panel
        // state without animating.
        holder.ll_xia.setVisibility(couponInfo.isLook ? View.VISIBLE : View.GONE);
        holder.coupon_fanwei.setBackground(mContext.getResources().getDrawable(couponInfo.isLook ? R.drawable.coupon_info_more : R.drawable.coupon_info_normal));
        holder.coupon_fanwei_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is flipped first so that the next bind agrees with what the click
                // shows; the slide plays only on click, never on bind.
                couponInfo.isLook = !couponInfo.isLook;
                if (couponInfo.isLook) {
                    // Slides the panel from one own-height above its place down to its place over
                    // 500 ms.
                    TranslateAnimation mShowAction = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, -1.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f);
                    mShowAction.setDuration(500);
                    holder.ll_xia.startAnimation(mShowAction);
                    holder.ll_xia.setVisibility(View.VISIBLE);
                    holder.coupon_fanwei.setBackground(mContext.getResources().getDrawable(R.drawable.coupon_info_more));
                } else {
                    // Reverse slide over 500 ms, from its place to one own-height above.
                    TranslateAnimation mHiddenAction = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, -1.0f);
                    mHiddenAction.setDuration(500);
                    holder.ll_xia.startAnimation(mHiddenAction);
                    holder.ll_xia.setVisibility(View.GONE);
                    holder.coupon_fanwei.setBackground(mContext.getResources().getDrawable(R.drawable.coupon_info_normal));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the display at five rows; e.g. with eight coupons only the first five show and the
        // other three stay in list.
        return list.size()<=5?list.size():5;
    }

    /**
     * Finds each row view once per inflated row so binding needs no findViewById calls.
     */
    class YhViewHolder extends RecyclerView.ViewHolder {
        TextView coupon_man;
        TextView coupon_jian;
        ImageView coupon_isshouxu;
        TextView coupon_name;
        TextView coupon_youxiaoqi;
        ImageView coupon_lingqu;
        ImageView coupon_fanwei;
        TextView coupon_info_platform;
        TextView coupon_info_game;
        LinearLayout ll_xia;
        LinearLayout coupon_fanwei_ll;
        RotateTextView coupon_shengyu;

        public YhViewHolder(View itemView) {
            super(itemView);
            coupon_shengyu = (RotateTextView) itemView.findViewById(R.id.coupon_shengyu);
            coupon_man = (TextView) itemView.findViewById(R.id.coupon_man);
            coupon_jian = (TextView) itemView.findViewById(R.id.coupon_jian);
            coupon_isshouxu = (ImageView) itemView.findViewById(R.id.coupon_isshouxu);
            coupon_name = (TextView) itemView.findViewById(R.id.coupon_name);
            coupon_youxiaoqi = (TextView) itemView.findViewById(R.id.coupon_youxiaoqi);
            coupon_lingqu = (ImageView) itemView.findViewById(R.id.coupon_lingqu);
            coupon_fanwei = (ImageView) itemView.findViewById(R.id.coupon_fanwei);
            coupon_info_platform = (TextView) itemView.findViewById(R.id.coupon_info_platform);
            coupon_info_game = (TextView) itemView.findViewById(R.id.coupon_info_game);
            ll_xia = (LinearLayout) itemView.findViewById(R.id.ll_xia);
            coupon_fanwei_ll = (LinearLayout) itemView.findViewById(R.id.coupon_fanwei_ll);
        }
    }

    /**
     * 获取优惠券的时间
     *
     * @param time
     * @return
     */
    public static String times(String time) {
        // Formats with the device's default time zone and locale. Integer.parseInt limits the
        // seconds to int range, so a larger or non-numeric string throws NumberFormatException,
        // which onBindViewHolder and getView don't catch.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy.MM.dd");
        long times = Long.valueOf(time);
        // Multiplying by 1000L does the arithmetic in long, so large second counts don't overflow
        // int; e.g. "86400" becomes 86400000 ms.
        String times1 = sdr.format(new Date(Integer.parseInt(time) * 1000L));
        return times1;
    }

}
