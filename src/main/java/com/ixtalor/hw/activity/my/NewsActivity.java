package com.ixtalor.hw.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.AtMeBean;
import com.ixtalor.hw.bean.NoticeActiveBean;
import com.ixtalor.hw.bean.OrderNoticeBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.DateUtils;
import com.ixtalor.hw.utils.DbUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import manager.DownloadManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class NewsActivity extends BaseActivity {

    @BindView(R.id.layout_notice)
    LinearLayout layoutNotice;
    @BindView(R.id.layout_order)
    LinearLayout layoutOrder;
    @BindView(R.id.layout_active)
    LinearLayout layoutActive;
    @BindView(R.id.layout_atme)
    LinearLayout layoutAtme;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.chaxun)
    TextView chaxun;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.tv_noticeMsgCount)
    TextView tvNoticeMsgCount;
    @BindView(R.id.tv_activeMsgCount)
    TextView tvActiveMsgCount;
    @BindView(R.id.tv_atmeMsgCount)
    TextView tvAtmeMsgCount;
    @BindView(R.id.tv_activeNew)
    TextView tvActiveNew;
    @BindView(R.id.tv_activeTime)
    TextView tvActiveTime;
    @BindView(R.id.tv_atmeNew)
    TextView tvAtmeNew;
    @BindView(R.id.tv_atmeTime)
    TextView tvAtmeTime;
    @BindView(R.id.tv_noticeNew)
    TextView tvNoticeNew;
    @BindView(R.id.tv_noticeTime)
    TextView tvNoticeTime;
    @BindView(R.id.tv_orderMsgCount)
    TextView tvOrderMsgCount;
    @BindView(R.id.tv_orderNew)
    TextView tvOrderNew;
    @BindView(R.id.tv_orderTime)
    TextView tvOrderTime;
    @BindView(R.id.layout_comment)
    LinearLayout layoutComment;
    @BindView(R.id.tv_commentMsgCount)
    TextView tvCommentMsgCount;
    @BindView(R.id.layout_commodity)
    LinearLayout layoutCommodity;
    @BindView(R.id.tv_commodityMsgCount)
    TextView tvCommodityMsgCount;
    @BindView(R.id.tv_commodityTime)
    TextView tvCommodityTime;
    @BindView(R.id.tv_commodityNew)
    TextView tvCommodityNew;
    @BindView(R.id.tv_commentNew)
    TextView tvCommentNew;
    @BindView(R.id.tv_commentTime)
    TextView tvCommentTime;
    private String TAG = "NewsActivity";
    private DbManager db;
    private DownloadManager downloadManager;

    Handler handlerCommodity = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    LogUtils.loger(TAG, "交易通知消息数:" + msg.obj.toString());
                    try {
                        JSONObject obj = new JSONObject(msg.obj.toString());
                        JSONObject data = obj.optJSONObject("data");
                        int code = obj.optInt("code");
                        if (code == 1) {
                            int num = data.optInt("num");
                            if (num > 0) {
                                tvCommodityMsgCount.setVisibility(View.VISIBLE);
                                tvCommodityMsgCount.setText(num + "");
                            } else {
                                tvCommodityMsgCount.setVisibility(View.GONE);
                            }
                            JSONObject one = data.optJSONObject("one");
                            String title = one.optString("title");
                            String time = one.optString("time");
                            tvCommodityNew.setText(title);
                            tvCommodityTime.setText(time);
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
    Handler handlerCommentNum = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    LogUtils.loger(TAG, "回复我的评论消息数:" + msg.obj.toString());
                    try {
                        JSONObject obj = new JSONObject(msg.obj.toString());
                        JSONObject data = obj.optJSONObject("data");
                        int num = data.optInt("num");
                        if (num > 0) {
                            tvCommentMsgCount.setVisibility(View.VISIBLE);
                            tvCommentMsgCount.setText(num + "");
                        } else {
                            tvCommentMsgCount.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        ToastUtil.showToast("回复我的评论消息数失败！");
                        com.ixtalor.hw.utils.shadow.LogUtils.d(TAG, "回复我的评论消息数失败！数据解析异常");
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private Handler handlerComment = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    LogUtils.loger(TAG, "回复数据：" + msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            JSONObject jsonObject1 = jsonArray.optJSONObject(0);
                            String comment_content = jsonObject1.optString("comment_content");
                            String name = jsonObject1.optString("name");
                            long comment_create_time = jsonObject1.optLong("comment_create_time");
                            tvCommentNew.setText(name + "回复我：" + comment_content);
                            tvCommentTime.setText(DateUtils.StringToDateMMddHH(comment_create_time, "yyyy-MM-dd HH:mm"));
                        } else {
                            tvCommentNew.setText("暂无回复我的评论");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    LogUtils.loger(TAG, "通知数据：网络失败");
                    break;
            }
        }
    };
    private Handler handlernotice = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    try {
                        LogUtils.loger(TAG, "通知数据：" + msg.obj.toString());
                        JSONArray jsonArray;
                        JSONObject data = new JSONObject(msg.obj.toString());
                        jsonArray = data.getJSONArray("data");
                        if (jsonArray.length() > 0) {
                            List<NoticeActiveBean> lists = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                NoticeActiveBean lM = new NoticeActiveBean();
                                lM.id = jsonArray.getJSONObject(i).optInt("id");
                                lM.content = jsonArray.getJSONObject(i).optString("content");
                                lM.introduction = jsonArray.getJSONObject(i).optString("introduction");
                                lM.title = jsonArray.getJSONObject(i).optString("title");
                                lM.type = jsonArray.getJSONObject(i).optInt("type");
                                lM.time = jsonArray.getJSONObject(i).optInt("time");
                                lM.status = jsonArray.getJSONObject(i).optInt("is_read");
                                lists.add(lM);
                                if (i == 0) {
                                    tvNoticeNew.setText(lM.title);
                                    tvNoticeTime.setText(DateUtils.StringToDateMMddHH(lM.time, "yyyy-MM-dd HH:mm"));
                                }
                            }
                            db.saveOrUpdate(lists);
                        } else {
                            tvNoticeNew.setText("暂无通知消息");
                        }
                        int noticeNum = downloadManager.getNoticeNum();
                        if (noticeNum > 0) {
                            if (noticeNum > 99) {
                                tvNoticeMsgCount.setText("99+");
                            } else {
                                tvNoticeMsgCount.setText(noticeNum + "");
                            }
                            tvNoticeMsgCount.setVisibility(View.VISIBLE);
                        } else {
                            tvNoticeMsgCount.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    LogUtils.loger(TAG, "通知数据：网络失败");
                    break;
            }

        }

    };
    private Handler handlerActive = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.loger(TAG, "活动数据：" + msg.obj.toString());
                        JSONObject data = new JSONObject(msg.obj.toString());
                        JSONArray jsonArray = data.getJSONArray("data");
                        if (jsonArray.length() > 0) {
                            List<NoticeActiveBean> lists = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                NoticeActiveBean lM = new NoticeActiveBean();
                                lM.id = jsonArray.getJSONObject(i).optInt("id");
                                lM.content = jsonArray.getJSONObject(i).optString("content");
                                lM.introduction = jsonArray.getJSONObject(i).optString("introduction");
                                lM.title = jsonArray.getJSONObject(i).optString("title");
                                lM.type = jsonArray.getJSONObject(i).optInt("type");
                                lM.time = jsonArray.getJSONObject(i).optInt("time");
                                lM.status = jsonArray.getJSONObject(i).optInt("is_read");
                                lists.add(lM);
                                if (i == 0) {
                                    tvActiveNew.setText(lM.title);
                                    tvActiveTime.setText(DateUtils.StringToDateMMddHH(lM.time, "yyyy-MM-dd HH:mm"));
                                }
                            }
                            db.saveOrUpdate(lists);
                        } else {
                            tvActiveNew.setText("暂无活动消息");
                        }
                        int activeNum = downloadManager.getActiveNum();
                        if (activeNum > 0) {
                            if (activeNum > 99) {
                                tvActiveMsgCount.setText("99+");
                            } else {
                                tvActiveMsgCount.setText(activeNum + "");
                            }
                            tvActiveMsgCount.setVisibility(View.VISIBLE);
                        } else {
                            tvActiveMsgCount.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    LogUtils.loger(TAG, "活动数据：网络失败");
                    break;
            }

        }
    };
    private Handler handlerOrderNotice = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.loger(TAG, "订单通知：" + msg.obj.toString());
                        JSONObject data = new JSONObject(msg.obj.toString());
                        JSONArray jsonArray = data.getJSONArray("data");
                        if (jsonArray.length() > 0) {
                            List<OrderNoticeBean> lists = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                OrderNoticeBean lM = new OrderNoticeBean();
                                lM.id = jsonArray.getJSONObject(i).optInt("id");
                                lM.content = jsonArray.getJSONObject(i).optString("content");
                                lM.introduction = jsonArray.getJSONObject(i).optString("introduction");
                                lM.title = jsonArray.getJSONObject(i).optString("title");
                                lM.type = jsonArray.getJSONObject(i).optInt("type");
                                lM.time = jsonArray.getJSONObject(i).optInt("time");
                                lM.is_read = jsonArray.getJSONObject(i).optInt("is_read");
                                lists.add(lM);
                                if (i == 0) {
                                    tvOrderNew.setText(lM.introduction);
                                    tvOrderTime.setText(DateUtils.StringToDateMMddHH(lM.time, "yyyy-MM-dd HH:mm"));
                                }
                            }
                            db.saveOrUpdate(lists);
                        } else {
                            tvOrderNew.setText("暂无订单消息");
                        }
                        int orderNum = downloadManager.getOrderNum();
                        if (orderNum > 0) {
                            if (orderNum > 99) {
                                tvOrderMsgCount.setText("99+");
                            } else {
                                tvOrderMsgCount.setText(orderNum + "");
                            }
                            tvOrderMsgCount.setVisibility(View.VISIBLE);
                        } else {
                            tvOrderMsgCount.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        LogUtils.loger(TAG, "订单通知解析异常：" + e.getMessage());
                    }
                    break;
                case 2:
                    LogUtils.loger(TAG, "订单通知：网络失败");
                    break;
            }

        }
    };
    private Handler handlerAtme = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.loger(TAG, "@我数据：" + msg.obj.toString());
                        JSONObject data = new JSONObject(msg.obj.toString());
                        JSONArray jsonArray = data.getJSONArray("data");
                        if (jsonArray.length() > 0) {
                            List<AtMeBean> lists = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                AtMeBean lM = new AtMeBean();
                                lM.id = jsonArray.getJSONObject(i).optInt("id");
                                lM.content = jsonArray.getJSONObject(i).optString("content");
                                lM.introduction = jsonArray.getJSONObject(i).optString("introduction");
                                lM.title = jsonArray.getJSONObject(i).optString("title");
                                lM.type = jsonArray.getJSONObject(i).optInt("type");
                                lM.time = jsonArray.getJSONObject(i).optInt("time");
                                lM.status = jsonArray.getJSONObject(i).optInt("is_read");
                                lists.add(lM);
                                if (i == 0) {
                                    tvAtmeNew.setText(lM.introduction);
                                    tvAtmeTime.setText(DateUtils.StringToDateMMddHH(lM.time, "yyyy-MM-dd HH:mm"));
                                }
                            }
                            db.saveOrUpdate(lists);
                        } else {
                            tvAtmeNew.setText("暂无官方回复消息");
                        }
                        int atmeNum = downloadManager.getAtmeNum();
                        if (atmeNum > 0) {
                            if (atmeNum > 99) {
                                tvAtmeMsgCount.setText("99+");
                            } else {
                                tvAtmeMsgCount.setText(atmeNum + "");
                            }
                            tvAtmeMsgCount.setVisibility(View.VISIBLE);
                        } else {
                            tvAtmeMsgCount.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    LogUtils.loger(TAG, "@我数据：网络失败");
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        db = DbUtils.getDB();
        downloadManager = DownloadManager.getInstance();
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        int noticeNum = downloadManager.getNoticeNum();
        if (noticeNum > 0) {
            if (noticeNum > 99) {
                tvNoticeMsgCount.setText("99+");
            } else {
                tvNoticeMsgCount.setText(noticeNum + "");
            }
            tvNoticeMsgCount.setVisibility(View.VISIBLE);
        } else {
            tvNoticeMsgCount.setVisibility(View.GONE);
        }
        int activeNum = downloadManager.getActiveNum();
        if (activeNum > 0) {
            if (activeNum > 99) {
                tvActiveMsgCount.setText("99+");
            } else {
                tvActiveMsgCount.setText(activeNum + "");
            }
            tvActiveMsgCount.setVisibility(View.VISIBLE);
        } else {
            tvActiveMsgCount.setVisibility(View.GONE);
        }
        int orderNum = downloadManager.getOrderNum();
        if (orderNum > 0) {
            if (orderNum > 99) {
                tvOrderMsgCount.setText("99+");
            } else {
                tvOrderMsgCount.setText(orderNum + "");
            }
            tvOrderMsgCount.setVisibility(View.VISIBLE);
        } else {
            tvOrderMsgCount.setVisibility(View.GONE);
        }

        int atmeNum = downloadManager.getAtmeNum();
        if (atmeNum > 0) {
            if (atmeNum > 99) {
                tvAtmeMsgCount.setText("99+");
            } else {
                tvAtmeMsgCount.setText(atmeNum + "");
            }
            tvAtmeMsgCount.setVisibility(View.VISIBLE);
        } else {
            tvAtmeMsgCount.setVisibility(View.GONE);
        }
        initData();
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        title.setText("消息中心");
    }

    private void initData() {
        initNoticeData();
        initActiveData();
        initAtmeData();
        initOrderNoticeData();
        initCommentData();
        initCommodityData();
    }


    @OnClick({R.id.back, R.id.layout_notice, R.id.layout_order, R.id.layout_active, R.id.layout_atme, R.id.layout_comment, R.id.layout_commodity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.layout_notice:
                toInfoActivity(0);
                break;
            case R.id.layout_active:
                toInfoActivity(1);
                break;
            case R.id.layout_atme:
                toInfoActivity(2);
                break;
            case R.id.layout_order:
                toInfoActivity(3);
                break;
            case R.id.layout_comment:
                if (Utils.getLoginUser() == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    startActivity(new Intent(this, CommentMeActivity.class));
                }
                break;
            case R.id.layout_commodity:
                toInfoActivity(4);
                break;
        }
    }

    private void toInfoActivity(int type) {
        startActivity(new Intent(this, NoticeActivity.class).putExtra("type", type));
    }

    private void initNoticeData() {
        try {
            db.delete(NoticeActiveBean.class, WhereBuilder.b("type", "=", 0));
            downloadManager.getNoticeNum();
        } catch (DbException e) {
            e.printStackTrace();
        }
        UserInfo loginUser = Utils.getLoginUser();
        Map<String, String> params = new HashMap<>();
        if (loginUser != null) {
            params.put("user_uuid", loginUser.uid);
            params.put("token", loginUser.token);
            params.put("p", "1");
            HttpCom.POST(handlernotice, "https://app.example/app.php/v3.user/getMessages", params, false);
        }
    }

    private void initActiveData() {
        try {
            db.delete(NoticeActiveBean.class, WhereBuilder.b("type", "=", 1));
            downloadManager.getActiveNum();
        } catch (DbException e) {
            e.printStackTrace();
        }
        UserInfo loginUser = Utils.getLoginUser();
        Map<String, String> params = new HashMap<>();
        if (loginUser != null) {
            params.put("user_uuid", loginUser.uid);
            params.put("token", loginUser.token);
            params.put("p", "1");
            HttpCom.POST(handlerActive, "https://app.example/app.php/v3.user/getActive", params, false);
        }
    }

    private void initOrderNoticeData() {
        try {
            db.delete(OrderNoticeBean.class, WhereBuilder.b("type", "=", 3));
            downloadManager.getOrderNum();
        } catch (DbException e) {
            e.printStackTrace();
        }

        UserInfo loginUser = Utils.getLoginUser();
        Map<String, String> params = new HashMap<>();
        if (loginUser != null) {
            params.put("user_uuid", loginUser.uid);
            params.put("token", loginUser.token);
            params.put("p", "1");
            HttpCom.POST(handlerOrderNotice, "https://app.example/app.php/v3.user/getOrderArticles", params, false);
        }
    }

    private void initAtmeData() {
        try {
            db.delete(AtMeBean.class);
            downloadManager.getAtmeNum();
        } catch (DbException e) {
            e.printStackTrace();
        }
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            Map<String, String> params = new HashMap<>();
            params.put("user_uuid", loginUser.uid);
            params.put("token", loginUser.token);
            params.put("p", "1");
            HttpCom.POST(handlerAtme, "https://app.example/app.php/v3.user/opinionReply", params, false);
        }
    }

    private void initCommentData() {
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            Map<String, String> params = new HashMap<>();
            params.put("user_uuid", loginUser.uid);
            params.put("token", loginUser.token);
            params.put("p", "1");
            HttpCom.POST(handlerComment, "https://app.example/app.php/v3.user/myNewestComment", params, false);
            Map<String, String> paramsNum = new HashMap<>();
            paramsNum.put("user_uuid", loginUser.uid);
            paramsNum.put("token", loginUser.token);
            HttpCom.POST(handlerCommentNum, "https://app.example/app.php/v3.user/myAllNewCommentNum", paramsNum, false);
        }
    }

    private void initCommodityData() {
        UserInfo loginUser = Utils.getLoginUser();
        Map<String, String> params = new HashMap<>();
        if (loginUser != null) {
            params.put("user_uuid", loginUser.uid);
            params.put("token", loginUser.token);
            HttpCom.POST(handlerCommodity, "https://app.example/app.php/v3.user/getOneBusinessArticle", params, false);
        }
    }


}
