/*
 * Hosts the forgot-password flow as fragments swapped inside one frame, starting with
 * ForgetPassOneFragment. setAccount and setYanZheng keep the entered account and code in public
 * fields, and setNumberPages swaps between the two step fragments. On creation it also requests
 * the about-us data, which the handler parses into the public about field. The back button just
 * finishes the activity.
 */
package com.ixtalor.hw.activity.my;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.me.AboutUs;
import com.ixtalor.hw.fragment.forgetpassword.ForgetPassOneFragment;
import com.ixtalor.hw.fragment.forgetpassword.ForgetPassTweFragment;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ForgetPassActivity extends BaseActivity {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.frame)
    FrameLayout frame;

    /**
     * Null until the handler processes a what-1 reply, which creates it and fills it from the
     * reply.
     */
    public AboutUs about;
    private final String TAG = "AboutUsActivity";

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    /**
     * Both start as empty strings and hold whatever the setters last stored.
     */
    public String Account = "";
    public String Yanzheng = "";
    private FragmentManager manager;
    private FragmentTransaction transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpass);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this,tou);
        Map<String, String> map = new HashMap<>();
        // The request is sent with an empty parameter map, and its reply is delivered to handler.
        HttpCom.POST(handler, "https://app.sample-host.example/app.php/down/getAboutUs", map, false);
        back.setVisibility(View.VISIBLE);

        // This is the framework FragmentManager, so the step fragments it places have to be
        // android.app.Fragment subclasses.
        manager = getFragmentManager();
        transaction = manager.beginTransaction();
        transaction.replace(R.id.frame,new ForgetPassOneFragment());
        transaction.commit();
    }
    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    public void setYanZheng(String yz) {
        this.Yanzheng = yz;
    }



    public void setAccount(String account) {
        this.Account = account;
    }

    /**
     * Hides the soft keyboard so it doesn't stay over the next step, then shows step 0 or step 1
     * as a new fragment instance. Any other number commits an empty transaction and leaves the
     * current step in place.
     */
    public void setNumberPages(int NumberPages) {

        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        // A new transaction is needed because the one from onCreate has already been committed and
        // can't be reused.
        FragmentTransaction transaction1=manager.beginTransaction();
        switch (NumberPages){
            case 0:
                transaction1.replace(R.id.frame,new ForgetPassOneFragment());
                break;
            case 1:
                transaction1.replace(R.id.frame,new ForgetPassTweFragment());
                break;
        }
        transaction1.commit();
    }
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.d(TAG, "关于我们返回的数据" + msg.obj.toString());
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());

                        // If the reply has no "data" object, the optString calls throw a
                        // NullPointerException, which the catch turns into the data-error toast.
                        JSONObject data = jsonObject.optJSONObject("data");
                        about = new AboutUs();
                        about.iconUrl=data.optString("iconUrl");
                        about.appname=data.optString("appname");
                        about.kefuQQ=data.optString("kefuQQ");
                        about.weixinhao=data.optString("weixinhao");
                        about.app_tel=data.optString("app_tel");
                        about.guanwang=data.optString("guanwang");
                        about.hezuo_tel=data.optString("hezuo_tel");
                        about.appmsg=data.optString("appmsg");
                    } catch (Exception e) {
                        LogUtils.d(TAG, "请求关于我们异常：" + e.toString());
                        ToastUtil.showToast("数据异常");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络失败");
                    break;
            }
        }
    };
}
