/*
 * Supplies the four pages of a game detail pager, in order: introduction, gift, server-opening and
 * comment. Each page fragment is created the first time its position is requested and gets a
 * Bundle with the game id under key and the is_new flag. The fragment is then kept in a field, so
 * later requests return that same instance. Apart from these cached fragments and the two
 * constructor strings, the adapter holds no state.
 */
package com.ixtalor.hw.adapter.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixtalor.hw.fragment.home.GameDetCommentFragment;
import com.ixtalor.hw.fragment.home.GameDetGiftFragment;
import com.ixtalor.hw.fragment.home.GameDetIntroductionFragment;
import com.ixtalor.hw.fragment.home.GameDetKaifuFragment;

public class GameDetFragmentAdapter extends FragmentStatePagerAdapter {
    private final String gameId;
    private final String isNew;
    private GameDetIntroductionFragment introductionFragment;//游戏介绍
    private GameDetGiftFragment gameDetGiftFragment;//礼包
    private GameDetKaifuFragment gameDetKaifuFragment;//开服
    private GameDetCommentFragment gameDetCommentFragment;//评论


    public GameDetFragmentAdapter(FragmentManager fm, String gameid,String isNew) {
        super(fm);
        this.gameId = gameid;
        this.isNew = isNew;
    }

    /**
     * Positions are fixed: 0 is introduction, 1 gift, 2 server-opening and 3 comment. Any other
     * position leaves fragment null, and that lies outside the 0 to 3 range that getCount allows.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (position == 0) {
            // FragmentStatePagerAdapter calls getItem again after it has destroyed a page, and
            // this cached field makes it get the same fragment object back rather than a new one.
            if (introductionFragment != null) {
                fragment = introductionFragment;
            } else {
                introductionFragment = new GameDetIntroductionFragment();
                Bundle bundle = new Bundle();
                // Every page gets the same two arguments, so each fragment reads the game id from
                // key and the flag from is_new.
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
            if (gameDetKaifuFragment != null) {
                fragment = gameDetKaifuFragment;
            } else {
                gameDetKaifuFragment = new GameDetKaifuFragment();
                Bundle bundle = new Bundle();
                bundle.putString("key", gameId);
                bundle.putString("is_new",isNew);
                gameDetKaifuFragment.setArguments(bundle);
                fragment = gameDetKaifuFragment;
            }
        } else if (position == 3) {
            if (gameDetCommentFragment != null) {
                fragment = gameDetCommentFragment;
            } else {
                gameDetCommentFragment = new GameDetCommentFragment();
                Bundle bundle = new Bundle();
                bundle.putString("key", gameId);
                bundle.putString("is_new",isNew);
                gameDetCommentFragment.setArguments(bundle);
                fragment = gameDetCommentFragment;
            }
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the number of positions handled in getItem.
        return 4;
    }
}
