package com.meltarex.stylishnamemaker.Start_Api_Call;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages of the start screen: page 0 the start page, page 1 the app list.
 */
final class MainPagerAdapter extends FragmentPagerAdapter {
    private int count;

    MainPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public final int getCount() {
        return count;
    }

    @Override
    public final Fragment getItem(int position) {
        return StartPageFragment.newInstance(position);
    }
}
