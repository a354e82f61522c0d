/*
 * Shows the list of server openings for one game. onCreateView reads the game id from the "key"
 * argument, wires the RecyclerView to GameDetListQufuAdapter and posts the id to the server-list
 * endpoint, passing handler to receive the reply. handler sends a what=1 reply through DNSQUfu and
 * then fills the adapter or shows the error layout, while what=2 shows the network error text. The
 * list and the error layout are toggled so that only one of them is visible at a time.
 */
package com.ixtalor.hw.fragment.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.home.GameDetListQufuAdapter;
import com.ixtalor.hw.bean.StartFuBean;
import com.ixtalor.hw.http.HttpCom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameDetKaifuFragment extends Fragment {
    @BindView(R.id.game_listview)
    RecyclerView gameListview;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    private GameDetListQufuAdapter gameDetListQufuAdapter;
    private String id;
    ArrayList<StartFuBean> gameInfos = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout's root params are not resolved against container and
        // nothing is attached here; the returned view is attached by the fragment manager.
        View inflate = inflater.inflate(R.layout.fragment_gamedet_kaifu, null);
        // Binding must happen before gameListview is used on the next lines, or those fields are
        // still null.
        ButterKnife.bind(this, inflate);
        // Requires the creator to have set arguments: a missing bundle throws
        // NullPointerException, and a missing "key" leaves id null, which is then sent as game_id.
        id = getArguments().getString("key");
        gameDetListQufuAdapter = new GameDetListQufuAdapter(getActivity());
        gameListview.setLayoutManager(new LinearLayoutManager(getActivity()));
        gameListview.setAdapter(gameDetListQufuAdapter);
        // The request is started only after the adapter is attached, so handler always has an
        // adapter to fill.
        initdata();
        return inflate;
    }

    private void initdata() {
        Map<String, String> requestVal = new HashMap<>();
        requestVal.put("game_id", id);
        HttpCom.POST(handler, "https://app.example/app.php/v3.server/getServerList", requestVal, false);

    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://正确
                    // DNSQUfu returns null for a non-1 code or any parse failure, and an empty
                    // list for an empty data array; both of these fall to the else branch.
                    ArrayList<StartFuBean> list = DNSQUfu(msg.obj.toString());
                    if (list != null && list.size() > 0) {
                        gameListview.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        // Results replace the previous contents, so gameInfos holds only the latest
                        // reply handled on this instance.
                        gameInfos.clear();
                        gameInfos.addAll(list);
                        gameDetListQufuAdapter.setList(gameInfos);
                    } else {
                        gameListview.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("暂无开服信息");
                    }
                    break;
                case 2://异常
                    gameListview.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
            }
        }
    };

    /**
     * Parses a reply shaped like {"code":1,"data":[{"start_time":..,"server_name":..},..]}. Any
     * item missing either key makes getString throw, so the whole result becomes null rather than
     * partial. Example: a reply with code 0 logs its msg and returns null.
     */
    public static ArrayList<StartFuBean> DNSQUfu(String json) {
        Log.e("解析区服信息列表", json);
        ArrayList<StartFuBean> all = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing or non-numeric code throws here and is caught below, giving null.
            int code = jsonObject.getInt("code");
            if (code == 1) {
                JSONArray data = jsonObject.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    StartFuBean sv = new StartFuBean();
                    JSONObject item = data.getJSONObject(i);
                    sv.start_time = item.getString("start_time");
                    sv.server_name = item.getString("server_name");
                    all.add(sv);
                }
            } else {
                Log.e("游戏详情内区服状态值", jsonObject.optString("msg"));
                // Assigned instead of returned so that every path leaves through the single return
                // at the end.
                all = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("解析区服信息出错", e.toString());
            all = null;
        }
        return all;
    }
}
