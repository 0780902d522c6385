/*
 * Stand-in for the QuadFlask colour picker (com.github.QuadFlask:colorpicker, package
 * com.flask.colorpicker), which is published on JitPack only. A small working replacement of the
 * members the app calls: a hue/saturation wheel view and the dialog builder around it.
 */
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
