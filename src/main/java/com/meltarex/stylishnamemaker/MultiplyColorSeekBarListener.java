/*
 * Tints the activity's frameView with a random colour in multiply mode each time its seek bar
 * moves to a non-zero value, and removes the tint when the bar reaches zero.
 */
package com.meltarex.stylishnamemaker;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.SeekBar;

import java.util.Random;

final class MultiplyColorSeekBarListener
        implements SeekBar.OnSeekBarChangeListener {
    private Elite_EditFrameActivity activity;

    MultiplyColorSeekBarListener(Elite_EditFrameActivity editActivity) {
        activity = editActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A fresh Random per call, so each move, even from 10 to 11, picks an unrelated colour.
        Random random = new Random();
        // Only zero versus non-zero matters: zero removes the filter from frameView.
        if (progress == 0) {
            activity.frameView.clearColorFilter();
            return;
        }
        // Each channel comes from nextInt(255), so it ranges from 0 to 254.
        activity.frameView.setColorFilter(new PorterDuffColorFilter(Color.rgb(random.nextInt(255), random.nextInt(255),
                random.nextInt(255)), PorterDuff.Mode.MULTIPLY));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
