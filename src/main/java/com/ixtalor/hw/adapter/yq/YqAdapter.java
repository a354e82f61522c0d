/*
 * Feeds coupon rows to an AdapterView list and reuses row views through a holder stored as the
 * view's tag. A logged-in user can claim a coupon by POST, with the reply handled on a Handler.
 * setData swaps the list by reference, setList refills it in place, and getList exposes the live
 * list. getView binds each CouponInfo and attaches two listeners: a claim listener that updates
 * the row views and the CouponInfo, and a toggle that flips the coupon's expanded flag, animates
 * the detail panel and then redraws every row.
 */
package com.ixtalor.hw.adapter.yq;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtalor.hw.R;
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
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public class YqAdapter extends BaseAdapter {
    /**
     * Used only for resources in getView; inflation uses the application context from x.app().
     */
    private Activity con;
    /**
     * Starts empty, so getCount is 0 until data is set.
     */
    private List<CouponInfo> couponInfoList = new ArrayList<>();

    public YqAdapter(Activity context) {
        this.con = context;
    }

    /**
     * Keeps the caller's list itself and does not notify, so the caller has to call
     * notifyDataSetChanged for the view to change. A later setList then clears and refills that
     * same caller-owned list.
     */
    public void setData(List<CouponInfo> couponInfos) {
        couponInfoList = couponInfos;

    }

    public void setList(List<CouponInfo> b) {
        // Clears before adding, so passing the list returned by getList empties it first and
        // leaves no rows at all.
        couponInfoList.clear();
        couponInfoList .addAll(b);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changes made through it appear after the next
     * notifyDataSetChanged.
     */
    public List<CouponInfo> getList() {
        return couponInfoList;
    }

    @Override
    public int getCount() {
        return couponInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return couponInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id does not stay with its coupon when the list changes order
        // or size.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CouponHolder holder;
        // Inflates only when the AdapterView offers no recycled row; the holder is kept as the
        // view's tag so a reused row skips the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(x.app()).inflate(R.layout.yq_springview_item, null);
            holder = new CouponHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CouponHolder) convertView.getTag();
        }
        // With an empty list nothing is bound and the row view is returned as it stands.
        if (couponInfoList!=null&&couponInfoList.size() > 0) {
            final CouponInfo couponInfo = couponInfoList.get(position);
            holder.coupon_name.setText(couponInfo.coupon_name);
            holder.coupon_jian.setText(couponInfo.jian + "");
            holder.coupon_man.setText(couponInfo.man + "面值");
            // is_shouxu must be non-null. An unmatched value leaves the badge from the coupon this
            // recycled row showed before.
            if (couponInfo.is_shouxu.equals("首充")) {
                holder.coupon_isshouxu.setBackground(con.getResources().getDrawable(R.drawable.fisrt_coupon));
            } else if (couponInfo.is_shouxu.equals("续充")) {
                holder.coupon_isshouxu.setBackground(con.getResources().getDrawable(R.drawable.continue_coupon));
            } else if (couponInfo.is_shouxu.equals("通用")) {
                holder.coupon_isshouxu.setBackground(con.getResources().getDrawable(R.drawable.tongyong_coupon));
            }
            // Start and end seconds are each formatted by times and joined with a dash.
            String start_time = times(couponInfo.start_time + "");
            holder.coupon_youxiaoqi.setText(start_time + "-" + times(couponInfo.end_time + ""));
            holder.coupon_info_platform.setText("限指定平台：" + couponInfo.platform_name);
            holder.coupon_info_game.setText("指定游戏：" + couponInfo.game_name);
            holder.coupon_shengyu.setText("剩余" + couponInfo.num + "张");
            // Sold out takes priority over claimed: num 0 disables the button whatever isCollect
            // is. Only num above 0 with isCollect 0 enables it.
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
            // Restoring from isLook matters because a recycled row may come from an expanded
            // coupon.
            holder.ll_xia.setVisibility(couponInfo.isLook ? View.VISIBLE : View.GONE);
            holder.coupon_fanwei.setBackground(con.getResources().getDrawable(couponInfo.isLook ? R.drawable.coupon_info_more : R.drawable.coupon_info_normal));
            // A final copy of the holder lets the anonymous listeners reach it. getView sets new
            // listeners on every call, so a click acts on the coupon the row shows now.
            final CouponHolder holder1 = holder;
            holder.coupon_lingqu.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("HandlerLeak")
                @Override
                public void onClick(View v) {
                    // Login is checked when the user clicks, so logging in later needs no rebind.
                    final UserInfo info = Utils.getLoginUser();
                    if (info == null) {
                        ToastUtil.showToast("请先登录");
                    } else {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("user_uuid", info.uid);
                        map.put("token", info.token);
                        map.put("coupon_id", couponInfo.coupon_id + "");
                        // The Handler is built on the main thread inside onClick, so handleMessage
                        // can update views. A what of 1 is treated as success and any other value
                        // as failure.
                        HttpCom.POST(new Handler() {
                                         @Override
                                         public void handleMessage(Message msg) {
                                             switch (msg.what) {
                                                 case 1:
                                                     try {
                                                         // A body that is not JSON throws before any change;
                                                         // the exception is only logged, and the coupon and
                                                         // row stay unclaimed.
                                                         JSONObject jsonObject = new JSONObject(msg.obj.toString());
                                                         String msg1 = jsonObject.optString("msg");
                                                         if (jsonObject.optString("data") != null) {
                                                         }
                                                         // The views change, and couponInfo.num and
                                                         // isCollect are updated too, so the next
                                                         // getView redraws the claimed state.
                                                         couponInfo.isCollect = 1;
                                                         // The button first turns to the claimed image and is
                                                         // disabled; if that was the last coupon, the next
                                                         // steps swap it for the sold-out image.
                                                         holder1.coupon_lingqu.setBackgroundResource(R.drawable.coupon_yilingqu);
                                                         holder1.coupon_lingqu.setEnabled(false);
                                                         // nowShengyu is taken before num is decremented, so
                                                         // it equals the new num; e.g. num 5 shows 剩余4张, and
                                                         // num 1 gives 0 and the sold-out image.
                                                         int nowShengyu = Integer.valueOf(couponInfo.num) - 1;
                                                         couponInfo.num--;
                                                         holder1.coupon_shengyu.setText("剩余" + nowShengyu + "张");
                                                         // No success toast is shown in this adapter; only
                                                         // the images and the remaining count change.
                                                         if (nowShengyu == 0) {
                                                             holder1.coupon_lingqu.setBackgroundResource(R.drawable.coupon_yiqiangwan);
                                                             holder1.coupon_lingqu.setEnabled(false);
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

            // Toggles the detail panel for this coupon and records the new state in isLook so
            // later getView calls agree with it.
            holder.coupon_fanwei_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    couponInfo.isLook = !couponInfo.isLook;
                    if (couponInfo.isLook) {
                        // Slides the panel from one own-height above its place down to its place
                        // over 500 ms.
                        TranslateAnimation mShowAction = new TranslateAnimation(
                                Animation.RELATIVE_TO_SELF, 0.0f,
                                Animation.RELATIVE_TO_SELF, 0.0f,
                                Animation.RELATIVE_TO_SELF, -1.0f,
                                Animation.RELATIVE_TO_SELF, 0.0f);
                        mShowAction.setDuration(500);
                        holder1.ll_xia.startAnimation(mShowAction);
                        holder1.ll_xia.setVisibility(View.VISIBLE);
                        holder1.coupon_fanwei.setBackground(con.getResources().getDrawable(R.drawable.coupon_info_more));
                        // Makes the AdapterView call getView again for the visible rows, which
                        // re-applies the panel visibility and icon from each coupon's isLook.
                        notifyDataSetChanged();
                    } else {
                        // Reverse slide over 500 ms, from its place to one own-height above.
                        TranslateAnimation mHiddenAction = new TranslateAnimation(
                                Animation.RELATIVE_TO_SELF, 0.0f,
                                Animation.RELATIVE_TO_SELF, 0.0f,
                                Animation.RELATIVE_TO_SELF, 0.0f,
                                Animation.RELATIVE_TO_SELF, -1.0f);
                        mHiddenAction.setDuration(500);
                        holder1.ll_xia.startAnimation(mHiddenAction);
                        holder1.ll_xia.setVisibility(View.GONE);
                        holder1.coupon_fanwei.setBackground(con.getResources().getDrawable(R.drawable.coupon_info_normal));
                        notifyDataSetChanged();
                    }
                }
            });
        }
        return convertView;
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
        // which getView doesn't catch.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy.MM.dd");
        long times = Long.valueOf(time);
        // Multiplying by 1000L does the arithmetic in long; e.g. "86400" becomes 86400000 ms.
        String times1 = sdr.format(new Date(Integer.parseInt(time) * 1000L));
        return times1;
    }

    /**
     * Holds the row's child views and is stored as the row's tag, so each row looks them up once
     * when it is inflated.
     */
    class CouponHolder {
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

        public CouponHolder(View convertView) {
            coupon_shengyu = (RotateTextView) convertView.findViewById(R.id.coupon_shengyu);
            coupon_man = (TextView) convertView.findViewById(R.id.coupon_man);
            coupon_jian = (TextView) convertView.findViewById(R.id.coupon_jian);
            coupon_isshouxu = (ImageView) convertView.findViewById(R.id.coupon_isshouxu);
            coupon_name = (TextView) convertView.findViewById(R.id.coupon_name);
            coupon_youxiaoqi = (TextView) convertView.findViewById(R.id.coupon_youxiaoqi);
            coupon_lingqu = (ImageView) convertView.findViewById(R.id.coupon_lingqu);
            coupon_fanwei = (ImageView) convertView.findViewById(R.id.coupon_fanwei);
            coupon_info_platform = (TextView) convertView.findViewById(R.id.coupon_info_platform);
            coupon_info_game = (TextView) convertView.findViewById(R.id.coupon_info_game);
            ll_xia = (LinearLayout) convertView.findViewById(R.id.ll_xia);
            coupon_fanwei_ll = (LinearLayout) convertView.findViewById(R.id.coupon_fanwei_ll);
        }
    }
}
