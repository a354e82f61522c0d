/*
 * Shows a detail screen for one topic, chosen by the int "topic_id" intent extra. It fills a
 * header, a WebView page and a related-items list, and shows page 1 of comments. Each load is an
 * HttpCom POST, and the reply comes back as a Message to one of three Handlers: handler for the
 * topic, handlerComment for the comment list, and vhandler for posting a comment.
 * Utils.getLoginUser decides the endpoints: a logged-in user gets the user endpoints with token
 * and user_uuid, and a guest gets the public ones. A successful post, or a return to this screen
 * through onRestart, reloads the comments.
 */
package com.ixtalor.hw.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.ClassPinglunAdapter;
import com.ixtalor.hw.adapter.home.ActiveTransactionAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.CommentMeBean;
import com.ixtalor.hw.bean.PinglunBean;
import com.ixtalor.hw.bean.PropInfoBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.bean.home.ActiveHeadBean;
import com.ixtalor.hw.callback.CommentListener;
import com.ixtalor.hw.callback.ReplyListener;
import com.ixtalor.hw.dialog.PopupWindow_Comment;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.ListViewUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransactionActivity extends BaseActivity {

    private static final String TAG = "TransactionActivity";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.tv_game_comment)
    TextView tvGameComment;
    @BindView(R.id.btn_commen_my)
    Button btnCommenMy;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ActiveTransactionAdapter adapter;

    @BindView(R.id.webview)
    WebView webview;
    MyListView commentListLv;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    /**
     * Read once in initView from the intent, and 0 if the extra is missing. It is sent as a string
     * with every request and passed as "key" when CommActivity is opened.
     */
    private int topic_id;

    private List<PropInfoBean> appInfoList; // 话题相关列表
    private ClassPinglunAdapter pinglunAdapter;
    private Button buttonFooter;
    private List<PinglunBean> pinglunInfos;
    private PopupWindow_Comment commentDialog;

    /**
     * Handles the topic detail reply: what 1 carries the response body in obj, and what 2 marks a
     * network failure, which is only logged. The no-argument Handler binds to the looper of the
     * thread that builds the activity, so the view updates here run on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        LogUtils.i(TAG, "道具活动详情数据: " + msg.obj.toString());

                        JSONObject dataObject = jsonObject.optJSONObject("data");
                        // A missing or non-object "data" field leaves the screen as it was, with
                        // no error shown.
                        if (dataObject != null) {
                            ActiveHeadBean topicInfo = new ActiveHeadBean();
                            topicInfo.topic_title = dataObject.optString("topic_title");
                            topicInfo.topic_little_title = dataObject.optString("topic_little_title");
                            topicInfo.topic_content = dataObject.optString("topic_content");
                            topicInfo.topic_banner_img = dataObject.optString("topic_banner_img");

                            // 设置信息
                            tvTitle.setText(dataObject.optString("topic_title"));
                            tvTopic.setText(dataObject.optString("topic_little_title"));
                            // topic_content is loaded as a URL, and the WebViewClient set in
                            // initListener shows linearLayout once this page finishes.
                            webview.loadUrl(dataObject.optString("topic_content"));

                            // 话题相关列表
                            JSONArray jsonArray = dataObject.optJSONArray("topic_about");
                            // An absent or empty topic_about array keeps whatever the adapter
                            // already shows instead of clearing it.
                            if (jsonArray != null && jsonArray.length() > 0) {
                                appInfoList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                                    PropInfoBean appInfo = new PropInfoBean();
                                    appInfo.setBusiness_id(jsonObject1.optInt("business_id"));
                                    appInfo.setBusiness_name(jsonObject1.optString("business_name"));
                                    appInfo.setBusiness_serve(jsonObject1.optString("business_serve"));
                                    appInfo.setBusiness_game_icon(jsonObject1.optString("business_game_icon"));
                                    appInfo.setBusiness_discount_price(jsonObject1.optString("business_discount_price"));
                                    appInfo.setBusiness_price(jsonObject1.optString("business_price"));
                                    appInfo.setBusiness_type(jsonObject1.optInt("business_type"));
                                    appInfoList.add(appInfo);
                                }
                                adapter.setData(appInfoList);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 2:
                    // 获取数据错误
                    LogUtils.i(TAG, "道具活动详情数据:网络异常");
                    break;
            }
        }
    };

    /**
     * Parses the comment list reply. Here "data" is read with getJSONArray, so a missing or
     * non-array field throws JSONException, which is caught and keeps the previous list and
     * footer.
     */
    Handler handlerComment = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        LogUtils.i(TAG, "评论返回数据: " + msg.obj.toString());
                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        // A new list replaces the old one on every reply, so a reload after
                        // posting or in onRestart never duplicates entries.
                        pinglunInfos = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            PinglunBean info = new PinglunBean();
                            JSONObject object = jsonArray.optJSONObject(i);
                            info.name = object.optString("name");
                            info.conte = object.optString("conte");
                            info.time = object.optString("time");
                            info.icon = object.optString("header_img_url");
                            info.user_level = object.optInt("user_level");
                            info.id = object.optInt("id");
                            // The top-level gameid is read as an int and turned into a string, so
                            // a missing value becomes "0". Child entries read it with optString,
                            // so a missing value there is an empty string.
                            info.gameid = object.optInt("gameid") + "";

                            JSONArray jsonArray1 = object.optJSONArray("child");

                            // Comments without child replies keep the bean's default child field.
                            if (jsonArray1 != null && jsonArray1.length() > 0) {
                                List<PinglunBean.ChildBean> list1 = new ArrayList<>();
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    PinglunBean.ChildBean bean1 = new PinglunBean.ChildBean();
                                    JSONObject object2 = jsonArray1.optJSONObject(j);
                                    bean1.id = object2.optInt("id");
                                    bean1.name = object2.optString("name");
                                    bean1.conte = object2.optString("conte");
                                    bean1.time = object2.optString("time");

                                    bean1.icon = object2.optString("header_img_url");
                                    bean1.user_level = object2.optInt("user_level");
                                    bean1.gameid = object2.optString("gameid");
                                    bean1.user_to_name = object2.optString("user_to_name");
                                    bean1.user_to_header_img_url = object2.optString("user_to_header_img_url");

                                    list1.add(bean1);
                                }

                                info.child = list1;
                            }

                            pinglunInfos.add(info);
                        }

                        // 设置数据
                        pinglunAdapter.setList(pinglunInfos);
                        // 设置footerView的提示信息
                        addFooterView();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 2:
                    // The footer is added even when the request fails, so the link to the full
                    // comment screen is still there.
                    addFooterView();
                    LogUtils.i(TAG, "道具活动详情数据:网络异常");

                    break;
            }
        }
    };
    // 评论操作
    Handler vhandler = new Handler() {
        // Handles the reply to posting a comment: what 1 is a normal response, -1 a response with
        // an error message, and 2 a network failure.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The popup is closed as soon as any normal response arrives, before parsing,
                    // so a rejected post closes it too.
                    if (commentDialog != null) {
                        commentDialog.dismiss();
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        // getInt turns a missing "code" into a JSONException, which skips the
                        // message toast, the refresh and the reward toast.
                        int code = jsonObject.getInt("code");
                        JSONObject dataJson = jsonObject.optJSONObject("data");
                        String msgString = jsonObject.optString("msg");
                        ToastUtil.showToast(msgString);
                        // Only code 1 reloads the comments. For example, code 1 with data
                        // {returnNum: 5} reloads the list and then shows a second toast with +5. A
                        // returnNum of 0, or no data object, shows only the server's msg.
                        if (code == 1) {
                            // 重新获取评论信息
                            loadPingLun();
                            int returnNum = dataJson != null ? dataJson.optInt("returnNum") : 0;
                            if (returnNum > 0) {
                                ToastUtil.showToast("评论任务完成会玩币 +" + returnNum);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.d("解析游戏评论失败", e.toString());
                    }
                    break;
                case -1:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        String msgString = jsonObject.optString("msg");
                        ToastUtil.showToast(msgString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.d("解析游戏评论失败", e.toString());
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind has to come before initView because it fills the view fields. initView
        // creates the adapters that the handlers write to, so requests are sent only afterwards,
        // in initData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);
        ButterKnife.bind(this);

        initView();
        initListener();

        initData();
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.GONE);

        // A missing extra gives 0, which is still sent to the server as topic_id.
        topic_id = getIntent().getIntExtra("topic_id", 0);

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new ActiveTransactionAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // Shows a toast when a downward scroll step of more than 15 px reaches the end, that is
        // when extent plus offset is at least range. For example, extent 800, offset 1200 and
        // range 2000 trigger it, while slow steps with dy of 15 or less never do.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView1, int dx, int dy) {
                super.onScrolled(recyclerView1, dx, dy);
                if (dy > 15) {
                    if (recyclerView1.computeVerticalScrollExtent() + recyclerView1
                            .computeVerticalScrollOffset() >= recyclerView1
                            .computeVerticalScrollRange())
                        ToastUtil.showToast("已经到底了~");
                }
            }
        });

        pinglunAdapter = new ClassPinglunAdapter(this);
        commentListLv.setAdapter(pinglunAdapter);
        // A reply tapped in the list opens the comment popup. Type 0 carries a top-level
        // PinglunBean and type 1 a ChildBean, matching the casts in showCommentDialog.
        pinglunAdapter.setReplyListener(new ReplyListener() {
            @Override
            public void onReplyListener(Object bean, int type) {
                showCommentDialog(bean, type);
            }
        });
    }

    private void initListener() {
        // The section holding linearLayout stays at its layout visibility until the topic page has
        // loaded.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                linearLayout.setVisibility(View.VISIBLE);
            }
        });

    }

    private void initData() {
        // When a comment_me_bean extra is passed, CommActivity opens at once for the same topic,
        // while this screen still loads its own data underneath.
        CommentMeBean meBean = (CommentMeBean) getIntent().getSerializableExtra("comment_me_bean");
        if (meBean != null) {
            Intent intent = new Intent(TransactionActivity.this, CommActivity.class);
            intent.putExtra("key", topic_id);
            intent.putExtra("commentMeBean", meBean);
            startActivity(intent);
        }

        // 加载活动详情
        loadHuoDong();

        // 加载评论
        loadPingLun();
    }

    /**
     * Builds the reply popup for either bean kind and shows it at the origin of the root layout.
     * Both branches use the same validation and request and differ only in which
     * PopupWindow_Comment argument gets the bean. A type other than 0 or 1 opens nothing.
     */
    private void showCommentDialog(Object bean, final int type) {
        if (type == 0) {
            PinglunBean pinglunBean = (PinglunBean) bean;
            com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "评论++++：" + pinglunBean.name + "  " + pinglunBean.conte);
            commentDialog = new PopupWindow_Comment(getActivity(), pinglunBean, null, null);
            commentDialog.showAtLocation((View) findViewById(R.id.root_layout), Gravity.NO_GRAVITY, 0, 0);
            commentDialog.setCommentListener(new CommentListener() {

                @Override
                public void onCommentListener(String content, String commentId) {
                    // Login is checked when the comment is sent, not when the popup opens, so a
                    // guest can open the popup but the post is refused.
                    UserInfo userInfo = Utils.getLoginUser();
                    if (userInfo == null) {
                        ToastUtil.showToast("请先登录");
                        return;
                    }
                    // Content must be non-empty and at least three characters long: "ab" is
                    // rejected and "abc" is accepted.
                    if ("".equals(content)) {
                        ToastUtil.showToast("请输入评论内容");
                        return;
                    } else if (content.length() < 3) {
                        ToastUtil.showToast("输入内容过少");
                        return;
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("comment", content);
                    map.put("comment_parent_id", commentId);
                    map.put("topic_id", "" + topic_id);
                    map.put("token", userInfo.token);
                    map.put("user_uuid", userInfo.uid);
                    // The reply goes to vhandler, which closes the popup and reloads the comments
                    // on success.
                    HttpCom.POST(vhandler, "https://app.games.example/app.php/v3.user/userComment", map, false);
                }
            });
        }
        // Same flow for a reply to a child comment. The parent id comes from the popup's callback,
        // not from the bean.
        if (type == 1) {
            PinglunBean.ChildBean childBean = (PinglunBean.ChildBean) bean;
            com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "评论++++：" + childBean.name + "  " + childBean.conte);

            commentDialog = new PopupWindow_Comment(getActivity(), null, childBean, null);
            commentDialog.showAtLocation((View) findViewById(R.id.root_layout), Gravity.NO_GRAVITY, 0, 0);
            commentDialog.setCommentListener(new CommentListener() {

                @Override
                public void onCommentListener(String content, String commentId) {
                    UserInfo userInfo = Utils.getLoginUser();
                    if (userInfo == null) {
                        ToastUtil.showToast("请先登录");
                        return;
                    }
                    if ("".equals(content)) {
                        ToastUtil.showToast("请输入评论内容");
                        return;
                    } else if (content.length() < 3) {
                        ToastUtil.showToast("输入内容过少");
                        return;
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("comment", content);
                    map.put("comment_parent_id", commentId);
                    map.put("topic_id", "" + topic_id);
                    map.put("token", userInfo.token);
                    map.put("user_uuid", userInfo.uid);
                    HttpCom.POST(vhandler, "https://app.games.example/app.php/v3.user/userComment", map, false);
                }
            });
        }

    }

    /**
     * A logged-in user gets the user getTopic endpoint with token and user_uuid, and a guest gets
     * the Business endpoint with only topic_id. Both replies go to handler.
     */
    private void loadHuoDong() {
        HashMap<String, String> map = new HashMap<>();
        map.put("topic_id", "" + topic_id);

        // 先获取登录信息
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            map.put("token", userInfo.token);
            map.put("user_uuid", userInfo.uid);
            HttpCom.POST(handler, "https://app.games.example/app.php/v3.user/getTopic", map, false);
        } else {
            HttpCom.POST(handler, "https://app.games.example/app.php/v3.Business/getTopic", map, false);
        }
    }

    /*
     * 评论 加载游戏评论
     * */
    private void loadPingLun() {

        // Always asks for page 1, split by login state in the same way, and handlerComment
        // replaces the whole list with the result.
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) { // 已经登录
            HashMap<String, String> map = new HashMap<>();
            map.put("p", "1");
            map.put("topic_id", "" + topic_id);
            map.put("user_uuid", userInfo.uid);
            map.put("token", userInfo.token);
            HttpCom.POST(handlerComment, "https://app.games.example/app.php/v3.user/getNewComment", map, false);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("p", "1");
            map.put("topic_id", "" + topic_id);
            HttpCom.POST(handlerComment, "https://app.games.example/app.php/v3.game/getNewComment", map, false);
        }
    }

    /**
     * Rebuilds the footer after each comment reply. Any earlier footer is removed first, so
     * repeated reloads do not stack buttons.
     */
    private void addFooterView() {
        if (commentListLv.getFooterViewsCount() > 0) {
            commentListLv.removeFooterView(buttonFooter);
        }
        buttonFooter = new Button(this);
        isOne = true;
        buttonFooter.setBackgroundColor(Color.parseColor("#00FFFFFF"));
        buttonFooter.setHeight(10);
        buttonFooter.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // A null or empty list shows an invitation to post the first comment, and otherwise a
        // prompt to view more. The button is clickable in both cases and opens CommActivity.
        if (pinglunInfos == null || pinglunInfos.size() == 0) {
            buttonFooter.setText("还没有评论，快来抢沙发");
            buttonFooter.setClickable(true);
            buttonFooter.setEnabled(true);

        } else {
            buttonFooter.setText("查看更多参与评论");
            buttonFooter.setClickable(true);
            buttonFooter.setEnabled(true);

        }
        buttonFooter.setTextSize(13);
        buttonFooter.setTextColor(Color.parseColor("#888888"));
        commentListLv.addFooterView(buttonFooter);

        // The list height is recomputed after the footer is added, so the new row is included in
        // the measurement.
        ListViewUtils.setListHeightOnChild(commentListLv, 2);
        /*
         * 点击评论显示全部评论
         * */
        buttonFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TransactionActivity.this, CommActivity.class);
                intent.putExtra("key", topic_id);
                startActivity(intent);
            }
        });
    }

    private boolean isOne = true;

    @Override
    protected void onRestart() {
        super.onRestart();
        isOne = false;
        // 更新评论数据
        loadPingLun();
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
