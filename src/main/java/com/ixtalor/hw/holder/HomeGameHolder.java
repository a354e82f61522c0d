/*
 * Fills one game row on the home list from an AppInfo. It uses the same label rules as the
 * category row and adds a custom font on the discount text. refreshView chooses between the VIP
 * label and the discount label, then calls setdata for the icon, name, features, download count
 * and type. handler1 takes a JSON reply in a message and, on code 200, writes a one-decimal
 * discount into homen_item_discount, hiding it when the value is 10.0.
 */
package com.ixtalor.hw.holder;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseApplication;
import com.ixtalor.hw.base.BaseHolder;
import com.ixtalor.hw.bean.home.AppInfo;
import com.ixtalor.hw.dialog.NetworkTypeDialog;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.FilletImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class HomeGameHolder extends BaseHolder<AppInfo> {

    FilletImageView homeGameIcon;
    TextView homeGameName;
    TextView features;
    TextView homeGameDiscount;
    TextView homeGameVip;
    RelativeLayout downLayout;
    RelativeLayout tuijianzhishu;
    TextView size;
    TextView spend;
    TextView downNum;
    ImageView delete;
    TextView gameType;
    TextView homen_item_discount;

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
        // Matches the exact text: only "10.00" selects the VIP label, while "8.50" would be shown
        // as 8.50折.
        if (discount.equals("10.00")) {
            homeGameDiscount.setVisibility(View.GONE);
            homeGameVip.setVisibility(View.VISIBLE);
        } else {
            homeGameVip.setVisibility(View.GONE);
            homeGameDiscount.setVisibility(View.VISIBLE);
            homeGameDiscount.setText(discount + "折");
            // The font is read from the app's assets on every refresh that takes this branch;
            // createFromAsset throws if the file is absent.
            Typeface typeface = Typeface.createFromAsset(BaseApplication.getApplication().getAssets(), "fonts/迷你简菱心.TTF");
            homeGameDiscount.setTypeface(typeface);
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
    /**
     * Runs on the thread that created the holder. With what 1, obj holds a JSON string: bad JSON
     * returns early, and a missing code or data field shows a network-error toast. what 2 is a
     * request error.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    JSONObject mjsonobject = null;
                    try {
                        mjsonobject = new JSONObject(msg.obj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    int code = 0;
                    try {
                        code = mjsonobject.getInt("code");

                        if (code == 200) {
                            JSONObject data = mjsonobject.getJSONObject("data");
                            String discount = data.optString("discount");
                            // Keeps one digit after the point by cutting at index + 2. In "8.50"
                            // the point is at 1, so substring(0, 3) gives "8.5" and the label
                            // reads 8.5折.
                            int index = discount.indexOf(".");
                            String xiaoshudian = discount.substring(0, index + 2);
                            // This compares the untrimmed value, so "10.0" hides the label while
                            // "10.00" would show 10.0折.
                            if (discount.equals("10.0")) {
                                homen_item_discount.setVisibility(View.GONE);
                            } else {
                                homen_item_discount.setVisibility(View.VISIBLE);
                                homen_item_discount.setText(xiaoshudian + "折");
                            }

                        }
                    } catch (JSONException e) {
                        ToastUtil.showToast("网络异常");
                    }
                    break;
                case 2://错误
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    @Override
    protected View initView() {
        // Inflated with the application context and no parent; the tag maps the row view back to
        // this holder.
        View view = View.inflate(x.app(), R.layout.home_game_item, null);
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
     * Only what 2 is handled, with a network-error toast.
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
