/*
 * Binds one row of a platform game list: it shows the icon, names, recharge type and discount
 * panel of a PlatformDownInfo, and drives a download button whose look follows the item's
 * btnStatus. On each bind the item is replaced by the row stored under its platform_game_id in the
 * local xUtils database when one exists, saved back, and the button redrawn. DownloadManager does
 * the pause, install, open and download work, and Refresh lets outside code push status changes
 * for the matching game. Addresses without ".apk" are fetched first and come back through a
 * Handler. Two chained POST requests, each answered by its own Handler, check the remaining daily
 * views and then reveal the first and repeat recharge discounts.
 */
package com.ixtalor.hw.holder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.DownPlatformGameActivity;
import com.ixtalor.hw.activity.home.YanZhengSHActivity;
import com.ixtalor.hw.adapter.home.PlatformGameAdapter;
import com.ixtalor.hw.base.BaseHolder;
import com.ixtalor.hw.bean.PlatformDownInfo;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.dialog.MillionDialog;
import com.ixtalor.hw.dialog.NetworkTypeDialog;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.DbUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.WaterMarkTextUtil;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.FilletImageView;

import java.util.HashMap;

import manager.DownloadManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class PlatformDowmHolderNew extends BaseHolder<PlatformDownInfo> {

    private static String TAG = "PlatformDowmHolderNew";
    /**
     * Item currently bound to this recycled view; the click listeners and both VIP handlers read
     * it at click or reply time, so they act on whichever game the row shows then.
     */
    private PlatformDownInfo mPlatformDownInfo;

    @BindView(R.id.home_game_icon)
    FilletImageView homeGameIcon;

    @BindView(R.id.platform_name)
    TextView platformName;

    @BindView(R.id.home_game_download)
    TextView homeGameDownload;

    @BindView(R.id.home_game_name)
    TextView homeGameName;

    @BindView(R.id.is_fast)
    TextView isFast;

    @BindView(R.id.discount)
    RelativeLayout discount;

    @BindView(R.id.homen_item_discount)
    TextView homenItemDiscount;

    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;

    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;

    @BindView(R.id.homen_item_discount2)
    TextView homenItemDiscount2;

    @BindView(R.id.home_game_pay)
    TextView homeGamePay;

    @BindView(R.id.discount_look)
    LinearLayout discountLook;

    /**
     * Starts at 0 and is set to 1 by loadData, which refreshView runs before updataStatus, so
     * after a normal bind a status-0 item gets the enabled download drawable instead of the greyed
     * one.
     */
    private int canDownload = 0;

    /**
     * The activity is the context for the network check, every dialog and the pay screen intent,
     * so it must stay alive while this holder is used.
     */
    public PlatformDowmHolderNew(DownPlatformGameActivity activity) {
        this.activity = activity;
    }

    private DownPlatformGameActivity activity;


    /**
     * Inflates with the application context, binds the views, lays the logged-in user's nickname
     * as a watermark behind the row, and tags the view with this holder so adapters can get it
     * back from the view.
     */
    @Override
    protected View initView() {

        View view = View.inflate(x.app(), R.layout.down_platform_new_item, null);
        ButterKnife.bind(this, view);

        WaterMarkTextUtil waterMarkTextUtil = new WaterMarkTextUtil();
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            waterMarkTextUtil.setWaterMarkTextBg(view.findViewById(R.id.parent_layout), x.app(), loginUser.nickname);
        }

        view.setTag(this);

        initListener();

        return view;
    }

    /**
     * The DB manager is fetched once and reused. down(info) prefers the stored row, so a download
     * status saved earlier survives rebinding; only the game name is copied over from the fresh
     * item before saving. If down returns null (DB error), the next line fails.
     */
    @Override
    protected void refreshView(PlatformDownInfo info, int position, Activity activity) {
        mPlatformDownInfo = info;
        loadData(info);
        if (db == null) {
            db = DbUtils.getDB();
        }
        id = info.platform_game_id;
        down = down(info);
        down.platform_game_name = info.platform_game_name;
        try {
            db.saveOrUpdate(down);
        } catch (DbException e) {
            e.printStackTrace();
        }
        updataStatus(down);
    }


    /**
     * Listeners are attached once per view in initView and read mPlatformDownInfo when clicked,
     * not when attached.
     */
    private void initListener() {
        //查看折扣次数
        discountLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only is_vip 1 asks the server for the remaining view count; 0 shows a toast, and
                // any other value does nothing on click.
                if (mPlatformDownInfo.is_vip == 1) {
                    UserInfo user = Utils.getLoginUser();
                    if (user != null) {
                        HashMap map = new HashMap<>();
                        map.put("token", user.token);
                        map.put("user_uuid", user.uid);
                        map.put("platform_game_id", mPlatformDownInfo.platform_game_id + "");

                        HttpCom.POST(handlerdVIPNum, "https://app.gamebox.example/app.php/v3.PlatformGame/getOpenPlatformGameVipNum", map, false);


                    } else {
                        ToastUtil.showToast("请登录后查看");
                    }
                }
                if (mPlatformDownInfo.is_vip == 0) {
                    ToastUtil.showToast("VIP等级不足，请联系客服");
                }
            }
        });

        //下载
        homeGameDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard is reset on every tap, so the checks in downLoad only block repeats
                // within a single tap's path.
                downloadAllowed = true;
                // On Wi-Fi the download runs at once. Otherwise the network warning dialog is
                // shown once; isShowing is static, so after that first dialog later taps on any
                // row skip it.
                if (Utils.isWifi(activity)) {
                    downLoad();
                } else {
                    if (isShowing) {
                        downLoad();
                    } else {
                        networkTypeDialog = new NetworkTypeDialog(activity, R.style
                                .MillionDialogStyle, new btnCancel(), new btnOk());
                        networkTypeDialog.show();
                        isShowing = true;
                    }
                }
            }
        });

        //付款
        homeGamePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The bundle is built for every value but only used for is_fast 2; is_fast 0 only
                // logs, and other values do nothing.
                Bundle extras = new Bundle();
                extras.putSerializable("info", mPlatformDownInfo);
                if (mPlatformDownInfo.is_fast == 0) {

                    com.ixtalor.hw.utils.shadow.LogUtils.d(TAG + "发送的自动充值：", mPlatformDownInfo.toString());

                } else if (mPlatformDownInfo.is_fast == 2) {
                    com.ixtalor.hw.utils.shadow.LogUtils.d(TAG + "发送的人工充值：", mPlatformDownInfo.toString());
                    Intent intent = new Intent(activity, YanZhengSHActivity.class);
                    intent.putExtras(extras);
                    activity.startActivity(intent);
                }
            }
        });
    }


    /**
     * Fills the row's views from the item; since views are recycled, each visibility pair is set
     * in every branch so nothing stays from the previous item.
     */
    private void loadData(PlatformDownInfo info) {
        com.ixtalor.hw.utils.shadow.LogUtils.i(TAG, "下载地址: " + info.down_url);
        com.ixtalor.hw.utils.shadow.LogUtils.i(TAG, "VIP数据: is_vip=" + info.is_vip + "   首充=" + info.discount + "  续充=" + info
                .continue_discount);
        Utils.fillImageGlide(homeGameIcon, info.platform_icon);

        // is_vip 3 and 4 show the discount panel; 0, 1 and every other value show the "view
        // discount" button instead.
        if (info.is_vip == 0) {
            //非VIP用户 显示查看折扣
            discount.setVisibility(View.GONE);
            discountLook.setVisibility(View.VISIBLE);
        } else if (info.is_vip == 1) {
            //VIP用户,显示查看折扣
            discount.setVisibility(View.GONE);
            discountLook.setVisibility(View.VISIBLE);
        } else if (info.is_vip == 3) {
            //显示首充和续充
            discount.setVisibility(View.VISIBLE);
            discountLook.setVisibility(View.GONE);
        } else if (info.is_vip == 4) {
            //显示首充和续充
            discount.setVisibility(View.VISIBLE);
            discountLook.setVisibility(View.GONE);
        } else {
            //其他状态显示查看折扣
            discount.setVisibility(View.GONE);
            discountLook.setVisibility(View.VISIBLE);
        }

        //充值类型
        if (info.is_fast == 0) {
            isFast.setText("自动充值");
        } else if (info.is_fast == 1) {
            isFast.setText("人工审核");
        } else if (info.is_fast == 2) {
            isFast.setText("人工充值");
        } else if (info.is_fast == 3) {
            isFast.setText("其他");
        }
        homenItemDiscount.setText(info.discount);
        homenItemDiscount2.setText(info.continue_discount);

        platformName.setText(info.platform_name);
        homeGameName.setText(info.platform_game_name);

        canDownload = 1;

    }

    /**
     * Told about a confirmed download; it must be set before the user confirms the dialog in
     * SignoutLoading.
     */
    private PlatformGameAdapter.DownloadListenerClick downloadListenerClick;

    public void setDownloadListener(PlatformGameAdapter.DownloadListenerClick downloadListenerClick) {
        this.downloadListenerClick = downloadListenerClick;
    }

    /**
     * Lazily set in refreshView, so down, saves and the handlers need a bind to have happened
     * first.
     */
    private DbManager db;
    /**
     * platform_game_id of the bound item; Refresh compares against it.
     */
    private int id;
    /**
     * Stored copy of the bound item, the object the download handler updates and saves.
     */
    private PlatformDownInfo down;
    /**
     * Values of btnStatus; the switch cases in downLoad and updataStatus use the same numbers
     * written as literals.
     */
    private static int STATUS_DOWN = 0;
    private static int STATUS_AWAIT = 1;
    private static int STATUS_DOWNLOADING = 2;
    private static int STATUS_INSTALL = 3;
    private static int STATUS_RETRY = 4;
    private static int STATUS_OPEN = 5;
    private static int STATUS_PAUSE = 6;
    private static int STATUS_PLAY = 7;


    /**
     * Re-reads the stored row and passes it to DownloadManager.isInstall; does nothing before the
     * first bind.
     */
    public void an() {
        if (down != null) {
            PlatformDownInfo info = down(down);
            DownloadManager.getInstance().isInstall(info);
        }

    }

    //刷新当前条目的下载状态
    public void Refresh(PlatformDownInfo info) {

        // Status updates for other games are ignored, so one broadcast can be sent to every holder
        // and only the matching row changes.
        if (info.platform_game_id == id) {
            updataStatus(info);
        }
    }

    /**
     * Shared by all holders and never reset here, so the network warning shows at most once per
     * process.
     */
    private static Boolean isShowing = false;


    /**
     * On OK the item moves to STATUS_AWAIT and the button is disabled before the download starts,
     * so a second tap cannot start it again; the listener gets the icon view and
     * mPlatformDownInfo, and the status is then saved.
     */
    private void SignoutLoading(final PlatformDownInfo downInfo) {
        final MillionDialog millionDialog = new MillionDialog(activity, R.style.MillionDialogStyle);
        millionDialog.setContext("是否下载该平台游戏？");
        millionDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                millionDialog.dismiss();
                downInfo.btnStatus = STATUS_AWAIT;
                homeGameDownload.setBackgroundResource(R.drawable.wait);
                homeGameDownload.setEnabled(false);
                downloadListenerClick.onDownloadClick(homeGameIcon, mPlatformDownInfo);
                StartDownLoad(downInfo);
                try {
                    db.saveOrUpdate(downInfo);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
        millionDialog.show();
    }


    /**
     * An empty address puts the item back to STATUS_DOWN with a retry button. Example:
     * "…/game.apk" goes straight to the manager; an address without ".apk" triggers a lookup by
     * game id whose result arrives in handler.
     */
    public void StartDownLoad(PlatformDownInfo info) {
        com.ixtalor.hw.utils.shadow.LogUtils.d("下载地址", info.down_url);
        if (TextUtils.isEmpty(info.down_url)) {
            downloadAllowed = true;
            info.btnStatus = STATUS_DOWN;
            homeGameDownload.setEnabled(true);
            homeGameDownload.setBackgroundResource(R.drawable.retry);
            ToastUtil.showToast("下载地址异常，请联系客服");
            return;
        }

        if (info.down_url.contains(".apk")) {
            handToManager(info);
        } else {
            Utils.getDownLoadUrl(handler, info.platform_game_id);
        }

    }

    /** Starts the download of an address already known and stores the row. */
    private void handToManager(PlatformDownInfo info) {
        // Reopens the guard once the manager has the item, then stores the item so a later bind
        // reads its status.
        DownloadManager.getInstance().down(info);
        downloadAllowed = true;
        try {
            db.saveOrUpdate(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks a second start from status 0 or 4 until a result or error reopens it.
     */
    private boolean downloadAllowed = true;

    /**
     * Reads the stored row so the action follows the latest saved status: 0 asks for confirmation,
     * 1 and 2 pause, 3 installs, 4 retries, 5 opens, 6 resumes; other values do nothing.
     */
    public void downLoad() {

        PlatformDownInfo info = down(down);
        switch (info.btnStatus) {
            case 0:
                if (downloadAllowed) {
                    downloadAllowed = false;
                    SignoutLoading(info);
                }
                break;
            case 1:
                puseDownLoad(info);
                break;
            case 2:
                puseDownLoad(info);
                break;
            case 3:
                inStall(info);
                break;
            case 4:
                if (downloadAllowed) {
                    downloadAllowed = false;
                    StartDownLoad(info);
                }

                break;
            case 5:

                open(info);
                break;
            case 6:
                StartDownLoad(info);
                break;
        }
    }

    public void puseDownLoad(PlatformDownInfo info) {
        DownloadManager.getInstance().pause(info);
    }

    public void inStall(PlatformDownInfo info) {
        DownloadManager.getInstance().install(info);
    }

    public void open(PlatformDownInfo info) {
        DownloadManager.getInstance().open(info);
    }

    private NetworkTypeDialog networkTypeDialog;

    /**
     * Network dialog "OK": runs the download action, then closes the dialog.
     */
    class btnOk implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            downLoad();
            networkTypeDialog.dismiss();

        }
    }

    /**
     * Network dialog "cancel": only closes the dialog; the item and guard stay unchanged.
     */
    class btnCancel implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            networkTypeDialog.dismiss();

        }
    }

    //获取下载地址的结果
    Handler handler = new Handler() {
        // Gets the address lookup result: what 1 carries a response text that
        // PlatformDowmHolder.DNSdownUrl turns into a URL, which, when not empty, is stored with
        // STATUS_DOWNLOADING and handed to the manager. Error paths reset to STATUS_DOWN, reopen
        // the guard, save the row and show the retry button.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String url = PlatformDowmHolder.DNSdownUrl(msg.obj.toString());

                    if (url != null && !"".equals(url)) {
                        // Re-reads the stored row, since its status may have changed while the
                        // lookup was running.
                        down = down(down);
                        down.down_url = url;
                        down.btnStatus = STATUS_DOWNLOADING;
                        handToManager(down);
                        break;
                    }
                    // An empty address is handled as -1.
                case -1:
                    downloadAllowed = true;
                    down.btnStatus = STATUS_DOWN;
                    try {
                        db.saveOrUpdate(down);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    homeGameDownload.setEnabled(true);
                    homeGameDownload.setBackgroundResource(R.drawable.retry);
                    ToastUtil.showToast("下载地址异常");
                    break;
                // Any other code, such as a network failure, gets the same reset with a network
                // error message.
                default:
                    downloadAllowed = true;
                    down.btnStatus = STATUS_DOWN;
                    try {
                        db.saveOrUpdate(down);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    homeGameDownload.setEnabled(true);
                    homeGameDownload.setBackgroundResource(R.drawable.retry);
                    ToastUtil.showToast("网络异常，请重试");
                    break;
            }
        }
    };

    /**
     * Maps btnStatus to the button's drawable and whether it can be tapped; status 1 is the only
     * one that disables it, and status 0 depends on canDownload. Values without a case leave the
     * button as it was.
     */
    private void updataStatus(final PlatformDownInfo info) {

        LogUtils.loger(TAG, "按钮状态:" + info.btnStatus + "    suo:" + downloadAllowed + "    downLoadUrl:" +
                info.down_url);

        switch (info.btnStatus) {
            case 0:
                if (canDownload == 0) {
                    homeGameDownload.setBackgroundResource(R.drawable.down2);
                    homeGameDownload.setEnabled(false);
                } else {
                    homeGameDownload.setBackgroundResource(R.drawable.down);
                    homeGameDownload.setEnabled(true);
                }
                break;
            case 1:
                homeGameDownload.setBackgroundResource(R.drawable.wait);
                homeGameDownload.setEnabled(false);
                break;
            case 2:

                homeGameDownload.setEnabled(true);
                homeGameDownload.setBackgroundResource(R.drawable.stop);
                break;
            case 3:
                homeGameDownload.setBackgroundResource(R.drawable.inst);
                homeGameDownload.setEnabled(true);
                break;
            case 4:
                homeGameDownload.setEnabled(true);
                homeGameDownload.setBackgroundResource(R.drawable.retry);
                break;
            case 5:
                homeGameDownload.setEnabled(true);
                homeGameDownload.setBackgroundResource(R.drawable.open);
                break;
            case 6:
                homeGameDownload.setEnabled(true);
                homeGameDownload.setBackgroundResource(R.drawable.keep);
                break;


        }
    }


    /**
     * Looks up the stored row by platform_game_id and returns it, or the passed item itself when
     * nothing is stored yet; returns null if the lookup throws.
     */
    public PlatformDownInfo down(PlatformDownInfo info) {
        try {
            PlatformDownInfo down1 = db.findById(PlatformDownInfo.class,
                    info.platform_game_id);

            return down1 != null ? down1 : info;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }


    //VIP折扣查看次数
    Handler handlerdVIPNum = new Handler() {
        // Answer to the remaining-views request: on code 1 with a data object, a positive
        // surplusDayNum (e.g. 2) opens the confirmation dialog showing that count, while 0 or a
        // missing value shows a toast; a missing data object shows the server's msg. what 2 is a
        // network error, and other codes show the msg parsed from obj.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    LogUtils.loger("VIP折扣次数：", msg.obj.toString());
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        if (object.optInt("code") == 1) {

                            JSONObject object1 = object.optJSONObject("data");
                            if (object1 != null) {
                                int surplusDayNum = object1.optInt("surplusDayNum");
                                com.ixtalor.hw.utils.shadow.LogUtils.d("您今日已达到查看游戏上限", surplusDayNum + "");
                                if (surplusDayNum > 0) {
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

    //弹窗提醒
    private void showDialog(int surplusDayNum, final PlatformDownInfo gameInfo) {
        // Confirming sends the view request for this game; when no user is logged in the dialog
        // just closes with no request.
        final MillionDialog millionDialog = new MillionDialog(activity, R.style.MillionDialogStyle);
        millionDialog.setContext("是否查看此平台折扣内容？");
        millionDialog.setTitle("(今日查看次数剩余" + surplusDayNum + "次)");
        millionDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UserInfo user = Utils.getLoginUser();
                if (user != null) {
                    HashMap map = new HashMap<>();
                    map.put("token", user.token);
                    map.put("user_uuid", user.uid);
                    map.put("platform_id", gameInfo.platform_id);
                    map.put("platform_game_id", gameInfo.platform_game_id + "");
                    HttpCom.POST(handlerd, "https://app.gamebox.example/app.php/v3.PlatformGame/OpenPlatformGameVip", map,
                            false);
                }

                millionDialog.dismiss();
            }
        });
        millionDialog.show();
    }


    //平台游戏折扣查看
    Handler handlerd = new Handler() {
        // Answer to the discount request: on code 1 the first entry of the data array fills the
        // discounts and sets is_vip to 3, so loadData, rerun here, shows the discount panel and
        // hides the view button. An empty or missing array shows the server's msg; what 2 and
        // other codes act as in handlerdVIPNum.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    LogUtils.loger("折扣查看结果：", msg.obj.toString());
                    try {
                        JSONObject obj = new JSONObject(msg.obj.toString());
                        if (obj.optInt("code") == 1) {
                            JSONArray array = obj.optJSONArray("data");
                            if (array != null && array.length() > 0) {

                                JSONObject object = array.optJSONObject(0);
                                mPlatformDownInfo.discount = object.optString("discount");
                                mPlatformDownInfo.continue_discount = object.optString("continue_discount");
                                mPlatformDownInfo.is_vip = 3;

                                homenItemDiscount.setText(object.optString("discount"));
                                homenItemDiscount2.setText(object.optString("continue_discount"));
                                loadData(mPlatformDownInfo);

                                discount.setVisibility(View.VISIBLE);
                                discountLook.setVisibility(View.GONE);
                            } else {
                                ToastUtil.showToast(obj.optString("msg"));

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
                        JSONObject json = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(json.optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    };

}
