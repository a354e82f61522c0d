/*
 * Lists H5-type games from a paged server endpoint, with keyword search, pull-to-refresh and
 * load-more, and opens a game's detail screen on tap. First-page requests (initial load, refresh,
 * search, clear) go through initdata to handler, which parses the JSON by hand and replaces the
 * shown list; load-more goes through onLoadMord to vhandler, which parses with Gson and appends.
 * The fields limit (current page) and s (current search term) are shared by both paths, so a
 * load-more continues whichever query last loaded page 1. Both handlers stop the SpringView's
 * refresh or load animation before looking at the result.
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 平台H5
 */
public class H5GameAvtivity extends BaseActivity  {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.springview)
    SpringView springview;
    @BindView(R.id.tou)
    ImageView tou;
    /**
     * Search box; its keyboard search action and the sreach1 button both run Sreach.
     */
    @BindView(R.id.game_name)
    EditText gameName;
    /**
     * Created in initview and used by both handlers and the item listener, so initview must run
     * before any reply arrives.
     */
    private BtGameAdapter btGameAdapter;

    private final String TAG = "H5GameAvtivity";
    /**
     * Current search term: null before any search, empty after clearing or after a blank search,
     * otherwise the trimmed input; null and empty both mean an unfiltered list.
     */
    private String s;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs first so the refresh indicator stops whatever the outcome, including a parse
            // failure.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    try {
                        Log.e("H5游戏返回数据：", msg.obj.toString());
                        JSONObject object = new JSONObject(msg.obj.toString());
                        // Only code 1 with a non-empty data array replaces the list; any other
                        // code, a missing data array or an empty one hides the list and shows the
                        // no-data message.
                        if (object.optInt("code") == 1) {
                            JSONArray data = object.optJSONArray("data");
                            if (data != null && data.length() > 0) {
                                ArrayList<AppInfo> datas = new ArrayList<>();
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject jsonObject = data.optJSONObject(i);
                                    AppInfo appInfo = new AppInfo();
                                    // id and downNum must be numeric strings; a non-number throws,
                                    // as does getString when is_bt or game_type is missing, and
                                    // the catch below then drops the whole page, leaving the
                                    // previous list on screen.
                                    appInfo.id = Integer.parseInt(jsonObject.optString("id"));
                                    appInfo.name = jsonObject.optString("name");
                                    appInfo.DownNum = Integer.parseInt(jsonObject.optString("downNum"));
                                    appInfo.iconurl = jsonObject.optString("iconurl");
                                    appInfo.is_bt = jsonObject.getString("is_bt");
                                    appInfo.features = jsonObject.optString("features");
                                    appInfo.game_type = jsonObject.getString("game_type");
                                    // is_new is read as a number and stored as text, so a missing
                                    // value becomes "0".
                                    appInfo.is_new = jsonObject.optInt("is_new") + "";
                                    appInfo.discount = jsonObject.optString("discount");
                                    datas.add(appInfo);
                                }
                                springview.setVisibility(View.VISIBLE);
                                errorLayout.setVisibility(View.GONE);
                                // Cleared before adding, so a first-page reply replaces earlier
                                // results rather than appending to them.
                                listGameInfos.clear();
                                listGameInfos.addAll(datas);
                                btGameAdapter.setList(listGameInfos);
                            } else {
                                springview.setVisibility(View.GONE);
                                errorLayout.setVisibility(View.VISIBLE);
                                errorText.setText("暂无数据");
                            }
                        } else {
                            springview.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.VISIBLE);
                            errorText.setText("暂无数据");
                        }
                    } catch (Exception e) {
                        // Parse errors are only logged; the indicator has already stopped and the
                        // views stay as they were.
                        Log.e("H5返回数据异常：", e.toString());
                    }
                    break;
                case 2:
                    // The page counter is not touched here; initdata already set it to 1 before
                    // the request.
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
    /**
     * Page number sent as p: reset to 1 by each initdata, raised by one per load-more, and lowered
     * again when a load-more request fails with what 2.
     */
    private int limit = 1;
    /**
     * Rows shown by the adapter; handler replaces its contents, vhandler appends to them.
     */
    ArrayList<AppInfo> listGameInfos = new ArrayList<>();


    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Refresh reloads page 1 of the current search; both branches amount to initdata(s),
            // and a null or empty s gives the unfiltered list.
            if(s!=null){
                initdata(s);
            }else {
                initdata(null);
            }
        }

        @Override
        public void onLoadmore() {
            // Fetches the next page of the same query and appends it.
            onLoadMord();

        }
    };


    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // position indexes the adapter's current list, which the handlers set from
            // listGameInfos.
            List<AppInfo> list = btGameAdapter.getList();
            Intent intent = new Intent();
            // Every extra is passed as a string; concatenating with "" turns a null field into the
            // text "null".
            intent.putExtra("id", "" + list.get(position).id);
            intent.putExtra("is_bt", "" + list.get(position).is_bt);
            intent.putExtra("is_new", "" + list.get(position).is_new);
            intent.putExtra("discount", "" + list.get(position).discount);
            intent.setClass(getActivity(), GameInfoAty.class);
            startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bt_game);
        // Binding must come before initview and the first request, since both use the bound views.
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        initview();
        // Initial load: page 1 without a name filter.
        initdata(null);
    }


    private void initview() {
        title.setText("H 5游戏");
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
                // Only the keyboard's search action runs a search and is consumed; other actions
                // return false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Sreach();
                    return true;
                }
                return false;
            }
        });
    }


    private void initdata(String name) {
        Map<String, String> map = new HashMap<String, String>();
        // Every first-page request resets the counter, so the next load-more asks for page 2.
        limit = 1;
        // Both branches send type 8 and page 1 to the same endpoint and handler; name is added
        // only when it is non-null and non-empty.
        if (name != null && !name.equals("")) {
            map.put("type", "8");
            map.put("p", limit + "");
            map.put("name", name);
            HttpCom.POST(handler, "https://app.example/app.php/v3.game/getGameLists", map, false);
        } else {
            map.put("type", "8");
            map.put("p", limit + "");
            HttpCom.POST(handler, "https://app.example/app.php/v3.game/getGameLists", map, false);
        }
    }

    @OnClick({R.id.back, R.id.img_del, R.id.sreach1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.img_del:
                    // Clearing the box also resets s to empty, so later refreshes and load-mores
                    // are unfiltered, then page 1 is reloaded.
                    gameName.setText("");
                s="";
                initdata(null);
                break;
            case R.id.sreach1:
                    Sreach();
                break;
        }
    }

    private void Sreach() {
                    // s is overwritten before the emptiness check, so a blank search still clears
                    // the stored term even though no request is sent.
                    s = gameName.getText().toString().trim();
                    if ("".equals(s)) {
                        ToastUtil.showToast("请输入搜索内容");
                    } else {
                        initdata(s);
                    }
    }

    private void onLoadMord() {
        HashMap<String, String> map = new HashMap<>();
        // Raised before the request; e.g. after a first page (limit 1) this asks for p=2, and a
        // network failure (what 2) returns it to 1, while a parse error or a code other than 1
        // leaves it at 2.
        limit++;
        map.put("type", "8");
        map.put("p", limit + "");
        // Reuses the current search term so the next page matches the query already shown.
        if (s != null && !s.equals("")) {
            map.put("name", s);
        }
        // Replies go to vhandler, which appends, not to handler, which replaces.
        HttpCom.POST(vhandler, "https://app.example/app.php/v3.game/getGameLists", map, false);
    }

    @SuppressLint("HandlerLeak")
    Handler vhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    try {
                    // Parsed with Gson into GameBean, whose getters (getGame_name, getDow_num,
                    // getIcon) supply the same AppInfo fields that handler reads from the JSON by
                    // hand.
                    GameBean hotBean = new Gson().fromJson(msg.obj.toString(), GameBean.class);
                    ArrayList<AppInfo> datas = new ArrayList<>();
                    // A code other than 1 is ignored without a toast and leaves the list
                    // unchanged.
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
                        // datas is never null here, so only an empty page takes this branch; it
                        // shows the end-of-list toast and leaves the list untouched.
                        if (datas == null || datas.size() == 0) {
                            ToastUtil.showToast("已经到底了~");
                        } else {
                            // Appends rather than replaces, so page 3 rows follow those of pages 1
                            // and 2.
                            listGameInfos.addAll(datas);
                            btGameAdapter.setList(listGameInfos);
                        }
                    }
                    } catch (Exception e) {
                        // Any exception, such as a non-numeric id or download count, is only
                        // logged under TAG.
                        Log.e(TAG, e.toString());
                    }
                    break;
                case 2:
                    // Undoes the increment from onLoadMord so the next load-more asks for the same
                    // page again.
                    limit--;
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
