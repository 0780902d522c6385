package app.vector.icons;

import android.graphics.Canvas;

import app.draw.effect.ShapeEffect;

// Mask for the bottom-right of four overlapping cells, each 0.575 of the frame wide and high: the
// cell less the jigsaw pieces laid before it at top-left (BlobIcon) and bottom-left (WaveIcon),
// which start 0.425 / 0.575 of a cell further left and up, so that it fits them.
public class MapPinIcon extends ShapeEffect {

    public static final ShapeEffect topLeft = new BlobIcon();
    public static final ShapeEffect bottomLeft = new WaveIcon();

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        float step = 0.425f / 0.575f;
        int layer = beginCutOut(canvas, width, height, x, y, clear);
        topLeft.draw(canvas, width, height, x - step * width, y - step * height, false);
        bottomLeft.draw(canvas, width, height, x - step * width, y, false);
        canvas.restoreToCount(layer);
    }
}
