package com.ixtalor.hw.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.bumptech.glide.Glide;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.yq.BussinessRecordActivity;
import com.ixtalor.hw.base.BaseLazyLoadFragment;
import com.ixtalor.hw.bean.AtMeBean;
import com.ixtalor.hw.bean.NoticeActiveBean;
import com.ixtalor.hw.bean.OrderNoticeBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.bean.me.AboutUs;
import com.ixtalor.hw.view.ChuliDialog;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.DbUtils;
import com.ixtalor.hw.utils.NewCustomerServiceUtils;
import com.ixtalor.hw.utils.TypefaceUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.CircleImageView;
import com.ixtalor.hw.view.GlideRoundImage;
import com.ixtalor.hw.view.WaveHelper;
import com.ixtalor.hw.view.WaveView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import manager.ActivenumObserver;
import manager.AtmenumObserver;
import manager.DownloadManager;
import manager.NoticenumObserver;
import manager.OrdernumObserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class MyFragment extends BaseLazyLoadFragment implements NoticenumObserver, ActivenumObserver,OrdernumObserver,AtmenumObserver {
    private final String TAG = "MyFragment";
    CircleImageView icon;
    RelativeLayout toubu;
    ImageView tou;
    ImageView newMessage;
    ImageView havaNews;
    TextView newsMsgRed;
    TextView newsNotRed;
    LinearLayout meCore;
    LinearLayout llNext;
    TextView headSetting;
    RelativeLayout yijianfankuiLay;

    RelativeLayout youjiangDiaochaLay;
    LinearLayout yidenglu;
    RelativeLayout weidenglu;
    LinearLayout toLogin;
    TextView nickName,tvVipRank, money,money2;
    private boolean hasMeasured = false;

    private WaveHelper mWaveHelper;
    private int basePoint;
    private int increasePoint;
    private boolean isLogin = false;
    private boolean isSign = false;
    public static DbManager db;
    RelativeLayout ll1;
    RelativeLayout ll2;
    RelativeLayout ll3;
    RelativeLayout ll4;
    RelativeLayout ll5;
    RelativeLayout ll6;
    RelativeLayout ll7;
    RelativeLayout ll8;
    RelativeLayout ll9;
    RelativeLayout ll10;
    RelativeLayout llKefu;
    RelativeLayout oneKeyPlusGroup,llMyBuy,llMyCommodity,llMySellOut;
    WaveView wave;
    private AlertDialog alertDialog;
    private ChuliDialog chuliDialog;
    RoundCornerProgressBar vipProgress;
    TextView tvProgress,vipLevel1,chengzhangzhi;
    ImageView vipLevelImage1;
    private AboutUs about;
    DownloadManager instance = DownloadManager.getInstance();
    private int day;

    private int limit1 = 1;
    private int limit2 = 1;
    private int limit3 = 1;
    private int limit4 = 1;
    LinearLayout moneyLl,layoutHuiwanbi;
    private String hxId = "";
    private int balanceStatus = 1;
    private List<NoticeActiveBean> atMelist1, atMelist2;
    private List<OrderNoticeBean> atMelist3;
    private List<AtMeBean> atMelist4;
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA media) {
            Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable e) {
            Toast.makeText(getActivity(), "分享失败" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
            Toast.makeText(getActivity(), "取消分享", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA media) {
        }
    };
    private long shareEndTime = 0L;
    LinearLayout layoutGuide;

    @Override
    public void initView(View view) {

        Utils.initActionBarPosition(getActivity(), tou);
        Map<String, String> dataMap = new HashMap<>();
        HttpCom.POST(fxhandler, "https://api.example/app.php/down/getAboutUs", dataMap, false);

        icon.setOnClickListener(onClickListener);
        llNext.setOnClickListener(onClickListener);
        meCore.setOnClickListener(onClickListener);
        headSetting.setOnClickListener(onClickListener3);
        yijianfankuiLay.setOnClickListener(onClickListener3);
        toLogin.setOnClickListener(onClickListener3);
        ll1.setOnClickListener(onClickListener3);
        ll2.setOnClickListener(onClickListener3);
        ll3.setOnClickListener(onClickListener3);
        ll4.setOnClickListener(onClickListener3);
        ll5.setOnClickListener(onClickListener3);
        ll6.setOnClickListener(onClickListener3);
        ll7.setOnClickListener(onClickListener3);
        ll8.setOnClickListener(onClickListener3);
        ll9.setOnClickListener(onClickListener3);
        ll10.setOnClickListener(onClickListener3);
        llKefu.setOnClickListener(onClickListener3);
        oneKeyPlusGroup.setOnClickListener(onClickListener3);
        youjiangDiaochaLay.setOnClickListener(onClickListener3);
        moneyLl.setOnClickListener(onClickListener3);
        layoutHuiwanbi.setOnClickListener(onClickListener3);
        newMessage.setClickable(true);
        newMessage.setOnClickListener(onClickListener3);

        llMyCommodity.setOnClickListener(onClickListener3);
        llMySellOut.setOnClickListener(onClickListener3);
        llMyBuy.setOnClickListener(onClickListener3);


        if (db == null)
            db = DbUtils.getDB();
        wave.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mWaveHelper != null) {
                    mWaveHelper.start();
                }
            }
        }, 1000);

        toubu.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        if (!hasMeasured) {
                            hasMeasured = true;
                            int pagerHeight = toubu.getMeasuredHeight();
                            ViewGroup.LayoutParams layoutParams = wave.getLayoutParams();
                            layoutParams.height = pagerHeight;
                            wave.setLayoutParams(layoutParams);
                            wave.setBorder(0, 0);
                        }
                        return true;
                    }
                });
    }

    @Override
    public void initData() {
        setMesCount();
        refresh();
        getMoney();
        final UserInfo user = Utils.getLoginUser();
        if (mWaveHelper == null) {
            mWaveHelper = new WaveHelper(wave);
        }

        if (user != null) {
            weidenglu.setVisibility(View.GONE);
            yidenglu.setVisibility(View.VISIBLE);
        } else {
            yidenglu.setVisibility(View.GONE);
            weidenglu.setVisibility(View.VISIBLE);
        }
        showGuideView();
    }


    private void loadData() {
        setMesCount();
        refresh();
        getMoney();
        final UserInfo user = Utils.getLoginUser();
        if (mWaveHelper == null) {
            mWaveHelper = new WaveHelper(wave);
        }

        if (user != null) {
            weidenglu.setVisibility(View.GONE);
            yidenglu.setVisibility(View.VISIBLE);
        } else {
            yidenglu.setVisibility(View.GONE);
            weidenglu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {

    }


    public void showGuideView() {
        NewbieGuide.with(this)
                .setLabel("guide3")
                .alwaysShow(false)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(layoutGuide, HighLight.Shape.ROUND_RECTANGLE, 150, 10, null)
                        .setLayoutRes(R.layout.layout_guide_ke_fu))
                .show();
    }


    private void showPushGroupDialog(String group, final String key) {
        LogUtils.loger(TAG, "group=" + group + "   key=" + key);
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_qq_group, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(mView);
        TextView groupId = (TextView) mView.findViewById(R.id.group_id);
        groupId.setText(group);
        mView.findViewById(R.id.add_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!joinQQGroup(key)) {
                    ToastUtil.showToast("未安装手Q或安装的版本不支持");
                }
            }
        });

        alertDialog = builder.create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager wm = window.getWindowManager();
        Display d = wm.getDefaultDisplay();
        Point p = new Point();
        d.getSize(p);
        int width = p.x;
        int height = p.y;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (p.x * 0.8F);
        lp.height = (int) (p.x * 0.98F);
        window.setGravity(Gravity.CENTER);
    }

    /****************
     *
     * 发起添加群流程，调用后由手Q客户端申请加群。
     *
     * @param key 由官网生成的key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }


    private void initNoticeData() {

        try {
            //删除之前存的数据，重新进行存储，重新计数或各项条目数
            db.delete(NoticeActiveBean.class, WhereBuilder.b("type", "=", 0));
            instance.getNoticeNum();
        } catch (DbException e) {
            e.printStackTrace();
        }

        limit1 = 1;
        UserInfo user = Utils.getLoginUser();
        Map<String, String> dataMap = new HashMap<>();
        if (user != null) {
            dataMap.put("user_uuid", user.uid);
            dataMap.put("token", user.token);
            dataMap.put("p", limit1 + "");
            HttpCom.POST(handlernotice, "https://api.example/app.php/v3.user/getMessages", dataMap, false);
        }
    }

    private void initActiveData() {

        try {
            //删除之前存的数据，重新进行存储，重新计数或各项条目数
            db.delete(NoticeActiveBean.class, WhereBuilder.b("type", "=", 1));
            instance.getActiveNum();
        } catch (DbException e) {
            e.printStackTrace();
        }

        limit2 = 1;
        UserInfo user = Utils.getLoginUser();
        Map<String, String> dataMap = new HashMap<>();
        if (user != null) {
            dataMap.put("user_uuid", user.uid);
            dataMap.put("token", user.token);
            dataMap.put("p", limit2 + "");
            HttpCom.POST(handlerActive, "https://api.example/app.php/v3.user/getActive", dataMap, false);
        }

    }


    private void initOrderNoticeData() {

        try {
            //删除之前存的数据，重新进行存储，重新计数或各项条目数
            db.delete(OrderNoticeBean.class, WhereBuilder.b("type", "=", 3));
            instance.getOrderNum();
        } catch (DbException e) {
            e.printStackTrace();
        }

        limit3 = 1;
        UserInfo user = Utils.getLoginUser();
        Map<String, String> dataMap = new HashMap<>();
        if (user != null) {
            dataMap.put("user_uuid", user.uid);
            dataMap.put("token", user.token);
            dataMap.put("p", limit3 + "");
            HttpCom.POST(handlerOrderNotice, "https://api.example/app.php/v3.user/getOrderArticles", dataMap, false);
        }

    }

    private void initAtmeData() {
        try {
            //删除之前存的数据，重新进行存储，重新计数或各项条目数
            db.delete(AtMeBean.class);
            instance.getAtmeNum();

        } catch (DbException e) {
            e.printStackTrace();
        }
        limit4 = 1;
        UserInfo user = Utils.getLoginUser();
        if (user != null) {
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("user_uuid", user.uid);
            dataMap.put("token", user.token);
            dataMap.put("p", limit4 + "");
            HttpCom.POST(handlerAtme, "https://api.example/app.php/v3.user/opinionReply", dataMap, false);
        }
    }

    private void getUser() {
        UserInfo user = Utils.getLoginUser();
        if (user != null) {
            weidenglu.setVisibility(View.GONE);
            yidenglu.setVisibility(View.VISIBLE);
            Map<String, String> dataMap = new HashMap<String, String>();
            dataMap.put("user_uuid", user.uid);
            dataMap.put("token", user.token);
            HttpCom.POST(handler, "https://api.example/app.php/v3.user/getUserInfo", dataMap, false);
        } else {
            yidenglu.setVisibility(View.GONE);
            weidenglu.setVisibility(View.VISIBLE);
        }
    }

    public void refresh() {
        initNoticeData();
        initActiveData();
        initAtmeData();
        initOrderNoticeData();
        getUser();

        UserInfo user = Utils.getLoginUser();
        if (user != null) {
            Map<String, String> dataMap = new HashMap<String, String>();
            dataMap.put("user_uuid", user.uid);
            dataMap.put("token", user.token);
            HttpCom.POST(handlerComment, "https://api.example/app.php/v3.user/myAllNewCommentNum", dataMap, false);

            HttpCom.POST(handlerCommodity, "https://api.example/app.php/v3.user/getOneBusinessArticle", dataMap, false);

        } else {
            // 未登录时不计评论和交易通知消息数
            commentNum = 0;
            commodityNum = 0;
            int allActivenum = noticeNum + activeNum + orderNum + atmeNum;
            if (allActivenum > 0) {
                newsNotRed.setVisibility(View.VISIBLE);
                newsNotRed.setText("" + allActivenum);
            } else {
                newsNotRed.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取账户余额
     */
    private void getMoney() {
        UserInfo user = Utils.getLoginUser();
        if (user != null) {
            Map<String, String> dataMap = new HashMap<String, String>();
            dataMap.put("user_uuid", user.uid);
            dataMap.put("token", user.token);
            HttpCom.POST(handlerMoney, "https://api.example/app.php/v3.user/getMoney", dataMap, false);
        }
    }

    private int noticeNum = 0;
    private int activeNum = 0;
    private int orderNum = 0;
    private int atmeNum = 0;
    // 评论消息数量
    private int commentNum = 0;
    // 交易通知消息数量
    private int commodityNum = 0;
    Handler handlerCommodity = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    LogUtils.loger(TAG, "交易通知消息数:" + msg.obj.toString());
                    try {
                        JSONObject job = new JSONObject(msg.obj.toString());
                        JSONObject dataJob = job.optJSONObject("data");
                        if (job.optInt("code") == 1) {
                            int num = dataJob.optInt("num");
                            commodityNum = num;
                            int allActivenum = noticeNum + activeNum + orderNum + atmeNum + commentNum + commodityNum;
                            if (allActivenum > 0) {
                                newsNotRed.setVisibility(View.VISIBLE);
                                newsNotRed.setText("" + allActivenum);
                            } else {
                                newsNotRed.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        com.ixtalor.hw.utils.shadow.LogUtils.d(TAG, "交易通知消息数失败！数据解析异常");
                    }
                    break;
                default:
                    LogUtils.e(TAG, "交易通知消息数失败！");
                    break;
            }
        }
    };
    Handler handlerComment = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    LogUtils.loger("回复我的评论消息数:", msg.obj.toString());
                    try {
                        JSONObject job = new JSONObject(msg.obj.toString());
                        JSONObject dataJob = job.optJSONObject("data");
                        int num = dataJob.optInt("num");
                        commentNum = num;
                        int allActivenum = noticeNum + activeNum + orderNum + atmeNum + commentNum + commodityNum;
                        if (allActivenum > 0) {
                            newsNotRed.setVisibility(View.VISIBLE);
                            newsNotRed.setText("" + allActivenum);
                        } else {
                            newsNotRed.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        ToastUtil.showToast("回复我的评论消息数失败！");
                        com.ixtalor.hw.utils.shadow.LogUtils.d(TAG, "回复我的评论消息数失败！数据解析异常");
                    }
                    break;
            }
        }
    };

    private Handler handlernotice = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 公告列表通知
                    try {
                        com.ixtalor.hw.utils.shadow.LogUtils.d("MyFragment", "通知数据：" +msg.obj.toString());
                        JSONObject obj = new JSONObject(msg.obj
                                .toString());
                        atMelist1= new ArrayList<>();
                        JSONArray array = obj.getJSONArray("data");
                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                NoticeActiveBean bean = new NoticeActiveBean();
                                bean.id = array.getJSONObject(i).optInt("id");
                                bean.content = array.getJSONObject(i).optString("content");
                                bean.introduction = array.getJSONObject(i).optString("introduction");
                                bean.title = array.getJSONObject(i).optString("title");
                                bean.type = array.getJSONObject(i).optInt("type");
                                bean.time = array.getJSONObject(i).optInt("time");
                                bean.status = array.getJSONObject(i).optInt("is_read");
                                atMelist1.add(bean);
                            }
                            db.saveOrUpdate(atMelist1);
                        }
                        instance.getNoticeNum();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 2:
                    com.ixtalor.hw.utils.shadow.LogUtils.d("MyFragment通知数据", "网络失败");
                    break;

            }
        }
    };
    private Handler handlerActive = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 活动列表通知
                    try {
                        com.ixtalor.hw.utils.shadow.LogUtils.d("MyFragment", "活动数据：" +msg.obj.toString());
                        JSONObject obj = new JSONObject(msg.obj
                                .toString());
                        atMelist2 = new ArrayList<>();
                        JSONArray array = obj.getJSONArray("data");
                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                NoticeActiveBean bean = new NoticeActiveBean();
                                bean.id = array.getJSONObject(i).optInt("id");
                                bean.content = array.getJSONObject(i).optString("content");
                                bean.introduction = array.getJSONObject(i).optString("introduction");
                                bean.title = array.getJSONObject(i).optString("title");
                                bean.type = array.getJSONObject(i).optInt("type");
                                bean.time = array.getJSONObject(i).optInt("time");
                                bean.status = array.getJSONObject(i).optInt("is_read");
                                atMelist2.add(bean);
                            }
                            db.saveOrUpdate(atMelist2);
                        }
                        instance.getActiveNum();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 2:
                    com.ixtalor.hw.utils.shadow.LogUtils.d("MyFragment活动数据", "网络失败");
                    break;

            }
        }
    };
    private Handler handlerOrderNotice = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 订单通知
                    try {
                        com.ixtalor.hw.utils.shadow.LogUtils.d("MyFragment", "订单通知：" +msg.obj.toString());
                        JSONObject obj = new JSONObject(msg.obj
                                .toString());
                        atMelist3 = new ArrayList<>();
                        JSONArray array = obj.getJSONArray("data");
                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                OrderNoticeBean bean = new OrderNoticeBean();
                                bean.id = array.getJSONObject(i).optInt("id");
                                bean.content = array.getJSONObject(i).optString("content");
                                bean.introduction = array.getJSONObject(i).optString("introduction");
                                bean.title = array.getJSONObject(i).optString("title");
                                bean.type = array.getJSONObject(i).optInt("type");
                                bean.time = array.getJSONObject(i).optInt("time");
                                bean.is_read = array.getJSONObject(i).optInt("is_read");
                                atMelist3.add(bean);
                            }
                            db.saveOrUpdate(atMelist3);
                        }
                        instance.getOrderNum();
                    } catch (Exception e) {
                        com.ixtalor.hw.utils.shadow.LogUtils.d("MyFragment订单通知解析异常：",e.getMessage());
                    }
                    break;

                case 2:
                    com.ixtalor.hw.utils.shadow.LogUtils.d("MyFragment订单通知", "网络失败");
                    break;

            }
        }
    };
    private Handler handlerAtme = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// @我列表通知
                    try {
                        com.ixtalor.hw.utils.shadow.LogUtils.d("MyFragment", "@我数据：" +msg.obj.toString());
                        JSONObject obj = new JSONObject(msg.obj
                                .toString());
                        atMelist4 = new ArrayList<>();
                        JSONArray array = obj.getJSONArray("data");
                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                AtMeBean bean = new AtMeBean();
                                bean.id = array.getJSONObject(i).optInt("id");
                                bean.content = array.getJSONObject(i).optString("content");
                                bean.introduction = array.getJSONObject(i).optString("introduction");
                                bean.title = array.getJSONObject(i).optString("title");
                                bean.type = array.getJSONObject(i).optInt("type");
                                bean.time = array.getJSONObject(i).optInt("time");
                                bean.status = array.getJSONObject(i).optInt("is_read");
                                atMelist4.add(bean);
                            }
                            db.saveOrUpdate(atMelist4);
                        }
                        instance.getAtmeNum();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 2:
                    com.ixtalor.hw.utils.shadow.LogUtils.d("MyFragment@我数据", "网络失败");
                    break;

            }
        }
    };

    private Handler handlerDeploy = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 请求成功
                case 1:
                    try {
                        com.ixtalor.hw.utils.shadow.LogUtils.d("MyFragment", "配置数据" +msg.obj.toString());
                        JSONObject json = new JSONObject(msg.obj.toString());
                        JSONObject data = json.optJSONObject("data");

                        String group = data.optString("groupQQ");
                        String key = data.optString("groupKey");
                        showPushGroupDialog(group, key);
                    } catch (Exception e) {
                        com.ixtalor.hw.utils.shadow.LogUtils.d("AboutUsActivity", "请求关于我们异常：" + e.toString());
                        ToastUtil.showToast("数据异常");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络失败");
                    break;
            }
        }
    };

    Handler fxhandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 请求成功
                case 1:
                    try {
                        com.ixtalor.hw.utils.shadow.LogUtils.d("MyFragment", "关于我们返回的数据" + msg.obj.toString());
                        JSONObject json = new JSONObject(msg.obj.toString());
                        JSONObject data = json.optJSONObject("data");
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
                        LogUtils.e("MyFragment", "请求关于我们异常：" + e.toString());
                        ToastUtil.showToast("数据异常");
                    }
                    break;
                case 2:
                    LogUtils.e("MyFragment", "关于我们返回的数据网络失败");
                    break;
            }
        }
    };

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 请求成功
                case 1:
                    com.ixtalor.hw.utils.shadow.LogUtils.d("MyFragment获取用户个人信息", msg.obj.toString());
                    try {
                        UserInfo user = Utils.getLoginUser();
                        JSONObject json = new JSONObject(msg.obj.toString());
                        JSONObject data = json.getJSONObject("data");
                        int code = json.getInt("code");
                        if (user != null) {
                            user.nickname = data.optString("nick_name");
                            user.balance = data.optString("balance");
                            user.tou = data.optString("header_img_url");
                            user.account = data.optString("account");
                            user.vip_level = data.optInt("vip_level");
                            user.vip_level_name = data.optString("vip_level_name");
                            user.vip_level_url = data.optString("vip_level_url");
                            user.vip_progress = data.optString("vip_progress");
                            user.vip_now_level = data.optInt("vip_now_level");
                            user.vip_up_level = data.optInt("vip_up_level");
                            user.point = data.optInt("point");

                            user.hx_id = data.optString("hx_id");
                            user.share_start_time = data.optLong("share_start_time");
                            user.share_end_time = data.optLong("share_end_time");
                            shareEndTime = user.share_end_time;
                        }
                        hxId = data.optString("hx_id");
                        balanceStatus = data.optInt("balance_status");
                        money2.setText("" + user.point);
                        switch (data.optInt("vip_level")) {
                            case 0:
                                vipLevelImage1.setImageResource(R.drawable.vip_0);
                                break;
                            case 1:
                                vipLevelImage1.setImageResource(R.drawable.vip_1);
                                break;
                            case 2:
                                vipLevelImage1.setImageResource(R.drawable.vip_2);
                                break;
                            case 3:
                                vipLevelImage1.setImageResource(R.drawable.vip_3);
                                break;
                            case 4:
                                vipLevelImage1.setImageResource(R.drawable.vip_4);
                                break;
                            case 5:
                                vipLevelImage1.setImageResource(R.drawable.vip_5);
                                break;
                            case 6:
                                vipLevelImage1.setImageResource(R.drawable.vip_6);
                                break;
                            case 7:
                                vipLevelImage1.setImageResource(R.drawable.vip_7);
                                break;
                            case 8:
                                vipLevelImage1.setImageResource(R.drawable.vip_8);
                                break;
                            case 9:
                                vipLevelImage1.setImageResource(R.drawable.vip_9);
                                break;
                            case 10:
                                vipLevelImage1.setImageResource(R.drawable.vip_10);
                                break;
                        }
                        DbManager db = DbUtils.getDB();
                        db.saveOrUpdate(user);

                        if (user != null) {
                            isLogin = true;
                            nickName.setText(user.nickname);
                            int vipProgress = Float.valueOf(user.vip_progress).intValue();
                            tvProgress.setText(vipProgress + "/" + user.vip_up_level);
                            chengzhangzhi.setText(""+(user.vip_up_level - vipProgress));

                            float proVip = ((float)vipProgress / (float) user.vip_up_level) * 100;
                            com.ixtalor.hw.utils.shadow.LogUtils.d("会员进度值", proVip + "");
                            MyFragment.this.vipProgress.setProgress(proVip);
                            com.ixtalor.hw.utils.shadow.LogUtils.d("data.optIntvip_level", "" + data.optInt("vip_level"));
                            tvVipRank.setText("v" + user.vip_level);
                            TypefaceUtils.setTextTypeface(tvVipRank, TypefaceUtils.DIN_BoldItalicAlt);
                            vipLevel1.setText(user.vip_level_name);

                            if (data.optString("header_img_url") != null && !"".equals(user.tou)) {
                                Glide.with(x.app()).load(user.tou)
                                        .transform(new GlideRoundImage(x.app())).into(icon);
                            } else {
                                icon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.head_islogin));
                            }

                            if (user.isSign != 1) {
                                if (user.isSign == 0) {
                                }
                            }
                        } else {
                            isLogin = false;
                            ToastUtil.showToast("用户信息过期，重新登录");
                            try {
                                db.delete(UserInfo.class);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            yidenglu.setVisibility(View.GONE);
                            weidenglu.setVisibility(View.VISIBLE);
                       }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    com.ixtalor.hw.utils.shadow.LogUtils.d("MyFragment获取用户个人信息", "网络失败");
                    break;
                case 111:
                    com.ixtalor.hw.utils.shadow.LogUtils.d("获取用户个人信息111", msg.toString());
                    try {
                        DbUtils.getDB().delete(UserInfo.class);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    com.ixtalor.hw.utils.shadow.LogUtils.d("获取用户个人信息default", msg.what + "   " + msg.toString());
                    break;
            }
        }
    };

    private void InitrightLowerButton() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my;
    }

    @Override
    public void onResume() {
        instance.addNoticenumObserver(this);
        instance.addActivenumObserver(this);
        instance.addOrdernumObserver(this);
        instance.addAtmenumObserver(this);

        super.onResume();
        loadData();
        LogUtils.loger(TAG,"onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        instance.deleteNoticenumObserver(this);
        instance.deleteActivenumObserver(this);
        instance.deleteOrdernumObserver(this);
        instance.deleteAtmenumObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWaveHelper != null) {
            mWaveHelper.cancel();
        }
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UserInfo user = Utils.getLoginUser();
            if (user != null) {
                switch (v.getId()) {
                    case R.id.icon:
                        startActivity(new Intent(getActivity(), EditActivity.class));
                        break;

                    case R.id.me_core:
                        startActivity(new Intent(getActivity(), MyPrivilegeActivity2.class));
                        break;
                }
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }

        }
    };
    public View.OnClickListener onClickListener3 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UserInfo user = Utils.getLoginUser();
            switch (v.getId()) {
                case R.id.touxiang:
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;
                case R.id.money_ll:
                    if (user != null) {
                        getActivity().startActivity(new Intent(getActivity(), MyWalletActivity.class).putExtra("balance_status", balanceStatus));
                    } else {
                        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                    break;
                case R.id.layout_huiwanbi:
                    if (user != null)
                        getActivity().startActivity(new Intent(getActivity(), MyIntegralActivity.class));
                    else
                        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;
                case R.id.ll1:
                    if (user != null)
                        startActivity(new Intent(getActivity(), MyGameActivity.class));
                    else
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;
                case R.id.ll2:
                    if (user != null)
                        startActivity(new Intent(getActivity(), MyGiftActivity.class));
                    else
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;
                case R.id.ll3:
                    if (user == null)
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;
                case R.id.ll4:
                    if (user != null)
                        startActivity(new Intent(getActivity(), PayRecordActivity.class));
                    else
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;

                case R.id.ll_kefu:
                    if (user != null)
                        connectNewCustomerService(user, getActivity());
                    else
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;

                case R.id.ll5:
                    if (user != null)
                        getActivity().startActivity(new Intent(getActivity(), MyInviteActivity.class));
                    else
                        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;
                case R.id.ll6:
                    startActivity(new Intent(getActivity(), NormalQuestionActivity.class));

                    break;
                case R.id.ll7:
                    startActivity(new Intent(getActivity(), AboutUsActivity.class));
                    break;
                case R.id.ll8:
                    if (user != null)
                        startActivity(new Intent(getActivity(), CouponActivity.class));
                    else
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;
                case R.id.ll9:
                    if (user != null)
                        getActivity().startActivity(new Intent(getActivity(), BussinessRecordActivity.class));
                    else
                        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;
                case R.id.ll10:

                    Intent intent = new Intent(getActivity(), NewsActivity.class);
                    startActivity(intent);
                    break;

                case R.id.head_setting:
                    startActivity(new Intent(getActivity(), SetActivity.class));
                    break;

                case R.id.yijianfankui_lay:
                    if (Utils.getLoginUser() != null) {
                        startActivity(new Intent(getActivity(), FeedbackActivity.class).putExtra("fk_resource", 1));
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                    break;
                case R.id.one_key_plus_group:

                    HashMap<String, String> paramsMap = new HashMap<>();
                    HttpCom.POST(handlerDeploy, "https://api.example/app.php/down/getAboutUs", paramsMap, false);
                    break;
                case R.id.ll_my_buy:
                    if (user != null)
                        getActivity().startActivity(new Intent(getActivity(), BuyOrderActivity.class));
                    else
                        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;
                case R.id.ll_my_commodity:
                    if (user != null)
                        getActivity().startActivity(new Intent(getActivity(), MyCommodityActivity.class));
                    else
                        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;
                case R.id.ll_my_sell_out:
                    if (user != null)
                        getActivity().startActivity(new Intent(getActivity(), SellOrderActivity.class));
                    else
                        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;
                case R.id.youjiang_diaocha_lay:
                    if (user != null) {
                        Map<String,String> map = new HashMap<>();
                        map.put("token",user.token);
                        map.put("user_uuid",user.uid);
                        HttpCom.POST(handlerWeb, "https://api.example/app.php/v3.user/getAskPaper", map, false);
                    }else{
                        startActivity(new Intent(getActivity(),LoginActivity.class));
                    }
                    break;
                case R.id.news_message:
                    Intent inte = new Intent(getActivity(), NewsActivity.class);
                    startActivity(inte);


                    break;

            }
        }
    };

    Handler handlerWeb = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case -1:
                    com.ixtalor.hw.utils.shadow.LogUtils.i(TAG,"问卷调查: "+msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        jsonObject.optString("msg");
                        ToastUtil.showToast("已经参与过本次调查，下个版本再会");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    com.ixtalor.hw.utils.shadow.LogUtils.i(TAG,"问卷调查: "+msg.obj.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(msg.obj.toString());
                            String data = jsonObject.optString("data");
                            if (data != null && !"".equals(data))
                                startActivity(new Intent(getActivity(), QuestionnaireActivity.class).putExtra("webUrl", data));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    break;
                case 2:
                    com.ixtalor.hw.utils.shadow.LogUtils.d("MyFragment问卷调查","网络失败");
                    break;
                default:
                    break;
            }
        }
    };


    // 获取账户余额
    Handler handlerMoney = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    com.ixtalor.hw.utils.shadow.LogUtils.d("获取余额返回的json", msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        String result = jsonObject.optJSONObject("data")
                                .optString("balance");
                        String profit = jsonObject.optJSONObject("data")
                                .optString("profit");

                        Double money = Double.valueOf(profit)
                                + Double.valueOf(result);

                        DecimalFormat df1 = new DecimalFormat("0.00 ");
                        result = df1.format(money);

                        MyFragment.this.money.setText(result);

                    } catch (Exception e) {
                        ToastUtil.showToast("获取余额失败！");
                        com.ixtalor.hw.utils.shadow.LogUtils.d("签到解析异常", "获取余额失败！数据解析异常");
                    }

                    break;
            }
        }
    };



    @Override
    public void onAtmenumChanged(int atmeNum) {
        this.atmeNum = atmeNum;
        int allActivenum = noticeNum + activeNum + orderNum + atmeNum + commentNum + commodityNum;
        com.ixtalor.hw.utils.shadow.LogUtils.d("allActivenum:444444", allActivenum + "--->notice_num:" + noticeNum + "--->active_num" + activeNum + "--->order_num" + orderNum + "--->atme_num" + atmeNum + "--->commodity_num" + commodityNum);
        if (allActivenum > 0) {
            newsNotRed.setVisibility(View.VISIBLE);
            newsNotRed.setText("" + allActivenum);
        } else {
            newsNotRed.setVisibility(View.GONE);
        }
    }

    @Override
    public void onOrdernumChanged(int orderNum) {
        this.orderNum = orderNum;
        int allActivenum = noticeNum + activeNum + orderNum + atmeNum + commentNum + commodityNum;
        com.ixtalor.hw.utils.shadow.LogUtils.d("allActivenum:3333333", allActivenum + "--->notice_num:" + noticeNum + "--->active_num" + activeNum + "--->order_num" + orderNum + "--->atme_num" + atmeNum + "--->commodity_num" + commodityNum);
        if (allActivenum > 0) {
            newsNotRed.setVisibility(View.VISIBLE);
            newsNotRed.setText("" + allActivenum);
        } else {
            newsNotRed.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivenumChanged(int alcivenum) {
        this.activeNum = alcivenum;
        int allActivenum = noticeNum + alcivenum + orderNum + atmeNum + commentNum + commodityNum;
        com.ixtalor.hw.utils.shadow.LogUtils.d("allActivenum:222222", allActivenum + "--->notice_num:" + noticeNum + "--->active_num" + alcivenum + "--->order_num" + orderNum + "--->atme_num" + atmeNum + "--->commodity_num" + commodityNum);
        if (allActivenum > 0) {
            newsNotRed.setVisibility(View.VISIBLE);
            newsNotRed.setText("" + allActivenum);
        } else {
            newsNotRed.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNoticenumChanged(int arg) {
        this.noticeNum = arg;
        int allActivenum = arg + activeNum + orderNum + atmeNum + commentNum + commodityNum;
        com.ixtalor.hw.utils.shadow.LogUtils.d("allActivenum:111111", allActivenum + "--->notice_num:" + noticeNum + "--->active_num" + activeNum + "--->order_num" + orderNum + "--->atme_num" + atmeNum + "--->commodity_num" + commodityNum);
        if (allActivenum > 0) {
            newsNotRed.setVisibility(View.VISIBLE);
            newsNotRed.setText("" + allActivenum);
        } else {
            newsNotRed.setVisibility(View.GONE);
        }
    }

    public void setMesCount() {
        final UserInfo loginUser = Utils.getLoginUser();
        HashMap<String, String> map = new HashMap<>();
        if (loginUser != null) {
            map.put("token", loginUser.token);
            map.put("user_uuid", loginUser.uid);
            HttpCom.POST(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 1:
                            try {
                                JSONObject json = new JSONObject(msg.obj.toString());
                                JSONObject dataObj = json.optJSONObject("data");
                                if (dataObj != null && "1".equals(dataObj.optString("chat"))) {
                                    setNewCusMesCount(loginUser);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            }, "https://api.example/app.php/v3.user/getChatValue", map, false);
        } else {
            LogUtils.e(TAG, "用户未登录不走未读消息处理逻辑");
        }
    }

    public void setNewCusMesCount(final UserInfo loginUser) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", loginUser.token);
        map.put("user_uuid", loginUser.uid);
        HttpCom.POST(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        try {
                            JSONObject json = new JSONObject(msg.obj.toString());
                            JSONObject dataObj = json.optJSONObject("data");
                            final int num = dataObj.optInt("num");
                            LogUtils.loger(TAG, "新客服未读消息接口：" + msg.obj.toString());
                            LogUtils.loger(TAG, "未读消息数：" + num + "   " + (MyFragment.this.newsMsgRed == null));
                            if (MyFragment.this.newsMsgRed != null && getActivity() != null) {
                                if (num > 0) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            MyFragment.this.newsMsgRed.setText("" + num);
                                            MyFragment.this.newsMsgRed.setVisibility(View.VISIBLE);
                                        }
                                    });
                                } else {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            MyFragment.this.newsMsgRed.setText("0");
                                            MyFragment.this.newsMsgRed.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }, "https://api.example/app.php/v3.user/getWoliveUnreadMessages", map, false);
    }

    public void connectNewCustomerService(UserInfo user, final Context context) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", user.token);
        map.put("user_uuid", user.uid);
        HttpCom.POST(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        try {
                            JSONObject json = new JSONObject(msg.obj.toString());
                            JSONObject dataObj = json.optJSONObject("data");
                            if (dataObj != null && "1".equals(dataObj.optString("chat"))) {
                                NewCustomerServiceUtils.getInstance().newCustomerService(context, 3);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }, "https://api.example/app.php/v3.user/getChatValue", map, false);
    }
}
