/*
 * Shows a paged, optionally name-filtered list of games by POSTing type 6 and a page number to a
 * game-list endpoint and turning the JSON reply into AppInfo rows. First-page requests report to
 * handler, which replaces listGameInfos and switches between the list and an empty-state layout.
 * Load-more requests report to loadMoreHandler, which appends rows and steps the page counter back
 * when the server rejects the call or the network fails. The fields searchName (the active filter)
 * and limit (the current page) are shared by both paths. initdata resets limit to 1 before
 * onLoadMord increments it.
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
import com.ixtalor.hw.adapter.home.BtGameAdapter;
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

public class BtGameAvtivity extends BaseActivity{
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.springview)
    SpringView springview;
    @BindView(R.id.game_name)
    EditText gameName;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    private String searchName;
    private final String TAG = BtGameAvtivity.class.getSimpleName();
    private BtGameAdapter btGameAdapter;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            // Ends the pull animation before branching, so the header or footer is released
            // whatever the outcome.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    try {
                        Log.e(TAG+"BT返回数据：",msg.obj.toString());
                        Gson gson = new Gson();
                        GameBean hotBean = gson.fromJson(msg.obj.toString(), GameBean.class);
                        ArrayList<AppInfo> datas = new ArrayList<AppInfo>();
                        // A code of 1 means success; any other code shows the server's msg and
                        // leaves the current list untouched.
                        if (hotBean.getCode() == 1) {
                            for (int i = 0; i < hotBean.getData().size(); i++) {
                                AppInfo appInfo = new AppInfo();
                                // Integer.valueOf throws on a non-numeric id or dow_num; the catch
                                // below then drops the whole page with only a log entry.
                                appInfo.id = Integer.valueOf(hotBean.getData().get(i).getId());
                                appInfo.name = hotBean.getData().get(i).getGame_name();
                                appInfo.DownNum = Integer.valueOf(hotBean.getData().get(i).getDow_num());
                                appInfo.iconurl = hotBean.getData().get(i).getIcon();
                                appInfo.is_bt = hotBean.getData().get(i).getIs_bt();
                                appInfo.features = hotBean.getData().get(i).getFeatures();
                                appInfo.game_type = hotBean.getData().get(i).getGame_type();
                                appInfo.is_new = hotBean.getData().get(i).getIs_new();
                                appInfo.discount = hotBean.getData().get(i).getDiscount();
                                datas.add(appInfo);

                            }
                            // An empty page hides the list and shows the placeholder text, but
                            // listGameInfos keeps its old rows behind the hidden view.
                            if (datas==null||datas.size()==0){
                                springview.setVisibility(View.GONE);
                                errorLayout.setVisibility(View.VISIBLE);
                                errorText.setText("暂无数据");
                            }else {
                                springview.setVisibility(View.VISIBLE);
                                errorLayout.setVisibility(View.GONE);
                                // Clearing before addAll makes a first-page reply replace the list
                                // instead of appending, so a new search doesn't mix with the
                                // previous results.
                                listGameInfos.clear();
                                listGameInfos.addAll(datas);
                                btGameAdapter.setList(listGameInfos);
                            }
                        } else {
                            ToastUtils.showShortToast(hotBean.getMsg());
                        }
                    } catch (Exception e) {
                        Log.e(TAG+"BT返回数据异常：", e.toString());
                    }
                    break;
                // A network failure only shows a toast; the list and layout stay as they were.
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }

        ;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bt_game);
        // Binding must come before initview, which uses the bound views.
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        initview();
        // searchName is still null here, so the first request is unfiltered.
        initdata(null);
    }


    private void initview() {
        title.setText("B T游戏");
        back.setVisibility(View.VISIBLE);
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
                // Only the keyboard's search action runs a search; returning true marks that
                // action as handled, while other actions return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Sreach();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * One backing list is shared by both handlers and passed to the adapter by setList, so paging
     * grows the same instance.
     */
    ArrayList<AppInfo> listGameInfos = new ArrayList<AppInfo>();


    private void initdata(String name) {
        Map<String, String> map = new HashMap<String, String>();
        // Resetting to page 1 means the next load-more asks for page 2.
        limit = 1;
        // The filter is read from the searchName field, and null and "" both mean no filter; the
        // two branches differ only in the name entry.
        if (!(searchName==null||searchName.equals(""))){
            map.put("type", "6");
            map.put("p", limit+"");
            map.put("name", searchName);
            HttpCom.POST(handler, "https://app.gamebox.example/app.php/v3.game/getGameLists", map, false);
        }else {
            map.put("type", "6");
            map.put("p", limit+"");
            HttpCom.POST(handler, "https://app.gamebox.example/app.php/v3.game/getGameLists", map, false);
        }
    }

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Both branches end in initdata, which takes its filter from searchName, so a refresh
            // repeats the current search from page 1.
            if (searchName!=null){
                initdata(searchName);
            }else {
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
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reads the adapter's own list so that position matches the tapped row; every extra is
            // sent as a string.
            List<AppInfo> list = btGameAdapter.getList();
            Intent intent = new Intent();
            intent.putExtra("id", list.get(position).id + "");
            intent.putExtra("is_bt", list.get(position).is_bt + "");
            intent.putExtra("is_new", list.get(position).is_new + "");
            intent.putExtra("discount", list.get(position).discount + "");
            intent.setClass(getActivity(), GameInfoAty.class);
            startActivity(intent);
        }
    };

    @SuppressLint("HandlerLeak")
    Handler loadMoreHandler = new Handler() {
        public void handleMessage(Message msg) {

            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    try {
                    Gson gson = new Gson();
                    GameBean hotBean = gson.fromJson(msg.obj.toString(), GameBean.class);
                    ArrayList<AppInfo> datas = new ArrayList<AppInfo>();
                    if (hotBean.getCode() == 1) {
                        for (int i = 0; i < hotBean.getData().size(); i++) {
                            AppInfo appInfo = new AppInfo();
                            appInfo.id = Integer.valueOf(hotBean.getData().get(i).getId());
                            appInfo.name = hotBean.getData().get(i).getGame_name();
                            appInfo.DownNum = Integer.valueOf(hotBean.getData().get(i).getDow_num());
                            appInfo.iconurl = hotBean.getData().get(i).getIcon();
                            appInfo.is_bt = hotBean.getData().get(i).getIs_bt();
                            appInfo.features = hotBean.getData().get(i).getFeatures();
                            appInfo.game_type = hotBean.getData().get(i).getGame_type();
                            appInfo.is_new = hotBean.getData().get(i).getIs_new();
                            appInfo.discount = hotBean.getData().get(i).getDiscount();
                            datas.add(appInfo);

                        }
                        // An empty page is treated as the end of the list; limit is not stepped
                        // back, so if page 3 comes back empty, the next pull asks for page 4.
                        if (datas.size() != 0) {
                            listGameInfos.addAll(datas);
                            btGameAdapter.setList(listGameInfos);
                        } else {
                            ToastUtil.showToast("已经到底了~");
                        }
                    } else {
                        // When the server rejects the page, limit steps back so a retry asks for
                        // the same page again; for example, a failed page 3 leaves limit at 2, and
                        // the next pull requests 3.
                        limit--;
                    }
                    } catch (Exception e) {
                        Log.e(TAG+"BT返回数据异常：", e.toString());
                    }
                    break;
                case 2:
                    // Same rollback for a network failure, keeping the counter in line with the
                    // pages actually shown.
                    limit--;
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }

        ;
    };

    /**
     * 1-based number of the last page requested; initdata and the two rollback paths rely on it.
     */
    private int limit = 1;

    private void onLoadMord() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", "6");
        // Incrementing before the request means the first load-more after initdata sends p=2.
        limit++;
        map.put("p", limit + "");
        // keep the current search filter when paging
        if (searchName != null && !searchName.equals("")) {
            map.put("name", searchName);
        }
        HttpCom.POST(loadMoreHandler, "https://app.gamebox.example/app.php/v3.game/getGameLists", map, false);
    }

    /**
     * ButterKnife routes clicks on these three view ids here after bind in onCreate.
     */
    @OnClick({R.id.back, R.id.sreach1, R.id.img_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sreach1:
                Sreach();
                break;
            case R.id.img_del://删除
                gameName.setText("");
                // Setting "" rather than null still reads as no filter in initdata, onLoadMord and
                // the refresh listener, so the reload and later pages are unfiltered.
                searchName = "";
                initdata(null);
                break;
        }
    }

    private void Sreach() {
        // The input is trimmed, so whitespace-only text counts as empty. Empty input leaves
        // searchName as it was, so later refreshes and pages keep the shown filter.
        String input = gameName.getText().toString().trim();
        if ("".equals(input)) {
            ToastUtil.showToast("请输入搜索内容");
        } else {
            searchName = input;
            // A new search restarts at page 1 through initdata, and its reply replaces the list in
            // handler.
            initdata(searchName);
        }
    }

}
