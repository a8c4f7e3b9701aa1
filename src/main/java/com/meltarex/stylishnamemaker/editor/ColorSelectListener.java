/*
 * Takes a color int and applies it to the owning listener's TextEditDialog, storing it in
 * textColor and setting it on textView.
 */
package com.meltarex.stylishnamemaker.editor;

final class ColorSelectListener implements com.a.a.a.a {
    private ColorPickerClickListener owner;

    ColorSelectListener(ColorPickerClickListener colorPickerClickListener) {
        this.owner = colorPickerClickListener;
    }

    @Override
    public final void a(int color) {
        this.owner.colorTarget.textColor = color;
        this.owner.colorTarget.textView.setTextColor(color);
    }
}
