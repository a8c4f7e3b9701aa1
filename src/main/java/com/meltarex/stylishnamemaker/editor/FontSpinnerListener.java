/*
 * Reacts to a spinner selection by recording the chosen font name in the owning TextEditDialog and
 * restyling its textView. onItemSelected first updates selectedFont unless the row is the
 * placeholder, then runs the same name-to-Typeface checks as FontDropdownAdapter against
 * selectedFont, so the stored name and the displayed font stay in step.
 */
package com.meltarex.stylishnamemaker.editor;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import com.meltarex.stylishnamemaker.util.FontHelper;

/**
 * Applies the spinner's chosen font to the dialog's textView. Names match ignoring case and must
 * stay in step with the names FontDropdownAdapter renders.
 */
final class FontSpinnerListener implements AdapterView.OnItemSelectedListener {
    /**
     * Shares fontNames, selectedFont and textView with the dialog; this listener writes
     * selectedFont and the textView typeface.
     */
    private TextEditDialog owner;

    FontSpinnerListener(TextEditDialog textEditor) {
        this.owner = textEditor;
    }

    /**
     * Spinner also calls this for its initial selection, so the first item's font is applied when
     * the spinner is first laid out.
     */
    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes the dialog's fontNames, so that array must list the spinner's items in
        // the same order. Picking Select font leaves selectedFont unchanged and the checks below
        // reapply the last real choice; for example, picking Serif and then Select font keeps
        // Serif.
        if (!this.owner.fontNames[position].equalsIgnoreCase("Select font")) {
            this.owner.selectedFont = this.owner.fontNames[position];
        }
        // selectedFont must be non-null here: if the first event is the placeholder and the dialog
        // never set selectedFont, equalsIgnoreCase is called on null and throws
        // NullPointerException.
        if (this.owner.selectedFont.equalsIgnoreCase("Black Jar")) {
            this.owner.textView.setTypeface(FontHelper.getBlackJarTypeface(this.owner.getContext()));
        }
        if (this.owner.selectedFont.equalsIgnoreCase("BLK CHCRY")) {
            this.owner.textView.setTypeface(FontHelper.getBlkChcryTypeface(this.owner.getContext()));
        }
        if (this.owner.selectedFont.equalsIgnoreCase("Constanb")) {
            this.owner.textView.setTypeface(FontHelper.getConstanbTypeface(this.owner.getContext()));
        }
        // Built-in families are set directly; asset fonts are reloaded through FontHelper each
        // time an item is picked.
        if (this.owner.selectedFont.equalsIgnoreCase("Sans serif")) {
            this.owner.textView.setTypeface(Typeface.SANS_SERIF);
        }
        if (this.owner.selectedFont.equalsIgnoreCase("Monospace")) {
            this.owner.textView.setTypeface(Typeface.MONOSPACE);
        }
        if (this.owner.selectedFont.equalsIgnoreCase("Serif")) {
            this.owner.textView.setTypeface(Typeface.SERIF);
        }
        if (this.owner.selectedFont.equalsIgnoreCase("Normal")) {
            this.owner.textView.setTypeface(Typeface.DEFAULT);
        }
        if (this.owner.selectedFont.equalsIgnoreCase("hemi_head")) {
            this.owner.textView.setTypeface(FontHelper.getHemiHeadTypeface(this.owner.getContext()));
        }
        if (this.owner.selectedFont.equalsIgnoreCase("hotpizza")) {
            this.owner.textView.setTypeface(FontHelper.getHotPizzaTypeface(this.owner.getContext()));
        }
        if (this.owner.selectedFont.equalsIgnoreCase("RINGM")) {
            this.owner.textView.setTypeface(FontHelper.getRingmTypeface(this.owner.getContext()));
        }
        if (this.owner.selectedFont.equalsIgnoreCase("SFSportsNightNS")) {
            this.owner.textView.setTypeface(FontHelper.getSfSportsNightTypeface(this.owner.getContext()));
        }
        if (this.owner.selectedFont.equalsIgnoreCase("ShindlerFont")) {
            this.owner.textView.setTypeface(FontHelper.getShindlerTypeface(this.owner.getContext()));
        }
        // Comparisons are on whole names, so Font Style1 and Font Style10 stay apart; at most one
        // check matches because the 23 names differ even ignoring case.
        if (this.owner.selectedFont.equalsIgnoreCase("Font Style1")) {
            this.owner.textView.setTypeface(FontHelper.getFontStyle1Typeface(this.owner.getContext()));
        }
        if (this.owner.selectedFont.equalsIgnoreCase("Font Style2")) {
            this.owner.textView.setTypeface(FontHelper.getFontStyle2Typeface(this.owner.getContext()));
        }
        if (this.owner.selectedFont.equalsIgnoreCase("Font Style3")) {
            this.owner.textView.setTypeface(FontHelper.getFontStyle3Typeface(this.owner.getContext()));
        }
        if (this.owner.selectedFont.equalsIgnoreCase("Font Style4")) {
            this.owner.textView.setTypeface(FontHelper.getFontStyle4Typeface(this.owner.getContext()));
        }
        if (this.owner.selectedFont.equalsIgnoreCase("Font Style5")) {
            this.owner.textView.setTypeface(FontHelper.getFontStyle5Typeface(this.owner.getContext()));
        }
        if (this.owner.selectedFont.equalsIgnoreCase("Font Style6")) {
            this.owner.textView.setTypeface(FontHelper.getFontStyle6Typeface(this.owner.getContext()));
        }
        if (this.owner.selectedFont.equalsIgnoreCase("Font Style7")) {
            this.owner.textView.setTypeface(FontHelper.getFontStyle7Typeface(this.owner.getContext()));
        }
        if (this.owner.selectedFont.equalsIgnoreCase("Font Style8")) {
            this.owner.textView.setTypeface(FontHelper.getFontStyle8Typeface(this.owner.getContext()));
        }
        if (this.owner.selectedFont.equalsIgnoreCase("Font Style9")) {
            this.owner.textView.setTypeface(FontHelper.getFontStyle9Typeface(this.owner.getContext()));
        }
        if (this.owner.selectedFont.equalsIgnoreCase("Font Style10")) {
            this.owner.textView.setTypeface(FontHelper.getFontStyle10Typeface(this.owner.getContext()));
        }
        // A selectedFont that matches none of these names leaves the textView's current typeface
        // in place.
        if (this.owner.selectedFont.equalsIgnoreCase("Font Style11")) {
            this.owner.textView.setTypeface(FontHelper.getFontStyle11Typeface(this.owner.getContext()));
        }
    }

    /**
     * Keeps the last applied typeface when the selection is cleared.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
