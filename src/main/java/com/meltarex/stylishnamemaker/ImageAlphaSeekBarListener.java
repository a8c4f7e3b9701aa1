package com.meltarex.stylishnamemaker;

import android.widget.SeekBar;

final class ImageAlphaSeekBarListener
        implements SeekBar.OnSeekBarChangeListener {
    private Elite_EditFrameActivity activity;

    ImageAlphaSeekBarListener(Elite_EditFrameActivity editActivity) {
        activity = editActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Raw bar value, unscaled; this acts on the same imageView the contrast and overlay
        // listeners filter.
        activity.imageView.setAlpha(progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
