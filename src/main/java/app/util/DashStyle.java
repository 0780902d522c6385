/*
 * Holds a shared dash colour and builds the dash pattern for dashed strokes.
 */
package app.util;

import android.graphics.Color;
import android.graphics.DashPathEffect;

public class DashStyle {

    public static int dashColor = Color.RED;

    /**
     * Create a new Dash Path Effect
     */
    public static DashPathEffect createDashEffect() {
        // Draws 20 pixels, skips 5, and starts 1 pixel into that pattern.
        return new DashPathEffect(new float[] { 20, 5 }, 1);
    }

}
