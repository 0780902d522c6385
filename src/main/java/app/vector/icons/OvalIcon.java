/*
 * Adds one ellipse filling the whole 512 x 384 design box to a shared path on each draw and hands
 * it to drawShape.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import app.draw.effect.ShapeEffect;

// An ellipse, in a 512 x 384 box.
public class OvalIcon extends ShapeEffect {

    public static final Path path = new Path();

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        path.reset();
        // The bounds equal the design size, so the ellipse touches all four sides of the box. A
        // new RectF is allocated on every draw.
        path.addOval(new RectF(0f, 0f, 512f, 384f), Path.Direction.CW);
        drawShape(canvas, path, 512f, 384f, width, height, x, y, clear);
    }
}
