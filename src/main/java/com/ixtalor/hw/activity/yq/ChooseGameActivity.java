/*
 * Loads the games the logged-in user can sell and lists them. onCreate prepares the list and then
 * calls initData, which either sends the user to login or posts the token and uid. The reply
 * arrives on handler. On success, handler parses it with DNSGameList and fills the adapter;
 * otherwise it calls showError. Only one of recyclerView and errorLayout is visible after a reply.
 * headerWord is shared with ChoosePlatformActivity, so both lists sort by the same key.
 */
package com.ixtalor.hw.activity.yq;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.adapter.yq.ChooseGameAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.bean.yq.ChooseGameBean;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号出售：选择游戏。Lists the games the user can sell an account of (user/getBusinessGame),
 * sorted by the first pinyin letter; a pick opens ChoosePlatformActivity (ChooseGameAdapter).
 */
public class ChooseGameActivity extends BaseActivity {

    private String TAG = "ChooseGameActivity";
    private RecyclerView recyclerView;
    private RelativeLayout errorLayout;
    private TextView errorText;
    /**
     * Created once in onCreate. A successful reply replaces its items through setList.
     */
    private ChooseGameAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_game);
        RelativeLayout back = findViewById(R.id.back);
        TextView title = findViewById(R.id.title);
        recyclerView = findViewById(R.id.recycler_view);
        errorLayout = findViewById(R.id.error_layout);
        errorText = findViewById(R.id.error_text);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("选择游戏");
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mAdapter = new ChooseGameAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // Runs last, so the adapter and views that the reply handler touches already exist.
        initData();
    }

    private void initData() {
        UserInfo userInfo = Utils.getLoginUser();
        // With no logged-in user, the login screen opens and this one closes. The return skips the
        // request entirely.
        if (userInfo == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", userInfo.token);
        params.put("user_uuid", userInfo.uid);
        // The result is not returned here; it comes back as a Message to handler.
        HttpCom.POST(handler, HttpCom.getBusinessGame, params, false);
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may update views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A what of 1 carries the response text in obj. A what of 2 shows the network message.
            // Any other value shows the empty-list message.
            switch (msg.what) {
                case 1:
                    LogUtils.i(TAG, "可出售游戏数据: " + msg.obj.toString());
                    List<ChooseGameBean> games = DNSGameList(msg.obj.toString());
                    // A null result (failed parse or bad code) and an empty list end in the same
                    // message.
                    if (games != null && games.size() > 0) {
                        mAdapter.setList(games);
                        recyclerView.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                    } else {
                        showError("暂无可出售的游戏");
                    }
                    break;
                case 2:
                    showError("网络异常");
                    break;
                default:
                    showError("暂无可出售的游戏");
                    break;
            }
        }
    };

    /**
     * Hides the list and shows the error panel with the given text. Every non-success path ends
     * here.
     */
    private void showError(String text) {
        recyclerView.setVisibility(View.GONE);
        errorText.setText(text);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns null when the JSON is malformed, when "code" is not 1, or when "data" is not an
     * array. Otherwise it returns one bean per element, sorted by header letter. For example,
     * {"code":0,"msg":"x"} logs "x" and returns null.
     */
    private List<ChooseGameBean> DNSGameList(String string) {
        try {
            JSONObject jsonObject = new JSONObject(string);
            JSONArray array = jsonObject.optJSONArray("data");
            // optInt gives 0 when "code" is absent, so a reply without a code counts as a failure.
            if (jsonObject.optInt("code") != 1 || array == null) {
                LogUtils.d("可出售游戏返回状态值", jsonObject.optString("msg"));
                return null;
            }
            List<ChooseGameBean> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject data = array.optJSONObject(i);
                ChooseGameBean bean = new ChooseGameBean();
                // The opt getters turn missing fields into defaults: 0 for id and "" for name and
                // icon. An empty name still goes through headerWord.
                bean.setId(data.optInt("id"));
                bean.setName(data.optString("name"));
                bean.setIcon(data.optString("icon"));
                bean.setHeaderWord(headerWord(bean.getName()));
                list.add(bean);
            }
            // Only the one-character headers are compared, and Collections.sort is stable. Games
            // that share a letter therefore keep the server's order. "#" sorts ahead of any letter
            // or digit because its character code is lower.
            Collections.sort(list, new Comparator<ChooseGameBean>() {
                @Override
                public int compare(ChooseGameBean o1, ChooseGameBean o2) {
                    return o1.getHeaderWord().compareTo(o2.getHeaderWord());
                }
            });
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * First letter of the name's pinyin ("#" for an empty name), as SreachGameActivity heads its
     * rows.
     */
    static String headerWord(String name) {
        String pinyin = SreachGameActivity.getPinyin(name);
        // substring(0, 1) keeps just the first character. A pinyin string beginning with "w"
        // yields "w".
        return pinyin.isEmpty() ? "#" : pinyin.substring(0, 1);
    }
}
