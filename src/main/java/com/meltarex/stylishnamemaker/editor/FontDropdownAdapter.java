/*
 * Builds the rows of a font spinner, each row showing a font name drawn in that font. getView and
 * getDropDownView share createItemView, which inflates dropdown_item, sets the name and picks a
 * Typeface by comparing the name, ignoring case, to a fixed set of names; typefaces come from
 * FontHelper or the platform's built-in families.
 */
package com.meltarex.stylishnamemaker.editor;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.meltarex.stylishnamemaker.R;
import com.meltarex.stylishnamemaker.util.FontHelper;

public final class FontDropdownAdapter extends ArrayAdapter<String> {
    /**
     * Indexed by position; the same array is passed to super, so the base count matches it.
     */
    private String[] fonts;
    /**
     * Supplies the LayoutInflater that createItemView uses for every row.
     */
    private TextEditDialog owner;

    public FontDropdownAdapter(TextEditDialog textEditor, Context context, int resource, String[] fonts, String theme) {
        super(context, R.layout.dropdown_item, fonts);
        this.owner = textEditor;
        this.fonts = fonts;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every visible row is inflated afresh and its asset font
        // loaded again.
        return createItemView(position, parent);
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The open list and the closed spinner use the same row, so the selected item keeps its
        // font.
        return createItemView(position, parent);
    }

    private View createItemView(int position, ViewGroup parent) {
        // Uses the dialog's inflater; false lets parent supply layout params without adding the
        // view.
        View view = this.owner.getLayoutInflater().inflate(R.layout.dropdown_item, parent, false);
        // ab_drop_menu_item_title must exist in dropdown_item, or findViewById returns null and
        // setText throws.
        TextView txtSpnner = (TextView) view.findViewById(R.id.ab_drop_menu_item_title);
        txtSpnner.setText(this.fonts[position]);
        // The checks are separate ifs rather than else-ifs, so each name is compared against all
        // 23 names; since these differ even ignoring case, at most one matches. Matching is on the
        // whole string, so Font Style1 does not match Font Style10.
        if (this.fonts[position].equalsIgnoreCase("Black Jar")) {
            txtSpnner.setTypeface(FontHelper.getBlackJarTypeface(getContext()));
        }
        if (this.fonts[position].equalsIgnoreCase("BLK CHCRY")) {
            txtSpnner.setTypeface(FontHelper.getBlkChcryTypeface(getContext()));
        }
        if (this.fonts[position].equalsIgnoreCase("Constanb")) {
            txtSpnner.setTypeface(FontHelper.getConstanbTypeface(getContext()));
        }
        // Platform typefaces are shared constants; the others are loaded from assets by FontHelper
        // on every call.
        if (this.fonts[position].equalsIgnoreCase("Sans serif")) {
            txtSpnner.setTypeface(Typeface.SANS_SERIF);
        }
        if (this.fonts[position].equalsIgnoreCase("Monospace")) {
            txtSpnner.setTypeface(Typeface.MONOSPACE);
        }
        if (this.fonts[position].equalsIgnoreCase("Serif")) {
            txtSpnner.setTypeface(Typeface.SERIF);
        }
        if (this.fonts[position].equalsIgnoreCase("Normal")) {
            txtSpnner.setTypeface(Typeface.DEFAULT);
        }
        if (this.fonts[position].equalsIgnoreCase("hemi_head")) {
            txtSpnner.setTypeface(FontHelper.getHemiHeadTypeface(getContext()));
        }
        if (this.fonts[position].equalsIgnoreCase("hotpizza")) {
            txtSpnner.setTypeface(FontHelper.getHotPizzaTypeface(getContext()));
        }
        if (this.fonts[position].equalsIgnoreCase("RINGM")) {
            txtSpnner.setTypeface(FontHelper.getRingmTypeface(getContext()));
        }
        if (this.fonts[position].equalsIgnoreCase("SFSportsNightNS")) {
            txtSpnner.setTypeface(FontHelper.getSfSportsNightTypeface(getContext()));
        }
        if (this.fonts[position].equalsIgnoreCase("ShindlerFont")) {
            txtSpnner.setTypeface(FontHelper.getShindlerTypeface(getContext()));
        }
        if (this.fonts[position].equalsIgnoreCase("Font Style1")) {
            txtSpnner.setTypeface(FontHelper.getFontStyle1Typeface(getContext()));
        }
        if (this.fonts[position].equalsIgnoreCase("Font Style2")) {
            txtSpnner.setTypeface(FontHelper.getFontStyle2Typeface(getContext()));
        }
        if (this.fonts[position].equalsIgnoreCase("Font Style3")) {
            txtSpnner.setTypeface(FontHelper.getFontStyle3Typeface(getContext()));
        }
        if (this.fonts[position].equalsIgnoreCase("Font Style4")) {
            txtSpnner.setTypeface(FontHelper.getFontStyle4Typeface(getContext()));
        }
        if (this.fonts[position].equalsIgnoreCase("Font Style5")) {
            txtSpnner.setTypeface(FontHelper.getFontStyle5Typeface(getContext()));
        }
        if (this.fonts[position].equalsIgnoreCase("Font Style6")) {
            txtSpnner.setTypeface(FontHelper.getFontStyle6Typeface(getContext()));
        }
        if (this.fonts[position].equalsIgnoreCase("Font Style7")) {
            txtSpnner.setTypeface(FontHelper.getFontStyle7Typeface(getContext()));
        }
        if (this.fonts[position].equalsIgnoreCase("Font Style8")) {
            txtSpnner.setTypeface(FontHelper.getFontStyle8Typeface(getContext()));
        }
        if (this.fonts[position].equalsIgnoreCase("Font Style9")) {
            txtSpnner.setTypeface(FontHelper.getFontStyle9Typeface(getContext()));
        }
        if (this.fonts[position].equalsIgnoreCase("Font Style10")) {
            txtSpnner.setTypeface(FontHelper.getFontStyle10Typeface(getContext()));
        }
        if (this.fonts[position].equalsIgnoreCase("Font Style11")) {
            txtSpnner.setTypeface(FontHelper.getFontStyle11Typeface(getContext()));
        }
        // A name that matches none of the checks, for example Select font, keeps the typeface set
        // by dropdown_item.
        return view;
    }
}
