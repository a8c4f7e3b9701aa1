package com.meltarex.stylishnamemaker;

import android.view.View;

import com.meltarex.stylishnamemaker.sticker.StickerView;

final class ToggleClickListener
        implements View.OnClickListener {
    private Elite_EditFrameActivity activity;

    ToggleClickListener(Elite_EditFrameActivity editActivity) {
        this.activity = editActivity;
    }


    @Override
    public final void onClick(View view) {

        // Every click shows the controls of the sticker that was clicked.
        ((StickerView) view).setControlsHidden(false);
    }
}
