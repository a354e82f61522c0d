/*
 * Shows a bottom popup for redeeming a gift coupon, listing its threshold, discount, cost,
 * platform, game, redemption limit and valid dates, along with the logged-in user's points. The
 * quantity starts at 1. The plus and minus buttons pass the quantity view and its current text to
 * caller-supplied listeners, which change the value. getNum() reads the value back. The confirm
 * button goes to the submit listener, and the activity stays dimmed until dismiss() restores it.
 */
package com.ixtalor.hw.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.bean.GiftBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PopupWindow_ConvertGift extends PopupWindow {

    private static String TAG = "PopupWindow_ConvertGift";
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.minus)
    TextView minus;
    @BindView(R.id.convert)
    TextView convert;
    @BindView(R.id.tv_condition)
    TextView tv_condition;
    /**
     * 增加
     */
    private AddOnClickListener addOnClickListener;
    /**
     * 减少
     */
    private MinusOnClickListener minusOnClickListener;
    /**
     * Must be set through setSubmitListener before the confirm button is tapped, because the click
     * handler calls it without a null check.
     */
    private View.OnClickListener submitOnClickListener;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.gold)
    TextView gold;
    @BindView(R.id.tv_margin)
    TextView tv_margin;
    @BindView(R.id.tv_platform)
    TextView tv_platform;
    @BindView(R.id.tv_game)
    TextView tv_game;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_man)
    TextView tvMan;
    @BindView(R.id.tv_jian)
    TextView tvJian;
    private String num;
    @BindView(R.id.close)
    ImageView close;
    private final Activity act;
    private View mMenuView;

    public PopupWindow_ConvertGift(final Activity context, GiftBean bean) {
        super(context);
        this.act = context;
        //设置alpha
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.5f;
        context.getWindow().setAttributes(lp);
        //加载弹出窗体布局
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.view_convert_gift_popu, null);
        // All bound views, including close and amount, are null until this binding runs.
        ButterKnife.bind(this, mMenuView);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // This popup does not change the quantity itself. It hands the amount view and its text to
        // the listener, which is expected to write the new value, for example from "1" to "2".
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (addOnClickListener != null) {
                    addOnClickListener.addOnClick(view, amount, amount.getText().toString());
                }
            }
        });
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (minusOnClickListener != null) {
                    minusOnClickListener.minusOnClick(view, amount, amount.getText().toString());
                }
            }
        });

        convert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitOnClickListener.onClick(view);
            }
        });
        // Drops the last three characters, so "100.00" becomes "100". Both man and jian therefore
        // need at least three characters, or substring throws.
        tvMan.setText("满" + bean.man.substring(0, bean.man.length() - 3) + "元使用");
        tvJian.setText(bean.jian.substring(0, bean.jian.length() - 3));
        title.setText(bean.coupon_name);
        gold.setText(bean.coupon_min_user_level + "会玩币");
        // The points line is filled only when a user is logged in. Otherwise it keeps its layout
        // default.
        UserInfo login_user = Utils.getLoginUser();
        if (login_user != null) {
            LogUtils.loger(TAG, login_user.toString());
            tv_margin.setText(login_user.point + "");
        }
        tv_platform.setText(bean.platform_name);
        tv_game.setText(bean.game_name);
        tv_condition.setText(" *本次活动每人限兑换" + bean.coupon_draw_num + "次");
        LogUtils.loger("时间：", bean.start_time + "      " + bean.end_time);
        // Both timestamps go through times() and are joined with a hyphen, for example
        // "2020.01.01-2020.12.31".
        tv_time.setText(times(bean.start_time + "") + "-" + times(bean.end_time + ""));
        // Starting quantity. getNum() returns this text until an add or minus listener changes it.
        amount.setText("1");
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可获取焦点
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //点击内容区域上方时关闭窗体
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    public void setAddListener(AddOnClickListener l) {
        this.addOnClickListener = l;
    }

    public void setMinusListener(MinusOnClickListener minusOnClickListener) {
        this.minusOnClickListener = minusOnClickListener;
    }

    public void setSubmitListener(View.OnClickListener clickListener) {
        this.submitOnClickListener = clickListener;
    }

    public interface AddOnClickListener {
        public void addOnClick(View view, View tv, String text);
    }

    public interface MinusOnClickListener {
        public void minusOnClick(View view, View tv, String text);
    }

    /**
     * Returns the trimmed text of the amount view, not a parsed number. Callers must convert it
     * themselves.
     */
    public String getNum() {
        return amount.getText().toString().trim();
    }


    @Override
    public void dismiss() {
        // Closes the popup first, then sets the activity window's alpha back to 1.
        super.dismiss();
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        lp.alpha = 1f;
        act.getWindow().setAttributes(lp);
    }

    /**
     * Treats the input as a count of seconds. It multiplies by 1000L to get milliseconds, so
     * "1500000000" becomes 1500000000000 ms, then formats that as year.month.day in the default
     * time zone. Input that is not numeric makes the parse throw NumberFormatException.
     */
    public static String times(String time) {

        SimpleDateFormat sdr = new SimpleDateFormat("yyyy.MM.dd");
        long lcc = Long.valueOf(time);
        String times = sdr.format(new Date(Integer.parseInt(time) * 1000L));
        return times;
    }

}
