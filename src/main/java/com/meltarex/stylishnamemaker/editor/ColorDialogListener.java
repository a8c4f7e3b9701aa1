/*
 * Created in ColorPickerClickListener.onClick; its constructor ignores the listener passed and
 * stores nothing.
 */
package com.meltarex.stylishnamemaker.editor;

final class ColorDialogListener implements com.a.a.f {
    ColorDialogListener(ColorPickerClickListener listener) {
    }
}
