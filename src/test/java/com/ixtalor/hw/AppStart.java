/*
 * Walks the app in order from the manifest's launcher activity through the guide, the splash and
 * the main screen, using next() to catch each screen the app starts. It prints the visible texts
 * of each screen, of any dialog still showing and of each tab. The local collect keeps only leaf
 * views and skips ViewPager pages that are scrolled out of view.
 */
package com.ixtalor.hw;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtalor.hw.activity.base.MainActivity;
import com.ixtalor.hw.activity.base.MainScreen;
import com.ixtalor.hw.activity.base.WelcomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README: mvn -q test -Dtest=AppStart -Dmaven.test.redirectTestOutputToFile=false):
 * runs the app in Robolectric from its manifest with the server stand-in, as a user who swipes
 * through the guide, taps start, grants the permissions and opens each tab; prints each screen's texts.
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before launch, as in SplashTest's granted case, so the splash moves on to
        // MainActivity without the permission request flow.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // Resolving the launch intent starts the run at the launcher activity the manifest
        // declares, rather than at a fixed class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity guide = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        ((ViewPager) guide.findViewById(R.id.lead_vp)).setCurrentItem(3);
        show(guide);
        // Item 3 is the last of the four guide pages, the only one where the start button is
        // visible (see GuideTest); tapping it starts WelcomeActivity.
        guide.findViewById(R.id.lead_btn).performClick();
        show(next(WelcomeActivity.class));
        // next() idles the main looper for up to 15 s until the splash starts MainActivity.
        MainActivity main = next(MainActivity.class);
        MainScreen.settle();
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            print("dialog", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        }
        // Each tab gets two seconds of looper time for its requests before its texts are gathered.
        for (int tab : new int[]{R.id.rb_home, R.id.rb_youquan, R.id.rb_mcenter}) {
            main.findViewById(tab).performClick();
            MainScreen.settle();
            List<String> shown = new ArrayList<>();
            collect(main.getWindow().getDecorView(), shown);
            print("MainActivity, tab " + ((TextView) main.findViewById(tab)).getText(), shown);
        }
    }

    /** Like texts(), without the pages of a ViewPager that are off the screen. */
    private static void collect(View v, List<String> out) {
        // A pager child is on screen only when its left edge equals the pager's scroll offset: at
        // scrollX 480 with 480-px pages, the page at left 0 is skipped and the one at 480 is kept.
        if (v.getParent() instanceof ViewPager && v.getLeft() != ((View) v.getParent()).getScrollX()) {
            return;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        } else if (v.isShown()) {
            // texts() adds a leaf's text only when it is a TextView with non-empty text.
            out.addAll(texts(v));
        }
    }

    private static void show(Activity a) {
        print(a.getClass().getSimpleName(), texts(a.getWindow().getDecorView()));
    }

    private static void print(String screen, Object texts) {
        System.out.println("== " + screen + ": " + texts);
    }
}
