package app.vector.icons;

import android.graphics.Canvas;

import app.draw.effect.ShapeEffect;

// Mask for the bottom band (0.6 to 1 of the frame high) of three overlapping bands: the band less
// the waved middle band (WaveIconDrawable, 0.25 to 0.768 high) laid before it, so that its top
// edge follows that wave.
public class CrossIcon extends ShapeEffect {

    public static final ShapeEffect middleBand = new WaveIconDrawable();

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        int layer = beginCutOut(canvas, width, height, x, y, clear);
        middleBand.draw(canvas, width, height * 0.518f / 0.4f, x, y - height * 0.35f / 0.4f, false);
        canvas.restoreToCount(layer);
    }
}
