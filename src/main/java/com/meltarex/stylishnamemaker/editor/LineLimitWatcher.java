package com.meltarex.stylishnamemaker.editor;

import android.text.Editable;
import android.text.TextWatcher;

final class LineLimitWatcher implements TextWatcher {
    private EditorFragment owner;
    /** End of the latest change; the character before it is the one just typed. */
    private int changeEnd;

    LineLimitWatcher(EditorFragment textEditor) {
        this.owner = textEditor;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        this.changeEnd = start + count;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Keeps the text to two laid-out lines by deleting the character just typed, wherever the
     * cursor is; each deletion calls this again, so a paste is cut back from its end. Before first
     * layout getLayout() is null and nothing is trimmed.
     */
    @Override
    public final void afterTextChanged(Editable s) {
        if (this.owner.textView.getLayout() != null && this.owner.textView.getLayout().getLineCount() > 2 && this.changeEnd > 0) {
            this.owner.textView.getText().delete(this.changeEnd - 1, this.changeEnd);
        }
    }
}
