/*
 * Shows a newbie-task guide screen with a video, a task list and a claim-all button, filled from
 * POST requests each answered by its own Handler. onCreate binds views and builds the list
 * adapter, and opens LoginActivity for a result when no user is logged in; onResume then reloads
 * all data through initData every time the screen returns. The task-count response is the hub: it
 * stores taskNumInfo, which drives the progress label, the claim button state and querySpend,
 * which reports the final task once the first three are done. Claiming the reward and finishing
 * that task update the same views, and a successful claim refetches the counts.
 */
package com.ixtalor.hw.activity.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.MainActivity;
import com.ixtalor.hw.activity.home.newbietask.NewBitTaskAdapter;
import com.ixtalor.hw.activity.home.newbietask.TaskGameInfo;
import com.ixtalor.hw.activity.home.newbietask.TaskNumInfo;
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.dialog.NewbitHuiWanCoinArrivalDiaLog;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.AppUtils;
import com.ixtalor.hw.utils.DaDianUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会玩指北
 */
public class HuiwanZhibeiActivity extends BaseActivity {
    private String TAG = "HuiwanZhibeiActivity";

    /**
     * Receives tvNewBitTaskHandler in onCreate; a Msg_Code4 message on that handler refetches the
     * task counts.
     */
    private NewBitTaskAdapter adapter;

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tou)
    ImageView tou;

    @BindView(R.id.video_player)
    JzvdStd videoPlayer;

    @BindView(R.id.tv_lingqu_all)
    TextView tvLingQuAll;

    @BindView(R.id.new_bit_task_listview)
    ListView newBitTaskListView;
    @BindView(R.id.tv_new_task)
    TextView tvNewTask;
    @BindView(R.id.tv_huiwan_coin)
    TextView tvHuiWanCoin;

    /**
     * Latest task-game config; the same object is also published to the static
     * AppUtils.taskGameInfo.
     */
    private TaskGameInfo taskGameInfo;
    /**
     * Null until the first task-count response is parsed; isRechargeOver, querySpend and the claim
     * click check for null before reading it.
     */
    private TaskNumInfo taskNumInfo;
    /**
     * Read from the launch intent's ok_search_game extra; when non-zero, both the title-bar back
     * button and the back key open MainActivity instead of simply finishing.
     */
    private int searchGameOk = 0;


    public static final int Msg_Code4 = 0x111114;
    /**
     * Any message whose what equals Msg_Code4 refetches the task counts; every other code is
     * ignored.
     */
    public Handler tvNewBitTaskHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == Msg_Code4) {
                initTaskNum();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is added before the content view is set, so the video player is created in a
        // hardware-accelerated window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.activity_zhekou_info);
        // Must follow setContentView, because the @BindView ids are looked up in the inflated
        // layout; title and the other fields stay null until it runs.
        ButterKnife.bind(this);
        title.setText("会玩指南");

        tvNewTask.getPaint().setFakeBoldText(true);
        tvLingQuAll.getPaint().setFakeBoldText(true);

        // getExtras() returns null when the intent carries no extras; the catch turns that into
        // the default 0 instead of a crash.
        try {
            searchGameOk = getIntent().getExtras().getInt("ok_search_game", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Created here but attached to the list only when task counts arrive, in taskNumHandler.
        adapter = new NewBitTaskAdapter(this, tvNewBitTaskHandler);
        Utils.initActionBarPosition(this, tou);
        // No data is requested here: onResume follows onCreate and calls initData, whose task
        // requests send nothing without a logged-in user, while initVideo sends regardless.
        if (Utils.getLoginUser() == null) {
            Intent mIntent = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(mIntent, 999);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result code of 999 closes this screen; any other result leaves it open, and
        // onResume then reloads the data.
        if (resultCode == 999) {
            finish();
        }
    }

    private void initData() {
        // Runs from onResume, so all three requests are re-sent each time the screen comes back
        // into view; their responses arrive independently on separate handlers.
        initVideo();

        initTaskGame();

        initTaskNum();
    }

    /**
     * 搜索、下载、充值任务都完成且消费任务未完成时，上报完成消费任务
     */
    private void querySpend() {
        // pointSpend == 0 keeps the report from repeating once spend counts as done. Example:
        // search 1, down 2, recharge 1, spend 0 posts type 13; spend 1 posts nothing.
        if (taskNumInfo != null && isRechargeOver() && taskNumInfo.getPointSpend() == 0) {
            final UserInfo user = Utils.getLoginUser();
            if (user != null) {
                Map<String, String> params = new HashMap<>();
                params.put("token", user.token);
                params.put("user_uuid", user.uid);
                params.put("type", "13");
                // The reply goes to NewbieOverTaskHandler, which updates the local state without
                // refetching counts.
                HttpCom.POST(NewbieOverTaskHandler, "https://app.example/app.php/v3.user/overtask", params, false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
        // Both static flags are reset to 0 on every resume, after initData has queued its
        // requests.
        AppUtils.isGuideDownOver = 0;
        AppUtils.showDownOrRecharge = 0;
    }

    /**
     * @return 搜索、下载、充值任务都已完成时返回 true
     */
    public Boolean isRechargeOver() {
        // All three counts must be at least 1; for example search 2, down 1, recharge 0 yields
        // false.
        if (taskNumInfo != null && taskNumInfo.getPointSearch() >= 1 && taskNumInfo.getPointDown() >= 1
                && taskNumInfo.getPointRecharge() >= 1) {
            return true;
        }
        return false;
    }


    /**
     * Called on each resume, on Msg_Code4 and after a successful claim; without a logged-in user
     * nothing is sent and the views keep their last state.
     */
    private void initTaskNum() {
        UserInfo user = Utils.getLoginUser();
        if (user != null) {
            Map<String, String> params = new HashMap<>();
            params.put("token", user.token);
            params.put("user_uuid", user.uid);
            HttpCom.POST(taskNumHandler, "https://app.example/app.php/v3.user/getPointTaskNum", params, false);
        }
    }

    /**
     * Only what 1, with the response body in msg.obj, and what 2, toasted as a network error, are
     * handled; other codes are ignored.
     */
    Handler taskNumHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LogUtils.i(TAG, "会玩指南  任务奖励的会玩币数量  及任务完成情况: " + msg.obj.toString());
                    try {
                        JSONObject obj = new JSONObject(msg.obj.toString());
                        String dataStr = obj.optString("data");
                        // The data field is read as a string and converted with Gson into the
                        // task-count model.
                        TaskNumInfo taskNumInfo = new Gson().fromJson(dataStr, new TypeToken<TaskNumInfo>() {
                        }.getType());
                        HuiwanZhibeiActivity.this.taskNumInfo = taskNumInfo;
                        // The adapter is attached on every response, so the list first appears
                        // once counts are known and is re-bound on later refreshes.
                        newBitTaskListView.setAdapter(adapter);

                        // querySpend must run after the field is assigned, because it reads the
                        // field rather than this local.
                        querySpend();
                        // Shows the entry at index 5 of getNum() as the reward, for example 200
                        // renders as +200 followed by the coin label.
                        tvHuiWanCoin.setText("+" + String.valueOf(taskNumInfo.getNum().get(5)) + "会玩币");
                        //领取 0: 未完成  1:已完成未领取  2:已领取
                        if (taskNumInfo.getPointOver() == 0) {
                            // States 0 and 2 share the greyed style and differ only in label,
                            // state 1 alone uses the active style, and any other value leaves the
                            // button as it was.
                            tvLingQuAll.setBackgroundResource(R.drawable.btn_newbit_queren_unfinished);
                            tvLingQuAll.setTextColor(getResources().getColor(R.color.bai));
                            tvLingQuAll.setText("领取");
                        } else if (taskNumInfo.getPointOver() == 1) {
                            tvLingQuAll.setBackgroundResource(R.drawable.btn_newbit_queren);
                            tvLingQuAll.setTextColor(getResources().getColor(R.color.font_black));
                            tvLingQuAll.setText("领取");
                        } else if (taskNumInfo.getPointOver() == 2) {
                            tvLingQuAll.setBackgroundResource(R.drawable.btn_newbit_queren_unfinished);
                            tvLingQuAll.setTextColor(getResources().getColor(R.color.bai));
                            tvLingQuAll.setText("已领取");
                        }


                        // Checks from the last task backwards and reports the highest one reached,
                        // not a sum: spend above 0 shows 4/4 regardless of the others, while
                        // search 1, down 1, recharge 0, spend 0 shows 2/4.
                        if (HuiwanZhibeiActivity.this.taskNumInfo != null && HuiwanZhibeiActivity.this.taskNumInfo.getPointSpend() > 0) {
                            tvNewTask.setText("新手任务 (4/4)");
                        } else if (HuiwanZhibeiActivity.this.taskNumInfo != null && HuiwanZhibeiActivity.this.taskNumInfo.getPointRecharge() > 0) {
                            tvNewTask.setText("新手任务 (3/4)");
                        } else if (HuiwanZhibeiActivity.this.taskNumInfo != null && HuiwanZhibeiActivity.this.taskNumInfo.getPointDown() > 0) {
                            tvNewTask.setText("新手任务 (2/4)");
                        } else if (HuiwanZhibeiActivity.this.taskNumInfo != null && HuiwanZhibeiActivity.this.taskNumInfo.getPointSearch() > 0) {
                            tvNewTask.setText("新手任务 (1/4)");
                        } else {
                            tvNewTask.setText("新手任务 (0/4)");
                        }
                        // Passes the parsed local, which is the same object now stored in the
                        // field.
                        adapter.setNumData(taskNumInfo);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };


    /**
     * Fetches the games configured for the tasks; sends nothing without a logged-in user.
     */
    private void initTaskGame() {
        UserInfo user = Utils.getLoginUser();
        if (user != null) {
            Map<String, String> params = new HashMap<>();
            params.put("token", user.token);
            params.put("user_uuid", user.uid);
            HttpCom.POST(taskGameHandler, "https://app.example/app.php/v3.user/getPointTaskGame", params, false);
        }

    }


    Handler taskGameHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LogUtils.i(TAG, "会玩指南  配置的新手任务游戏: " + msg.obj.toString());
                    try {
                        JSONObject obj = new JSONObject(msg.obj.toString());
                        String dataStr = obj.optString("data");
                        TaskGameInfo tkasGameInfo = new Gson().fromJson(dataStr, new TypeToken<TaskGameInfo>() {
                        }.getType());
                        // Stored on this screen, published statically and handed to the adapter; a
                        // JSON error, thrown before any of these, leaves all three unchanged.
                        HuiwanZhibeiActivity.this.taskGameInfo = tkasGameInfo;
                        AppUtils.taskGameInfo = tkasGameInfo;
                        adapter.setGameData(tkasGameInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    /**
     * Unlike the task requests, this one needs no login and sends only mkey=1.
     */
    private void initVideo() {
        Map<String, String> params = new HashMap<>();
        params.put("mkey", "1");
        HttpCom.POST(handler, "https://app.example/app.php/v3.game/compass", params, false);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LogUtils.i(TAG, "会玩指南数据: " + msg.obj.toString());
                    try {
                        JSONObject obj = new JSONObject(msg.obj.toString());
                        JSONObject dataObj = obj.optJSONObject("data");
                        String content = dataObj.optString("content");
                        String video = dataObj.optString("video");
                        // optString yields an empty string for a missing field, so the emptiness
                        // test is what hides the player when no video is configured.
                        if (video != null && !video.equals("")) {
                            videoPlayer.setVisibility(View.VISIBLE);
                            // The second argument to setUp is the player's title, left empty.
                            videoPlayer.setUp(video, "");
                            videoPlayer.SAVE_PROGRESS = false;  // 禁止保存进度条信息
                            videoPlayer.startVideo(); // 自动播放
                        } else {
                            videoPlayer.setVisibility(View.GONE);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };


    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player consumed the press, for example by leaving
        // fullscreen, so the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops whenever the screen is left; onResume refetches the video data and the
        // handler starts playback again.
        Jzvd.releaseAllVideos();
    }


    @OnClick({R.id.back, R.id.tv_lingqu_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // With searchGameOk non-zero this starts MainActivity without finishing, leaving
                // this screen on the back stack.
                if (searchGameOk == 0) {
                    finish();
                } else {
                    Intent mainIntent = new Intent(this, MainActivity.class);
                    startActivity(mainIntent);
                }
                break;
            case R.id.tv_lingqu_all:
                //领取 0: 未完成  1:已完成未领取  2:已领取
                if (taskNumInfo != null && taskNumInfo.getPointOver() == 1) {
                    initHuiWanCoinData("5");

                    //新手引导的页面汇总点击数据统计
                    DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_NEW_TASK_RECEIVE_ALL", "122", "");
                }
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Whenever searchGameOk is non-zero the back key opens MainActivity unless the player consumes it.
        if (searchGameOk == 0 || keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        } else {
            // When the player takes the press nothing else happens; either way the event is
            // consumed, so the activity is never finished here.
            if (!Jzvd.backPress()) {
                Intent mainIntent = new Intent(this, MainActivity.class);
                startActivity(mainIntent);
            }
            return true;
        }

    }


    /**
     * type selects which task reward is claimed; this screen only ever passes "5".
     */
    private void initHuiWanCoinData(String type) {
        final UserInfo user = Utils.getLoginUser();
        if (user != null) {
            Map<String, String> params = new HashMap<>();
            params.put("token", user.token);
            params.put("user_uuid", user.uid);
            params.put("type", type);
            HttpCom.POST(huiWanCoinHandler, "https://app.example/app.php/v3.user/achieveTask", params, false);
        }


    }


    /**
     * On success the button switches to the claimed state at once and the counts are refetched so
     * the rest of the screen follows; what -1 toasts the server's msg text.
     */
    Handler huiWanCoinHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LogUtils.i(TAG, "新手教程会玩币奖励领取: " + msg.obj.toString());
                    try {
                        JSONObject obj = new JSONObject(msg.obj.toString());
                        JSONObject dataObj = obj.optJSONObject("data");
                        initTaskNum();

                        tvLingQuAll.setBackgroundResource(R.drawable.btn_newbit_queren_unfinished);
                        tvLingQuAll.setTextColor(getResources().getColor(R.color.bai));
                        tvLingQuAll.setText("已领取");
                        NewbitHuiWanCoinArrivalDiaLog dialog = new NewbitHuiWanCoinArrivalDiaLog(HuiwanZhibeiActivity.this, R.style.loading_dialog, 200);
                        // The dialog cannot be dismissed by the back key or an outside tap, and
                        // the key listener also swallows the search key; other keys pass through.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_SEARCH) { //监听按键
                                    return true; //  拦截事件
                                }
                                return false;
                            }
                        });
                        dialog.show();


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
                case -1:
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(object.optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    };


    /**
     * Marks the spend task done and the reward claimable on the local taskNumInfo without another
     * request; querySpend only sends when that field is non-null.
     */
    Handler NewbieOverTaskHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LogUtils.i(TAG, "新手教程完成任务: " + msg.obj.toString());
                    try {
                        JSONObject obj = new JSONObject(msg.obj.toString());
                        JSONObject dataObj = obj.optJSONObject("data");
                        taskNumInfo.setPointSpend(1);
                        adapter.setNumData(taskNumInfo);


                        // Setting pointOver to 1 is what lets a later tap on the claim button pass
                        // the check in onViewClicked.
                        taskNumInfo.setPointOver(1);
                        tvLingQuAll.setBackgroundResource(R.drawable.btn_newbit_queren);
                        tvLingQuAll.setTextColor(getResources().getColor(R.color.font_black));
                        tvLingQuAll.setText("领取");

                        tvNewTask.setText("新手任务 (4/4)");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

}
