/*
 * Shows a paged list of comments for one game, lets the user post a top-level comment or reply to
 * a comment or sub-comment, and shows a comment count on the host activity's tab. Requests go out
 * through HttpCom.POST, and the results come back as Messages to four Handler fields:
 * handlerComment for the first page, handlerCommentMore for later pages, handlerCommentNum for the
 * count and vhandler for posting. The page counter limit and the adapter are shared by these
 * paths: a refresh resets to page 1 and replaces the adapter's list, and a load-more appends to
 * it. After a successful post, the first page and the count are fetched again.
 */
package com.ixtalor.hw.fragment.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.GameInfoNewActivity;
import com.ixtalor.hw.adapter.home.GameDetListPinglunAdapter;
import com.ixtalor.hw.base.BaseLazyLoadFragment;
import com.ixtalor.hw.bean.CommentMeBean;
import com.ixtalor.hw.bean.PinglunBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.callback.CommentListener;
import com.ixtalor.hw.callback.ReplyListener;
import com.ixtalor.hw.dialog.PopupWindow_Comment;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.MyRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;

public class CommentFragment extends BaseLazyLoadFragment {
    /**
     * Log tag used by the handlers and the reply dialog code.
     */
    private static String TAG = CommentFragment.class.getSimpleName();
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_error_text)
    TextView errorText;
    @BindView(R.id.rl_error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_comment)
    LinearLayout layoutComment;
    @BindView(R.id.rl_pinglun)
    RelativeLayout layoutPingLun;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;

    /**
     * Page number sent as "p". It is reset to 1 by initGameComment, raised by one in onLoadMord,
     * and lowered again when a load-more reports a network failure, so the next attempt asks for
     * the same page.
     */
    private int limit = 1;
    private String gameID;
    /**
     * Collects every parsed comment from the first page and later pages; it is cleared on each
     * reload.
     */
    private ArrayList<PinglunBean> gameInfos = new ArrayList<>();
    private GameDetListPinglunAdapter gameDetListPinglunAdapter;
    /**
     * The reply dialog currently open, if any; vhandler dismisses it once a post response arrives.
     */
    private PopupWindow_Comment commentDialog;
    /**
     * Comment passed in through the two-argument factory; when present, initData opens a reply
     * dialog for it right away.
     */
    private CommentMeBean commentMeBean;
    /**
     * Root view kept from initView so the dialogs can be anchored to R.id.root_layout.
     */
    private View view;
    /**
     * Builds the fragment with only the game id, so "bean" is absent from the arguments and
     * commentMeBean ends up null.
     */
    public static CommentFragment newInstance(String gameId) {
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        CommentFragment commentFragment = new CommentFragment();
        commentFragment.setArguments(bundle);
        return commentFragment;

    }
    /**
     * Builds the fragment with a comment attached, which makes the first initData call open a
     * reply dialog for that comment.
     */
    public static CommentFragment newInstance(String gameId , CommentMeBean commentMeBean) {
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        bundle.putSerializable("bean" , commentMeBean);
        CommentFragment commentFragment = new CommentFragment();
        commentFragment.setArguments(bundle);
        return commentFragment;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reads the arguments, sets up the refresh header and footer, the list and its adapter, and
     * then loads the first page through initData. The adapter's reply callback passes the clicked
     * item and a kind flag on to showCommentDialog.
     */
    @Override
    public void initView(View view) {
        // getArguments() is set by both factories; creating the fragment without them would fail
        // here.
        gameID = getArguments().getString("gameId");
        commentMeBean = (CommentMeBean) getArguments().getSerializable("bean");
        this.view = view;
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(getContext()));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext().getApplicationContext());
        //设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        // Keeps up to 500 off-screen item views cached instead of rebinding them while scrolling.
        recyclerView.setItemViewCacheSize(500);
        gameDetListPinglunAdapter = new GameDetListPinglunAdapter(getActivity());
        //设置Adapter
        recyclerView.setAdapter(gameDetListPinglunAdapter);
        gameDetListPinglunAdapter.setReplyListener(new ReplyListener() {
            @Override
            public void onReplyListener(Object o, int pos) {
                showCommentDialog(o,pos);

            }
        });
        initData();


    }


    /**
     * Pull-to-refresh reloads page 1 and the count, the footer loads the next page, and the submit
     * button posts a top-level comment.
     */
    @Override
    public void initListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starts both requests together; each reports back to its own handler, so their
                // responses can arrive in either order.
                initGameComment();
                initGameCommentNum();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onLoadMord();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                submit();
            }
        });

    }

    /**
     * Fetches the first page and, only for a fragment built with a comment, opens the reply dialog
     * for that comment at once.
     */
    @Override
    protected void initData() {
        initGameComment();
        if (commentMeBean!=null){
            // Passes the CommentMeBean as the fourth argument, leaving the two PinglunBean slots
            // null, unlike the calls in showCommentDialog.
            commentDialog = new PopupWindow_Comment(getActivity(), null,  null,commentMeBean);
            commentDialog.showAtLocation((View) view.findViewById(R.id.root_layout), Gravity.NO_GRAVITY, 0, 0);
            commentDialog.setCommentListener(new CommentListener() {
                @Override
                public void onCommentListener(String msg, String id) {

                    // Applies the same checks as submit: a logged-in user, non-empty text and at
                    // least three characters. The parent id comes from the dialog.
                    UserInfo userInfo = Utils.getLoginUser();
                    if (userInfo == null) {
                        ToastUtil.showToast("请先登录");
                        return;
                    }
                        String comment = msg;
                    if ("".equals(comment)) {
                        ToastUtil.showToast("请输入评论内容");
                        return;
                    }
                    if (comment.length() < 3) {
                        ToastUtil.showToast("输入内容过少");
                        return;
                    }
                    HashMap<String, String> map = new HashMap<>();


                    map.put("comment", comment);
                    map.put("comment_parent_id", id);
                    map.put("game_id", gameID);
                    map.put("token", userInfo.token);
                    map.put("user_uuid", userInfo.uid);

                    HttpCom.POST(vhandler, "https://app.example/app.php/v3.user/userComment", map, false);
                }
            });
            // Cleared so a later initData call reloads comments without opening the dialog again.
            commentMeBean = null;
        }
    }

    /**
     * Resets the list state and requests page 1. A logged-in user is sent to the user endpoint
     * with uid and token, and a guest to the game endpoint with only the page and game id. The
     * response goes to handlerComment.
     */
    private void initGameComment() {
        // Clearing here as well as resetting limit keeps gameInfos in step with the adapter, which
        // handlerComment replaces.
        gameInfos.clear();
        limit = 1;
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("p", "" + limit);
            map.put("game_id", gameID);
            map.put("user_uuid", userInfo.uid);
            map.put("token", userInfo.token);

            HttpCom.POST(handlerComment, "https://app.example/app.php/v3.user/getNewComment", map, false);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("p", "" + limit);
            map.put("game_id", gameID);

            HttpCom.POST(handlerComment, "https://app.example/app.php/v3.game/getNewComment", map, false);
        }


    }
    /**
     * Requests the comment count only for a logged-in user; guests send no request, so the tab
     * label stays as it is.
     */
    private void initGameCommentNum(){
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("game_id", gameID);
            map.put("user_uuid", userInfo.uid);
            map.put("token", userInfo.token);

            HttpCom.POST(handlerCommentNum, "https://app.example/app.php/v3.user/myAllNewCommentNum", map, false);
        }
    }

    /**
     * Requests the page after the current one and sends the response to handlerCommentMore.
     * Example: with pages 1 and 2 shown, limit becomes 3; if that request fails,
     * handlerCommentMore puts it back to 2.
     */
    private void onLoadMord() {

        limit++;
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("p", "" + limit);
            map.put("game_id", gameID);
            map.put("user_uuid", userInfo.uid);
            map.put("token", userInfo.token);

            HttpCom.POST(handlerCommentMore, "https://app.example/app.php/v3.user/getNewComment", map, false);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("p", "" + limit);
            map.put("game_id", gameID);

            HttpCom.POST(handlerCommentMore, "https://app.example/app.php/v3.game/getNewComment", map, false);
        }
    }
    /**
     * Handles the page-1 response. What 1 is parsed and replaces the adapter's list, and what 2
     * only shows a network toast.
     */
    Handler handlerComment = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Ends the refresh animation before the outcome is checked, so it also stops on
            // failure.
            smartRefreshLayout.finishRefresh();
            switch (msg.what) {
                case 1:
                    ArrayList<PinglunBean> pinglunBeans = DNSPinglun(msg.obj.toString());
                    if (pinglunBeans != null && pinglunBeans.size() > 0) {
                        errorLayout.setVisibility(View.GONE);
                        layoutComment.setVisibility(View.VISIBLE);
                        gameInfos.addAll(pinglunBeans);
                        // setList replaces the adapter's content rather than appending, which
                        // matches the reset done by initGameComment.
                        gameDetListPinglunAdapter.setList(pinglunBeans);
                    } else {
                        // An empty result, or null from a failed parse or a non-1 code, clears the
                        // list and shows the "no comments" error layout.
                        gameDetListPinglunAdapter.setList(new ArrayList<PinglunBean>());
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("暂无评论~");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
    /**
     * Handles a later page. A non-empty result is appended with addList, and an empty or null one
     * shows the end-of-list toast.
     */
    Handler handlerCommentMore = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The load-more footer is finished first, whatever the result.
            smartRefreshLayout.finishLoadMore();
            switch (msg.what) {
                case 1:
                    ArrayList<PinglunBean> pinglunBeans = DNSPinglun(msg.obj.toString());
                    if (pinglunBeans != null && pinglunBeans.size() > 0) {
                        gameInfos.addAll(pinglunBeans);
                        gameDetListPinglunAdapter.addList(pinglunBeans);
                    } else {
                        ToastUtil.showToast("已经到底了~");

                    }
                    break;
                case 2:
                    // Undoes the increment made in onLoadMord so the failed page is asked for
                    // again.
                    limit--;
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    /**
     * Writes "评论(N)" into tab 2 of the host activity, where N is data.num. Example:
     * {"data":{"num":5}} gives "评论(5)". A missing data object, a JSON error or any what other than
     * 1 gives "评论(0)".
     */
    Handler handlerCommentNum = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The cast assumes the host is GameInfoNewActivity. The null check drops responses
            // that arrive after the fragment has left its activity.
            GameInfoNewActivity activity= (GameInfoNewActivity) getActivity();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    LogUtils.loger(TAG,"评论数："+msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        JSONObject object = jsonObject.optJSONObject("data");
                        activity.setTabSelectTextSize(2,"评论("+(object != null ? object.optInt("num") : 0)+")");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        activity.setTabSelectTextSize(2,"评论(0)");
                    }
                    break;
                default:
                    activity.setTabSelectTextSize(2,"评论(0)");
                    break;
            }
        }
    };
    /**
     * Handles the result of posting a comment or reply. What 1 is a server reply whose code
     * DNSPiNGLUN checks, 2 is a network failure, and -1 shows the "msg" field of the body.
     */
    Handler vhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The dialog is closed for every what-1 response, even when the server rejects
                    // the comment.
                    if (commentDialog != null) {
                        commentDialog.dismiss();
                    }
                    boolean DNSPiNGLUN = DNSPiNGLUN(msg.obj.toString());
                    if (DNSPiNGLUN) {
                        // On success, the first page and the count are reloaded so the new comment
                        // and the new total appear.
                        initGameComment();
                        initGameCommentNum();
                        try {
                            JSONObject jsonObject = new JSONObject(msg.obj.toString());
                            JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                            // returnNum is the reward amount. Example: "returnNum":10 shows a
                            // toast ending in "+10"; zero, or a missing data object, shows none.
                            int returnNum = jsonObject1 != null ? jsonObject1.optInt("returnNum") : 0;
                            // The input box is cleared only after a successful post, so rejected
                            // text stays for editing.
                            etComment.setText("");
                            if (returnNum>0){
                                ToastUtil.showToast("评论任务完成会玩币 +"+returnNum);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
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
                    }

                    break;
            }
        }
    };


    /**
     * Posts a top-level comment from the input box. It checks for a logged-in user, non-empty text
     * and a length of at least three chars before sending.
     */
    private void submit() {
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo == null) {
            ToastUtil.showToast("请先登录");
            return;
        }
        String comment = etComment.getText().toString();
        if ("".equals(comment)) {
            ToastUtil.showToast("请输入评论内容");
            return;
        }
        // String.length counts UTF-16 units: "ab" is rejected and "abc" passes.
        if (comment.length() < 3) {
            ToastUtil.showToast("输入内容过少");
            return;
        }
        HashMap<String, String> map = new HashMap<>();


        map.put("comment", comment);
        // Parent id "0" marks the post as a top-level comment; replies send the id the dialog
        // hands back.
        map.put("comment_parent_id", "0");
        map.put("game_id", gameID);
        map.put("token", userInfo.token);
        map.put("user_uuid", userInfo.uid);

        HttpCom.POST(vhandler, "https://app.example/app.php/v3.user/userComment", map, false);


    }

    //展示评价发布对话框
    private void showCommentDialog(Object o ,int pos) {
        // pos 0 means o is a top-level PinglunBean and pos 1 means a PinglunBean.ChildBean. Each
        // is passed to the dialog in its own argument slot, and any other pos opens nothing. Both
        // branches post through vhandler with the parent id chosen by the dialog.
        if (pos == 0) {
            // The cast fails if the adapter sends a value of a different type for this pos.
            PinglunBean bean = (PinglunBean) o;
            LogUtils.loger(TAG, "评论++++：" + bean.name + "  " + bean.conte);
            commentDialog = new PopupWindow_Comment(getActivity(), bean, null,null);
            commentDialog.showAtLocation((View) view.findViewById(R.id.root_layout), Gravity.NO_GRAVITY, 0, 0);
            commentDialog.setCommentListener(new CommentListener() {
                @Override
                public void onCommentListener(String msg, String id) {

                    UserInfo userInfo = Utils.getLoginUser();
                    if (userInfo == null) {
                        ToastUtil.showToast("请先登录");
                        return;
                    }
                        String comment = msg;
                    if ("".equals(comment)) {
                        ToastUtil.showToast("请输入评论内容");
                        return;
                    }
                    if (comment.length() < 3) {
                        ToastUtil.showToast("输入内容过少");
                        return;
                    }
                    HashMap<String, String> map = new HashMap<>();


                    map.put("comment", comment);
                    map.put("comment_parent_id", id);
                    map.put("game_id", gameID);
                    map.put("token", userInfo.token);
                    map.put("user_uuid", userInfo.uid);

                    HttpCom.POST(vhandler, "https://app.example/app.php/v3.user/userComment", map, false);
                }
            });
        }
        if (pos == 1) {
            // Sub-comments go in the third constructor slot, so the dialog can tell a reply to a
            // reply from a reply to a top-level comment.
            PinglunBean.ChildBean bean = (PinglunBean.ChildBean) o;
            LogUtils.loger(TAG, "评论++++：" + bean.name + "  " + bean.conte);
            commentDialog = new PopupWindow_Comment(getActivity(), null, bean,null);
            commentDialog.showAtLocation((View) view.findViewById(R.id.root_layout), Gravity.NO_GRAVITY, 0, 0);
            commentDialog.setCommentListener(new CommentListener() {
                @Override
                public void onCommentListener(String msg, String id) {

                    UserInfo userInfo = Utils.getLoginUser();
                    if (userInfo == null) {
                        ToastUtil.showToast("请先登录");
                        return;
                    }
                        String comment = msg;
                    if ("".equals(comment)) {
                        ToastUtil.showToast("请输入评论内容");
                        return;
                    }
                    if (comment.length() < 3) {
                        ToastUtil.showToast("输入内容过少");
                        return;
                    }
                    HashMap<String, String> map = new HashMap<>();


                    map.put("comment", comment);
                    map.put("comment_parent_id", id);
                    map.put("game_id", gameID);
                    map.put("token", userInfo.token);
                    map.put("user_uuid", userInfo.uid);

                    HttpCom.POST(vhandler, "https://app.example/app.php/v3.user/userComment", map, false);
                }
            });
        }


    }

    /**
     * 游戏评论解析
     */
    public static ArrayList<PinglunBean> DNSPinglun(String json) {
        // Returns the parsed list when "code" is 1; an empty "data" array gives an empty list. Any
        // other code shows the server's "msg" and returns null. A missing "code" or "data", or any
        // other exception while parsing, is caught and also returns null, so callers treat null
        // like an empty page.
        LogUtils.loger("游戏评论json", json);
        ArrayList<PinglunBean> listPinglun = new ArrayList<PinglunBean>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.getInt("code");

            if (code == 1) {
                JSONArray array = jsonObject.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    PinglunBean lshb = new PinglunBean();
                    JSONObject jsonObject2 = array.getJSONObject(i);


                    lshb.name = jsonObject2.optString("name");
                    lshb.conte = jsonObject2.optString("conte");
                    lshb.time = jsonObject2.optString("time");
                    lshb.icon = jsonObject2.optString("header_img_url");
                    lshb.user_level = jsonObject2.optInt("user_level");
                    lshb.id = jsonObject2.optInt("id");
                    // Top-level gameid and topicid are read as ints and turned into strings, so a
                    // missing key becomes "0". Child entries read them as strings.
                    lshb.gameid = "" + jsonObject2.optInt("gameid");
                    lshb.topicid = "" + jsonObject2.optInt("topicid");
                    lshb.comment_islike = jsonObject2.optInt("comment_islike");
                    lshb.comment_like_count = jsonObject2.optInt("comment_like_count");
                    lshb.is_marvellous = jsonObject2.optInt("is_marvellous");
                    lshb.marvellous_level = jsonObject2.optInt("marvellous_level");
                    JSONArray childs = jsonObject2.optJSONArray("child");
                    // child is assigned only when the array is present and non-empty; otherwise
                    // the bean keeps whatever default PinglunBean gives it.
                    if (childs != null && childs.length() > 0) {
                        List<PinglunBean.ChildBean> childBeans = new ArrayList<>();
                        for (int j = 0; j < childs.length(); j++) {
                            PinglunBean.ChildBean childBean = new PinglunBean.ChildBean();
                            // optJSONObject returns null for a non-object entry. The next line
                            // then throws, and the outer catch turns the whole page into null.
                            JSONObject json1 = childs.optJSONObject(j);
                            childBean.id = json1.optInt("id");
                            childBean.name = json1.optString("name");
                            childBean.conte = json1.optString("conte");
                            childBean.time = json1.optString("time");
                            childBean.icon = json1.optString("header_img_url");
                            childBean.user_level = json1.optInt("user_level");
                            childBean.gameid = json1.optString("gameid");
                            childBean.topicid = json1.optString("topicid");
                            childBean.user_to_name = json1.optString("user_to_name");
                            childBean.user_to_level = json1.optInt("user_to_level");
                            childBean.user_to_header_img_url = json1.optString("user_to_header_img_url");
                            childBean.comment_islike = json1.optInt("comment_islike");
                            childBean.comment_like_count = json1.optInt("comment_like_count");
                            childBeans.add(childBean);
                        }
                        lshb.child = childBeans;
                    }


                    listPinglun.add(lshb);

                }
                return listPinglun;


            } else {

                String msg = jsonObject.getString("msg");
                ToastUtil.showToast(msg);
                com.ixtalor.hw.utils.shadow.LogUtils.d("游戏评论状态值", msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            com.ixtalor.hw.utils.shadow.LogUtils.d("解析游戏评论出错", e.toString());
        }

        return null;
    }

    /**
     * 发表游戏评论json
     */
    public static boolean DNSPiNGLUN(String json) {
        // Returns true only for "code" 1, with a success toast. Any other code shows the server's
        // "msg" and returns false, and a body without "code" is logged and also returns false.
        com.ixtalor.hw.utils.shadow.LogUtils.d("发表游戏评论json", json);

        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.getInt("code");
            String msg = jsonObject.optString("msg");
            if (code == 1) {

                ToastUtil.showToast("评论成功");
                return true;
            } else {
                ToastUtil.showToast(msg);
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            com.ixtalor.hw.utils.shadow.LogUtils.d("解析游戏评论失败", e.toString());
        }

        return false;
    }

    @Override
    public int getLayout() {
        // Layout that holds every view bound by the @BindView fields above.
        return R.layout.fragment_comment;

    }





}
