package com.meltarex.stylishnamemaker.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltarex.stylishnamemaker.multitouch.MultiTouchListener;
import com.meltarex.stylishnamemaker.util.FontHelper;

import java.util.Locale;

/**
 * A text sticker that is moved, scaled and rotated by touch. While its controls are shown it
 * draws a border round itself.
 */
public class BorderView extends TextView {
    private final ControlsBorder border = new ControlsBorder(this);

    public BorderView(Context context) {
        super(context);
        // Keeps the text clear of the border.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        // Sized to its text, so it covers only its own part of the frame.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setOnTouchListener(new MultiTouchListener());
    }

    public void setMessage(String message) {
        setText(message);
    }

    /**
     * Sets the text colour.
     */
    public void setColor(int color) {
        setTextColor(color);
    }

    /**
     * Applies the typeface for a font name offered by the text dialog, ignoring case; an unknown
     * name keeps the current typeface.
     */
    public void setFont(String fontName) {
        Context c = getContext();
        Typeface face;
        // Locale.ROOT keeps names such as "RINGM" matching under every default locale.
        switch (fontName.toLowerCase(Locale.ROOT)) {
            case "black jar": face = FontHelper.getBlackJarTypeface(c); break;
            case "blk chcry": face = FontHelper.getBlkChcryTypeface(c); break;
            case "constanb": face = FontHelper.getConstanbTypeface(c); break;
            case "sans serif": face = Typeface.SANS_SERIF; break;
            case "monospace": face = Typeface.MONOSPACE; break;
            case "serif": face = Typeface.SERIF; break;
            case "normal": face = Typeface.DEFAULT; break;
            case "hemi_head": face = FontHelper.getHemiHeadTypeface(c); break;
            case "hotpizza": face = FontHelper.getHotPizzaTypeface(c); break;
            case "ringm": face = FontHelper.getRingmTypeface(c); break;
            case "sfsportsnightns": face = FontHelper.getSfSportsNightTypeface(c); break;
            case "shindlerfont": face = FontHelper.getShindlerTypeface(c); break;
            case "font style1": face = FontHelper.getFontStyle1Typeface(c); break;
            case "font style2": face = FontHelper.getFontStyle2Typeface(c); break;
            case "font style3": face = FontHelper.getFontStyle3Typeface(c); break;
            case "font style4": face = FontHelper.getFontStyle4Typeface(c); break;
            case "font style5": face = FontHelper.getFontStyle5Typeface(c); break;
            case "font style6": face = FontHelper.getFontStyle6Typeface(c); break;
            case "font style7": face = FontHelper.getFontStyle7Typeface(c); break;
            case "font style8": face = FontHelper.getFontStyle8Typeface(c); break;
            case "font style9": face = FontHelper.getFontStyle9Typeface(c); break;
            case "font style10": face = FontHelper.getFontStyle10Typeface(c); break;
            case "font style11": face = FontHelper.getFontStyle11Typeface(c); break;
            default: return;
        }
        setTypeface(face);
    }

    /**
     * Hides the border when true, shows it when false.
     */
    public void setControlsHidden(boolean hidden) {
        border.hidden = hidden;
        invalidate();
    }

    public boolean isControlsHidden() {
        return border.hidden;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        border.draw(this, canvas);
    }
}
