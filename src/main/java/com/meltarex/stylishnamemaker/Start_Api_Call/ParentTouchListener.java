package com.meltarex.stylishnamemaker.Start_Api_Call;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes the pager's own touches so pages change only through back and home.
 */
final class ParentTouchListener implements View.OnTouchListener {
    private Elite_StartActivity activity;

    ParentTouchListener(Elite_StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
