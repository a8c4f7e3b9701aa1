/*
 * Turns the brightness bar's position into two results on the edit activity: a brightness change
 * on its image view and a signed label beside the bar.
 */
package com.meltarex.stylishnamemaker;

import android.widget.SeekBar;

final class BrightnessSeekBarListener
        implements SeekBar.OnSeekBarChangeListener {
    private Elite_EditFrameActivity activity;

    BrightnessSeekBarListener(Elite_EditFrameActivity editActivity) {
        activity = editActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setBrightness receives the raw 0..500 value, not the label value.
        Elite_EditFrameActivity.setBrightness(activity, this.activity.imageView, progress);

        // The bar runs 0..500 with its centre at 250; the label shows it as -50..50
        if (progress == 250) {
            activity.brightText.setText("0");
        } else if (progress > 250) {
            // Example: 400 gives 400/500*100 = 80, minus 50, so the label reads 30. The int cast
            // truncates, so 251 gives 50.2, then 50, and the label reads 0.
            activity.brightText.setText("" + ((int) (progress / 500.0F * 100.0F) - 50) + "");
        } else {
            // Below the centre the same formula goes negative: 100 gives 20 - 50 = -30, and 249
            // gives 49.8, truncated to 49, so -1.
            activity.brightText.setText("" + ((int) (progress / 500.0F * 100.0F) - 50) + "");
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
