/*
 * Shows a reservation campaign screen. On creation it binds views, fills a four-entry source
 * picker, and posts a request whose reply the field handler turns into a participant count, prize
 * counts and rules text. Tapping the rl_luck row runs setLuck, which requires a logged-in user and
 * a chosen source and checks the optional game name with stringFilter. It then posts the
 * reservation with its own local handler, which shows a dialog for replies with what 1 or -1.
 * messageCome is the state shared between the spinner listener and setLuck, and both handlers
 * branch on msg.what.
 */
package com.ixtalor.hw.activity.yq;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.callback.IosSuccessFinishCallBack;
import com.ixtalor.hw.dialog.IosSubmitSuccessDialog;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.DeviceManagerUtil;
import com.ixtalor.hw.utils.NumberFormatUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.MyTextUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.EnterTextView;
import com.ixtalor.hw.view.spinner.MySpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class IosSubscribeActivity extends BaseActivity {


    /**
     * Assigned by the generated binding during ButterKnife.bind, so these are null before that
     * call and after unbind.
     */
    RelativeLayout back;
    TextView title;
    MySpinner spinnerKnow;
    EditText edLike;
    EnterTextView enterTextView;
    TextView tvAppointmentNum;
    TextView tvCoupon;
    TextView tvIphone;
    TextView tvDisGift;
    RelativeLayout relativeLayout;


    private String TAG = "IosSubscribeActivity";
    /**
     * Holds the chosen source as spinner position plus one (1 to 4); 0 means nothing has been
     * chosen yet, and setLuck rejects that.
     */
    private int messageCome = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ios_subscribe);
        // Must come before initView and the other setup calls, since they dereference the bound
        // view fields.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        title.setText("预约活动");
        title.setVisibility(View.VISIBLE);
    }

    private void initData() {

        ArrayList<String> stringList = new ArrayList<>();
        stringList.add("朋友介绍");
        stringList.add("网上搜索");
        stringList.add("媒体推荐");
        stringList.add("其他");
        spinnerKnow.setData(stringList);
        spinnerKnow.setDefaultText("请选择消息来源");
        spinnerKnow.setOnItemSelectedListener(new MySpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                // Selecting the third entry (position 2) sets messageCome to 3; a position outside
                // 0 to 3 leaves the previous value unchanged.
                switch (position) {
                    case 0:
                        messageCome = 1;
                        break;
                    case 1:
                        messageCome = 2;
                        break;
                    case 2:
                        messageCome = 3;
                        break;
                    case 3:
                        messageCome = 4;
                        break;
                }
            }
        });

        //预约数据

        HashMap<String, String> map = new HashMap<>();

        // Sends an empty parameter map. The reply goes to the field handler, which is non-null
        // here because field initializers run before onCreate.
        HttpCom.POST(handler, "https://app.backend.example/app.php/v3.game/makeIosInfo", map, false);
    }

    private void initListener() {
        // One listener serves both clickable views and dispatches on view id: back closes the
        // screen, and the rl_luck row submits the reservation.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int viewId = v.getId();
                switch (viewId) {
                    case R.id.back://标题栏返回
                        finish();
                        break;
                    case R.id.rl_luck:
                        setLuck();
                        break;

                }
            }
        };

        back.setOnClickListener(onClickListener);
        relativeLayout.setOnClickListener(onClickListener);
    }


    /**
     * Deletes every character that is not an ASCII letter, an ASCII digit or a CJK ideograph in
     * U+4E00 to U+9FA5, then trims. setLuck uses it as a test: "Game 1" becomes "Game1", which
     * differs from the input and is rejected, while "Game1" passes unchanged.
     */
    public String stringFilter(String str) throws PatternSyntaxException {
        String reg = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * Without a logged-in user it shows a toast and opens LoginActivity. Otherwise it validates
     * input before sending anything, so an unchosen source or a name containing other characters
     * returns early with a toast.
     */
    private void setLuck() {
        UserInfo info = Utils.getLoginUser();
        if (info != null) {
            if (messageCome == 0) {
                ToastUtil.showToast("请选择消息来源~");
                return;
            }


            String gameName = edLike.getText().toString().trim();
            // An empty name skips the character check and is sent as an empty string.
            if (!TextUtils.isEmpty(gameName)) {
                if (!gameName.equals(stringFilter(gameName))) {
                    ToastUtil.showToast("游戏名称只能输入字母、数字和汉字(10位以内)");
                    return;
                }
            }

            // This local handler shadows the field and receives only this submission's reply.
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 1:
                            try {
                                JSONObject json = new JSONObject(msg.obj.toString());
                                // Any code other than 1 returns without showing a dialog or a
                                // toast.
                                if (json.optInt("code") != 1) {
                                    return;
                                }
                                JSONObject data = json.optJSONObject("data");

                                // 成功Dialog
                                IosSuccessFinishCallBack iosSuccessFinishCallBack=new IosSuccessFinishCallBack() {
                                    @Override
                                    public void successFinish() {
                                        IosSubscribeActivity.this.finish();
                                    }
                                };
                                IosSubmitSuccessDialog iosSubmitSuccessDialog=new IosSubmitSuccessDialog(IosSubscribeActivity.this, R.style.MillionDialogStyle,iosSuccessFinishCallBack,1,"恭喜您,预约成功！\n请留意开奖信息");
                                iosSubmitSuccessDialog.show();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        // For what -1 the dialog is shown whether or not the body parses, with
                        // flag 0 and a different message than the what-1 branch. In both branches
                        // the callback finishes the activity when the dialog invokes it.
                        case -1:
                            try {
                                JSONObject json = new JSONObject(msg.obj.toString());
                                String msgs = json.optString("msg");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // 失败Dialog
                            IosSuccessFinishCallBack iosSuccessFinishCallBack=new IosSuccessFinishCallBack() {
                                @Override
                                public void successFinish() {
                                    IosSubscribeActivity.this.finish();
                                }
                            };
                            IosSubmitSuccessDialog iosSubmitSuccessDialog=new IosSubmitSuccessDialog(IosSubscribeActivity.this, R.style.MillionDialogStyle,iosSuccessFinishCallBack,0,"您已经成功参与预约活动！\n请留意开奖信息通知");
                            iosSubmitSuccessDialog.show();
                            break;
                        case 2:
                            LogUtils.e(TAG, "网络异常");
                            break;
                        default:
                            ToastUtil.showToast("请求失败");
                            break;
                    }
                }
            };
            // Each value is concatenated onto an empty string, so a null uid or token is sent as
            // the text "null"; imei and mac are passed exactly as returned.
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "" + messageCome);
            map.put("gameName", "" + gameName);
            map.put("user_uuid", "" + info.uid);
            map.put("token", "" + info.token);
            map.put("imei", DeviceManagerUtil.getIMEI(this));
            map.put("mac", DeviceManagerUtil.getMAC(this));
            HttpCom.POST(handler, "https://app.backend.example/app.php/v3.user/makeios", map, false);
        } else {
            ToastUtil.showToast("请先登陆~");
            startActivity(new Intent(IosSubscribeActivity.this, LoginActivity.class));
        }
    }

    /**
     * Handles the reply to the initial info request. It is created together with the activity, so
     * it already exists when initData posts.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LogUtils.i(TAG, "ios预约数据: " + msg.obj.toString());
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        // A code other than 1 leaves the layout's default texts in place.
                        if (json.optInt("code") != 1) {
                            return;
                        }
                        JSONObject data = json.optJSONObject("data");

                        int makeios_config_id = data.optInt("makeios_config_id");//预约id
                        int makeios_config_participants_count = data.optInt("makeios_config_participants_count");//参与人数
                        String makeios_config_start_time = data.optString("makeios_config_start_time");//开始时间
                        String makeios_config_end_time = data.optString("makeios_config_end_time");//结束时间
                        String makeios_config_draw_time = data.optString("makeios_config_draw_time");//开奖日期
                        int makeios_config_grand_prize_count = data.optInt("makeios_config_grand_prize_count");//特等奖数量
                        int makeios_config_participation_award_count = data.optInt("makeios_config_participation_award_count");//参与奖数量

                        // The formatted count gets a four-character suffix. The span from length
                        // minus 3 to length colors the suffix's last three characters, leaving the
                        // number and the suffix's first character in the default color.
                        String countText = NumberFormatUtils.formatNum(makeios_config_participants_count, false);
                        countText = countText + "人已预约";
                        SpannableString spannableString = MyTextUtils.setTextColor(countText, Color.parseColor("#383838"),
                                countText.length() - 3, countText.length());


                        tvAppointmentNum.setText(spannableString);
                        // tvCoupon and tvDisGift both show the participation-award count, and
                        // tvIphone shows the grand-prize count.
                        tvCoupon.setText("参与奖" + makeios_config_participation_award_count + "份送完为止");
                        tvIphone.setText("特等奖" + makeios_config_grand_prize_count + "份");
                        tvDisGift.setText("参与奖" + makeios_config_participation_award_count + "份送完为止");


                        // Only the start, end and draw times in this rules text come from the
                        // reply; the other figures are fixed in the string.
                        String s = "1. 预约成功并填写信息的用户将在IOS版本上线后获得预约好礼，包括6元优惠券和游戏折扣礼包，奖励将在活动结束后3日内自动发放至填写的手机号码对应账号中\n" +
                                "2. 预约抽奖活动，将在IOS版本上线后，从预约用户中抽取3位获得新款IPhone手机一部，会将信息会通过公告通知给您\n" +
                                "3. 本活动有效期" + makeios_config_start_time + " 至 " + makeios_config_end_time + " \n" +
                                "4. 开奖日期:" + makeios_config_draw_time + " \n" +
                                "5. 本活动限每位用户仅可参与一次\n" +
                                "6. 本活动最终解释权归本公司所有 ";
                        enterTextView.setMText(s);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // What 2 only logs the error; any other code except 1 shows a toast.
                case 2:
                    LogUtils.e(TAG, "网络异常");
                    break;

                default:
                    ToastUtil.showToast("请求失败");
                    break;
            }
        }
    };


}
