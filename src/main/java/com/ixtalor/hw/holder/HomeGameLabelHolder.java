/*
 * Fills one row of a game list from an AppInfo: a discount badge, icon, name, features, type label
 * and four flag icons. initView inflates the row layout, binds its child views into this holder's
 * fields and tags the view with the holder. refreshView needs those fields, so it can only run
 * after initView. refreshView sets the discount badge and then hands the remaining text and icons
 * to setdata. The class also offers a database lookup for a stored AppInfo and two listeners that
 * close the network-type dialog.
 */
package com.ixtalor.hw.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseHolder;
import com.ixtalor.hw.bean.home.AppInfo;
import com.ixtalor.hw.dialog.NetworkTypeDialog;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.FilletImageView;

import java.util.HashMap;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class HomeGameLabelHolder extends BaseHolder<AppInfo> {
    private static Boolean isShowing = false;
    private DbManager db;
    private Activity activity;
    private AppInfo down;
    private NetworkTypeDialog networkTypeDialog;
    private boolean notifyEnabled = true;
    private int canDownload = 0;
    private boolean del = true;
    private int id;
    FilletImageView homeGameIcon;
    TextView homeGameName;
    TextView features;
    TextView spend;
    TextView size;
    RoundCornerProgressBar progressbar;
    RelativeLayout downLayout;
    TextView downNum;
    ImageView delete;
    TextView tvGameDiscount;
    RelativeLayout relativeLayout;
    RelativeLayout tuijianzhishu;
    RelativeLayout zhishu;
    TextView gameType;
    ImageView ivActivity;
    ImageView ivService;
    ImageView ivVip;
    ImageView ivLibao;
    LinearLayout linearLayout;
    LinearLayout parentLayout;
    @SuppressLint("HandlerLeak")
    Handler vhandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
                default:
                    break;
            }
        }
    };

    public HomeGameLabelHolder() {
    }

    @Override
    protected void refreshView(final AppInfo GameBean, int position, Activity activity) {
        activity.getClass().toString();
        this.activity = activity;
        // A discount of exactly "10.00" hides the badge. Any other value must be non-null and at
        // least one character long.
        if (GameBean.discount.equals("10.00")) {
            tvGameDiscount.setVisibility(View.GONE);
        } else {
            tvGameDiscount.setVisibility(View.VISIBLE);
            // Drops the last character and appends the suffix, so "8.50" becomes "8.5" plus the
            // suffix. The span below then shrinks that final suffix character to 65% size.
            String str = (GameBean.discount.substring(0, GameBean.discount.length() - 1)) + "折";
            int indexstart = str.length() - 1;
            int indexend = str.length();
            SpannableString spannableString = new SpannableString(str);
            spannableString.setSpan(new RelativeSizeSpan(0.65f), indexstart, indexend, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvGameDiscount.setText(spannableString);
        }
        Map<String, String> paramsgame = new HashMap<>();
        paramsgame.put("game_id", GameBean.id + "");
        setdata(GameBean);
    }

    /**
     * Each flag is compared with 1 and sets its icon to either visible or gone, so a recycled row
     * never keeps an icon from its previous item.
     */
    public void setdata(AppInfo GameBean) {
        Utils.fillImageGlide(homeGameIcon, GameBean.iconurl);
        homeGameName.setText(GameBean.name);
        features.setText(GameBean.features);
        gameType.setVisibility(View.VISIBLE);
        gameType.setText(GameBean.game_type);
        if (GameBean.has_activity == 1) {
            ivActivity.setVisibility(View.VISIBLE);
        } else {
            ivActivity.setVisibility(View.GONE);
        }
        if (GameBean.has_serve == 1) {
            ivService.setVisibility(View.VISIBLE);
        } else {
            ivService.setVisibility(View.GONE);
        }
        if (GameBean.has_gift == 1) {
            ivLibao.setVisibility(View.VISIBLE);
        } else {
            ivLibao.setVisibility(View.GONE);
        }
        if (GameBean.has_vip == 1) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }
    }

    @Override
    protected View initView() {
        // Inflated with the application context from x.app() and no parent. The tag lets code that
        // holds only the view get back to this holder.
        View view = View.inflate(x.app(), R.layout.home_game_label_item, null);
        ButterKnife.bind(this, view);
        view.setTag(this);
        return view;
    }

    public void onClick(View view) {
        view.getId();
    }

    /**
     * Looks up the stored AppInfo with the same id. Returns that record if one is found, the given
     * app if none is stored, and null when the query throws.
     */
    public AppInfo down(AppInfo app) {
        try {
            AppInfo down = db.findById(AppInfo.class, app.id);
            return (down == null) ? app : down;
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    class btnQX implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            networkTypeDialog.dismiss();
        }
    }

    class btnOk implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            networkTypeDialog.dismiss();
        }
    }
}
