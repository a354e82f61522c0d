/*
 * Shows one top-level comment taken from the launching intent, together with its paged list of
 * replies, and lets the user reply either to that comment or to any reply. onCreate binds the
 * views, and initView then reads the comment and sets up the list and adapter. initListener hooks
 * up pull-to-refresh and load-more, and initData fills the header and requests page 1. Page
 * results come back through HttpCom.POST on handlerCommentChile, which replaces the list, or on
 * handlerMoreCommentChile, which appends; both share the page counter. A reply is posted from
 * showCommentDialog, and its result lands on vhandler, which reloads page 1 after a successful
 * post.
 */
package com.ixtalor.hw.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.home.CommentChildBAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.PinglunBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.callback.CommentChildListener;
import com.ixtalor.hw.callback.CommentListener;
import com.ixtalor.hw.dialog.PopupWindow_Comment;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.DateUtils;
import com.ixtalor.hw.utils.TypefaceUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.CircleImageView;
import com.ixtalor.hw.view.MyRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论子列表
 */
public class CommentChildActivity extends BaseActivity {
    /**
     * Log tag for the response dumps in the page handlers and for the reply logging in
     * showCommentDialog.
     */
    private static String TAG = "CommentChildActivity";

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.user_icon)
    CircleImageView userIcon;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.tv_lable)
    TextView tvLable;
    @BindView(R.id.comment_time)
    TextView commentTime;
    @BindView(R.id.context)
    ExpandableTextView context;
    @BindView(R.id.tv_reply)
    TextView tvReply;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.popLayout)
    RelativeLayout popLayout;
    /**
     * Top-level comment read from the "pinglunBean" extra. initData, both list listeners and the
     * post callbacks test it for null before they use its id or gameid.
     */
    private PinglunBean pinglunBean;
    /**
     * Reply list adapter. setList replaces its rows for page 1, and addList appends the rows of
     * later pages.
     */
    private CommentChildBAdapter childAdapter;
    /**
     * 1-based page sent as "p". loadData resets it to 1 and loadMoreData raises it before sending.
     * handlerMoreCommentChile lowers it again on a failed request, so after page 1 a failed
     * load-more for page 2 leaves it at 1, and the next attempt asks for page 2 again.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_child);
        ButterKnife.bind(this);
        // Order matters: views must be bound before initView touches them, and initView must read
        // pinglunBean before initData uses it.
        initView();
        initListener();
        initData();
    }
    private void  initView(){

        // getSerializableExtra gives null when the extra is absent, which the later null checks
        // cover.
        pinglunBean= (PinglunBean) getIntent().getSerializableExtra("pinglunBean");

        // The footer drives load-more and the header drives pull-to-refresh; their listeners are
        // attached in initListener.
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(this));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        childAdapter = new CommentChildBAdapter(this);
        recyclerView.setAdapter(childAdapter);

        // Tapping a reply row opens the reply popup in mode 1, aimed at that reply rather than at
        // the top comment.
        childAdapter.setCommentChildListener(new CommentChildListener() {
            @Override
            public void onCommentChildListener(PinglunBean.ChildBean pinglunBean) {

                showCommentDialog(pinglunBean,1);

            }
        });

    }
    private void initListener() {


        // Pull-to-refresh restarts from page 1; handlerCommentChile ends the refresh animation
        // when the answer arrives.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (pinglunBean!=null)
                    loadData(pinglunBean.id);

            }
        });

        // Load-more asks for the next page; handlerMoreCommentChile ends the animation and appends
        // the rows.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (pinglunBean!=null)
                    loadMoreData(pinglunBean.id);
            }
        });

    }


    /**
     * Fills the header from pinglunBean and starts the first page load. Nothing happens when no
     * comment was passed.
     */
    private  void initData(){

        if (pinglunBean!=null){

            // The default avatar is used when icon is null or empty; "".equals(null) is false, so
            // the null case is caught by the second test.
            if (!"".equals(pinglunBean.icon) && pinglunBean.icon != null){
                Utils.fillImageGlide(userIcon,pinglunBean.icon);
            }else{
                userIcon.setImageResource(R.drawable.head_islogin);
            }
            userName.setText(pinglunBean.name);
            tv_title.setText(pinglunBean.name+"的评论");
            commentTime.setText(DateUtils.getTimeRange(pinglunBean.time));
            context.setText(pinglunBean.conte);
            // The level shows with a "v" prefix, so user_level 3 reads "v3".
            tvLable.setText("v" + pinglunBean.user_level);
            TypefaceUtils.setTextTypeface(tvLable, TypefaceUtils.DIN_BoldItalicAlt);

            loadData(pinglunBean.id);

        }
    }

    /**
     * The reply popup that is currently open. Each showCommentDialog call replaces it, and
     * vhandler dismisses it when a post result arrives.
     */
    private  PopupWindow_Comment commentDialog;
    /**
     * 弹出评论对话框
     */
    private void showCommentDialog(Object object,int isBack) {

        //isBack==0 回复一级 ，isBack=1 回复2级
        if (isBack==0){

            // Mode 0: object must be a PinglunBean, and it is passed as the popup's second
            // argument with the other two null. An isBack other than 0 or 1 matches neither branch
            // and opens nothing.
            PinglunBean pinglunBean= (PinglunBean)   object;
            LogUtils.loger(TAG,"评论++++："+pinglunBean.name+"  "+pinglunBean.conte );
            commentDialog = new PopupWindow_Comment(getActivity(), pinglunBean,null,null);
            // Shown over root_layout at offset 0,0 with no gravity.
            commentDialog.showAtLocation((View) findViewById(R.id.root_layout), Gravity.NO_GRAVITY, 0, 0);
            commentDialog.setCommentListener(new CommentListener() {
                @Override
                public void onCommentListener(String commentText, String comment_parent_id) {

                    // Checks run in order: login, then empty text, then at least 3 characters. So
                    // "ab" from a logged-in user only gets a toast and is never sent.
                    UserInfo user = Utils.getLoginUser();
                    if (user == null) {
                        ToastUtil.showToast("请先登录");
                        return;
                    }
                    if ("".equals(commentText)) {
                        ToastUtil.showToast("请输入评论内容");
                        return;
                    }
                    if (commentText.length() < 3) {
                        ToastUtil.showToast("输入内容过少");
                        return;
                    }

                    // CommentChildActivity.this is needed because the local pinglunBean hides the
                    // field. game_id always comes from the top comment, while comment_parent_id
                    // comes from the popup.
                    if (CommentChildActivity.this.pinglunBean!=null){

                        Map<String, String> map2 = new HashMap<>();
                        map2.put("comment", commentText);
                        map2.put("comment_parent_id", comment_parent_id);
                        map2.put("game_id", CommentChildActivity.this.pinglunBean.gameid);
                        map2.put("token", user.token);
                        map2.put("user_uuid", user.uid);

                        // The answer goes to vhandler, which dismisses the popup and, when the
                        // post succeeds, reloads the list.
                        HttpCom.POST(vhandler,"https://api.example/app.php/v3.user/userComment", map2, false);

                    }


                }
            });
        }


        // Mode 1: object must be a PinglunBean.ChildBean from the adapter, and it is passed as the
        // popup's third argument. The validation and the request are otherwise the same as in mode
        // 0.
        if (isBack==1){

            PinglunBean.ChildBean pinglunBean= (PinglunBean.ChildBean) object;
            LogUtils.loger(TAG,"评论++++："+pinglunBean.name+"  "+pinglunBean.conte );
            commentDialog = new PopupWindow_Comment(getActivity(), null,pinglunBean,null);
            commentDialog.showAtLocation((View) findViewById(R.id.root_layout), Gravity.NO_GRAVITY, 0, 0);
            commentDialog.setCommentListener(new CommentListener() {
                @Override
                public void onCommentListener(String commentText, String comment_parent_id) {

                    UserInfo user = Utils.getLoginUser();
                    if (user == null) {
                        ToastUtil.showToast("请先登录");
                        return;
                    }
                    if ("".equals(commentText)) {
                        ToastUtil.showToast("请输入评论内容");
                        return;
                    }
                    if (commentText.length() < 3) {
                        ToastUtil.showToast("输入内容过少");
                        return;
                    }

                    if (CommentChildActivity.this.pinglunBean!=null){

                        Map<String, String> map2 = new HashMap<>();
                        map2.put("comment", commentText);
                        map2.put("comment_parent_id", comment_parent_id);
                        map2.put("game_id", CommentChildActivity.this.pinglunBean.gameid);
                        map2.put("token", user.token);
                        map2.put("user_uuid", user.uid);

                        HttpCom.POST(vhandler,"https://api.example/app.php/v3.user/userComment", map2, false);

                    }


                }
            });
        }

    }


    /**
     * Resets to page 1 and requests it. A logged-in user's request adds token and user_uuid and
     * goes to the user-side path; otherwise only p and comment_id go to the game-side path.
     * handlerCommentChile receives the result and replaces the rows.
     */
    private void loadData(int comment_id){

        page = 1;
        UserInfo user = Utils.getLoginUser();
        if (user==null){
            Map<String, String> map = new HashMap<>();
            map.put("p", page + "");
            map.put("comment_id", comment_id + "");
            HttpCom.POST(handlerCommentChile,"https://api.example/app.php/v3.game/getChildComment", map, false);
        }else {
            Map<String, String> map = new HashMap<>();
            map.put("p", page + "");
            map.put("comment_id", comment_id + "");
            map.put("token", user.token);
            map.put("user_uuid", user.uid);
            HttpCom.POST(handlerCommentChile,"https://api.example/app.php/v3.user/getChildComment", map, false);
        }

    }


    /**
     * Raises page before sending, for example from 1 to 2 on the first load-more. The path is
     * chosen as in loadData, but the result goes to handlerMoreCommentChile.
     */
    private void loadMoreData(int comment_id){

        page = page + 1;
        UserInfo user = Utils.getLoginUser();
        if (user==null){
            Map<String, String> map = new HashMap<>();
            map.put("p", page + "");
            map.put("comment_id",  comment_id + "");
            HttpCom.POST(handlerMoreCommentChile,"https://api.example/app.php/v3.game/getChildComment", map, false);
        }else {
            Map<String, String> map = new HashMap<>();
            map.put("p", page + "");
            map.put("comment_id", comment_id + "");
            map.put("token", user.token);
            map.put("user_uuid", user.uid);
            HttpCom.POST(handlerMoreCommentChile,"https://api.example/app.php/v3.user/getChildComment", map, false);
        }

    }



    /**
     * tv_reply opens the popup in mode 0 for the top comment; iv_close finishes the activity.
     */
    @OnClick({R.id.iv_close, R.id.tv_reply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:

                finish();
                break;
            case R.id.tv_reply:
                showCommentDialog(pinglunBean,0);
                break;
        }
    }




    /**
     * Receives page-1 results. Only msg.what 1 is parsed; -1 and 2 just end the refresh.
     */
    Handler handlerCommentChile = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // The refresh animation is ended first, so it stops whatever the outcome.
            smartRefreshLayout.finishRefresh();
            if (msg.obj != null) LogUtils.loger(TAG, msg.obj.toString());
            switch (msg.what) {
                case 1://成功返回json
                    try {
                        JSONObject obj = new JSONObject(msg.obj.toString());
                        JSONArray array = obj.optJSONArray("data");
                        // A missing or empty data array leaves the current rows in place and shows
                        // a no-data toast.
                        if (array != null && array.length() > 0) {

                            List<PinglunBean.ChildBean> childBeans = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                // Each element is mapped field by field. optInt and optString give
                                // 0 or "" for absent keys, and the avatar comes from
                                // header_img_url.
                                JSONObject object = array.optJSONObject(i);
                                PinglunBean.ChildBean childBean = new PinglunBean.ChildBean();
                                childBean.id = object.optInt("id");
                                childBean.name = object.optString("name");
                                childBean.conte = object.optString("conte");
                                childBean.time = object.optString("time");
                                childBean.icon = object.optString("header_img_url");
                                childBean.user_level = object.optInt("user_level");
                                childBean.gameid = object.optString("gameid");
                                childBean.user_to_name = object.optString("user_to_name");

                                childBean.user_to_header_img_url = object.optString("user_to_header_img_url");

                                childBeans.add(childBean);
                            }
                            // setList replaces the rows, so a refresh drops any pages appended
                            // earlier.
                            childAdapter.setList(childBeans);

                        }else{
                            ToastUtil.showToast("暂无数据");
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case -1://失败返回json
                    break;
                case 2://异常返回
                    break;
            }
        }
    };


    /**
     * Same parsing as handlerCommentChile, but it ends the load-more animation, appends the rows
     * and keeps page matched to what actually loaded.
     */
    Handler handlerMoreCommentChile = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            smartRefreshLayout.finishLoadMore();
            if (msg.obj != null) LogUtils.loger(TAG, msg.obj.toString());
            switch (msg.what) {
                case 1://成功返回json
                    try {
                        JSONObject obj = new JSONObject(msg.obj.toString());
                        JSONArray array = obj.optJSONArray("data");
                        if (array != null && array.length() > 0) {

                            List<PinglunBean.ChildBean> childBeans = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.optJSONObject(i);
                                PinglunBean.ChildBean childBean = new PinglunBean.ChildBean();
                                childBean.id = object.optInt("id");
                                childBean.name = object.optString("name");
                                childBean.conte = object.optString("conte");
                                childBean.time = object.optString("time");
                                childBean.icon = object.optString("header_img_url");
                                childBean.user_level = object.optInt("user_level");
                                childBean.gameid = object.optString("gameid");
                                childBean.user_to_name = object.optString("user_to_name");

                                childBean.user_to_header_img_url = object.optString("user_to_header_img_url");

                                childBeans.add(childBean);
                            }
                            childAdapter.addList(childBeans);

                        }else{
                            // An empty page is taken as the end of the list.
                            ToastUtil.showToast("已到达底部");
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case -1://失败返回json
                    // A failed request steps page back so the next load-more asks for the same
                    // page.
                    page--;
                    break;
                case 2://异常返回
                    page--;
                    break;
            }
        }
    };


    /**
     * Handles the result of posting a reply. For msg.what 1 the popup is dismissed first, and
     * DNSPiNGLUN then decides success from the body's code. On success page 1 is reloaded, and a
     * positive data.returnNum shows a reward toast; for example, 5 ends the toast with "+5".
     */
    Handler vhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1://成功返回json
                    if (commentDialog != null)
                        commentDialog.dismiss();
                    if (DNSPiNGLUN(msg.obj.toString())) {

                        if (pinglunBean!=null){

                            loadData(pinglunBean.id);

                        }
                        try {
                            JSONObject obj = new JSONObject(msg.obj.toString());
                            JSONObject objdata = obj.optJSONObject("data");
                            // A missing data object counts as a reward of 0, so no reward toast is
                            // shown.
                            int returnNum = objdata != null ? objdata.optInt("returnNum") : 0;
                            if (returnNum > 0) {
                                ToastUtil.showToast("评论任务完成会玩币 +" + returnNum);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case -1://失败返回json
                    // For -1 the server's msg field is shown as the toast.
                    try {
                        JSONObject obj = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(obj.optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 2://异常返回
                    ToastUtil.showToast("网络异常");
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Returns true only when code is 1, after a success toast. Any other code shows the server's
     * msg. JSON that fails to parse, or that lacks an integer code, is logged and returns false.
     */
    public static boolean DNSPiNGLUN(String json) {
        com.ixtalor.hw.utils.shadow.LogUtils.d("发表游戏评论json", json);
        try {
            JSONObject obj = new JSONObject(json);
            int code = obj.getInt("code");
            String msg = obj.optString("msg");
            if (code == 1) {
                ToastUtil.showToast("评论成功");
                return true;
            } else {
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            com.ixtalor.hw.utils.shadow.LogUtils.d("解析游戏评论失败", e.toString());
        }
        return false;
    }
}
