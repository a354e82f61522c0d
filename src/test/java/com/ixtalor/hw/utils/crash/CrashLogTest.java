/*
 * Runs in two phases. First a no-op default handler is set and MainScreen.start() runs, then a
 * fake exception goes to whatever default handler is in place after that call; the log assertion
 * passes only if that handler wrote the file. Then a fresh WelcomeActivity start must upload the
 * file through the stub server's OSS endpoints and delete it.
 */
package com.ixtalor.hw.utils.crash;

import android.Manifest;
import android.app.Application;
import android.os.Environment;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.activity.base.MainScreen;
import com.ixtalor.hw.activity.base.WelcomeActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An uncaught exception is written to the crash log, and the next start uploads it to OSS and deletes it. */
public class CrashLogTest extends AppTest {

    @Test
    public void crashIsLoggedThenUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // A no-op default comes first, so the fake exception cannot fall through to the handler
        // the test runner had installed.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
        });
        try {
            MainScreen.start();
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                    new IllegalStateException("crash-log-test"));
        } finally {
            // Restored even if the call throws, so later tests keep the runner's handler.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        // This must pick the same folder as the crash logger: external storage when it is mounted,
        // otherwise the app's cache directory.
        String base = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory().getAbsolutePath() : app.getCacheDir().getAbsolutePath();
        final File log = new File(base + "/Crash/hwappcrash/crash_log.txt");
        assertTrue(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("crash-log-test"));

        // next start; without permissions the splash waits on its explainer instead of moving on
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Deletion is the last step of the upload, so the file's absence marks the upload as
        // finished.
        waitFor("crash log upload", () -> !log.exists());
        assertEquals("1111", StubServer.last("v3.Upload/getUploadOss").params.get("a"));
        // The object PUT to OSS is found by its file name, and its key must sit under the
        // crash_log/ prefix.
        StubServer.Request put = StubServer.last("crash_log.txt");
        assertEquals("PUT", put.method);
        assertTrue(put.path, put.path.contains("crash_log/"));
    }
}
