/*
 * Shows one VIP level card: its icon as the background, its level number and name, and progress
 * text. The text is chosen by comparing the card's level with the user's current level. The
 * VIPBean comes from the one-argument constructor and is read only by initView, which onCreateView
 * calls after ButterKnife.bind has filled the view fields.
 */
package com.ixtalor.hw.fragment.my;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseFragment;
import com.ixtalor.hw.bean.VIPBean;
import com.ixtalor.hw.utils.TypefaceUtils;

import java.util.List;

public class MyPrivilegeFragment extends BaseFragment {
    TextView tvVipRank;
    TextView tvVipRank2;
    TextView tvVipProgress;
    RoundCornerProgressBar vipProgress;
    TextView tvVipLevel;
    TextView tvUpgradeProgress;
    TextView tvVipNextLevel;
    LinearLayout relativeLayout;
    LinearLayout layoutLevel;
    LinearLayout layoutProgress;
    private List<String> vipImgs;
    private VIPBean vipBean;

    public MyPrivilegeFragment() {
    }

    /**
     * initView reads this bean, so onCreateView skips initView while the bean is null.
     */
    public MyPrivilegeFragment(VIPBean vipBean) {
        this.vipBean = vipBean;
    }

    public void setVipImgs(List<String> vipImgs) {
        this.vipImgs = vipImgs;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_privilege, container, false);
        ButterKnife.bind(this, view);
        if (vipBean != null) {
            initView();
        }
        initData();
        return view;
    }

    private void initView() {

        // The icon loads asynchronously, so the background is set only when the bitmap arrives,
        // which can be after onCreateView has returned.
        Glide.with(getActivity()).load(vipBean.vip_icon).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                BitmapDrawable drawable = new BitmapDrawable(resource);
                relativeLayout.setBackground(drawable);
            }
        });
        TypefaceUtils.setTextTypeface(tvVipRank, TypefaceUtils.DIN_BoldItalicAlt);
        tvVipRank.setText(vipBean.vip_level + "");
        tvVipRank2.setText(vipBean.vip_level_name);
        int current_level_int = vipBean.current_level_int;//vip 等级
        // Three cases compare vip_level with current_level_int. A lower card shows the bar and the
        // vip_up_level threshold. The current card shows progress toward the next level. A higher
        // card hides the bar and shows only the threshold.
        if (vipBean.vip_level < current_level_int) {
            tvVipProgress.setText(vipBean.vip_progress + "");
            vipProgress.setVisibility(View.VISIBLE);
            // Percentage of progress toward vip_next_level: 300 of 1000 gives 30.0. Because the
            // operands are floats, a vip_next_level of 0 gives infinity or NaN instead of an
            // exception.
            float v = (float) vipBean.vip_progress / (float) vipBean.vip_next_level * 100;
            vipProgress.setProgress(v);
            tvVipLevel.setText("");
            tvVipNextLevel.setText("");
            tvUpgradeProgress.setText(Html.fromHtml("达到<b>" + vipBean.vip_up_level + "</b>点经验可升级"));
        } else if (vipBean.vip_level == current_level_int) {
            layoutProgress.setVisibility(View.VISIBLE);
            vipProgress.setVisibility(View.VISIBLE);
            tvVipProgress.setText(vipBean.vip_progress + "");
            float v = (float) vipBean.vip_progress / (float) vipBean.vip_next_level * 100;
            vipProgress.setProgress(v);
            // Level 10 with current_level set counts as the top level: the level labels are
            // cleared and a fixed message replaces the remaining-points text.
            if ((vipBean.current_level && vipBean.vip_level == 10)) {
                tvVipLevel.setText("");
                tvVipNextLevel.setText("");
                tvUpgradeProgress.setText("已经是最高等级了！");
            } else {
                tvVipLevel.setText("v" + vipBean.vip_level);
                tvVipNextLevel.setText("v" + (vipBean.vip_level + 1));
                // Remaining points are vip_next_level minus vip_progress, so 1000 and 300 give
                // 700, shown in bold through Html.fromHtml.
                tvUpgradeProgress.setText(Html.fromHtml("还差<b>" + (vipBean.vip_next_level - vipBean.vip_progress) + "</b>点经验值可升级"));
            }
        } else if (vipBean.vip_level > current_level_int) {
            // INVISIBLE keeps the progress row's space in the layout, while the bar itself is
            // removed from the layout with GONE.
            layoutProgress.setVisibility(View.INVISIBLE);
            vipProgress.setVisibility(View.GONE);
            tvVipLevel.setText("");
            tvVipNextLevel.setText("");
            tvUpgradeProgress.setText(Html.fromHtml("达到<b>" + vipBean.vip_up_level + "</b>点经验可升级"));
        }
    }

    private void initData() {

    }
}
