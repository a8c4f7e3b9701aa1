/*
 * Tints the activity's imageView with a random colour in overlay mode whenever its seek bar moves
 * to a non-zero value. At zero it clears the view's colour filter.
 */
package com.meltarex.stylishnamemaker;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.SeekBar;

import java.util.Random;

final class OverlayColorSeekBarListener
        implements SeekBar.OnSeekBarChangeListener {
    private Elite_EditFrameActivity activity;

    OverlayColorSeekBarListener(Elite_EditFrameActivity editActivity) {
        activity = editActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A new Random on each call, so neighbouring positions such as 5 and 6 give unrelated
        // colours.
        Random random = new Random();
        // Zero removes whatever filter imageView holds, including one set by the contrast bar,
        // since the view keeps a single color filter.
        if (progress == 0) {
            this.activity.imageView.clearColorFilter();
            return;
        }
        // Channels come from nextInt(255), so 0 to 254. Setting this filter replaces any filter
        // already on imageView, including the contrast matrix.
        this.activity.imageView.setColorFilter(new PorterDuffColorFilter(Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255)), PorterDuff.Mode.OVERLAY));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
