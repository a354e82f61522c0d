/*
 * Shows a searchable, paged list of games by posting requests with type 6 and turning the JSON
 * reply into AppInfo rows for BtGameAdapter. initdata resets the page counter to 1 and posts to
 * handler, which replaces the shared listGameInfos. onLoadMord increments the counter and posts to
 * vhandler, which appends to the same list and undoes the increment on failure. A logged-in user
 * switches requests to the user endpoint and adds token and user_uuid. A search stores keyword
 * before calling initdata, because initdata builds the name filter only from that field.
 */
package com.ixtalor.hw.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.home.BtGameAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.GameBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.bean.home.AppInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.SimpleFooter;
import com.ixtalor.hw.view.SimpleHeader;
import com.ixtalor.hw.view.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BtGameActivity extends BaseActivity {
    private final String TAG = "BtGameActivity";
    @BindView(R.id.myself_tou)
    ImageView tou;
    @BindView(R.id.sreach)
    EditText gameName;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.title_in)
    TextView title;
    @BindView(R.id.springview)
    SpringView springview;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.back)
    RelativeLayout back;
    private BtGameAdapter btGameAdapter;
    /**
     * Handles replies for the first page: what 1 carries the response in obj as JSON text, and
     * what 2 signals a network error.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Stops the pull animation before anything else, so it also ends on error codes, parse
            // exceptions and network failures.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.d("BtGameAvtivityBT返回数据：", msg.obj.toString());

                        // A parse failure, a null data list, or a non-numeric id or dow_num
                        // (Integer.valueOf throws) is caught below and only logged, which leaves
                        // the visible list unchanged.
                        GameBean gamebean = new Gson().fromJson(msg.obj.toString(), GameBean.class);
                        ArrayList<AppInfo> listData = new ArrayList<>();
                        if (gamebean.getCode() == 1) {
                            for (int i = 0; i < gamebean.getData().size(); i++) {
                                AppInfo gameinfo = new AppInfo();
                                gameinfo.id = Integer.valueOf(gamebean.getData().get(i).getId());
                                gameinfo.name = gamebean.getData().get(i).getGame_name();
                                gameinfo.DownNum = Integer.valueOf(gamebean.getData().get(i).getDow_num());
                                gameinfo.iconurl = gamebean.getData().get(i).getIcon();
                                gameinfo.is_bt = gamebean.getData().get(i).getIs_bt();
                                gameinfo.features = gamebean.getData().get(i).getFeatures();
                                gameinfo.game_type = gamebean.getData().get(i).getGame_type();
                                gameinfo.is_new = gamebean.getData().get(i).getIs_new();
                                gameinfo.discount = gamebean.getData().get(i).getDiscount();
                                listData.add(gameinfo);
                            }
                            // An empty first page hides the list and shows the error layout
                            // instead, so the user sees a message rather than a blank list.
                            if (listData.size() == 0) {
                                springview.setVisibility(View.GONE);
                                errorLayout.setVisibility(View.VISIBLE);
                                errorText.setText("暂无数据");
                            } else {
                                springview.setVisibility(View.VISIBLE);
                                errorLayout.setVisibility(View.GONE);
                                // Clears the list before adding, so a refresh or new search
                                // replaces rows instead of stacking them; the adapter receives
                                // this same list object.
                                listGameInfos.clear();
                                listGameInfos.addAll(listData);
                                btGameAdapter.setList(listGameInfos);
                            }
                        } else {
                            // A code other than 1 shows the server message and changes neither the
                            // rows nor the view visibility.
                            ToastUtils.showShortToast(gamebean.getMsg());
                        }
                    } catch (Exception e) {
                        LogUtils.d("BtGameAvtivityBT返回数据异常：", e.toString());
                    }
                    break;
                // No page counter change is needed here, because initdata already set limit to 1
                // before posting.
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

            /**
             * Page number sent as "p". Example: initdata sets 1, and two load-mores send p=2 then
             * p=3. If the third load-more fails, limit goes from 4 back to 3, so a retry asks for
             * page 4 again.
             */
            private int limit = 1;
            /**
             * Current search term: null before any search and "" after clearing; both mean
             * requests carry no name parameter.
             */
            private String keyword;
    /**
     * Backing rows shared by both handlers: handler replaces them and vhandler appends to them.
     */
    ArrayList<AppInfo> listGameInfos = new ArrayList<>();
    /**
     * 刷新设置
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        // Both branches behave the same, since initdata reads this.keyword rather than its
        // argument.
        @Override
        public void onRefresh() {
            //刷新
            if (keyword != null) {
                initdata(keyword);
            } else {
                initdata(null);
            }

        }

        @Override
        public void onLoadmore() {
            onLoadMord();
        }
    };
    /**
     * ListView条目点击事件
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        // The tapped position indexes the adapter's list directly, and each extra is sent as a
        // String by concatenating with "".
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            List<AppInfo> gameInfos = btGameAdapter.getList();
            Intent intent = new Intent();
            intent.putExtra("id", "" + gameInfos.get(position).id);
            intent.putExtra("is_bt", "" + gameInfos.get(position).is_bt);
            intent.putExtra("is_new", "" + gameInfos.get(position).is_new);
            intent.putExtra("discount", gameInfos.get(position).discount + "");
            intent.setClass(getActivity(), GameInfoNewActivity.class);
            startActivity(intent);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bt_game);
        // Binding must come before initview, which uses the bound views. initview must come before
        // initdata, because the reply handler calls springview and btGameAdapter.
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        initview();
        initdata(null);
    }

    private void initview() {
        title.setText("B T游戏");
        back.setVisibility(View.VISIBLE);
        // Created here, before any request is posted; both handlers call setList on it.
        btGameAdapter = new BtGameAdapter(getActivity());
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(onFreshListener);
        springview.setHeader(new SimpleHeader(getActivity()));
        springview.setFooter(new SimpleFooter(getActivity()));
        listview.setAdapter(btGameAdapter);
        listview.setOnItemClickListener(onItemClickListener);
        gameName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Other editor actions return false so they
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Sreach();
                    return true;
                }
                return false;
            }
        });
    }

    // The search text is taken from the field, not from the parameter
    private void initdata(String keyword) {

        Map<String, String> map = new HashMap<>();
        // Resetting to page 1 is what lets handler treat each reply as a full replacement of the
        // list.
        limit = 1;
        UserInfo userinfo = Utils.getLoginUser();
        // A logged-out user gets the game endpoint with no credentials. A logged-in user gets the
        // user endpoint with token and user_uuid. Either way, name is added only when keyword is
        // non-empty.
        if (userinfo == null) {

            if (this.keyword != null && !this.keyword.equals("")) {
                map.put("type", "6");
                map.put("p", limit + "");
                map.put("name", this.keyword);
                HttpCom.POST(handler, "https://api.example/app.php/v3.game/getGameLists", map, false);

            } else {
                map.put("type", "6");
                map.put("p", limit + "");
                HttpCom.POST(handler, "https://api.example/app.php/v3.game/getGameLists", map, false);

            }

        } else {
            if (this.keyword != null && !this.keyword.equals("")) {
                map.put("type", "6");
                map.put("p", limit + "");
                map.put("name", this.keyword);
                map.put("token", userinfo.token);
                map.put("user_uuid", userinfo.uid);
                HttpCom.POST(handler, "https://api.example/app.php/v3.user/getGameLists", map, false);

            } else {
                map.put("type", "6");
                map.put("p", limit + "");
                map.put("token", userinfo.token);
                map.put("user_uuid", userinfo.uid);
                HttpCom.POST(handler, "https://api.example/app.php/v3.user/getGameLists", map, false);

            }

        }
    }


    /**
     * Requests the next page for pull-up loading. The name filter is added first, and limit is
     * incremented before it is written as "p". Example: with limit 1 the request sends p=2.
     */
    private void onLoadMord() {

        UserInfo userinfo = Utils.getLoginUser();
        HashMap<String, String> params = new HashMap<>();
        if (keyword != null && !keyword.equals("")) {
            params.put("name", keyword);
        }
        //上拉加载更多
        if (userinfo == null) {
            limit++;
            params.put("type", "6");
            params.put("p", limit + "");
            HttpCom.POST(vhandler, "https://api.example/app.php/v3.game/getGameLists", params, false);

        } else {
            params.put("token", userinfo.token);
            params.put("user_uuid", userinfo.uid);
            limit++;
            params.put("type", "6");
            params.put("p", limit + "");
            HttpCom.POST(vhandler, "https://api.example/app.php/v3.user/getGameLists", params, false);
        }
    }

    /**
     * Handles load-more replies. It adds rows to the end instead of replacing them, and it rolls
     * back limit when a request fails.
     */
    Handler vhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    try {
                    GameBean gamebean = new Gson().fromJson(msg.obj.toString(), GameBean.class);
                    ArrayList<AppInfo> listData = new ArrayList<>();
                    if (gamebean.getCode() == 1) {
                        for (int i = 0; i < gamebean.getData().size(); i++) {
                            AppInfo gameinfo = new AppInfo();
                            gameinfo.id = Integer.valueOf(gamebean.getData().get(i).getId());
                            gameinfo.name = gamebean.getData().get(i).getGame_name();
                            gameinfo.DownNum = Integer.valueOf(gamebean.getData().get(i).getDow_num());
                            gameinfo.iconurl = gamebean.getData().get(i).getIcon();
                            gameinfo.is_bt = gamebean.getData().get(i).getIs_bt();
                            gameinfo.features = gamebean.getData().get(i).getFeatures();
                            gameinfo.game_type = gamebean.getData().get(i).getGame_type();
                            gameinfo.is_new = gamebean.getData().get(i).getIs_new();
                            gameinfo.discount = gamebean.getData().get(i).getDiscount();
                            listData.add(gameinfo);
                        }
                        // An empty page only shows a toast and leaves limit incremented. After an
                        // empty page 3, the next pull therefore asks for page 4.
                        if (listData.size() == 0) {
                            ToastUtil.showToast("已经到底了~");
                        } else {
                            // Adds to the end without clearing, so rows from earlier pages stay.
                            listGameInfos.addAll(listData);
                            btGameAdapter.setList(listGameInfos);
                        }
                    } else {
                        // An error code undoes the increment from onLoadMord, so the next pull
                        // asks for the same page again.
                        limit--;
                    }
                    } catch (Exception e) {
                        // A parse exception is only logged, and limit stays incremented.
                        LogUtils.d("BtGameActivityBT返回数据异常：", e.toString());
                    }
                    break;
                case 2:
                    // A network failure also rolls back the page counter, like an error code does.
                    limit--;
                    ToastUtil.showToast("网络异常");
                    break;
            }

        }
    };

    /**
     * Dispatches clicks by view id for the back button, the search button and the clear icon.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sreach1:
                Sreach();
                break;
            // Clearing sets keyword to "" rather than null; initdata treats both as no filter and
            // reloads page 1 of the full list.
            case R.id.img_del:
                gameName.setText("");
                keyword = "";
                initdata(null);
                break;
        }

    }


    /**
     * Trims the input before checking it. Empty input only shows a toast and keeps the previous
     * keyword, so the current list and filter stay as they are.
     */
    private void Sreach() {
        String input = gameName.getText().toString().trim();
        if ("".equals(input)) {
            ToastUtil.showToast("请输入搜索内容");
        } else {
            // The keyword must be stored before initdata runs, because initdata reads the field
            // rather than its argument.
            keyword = input;
            initdata(keyword);
        }
    }
}
