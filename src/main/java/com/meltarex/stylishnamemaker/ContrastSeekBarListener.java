package com.meltarex.stylishnamemaker;

import android.graphics.ColorMatrixColorFilter;
import android.widget.SeekBar;

final class ContrastSeekBarListener
        implements SeekBar.OnSeekBarChangeListener {
    private Elite_EditFrameActivity activity;

    ContrastSeekBarListener(Elite_EditFrameActivity editActivity) {
        activity = editActivity;
    }

    /**
     * Progress is divided by 180 before setContrast, so 90 passes 0.5 and 180 passes 1.0.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Rebuild the contrast matrix from the bar position and apply it to the image
        Elite_EditFrameActivity.setContrast(activity.colorMatrix, progress / 180.0F);
        this.activity.imageView.setColorFilter(new ColorMatrixColorFilter(activity.colorMatrix));
        // The label shows the raw bar value, not the scaled one.
        activity.contrastText.setText("" + progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
