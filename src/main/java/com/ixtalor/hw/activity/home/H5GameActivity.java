/*
 * Shows a searchable, paged list of games fetched from the server with the fixed filter type 8,
 * and opens a game's detail screen when a row is tapped. initdata requests page 1 and its reply
 * goes to handler, which replaces the list. onLoadMord requests the next page and its reply goes
 * to vhandler, which appends to it. Both share the page counter limit, the search keyword and
 * listGameInfos, which is handed to BtGameAdapter. Searching or clearing the search box restarts
 * at page 1, and refresh and load-more reuse the stored keyword.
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

import org.json.JSONArray;
import org.json.JSONObject;

public class H5GameActivity extends BaseActivity {

    private final String TAG = "H5GameActivity";
    @BindView(R.id.back)
    RelativeLayout back;//右上角返回键
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.title)
    TextView title;//标题
    @BindView(R.id.sreach)
    EditText gameName;//搜索框
    @BindView(R.id.springview)
    SpringView springview;//刷新控件
    @BindView(R.id.listview)
    ListView listview;//游戏列表
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;//空数据
    @BindView(R.id.text_error)
    TextView errorText;//空数据文本
    private BtGameAdapter btGameAdapter;

    //获取游戏列表数据
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Stops the pull-to-refresh animation first, so it ends whatever the outcome below.
            springview.onFinishFreshAndLoad();
            switch (msg.what)
            {
                case 1:
                    try {
                        LogUtils.d("H5游戏返回数据：",msg.obj.toString());
                        JSONObject object = new JSONObject(msg.obj.toString());
                        int code = object.optInt("code");
                        if (code == 1)
                        {
                            List<AppInfo> listData1 = new ArrayList<>();
                            JSONArray array = object.optJSONArray("data");
                            if (array != null && array.length() > 0)
                            {
                                for (int i=0;i<array.length();i++)
                                {
                                    JSONObject object1 = array.optJSONObject(i);
                                    AppInfo appInfo = new AppInfo();
                                    // A non-numeric id or downNum, or a missing is_bt or
                                    // game_type, throws here; the catch below only logs it, so the
                                    // whole reply is dropped and the previously shown list and
                                    // views stay as they were.
                                    appInfo.id = Integer.parseInt(object1.optString("id"));
                                    appInfo.name = object1.optString("name");
                                    appInfo.DownNum = Integer.parseInt(object1.optString("downNum"));
                                    appInfo.iconurl = object1.optString("iconurl");
                                    appInfo.is_bt = object1.getString("is_bt");
                                    appInfo.features = object1.optString("features");
                                    appInfo.game_type = object1.getString("game_type");
                                    appInfo.is_new = object1.optInt("is_new") + "";
                                    appInfo.discount = object1.optString("discount");
                                    listData1.add(appInfo);
                                }

                                springview.setVisibility(View.VISIBLE);
                                errorLayout.setVisibility(View.GONE);

                                // Clearing before adding keeps the same list object the adapter
                                // already holds, so a new search or refresh replaces rows instead
                                // of stacking them.
                                listGameInfos.clear();
                                listGameInfos.addAll(listData1);
                                btGameAdapter.setList(listGameInfos);
                            }else {
                                springview.setVisibility(View.GONE);
                                errorLayout.setVisibility(View.VISIBLE);
                                errorText.setText("暂无数据");
                            }

                        }else {
                            springview.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.VISIBLE);
                            errorText.setText("暂无数据");
                        }
                    } catch (Exception e) {
                        LogUtils.d("H5返回数据异常：",e.toString());
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    private String keyword;
    /**
     * Page number sent as "p"; initdata resets it to 1, onLoadMord increments it, and vhandler
     * steps it back when a request fails.
     */
    private int limit = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bt_game);
        // Must run before initview, which uses the injected views.
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        initview();
        initdata(null);
    }

    /**
     * Backing list for the adapter; handler refills it for page 1 and vhandler appends later pages
     * to it.
     */
    ArrayList<AppInfo> listGameInfos = new ArrayList<>();
    private void initview(){
        back.setVisibility(View.VISIBLE);
        title.setText("H 5游戏");

        btGameAdapter = new BtGameAdapter(getActivity());

        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(onFreshListener);
        springview.setHeader(new SimpleHeader(getActivity()));
        springview.setFooter(new SimpleFooter(getActivity()));

        listview.setAdapter(btGameAdapter);
        listview.setOnItemClickListener(onItemClickListener);

        gameName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returning true for the search key consumes the action; any other IME action is
                // passed on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    Sreach();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     *
     * @param keyword 游戏名称
     */
    private void initdata(String keyword) {
        // A logged-in user sends token and user_uuid to the v3.user endpoint; otherwise the
        // v3.game endpoint is used without them. Both branches always ask for page 1, add "name"
        // only for a non-empty keyword, and deliver the reply to handler.
        UserInfo user = Utils.getLoginUser();
        if (user == null) {
            Map<String, String> map = new HashMap<>();
            limit = 1;
            if (keyword != null && !keyword.equals("")){
                map.put("type", "8");
                map.put("p", "" + limit);
                map.put("name",keyword);
                HttpCom.POST(handler, "https://app.example/app.php/v3.game/getGameLists", map, false);
            }else {
                map.put("type", "8");
                map.put("p", "" + limit);
                HttpCom.POST(handler, "https://app.example/app.php/v3.game/getGameLists", map, false);
            }
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("token", user.token);
            map.put("user_uuid", user.uid);
            limit = 1;
            if (keyword != null && !keyword.equals("")){
                map.put("type", "8");
                map.put("p", "" + limit);
                map.put("name",keyword);
                HttpCom.POST(handler, "https://app.example/app.php/v3.user/getGameLists", map, false);
            }else {
                map.put("type", "8");
                map.put("p", "" + limit);
                HttpCom.POST(handler, "https://app.example/app.php/v3.user/getGameLists", map, false);
            }
        }
    }


    /**
     * 刷新加载接口
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // keyword is null only before the first search; after the clear button it is "", which
            // initdata also treats as no filter.
            if (keyword != null){
                initdata(keyword);
            }else {
                initdata(null);
            }
        }

        @Override
        public void onLoadmore() {
            onLoadMord();
        }
    };

    /**
     * Advances limit before building the request, so after page 1 the first load-more asks for
     * p=2; the reply goes to vhandler, which appends rather than replaces.
     */
    private void onLoadMord() {

        UserInfo user = Utils.getLoginUser();
        if (user == null) {
            HashMap<String, String> map = new HashMap<>();
            limit++;
            map.put("type", "8");
            map.put("p", "" + limit);
            if (keyword != null && !keyword.equals("")) map.put("name", keyword);
            HttpCom.POST(vhandler, "https://app.example/app.php/v3.game/getGameLists", map, false);
        } else {
            HashMap<String, String> map = new HashMap<>();
            limit++;
            map.put("token", user.token);
            map.put("user_uuid", user.uid);
            map.put("type", "8");
            map.put("p", "" + limit);
            if (keyword != null && !keyword.equals("")) map.put("name", keyword);
            HttpCom.POST(vhandler, "https://app.example/app.php/v3.user/getGameLists", map, false);
        }
    }

    /**
     * Parses a load-more reply with Gson into GameBean and appends its games; a code other than 1
     * leaves the list unchanged, and parse errors are only logged.
     */
    Handler vhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            springview.onFinishFreshAndLoad();
            switch (msg.what)
            {
                case 1:
                    try {
                    GameBean gameBean = new Gson().fromJson(msg.obj.toString(), GameBean.class);
                    ArrayList<AppInfo> listData1 = new ArrayList<>();
                    if (gameBean.getCode() == 1)
                    {
                        for (int i = 0; i < gameBean.getData().size(); i++) {
                            AppInfo appInfo = new AppInfo();
                            appInfo.id = Integer.valueOf(gameBean.getData().get(i).getId());
                            appInfo.name = gameBean.getData().get(i).getGame_name();
                            appInfo.DownNum = Integer.valueOf(gameBean.getData().get(i).getDow_num());
                            appInfo.iconurl = gameBean.getData().get(i).getIcon();
                            appInfo.is_bt = gameBean.getData().get(i).getIs_bt();
                            appInfo.features = gameBean.getData().get(i).getFeatures();
                            appInfo.game_type = gameBean.getData().get(i).getGame_type();
                            appInfo.is_new = gameBean.getData().get(i).getIs_new();
                            appInfo.discount = gameBean.getData().get(i).getDiscount();
                            listData1.add(appInfo);
                        }

                        // An empty page means there is nothing more to load; the toast is shown
                        // and the list is left as is.
                        if (listData1.size() == 0){
                            ToastUtil.showToast("已经到底了~");
                            return;
                        }

                        listGameInfos.addAll(listData1);
                        btGameAdapter.setList(listGameInfos);
                    }
                    } catch (Exception e) {
                        LogUtils.d("H5返回数据异常：",e.toString());
                    }
                    break;
                case 2:
                    // Undoes the increment from onLoadMord so the next load-more asks for the same
                    // page again: limit 1 goes to 2 for the request, back to 1 on failure, and the
                    // retry requests 2 again.
                    limit--;
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Reads from the adapter's own list so the position matches the rows on screen; each
            // extra is sent as a String, so a null field arrives as "null".
            List<AppInfo> list = btGameAdapter.getList();
            Intent intent = new Intent();
            intent.putExtra("id", "" + list.get(i).id);
            intent.putExtra("is_bt", "" + list.get(i).is_bt);
            intent.putExtra("is_new", "" + list.get(i).is_new);
            intent.putExtra("discount", "" + list.get(i).discount);
            intent.setClass(H5GameActivity.this.getActivity(), GameInfoNewActivity.class);
            startActivity(intent);
        }
    };

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                H5GameActivity.this.finish();
                break;
            case R.id.sreach1://搜索
                Sreach();
                break;
            case R.id.img_del://删除搜索框的内容
                gameName.setText("");
                // Clears the stored keyword too, so later refresh and load-more requests also go
                // without a name filter.
                keyword = "";
                initdata(null);
                break;
        }
    }

    /**
     * 搜索游戏
     */
    private void Sreach() {
        String input = gameName.getText().toString().trim();
        // Blank or whitespace-only input only shows a hint; otherwise the trimmed text is kept as
        // keyword so refresh and load-more keep filtering by it.
        if ("".equals(input)) {
            ToastUtil.showToast("请输入搜索内容");
        } else {
            keyword = input;
            initdata(keyword);
        }
    }
}
