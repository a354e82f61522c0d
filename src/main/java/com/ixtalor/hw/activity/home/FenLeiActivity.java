/*
 * Shows game categories as a vertical tab strip. onCreate posts a request for the category list,
 * and handler parses the reply into FenleiBean items and builds one FenleiFragment per item. It
 * then wires the fragments to the tab layout and preselects the tab whose id matches the sort_id
 * extra. Data loading is triggered explicitly through getDatas, once for the preselected tab and
 * again on each later selection, and every later selection also records an analytics event with
 * the category id.
 */
package com.ixtalor.hw.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.home.MyTabAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.FenleiBean;
import com.ixtalor.hw.fragment.home.FenleiFragment;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.http.NetConstant;
import com.ixtalor.hw.utils.DaDianUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.tablayout.TabView;
import com.ixtalor.hw.view.tablayout.VerticalTabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FenLeiActivity extends BaseActivity implements NetConstant {

    @BindView(R.id.back)
    RelativeLayout back;

    @BindView(R.id.tou)
    ImageView tou;

    @BindView(R.id.title)
    TextView title;


    @BindView(R.id.tablayout)
    VerticalTabLayout tablayout;

    /**
     * Index-aligned with fenleiBeans and with the tab positions. Each success reply appends to it
     * without clearing it first.
     */
    final List<Fragment> fragments = new ArrayList<>();

    List<FenleiBean> fenleiBeans;

    /**
     * Defaults to -1 when the extra is missing, which leaves the first tab selected unless some
     * category has id -1.
     */
    private int sortId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fenlei);
        ButterKnife.bind(this);
        sortId = getIntent().getIntExtra("sort_id", -1);
        Utils.initActionBarPosition(this, tou);
        title.setText("游戏分类");
        back.setOnClickListener(onClickListener);

        HashMap<String, String> params = new HashMap<>();
        params.put("version", "1");
        // The reply comes back to handler on the main thread, and all tab setup happens there.
        HttpCom.POST(handler, "https://api.gameapp.example/app.php/v3.game/getGameClassifyList", params, false);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject jsonObject;
            try {
                switch (msg.what) {
                    case 1:
                        // A fresh list is created for each successful reply, replacing the earlier
                        // one.
                        fenleiBeans = new ArrayList<>();
                        jsonObject = new JSONObject(msg.obj.toString());
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        String msg2 = jsonObject.optString("msg");

                        // Stays 0 when nothing matches, and the loop overwrites it on each match,
                        // so with duplicate ids the last one wins; for example, sortId 5 found at
                        // index 3 gives num 3.
                        int num=0;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject js2 = jsonArray.getJSONObject(i);
                            FenleiBean fenleiBean = new FenleiBean();
                            if(js2.optInt("id")==sortId){
                                num=i;
                            }
                            fenleiBean.id = js2.optInt("id");
                            fenleiBean.name = js2.optString("name");
                            // Unlike the optX calls, getString throws if icon or cover is missing,
                            // and the outer catch then abandons the whole build, leaving no tabs.
                            fenleiBean.icon = js2.getString("icon");
                            fenleiBean.cover = js2.getString("cover");
                            fenleiBeans.add(fenleiBean);
                        }

                        for (int i = 0; i < fenleiBeans.size(); i++) {
                            FenleiFragment fenleiFragment = new FenleiFragment();
                            Bundle bundle = new Bundle();
                            // Every fragment gets the whole category list, not just its own entry;
                            // here only the position passed to getDatas distinguishes them.
                            bundle.putSerializable("key", (Serializable) fenleiBeans);
                            fenleiFragment.setArguments(bundle);
                            fragments.add(fenleiFragment);
                        }

                        tablayout.setTabAdapter(new MyTabAdapter(FenLeiActivity.this, fenleiBeans));
                        tablayout.setupWithFragment(getSupportFragmentManager(),
                                R.id.fragment_container, fragments);
                        // The tab that num selects is loaded and highlighted below.
                        // The selection listener is only attached afterwards.
                        tablayout.setTabSelected(num);
                        ((FenleiFragment) fragments.get(num))
                                .getDatas(num);
                        // The selector background is applied to each tab only when it is first
                        // selected.
                        tablayout.getTabAt(num)
                                .setBackground(getResources().getDrawable(R.drawable.selector_game_fenlei));

                        tablayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabView tab, int position) {
                                ((FenleiFragment) fragments.get(position))
                                        .getDatas(position);
                                tablayout.getTabAt(position)
                                        .setBackground(getResources().getDrawable(R.drawable.selector_game_fenlei));

                                // This event is recorded only for selections after setup, so the
                                // preselected tab records none.
                                try {
                                    JSONObject params = new JSONObject();
                                    // The id is sent as a string value under class_id.
                                    params.put("class_id", "" + fenleiBeans.get(position).id);
                                    DaDianUtils.setDaDianData(FenLeiActivity.this, "HUIWAN_GAME_CATEGORY_BUTTON", "47", params.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onTabReselected(TabView tab, int position) {

                            }
                        });

                        break;
                    // A JSON failure in this branch falls to the outer catch.
                    case -1:
                        jsonObject = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(jsonObject.optString("msg"));
                        break;
                    case 2:
                        // This branch has its own catch for any exception, so an unparseable body
                        // is logged here without reaching the outer handler.
                        try {
                            jsonObject = new JSONObject(msg.obj.toString());
                            ToastUtil.showToast(jsonObject.optString("msg"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Only the back view uses this listener, and it just closes the screen.
                case R.id.back:
                    FenLeiActivity.this.finish();
                    break;
            }
        }
    };

}
