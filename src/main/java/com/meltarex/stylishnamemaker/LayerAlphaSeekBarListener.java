/*
 * Sets the activity's frameView alpha straight from the seek bar's raw progress each time the bar
 * moves, with no scaling; the start and stop touch callbacks do nothing.
 */
package com.meltarex.stylishnamemaker;

import android.widget.SeekBar;

final class LayerAlphaSeekBarListener
        implements SeekBar.OnSeekBarChangeListener {
    private Elite_EditFrameActivity activity;

    LayerAlphaSeekBarListener(Elite_EditFrameActivity editActivity) {
        activity = editActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.frameView.setAlpha(progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
