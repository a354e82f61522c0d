/*
 * Runs the download-management screen, which loads the download list from the DownloadManager
 * singleton into an adapter and shows an empty placeholder when the list is empty. While resumed,
 * the activity observes the manager's download count and reloads the list whenever the count
 * changes. A long press opens a popup that pauses and then deletes that download, and a tap opens
 * the game's detail screen. The adapter is given handler, whose messages either show the newbie
 * guide overlay or send a task-completed request; the reply to that request triggers a throttled
 * reward dialog. The global AppUtils.isNewbieTask flag decides whether row clicks are wired up and
 * whether back and other keys are blocked.
 */
package com.ixtalor.hw.activity.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.home.DownLoadListAdapter;
import com.ixtalor.hw.base.BaseFragmentActivity;
import com.ixtalor.hw.bean.PlatformDownInfo;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.dialog.NewbieDialog;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.AppUtils;
import com.ixtalor.hw.utils.DaDianUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.xujiaji.happybubble.BubbleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import manager.DownloadManager;
import manager.DownloadnumObserver;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;

public class DownloadActivity extends BaseFragmentActivity implements DownloadnumObserver {
    private static String TAG = "DownloadActivity";

    /**
     * Replaced by each getDownLoadList() call, and click positions index into this list, so it has
     * to hold the same rows the adapter was given through setList.
     */
    private List<PlatformDownInfo> all = new ArrayList<>();
    private DownLoadListAdapter downLoadListAdapter;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.down_doubt)
    ImageView down_doubt;

    @BindView(R.id.tou)
    ImageView tou;

    /**
     * Highlighted by the guide page that showNewBieGuideView builds.
     */
    View newbitDownItem;
    /**
     * Last count received from the manager; it starts at 0, so the first callback with a nonzero
     * count reloads the list.
     */
    private int num;

    private DbManager db;

    private BubbleDialog mBubbleDialog;


    public static final int Msg_Code2 = 0x111112;
    public static final int Msg_Code3 = 0x111113;//新手任务下载完成
    /**
     * Time of the last reward dialog, used by newbeiDialogShow to suppress repeats.
     */
    private long lastDownTime = 0;

    @Override
    public void initView() {
        setContentView(R.layout.activity_download);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        title.setText(R.string.download_manage);
        back.setVisibility(View.VISIBLE);


        // Must run after binding because it uses the bound list view.
        initdata();

        down_doubt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTipsDialog();
            }
        });



        // Checked only once, at setup: if isNewbieTask is 2 at that moment, rows never get
        // long-press or tap handlers on this screen instance.
        if (AppUtils.isNewbieTask != 2) {
            list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View viewitem, int i, long position) {
                    // getChildAt counts only visible children, so the first visible position is
                    // subtracted; for example, long-pressing item 7 while item 5 is at the top
                    // gives child 2, the row the popup anchors to.
                    int firstVisiblePosition = list.getFirstVisiblePosition();
                    final View v = list.getChildAt(i - firstVisiblePosition);
                    showPop(v, all.get(i));
                    return true;
                }
            });
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent();
                    // Every game opened from here gets the same three fixed string flags, and only
                    // the id varies.
                    intent.putExtra("id", all.get(i).game_id);
                    intent.putExtra("is_bt", "1");
                    intent.putExtra("is_new", "1");
                    intent.putExtra("discount", "0");
                    intent.setClass(DownloadActivity.this, GameInfoNewActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    private void showTipsDialog() {
        // The bubble is built and its text set once, then reused; later taps only show it again.
        if (mBubbleDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_view_tips, null);
            mBubbleDialog = new BubbleDialog(this)
                    .addContentView(view)
                    .setClickedView(down_doubt)
                    .setOffsetY(-12)
                    .setPosition(BubbleDialog.Position.BOTTOM)
                    .calBar(true);
            TextView tv_title = view.findViewById(R.id.tv_title);
            tv_title.setText("长按游戏进行删除操作");
        }
        mBubbleDialog.show();
    }

    private void initdata() {
        // The adapter receives handler so it can post the Msg_Code2 and Msg_Code3 messages handled
        // below.
        downLoadListAdapter = new DownLoadListAdapter(this, handler);
        list.setAdapter(downLoadListAdapter);
        getDownLoadList();
    }

    public void getDownLoadList() {
        // The manager supplies a fresh list each time, and the log loop reads it before the
        // emptiness check.
        all = DownloadManager.getInstance().getDownLoadList();
        for (int i = 0; i < all.size(); i++) {
            com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "下载管理：" + all.get(i).game_name + "  " + all.get(i).down_time + "  " + all.get(i).btnStatus);
        }
        // In the empty case the adapter is not updated, so its old rows stay but the hidden list
        // does not show them.
        if (all != null && all.size() > 0) {
            errorLayout.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
            downLoadListAdapter.setList(all);
        } else {
            errorLayout.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
            errorText.setText("暂无数据");
        }
    }

    @OnClick({R.id.back})
    public void onClick() {
        // The title-bar back only blocks at stage 2; hardware keys use the wider rule in
        // onKeyDown.
        if (AppUtils.isNewbieTask != 2) {
            finish();
        } else {
            ToastUtil.showToast("下载任务进行中，请稍等。");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The observer is registered only while resumed, so count changes during a pause are
        // picked up by the first differing callback after resuming.
        DownloadManager.getInstance().addnumObserver(this);

        if (null != downLoadListAdapter) {
            // Paired with delete() in onPause, so whatever the adapter starts here is stopped
            // every time the screen leaves the foreground.
            downLoadListAdapter.start();
            downLoadListAdapter.State();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        DownloadManager.getInstance().deletenumObserver(this);
        if (null != downLoadListAdapter) {
            downLoadListAdapter.delete();
        }
    }


    @Override
    protected void onDestroy() {
        // Resets the global guide flag when the screen is destroyed, so other screens read it as
        // 0.
        AppUtils.isGuideDownOver = 0;
        super.onDestroy();
    }

    @Override
    public void onDownloadnumChanged(int num) {
        // Any count different from the last recorded value is recorded and reloads the list.
        if (this.num != num) {
            this.num = num;
            getDownLoadList();
        }
    }

    private void showPop(View v, final PlatformDownInfo info) {
        View mView = getLayoutInflater().inflate(R.layout.delete_layout, null, false);
        // The last argument makes the popup focusable, so it takes input focus while shown.
        final PopupWindow popWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Color.alpha(0) is 0, so the popup gets a fully transparent non-null background, which
        // lets the outside-touch setting dismiss it.
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.alpha(0)));
        popWindow.setOutsideTouchable(true);
        popWindow.setTouchable(true);

        popWindow.showAsDropDown(v);

        Button btn_del = mView.findViewById(R.id.del);
        btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The manager pauses the transfer before deleting it, and delete() then reloads
                // the list right away instead of waiting for a count change.
                pause(info);
                delete(info);
                popWindow.dismiss();
            }
        });

        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popWindow.dismiss();
            }
        });
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel; for example, 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public void delete(PlatformDownInfo info) {
        DownloadManager.getInstance().delete(info);
        ToastUtil.showToast("安装包已删除");
        getDownLoadList();
    }

    public void pause(PlatformDownInfo info) {
        DownloadManager.getInstance().pause2(info);
    }

    public void start(PlatformDownInfo info) {
        DownloadManager.getInstance().StartDownLoad(info,this);
        // Unlike start2, this reloads immediately; start2 leaves refreshing to the count observer.
        getDownLoadList();
    }

    public void start2(PlatformDownInfo info) {
        DownloadManager.getInstance().StartDownLoad(info,this);
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Msg_Code2:
                    // String.valueOf turns a null obj into "null", so the guide appears only when
                    // the message carries a value whose text is exactly "1".
                    if (String.valueOf(msg.obj).equals("1")) {
                        showNewBieGuideView();
                    }
                    break;
                case Msg_Code3:
                    NewbieOverTask("11");
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any nonzero stage consumes every key, back included, by returning true before the
        // default handling runs.
        if (AppUtils.isNewbieTask != 0) {
            ToastUtil.showToast("下载任务进行中，请稍等。");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showNewBieGuideView() {
        // alwaysShow(true) shows the guide on every call regardless of the label, and
        // setEverywhereCancelable(false) means a tap elsewhere does not remove it; removal
        // triggers onRemoved, which resets the adapter.
        NewbieGuide.with(DownloadActivity.this).setLabel("NewBieGuide8").alwaysShow(true).setOnGuideChangedListener(new OnGuideChangedListener() {
            @Override
            public void onShowed(Controller controller) {
                DaDianUtils.setDaDianData(getApplicationContext(), "HUIWAN_GAME_NEW_TASK_DOWN5", "132", "");
            }

            @Override
            public void onRemoved(Controller controller) {
                onNewBieGuideRemoved();
            }
        }).addGuidePage(GuidePage.newInstance().addHighLight(newbitDownItem, HighLight.Shape.ROUND_RECTANGLE, 15, 0, null).setEverywhereCancelable(false).setLayoutRes(R.layout.layout_guide_newbit_gamedetails_install, R.id.view_newbit, R.id.lt_gift_ripple)).show();
    }

    private void onNewBieGuideRemoved() {
        if (null != downLoadListAdapter) {
            // Passing 0 tells the adapter the guide overlay is gone.
            downLoadListAdapter.newBieGuide(0);
        }
    }

    Handler NewbieOverTaskHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // On reply code 1 the body is parsed only to check that it is JSON; if parsing fails,
            // the JSONException skips both the dialog and the event.
            switch (msg.what) {
                case 1:
                    LogUtils.i(TAG, "新手教程完成任务: " + msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        JSONObject jsonObjectdata = jsonObject.optJSONObject("data");
                        newbeiDialogShow();
                        DaDianUtils.setDaDianData(getApplicationContext(), "HUIWAN_GAME_NEW_TASK_DOWN_OVER", "133", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // On code -1 the server's msg is shown, and the reward dialog still follows.
                case -1:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(jsonObject.optString("msg"));
                        newbeiDialogShow();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                // On code 2 only a network-error toast is shown, with no dialog.
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    private void NewbieOverTask(String type) {
        UserInfo loginuser = Utils.getLoginUser();
        // Without a logged-in user nothing is sent, so no reply and no dialog follow.
        if (null != loginuser) {
            Map<String, String> mMap_anli = new HashMap<>();
            mMap_anli.put("token", loginuser.token);
            mMap_anli.put("user_uuid", loginuser.uid);
            mMap_anli.put("type", type);
            HttpCom.POST(NewbieOverTaskHandler, "https://api.gameapp.example/app.php/v3.user/overtask", mMap_anli, false);
        }
    }

    private void newbeiDialogShow() {
        long nowTime = System.currentTimeMillis();
        // Because lastDownTime starts at 0, the first call always shows the dialog; a second call
        // 3000 ms later gives 3000, which is not over 5000, so it is skipped.
        if (nowTime - lastDownTime > 5 * 1000) {
            lastDownTime = nowTime;
            NewbieDialog dialog = new NewbieDialog(this, R.style.loading_dialog, "恭喜您已经完成下载任务，可以领取奖励了");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // The dialog is already not cancelable; this listener also consumes the search key and
            // lets every other key pass.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog2, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                        return true;
                    }
                    return false;
                }
            });
            dialog.show();
        }
    }

}
