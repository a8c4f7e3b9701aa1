// Stand-in for the colour-picker library the app calls, under the names the app's code uses.
package com.a.a;

/**
 * Listener for colour changes made while the dialog is open; it declares no methods.
 */
public interface f {
}
