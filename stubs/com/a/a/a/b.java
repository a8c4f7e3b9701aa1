// Stand-in for the colour-picker library the app calls, under the names the app's code uses.
package com.a.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

import com.a.a.e;
import com.a.a.f;

/**
 * Builds a dialog offering colours as a grid of squares: density hues across, a few lightness rows
 * down, and a row of greys from white to black. The tapped square is outlined.
 */
public class b {
    /** Saturation and value of each hue row, from light to dark. */
    private static final float[][] ROWS = {{0.35f, 1f}, {0.7f, 1f}, {1f, 1f}, {1f, 0.7f}, {1f, 0.4f}};
    private final Context context;
    private String title, okText, cancelText;
    private int selectedColor, density = 10;
    private a okListener;
    private DialogInterface.OnClickListener cancelListener;
    private View selectedSquare;

    private b(Context context) { this.context = context; }

    public static b a(Context context) { return new b(context); }

    public b a(String title) { this.title = title; return this; }

    /** The colour selected until the user taps another. */
    public b a(int initialColor) { this.selectedColor = initialColor; return this; }

    public b b(e wheelType) { return this; }

    /** Number of hues across the grid. */
    public b c(int density) { this.density = density; return this; }

    public b a(f listener) { return this; }

    public b a(String okText, a listener) { this.okText = okText; this.okListener = listener; return this; }

    public b a(String cancelText, DialogInterface.OnClickListener listener) {
        this.cancelText = cancelText;
        this.cancelListener = listener;
        return this;
    }

    public AlertDialog a() {
        selectedSquare = null;
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(density);
        int size = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.7f / density);
        for (float[] row : ROWS) {
            for (int i = 0; i < density; i++) {
                addSquare(grid, size, Color.HSVToColor(new float[] {360f * i / density, row[0], row[1]}));
            }
        }
        for (int i = 0; i < density; i++) {
            int grey = 255 - 255 * i / (density - 1);
            addSquare(grid, size, Color.rgb(grey, grey, grey));
        }
        return new AlertDialog.Builder(context).setTitle(title).setView(grid)
                .setPositiveButton(okText, (dialog, which) -> okListener.a(selectedColor))
                .setNegativeButton(cancelText, cancelListener).create();
    }

    private void addSquare(GridLayout grid, int size, int color) {
        View square = new View(context);
        square.setTag(color);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = size;
        params.height = size;
        params.setMargins(2, 2, 2, 2);
        grid.addView(square, params);
        mark(square, color == selectedColor && selectedSquare == null);
        square.setOnClickListener(v -> {
            mark(selectedSquare, false);
            selectedColor = color;
            mark(square, true);
        });
    }

    /** Paints a square in its colour, outlined in black or white when it is the selected one. */
    private void mark(View square, boolean selected) {
        if (square == null) return;
        int color = (Integer) square.getTag();
        GradientDrawable fill = new GradientDrawable();
        fill.setColor(color);
        if (selected) {
            boolean light = Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 128000;
            fill.setStroke(4, light ? Color.BLACK : Color.WHITE);
            selectedSquare = square;
        }
        square.setBackground(fill);
    }
}
