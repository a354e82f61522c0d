/*
 * Shows a game's introduction tab: when the view is created it reads the game id and an is_new
 * flag from the arguments, posts a request for the game's details, and fills a row of screenshot
 * images and the introduction text from the reply. Each network call has its own Handler, and each
 * handler switches on msg.what, with 1 carrying the JSON reply text in msg.obj. The three bottom
 * buttons all go through onClick, which sends the game id with the logged-in user's token and uid,
 * or opens the login screen when no user is logged in. Download replies open a platform list
 * screen, pay replies open a bottom popup list, and booking replies show toasts. The static
 * appInfo is filled by the details reply and read by the list handlers, which use it to discard
 * replies for a different game.
 */
package com.ixtalor.hw.fragment.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.DownPlatformGameActivity;
import com.ixtalor.hw.activity.home.ScreenshotsActivity;
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.adapter.home.PlatformGamePayAdapter;
import com.ixtalor.hw.bean.AppInfo;
import com.ixtalor.hw.bean.PlatformDownInfo;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.ErrorCodeUtils;
import com.ixtalor.hw.utils.MCUtils;
import com.ixtalor.hw.utils.ToastUtil;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.WaterMarkTextUtil;
import com.ixtalor.hw.view.FilletImageView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public class GameDetIntroductionFragment extends Fragment {
    /**
     * Static, so it is shared by every instance of this fragment and outlives each one; handler1
     * replaces it on each successful details reply, and handlerd and handlerp compare its id with
     * this fragment's id before using it.
     */
    public static AppInfo appInfo;
    /**
     * Game id string taken from the "key" argument; it is sent as game_id on every request and
     * compared with appInfo.id.
     */
    private String id;
    /**
     * Taken from the "is_new" argument; "0" shows only the booking button, and any other value
     * hides it.
     */
    private String is_new;
    /**
     * The fields below are assigned by the view binding when onCreateView binds the inflated
     * layout, and are set back to null by its unbind.
     */
    @BindView(R.id.gameInfo_HorizontalScrollView)
    HorizontalScrollView gameInfoHorizontalScrollView;
    @BindView(R.id.gameInfo_ImagesLayout)
    LinearLayout gameInfoImagesLayout;
    @BindView(R.id.jieshao)
    TextView jieshao;
    @BindView(R.id.to_download)
    TextView toDownload;
    @BindView(R.id.to_pay)
    TextView toPay;
    @BindView(R.id.to_yuyue)
    TextView toYuyue;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.dibu)
    LinearLayout dibu;
    /**
     * Holds only the most recent image view; each pass of the loop in initHorizontalSorollView
     * overwrites it.
     */
    private FilletImageView img;
    /**
     * Replaced as a whole by each download or pay reply, never appended to.
     */
    private ArrayList<PlatformDownInfo> gameInfoList = new ArrayList<>();
    /**
     * A new adapter is created for each pay popup.
     */
    private PlatformGamePayAdapter payGameAdapter;


    /**
     * Handles the game details reply: what 1 parses the JSON and fills the view, and what 2 shows
     * a network error toast.
     */
    @SuppressLint("HandlerLeak")
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        //获取json对象
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        // A code of 1 means success; any other code is turned into a message by
                        // ErrorCodeUtils and shown as a toast.
                        int status = jsonObject.getInt("code");
                        if (status == 1) {
                            JSONObject gameInfo = jsonObject.getJSONObject("data")
                                    .getJSONObject("game");
                            // appInfo is replaced before parsing, so a JSONException from a later
                            // getString leaves the shared static only partly filled.
                            appInfo = new AppInfo();
                            // id and downNum arrive as strings and are parsed with
                            // Integer.valueOf, so they must be numeric text.
                            appInfo.id = Integer.valueOf(gameInfo.optString("id"));
                            // getString throws JSONException when the key is missing, which
                            // abandons the rest of the parse, including the screenshots and the
                            // introduction text.
                            appInfo.name = gameInfo.getString("name");
                            appInfo.iconurl = gameInfo.getString("iconurl");
                            appInfo.DownNum = Integer.valueOf(gameInfo.optString("downNum"));
                            appInfo.introduce = gameInfo.getString("introduction");
                            appInfo.is_bt = gameInfo.getString("is_bt");
                            appInfo.features = gameInfo.getString("features");
                            appInfo.game_type = gameInfo.getString("game_type");
                            appInfo.is_new = gameInfo.getString("is_new");
                            appInfo.discount = gameInfo.getString("discount");
                            // Each screenshot URL is appended to appInfo.jietu in server order;
                            // its index there becomes the position that initHorizontalSorollView
                            // passes to the screenshot viewer.
                            JSONArray screenshot = gameInfo.getJSONArray("screenshot");
                            for (int i = 0; i < screenshot.length(); i++) {
                                appInfo.jietu.add(screenshot.getString(i));
                            }
                            if (appInfo != null) {
                                initHorizontalSorollView(appInfo);

                                // The screenshots are added before the text is set; both steps use
                                // the bound views, so the reply must arrive while those views
                                // exist.
                                jieshao.setText(appInfo.introduce);
                            }
                        } else {
                            ToastUtil.showToast(ErrorCodeUtils.getErrorCode(status));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("解析游戏详情页面异常", e.toString());
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
    //下载平台游戏
    @SuppressLint("HandlerLeak")
    Handler handlerd = new Handler() {
        // Handles the download-platform list reply; only what 1 is acted on.
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        // Skips the reply when no details have loaded yet or when the static
                        // appInfo belongs to another game, for example appInfo.id 12 against id
                        // "15". The break leaves the switch, so nothing is opened.
                        if (appInfo == null || !String.valueOf(appInfo.id).equals(id)) {
                            break;
                        }
                        try {
                            // getJSONArray throws when data is absent or is not an array; the
                            // inner catch then drops the reply without opening anything.
                            JSONArray downInfos = object.getJSONArray("data");
                            ArrayList<PlatformDownInfo> gameInfos = new ArrayList<>();
                            for (int i = 0; i < downInfos.length(); i++) {
                                PlatformDownInfo downInfo = new PlatformDownInfo();
                                JSONObject res = downInfos.getJSONObject(i);
                                // Platform fields come from each entry through opt getters, which
                                // give "" or 0 for missing keys. The game fields are copied from
                                // appInfo so that each entry carries everything the next screen
                                // shows.
                                downInfo.platform_game_id = Integer.valueOf(res.optString("platform_game_id"));
                                downInfo.platform_game_name = res.optString("platform_game_name");
                                downInfo.down_url = res.optString("down_url");
                                downInfo.platform_id = res.optString("platform_id");
                                downInfo.platform_name = res.optString("platform_name");
                                downInfo.is_fast = res.optInt("is_fast");
                                downInfo.discount = res.optString("discount");
                                downInfo.game_id = appInfo.id + "";
                                downInfo.game_name = appInfo.name;
                                downInfo.icon = appInfo.iconurl;
                                downInfo.features = appInfo.features;
                                gameInfos.add(downInfo);

                            }
                            gameInfoList = gameInfos;
                            // Opens the platform screen only when at least one entry came back; an
                            // empty data array opens nothing.
                            if (gameInfoList != null && gameInfoList.size() > 0) {
                                Bundle bundle = new Bundle();
                                // The whole list is passed as one Serializable extra under the key
                                // "down_info".
                                bundle.putSerializable("down_info",  gameInfoList);
                                Intent intent = new Intent(getActivity(), DownPlatformGameActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }

                            Log.e("GameDetIntroductionFram", downInfos.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    //付费平台游戏

    @SuppressLint("HandlerLeak")
    Handler handlerp = new Handler() {
        // Handles the pay-platform list reply: it parses the entries like handlerd, with
        // continue_discount added, but shows them in a bottom popup instead of opening a screen.
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        // Same stale-game guard as the download handler.
                        if (appInfo == null || !String.valueOf(appInfo.id).equals(id)) {
                            break;
                        }
                        try {
                            JSONArray downInfos = object.getJSONArray("data");
                            ArrayList<PlatformDownInfo> gameInfos = new ArrayList<>();
                            for (int i = 0; i < downInfos.length(); i++) {
                                PlatformDownInfo downInfo = new PlatformDownInfo();
                                JSONObject res = downInfos.getJSONObject(i);
                                downInfo.platform_game_id = Integer.valueOf(res.optString("platform_game_id"));
                                downInfo.platform_game_name = res.optString("platform_game_name");
                                downInfo.down_url = res.optString("down_url");
                                downInfo.platform_id = res.optString("platform_id");
                                downInfo.platform_name = res.optString("platform_name");
                                downInfo.is_fast = res.optInt("is_fast");
                                downInfo.discount = res.optString("discount");
                                downInfo.continue_discount = res.optString("continue_discount");
                                downInfo.game_id = appInfo.id + "";
                                downInfo.game_name = appInfo.name;
                                downInfo.icon = appInfo.iconurl;
                                downInfo.features = appInfo.features;
                                gameInfos.add(downInfo);

                            }
                            gameInfoList = gameInfos;

                            // Inflated with no parent, so the width and height given to the
                            // PopupWindow below decide its size.
                            final View view = getActivity().getLayoutInflater().inflate(R.layout.pop_pay_list, null, false);

                            WaterMarkTextUtil waterMarkTextUtil = new WaterMarkTextUtil();
                            // Puts the logged-in user's nickname as watermark text behind the
                            // cancel view.
                            waterMarkTextUtil.setWaterMarkTextBg(view.findViewById(R.id.cancel_pop_list), getActivity(), Utils.getLoginUser().nickname);
                            // Kept in the field so the adapter can be attached after the popup is
                            // shown.
                            listView = (ListView) view.findViewById(R.id.listView);
                            // The focusable flag lets the popup take touches and key presses; with
                            // the transparent background and outside touch enabled below, a tap
                            // outside dismisses it.
                            final PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                            // Dims the activity window to alpha 0.2 while the popup is open; the
                            // dismiss listener restores 1, which also clears the dim flag.
                            setBackgroundAlpha(getActivity(), 0.2f);
                            //设置弹出窗体的背景
                            popWindow.setBackgroundDrawable(new ColorDrawable(0));
                            //点击其他地方消失
                            popWindow.setOutsideTouchable(true);
                            //响应点击事件
                            popWindow.setTouchable(true);
                            // Shown at the bottom of the screen before the adapter is set; the
                            // list fills when setAdapter runs later in this same call.
                            popWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    setBackgroundAlpha(getActivity(), 1f);
                                }
                            });
                            payGameAdapter = new PlatformGamePayAdapter(getActivity());
                            // An empty reply leaves the adapter without data, so the popup shows
                            // an empty list.
                            if (gameInfoList != null && gameInfoList.size() != 0) {
                                payGameAdapter.setData(gameInfoList);
                            }
                            listView.setAdapter(payGameAdapter);
                            // Dismissing through the cancel view also runs the dismiss listener,
                            // which undoes the dimming.
                            view.findViewById(R.id.cancel_pop_list).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popWindow.dismiss();
                                }
                            });

                            Log.e("GameDetIntroductionFram", downInfos.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * Used only by the pay popup; it points at the list of the latest popup.
     */
    private ListView listView;
    //分享游戏
    @SuppressLint("HandlerLeak")
    Handler khandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    break;
                case -1:
                    break;
            }
        }
    };
    //关注游戏
    @SuppressLint("HandlerLeak")
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    break;
                case -1:
                    break;
            }
        }
    };
    @SuppressLint("HandlerLeak")
    Handler yuyueHandler = new Handler() {
        // Handles the booking reply: what 1 shows a fixed success toast and then, by running into
        // case 2, the server's msg; what 2 and -1 show only msg.
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        String message = jsonObject.optString("data");
                        String msg1 = jsonObject.optString("msg");
                        ToastUtil.showToast("预约成功");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // falls through: the server message is shown as well
                case 2:
                    try {
                        // A body that is not valid JSON is only logged, and no toast is shown.
                        ToastUtil.showToast(new JSONObject(msg.obj.toString()).optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case -1:
                    try {
                        ToastUtil.showToast(new JSONObject(msg.obj.toString()).optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    };


    /**
     * Inflates the layout, binds the annotated views, starts the details request and chooses which
     * bottom buttons show. getArguments() must hold both "key" and "is_new". The details reply
     * comes later through handler1, so the view returned here has no screenshots or text yet.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_gamedet_jianjie, null);
        // Binding must happen before any handler touches the views.
        ButterKnife.bind(this, inflate);
        id = getArguments().getString("key");
        is_new = getArguments().getString("is_new");
        HashMap<String, String> map = new HashMap<>();
        map.put("game_id", id);
        // Only game_id is sent here, with no login data, so details load even when no user is
        // logged in.
        HttpCom.POST(handler1, "https://api.example/app.php/v3.game/getGameInfo", map, false);
        // When is_new is "0", only the booking button shows. Otherwise the pay button shows and
        // the booking button hides, while the download button keeps the visibility set in the
        // layout.
        if (is_new.equals("0")) {
            toYuyue.setVisibility(View.VISIBLE);
            toDownload.setVisibility(View.GONE);
            toPay.setVisibility(View.GONE);

        } else {
            toPay.setVisibility(View.VISIBLE);
            toPay.setVisibility(View.VISIBLE);
            toYuyue.setVisibility(View.GONE);

        }
        return inflate;
    }

    /**
     * Each of the three buttons sends game_id with the login token and uid to its own endpoint,
     * each with its own handler. With no logged-in user it opens LoginActivity instead and sends
     * nothing.
     */
    @OnClick({R.id.to_download, R.id.to_pay,R.id.to_yuyue})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.to_download:
                if (Utils.getLoginUser() != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("token", Utils.getLoginUser().token);
                    map.put("user_uuid", Utils.getLoginUser().uid);
                    map.put("game_id", id);
                    HttpCom.POST(handlerd, "https://api.example/app.php/v3.PlatformGame/getNewPlatformGameList", map, false);
                } else {
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));


                }
                break;
            case R.id.to_pay:
                if (Utils.getLoginUser() != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("token", Utils.getLoginUser().token);
                    map.put("user_uuid", Utils.getLoginUser().uid);
                    map.put("game_id", id);
                    HttpCom.POST(handlerp, "https://api.example/app.php/v3.platformGame/getPlatformGameList", map, false);
                } else {
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));


                }
                break;
          case   R.id.to_yuyue:
          if (Utils.getLoginUser() != null) {
              HashMap<String, String> map = new HashMap<>();
              map.put("user_uuid", Utils.getLoginUser().uid);
              map.put("token", Utils.getLoginUser().token);
              map.put("game_id", id);
              HttpCom.POST(yuyueHandler, "https://api.example/app.php/v3.user/bookingGame", map, false);
          } else {
              getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
          }
          break;
        }


    }

    /**
     * 设置屏幕的背景透明度
     */
    public static void setBackgroundAlpha(Activity mContext, float bgAlpha) {
        // Sets the window's alpha and its dim flag together: an alpha of exactly 1 clears
        // FLAG_DIM_BEHIND, and any other value, such as 0.2, adds it. setAttributes runs last
        // because changes to lp take effect only when they are written back to the window.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        mContext.getWindow().setAttributes(lp);
    }


    /**
     * Reads appInfo.id directly, so the details reply must have set appInfo before this runs.
     */
    private void Share() {
        HashMap<String, String> map = new HashMap<>();
        map.put("game_id", appInfo.id + "");
        HttpCom.POST(khandler, "https://api.example/app.php/v3.Game/get_share_info", map, false);
    }

    /**
     * Toggles the followed state: a Collection of 1 sends status 2, a Collection of 2 sends status
     * 1, and any other value sends no status at all. Nothing is posted until the details have
     * loaded, and with no user the login screen opens.
     */
    private void Collection() {
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", loginUser.token);
            map.put("game_id", id + "");
            if (appInfo != null) {
                switch (appInfo.Collection) {
                    case 1:
                        map.put("status", "2");
                        break;
                    case 2:
                        map.put("status", "1");
                        break;
                }
                HttpCom.POST(mhandler, "https://api.example/app.php/v3.Game/collect_game", map, false);
            }
        } else {
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * Adds one 130x200 dp rounded image per screenshot URL to the image row, each opening the
     * screenshot viewer at its own index. With no screenshots it adds a single placeholder image.
     * Any exception is logged, and the images not yet added are skipped.
     */
    private void initHorizontalSorollView(final AppInfo appInfo) {
        try {


            if (appInfo.jietu.size() > 0) {
                for (int i = 0; i < appInfo.jietu.size(); i++) {

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    // Built on the application context from x.app() rather than the activity.
                    img = new FilletImageView(x.app());
                    params.height = Utils.dipToPx(getActivity(), 200);
                    params.width = Utils.dipToPx(getActivity(), 130);
                    // Only the first image has no left margin, so three screenshots sit 8 dp apart
                    // with none before the first.
                    if (i != 0) {
                        params.leftMargin = Utils.dipToPx(getActivity(), 8);
                    }
                    img.setLayoutParams(params);
                    img.setTag(i);
                    img.setScaleType(ImageView.ScaleType.FIT_XY);
                    MCUtils.fillImage(img, appInfo.jietu.get(i));
                    gameInfoImagesLayout.addView(img);
                    // Copied to a final local so each listener keeps its own index; for example,
                    // the third image sends pos 2.
                    final int finalI = i;
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), ScreenshotsActivity.class);
                            intent.putExtra("pos", finalI);
                            startActivity(intent);
                        }
                    });
                }
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                img = new FilletImageView(x.app());
                params.height = Utils.dipToPx(getActivity(), 200);
                params.width = Utils.dipToPx(getActivity(), 130);

                // Unlike the first image in the loop, the lone placeholder keeps the 8 dp left
                // margin.
                params.leftMargin = Utils.dipToPx(getActivity(), 8);

                img.setLayoutParams(params);
                img.setTag(0);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                // The placeholder drawable gets no click listener, so tapping it does nothing.
                img.setImageResource(R.mipmap.tutu);
                gameInfoImagesLayout.addView(img);

            }
        } catch (Exception e) {
            Log.e("空指针了", e.toString());
        }


    }

    /**
     * Neither lifecycle override adds behaviour beyond the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
