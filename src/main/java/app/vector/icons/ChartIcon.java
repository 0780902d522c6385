package app.vector.icons;

import android.graphics.Canvas;

import app.draw.effect.ShapeEffect;

// Mask for the bottom-left of four torn quarters: FlameIcon2 (the bottom-right one) mirrored left to right.
public class ChartIcon extends ShapeEffect {

    public static final ShapeEffect source = new FlameIcon2();

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        drawMirrored(canvas, source, width, height, x, y, clear);
    }
}
