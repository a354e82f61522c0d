/*
 * Presents a share sheet for one game, passed in as the "app_game_info" extra. Each platform
 * button calls toShare, which builds a web link from the logged-in user's uid and the game id. It
 * then sends that link through the share library with the game's name, icon and features. The link
 * button copies the same link to the clipboard instead. Both paths send a logged-out user to
 * LoginActivity, and after a successful share the listener reports the platform to a server
 * callback.
 */
package com.ixtalor.hw.activity.home;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.bean.home.AppInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.HashMap;

import org.xutils.x;

public class GameShareActivity extends BaseActivity {

    private static String TAG = "GameShareActivity";
    private AppInfo appGameInfo;//游戏信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_share);
        ButterKnife.bind(this);
        appGameInfo = (AppInfo) getIntent().getSerializableExtra("app_game_info");//获取app游戏信息
    }

    /**
     * Close finishes the activity, the four platform buttons each map to one share media constant,
     * and the link button copies instead of sharing.
     */
    @OnClick({R.id.iv_share_close, R.id.tv_wx, R.id.tv_wx_pyq, R.id.tv_qq, R.id.tv_qq_kong_jian, R.id.tv_lian_jie})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share_close:
                finish();
                break;
            case R.id.tv_wx:
                toShare(SHARE_MEDIA.WEIXIN);//微信好友
                break;
            case R.id.tv_wx_pyq:
                toShare(SHARE_MEDIA.WEIXIN_CIRCLE);//微信朋友圈
                break;
            case R.id.tv_qq:
                toShare(SHARE_MEDIA.QQ);//QQ好友
                break;
            case R.id.tv_qq_kong_jian:
                toShare(SHARE_MEDIA.QZONE);//QQ空间
                break;
            case R.id.tv_lian_jie:
                copyUrl();//复制链接
                break;
        }
    }

    /**
     * 复制连接
     */
    private void copyUrl() {
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            if (appGameInfo != null) {
                //复制到粘贴板
                String uid = userInfo.uid;
                // Appending an empty string turns the numeric id into text; for example, id 42
                // becomes "42", which then sits between the fixed path segments along with the
                // uid.
                String gameId = appGameInfo.id + "";
                String sb = "http://app.games.example/Newest/mobileExtension/uid/" + uid +
                        "/game_id/" + gameId +
                        ".html";
                // Uses the application context's clipboard service; setText replaces whatever text
                // was on the clipboard.
                ClipboardManager cmb = (ClipboardManager) x.app().getSystemService(CLIPBOARD_SERVICE);
                cmb.setText(sb);
                ToastUtil.showToast("复制成功");
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * 分享
     *
     * @param share_media 分享平台
     */
    private void toShare(SHARE_MEDIA share_media) {
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            if (appGameInfo != null) {
                // The game's icon URL is given to the share library as the link's thumbnail image.
                UMImage image = new UMImage(GameShareActivity.this, appGameInfo.iconurl);//图标
                String uid = userInfo.uid;
                String gameId = appGameInfo.id + "";
                //分享页面
                String sb = "http://app.games.example/Newest/mobileExtension/uid/" + uid +
                        "/game_id/" + gameId +
                        ".html";
                UMWeb web = new UMWeb(sb);
                web.setTitle(appGameInfo.name);//标题
                web.setThumb(image);  //缩略图
                web.setDescription(appGameInfo.features);//描述
                // The outcome arrives later through umShareListener, not as a return value of
                // share().
                new ShareAction(GameShareActivity.this)
                        .setPlatform(share_media)
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .share();
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    //分享监听
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // The login is read again at callback time; if no user is logged in by then, the
            // server report is skipped but the success toast still shows.
            UserInfo userInfo = Utils.getLoginUser();
            if (userInfo != null) {
                HashMap<String, String> map = new HashMap<>();
                map.put("user_uuid", userInfo.uid);
                map.put("token", userInfo.token);
                // The media constant's string form is what the server receives as the platform.
                map.put("share_platform", share_media.toString());
                String url = "https://app.games.example/app.php/v3.user/shareCallBack";
                HttpCom.POST(snhandler, url, map, false);
            }
            Toast.makeText(GameShareActivity.this, "分享成功", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(GameShareActivity.this, "分享失败" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(GameShareActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Receives the share callback's reply; what == 1 is logged as a success and any other value as
     * a failure, with no effect on the screen.
     */
    Handler snhandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LogUtils.d("分享通知成功", "通知成功6666");
                    break;
                default:
                    LogUtils.d("分享通知失败", "分享通知失败！");
            }
        }

        ;
    };

}
