/*
 * Shows a game's comments in a paged list and lets a logged-in user post a new one. onCreateView
 * reads the game id, sets up the list and pull-to-refresh view, then requests page 1; refresh
 * repeats that, and load-more asks for the next page. Three handlers receive the replies: handler
 * fills the cleared list or shows an empty or network-error message, mhandler appends later pages,
 * and vhandler reloads from page 1 after a post succeeds. gameInfos and limit are the state these
 * paths share, and DNSPinglun turns each reply into PinglunBean items.
 */
package com.ixtalor.hw.fragment.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.adapter.home.GameDetListPinglunAdapter;
import com.ixtalor.hw.bean.PinglunBean;
import com.ixtalor.hw.view.PingLunDialog;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.ToastUtil;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.view.SimpleFooter;
import com.ixtalor.hw.view.SimpleHeader;
import com.ixtalor.hw.view.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameDetCommentFragment extends Fragment {

    /**
     * 评论
     */
    @BindView(R.id.pinglun)
    TextView pinglun;
    /**
     * 收藏
     */
    @BindView(R.id.shoucang)
    ImageView shoucang;
    /**
     * 分享
     */
    @BindView(R.id.share)
    ImageView share;
    /**
     * 刷新
     */
    @BindView(R.id.springview)
    SpringView springview;
    /**
     * 展示
     */
    @BindView(R.id.listview)
    RecyclerView listview;
    /**
     * 错误提示
     */
    @BindView(R.id.error_text)
    TextView errorText;

    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    /**
     * Created in initview, so it must exist before any reply reaches handler or mhandler.
     */
    private GameDetListPinglunAdapter gameDetListPinglunAdapter;
    /**
     * Game id taken from the "key" argument and sent as game_id in every request.
     */
    private String id;

    /**
     * All comments loaded so far; cleared on refresh, appended to by each page reply, then handed
     * to the adapter in full.
     */
    ArrayList<PinglunBean> gameInfos = new ArrayList<>();

    /**
     * Reply handler for page 1: what 1 carries the response text in msg.obj, what 2 shows the
     * network-error text.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stops the refresh or load animation first, for any what value, so it ends whichever
            // branch follows.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    ArrayList<PinglunBean> pinglunBeen2 = DNSPinglun(msg.obj.toString());
                    // DNSPinglun returns null for a non-success code or bad JSON and an empty list
                    // when data is empty; both cases hide the list and show the no-comment text.
                    if (pinglunBeen2 == null || pinglunBeen2.size() <= 0) {
                        springview.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("该游戏暂无评论");
                    } else {
                        errorLayout.setVisibility(View.GONE);
                        springview.setVisibility(View.VISIBLE);
                        gameInfos.addAll(pinglunBeen2);
                        gameDetListPinglunAdapter.setList(gameInfos);
                    }
                    break;
                case 2:
                    springview.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
            }
        }
    };
    /**
     * Page number sent as "p"; reset to 1 on refresh and raised by one before each load-more, so
     * after two load-mores the request carries p=3.
     */
    private int limit = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_gamedet_comm, null);
        ButterKnife.bind(this, inflate);
        // Arguments must be present or this call throws; a missing "key" gives a null game id.
        id = getArguments().getString("key");
        // initview must run before the first request so the adapter and listener exist when the
        // reply arrives.
        initview();
        initAndReflsh();
        return inflate;
    }

    private void initview() {
        gameDetListPinglunAdapter = new GameDetListPinglunAdapter(getActivity());
        listview.setLayoutManager(new LinearLayoutManager(getActivity()));
        listview.setAdapter(gameDetListPinglunAdapter);
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(onFreshListener);
        springview.setHeader(new SimpleHeader(getActivity()));
        springview.setFooter(new SimpleFooter(getActivity()));

    }

    /**
     * Clears the list and resets the page before posting, so the reply in handler rebuilds the
     * list from page 1 only.
     */
    private void initAndReflsh() {
        gameInfos.clear();
        limit = 1;
        Map<String, String> map = new HashMap<String, String>();
        map.put("p", limit + "");
        map.put("game_id", id);
        HttpCom.POST(handler, "https://app.gamebox.example/app.php/v3.game/getComment", map, false);
    }

    private void onLoadMord() {
        // The page is raised before the request, so the first load-more asks for page 2.
        limit++;
        Map<String, String> map = new HashMap<String, String>();
        map.put("p", limit + "");
        map.put("game_id", id);
        HttpCom.POST(mhandler, "https://app.gamebox.example/app.php/v3.game/getComment", map, false);
    }


    /**
     * Every bound button first sends a logged-out user to LoginActivity; once logged in, only the
     * comment button has an action.
     */
    @OnClick({R.id.pinglun, R.id.share, R.id.shoucang})
    public void onClick(View view) {
        if (Utils.getLoginUser() == null) {
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            switch (view.getId()) {
                case R.id.pinglun:
                    Pinglun();
                    break;
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Opens the comment dialog; its OK button posts the text with the logged-in user's token and
     * uid, and vhandler handles the reply.
     */
    private void Pinglun() {
        final PingLunDialog millionDialog = new PingLunDialog(getActivity(), R.style.MillionDialogStyle);
        millionDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String s = millionDialog.edtCon.getText().toString();
                // Only the exact empty string is refused; text made only of spaces is sent.
                if ("".equals(s)) {
                    ToastUtil.showToast("请输入评论内容");
                } else {
                    millionDialog.dismiss();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("comment", s);
                    map.put("game_id", id);
                    map.put("token", Utils.getLoginUser().token);
                    map.put("user_uuid", Utils.getLoginUser().uid);
                    HttpCom.POST(vhandler, "https://app.gamebox.example/app.php/v3.user/userComment", map, false);
                }
            }
        });
        millionDialog.show();
    }

    /**
     * Pull-down refresh restarts from page 1; pull-up load-more fetches the next page.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            initAndReflsh();
        }

        @Override
        public void onLoadmore() {
            onLoadMord();
        }
    };

    /**
     * Parses a comment-page reply: with code 1 it builds one PinglunBean per element of "data",
     * reading name, conte, time and header_img_url; any other code toasts "msg" and returns null.
     * Any parse error, such as a missing key, also returns null, so a partly read page is
     * discarded.
     */
    public static ArrayList<PinglunBean> DNSPinglun(String s) {
        ArrayList<PinglunBean> gameInfos = null;
        Log.e("游戏评论json", s);
        try {
            gameInfos = new ArrayList<>();
            JSONObject jsonObject1 = new JSONObject(s);
            int code = jsonObject1.getInt("code");

            if (code == 1) {
                JSONArray jsonArray = jsonObject1.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    PinglunBean gameInfo = new PinglunBean();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    gameInfo.name = jsonObject.getString("name");
                    gameInfo.conte = jsonObject.getString("conte");
                    gameInfo.time = jsonObject.getString("time");
                    gameInfo.icon = jsonObject.getString("header_img_url");
                    gameInfos.add(gameInfo);
                }
            } else {
                String msg = jsonObject1.getString("msg");
                ToastUtil.showToast(msg);
                Log.e("游戏评论状态值", msg);
                gameInfos = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("解析游戏评论出错", e.toString());
            gameInfos = null;
        }
        return gameInfos;
    }

    /**
     * Parses the post reply and returns true only for code 1, toasting a review notice; another
     * code toasts the server message, and a JSON error returns false without a toast.
     */
    public static boolean DNSPiNGLUN(String s) {
        Log.e("发表游戏评论json", s);
        boolean flag = false;
        try {
            JSONObject jsonObject = new JSONObject(s);
            int code = jsonObject.getInt("code");
            // optString gives an empty string when msg is absent, so a missing message does not
            // throw.
            String msg = jsonObject.optString("msg");
            if (code == 1) {
                flag = true;
                ToastUtil.showToast("评论成功，审核中...");
            } else {
                flag = false;
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("解析游戏评论失败", e.toString());
            flag = false;
        }
        return flag;
    }

    /**
     * Load-more handler: it stops the refresh view for every message but acts only on what 1. A
     * null or empty page toasts the end-of-list text and leaves the list as is; otherwise the page
     * is appended.
     */
    @SuppressLint("HandlerLeak")
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    ArrayList<PinglunBean> pinglunBeen = DNSPinglun(msg.obj.toString());
                    if (pinglunBeen == null || pinglunBeen.size() <= 0) {
                        ToastUtil.showToast("已经到底了~");
                    } else {
                        gameInfos.addAll(pinglunBeen);
                        gameDetListPinglunAdapter.setList(gameInfos);
                    }
                    break;
            }
        }
    };
    /**
     * Post-reply handler: a successful post reloads comments from page 1 so the list is rebuilt;
     * what 2 toasts a network error.
     */
    @SuppressLint("HandlerLeak")
    Handler vhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (DNSPiNGLUN(msg.obj.toString())) {
                        initAndReflsh();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
