/*
 * Renders the round game icons inside each GameSpecialAdapter card, which feeds it a reversed list
 * in a reverse-laid-out row, so position 0 is the topic's last game. Each icon is loaded with
 * Glide through GlideRoundImage, with the logo while loading and on error. A shadow overlay
 * depends on the item count and position. Position 0's container has its margins zeroed, while
 * other positions get back the layout's margins, which are cached on the view's tag when it is
 * first bound.
 */
package com.ixtalor.hw.adapter.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtalor.hw.R;
import com.ixtalor.hw.bean.GameSpecialBean;
import com.ixtalor.hw.view.CustomCircleImageView;
import com.ixtalor.hw.view.GlideRoundImage;

public class GamesSpecialItemIconAdapter extends BaseQuickAdapter<GameSpecialBean.TopicAboutListBean, BaseViewHolder> {

    private String TAG = "GamesSpecialItemIconAdapter";

    public GamesSpecialItemIconAdapter() {
        super(R.layout.holder_games_special_icon);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GameSpecialBean.TopicAboutListBean item) {
        CustomCircleImageView iv = helper.getView(R.id.icon_img);
        final CustomCircleImageView iv_shadow = helper.getView(R.id.icon_img_shadow);
         // A new Glide load into the same ImageView supersedes the previous one, so a recycled row
         // shows only its current icon.
         Glide.with(mContext)
                .load(item.getIconurl())
                .transform(new GlideRoundImage(mContext))
                .placeholder(R.mipmap.logo)
                .error(R.mipmap.logo)
                .into(iv);
        FrameLayout fragment_layout = helper.getView(R.id.fragment_layout);
        // A single icon has no shadow. Two icons get alpha80 at position 0 and alpha100 at 1.
        // Three or more get alpha50, alpha80 and alpha100 at positions 0 to 2.
        if (getItemCount()==1){
            iv_shadow.setVisibility(View.GONE);
        }else   if (getItemCount()==2){
            switch (helper.getPosition()) {
                case 0:
                    iv_shadow.setBackgroundResource(R.drawable.shape_round_touxiang_alpha80);
                    iv_shadow.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    iv_shadow.setBackgroundResource(R.drawable.shape_round_touxiang_alpha100);
                    iv_shadow.setVisibility(View.VISIBLE);
                    break;
            }
        }else {
            // Positions 3 and above are not handled and keep their current shadow.
            switch (helper.getPosition()) {
                case 0:
                    iv_shadow.setBackgroundResource(R.drawable.shape_round_touxiang_alpha50);
                    iv_shadow.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    iv_shadow.setBackgroundResource(R.drawable.shape_round_touxiang_alpha80);
                    iv_shadow.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    iv_shadow.setBackgroundResource(R.drawable.shape_round_touxiang_alpha100);
                    iv_shadow.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // Captures the margins from the inflated layout on first bind, before any zeroing. Without
        // this, a recycled view last used at position 0 could not get its spacing back.
        if (fragment_layout.getTag(R.id.fragment_layout) == null
                && fragment_layout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) fragment_layout.getLayoutParams();
            // Order is left, top, right, bottom, keyed by R.id.fragment_layout.
            fragment_layout.setTag(R.id.fragment_layout, new int[]{lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin});
        }
        if (helper.getPosition()==0){
            setMargins(fragment_layout,0,0,0,0);
        } else if (fragment_layout.getTag(R.id.fragment_layout) instanceof int[]) {
            int[] m = (int[]) fragment_layout.getTag(R.id.fragment_layout);
            setMargins(fragment_layout, m[0], m[1], m[2], m[3]);
        }
    }
    /**
     * Changes the margin params in place and then calls requestLayout so they apply. Views whose
     * params carry no margins are left as they are.
     */
    public  void  setMargins(View view, int l, int t, int r, int b){
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(l,t,r,b);
            view.requestLayout();
        }
    }
}
