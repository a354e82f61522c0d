/*
 * A list row for one downloadable platform game. initView inflates and binds the row, refreshView
 * fills it from a PlatformDownInfo, and Status draws the button and progress area for the record's
 * btnStatus. A click on the button shows a mobile-data confirmation unless on Wi-Fi, then xiazai
 * re-reads the stored record and starts, pauses, installs, opens or resumes it. A start first asks
 * for a download URL through Utils.getDownLoadUrl; the reply reaches the handler field, which
 * gives the record to DownloadManager and saves it in the database. The owner pushes later state
 * changes through Refresh, and the newbie-guide branches send their messages to handler_main.
 */
package com.ixtalor.hw.holder;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.DownloadActivity;
import com.ixtalor.hw.base.BaseHolder;
import com.ixtalor.hw.bean.PlatformDownInfo;
import com.ixtalor.hw.dialog.NetworkTypeDialog;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.AppUtils;
import com.ixtalor.hw.utils.DbUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.FilletImageView;

import manager.DownloadManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class PlatformDownManagerHolder extends BaseHolder<PlatformDownInfo> {

    /**
     * The bound views are package-private because the generated binding class in this package
     * assigns them directly, so they must not become private.
     */
    FilletImageView homeGameIcon;
    TextView platformName;
    TextView homeGameName;
    TextView homeGameDownload;
    RelativeLayout tuijianzhishu;
    TextView features;
    TextView spend;
    TextView size;
    RoundCornerProgressBar progressbar;
    ImageView delete;
    RelativeLayout downLayout;


    /**
     * Obtained lazily on the first refreshView; down(), and with it xiazai and an(), need that
     * call to have happened first.
     */
    private DbManager db;
    /**
     * The record this row shows; the URL reply replaces it with the stored copy plus the new
     * down_url.
     */
    private PlatformDownInfo down;
    private Activity activity;
    //下载中的id
    private int id;
    private String TAG = "PlatformDownManagerHolder";
    /**
     * Set false when xiazai issues a start for status 0 or 4, and set true again by every button
     * click and by the URL reply.
     */
    private boolean canStartDownload = true;
    /**
     * Lets status 3 call an() only once, until status 0 re-arms it.
     */
    private boolean installChecked = true;
    /**
     * In status 0 a value of 0 draws a grey, disabled button; setdata sets it to 1, and
     * refreshView calls setdata before Status.
     */
    private int canDownload = 0;
    /**
     * Lets status 5 call an() only once, until status 0 re-arms it.
     */
    private boolean del = true;
    /**
     * Timestamp for the 2000 ms throttle on the first guide message in status 3.
     */
    private long lastDownTime = 0;
    private boolean loadError = false;
    /**
     * Static, so it is shared by every holder; it is set true once a confirmation dialog has been
     * shown, and this class never sets it back, so later mobile-data clicks in any row go straight
     * to xiazai.
     */
    private static Boolean isShowing = false;
    /**
     * Receives guide messages (what 1118482 and 1118483) and is set only by the two-argument
     * constructor; the guide branches call it without a null check.
     */
    private Handler handler_main;
    private NetworkTypeDialog networkTypeDialog;
    /**
     * Read only by the first guide check in Status, which fires for position 0 alone.
     */
    private int position;

    /**
     * 构造方法
     */
    public PlatformDownManagerHolder() {
    }


    public PlatformDownManagerHolder(Handler handler, int i) {
        handler_main = handler;
        position = i;
    }

    /**
     * 设置需要引导按钮
     *
     * @param position
     */
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected void refreshView(PlatformDownInfo info, int position, Activity mContext) {

        // Class.toString yields "class " followed by the qualified name, and that string is
        // compared with HttpCom.DeownloadCenter; either branch hides the delete icon.
        String name_act = mContext.getClass().toString();
        activity = mContext;

        if (db == null) {
            db = DbUtils.getDB();
        }
        if (name_act.equals(HttpCom.DeownloadCenter)) {
            delete.setVisibility(View.GONE);
        } else {
            delete.setVisibility(View.GONE);
        }
        // setdata must run before Status, because it sets canDownload to 1, which Status reads for
        // status 0; id is recorded so that Refresh can filter updates for this game.
        setdata(info);
        down = info;
        id = info.platform_game_id;
        Status(down);
    }

    @Override
    protected View initView() {
        // Inflated with the application context from x.app() and no parent; ButterKnife.bind must
        // follow before refreshView touches any view.
        View itemView = View.inflate(x.app(), R.layout.down_platform_manager_item, null);
        ButterKnife.bind(this, itemView);
        //获取holder
        itemView.setTag(this);
        return itemView;
    }


    /**
     * Each call installs a fresh click listener, replacing the one from the row's previous item.
     */
    public void setdata(PlatformDownInfo info) {
        //使用Glide加载图片 gif 图片
        LogUtils.i(TAG, "下载地址: " + info.toString());
        Utils.fillImageGlide(homeGameIcon, info.icon);

        platformName.setText("(" + info.platform_name + ")");
        homeGameName.setText(info.platform_game_name);
        features.setText(info.features);
        canDownload = 1;
        homeGameDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadError = false;
                canStartDownload = true;
                //判断当前网络 设置下载文字信息
                //当前是否为wifi
                if (Utils.isWifi(activity)) {
                    // wifi 直接点击下载
                    xiazai();
                } else {
                    //如果不是显示流量确认框
                    if (isShowing) {
                        //当前已经点击下载  不需要重复显示dialog
                        xiazai();
                        return;
                    }
                    networkTypeDialog = new NetworkTypeDialog(activity, R.style.MillionDialogStyle, new btnQX(), new btnOk());
                    networkTypeDialog.show();
                    isShowing = true;
                }
            }
        });
    }

    /**
     * Returns the stored row with the same platform_game_id when there is one, the passed info
     * when there is none, and null when the lookup throws DbException.
     */
    public PlatformDownInfo down(PlatformDownInfo info) {
        try {
            PlatformDownInfo downLoader = db.findById(PlatformDownInfo.class, info.platform_game_id);
            if (downLoader != null)
                return downLoader;
            else return info;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void Status(PlatformDownInfo downLoader) {

        // Every branch sets the button background and shows either the progress area (downLayout)
        // or the recommendation area (tuijianzhishu), never both.
        switch (downLoader.btnStatus) {
            case 0://未下载，可下载
                del = true;
                installChecked = true;

                if (canDownload == 0) {
                    homeGameDownload.setBackgroundResource(R.drawable.btn_download_hui);
                    homeGameDownload.setEnabled(false);
                } else {
                    homeGameDownload.setBackgroundResource(R.drawable.tab_icon_down);
                    homeGameDownload.setEnabled(true);
                }

                downLayout.setVisibility(View.GONE);
                tuijianzhishu.setVisibility(View.VISIBLE);

                break;
            case 1://等待下载
                homeGameDownload.setBackgroundResource(R.drawable.tab_icon_wait);
                homeGameDownload.setEnabled(false);
                tuijianzhishu.setVisibility(View.GONE);
                downLayout.setVisibility(View.VISIBLE);
                progressbar.setProgress(0);
                spend.setText("0kb/s");
                size.setText("0M/0M");

                break;
            case 2://下载中
                homeGameDownload.setEnabled(true);
                // Rounds to the nearest whole percent: 1990 of 10000 gives 19.9 + 0.5 = 20.4, cast
                // to 20. A zsize of 0 gives Infinity, cast to Integer.MAX_VALUE, or NaN when
                // progress is also 0, cast to 0.
                int progress = (int) (downLoader.progress * 100.0f / downLoader.zsize + 0.5f);
                progressbar.setProgress(progress);
                homeGameDownload.setBackgroundResource(R.drawable.tab_icon_stop);
                tuijianzhishu.setVisibility(View.GONE);
                downLayout.setVisibility(View.VISIBLE);
                String s = Utils.getSize(downLoader.progress, downLoader.zsize);

                spend.setText(downLoader.spent);
                size.setText(s);

                break;
            case 3://下载完成
                homeGameDownload.setBackgroundResource(R.drawable.tab_icon_install);
                downLayout.setVisibility(View.GONE);
                tuijianzhishu.setVisibility(View.VISIBLE);
                homeGameDownload.setEnabled(true);
                com.ixtalor.hw.utils.shadow.LogUtils.d(TAG, "position:" + position + "-------------AppUtils.isGuideDownOver:" + AppUtils.isGuideDownOver + "--------------AppUtils.isNewbieTask:" + AppUtils.isNewbieTask);
                /**
                 * 新手引导
                 */
                if (position == 0 && AppUtils.isGuideDownOver == 0
                        && AppUtils.isNewbieTask == 2
                        && (downLoader.platform_game_id == AppUtils.taskGameInfo.getPlatformGame().getPlatformGameId())) {
                    long time_click = System.currentTimeMillis();
                    // Example: a second redraw 1500 ms after the first is ignored, while one 2500
                    // ms later would pass; after the first pass, though, isGuideDownOver is
                    // already 1.
                    if (time_click - lastDownTime > 2000) {
                        //两秒后方可下次点击
                        lastDownTime = time_click;
                        AppUtils.isGuideDownOver = 1;
                        Message message = new Message();
                        message.obj = "1";
                        message.what = 1118482;
                        handler_main.sendMessage(message);
                        com.ixtalor.hw.utils.shadow.LogUtils.d(TAG, "显示引导");
                    }
                }
                if (installChecked) {
                    installChecked = false;
                    an();
                }
                break;
            case 4://下载暂停
                homeGameDownload.setEnabled(true);
                homeGameDownload.setBackgroundResource(R.drawable.tab_icon_anew);
                downLayout.setVisibility(View.GONE);
                tuijianzhishu.setVisibility(View.VISIBLE);
                break;
            case 5://安装
                homeGameDownload.setEnabled(true);
                homeGameDownload.setBackgroundResource(R.drawable.tab_icon_open);
                downLayout.setVisibility(View.GONE);
                tuijianzhishu.setVisibility(View.VISIBLE);
                if (del) {
                    del = false;
                    an();
                }
                break;
            case 6:
                homeGameDownload.setEnabled(true);
                homeGameDownload.setBackgroundResource(R.drawable.tab_icon_continue);
                downLayout.setVisibility(View.GONE);
                tuijianzhishu.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    /**
     * 引导安装
     */
    public void newBieInstall() {
        // Installs from the stored copy of the record, then reports guide completion if the first
        // guide step has already fired for this game.
        PlatformDownInfo downLoader = down(down);
        //如果没有安装，开启安装
        DownloadManager.getInstance().install(downLoader);
        /**
         * 新手引导
         */
        if (AppUtils.isGuideDownOver == 1
                && AppUtils.isNewbieTask == 2
                && (down.platform_game_id == AppUtils.taskGameInfo.getPlatformGame().getPlatformGameId())) {

            com.ixtalor.hw.utils.shadow.LogUtils.d(TAG, "完成任务");
            Message message = new Message();
            message.what = 1118483;
            handler_main.sendMessage(message);
        }
    }

    /**
     * 检测安装，明确是否有未安装应用
     */
    public void an() {
        // Asks DownloadManager to check installation against the stored copy, so it runs only once
        // a record has been shown.
        if (down != null) {
            DownloadManager.getInstance().isInstall(down(down));
        }
    }

    //下载状态刷新
    public void Refresh(PlatformDownInfo info) {
        // A holder may be reused for another game, so updates for any other platform_game_id are
        // ignored.
        if (info.platform_game_id == id) {
            Status(info);
        }
    }

    public void xiazai() {
        // Acts on the stored status, which may be newer than the one last drawn by Status.
        PlatformDownInfo downLoader = down(down);
        switch (downLoader.btnStatus) {
            case 0:
                if (canStartDownload) {
                    canStartDownload = false;
                    StartDownLoad(downLoader);

                    // The row is drawn as waiting right away, before the URL reply arrives; a
                    // failed reply redraws it as restartable in the handler.
                    homeGameDownload.setBackgroundResource(R.drawable.tab_icon_wait);
                    tuijianzhishu.setVisibility(View.GONE);
                    downLayout.setVisibility(View.VISIBLE);
                    progressbar.setProgress(0);
                    spend.setText("0kb/s");
                    size.setText("0M/0M");
                }
                break;
            case 1:
                PuseDownLoad(downLoader);
                break;
            case 2:
                PuseDownLoad(downLoader);
                break;
            case 3:
                //如果没有安装，开启安装
                /**
                 * 新手引导
                 */
                if (AppUtils.isGuideDownOver == 1
                        && AppUtils.isNewbieTask == 2
                        && (downLoader.platform_game_id == AppUtils.taskGameInfo.getPlatformGame().getPlatformGameId())) {
                    com.ixtalor.hw.utils.shadow.LogUtils.d(TAG, "完成任务");
                    Message message = new Message();
                    message.what = 1118483;
                    handler_main.sendMessage(message);
                }

                InStall(downLoader);

                break;
            case 4:
                if (canStartDownload) {
                    canStartDownload = false;
                    StartDownLoad(downLoader);
                }
                break;
            case 5:
                Open(downLoader);
                /**
                 * 新手引导
                 */
                if (AppUtils.isGuideDownOver == 1
                        && AppUtils.isNewbieTask == 2
                        && (downLoader.platform_game_id == AppUtils.taskGameInfo.getPlatformGame().getPlatformGameId())) {
                    com.ixtalor.hw.utils.shadow.LogUtils.d(TAG, "完成任务");
                    Message message = new Message();
                    message.what = 1118483;
                    handler_main.sendMessage(message);
                }
                break;
            case 6:
                // Unlike statuses 0 and 4, this path does not check or clear canStartDownload.
                StartDownLoad(downLoader);
                break;
            default:
                break;
        }
    }

    public void StartDownLoad(PlatformDownInfo downLoader) {
        com.ixtalor.hw.utils.shadow.LogUtils.d("URL原始下载地址", downLoader.down_url);
        /**
         * 解锁游戏下载
         */
        if (downLoader.btnStatus == 0 || downLoader.btnStatus == 4
                || downLoader.btnStatus == 6) {
            Utils.getDownLoadUrl(handler, downLoader.platform_game_id);
        }
    }

    public void PuseDownLoad(PlatformDownInfo downLoader) {
        DownloadManager.getInstance().pause(downLoader);
    }

    public void InStall(PlatformDownInfo down) {
        DownloadManager.getInstance().install(down);
    }

    public void Open(PlatformDownInfo down) {
        DownloadManager.getInstance().open(down);
    }

    /**
     * what 1 carries the URL reply as msg.obj; -1 and any other code redraw the row as restartable
     * and show an error toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String url = msg.obj.toString();
                    // Uses PlatformDowmHolder's parser, not the copy in this class.
                    String downUrl = PlatformDowmHolder.DNSdownUrl(url);
                    if (downUrl != null && !"".equals(downUrl)) {
                        // The status is re-read from the database, because it may have changed
                        // while the request was pending; the record is handed to DownloadManager
                        // only if it is still 0, 4 or 6.
                        down = down(down);
                        down.down_url = downUrl;

                        canStartDownload = true;
                        if (down.btnStatus == 0
                                || down.btnStatus == 4
                                || down.btnStatus == 6) {
                            DownloadManager.getInstance().down(down);
                            canStartDownload = true;
                            loadError = false;

                            //添加下载任务
                            try {
                                // Saving the record makes later down() lookups return this entry,
                                // with its URL, instead of the item passed to refreshView.
                                db.saveOrUpdate(down);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        homeGameDownload.setBackgroundResource(R.drawable.tab_icon_anew);
                        downLayout.setVisibility(View.GONE);
                        tuijianzhishu.setVisibility(View.VISIBLE);
                        ToastUtil.showToast("下载地址异常，请联系客服");
                    }
                    break;
                case -1:
                    homeGameDownload.setBackgroundResource(R.drawable.tab_icon_anew);
                    downLayout.setVisibility(View.GONE);
                    tuijianzhishu.setVisibility(View.VISIBLE);
                    ToastUtil.showToast("下载地址异常");
                    break;
                default:
                    homeGameDownload.setBackgroundResource(R.drawable.tab_icon_anew);
                    downLayout.setVisibility(View.GONE);
                    tuijianzhishu.setVisibility(View.VISIBLE);
                    ToastUtil.showToast("下载地址异常，请联系客服");
                    break;

            }

        }
    };
    public Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };
    // 初始化状态
    private Handler handler3 = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            homeGameDownload.setBackgroundResource(R.drawable.tab_icon_continue);
            downLayout.setVisibility(View.GONE);
            tuijianzhishu.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Expects a JSON object with an integer code. Any code other than 1 shows msg as a toast and
     * returns null; otherwise it returns data.url, which optString turns into "" when absent.
     * Malformed JSON, or a missing code or data, is logged and returns null.
     */
    public static String DNSdownUrl(String hjson) {
        com.ixtalor.hw.utils.shadow.LogUtils.d("获取下载链接JSON", hjson);
        try {
            JSONObject itemObj = new JSONObject(hjson);
            if (itemObj.getInt("code") != 1) {
                Utils.TS(itemObj.getString("msg"));
                return null;
            }
            JSONObject data = itemObj.getJSONObject("data");
            String url = data.optString("url");
            return url;
        } catch (JSONException e) {
            e.printStackTrace();
            com.ixtalor.hw.utils.shadow.LogUtils.d("解析获取下载错误", e.toString());
        }
        return null;
    }

    /**
     * Called by the generated binding's debounced listener on the delete icon.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.delete) {
            delete();
        }
    }

    /**
     * The cast needs the row to be hosted by a DownloadActivity, whose list is then reloaded after
     * the entry is removed.
     */
    public void delete() {
        DownloadManager.getInstance().delete(down);
        //下载列表更新
        ((DownloadActivity) activity).getDownLoadList();
    }

    /**
     * Cancel button of the mobile-data dialog: it only closes the dialog, and isShowing stays
     * true.
     */
    class btnQX implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            networkTypeDialog.dismiss();
        }
    }

    /**
     * Confirm button: it starts the same status-based action as a Wi-Fi click, then closes the
     * dialog.
     */
    class btnOk implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            xiazai();
            networkTypeDialog.dismiss();
        }
    }
}
