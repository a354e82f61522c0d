/*
 * Shows a web page's video view fullscreen and back, keeping the state of at most one shown view
 * in a lazily created single instance. enterFullscreen puts the view in a black container added to
 * the given layout, turns the screen to landscape, sets the window's fullscreen flag and stores
 * the callback. exitFullscreen undoes these steps, returns to portrait and calls that stored
 * callback's onCustomViewHidden, so it depends on an earlier enterFullscreen. A non-null
 * customView marks a view as shown.
 */
package webview;

import app.util.ObjectUtil;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class FullscreenVideoHelper {
    protected static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private static FullscreenVideoHelper instance;
    private FrameLayout container;
    private IX5WebChromeClient.CustomViewCallback callback;

    private View customView;

    private boolean fullscreen = false;

    /**
     * Black container that swallows touches while a video is shown fullscreen.
     */
    static class FullscreenContainer extends FrameLayout {

        public FullscreenContainer(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        /**
         * Consuming every touch that reaches the container stops it from passing to views behind
         * the video.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }

    public static FullscreenVideoHelper getInstance() {
        synchronized (FullscreenVideoHelper.class) {
            if (ObjectUtil.isEmptyObject(instance)) {
                instance = new FullscreenVideoHelper();
            }
        }
        return instance;
    }

    /**
     * Reads the system dimension navigation_bar_height. getIdentifier returns 0 when that
     * dimension is absent, and the result is then 0.
     */
    public static int getNavigationBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Passing true clears FLAG_FULLSCREEN and passing false sets it, because the value is masked
     * by that flag.
     */
    private void setFullscreenFlag(Activity activity, boolean open) {
        activity.getWindow().setFlags(open ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void exitFullscreen(Activity activity, WebView webView, RelativeLayout layout) {
        // With nothing shown, this returns at once, so an extra call does nothing.
        if (this.customView == null) {
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setFullscreenFlag(activity, true);
        layout.removeView(this.container);
        layout.clearFocus();
        this.container = null;
        this.customView = null;
        this.callback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
        this.fullscreen = false;
    }

    public boolean isFullscreen() {
        return this.fullscreen;
    }

    public void enterFullscreen(Activity activity, View videoView, IX5WebChromeClient.CustomViewCallback callback, RelativeLayout layout) {
        // While a video is already shown, a new request is refused by hiding it through its own
        // callback, and the current view stays.
        if (this.customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().getDecorView();
        this.container = new FullscreenContainer(activity);
        FrameLayout.LayoutParams layoutParams = FULL_SCREEN_PARAMS;
        // The right margin takes the navigation bar height, which is 0 when the system has none.
        layoutParams.setMargins(0, 0, getNavigationBarHeight(activity), 0);
        this.container.addView(videoView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(this.container, layoutParams);
        this.customView = videoView;
        setFullscreenFlag(activity, false);
        this.callback = callback;
        this.fullscreen = true;
    }
}
