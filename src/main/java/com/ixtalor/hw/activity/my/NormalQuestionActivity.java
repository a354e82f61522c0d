/*
 * Shows a paged list of common questions fetched from the server, with pull-to-refresh and
 * load-more. onCreate binds the views and calls initSpringViewStyle, which has to run before
 * initAndReflsh because both handlers use the adapter it creates. initAndReflsh and onLoadMord
 * post the page number limit. Their responses arrive on handler and mhandler, which parse the body
 * with DNSQuestion, append to the shared questionBeans list and pass the whole list to the
 * adapter. A refresh clears the list and resets limit to 1; each load-more raises limit, and a
 * failed load-more lowers it again.
 */
package com.ixtalor.hw.activity.my;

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
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.my.NormalQuestionAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.QuestionBean;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.MyRefreshFooter;
import com.ixtalor.hw.view.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NormalQuestionActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Handles first-page and refresh results: what 1 carries the response body in msg.obj, and 2
     * marks a failed request. The refresh animation is stopped first so that it ends in every
     * branch. An empty or unparsable page, where DNSQuestion returns null or an empty list, hides
     * the list and shows the error layout with a fixed text, so the list stays hidden until a
     * later page succeeds.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            smartRefreshLayout.finishRefresh();
            switch (msg.what) {
                case 1:
                    ArrayList<QuestionBean> questionBeans = DNSQuestion(msg.obj.toString());
                    if (questionBeans != null && questionBeans.size() > 0) {
                        errorLayout.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        // Appends to the list that initAndReflsh cleared; the outer field is named
                        // explicitly because the local variable above shadows it.
                        NormalQuestionActivity.this.questionBeans.addAll(questionBeans);
                        normalQuestionAdapter.setList(NormalQuestionActivity.this.questionBeans);
                    } else {
                        smartRefreshLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("暂无常见问题");
                    }
                    break;
                case 2:
                    smartRefreshLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
            }
        }
    };
    /**
     * Page number sent as p: it is 1 after each refresh and is raised before each load-more
     * request.
     */
    private int limit = 1;
    /**
     * Handles load-more results. Unlike handler, an empty page keeps the current list visible and
     * only shows a toast.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            smartRefreshLayout.finishLoadMore();
            switch (msg.what) {
                case 1:
                    ArrayList<QuestionBean> questionBeans = DNSQuestion(msg.obj.toString());
                    if (questionBeans != null && questionBeans.size() > 0) {
                        NormalQuestionActivity.this.questionBeans.addAll(questionBeans);
                        normalQuestionAdapter.setList(NormalQuestionActivity.this.questionBeans);
                    } else {
                        ToastUtil.showToast("已经到底了~");
                    }
                    break;
                case 2:
                    // Undoes the increment made in onLoadMord so the next attempt asks for the
                    // same page again; for example, limit goes to 3, the request fails, limit
                    // falls back to 2, and the next load-more requests page 3 again.
                    limit--;
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
    private NormalQuestionAdapter normalQuestionAdapter;
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            initAndReflsh();
        }

        @Override
        public void onLoadmore() {
            onLoadMord();
        }
    };
    /**
     * Questions collected across pages; both handlers append to it and give the whole list to the
     * adapter on each success.
     */
    ArrayList<QuestionBean> questionBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_question);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        title.setText("常见问题");
        back.setVisibility(View.VISIBLE);
        // Must come before initAndReflsh, because the adapter created there is used when the first
        // response arrives.
        initSpringViewStyle();
        initAndReflsh();
    }

    private void initSpringViewStyle() {
        // 添加脚布局
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(this));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // 创建布局管理

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        normalQuestionAdapter = new NormalQuestionAdapter(this);
        recyclerView.setAdapter(normalQuestionAdapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initAndReflsh();

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onLoadMord();
            }
        });
    }

    /**
     * The list is cleared when the request is sent, not when the response arrives, so the first
     * page replaces the shown items rather than extending them.
     */
    private void initAndReflsh() {
        questionBeans.clear();
        limit = 1;
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("p", limit + "");
        HttpCom.POST(handler, "https://app.example/app.php/v3.article/getQuestion", hashMap, false);
    }

    private void onLoadMord() {
        // Raised before the request; mhandler lowers it again if the request fails.
        limit++;
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("p", limit + "");
        HttpCom.POST(mhandler, "https://app.example/app.php/v3.article/getQuestion", hashMap, false);
    }


    private String s;


    /**
     * Parses a response body: when code is 1, each entry of the data array becomes a QuestionBean
     * with its title and content. Any other code shows and logs msg and returns null. A malformed
     * body or a missing field is logged and also yields null, so callers check for null as well as
     * for an empty list.
     */
    public static ArrayList<QuestionBean> DNSQuestion(String json) {
        LogUtils.d("常见问题json", json);
        ArrayList<QuestionBean> questionBeans = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.getInt("code");
            if (code == 1) {
                JSONArray data = jsonObject.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    QuestionBean questionBean = new QuestionBean();
                    JSONObject jo = data.getJSONObject(i);
                    questionBean.title = jo.getString("title");
                    questionBean.content = jo.getString("content");
                    questionBeans.add(questionBean);
                }
                return questionBeans;
            } else {
                String msg = jsonObject.getString("msg");
                ToastUtil.showToast(msg);
                LogUtils.d("常见问题信息", msg);
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("解析常见问题出错", e.toString());
        }
        return null;
    }


    @OnClick(R.id.back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }


}
