/*
 * Starts the main screen and checks that each bottom radio button moves the three-page pager to
 * its index. It then scrolls the home feed far down, so the home tab reads back-to-top. Tapping
 * the tab then must bring the feed back to 0 and restore the label.
 */
package com.ixtalor.hw.activity.base;

import android.support.v4.widget.NestedScrollView;
import android.widget.RadioButton;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.view.MyViewPager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The bottom tabs switch home / trading / my; far down the home feed the home tab turns into back-to-top. */
public class MainTabsTest extends AppTest {

    @Test
    public void tabsAndBackToTop() {
        MainActivity main = MainScreen.start();
        MyViewPager pages = main.findViewById(R.id.viewpager);
        RadioButton home = main.findViewById(R.id.rb_home);
        assertEquals(3, pages.getAdapter().getCount());

        main.findViewById(R.id.rb_youquan).performClick();
        assertEquals(1, pages.getCurrentItem());
        main.findViewById(R.id.rb_mcenter).performClick();
        assertEquals(2, pages.getCurrentItem());
        home.performClick();
        assertEquals(0, pages.getCurrentItem());
        assertEquals("首页", home.getText().toString());

        NestedScrollView feed = main.findViewById(R.id.scrollView_home);
        // The 100000-px target exceeds the content, and NestedScrollView clamps it to the bottom.
        feed.scrollTo(0, 100000);
        MainScreen.settle();
        assertEquals("回顶部", home.getText().toString());
        home.performClick();
        waitFor("back to top", () -> {
            // computeScroll is called by hand because nothing draws the view here, so any animated
            // scroll would not otherwise advance.
            feed.computeScroll();
            return feed.getScrollY() == 0;
        });
        assertEquals("首页", home.getText().toString());
    }
}
