/*
 * Lists the platforms on which the chosen game can be sold. onCreate reads game_id into gameId and
 * passes it, together with the game name, icon and type extras, to the adapter. initData then
 * posts the token, uid and gameId. On success, handler parses the reply with DNSPlatformList,
 * which sorts by the same header letter as the game list; other outcomes go to showError. As on
 * the game screen, only one of the list and the error panel is shown after a reply.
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
import com.ixtalor.hw.adapter.yq.ChoosePlatformAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.bean.yq.RechargePlatformBean;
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
 * 账号出售：选择平台. Extras game_id, game_name, game_icon and type: without type a pick opens
 * CommodityCommitActivity, with type ("result") it returns the platform with result 101
 * (ChoosePlatformAdapter).
 */
public class ChoosePlatformActivity extends BaseActivity {

    private String TAG = "ChoosePlatformActivity";
    private RecyclerView recyclerView;
    private RelativeLayout errorLayout;
    private TextView errorText;
    private ChoosePlatformAdapter mAdapter;
    /**
     * Set in onCreate before initData reads it for the request. The same value is also given to
     * the adapter.
     */
    private String gameId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the game-choice layout, so the recycler_view, error_layout and error_text ids are
        // the same as on that screen.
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
        title.setText("选择平台");
        Intent intent = getIntent();
        gameId = intent.getStringExtra("game_id");
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The extras are passed through unchanged. getStringExtra returns null for any extra that
        // was not supplied, including type.
        mAdapter = new ChoosePlatformAdapter(this, gameId, intent.getStringExtra("game_name"),
                intent.getStringExtra("game_icon"), intent.getStringExtra("type"));
        recyclerView.setAdapter(mAdapter);
        // Called after the adapter exists, because a fast reply would otherwise find no adapter to
        // fill.
        initData();
    }

    private void initData() {
        UserInfo userInfo = Utils.getLoginUser();
        // A missing login opens the login screen, closes this one and sends no request.
        if (userInfo == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", userInfo.token);
        params.put("user_uuid", userInfo.uid);
        // The platform list depends on this id, so a different game_id extra gives a different
        // list.
        params.put("game_id", gameId);
        HttpCom.POST(handler, HttpCom.getBusinessPlatform, params, false);
    }

    /**
     * Bound to the main thread's looper when the activity is constructed, so replies can update
     * views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A what of 1 means the response text is in obj. A what of 2 is reported as a network
            // problem. Anything else is treated as an empty result.
            switch (msg.what) {
                case 1:
                    LogUtils.i(TAG, "游戏平台数据: " + msg.obj.toString());
                    List<RechargePlatformBean> platforms = DNSPlatformList(msg.obj.toString());
                    // A null from parsing and an empty array both show the same empty-platform
                    // message.
                    if (platforms != null && platforms.size() > 0) {
                        mAdapter.setList(platforms);
                        recyclerView.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                    } else {
                        showError("暂无可出售的平台");
                    }
                    break;
                case 2:
                    showError("网络异常");
                    break;
                default:
                    showError("暂无可出售的平台");
                    break;
            }
        }
    };

    /**
     * Switches the screen to the error panel with the given text, hiding the list.
     */
    private void showError(String text) {
        recyclerView.setVisibility(View.GONE);
        errorText.setText(text);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Mirrors DNSGameList for platform rows. It returns null for malformed JSON, for a code other
     * than 1, or for a missing "data" array. Otherwise it returns the rows sorted by header
     * letter.
     */
    private List<RechargePlatformBean> DNSPlatformList(String string) {
        try {
            JSONObject jsonObject = new JSONObject(string);
            JSONArray array = jsonObject.optJSONArray("data");
            // A reply with no "code" reads as 0, so it takes this failure path too.
            if (jsonObject.optInt("code") != 1 || array == null) {
                LogUtils.d("游戏平台返回状态值", jsonObject.optString("msg"));
                return null;
            }
            List<RechargePlatformBean> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject data = array.optJSONObject(i);
                RechargePlatformBean bean = new RechargePlatformBean();
                // Missing numeric ids become 0 and missing name or icon becomes "", so no row is
                // skipped.
                bean.setPlatform_game_id(data.optInt("platform_game_id"));
                bean.setPlatform_id(data.optInt("platform_id"));
                bean.setPlatform_name(data.optString("platform_name"));
                bean.setPlatform_icon(data.optString("platform_icon"));
                // Uses the game screen's helper, so platform headers and game headers are built
                // the same way.
                bean.setHeaderWord(ChooseGameActivity.headerWord(bean.getPlatform_name()));
                list.add(bean);
            }
            // A stable sort on the single-letter header, so platforms with the same first letter
            // stay in server order.
            Collections.sort(list, new Comparator<RechargePlatformBean>() {
                @Override
                public int compare(RechargePlatformBean o1, RechargePlatformBean o2) {
                    return o1.getHeaderWord().compareTo(o2.getHeaderWord());
                }
            });
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
