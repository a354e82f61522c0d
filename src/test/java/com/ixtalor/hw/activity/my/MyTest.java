package com.ixtalor.hw.activity.my;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.utils.DbUtils;

import java.lang.reflect.Field;

import org.junit.Before;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Base of the "my" tests: each starts logged out, and with ButterKnife's tap guard open (a static
 * flag that a tap of an earlier test may have left closed, since its reopening post never ran).
 */
public abstract class MyTest extends AppTest {

    @Before
    public void freshState() throws Exception {
        Field open = DebouncingOnClickListener.class.getDeclaredField("enabled");
        open.setAccessible(true);
        open.setBoolean(null, true);
        DbUtils.getDB().delete(UserInfo.class);
    }
}
