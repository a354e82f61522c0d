/*
 * Loads the list of game servers opening tomorrow and shows it grouped by time under sticky
 * headers. initView sets up the list and calls initData at once. initData posts the same
 * getServeToday request as the today list, but with type 1, choosing the user or game endpoint by
 * login state. handlerOpenService builds OpenServiceBean groups with ServerBean children from the
 * JSON data array and installs an OpenServiceTodayAdapter in mode 1. Unlike the today list, it
 * reads no other_time and does no scrolling.
 */
package com.ixtalor.hw.fragment.home;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.home.OpenServiceTodayAdapter;
import com.ixtalor.hw.base.BaseLazyLoadFragment;
import com.ixtalor.hw.bean.OpenServiceBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenServicTomorrowFragment extends BaseLazyLoadFragment {
    private static String TAG = "OpenServicTomorrowFragment";

    /**
     * Used without null checks in initView and the handler, so both must be set before initView
     * runs.
     */
    StickyHeaderLayout stickyLayout;
    RecyclerView recyclerView;

    private OpenServiceTodayAdapter adapter;

    /**
     * Page number sent as p, reset to 1 on each load.
     */
    private int limt = 1;

    @Override
    public void initView(View view) {
        stickyLayout.setSticky(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));

        // The request starts from initView itself, so a load begins as soon as the list is set up.
        initData();
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initData() {
        limt = 1;

        Map map = new HashMap<>();
        map.put("p", "" + limt);
        // type 1 is the only parameter that differs from the today request, and the endpoint paths
        // are the same.
        map.put("type", "1");

        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            map.put("token", userInfo.token);
            map.put("user_uuid", userInfo.uid);
            HttpCom.POST(handlerOpenService, "https://app.example/app.php/v3.user/getServeToday", map, false);
        } else {
            HttpCom.POST(handlerOpenService, "https://app.example/app.php/v3.Game/getServeToday", map, false);
        }
    }

    /**
     * Bound to the looper of the thread that creates the fragment, so replies are handled there
     * and may update recyclerView directly.
     */
    Handler handlerOpenService = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // what 1 carries the response body in obj. what 2 shows a network-error toast and
                // then falls through to the trailing log.
                case 1:
                    com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "明日开服数据：" + msg.obj.toString());

                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        JSONArray array = jsonObject.optJSONArray("data");

                        // An absent or empty data array leaves the current adapter in place.
                        // Missing fields come back as empty strings or 0.
                        if (array != null && array.length() > 0) {
                            List<OpenServiceBean> openServiceBeans = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject1 = array.optJSONObject(i);
                                OpenServiceBean bean = new OpenServiceBean();

                                String time = jsonObject1.optString("time");

                                bean.time = time;

                                JSONArray array1 = jsonObject1.optJSONArray("server");
                                // Groups without a server array are still added, with bean.server
                                // left unset.
                                if (array1 != null && array1.length() > 0) {
                                    List<OpenServiceBean.ServerBean> serverBeans = new ArrayList<>();
                                    for (int j = 0; j < array1.length(); j++) {
                                        JSONObject jsonObject2 = array1.optJSONObject(j);
                                        OpenServiceBean.ServerBean serverBean = new OpenServiceBean.ServerBean();

                                        int game_id1 = jsonObject2.optInt("game_id");
                                        int server_id1 = jsonObject2.optInt("server_id");
                                        String server_open_time1 = jsonObject2.optString("server_open_time");
                                        String game_name1 = jsonObject2.optString("game_name");
                                        String game_icon1 = jsonObject2.optString("game_icon");
                                        String server_name1 = jsonObject2.optString("server_name");
                                        String discount1 = jsonObject2.optString("discount");
                                        String server_game_classify_name = jsonObject2.optString("server_game_classify_name");

                                        serverBean.game_id = game_id1;
                                        serverBean.server_id = server_id1;
                                        serverBean.server_open_time = server_open_time1;
                                        serverBean.game_name = game_name1;
                                        serverBean.game_icon = game_icon1;
                                        serverBean.service_name = server_name1;
                                        serverBean.discount = discount1;
                                        serverBean.server_game_classify_name = server_game_classify_name;

                                        serverBeans.add(serverBean);
                                    }
                                    bean.server = serverBeans;
                                }
                                openServiceBeans.add(bean);
                            }

                            // Each reply builds a new adapter. Mode 1 distinguishes this list from
                            // the today list's mode 0.
                            adapter = new OpenServiceTodayAdapter(getContext(), openServiceBeans, 1);
                            recyclerView.setAdapter(adapter);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The early return means the trailing log is written only for messages other
                    // than 1.
                    return;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }

            // This log goes through a different LogUtils class than the one used in case 1.
            LogUtils.i(TAG, "今日开服数据: " + msg.what);
        }
    };

    @Override
    public int getLayout() {
        return R.layout.fragment_open_service_tomorrow;
    }

}
