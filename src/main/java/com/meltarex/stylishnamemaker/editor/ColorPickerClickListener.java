/*
 * On each click, passes the title Choose color, the target dialog's current textColor and three
 * listeners through the chained com.a.a.a.b calls and shows the result; the ok label is paired
 * with ColorSelectListener and cancel with NoOpClickListener.
 */
package com.meltarex.stylishnamemaker.editor;

import android.content.Context;
import android.view.View;

final class ColorPickerClickListener implements View.OnClickListener {
    /**
     * Package-private so ColorSelectListener can reach the dialog through its owner.
     */
    final TextEditDialog colorTarget;
    private Context hostContext;

    ColorPickerClickListener(TextEditDialog target, Context context) {
        this.colorTarget = target;
        this.hostContext = context;
    }

    @Override
    public final void onClick(View v) {
        com.a.a.a.b.a(this.hostContext).a("Choose color").a(this.colorTarget.textColor).b(com.a.a.e.a).c(12)
                .a(new ColorDialogListener(this)).a("ok", new ColorSelectListener(this))
                .a("cancel", new NoOpClickListener(this)).a().show();
    }
}
