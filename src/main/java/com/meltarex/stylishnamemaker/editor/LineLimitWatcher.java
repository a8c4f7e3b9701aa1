/*
 * Keeps the dialog's textView to at most two laid-out lines by trimming the text after every edit.
 */
package com.meltarex.stylishnamemaker.editor;

import android.text.Editable;
import android.text.TextWatcher;

final class LineLimitWatcher implements TextWatcher {
    private TextEditDialog owner;

    LineLimitWatcher(TextEditDialog textEditor) {
        this.owner = textEditor;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Layout is null before the first layout pass, so nothing is trimmed then. The final
        // character is cut even when the edit was made mid-text.
        if (this.owner.textView.getLayout() != null && this.owner.textView.getLayout().getLineCount() > 2) {
            this.owner.textView.getText().delete(this.owner.textView.getText().length() - 1, this.owner.textView.getText().length());
        }
    }
}
