/*
 * Loads each custom font Typeface from the app's bundled assets, one static method per font, and
 * keeps one shared progress dialog that showProgress opens and dismissProgress closes.
 * FontDropdownAdapter and FontSpinnerListener pick the method by font name.
 */
package com.meltarex.stylishnamemaker.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;

public final class FontHelper {
    public static String appName = "Stylish Name Maker";
    /**
     * Holds only the most recently shown dialog, and every caller in the app shares it.
     */
    private static ProgressDialog progressDialog;

    /**
     * Every call reads the asset and creates a new Typeface; Typeface.createFromAsset throws a
     * RuntimeException if the path is not among the assets.
     */
    public static Typeface getBlackJarTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/a.ttf");
    }

    public static void dismissProgress() {
        // Does nothing if no dialog was ever shown or the last one is already closed; an earlier
        // dialog that showProgress replaced is not reached here.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public static void showProgress(Context context, String message) {
        // Each call replaces the shared reference, so pair every showProgress with a
        // dismissProgress before the next one; an older dialog is no longer reachable.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // Back presses and outside touches cannot close it, so only dismissProgress does; context
        // must be able to host a dialog, such as an Activity.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public static Typeface getBlkChcryTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/b.otf");
    }

    public static Typeface getConstanbTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/c.ttf");
    }

    public static Typeface getHemiHeadTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/d.otf");
    }

    public static Typeface getHotPizzaTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/e.ttf");
    }

    public static Typeface getRingmTypeface(Context context) {
        // Asset paths are case-sensitive, so the upper-case extension here must match the packaged
        // file exactly.
        return Typeface.createFromAsset(context.getAssets(), "font/f.TTF");
    }

    public static Typeface getSfSportsNightTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/g.ttf");
    }

    public static Typeface getShindlerTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/h.ttf");
    }

    /**
     * Changing a path here changes the font shown for that name in both the spinner rows and the
     * edited text.
     */
    public static Typeface getFontStyle1Typeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/j.TTF");
    }

    public static Typeface getFontStyle5Typeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/k.TTF");
    }

    public static Typeface getFontStyle3Typeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/l.TTF");
    }

    public static Typeface getFontStyle4Typeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/m.ttf");
    }

    public static Typeface getFontStyle2Typeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/n.ttf");
    }

    public static Typeface getFontStyle6Typeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/o.ttf");
    }

    public static Typeface getFontStyle7Typeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/p.ttf");
    }

    public static Typeface getFontStyle8Typeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/q.ttf");
    }

    public static Typeface getFontStyle9Typeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/r.ttf");
    }

    public static Typeface getFontStyle10Typeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/s.ttf");
    }

    public static Typeface getFontStyle11Typeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/t.ttf");
    }
}
