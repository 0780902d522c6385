/*
 * Builds a ring from two circles in one shared path on each draw and hands it with its 512 x 512
 * design size to drawShape.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Path;

import app.draw.effect.ShapeEffect;

// Mask for a bottom-right quarter: a ring, in a 512 x 512 box.
public class DonutIcon extends ShapeEffect {

    public static final Path path = new Path();

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        path.reset();
        path.addCircle(256f, 256f, 256f, Path.Direction.CW);
        // Wound against the outer circle, the inner one becomes a hole under the path's default
        // non-zero fill rule, leaving a band 160 wide.
        path.addCircle(256f, 256f, 96f, Path.Direction.CCW);
        drawShape(canvas, path, 512f, 512f, width, height, x, y, clear);
    }
}
