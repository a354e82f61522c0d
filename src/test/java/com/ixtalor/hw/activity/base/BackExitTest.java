/*
 * Seeds two download rows, starts the main screen and presses Back twice. The first press only
 * shows a toast and leaves the rows as saved. The second press runs under exitStatusOf, so the
 * exit call is caught as status 0 and the JVM keeps running.
 */
package com.ixtalor.hw.activity.base;

import android.view.KeyEvent;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.bean.PlatformDownInfo;
import com.ixtalor.hw.utils.DbUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The first Back warns, a second one within 2 s pauses downloads, closes every screen and exits. */
public class BackExitTest extends AppTest {

    /**
     * Saves a PlatformDownInfo keyed by game id with the given btnStatus; down_time reuses the id.
     */
    private static PlatformDownInfo task(int id, int status) throws Exception {
        PlatformDownInfo info = new PlatformDownInfo();
        info.platform_game_id = id;
        info.btnStatus = status;
        info.down_time = id;
        DbUtils.getDB().saveOrUpdate(info);
        return info;
    }

    @Test
    public void backTwiceExits() throws Exception {
        task(7, 2);
        task(8, 1);
        MainActivity main = MainScreen.start();

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowToast.showedToast("再按一次退出程序！"));
        assertEquals(2, DbUtils.getDB().findById(PlatformDownInfo.class, 7).btnStatus);

        assertEquals(Integer.valueOf(0), exitStatusOf(() ->
                main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))));
        // The row saved with status 2 now holds 6, and the one saved with 1 has been removed.
        assertEquals(6, DbUtils.getDB().findById(PlatformDownInfo.class, 7).btnStatus);
        assertNull(DbUtils.getDB().findById(PlatformDownInfo.class, 8));
        assertTrue(main.isFinishing());
        assertTrue(ActivityCollector.activities.isEmpty());
    }
}
