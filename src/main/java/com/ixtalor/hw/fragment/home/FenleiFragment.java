/*
 * Shows a paged list of games for one category, inside a SmartRefreshLayout that wraps a
 * RecyclerView. getDatas picks a category from the list passed in the arguments and loads page 1.
 * Pull-to-refresh reloads page 1 of the same category through initdata, and pulling up fetches the
 * next page through onLoadMord. Each request goes to the user endpoint with token and user_uuid
 * when a login user exists, and to the guest endpoint otherwise. Replies arrive as Handler
 * messages; the first-page handlers replace listGameInfos, vhandler appends to it, and the fields
 * limit, key and loadMoreGen link the two paths.
 */
package com.ixtalor.hw.fragment.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.home.FenleiAdapter;
import com.ixtalor.hw.bean.FenleiBean;
import com.ixtalor.hw.bean.GameBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.bean.home.AppInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.MyRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FenleiFragment extends Fragment {
    private final String TAG = "FenleiFragment";
    /**
     * ButterKnife.bind in onCreateView fills these view fields, so they are null until then, and
     * every handler below relies on them.
     */
    @BindView(R.id.listview)
    RecyclerView recyclerView;
    private FenleiAdapter fenleiAdapter;
    /**
     * 请求页数
     */
    private int limit = 1;
    /**
     * Bumped when page 1 is requested again, so a load-more reply from before that is dropped.
     */
    private int loadMoreGen;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;//刷新
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.error_text)
    TextView errorText;
    /**
     * This one list is the one handed to fenleiAdapter: handler1 and handler2 clear and refill it,
     * and vhandler appends to it, so the adapter always receives this same instance.
     */
    private List<AppInfo> listGameInfos = new ArrayList<>();
    /**
     * Category id as text, set only by getDatas and reused by initdata and onLoadMord as the type
     * parameter.
     */
    private String key;
    /**
     * Category list read from the arguments under "key"; getDatas indexes into it, so it must be
     * set before getDatas is called.
     */
    private List<FenleiBean> fenleiBeans;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layout, container, false);
        ButterKnife.bind(this, view);
        // Without arguments fenleiBeans stays null; the view still builds, but getDatas needs the
        // list, so the fragment must be created with a bundle holding it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            fenleiBeans = (List<FenleiBean>) bundle.getSerializable("key");
        }
        initview();


        return view;
    }

    private void initview() {
        ////自定义上拉加载更多
        MyRefreshFooter footer = new com.ixtalor.hw.view.MyRefreshFooter(getContext());
        smartRefreshLayout.setRefreshFooter(footer);
        //设置头部
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        fenleiAdapter = new FenleiAdapter(getActivity());
        recyclerView.setAdapter(fenleiAdapter);

        //刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initdata();
            }
        });
        //加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                onLoadMord();
            }
        });
    }

    /**
     * 加载更多
     */
    private void onLoadMord() {
        Map<String, String> map = new HashMap<String, String>();
        // limit is raised before the request so the next page is sent, and vhandler lowers it
        // again if that page fails. Example: with pages 1 and 2 shown, limit goes from 2 to 3 and
        // p=3 is sent; on a network error it returns to 2, so the next pull-up asks for page 3
        // again.
        limit += 1;
        map.put("type", "" + key);
        map.put("p", "" + limit);
        UserInfo userInfo = Utils.getLoginUser();
        // Snapshot of the generation at request time. initdata and getDatas bump loadMoreGen, so a
        // reply whose snapshot no longer matches belongs to an older first page. Example: gen 4 is
        // captured, the user refreshes (gen 5), the old reply arrives, and since 4 != 5 it is not
        // appended.
        final int gen = loadMoreGen;
        Handler loadHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (gen == loadMoreGen) {
                    vhandler.handleMessage(msg);
                } else {
                    // A stale reply still has to end the footer's loading animation, but its items
                    // are dropped, and limit keeps the value that initdata or getDatas reset it
                    // to.
                    smartRefreshLayout.finishLoadMore();
                }
            }
        };
        // Logged-in requests add token and user_uuid and go to the user endpoint; guests send only
        // type and p to the game endpoint.
        if (userInfo != null) {
            map.put("token", userInfo.token);
            map.put("user_uuid", userInfo.uid);
            HttpCom.POST(loadHandler, "https://app.example/app.php/v3.user/getClassifyGameList", map, false);

        } else {
            HttpCom.POST(loadHandler, "https://app.example/app.php/v3.game/getClassifyGameList", map, false);

        }

    }

    /**
     * 刷新分类游戏数据
     */
    private void initdata() {
        Map<String, String> map = new HashMap<String, String>();
        // Resetting limit and bumping loadMoreGen together stops a pending load-more from
        // appending onto the page being reloaded.
        limit = 1;
        loadMoreGen++;
        map.put("type", "" + key);
        map.put("p", "" + limit);
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            map.put("token", userInfo.token);
            map.put("user_uuid", userInfo.uid);
            // The reply goes to handler2, which replaces the list rather than appending to it.
            HttpCom.POST(handler2, "https://app.example/app.php/v3.user/getClassifyGameList", map, false);

        } else {
            HttpCom.POST(handler2, "https://app.example/app.php/v3.game/getClassifyGameList", map, false);

        }

    }

    /**
     * Switches the fragment to the category at pos in fenleiBeans and loads its first page into
     * handler1; pos must be a valid index. The chosen id stays in key, so later refreshes and
     * load-mores remain on this category.
     */
    public void getDatas(int pos) {
        Map<String, String> map = new HashMap<String, String>();
        limit = 1;
        loadMoreGen++;
        key = "" + fenleiBeans.get(pos).id;
        map.put("type", "" + key);
        map.put("p", "" + limit);
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            map.put("token", userInfo.token);
            map.put("user_uuid", userInfo.uid);

            HttpCom.POST(handler1, "https://app.example/app.php/v3.user/getClassifyGameList", map, false);

        } else {
            HttpCom.POST(handler1, "https://app.example/app.php/v3.game/getClassifyGameList", map, false);

        }
    }

    Handler handler1 = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The refresh header is stopped first, whatever the reply, so it also stops on error
            // codes and network failures.
            smartRefreshLayout.finishRefresh();

            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.loger(TAG, "handler1排行榜返回数据：" + msg.obj.toString());
                        // A parse or conversion failure, including a non-numeric id or download
                        // count passed to Integer.valueOf, lands in the catch below, which only
                        // logs, so the visible list stays as it was.
                        GameBean gameBean = new Gson().fromJson(msg.obj.toString(), GameBean.class);
                        List<AppInfo> list = new ArrayList<>();
                        // Code 1 means success; any other code shows the server's msg text as a
                        // toast.
                        if (gameBean.getCode() == 1) {

                            for (int i = 0; i < gameBean.getData().size(); i++) {
                                AppInfo item = new AppInfo();

                                //转换类并赋值
                                item.id = Integer.valueOf(gameBean.getData().get(i).getId());
                                item.name = gameBean.getData().get(i).getGame_name();
                                item.DownNum = Integer.valueOf(gameBean.getData().get(i).getDow_num());
                                item.iconurl = gameBean.getData().get(i).getIcon();
                                item.is_bt = gameBean.getData().get(i).getIs_bt();
                                item.features = gameBean.getData().get(i).getFeatures();
                                item.game_type = gameBean.getData().get(i).getGame_type();
                                item.is_new = gameBean.getData().get(i).getIs_new();
                                item.discount = gameBean.getData().get(i).getDiscount();
                                item.type_id = gameBean.getData().get(i).getType_id();

                                list.add(item);
                            }

                            // An empty first page hides the refresh layout and shows the error
                            // layout with its no-data text; otherwise the list is shown and
                            // listGameInfos is replaced in place.
                            if (list.size() == 0) {
                                smartRefreshLayout.setVisibility(View.GONE);
                                errorLayout.setVisibility(View.VISIBLE);
                                errorText.setText("暂无数据");
                            } else {
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                                errorLayout.setVisibility(View.GONE);
                                listGameInfos.clear();
                                listGameInfos.addAll(list);
                                fenleiAdapter.setList(listGameInfos);
                            }

                        } else {
                            ToastUtils.showShortToast(gameBean.getMsg());
                        }
                    } catch (Exception e) {
                        LogUtils.e(TAG, "排行榜数据异常：" + e.toString());

                    }

                    break;
                case 2:
                    ToastUtil.showToast("网络异常");

                    break;
            }

        }

    };

    /**
     * Does the same parsing and display as handler1, but it receives the pull-to-refresh replies
     * sent by initdata.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            smartRefreshLayout.finishRefresh();

            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.loger(TAG, "handler2排行榜返回数据：" + msg.obj.toString());
                        GameBean gameBean = new Gson().fromJson(msg.obj.toString(), GameBean.class);
                        List<AppInfo> list = new ArrayList<>();
                        if (gameBean.getCode() == 1) {

                            for (int i = 0; i < gameBean.getData().size(); i++) {
                                AppInfo item = new AppInfo();

                                //转换类并赋值
                                item.id = Integer.valueOf(gameBean.getData().get(i).getId());
                                item.name = gameBean.getData().get(i).getGame_name();
                                item.DownNum = Integer.valueOf(gameBean.getData().get(i).getDow_num());
                                item.iconurl = gameBean.getData().get(i).getIcon();
                                item.is_bt = gameBean.getData().get(i).getIs_bt();
                                item.features = gameBean.getData().get(i).getFeatures();
                                item.game_type = gameBean.getData().get(i).getGame_type();
                                item.is_new = gameBean.getData().get(i).getIs_new();
                                item.discount = gameBean.getData().get(i).getDiscount();
                                item.type_id = gameBean.getData().get(i).getType_id();

                                list.add(item);
                            }

                            if (list.size() == 0) {
                                smartRefreshLayout.setVisibility(View.GONE);
                                errorLayout.setVisibility(View.VISIBLE);
                                errorText.setText("暂无数据");
                            } else {
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                                errorLayout.setVisibility(View.GONE);
                                listGameInfos.clear();
                                listGameInfos.addAll(list);
                                fenleiAdapter.setList(listGameInfos);
                            }

                        } else {
                            ToastUtils.showShortToast(gameBean.getMsg());
                        }
                    } catch (Exception e) {
                        LogUtils.e(TAG, "排行榜数据异常：" + e.toString());

                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");

                    break;
            }

        }
    };
    /**
     * Reached only through the generation check in onLoadMord; it appends one further page to
     * listGameInfos.
     */
    Handler vhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 根据Handler收到信息不同显示不同状态
            smartRefreshLayout.finishLoadMore();

            switch (msg.what) {
                case 1:
                    try {
                    //加载
                    LogUtils.loger(TAG, "分类通知：" + msg.obj.toString());
                    GameBean gameBean = new Gson().fromJson(msg.obj.toString(), GameBean.class);
                    List<AppInfo> list = new ArrayList<>();

                    if (gameBean.getCode() == 1) {

                        for (int i = 0; i < gameBean.getData().size(); i++) {
                            AppInfo item = new AppInfo();

                            //转换类并赋值
                            item.id = Integer.valueOf(gameBean.getData().get(i).getId());
                            item.name = gameBean.getData().get(i).getGame_name();
                            item.DownNum = Integer.valueOf(gameBean.getData().get(i).getDow_num());
                            item.iconurl = gameBean.getData().get(i).getIcon();
                            item.is_bt = gameBean.getData().get(i).getIs_bt();
                            item.features = gameBean.getData().get(i).getFeatures();
                            item.game_type = gameBean.getData().get(i).getGame_type();
                            item.is_new = gameBean.getData().get(i).getIs_new();
                            item.discount = gameBean.getData().get(i).getDiscount();
                            item.type_id = gameBean.getData().get(i).getType_id();
                            list.add(item);
                        }

                        // An empty page only shows the end-of-list toast. limit keeps its raised
                        // value, so the next pull-up asks for the page after it.
                        if (list.size() == 0) {
                            //没有数据了
                            ToastUtil.showToast("已经到底了~");
                        } else {
                            listGameInfos.addAll(list);
                            fenleiAdapter.setList(listGameInfos);
                        }
                    } else {
                        // A failed page lowers limit by one, whether it failed by code, parse
                        // error or network error, so the same page is requested next time.
                        limit -= 1;
                    }
                    } catch (Exception e) {
                        LogUtils.e(TAG, "排行榜数据异常：" + e.toString());
                        limit -= 1;
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    limit -= 1;
                    break;
            }

        }

    };

}
