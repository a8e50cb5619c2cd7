/*
 * Declares a callback that receives the chosen colour as an int.
 */
package com;

/** Told when the user picks a colour. */
public interface ColorChangedListener {
    void onColorChanged(int color);
}
