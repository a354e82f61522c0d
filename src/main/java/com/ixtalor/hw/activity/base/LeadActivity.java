/*
 * Shows a first-run guide: a four-page image pager with matching radio indicators and a
 * full-screen lead video, then hands off to WelcomeActivity. onCreate reads the "first" flag from
 * the "data" preferences and, once it is set, goes straight to WelcomeActivity. Otherwise
 * initListener wires the button and page changes, and initData builds the pages and starts the
 * video after layout. The button, shown on the last page or when the video ends, runs start, which
 * copies three FileUtil values into ConfigUtils, sets the flag so later launches skip the guide,
 * and moves on.
 */
package com.ixtalor.hw.activity.base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.config.ConfigUtils;
import com.ixtalor.hw.utils.file.FileUtil;
import com.ixtalor.hw.view.FixedTextureVideoView;

import java.util.ArrayList;
import java.util.List;

public class LeadActivity extends BaseActivity {

    private static String TAG = LeadActivity.class.getSimpleName();
    /**
     * Holds the "data" preferences; start writes the "first" flag here, and onCreate checks it on
     * later launches.
     */
    private SharedPreferences sp;
    @BindView(R.id.lead_vp)
    ViewPager leadVp;
    @BindView(R.id.lead_rg)
    RadioGroup leadRg;
    @BindView(R.id.lead_btn)
    Button leadBtn;
    @BindView(R.id.videoView)
    FixedTextureVideoView videoView;
    /**
     * Created only when the guide is shown, so it stays null on the early-return path.
     */
    private ConfigUtils mConfig;
    /**
     * Resource URI of the chosen video, built in initData and read later by the posted runnable.
     */
    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so title removal
        // and the full-screen flags come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_lead);
        // Binding needs the inflated layout, so it follows setContentView.
        ButterKnife.bind(this);
        sp = getSharedPreferences("data", MODE_PRIVATE);
        boolean first = sp.getBoolean("first", false);
        // The flag defaults to false, so a fresh install sees the guide.
        if (first) {
            toWelcome();
            return;
        }
        mConfig = new ConfigUtils(this);
        initListener();
        initData();
    }

    private void initListener() {
        leadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start();
            }
        });
        leadVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Checks the radio button at the same index as the page, so the group's children
                // are matched to pages by position.
                RadioButton childAt = (RadioButton) leadRg.getChildAt(i);
                childAt.setChecked(true);
                // Index 3 is the fourth and last page built in initData, so the button shows
                // there; moving to another page hides it again, even after the video has shown it.
                if (i == 3) {
                    leadBtn.setVisibility(View.VISIBLE);
                } else {
                    leadBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void start() {
        FileUtil fileUtil = new FileUtil();
        String tg = fileUtil.getTg();
        String tuiguang_user_id = fileUtil.getTuiguang_user_id();
        String tuiguang_promote_id = fileUtil.getTuiguang_promote_id();
        mConfig.put("tui_guang_tg", tg);
        mConfig.put("tui_guang_user_id", tuiguang_user_id);
        mConfig.put("tui_guang_promote_id", tuiguang_promote_id);
        // commit writes synchronously, so the flag is stored before this activity finishes.
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("first", true);
        editor.commit();
        toWelcome();
    }


    private void initData() {
        // Four images give four pages, indices 0 to 3, which the page listener relies on.
        int[] ids = new int[]{R.drawable.welcome_new_1, R.drawable.welcome_new_2, R.drawable.welcome_new_3, R.drawable.welcome_new_4};
        final List<View> viewlist = new ArrayList<>();
        LayoutInflater fromLayoutInflater = getLayoutInflater();
        for (int id : ids) {
            // Each page is inflated once and kept in viewlist, so the adapter reuses the same view
            // for a position.
            View inflate = fromLayoutInflater.inflate(R.layout.lead_image, null);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.lead_image_iv);
            imageView.setBackgroundResource(id);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            viewlist.add(inflate);
        }
        leadVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return viewlist.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the key, so an identity comparison is
                // enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(viewlist.get(position));
                return viewlist.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches the view; it stays in viewlist and is re-added when the page
                // returns.
                container.removeView((View) object);
            }
        });
        DisplayMetrics realMetrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getRealMetrics(realMetrics);
        videoPath = "android.resource://com.ixtalor.hw/";
        // smaller video for narrower screens
        if (realMetrics.widthPixels < 1080) {
            // For example, a 720-pixel-wide screen appends the small video's raw id to the URI;
            // 1080 or wider gets the full video.
            videoPath += R.raw.lead_video_small;
        } else {
            videoPath += R.raw.lead_video;
        }
        // Reaching the end of the video reveals the button even if the pager is not on the last
        // page.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                leadBtn.setVisibility(View.VISIBLE);
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                videoView.start();
            }
        });
        // Posting defers the work until after layout, when getWidth and getHeight return measured
        // sizes rather than zero; the path is set last so preparation starts with the fixed size
        // in place.
        videoView.post(new Runnable() {
            @Override
            public void run() {
                videoView.setFixedSize(videoView.getWidth(), videoView.getHeight());
                videoView.invalidate();
                videoView.setVideoPath(videoPath);
            }
        });

    }

    private void toWelcome() {
        // finish removes this activity, so Back from the welcome screen does not return to the
        // guide.
        Intent intent = new Intent(this, WelcomeActivity.class);
        startActivity(intent);
        finish();
    }

}
