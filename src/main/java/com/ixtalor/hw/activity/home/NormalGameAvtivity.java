/*
 * Lists games from the getGameLists endpoint with type "5". It supports an optional name search,
 * pull-to-refresh and paging, and a tap on a row opens GameInfoAty. First-page requests go through
 * initdata() to handler, which replaces the contents of listGameInfos. Further pages go through
 * onLoadMord() to vhandler, which appends to it. Both handlers map each GameBean entry onto an
 * AppInfo in the same way. The fields s, limit and listGameInfos are shared by these paths, so a
 * term set by Sreach() or cleared by the delete button also applies to later refreshes and
 * load-more pages.
 */
package com.ixtalor.hw.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.home.NormalGameAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.AppInfo;
import com.ixtalor.hw.bean.GameBean;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.ToastUtil;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.view.SimpleFooter;
import com.ixtalor.hw.view.SimpleHeader;
import com.ixtalor.hw.view.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NormalGameAvtivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.game_name)
    EditText gameName;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.springview)
    SpringView springview;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.error_text)
    TextView errorText;
    /**
     * Last search text. It is null until the first search or clear, and "" after a clear or an
     * empty search; both null and "" send requests without a name.
     */
    private String s;
    private NormalGameAdapter normalGameAdapter;
    private final String TAG = "NormalGameAvtivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_game);
        // Must run right after setContentView, so the @BindView fields are set before
        // initSpringViewStyle() and the listeners use them.
        ButterKnife.bind(NormalGameAvtivity.this);
        Utils.initActionBarPosition(this, tou);
        title.setText("常规游戏");
        back.setVisibility(View.VISIBLE);
        initSpringViewStyle();
        // Initial unfiltered request for page 1.
        initdata(null);
        gameName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes only the keyboard's search action. Every other action returns false, so
                // its default handling still applies.
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Sreach();
                    flag = true;
                }
                return flag;
            }
        });
    }

    private void initSpringViewStyle() {
        // The adapter is created before any request is sent, because both handlers call setList on
        // it.
        normalGameAdapter = new NormalGameAdapter(NormalGameAvtivity.this);
        listview.setAdapter(normalGameAdapter);
        listview.setOnItemClickListener(onItemClickListener);
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(onFreshListener);
        springview.setHeader(new SimpleHeader(NormalGameAvtivity.this));
        springview.setFooter(new SimpleFooter(NormalGameAvtivity.this));
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Called before the outcome is checked, so the SpringView is finished for success and
            // failure alike.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    try {
                        Log.e(TAG + "常规数据：", msg.obj.toString());
                        // Any exception in this block lands in the catch, shows a toast and leaves
                        // the list untouched. This includes a NumberFormatException from
                        // Integer.valueOf on a non-numeric id or dow_num.
                        GameBean hotBean = new Gson().fromJson(msg.obj.toString(), GameBean.class);
                        ArrayList<AppInfo> datas = new ArrayList<>();
                        if (hotBean.getCode() == 1) {
                            for (int i = 0; i < hotBean.getData().size(); i++) {
                                AppInfo appInfo = new AppInfo();
                                appInfo.id = Integer.valueOf(hotBean.getData().get(i).getId());
                                appInfo.name = hotBean.getData().get(i).getGame_name();
                                appInfo.DownNum = Integer.valueOf(hotBean.getData().get(i).getDow_num());
                                appInfo.iconurl = hotBean.getData().get(i).getIcon(); //图标
                                appInfo.is_bt = hotBean.getData().get(i).getIs_bt();
                                appInfo.features = hotBean.getData().get(i).getFeatures();
                                appInfo.game_type = hotBean.getData().get(i).getGame_type();
                                appInfo.is_new = hotBean.getData().get(i).getIs_new(); //是否是新游
                                appInfo.discount = hotBean.getData().get(i).getDiscount();  //折扣
                                datas.add(appInfo);
                            }
                            // A successful reply with no entries hides the whole SpringView and
                            // shows the empty message. The SpringView becomes visible again on the
                            // next non-empty first page.
                            if (datas == null || datas.size() == 0) {
                                springview.setVisibility(View.GONE);
                                errorLayout.setVisibility(View.VISIBLE);
                                errorText.setText("暂无数据");
                            } else {
                                springview.setVisibility(View.VISIBLE);
                                errorLayout.setVisibility(View.GONE);
                                // Clears and refills the same list object, so a search or refresh
                                // always replaces whatever load-more had appended.
                                listGameInfos.clear();
                                listGameInfos.addAll(datas);
                                normalGameAdapter.setList(listGameInfos);
                            }
                        } else {
                            // On a non-success code the server's msg is shown and the current list
                            // is kept.
                            ToastUtils.showShortToast(hotBean.getMsg());
                        }
                    } catch (Exception e) {
                        Log.e(TAG + "数据异常：", e.toString());
                        ToastUtil.showToast("数据异常");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    /**
     * The parameter shadows the field s. limit is reset to 1 on every call, so refresh and search
     * always restart paging. The name key is added only for a non-empty term, so null and "" both
     * fetch the unfiltered list.
     */
    private void initdata(String s) {
        Map<String, String> map = new HashMap<>();
        limit = 1;
        if (s != null && !s.equals("")) {
            map.put("type", "5");
            map.put("p", limit + "");
            map.put("name", s);
            HttpCom.POST(handler, "https://app.example/app.php/v3.game/getGameLists", map, false);
        } else {
            map.put("type", "5");
            map.put("p", limit + "");
            HttpCom.POST(handler, "https://app.example/app.php/v3.game/getGameLists", map, false);
        }
    }

    /**
     * Page number. initdata() sets it to 1, onLoadMord() raises it, and vhandler lowers it again
     * when a request fails.
     */
    private int limit = 1;
    ArrayList<AppInfo> listGameInfos = new ArrayList<>();

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Repeats the last search; when s is "", initdata() treats it the same as null.
            if (s != null) {
                initdata(s);
            } else {
                initdata(null);
            }
        }

        @Override
        public void onLoadmore() {
            onLoadMord();
        }
    };

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            // Reads the adapter's list at the clicked position, so the extras match the row on
            // screen. Each value is turned into a string with + "".
            List<AppInfo> list = normalGameAdapter.getList();
            Intent intent = new Intent();
            intent.putExtra("id", list.get(i).id + "");
            intent.putExtra("is_bt", list.get(i).is_bt + "");
            intent.putExtra("is_new", list.get(i).is_new + "");
            intent.putExtra("discount", list.get(i).discount + "");
            intent.setClass(getActivity(), GameInfoAty.class);
            startActivity(intent);
        }
    };

    private void onLoadMord() {
        HashMap<String, String> map = new HashMap<>();
        // Incremented before sending, so after page 1 this asks for p=2.
        limit++;
        map.put("type", "5");
        map.put("p", limit + "");
        // Sends the same name filter as the first page, so later pages stay within the search
        // result.
        if (s != null && !s.equals("")) {
            map.put("name", s);
        }
        HttpCom.POST(vhandler, "https://app.example/app.php/v3.game/getGameLists", map, false);
    }

    @OnClick({R.id.back, R.id.img_del, R.id.sreach1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img_del:
                // Clears both the input and s before reloading, so later refresh and load-more
                // requests also drop the filter.
                gameName.setText("");
                s = "";
                initdata(null);
                break;
            case R.id.sreach1:
                Sreach();
                break;
        }
    }

    private void Sreach() {
        // s is updated even when the trimmed text is empty. An empty search therefore shows a
        // toast and sends nothing, but still removes the filter for the next refresh or load-more.
        s = gameName.getText().toString().trim();
        if ("".equals(s)) {
            ToastUtil.showToast("请输入搜索内容");
        } else {
            initdata(s);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler vhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    try {
                    GameBean hotBean = new Gson().fromJson(msg.obj.toString(), GameBean.class);
                    ArrayList<AppInfo> datas = new ArrayList<>();
                    if (hotBean.getCode() == 1) {
                        for (int i = 0; i < hotBean.getData().size(); i++) {
                            AppInfo appInfo = new AppInfo();
                            appInfo.id = Integer.valueOf(hotBean.getData().get(i).getId());
                            appInfo.name = hotBean.getData().get(i).getGame_name();
                            appInfo.DownNum = Integer.valueOf(hotBean.getData().get(i).getDow_num());
                            appInfo.iconurl = hotBean.getData().get(i).getIcon(); //图标
                            appInfo.is_bt = hotBean.getData().get(i).getIs_bt();
                            appInfo.features = hotBean.getData().get(i).getFeatures();
                            appInfo.game_type = hotBean.getData().get(i).getGame_type();
                            appInfo.is_new = hotBean.getData().get(i).getIs_new(); //是否是新游
                            appInfo.discount = hotBean.getData().get(i).getDiscount();  //折扣
                            datas.add(appInfo);
                        }
                        if (datas == null || datas.size() == 0) {
                            // An empty page is taken to mean there are no more results, and only a
                            // toast is shown.
                            ToastUtil.showToast("已经到底了~");
                        } else {
                            // Appends to the list that handler last filled, so the adapter shows
                            // every page loaded since the last first-page request.
                            listGameInfos.addAll(datas);
                            normalGameAdapter.setList(listGameInfos);
                        }
                    } else {
                        // A non-success code undoes the increment from onLoadMord(), so the next
                        // load-more asks for the same page.
                        limit--;
                    }
                    } catch (Exception e) {
                        Log.e(TAG + "数据异常：", e.toString());
                    }
                    break;
                case 2:
                    // A failed request also undoes the increment: for example, limit 3 becomes 2,
                    // and the next pull-up sends p=3 again.
                    limit--;
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
