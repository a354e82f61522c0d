/*
 * Shows a titleless screen that offers customer service for a game, using the game_name and
 * game_id intent extras. initView sets the images and starts an endless pulsing scale on
 * customerBt, which onPause, onResume and onDestroy pause, resume and cancel. In onClick the
 * customer views check login: a logged-in user triggers a getChatValue request, and a reply with
 * data.chat equal to "1" opens the new customer service with the game name; otherwise
 * LoginActivity opens. rl_root closes the screen with no transition.
 */
package com.ixtalor.hw.activity.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.NewCustomerServiceUtils;
import com.ixtalor.hw.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 没有游戏数据的客服窗
 */
public class DownPlatformGameNoDataActivity extends BaseActivity {

    /**
     * Empty by default; initView replaces it with the extra, which is null when that extra is
     * absent.
     */
    private String gameName = "";
    private String gameId = "";
    @BindView(R.id.iv_customer)
    ImageView ivCustomer;
    @BindView(R.id.customerBt)
    ImageView customerBt;
    @BindView(R.id.iv_customer_text)
    ImageView ivCustomerText;
    @BindView(R.id.iv_customer_heart)
    ImageView ivCustomerHeart;

    /**
     * Created in initView, so onResume, onPause and onDestroy depend on onCreate having run first.
     */
    private AnimatorSet animator;
    private long currentPlayTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(true);//点空白处就自动销毁自身
        setContentView(R.layout.activity_down_platform_game_no_data);
        ButterKnife.bind(this);

        initView();
        initData();
    }
    private void initView() {
        gameName = getIntent().getStringExtra("game_name");
        gameId = getIntent().getStringExtra("game_id");
        // The heart is loaded as an animated GIF, with the source data cached on disk.
        Glide.with(this).load(R.drawable.icon_customer_heart_gif).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivCustomerHeart);

        ivCustomer.setImageResource(R.drawable.icon_customer_bg);

        customerBt.setImageResource(R.drawable.icon_customer_bt);

        ivCustomerText.setImageResource(R.drawable.icon_customer_text_no);

        //动画
        animator = new AnimatorSet();
        // Each cycle scales up to 1.2 and back to 1. The set's 2000 ms duration applies to both
        // animators, and running them together keeps the button's proportions.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(customerBt, "scaleX", 1, 1.2F, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(customerBt, "scaleY", 1, 1.2F, 1);
        //设置无限循环
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(2000);
        animator.play(scaleX).with(scaleY);
        animator.start();
    }

    public void onClick(View view) {
        UserInfo user= Utils.getLoginUser();
        switch (view.getId()) {
            // Both customer views share this branch; without a logged-in user they open
            // LoginActivity instead of sending a request.
            case R.id.iv_customer:
            case R.id.iv_customer_text:
                if (user!=null) {
                    connectNewCustomerService(user,this);
                }else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.rl_root:
                finish();
                // Passing 0, 0 removes the closing animation.
                overridePendingTransition(0, 0);
                break;
        }
    }

    /**
     * 新客服
     */
    public void connectNewCustomerService(UserInfo user,Context context){

        // Sends the user's token and uid. Only msg.what 1 with data.chat equal to "1" opens the
        // service with type 1 and gameName; a missing data object is treated as chat "" and does
        // nothing.
        Map<String,String> map2 = new HashMap<>();
        map2.put("token", user.token);
        map2.put("user_uuid", user.uid);
        HttpCom.POST(new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what==1){
                   try{
                       JSONObject json=new JSONObject(msg.obj.toString());
                       JSONObject jdata=json.optJSONObject("data");
                       String chat=  jdata == null ? "" : jdata.optString("chat");
                       if ("1".equals(chat)){
                           NewCustomerServiceUtils.getInstance().newCustomerService(context , 1 , gameName );
                       }

                   }catch (JSONException ex){
                       ex.printStackTrace();
                   }
                }
            }
        },"https://api.example/app.php/v3.user/getChatValue",map2,false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a set paused by onPause is resumed here.
        if (animator.isPaused()){
            animator.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        animator.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        animator.cancel();
    }

    private void initData() {

    }

}
