/*
 * Shows the comments others have made in reply to the logged-in user, one page at a time in a
 * pull-to-refresh list. onCreate runs initView, initListener and initData in that order, so the
 * adapter exists before the first reply reaches handlerComment. Refresh goes through initData and
 * handlerComment, which reset page to 1 and replace the adapter's data. Load-more goes through
 * loadMoreData and handlerCommentMore, which advance page and append. Both handlers build
 * CommentMeBean objects from the reply's "data" array with the same field mapping, and both
 * requests are skipped with a login prompt when no user is logged in.
 */
package com.ixtalor.hw.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.my.CommentMeAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.CommentMeBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.MyRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//回复我的
public class CommentMeActivity extends BaseActivity {
    /**
     * Log tag for the response dumps below.
     */
    private String TAG = "CommentMeActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Created in initView and fed by both handlers: setData on refresh and addData on load-more.
     */
    private CommentMeAdapter commentMeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_me);
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        // The custom footer shows load-more progress and the classic header shows refresh
        // progress; the handlers stop them with finishLoadMore and finishRefresh.
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(this));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        //线性排列
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(manager);
        commentMeAdapter = new CommentMeAdapter(this);
        recyclerView.setAdapter(commentMeAdapter);
    }

    /**
     * One-based page index sent as "p", shared by initData, loadMoreData and handlerCommentMore.
     */
    private int page = 1;

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreData();
            }
        });
    }

    private void initData() {
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            // Reset to 1 so that a refresh after several load-mores fetches the first page again.
            page = 1;
            Map<String, String> map = new HashMap<>();
            map.put("user_uuid", loginUser.uid);
            map.put("token", loginUser.token);
            map.put("p", page + "");
            HttpCom.POST(handlerComment, "https://api.example/app.php/v3.user/myComment", map, false);
        } else {
            ToastUtil.showToast("请登录后查看");
        }
    }

    private void loadMoreData() {
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            // Advanced before the request; handlerCommentMore undoes this on failure so the same
            // page is requested again.
            page++;
            Map<String, String> map = new HashMap<>();
            map.put("user_uuid", loginUser.uid);
            map.put("token", loginUser.token);
            map.put("p", page + "");
            HttpCom.POST(handlerCommentMore, "https://api.example/app.php/v3.user/myComment", map, false);
        } else {
            ToastUtil.showToast("请登录后查看");
        }
    }

    /**
     * Handles the first-page reply. A what of 1 means success, with the JSON text in obj. A what
     * of 2 is a network failure, which is only logged and keeps the rows already shown.
     */
    private Handler handlerComment = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            smartRefreshLayout.finishRefresh();
            switch (msg.what) {
                case 1://成功
                    LogUtils.loger(TAG, "回复我的数据：" + msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        JSONArray dataArr = jsonObject.optJSONArray("data");
                        // No "code" field is checked here, so a reply without a "data" array is
                        // treated the same as an empty one.
                        if (dataArr != null && dataArr.length() > 0) {
                            List<CommentMeBean> commentMeBeans = new ArrayList<>();
                            for (int i = 0; i < dataArr.length(); i++) {
                                CommentMeBean commentMeBean = new CommentMeBean();
                                JSONObject object = dataArr.optJSONObject(i);
                                commentMeBean.comment_content = object.optString("comment_content");
                                commentMeBean.name = object.optString("name");
                                commentMeBean.header_img_url = object.optString("header_img_url");
                                // Times and ids are read as ints; missing keys fall back to the
                                // optInt default instead of throwing.
                                commentMeBean.create_time = object.optInt("create_time");
                                commentMeBean.main_content = object.optString("main_content");
                                commentMeBean.main_content_id = object.optInt("main_content_id");
                                commentMeBean.user_level = object.optInt("user_level");
                                commentMeBean.id = object.optInt("id");
                                commentMeBean.game_id = object.optInt("game_id");
                                commentMeBean.topic_id = object.optInt("topic_id");
                                commentMeBeans.add(commentMeBean);
                            }
                            commentMeAdapter.setData(commentMeBeans);
                        } else {
                            // An empty list is set rather than leaving the old rows, so a refresh
                            // that finds nothing clears the screen before the toast.
                            commentMeAdapter.setData(new ArrayList<CommentMeBean>());
                            ToastUtil.showToast("暂无回复我的消息");
                        }
                    } catch (JSONException e) {
                        // A malformed reply leaves the adapter's current rows as they are.
                        e.printStackTrace();
                    }
                    break;
                case 2://失败
                    LogUtils.loger(TAG, "回复我的数据：网络失败");
                    break;
            }
        }
    };

    /**
     * Handles load-more replies and appends them after the rows already shown.
     */
    private Handler handlerCommentMore = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            smartRefreshLayout.finishLoadMore();
            switch (msg.what) {
                case 1://成功
                    LogUtils.loger(TAG, "回复我的更多数据：" + msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        JSONArray dataArr = jsonObject.optJSONArray("data");
                        if (dataArr != null && dataArr.length() > 0) {
                            List<CommentMeBean> commentMeBeans = new ArrayList<>();
                            for (int i = 0; i < dataArr.length(); i++) {
                                CommentMeBean commentMeBean = new CommentMeBean();
                                JSONObject object = dataArr.optJSONObject(i);
                                commentMeBean.comment_content = object.optString("comment_content");
                                commentMeBean.name = object.optString("name");
                                commentMeBean.header_img_url = object.optString("header_img_url");
                                commentMeBean.create_time = object.optInt("create_time");
                                commentMeBean.main_content = object.optString("main_content");
                                commentMeBean.main_content_id = object.optInt("main_content_id");
                                commentMeBean.user_level = object.optInt("user_level");
                                commentMeBean.id = object.optInt("id");
                                commentMeBean.game_id = object.optInt("game_id");
                                commentMeBean.topic_id = object.optInt("topic_id");
                                commentMeBeans.add(commentMeBean);
                            }
                            // addData appends, in contrast to setData in handlerComment.
                            commentMeAdapter.addData(commentMeBeans);
                        } else {
                            // An empty page means there are no further items; page keeps its
                            // advanced value.
                            ToastUtil.showToast("已经到底了~");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Undoes the increment from loadMoreData. For example, page goes from 2 to
                        // 3, the reply cannot be parsed, and page returns to 2, so the next
                        // load-more requests p=3 again.
                        page--;
                    }
                    break;
                case 2://失败
                    LogUtils.loger(TAG, "回复我的数据：网络失败");
                    // The same rollback applies when the network request fails.
                    page--;
                    break;
            }
        }
    };
}
