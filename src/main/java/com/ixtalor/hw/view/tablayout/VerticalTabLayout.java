/*
 * A ScrollView holding one vertical LinearLayout of TabViews built from a TabAdapter. Every
 * selection goes through setTabSelected: it unchecks the old tab, checks the new one, switches the
 * fragment and then notifies listeners. Tapping the current tab again only sends onTabReselected.
 * Fragment switching is active once setupWithFragment has run, and it may run before or after a
 * selection. Fragments are matched to tabs by list index.
 */
package com.ixtalor.hw.view.tablayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical, scrolling column of tabs (categories). A tap selects a tab; with setupWithFragment the
 * fragment of the selected tab is shown in the given container and the others hidden.
 */
public class VerticalTabLayout extends ScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }

    /**
     * The ScrollView's single child; every tab is added here, not to the ScrollView itself.
     */
    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private FragmentManager fragmentManager;
    private int containerId;
    private List<Fragment> fragments;
    /**
     * Index of the checked tab, or -1 when none is checked.
     */
    private int selected = -1;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setTabAdapter(TabAdapter adapter) {
        // Old tabs and the selection are dropped; no tab is checked and no fragment changes until
        // setTabSelected is called.
        tabStrip.removeAllViews();
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            TabView tab = new TabView(getContext());
            tab.setText(adapter.getTitle(i));
            // The anonymous listener needs a final copy of the loop index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setupWithFragment(FragmentManager manager, int containerId, List<Fragment> fragments) {
        this.fragmentManager = manager;
        this.containerId = containerId;
        this.fragments = fragments;
        // Shows the fragment for a tab that was selected before the manager was set.
        if (selected >= 0) {
            showFragment(selected);
        }
    }

    public TabView getTabAt(int position) {
        // getChildAt gives null for any index outside the strip, including -1; setTabSelected
        // relies on this to ignore bad positions.
        return (TabView) tabStrip.getChildAt(position);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public void setTabSelected(int position) {
        TabView tab = getTabAt(position);
        if (tab == null) {
            return;
        }
        // Reselecting sends only onTabReselected; the check state and the fragment stay as they
        // are.
        if (position == selected) {
            for (OnTabSelectedListener l : listeners) {
                l.onTabReselected(tab, position);
            }
            return;
        }
        if (selected >= 0 && getTabAt(selected) != null) {
            getTabAt(selected).setChecked(false);
        }
        // The fragment is switched before listeners are called, so listeners already see the new
        // fragment shown.
        selected = position;
        tab.setChecked(true);
        showFragment(position);
        for (OnTabSelectedListener l : listeners) {
            l.onTabSelected(tab, position);
        }
    }

    private void showFragment(int position) {
        // Does nothing before setupWithFragment, or when there are fewer fragments than this
        // position needs; e.g. with 5 tabs and 3 fragments, selecting tab 4 checks it but leaves
        // the shown fragment in place.
        if (fragmentManager == null || fragments == null || position >= fragments.size()) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The target fragment is added on first use and shown; every other added fragment is
        // hidden rather than removed, so its view is kept.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            if (i == position) {
                if (!f.isAdded()) {
                    ft.add(containerId, f);
                }
                ft.show(f);
            } else if (f.isAdded()) {
                ft.hide(f);
            }
        }
        // commitAllowingStateLoss still applies after state has been saved, where commit would
        // throw; executePendingTransactions then applies the switch at once.
        ft.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }
}
