/*
 * Shows a paged list of entries, each a start time and a server name, for the game whose id
 * arrives in the intent's "id" extra, inside a pull-to-refresh SpringView wrapped around a
 * ListView. Three handlers receive the POST replies. handler fills the list on first load,
 * handler4 replaces it on pull-down, and mhandler appends the next page on pull-up. All three
 * share gameInfos as the backing list and limit as the page number sent as "p". Each handler
 * treats message what 1 as a reply whose obj holds JSON text and what 2 as a failed request.
 */
package com.ixtalor.hw.activity.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.home.GameDetListQufuAdapterNei;
import com.ixtalor.hw.bean.StartFuBean;
import com.ixtalor.hw.fragment.home.GameDetKaifuFragment;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.ToastUtil;
import com.ixtalor.hw.view.SimpleFooter;
import com.ixtalor.hw.view.SimpleHeader;
import com.ixtalor.hw.view.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class KfuActivity extends  Activity {
    /**
     * Built during field initialisation, before onCreate runs, with the activity as its context;
     * all three handlers feed this same adapter instance.
     */
    private GameDetListQufuAdapterNei gameDetListQufuAdapter = new GameDetListQufuAdapterNei(KfuActivity.this);

    ListView gameListview;
    RelativeLayout errorLayout;
    TextView errorText;
    SpringView springView;
    TextView title;
    RelativeLayout back;


    /**
     * Rows shown in the list. The first load and load-more append to it; a refresh clears it and
     * may replace it with the freshly parsed list.
     */
    ArrayList<StartFuBean> gameInfos = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_gamedet_kaifu);
        // Read before initdata() below, because every request sends it as game_id. An intent with
        // no extras makes getExtras() return null, and this line then throws.
        id = getIntent().getExtras().getString("id");
        gameListview = findViewById(R.id.game_listview2);
        errorLayout = findViewById(R.id.error_layout);
        errorText = findViewById(R.id.error_text);
        springView = findViewById(R.id.more_list);
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        springView.setType(SpringView.Type.FOLLOW);
        // Pull-down is routed to initAndReflsh() and pull-up to onLoadMord() through
        // onFreshListener.
        springView.setListener(onFreshListener);
        springView.setHeader(new SimpleHeader(KfuActivity.this));
        springView.setFooter(new SimpleFooter(KfuActivity.this));

        title.setText("开服表");
        gameListview.setAdapter(gameDetListQufuAdapter);
        // First page request, while limit is still 1. Its reply goes to handler, which appends to
        // gameInfos rather than replacing it.
        initdata();
        // Closes the screen directly. The @OnClick method below is only wired when a
        // KfuActivity_ViewBinding is created for this activity.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Parsing here goes through GameDetKaifuFragment's DNSQUfu, not the copy
                    // declared in this class.
                    ArrayList<StartFuBean> startFuBeen = GameDetKaifuFragment.DNSQUfu(msg.obj.toString());
                    // A null result and an empty page are handled alike: the list is hidden and
                    // the error layout shows the network-error text.
                    if (startFuBeen != null && startFuBeen.size() > 0) {
                        gameListview.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        gameInfos.addAll(startFuBeen);
                        gameDetListQufuAdapter.setList(gameInfos);
                    } else {
                        gameListview.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("网络异常");
                    }
                    break;
                // A failed request gets the same error view as an empty first page.
                case 2:
                    gameListview.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");

                    break;

            }
        }
    };
    private String id;

    private void initdata() {
        Map<String, String> map = new HashMap<>();
        map.put("game_id",id);
        map.put("p", limit + "");
        HttpCom.POST(handler, "https://app.example/app.php/v3.server/getServerList", map, false);
    }

    /**
     * Parses a reply shaped as {code, data:[{start_time, server_name}]} into beans. It returns an
     * empty list when code is 1 and data is empty. It returns null when code is anything else, or
     * when any step throws, for example on a missing key or malformed JSON. So
     * {"code":0,"msg":"x"} logs "x" and yields null. Callers must check for null before using the
     * result.
     */
    public static ArrayList<StartFuBean> DNSQUfu(String json) {
        Log.e("解析区服信息列表", json);
        ArrayList<StartFuBean> gameInfos = new ArrayList<StartFuBean>();
        try {
            JSONObject jsonObject1 = new JSONObject(json);
            int code = jsonObject1.getInt("code");
            if (code == 1) {
                JSONArray data = jsonObject1.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    StartFuBean gameInfo = new StartFuBean();
                    JSONObject jsonObject = data.getJSONObject(i);
                    gameInfo.start_time = jsonObject.getString("start_time");
                    gameInfo.server_name = jsonObject.getString("server_name");
                    gameInfos.add(gameInfo);
                }


            } else {
                String msg = jsonObject1.optString("msg");
                Log.e("游戏详情内区服状态值", msg);
                gameInfos = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("解析区服信息出错", e.toString());
            gameInfos = null;
        }
        return gameInfos;
    }

    /**
     * Page number sent as "p". It starts at 1, a refresh resets it, load-more raises it, and a
     * failed load-more lowers it again.
     */
    private int limit = 1;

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

    @SuppressLint("HandlerLeak")
    Handler handler4 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs before the switch, so the SpringView is finished for success and failure alike.
            springView.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    ArrayList<StartFuBean> refreshed = DNSQUfu(msg.obj.toString());
                    // keep the list non-null so later refresh/load-more calls stay safe
                    if (refreshed != null) {
                        gameInfos = refreshed;
                    }
                    // If parsing returned null, gameInfos is still the list cleared in
                    // initAndReflsh(), so the adapter receives an empty list.
                    gameDetListQufuAdapter.setList(gameInfos);
                    break;
                case 2:
                    // A failed refresh only shows a toast; the adapter is not updated.
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    private void onLoadMord() {
        // Advanced before sending, so from page 1 this requests p=2; mhandler steps it back if the
        // request fails.
        limit++;
        Map<String, String> map = new HashMap<>();
        map.put("p", limit + "");
        map.put("game_id", id + "");
        HttpCom.POST(mhandler, "https://app.example/app.php/v3.server/getServerList", map, false);
    }


    private void initAndReflsh() {
        // Cleared before the request so the reply starts a fresh list; limit goes back to page 1
        // for the same reason.
        gameInfos.clear();
        limit = 1;
        Map<String, String> map = new HashMap<>();
        map.put("p", limit + "");
        map.put("game_id", id + "");
        HttpCom.POST(handler4, "https://app.example/app.php/v3.server/getServerList", map, false);


    }

    @SuppressLint("HandlerLeak")
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            springView.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    ArrayList<StartFuBean> pinglunBeen = DNSQUfu(msg.obj.toString());
                    // A null or empty page is treated as the end of the data and only shows a
                    // toast.
                    if (pinglunBeen != null && pinglunBeen.size() > 0) {
                        new ArrayList<StartFuBean>();
                        gameInfos.addAll(pinglunBeen);
                        gameDetListQufuAdapter.setList(gameInfos);
                    } else {
                        ToastUtil.showToast("已经到底了~");
                    }
                    break;
                case 2:
                    // Undoes the increment from onLoadMord(), so the next pull-up asks for the
                    // same page. For example, a failed p=3 returns limit to 2, and the retry sends
                    // p=3 again.
                    limit--;
                    break;
            }
        }
    };
}
