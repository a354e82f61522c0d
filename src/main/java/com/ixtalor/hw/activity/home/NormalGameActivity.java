/*
 * Shows a paged, searchable list of games fetched from the server with type "5", sending a guest
 * request or a signed-in one depending on whether Utils.getLoginUser returns a user. initdata
 * always asks for page 1, and its reply goes to handler, which replaces listGameInfos. onLoadMord
 * asks for the next page, and its reply goes to vhandler, which appends. searchText, limit and
 * listGameInfos are shared by both paths, so a refresh or a new search resets the page counter
 * before more pages load. Tapping a row opens GameInfoNewActivity with that row's id and flags as
 * string extras.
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
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.home.NormalGameAdapter;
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

public class NormalGameActivity extends BaseActivity {

    private final String TAG = "NormalGameActivity";
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tou)
    ImageView tou;

    @BindView(R.id.gameName)
    EditText gameName;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.springview)
    SpringView springview;

    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.error_text)
    TextView errorText;

    /**
     * Holds the last non-blank keyword from Sreach, or "" after the clear button, and stays null
     * until the first search; refresh and load-more both reuse it so later pages keep the same
     * filter.
     */
    private String searchText;
    /**
     * Created in initSpringViewStyle; both reply handlers call setList on it, and the item-click
     * listener reads its list back, so click positions follow the order of listGameInfos.
     */
    private NormalGameAdapter normalGameAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_game);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        title.setText("常规游戏");
        back.setVisibility(View.VISIBLE);
        // Builds the adapter and the pull listeners before the first page-1 request, because that
        // request's reply handler uses springview and normalGameAdapter.
        initSpringViewStyle();
        initdata(null);

        //搜索
        gameName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs Sreach and consumes the event; any other
                // action returns false so the editor keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Sreach();
                    return true;
                }
                return false;
            }
        });
    }

    private void initSpringViewStyle() {
        normalGameAdapter = new NormalGameAdapter(this);
        listview.setAdapter(normalGameAdapter);
        listview.setOnItemClickListener(onItemClickListener);
        springview.setType(SpringView.Type.FOLLOW);
        // A pull-down calls onRefresh and a pull-up calls onLoadmore; both replies later call
        // onFinishFreshAndLoad to stop the indicator.
        springview.setListener(onFreshListener);
        springview.setHeader(new SimpleHeader(this));
        springview.setFooter(new SimpleFooter(this));
    }

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Both branches end the same way when searchText is null or "", because initdata
            // treats null and empty alike and sends no "name".
            if (searchText != null) {
                initdata(searchText);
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
     * Always resets limit to 1 and posts a page-1 request to handler; without a logged-in user it
     * uses the game getGameLists path, otherwise it adds token and user_uuid and uses the user
     * path. For example, keyword "abc" with no user sends type=5, p=1, name=abc.
     */
    private void initdata(String keyword) {
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo == null) {
            Map map = new HashMap();
            // Resetting the page here means the next load-more after any refresh or search asks
            // for p = 2 again, not for the page reached before.
            limit = 1;
            if (keyword == null || keyword.equals("")) {

                map.put("type", "5");
                map.put("p", limit + "");
                HttpCom.POST(handler, "https://app.gamehub.example/app.php/v3.game/getGameLists", map, false);
            } else {
                map.put("type", "5");
                map.put("p", limit + "");
                map.put("name", keyword);
                HttpCom.POST(handler, "https://app.gamehub.example/app.php/v3.game/getGameLists", map, false);
            }
        } else {
            Map map = new HashMap();
            map.put("token", userInfo.token);
            map.put("user_uuid", userInfo.uid);
            limit = 1;
            if (keyword == null || keyword.equals("")) {

                map.put("type", "5");
                map.put("p", limit + "");
                HttpCom.POST(handler, "https://app.gamehub.example/app.php/v3.user/getGameLists", map, false);
            } else {
                map.put("type", "5");
                map.put("p", limit + "");
                map.put("name", keyword);
                HttpCom.POST(handler, "https://app.gamehub.example/app.php/v3.user/getGameLists", map, false);
            }
        }
    }

    /**
     * Handles page-1 replies: what 1 carries the JSON body in obj and what 2 marks a network
     * failure. onFinishFreshAndLoad runs before the switch so the pull indicator stops for every
     * outcome.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message message) {
            springview.onFinishFreshAndLoad();
            switch (message.what) {
                case 1:
                    try {
                        LogUtils.d("NormalGameAvtivity常规数据：", message.obj.toString());
                        Gson gson = new Gson();
                        GameBean gameBean = gson.fromJson(message.obj.toString(), GameBean.class);
                        ArrayList<AppInfo> games = new ArrayList<AppInfo>();
                        // Only code 1 is treated as success; any other code shows the server's msg
                        // text and leaves the list as it was.
                        if (gameBean.getCode() == 1) {
                            for (int i = 0; i < gameBean.getData().size(); i++) {
                                AppInfo appInfo = new AppInfo();
                                // id and dow_num go through Integer.valueOf, so a non-numeric or
                                // null value throws, lands in the catch, shows the generic
                                // data-error toast and leaves the list unchanged.
                                appInfo.id = Integer.valueOf(gameBean.getData().get(i).getId());
                                appInfo.name = gameBean.getData().get(i).getGame_name();
                                appInfo.DownNum = Integer.valueOf(gameBean.getData().get(i).getDow_num());
                                appInfo.iconurl = gameBean.getData().get(i).getIcon();
                                appInfo.is_bt = gameBean.getData().get(i).getIs_bt();
                                appInfo.features = gameBean.getData().get(i).getFeatures();
                                appInfo.game_type = gameBean.getData().get(i).getGame_type();
                                appInfo.is_new = gameBean.getData().get(i).getIs_new();
                                appInfo.discount = gameBean.getData().get(i).getDiscount();
                                games.add(appInfo);
                            }
                            // An empty first page hides the list and shows the error layout with
                            // its text, while a non-empty one brings the list back, since an
                            // earlier empty reply may have hidden it.
                            if (games.size() == 0) {
                                //暂无数据
                                springview.setVisibility(View.GONE);
                                errorLayout.setVisibility(View.VISIBLE);
                                errorText.setText("暂无数据");
                            } else {
                                springview.setVisibility(View.VISIBLE);
                                errorLayout.setVisibility(View.GONE);
                                // Clearing and refilling keeps the same list instance the adapter
                                // holds, and drops any rows that load-more had appended.
                                listGameInfos.clear();
                                listGameInfos.addAll(games);
                                normalGameAdapter.setList(listGameInfos);
                            }
                        } else {
                            ToastUtils.showShortToast(gameBean.getMsg());
                        }

                    } catch (Exception e) {
                        LogUtils.d("NormalGameAvtivity数据异常：", e.toString());
                        ToastUtil.showToast("数据异常");
                    }

                    break;
                case 2:
                    // A network failure only shows a toast; the rows already on screen stay, and
                    // limit is already 1 from initdata.
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    /**
     * Handles load-more replies and appends them to listGameInfos. A code other than 1 only steps
     * limit back and shows no message.
     */
    Handler vhandler = new Handler() {
        public void handleMessage(Message message) {
            springview.onFinishFreshAndLoad();
            switch (message.what) {
                case 1:
                    try {
                    Gson gson = new Gson();
                    GameBean gameBean = gson.fromJson(message.obj.toString(), GameBean.class);
                    ArrayList<AppInfo> games = new ArrayList<AppInfo>();
                    if (gameBean.getCode() == 1) {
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
                            games.add(appInfo);
                        }
                        // An empty page means there are no more results; limit keeps its raised
                        // value here, so after an empty page 3 the next pull-up sends p = 4.
                        if (games.size() == 0) {
                            //暂无数据
                            ToastUtil.showToast("已经到底了~");
                        } else {
                            // Appends after the existing rows, so each later page follows the
                            // earlier ones in adapter order.
                            listGameInfos.addAll(games);
                            normalGameAdapter.setList(listGameInfos);
                        }
                    } else {
                        limit--;
                    }
                    } catch (Exception e) {
                        // A parse failure is only logged, with no toast, and limit keeps the value
                        // onLoadMord raised it to.
                        LogUtils.d("NormalGameAvtivity数据异常：", e.toString());
                    }
                    break;
                case 2:
                    // Steps the page back so that a retry asks for the same page: limit goes from
                    // 2 to 3, the request fails and limit returns to 2, so the next pull sends p =
                    // 3 again.
                    limit--;
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    /**
     * Rows currently shown, shared by both handlers: handler replaces its contents and vhandler
     * appends to it.
     */
    ArrayList<AppInfo> listGameInfos = new ArrayList<AppInfo>();
    /**
     * Page number of the latest request; initdata sets it to 1 and onLoadMord raises it before
     * sending.
     */
    private int limit = 1;

    /**
     * Raises limit first, so after page 1 the request sends p = 2. A non-empty searchText is sent
     * as the "name" parameter.
     */
    private void onLoadMord() {
        UserInfo userInfo = Utils.getLoginUser();
        Map map = new HashMap();
        limit++;
        map.put("type", "5");
        map.put("p", limit + "");
        if (searchText != null && !searchText.equals("")) {
            map.put("name", searchText);
        }
        if (userInfo == null) {
            HttpCom.POST(vhandler, "https://app.gamehub.example/app.php/v3.game/getGameLists", map, false);
        } else {
            // Only a logged-in user adds token and user_uuid, and that request goes to the user
            // path instead of the game path.
            map.put("token", userInfo.token);
            map.put("user_uuid", userInfo.uid);
            HttpCom.POST(vhandler, "https://app.gamehub.example/app.php/v3.user/getGameLists", map, false);
        }
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reads the row from the adapter's list by the clicked position; that list is
            // listGameInfos, because both handlers pass it to setList.
            List<AppInfo> list = normalGameAdapter.getList();
            Intent intent = new Intent();
            // Each value is turned into a String by "" + concatenation, so GameInfoNewActivity
            // receives all four as string extras.
            intent.putExtra("id", "" + list.get(position).id);
            intent.putExtra("is_bt", "" + list.get(position).is_bt);
            intent.putExtra("is_new", "" + list.get(position).is_new);
            intent.putExtra("discount", "" + list.get(position).discount);
            intent.setClass(NormalGameActivity.this.getActivity(), GameInfoNewActivity.class);
            startActivity(intent);
        }

    };

    @OnClick({ R.id.back, R.id.sreach1, R.id.img_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sreach1:
                Sreach();
                break;
            case R.id.img_del:
                gameName.setText("");
                // Sets searchText to "" rather than null; refresh and load-more both treat "" as
                // no filter, and page 1 reloads unfiltered.
                searchText = "";
                initdata(null);
                break;
        }
    }

    /**
     * Searches with the trimmed text. Blank input only shows a prompt, sends nothing and keeps
     * searchText.
     */
    private void Sreach() {
        //发起搜索
        String keyWord = gameName.getText().toString().trim();
        if ("".equals(keyWord)) { ToastUtil.showToast("请输入搜索内容");
        } else {
            // The keyword is stored before the request, so later refreshes and load-more pages
            // keep using it.
            searchText = keyWord;
            initdata(searchText);
        }
    }

}
