/*
 * Shows a game topic (special) detail page and its comment thread, keyed by the integer topic id
 * passed in the launching Intent. onCreate binds views, builds the adapters and listeners in
 * initView and initListener, then initData fires two POST requests: one for the topic detail and
 * one for the first page of comments. Each request is paired with its own Handler, whose
 * handleMessage parses the JSON reply on the main thread and fills the adapters and views. Posting
 * a reply goes through a popup dialog and a third Handler, which reloads the comments on success.
 * onRestart reloads the comments when the user comes back to this screen.
 */
package com.ixtalor.hw.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.ClassPinglunNewAdapter;
import com.ixtalor.hw.adapter.home.ActiveAdapter;
import com.ixtalor.hw.adapter.home.GameSpecialDecRecommentAdapter;
import com.ixtalor.hw.adapter.home.GamesSpecialDecIconAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.CommentMeBean;
import com.ixtalor.hw.bean.GameSpecialBean;
import com.ixtalor.hw.bean.PinglunBean;
import com.ixtalor.hw.bean.Topic_recommentBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.bean.home.ActiveHeadBean;
import com.ixtalor.hw.bean.home.AppInfo;
import com.ixtalor.hw.callback.CommentListener;
import com.ixtalor.hw.callback.ReplyListener;
import com.ixtalor.hw.dialog.PopupWindow_Comment;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.DateUtils;
import com.ixtalor.hw.utils.TranslucentStatusUtil;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏专题活动界面
 */
public class ActiveActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.rl_top_tab)
    RelativeLayout rlTopTab;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.line)
    LinearLayout linearLayout;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.tv_topic_names)
    TextView tvTopicNames;
    @BindView(R.id.tv_topic_create_time)
    TextView tvTopicCreateTime;
    @BindView(R.id.rec_topic_games_icons)
    RecyclerView recTopicGamesIcons;
    @BindView(R.id.tv_related_recommendations)
    TextView tvRelatedRecommendations;
    @BindView(R.id.view_line_recommendations)
    View viewLineRecommendations;
    @BindView(R.id.rec_topic_recomment)
    RecyclerView recTopicRecomment;
    @BindView(R.id.tv_game_comment)
    TextView tvGameComment;
    @BindView(R.id.button_comment_my)
    Button btnCommenMy;
    @BindView(R.id.appbar_gameinfo)
    AppBarLayout appbarGameinfo;
    @BindView(R.id.comment_list_lv)
    RecyclerView commentListLv;
    @BindView(R.id.view_bottom_line)
    View lineBottom;
    @BindView(R.id.ll_comment_input)
    LinearLayout llInput;

    /**
     * Rebuilt from scratch on every successful comment response. addFooterView reads it to decide
     * whether the empty-state input prompt is shown, and it stays null until the first successful
     * parse.
     */
    private List<PinglunBean> pinglunInfos; // 评论数据
    /**
     * Holds the most recently opened reply popup so vhandler can dismiss it once the post request
     * answers.
     */
    private PopupWindow_Comment commentDialog;
    private List<AppInfo> appInfoList;
    private ActiveAdapter adapter;
    private ClassPinglunNewAdapter pinglunAdapter;
    private GameSpecialDecRecommentAdapter gameSpecialDecRecommentAdapter;
    private GamesSpecialDecIconAdapter gamesSpecialDecIconAdapter;
    private Button buttonFooter;
    private ImageView imageFooter;

    /**
     * Read in initView from the "topic_id" extra, defaulting to 0 when absent. It must be set
     * before initData runs, because every request and the comment adapter use it.
     */
    private int topicId; // 专题id
    private static final String TAG = "ActiveActivity";

    /**
     * Created during field initialisation on the UI thread, so it dispatches on the main looper
     * and may touch views. It receives the comment-list reply: what 1 carries the JSON text, and
     * what 2 is treated as a network failure.
     */
    Handler handlerComment = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        LogUtils.i(TAG, "评论返回数据专题详情: " + msg.obj.toString());
                        // getJSONArray throws when "data" is missing or is not an array. The catch
                        // below then logs the error, and the adapter and footer are left as they
                        // were.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // A new list on each reply means reloading page 1 replaces the thread
                        // instead of appending to it.
                        pinglunInfos = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            PinglunBean b = new PinglunBean();
                            JSONObject jsonObject2 = jsonArray.optJSONObject(i);
                            b.name = jsonObject2.optString("name");
                            b.conte = jsonObject2.optString("conte");
                            b.time = jsonObject2.optString("time");
                            b.icon = jsonObject2.optString("header_img_url");
                            b.user_level = jsonObject2.optInt("user_level");
                            b.id = jsonObject2.optInt("id");
                            // The top-level gameid is read as an int and turned into a string, so
                            // a missing value becomes "0". The child's gameid below uses
                            // optString, so a missing value there becomes an empty string.
                            b.gameid = jsonObject2.optInt("gameid") + "";

                            b.comment_islike = jsonObject2.optInt("comment_islike");
                            b.comment_like_count = jsonObject2.optInt("comment_like_count");
                            b.is_marvellous = jsonObject2.optInt("is_marvellous");
                            b.marvellous_level = jsonObject2.optInt("marvellous_level");

                            JSONArray optJSONArray = jsonObject2.optJSONArray("child");
                            // b.child is assigned only when the reply has a non-empty "child"
                            // array; otherwise the bean keeps whatever default PinglunBean gives
                            // it.
                            if (optJSONArray != null && optJSONArray.length() > 0) {
                                List<PinglunBean.ChildBean> childInfos = new ArrayList<>();
                                for (int j = 0; j < optJSONArray.length(); j++) {
                                    JSONObject optJSONObject = optJSONArray.optJSONObject(j);

                                    PinglunBean.ChildBean ce = new PinglunBean.ChildBean();
                                    ce.id = optJSONObject.optInt("id");
                                    ce.name = optJSONObject.optString("name");
                                    ce.conte = optJSONObject.optString("conte");
                                    ce.time = optJSONObject.optString("time");
                                    ce.icon = optJSONObject.optString("header_img_url");
                                    ce.user_level = optJSONObject.optInt("user_level");
                                    ce.gameid = optJSONObject.optString("gameid");
                                    ce.user_to_name = optJSONObject.optString("user_to_name");
                                    ce.user_to_header_img_url = optJSONObject.optString("user_to_header_img_url");

                                    ce.comment_islike = optJSONObject.optInt("comment_islike");
                                    ce.comment_like_count = optJSONObject.optInt("comment_like_count");

                                    childInfos.add(ce);
                                }
                                b.child = childInfos;
                            }

                            pinglunInfos.add(b);
                        }

                        pinglunAdapter.setList(pinglunInfos);
                        // Runs only after the adapter has the new list, so the empty-state prompt
                        // matches what is displayed.
                        addFooterView();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // On failure pinglunInfos keeps its previous value. On the very first load it
                    // is still null, so the input prompt is shown.
                    addFooterView();
                    LogUtils.i(TAG, "评论返回数据:网络异常");
                    break;
            }
        }
    };
    /**
     * Receives the topic-detail reply on the main looper. When "data" is absent, nothing on screen
     * changes.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "游戏活动详情数据: " + msg.obj.toString());

                        JSONObject data = jsonObject.optJSONObject("data");
                        if (data != null) {
                            ActiveHeadBean activeHeadData = new ActiveHeadBean();
                            activeHeadData.topic_title = data.optString("topic_title");
                            activeHeadData.topic_little_title = data.optString("topic_little_title");
                            activeHeadData.topic_content = data.optString("topic_content");
                            activeHeadData.topic_banner_img = data.optString("topic_banner_img");
                            //加载专题图片
                            Utils.fillImageGlide(ivTop, data.optString("topic_img"));
                            // 顶部栏标题由专题名称显示
                            tvTableTitle.setText(data.optString("topic_title"));
                            // Both the collapsing header title and the top bar title show
                            // topic_title; the top bar stays invisible until the app bar is
                            // scrolled (see initView).
                            tvTitle.setText(data.optString("topic_title"));

                            // topic_content is loaded as a URL. The WebViewClient set in
                            // initListener reveals linearLayout only after that page finishes
                            // loading.
                            webview.loadUrl(data.optString("topic_content"));

                            JSONArray topicAboutList = data.optJSONArray("topic_about");
                            ArrayList<String> nameList = new ArrayList<>();

                            if (topicAboutList != null && topicAboutList.length() > 0) {
                                for (int i = 0; i < topicAboutList.length(); i++) {
                                    nameList.add(topicAboutList.optJSONObject(i).optString("name"));
                                }
                                // The names are reversed first and then prepended one by one,
                                // which restores the server's order. For example, [A,B,C] becomes
                                // [C,B,A], then names goes "C", "B/C", "A/B/C".
                                Collections.reverse(nameList);
                                String names = "";
                                for (int i = 0; i < nameList.size(); i++) {
                                    // The separator is empty for the first prepended name, so the
                                    // result has no trailing slash.
                                    String s = "/";
                                    if (i == 0) {
                                        s = "";
                                    }
                                    names = nameList.get(i) + s + names;
                                    com.ixtalor.hw.utils.zhengli.LogUtils.d(TAG, "游戏的名字：" + names);
                                }

                                ArrayList<GameSpecialBean.TopicAboutListBean> objects = new ArrayList<>();
                                for (int i = 0; i < topicAboutList.length(); i++) {
                                    GameSpecialBean.TopicAboutListBean object = new GameSpecialBean.TopicAboutListBean();
                                    object.setId(topicAboutList.optJSONObject(i).optInt("id"));
                                    object.setName(topicAboutList.optJSONObject(i).optString("name"));
                                    object.setIconurl(topicAboutList.optJSONObject(i).optString("iconurl"));
                                    objects.add(object);
                                }
                                // The icon list is reversed too. The icon RecyclerView uses a
                                // horizontal LinearLayoutManager with reverseLayout true, which
                                // puts position 0 at the far end, so the server's first game shows
                                // up at the leading edge.
                                Collections.reverse(objects);
                                gamesSpecialDecIconAdapter.setNewData(objects);

                                // If every name is blank, the marquee setup is skipped and the
                                // TextView keeps its current visibility.
                                if (!TextUtils.isEmpty(names.trim())) {
                                    tvTopicNames.setFocusable(true);
                                    tvTopicNames.setFocusableInTouchMode(true);
                                    tvTopicNames.setHorizontallyScrolling(true);
                                    // A MARQUEE ellipsize only scrolls while the TextView is
                                    // selected. Focusability and horizontal scrolling are set here
                                    // so the text can run past its width.
                                    tvTopicNames.setSelected(true);
                                    tvTopicNames.setText(names);
                                    tvTopicNames.setEllipsize(TextUtils.TruncateAt.MARQUEE);//走马灯
                                    // Integer.MAX_VALUE as the repeat limit keeps the text
                                    // scrolling with no practical end.
                                    tvTopicNames.setMarqueeRepeatLimit(Integer.MAX_VALUE);
                                    tvTopicNames.setVisibility(View.VISIBLE);
                                }
                            } else tvTopicNames.setVisibility(View.GONE);

                            // topic_create_time is passed to DateUtils.getTimeRange as a raw
                            // string, and the result is shown as is.
                            tvTopicCreateTime.setText(DateUtils.getTimeRange(data.optString("topic_create_time")));
                            JSONArray topicAboutListShow = data.optJSONArray("topic_about_list_show");

                            // The game list adapter is updated only when this array is non-empty;
                            // otherwise it keeps its earlier data.
                            if (topicAboutListShow != null && topicAboutListShow.length() > 0) {
                                appInfoList = new ArrayList<>();
                                for (int i = 0; i < topicAboutListShow.length(); i++) {
                                    JSONObject object = topicAboutListShow.optJSONObject(i);
                                    AppInfo appInfo = new AppInfo();
                                    appInfo.id = object.optInt("id");
                                    appInfo.has_gift = object.optInt("has_gift");
                                    appInfo.has_serve = object.optInt("has_serve");
                                    appInfo.has_activity = object.optInt("has_activity");
                                    appInfo.has_vip = object.optInt("has_vip");
                                    appInfo.name = object.optString("name");
                                    appInfo.game_type = object.optString("game_type");
                                    appInfo.iconurl = object.optString("iconurl");
                                    appInfo.is_bt = object.optString("is_bt");
                                    appInfo.is_new = object.optString("is_new");
                                    appInfo.bgurl = object.optString("bgurl");
                                    appInfo.discount = object.optString("discount");
                                    appInfoList.add(appInfo);
                                }
                                adapter.setData(appInfoList);
                            }

                            JSONArray topicRecomment = data.optJSONArray("topic_recomment");
                            List<Topic_recommentBean> topicRecommentBeans = new ArrayList<>();
                            // When topic_recomment is missing or empty, this block is skipped
                            // entirely, so the related-topics header, list and divider keep their
                            // visibility from the layout.
                            if (topicRecomment != null && topicRecomment.length() > 0) {
                                for (int i = 0; i < topicRecomment.length(); i++) {
                                    Topic_recommentBean topicRecommentBean = new Topic_recommentBean();
                                    topicRecommentBean.setTopic_title(topicRecomment.optJSONObject(i).optString("topic_title"));
                                    topicRecommentBean.setTopic_img(topicRecomment.optJSONObject(i).optString("topic_img"));
                                    topicRecommentBean.setTopic_little_title(topicRecomment.optJSONObject(i).optString("topic_little_title"));
                                    topicRecommentBean.setTopic_id(topicRecomment.optJSONObject(i).optInt("topic_id"));
                                    // topic_create_time is read as an int here, while the detail's
                                    // own topic_create_time above is read as a string.
                                    topicRecommentBean.setTopic_create_time(topicRecomment.optJSONObject(i).optInt("topic_create_time"));
                                    topicRecommentBean.setComment_num(topicRecomment.optJSONObject(i).optInt("comment_num"));
                                    topicRecommentBeans.add(topicRecommentBean);
                                }

                                if (topicRecommentBeans.size() <= 0) {// 关联专题内容为空，对应标题和分割线也一并隐藏
                                    tvRelatedRecommendations.setVisibility(View.GONE);
                                    recTopicRecomment.setVisibility(View.GONE);
                                    viewLineRecommendations.setVisibility(View.GONE);
                                } else {
                                    tvRelatedRecommendations.setVisibility(View.VISIBLE);
                                    recTopicRecomment.setVisibility(View.VISIBLE);
                                    viewLineRecommendations.setVisibility(View.VISIBLE);
                                }

                                gameSpecialDecRecommentAdapter.setNewData(topicRecommentBeans);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    LogUtils.i(TAG, "游戏活动详情数据:网络异常");
                    break;
            }
        }
    };

    private boolean isOne = true; // 是否是第一次进入

    /**
     * Receives the reply to a posted comment. what 1 is a normal response, 2 a network failure,
     * and -1 a reply whose JSON "msg" is shown as a toast.
     */
    Handler vhandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // The popup is closed before parsing, so it disappears even when the JSON
                    // cannot be read or code is not 1.
                    if (commentDialog != null) commentDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        // getInt throws if "code" is absent. The catch below then logs it, and no
                        // reload happens.
                        int code = jsonObject.getInt("code");
                        JSONObject data = jsonObject.optJSONObject("data");
                        // The server's "msg" is toasted for every parsed response, whether the
                        // post succeeded or not.
                        ToastUtil.showToast(jsonObject.optString("msg"));
                        if (code == 1) {
                            // On success, page 1 of the comments is fetched again, so the new
                            // reply appears through handlerComment.
                            loadPingLun();
                            // returnNum is a reward count from "data". A missing "data" object
                            // counts as 0, and the second toast appears only when the value is
                            // positive, e.g. returnNum 5 shows "+5".
                            int returnNum = data != null ? data.optInt("returnNum") : 0;
                            if (returnNum > 0) {
                                ToastUtil.showToast("评论任务完成会玩币 +" + returnNum);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.d("解析游戏评论失败", e.toString());
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
                case -1:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(jsonObject.optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.d("解析游戏评论失败", e.toString());
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active);
        // Binding must come before initView, since it fills every @BindView field used there.
        ButterKnife.bind(this);

        initView();
        initListener();
        // initData goes last because the replies it triggers write into the adapters that initView
        // creates.
        initData();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // 透明状态栏
        TranslucentStatusUtil.initAllTransState(this);

        // 获取专题id
        topicId = getIntent().getIntExtra("topic_id", 0);
        // 专题数据列表
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Holds the game rows from topic_about_list_show, and is filled by handler.
        adapter = new ActiveAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The bottom check runs only for downward scrolls larger than 15 pixels, which
                // keeps small jitters from repeating the toast.
                if (dy > 15) {
                    // 已滑动到列表底部
                    if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                            >= recyclerView.computeVerticalScrollRange()) {
                            // extent + offset >= range means the visible window has reached the
                            // end of the scrollable content. For example, extent 800 + offset 1200
                            // >= range 2000.
                            ToastUtil.showToast("已经到底了~");
                    }
                }
            }
        });

        // 关联专题
        recTopicRecomment.setLayoutManager(new LinearLayoutManager(this.getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        gameSpecialDecRecommentAdapter = new GameSpecialDecRecommentAdapter(R.layout.holder_game_dec_recomment_special, this);
        recTopicRecomment.setAdapter(gameSpecialDecRecommentAdapter);

        // 评论区域
        pinglunAdapter = new ClassPinglunNewAdapter(this, topicId);
        commentListLv.setLayoutManager(new LinearLayoutManager(this));
        commentListLv.setAdapter(pinglunAdapter);
        // The adapter reports a reply tap with the tapped entity and its level. showCommentDialog
        // relies on 0 meaning a PinglunBean and 1 meaning a ChildBean.
        pinglunAdapter.setReplyListener(new ReplyListener() {
            @Override
            public void onReplyListener(Object object, int fag) {
                showCommentDialog(object, fag);
            }
        });

        // 游戏
        recTopicGamesIcons.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        gamesSpecialDecIconAdapter = new GamesSpecialDecIconAdapter();
        recTopicGamesIcons.setAdapter(gamesSpecialDecIconAdapter);

        // 顶部透明
        rlTopTab.setAlpha(0.0f);

        // 滑动设置顶部tab透明渐变
        appbarGameinfo.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                int offset = Math.abs(i);
                if (offset > 0) {
                    // i is the app bar's vertical offset, zero or negative as it collapses. With
                    // half = range/2 in integer division, alpha = (offset - half)/half. For range
                    // 400: offset 100 gives -0.5, offset 200 gives 0, offset 400 gives 1.0.
                    float f = ((offset - appBarLayout.getTotalScrollRange() / 2) * 1.0f / (appBarLayout.getTotalScrollRange() / 2));
                    rlTopTab.setAlpha(f);
                } else if (offset > 0) {//透明
                    float f = (appBarLayout.getTotalScrollRange() / 2 - offset * 1.0f) / (appBarLayout.getTotalScrollRange() / 2);
                    rlTopTab.setAlpha(f);
                }
            }
        });
    }

    /**
     * 监听事件
     */
    private void initListener() {
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // linearLayout becomes visible only after the topic_content page has loaded.
                linearLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //从评论列表进入
        CommentMeBean commentMeBean = (CommentMeBean) getIntent().getSerializableExtra("comment_me_bean");
        // When opened from a comment notification, CommActivity is started straight away on top of
        // this screen, with the topic id and the bean. This screen still goes on to load its own
        // data below.
        if (commentMeBean != null) {
            Intent intent = new Intent(this, CommActivity.class);
            intent.putExtra("key", topicId);
            intent.putExtra("commentMeBean", commentMeBean);
            startActivity(intent);
        }

        // 游戏活动详情数据
        loadHuoDong();
        // 评论
        loadPingLun();
    }

    /**
     * 返回
     *
     * @param view
     */
    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Only the back view is bound to this click handler, so the id check always matches. It
        // just closes the screen.
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    /**
     * 处理评论弹窗
     *
     * @param object 评论数据
     * @param fag    0 为一级，1为二级
     */
    private void showCommentDialog(Object object, final int fag) {
        // fag picks which bean type object is cast to and which constructor slot of
        // PopupWindow_Comment receives it. Values other than 0 and 1 open nothing.
        if (fag == 0) {
            final PinglunBean entity = (PinglunBean) object;
            com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "评论++++：" + entity.name + "  " + entity.conte);
            commentDialog = new PopupWindow_Comment(getActivity(), entity, null, null);
            commentDialog.showAtLocation((View) findViewById(R.id.root_layout), Gravity.NO_GRAVITY, 0, 0);
            commentDialog.setCommentListener(new CommentListener() {
                @Override
                public void onCommentListener(String text, String id) {
                    // The login check runs at send time, not when the popup opens, so a logged-out
                    // user can type a reply but gets only a toast.
                    UserInfo info = Utils.getLoginUser();
                    if (info == null) {
                        ToastUtil.showToast("请先登录");
                        return;
                    }

                    if ("".equals(text)) {
                        ToastUtil.showToast("请输入评论内容");
                        return;
                    } else if (text.length() < 3) {
                        ToastUtil.showToast("输入内容过少");
                        return;
                    }

                    HashMap<String, String> map = new HashMap<>();
                    map.put("comment", text);
                    // id is supplied by the popup's listener and sent as the parent comment id, so
                    // the reply attaches to that comment.
                    map.put("comment_parent_id", id);
                    map.put("topic_id", topicId + "");
                    map.put("token", info.token);
                    map.put("user_uuid", info.uid);
                    // The reply goes to vhandler, which closes the popup and reloads the thread.
                    HttpCom.POST(vhandler, "https://app.games.example/app.php/v3.user/userComment", map, false);
                }
            });
        }

        // Same flow as the top-level branch, but for a reply to a second-level comment. The
        // ChildBean goes into the popup's second constructor slot.
        if (fag == 1) {
            PinglunBean.ChildBean entity = (PinglunBean.ChildBean) object;
            com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "评论++++：" + entity.name + "  " + entity.conte);
            commentDialog = new PopupWindow_Comment(getActivity(), null, entity, null);
            commentDialog.showAtLocation((View) findViewById(R.id.root_layout), Gravity.NO_GRAVITY, 0, 0);
            commentDialog.setCommentListener(new CommentListener() {
                @Override
                public void onCommentListener(String text, String id) {
                    UserInfo info = Utils.getLoginUser();
                    if (info == null) {
                        ToastUtil.showToast("请先登录");
                        return;
                    }

                    if ("".equals(text)) {
                        ToastUtil.showToast("请输入评论内容");
                        return;
                    } else if (text.length() < 3) {
                        ToastUtil.showToast("输入内容过少");
                        return;
                    }

                    HashMap<String, String> map = new HashMap<>();
                    map.put("comment", text);
                    map.put("comment_parent_id", id);
                    map.put("topic_id", topicId + "");
                    map.put("token", info.token);
                    map.put("user_uuid", info.uid);
                    HttpCom.POST(vhandler, "https://app.games.example/app.php/v3.user/userComment", map, false);
                }
            });
        }
    }

    /**
     * 加载专题数据---包含活动数据
     */
    private void loadHuoDong() {
        // topic_id is always sent. token and user_uuid are added only for a logged-in user.
        HashMap<String, String> map = new HashMap<>();
        map.put("topic_id", topicId + "");
        UserInfo info = Utils.getLoginUser();
        if (info != null) {
            map.put("token", info.token);
            map.put("user_uuid", info.uid);
            // A logged-in user gets the user-scoped getTopic path, so the reply can carry
            // user-specific fields. Anonymous users use the business path with just the topic id.
            HttpCom.POST(handler, "https://app.games.example/app.php/v3.user/getTopic", map, false);
        } else {
            HttpCom.POST(handler, "https://app.games.example/app.php/v3.Business/getTopic", map, false);
        }
    }

    /**
     * 加载评论数据---第一页
     */
    private void loadPingLun() {
        // Always requests page "p" = "1". Later pages are never asked for here, so each call
        // replaces the whole list in handlerComment.
        UserInfo info = Utils.getLoginUser();
        if (info != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("p", "1");
            map.put("topic_id", topicId + "");
            map.put("user_uuid", info.uid);
            map.put("token", info.token);
            // Logged-in requests add user_uuid and token; the anonymous branch below sends only
            // the page and topic id to the game path.
            HttpCom.POST(handlerComment, "https://app.games.example/app.php/v3.user/getNewComment", map, false);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("p", "1");
            map.put("topic_id", topicId + "");
            HttpCom.POST(handlerComment, "https://app.games.example/app.php/v3.game/getNewComment", map, false);
        }
    }

    /**
     * 添加尾部布局
     */
    private void addFooterView() {

        // The input prompt and its divider appear only when there are no comments, serving as an
        // empty-state entry point. With at least one comment, both are hidden.
        if (pinglunInfos == null || pinglunInfos.size() == 0) {
            llInput.setVisibility(View.VISIBLE);
            lineBottom.setVisibility(View.VISIBLE);
        } else {
            llInput.setVisibility(View.GONE);
            lineBottom.setVisibility(View.GONE);
        }

        // The listener is set again on every call. It opens CommActivity for this topic without a
        // comment bean.
        llInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActiveActivity.this, CommActivity.class);
                intent.putExtra("key", topicId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // isOne marks that the screen has been left and shown again.
        isOne = false;
        // Coming back, for example from CommActivity, reloads page 1 so that comments posted there
        // show up here.
        loadPingLun();
    }
}
