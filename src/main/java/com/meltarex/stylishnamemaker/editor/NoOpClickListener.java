/*
 * Cancel handler from ColorPickerClickListener; both its constructor argument and the click are
 * ignored.
 */
package com.meltarex.stylishnamemaker.editor;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    NoOpClickListener(ColorPickerClickListener colorPickerClickListener) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
