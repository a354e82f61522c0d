/*
 * Fills one game row in a category list from an AppInfo. refreshView picks between a VIP label and
 * a discount label, then setdata copies the icon, name, features, download count and type into the
 * bound views. initView creates the views from home_game_fenlei through ButterKnife, and the
 * binding routes clicks on the delete view to onClick.
 */
package com.ixtalor.hw.holder;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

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

public class HomeGameFenleiHolder extends BaseHolder<AppInfo> {

    ImageView delete;
    RelativeLayout downLayout;
    TextView downNum;
    TextView features;
    TextView gameType;
    TextView homeGameDiscount;
    FilletImageView homeGameIcon;
    TextView homeGameName;
    TextView homeGameVip;
    TextView size;
    TextView spend;
    RelativeLayout tuijianzhishu;

    private Activity activity;
    private DbManager db;
    private int id;
    private NetworkTypeDialog networkTypeDialog;
    private boolean pending = true;
    private AppInfo down;
    private int canDownload = 0;
    private boolean del = true;
    private static Boolean isShowing = false;

    @Override
    protected void refreshView(AppInfo data, int position, final Activity acticity) {
        String Activity_name = acticity.getClass().toString();
        this.activity = acticity;
        String discount = data.discount;
        // Matches the exact text, so "10.00" shows the VIP label while "10.0" or "10" would appear
        // as a discount. A value like "8.50" is shown as 8.50折. discount must not be null here.
        if (discount.equals("10.00")) {
            homeGameDiscount.setVisibility(View.GONE);
            homeGameVip.setVisibility(View.VISIBLE);
        } else {
            homeGameVip.setVisibility(View.GONE);
            homeGameDiscount.setVisibility(View.VISIBLE);
            homeGameDiscount.setText(discount + "折");
        }
        Map<String, String> param = new HashMap<>();
        param.put("game_id", data.id + "");
        setdata(data);
    }

    //赋值
    public void setdata(AppInfo data) {
        Utils.fillImageGlide(homeGameIcon, data.iconurl);
        homeGameName.setText(data.name);
        features.setText(data.features);
        downNum.setText("下载人数：" + data.DownNum);
        gameType.setText(data.game_type);
    }

    @Override
    protected View initView() {
        // The tag lets code that holds only the row view get this holder back.
        View view = View.inflate(x.app(), R.layout.home_game_fenlei, null);
        ButterKnife.bind(this, view);
        view.setTag(this);
        return view;
    }

    public AppInfo down(AppInfo info) {
        AppInfo down = null;
        try {
            down = db.findById(AppInfo.class, info.id);
            if (down != null) {
                info = down;
            }
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
        return info;
    }

    private boolean locked = true;
    /**
     * Only what 2 is acted on, with a network-error toast; other message codes are ignored.
     */
    Handler vhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2://错误
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    public void onClick(View v) {
        v.getId();
    }

    //取消按钮
    class CancelClickListener implements View.OnClickListener {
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
