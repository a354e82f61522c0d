/*
 * Shows a daily sign-in screen: it fetches the logged-in user's points summary, fills a seven-day
 * streak row, the point total and six task rows, and lets the user sign in for today. onCreate
 * binds the views and calls initData, which posts token and user_uuid with handler as the reply
 * target. handler parses the JSON into a SigninBean and passes it to setData, which drives
 * setSignDay and setTaskRule. The sign-in button calls singin, whose reply goes to handlerSignin;
 * on success it disables the button and calls initData again to refill the screen.
 */
package com.ixtalor.hw.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.activity.yq.ShangChengActivity;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.SigninBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.ProgressUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SigninActivity extends BaseActivity {

    /**
     * Back arrow container; made visible in initView and closes the activity when tapped.
     */
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;

    /**
     * Sign-in button; it gets the btn_singin_bg_shape3 background and is disabled once today's
     * sign-in is known, either from point_today_is being 1 or from a successful sign-in reply.
     */
    @BindView(R.id.tv_signin)
    TextView tvSignin;
    @BindView(R.id.tv_signin_exchange)
    TextView tvSigninExchange;
    /**
     * Shows the user's point total taken from user_point.
     */
    @BindView(R.id.tv_signin_integral)
    TextView tvSigninIntegral;
    /**
     * Each streak day has a pair of views: the N view, whose text color turns zi_signin_lv for a
     * signed day, and the plain view, which shows "+points" until the day is signed, when its text
     * is cleared and its background becomes yiqiandao.
     */
    @BindView(R.id.tv_day_one_n)
    TextView tvDayOneN;
    @BindView(R.id.tv_day_one)
    TextView tvDayOne;
    @BindView(R.id.tv_day_two_n)
    TextView tvDayTwoN;
    @BindView(R.id.tv_day_two)
    TextView tvDayTwo;
    @BindView(R.id.tv_day_three_n)
    TextView tvDayThreeN;
    @BindView(R.id.tv_day_three)
    TextView tvDayThree;
    @BindView(R.id.tv_day_four_n)
    TextView tvDayFourN;
    @BindView(R.id.tv_day_four)
    TextView tvDayFour;
    @BindView(R.id.tv_day_five_n)
    TextView tvDayFiveN;
    @BindView(R.id.tv_day_five)
    TextView tvDayFive;
    @BindView(R.id.tv_day_six_n)
    TextView tvDaySixN;
    @BindView(R.id.tv_day_six)
    TextView tvDaySix;
    @BindView(R.id.tv_day_seven_n)
    TextView tvDaySevenN;
    @BindView(R.id.tv_day_seven)
    TextView tvDaySeven;
    /**
     * Each of the six task rows uses five views with the same suffixes: an arrow that toggles the
     * cap text, an is_wancheng icon set to wancheng or weiwancheng, the cap text, the gold text
     * with the points for the next completion, and the num text showing "count/limit".
     */
    @BindView(R.id.iv_search_arrow)
    ImageView ivSearchArrow;
    @BindView(R.id.iv_search_is_wancheng)
    ImageView ivSearchIsWancheng;
    @BindView(R.id.tv_search_task_cap)
    TextView tvSearchTaskCap;
    @BindView(R.id.tv_search_task_gold)
    TextView tvSearchTaskGold;
    @BindView(R.id.tv_search_task_num)
    TextView tvSearchTaskNum;
    @BindView(R.id.iv_comment_arrow)
    ImageView ivCommentArrow;
    @BindView(R.id.iv_comment_is_wancheng)
    ImageView ivCommentIsWancheng;
    @BindView(R.id.tv_comment_task_cap)
    TextView tvCommentTaskCap;
    @BindView(R.id.tv_comment_task_gold)
    TextView tvCommentTaskGold;
    @BindView(R.id.tv_comment_task_num)
    TextView tvCommentTaskNum;
    @BindView(R.id.iv_download_arrow)
    ImageView ivDownloadArrow;
    @BindView(R.id.iv_download_is_wancheng)
    ImageView ivDownloadIsWancheng;
    @BindView(R.id.tv_download_task_cap)
    TextView tvDownloadTaskCap;
    @BindView(R.id.tv_download_task_gold)
    TextView tvDownloadTaskGold;
    @BindView(R.id.tv_download_task_num)
    TextView tvDownloadTaskNum;
    @BindView(R.id.iv_recharge_arrow)
    ImageView ivRechargeArrow;
    @BindView(R.id.iv_recharge_is_wancheng)
    ImageView ivRechargeIsWancheng;
    @BindView(R.id.tv_recharge_task_cap)
    TextView tvRechargeTaskCap;
    @BindView(R.id.tv_recharge_task_gold)
    TextView tvRechargeTaskGold;
    @BindView(R.id.tv_recharge_task_num)
    TextView tvRechargeTaskNum;
    @BindView(R.id.iv_login_arrow)
    ImageView ivLoginArrow;
    @BindView(R.id.iv_login_is_wancheng)
    ImageView ivLoginIsWancheng;
    @BindView(R.id.tv_login_task_cap)
    TextView tvLoginTaskCap;
    @BindView(R.id.tv_login_task_gold)
    TextView tvLoginTaskGold;
    @BindView(R.id.tv_login_task_num)
    TextView tvLoginTaskNum;
    @BindView(R.id.iv_feedback_arrow)
    ImageView ivFeedbackArrow;
    @BindView(R.id.iv_feedback_is_wancheng)
    ImageView ivFeedbackIsWancheng;
    @BindView(R.id.tv_feedback_task_cap)
    TextView tvFeedbackTaskCap;
    @BindView(R.id.tv_feedback_task_gold)
    TextView tvFeedbackTaskGold;
    @BindView(R.id.tv_feedback_task_num)
    TextView tvFeedbackTaskNum;
    /**
     * Created in onCreate; shown by singin and closed by handlerSignin on every reply, whether
     * success or failure.
     */
    protected ProgressUtils progressUtils;

    private static String TAG = "SigninActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);
        // Binding must come before initView, since back and title are still null until this call;
        // progressUtils is created before any click can reach singin.
        ButterKnife.bind(this);
        progressUtils = new ProgressUtils(this);
        initView();
        initListener();
        // Starts the first fetch; with no logged-in user nothing is sent and the views keep their
        // layout values.
        initData();
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        title.setText("签到活动");
    }

    /**
     * Receives the points-index reply. A Handler built without a Looper attaches to the looper of
     * the creating thread; as a field initializer it is created while the activity is constructed
     * on the main thread, so handleMessage may update views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    LogUtils.i(TAG, "签到数据: " + msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        // optInt gives 0 when "code" is missing or not numeric, so such replies
                        // are treated like any code other than 1 and leave the screen unchanged.
                        int code = jsonObject.optInt("code");
                        if (code == 1) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            // A missing or non-object "data" also leaves the screen as it was,
                            // with no message shown.
                            if (data != null) {

                                // Each count is read with optInt, so a missing key becomes 0; for
                                // example a reply without point_search_num shows the search row as
                                // "0/3" with the first-tier reward.
                                SigninBean signinBean = new SigninBean();
                                signinBean.setPoint_comment_num(data.optInt("point_comment_num"));
                                signinBean.setPoint_down_num(data.optInt("point_down_num"));
                                signinBean.setPoint_login_num(data.optInt("point_login_num"));
                                signinBean.setPoint_opinion_num(data.optInt("point_opinion_num"));
                                signinBean.setPoint_pay_num(data.optInt("point_pay_num"));
                                signinBean.setPoint_search_num(data.optInt("point_search_num"));
                                signinBean.setPoint_sign_day(data.optInt("point_sign_day"));
                                signinBean.setUser_point(data.optInt("user_point"));
                                signinBean.setPoint_today_is(data.optInt("point_today_is"));

                                // optObject substitutes an empty object for a missing nested
                                // block, so the optInt calls below read 0 instead of failing on
                                // null; keys "1" to "7" hold the points for each streak day, shown
                                // by setSignDay.
                                JSONObject pointSignNum = optObject(data, "point_sign_num");
                                SigninBean.PointSignNumBean pointSignNumBean = new SigninBean.PointSignNumBean();
                                pointSignNumBean.set_$1(pointSignNum.optInt("1"));
                                pointSignNumBean.set_$2(pointSignNum.optInt("2"));
                                pointSignNumBean.set_$3(pointSignNum.optInt("3"));
                                pointSignNumBean.set_$4(pointSignNum.optInt("4"));
                                pointSignNumBean.set_$5(pointSignNum.optInt("5"));
                                pointSignNumBean.set_$6(pointSignNum.optInt("6"));
                                pointSignNumBean.set_$7(pointSignNum.optInt("7"));
                                signinBean.setPoint_sign_num(pointSignNumBean);

                                // The search, comment and pay rules have keys "1" to "3", one
                                // reward per tier, picked in setTaskRule by how many times the
                                // task was done; the download, opinion and every-day rules read
                                // only key "1".
                                SigninBean.SearchPointRuleBean searchPointRuleBean = new SigninBean.SearchPointRuleBean();
                                JSONObject search_point_rule = optObject(data, "search_point_rule");
                                searchPointRuleBean.set_$1(search_point_rule.optInt("1"));
                                searchPointRuleBean.set_$2(search_point_rule.optInt("2"));
                                searchPointRuleBean.set_$3(search_point_rule.optInt("3"));
                                signinBean.setSearch_point_rule(searchPointRuleBean);

                                SigninBean.CommentPointRuleBean commentPointRuleBean = new SigninBean.CommentPointRuleBean();
                                JSONObject comment_point_rule = optObject(data, "comment_point_rule");
                                commentPointRuleBean.set_$1(comment_point_rule.optInt("1"));
                                commentPointRuleBean.set_$2(comment_point_rule.optInt("2"));
                                commentPointRuleBean.set_$3(comment_point_rule.optInt("3"));
                                signinBean.setComment_point_rule(commentPointRuleBean);

                                SigninBean.DownPointRuleBean downPointRuleBean = new SigninBean.DownPointRuleBean();
                                JSONObject down_point_rule = optObject(data, "down_point_rule");
                                downPointRuleBean.set_$1(down_point_rule.optInt("1"));
                                signinBean.setDown_point_rule(downPointRuleBean);

                                SigninBean.PayPointRuleBean payPointRuleBean = new SigninBean.PayPointRuleBean();
                                JSONObject pay_point_rule = optObject(data, "pay_point_rule");
                                payPointRuleBean.set_$1(pay_point_rule.optInt("1"));
                                payPointRuleBean.set_$2(pay_point_rule.optInt("2"));
                                payPointRuleBean.set_$3(pay_point_rule.optInt("3"));
                                signinBean.setPay_point_rule(payPointRuleBean);

                                SigninBean.OpinionPointRuleBean opinionPointRuleBean = new SigninBean.OpinionPointRuleBean();
                                JSONObject opinion_point_rule = optObject(data, "opinion_point_rule");
                                opinionPointRuleBean.set_$1(opinion_point_rule.optInt("1"));
                                signinBean.setOpinion_point_rule(opinionPointRuleBean);

                                SigninBean.EveryDayPointRuleBean everyDayPointRuleBean = new SigninBean.EveryDayPointRuleBean();
                                JSONObject every_day_point_rule = optObject(data, "every_day_point_rule");
                                everyDayPointRuleBean.set_$1(every_day_point_rule.optInt("1"));
                                signinBean.setEvery_day_point_rule(everyDayPointRuleBean);

                                // Reached only when code is 1 and data is present.
                                setData(signinBean);
                            }
                        }
                    } catch (JSONException e) {
                        // new JSONObject throws JSONException when obj is not valid JSON; the
                        // error is logged and the screen is left unchanged.
                        com.ixtalor.hw.utils.zhengli.LogUtils.e(TAG, e.getMessage().toString());
                        e.printStackTrace();
                    }
                    break;
                // Message what 2 stands for a failed request; only a toast is shown and the views
                // keep their current values.
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
    /**
     * Receives the sign-in reply; it is bound to the main thread's looper in the same way as
     * handler.
     */
    Handler handlerSignin = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Closing the dialog before the switch dismisses it for every outcome, including a
            // reply that fails to parse.
            progressUtils.closeProgressDialog();
            switch (msg.what) {
                case 1:
                    LogUtils.i(TAG, "签到结果数据: " + msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        int code = jsonObject.optInt("code");
                        // Only code 1 counts as success; any other code closes the dialog with no
                        // toast and leaves the button enabled so the user can try again.
                        if (code == 1) {
                            // Fetching again makes the point total, streak and task rows reflect
                            // the new sign-in. The lines below update the button at once, before
                            // that reply arrives, and setData sets the same state again when
                            // point_today_is comes back as 1.
                            initData();
                            ToastUtil.showToast("签到成功");
                            tvSignin.setText("已签到");
                            tvSignin.setBackground(getResources().getDrawable(R.drawable.btn_singin_bg_shape3));
                            tvSignin.setEnabled(false);
                        }
                    } catch (JSONException e) {
                        com.ixtalor.hw.utils.zhengli.LogUtils.e(TAG, e.getMessage().toString());
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    /**
     * The reply arrives later through handler rather than as a return value, so the screen is
     * filled asynchronously; called from onCreate and after each successful sign-in.
     */
    private void initData() {
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            Map<String, String> params = new HashMap<>();
            params.put("token", loginUser.token);
            params.put("user_uuid", loginUser.uid);
            HttpCom.POST(handler, "https://app.service.example/app.php/v3.user/pointIndex", params, false);
        }
    }

    private void initListener() {
    }

    /**
     * Returns the child object under key, or a new empty object when it is missing or not an
     * object, so callers never receive null.
     */
    private static JSONObject optObject(JSONObject parent, String key) {
        JSONObject child = parent.optJSONObject(key);
        return child != null ? child : new JSONObject();
    }

    /**
     * One ButterKnife method serves every listed view; in each task row the arrow and the ll_ row
     * share a case, so tapping either one toggles that row's cap text.
     */
    @OnClick({R.id.back, R.id.iv_comment_arrow, R.id.ll_comment, R.id.iv_download_arrow, R.id.ll_download, R.id.iv_search_arrow, R.id.ll_search, R.id.iv_feedback_arrow, R.id.ll_feedback, R.id.iv_login_arrow, R.id.ll_login, R.id.iv_recharge_arrow, R.id.ll_recharge, R.id.tv_signin_exchange, R.id.tv_signin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            // singin checks for a logged-in user itself, so this case needs no check of its own.
            case R.id.tv_signin:
                singin();
                break;
            // Without a logged-in user the exchange button opens LoginActivity; otherwise it opens
            // ShangChengActivity.
            case R.id.tv_signin_exchange:
                if (Utils.getLoginUser() == null) {
                    startActivity(new Intent(SigninActivity.this, LoginActivity.class));
                } else {
                    startActivity(new Intent(SigninActivity.this, ShangChengActivity.class));
                }
                break;
            case R.id.iv_comment_arrow:
            case R.id.ll_comment:
                // A visible cap is hidden and the arrow set to jiantouxia; a GONE cap is shown and
                // the arrow set to jiantoushang. An INVISIBLE cap matches neither branch, so
                // nothing changes. The other five task rows repeat this pattern.
                if (tvCommentTaskCap.getVisibility() == View.VISIBLE) {
                    tvCommentTaskCap.setVisibility(View.GONE);
                    ivCommentArrow.setImageResource(R.drawable.jiantouxia);
                } else if (tvCommentTaskCap.getVisibility() == View.GONE) {
                    tvCommentTaskCap.setVisibility(View.VISIBLE);
                    ivCommentArrow.setImageResource(R.drawable.jiantoushang);
                }
                break;
            case R.id.iv_download_arrow:
            case R.id.ll_download:
                if (tvDownloadTaskCap.getVisibility() == View.VISIBLE) {
                    tvDownloadTaskCap.setVisibility(View.GONE);
                    ivDownloadArrow.setImageResource(R.drawable.jiantouxia);
                } else if (tvDownloadTaskCap.getVisibility() == View.GONE) {
                    tvDownloadTaskCap.setVisibility(View.VISIBLE);
                    ivDownloadArrow.setImageResource(R.drawable.jiantoushang);
                }
                break;
            case R.id.iv_feedback_arrow:
            case R.id.ll_feedback:
                if (tvFeedbackTaskCap.getVisibility() == View.VISIBLE) {
                    tvFeedbackTaskCap.setVisibility(View.GONE);
                    ivFeedbackArrow.setImageResource(R.drawable.jiantouxia);
                } else if (tvFeedbackTaskCap.getVisibility() == View.GONE) {
                    tvFeedbackTaskCap.setVisibility(View.VISIBLE);
                    ivFeedbackArrow.setImageResource(R.drawable.jiantoushang);
                }
                break;
            case R.id.iv_login_arrow:
            case R.id.ll_login:
                if (tvLoginTaskCap.getVisibility() == View.VISIBLE) {
                    tvLoginTaskCap.setVisibility(View.GONE);
                    ivLoginArrow.setImageResource(R.drawable.jiantouxia);
                } else if (tvLoginTaskCap.getVisibility() == View.GONE) {
                    tvLoginTaskCap.setVisibility(View.VISIBLE);
                    ivLoginArrow.setImageResource(R.drawable.jiantoushang);
                }
                break;
            case R.id.iv_recharge_arrow:
            case R.id.ll_recharge:
                if (tvRechargeTaskCap.getVisibility() == View.VISIBLE) {
                    tvRechargeTaskCap.setVisibility(View.GONE);
                    ivRechargeArrow.setImageResource(R.drawable.jiantouxia);
                } else if (tvRechargeTaskCap.getVisibility() == View.GONE) {
                    tvRechargeTaskCap.setVisibility(View.VISIBLE);
                    ivRechargeArrow.setImageResource(R.drawable.jiantoushang);
                }
                break;
            case R.id.iv_search_arrow:
            case R.id.ll_search:
                if (tvSearchTaskCap.getVisibility() == View.VISIBLE) {
                    tvSearchTaskCap.setVisibility(View.GONE);
                    ivSearchArrow.setImageResource(R.drawable.jiantouxia);
                } else if (tvSearchTaskCap.getVisibility() == View.GONE) {
                    tvSearchTaskCap.setVisibility(View.VISIBLE);
                    ivSearchArrow.setImageResource(R.drawable.jiantoushang);
                }
                break;
        }
    }

    /**
     * Sends today's sign-in for the logged-in user and shows the progress dialog until
     * handlerSignin closes it; with no logged-in user it opens LoginActivity and sends nothing.
     */
    private void singin() {
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            progressUtils.showProgressDialog();
            Map<String, String> params = new HashMap<>();
            params.put("token", loginUser.token);
            params.put("user_uuid", loginUser.uid);
            HttpCom.POST(handlerSignin, "https://app.service.example/app.php/v3.user/signOnPoint", params, false);
        } else {
            startActivity(new Intent(SigninActivity.this, LoginActivity.class));
        }
    }

    /**
     * Fills the whole screen from one parsed reply; each refetch calls it again, overwriting the
     * texts and icons with the latest values.
     */
    public void setData(SigninBean signinBean) {
        tvSigninIntegral.setText(signinBean.getUser_point()+"");
        // Only point_today_is equal to 1 disables the button; other values leave it as it is, so a
        // button already disabled by handlerSignin stays disabled.
        if (signinBean.getPoint_today_is() == 1) {
            tvSignin.setText("已签到");
            tvSignin.setBackground(getResources().getDrawable(R.drawable.btn_singin_bg_shape3));
            tvSignin.setEnabled(false);
        }
        setSignDay(signinBean.getPoint_sign_day(), signinBean.getPoint_sign_num());
        setTaskRule(signinBean);

        // The limits are fixed text: for example point_search_num 2 shows "2/3" and point_down_num
        // 1 shows "1/1"; a count above the limit is shown as received, such as "4/3".
        tvSearchTaskNum.setText(signinBean.getPoint_search_num() + "/3");
        tvCommentTaskNum.setText(signinBean.getPoint_comment_num() + "/3");
        tvDownloadTaskNum.setText(signinBean.getPoint_down_num() + "/1");
        tvRechargeTaskNum.setText(signinBean.getPoint_pay_num() + "/3");
        tvLoginTaskNum.setText(signinBean.getPoint_login_num() + "/1");
        tvFeedbackTaskNum.setText(signinBean.getPoint_opinion_num() + "/1");
    }

    /**
     * 设置签到天数
     */
    public void setSignDay(int point_sign_day, SigninBean.PointSignNumBean point_sign_num) {
        // Every day first gets "+points" from its rule key, then the switch marks the first
        // point_sign_day days as signed. For example, 3 clears the text, sets the yiqiandao
        // background on days one to three and recolors their N labels, while days four to seven
        // keep "+points".
        tvDayOne.setText("+" + point_sign_num.get_$1());
        tvDayTwo.setText("+" + point_sign_num.get_$2());
        tvDayThree.setText("+" + point_sign_num.get_$3());
        tvDayFour.setText("+" + point_sign_num.get_$4());
        tvDayFive.setText("+" + point_sign_num.get_$5());
        tvDaySix.setText("+" + point_sign_num.get_$6());
        tvDaySeven.setText("+" + point_sign_num.get_$7());
        // Each case sets only the views of the days it marks and none restores a day's original
        // background or color; 0 marks nothing, and any value outside 0 to 6, including 7 and
        // negatives, takes the default branch.
        switch (point_sign_day) {
            case 0:
                break;
            case 1:
                tvDayOne.setText("");
                tvDayOne.setBackground(getResources().getDrawable(R.drawable.yiqiandao));
                tvDayOneN.setTextColor(getResources().getColor(R.color.zi_signin_lv));

                break;
            case 2:
                tvDayOne.setText("");
                tvDayOneN.setTextColor(getResources().getColor(R.color.zi_signin_lv));

                tvDayOne.setBackground(getResources().getDrawable(R.drawable.yiqiandao));

                tvDayTwo.setText("");
                tvDayTwoN.setTextColor(getResources().getColor(R.color.zi_signin_lv));

                tvDayTwo.setBackground(getResources().getDrawable(R.drawable.yiqiandao));

                break;

            case 3:
                tvDayOne.setText("");
                tvDayOneN.setTextColor(getResources().getColor(R.color.zi_signin_lv));

                tvDayOne.setBackground(getResources().getDrawable(R.drawable.yiqiandao));

                tvDayTwo.setText("");
                tvDayTwoN.setTextColor(getResources().getColor(R.color.zi_signin_lv));

                tvDayTwo.setBackground(getResources().getDrawable(R.drawable.yiqiandao));

                tvDayThree.setText("");
                tvDayThree.setBackground(getResources().getDrawable(R.drawable.yiqiandao));
                tvDayThreeN.setTextColor(getResources().getColor(R.color.zi_signin_lv));
                break;

            case 4:
                tvDayOne.setText("");
                tvDayOneN.setTextColor(getResources().getColor(R.color.zi_signin_lv));

                tvDayOne.setBackground(getResources().getDrawable(R.drawable.yiqiandao));

                tvDayTwo.setText("");
                tvDayTwoN.setTextColor(getResources().getColor(R.color.zi_signin_lv));

                tvDayTwo.setBackground(getResources().getDrawable(R.drawable.yiqiandao));

                tvDayThree.setText("");
                tvDayThree.setBackground(getResources().getDrawable(R.drawable.yiqiandao));
                tvDayThreeN.setTextColor(getResources().getColor(R.color.zi_signin_lv));


                tvDayFour.setText("");
                tvDayFourN.setTextColor(getResources().getColor(R.color.zi_signin_lv));

                tvDayFour.setBackground(getResources().getDrawable(R.drawable.yiqiandao));

                break;

            case 5:
                tvDayOne.setText("");
                tvDayOneN.setTextColor(getResources().getColor(R.color.zi_signin_lv));

                tvDayOne.setBackground(getResources().getDrawable(R.drawable.yiqiandao));

                tvDayTwo.setText("");
                tvDayTwoN.setTextColor(getResources().getColor(R.color.zi_signin_lv));

                tvDayTwo.setBackground(getResources().getDrawable(R.drawable.yiqiandao));

                tvDayThree.setText("");
                tvDayThree.setBackground(getResources().getDrawable(R.drawable.yiqiandao));
                tvDayThreeN.setTextColor(getResources().getColor(R.color.zi_signin_lv));


                tvDayFour.setText("");
                tvDayFourN.setTextColor(getResources().getColor(R.color.zi_signin_lv));

                tvDayFour.setBackground(getResources().getDrawable(R.drawable.yiqiandao));


                tvDayFive.setText("");
                tvDayFiveN.setTextColor(getResources().getColor(R.color.zi_signin_lv));

                tvDayFive.setBackground(getResources().getDrawable(R.drawable.yiqiandao));
                break;

            case 6:
                tvDayOne.setText("");
                tvDayOneN.setTextColor(getResources().getColor(R.color.zi_signin_lv));

                tvDayOne.setBackground(getResources().getDrawable(R.drawable.yiqiandao));

                tvDayTwo.setText("");
                tvDayTwoN.setTextColor(getResources().getColor(R.color.zi_signin_lv));

                tvDayTwo.setBackground(getResources().getDrawable(R.drawable.yiqiandao));

                tvDayThree.setText("");
                tvDayThree.setBackground(getResources().getDrawable(R.drawable.yiqiandao));
                tvDayThreeN.setTextColor(getResources().getColor(R.color.zi_signin_lv));


                tvDayFour.setText("");
                tvDayFourN.setTextColor(getResources().getColor(R.color.zi_signin_lv));

                tvDayFour.setBackground(getResources().getDrawable(R.drawable.yiqiandao));


                tvDayFive.setText("");
                tvDayFiveN.setTextColor(getResources().getColor(R.color.zi_signin_lv));

                tvDayFive.setBackground(getResources().getDrawable(R.drawable.yiqiandao));

                tvDaySix.setText("");
                tvDaySixN.setTextColor(getResources().getColor(R.color.zi_signin_lv));
                tvDaySix.setBackground(getResources().getDrawable(R.drawable.yiqiandao));

                break;
            // Default marks days one to six as case 6 does; day seven keeps its "+points" text and
            // its background, and only the text colors of its two views change to zi_signin_lv.
            default:
                tvDayOne.setText("");
                tvDayOneN.setTextColor(getResources().getColor(R.color.zi_signin_lv));

                tvDayOne.setBackground(getResources().getDrawable(R.drawable.yiqiandao));

                tvDayTwo.setText("");
                tvDayTwoN.setTextColor(getResources().getColor(R.color.zi_signin_lv));

                tvDayTwo.setBackground(getResources().getDrawable(R.drawable.yiqiandao));

                tvDayThree.setText("");
                tvDayThree.setBackground(getResources().getDrawable(R.drawable.yiqiandao));
                tvDayThreeN.setTextColor(getResources().getColor(R.color.zi_signin_lv));


                tvDayFour.setText("");
                tvDayFourN.setTextColor(getResources().getColor(R.color.zi_signin_lv));

                tvDayFour.setBackground(getResources().getDrawable(R.drawable.yiqiandao));


                tvDayFive.setText("");
                tvDayFiveN.setTextColor(getResources().getColor(R.color.zi_signin_lv));

                tvDayFive.setBackground(getResources().getDrawable(R.drawable.yiqiandao));

                tvDaySix.setText("");
                tvDaySixN.setTextColor(getResources().getColor(R.color.zi_signin_lv));
                tvDaySix.setBackground(getResources().getDrawable(R.drawable.yiqiandao));

                tvDaySeven.setTextColor(getResources().getColor(R.color.zi_signin_lv));
                tvDaySevenN.setTextColor(getResources().getColor(R.color.zi_signin_lv));
                break;
        }

    }

    /**
     * Sets each task row's reward text and completion icon from the counts in the bean; despite
     * its name, the parameter is the whole SigninBean.
     */
    private void setTaskRule(SigninBean point_sign_num) {

        // Tiered tasks show the reward of the next completion: count 0 shows rule _$1, 1 shows
        // _$2, 2 shows _$3, and any other count, such as 3, shows "+0" with the wancheng icon. For
        // example, point_search_num 1 with search rule key "2" set to 5 shows "+5" with
        // weiwancheng.
        switch (point_sign_num.getPoint_search_num()) {
            case 0:
                tvSearchTaskGold.setText("+" + point_sign_num.getSearch_point_rule().get_$1());
                ivSearchIsWancheng.setImageResource(R.drawable.weiwancheng);
                break;
            case 1:
                tvSearchTaskGold.setText("+" + point_sign_num.getSearch_point_rule().get_$2());
                ivSearchIsWancheng.setImageResource(R.drawable.weiwancheng);
                break;
            case 2:
                tvSearchTaskGold.setText("+" + point_sign_num.getSearch_point_rule().get_$3());
                ivSearchIsWancheng.setImageResource(R.drawable.weiwancheng);
                break;
            default:
                ivSearchIsWancheng.setImageResource(R.drawable.wancheng);
                tvSearchTaskGold.setText("+" + "0");
                break;
        }

        switch (point_sign_num.getPoint_comment_num()) {
            case 0:
                tvCommentTaskGold.setText("+" + point_sign_num.getComment_point_rule().get_$1());
                ivCommentIsWancheng.setImageResource(R.drawable.weiwancheng);
                break;
            case 1:
                tvCommentTaskGold.setText("+" + point_sign_num.getComment_point_rule().get_$2());
                ivCommentIsWancheng.setImageResource(R.drawable.weiwancheng);
                break;
            case 2:
                tvCommentTaskGold.setText("+" + point_sign_num.getComment_point_rule().get_$3());
                ivCommentIsWancheng.setImageResource(R.drawable.weiwancheng);
                break;
            default:
                ivCommentIsWancheng.setImageResource(R.drawable.wancheng);
                tvCommentTaskGold.setText("+" + "0");
                break;
        }

        // Single-completion tasks: count 0 shows rule _$1 with weiwancheng, and any non-zero count
        // shows "+0" with wancheng.
        if (point_sign_num.getPoint_down_num() == 0) {
            tvDownloadTaskGold.setText("+" + point_sign_num.getDown_point_rule().get_$1());
            ivDownloadIsWancheng.setImageResource(R.drawable.weiwancheng);
        } else {
            ivDownloadIsWancheng.setImageResource(R.drawable.wancheng);
            tvDownloadTaskGold.setText("+" + "0");
        }


        // The recharge row uses the same three tiers as search, read from pay_point_rule with
        // point_pay_num as the count.
        switch (point_sign_num.getPoint_pay_num()) {
            case 0:
                tvRechargeTaskGold.setText("+" + point_sign_num.getPay_point_rule().get_$1());
                ivRechargeIsWancheng.setImageResource(R.drawable.weiwancheng);
                break;
            case 1:
                tvRechargeTaskGold.setText("+" + point_sign_num.getPay_point_rule().get_$2());
                ivRechargeIsWancheng.setImageResource(R.drawable.weiwancheng);
                break;
            case 2:
                tvRechargeTaskGold.setText("+" + point_sign_num.getPay_point_rule().get_$3());
                ivRechargeIsWancheng.setImageResource(R.drawable.weiwancheng);
                break;

            default:
                ivRechargeIsWancheng.setImageResource(R.drawable.wancheng);
                tvRechargeTaskGold.setText("+" + "0");
                break;
        }

        if (point_sign_num.getPoint_opinion_num() == 0) {
            // The feedback and login rows write "+ " with a space before the number, unlike the
            // other rows.
            tvFeedbackTaskGold.setText("+ " + point_sign_num.getOpinion_point_rule().get_$1());
            ivFeedbackIsWancheng.setImageResource(R.drawable.weiwancheng);
        } else {
            tvFeedbackTaskGold.setText("+ 0");
            ivFeedbackIsWancheng.setImageResource(R.drawable.wancheng);
        }

        // The login row is driven by point_login_num, and its reward comes from
        // every_day_point_rule.
        if (point_sign_num.getPoint_login_num() == 0) {
            tvLoginTaskGold.setText("+ " + point_sign_num.getEvery_day_point_rule().get_$1());
            ivLoginIsWancheng.setImageResource(R.drawable.weiwancheng);
        } else {
            ivLoginIsWancheng.setImageResource(R.drawable.wancheng);
            tvLoginTaskGold.setText("+ 0");
        }
    }

}
