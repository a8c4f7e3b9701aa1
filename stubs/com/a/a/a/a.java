// Stand-in for the colour-picker library the app calls, under the names the app's code uses.
package com.a.a.a;

/**
 * Receives the chosen colour when the dialog's positive button is pressed.
 */
public interface a {
    void a(int color);
}
