/*
 * Builds a game's activity tab from three POST requests fired together by initData: one for
 * coupons, one for the older activity strip and one for the typed activity list. initView reads
 * the game id and attaches an adapter to each list before those requests start. Each reply lands
 * on its own Handler, which parses the JSON into beans, fills its adapter and shows or hides its
 * section. The handlers share three has-data flags, and the content layout is swapped for an
 * empty-state message only when all three are false. The typed list keeps a collapsed copy of at
 * most five items and a full copy, and a text toggle switches between them.
 */
package com.ixtalor.hw.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.activity.yq.CouponReceiveActivity;
import com.ixtalor.hw.adapter.home.ActivityNewAdapter;
import com.ixtalor.hw.adapter.home.GameInfoActiveAdapter;
import com.ixtalor.hw.adapter.home.WelfareAdapter;
import com.ixtalor.hw.adapter.yq.CouponAdapter;
import com.ixtalor.hw.base.BaseLazyLoadFragment;
import com.ixtalor.hw.bean.CouponInfo;
import com.ixtalor.hw.bean.GameActiveBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.bean.home.ActivityNewBean;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActiveFragment extends BaseLazyLoadFragment {
    private static String TAG = "NoticeActivity";

    RecyclerView recyclerViewActive;
    LinearLayout layoutGameActive;
    RecyclerView recyclerViewWelfare;
    RecyclerView recyclerViewActiveNew;
    TextView tvOpenActive;
    LinearLayout layoutActiveNew;
    ScrollView scrollView;
    LinearLayout layoutActive;
    TextView errorText;
    RelativeLayout errorLayout;
    LinearLayout layoutCoupon;
    TextView tvCouponMore;
    RecyclerView recyclerViewCoupon;

    private GameInfoActiveAdapter activeAdapter;
    private ActivityNewAdapter activityNewAdapter;
    private WelfareAdapter welfareAdapter;
    private CouponAdapter couponAdapter;

    /**
     * Read from the fragment arguments in initView. It is sent as game_id in every request and in
     * the coupon-more intent, and stays null until initView runs.
     */
    private String gameId;

    /**
     * Beans of the latest getGameActiveList reply (the tab loads more than once).
     */
    private ArrayList<GameActiveBean> activeBeansBeans = new ArrayList<>();
    /**
     * Collapsed view of the typed activities. It holds the first five when there are more than
     * five; otherwise it is the same list object as activityNewBeanListTwo.
     */
    private List<ActivityNewBean> activityNewBeanListOne = new ArrayList<>();
    /**
     * Full list of type 5 activities from the latest reply, shown while the section is expanded.
     */
    private List<ActivityNewBean> activityNewBeanListTwo = new ArrayList<>();
    /**
     * Type 3 and 4 entries of the latest typed reply, rebuilt on each non-empty reply and then
     * reordered for the welfare list.
     */
    private List<ActivityNewBean> welfareBeanList;
    /**
     * True while the full activity list is shown; flipped by the toggle click.
     */
    private boolean showMoreHd = false;
    /**
     * Sent as the page number p in the coupon request. It stays 1 in this class, so only the first
     * page is requested.
     */
    private int limit = 1;

    /**
     * Stores the game id in the arguments bundle, which a fragment keeps across recreation.
     * initView reads it back under the same key.
     */
    public static ActiveFragment newInstance(String gameId) {
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        ActiveFragment fragment = new ActiveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.loger(TAG, "日志：onResume");
    }

    @Override
    public void initView(View view) {
        LogUtils.loger(TAG, "日志：initView");
        // Needs the bundle set by newInstance. The id must be read before initData, since every
        // request sends it.
        gameId = getArguments().getString("gameId");

        // Adapters are attached before initData starts the requests, so each reply's handler finds
        // its adapter ready.
        couponAdapter = new CouponAdapter(mActivity);
        recyclerViewCoupon.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerViewCoupon.setAdapter(couponAdapter);
        // Keeps the nested list from taking focus, which the enclosing ScrollView would otherwise
        // scroll to.
        recyclerViewActiveNew.setFocusable(false);
        // The horizontal layout turns the older activity list into a sideways strip; the other
        // three lists scroll vertically.
        LinearLayoutManager manager = new LinearLayoutManager(getContext()
                .getApplicationContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewActive.setLayoutManager(manager);
        activeAdapter = new GameInfoActiveAdapter(getContext());
        recyclerViewActive.setAdapter(activeAdapter);
        recyclerViewActiveNew.setLayoutManager(new LinearLayoutManager(getContext()
                .getApplicationContext()));
        activityNewAdapter = new ActivityNewAdapter(getContext());
        recyclerViewActiveNew.setAdapter(activityNewAdapter);
        recyclerViewActiveNew.setHasFixedSize(true);
        recyclerViewActiveNew.setFocusable(false);
        recyclerViewWelfare.setLayoutManager(new LinearLayoutManager(getContext()
                .getApplicationContext()));
        welfareAdapter = new WelfareAdapter(getContext(), scrollView);
        recyclerViewWelfare.setAdapter(welfareAdapter);
        recyclerViewWelfare.setHasFixedSize(true);
        recyclerViewWelfare.setFocusable(false);

        initData();
    }

    @Override
    public void initListener() {
        // Switches between the five-item and full activity lists. The label changes to the
        // opposite action each time.
        tvOpenActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing restores the first five items and then scrolls the page up.
                if (showMoreHd) {
                    tvOpenActive.setText("展开");
                    showMoreHd = false;
                    // 设置数据
                    activityNewAdapter.setData(activityNewBeanListOne);
                    // 缩减高度
                    float recyclerHeight = recyclerViewActiveNew.getMeasuredHeight();
                    // The height is read right after setData, before the list is laid out again,
                    // so it is still the expanded height, and the page moves up by that much.
                    // Example: scrollY 1500 and height 1000 give a target of 500.
                    int scrollTarget = (int) (scrollView.getScrollY() - recyclerHeight);
                    // 实现有动画的滚动效果
                    scrollView.smoothScrollTo(0, scrollTarget);
                } else {
                    // Expanding only swaps the data; the scroll position is left as it is.
                    tvOpenActive.setText("收起");
                    showMoreHd = true;
                    activityNewAdapter.setData(activityNewBeanListTwo);
                }
            }
        });
    }

    /**
     * Starts all three requests without waiting. Replies can arrive in any order, which is why
     * each handler sets only its own flag before the shared empty-state check.
     */
    @Override
    protected void initData() {
        LogUtils.loger(TAG, "日志：initData");
        initCoupon();
        initActive();
        initActiveNew();
    }

    /**
     * With a logged-in user the request adds token and user_uuid and goes to the coupon module's
     * list. Without one it goes to the game module's list with only game_id and p. Both replies go
     * to handler.
     */
    private void initCoupon() {
        Map<String, String> params = new HashMap<>();
        params.put("game_id", gameId);
        params.put("p", "" + limit);

        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            params.put("token", loginUser.token);
            params.put("user_uuid", loginUser.uid);
            HttpCom.POST(handler, "https://app.gamebox.example/app.php/v3.coupon/getCouponList", params, false);
        } else {
            HttpCom.POST(handler, "https://app.gamebox.example/app.php/v3.game/getCouponList", params, false);
        }
    }

    /**
     * Requests the older activity entries; the reply goes to handlerActive.
     */
    private void initActive() {
        HashMap<String, String> params = new HashMap<>();
        params.put("game_id", gameId);
        HttpCom.POST(handlerActive, "https://app.gamebox.example/app.php/v3.game/getGameActiveList", params, false);
    }

    /**
     * Requests the typed activity list; the reply goes to handlerActiveNew, which splits it into
     * welfare and activity sections.
     */
    private void initActiveNew() {
        HashMap<String, String> params = new HashMap<>();
        params.put("game_id", gameId);
        HttpCom.POST(handlerActiveNew, "https://app.gamebox.example/app.php/v3.game/getGameTypeActiveList", params,
                false);
    }

    /**
     * One has-data flag per request, each false until its reply arrives. Each setter records its
     * own flag and then applies the same rule: show the error layout only when all three are
     * false, otherwise show the content. Example: an empty coupon reply arriving first shows the
     * empty message, and a later non-empty activity reply brings the content back.
     */
    private boolean couponData = false;
    private void isCouponData(boolean isData) {
        couponData = isData;
        if (!activeData && !activeNewData && !couponData) {
            errorText.setText("暂无游戏活动数据");
            errorLayout.setVisibility(View.VISIBLE);
            layoutActive.setVisibility(View.GONE);
        } else {
            layoutActive.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Set only by handlerActive through isActiveData; read by all three setters.
     */
    private boolean activeData = false;
    private void isActiveData(boolean isData) {
        activeData = isData;
        if (!activeData && !activeNewData && !couponData) {
            errorText.setText("暂无游戏活动数据");
            errorLayout.setVisibility(View.VISIBLE);
            layoutActive.setVisibility(View.GONE);
        } else {
            layoutActive.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Set only by handlerActiveNew through isActiveNewData; read by all three setters.
     */
    private boolean activeNewData = false;
    private void isActiveNewData(boolean isData) {
        activeNewData = isData;
        if (!activeData && !activeNewData && !couponData) {
            errorText.setText("暂无游戏活动数据");
            errorLayout.setVisibility(View.VISIBLE);
            layoutActive.setVisibility(View.GONE);
        } else {
            layoutActive.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the coupon reply. what 1 carries the body in obj; code 1 with a non-empty data array
     * fills the coupon list, and every other outcome, including any other what value, hides the
     * coupon section and clears the coupon flag. The no-argument Handler constructor binds it to
     * the looper of the thread that builds the fragment, where it can touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    LogUtils.loger(TAG, "优惠劵数据: " + msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        int code = jsonObject.optInt("code");
                        if (code == 1) {
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            // A null or empty array counts as no coupons, the same as a code other
                            // than 1.
                            if (jsonArray != null && jsonArray.length() > 0) {
                                List<CouponInfo> list = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject dataObj = jsonArray.optJSONObject(i);
                                    CouponInfo couponInfo = new CouponInfo();
                                    couponInfo.coupon_id = dataObj.optInt("coupon_id");
                                    couponInfo.man = dataObj.optInt("man");
                                    couponInfo.jian = dataObj.optInt("jian");
                                    couponInfo.coupon_name = dataObj.optString("coupon_name");
                                    couponInfo.is_shouxu = dataObj.optString("is_shouxu");
                                    couponInfo.platform_name = dataObj.optString("platform_name");
                                    couponInfo.game_name = dataObj.optString("game_name");
                                    couponInfo.start_time = dataObj.optInt("start_time");
                                    couponInfo.end_time = dataObj.optInt("end_time");
                                    couponInfo.isCollect = dataObj.optInt("isCollect");
                                    couponInfo.num = dataObj.optInt("num");

                                    // isLook is not read from the reply; each coupon starts with
                                    // it false.
                                    couponInfo.isLook = false;

                                    list.add(couponInfo);
                                }
                                // The flag is set true before the list reaches the adapter, which
                                // makes the content layout visible.
                                isCouponData(true);
                                // 显示优惠卷
                                layoutCoupon.setVisibility(View.VISIBLE);
                                couponAdapter.setList(list);
                            } else {
                                layoutCoupon.setVisibility(View.GONE);
                                isCouponData(false);
                            }
                        } else {
                            isCouponData(false);
                            layoutCoupon.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        // Only the JSONObject constructor in this block throws JSONException, so
                        // this branch means the body was not valid JSON.
                        isCouponData(false);
                        layoutCoupon.setVisibility(View.GONE);
                        e.printStackTrace();
                        LogUtils.e(TAG, "优惠券数据解析异常：" + e.getMessage().toString());
                    }
                    break;
                default:
                    isCouponData(false);
                    layoutCoupon.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * Handles the older activity reply. what 1 is success with the body in obj, -1 is a server
     * failure whose JSON msg is shown as a toast, and 2 is a network error with a fixed toast.
     * Every path except a non-empty success clears the active flag.
     */
    Handler handlerActive = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LogUtils.loger(TAG, "游戏活动旧：" + msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        JSONArray jsonObject1 = jsonObject.optJSONArray("data");
                        // A missing or empty data array hides the strip and returns before the
                        // shared list is cleared, so the previous beans stay in activeBeansBeans.
                        if (jsonObject1 == null || jsonObject1.length() == 0) {
                            layoutGameActive.setVisibility(View.GONE);
                            isActiveData(false);
                            return;
                        }
                        // The shared list is refilled in place on each non-empty success.
                        activeBeansBeans.clear();
                        for (int i = 0; i < jsonObject1.length(); i++) {
                            JSONObject json = jsonObject1.optJSONObject(i);
                            GameActiveBean gameBean = new GameActiveBean();
                            gameBean.imageUrl = json.optString("imageUrl");
                            gameBean.title = json.optString("title");
                            gameBean.des = json.optString("des");
                            gameBean.infoUrl = json.optString("infoUrl");
                            activeBeansBeans.add(gameBean);
                        }

                        if (activeBeansBeans.size() == 0) {
                            layoutGameActive.setVisibility(View.GONE);
                            isActiveData(false);
                            return;
                        } else if (activeBeansBeans.size() > 0){
                            layoutGameActive.setVisibility(View.VISIBLE);
                            isActiveData(true);
                        }


                        activeAdapter.addData(activeBeansBeans);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        isActiveData(false);
                    }
                    break;
                case -1:
                    isActiveData(false);
                    try {
                        // The failure body is parsed only to get its msg for the toast. If it is
                        // not JSON, the flag is already cleared and no toast appears.
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        String msg1 = jsonObject.optString("msg");
                        LogUtils.loger(TAG, "游戏活动旧 失败：" + msg.obj.toString());
                        ToastUtil.showToast(msg1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    isActiveData(false);
                    ToastUtil.showToast("网络异常！");
                    break;
                default:
                    isActiveData(false);
                    break;
            }
        }
    };


    /**
     * Handles the typed activity reply. Types 3 and 4 feed the welfare list, type 5 feeds the
     * activity list, and any other type is dropped. The flag is set true as soon as the data array
     * is non-empty, even if none of its types is kept.
     */
    Handler handlerActiveNew = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LogUtils.loger(TAG, "游戏活动新：" + msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        int code = jsonObject.optInt("code");
                        if (code == 1) {
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                isActiveNewData(true);
                                List<ActivityNewBean> activityNewBeanList = new ArrayList<>();
                                welfareBeanList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject dataObj = jsonArray.optJSONObject(i);
                                    ActivityNewBean bean = new ActivityNewBean();
                                    String type = dataObj.optString("type");
                                    bean.setType(type);
                                    bean.setTitle(dataObj.optString("title"));
                                    bean.setContent(dataObj.optString("content"));
                                    bean.setStarttime(dataObj.optLong("starttime"));
                                    bean.setEndtime(dataObj.optLong("endtime"));
                                    switch (type) {
                                        case "3":
                                        case "4":
                                            welfareBeanList.add(bean);
                                            break;
                                        case "5":
                                            // 活动数据
                                            activityNewBeanList.add(bean);
                                            break;
                                    }
                                }

                                // With more than five activities, listTwo takes the full list,
                                // listOne is cleared and refilled with the first five, and the
                                // toggle is shown. With five or fewer, both fields point at the
                                // same list and the toggle is hidden. Either way the collapsed
                                // list is shown first. Example: 8 items show 5, then all 8 after
                                // expanding.
                                if (activityNewBeanList.size() > 0) {
                                    layoutActiveNew.setVisibility(View.VISIBLE);
                                    if (activityNewBeanList.size() > 5) {
                                        tvOpenActive.setVisibility(View.VISIBLE);
                                        activityNewBeanListTwo = activityNewBeanList;
                                        activityNewBeanListOne.clear();
                                        for (int i = 0; i < activityNewBeanList.size(); i++) {
                                            if (i < 5) {
                                                activityNewBeanListOne.add(activityNewBeanList.get(i));
                                            }
                                        }
                                    } else {
                                        activityNewBeanListTwo = activityNewBeanList;
                                        activityNewBeanListOne = activityNewBeanList;
                                        tvOpenActive.setVisibility(View.GONE);
                                    }
                                    activityNewAdapter.setData(activityNewBeanListOne);
                                } else {
                                    // No type 5 items hides only this section; the welfare list
                                    // below is still filled.
                                    layoutActiveNew.setVisibility(View.GONE);
                                }

                                // Two passes put all type 3 entries before all type 4 ones, each
                                // group keeping reply order. Example: types 4,3,4,3 become
                                // 3,3,4,4.
                                List<ActivityNewBean> welfareBeanListNew = new ArrayList<>();
                                for (int i = 0; i < welfareBeanList.size(); i++) {
                                    if ("3".equals(welfareBeanList.get(i).getType())) {
                                        welfareBeanListNew.add(welfareBeanList.get(i));
                                    }
                                }

                                for (int i = 0; i < welfareBeanList.size(); i++) {
                                    if ("4".equals(welfareBeanList.get(i).getType())) {
                                        welfareBeanListNew.add(welfareBeanList.get(i));
                                    }
                                }
                                // Called even when the reordered list is empty.
                                welfareAdapter.setData(welfareBeanListNew);
                            } else {
                                layoutActiveNew.setVisibility(View.GONE);
                                isActiveNewData(false);
                            }
                        } else {
                            layoutActiveNew.setVisibility(View.GONE);
                            isActiveNewData(false);
                        }
                    } catch (JSONException e) {
                        layoutActiveNew.setVisibility(View.GONE);
                        isActiveNewData(false);
                        e.printStackTrace();
                    }
                    break;
                default:
                    layoutActiveNew.setVisibility(View.GONE);
                    isActiveNewData(false);
                    break;
            }
        }
    };


    /**
     * Receives clicks routed from the view binding; only the coupon-more id is handled. A
     * logged-in user gets the coupon screen with game_id; otherwise the login screen opens.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_coupon_more:
                if (Utils.getLoginUser() != null) {
                    startActivity(new Intent(getActivity(), CouponReceiveActivity.class)
                            .putExtra("game_id", gameId));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    /**
     * The layout inflated for this fragment must contain every id the view binding looks up.
     */
    @Override
    public int getLayout() {
        return R.layout.fragment_active;
    }
}
