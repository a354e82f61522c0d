/*
 * Shows a paged list of coupons that can be exchanged for points, and lets a logged-in user redeem
 * one. initData fetches page 1 on create and on pull-to-refresh, and handlerGift replaces the
 * adapter's list. loadMord asks for the next page and handlerLoadMord appends it, with the field
 * limt holding the last page number requested. Tapping an item opens a PopupWindow_ConvertGift:
 * its plus and minus callbacks keep the quantity in range, and its submit posts the redemption,
 * which handlerGift2 answers. On success a ConfirmDialog closes the popup and opens
 * CouponActivity.
 */
package com.ixtalor.hw.activity.yq;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.CouponActivity;
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.adapter.yq.Convert2Adapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.GiftBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.dialog.ConfirmDialog;
import com.ixtalor.hw.dialog.PopupWindow_ConvertGift;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.MyRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShangChengActivity extends BaseActivity {
    private String TAG = "ShangChengActivity";
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerViewConvert)
    RecyclerView recyclerViewConvert;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Holds every item currently listed: handlerGift replaces its contents and handlerLoadMord
     * appends to them.
     */
    private Convert2Adapter convertAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shang_cheng);
        ButterKnife.bind(this);
        // initView must run before initData, because the adapter it creates must exist before
        // handlerGift can call setList on it.
        initView();
        initData();

    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        title.setText("积分商城");

        convertAdapter = new Convert2Adapter(getActivity());
        recyclerViewConvert.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerViewConvert.setAdapter(convertAdapter);

        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(this));
        ClassicsHeader refreshHeader = new ClassicsHeader(this);
        smartRefreshLayout.setRefreshHeader(refreshHeader);


        // Each exchange tap opens a new quantity popup bound to that item's GiftBean.
        convertAdapter.setConvertOnClick(new Convert2Adapter.ConvertOnClickListener() {
            @Override
            public void onConvertClick(View view, GiftBean giftBean) {
                showBottomDialog(giftBean);
            }
        });


        // Pull-to-refresh reloads from page 1 through the same path as the first load.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMord();
            }
        });
    }

    /**
     * Posts a request for page 1 of the coupon list, and handlerGift receives the reply. With no
     * logged-in user, no request is sent and the list is swapped for the error layout with a login
     * prompt.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            // Resets paging so the next load-more asks for page 2. For example, after pages 1 to 3
            // are loaded, a refresh sets limt back to 1 and sends p=1.
            limt = 1;
            params.put("token", userInfo.token);
            params.put("user_uuid", userInfo.uid);
            params.put("p", "1");
            HttpCom.POST(handlerGift, "https://app.example/app.php/v3.coupon/getPointCouponList", params, false);
        } else {
            errorText.setText("请登录后查看");
            // No request goes out in this branch, so the refresh header has to be stopped here
            // because no handler will stop it.
            smartRefreshLayout.finishRefresh();
            errorLayout.setVisibility(View.VISIBLE);
            recyclerViewConvert.setVisibility(View.GONE);
        }


    }


    /**
     * Last page number requested. It starts at 1 to match the first request; loadMord raises it
     * before sending, and handlerLoadMord lowers it again when a load fails.
     */
    private int limt = 1;

    private void loadMord() {
        Map<String, String> params = new HashMap<>();
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            // Incremented before sending so the number posted is the next page. For example, limt
            // 1 becomes 2 and p=2 is sent.
            limt++;
            params.put("token", userInfo.token);
            params.put("user_uuid", userInfo.uid);
            params.put("p", "" + limt);
            HttpCom.POST(handlerLoadMord, "https://app.example/app.php/v3.coupon/getPointCouponList", params, false);
        }
    }

    /**
     * Receives the page-1 reply. A code of 1 with a non-empty data array shows the parsed items;
     * an empty array, another code or a failed request shows the error layout instead of the list.
     */
    Handler handlerGift = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Called first so the refresh header stops on every outcome, including a JSON parse
            // failure.
            smartRefreshLayout.finishRefresh();
            switch (msg.what) {
                case 1:
                    LogUtils.i(TAG, "优惠劵兑换数据: " + msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        // The data array is read before the code check but is used only when code
                        // is 1.
                        if (jsonObject.optInt("code") == 1) {
                            recyclerViewConvert.setVisibility(View.VISIBLE);
                            errorLayout.setVisibility(View.GONE);
                            if (jsonArray != null && jsonArray.length() > 0) {
                                List<GiftBean> giftBeans = new ArrayList<>();

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    GiftBean giftBean = new GiftBean();
                                    JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                                    // optString and optInt give an empty string or 0 for a missing
                                    // key, so a partial item still becomes a GiftBean instead of
                                    // failing the whole page.
                                    giftBean.game_name = jsonObject1.optString("game_name");
                                    giftBean.platform_name = jsonObject1.optString("platform_name");
                                    giftBean.coupon_id = jsonObject1.optInt("coupon_id");
                                    giftBean.coupon_name = jsonObject1.optString("coupon_name");
                                    giftBean.jian = jsonObject1.optString("jian");
                                    giftBean.man = jsonObject1.optString("man");
                                    giftBean.num = jsonObject1.optInt("num");
                                    giftBean.all_num = jsonObject1.optInt("all_num");
                                    giftBean.start_time = jsonObject1.optInt("start_time");
                                    giftBean.end_time = jsonObject1.optInt("end_time");
                                    giftBean.coupon_draw_num = jsonObject1.optInt("coupon_draw_num");
                                    giftBean.coupon_min_user_level = jsonObject1.optInt("coupon_min_user_level");
                                    // The reply's key for this field is "receiveNum", which
                                    // differs in style from the other keys.
                                    giftBean.receive_num = jsonObject1.optInt("receiveNum");
                                    giftBeans.add(giftBean);
                                }

                                // setList replaces what is shown, so a refresh drops any pages
                                // that load-more had appended.
                                convertAdapter.setList(giftBeans);
                                recyclerViewConvert.setVisibility(View.VISIBLE);
                                errorLayout.setVisibility(View.GONE);
                            } else {
                                recyclerViewConvert.setVisibility(View.GONE);
                                errorLayout.setVisibility(View.VISIBLE);
                                errorText.setText("暂无可兑换优惠劵");
                            }


                        } else {
                            recyclerViewConvert.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.VISIBLE);
                            errorText.setText("暂无可兑换优惠劵");
                        }
                    } catch (JSONException e) {
                        // On a parse failure the list and error layout keep whatever state they
                        // had before.
                        e.printStackTrace();
                    }


                    break;
                // what 2 is shown with the network-error text; any other value besides 1 gets the
                // empty-list text.
                case 2:
                    LogUtils.i(TAG, "优惠劵兑换数据: " + msg.obj);
                    recyclerViewConvert.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
                default:
                    LogUtils.i(TAG, "优惠劵兑换数据: " + msg.obj);
                    recyclerViewConvert.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("暂无可兑换优惠劵");
                    break;
            }
        }
    };

    /**
     * Receives a load-more reply. Unlike handlerGift, it appends items and never hides the list:
     * an empty or rejected page only shows a toast.
     */
    Handler handlerLoadMord = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stops the load-more footer on every outcome.
            smartRefreshLayout.finishLoadMore();
            switch (msg.what) {
                case 1:
                    LogUtils.i(TAG, "加载更多优惠劵兑换数据: " + msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        if (jsonObject.optInt("code") == 1) {
                            recyclerViewConvert.setVisibility(View.VISIBLE);
                            errorLayout.setVisibility(View.GONE);
                            if (jsonArray != null && jsonArray.length() > 0) {
                                List<GiftBean> giftBeans = new ArrayList<>();

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    GiftBean giftBean = new GiftBean();
                                    JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                                    giftBean.game_name = jsonObject1.optString("game_name");
                                    giftBean.platform_name = jsonObject1.optString("platform_name");
                                    giftBean.coupon_id = jsonObject1.optInt("coupon_id");
                                    giftBean.coupon_name = jsonObject1.optString("coupon_name");
                                    giftBean.jian = jsonObject1.optString("jian");
                                    giftBean.man = jsonObject1.optString("man");
                                    giftBean.num = jsonObject1.optInt("num");
                                    giftBean.all_num = jsonObject1.optInt("all_num");
                                    giftBean.start_time = jsonObject1.optInt("start_time");
                                    giftBean.end_time = jsonObject1.optInt("end_time");
                                    giftBean.coupon_draw_num = jsonObject1.optInt("coupon_draw_num");
                                    giftBean.coupon_min_user_level = jsonObject1.optInt("coupon_min_user_level");
                                    giftBean.receive_num = jsonObject1.optInt("receiveNum");
                                    giftBeans.add(giftBean);
                                }

                                // addList appends after the items already shown, keeping page
                                // order.
                                convertAdapter.addList(giftBeans);
                            } else {
                                // An empty page leaves limt at the page just requested, so a
                                // further scroll asks for the page after it.
                                ToastUtil.showToast("已经到底了~");
                            }


                        } else {
                            ToastUtil.showToast("已经到底了~");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    break;
                case 2:
                    LogUtils.i(TAG, "加载更多优惠劵兑换数据: " + msg.obj);
                    // Undoes the increment from loadMord so the same page is requested again. For
                    // example, a failed p=3 sets limt back to 2, and the next scroll sends p=3
                    // again.
                    limt--;
                    break;
                default:
                    LogUtils.i(TAG, "加载更多优惠劵兑换数据: " + msg.obj);
                    limt--;
                    break;
            }
        }
    };

    /**
     * The popup opened most recently. It is replaced on each exchange tap and read by the submit
     * callback and by the success dialog.
     */
    private PopupWindow_ConvertGift menuWindow;

    /**
     * Opens the quantity popup for one coupon and wires its three callbacks. The plus and minus
     * callbacks receive the current count as text plus the view to update, and submit posts the
     * exchange.
     */
    private void showBottomDialog(GiftBean giftBean) {
        menuWindow = new PopupWindow_ConvertGift(getActivity(), giftBean);

        //显示窗口
        menuWindow.showAtLocation((View) rootLayout.findViewById(R.id.root_layout),
                180, 0, 0);
        // Caps the count at coupon_draw_num. With coupon_draw_num 3, "1" becomes "2" and the view
        // stays enabled, while "2" becomes 3, which is not below 3, so "3" is shown and the view
        // is disabled.
        menuWindow.setAddListener(new PopupWindow_ConvertGift.AddOnClickListener() {
            @Override
            public void addOnClick(View view, View view1, String num) {
                TextView textView = (TextView) view1;
                int iNum = Integer.parseInt(num);
                iNum++;
                if (iNum < giftBean.coupon_draw_num) {
                    textView.setText(iNum + "");
                    textView.setEnabled(true);
                } else {
                    textView.setText(giftBean.coupon_draw_num + "");
                    textView.setEnabled(false);
                }
            }
        });
        // Keeps the count at 1 or more. "2" becomes "1" and stays enabled, while "1" becomes 0, so
        // "1" is shown and the view is disabled.
        menuWindow.setMinusListener(new PopupWindow_ConvertGift.MinusOnClickListener() {
            @Override
            public void minusOnClick(View view, View view1, String num) {
                TextView textView = (TextView) view1;
                int iNum = Integer.parseInt(num);
                iNum--;
                if (iNum <= 0) {
                    textView.setText("1");
                    textView.setEnabled(false);
                } else {
                    textView.setText(iNum + "");
                    textView.setEnabled(true);
                }
            }
        });
        // The login is checked again at submit time; without a user, LoginActivity opens instead
        // of posting.
        menuWindow.setSubmitListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> params = new HashMap<>();
                UserInfo userInfo = Utils.getLoginUser();
                if (userInfo != null) {
                    params.put("token", userInfo.token);
                    params.put("user_uuid", userInfo.uid);
                    params.put("coupon_id", "" + giftBean.coupon_id);
                    // The quantity is read from the popup when submit is pressed, not from the
                    // values computed above.
                    params.put("coupon_num", menuWindow.getNum());
                    HttpCom.POST(handlerGift2, "https://app.example/app.php/v3.coupon/receivePointCoupon", params, false);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

            }
        });

    }


    /**
     * Receives the exchange reply. A code of 1 opens the success dialog; any other code shows the
     * server's msg text as a toast.
     */
    Handler handlerGift2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    LogUtils.i(TAG, "优惠劵兑换结果数据: " + msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        if (jsonObject.optInt("code") == 1) {
                            showDialog();
                        } else {
                            ToastUtil.showToast(jsonObject.optString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // what -1 also carries a JSON body, and its msg is shown to the user.
                case -1:
                    LogUtils.i(TAG, "优惠劵兑换结果数据: " + msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(jsonObject.optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // These outcomes are only logged, and the popup stays open.
                case 2:
                    LogUtils.i(TAG, "优惠劵兑换结果数据: " + msg.obj);
                    break;
                default:
                    LogUtils.i(TAG, "优惠劵兑换结果数据: " + msg.obj);
                    break;
            }
        }
    };

    /**
     * Closes the screen when the back bar is tapped.
     */
    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }


    /**
     * Success dialog whose single button closes the dialog and the quantity popup, then opens
     * CouponActivity.
     */
    private void showDialog() {
        final ConfirmDialog millionDialog = new ConfirmDialog(this, R.style.MillionDialogStyle);
        millionDialog.setTitle("兑换成功");
        millionDialog.setOkText("立即查看");
        millionDialog.setContext("恭喜您兑换成功，快去查看吧！");
        millionDialog.setVisibieClose();
        millionDialog.setGoneLine();
        millionDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                millionDialog.dismiss();
                // Guards the dismiss in case no popup was ever opened.
                if (menuWindow != null) {
                    menuWindow.dismiss();
                }
                startActivity(new Intent(getActivity(), CouponActivity.class));
            }
        });
        millionDialog.show();
    }
}
