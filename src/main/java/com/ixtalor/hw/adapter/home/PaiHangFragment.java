/*
 * Shows one ranking list of games, chosen by the integer key read from the fragment's arguments,
 * with pull-to-refresh and load-more. The first load and each refresh go through initdata, which
 * resets the page counter limit to 1 and posts to handler. Load-more goes through onLoadMord,
 * which raises limit and posts to vhandler. Both handlers parse the JSON reply into AppInfo items,
 * but handler replaces the shared listGameInfos while vhandler appends to it, and both hand that
 * same list to the adapter.
 */
package com.ixtalor.hw.adapter.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.GameInfoNewActivity;
import com.ixtalor.hw.bean.GameBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.bean.home.AppInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.MCUtils;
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

public class PaiHangFragment extends Fragment {
    private final String TAG="PaihangFragment";
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.springview)
    SpringView springview;

    private PaiHangAdapter paihangGameAdapter;
    /**
     * Reply handler for page 1. A what of 1 carries the JSON reply in obj, and a what of 2 shows a
     * network error toast.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Called first, so the refresh or load indicator stops for every reply, including
            // errors and parse failures.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.d("PaihangFragment排行榜返回数据：", msg.obj.toString());
                        GameBean gamebean = new Gson().fromJson(msg.obj.toString(), GameBean.class);
                        List<AppInfo> list = new ArrayList<>();
                        if (gamebean.getCode() == 1) {
                            for (int i = 0; i < gamebean.getData().size(); i++) {
                                AppInfo feeds = new AppInfo();
                                // Integer.valueOf throws on a non-numeric id or dow_num. The catch
                                // below then drops the whole page and only logs it.
                                feeds.id = Integer.valueOf(gamebean.getData().get(i).getId());
                                feeds.name = gamebean.getData().get(i).getGame_name();
                                feeds.DownNum = Integer.valueOf(gamebean.getData().get(i).getDow_num());
                                feeds.iconurl = gamebean.getData().get(i).getIcon();
                                feeds.is_bt = gamebean.getData().get(i).getIs_bt();
                                feeds.features = gamebean.getData().get(i).getFeatures();
                                feeds.game_type = gamebean.getData().get(i).getGame_type();
                                feeds.is_new = gamebean.getData().get(i).getIs_new();
                                feeds.discount = gamebean.getData().get(i).getDiscount();
                                list.add(feeds);
                            }
                            // An empty first page hides the list and shows errorLayout with a
                            // message. A non-empty page shows the list again, so a later refresh
                            // undoes an earlier empty state.
                            if (list.size() == 0) {
                                springview.setVisibility(View.GONE);
                                errorLayout.setVisibility(View.VISIBLE);
                                errorText.setText("暂无数据");
                            } else {
                                springview.setVisibility(View.VISIBLE);
                                errorLayout.setVisibility(View.GONE);
                                // After the first setList, the adapter holds this same list, so
                                // clearing and refilling it changes the adapter's data; setList
                                // then notifies the ListView.
                                listGameInfos.clear();
                                listGameInfos.addAll(list);
                                paihangGameAdapter.setList(listGameInfos);
                                MCUtils.calculateListViewHeight(listView);
                            }
                        }else {
                            // A code other than 1 shows the server's msg and leaves the current
                            // list as it was.
                            ToastUtils.showShortToast(gamebean.getMsg());
                        }
                    } catch (Exception e) {
                        LogUtils.d("PaihangFragment排行榜数据异常：", e.toString());
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paihang_list, null);
        // The "key" argument must be present and numeric, as PaiHangFragmentAdapter sets it to "1"
        // through "4"; Integer.valueOf throws otherwise.
        key=Integer.valueOf(getArguments().getString("key"));
        // Views must be bound before initview and initdata, which use springview and listView.
        ButterKnife.bind(this, view);
        initview();
        initdata();
        return view;
    }
    private int key;
    /**
     * Page number sent as p. Example: a load followed by two load-mores sends p=1, 2, 3, and a
     * refresh goes back to 1.
     */
    private int limit=1;
    private List<AppInfo> listGameInfos = new ArrayList<>();

    private void initview() {
        paihangGameAdapter = new PaiHangAdapter(getActivity());
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(onFreshListener);
        springview.setHeader(new SimpleHeader(getActivity()));
        springview.setFooter(new SimpleFooter(getActivity()));
        // The adapter is set before initdata sends its request, so handler always has an adapter
        // to fill.
        listView.setAdapter(paihangGameAdapter);
        listView.setOnItemClickListener(onItemClickListener);
    }

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            initdata();
        }

        @Override
        public void onLoadmore() {
            onLoadMord();
        }
    };

    private void onLoadMord() {
        UserInfo userInfo = Utils.getLoginUser();
        Map<String, String> map = new HashMap<String, String>();
        limit++;
        map.put("type",""+key);
        map.put("p",  "" + limit);
        // Without a logged-in user, the game endpoint is used. Otherwise the user endpoint is
        // used, with token and user_uuid added to the same type and p fields.
        if (userInfo == null) {
            HttpCom.POST(vhandler, "https://app.example/app.php/v3.game/getGameLists", map, false);
        }else {
            map.put("token",userInfo.token);
            map.put("user_uuid",userInfo.uid);
            HttpCom.POST(vhandler, "https://app.example/app.php/v3.user/getGameLists", map, false);
        }
    }

    private void initdata() {
        UserInfo userInfo = Utils.getLoginUser();
        Map<String, String> map = new HashMap<String, String>();
        limit=1;
        map.put("type",""+key);
        map.put("p",  "" + limit);
        if (userInfo == null) {
            HttpCom.POST(handler, "https://app.example/app.php/v3.game/getGameLists", map, false);
        }else {
            map.put("token",userInfo.token);
            map.put("user_uuid",userInfo.uid);
            HttpCom.POST(handler, "https://app.example/app.php/v3.user/getGameLists", map, false);
        }
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            List<AppInfo> list = paihangGameAdapter.getList();
            // Reads from the adapter's list, which is listGameInfos, so position matches the row
            // shown; every extra is sent as a string.
            intent.putExtra("id", list.get(position).id + "");
            intent.putExtra("is_bt", list.get(position).is_bt + "");
            intent.putExtra("is_new",list.get(position).is_new + "");
            intent.putExtra("discount",list.get(position).discount + "");
            intent.setClass(getActivity(), GameInfoNewActivity.class);
            startActivity(intent);
        }
    };
    /**
     * Reply handler for pages after the first. It parses the same way as handler, but it appends
     * and never hides the list.
     */
    Handler vhandler = new Handler() {
        public void handleMessage(Message msg) {
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    try {
                    GameBean gameBean = new Gson().fromJson(msg.obj.toString(), GameBean.class);
                    List<AppInfo> list = new ArrayList<>();
                    // Unlike handler, this one ignores a code other than 1, apart from having
                    // stopped the indicator.
                    if (gameBean.getCode() == 1) {
                        for (int i = 0; i < gameBean.getData().size(); i++) {
                            AppInfo feeds = new AppInfo();
                            feeds.id = Integer.valueOf(gameBean.getData().get(i).getId());
                            feeds.name = gameBean.getData().get(i).getGame_name();
                            feeds.DownNum = Integer.valueOf(gameBean.getData().get(i).getDow_num());
                            feeds.iconurl = gameBean.getData().get(i).getIcon();
                            feeds.is_bt = gameBean.getData().get(i).getIs_bt();
                            feeds.features = gameBean.getData().get(i).getFeatures();
                            feeds.game_type = gameBean.getData().get(i).getGame_type();
                            feeds.is_new = gameBean.getData().get(i).getIs_new();
                            feeds.discount = gameBean.getData().get(i).getDiscount();
                            list.add(feeds);
                        }
                        if (list.size() == 0) {
                            // An empty page is taken as the end of the list: a toast is shown and
                            // the list stays as it is.
                            ToastUtil.showToast("已经到底了~");
                        } else {
                            listGameInfos.addAll(list);
                            paihangGameAdapter.setList(listGameInfos);
                            MCUtils.calculateListViewHeight(listView);
                        }
                    }
                    } catch (Exception e) {
                        LogUtils.d("PaihangFragment排行榜数据异常：", e.toString());
                    }
                    break;
                case 2:
                    // Undoes the increment from onLoadMord. If p=3 fails, limit drops back to 2,
                    // so the next load-more asks for page 3 again.
                    limit--;
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
