/*
 * Runs the launch flow before the main screen. After going fullscreen it checks a stored agreement
 * flag and shows a consent dialog when the flag is unset. Once agreed, it requests permissions and
 * either shows a four-page swipe guide on first open or waits one second. Both paths reach
 * finishGuide, which clears the web cache once per version code, initializes the web view engine
 * while showing download progress, then opens MainActivity and finishes.
 */
package com.ixtalor.hw.activity.lead;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import base.BaseActivity;
import app.activity.AppUtils;
import app.permission.PermissionManager;
import app.util.Config;
import app.util.Logger;
import app.util.PreferenceHelper;

import channel.ChannelInfo;
import web.WebViewManager;
import callback.InitCallback;
import databinding.ActivityLeadBinding;
import dialog.NewPeopleInfoDialog;
import promote.ChannelManager;

import com.tencent.smtt.sdk.WebView;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.main.MainActivity;

import stats.StatsHelper;

import webview.WebCacheCleaner;

public class LeadActivity extends BaseActivity<ActivityLeadBinding> {
    /**
     * Preference store for the agreement flag and channel values; it is created in checkAgreement,
     * and recheckAgreement and onSkipClicked depend on that having run.
     */
    private PreferenceHelper storage;
    /**
     * The "data" preferences holding the first-open flag and the per-version cache key; null until
     * initAfterAgreement runs with agreement given.
     */
    private SharedPreferences dataPrefs;
    private String cacheKeyPrefix = "clearCache";
    /**
     * Guide pages in display order; currentPage indexes this array and stays within 0 to 3.
     */
    int[] guideImages = {
            R.drawable.first_1,
            R.drawable.first_2,
            R.drawable.first_3,
            R.drawable.first_4
    };
    /**
     * Main-looper handler for the one-second delayed finishGuide; onDestroy clears it so that post
     * cannot run after the activity is gone.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    int currentPage = 0;
    float downX = 0, upX = 0;

    private void checkAgreement() {
        storage = new PreferenceHelper(this);
        boolean tokenState = storage.getBoolean("agree_protection_guidelines", false);
        // The dialog's callback re-reads the stored flag, so the flow resumes only if the user
        // agreed inside the dialog.
        if (!tokenState) {
            NewPeopleInfoDialog.newInstance(
                    getFragmentManager(),
                    Bundle.EMPTY,
                    () -> {
                        recheckAgreement();
                    }).show(getSupportFragmentManager(), "NewPeopleInfoDialog");
        }
        // Also runs right away, so a user who already agreed proceeds without the dialog.
        initAfterAgreement(tokenState);
    }

    private void prepareFirstLaunch() {
        boolean executed = dataPrefs.getBoolean(getVersionKey(), false);
        if (!executed) {
            WebCacheCleaner.clearAll(AppUtils.getContext());

            SharedPreferences.Editor editor = dataPrefs.edit();
            editor.putBoolean(getVersionKey(), true);
            editor.commit();
        }
        initWebView();
    }

    private String getVersionKey() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            String name = info.versionName;
            int code = info.versionCode;
            // Example: versionCode 12 gives "clearCache_12"; if the package lookup fails, the bare
            // prefix "clearCache" is used instead.
            return cacheKeyPrefix + "_" + code;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return cacheKeyPrefix;
    }

    private void initAfterAgreement(boolean agreeState) {
        // With agreement false nothing is done; the dialog callback calls this again later.
        if (agreeState) {
            //参数
            String DYChannel = ChannelInfo.getInstance().getParams(this);
            Logger.debug("DYChannel", "参数：" + DYChannel);

            // Only onApproved initializes StatsHelper; onAllowed and onDenied just set
            // Config.allowed and log.
            PermissionManager.getInstance().requestPermission(this, new PermissionManager.PermissionListener() {
                @Override
                public void onAllowed() {
                    Config.getInstance().allowed = true;
                    Logger.warn("premissionState", "um权限初始化开启");
                }

                @Override
                public void onDenied() {
                    Config.getInstance().allowed = false;
                    Logger.warn("premissionState", "um权限初始化关闭");
                }

                @Override
                public void onApproved() {
                    Logger.warn("premissionState", "um权限初始化开启");

                    StatsHelper.init(AppUtils.getContext());
                    Config.getInstance().allowed = true;
                }
            });
            dataPrefs = getSharedPreferences("data", Context.MODE_PRIVATE);
            // The "first" flag stays false until the skip button is pressed on some run, so the
            // guide appears on each launch until then.
            boolean isFirstOpen = dataPrefs.getBoolean("first", false);
            if (!isFirstOpen) {
                //跳过
                setupSkipButton();
                //引导页面
                setupGuideViews();
            } else {
                // Returning users skip the guide and continue after a fixed one-second delay.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finishGuide();
                    }
                }, 1000);
            }
        }
    }

    private void setupSkipButton() {
        // 跳过
        binding.skipButton.setOnClickListener(v -> {
            onSkipClicked(v);
        });
    }

    private void recheckAgreement() {
        boolean state = storage.getBoolean("agree_protection_guidelines", false);
        initAfterAgreement(state);
    }

    private void onSkipClicked(View v) {
        binding.skipButton.setVisibility(View.GONE);

        // Stores the current channel values, then sets "first" so later launches take the
        // one-second path instead of the guide.
        String tg = ChannelManager.getInstance().getTg();
        String userId = ChannelManager.getInstance().getUserId();
        String promoteId = ChannelManager.getInstance().getPromoteId();
        storage.putString("tui_guang_tg", tg);
        storage.putString("tui_guang_user_id", userId);
        storage.putString("tui_guang_promote_id", promoteId);

        SharedPreferences.Editor editor = dataPrefs.edit();
        editor.putBoolean("first", true);
        editor.commit();
        finishGuide();
    }

    private boolean onGuideTouch(View view, MotionEvent event) {
        // Returning true on ACTION_DOWN keeps the rest of the gesture, including ACTION_UP, coming
        // to this listener; other actions return false.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            upX = event.getX();
            // Horizontal travel over 100 pixels counts as a swipe: down at 500 and up at 350 is
            // 150 leftward, moving to the next page unless already on index 3, while travel of 100
            // or less keeps the page.
            if (upX - downX > 100) { //往右滑
                if (currentPage != 0) currentPage -= 1;
            } else if (downX - upX > 100) { //向左滑
                if (currentPage < guideImages.length - 1) currentPage += 1;
            }
            binding.guideSwitcher.setInAnimation(AnimationUtils.loadAnimation(LeadActivity.this, android.R.anim.fade_in));
            binding.guideSwitcher.setOutAnimation(AnimationUtils.loadAnimation(LeadActivity.this, android.R.anim.fade_out));
            binding.guideSwitcher.setImageResource(guideImages[currentPage]);
            // Skip is shown on the last page and hidden on any other.
            if (currentPage == guideImages.length - 1) {
                binding.skipButton.setVisibility(View.VISIBLE);
            } else {
                binding.skipButton.setVisibility(View.GONE);
            }
            binding.pageIndicator.setShowImageIndex(currentPage);
            return true;
        }
        return false;
    }

    private void updateProgressText(int progress) {
        binding.progressText.setVisibility(View.VISIBLE);
        // The view is made visible even for 0, but its text is set only for nonzero progress.
        if (progress == 0) return;
        binding.progressText.setText("正在优化 " + progress + "%");
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupGuideViews() {
        binding.guideSwitcher.setVisibility(View.VISIBLE);
        getWindow().setBackgroundDrawable(null);
        binding.guideSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                ImageView imageView = new ImageView(LeadActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(guideImages[currentPage]);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                return imageView;
            }
        });
        binding.pageIndicator.setVisibility(View.VISIBLE);
        binding.pageIndicator.setPageCount(guideImages.length);
        binding.pageIndicator.setShowImageIndex(currentPage);
        binding.guideSwitcher.setOnTouchListener((view, event) -> {
            return onGuideTouch(view, event);
        });
    }

    private void initWebView() {
        WebViewManager.getInstance().init(AppUtils.getContext(), new InitCallback() {
            @Override
            public void onInitialized(WebView webView) {
                Logger.debug("WebView", "webview初始化完成，发送通知");
                openActivity(MainActivity.class);
                finish();
            }

            @Override
            public void onDownloadProgress(int progress) {
                showDownloadProgress(progress);
            }
        });
    }

    private void showDownloadProgress(int progress) {
        // Progress callbacks are posted to the view so the text update runs on the UI thread.
        binding.progressText.post(() -> {
            updateProgressText(progress);
        });
    }

    private void finishGuide() {
        // Hides the guide controls and detaches the touch listener so swipes no longer change
        // pages during web view setup.
        binding.skipButton.setVisibility(View.GONE);
        binding.pageIndicator.setVisibility(View.GONE);
        binding.guideSwitcher.setOnTouchListener(null);
        prepareFirstLaunch();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lead;
    }

    @Override
    protected void initView() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        checkAgreement();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, including the delayed
        // finishGuide.
        handler.removeCallbacksAndMessages(null);
    }

}
