/*
 * Builds LeadActivity twice in one test. The first build must offer four pages and keep the start
 * button hidden until the last page, where that page's radio button is checked and the tap
 * finishes the guide and starts WelcomeActivity. The second build must finish at once and start
 * WelcomeActivity directly.
 */
package com.ixtalor.hw.activity.base;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first start shows four guide pages, the last one's start button opens the splash; later starts skip the guide. */
public class GuideTest extends AppTest {

    @Test
    public void guidePagesOnceThenSplash() {
        LeadActivity guide = Robolectric.buildActivity(LeadActivity.class).setup().get();
        ViewPager pages = guide.findViewById(R.id.lead_vp);
        View start = guide.findViewById(R.id.lead_btn);
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals(View.GONE, start.getVisibility());

        // Index 3 is the last of the four pages.
        pages.setCurrentItem(3);
        assertTrue(((RadioButton) ((RadioGroup) guide.findViewById(R.id.lead_rg)).getChildAt(3)).isChecked());
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertTrue(guide.isFinishing());
        assertEquals(WelcomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        // Nothing is reset between the two builds, so this build depends on what the first run
        // stored.
        LeadActivity again = Robolectric.buildActivity(LeadActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(WelcomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
