/*
 * Shows a list of platform download entries passed in through the Intent, and lets the user start
 * downloads or open the download manager and customer service. The PlatformGameAdapter gets the
 * activity's handler, the target row index and a retry listener, and it drives each row; the
 * activity registers with DownloadManager as a count observer so the download-manager icon tracks
 * the task count. A tips dialog is shown at most until confirmed once per calendar day, with the
 * date and status kept in ConfigUtils. While AppUtils.isNewbieTask is non-zero, back keys are
 * swallowed and scroll callbacks trigger overlay guides that highlight the target row or the
 * download-manager button. Finishing a guide hands control to the row holder or to
 * DownloadActivity.
 */
package com.ixtalor.hw.activity.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.adapter.home.PlatformGameAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.PlatformDownInfo;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.callback.DownRetryListener;
import com.ixtalor.hw.config.ConfigUtils;
import com.ixtalor.hw.dialog.ConfirmPayTipsDialog;
import com.ixtalor.hw.holder.PlatformDowmHolder;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.AppUtils;
import com.ixtalor.hw.utils.DaDianUtils;
import com.ixtalor.hw.utils.ListViewUtils;
import com.ixtalor.hw.utils.MCUtils;
import com.ixtalor.hw.utils.NewCustomerServiceUtils;
import com.ixtalor.hw.utils.ScreenShotListenManager;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.shadow.OtherUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.FilletImageView;
import com.xujiaji.happybubble.BubbleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import manager.DownloadManager;
import manager.DownloadnumObserver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as a DownloadnumObserver in initView and onResume and removed in onPause, so
 * download-count callbacks only arrive while the activity is in the foreground.
 */
public class DownPlatformGameActivity extends BaseActivity implements DownloadnumObserver {
    private final static String TAG = DownPlatformGameActivity.class.getSimpleName();
    /**
     * The handler is passed to the adapter in initView; a message whose what equals this code
     * makes the activity show the download-manager guide (showNewBieGuideView2).
     */
    public static final int Msg_Code = 0x111111;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.layout_retry)
    RelativeLayout layoutRetry;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_customer)
    ImageView ivCustomer;
    @BindView(R.id.iv_customer_text)
    ImageView ivCustomerText;
    @BindView(R.id.iv_customer_heart)
    ImageView ivCustomerHeart;
    @BindView(R.id.tv_outside)
    RelativeLayout tvOutside;
    @BindView(R.id.customer_bt)
    ImageView customerBt;
    @BindView(R.id.download_icon_iv)
    ImageView downloadIconIv;
    @BindView(R.id.down_manger)
    RelativeLayout downManger;
    @BindView(R.id.down_manger_layout)
    RelativeLayout downMangerLayout;
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    @BindView(R.id.down_doubt)
    TextView downDoubt;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    //下载任务图标
    @BindView(R.id.new_down_task)
    ImageView newDownTask;
    /**
     * Created in initView before initListener runs, because initListener installs its
     * download-click listener on this adapter.
     */
    private PlatformGameAdapter downGameAdapter;
    /**
     * Comes from the "down_info" Intent extra and must be present: the discount scan at the end of
     * initView calls size() on it.
     */
    private ArrayList<PlatformDownInfo> platformGamelist;
    private LayoutInflater inflater;
    private String gameName = "";
    private String gameId = "";
    /**
     * Row position the newbie guides target, from the "index" extra (default 0); it is also
     * matched against each row holder's getPosition in getListView.
     */
    private int index = 0;
    /**
     * Both counts are refreshed by every onScroll call and read by the guide-layout choosers, so
     * they reflect the last reported scroll state, not a fresh measurement.
     */
    private int comVisibleItemCount;
    private int comTotalItemCount;
    final int[] location = new int[2];
    private float OldListY = -1;
    /**
     * Main-thread handler given to the adapter; it reacts to Msg_Code and ignores all other
     * message codes.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Msg_Code:
                    showNewBieGuideView2();
                    break;
            }
        }
    };
    /**
     * Window coordinates of the download-manager button, captured in onWindowFocusChanged after
     * layout has run; they stay 0 until the window first gains focus.
     */
    public int downMangerX = 0;
    public int downMangerY = 0;
    private AnimatorSet animatorCustomerBt;
    private ObjectAnimator downloadBt;
    private ListView listView;
    BubbleDialog mBubbleDialog;
    private ConfigUtils mConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_SECURE marks the window content as secure, so the system blocks screenshots and
        // display on non-secure screens while this list is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature to be called before setContentView, so this line
        // must stay above the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除标题
        //非新手任务时点击外部可关闭
        if (AppUtils.isNewbieTask == 0) {
            // Tapping outside finishes the activity only when no newbie task runs; during a task
            // the user can leave only through the guide flow.
            setFinishOnTouchOutside(true);
        }
        setContentView(R.layout.pop_pay_list);
        // Binding must come before initView, because initView uses the bound views at once;
        // initListener then relies on the adapter that initView creates.
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initView() {
        // Unchecked cast of the serialized extra; a missing extra yields null here.
        platformGamelist = (ArrayList<PlatformDownInfo>) getIntent().getSerializableExtra("down_info");
        gameName = getIntent().getStringExtra("game_name");
        gameId = getIntent().getStringExtra("game_id");
        index = getIntent().getIntExtra("index", 0);
        listView = findViewById(R.id.listView2222);
        ivCustomer.setImageResource(R.drawable.icon_customer_bg);
        customerBt.setImageResource(R.drawable.icon_customer_bt);
        ivCustomerText.setImageResource(R.drawable.icon_customer_text_discount);
        downloadIconIv.setImageResource(R.drawable.icon_download_bt);
        Glide.with(this)
                .load(R.drawable.icon_customer_heart_gif)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivCustomerHeart);
        // The adapter receives the handler so it can post Msg_Code back, and the index of the row
        // the guide targets.
        downGameAdapter = new PlatformGameAdapter(this, handler, index);
        listView.setAdapter(downGameAdapter);
        downGameAdapter.setData(platformGamelist);
        // A failed download shows the retry panel with the given message; the close button hides
        // it again and clears the text.
        downGameAdapter.setDownRetryListener(new DownRetryListener() {
            @Override
            public void downRetryCallback(String msg) {
                layoutRetry.setVisibility(View.VISIBLE);
                tvContent.setText(msg);
            }
        });
        // The observer is registered and the icon initialised from the current count, so it is
        // correct before any change callback: 0 gives the plain image, any other count gives the
        // selected one.
        DownloadManager.getInstance().addnumObserver(this);
        if (DownloadManager.getInstance().getNum() == 0) {
            newDownTask.setImageResource(R.drawable.icon_download_bt_bg);
        } else {
            newDownTask.setImageResource(R.drawable.icon_download_bt_bg_select);
        }

        // With alwaysShow(false) the guide library records the "guide4" label and does not show
        // this page again after its first display.
        if (AppUtils.isNewbieTask == 0) {
            showGuideView();
        }

        int listHeight = ListViewUtils.getListHeight(listView);
        // The bottom panel is sized to the measured list height plus 40dp of margin; for example,
        // a 300px list on a density-2 screen gives 300 + 80 = 380px.
        layoutBottom.getLayoutParams().height = listHeight + Utils.dpToPixel(this, 40);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                comTotalItemCount = totalItemCount;
                comVisibleItemCount = visibleItemCount;
                if (AppUtils.isNewbieTask == 2) {
                    if (visibleItemCount + firstVisibleItem >= index + 1) {
                        if (AppUtils.showDownOrRecharge == 0) {
                            listView.postDelayed(DownPlatformGameActivity.this::showNewBieGuideView, 300);
                            AppUtils.showDownOrRecharge = 1;
                        }
                    }
                }
                if (AppUtils.isNewbieTask == 3) {
                    if (visibleItemCount + firstVisibleItem >= index + 1) {
                        if (AppUtils.showDownOrRecharge == 0) {
                            listView.postDelayed(DownPlatformGameActivity.this::showNewBieGuideView3, 300);
                            AppUtils.showDownOrRecharge = 1;
                        }
                    }
                }
            }
        });
        if (AppUtils.isNewbieTask != 0) {
            // comVisibleItemCount holds whatever onScroll last reported (0 if nothing has been
            // reported yet), so with index 0 and no report it still scrolls, because 0 < 1.
            if (comVisibleItemCount < index + 1) {
                listView.smoothScrollToPosition(index);
            }
        }
        // The customer button pulses from 1.0 to 1.2 and back over 2000ms. The set's duration
        // applies to both children, which repeat without end, and onPause, onResume and onDestroy
        // pause, resume and cancel it.
        animatorCustomerBt = new AnimatorSet();//组合动画
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(customerBt, "scaleX", 1.0f, 1.2f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(customerBt, "scaleY", 1.0f, 1.2f, 1.0f);
        //无限
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        animatorCustomerBt.setDuration(2000);
        animatorCustomerBt.play(scaleX).with(scaleY);//两个动画同时开始
        animatorCustomerBt.start();

        //紧凑型动画
        downloadBt = ObjectAnimator.ofFloat(downloadIconIv, "translationY", 0, Utils.dip2px(3), -Utils.dip2px(3), 0);
        //无限
        downloadBt.setRepeatCount(ValueAnimator.INFINITE);
        downloadBt.setDuration(2000);
        downloadBt.start();


        // The discount label and animated heart appear as soon as one entry has discount or
        // continue_discount equal to the exact string "10.00"; the check is a string comparison,
        // so "10" or "10.0" do not match, and the loop stops at the first hit.
        for (int i = 0; i < platformGamelist.size(); i++) {
            if ("10.00".equals(platformGamelist.get(i).discount) || "10.00".equals(platformGamelist.get(i).continue_discount)) {
                ivCustomerText.setVisibility(View.VISIBLE);
                ivCustomerHeart.setVisibility(View.VISIBLE);
                break;
            }
        }
    }


    private void initListener() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutRetry.setVisibility(View.GONE);
                tvContent.setText("");
            }
        });
        // Opens the download list and records a tracking event carrying gameId; a JSON failure is
        // only printed, so navigation still happens.
        downMangerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), DownloadActivity.class));
                try {
                    JSONObject json = new JSONObject();
                    json.put("game_id", gameId);
                    DaDianUtils.setDaDianData(DownPlatformGameActivity.this, "HUIWAN_GAME_DETAIL_DOWNLOADPAGE", "38", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        //悬浮动画
        downGameAdapter.setDownloadListener(new PlatformGameAdapter.DownloadListenerClick() {
            @Override
            public void onDownloadClick(FilletImageView startTarget, PlatformDownInfo position) {
                // 获取起始点坐标
                int[] startLocation = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
                startTarget.getLocationInWindow(startLocation);// 获取按钮在屏幕的坐标

                final FilletImageView startImg = new FilletImageView(DownPlatformGameActivity.this);
                startImg.setVisibility(View.VISIBLE);
                startImg.setBackgroundResource(R.color.default_bmb_unable_color);
                String url = position.platform_icon;
                Utils.fillImageGlide(startImg,url);
                rootLayout.addView(startImg, Utils.dip2px(32), Utils.dip2px(32));

                startAnim(startImg, startLocation);
            }
        });
    }

    /**
     * Decides whether to show the tips dialog. With no stored date, or a stored date that differs
     * from today, it stores today and resets the status to "0", then shows the dialog. On the same
     * day it shows the dialog only while the status is still "0". Example: stored date equals
     * today with status "1" → no dialog; the next day the date differs → reset and shown again.
     */
    private void initData() {
        mConfig = new ConfigUtils(this);
        String data = mConfig.getString("gameinfo_open_data", "");//上次打开记录日期
        String status = mConfig.getString("gameinfo_open_status", "0");//是否展示 0否 1是

        // Today's formatted date string; it is compared with the stored one only by equality.
        String newData = MCUtils.getDataYMD(System.currentTimeMillis());

        if (data.isEmpty()) {
            mConfig.put("gameinfo_open_data", newData);
            mConfig.put("gameinfo_open_status", "0");
            showDialog();
        } else if (!data.equals(newData)) {
            LogUtils.i(TAG, "onCreate: " + newData + "   " + data);
            mConfig.put("gameinfo_open_data", newData);
            mConfig.put("gameinfo_open_status", "0");
            showDialog();
        } else if ("0".equals(status)) {
            showDialog();
        }
    }

    public void showGuideView() {
        NewbieGuide.with(this)
                .setLabel("guide4")
                .alwaysShow(false)
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.layout_guide_down)
                )
                .show();
    }


    /**
     * 执行动画
     */
    private void startAnim(final FilletImageView gameIcon, int[] startLocation) {
        //下载按钮位置
        int[] endLocation = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
        // End point is the download-manager button's position in the window, read at click time so
        // it matches the current layout.
        downManger.getLocationInWindow(endLocation);// 获取按钮在屏幕的坐标

        AnimationSet animationSet = new AnimationSet(true);
        // 生成一个从开始位置移动到结束位置的动画对象
        Animation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, startLocation[0],
                Animation.ABSOLUTE, endLocation[0], Animation.ABSOLUTE, startLocation[1],
                Animation.ABSOLUTE, endLocation[1]);
        translateAnimation.setDuration(800);

        // Shrinks from full size to 0 around the end point over the same 800ms as the move, so the
        // icon vanishes as it arrives; AnimationSet(true) makes both parts share one interpolator.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0,
                Animation.ABSOLUTE, endLocation[0], Animation.ABSOLUTE, endLocation[1]);//X、Y方向的缩放大小
        scaleAnimation.setDuration(800);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(scaleAnimation);

        gameIcon.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the icon at the end keeps the shrunk copy from snapping back to full size
                // at its start position once the animation stops.
                gameIcon.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    private void showDialog() {
        final ConfirmPayTipsDialog confirmDialog = new ConfirmPayTipsDialog(this, R.style.MillionDialogStyle);
        // Outside taps cannot close the dialog; only the OK button writes status "1", so closing
        // the dialog any other way leaves it to reappear on the next open the same day.
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //设置展示过
                mConfig.put("gameinfo_open_status", "1");

                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    @Override
    public void onResume() {
        // Re-registers the observer that onPause removed; the result of getNum is not used here.
        DownloadManager.getInstance().addnumObserver(this);
        DownloadManager.getInstance().getNum();
        if (downGameAdapter != null) {
            downGameAdapter.start();
            downGameAdapter.State();
        }
        // Screenshot toasts are allowed only between onResume and onStop, which clears this flag.
        isScreenShotListen = true;
        // Resumes the pulse only when onPause has paused it, so the first resume does not touch
        // the running animation.
        if (animatorCustomerBt.isPaused()) {
            animatorCustomerBt.resume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Paired with the registration in onResume, so no count callbacks reach a paused activity.
        DownloadManager.getInstance().deletenumObserver(this);
        if (downGameAdapter != null) {
            downGameAdapter.delete();
        }
        animatorCustomerBt.pause();
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (downGameAdapter != null) {
            if (platformGamelist != null) {
                // Hands the same list back to the adapter after the activity returns from the
                // stopped state, so the rows rebuild from the Intent data.
                downGameAdapter.setData(platformGamelist);
            }
        }
    }

    @Override
    public void onDownloadnumChanged(int num) {
        // Same rule as in initView: a count of 0 shows the plain icon, any other count shows the
        // selected one.
        if (num == 0) {
            newDownTask.setImageResource(R.drawable.icon_download_bt_bg);
        } else {
            newDownTask.setImageResource(R.drawable.icon_download_bt_bg_select);
        }
    }

    /**
     * Click dispatcher keyed on view id; ids not listed fall through with no effect.
     */
    public void doBack(View view) {
        switch (view.getId()) {
            case R.id.down_doubt:
                // The bubble dialog is built once and cached in mBubbleDialog, so later taps on
                // the question text only call show() again.
                if (mBubbleDialog == null) {
                    View mCustomView = LayoutInflater.from(this).inflate(R.layout.dialog_view_tips, null);
                    mBubbleDialog = new BubbleDialog(this)
                            .addContentView(mCustomView)
                            .setClickedView(downDoubt)
                            .setOffsetY(-12)
                            .setTransParentBackground()
                            .setPosition(BubbleDialog.Position.BOTTOM)
                            .calBar(true);
                    TextView tvTitle = mCustomView.findViewById(R.id.tv_title);
                    tvTitle.setText("每个游戏在不同平台限制级别不一样，因此查看所需要的VIP等级也会不一样。\n人工/上号充值的区别在于发放代金卷和购买游戏道具。");

                }
                mBubbleDialog.show();
                break;
            case R.id.iv_customer:
            case R.id.iv_customer_text:
                // Logged-in users are connected to customer service; others are sent to
                // LoginActivity; the tracking event is sent in both cases.
                UserInfo userInfo = Utils.getLoginUser();
                if (userInfo != null) {
                    connectNewCustomerService(userInfo, this);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                try {
                    JSONObject json = new JSONObject();
                    json.put("game_id", gameId);
                    DaDianUtils.setDaDianData(this, "HUIWAN_GAME_DETAIL_CUSTOMER", "37", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_outside:
                // Passing 0 for both animations makes the activity close without a transition.
                finish();
                overridePendingTransition(0, 0);
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Coordinates are read only once the window has focus, when layout has run and
        // getLocationInWindow returns real positions instead of zeros.
        if (hasFocus) {
            int[] location1 = new int[2];
            downManger.getLocationInWindow(location1);//获取在当前窗口内的绝对坐标
            int[] location2 = new int[2];
            downManger.getLocationOnScreen(location2);//获取在整个屏幕内的绝对坐标
            downMangerX = location1[0];
            downMangerY = location1[1];
        }
    }

    private boolean isScreenShotListen;

    /**
     * Creates the screenshot listener; it shows a toast on a screenshot only while
     * isScreenShotListen is true.
     */
    private void registerScreenShotListener() {
        screenShotListenManager = ScreenShotListenManager.newInstance(this);
        screenShotListenManager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
            @Override
            public void onShot(String imagePaths) {
                if (isScreenShotListen) {
                    ToastUtil.showToast("-----------截屏----------");
                }
            }

        });
        // From API 23 on, storage is a runtime permission: listening starts only if
        // WRITE_EXTERNAL_STORAGE is already granted, otherwise the permission is requested with
        // request code 0. Older versions start at once.
        if (Build.VERSION.SDK_INT > 22) {
            List<String> lacksPermissions = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                lacksPermissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                screenShotListenManager.startListen();//开启监听
            }
            if (lacksPermissions.size() != 0) {
                ActivityCompat.requestPermissions(this, lacksPermissions.toArray(new String[lacksPermissions.size()]), 0);
            }
        } else {
            screenShotListenManager.startListen();//开启监听
        }
    }

    private ScreenShotListenManager screenShotListenManager;

    @Override
    public void onStop() {
        super.onStop();
        // Stops screenshot toasts while the activity is not visible.
        isScreenShotListen = false;
    }

    /**
     * 连接新客服
     *
     * @param userInfo
     * @param context
     */
    public void connectNewCustomerService(UserInfo userInfo, Context context) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", userInfo.token);
        params.put("user_uuid", userInfo.uid);

        HttpCom.POST(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        try {
                            JSONObject json = new JSONObject(msg.obj.toString());
                            JSONObject data = json.optJSONObject("data");
                            String chat = data != null ? data.optString("chat") : "";
                            if ("1".equals(chat)) {
                                NewCustomerServiceUtils.getInstance().newCustomerService(context, 1, gameName);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        }, "https://api.example/app.php/v3.user/getChatValue", params, false);
    }

    @Override
    public void onDestroy() {
        //新手
        AppUtils.showDownOrRecharge = 0;
        super.onDestroy();
        isScreenShotListen = false;
        // The listener exists only if registerScreenShotListener ran, hence the null check before
        // stopping it.
        if (screenShotListenManager != null) {
            screenShotListenManager.stopListen();
        }
        animatorCustomerBt.cancel();
        downloadBt.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Outside a newbie task keys behave normally; during a task every key, including back, is
        // consumed by returning true.
        if (AppUtils.isNewbieTask == 0) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }


    /*******************************      新手任务      ************************************/
    public void showNewBieGuideView() {
        // One-element array so the anonymous click listener can reach the Controller, which is
        // only known once onShowed fires; clicking the highlighted row removes the guide.
        Controller[] mController = {null};
        View view = getListView(index);
        // The target row must be on screen: getListView searches only attached children, so the
        // guide is skipped if the row is scrolled away.
        if (OtherUtils.isEmpty(view)) {
            return;
        }
        HighlightOptions options = new HighlightOptions.Builder()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mController[0].remove();
                    }
                })
                .build();
        NewbieGuide.with(this)
                .setOnGuideChangedListener(new OnGuideChangedListener() {

                    @Override
                    public void onShowed(Controller controller) {
                        mController[0] = controller;
                        DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_NEW_TASK_DOWN2", "129", "");
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        // Removing the guide, by clicking the highlighted row since
                        // everywhere-cancel is off, passes control to the row's holder through
                        // xiaZaiNew.
                        onNewBieGuideRemoved(view);
                    }
                })
                .setLabel("NewBieGuide5")
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(view, HighLight.Shape.ROUND_RECTANGLE, 15, 0, options)
                        .setEverywhereCancelable(false)
                        .setLayoutRes(GameDownLayout(), R.id.view_newbit, R.id.lt_gift_ripple)
                )
                .show();
    }

    /**
     * Picks the guide layout from the total item count and the target index. For 1 to 4 items the
     * suffix is index + 6 - total (total 3, index 1 → down4); for any other count, including 0, it
     * is index + 1. Indexes past the listed cases fall back to down5.
     */
    private int GameDownLayout() {
        switch (comTotalItemCount) {
            case 1:
                return R.layout.layout_guide_newbit_gamedetails_down5;
            case 2:
                switch (index) {
                    case 0:
                        return R.layout.layout_guide_newbit_gamedetails_down4;
                }
                return R.layout.layout_guide_newbit_gamedetails_down5;
            case 3:
                switch (index) {
                    case 0:
                        return R.layout.layout_guide_newbit_gamedetails_down3;
                    case 1:
                        return R.layout.layout_guide_newbit_gamedetails_down4;
                }
                return R.layout.layout_guide_newbit_gamedetails_down5;
            case 4:
                switch (index) {
                    case 0:
                        return R.layout.layout_guide_newbit_gamedetails_down2;
                    case 1:
                        return R.layout.layout_guide_newbit_gamedetails_down3;
                    case 2:
                        return R.layout.layout_guide_newbit_gamedetails_down4;
                }
                return R.layout.layout_guide_newbit_gamedetails_down5;
            default:
                switch (index) {
                    case 0:
                        return R.layout.layout_guide_newbit_gamedetails_down1;
                    case 1:
                        return R.layout.layout_guide_newbit_gamedetails_down2;
                    case 2:
                        return R.layout.layout_guide_newbit_gamedetails_down3;
                    case 3:
                        return R.layout.layout_guide_newbit_gamedetails_down4;
                }
                return R.layout.layout_guide_newbit_gamedetails_down5;
        }
    }

    private void onNewBieGuideRemoved(View view) {
        if (view != null) {
            // Relies on every list row carrying a PlatformDowmHolder as its tag; the null check
            // covers a target row that was not found.
            PlatformDowmHolder viewHolder = (PlatformDowmHolder) view.getTag();
            viewHolder.xiaZaiNew();
        }
    }

    private void onNewBieGuideRemoved2(View view) {
        if (view != null) {
            PlatformDowmHolder viewHolder = (PlatformDowmHolder) view.getTag();
            viewHolder.chongZhi();
        }
    }

    /**
     * 新手任务  下载管理提示
     */
    private void showNewBieGuideView2() {
        // Same deferred-Controller pattern as showNewBieGuideView; it highlights the
        // download-manager button with a 90px corner radius, and removing the guide opens
        // DownloadActivity.
        Controller[] mController = {null};
        HighlightOptions options = new HighlightOptions.Builder()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mController[0].remove();
                    }
                })
                .build();
        NewbieGuide.with(this)
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        mController[0] = controller;
                        DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_NEW_TASK_DOWN4", "131", "");
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        startActivity(new Intent(getActivity(), DownloadActivity.class));
                    }
                })
                .setLabel("NewBieGuide7")
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(downManger, HighLight.Shape.ROUND_RECTANGLE, 90, 0, options)
                        .setEverywhereCancelable(false)
                        .setLayoutRes(DownManageLayout(), R.id.view_newbit, R.id.lt_gift_ripple)
                )
                .show();
    }

    /**
     * Maps 1, 2, 3 and 4 items to start5, start4, start3 and start2 (suffix 6 - total); any other
     * count, including 0 or more than 4, gets start1.
     */
    private int DownManageLayout() {
        switch (comTotalItemCount) {
            case 1:
                return R.layout.layout_guide_newbit_gamedetails_down_start5;
            case 2:
                return R.layout.layout_guide_newbit_gamedetails_down_start4;
            case 3:
                return R.layout.layout_guide_newbit_gamedetails_down_start3;
            case 4:
                return R.layout.layout_guide_newbit_gamedetails_down_start2;
        }
        return R.layout.layout_guide_newbit_gamedetails_down_start1;
    }

    /**
     * Scans only the rows currently attached to the ListView and compares each holder's adapter
     * position with the target; it returns null when that row is not on screen.
     */
    private View getListView(int index) {
        for (int i = 0; i < listView.getChildCount(); i++) {
            View itemView = listView.getChildAt(i);
            PlatformDowmHolder viewHolder = (PlatformDowmHolder) itemView.getTag();
            if (viewHolder.getPosition() == index) {
                return itemView;
            }
        }
        return null;
    }


    /**************************      新手任务3            **************************/
    public void showNewBieGuideView3() {
        // Recharge counterpart of showNewBieGuideView: same lookup of the visible target row and
        // deferred Controller, but it uses recharge layouts and, on removal, hands off to the
        // holder's chongZhi.
        Controller[] mController = {null};
        View view = getListView(index);
        if (OtherUtils.isEmpty(view)) {
            return;
        }
        HighlightOptions options = new HighlightOptions.Builder()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mController[0].remove();
                    }
                })
                .build();
        NewbieGuide.with(this)
                .setOnGuideChangedListener(new OnGuideChangedListener() {

                    @Override
                    public void onShowed(Controller controller) {
                        mController[0] = controller;
                        DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_NEW_TASK_RECHARGE1", "134", "");
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        onNewBieGuideRemoved2(view);
                    }
                })
                .setLabel("NewBieGuide9")
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(view, HighLight.Shape.ROUND_RECTANGLE, 15, 0, options)
                        .setEverywhereCancelable(false)
                        .setLayoutRes(GameRechargeLayout(), R.id.view_newbit, R.id.lt_gift_ripple)
                )
                .show();
    }

    /**
     * Same selection rule as GameDownLayout with recharge layouts: for 1 to 4 items the suffix is
     * index + 6 - total, otherwise index + 1, with recharge5 as the fallback (total 4, index 0 →
     * recharge2).
     */
    private int GameRechargeLayout() {
        switch (comTotalItemCount) {
            case 1:
                return R.layout.layout_guide_newbit_gamedetails_recharge5;
            case 2:
                switch (index) {
                    case 0:
                        return R.layout.layout_guide_newbit_gamedetails_recharge4;
                }
                return R.layout.layout_guide_newbit_gamedetails_recharge5;
            case 3:
                switch (index) {
                    case 0:
                        return R.layout.layout_guide_newbit_gamedetails_recharge3;
                    case 1:
                        return R.layout.layout_guide_newbit_gamedetails_recharge4;
                }
                return R.layout.layout_guide_newbit_gamedetails_recharge5;
            case 4:
                switch (index) {
                    case 0:
                        return R.layout.layout_guide_newbit_gamedetails_recharge2;
                    case 1:
                        return R.layout.layout_guide_newbit_gamedetails_recharge3;
                    case 2:
                        return R.layout.layout_guide_newbit_gamedetails_recharge4;
                }
                return R.layout.layout_guide_newbit_gamedetails_recharge5;
            default:
                switch (index) {
                    case 0:
                        return R.layout.layout_guide_newbit_gamedetails_recharge1;
                    case 1:
                        return R.layout.layout_guide_newbit_gamedetails_recharge2;
                    case 2:
                        return R.layout.layout_guide_newbit_gamedetails_recharge3;
                    case 3:
                        return R.layout.layout_guide_newbit_gamedetails_recharge4;
                }
                return R.layout.layout_guide_newbit_gamedetails_recharge5;
        }
    }
}
