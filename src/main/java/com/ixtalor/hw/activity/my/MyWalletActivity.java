/*
 * Wallet screen: shows spendable balance, friend-earned profit and their sum, plus entry points
 * for top-up, withdrawal, refund and transaction history. Two independent POSTs feed it. initData,
 * run once in onCreate, asks whether the user is a promoter, which toggles the withdraw button.
 * getMoney, run on every onResume, reloads the amounts. The withdrawable amount kept in ketixian
 * is forwarded to the withdraw and refund screens. Every action except back and the two tips
 * checks for a logged-in user and opens LoginActivity instead when there is none.
 */
package com.ixtalor.hw.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.xujiaji.happybubble.BubbleDialog;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONObject;

public class MyWalletActivity  extends BaseActivity{
    @BindView(R.id.tv_yue)
    TextView tv_yue;
    @BindView(R.id.tv_shouyi)
    TextView tv_shouyi;
    @BindView(R.id.zong_yue)
    TextView zong_yue;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.chaxun)
    TextView chaxun;
    @BindView(R.id.to_pay)
    TextView to_pay;
    @BindView(R.id.to_reimburse)
    TextView to_reimburse;
    @BindView(R.id.yue_tips)
    TextView yue_tips;
    @BindView(R.id.yue_tips_ll)
    RelativeLayout yue_tips_ll;
    @BindView(R.id.shouyi_tips)
    TextView shouyi_tips;
    @BindView(R.id.shouyi_tips_ll)
    RelativeLayout shouyi_tips_ll;
    @BindView(R.id.to_tixian)
    TextView to_tixian;
    @BindView(R.id.back)
    RelativeLayout back;
    /**
     * Both stay null until handlerMoney parses a response, so a withdraw or refund tap before then
     * forwards null.
     */
    Double ketixian;
    Double zongyue;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this,tou);
        // A missing extra defaults to 1, so the refund entry appears only when the caller passes
        // balance_status 0 explicitly.
        if(getIntent().getIntExtra("balance_status",1)==0){
            to_reimburse.setVisibility(View.VISIBLE);
        }else {
            to_reimburse.setVisibility(View.GONE);
        }
        title.setText("我的钱包");
        chaxun.setText("资金明细");
        initData();
    }
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Handles the getIsPromote response. optInt returns 0 for an absent is_promote, which
            // hides the withdraw button. A missing data object throws, and the catch shows the
            // balance-failure toast even though this is the promoter check.
            if (msg.what == 1)
            {
                LogUtils.loger("是否为渠道用户：", msg.obj.toString());
                try
                {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    JSONObject jsonObject = object.optJSONObject("data");
                    int is_promote = jsonObject.optInt("is_promote");
                    if (is_promote == 0)
                    {
                        to_tixian.setVisibility(View.GONE);
                    } else
                    {
                        to_tixian.setVisibility(View.VISIBLE);
                    }
                }
                catch (Exception e)
                {
                    ToastUtil.showToast("获取余额失败！");
                    LogUtils.loger("解析异常","是否为渠道用户数据解析异常");
                }
            }
        }
    };
    private void initData()
    {
        UserInfo info = Utils.getLoginUser();
        if(info != null){
            HashMap<String,String> params = new HashMap<>();
            params.put("user_uuid", info.uid);
            params.put("token", info.token);
            HttpCom.POST(handler, "https://service.example/app.php/v3.user/getIsPromote",params , false);
        }
    }
    @Override
    protected void onResume()
    {
        // Refreshing here rather than in onCreate reloads the amounts each time the user returns
        // from pay, withdraw or refund screens.
        super.onResume();
        getMoney();
    }
    /**
     * Created lazily on the first tap of each tip and then reused, so the inflated tip layout is
     * built only once per activity.
     */
    BubbleDialog mBubbleDialog1;
    BubbleDialog mBubbleDialog2;

    @OnClick({R.id.back,R.id.shouyi_tips_ll,R.id.to_pay,R.id.to_tixian,R.id.chaxun,R.id.to_reimburse,R.id.yue_tips_ll})
    public void onClick(View v){
        // Read on every click rather than cached, so a login made in LoginActivity takes effect on
        // the next tap.
        UserInfo info = Utils.getLoginUser();
        switch (v.getId()){
            //返回
            case R.id.back:
                finish();
                break;
            //资金明细
            case R.id.chaxun:
                if(info != null){
                    startActivity(new Intent(MyWalletActivity.this,CapitaldetailsActivity.class));
                }else {
                    startActivity(new Intent(this,LoginActivity.class));
                }
                break;
            //余额提示
            case R.id.yue_tips_ll:
                if (mBubbleDialog1==null){
                    View contentView  = LayoutInflater.from(this).inflate(R.layout.dialog_view_tips, null);
                    //提示文字
                    mBubbleDialog1= new BubbleDialog(this)
                            .addContentView(contentView)
                            .setClickedView(yue_tips)
                            .setOffsetY(8)
                            .calBar(true);
                    TextView tv_title=(TextView) contentView.findViewById(R.id.tv_title);
                    tv_title.setText("通过充值、奖励、出售获得的余额，仅限消费不支持提现。");
                }
                mBubbleDialog1.show();
                break;
            //收益提示
            case R.id.shouyi_tips_ll:
                if (mBubbleDialog2==null){
                    View contentView  = LayoutInflater.from(this).inflate(R.layout.dialog_view_tips, null);
                    //提示文字
                    mBubbleDialog2= new BubbleDialog(this)
                            .addContentView(contentView)
                            .setClickedView(shouyi_tips)
                            .setOffsetY(8)
                            .calBar(true);
                    TextView tv_title=(TextView) contentView.findViewById(R.id.tv_title);
                    tv_title.setText("好友消费获得的收益，仅支持消费。");
                }
                mBubbleDialog2.show();
                break;
            //提现
            case R.id.to_tixian:
                if(info != null){
                    Intent intent=new Intent(MyWalletActivity.this,ShouyiTixianActivity.class);
                    intent.putExtra("ketixian",ketixian);
                    startActivity(intent);
                }else {
                    startActivity(new Intent(this,LoginActivity.class));
                }
                break;
            //去支付
            case R.id.to_pay:
                if(info != null){
                    Intent intent1=new Intent(MyWalletActivity.this,PtbPayActivity.class);
                    startActivity(intent1);
                }else {
                    startActivity(new Intent(this,LoginActivity.class));
                }

                break;
            //拉起 退款页面
            case R.id.to_reimburse:
                if(info != null){
                    Intent intent=new Intent(MyWalletActivity.this,ReimburseActivity.class);
                    intent.putExtra("ketixian",ketixian);
                    startActivity(intent);
                }else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }
    Handler handlerMoney=new Handler(){
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 1:
                    com.ixtalor.hw.utils.shadow.LogUtils.d("获取余额返回的json", msg.obj.toString());
                    try
                    {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        JSONObject data = object.optJSONObject("data");
                        String balance = data.optString("balance");
                        String profit = data.optString("profit");
                        // Only profit counts as withdrawable; balance is spend-only, as the tip
                        // text explains.
                        ketixian=Double.valueOf(profit);
                        // For example, profit "1.5" and balance "2" give 3.5, which the pattern
                        // below prints as "3.50 ", trailing space included. An empty or
                        // non-numeric string throws NumberFormatException before any view is
                        // touched, so the previous values stay on screen.
                        zongyue=Double.valueOf(profit)+Double.valueOf(balance);
                        //格式化一下小数点位数
                        DecimalFormat df = new DecimalFormat("0.00 ");
                        String strN=df.format(zongyue);

                        // The two parts are shown exactly as received; only the total goes through
                        // DecimalFormat.
                        tv_yue.setText(balance);
                        tv_shouyi.setText(profit);
                        zong_yue.setText(strN);
                    }
                    catch (Exception e)
                    {
                        ToastUtil.showToast("获取余额失败！");
                        com.ixtalor.hw.utils.shadow.LogUtils.d("签到解析异常", "获取余额失败！数据解析异常");
                    }
                    break;
            }
        }
    };
    private void getMoney(){
        UserInfo userInfo = Utils.getLoginUser();
        // Without a logged-in user no request goes out, so the amount views keep their layout
        // defaults and ketixian stays null.
        if(userInfo != null){
            HashMap<String,String> params = new HashMap<>();
            params.put("user_uuid", userInfo.uid);
            params.put("token", userInfo.token);
            HttpCom.POST(handlerMoney, "https://service.example/app.php/v3.user/getMoney",params , false);
        }
    }
}
