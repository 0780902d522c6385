/*
 * Holds eleven colour ints, each parsed once from a hex string when the class loads, alongside a
 * shared zero-length array; both are public static arrays.
 */
package app.crop.palette;

import android.graphics.Color;

public class PaletteColors {
    public static int[] colors = new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#000000"), Color.parseColor("#E53935"), Color.parseColor("#FB8C00"), Color.parseColor("#FDD835"), Color.parseColor("#43A047"), Color.parseColor("#00ACC1"), Color.parseColor("#1E88E5"), Color.parseColor("#8E24AA"), Color.parseColor("#D81B60"), Color.parseColor("#757575")};
    public static int[] noColors = new int[0];
}
