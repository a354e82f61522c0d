/*
 * Supplies the pages and tab headers of a swipeable message screen. getItem builds a new fragment
 * for positions 0 to 3 and uses the caller's fragment list for any later position. The page count
 * and titles come from the two lists given to the constructor. getTabView inflates a custom tab
 * showing a title and an unread counter, using the Context from the constructor.
 */
package com.ixtalor.hw.adapter.my;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.fragment.my.ActiveFragment;
import com.ixtalor.hw.fragment.my.AtMeFragment;
import com.ixtalor.hw.fragment.my.NoticeFragment;
import com.ixtalor.hw.fragment.my.OrderNoticeFragment;

import java.util.ArrayList;

public class MessageVPadapter extends FragmentPagerAdapter {
    /**
     * Titles by page position; getPageTitle and getTabView index into this list, so it needs at
     * least as many entries as fragmentList.
     */
    private ArrayList<String> titleList;
    private ArrayList<Fragment> fragmentList;
    private Context con;

    public MessageVPadapter(FragmentManager fm, ArrayList<String> titleList,
                            ArrayList<Fragment> fragmentList, Context context) {
        super(fm);
        this.titleList = titleList;
        this.fragmentList = fragmentList;
        con = context;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        Log.e("MessageVPadapter","当前的postion："+position);
        // Positions 0 to 3 always get new instances and ignore the fragmentList entries at those
        // indexes; FragmentPagerAdapter calls getItem only when it holds no fragment for that
        // position.
        switch (position) {
            case 0:
                fragment = new NoticeFragment();
                break;
            case 1:
                fragment = new ActiveFragment();
                break;

            case 2:
                fragment = new OrderNoticeFragment();
                break;
            case 3:
                fragment = new AtMeFragment();
                break;
            default:
                // Reached only for position 4 or above, which exists only when fragmentList has
                // more than four entries.
                fragment = fragmentList.get(position);
                break;
        }
        return fragment;

    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    public View getTabView(int position, int account) {
        View v = LayoutInflater.from(con).inflate(R.layout.newsacty_tab, null);
        TextView title = (TextView) v.findViewById(R.id.tab_title);
        title.setText(titleList.get(position));
        TextView not_read_account = (TextView) v.findViewById(R.id.not_read_account);
        // A zero or negative count hides the badge, but its text is still set; e.g. account 0
        // leaves an invisible "0". Each call inflates a new view, so it starts from the layout's
        // default visibility.
        if (account <= 0) {
            not_read_account.setVisibility(View.INVISIBLE);
        }
        not_read_account.setText(account+"");
        return v;
    }

}
