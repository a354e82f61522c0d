/*
 * Supplies the five pages of a game detail pager that adds a rebate page, in order: introduction,
 * gift, rebate, server-opening and comment. Each fragment is built on first request, cached in its
 * field and returned again afterwards. Every page receives the game id under key and the flag
 * under is_new, and the rebate page also receives fanliurl under url. Compared with the four-page
 * adapter, the rebate page takes position 2 and pushes server-opening and comment to positions 3
 * and 4.
 */
package com.ixtalor.hw.adapter.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixtalor.hw.fragment.home.GameDetCommentFragment;
import com.ixtalor.hw.fragment.home.GameDetFanliFragment;
import com.ixtalor.hw.fragment.home.GameDetGiftFragment;
import com.ixtalor.hw.fragment.home.GameDetIntroductionFragment;
import com.ixtalor.hw.fragment.home.GameDetKaifuFragment;

public class GameDetFragmentBtAdapter extends FragmentStatePagerAdapter {
    private final String gameId;
    private final String fanliurl;
    private final String isNew;
    private GameDetIntroductionFragment introductionFragment;//游戏介绍
    private GameDetGiftFragment gameDetGiftFragment;//礼包
    private GameDetFanliFragment gameDetFanliFragment;//返利
    private GameDetKaifuFragment gameDetKaifuFragment;//开服
    private GameDetCommentFragment gameDetCommentFragment;//评论


    /**
     * fanliurl is stored once and passed only to the rebate page.
     */
    public GameDetFragmentBtAdapter(FragmentManager fm, String gameid, String fanliurl,String isNew) {
        super(fm);
        this.gameId = gameid;
        this.fanliurl = fanliurl;
        this.isNew = isNew;
    }

    /**
     * Positions are 0 introduction, 1 gift, 2 rebate, 3 server-opening and 4 comment. Anything
     * else returns null, which lies outside the 0 to 4 range set by getCount.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (position == 0) {
            // When the pager asks for a page again, for instance after FragmentStatePagerAdapter
            // has dropped it, the cached fragment is returned instead of a new one.
            if (introductionFragment != null) {
                fragment = introductionFragment;
            } else {
                introductionFragment = new GameDetIntroductionFragment();
                Bundle bundle = new Bundle();
                bundle.putString("key", gameId);
                bundle.putString("is_new",isNew);
                introductionFragment.setArguments(bundle);
                fragment = introductionFragment;
            }
        } else if (position == 1) {
            if (gameDetGiftFragment != null) {
                fragment = gameDetGiftFragment;
            } else {
                gameDetGiftFragment = new GameDetGiftFragment();
                Bundle bundle = new Bundle();
                bundle.putString("key", gameId);
                bundle.putString("is_new",isNew);
                gameDetGiftFragment.setArguments(bundle);
                fragment = gameDetGiftFragment;
            }
        } else if (position == 2) {
            if (gameDetFanliFragment != null) {
                fragment = gameDetFanliFragment;
            } else {
                gameDetFanliFragment = new GameDetFanliFragment();
                Bundle bundle = new Bundle();
                bundle.putString("key", gameId);
                bundle.putString("is_new",isNew);
                // Only the rebate page gets the extra url argument, taken from the constructor's
                // fanliurl.
                bundle.putString("url", fanliurl);
                gameDetFanliFragment.setArguments(bundle);
                fragment = gameDetFanliFragment;
            }
        } else if (position == 3) {
            if (gameDetKaifuFragment != null) {
                fragment = gameDetKaifuFragment;
            } else {
                gameDetKaifuFragment = new GameDetKaifuFragment();
                Bundle bundle = new Bundle();
                // Same two arguments as the other pages; the order of the putString calls does not
                // matter to the Bundle.
                bundle.putString("is_new",isNew);
                bundle.putString("key", gameId);
                gameDetKaifuFragment.setArguments(bundle);
                fragment = gameDetKaifuFragment;
            }
        } else if (position == 4) {
            if (gameDetCommentFragment != null) {
                fragment = gameDetCommentFragment;
            } else {
                gameDetCommentFragment = new GameDetCommentFragment();
                Bundle bundle = new Bundle();
                bundle.putString("is_new",isNew);
                bundle.putString("key", gameId);
                gameDetCommentFragment.setArguments(bundle);
                fragment = gameDetCommentFragment;
            }
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must stay equal to the five positions handled in getItem.
        return 5;
    }
}
