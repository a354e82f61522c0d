/*
 * Checks process start. The Application must be the instance that BaseApplication and xUtils hand
 * back, and it must start its two services in a fixed order.
 */
package com.ixtalor.hw.base;

import android.app.Application;
import android.content.Intent;

import com.ixtalor.hw.AppTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import manager.DownloadManager;
import manager.TimeService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The Application sets up xUtils and starts the download and time services. */
public class ProcessStartTest extends AppTest {

    @Test
    public void applicationInitialisesXUtilsAndStartsServices() {
        Application app = RuntimeEnvironment.getApplication();
        // BaseApplication keeps the running Application as a static.
        assertSame(app, BaseApplication.getApplication());
        // xUtils was initialised with this same Application.
        assertSame(app, x.app());
        List<String> started = new ArrayList<>();
        // Each call takes the next started service from the shadow's queue, and null ends the
        // loop.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            started.add(i.getComponent().getClassName());
        }
        // Exactly these two services are started, in this order.
        assertEquals(Arrays.asList(DownloadManager.class.getName(), TimeService.class.getName()), started);
    }
}
