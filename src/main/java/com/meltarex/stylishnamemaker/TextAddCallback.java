package com.meltarex.stylishnamemaker;

/**
 * callback from font dialog
 */
public interface TextAddCallback {
    /**
     * Called by the font dialog with the entered text, its colour and the font name.
     */
    void addTextView(String messgae, int color, String font);
}
