/*
 * Renders one round game icon per related game for a topic's detail view, loaded with Glide
 * through GlideRoundImage with the logo as placeholder and error image. A shadow overlay is chosen
 * from the total item count and the row position. The first item's container gets zero margins,
 * and every other item gets back the margins its layout declared. Those margins are cached on the
 * view's tag the first time it is bound, so a recycled view can still restore them after being
 * zeroed.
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

public class GamesSpecialDecIconAdapter extends BaseQuickAdapter<GameSpecialBean.TopicAboutListBean, BaseViewHolder> {

    private String TAG = "GamesSpecialDecIconAdapter";

    public GamesSpecialDecIconAdapter() {
        super(R.layout.holder_games_dec_special_icon);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GameSpecialBean.TopicAboutListBean item) {
        CustomCircleImageView iv = helper.getView(R.id.icon_img);
        final CustomCircleImageView iv_shadow = helper.getView(R.id.icon_img_shadow);
         // Glide ties the request to mContext and replaces any earlier load into this ImageView,
         // so recycled rows do not keep old icons.
         Glide.with(mContext)
                .load(item.getIconurl())
                .transform(new GlideRoundImage(mContext))
                .placeholder(R.mipmap.logo)
                .error(R.mipmap.logo)
                .into(iv);
        FrameLayout fragment_layout = helper.getView(R.id.fragment_layout);
        // Count and position pick the shadow. With one item it is hidden. With two, positions 0
        // and 1 get alpha80 and alpha100. With three or more, positions 0, 1 and 2 get alpha50,
        // alpha80 and alpha100.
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
            // Positions from 3 on match no case and keep the shadow state the view already had.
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
        // The layout's own margins are saved once, before anything here changes them. A view
        // zeroed at position 0 and later recycled to another position would otherwise have nothing
        // to restore.
        if (fragment_layout.getTag(R.id.fragment_layout) == null
                && fragment_layout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) fragment_layout.getLayoutParams();
            // Stored as left, top, right, bottom under the R.id.fragment_layout tag key.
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
     * Edits the existing layout params in place, so requestLayout is needed for the change to
     * show. Views without margin params are left untouched.
     */
    public  void  setMargins(View view, int l, int t, int r, int b){
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(l,t,r,b);
            view.requestLayout();
        }
    }
}
