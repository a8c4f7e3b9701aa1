package com.meltarex.stylishnamemaker.Start_Api_Call;

import android.support.v4.view.ViewPager;

/**
 * Shows the action bar's up arrow on the app list page only.
 */
final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private Elite_StartActivity activity;

    PageChangeListener(Elite_StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(position == 1);
    }
}
