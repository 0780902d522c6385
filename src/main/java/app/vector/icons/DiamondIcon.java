/*
 * Draws a five-point polygon in a shared path, rebuilt on each draw and passed with its 512 x 448
 * design size to drawShape. drawFrame draws it again with enabled raised.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Path;

import app.draw.effect.ShapeEffect;

// A cut diamond, in a 512 x 448 box.
public class DiamondIcon extends ShapeEffect {

    public static final Path path = new Path();

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        path.reset();
        // A top edge 256 wide widens to the full width at y 144, then tapers to the point at (256,
        // 448).
        path.moveTo(128f, 0f);
        path.lineTo(384f, 0f);
        path.lineTo(512f, 144f);
        path.lineTo(256f, 448f);
        path.lineTo(0f, 144f);
        path.close();
        drawShape(canvas, path, 512f, 448f, width, height, x, y, clear);
    }

    @Override
    public void drawFrame(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        enabled = true;
        draw(canvas, width, height, x, y, clear);
        enabled = false;
    }
}
