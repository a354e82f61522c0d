/*
 * A lazily loaded tab screen that shows recommended items, point-priced coupons and a rotating
 * feed of point rewards, and routes taps to other screens. initView sets up the two list adapters,
 * and initData then fires three independent POST requests. Each reply comes back to its own
 * Handler, where msg.what 1 means a JSON body in msg.obj and 2 means a network failure. Tapping a
 * coupon opens a quantity popup. Its submit posts an exchange request whose reply goes to
 * handlerGift2, and success ends in a dialog that opens the coupon list screen. Most navigation
 * taps first check Utils.getLoginUser() and send users who are not logged in to LoginActivity.
 */
package com.ixtalor.hw.activity.yq;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.welvivia.xdanmuku.DanmuEntity;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.SigninActivity;
import com.ixtalor.hw.activity.my.CouponActivity;
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.activity.my.MyInviteActivity;
import com.ixtalor.hw.adapter.yq.ConvertAdapter;
import com.ixtalor.hw.adapter.yq.HhAdapter;
import com.ixtalor.hw.base.BaseLazyLoadFragment;
import com.ixtalor.hw.bean.CouponInfo;
import com.ixtalor.hw.bean.GiftBean;
import com.ixtalor.hw.bean.HWCurrencyBean;
import com.ixtalor.hw.bean.MerchandiseInfoBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.config.ConfigUtils;
import com.ixtalor.hw.dialog.ConfirmDialog;
import com.ixtalor.hw.dialog.PopupWindow_ConvertGift;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.DbUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.CircleImageView;
import com.ixtalor.hw.view.NotifyingScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.DbException;

import butterknife.BindView;
import butterknife.OnClick;

public class YqFrament extends BaseLazyLoadFragment {

    /**
     * Log tag used by the request handlers, except the user-info handler, which uses its own
     * literal tags.
     */
    private String TAG = "YqFrament";

    @BindView(R.id.layout_yu_yue)
    RelativeLayout layoutYuYue;

    @BindView(R.id.recyclerView_Account)                           //推荐账号View
            RecyclerView recyclerViewAccount;

    @BindView(R.id.refresh_scroll_view)                              //scrollview
            NotifyingScrollView scrollView;
    @BindView(R.id.layout_guide)                                     //引导页
            LinearLayout layoutGuide;

    @BindView(R.id.top_broadcast)
    ImageView topBroadcast;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;

    @BindView(R.id.Error_Layout2)                                   //兑换优惠劵无数据默认布局
            LinearLayout errorLayout2;
    @BindView(R.id.Error_text2)
    TextView errorText2;

    @BindView(R.id.recyclerView_convert)                           //兑换优惠View
            RecyclerView recyclerViewConvert;
    @BindView(R.id.tou2)                                           //标题栏
            ImageView tou2;

    @BindView(R.id.tv_transaction_account_put_in)                  //做号收购板块
            ImageView tvTransactionPutIn;

    /**
     * Root view received in initView. showBottomDialog finds root_layout in it as the popup
     * anchor, so no coupon popup can open before initView has run.
     */
    private View inflate;

    /**
     * The most recently opened exchange popup. Each coupon tap replaces it, and handlerGift2 and
     * showDialog dismiss it once an exchange succeeds.
     */
    private PopupWindow_ConvertGift menuWindow;                     //弹出框

    private ConvertAdapter convertAdapter;
    private HhAdapter accountAdapter;

    public int limit = 1;
    /**
     * Created fresh on every tap of tvTransactionPutIn rather than once in initView.
     */
    private ConfigUtils configUtils;

    private List<DanmuEntity> danmuEntities = new ArrayList<>();
    private int i = 0;
    private Random random;

    @Override
    public int getLayout() {
        return R.layout.activity_yq;
    }

    @Override
    public void initView(View view) {
        // Kept for showBottomDialog, which runs later from a list click.
        this.inflate = view;

        random = new Random();

        Utils.initActionBarPosition(getActivity(), tou2);                //标题栏

        // Both adapters exist before initData posts any request, so the handlers can call setList
        // on them whenever a reply arrives.
        initSpringViewStyle();                                           //初始化适配器

        // Focus goes to the scroll view and is refused by the nested account list. Otherwise the
        // RecyclerView can take focus when its items load and scroll the page down to itself.
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.requestFocus();
        recyclerViewAccount.setFocusable(false);
    }

    @Override
    public void initListener() {
        tvTransactionPutIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                configUtils = new ConfigUtils(getActivity());

                // The "description_of_sale" config value defaults to "0". A missing value or "0"
                // opens DescriptionOfSaleActivity, and any other stored value opens
                // ChooseGameActivity.
                if ("0".equals(configUtils.getString("description_of_sale", "0"))) {
                    startActivity(new Intent(getActivity(), DescriptionOfSaleActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), ChooseGameActivity.class));
                }
            }
        });
    }

    /**
     * The guide is only posted for later, so the three requests start at once. Their replies reach
     * separate handlers and may arrive in any order.
     */
    @Override
    public void initData() {
        //第一次进入显示引导页
        showGuideView();

        // Reset on each data load.
        limit = 1;
        loadGoods();
        // Without a logged-in user this request is not sent, and the coupon area shows its login
        // placeholder instead.
        loadConvert();
        //会玩币商城广告
        loadHWCurrency();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    //展示更多信息
    private void initViewFlipper(List<HWCurrencyBean> Listdata) {
        // Each call replaces the children with one per entry (initData runs again each time the
        // tab becomes visible). A null or empty list keeps what is shown.
        if (Listdata != null && Listdata.size() > 0) {
            // Clearing first keeps repeated loads from stacking duplicate entries behind the old
            // ones.
            viewFlipper.removeAllViews();
            for (int i = 0; i < Listdata.size(); i++) {
                // This local view shadows the field of the same name. Each entry gets its own
                // inflated row.
                View inflate = View.inflate(getContext(), R.layout.view_advertisement, null);
                CircleImageView iv_icon = inflate.findViewById(R.id.iv_icon);
                TextView tv_content = inflate.findViewById(R.id.tv_content);
                RelativeLayout root_layout = inflate.findViewById(R.id.root_layout);
                final HWCurrencyBean hWCurrencyBean = Listdata.get(i);
                // An empty avatar URL falls back to the app logo instead of asking Glide to load
                // nothing.
                if (TextUtils.isEmpty(hWCurrencyBean.user_header_img_url)) {
                    iv_icon.setImageResource(R.mipmap.logo);
                } else {
                    Utils.fillImageGlide(iv_icon, hWCurrencyBean.user_header_img_url);
                }
                // The row text joins the nickname, the task type and the number of points earned.
                // A missing point count shows as 0, because the handler parsed it with optInt.
                tv_content.setText(hWCurrencyBean.user_nick_name + "...完成每日任务“" + hWCurrencyBean.point_record_type + "”获得" + hWCurrencyBean.point_record_num + "枚会玩币");
                // Tapping any row follows the same login check as the layout_task button:
                // LoginActivity without a user, SigninActivity with one.
                root_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.getLoginUser() == null) {
                            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            getActivity().startActivity(new Intent(getActivity(), SigninActivity.class));
                        }
                    }
                });
                viewFlipper.addView(inflate);
            }
        }
    }

    //第一次进入引导
    public void showGuideView() {
        // The 200 ms delay lets the current layout pass measure layoutGuide before the highlight
        // reads its bounds.
        layoutGuide.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With alwaysShow(false) the library remembers the "guide2" label once the guide
                // has been shown, so later calls from initData do not show it again. The two
                // numbers after the shape are passed to the highlight as they are.
                NewbieGuide.with(YqFrament.this)
                        .setLabel("guide2")
                        .alwaysShow(false)
                        .addGuidePage(GuidePage.newInstance()
                                .addHighLight(layoutGuide, HighLight.Shape.ROUND_RECTANGLE, 15, 18, null)
                                .setLayoutRes(R.layout.layout_guide_you_quan))
                        .show();
            }
        }, 200);
    }

    //初始化推荐账号和兑换优惠劵列表
    private void initSpringViewStyle() {
        accountAdapter = new HhAdapter(getActivity());
        // The account list's layout manager takes the application context, while the coupon list
        // below uses the fragment's context.
        recyclerViewAccount.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        recyclerViewAccount.setAdapter(accountAdapter);

        convertAdapter = new ConvertAdapter(getActivity());
        recyclerViewConvert.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewConvert.setAdapter(convertAdapter);
        // A tap on a coupon row's exchange control hands that row's GiftBean to showBottomDialog.
        convertAdapter.setConvertOnClick(new ConvertAdapter.ConvertOnClickListener() {
            @Override
            public void onConvertClick(View v, GiftBean giftBean) {
                showBottomDialog(giftBean);
            }
        });
    }

    private void loadHWCurrency() {
        Map<String, String> map = new HashMap<>();
        // The request carries a single fixed parameter. The reply is delivered to
        // handlerHWCurrency.
        map.put("s", "s");
        HttpCom.POST(handlerHWCurrency, "https://app.shop.example/app.php/v3.game/getGameCurrency", map, false);
    }

    /**
     * Created on the thread that builds the fragment, so its messages run there and may touch
     * views. Only a success reply whose code is 1 and whose data array is non-empty changes the
     * feed. Every other outcome is only logged, and the current flipper contents stay.
     */
    Handler handlerHWCurrency = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    LogUtils.loger(TAG, "会玩币广告数据: " + msg.obj.toString());
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        // optInt returns 0 when "code" is missing or not numeric, which takes the
                        // no-update path.
                        int code = object.optInt("code");
                        if (code == 1) {
                            JSONArray array = object.optJSONArray("data");
                            if (array != null && array.length() > 0) {
                                // The fields are copied one by one. optString gives "" for a
                                // missing string and optInt gives 0 for a missing number, so a
                                // partial entry still produces a row.
                                List<HWCurrencyBean> datas = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    HWCurrencyBean hWCurrencyBean = new HWCurrencyBean();
                                    JSONObject opt = array.optJSONObject(i);
                                    hWCurrencyBean.user_nick_name = opt.optString("user_nick_name");
                                    hWCurrencyBean.user_header_img_url = opt.optString("user_header_img_url");
                                    hWCurrencyBean.point_record_num = opt.optInt("point_record_num");
                                    hWCurrencyBean.point_record_type = opt.optString("point_record_type");
                                    datas.add(hWCurrencyBean);
                                }
                                initViewFlipper(datas);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    LogUtils.e(TAG, "会玩币广告数据: " + msg.obj);
                    break;
                default:
                    LogUtils.e(TAG, "会玩币广告数据: " + msg.obj);
                    break;
            }
        }
    };

    public void loadGoods() {
        //获取推荐账号
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        HttpCom.POST(handlerAccount, "https://app.shop.example/app.php/v3.business/getBusinessFeature", map, false);
    }

    /**
     * Parsing is delegated to DNSTuiJianList, which returns null on a bad code, missing data or
     * malformed JSON.
     */
    Handler handlerAccount = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    LogUtils.loger(TAG, "推荐账号数据: " + msg.obj.toString());
                    List<MerchandiseInfoBean> merchandiseInfoList = DNSTuiJianList(msg.obj.toString());
                    // A null or empty result leaves the adapter's previous list in place, so a
                    // failed refresh keeps the old recommendations visible.
                    if (merchandiseInfoList != null && merchandiseInfoList.size() > 0) {
                        accountAdapter.setList(merchandiseInfoList);
                    }
                    break;
                case 2:
                    LogUtils.e(TAG, "推荐账号信息: " + msg.obj);
                    break;
                default:
                    LogUtils.e(TAG, "推荐账号信息: " + msg.obj);
                    break;
            }
        }
    };

    public void loadConvert() {
        //获取兑换优惠卷
        Map<String, String> map = new HashMap<>();
        // The token and uid are sent with the request, so a user who is not logged in gets no
        // request at all.
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            map.put("token", userInfo.token);
            map.put("user_uuid", userInfo.uid);
            HttpCom.POST(handlerGift, "https://app.shop.example/app.php/v3.coupon/getPointCouponList", map, false);
        } else {
            // The placeholder replaces the list. It is reset only by a successful reply in
            // handlerGift.
            errorText2.setText("请登录后查看");
            errorLayout2.setVisibility(View.VISIBLE);
            recyclerViewConvert.setVisibility(View.GONE);
        }
    }

    /**
     * Every path except a JSONException sets the pair of views: either the list is shown and the
     * error layout is hidden, or the reverse with a message. A malformed body leaves both views as
     * they were.
     */
    Handler handlerGift = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    LogUtils.loger(TAG, "优惠劵兑换数据: " + msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        JSONArray dataJSONArray = jsonObject.optJSONArray("data");
                        int code = jsonObject.optInt("code");
                        // A code of 1 with an empty data array counts as "nothing to exchange" and
                        // shows the placeholder, not an empty list.
                        if (code == 1 && dataJSONArray != null && dataJSONArray.length() > 0) {
                            List<GiftBean> datas = new ArrayList<>();
                            for (int i = 0; i < dataJSONArray.length(); i++) {
                                GiftBean bean = new GiftBean();
                                JSONObject jsonObject1 = dataJSONArray.optJSONObject(i);
                                bean.game_name = jsonObject1.optString("game_name");
                                bean.platform_name = jsonObject1.optString("platform_name");
                                // coupon_id is sent back on exchange. num and coupon_draw_num
                                // become the two upper limits of the popup's quantity stepper.
                                bean.coupon_id = jsonObject1.optInt("coupon_id");
                                bean.coupon_name = jsonObject1.optString("coupon_name");
                                bean.jian = jsonObject1.optString("jian");
                                bean.man = jsonObject1.optString("man");
                                bean.num = jsonObject1.optInt("num");
                                bean.all_num = jsonObject1.optInt("all_num");
                                bean.start_time = jsonObject1.optInt("start_time");
                                bean.end_time = jsonObject1.optInt("end_time");
                                bean.coupon_draw_num = jsonObject1.optInt("coupon_draw_num");
                                bean.coupon_min_user_level = jsonObject1.optInt("coupon_min_user_level");
                                // The JSON key is camel-cased "receiveNum", unlike the snake-case
                                // field it fills.
                                bean.receive_num = jsonObject1.optInt("receiveNum");
                                datas.add(bean);
                            }
                            convertAdapter.setList(datas);
                            errorLayout2.setVisibility(View.GONE);
                            recyclerViewConvert.setVisibility(View.VISIBLE);
                        } else {
                            errorText2.setText("暂时没有可兑换优惠劵");
                            errorLayout2.setVisibility(View.VISIBLE);
                            recyclerViewConvert.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // A network failure shows its own message. Any msg.what other than 1 or 2
                    // falls to the default branch, which shows the same text as an empty list.
                    errorText2.setText("网络异常");
                    errorLayout2.setVisibility(View.VISIBLE);
                    recyclerViewConvert.setVisibility(View.GONE);
                    com.ixtalor.hw.utils.shadow.LogUtils.i(TAG, "优惠劵兑换数据: " + msg.obj);
                    break;
                default:
                    errorText2.setText("暂时没有可兑换优惠劵");
                    errorLayout2.setVisibility(View.VISIBLE);
                    recyclerViewConvert.setVisibility(View.GONE);
                    com.ixtalor.hw.utils.shadow.LogUtils.i(TAG, "优惠劵兑换数据: " + msg.obj);
                    break;
            }
        }
    };

    //用户个人信息
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    LogUtils.loger("MyFragment获取用户个人信息", msg.obj.toString());
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        // getJSONObject throws if "data" is missing, even when code is not 1. The
                        // throw goes to the catch, which returns before the break.
                        JSONObject jsonObject = object.getJSONObject("data");
                        // getInt throws when "code" is missing or not numeric, unlike the optInt
                        // used by the other handlers. That sends control to the catch below.
                        if (object.getInt("code") == 1) {
                            // Only profile fields come from the reply. Fields not set here keep
                            // the defaults of a newly built UserInfo.
                            UserInfo info = new UserInfo();
                            info.nickname = jsonObject.optString("nick_name");
                            info.balance = jsonObject.optString("balance");
                            info.tou = jsonObject.optString("header_img_url");
                            info.account = jsonObject.optString("account");
                            info.vip_level = jsonObject.optInt("vip_level");
                            info.vip_level_name = jsonObject.optString("vip_level_name");
                            info.vip_level_url = jsonObject.optString("vip_level_url");
                            info.vip_progress = jsonObject.optString("vip_progress");
                            info.vip_now_level = jsonObject.optInt("vip_now_level");
                            info.vip_up_level = jsonObject.optInt("vip_up_level");
                            info.point = jsonObject.optInt("point");
                            info.hx_id = jsonObject.optString("hx_id");
                            // saveOrUpdate can throw a DbException. It is caught by the broad
                            // catch below together with the JSON errors.
                            DbUtils.getDB().saveOrUpdate(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    break;
                case 111:
                    LogUtils.e("获取用户个人信息111", msg.toString());
                    try {
                        // Removes all UserInfo rows, not only the current user's.
                        DbUtils.getDB().delete(UserInfo.class);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    LogUtils.e("MyFragment获取用户个人信息", "网络失败");
                    break;
                default:
                    LogUtils.e("获取用户个人信息default", msg.what + "   " + msg.toString());
                    break;
            }
        }
    };

    /**
     * A new popup is built on every tap and replaces the menuWindow reference, so the handlers and
     * dialog always act on the latest one.
     */
    private void showBottomDialog(GiftBean giftBean) {
        //弹出窗口实例化
        //传入布局设置和点击的传递参数
        menuWindow = new PopupWindow_ConvertGift(getActivity(), giftBean);
        //外层布局
        View rootview = inflate.findViewById(R.id.root_layout);
        menuWindow.showAtLocation(rootview, 180, 0, 0);
        //弹出窗口，点击两个按钮的事件监听
        menuWindow.setAddListener(new PopupWindow_ConvertGift.AddOnClickListener() {
            @Override
            public void addOnClick(View v, View view, String content) {
                TextView textView = (TextView) view;
                // content must be a decimal integer string, or parseInt throws
                // NumberFormatException out of the click.
                int num = Integer.parseInt(content);
                num = num + 1;//领券数量加1
                if (num >= giftBean.coupon_draw_num || num >= giftBean.num) {//兑换数量
                    // At the cap, the text is set to whichever limit is lower. With num 2 and
                    // coupon_draw_num 5, the quantity stops at "2".
                    if (giftBean.num <= giftBean.coupon_draw_num) {
                        textView.setText("" + giftBean.num);
                    } else {
                        textView.setText("" + giftBean.coupon_draw_num);
                    }
                    textView.setEnabled(false);
                } else {
                    textView.setText("" + num);
                    textView.setEnabled(true);
                }

            }
        });
        // The floor is 1. From "3" the text becomes "2" and stays enabled. From "1" the computed 0
        // is clamped back to "1" and the view is disabled, so disabling happens only on a tap at
        // the floor.
        menuWindow.setMinusListener(new PopupWindow_ConvertGift.MinusOnClickListener() {
            @Override
            public void minusOnClick(View v, View view, String content) {
                TextView textView = (TextView) view;
                int num = Integer.parseInt(content);
                num = num - 1;
                if (num <= 0) {
                    textView.setText("1");
                    textView.setEnabled(false);
                } else {
                    textView.setText("" + num);
                    textView.setEnabled(true);
                }
            }
        });
        // Submitting re-checks login, because the user may have logged out since the popup opened.
        // The quantity is read from the popup's getNum() at tap time, not from the stepper
        // callbacks.
        menuWindow.setSubmitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                UserInfo loginUser = Utils.getLoginUser();
                if (loginUser != null) {
                    map.put("token", loginUser.token);
                    map.put("user_uuid", loginUser.uid);
                    map.put("coupon_id", "" + giftBean.coupon_id);
                    map.put("coupon_num", menuWindow.getNum());
                    // The reply goes to handlerGift2. The popup stays open until that handler sees
                    // a success.
                    HttpCom.POST(handlerGift2, "https://app.shop.example/app.php/v3.coupon/receivePointCoupon", map, false);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
    }

    //兑换结果
    Handler handlerGift2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    LogUtils.loger(TAG, "优惠劵兑换结果数据: " + msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        int code = jsonObject.optInt("code");
                        if (code == 1) {
                            if (menuWindow != null) {
                                menuWindow.dismiss();
                            }
                            showDialog();
                        } else {
                            // optString gives "" when "msg" is missing, so the toast may be empty.
                            ToastUtil.showToast(jsonObject.optString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    LogUtils.e(TAG, "优惠劵兑换结果数据: " + "网络异常");
                    break;
                case -1:
                    LogUtils.loger(TAG, "优惠劵兑换结果数据: " + msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(jsonObject.optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    LogUtils.e(TAG, "优惠劵兑换结果数据: " + msg.obj);
                    break;
            }
        }
    };

    /**
     * Success dialog. Its close control is made visible and its divider hidden through the
     * ConfirmDialog setters.
     */
    private void showDialog() {
        final ConfirmDialog millionDialog = new ConfirmDialog(getActivity(), R.style.MillionDialogStyle);                                  //加载dialog布局
        millionDialog.setTitle("兑换成功");
        millionDialog.setOkText("立即查看");
        millionDialog.setContext("恭喜您兑换成功，快去查看吧！");
        millionDialog.setVisibieClose();
        millionDialog.setGoneLine();
        millionDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both windows are dismissed before CouponActivity opens, so neither is still on
                // screen when the user returns.
                millionDialog.dismiss();
                if (menuWindow != null) {
                    menuWindow.dismiss();
                }
                startActivity(new Intent(getActivity(), CouponActivity.class));
            }
        });
        millionDialog.show();
    }

    /**
     * loginUser is read once before the switch. The account, item-shop and booking entries open
     * without a login check, while the points, task and invite entries send users who are not
     * logged in to LoginActivity.
     */
    @OnClick({R.id.account_more, R.id.convert_more, R.id.layout_zhang_hao, R.id.layout_hui_wan_bi, R.id.layout_task, R.id.layout_yu_yue, R.id.layout_invite, R.id.layout_dao_ju})
    public void onViewClicked(View view) {
        UserInfo loginUser = Utils.getLoginUser();


        switch (view.getId()) {
            case R.id.layout_zhang_hao:
            case R.id.account_more:                                     //更多帐号
                // The account_more button and the layout_zhang_hao card both open
                // CommodityActivity with type "1". The layout_dao_ju case below reuses this
                // variable for type "2".
                Intent intent = new Intent(getActivity(), CommodityActivity.class);
                intent.putExtra("type","1");
                startActivity(intent);
                break;


            case R.id.layout_dao_ju:
                //道具商城
                intent = new Intent(getActivity(), CommodityActivity.class);
                intent.putExtra("type","2");
                startActivity(intent);
                break;

            case R.id.convert_more:
            case R.id.layout_hui_wan_bi:                         //会玩币
                if (loginUser != null) {
                    startActivity(new Intent(getActivity(), ShangChengActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.layout_task://去做任务，每日签到
                if (loginUser == null) {
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    getActivity().startActivity(new Intent(getActivity(), SigninActivity.class));
                }
                break;
            case R.id.layout_invite:                        //邀请有礼
                if (loginUser != null) {
                    getActivity().startActivity(new Intent(getActivity(), MyInviteActivity.class));
                } else {
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.layout_yu_yue:
                //预约
                startActivity(new Intent(getActivity(), IosSubscribeActivity.class));
                break;
        }
    }

    //解析优惠卷接口数据
    public List<CouponInfo> DNSCouponList(String data) {
        List<CouponInfo> list = new ArrayList<CouponInfo>();
        int code;
        // Starts as "" so that the catch can log it even when parsing failed before "msg" was
        // read.
        String msg = "";
        try {
            JSONObject object = new JSONObject(data);
            code = object.optInt("code");
            msg = object.optString("msg");
            if (code == 1) {
                JSONArray array = object.optJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.optJSONObject(i);
                    CouponInfo info = new CouponInfo();
                    info.coupon_id = jsonObject.optInt("coupon_id");
                    // Here man and jian are read as integers, while handlerGift reads the same
                    // keys as strings into GiftBean.
                    info.man = jsonObject.optInt("man");
                    info.jian = jsonObject.optInt("jian");
                    info.coupon_name = jsonObject.optString("coupon_name");
                    info.is_shouxu = jsonObject.optString("is_shouxu");
                    info.platform_name = jsonObject.optString("platform_name");
                    info.game_name = jsonObject.optString("game_name");
                    info.start_time = jsonObject.optInt("start_time");
                    info.end_time = jsonObject.optInt("end_time");
                    info.isCollect= jsonObject.optInt("isCollect");
                    info.num= jsonObject.optInt("num");
                    list.add(info);
                }
                return list;
            } else {
                com.ixtalor.hw.utils.shadow.LogUtils.d("优惠券返回状态值", "" + msg);
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            com.ixtalor.hw.utils.shadow.LogUtils.d("优惠券返回状态值", "" + msg);
        }
        return null;
    }

    //解析推荐商品接口数据
    private List<MerchandiseInfoBean> DNSTuiJianList(String data) {
        List<MerchandiseInfoBean> list = new ArrayList<MerchandiseInfoBean>();
        int code;
        String msg = "";
        try {
            JSONObject object = new JSONObject(data);
            code = object.optInt("code");
            msg = object.optString("msg");
            if (code == 1) {
                JSONArray array = object.optJSONArray("data");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        // optJSONObject returns null for an element that is not an object, and the
                        // following opt calls depend on it being present.
                        JSONObject jsonObject = array.optJSONObject(i);
                        MerchandiseInfoBean info = new MerchandiseInfoBean();
                        info.setBusiness_id(jsonObject.optInt("business_id"));
                        info.setBusiness_name(jsonObject.optString("business_name"));
                        info.setBusiness_game_name(jsonObject.optString("business_game_name"));
                        info.setBusiness_price(jsonObject.optString("business_price"));
                        info.setBusiness_discount_price(jsonObject.optString("business_discount_price"));
                        info.setBusiness_game_icon(jsonObject.optString("business_game_icon"));
                        info.setBusiness_update_time(jsonObject.optString("business_update_time"));
                        info.setBusiness_desc(jsonObject.optString("business_desc"));
                        // Parsed as an integer. The price and money fields are kept as strings
                        // exactly as the server sends them.
                        info.setType(jsonObject.optInt("type"));
                        info.setAccount_used_money(jsonObject.optString("account_used_money"));
                        info.setPlatform_name(jsonObject.optString("platform_name"));
                        list.add(info);
                    }
                    return list;
                } else {
                    return null;
                }
            } else {
                com.ixtalor.hw.utils.shadow.LogUtils.d("推荐商品返回状态值", "" + msg);
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            com.ixtalor.hw.utils.shadow.LogUtils.d("推荐商品返回状态值", "" + msg);
        }
        return null;
    }
}
