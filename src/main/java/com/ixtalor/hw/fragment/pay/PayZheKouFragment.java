/*
 * Pay screen for recharging a game: the user picks a game, enters an amount and chooses a payment
 * channel, and the screen shows the discounted price. When the view is built, initview binds the
 * widgets and posts a request for the games the user may recharge, and handler turns the reply
 * into linkAgeInfos. Tapping the selector opens LinkAgeWindow over that list, and linkAgeListener
 * records the picked game and asks for its discount, which zHandler shows. The amount watcher
 * reads the shared discount field to work out the price, and Pay checks the form before it builds
 * a GetPaidInfo.
 */
package com.ixtalor.hw.fragment.pay;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.bean.GetPaidInfo;
import com.ixtalor.hw.bean.LinkAgeInfo;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.callback.AliPayListener;
import com.ixtalor.hw.callback.LinkAgeListener;
import com.ixtalor.hw.dialog.LinkAgeWindow;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.pay.MCThirdPartyPay;
import com.ixtalor.hw.utils.ErrorCodeUtils;
import com.ixtalor.hw.utils.ToastUtil;
import com.ixtalor.hw.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public class PayZheKouFragment extends Fragment implements View.OnClickListener, AliPayListener {

    /**
     * Null until handler has handled a reply to the game-list request; XuanZe uses null to mean no
     * list has arrived yet.
     */
    private List<LinkAgeInfo> linkAgeInfos;
    private TextView name;
    private TextView gamename;
    private TextView bili;
    private TextView jine;
    private TextView bangjin;
    private CheckBox zfb;
    private CheckBox wx;
    private EditText qian;
    private TextView queren;
    private String game_id;
    /**
     * Rate on a ten-point scale, where 10.0 means full price; prices are multiplied by discount /
     * 10.
     */
    private Double discount = 10.0;
    /**
     * Created on the first XuanZe call and reused after that.
     */
    private LinkAgeWindow linkAgeWindow;
    private View xuanze;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_pay_zhekou, null);
        initview(inflate);
        return inflate;
    }

    private void initview(View view) {
        name = (TextView) view.findViewById(R.id.name);
        gamename = (TextView) view.findViewById(R.id.gamename);
        bili = (TextView) view.findViewById(R.id.bili);
        jine = (TextView) view.findViewById(R.id.jine);
        bangjin = (TextView) view.findViewById(R.id.bangjin);
        xuanze = view.findViewById(R.id.xuanze);
        qian = (EditText) view.findViewById(R.id.qian);
        queren = (TextView) view.findViewById(R.id.queren);
        zfb = (CheckBox) view.findViewById(R.id.zfb);
        wx = (CheckBox) view.findViewById(R.id.wx);
        xuanze.setOnClickListener(this);
        queren.setOnClickListener(this);
        // Alipay starts checked, so a payment channel is already chosen when the screen opens.
        zfb.setChecked(true);
        // Checking either box unchecks the other, so at most one is ever checked; unchecking a box
        // checks nothing, so both can end up unchecked, and Pay handles that case.
        zfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    wx.setChecked(false);
                }
            }
        });
        wx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    zfb.setChecked(false);
                }
            }
        });
        qian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after each edit; empty text clears both price labels, and any other text must
            // parse as a double.
            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString();
                if ("".equals(trim)) {
                    jine.setText("");
                    bangjin.setText("");
                } else {
                    DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                    Double aDouble = Double.valueOf(trim);
                    // Amount × discount / 10 at two decimals: with discount 10.0, typing "50"
                    // shows "50.00元"; a rate of 8.5 would turn 100 into "85.00".
                    String format = decimalFormat.format(aDouble * (discount / 10));
                    jine.setText(format + "元");
                    bangjin.setText(format + "个");
                }
            }
        });
        // Reads the logged-in user's account and token, then asks for the games this user can
        // recharge; the reply goes to handler.
        UserInfo loginUser = Utils.getLoginUser();
        name.setText(loginUser.account);
        HashMap<String, String> map = new HashMap<>();
        map.put("version", "1");
        map.put("token", loginUser.token);
        map.put("user_uuid", loginUser.token);
        HttpCom.POST(handler, "https://api.example/app.php/v3.Game/get_user_recharge_game", map, false);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Only what == 1 is handled here; any other message is ignored.
            switch (msg.what) {
                case 1:
                    Log.e("获取可代充游戏列表json", msg.obj.toString());
                    // The list is created before parsing, so after any what == 1 reply it is
                    // non-null, even when the code is not 1 or parsing fails, and XuanZe will then
                    // show an empty list.
                    linkAgeInfos = new ArrayList<>();
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        int status = jsonObject.getInt("code");
                        // Code 1 means success: each element of data gives a game_id and
                        // game_name.
                        if (status == 1) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                LinkAgeInfo linkAgeInfo = new LinkAgeInfo();
                                linkAgeInfo.id = jsonObject1.getInt("game_id");
                                linkAgeInfo.name = jsonObject1.getString("game_name");
                                linkAgeInfos.add(linkAgeInfo);
                            }
                        } else {
                            // For any other code, only the text from ErrorCodeUtils is logged and
                            // the list stays empty.
                            Log.e("获取代充游戏返回码", ErrorCodeUtils.getErrorCode(status));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xuanze:
                XuanZe();
                break;
            case R.id.queren:
                Pay();
                break;
        }
    }

    /**
     * Opens the game picker once the list request has answered; before that it only shows a toast.
     */
    private void XuanZe() {
        if (linkAgeInfos != null) {
            if (linkAgeWindow == null) {
                linkAgeWindow = new LinkAgeWindow(getActivity());
            }
            // The popup is as wide as the selector view and 500 pixels tall; picks are reported to
            // linkAgeListener.
            linkAgeWindow.showPop(xuanze.getWidth(), 500, xuanze, linkAgeInfos, linkAgeListener, false);
            linkAgeWindow.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        } else {
            ToastUtil.showToast("当前无代充游戏");
        }
    }


    /**
     * Called when a game is picked: it stores the id in game_id, shows the name and asks for that
     * game's discount, with the reply going to zHandler.
     */
    LinkAgeListener linkAgeListener = new LinkAgeListener() {
        @Override
        public void checkedResult(String name, int id) {
            game_id = id + "";
            gamename.setText(name);
            gamename.setTextColor(ContextCompat.getColor(x.app(), R.color.zi_hui));
            HashMap<String, String> map = new HashMap<>();
            map.put("game_id", id + "");
            Log.e("获取折扣信息", map.toString());
            HttpCom.POST(zHandler, "https://api.example/app.php/v3.pay/getDiscount", map, false);
        }
    };

    @SuppressLint("HandlerLeak")
    Handler zHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // discount keeps its 10.0 start value unless a reply reaches the else branch,
                    // so the first branch clears the amount and prices and shows the data string
                    // from the reply followed by 折.
                    if (discount != 0) {
                        jine.setText("");
                        qian.setText("");
                        bangjin.setText("");
                        try {
                            JSONObject jsonObject = new JSONObject(msg.obj.toString());
                            String data = jsonObject.optString("data");
                            bili.setText(data + "折");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Resets the rate to full price and clears the entered amount and the
                        // bangjin label.
                        bili.setText("10.0" + "折");
                        discount = 10.0;
                        qian.setText("");
                        bangjin.setText("");
                    }
                    break;
                // what == 2 is shown to the user as a network error.
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    /**
     * Checks, in this order, that a game is chosen, that an amount is entered and that a channel
     * is checked, showing the first failing rule as a toast.
     */
    private void Pay() {
        String jine = qian.getText().toString();
        // A game counts as unchosen while gamename still shows the prompt text; checkedResult
        // replaces that text with the game's name.
        if ("请选择充值游戏".equals(gamename.getText().toString())) {
            ToastUtil.showToast("请选择充值游戏");
        } else if ("".equals(jine)) {
            ToastUtil.showToast("请输入充值金额");
        } else if (zfb.isChecked() || wx.isChecked()) {
            Utils.getLoginUser();
            GetPaidInfo getPaidInfo = new GetPaidInfo();
            getPaidInfo.pay_amount = jine;
            // Carries the raw entered amount with good_type 2.
            getPaidInfo.good_type = 2;
        } else {
            ToastUtil.showToast("请选择一种支付方式");
        }
    }

    /**
     * Looks only at the first character: "12" gives 1 and returns true, "05" gives 0 and returns
     * false; an empty string makes substring throw.
     */
    public boolean jin(String jine) {
        int i = Integer.parseInt(jine.substring(0, 1));
        if (i >= 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends the order to the Pay endpoint through MCThirdPartyPay's WeChat path; any exception
     * becomes a toast about bad payment parameters.
     */
    private void WX(GetPaidInfo getPaidInfo) {
        //微信支付
        try {
            MCThirdPartyPay.getInstance().wx2wftPay(getActivity(),
                    "https://api.example/app.php/v3.Pay/pay", getPaidInfo, "WX_APP_ID_PLACEHOLDER");
        } catch (Exception e) {
            ToastUtil.showToast("微信支付失败:支付参数异常");
        }
    }

    /**
     * Alipay path; this fragment is passed as the AliPayListener, so the result comes back to
     * zfbPayResult.
     */
    private void ZFB(GetPaidInfo getPaidInfo) {
        //支付宝支付
        try {
            MCThirdPartyPay.getInstance().aliPay(getActivity(), "https://api.example/app.php/v3.Pay/pay", getPaidInfo
                    , this);
        } catch (Exception e) {
            ToastUtil.showToast("支付宝支付失败:支付参数异常");
        }
    }

    @Override
    public void zfbPayResult(String payResultStr) {
        Log.e("支付宝返回", payResultStr);
    }
}
