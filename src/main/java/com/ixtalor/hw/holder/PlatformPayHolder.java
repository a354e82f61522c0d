/*
 * Renders one payable platform row in a list and routes its pay button to a verification screen.
 * initView runs once per row view: it inflates the layout, binds the view fields through
 * ButterKnife and draws a watermark with the logged-in user's nickname. refreshView runs on each
 * bind: it stores the hosting Activity and then calls setdata to fill the labels and attach the
 * click handler. The click handler reads the stored activity field, so refreshView must run before
 * the button is tapped.
 */
package com.ixtalor.hw.holder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.YanZhengSHActivity;
import com.ixtalor.hw.activity.home.YanZhengZActivity;
import com.ixtalor.hw.base.BaseHolder;
import com.ixtalor.hw.bean.PlatformDownInfo;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.WaterMarkTextUtil;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.view.FilletImageView;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * View fields without modifiers are filled and cleared by PlatformPayHolder_ViewBinding, so they
 * must stay non-private.
 */
public class PlatformPayHolder extends BaseHolder<PlatformDownInfo> {
    private Activity activity;
    ImageView delete;
    RelativeLayout downLayout;
    TextView features;
    FilletImageView homeGameIcon;
    TextView homeGameName;
    TextView homenItemDiscount;
    TextView homenItemDiscount2;
    TextView isFast;
    TextView platformName;
    TextView to_pay;
    RoundCornerProgressBar progressbar;
    TextView size;
    TextView spend;
    RelativeLayout tuijianzhishu;
    private PlatformDownInfo down;

    private DbManager db;
    private int id;

    @Override
    protected void refreshView(PlatformDownInfo data, int position, Activity act) {
        act.getClass().toString();
        activity = act;
        setdata(data);

    }

    @Override
    protected View initView() {
        View view = View.inflate(x.app(), R.layout.home_game_item_pay, null);
        ButterKnife.bind(this, view);
        WaterMarkTextUtil water = new WaterMarkTextUtil();
        // Needs a logged-in user when the row is inflated, because the nickname is read at that
        // point.
        water.setWaterMarkTextBg(view.findViewById(R.id.parent_layout), x.app(), Utils.getLoginUser().nickname);
        // Tagging the view with this holder lets code that has the view get this holder back with
        // getTag.
        view.setTag(this);
        return view;
    }

    /**
     * 方法功能：设置数据
     */
    public void setdata(PlatformDownInfo gameInfo) {
        // Each call sets every label from the new data, because a recycled row would otherwise
        // keep the old row's values.
        Utils.fillImageGlide(homeGameIcon, gameInfo.platform_icon);
        LogUtils.d("传过来的gameInfo", "gameInfo" + gameInfo.toString());
        LogUtils.d("PlatformPayHolder", "gameInfo.is_fast" + gameInfo.is_fast);
        LogUtils.d("PlatformPayHolder", "gameInfo.platform_id" + gameInfo.platform_id);
        homenItemDiscount.setText(gameInfo.discount);
        homenItemDiscount2.setText(gameInfo.continue_discount);
//        支付通道 0:自动充值，1:人工审核，2:人工充值 3:其他
        if (gameInfo.is_fast == 0) {
            isFast.setText("自动充值");
        } else if (gameInfo.is_fast == 1) {
            isFast.setText("人工审核");
        } else if (gameInfo.is_fast == 2) {
            isFast.setText("人工充值");
        } else if (gameInfo.is_fast == 3) {
            isFast.setText("其他");
        }

        platformName.setText("(" + gameInfo.platform_name + ")");
        homeGameName.setText(gameInfo.platform_game_name);
        features.setText(gameInfo.features);

        // A new listener replaces the old one on each bind and captures this call's gameInfo, so a
        // tap always acts on the row now shown.
        to_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //0:自动充值，1:人工审核，2:人工充值 3其他
                Bundle bd = new Bundle();
                // The target screen reads the whole row object from the "info" key.
                bd.putSerializable("info", gameInfo);
                // Only automatic recharge on platform "11" opens YanZhengZActivity, and manual
                // recharge (2) opens YanZhengSHActivity; any other is_fast and platform pair does
                // nothing on tap.
                if (gameInfo.is_fast == 0 && gameInfo.platform_id.equals("11")) {
                    Intent intent = new Intent(activity,
                            YanZhengZActivity.class);
                    intent.putExtras(bd);
                    LogUtils.d("PlatformPayHolder发送的：", gameInfo.toString());
                    activity.startActivity(intent);
                }
                if (gameInfo.is_fast == 2) {
                    Intent intent = new Intent(activity,
                            YanZhengSHActivity.class);
                    intent.putExtras(bd);
                    LogUtils.d("PlatformPayHolder发送的人工：", gameInfo.toString());
                    activity.startActivity(intent);
                }
            }
        });
    }

}
