package com.meltarex.stylishnamemaker.multitouch;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Drags the view it is set on with one finger and scales and rotates it with two. A tap that
 * stays within the touch slop is passed on to performClick, so click listeners still fire.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private float downX, downY, lastX, lastY;
    private float startDistance, startAngle, startScale, startRotation;
    /** Set once the gesture is no longer a tap. */
    private boolean moved;
    /** Set when a finger lifts, so the next one-finger move only records its position. */
    private boolean resetMove;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        // Screen coordinates: they do not change when the view itself moves, scales or rotates.
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                resetMove = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                moved = true;
                if (event.getPointerCount() == 2) {
                    float[] p = points(view, event);
                    startDistance = distance(p);
                    startAngle = angle(p);
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                resetMove = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    // Scale follows the ratio of finger distances, rotation the change of their angle.
                    float[] p = points(view, event);
                    if (startDistance > 0) {
                        float scale = startScale * distance(p) / startDistance;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    view.setRotation(startRotation + angle(p) - startAngle);
                } else {
                    if (!resetMove) {
                        view.setTranslationX(view.getTranslationX() + x - lastX);
                        view.setTranslationY(view.getTranslationY() + y - lastY);
                    }
                    resetMove = false;
                    lastX = x;
                    lastY = y;
                    if (Math.hypot(x - downX, y - downY) >= slop) {
                        moved = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved && Math.hypot(x - downX, y - downY) < slop) {
                    view.performClick();
                }
                break;
        }
        return true;
    }

    /**
     * Screen positions of the first two pointers as x0, y0, x1, y1. Before API 29 only the first
     * pointer has a raw position, so the view's own transform maps them out instead.
     */
    private static float[] points(View view, MotionEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new float[] {event.getRawX(0), event.getRawY(0), event.getRawX(1), event.getRawY(1)};
        }
        float[] p = {event.getX(0), event.getY(0), event.getX(1), event.getY(1)};
        view.getMatrix().mapPoints(p);
        return p;
    }

    private static float distance(float[] p) {
        return (float) Math.hypot(p[2] - p[0], p[3] - p[1]);
    }

    /** Angle of the line between the two pointers, in degrees. */
    private static float angle(float[] p) {
        return (float) Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0]));
    }
}
