/*
 * Lists the games returned for the type passed in the intent. onCreate sets up the list and
 * adapter, then posts that type to HttpCom.getBusinessGameList; the handler parses the reply into
 * beans sorted by pinyin and either fills the adapter or shows the error layout. The same type
 * string goes into both the request and the adapter. The handler treats a what of 1 as a reply
 * body in obj and any other value as a network failure.
 */
package com.ixtalor.hw.activity.yq;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.yq.SelectGameAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.SelectGameBean;
import com.ixtalor.hw.http.HttpCom;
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
 * 所有游戏: every game with listings of the given type ("1" accounts, "2" props), the list
 * SreachGameActivity filters by name; a pick opens PropTradingActivity (SelectGameAdapter).
 */
public class SelectGameActivity extends BaseActivity {

    private String TAG = "SelectGameActivity";
    private RecyclerView recyclerView;
    private RelativeLayout errorLayout;
    private TextView errorText;
    private SelectGameAdapter mAdapter;
    private String type;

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
        // getStringExtra gives null if the intent lacks the extra; that null then goes into the
        // request map and the adapter unchanged.
        type = getIntent().getStringExtra("type");
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mAdapter = new SelectGameAdapter(this, type);
        recyclerView.setAdapter(mAdapter);

        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        // The reply comes back through handler, so the list stays empty until it arrives.
        HttpCom.POST(handler, HttpCom.getBusinessGameList, params, false);
    }

    /**
     * Created on the main thread as an activity field, so handleMessage runs there and may touch
     * views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            List<SelectGameBean> games = null;
            // Only what 1 carries a body to parse; any other value leaves games null and falls to
            // the error branch.
            if (msg.what == 1) {
                LogUtils.i(TAG, "游戏列表数据: " + msg.obj.toString());
                games = DNSGameList(msg.obj.toString());
            }
            if (games != null && games.size() > 0) {
                mAdapter.setList(games);
                recyclerView.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                // A reply that parsed to null or to zero games shows 暂无出售商品; any other what shows
                // 网络异常.
                errorText.setText(msg.what == 1 ? "暂无出售商品" : "网络异常");
                errorLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Returns null if code is not 1, data is missing or the text is not JSON; otherwise a list
     * sorted by pinyin, which may be empty.
     */
    private List<SelectGameBean> DNSGameList(String string) {
        try {
            JSONObject jsonObject = new JSONObject(string);
            JSONArray array = jsonObject.optJSONArray("data");
            if (jsonObject.optInt("code") != 1 || array == null) {
                LogUtils.d("游戏列表返回状态值", jsonObject.optString("msg"));
                return null;
            }
            List<SelectGameBean> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject data = array.optJSONObject(i);
                // Missing keys fall back to the opt defaults: an empty string for text and 0 for
                // numbers.
                SelectGameBean gameBean = new SelectGameBean();
                gameBean.setBusiness_game_icon(data.optString("business_game_icon"));
                gameBean.setBusiness_game_id(data.optInt("business_game_id"));
                gameBean.setBusiness_num(data.optInt("business_num"));
                gameBean.setGame_icon(data.optString("game_icon"));
                gameBean.setImg_url(data.optString("img_url"));
                gameBean.setBusiness_game_name(data.optString("business_game_name"));
                gameBean.setPinyin(SreachGameActivity.getPinyin(gameBean.getBusiness_game_name()));
                gameBean.setHeaderWord(ChooseGameActivity.headerWord(gameBean.getBusiness_game_name()));
                list.add(gameBean);
            }
            // String.compareTo orders by UTF-16 code unit and is case-sensitive: a pinyin starting
            // "ab" sorts before one starting "b", but "a..." sorts after "Z...".
            Collections.sort(list, new Comparator<SelectGameBean>() {
                @Override
                public int compare(SelectGameBean o1, SelectGameBean o2) {
                    return o1.getPinyin().compareTo(o2.getPinyin());
                }
            });
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
