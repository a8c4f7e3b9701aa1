package com.meltarex.stylishnamemaker;

import android.view.View;

final class ToggleClickListener
        implements View.OnClickListener {
    private Elite_EditFrameActivity activity;

    ToggleClickListener(Elite_EditFrameActivity editActivity) {
        this.activity = editActivity;
    }


    @Override
    public final void onClick(View view) {

        // Every click shows the controls of the activity's stickerView, whichever view was clicked.
        activity.stickerView.setControlsHidden(false);
    }
}
