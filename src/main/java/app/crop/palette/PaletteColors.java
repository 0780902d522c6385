package app.crop.palette;

import android.graphics.Color;

public class PaletteColors {
    public static int[] colors = new int[]{Color.parseColor(""), Color.parseColor(""), Color.parseColor(""), Color.parseColor(""), Color.parseColor(""), Color.parseColor(""), Color.parseColor(""), Color.parseColor(""), Color.parseColor(""), Color.parseColor(""), Color.parseColor("")};
    public static int[] noColors = new int[0];
}
