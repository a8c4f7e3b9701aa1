package com.meltarex.stylishnamemaker.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meltarex.stylishnamemaker.multitouch.MultiTouchListener;

/**
 * An image sticker that is moved, scaled and rotated by touch. While its controls are shown it
 * draws a border round itself.
 */
public class StickerView extends ImageView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean controlsHidden;

    public StickerView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        // Sized to its drawable, so it covers only its own part of the frame.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setOnTouchListener(new MultiTouchListener());
    }

    /**
     * Shows the drawable with this resource id.
     */
    public void setSticker(int drawableResId) {
        setImageResource(drawableResId);
    }

    /**
     * Hides the border when true, shows it when false.
     */
    public void setControlsHidden(boolean hidden) {
        controlsHidden = hidden;
        invalidate();
    }

    public boolean isControlsHidden() {
        return controlsHidden;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!controlsHidden) {
            float inset = borderPaint.getStrokeWidth() / 2;
            canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, borderPaint);
        }
    }
}
