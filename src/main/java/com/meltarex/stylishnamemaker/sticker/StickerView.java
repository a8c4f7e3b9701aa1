package com.meltarex.stylishnamemaker.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meltarex.stylishnamemaker.multitouch.MultiTouchListener;

/**
 * An image sticker that is moved, scaled and rotated by touch. While its controls are shown it
 * draws a border round itself.
 */
public class StickerView extends ImageView {
    private final ControlsBorder border = new ControlsBorder(this);

    public StickerView(Context context) {
        super(context);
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
