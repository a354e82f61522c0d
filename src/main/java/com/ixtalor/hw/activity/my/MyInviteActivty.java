/*
 * Runs the invite-friends screen. onCreate shows the invite-rules dialog on a first visit and
 * posts two requests: the about-us data, and the invite statistics if a user is logged in. Three
 * handlers take the replies: fxhandler fills `about`, invitehandler writes counts and earnings
 * into the bound views, and snhandler only logs. onClick sends taps to tip bubbles, a login
 * screen, the list or face-to-face screens, sharing or copying the link. Sharing needs `about`
 * from the first reply, and it reports results through umShareListener back to the server.
 */
package com.ixtalor.hw.activity.my;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.AboutUs;
import com.ixtalor.hw.bean.InviteInfo;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.config.ConfigUtils;
import com.ixtalor.hw.dialog.ConfirmInviteTipsDialog;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.ToastUtil;
import com.ixtalor.hw.utils.Utils;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONObject;
import org.xutils.x;

/**
 * 我的页面---->邀请好友；
 */

public class MyInviteActivty extends BaseActivity {

    @BindView(R.id.all_invite_persons)
    TextView all_invite_persons;

    @BindView(R.id.zong_shouyi_money)
    TextView zong_shouyi_money;

    @BindView(R.id.level_one_count)
    TextView level_one_count;

    @BindView(R.id.level_one_money)
    TextView level_one_money;

    @BindView(R.id.level_two_count)
    TextView level_two_count;

    @BindView(R.id.level_two_money)
    TextView level_two_money;

    @BindView(R.id.share_invite)
    TextView share_invite;

    @BindView(R.id.qrcode_invite)
    TextView qrcode_invite;

    @BindView(R.id.look_invite_list)
    TextView look_invite_list;

    @BindView(R.id.invite_zong_doubt)
    TextView invite_zong_doubt;

    @BindView(R.id.invite_zong_doubt_ll)
    LinearLayout invite_zong_doubt_ll;

    @BindView(R.id.invite_level_dout1_ll)
    LinearLayout invite_level_dout1_ll;

    @BindView(R.id.invite_level_dout2_ll)
    LinearLayout invite_level_dout2_ll;

    @BindView(R.id.invite_level_dout1)
    TextView invite_level_dout1;

    @BindView(R.id.invite_level_dout2)
    TextView invite_level_dout2;

    @BindView(R.id.copy_url_invite)
    TextView copy_url_invite;

    @BindView(R.id.back)
    RelativeLayout back;

    @BindView(R.id.chaxun)
    TextView chaxun;

    @BindView(R.id.tou)
    ImageView tou;

    BubbleDialog mBubbleDialog;
    BubbleDialog mBubbleDialog1;
    BubbleDialog mBubbleDialog2;
    BubbleDialog mBubbleDialog3;

    /**
     * Built at the end of onCreate and handed to each ShareAction opened from the share button.
     * Clicks only come after onCreate has returned, so it is never null when used.
     */
    private UMShareListener umShareListener;

    /**
     * Null until fxhandler parses a successful about-us reply. The share button checks it and
     * shows an error toast while it is still null.
     */
    private AboutUs about;

    /**
     * Persistent key/value store. Here it only holds the income_open_status flag, which decides
     * whether the rules dialog opens on its own.
     */
    private ConfigUtils mConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invite);
        ButterKnife.bind(this);

        mConfig = new ConfigUtils(this);
        // "0" is both the default and the unseen state, so a fresh install shows the rules dialog.
        // Only the dialog's OK button writes "1".
        if(mConfig.getString("income_open_status", "0").equals("0")) {
            showDialog();
        }

        chaxun.setText("邀请规则");

        HashMap<String, String> map = new HashMap<>();
        // The about-us request sends no parameters. Its reply arrives on fxhandler as what 1 (body
        // in obj) or what 2 (network failure).
        HttpCom.POST(fxhandler, "https://invite.example/app.php/down/getAboutUs", map, false);

        // Invite statistics are fetched only for a logged-in user. Without one, the count and
        // money views keep whatever the layout gives them.
        UserInfo user = Utils.getLoginUser();
        if (user != null) {//已经登录
            HashMap<String, String> map2 = new HashMap<>();
            map2.put("user_uuid", user.uid);
            map2.put("token", user.token);
            HttpCom.POST(invitehandler, "https://invite.example/app.php/v3.user/getInviteInfo", map2, false);

        }

        umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // The user is read again at result time, not captured from onCreate, so the uid
                // and token sent are those current when sharing finishes.
                UserInfo user = Utils.getLoginUser();
                if (user != null) {//已经登录，通知服务器分享结果
                    HashMap<String, String> map = new HashMap<>();
                    map.put("user_uuid", user.uid);
                    map.put("token", user.token);
                    // The platform is sent as the enum constant's name, via toString, for example
                    // WEIXIN_CIRCLE.
                    map.put("share_platform", share_media.toString());
                    HttpCom.POST(snhandler, "https://invite.example/app.php/v3.user/shareCallBack", map, false);

                }
                Toast.makeText(MyInviteActivty.this, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Toast.makeText(MyInviteActivty.this, "分享失败" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Toast.makeText(MyInviteActivty.this, "取消分享", Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * Any what value other than 1 falls through to the failure log. The server's reply body is not
     * parsed.
     */
    @SuppressLint("HandlerLeak")
    Handler snhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Log.e("分享通知成功", "通知成功6666");
                    return;
            }
            Log.e("分享通知失败", "分享通知失败！");
        }
    };

    @SuppressLint("HandlerLeak")
    Handler fxhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        //关于我们
                        Log.e("MyFragment", "关于我们返回的数据" + msg.obj.toString());

                        JSONObject obj = new JSONObject(msg.obj.toString());

                        // optJSONObject returns null when "data" is missing or not an object. The
                        // next optString then throws, and the catch turns that into a "数据异常" toast
                        // with `about` left null.
                        JSONObject dateObj = obj.optJSONObject("data");

                        about = new AboutUs();

                        // optString yields an empty string for absent keys, so a partial reply
                        // still builds an AboutUs with blank fields instead of failing.
                        about.iconUrl = dateObj.optString("iconUrl");
                        about.appname = dateObj.optString("appname");
                        about.kefuQQ = dateObj.optString("kefuQQ");
                        about.weixinhao = dateObj.optString("weixinhao");
                        about.app_tel = dateObj.optString("app_tel");
                        about.guanwang = dateObj.optString("guanwang");
                        about.hezuo_tel = dateObj.optString("hezuo_tel");

                        about.appmsg = dateObj.optString("appmsg");

                    } catch (Exception ex) {

                        Log.e("MyFragment", "请求关于我们异常：" + ex.toString());
                        ToastUtil.showToast("数据异常");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络失败");
                    break;
            }
        }
    };

    /**
     * Holds the last parsed invite statistics. It is replaced with a new object on each successful
     * reply.
     */
    InviteInfo inviteInfo;

    @SuppressLint("HandlerLeak")
    Handler invitehandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 carries the reply body in msg.obj and what 2 means the network request
            // failed. Other values are ignored.
            switch (msg.what) {
                case 1:
                    try {
                        //邀请收益
                        Log.e("MyFragment", "邀请收益返回的数据" + msg.obj.toString());

                        JSONObject obj = new JSONObject(msg.obj.toString());

                        JSONObject dateObj = obj.optJSONObject("data");

                        inviteInfo = new InviteInfo();

                        inviteInfo.level_one_count = dateObj.optInt("level_one_count");
                        inviteInfo.level_two_count = dateObj.optInt("level_two_count");
                        inviteInfo.level_one_money = dateObj.optString("level_one_money");
                        inviteInfo.level_two_money = dateObj.optString("level_two_money");

                        // Total invitees is the sum of both levels; for example, 3 first-level and
                        // 5 second-level users show as 8. Counts missing from the reply read as 0
                        // through optInt.
                        int allinvitepersons=inviteInfo.level_one_count+inviteInfo.level_two_count;

                        all_invite_persons.setText(allinvitepersons + "");

                        // The money fields arrive as strings. An empty or non-numeric value makes
                        // Double.valueOf throw, and the catch shows "数据异常" after the total-invitee
                        // view has already been updated. For example, "1.5" and "2.25" give 3.75,
                        // which the "0.00 " pattern renders as "3.75 " with two decimals and a
                        // trailing space.
                        Double zongmoney = Double.valueOf(inviteInfo.level_one_money) + Double.valueOf(inviteInfo.level_two_money);
                        DecimalFormat df = new DecimalFormat("0.00 ");
                        String format = df.format(zongmoney);
                        zong_shouyi_money.setText(format);

                        // The per-level money views show the raw strings, so "1.5" stays "1.5"
                        // even though the total beside it is padded to two decimals.
                        level_one_count.setText(inviteInfo.level_one_count + "");
                        level_one_money.setText(inviteInfo.level_one_money);
                        level_two_count.setText(inviteInfo.level_two_count + "");
                        level_two_money.setText(inviteInfo.level_two_money);

                    } catch (Exception ex) {

                        Log.e("MyFragment", "请求邀请收益异常：" + ex.toString());
                        ToastUtil.showToast("数据异常");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络失败");
                    break;
            }
        }
    };

    @OnClick({R.id.back, R.id.share_invite, R.id.qrcode_invite, R.id.look_invite_list, R.id.invite_zong_doubt_ll,
            R.id.invite_level_dout1_ll, R.id.invite_level_dout2_ll,R.id.copy_url_invite,R.id.chaxun})
    public void onClick(View v) {

        // The login state is read once per tap. Every branch below that needs a user uses this
        // snapshot.
        UserInfo user = Utils.getLoginUser();

        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.chaxun://邀请规则

                showDialog();
                break;
            case R.id.invite_zong_doubt_ll:
                // Each tip bubble is inflated on the first tap and reused afterwards. The bubble
                // is anchored to the small label view, not to the tapped row, and placed above or
                // below it as space allows.
                if(mBubbleDialog3==null) {
                    View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_view_tips, null);
                    mBubbleDialog3 = new BubbleDialog(this)
                            .addContentView(contentView)
                            .setClickedView(invite_zong_doubt)
                            .setOffsetY(8)
                            .autoPosition(Auto.UP_AND_DOWN)
                            .calBar(true);
                    // All three bubbles inflate their own copy of the same tips layout, so setting
                    // tv_title here changes only this bubble's text.
                    TextView text_context = (TextView) contentView.findViewById(R.id.tv_title);
                    text_context.setText("总邀请及总收益为您的一、二级用户总和。");
                }
                mBubbleDialog3.show();
                break;
            case R.id.invite_level_dout1_ll:
                if(mBubbleDialog1==null) {
                    View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_view_tips, null);

                    mBubbleDialog1 = new BubbleDialog(this)
                            .addContentView(contentView)
                            .setClickedView(invite_level_dout1)
                            .setOffsetY(8)
                            .autoPosition(Auto.UP_AND_DOWN)
                            .calBar(true);
                    TextView text_context = (TextView) contentView.findViewById(R.id.tv_title);

                    text_context.setText("您直接发出的分享行为注册的用户为一级用户");
                }

                mBubbleDialog1.show();

                break;
            case R.id.invite_level_dout2_ll:

                if(mBubbleDialog2==null) {
                    View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_view_tips, null);
                    mBubbleDialog2 = new BubbleDialog(this)
                            .addContentView(contentView)
                            .setClickedView(invite_level_dout2)
                            .setOffsetY(8)
                            .autoPosition(Auto.UP_AND_DOWN)
                            .calBar(true);
                    TextView text_context = (TextView) contentView.findViewById(R.id.tv_title);

                    text_context.setText("您一级用户发出的分享行为注册的用户为二级用户。");
                }
                mBubbleDialog2.show();
                break;
            case R.id.look_invite_list://查看邀请名单

                // A logged-out user is sent to the login screen instead of the list. The tap is
                // not retried after login.
                if (user != null) {//已经登录
                    Intent intent = new Intent(this, MyInviteListActivty.class);
                    startActivity(intent);

                } else {//未登录

                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);

                }

                break;
            case R.id.share_invite://分享好友
                if (user != null) {//已经登录
                    // `about` comes from the asynchronous about-us request, so a tap before that
                    // reply arrives, or after it failed, stops here.
                    if (about == null) {
                        ToastUtil.showToast("数据异常");
                        break;
                    }

                    UMImage image = new UMImage(this, about.iconUrl);
                    // The share link is the same uid-based URL the copy button builds. Changing
                    // the format in one place without the other would give users two different
                    // links.
                    UMWeb web = new UMWeb("http://invite.example/share/" + user.uid);
                    web.setTitle(about.appname);//标题
                    web.setThumb(image);  //缩略图
                    web.setDescription(about.appmsg);//描述
                    // The share panel offers the four listed targets. Start, result, error and
                    // cancel callbacks go to umShareListener.
                    new ShareAction(this).withMedia(web)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                            .setCallback(umShareListener)
                            .open();

                } else {//未登录

                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.qrcode_invite://当面邀请

                // This branch has no logged-out path, so a tap without a user does nothing.
                if (user != null) {//已经登录

                    Intent intent = new Intent(this, FaceToFaceInvitationActivity.class);
                    startActivity(intent);

                }
                break;
            case R.id.copy_url_invite://复制邀请地址

                if (user != null) {//已经登录
                    String invite_link = "http://invite.example/share/" + user.uid;

                    // The clipboard service comes from the xUtils application context rather than
                    // from this activity.
                    ClipboardManager cmb = (ClipboardManager) x.app().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(invite_link);
                    ToastUtil.showToast("复制成功");
                } else {//未登录
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;

        }
    }

    /**
     * Sets the window's alpha. Exactly 1.0f also removes the dim-behind flag; any other value adds
     * it, so a value like 0.99f still dims.
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1.0f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share SDK, which needs them to deliver results from
        // the target apps to umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a new rules dialog on every call, both on a first visit and from the rules button.
     * Tapping outside the dialog does not close it.
     */
    private void showDialog() {
        final ConfirmInviteTipsDialog confirmDialog = new ConfirmInviteTipsDialog(this, R.style.MillionDialogStyle);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //记录已看过邀请规则
                mConfig.put("income_open_status", "1");
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }
}
