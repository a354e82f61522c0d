/*
 * Shows trade listings for one game in a ViewPager whose PropTradingAdapter is built from the game
 * id and trade type taken from the launching intent. The type also picks the title, and the
 * getters hand out the id and type with null replaced by an empty string. Choosing "change game"
 * opens SelectGameActivity with the same type and closes this screen.
 */
package com.ixtalor.hw.activity.yq;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.yq.PropTradingAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.view.FilletImageView;

public class PropTradingActivity extends BaseActivity {

    private String TAG = "PropTradingActivity";

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.btnProp)
    RadioButton btnProp;
    @BindView(R.id.btnAccount)
    RadioButton btnAccount;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.tvGameName)
    TextView tvGameName;
    @BindView(R.id.ivGameImage)
    FilletImageView ivGameImage;
    @BindView(R.id.title)
    TextView title;

    /**
     * The value is text, not a number; initView compares it to "1" and "2", and a missing extra
     * makes those equals calls throw NullPointerException.
     */
    private String type;//1.账号交易 2.道具交易
    private String gameId;
    private String gameName;
    private String gameIcon;
    private int screenWidth;// 屏幕宽度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prop_trading);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
            gameId = intent.getStringExtra("game_id");
            gameName = intent.getStringExtra("game_name");
            gameIcon = intent.getStringExtra("game_icon");
        }
        initView();
        initData();
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        if (type.equals("1")) {
            title.setText("账号交易");
        } else if (type.equals("2")) {
            title.setText("道具交易");
        }
        // The icon extra is passed as the full image address, with no base URL joined to it.
        Utils.fillImageGlide(ivGameImage, gameIcon);
        tvGameName.setText(gameName);
    }

    private void initData() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        // Keeps one page on each side of the current one alive while swiping.
        viewpager.setOffscreenPageLimit(1);
        // The adapter gets the game id and type at creation, so changing them later does not
        // update pages already built.
        PropTradingAdapter adapter = new PropTradingAdapter(getSupportFragmentManager(), gameId, type);
        viewpager.setAdapter(adapter);
    }

    public String getGameId() {
        // A null id is replaced by "" in the field itself, so callers never receive null and later
        // reads return the same empty string.
        if (gameId == null) {
            gameId = "";
        }
        return gameId;
    }

    public String getType() {
        // A null type is stored as "", the same way getGameId treats a null id.
        if (type == null) {
            type = "";
        }
        return type;
    }

    @OnClick({R.id.back, R.id.tv_change_game})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_change_game:
                // The current type is passed on so the next game selection keeps the same trade
                // kind, and this screen finishes so back does not return to the old game.
                startActivity(new Intent(this, SelectGameActivity.class).putExtra("type", type));
                finish();
                break;
        }
    }
}
