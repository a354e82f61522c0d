package com.ixtalor.hw;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.utils.DbUtils;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.xutils.x;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the Robolectric job tests: the app (manifest, BaseApplication) against the server
 * stand-in stubs/server (stubserver.StubServer: reply/overlay/requests/last), reset before each test.
 */
@RunWith(AppTest.Runner.class)
public abstract class AppTest {

    /** Starts the stand-in before any Application exists and keeps its one copy outside the sandboxes. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
            StubServer.start();
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("stubserver").build();
        }
    }

    @Before
    public void resetServer() {
        StubServer.reset();
    }

    /**
     * Each test starts logged out, with ButterKnife's tap guard open (a static flag that a tap of an
     * earlier test may have left closed, when its reopening post never ran).
     */
    @Before
    @After
    public void freshState() throws Exception {
        Field open = DebouncingOnClickListener.class.getDeclaredField("enabled");
        open.setAccessible(true);
        open.setBoolean(null, true);
        DbUtils.getDB().delete(UserInfo.class);
    }

    /**
     * xUtils (x.Ext.init) and app.activity.AppUtils keep the first Application they are given, as in
     * one process; each test has its own Application and files.
     */
    @Before
    public void resetAppContext() throws Exception {
        Field xApp = x.Ext.class.getDeclaredField("app");
        xApp.setAccessible(true);
        xApp.set(null, RuntimeEnvironment.getApplication());
        Field context = app.activity.AppUtils.class.getDeclaredField("contextRef");
        context.setAccessible(true);
        ((java.util.concurrent.atomic.AtomicReference<?>) context.get(null)).set(null);
        // FileProvider keeps the file roots of the first test's folders
        Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Lets the replies still on their way land in this test (background HTTP threads post them to the
     * main looper), not in the setup of the next one: runs the looper until no request came for 300 ms.
     */
    @After
    public void settle() {
        long end = System.currentTimeMillis() + 5000;
        int seen = -1;
        while (seen != StubServer.requests().size() && System.currentTimeMillis() < end) {
            seen = StubServer.requests().size();
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.MILLISECONDS);
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        // the login token and the passwords go out over TLS only
        for (StubServer.Request r : StubServer.requests()) {
            boolean credentials = r.params.containsKey("token") || r.params.containsKey("password")
                    || r.params.containsKey("old_pwd") || r.params.containsKey("new_pwd");
            assertFalse("sent in the clear: " + r, credentials && !r.https);
        }
    }

    /** Logs a user in as LoginActivity does: the UserInfo row that Utils.getLoginUser() reads. */
    public static UserInfo logIn(String token, String uid) throws Exception {
        UserInfo user = new UserInfo();
        user.id = 1;
        user.token = token;
        user.uid = uid;
        DbUtils.getDB().saveOrUpdate(user);
        return user;
    }

    /** Runs the action with System.exit trapped: the status the app exited with, or null if it didn't. */
    public static Integer exitStatusOf(Runnable action) {
        class ExitCalled extends SecurityException {
            final int status;

            ExitCalled(int status) {
                this.status = status;
            }
        }
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCalled(status);
            }
        });
        try {
            action.run();
            return null;
        } catch (ExitCalled exit) {
            return exit.status;
        } finally {
            System.setSecurityManager(previous);
        }
    }

    /** Runs the main looper (replies of background HTTP threads post to it) until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next activity the app starts, checks its class and builds it (created, resumed, visible). */
    public static <T extends Activity> T next(Class<T> cls) {
        final List<Intent> started = new ArrayList<>();
        waitFor("start of " + cls.getSimpleName(), () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return i != null && started.add(i);
        });
        Intent intent = started.get(0);
        assertNotNull(intent.getComponent());
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The texts shown under {@code root} (e.g. activity.getWindow().getDecorView()), in view order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
