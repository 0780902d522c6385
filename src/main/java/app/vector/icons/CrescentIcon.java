package app.vector.icons;

import android.graphics.Canvas;

import app.draw.effect.ShapeEffect;

// Mask for the top-left of four torn quarters: ShardIcon (the top-right one) mirrored left to right.
public class CrescentIcon extends ShapeEffect {

    public static final ShapeEffect source = new ShardIcon();

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        drawMirrored(canvas, source, width, height, x, y, clear);
    }
}
