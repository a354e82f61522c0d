/*
 * Shows the logged-in user's invitation earnings and the ways to invite others. onCreate fires
 * three POST requests through HttpCom: about-app info, user info and invite stats. Each request
 * has its own Handler that reads the JSON reply and fills text views or the `about` field, with
 * `what` 1 handled as success and 2 as a network-failure toast. Clicks open tooltip bubbles, copy
 * or share the user's invite link, or move to other screens. Sharing needs `about` to be loaded
 * first, and a successful share is reported back to the server. A first-visit tips dialog is gated
 * by the persisted flag "income_open_status".
 */
package com.ixtalor.hw.activity.my;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.InviteInfo;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.bean.me.AboutUs;
import com.ixtalor.hw.config.ConfigUtils;
import com.ixtalor.hw.dialog.ConfirmInviteTipsDialog;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.DateUtils;
import com.ixtalor.hw.utils.DbUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class MyInviteActivity extends BaseActivity {

    private static String TAG = "MyInviteActivity";

    /**
     * Stays null until fxhandler parses a reply; the share button does nothing for a logged-in
     * user while this is still null.
     */
    private AboutUs about;
    /**
     * Loaded by Glide in onCreate and set as the background of layoutBg once the bitmap arrives.
     */
    private String bgUrl = "http://test.example/static/app/images/context.png";//邀请活动背景图

    @BindView(R.id.receive_rl)
    LinearLayout layoutBg;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.round_tv)
    TextView roundTv;
    @BindView(R.id.all_invite_persons)
    TextView allInvitePersons;
    @BindView(R.id.zong_shouyi_money)
    TextView zongShouyiMoney;
    @BindView(R.id.invite_level_dout1)
    TextView inviteLevelDout1;
    @BindView(R.id.invite_level_dout1_ll)
    LinearLayout inviteLevelDout1Ll;
    @BindView(R.id.level_one_count)
    TextView levelOneCount;
    @BindView(R.id.level_one_money)
    TextView levelOneMoney;
    @BindView(R.id.invite_level_dout2)
    TextView inviteLevelDout2;
    @BindView(R.id.invite_level_dout2_ll)
    LinearLayout inviteLevelDout2Ll;
    @BindView(R.id.level_two_count)
    TextView levelTwoCount;
    @BindView(R.id.level_two_money)
    TextView levelTwoMoney;
    @BindView(R.id.invite_zong_doubt)
    TextView inviteZongDoubt;
    @BindView(R.id.invite_zong_doubt_ll)
    LinearLayout inviteZongDoubtLl;
    @BindView(R.id.look_invite_list)
    TextView lookInviteList;
    @BindView(R.id.qrcode_invite)
    TextView qrcodeInvite;
    @BindView(R.id.copy_url_invite)
    TextView copyUrlInvite;
    @BindView(R.id.share_invite)
    TextView shareInvite;
    @BindView(R.id.back)
    RelativeLayout back;
    /**
     * Filled only by invitehandler; nothing else in this class reads it back.
     */
    InviteInfo inviteInfo;
    @BindView(R.id.chaxun)
    TextView chaxun;

    /**
     * Persists the "income_open_status" flag that decides whether the tips dialog opens
     * automatically.
     */
    private ConfigUtils mConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invite);
        ButterKnife.bind(this);
        // Must be created before showDialog runs, because the dialog's OK listener writes through
        // mConfig.
        mConfig = new ConfigUtils(this);
        // The default "0" means a user who has never pressed OK sees the dialog on every visit.
        String income_open_status = mConfig.getString("income_open_status", "0");
        if ("0".equals(income_open_status)) {// 0 表示尚未确认过提示，弹出该dialog
            showDialog();
        }
        initData();
        // Loading is asynchronous, so the layout's own background shows until onResourceReady
        // swaps in the downloaded bitmap.
        Glide.with(this)
                .load(bgUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        BitmapDrawable background = new BitmapDrawable(resource);
                        layoutBg.setBackground(background);
                    }
                });
        chaxun.setText("邀请规则");
        HashMap<String, String> hashMap1 = new HashMap<>();
        // Sent with an empty parameter map; the reply only fills `about`, which the share button
        // later uses for title, thumbnail and description.
        HttpCom.POST(fxhandler, "https://app.example/app.php/down/getAboutUs", hashMap1, false);

        UserInfo user = Utils.getLoginUser();
        // Without a logged-in user no stats are requested, so the count and money views keep
        // whatever the layout sets.
        if (user != null) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_uuid", user.uid);
            hashMap.put("token", user.token);
            HttpCom.POST(invitehandler, "https://app.example/app.php/v3.user/getInviteInfo", hashMap, false);
        }
    }

    /**
     * Created on the thread that builds the activity, so handleMessage runs there and can touch
     * the views directly.
     */
    Handler invitehandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.d("MyFragment", "邀请收益返回的数据" + msg.obj.toString());
                        JSONObject json = new JSONObject(msg.obj.toString());
                        // optJSONObject returns null when "data" is missing; the next line then
                        // throws, and the catch shows the "data error" toast.
                        JSONObject data = json.optJSONObject("data");
                        inviteInfo = new InviteInfo();
                        inviteInfo.level_one_count = data.optInt("level_one_count");
                        inviteInfo.level_two_count = data.optInt("level_two_count");
                        inviteInfo.level_one_money = data.optString("level_one_money");
                        inviteInfo.level_two_money = data.optString("level_two_money");
                        int level_one_count = inviteInfo.level_one_count;
                        int level_two_count = inviteInfo.level_two_count;
                        // The total is the sum of both levels, e.g. 3 first-level plus 2
                        // second-level gives 5.
                        int allInviteCount = level_one_count + level_two_count;
                        // This view is updated before the money is parsed, so it keeps the new
                        // count even if parsing below fails.
                        allInvitePersons.setText(allInviteCount + "");
                        // optString yields "" for a missing key, and Double.valueOf("") throws
                        // NumberFormatException, which lands in the catch with the toast.
                        Double aDouble = Double.valueOf(inviteInfo.level_one_money);
                        Double aDouble1 = Double.valueOf(inviteInfo.level_two_money);
                        Double allMoney = aDouble + aDouble1;
                        // The pattern keeps two decimals and appends a space, e.g. 1.5 + 0.25 is
                        // shown as "1.75 "; DecimalFormat rounds HALF_EVEN by default.
                        DecimalFormat df = new DecimalFormat("0.00 ");
                        String allMoneyStr = df.format(allMoney);//返回的是String类型的
                        zongShouyiMoney.setText(allMoneyStr);
                        levelOneCount.setText(inviteInfo.level_one_count + "");
                        // The per-level amounts are shown exactly as the server sent them, without
                        // the two-decimal formatting used for the total.
                        levelOneMoney.setText(inviteInfo.level_one_money);
                        levelTwoCount.setText(inviteInfo.level_two_count + "");
                        levelTwoMoney.setText(inviteInfo.level_two_money);
                    } catch (Exception e) {
                        LogUtils.d("MyFragment", "请求邀请收益异常：" + e.toString());
                        ToastUtil.showToast("数据异常");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络失败");
                    break;
            }
        }
    };

    BubbleDialog mBubbleDialog;
    /**
     * Each bubble is built on its first tap and reused afterwards, so its text and anchor view are
     * set only once.
     */
    BubbleDialog mBubbleDialog1;
    BubbleDialog mBubbleDialog2;
    BubbleDialog mBubbleDialog3;

    /**
     * Handles the user-info reply. Code 1 sets the activity-period text, code 111 wipes the
     * locally stored user, and code 2 and any other code are only logged.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String message = "获取用户个人信息";
            switch (msg.what) {
                case 1:
                    com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, message + ":" + msg.obj.toString());
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        JSONObject data = json.getJSONObject("data");
                        // The end time arrives in seconds and is multiplied by 1000 so the date
                        // helper receives milliseconds; a missing key gives 0.
                        long round = data.optLong("share_end_time");
                        String stampToYMD = DateUtils.stampToYMD(round * 1000L);
                        // The 3% and 0.5% rates are fixed in this string, not taken from the
                        // reply.
                        roundTv.setText("本次活动时间至" + stampToYMD + "，活动期间一级收益为3%,二级收益为0.5%");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 111:
                    com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, message + "111:" + msg.obj.toString());
                    try {
                        DbManager db = DbUtils.getDB();
                        // Deletes every stored UserInfo row through DbUtils' DbManager; the screen
                        // itself is not changed here.
                        db.delete(UserInfo.class);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    break;
                // Switch order has no effect on matching, so code 2 still reaches its own case
                // below even though default is written first.
                default:
                    LogUtils.d(message + "default", msg.what + "   " + msg.toString());
                    break;
                case 2:
                    LogUtils.d("MyFragment获取用户个人信息", "网络失败");
                    break;
            }
        }
    };

    /**
     * Sends the same uid and token pair used by the invite-stats request; the reply goes to
     * `handler`.
     */
    private void initData() {
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            Map<String, String> map = new HashMap<>();
            map.put("user_uuid", userInfo.uid);
            map.put("token", userInfo.token);
            HttpCom.POST(handler, "https://app.example/app.php/v3.user/getUserInfo", map, false);
        }
    }

    /**
     * Parses the about-app reply into `about`, which the share button reads.
     */
    Handler fxhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.d("MyFragment", "关于我们返回的数据" + msg.obj.toString());
                        JSONObject json = new JSONObject(msg.obj.toString());
                        JSONObject data = json.optJSONObject("data");
                        // `about` is assigned before any field is read, so if "data" is missing
                        // the NPE leaves a non-null AboutUs with empty fields, and sharing still
                        // proceeds.
                        about = new AboutUs();
                        about.iconUrl = data.optString("iconUrl");
                        about.appname = data.optString("appname");
                        about.kefuQQ = data.optString("kefuQQ");
                        about.weixinhao = data.optString("weixinhao");
                        about.app_tel = data.optString("app_tel");
                        about.guanwang = data.optString("guanwang");
                        about.hezuo_tel = data.optString("hezuo_tel");
                        about.appmsg = data.optString("appmsg");
                    } catch (Exception e) {
                        LogUtils.d("MyFragment", "请求关于我们异常：" + e.toString());
                        ToastUtil.showToast("数据异常");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络失败");
                    break;
            }
        }
    };

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.back, R.id.chaxun, R.id.invite_level_dout1_ll, R.id.invite_level_dout2_ll, R.id.invite_zong_doubt_ll,
            R.id.look_invite_list, R.id.qrcode_invite, R.id.copy_url_invite, R.id.share_invite})
    public void onClick(View view) {
        // 获取用户信息
        UserInfo user = Utils.getLoginUser();
        // `user` is read once per click; null means not logged in, which each branch handles in
        // its own way.
        switch (view.getId()) {
            case R.id.chaxun://邀请规则
                showDialog();
                break;
            // 复制链接
            case R.id.copy_url_invite:
                if (user != null) {
                    // Same link that the share button sends, built from the user's uid.
                    final String ClientId = "http://app.example/share/" + user.uid;
                    // Uses the application context from xUtils' x.app() to reach the clipboard
                    // service.
                    ClipboardManager cm1 = (ClipboardManager) x.app().getSystemService(Context.CLIPBOARD_SERVICE);
                    cm1.setText(ClientId);
                    ToastUtil.showToast("复制成功");
                }
                break;
            //一级用户气泡
            case R.id.invite_level_dout1_ll:
                if (mBubbleDialog1 == null) {
                    View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_view_tips, null);
                    // Offset 8 and UP_AND_DOWN let the bubble sit above or below the question-mark
                    // view depending on the space available.
                    mBubbleDialog1 = new BubbleDialog(this)
                            .addContentView(view1)
                            .setClickedView(inviteLevelDout1)
                            .setOffsetY(8)
                            .autoPosition(Auto.UP_AND_DOWN)
                            .calBar(true);
                    TextView text_logout = (TextView) view1.findViewById(R.id.tv_title);
                    text_logout.setText("您直接发出的分享行为注册的用户为一级用户");
                }
                mBubbleDialog1.show();
                break;
            //二级用户气泡
            case R.id.invite_level_dout2_ll:
                if (mBubbleDialog2 == null) {
                    View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_view_tips, null);
                    mBubbleDialog2 = new BubbleDialog(this)
                            .addContentView(view1)
                            .setClickedView(inviteLevelDout2)
                            .setOffsetY(8)
                            .autoPosition(Auto.UP_AND_DOWN)
                            .calBar(true);
                    TextView text_logout = (TextView) view1.findViewById(R.id.tv_title);
                    text_logout.setText("您一级用户发出的分享行为注册的用户为二级用户。");
                }
                mBubbleDialog2.show();
                break;
            //总邀请及总收益气泡
            case R.id.invite_zong_doubt_ll:
                if (mBubbleDialog3 == null) {
                    View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_view_tips, null);
                    mBubbleDialog3 = new BubbleDialog(this)
                            .addContentView(view1)
                            .setClickedView(inviteZongDoubt)
                            .setOffsetY(8)
                            .autoPosition(Auto.UP_AND_DOWN)
                            .calBar(true);
                    TextView text_logout = (TextView) view1.findViewById(R.id.tv_title);
                    text_logout.setText("总邀请及总收益为您的一、二级用户总和。");
                }
                mBubbleDialog3.show();
                break;
            //查看邀请名单
            case R.id.look_invite_list:
                // Logged-out users are sent to login here, unlike the face-to-face button, which
                // simply does nothing.
                if (user != null) {
                    Intent intent = new Intent(MyInviteActivity.this, MyInviteListActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MyInviteActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            //面对面邀请
            case R.id.qrcode_invite:
                if (user != null) {
                    Intent intent = new Intent(MyInviteActivity.this, FaceToFaceInvitationActivity.class);
                    startActivity(intent);
                }
                break;
            //分享好友
            case R.id.share_invite:
                // Both the login and the about-app data are required; a logged-in user tapping
                // before fxhandler succeeds gets no feedback.
                if (user != null && about != null) {
                    UMImage thumb = new UMImage(MyInviteActivity.this, about.iconUrl);
                    // PNG is set as the thumbnail format so Umeng compresses the icon fetched from
                    // about.iconUrl as PNG.
                    thumb.compressFormat = Bitmap.CompressFormat.PNG;//设置缩略图格式
                    UMWeb web = new UMWeb("http://app.example/share/" + user.uid);
                    web.setTitle(about.appname);    //标题:
                    web.setThumb(thumb);               //缩略图:
                    web.setDescription(about.appmsg);    //描述:
                    new ShareAction(MyInviteActivity.this)
                            .withMedia(web)
                            .setDisplayList(SHARE_MEDIA.WEIXIN
                                    , SHARE_MEDIA.WEIXIN_CIRCLE
                                    , SHARE_MEDIA.QQ
                                    , SHARE_MEDIA.QZONE)
                            .setCallback(umShareListener)//回调监听器
                            .open();
                }
                // Separate from the check above, so only a missing login redirects; a missing
                // `about` alone does nothing.
                if (user == null) {
                    Intent intent = new Intent(MyInviteActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.back:
                finish();
                break;
        }

    }

    /**
     * Receives Umeng share outcomes; success reports the platform to the server, while failure and
     * cancel only show a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        //分享成功的回调
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The login is read again because the share result may arrive after returning from
            // another app.
            UserInfo user = Utils.getLoginUser();
            if (user != null) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("user_uuid", user.uid);
                hashMap.put("token", user.token);
                // The platform enum's toString text is what the server receives as share_platform.
                hashMap.put("share_platform", platform.toString());
                HttpCom.POST(snhandler, "https://app.example/app.php/v3.user/shareCallBack", hashMap, false);
            }

            // The success toast appears whether or not a server notification was sent.
            Toast.makeText(MyInviteActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
        }

        //分享失败的回调
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // When the throwable has no message, string concatenation appends the text "null".
            Toast.makeText(MyInviteActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_SHORT).show();
        }

        //分享取消的回调
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(MyInviteActivity.this, "取消分享", Toast.LENGTH_SHORT).show();

        }
    };


    /**
     * Only logs the share-callback reply; any code other than 1, including network failure, is
     * logged as a failure.
     */
    Handler snhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LogUtils.d("分享通知成功", "通知成功6666");
                    break;
                default:
                    LogUtils.d("分享通知失败", "分享通知失败！");
                    break;
            }
        }
    };


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bg_alpha 透明度
     */
    public static void setBackgroundAlpha(Activity activity, float bg_alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bg_alpha; // 0.0-1.0
        // Exactly 1 removes the dim flag; any other value, e.g. 0.5, keeps the window translucent
        // and dims what is behind it.
        if (bg_alpha == 1) {
            activity.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // The changed attributes must be written back with setAttributes before the new alpha
        // takes effect.
        activity.getWindow().setAttributes(lp);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng needs results returned from the share target apps to fire umShareListener, so
        // every result is forwarded.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void showDialog() {
        final ConfirmInviteTipsDialog confirmDialog = new ConfirmInviteTipsDialog(this, R.style.MillionDialogStyle);
        // Touching outside cannot close it. Back still cancels a Dialog by default, and that path
        // leaves the flag at "0".
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setOkListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only this OK listener sets the flag to "1", which stops the automatic showing in
                // onCreate; the rules button still opens the dialog.
                mConfig.put("income_open_status", "1");
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }
}
