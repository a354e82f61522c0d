/*
 * Displays claimable coupons as cards, each with face values, a type badge, validity dates,
 * platform and game limits, a remaining count, a claim button and a detail panel that folds out.
 * The claim button posts the coupon id with the logged-in user's uid and token through
 * HttpCom.POST; on success it updates the CouponInfo and the card in place, and while coupons
 * remain it calls initData(1) on the context, which must then be a CouponReceiveActivity. Expanded
 * state lives in each CouponInfo's isLook, so rebinding restores it. times turns second-based
 * timestamps into yyyy.MM.dd text.
 */
package com.ixtalor.hw.adapter.yq;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.yq.CouponReceiveActivity;
import com.ixtalor.hw.bean.CouponInfo;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.RotateTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券
 */
public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.YhViewHolder> {
    private Context mContext;
    /**
     * Owned by the adapter: setList clears and refills it, addList appends to it; both refresh
     * every row.
     */
    private List<CouponInfo> list = new ArrayList<>();

    public CouponAdapter(Context ctx) {
        mContext = ctx;
    }

    public void setList(List<CouponInfo> li){
        list.clear();
        list.addAll(li);
        notifyDataSetChanged();
    }

    public void addList(List<CouponInfo> li) {
        list.addAll(li);
        notifyDataSetChanged();
    }


    @Override
    public YhViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new YhViewHolder(LayoutInflater.from(mContext).inflate(R.layout.yq_springview_item, parent, false));
    }

    @Override
    public void onBindViewHolder(YhViewHolder holder, int position) {
        final CouponInfo info = list.get(position);

        holder.coupon_name.setText(info.coupon_name);
        holder.coupon_jian.setText(info.jian + "");
        holder.coupon_man.setText(info.man+ "面值");
        // is_shouxu must be non-null; three values each pick a badge drawable, and any other value
        // sets none here.
        if (info.is_shouxu.equals("首充")){
            holder.coupon_isshouxu.setBackground(mContext.getResources().getDrawable(R.drawable.fisrt_coupon));
        }else if (info.is_shouxu.equals("续充")) {
            holder.coupon_isshouxu.setBackground(mContext.getResources().getDrawable(R.drawable.continue_coupon));

        }else if(info.is_shouxu.equals("通用")){
            holder.coupon_isshouxu.setBackground(mContext.getResources().getDrawable(R.drawable.tongyong_coupon));

        }
        // Both ends go through times, giving start-end text in yyyy.MM.dd form; a timestamp that
        // is not a whole number in int range throws.
        String coupon_youxiaoqi = times(info.start_time+"");
        coupon_youxiaoqi += "-"+times(info.end_time+"");
        holder.coupon_youxiaoqi.setText(coupon_youxiaoqi);
        holder.coupon_info_platform.setText("限指定平台："  + info.platform_name);
        holder.coupon_info_game.setText("指定游戏："+ info.game_name);
        holder.coupon_shengyu.setText("剩余"+info.num+"张");
        // num is checked before isCollect, so a coupon with none left shows sold out and is
        // disabled even if this user has claimed it; otherwise isCollect 0 means claimable and any
        // other value means already claimed.
        if (info.num==0){
            holder.coupon_lingqu.setBackgroundResource(R.drawable.coupon_yiqiangwan);
            holder.coupon_lingqu.setEnabled(false);
        }else {
            if (info.isCollect == 0){
                holder.coupon_lingqu.setBackgroundResource(R.drawable.coupon_lingqu);
                holder.coupon_lingqu.setEnabled(true);
            }else{
                holder.coupon_lingqu.setBackgroundResource(R.drawable.coupon_yilingqu);
                holder.coupon_lingqu.setEnabled(false);
            }
        }

        holder.coupon_lingqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 领取优惠券
                UserInfo userInfo = Utils.getLoginUser();
                // Without a logged-in user only a toast appears and no request is sent.
                if (userInfo == null) {
                    ToastUtil.showToast("请先登录");
                    return;
                }

                HashMap map = new HashMap<>();
                map.put("user_uuid", userInfo.uid);
                map.put("token", userInfo.token);
                map.put("coupon_id", info.coupon_id + "");

                // The Handler is created in the click, which runs on the main thread, so
                // handleMessage also runs there and may touch views; the code treats what == 1 as
                // success.
                HttpCom.POST(new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == 1) {
                            try {
                                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                                String message = jsonObject.optString("msg");
                                String data = jsonObject.optString("data");

                                // The card is updated directly, without a notify call, through the
                                // holder captured when this row was bound.
                                holder.coupon_lingqu.setBackgroundResource(R.drawable.coupon_yilingqu);
                                holder.coupon_lingqu.setEnabled(false);
                                // The count drops, e.g. 5 shows as 4, and info keeps the claim,
                                // so a rebind shows it too.
                                int num = Integer.valueOf(info.num) - 1;
                                info.num = num;
                                info.isCollect = 1;
                                holder.coupon_shengyu.setText("剩余" + num + "张");
                                // The toast and the initData(1) reload happen only while coupons
                                // remain; the last claim just switches to the sold-out image.
                                if (num == 0){
                                    holder.coupon_lingqu.setBackgroundResource(R.drawable.coupon_yiqiangwan);
                                    holder.coupon_lingqu.setEnabled(false);
                                }else {
                                    ((CouponReceiveActivity)mContext).initData(1);
                                    ToastUtil.showToast("领取成功，请到我的优惠劵查看");
                                }

                            } catch (Exception e) {
                                // Any failure in this branch, including a body that is not JSON or
                                // a context that is not a CouponReceiveActivity, is only logged.
                                LogUtils.d("领取优惠券出现异常",e.toString());
                            }
                        } else {
                            // On failure the server's msg field is shown as a toast; a body that
                            // is not JSON is only printed.
                            try {
                                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                                String message = jsonObject.optString("msg");
                                ToastUtil.showToast(message);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, "https://api.example/app.php/v3.coupon/receiveCoupon", map, false
                );
            }
        });

        // Set on every bind from isLook so a recycled card matches its coupon's expanded state.
        holder.ll_xia.setVisibility(info.isLook ? View.VISIBLE : View.GONE);
        holder.coupon_fanwei.setBackground(mContext.getResources().getDrawable(info.isLook ? R.drawable.coupon_info_more : R.drawable.coupon_info_normal));

        holder.coupon_fanwei_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i("onClick"," position="+position+" isLook="+info.isLook);
                // The flag is flipped first, so the branch below follows the new state.
                info.isLook = !info.isLook;
                if (info.isLook) {
                    // Expanding slides the panel down from one own height above its place into its
                    // place over 500 ms.
                    TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                    animation.setDuration(500);
                    holder.ll_xia.startAnimation(animation);
                    holder.ll_xia.setVisibility(View.VISIBLE);
                    holder.coupon_fanwei.setBackground(mContext.getResources().getDrawable(R.drawable.coupon_info_more));

                }else{
                    //隐藏
                    TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
                    // Collapsing slides the panel up by its own height over 500 ms while it is set
                    // GONE.
                    animation.setDuration(500);
                    holder.ll_xia.startAnimation(animation);
                    holder.ll_xia.setVisibility(View.GONE);
                    holder.coupon_fanwei.setBackground(mContext.getResources().getDrawable(R.drawable.coupon_info_normal));

                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Looks up each card view by id once, when the holder is created.
     */
    class YhViewHolder extends RecyclerView.ViewHolder {
        TextView coupon_name;
        RotateTextView coupon_shengyu;
        TextView coupon_man;
        TextView coupon_jian;
        ImageView coupon_isshouxu;
        TextView coupon_youxiaoqi;
        ImageView coupon_lingqu;
        ImageView coupon_fanwei;
        LinearLayout coupon_fanwei_ll;
        TextView coupon_info_platform;
        TextView coupon_info_game;
        LinearLayout ll_xia;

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
     * Takes seconds since the epoch as text and formats them with the default locale and time
     * zone; both Long.valueOf and Integer.parseInt throw NumberFormatException on non-numeric
     * text, and the Integer parse also rejects values above 2147483647.
     */
    public static String times(String date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        long lcc=Long.valueOf(date);
        lcc=Integer.parseInt(date);
        // 1000L keeps the product in long arithmetic, so 1500 seconds becomes 1500000
        // milliseconds.
        lcc=lcc*1000L;

        Date d = new Date(lcc);
        return sdf.format(d);
    }
}
