/*
 * Shows the app's contact details and lets the user act on them. onCreate first fills the views
 * from a cached AboutUs row read through DbUtils, then posts a request whose reply, handled by
 * handler, builds a fresh AboutUs in the field about and overwrites the same views. onClick reads
 * that field to open a chat deep link after a confirm dialog, open the dialer, or copy weixinhao
 * or guanwang to the clipboard; feedback and the website copy need a logged-in user and otherwise
 * open LoginActivity. onRequestPermissionsResult also dials when request code 1 is granted.
 */
package com.ixtalor.hw.activity.my;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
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

import com.bumptech.glide.Glide;
import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.me.AboutUs;
import com.ixtalor.hw.bean.me.AboutUsBean;
import com.ixtalor.hw.dialog.MillionDialog;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.DbUtils;
import com.ixtalor.hw.utils.DeviceManagerUtil;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.GlideRoundImage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {
    private final String TAG = "AboutUsActivity";
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.setting)
    TextView setting;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.appicon)
    ImageView appicon;
    @BindView(R.id.appname)
    TextView appname;
    @BindView(R.id.qq)
    TextView qq;
    @BindView(R.id.weixin)
    TextView weixin;
    @BindView(R.id.kefurenxian)
    TextView kefurenxian;
    @BindView(R.id.wangzhan)
    TextView wangzhan;
    @BindView(R.id.about_hui_wan)
    RelativeLayout aboutHuiWan;
    @BindView(R.id.kefu_lay)
    RelativeLayout kefuLay;
    @BindView(R.id.wx_lay)
    RelativeLayout wx_lay;
    @BindView(R.id.kefu_rexian_lay)
    RelativeLayout kefu_rexian_lay;
    @BindView(R.id.yyijianfankui)
    TextView yyijianfankui;
    /**
     * Set only by handler from the server reply; the chat, dial and clipboard actions read this
     * field, while the cached row shown by initdata is never stored here.
     */
    private AboutUs about;//全局变量
    private AboutUsBean aboutUsBean;
    /**
     * Request code that onRequestPermissionsResult matches before running the dial action.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        ButterKnife.bind(this);
        setting.setText("关于我们");
        Utils.initActionBarPosition(this, tou);
        // Cached values are shown before the request is sent so the screen has content while
        // waiting; the reply later overwrites the same views.
        initdata();
        //获取关于我们的数据
        Map<String, String> map = new HashMap<>();
        // Posted with an empty body; the reply is delivered to handler.
        HttpCom.POST(handler, "https://app.example/app.php/down/getAboutUs", map,false);
        tvVersion.setText("版本：" + DeviceManagerUtil.getVersionName(this));
    }

    /**
     * ButterKnife routes taps on these seven ids here, and each id has its own case in the switch.
     */
    @OnClick({R.id.back,R.id.about_hui_wan,R.id.kefu_lay,R.id.kefu_rexian_lay,R.id.wx_lay,R.id.wangzhan_lay,R.id.yijianfankui_lay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.yijianfankui_lay:
                //判断登陆没有 到意见反馈
                if(Utils.getLoginUser()!=null) {
                    startActivity(new Intent(this, FeedbackActivity.class).putExtra("fk_resource", 1));
                }else{
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.about_hui_wan:
                startActivity(new Intent(this, AboutHuiWanActivity.class));
                break;
            case R.id.kefu_lay:
                // Declared final so the anonymous OK listener can dismiss the same dialog it
                // belongs to.
                final MillionDialog dialog = new MillionDialog(getActivity(), R.style.MillionDialogStyle);
                dialog.setContext("即将打开QQ联系客服");
                dialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The deep link is only started when checkApkExist finds that package;
                        // otherwise a toast is shown and no activity is launched.
                        if (checkApkExist(getActivity(), "com.tencent.mobileqq")) {
                            // The uin parameter carries about.kefuQQ from the server reply.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + about.kefuQQ + "&version=1"));
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast("本机未安装QQ应用");
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.kefu_rexian_lay:
                //拨号
                try {
                    Intent intent = new Intent();
                    // ACTION_DIAL only opens the dialer with the number filled in and places no
                    // call; if starting it throws, the stack trace is printed and the screen stays
                    // as it is.
                    intent.setAction("android.intent.action.DIAL");
                    intent.setData(Uri.parse("tel:"+about.app_tel));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.wx_lay:
                //会玩微信
                ClipboardManager cmb2 = (ClipboardManager) x.app().getSystemService(CLIPBOARD_SERVICE);
                cmb2.setText(about.weixinhao);
                ToastUtil.showToast("复制成功");
                break;
            case R.id.wangzhan_lay:
                //会玩官网
                if(Utils.getLoginUser()!=null) {
                    ClipboardManager cmb1 = (ClipboardManager) x.app().getSystemService(CLIPBOARD_SERVICE);
                    cmb1.setText(about.guanwang);
                    ToastUtil.showToast("复制成功");
                }else{
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A null or empty result array, which the platform passes when a request is cancelled,
        // goes to the superclass and nothing else runs.
        if (grantResults == null || grantResults.length == 0)
        {
            super.onRequestPermissionsResult(requestCode,permissions,grantResults);
            return;
        }
        switch (requestCode){
            case MY_PERMISSIONS_REQUEST_CALL:
                //拨打电话请求码
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.DIAL");
                    intent.setData(Uri.parse("tel:"+about.app_tel));
                    startActivity(intent);
                }
                break;
        }


    }

    private void initdata() {
        try {
            // Reads the cached row whose primary key is 2; when no row exists findById gives null
            // and the layout's default text stays.
            AboutUs aboutUs = DbUtils.getDB().findById(AboutUs.class, 2);
            if(aboutUs!=null){
                Glide.with(x.app()).load(aboutUs.iconUrl)
                        .transform(new GlideRoundImage(x.app()))
                        .into(appicon);
                appname.setText(aboutUs.appname);
                qq.setText(aboutUs.kefuQQ);
                weixin.setText(aboutUs.weixinhao);
                kefurenxian.setText(aboutUs.app_tel);
                // The cached branch shows a fixed prompt in place of the website; the server reply
                // later replaces it with the guanwang value.
                wangzhan.setText("点击复制");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * what 1 carries the JSON reply to parse, and what 2 only shows a network failure toast.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.e(TAG,"关于我们返回的数据"+msg.obj.toString());
                        JSONObject jsobj = new JSONObject(msg.obj.toString());
                        // optJSONObject returns null when data is missing or not an object; the
                        // dereference below then throws and lands in the catch, which shows a data
                        // error toast.
                        JSONObject jsonObject = jsobj.optJSONObject("data");
                        // A new AboutUs replaces about on every reply, and this class does not
                        // write it back to the DbUtils cache.
                        about = new AboutUs();
                        about.iconUrl = jsonObject.optString("iconUrl");
                        about.appname = jsonObject.optString("appname");
                        about.kefuQQ = jsonObject.optString("kefuQQ");
                        about.weixinhao = jsonObject.optString("weixinhao");
                        about.app_tel = jsonObject.optString("app_tel");
                        about.guanwang = jsonObject.optString("guanwang");
                        about.hezuo_tel = jsonObject.optString("hezuo_tel");
                        about.appmsg = jsonObject.optString("appmsg");
                        // Placeholder and error both use the app logo, so an icon still shows
                        // while loading or when the URL fails.
                        Glide.with(x.app()).load(about.iconUrl)
                                .transform(new GlideRoundImage(x.app()))
                                .placeholder(R.mipmap.logo).error(R.mipmap.logo).into(appicon);
                        appname.setText(about.appname);
                        qq.setText(about.kefuQQ);
                        weixin.setText(about.weixinhao);
                        kefurenxian.setText(about.app_tel);
                        wangzhan.setText(about.guanwang);
                    } catch (Exception e) {
                        LogUtils.e(TAG,"请求关于我们异常："+e.toString());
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
     * 检查应用是否安装
     *
     * @param context
     * @param packageName：需要判断app的包名
     * @return true：已安装，false：未安装
     */
    public boolean checkApkExist(Context context, String packageName) {
        // Null or empty package names return false without asking the PackageManager.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // getApplicationInfo throws NameNotFoundException for an unknown package, which is
            // turned into false; GET_UNINSTALLED_PACKAGES also matches apps uninstalled with their
            // data kept.
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
