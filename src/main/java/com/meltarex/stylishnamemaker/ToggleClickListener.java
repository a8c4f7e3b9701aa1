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

        // Every click calls a with false, whichever view was clicked.
        activity.togglePanel.a(false);
    }
}
