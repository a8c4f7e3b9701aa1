package com.meltarex.stylishnamemaker.sticker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The border a sticker draws round itself while its controls are shown.
 */
final class ControlsBorder {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    boolean hidden;

    ControlsBorder(View view) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(2 * view.getResources().getDisplayMetrics().density);
    }

    void draw(View view, Canvas canvas) {
        if (!hidden) {
            // The canvas is offset by the view's scroll position.
            float left = view.getScrollX() + paint.getStrokeWidth() / 2;
            float top = view.getScrollY() + paint.getStrokeWidth() / 2;
            canvas.drawRect(left, top, left + view.getWidth() - paint.getStrokeWidth(),
                    top + view.getHeight() - paint.getStrokeWidth(), paint);
        }
    }
}
