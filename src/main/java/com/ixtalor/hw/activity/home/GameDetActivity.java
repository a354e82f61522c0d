/*
 * Shows one game's details. onCreate reads the game id and the is_bt, type and is_new extras from
 * the launching Intent. initdata then sizes the tab indicator, picks a pager adapter and links the
 * tabs to the pages. Finally onCreate posts the id through HttpCom with handler1 as the reply
 * target. handler1 parses the JSON reply into an AppInfo and fills the header views, or shows a
 * toast for an error code or a network failure. The radio group and the ViewPager are kept in step
 * by two listeners that map button ids to page indices and back: five tabs when is_bt is "1", four
 * otherwise.
 */
package com.ixtalor.hw.activity.home;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.home.GameDetFragmentAdapter;
import com.ixtalor.hw.adapter.home.GameDetFragmentBtAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.base.BaseApplication;
import com.ixtalor.hw.bean.AppInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.ErrorCodeUtils;
import com.ixtalor.hw.utils.MCUtils;
import com.ixtalor.hw.utils.ToastUtil;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.view.FilletImageView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameDetActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.home_game_icon)
    FilletImageView homeGameIcon;
    @BindView(R.id.home_game_discount)
    TextView homeGameDiscount;
    @BindView(R.id.home_game_vip)
    TextView homeGameVip;
    @BindView(R.id.home_game_name)
    TextView homeGameName;
    @BindView(R.id.home_game_ratingBar)
    RatingBar homeGameRatingBar;
    @BindView(R.id.down)
    TextView down;
    @BindView(R.id.jianjie)
    TextView jianjie;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.kf_viewpager)
    ViewPager kfViewpager;
    @BindView(R.id.btn_jianjie)
    RadioButton btnJianjie;
    @BindView(R.id.btn_gift)
    RadioButton btnGift;
    @BindView(R.id.btn_group)
    RadioGroup btnGroup;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.down_num)
    TextView downNum;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.game_type)
    TextView gameType;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.btn_fanli)
    RadioButton btn_fanli;
    @BindView(R.id.btn_startfu)
    RadioButton btnStartfu;
    @BindView(R.id.btn_pinglun)
    RadioButton btnPinglun;
    @BindView(R.id.down_manger)
    ImageView downManger;
    @BindView(R.id.downloading_count)
    TextView downloadingCount;
    @BindView(R.id.zhishu)
    RelativeLayout zhishu;

    /**
     * Built fresh from each successful reply in handler1 and null until the first one arrives.
     */
    private AppInfo appInfo;

    /**
     * Game id from the Intent, sent as game_id in the request and handed to the pager adapter.
     */
    private String id;

    /**
     * Display width in pixels, recorded in initdata and used both to size the indicator line and
     * to slide it.
     */
    private int screenWidth;

    private String type;
    /**
     * Handed to GameDetFragmentBtAdapter in initdata when the five-tab layout is chosen.
     */
    private String fanliurl = "";

    // what == 1: server response body in obj; what == 2: network failure
    @SuppressLint("HandlerLeak")
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // msg.obj is converted to a string and parsed. A missing key read with a
                        // get method throws JSONException, which stops the rest of this update and
                        // is only logged.
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        int status = jsonObject.getInt("code");
                        // A code of 1 means success. Any other code is mapped to a message by
                        // ErrorCodeUtils and shown as a toast, leaving the header unchanged.
                        if (status == 1) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONObject gameInfo = data.getJSONObject("game");
                            appInfo = new AppInfo();
                            appInfo.id = Integer.valueOf(gameInfo.optString("id"));
                            appInfo.name = gameInfo.getString("name");
                            appInfo.iconurl = gameInfo.getString("iconurl");
                            appInfo.DownNum = Integer.valueOf(gameInfo.optString("downNum"));
                            appInfo.introduce = gameInfo.getString("introduction");
                            appInfo.is_bt=gameInfo.getString("is_bt");
                            appInfo.features=gameInfo.getString("features");
                            appInfo.game_type=gameInfo.getString("game_type");

                            appInfo.discount = gameInfo.getString("discount");

                            // A discount of exactly "10.00", or an empty one, shows the VIP label
                            // and hides the badge. Any other value, such as "3.50", goes into the
                            // discount badge with a suffix and a font loaded from the app's
                            // assets.
                            if (appInfo.discount.equals("10.00") && appInfo.discount != null || appInfo.discount.equals("")) {
                                homeGameDiscount.setVisibility(View.GONE);
                                homeGameVip.setVisibility(View.VISIBLE);
                            } else {
                                homeGameVip.setVisibility(View.GONE);
                                homeGameDiscount.setVisibility(View.VISIBLE);
                                homeGameDiscount.setText(appInfo.discount + "折");
                                homeGameDiscount.setTypeface(Typeface.createFromAsset(BaseApplication.getApplication().getAssets(), "fonts/迷你简菱心.TTF"));
                            }

                            // Each screenshot string is appended to appInfo.jietu in the order the
                            // server lists them.
                            JSONArray screenshot = gameInfo.getJSONArray("screenshot");
                            for (int i = 0; i < screenshot.length(); i++) {
                                appInfo.jietu.add(screenshot.getString(i));
                            }

                            if (appInfo != null) {
                                homeGameName.setText(appInfo.name);
                                // The header shows the raw downNum and game_type strings from the
                                // reply rather than the parsed AppInfo fields.
                                downNum.setText("下载人数：" + gameInfo.optString("downNum"));
                                gameType.setText(gameInfo.optString("game_type"));

                                // MCUtils.fillImage loads iconurl into homeGameIcon. The jianjie
                                // text shows the features field, not the introduction.
                                MCUtils.fillImage(homeGameIcon, appInfo.iconurl);
                                jianjie.setText(appInfo.features);

                            }


                        } else {
                            ToastUtil.showToast(ErrorCodeUtils.getErrorCode(status));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("解析游戏详情页面异常",e.toString());
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
    /**
     * Only a value equal to "1" selects the five-tab layout with the extra btn_fanli tab. It is
     * compared with equals throughout, so the Intent has to supply it.
     */
    private String is_bt="";
    /**
     * Forwarded unchanged to whichever pager adapter initdata creates.
     */
    private String is_new="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gamedet);
        // Binding has to follow setContentView so that line, kfViewpager, btnGroup and the header
        // views exist before initdata and handler1 touch them.
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        is_bt = getIntent().getStringExtra("is_bt");
        type = getIntent().getStringExtra("type");
        is_new = getIntent().getStringExtra("is_new");



        Utils.initActionBarPosition(this, tou);
        title.setText("游戏详情");
        // Keeps up to three pages on each side of the current one alive, so switching tabs mostly
        // reuses existing fragments.
        kfViewpager.setOffscreenPageLimit(3);
        // Hidden by default and shown only in the five-tab case, matching the indicator width and
        // adapter that initdata picks from the same flag.
        btn_fanli.setVisibility(View.GONE);
        if (is_bt.equals("1")) {
            btn_fanli.setVisibility(View.VISIBLE);
        }
        // The pager and listeners are set up before the request goes out, so the tabs work at once
        // while the header fills in later from handler1.
        initdata();

        HashMap<String, String> map = new HashMap<>();
        map.put("game_id", id);
        Log.e("游戏ID", String.valueOf(id));
        // The call returns at once; the reply reaches handler1 as what 1 with the body, or what 2
        // on failure.
        HttpCom.POST(handler1, "https://gameserver.example/app.php/v3.game/getGameInfo", map, false);

    }

    /**
     * Sizes the indicator line to one tab, picks the pager adapter and connects the radio group
     * and the pager to each other. It reads is_bt and id, so onCreate must set them first.
     */
    private void initdata() {

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line.getLayoutParams();
        if (is_bt.equals("1")) {
            // The line is one tab wide: on a 1080-pixel screen it is 216 pixels with five tabs and
            // 270 with four.
            lp.width = screenWidth / 5;
        } else {
            lp.width = screenWidth / 4;
        }
        line.setLayoutParams(lp);

        // A null id always gets the four-tab adapter, whatever is_bt says.
        if (id == null) {
            kfViewpager.setAdapter(new GameDetFragmentAdapter(getSupportFragmentManager(), id,is_new));
        } else {
            if (is_bt.equals("1")) {
                kfViewpager.setAdapter(new GameDetFragmentBtAdapter(getSupportFragmentManager(), id, fanliurl,is_new));
            } else {
                kfViewpager.setAdapter(new GameDetFragmentAdapter(getSupportFragmentManager(), id,is_new));
            }
        }


        // Maps a checked tab to a page. With five tabs btn_fanli is page 2 and btn_startfu and
        // btn_pinglun move to 3 and 4. With four tabs btn_fanli has no case.
        btnGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (is_bt.equals("1")) {
                    switch (checkedId) {
                        case R.id.btn_jianjie:
                            kfViewpager.setCurrentItem(0);
                            break;
                        case R.id.btn_gift:
                            kfViewpager.setCurrentItem(1);
                            break;
                        case R.id.btn_fanli:
                            kfViewpager.setCurrentItem(2);
                            break;
                        case R.id.btn_startfu:
                            kfViewpager.setCurrentItem(3);
                            break;
                        case R.id.btn_pinglun:
                            kfViewpager.setCurrentItem(4);
                            break;

                    }
                } else {
                    switch (checkedId) {
                        case R.id.btn_jianjie:
                            kfViewpager.setCurrentItem(0);
                            break;
                        case R.id.btn_gift:
                            kfViewpager.setCurrentItem(1);
                            break;

                        case R.id.btn_startfu:
                            kfViewpager.setCurrentItem(2);
                            break;
                        case R.id.btn_pinglun:
                            kfViewpager.setCurrentItem(3);
                            break;

                    }
                }


            }
        });
        kfViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // The line follows the swipe with leftMargin = (position + offset) * width / tabs.
                // Halfway from page 1 to page 2 on a 1080-pixel screen with five tabs gives 1.5 *
                // 216 = 324.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line.getLayoutParams();
                if (is_bt.equals("1")) {
                    lp.leftMargin = (int) ((position + positionOffset) * (float) screenWidth / 5);
                } else {
                    lp.leftMargin = (int) ((position + positionOffset) * (float) screenWidth / 4);
                }
                line.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                if (is_bt.equals("1")) {
                    switch (position) {
                        case 0:
                            btnJianjie.setChecked(true);
                            break;
                        case 1:
                            btnGift.setChecked(true);
                            break;
                        case 2:
                            btn_fanli.setChecked(true);
                            break;
                        case 3:
                            btnStartfu.setChecked(true);
                            break;
                        case 4:
                            btnPinglun.setChecked(true);
                            break;

                    }
                } else {
                    switch (position) {
                        case 0:
                            btnJianjie.setChecked(true);
                            break;
                        case 1:
                            btnGift.setChecked(true);
                            break;

                        case 2:
                            btnStartfu.setChecked(true);
                            break;
                        case 3:
                            btnPinglun.setChecked(true);
                            break;

                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });


    }


    /**
     * Registered on back, down and pay, but only back has a case, which closes the activity.
     */
    @OnClick({R.id.back, R.id.down, R.id.pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

        }
    }
}
