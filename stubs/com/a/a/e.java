// Stand-in for the colour-picker library the app calls, under the names the app's code uses.
package com.a.a;

/**
 * Wheel type passed to the dialog builder; the stand-in draws a grid whatever the type.
 */
public enum e {
    a
}
