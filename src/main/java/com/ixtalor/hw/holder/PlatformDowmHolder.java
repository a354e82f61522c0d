/*
 * Binds one platform game row in a list: icon, name, labels, discount and recharge-mode text, plus
 * a download button whose look follows a stored download status. refreshView merges the incoming
 * server record into the locally stored PlatformDownInfo row, keyed by platform_game_id in db, and
 * saves it. It then either renders that row's status or marks the row as a web game. A button tap
 * goes through xiaZaiNew, which may first show a network-type or web-game choice dialog, and then
 * through xiazai, which reloads the stored row and, by btnStatus, starts, pauses, installs or
 * opens through DownloadManager. Starting a download fetches a link asynchronously; the reply
 * arrives in the handler field, which updates the stored row and hands it to DownloadManager,
 * while Refresh re-renders when given a record for the same game.
 */
package com.ixtalor.hw.holder;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.DownPlatformGameActivity;
import com.ixtalor.hw.activity.home.DownloadActivity;
import com.ixtalor.hw.activity.home.H5OnlineGameActivity;
import com.ixtalor.hw.activity.home.YanZhengRGActivity;
import com.ixtalor.hw.activity.home.YanZhengSHActivity;
import com.ixtalor.hw.activity.home.YanZhengZActivity;
import com.ixtalor.hw.base.BaseHolder;
import com.ixtalor.hw.bean.PlatformDownInfo;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.callback.DownGameCallback;
import com.ixtalor.hw.callback.DownRetryListener;
import com.ixtalor.hw.callback.OnlineCallback;
import com.ixtalor.hw.dialog.H5OlineGameDialog;
import com.ixtalor.hw.dialog.MillionDialog;
import com.ixtalor.hw.dialog.NetworkTypeDialog;
import com.ixtalor.hw.dialog.NewbieDialog;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.AppUtils;
import com.ixtalor.hw.utils.DaDianUtils;
import com.ixtalor.hw.utils.DbUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.WaterMarkTextUtil;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.MyTextUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.FilletImageView;

import java.util.HashMap;
import java.util.Map;

import manager.DownloadManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * desc: 游戏下载按钮
 */

public class PlatformDowmHolder extends BaseHolder<PlatformDownInfo> {

    private String TAG = "PlatformDowmHolder";
    /**
     * Set to false when status 3 first calls an(), so re-rendering a finished download checks
     * installation only once; rendering status 0 sets it back to true.
     */
    private boolean installCheckPending = true; // 防止重复检查安装状态
    /**
     * setdata sets this to 1, and Status case 0 enables the button only when it is non-zero, so
     * setdata must run before Status; refreshView keeps that order.
     */
    private int canDownload = 0;
    /**
     * Loaded lazily in refreshView; every read and write of the download row goes through it, so
     * the methods that use it need refreshView to have run first.
     */
    private DbManager db;
    /**
     * One-shot flag for status 5: the first render of an openable row calls an(), and later
     * renders skip it until status 0 sets the flag back to true.
     */
    private boolean del = true;
    /**
     * activity is replaced on each refreshView and is used for dialogs and navigation; context is
     * the Activity given to the constructor and is used for tracking events and the newbie dialog.
     */
    private Activity activity, context;
    /**
     * Receives DownPlatformGameActivity.Msg_Code to ask for highlighting during the newbie task;
     * only the three-argument constructor sets it.
     */
    private Handler handler_main;

    /**
     * platform_game_id of the bound record; Refresh ignores any update whose id differs.
     */
    private int id;

    /**
     * xiazai clears it before opening the confirm dialog or restarting from status 4; xiaZaiNew,
     * the web-game download callback and a successful link fetch set it back to true.
     */
    private boolean downloadAllowed = true; // 为true时允许发起下载，防止重复点击

    private boolean isFirst = true;

    /**
     * Recreated on each display, so btnQX and btnOk dismiss whichever dialog was shown most
     * recently.
     */
    private NetworkTypeDialog networkTypeDialog;

    private boolean loadError = false;

    @BindView(R.id.home_game_icon)
    FilletImageView homeGameIcon;
    @BindView(R.id.home_game_name)
    TextView homeGameName;
    @BindView(R.id.home_game_download)
    TextView homeGameDownload;
    @BindView(R.id.prog)
    RoundCornerProgressBar progressbar;
    @BindView(R.id.progress_speed)
    TextView spend;
    @BindView(R.id.progress_size)
    TextView size;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tuijianzhishu)
    RelativeLayout tuijianzhishu;

    @BindView(R.id.iv_jinqi_label)
    ImageView ivJinQiLabel;
    @BindView(R.id.iv_activity_label)
    ImageView ivActivityLabel;
    @BindView(R.id.iv_vip_label)
    ImageView ivVipLabel;
    // 是否显示删除按钮
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.llayout_miss_value)
    LinearLayout linearLayout;
    @BindView(R.id.discount)
    RelativeLayout discount;
    @BindView(R.id.discount_look)
    LinearLayout discountLook;

    @BindView(R.id.tv_discount2)
    TextView tvDiscount2;

    @BindView(R.id.tv_game_pay)
    TextView tvGamePay;

    @BindView(R.id.platform_name)
    TextView platformName;

    @BindView(R.id.features)
    TextView features;

    /**
     * Record last passed to setdata; xiaZaiNew and chongZhi act on it rather than on the stored
     * row.
     */
    private PlatformDownInfo platGameInfo;

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    // 条目的位置
    private int position;

    /**
     * This constructor leaves handler_main null and position at 0.
     */
    public PlatformDowmHolder(Activity context) {
        this.context = context;
    }

    /**
     * position is only stored for getPosition; handler_main receives the highlight messages sent
     * during the newbie task.
     */
    public PlatformDowmHolder(Activity context, Handler handler_main, int position) {
        this.context = context;
        this.handler_main = handler_main;
        this.position = position;
    }

    /**
     * Runs on each bind. setdata fills the views and sets canDownload. down() then loads the
     * stored row, falling back to the passed data when none exists. Next the fresh name, icon,
     * download url and web url are copied onto that row, so the saved row keeps its local
     * btnStatus and progress but carries the current server fields. Rendering happens only after
     * the save.
     */
    @Override
    protected void refreshView(PlatformDownInfo data, int index, Activity act) {

        String className = act.getClass().toString();
        activity = act;

        if (db == null)
            db = DbUtils.getDB();

        if (className.equals(HttpCom.DeownloadCenter)) {
            delete.setVisibility(View.GONE);
        } else {
            delete.setVisibility(View.GONE);
        }

        mPlatformDownInfo = data;
        setdata(mPlatformDownInfo);

        down = down(mPlatformDownInfo);
        down.platform_game_name = mPlatformDownInfo.platform_game_name;
        down.platform_icon = mPlatformDownInfo.platform_icon;
        down.down_url = mPlatformDownInfo.down_url;
        down.html_url = mPlatformDownInfo.html_url;

        try {
            // A DbException here is only printed; rendering continues with the merged in-memory
            // row.
            db.saveOrUpdate(down);
        } catch (DbException e) {
            e.printStackTrace();
        }

        id = mPlatformDownInfo.platform_game_id;

        // Rows with an html_url never render download status; they always show the web-game
        // background.
        if (TextUtils.isEmpty(down.html_url)) {
            Status(down);
        } else {
            // 对于H5网页游戏下载按钮显示为：网页游戏
            homeGameDownload.setBackgroundResource(R.drawable.online_wan);
        }

        // 水印功能
        String leakageCode = "";

        // When the hosting activity's intent carries a leakageCode extra, it is appended to the
        // fixed watermark text; otherwise the text has no suffix.
        if (act.getIntent() != null && act.getIntent().getStringExtra("leakageCode") != null) {
            leakageCode = act.getIntent().getStringExtra("leakageCode");
        }

        WaterMarkTextUtil waterMarkTextUtil = new WaterMarkTextUtil();
        waterMarkTextUtil.setWaterMarkTextBg(linearLayout, x.app(), "禁止泄露" + leakageCode);
    }

    @Override
    protected View initView() {
        // Inflated with the application context; the holder is stored as the view's tag so it can
        // be recovered from the row view.
        View view = View.inflate(x.app(), R.layout.down_platform_item, null);

        ButterKnife.bind(this, view);
        view.setTag(this);

        return view;
    }

    private PlatformDownInfo down;
    private PlatformDownInfo mPlatformDownInfo;

    /**
     * Rebinds every row view from gameInfo and replaces the three click listeners, so each call
     * captures the latest record; handlerd calls this again after changing the discount fields.
     */
    public void setdata(final PlatformDownInfo gameInfo) {

        platGameInfo = gameInfo;

        Utils.fillImageGlide(homeGameIcon, gameInfo.platform_icon);

        // On each bind the discount block is shown and the discount-look button is hidden.
        discount.setVisibility(View.VISIBLE);
        discountLook.setVisibility(View.GONE);

        // Each label flag shows its icon only when it equals 1; any other value hides it, which
        // also clears the state left by the row's previous binding.
        if (gameInfo.is_order == 1) {
            ivJinQiLabel.setVisibility(View.VISIBLE);
        } else {
            ivJinQiLabel.setVisibility(View.GONE);
        }
        // 活动标志
        if (gameInfo.is_activity == 1) {
            ivActivityLabel.setVisibility(View.VISIBLE);
        } else {
            ivActivityLabel.setVisibility(View.GONE);
        }
        // VIP标志
        if (gameInfo.is_vip_special == 1) {
            ivVipLabel.setVisibility(View.VISIBLE);
        } else {
            ivVipLabel.setVisibility(View.GONE);
        }
        // 充值方式
        if (gameInfo.is_fast == 0) {
            //自动
            SpannableString builder = MyTextUtils.setTextSizeAndColor("充值(自动)", 0xff666666, 2, 6);
            // The first three modes style the bracketed part of the label through the index range
            // 2 to 6, and mode 3 sets plain text; any other value sets nothing, leaving the text
            // from the previous binding.
            tvGamePay.setText(builder);
        } else if (gameInfo.is_fast == 1) {
            // 人工
            SpannableString builder = MyTextUtils.setTextSizeAndColor("充值(人工)", 0xff666666, 2, 6);
            tvGamePay.setText(builder);
        } else if (gameInfo.is_fast == 2) {
            // 上号
            SpannableString builder = MyTextUtils.setTextSizeAndColor("充值(上号)", 0xff666666, 2, 6);
            tvGamePay.setText(builder);
        } else if (gameInfo.is_fast == 3) {
            tvGamePay.setText("其他");
        }

        tvDiscount.setText(gameInfo.discount);
        tvDiscount2.setText(gameInfo.continue_discount);
        platformName.setText(gameInfo.platform_name);

        String platform_game_name = gameInfo.platform_game_name;

        homeGameName.setText(platform_game_name);
        homeGameName.setSelected(true);
        features.setText(gameInfo.features);

        // Always 1 after binding, so Status case 0 shows the enabled download background.
        canDownload = 1;
        // 查看折扣
        discountLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gameInfo.is_vip == 1) {
                    UserInfo user = Utils.getLoginUser();
                    if (null != user) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("token", user.token);
                        map.put("user_uuid", user.uid);
                        map.put("platform_game_id", "" + gameInfo.platform_game_id);

                        HttpCom.POST(handlerdVIPNum,
                                "https://app.example/app.php/v3.PlatformGame/getOpenPlatformGameVipNum", map, false);
                    } else {
                        ToastUtil.showToast("请登录后查看");
                    }
                }

                if (gameInfo.is_vip == 0) {
                    ToastUtil.showToast("VIP等级不足，请联系客服");
                }
            }
        });

        // 游戏下载
        homeGameDownload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The download flow runs first; the tracking event with the game, platform and
                // platform-game ids is recorded afterwards, and a JSONException there is only
                // printed.
                PlatformDowmHolder.this.xiaZaiNew();
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("game_id", gameInfo.game_id);
                    jsonObject.put("platform_id", gameInfo.platform_id);
                    jsonObject.put("platform_game_id", gameInfo.platform_game_id);

                    DaDianUtils.setDaDianData(activity, "HUIWAN_GAME_DETAIL_DOWNLOAD", "39", jsonObject.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

        // 渠道自助充值按钮
        tvGamePay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the matching recharge screen first, then tracks the discount values and
                // recharge_mode; an is_fast of 3 or any other value adds no recharge_mode key.
                PlatformDowmHolder.this.chongZhi();
                try {

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("game_id", gameInfo.game_id);
                    jsonObject.put("platform_id", gameInfo.platform_id);
                    jsonObject.put("recharge_discount", gameInfo.discount);
                    jsonObject.put("recharge_renewal", gameInfo.continue_discount);

                    switch (gameInfo.is_fast) {
                        case 0:
                            jsonObject.put("recharge_mode", "0");
                            break;
                        case 1:
                            jsonObject.put("recharge_mode", "1");
                            break;
                        case 2:
                            jsonObject.put("recharge_mode", "2");
                            break;
                    }
                    DaDianUtils.setDaDianData(activity, "HUIWAN_GAME_DETAIL_PAY", "40", jsonObject.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private H5OlineGameDialog olineGameDialog;

    /**
     * Offers a web game that also has an installable download: play in H5OnlineGameActivity, or
     * download. The download callback repeats xiaZaiNew's non-web branch: it resets the flags,
     * then goes straight to xiazai on Wi-Fi or once the network dialog has been shown, and
     * otherwise shows that dialog.
     */
    private void showOnline(PlatformDownInfo info) {
        olineGameDialog = new H5OlineGameDialog(activity, R.style.MillionDialogStyle);
        olineGameDialog.setGame_id(info.game_id);
        olineGameDialog.setGame_name(info.game_name);
        olineGameDialog.setHtml_url(info.html_url);

        // 弹框里面的按钮点击打开游戏回调
        olineGameDialog.setOnlineCallback(new OnlineCallback() {
            @Override
            public void onLineCallback(String html) {
                if (olineGameDialog != null) {
                    olineGameDialog.dismiss();
                }

                // Opens the url handed back by the dialog rather than info.html_url.
                activity.startActivity(new Intent(activity, H5OnlineGameActivity.class).putExtra("html_url", html));
            }
        });

        // 弹框里面的按钮点击下载游戏按钮回调
        olineGameDialog.setDownGameCallback(new DownGameCallback() {
            @Override
            public void onDownGameCallback(String url) {

                if (olineGameDialog != null) {
                    olineGameDialog.dismiss();
                }

                loadError = false;
                downloadAllowed = true;

                if (Utils.isWifi(activity)) {
                    xiazai();
                } else {
                    if (isShowing) {
                        xiazai();
                    } else {
                        networkTypeDialog = new NetworkTypeDialog(activity, R.style.MillionDialogStyle, new btnQX(), new btnOk());
                        networkTypeDialog.show();
                        isShowing = true;
                    }
                }
            }
        });
        olineGameDialog.show();
    }

    /**
     * Static, so every holder in the process shares it. Once any holder shows the network-type
     * dialog it becomes true, and this class never sets it back to false, so later non-Wi-Fi taps
     * on any row download without asking.
     */
    private static Boolean isShowing = false;

    /**
     * Asks the user to spend one of surplusNum daily discount views. OK posts the open request
     * only for a logged-in user, with the reply going to handlerd, and the dialog closes either
     * way.
     */
    private void showDialog(int surplusNum, final PlatformDownInfo gameInfo) {
        final MillionDialog millionDialog = new MillionDialog(activity, R.style.MillionDialogStyle);
        millionDialog.setContext("是否查看此平台折扣内容？");
        millionDialog.setTitle("(今日查看次数剩余" + surplusNum + "次)");
        millionDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 同意
                UserInfo user = Utils.getLoginUser();
                if (null != user) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("token", user.token);
                    map.put("user_uuid", user.uid);
                    map.put("platform_id", gameInfo.platform_id);
                    map.put("platform_game_id", "" + gameInfo.platform_game_id);

                    HttpCom.POST(handlerd,
                            "https://app.example/app.php/v3.PlatformGame/OpenPlatformGameVip", map, false);
                }

                millionDialog.dismiss();
            }
        });
        millionDialog.show();
    }


    /**
     * Looks up the stored row by platform_game_id and returns it, or returns the argument itself
     * when nothing is stored; on a DbException it returns null. Callers reassign from this to pick
     * up status changes written by DownloadManager or by the link handler.
     */
    public PlatformDownInfo down(PlatformDownInfo down) {
        try {
            PlatformDownInfo d = db.findById(PlatformDownInfo.class, down.platform_game_id);
            if (d != null)
                down = d;
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
        return down;
    }

    /**
     * 更改下载按钮
     **/
    public void Status(PlatformDownInfo down) {
        // Maps btnStatus to the button background, enabled state and progress views. Beyond
        // rendering it only makes the one-shot an() calls for statuses 3 and 5 and the retry
        // report for status 4.
        switch (down.btnStatus) {
            case 0://等待下载
                del = true;
                installCheckPending = true;

                if (canDownload == 0) {
                    homeGameDownload.setBackgroundResource(R.drawable.down2);
                    homeGameDownload.setEnabled(false);
                } else {
                    homeGameDownload.setBackgroundResource(R.drawable.down);
                    homeGameDownload.setEnabled(true);
                }
                tuijianzhishu.setVisibility(View.VISIBLE);

                break;
            case 1://开始下载
                // Status 1 disables the button and zeroes the progress, speed and size views until
                // a progress status is rendered.
                homeGameDownload.setBackgroundResource(R.drawable.wait);
                homeGameDownload.setEnabled(false);
                tuijianzhishu.setVisibility(View.VISIBLE);
                progressbar.setProgress(0f);
                spend.setText("0kb/s");
                size.setText("0M/0M");
                break;
            case 2://下载中
                homeGameDownload.setEnabled(true);
                // Percent rounded half up by adding 0.5 before the int cast: progress 250 of zsize
                // 1000 gives 25.5, shown as 25, and 999 of 1000 gives 100.4, shown as 100. If
                // zsize is 0, the float division gives Infinity, or NaN when progress is also 0,
                // which the cast turns into Integer.MAX_VALUE or 0.
                float f = (((float) down.progress * 100f / (float) down.zsize) + 0.5f);
                progressbar.setProgress((int) f);
                homeGameDownload.setBackgroundResource(R.drawable.stop);
                tuijianzhishu.setVisibility(View.VISIBLE);

                // Utils.getSize formats the downloaded and total sizes for the size label; spent
                // is the speed text stored on the record.
                String downloadSize = Utils.getSize(down.progress, down.zsize);

                spend.setText(down.spent);
                size.setText(downloadSize);
                break;
            case 3://下载完成，安装
                homeGameDownload.setBackgroundResource(R.drawable.inst);
                tuijianzhishu.setVisibility(View.VISIBLE);
                homeGameDownload.setEnabled(true);
                // Only the first render of status 3 since the last status 0 calls an(), so
                // repeated refreshes do not re-check installation.
                if (installCheckPending) {
                    installCheckPending = false;
                    an();
                }
                break;
            case 4://下载失败
                homeGameDownload.setEnabled(true);
                homeGameDownload.setBackgroundResource(R.drawable.retry);
                tuijianzhishu.setVisibility(View.VISIBLE);

                // Every render of status 4 calls showPopRetry, which notifies the retry listener
                // and posts the link report again.
                showPopRetry("下载地址异常，请稍后重试", down);
                break;
            case 5://打开
                homeGameDownload.setEnabled(true);
                homeGameDownload.setBackgroundResource(R.drawable.open);
                tuijianzhishu.setVisibility(View.VISIBLE);

                if (AppUtils.isNewbieTask == 2) {
                    // 在新手任务中
                    int id = AppUtils.taskGameInfo.getPlatformGame().getPlatformGameId();
                    int id2 = down.platform_game_id;
                }

                if (del) {
                    del = false;
                    an();
                }

                break;
            case 6://暂停
                homeGameDownload.setEnabled(true);
                homeGameDownload.setBackgroundResource(R.drawable.keep);
                tuijianzhishu.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    // 检查游戏是否安装
    public void an() {
        // Does nothing until refreshView has set down; otherwise passes a freshly reloaded row to
        // DownloadManager.isInstall.
        if (down != null) {
            DownloadManager.getInstance().isInstall(down(down));
        }
    }

    /**
     * Receives each failure message from showPopRetry; if none is set, failures only produce the
     * link report.
     */
    private DownRetryListener downRetryListener;

    public void setDownRetryListener(DownRetryListener downRetryListener) {
        this.downRetryListener = downRetryListener;
    }

    /**
     * The listener, if any, is called first; then the record's current down_url is reported, which
     * is skipped when no user is logged in.
     */
    private void showPopRetry(String msg, PlatformDownInfo downInfo) {
        if (downRetryListener != null) {
            downRetryListener.downRetryCallback(msg);
        }
        uploadDownloadLinkOrder(downInfo);
    }

    /**
     * Ignored unless info carries the bound id. The web-game check reads the holder's own row,
     * while Status renders the incoming info, so the button reflects info's btnStatus and
     * progress.
     */
    public void Refresh(PlatformDownInfo info) {
        if (info.platform_game_id == id) {

            if (TextUtils.isEmpty(down.html_url)) {
                Status(info);
            } else {
                // 对于H5网页游戏下载按钮显示为：网页游戏
                homeGameDownload.setBackgroundResource(R.drawable.online_wan);
            }

        }
    }

    final class InJavaScriptLocalObj {
        // js调用
        @JavascriptInterface
        public void getSource(String value) {
            Log.d("html=", value);
        }
    }

    /**
     * Dispatches on the stored status rather than the in-memory one: 0 asks for confirmation, 1
     * and 2 pause, 3 installs, 4 and 6 restart the link fetch, and 5 opens. In newbie task mode 2,
     * installing or opening the task game also reports task completion.
     */
    public void xiazai() {
        // Reloading honours any status written by DownloadManager or by the link handler since the
        // last bind; down must already have been set by refreshView.
        PlatformDownInfo info = down(down);

        switch (info.btnStatus) {
            case 0://等待下载
                // Keeps a second tap within one flow from opening another confirmation; xiaZaiNew
                // sets it back to true on each tap.
                if (downloadAllowed) {
                    downloadAllowed = false;
                    SignoutLoading(false, info);
                }
                break;
            case 1://开始下载
                PuseDownLoad(info);
                showDownloadManageHighlight(info.platform_game_id);

                break;
            case 2://暂停下载
                PuseDownLoad(info);
                showDownloadManageHighlight(info.platform_game_id);

                break;
            case 3://安装
                InStall(info);
                if (AppUtils.isNewbieTask == 2) {
                    // 在新手任务中
                    int id = AppUtils.taskGameInfo.getPlatformGame().getPlatformGameId();
                    int id2 = info.platform_game_id;
                    // Completion is reported only when this row is the task's platform game.
                    if (id == id2) {
                        // 当前游戏就是正在下载的任务游戏
                        NewbieOverTask("11");
                    }

                }
                break;
            case 4://重新下载
                if (downloadAllowed) {
                    downloadAllowed = false;
                    StartDownLoad(info);
                    showDownloadManageHighlight(info.platform_game_id);
                }

                break;
            case 5://打开
                Open(info);
                if (AppUtils.isNewbieTask == 2) {
                    // 在新手任务中
                    int id = AppUtils.taskGameInfo.getPlatformGame().getPlatformGameId();
                    int id2 = info.platform_game_id;
                    if (id == id2) {
                        // 当前游戏就是正在下载的任务游戏
                        NewbieOverTask("11");
                    }
                }
                break;
            case 6://继续下载
                StartDownLoad(info);
                showDownloadManageHighlight(info.platform_game_id);
                break;
            default:
                break;
        }
    }

    /**
     * 显示下载任务高亮
     * @param id
     */
    private void showDownloadManageHighlight(int id) {
        // Acts only in newbie task mode 2 and only for the task's game: it posts Msg_Code to
        // handler_main for the hosting activity and logs a tracking event.
        if (AppUtils.isNewbieTask == 2) {
            // 在新手任务中
            int id1 = AppUtils.taskGameInfo.getPlatformGame().getPlatformGameId();
            if (id1 == id) {
                // 当前游戏就是正在下载的任务游戏
                Message message = new Message();
                message.what = DownPlatformGameActivity.Msg_Code;
                handler_main.sendMessage(message);

                DaDianUtils.setDaDianData(context, "HUIWAN_GAME_NEW_TASK_DOWN3", "130", "");
            }
        }
    }

    // 下载
    public void xiaZaiNew() {
        // Works from platGameInfo, so setdata must have run. A row without html_url is a normal
        // download; on mobile data the network-type dialog appears once per process (see
        // isShowing), and its buttons continue into xiazai.
        PlatformDownInfo info = platGameInfo;

        if (TextUtils.isEmpty(info.html_url)) {
            // 不是网页游戏
            loadError = false;
            downloadAllowed = true;
            if (Utils.isWifi(activity)) {
                xiazai();
            } else {
                if (isShowing) {
                    xiazai();
                } else {
                    networkTypeDialog = new NetworkTypeDialog(activity, R.style.MillionDialogStyle, new btnQX(), new btnOk());
                    networkTypeDialog.show();
                    isShowing = true;
                }
            }
        } else {
            // 对于网页游戏显示为：网页游戏
            homeGameDownload.setBackgroundResource(R.drawable.online_wan);
            homeGameDownload.setEnabled(true);

            // A web game without a download url opens directly; one that has both opens the choice
            // dialog.
            if (TextUtils.isEmpty(info.down_url)) {
                // 进入网页游戏
                activity.startActivity(new Intent(activity, H5OnlineGameActivity.class).putExtra("html_url", info.html_url));
            } else {
                // 弹出选择框
                showOnline(info);
            }
        }
    }

    // 点击充值按钮
    public void chongZhi() {
        // is_fast picks the recharge activity: 0, 1 and 2 each open one, passing the whole record
        // under "info" as a Serializable, and 3 or any other value opens nothing.
        PlatformDownInfo info = platGameInfo;

        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);

        if (info.is_fast == 0) {
            Intent intent = new Intent(activity, YanZhengZActivity.class);
            intent.putExtras(bundle);
            com.ixtalor.hw.utils.shadow.LogUtils.d("PlatformPayHolder发送的：", info.toString());
            activity.startActivity(intent);
        }

        if (info.is_fast == 1) {
            Intent intent = new Intent(activity, YanZhengRGActivity.class);
            intent.putExtras(bundle);
            com.ixtalor.hw.utils.shadow.LogUtils.d("PlatformPayHolder发送的人工：", info.toString());
            activity.startActivity(intent);
        }

        if (info.is_fast == 2) {
            Intent intent = new Intent(activity, YanZhengSHActivity.class);
            intent.putExtras(bundle);
            com.ixtalor.hw.utils.shadow.LogUtils.d("发送的上号充值：", info.toString());
            activity.startActivity(intent);
        }
    }

    /**
     * 下载确认对话框
     **/
    private void SignoutLoading(boolean OutLogin, final PlatformDownInfo info) {

        // On OK, StartDownLoad begins the link fetch, and the views immediately take the same
        // waiting state that Status shows for 1, without waiting for a refresh.
        final MillionDialog exit = new MillionDialog(activity, R.style.MillionDialogStyle);

        exit.setContext("是否下载该平台游戏？");

        exit.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit.dismiss();
                StartDownLoad(info);
                homeGameDownload.setBackgroundResource(R.drawable.wait);
                homeGameDownload.setEnabled(false);
                tuijianzhishu.setVisibility(View.VISIBLE);
                progressbar.setProgress(0f);
                spend.setText("0kb/s");
                size.setText("0M/0M");

                // 高亮
                if (AppUtils.isNewbieTask == 2) {
                    // Here the highlight request is sent for any game in newbie task mode, whereas
                    // showDownloadManageHighlight also checks the task game id.
                    Message message = new Message();
                    message.what = DownPlatformGameActivity.Msg_Code;
                    handler_main.sendMessage(message);

                    DaDianUtils.setDaDianData(context, "HUIWAN_GAME_NEW_TASK_DOWN3", "130", "");
                }

            }
        });

        // In newbie task mode, back and outside touches cannot cancel the dialog, and the key
        // listener returns true only for KEYCODE_SEARCH, consuming that key.
        if (AppUtils.isNewbieTask == 2) {
            exit.setCancelable(false);
            exit.setCanceledOnTouchOutside(false);
            exit.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return (keyCode == KeyEvent.KEYCODE_SEARCH);
                }
            });
        }
        exit.show();
    }

    /**
     * 新手任务完成
     */
    private void NewbieOverTask(String type) {
        // Posts only for a logged-in user; the reply goes to NewbieOverTaskHandler.
        UserInfo user = Utils.getLoginUser();
        if (user != null) {
            Map<String, String> map = new HashMap<>();
            map.put("token", user.token);
            map.put("user_uuid", user.uid);
            map.put("type", type);
            HttpCom.POST(NewbieOverTaskHandler, "https://app.example/app.php/v3.user/overtask", map, false);
        }
    }

    /**
     * what -1 toasts the server's msg and still shows the reward dialog; what 1 shows the dialog
     * and records a tracking event; what 2 toasts a network error. A body that is not JSON is only
     * printed.
     */
    Handler NewbieOverTaskHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(object.optString("msg"));
                        newbeiDialogShow();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 1:
                    com.ixtalor.hw.utils.shadow.LogUtils.i(TAG, "新手教程完成任务: " + msg.obj.toString());
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        JSONObject data = object.optJSONObject("data");
                        newbeiDialogShow();
                        DaDianUtils.setDaDianData(context, "HUIWAN_GAME_NEW_TASK_DOWN_OVER", "133", "");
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
     * 新手任务完成后对话框弹出
     */
    private void newbeiDialogShow() {
        // Uses the constructor's Activity; the dialog cannot be cancelled, and its key listener
        // consumes only the search key.
        NewbieDialog newbieDialog = new NewbieDialog(context, R.style.loading_dialog, "恭喜您已经完成下载任务，可以领取奖励了");
        newbieDialog.setCancelable(false);
        newbieDialog.setCanceledOnTouchOutside(false);
        newbieDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                return (i == KeyEvent.KEYCODE_SEARCH);
            }
        });
        newbieDialog.show();
    }

    /**
     * 游戏下载
     **/
    public void StartDownLoad(PlatformDownInfo info) {
        // Acts only for statuses 0, 4 and 6. From 0 it moves to 1 and stamps down_time, saving
        // before the request so that xiazai and Status already see the waiting state; 4 and 6 keep
        // their status. The link reply arrives in handler.
        LogUtils.e(TAG + "URL原始下载地址", info.down_url);

        if (info.btnStatus == 0 || info.btnStatus == 4 || info.btnStatus == 6) {
            if (info.btnStatus == 0) {
                info.btnStatus = 1;
                info.down_time = System.currentTimeMillis();
                try {
                    db.saveOrUpdate(info);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            Utils.getDownLoadUrl(handler, info.platform_game_id);
        }
    }

    // 获取下载链接结果
    Handler handler = new Handler() {
        // 拿到返回的json并处理
        @Override
        public void handleMessage(Message msg) {

            // what 1 carries the link response. A usable url is written onto the reloaded row and
            // handed to DownloadManager while the status is 0, 1, 4 or 6. An empty or failed
            // result resets the row to 0 and shows the retry background.
            int val = msg.what;

            switch (val) {
                case 1:
                    String jsonResult = msg.obj.toString();
                    // DNSdownUrl returns null for a non-1 code or bad JSON, and "" when data has
                    // no url, hence the check for both.
                    String url = DNSdownUrl(jsonResult);

                    if (url != null && !"".equals(url)) {
                        // Reloading here picks up the status StartDownLoad saved, which is 1 when
                        // the fetch started from 0.
                        down = down(down);
                        down.down_url = url;
                        downloadAllowed = true;

                        if (down.btnStatus == 0 || down.btnStatus == 4 || down.btnStatus == 6 || down.btnStatus == 1) {
                            downloadAllowed = true;
                            loadError = false;
                            try {
                                db.saveOrUpdate(down);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            DownloadManager.getInstance().down(down);
                        }
                    } else {
                        // 游戏下载地址异常
                        try {
                            // The failure path saves status 0 before reloading, so the stored row
                            // returns to the startable state.
                            down.btnStatus = 0;
                            db.saveOrUpdate(down);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        down = down(down);

                        // Two listed platform_id values get a different message; every other
                        // platform gets the fixed one.
                        if ("32".equals(down.platform_id) || "11".equals(down.platform_id)) {
                            showPopRetry("下载资源生成中请3分钟后再试，仍无法下载请联系客服", down);
                        } else {
                            showPopRetry("下载地址异常，请联系客服", down);
                        }

                        homeGameDownload.setBackgroundResource(R.drawable.retry);
                        tuijianzhishu.setVisibility(View.VISIBLE);

                    }
                    break;

                // -1 and any other code also reset the row to 0 and show the retry background;
                // they differ only in the message text.
                case -1:
                    try {
                        down.btnStatus = 0;
                        db.saveOrUpdate(down);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    homeGameDownload.setBackgroundResource(R.drawable.retry);
                    tuijianzhishu.setVisibility(View.VISIBLE);
                    showPopRetry("下载地址异常，请稍后重试", down);

                    break;

                default:
                    try {
                        down.btnStatus = 0;
                        db.saveOrUpdate(down);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    homeGameDownload.setBackgroundResource(R.drawable.retry);
                    tuijianzhishu.setVisibility(View.VISIBLE);
                    showPopRetry("下载地址异常，请联系客服", down);

                    break;
            }
        }
    };

    /**
     * 暂停下载
     **/
    public void PuseDownLoad(PlatformDownInfo info) {
        DownloadManager.getInstance().pause(info);
    }

    /**
     * 安装游戏
     **/
    public void InStall(PlatformDownInfo info) {
        DownloadManager.getInstance().install(info);
    }

    /**
     * 打开游戏
     **/
    public void Open(PlatformDownInfo down) {
        DownloadManager.getInstance().open(down);
    }

    /**
     * 解析下载地址
     **/
    public static String DNSdownUrl(String result) {
        // On code 1 it returns data.url through optString, so a missing url gives "". Any other
        // code shows msg through Utils.TS and returns null. Invalid JSON, code 1 without a data
        // object, or another code without msg throws JSONException and returns null. For example,
        // {"code":0,"msg":"x"} shows x and returns null.
        String url = null;

        com.ixtalor.hw.utils.shadow.LogUtils.d("获取下载链接JSON", result);

        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            if (code == 1) {
                JSONObject object = jsonObject.getJSONObject("data");
                url = object.optString("url");
                return url;
            } else {
                Utils.TS(jsonObject.getString("msg"));
                return null;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            com.ixtalor.hw.utils.shadow.LogUtils.d("解析获取下载错误", e.toString());
            return null;
        }
    }

    // 网络类型对话框监听
    class btnQX implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // In newbie task mode, cancel still proceeds with xiazai so the task flow continues;
            // outside that mode it only closes the dialog.
            if (AppUtils.isNewbieTask == 2) {
                xiazai();
            }
            networkTypeDialog.dismiss();
        }
    }

    class btnOk implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Proceeding goes through xiazai, which reloads the row and dispatches on its status.
            xiazai();
            networkTypeDialog.dismiss();
        }
    }

    /**
     * Routes clicks by view id; only R.id.delete is handled.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete:
                delete();
                break;

        }
    }

    // 删除按钮
    public void delete() {
        // The hosting activity must be a DownloadActivity, because the list reload goes through
        // that cast; any other activity throws ClassCastException.
        DownloadManager.getInstance().delete(down);
        ((DownloadActivity) activity).getDownLoadList();
    }

    /**
     * 该接口用于下载链接上传功能
     *
     * @param downInfo
     */
    public void uploadDownloadLinkOrder(PlatformDownInfo downInfo) {
        // Runs only for a logged-in user. It sends the row's down_url with its ids, and a what-1
        // reply is only logged.
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("user_uuid", userInfo.uid);
        map.put("token", userInfo.token);
        map.put("address", downInfo.down_url);
        map.put("platform_game_id", String.valueOf(downInfo.platform_game_id));
        map.put("game_id", downInfo.game_id);
        HttpCom.POST(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        try {
                            JSONObject jsonObject = new JSONObject(msg.obj.toString());
                            LogUtils.d(TAG, "上传下载链接工单：" + jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        break;
                }
            }
        }, "https://app.example/app.php/v3.user/downLineOrder", map, false);
    }

    //折扣信息查看
    Handler handlerd = new Handler() {
        // On code 1 with a non-empty data array, the first entry's discount values go onto
        // mPlatformDownInfo, is_vip becomes 3 and setdata rebinds the row; an empty array toasts
        // msg. what 2 is a network error, and other values toast the server's msg.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LogUtils.loger("折扣查看结果：", msg.obj.toString());
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        int code = object.optInt("code");
                        if (code == 1) {
                            JSONArray array = object.optJSONArray("data");
                            if (array != null && array.length() > 0) {
                                JSONObject gc = array.optJSONObject(0);
                                mPlatformDownInfo.discount = gc.optString("discount");
                                mPlatformDownInfo.continue_discount = gc.optString("continue_discount");
                                // setdata runs after this, so the rebound listeners capture the
                                // record with is_vip 3.
                                mPlatformDownInfo.is_vip = 3;

                                tvDiscount.setText(gc.optString("discount"));
                                tvDiscount2.setText(gc.optString("continue_discount"));

                                setdata(mPlatformDownInfo);
                            } else {
                                ToastUtil.showToast(object.optString("msg"));
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
                default:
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

    // VIP查看次数
    Handler handlerdVIPNum = new Handler() {
        // On code 1, a surplusDayNum above 0 opens showDialog with that count. A value of 0,
        // including a missing field, since optInt gives 0, toasts that the views are used up. A
        // missing data object toasts msg.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LogUtils.loger("VIP折扣次数：", msg.obj.toString());

                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        int code = object.optInt("code");
                        if (code == 1) {
                            // 成功返回
                            JSONObject data = object.optJSONObject("data");
                            if (data != null) {
                                //剩余次数
                                int surplusDayNum = data.optInt("surplusDayNum");
                                com.ixtalor.hw.utils.shadow.LogUtils.d("您今日已达到查看游戏上限", "" + surplusDayNum);
                                if (surplusDayNum > 0) {
                                    // 弹窗
                                    showDialog(surplusDayNum, mPlatformDownInfo);
                                } else {
                                    ToastUtil.showToast("查看次数不足，请联系客服");
                                }
                            } else {
                                ToastUtil.showToast(object.optString("msg"));
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
                default:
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

    public Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };

    /**
     * Any message sets the button to the resume background and shows tuijianzhishu.
     */
    private Handler handler3 = new Handler() {
        public void handleMessage(Message msg) {
            homeGameDownload.setBackgroundResource(R.drawable.keep);
            tuijianzhishu.setVisibility(View.VISIBLE);
        }
    };
}
