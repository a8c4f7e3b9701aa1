package com.meltarex.stylishnamemaker.Start_Api_Call;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The start screen's pager. A swipe that starts on a page's button or list is never taken over by
 * the pager, so it cannot drag the pages; its own touches are consumed by ParentTouchListener.
 */
public final class LockedViewPager extends ViewPager {

    public LockedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
