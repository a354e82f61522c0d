/*
 * Shows a game's rebate list of title/url items, fetched by the game id passed in the arguments,
 * with pull-to-refresh, load-more and a button that opens a chat with the support contact.
 * onCreateView binds the views and sends an about-us POST that handler answers by filling about.
 * It then calls initView to wire the adapter and the refresh listener, and initAndReflsh to
 * request page one into handler1. Load-more raises limit and posts to mhandler. Both list handlers
 * parse with DNSFanliList and append to the shared fanliListBeans. Every handler treats what 1 as
 * a reply body in msg.obj and what 2 as a failed request.
 */
package com.ixtalor.hw.fragment.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.home.FanliListAdapter;
import com.ixtalor.hw.bean.AboutUs;
import com.ixtalor.hw.bean.FanliListBean;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.ToastUtil;
import com.ixtalor.hw.view.SimpleFooter;
import com.ixtalor.hw.view.SimpleHeader;
import com.ixtalor.hw.view.SpringView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameDetFanliFragment extends Fragment {
    private final String TAG="GameDetFanliFragment";
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.springview)
    SpringView springview;

    @BindView(R.id.jump_fanli)
    TextView jump_fanli;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.error_text)
    TextView errorText;

    private  FanliListAdapter fanliListAdapter;
    /**
     * Holds every page received so far; both list handlers append to it and pass the same list to
     * the adapter, and initAndReflsh clears it before page one is requested.
     */
    ArrayList<FanliListBean> fanliListBeans=new ArrayList<>();

    private String id,url;
    private AboutUs about;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout params are not resolved against
        // the container.
        View inflate = inflater.inflate(R.layout.fragment_gamedet_fanlilist, null);
        // Binding has to come before initView, which dereferences the bound listview, springview
        // and jump_fanli.
        ButterKnife.bind(this, inflate);
        Bundle arguments = getArguments();
        // "key" carries the game id that is sent as game_id in every list request.
        id= arguments.getString("key");
        url=arguments.getString("url");
        // 获取关于我们的信息
        HashMap<String, String> hashMap = new HashMap<>();
        // The empty map sends no parameters; the reply goes to handler, and until it fills about
        // the chat button only shows a toast.
        HttpCom.POST(handler,"https://app.backend.example/app.php/down/getAboutUs", hashMap,false);
        initView();
        initAndReflsh();
        return inflate;
    }
    private String s;
    private void initView() {
        fanliListAdapter = new FanliListAdapter(getActivity());
        listview.setAdapter(fanliListAdapter);

        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(onFreshListener);
        springview.setHeader(new SimpleHeader(getActivity()));
        springview.setFooter(new SimpleFooter(getActivity()));


        jump_fanli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // about stays null until handler parses an about-us reply, so this also covers a
                // request that failed or has not returned yet.
                if (about == null) {
                    ToastUtil.showToast("数据异常");
                    return;
                }
                // The chat intent fires only when that package is installed; its uri embeds kefuQQ
                // from the about-us reply.
                if (checkApkExist(getActivity(), "com.tencent.mobileqq")) {
                    String url="mqqwpa://im/chat?chat_type=wpa&uin="+about.kefuQQ+"&version=1";
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }else {
                    ToastUtil.showToast("本机未安装QQ应用");
                }
            }
        });
    }
    /**
     * Pulling down restarts from page one, and pulling up asks for the next page.
     */
    SpringView.OnFreshListener onFreshListener=new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            initAndReflsh();
        }

        @Override
        public void onLoadmore() {
            onLoadMord();
        }
    };

    @SuppressLint("HandlerLeak")
    Handler handler1=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Stops the header and footer animations for both success and failure.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    ArrayList<FanliListBean> fanliListBean = DNSFanliList(msg.obj.toString());
                    // null means a non-1 code or a parse error in DNSFanliList; that case and an
                    // empty page both swap the list for the error layout and hide the chat button.
                    if (fanliListBean == null || fanliListBean.size() <= 0) {
                        springview.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("暂无返利信息");
                        jump_fanli.setVisibility(View.GONE);
                    } else {
                        errorLayout.setVisibility(View.GONE);
                        springview.setVisibility(View.VISIBLE);
                        // fanliListBeans was cleared in initAndReflsh, so after a refresh it holds
                        // only the new first page.
                        fanliListBeans.addAll(fanliListBean);
                        fanliListAdapter.setList(fanliListBeans);
                        jump_fanli.setVisibility(View.VISIBLE);
                    }

                    break;
                case 2:
                    springview.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    jump_fanli.setVisibility(View.GONE);
                    break;
            }
        }
    };
    /**
     * 初始刷新
     */
    private void initAndReflsh() {
        fanliListBeans.clear();
        // Resets the page counter so the next load-more asks for p=2; the first-page request
        // carries no p at all.
        limit=1;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("game_id",id);
        HttpCom.POST(handler1,"https://app.backend.example/app.php/v3.article/getFanliUrl",hashMap,false);
    }
    /**
     * 加载更多
     */
    private int limit=1;
    private void onLoadMord() {
        // The counter is raised before the request so that p names the page being asked for: after
        // a refresh limit goes from 1 to 2 and p=2 is sent.
        limit+=1;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("p",""+limit);
        hashMap.put("game_id",id);
        HttpCom.POST(mhandler,"https://app.backend.example/app.php/v3.article/getFanliUrl",hashMap,false);
    }
    @SuppressLint("HandlerLeak")
    Handler mhandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    ArrayList<FanliListBean> fanliListBean = DNSFanliList(msg.obj.toString());
                    if (fanliListBean == null || fanliListBean.size() <= 0) {
                        ToastUtil.showToast("已经到底了~");
                    } else {
                        fanliListBeans.addAll(fanliListBean);
                        fanliListAdapter.setList(fanliListBeans);
                    }
                    break;
                case 2:
                    // Undoes the increment from onLoadMord, so a retry asks for the same page
                    // again.
                    limit-=1;
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        Log.e(TAG, "关于我们返回的数据" + msg.obj.toString());
                        // Only the "data" object is read, and optString gives an empty string for
                        // any absent key, so each AboutUs field ends up non-null.
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        JSONObject data = jsonObject.optJSONObject("data");
                        about=new AboutUs();
                        about.iconUrl=data.optString("iconUrl");
                        about.appname=data.optString("appname");
                        about.kefuQQ=data.optString("kefuQQ");
                        about.weixinhao=data.optString("weixinhao");
                        about.app_tel=data.optString("app_tel");
                        about.guanwang=data.optString("guanwang");
                        about.hezuo_tel=data.optString("hezuo_tel");
                        about.appmsg=data.optString("appmsg");
                    } catch (Exception e) {
                        Log.e(TAG,"请求关于我们异常："+e.toString());
                        ToastUtil.showToast("数据异常");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络失败");
                    break;
            }
        }
    };
    /**
     * Parses a list reply. With code 1 it returns one bean per element of "data", holding that
     * element's title and url, and an empty array gives an empty, non-null list. Any other code
     * shows the server's msg as a toast and returns null, and any JSON error also returns null.
     */
    public static ArrayList<FanliListBean> DNSFanliList(String s){
        Log.e("返利信息son",s);
        ArrayList<FanliListBean> fanliListBeans=new ArrayList<>();
        try {
            JSONObject jsonObject1 = new JSONObject(s);
            int code = jsonObject1.getInt("code");
            if (code == 1) {
                JSONArray jsonArray = jsonObject1.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    FanliListBean fanliListBean = new FanliListBean();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    fanliListBean.title = jsonObject.getString("title");
                    fanliListBean.url = jsonObject.getString("url");
                    fanliListBeans.add(fanliListBean);
                }
            } else {
                String msg = jsonObject1.getString("msg");
                ToastUtil.showToast(msg);
                Log.e("返利信息", msg);
                fanliListBeans = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("解析返利信息出错", e.toString());
            fanliListBeans = null;
        }
        return fanliListBeans;
    }
    /**
     * 检查一个应用是否已安装
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 是否安装该应用
     */
    public boolean checkApkExist(Context context, String packageName) {
        // A null or empty package name returns false without asking the package manager.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // An unknown package throws NameNotFoundException, which becomes false; the flag also
            // lets this find packages that were uninstalled but kept their data.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
