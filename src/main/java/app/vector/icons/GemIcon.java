/*
 * Traces a six-point polygon into one shared path on each draw and passes it with its 512 x 512
 * design size to drawShape.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Path;

import app.draw.effect.ShapeEffect;

// Mask for a top-right quarter: a pointed hexagon, in a 512 x 512 box.
public class GemIcon extends ShapeEffect {

    public static final Path path = new Path();

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        path.reset();
        // The top and bottom points touch the box edges at x 256. The upright sides run at x 0 and
        // 512, from y 128 to 384.
        path.moveTo(256f, 0f);
        path.lineTo(512f, 128f);
        path.lineTo(512f, 384f);
        path.lineTo(256f, 512f);
        path.lineTo(0f, 384f);
        path.lineTo(0f, 128f);
        path.close();
        drawShape(canvas, path, 512f, 512f, width, height, x, y, clear);
    }
}
