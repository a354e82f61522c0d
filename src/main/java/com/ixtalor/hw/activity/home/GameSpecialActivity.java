/*
 * Lists game topics in a RecyclerView with pull-to-refresh and load-more, fetching pages from the
 * topic list endpoint by page number. onCreate sets up the header and adapter, fires the first
 * request for page 1, then attaches the refresh and load-more listeners. Replies arrive on one of
 * two handlers: the refresh handler replaces the adapter's data or shows an empty message, and the
 * load-more handler appends to it. The field page is shared by both paths: refresh resets it to 1,
 * load-more increments it before each request and steps it back on a network failure.
 */
package com.ixtalor.hw.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.home.GameSpecialAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.GameSpecialBean;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameSpecialActivity extends BaseActivity {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.tvTitle)
    TextView title;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.rec_special)
    RecyclerView recSpecial;
    @BindView(R.id.smart_special)
    SmartRefreshLayout smartSpecial;

    private String TAG = "GameSpecialActivity";

    private GameSpecialAdapter gameSpecialAdapter;

    /**
     * Last page number requested; it starts at 1 because initData asks for page 1 without touching
     * this field.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_special);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        Utils.initActionBarPosition(this, tou);
        title.setText("游戏专题");
        title.setVisibility(View.VISIBLE);

        // The adapter is created once here and reused; later replies only swap or append its data.
        recSpecial.setLayoutManager(new LinearLayoutManager(GameSpecialActivity.this));
        gameSpecialAdapter = new GameSpecialAdapter(R.layout.holder_game_special);
        recSpecial.setAdapter(gameSpecialAdapter);

    }

    /**
     * Goes through the refresh handler, so the first load shows either the list or the empty
     * message exactly as a pull-to-refresh would.
     */
    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("p", 1 + "");
        HttpCom.POST(handlerGameSpeciak, "https://app.games.example/app.php/v3.game/getNewGameTopicList", map, false);
    }

    private void initListener() {
        smartSpecial.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page means the next load-more asks for page 2 after a refresh, however
                // far the list had been paged before.
                page = 1;
                HashMap<String, String> map = new HashMap<>();
                map.put("p", 1 + "");
                HttpCom.POST(handlerGameSpeciak, "https://app.games.example/app.php/v3.game/getNewGameTopicList", map, false);
            }
        });
        smartSpecial.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; for example, after pages 1 and 2 this asks for
                // p=3. The load-more handler's failure branch undoes the increment.
                page++;
                HashMap<String, String> map = new HashMap<>();
                map.put("p", page + "");
                HttpCom.POST(handlerGameSpeciakLoadMore, "https://app.games.example/app.php/v3.game/getNewGameTopicList", map, false);
            }
        });
    }

    //游戏专题
    Handler handlerGameSpeciak = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what == 1 carries the JSON reply text in msg.obj, and what == 2 is treated as a
            // network error.
            switch (msg.what) {
                case 1:
                    // The refresh indicator is stopped before parsing, so a malformed reply still
                    // ends the refresh animation.
                    smartSpecial.finishRefresh();
                    LogUtils.loger(TAG, "专题列表：" + msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        // optJSONArray gives null when "data" is missing or is not an array, and
                        // that case falls into the empty-state branch below.
                        JSONArray gameSpecialArray = jsonObject.optJSONArray("data");
                        if (gameSpecialArray != null && gameSpecialArray.length() > 0) {
                            ArrayList<GameSpecialBean> gameSpecialBeans = new ArrayList<>();
                            for (int i = 0; i < gameSpecialArray.length(); i++) {

                                // optString and optInt return default values for missing fields
                                // instead of throwing, so an incomplete topic entry still produces
                                // a bean.
                                GameSpecialBean gameSpecialBean = new GameSpecialBean();
                                gameSpecialBean.setTopic_title(gameSpecialArray.optJSONObject(i).optString("topic_title"));
                                gameSpecialBean.setTopic_img(gameSpecialArray.optJSONObject(i).optString("topic_img"));
                                gameSpecialBean.setTopic_little_title(gameSpecialArray.optJSONObject(i).optString("topic_little_title"));
                                gameSpecialBean.setTopic_create_time(gameSpecialArray.optJSONObject(i).optInt("topic_create_time"));
                                gameSpecialBean.setTopic_id(gameSpecialArray.optJSONObject(i).optInt("topic_id"));
                                gameSpecialBean.setComment_num(gameSpecialArray.optJSONObject(i).optInt("comment_num"));

                                // The related-games list is optional; when it is absent or empty,
                                // the bean's list is left unset rather than set to an empty list.
                                JSONArray jsonArray = gameSpecialArray.optJSONObject(i).optJSONArray("topic_about_list");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    ArrayList<GameSpecialBean.TopicAboutListBean> topicAboutListBeans = new ArrayList<>();
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        GameSpecialBean.TopicAboutListBean topicAboutListBean = new GameSpecialBean.TopicAboutListBean();
                                        topicAboutListBean.setId(jsonArray.optJSONObject(j).optInt("id"));
                                        topicAboutListBean.setName(jsonArray.optJSONObject(j).optString("name"));
                                        topicAboutListBean.setIconurl(jsonArray.optJSONObject(j).optString("iconurl"));
                                        topicAboutListBeans.add(topicAboutListBean);
                                    }
                                    gameSpecialBean.setTopic_about_list(topicAboutListBeans);
                                }
                                gameSpecialBeans.add(gameSpecialBean);
                            }
                            // setNewData replaces the whole list, so a refresh discards every page
                            // that had been appended before.
                            gameSpecialAdapter.setNewData(gameSpecialBeans);
                            errorLayout.setVisibility(View.GONE);
                            smartSpecial.setVisibility(View.VISIBLE);
                        } else {
                            // An empty first page hides the refresh layout entirely and shows the
                            // error layout with a no-topics message instead.
                            errorText.setText("暂无专题~");
                            errorLayout.setVisibility(View.VISIBLE);
                            smartSpecial.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only printed; the visible list and layouts stay as
                        // they were.
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    smartSpecial.finishRefresh();
                    ToastUtil.showToast("网络异常");
                default:
                    LogUtils.i(TAG, "" + msg.what);
                    break;
            }
        }
    };
    //游戏专题LoadMore
    Handler handlerGameSpeciakLoadMore = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The load-more indicator is stopped before parsing, so a parse failure cannot
                    // leave it spinning.
                    smartSpecial.finishLoadMore();
                    LogUtils.loger(TAG, "专题列表LoadMore：" + msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        JSONArray gameSpecialArray = jsonObject.optJSONArray("data");
                        if (gameSpecialArray != null && gameSpecialArray.length() > 0) {
                            ArrayList<GameSpecialBean> gameSpecialBeans = new ArrayList<>();
                            for (int i = 0; i < gameSpecialArray.length(); i++) {

                                GameSpecialBean gameSpecialBean = new GameSpecialBean();
                                gameSpecialBean.setTopic_title(gameSpecialArray.optJSONObject(i).optString("topic_title"));
                                gameSpecialBean.setTopic_img(gameSpecialArray.optJSONObject(i).optString("topic_img"));
                                gameSpecialBean.setTopic_little_title(gameSpecialArray.optJSONObject(i).optString("topic_little_title"));
                                gameSpecialBean.setTopic_create_time(gameSpecialArray.optJSONObject(i).optInt("topic_create_time"));
                                gameSpecialBean.setTopic_id(gameSpecialArray.optJSONObject(i).optInt("topic_id"));
                                gameSpecialBean.setComment_num(gameSpecialArray.optJSONObject(i).optInt("comment_num"));

                                JSONArray jsonArray = gameSpecialArray.optJSONObject(i).optJSONArray("topic_about_list");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    ArrayList<GameSpecialBean.TopicAboutListBean> topicAboutListBeans = new ArrayList<>();
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        GameSpecialBean.TopicAboutListBean topicAboutListBean = new GameSpecialBean.TopicAboutListBean();
                                        topicAboutListBean.setId(jsonArray.optJSONObject(j).optInt("id"));
                                        topicAboutListBean.setName(jsonArray.optJSONObject(j).optString("name"));
                                        topicAboutListBean.setIconurl(jsonArray.optJSONObject(j).optString("iconurl"));
                                        topicAboutListBeans.add(topicAboutListBean);
                                    }
                                    gameSpecialBean.setTopic_about_list(topicAboutListBeans);
                                }
                                gameSpecialBeans.add(gameSpecialBean);
                            }
                            // addData appends after the existing items, keeping the earlier pages
                            // in place.
                            gameSpecialAdapter.addData(gameSpecialBeans);
                        } else {
                            //没有更多数据了，提示用户并加载完成
                            ToastUtil.showToast("已经到底了~");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // Stepping page back lets the next load-more retry the same number; for
                    // example, a failed request for p=3 leaves page at 2, so the retry asks for 3
                    // again.
                    page--;
                    smartSpecial.finishLoadMore();
                    ToastUtil.showToast("网络异常");
                default:
                    LogUtils.i(TAG, "" + msg.what);
                    break;
            }
        }
    };

    /**
     * Bound to the header back button that initView makes visible.
     */
    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
