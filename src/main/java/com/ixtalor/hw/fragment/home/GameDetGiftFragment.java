/*
 * Loads and shows the gift list of one game whose id comes from the fragment arguments under
 * "key". onCreateView sends one request as soon as the view is built. With a login user it adds
 * token and user_uuid, posts to the gift endpoint and handles the reply in handler through
 * DNSGiftList. Without one it posts only game_id to the game endpoint and uses handler2 with
 * DNSGiftList2. Both handlers refill informationBeen and pass it to the adapter, or show the error
 * layout with a message when the result is null or empty or the network failed.
 */
package com.ixtalor.hw.fragment.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.home.GameDetListGiftAdapter;
import com.ixtalor.hw.bean.GiftInfo;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.ErrorCodeUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameDetGiftFragment extends Fragment {
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.error_text)
    TextView errorText;
    /**
     * Game id from the arguments, sent as game_id in both requests.
     */
    private String id;
    @BindView(R.id.gift_list)
    ListView giftList;

    private GameDetListGiftAdapter gameDetListGiftAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the inflater ignores the layout parameters of the layout's root view.
        View view = inflater.inflate(R.layout.fragment_gamedet_gift, null);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // getArguments must not be null here, so the fragment has to be created with a bundle
        // holding the game id.
        id = bundle.getString("key");
        gameDetListGiftAdapter = new GameDetListGiftAdapter(getActivity());
        giftList.setAdapter(gameDetListGiftAdapter);
        Map<String, String> map = new HashMap<String, String>();
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            map.put("game_id", id);
            map.put("token", loginUser.token);
            map.put("user_uuid", loginUser.uid);
            HttpCom.POST(handler, "https://app.example/app.php/v3.gift/getGiftList", map, false);

        } else {
            map.put("game_id", id);
            HttpCom.POST(handler2, "https://app.example/app.php/v3.game/getGiftList", map, false);
        }


        return view;
    }
    /**
     * 礼包列表数据
     */
    List<GiftInfo> informationBeen = new ArrayList<>();

    /**
     * Parses a reply whose code 1 carries a data array, copying gift_id, giftbag_name, icon,
     * jieshao, num and isCollect into GiftInfo objects. Code 1 with an empty array gives an empty
     * list. Any other code is logged with its ErrorCodeUtils text and gives null. A missing or
     * mistyped field throws JSONException, which is logged and also gives null, so callers test
     * for both null and empty.
     */
    public static List<GiftInfo> DNSGiftList(String result) {
        LogUtils.d("单个礼包列表json", result);
        List<GiftInfo> gfl = new ArrayList<>();
        GiftInfo gf = null;
        try {
            JSONObject object = new JSONObject(result);
            int code = object.getInt("code");
            if (code == 1) {
                JSONArray array = object.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject arrayJSONObject = array.getJSONObject(i);
                    gf = new GiftInfo();
                    gf.gift_id = arrayJSONObject.getInt("gift_id");
                    gf.giftbag_name = arrayJSONObject.getString("giftbag_name");
                    gf.icon = arrayJSONObject.getString("icon");
                    gf.jieshao = arrayJSONObject.getString("jieshao");
                    gf.num = arrayJSONObject.getString("num");
                    gf.isCollect = arrayJSONObject.getInt("isCollect");
                    gfl.add(gf);
                }
                return gfl;
            } else {
                String message = ErrorCodeUtils.getErrorCode(code);
                LogUtils.d("礼包返回状态值", message + "");
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.d("解析单个礼包列表异常", e.toString());
        }
        return null;
    }


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // what 1 carries the reply body; a null or empty parse result shows the
                    // no-gift text instead of the list.
                    List<GiftInfo> giftInfos = DNSGiftList(msg.obj.toString());

                    if (giftInfos != null && giftInfos.size() > 0) {
                        giftList.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        // Replaces the contents of informationBeen with this reply.
                        informationBeen.clear();
                        informationBeen.addAll(giftInfos);
                        gameDetListGiftAdapter.setList(informationBeen);


                    } else {
                        giftList.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("该游戏暂无游戏礼包");
                    }
                    break;
                // what 2 is treated as a network failure, which hides the list and shows the error
                // layout.
                case 2:
                    giftList.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
            }
        }
    };
    /**
     * Handles the guest reply and differs from handler only by parsing with DNSGiftList2.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    List<GiftInfo> giftInfos = DNSGiftList2(msg.obj.toString());
                    if (giftInfos != null && giftInfos.size() > 0) {
                        giftList.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        informationBeen.clear();
                        informationBeen.addAll(giftInfos);
                        gameDetListGiftAdapter.setList(informationBeen);


                    } else {
                        giftList.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("该游戏暂无游戏礼包");
                    }
                    break;
                case 2:
                    giftList.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
            }
        }
    };


    /**
     * Parses the same way as DNSGiftList, except that isCollect is fixed at 0 for every gift, so
     * the reply need not contain that field.
     */
    public static List<GiftInfo> DNSGiftList2(String result) {
        LogUtils.d("单个礼包列表json", result);
        List<GiftInfo> gfl = new ArrayList<GiftInfo>();
        GiftInfo gf = null;
        try {
            JSONObject object = new JSONObject(result);
            int code = object.getInt("code");
            if (code == 1) {
                JSONArray array = object.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject arrayJSONObject = array.getJSONObject(i);
                    gf = new GiftInfo();
                    gf.gift_id = arrayJSONObject.getInt("gift_id");
                    gf.giftbag_name = arrayJSONObject.getString("giftbag_name");
                    gf.icon = arrayJSONObject.getString("icon");
                    gf.jieshao = arrayJSONObject.getString("jieshao");
                    gf.num = arrayJSONObject.getString("num");
                    gf.isCollect = 0;
                    gfl.add(gf);
                }
                return gfl;
            } else {
                String message = ErrorCodeUtils.getErrorCode(code);
                LogUtils.d("礼包返回状态值", message + "");
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.d("解析单个礼包列表异常", e.toString());
        }
        return null;
    }
}
