/*
 * Covers three splash runs. Without permissions, it waits for the explainer popup, checks the
 * image request and the image download, and confirms the popup. It then plays the permission
 * screen by hand before MainActivity may start. With permissions granted up front, it reaches
 * MainActivity and sends a loading event. With an error reply to the image request, it still
 * reaches MainActivity.
 */
package com.ixtalor.hw.activity.base;

import android.Manifest;
import android.content.Intent;
import android.widget.PopupWindow;

import com.github.dfqin.grantor.PermissionActivity;
import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The splash loads the server's image, explains the permissions, asks for them and then opens the main screen. */
public class SplashTest extends AppTest {

    @Test
    public void serverImageThenPermissionsThenMain() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor("permission explainer", () -> app.getLatestPopupWindow() != null);
        assertEquals("APP_HOME_IMAGE", StubServer.last("app.php/down/getImage").params.get("image"));
        waitFor("splash image", () -> StubServer.last("static/app/splash.png") != null);

        PopupWindow explainer = app.getLatestPopupWindow();
        explainer.getContentView().findViewById(R.id.tv_permission_ok).performClick();
        assertFalse(explainer.isShowing());
        // The explainer's OK starts the permission library's activity, and building it from that
        // intent lets the test read which permissions it asked for.
        Intent ask = shadowOf(splash).getNextStartedActivity();
        PermissionActivity system = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(system).getLastRequestedPermission();
        app.grantPermissions(request.requestedPermissions);
        // A fresh int array is all zeros, which is PERMISSION_GRANTED, so every requested
        // permission reports as granted.
        system.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);

        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void grantedPermissionsGoToMainAfterThreeSeconds() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // next() allows up to 15 s of looper time, enough for the splash's three-second delay.
        next(MainActivity.class);
        waitFor("loading event", () -> StubServer.requests().stream()
                .anyMatch(r -> "HUIWAN_GAME_LOADING".equals(r.params.get("point_title"))));
    }

    @Test
    public void serverErrorStillOpensMain() {
        // The reply has code 0 and a message, and the test requires only that the main screen
        // still opens after it.
        StubServer.reply("app.php/down/getImage", "{\"code\":0,\"msg\":\"维护中\",\"data\":\"\"}");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        next(MainActivity.class);
    }
}
