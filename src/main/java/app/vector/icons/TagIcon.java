/*
 * Traces a tag with a square corner at top-left, two straight sides and two rounded points, in one
 * shared path on each draw. It is passed with its 512 x 512 design size to drawShape, and
 * drawFrame draws it again with enabled raised.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Path;

import app.draw.effect.ShapeEffect;

// A price tag turned on its corner, in a 512 x 512 box.
public class TagIcon extends ShapeEffect {

    public static final Path path = new Path();

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        path.reset();
        path.moveTo(16f, 16f);
        path.lineTo(272f, 16f);
        path.lineTo(496f, 240f);
        // Each rounding curve bends toward a control point on the box edge but reaches only
        // partway, for example x = 0.25 × 496 + 0.5 × 512 + 0.25 × 496 = 504. So the shape stops 8
        // short of the edge there and 16 short along the straight sides.
        path.quadTo(512f, 256f, 496f, 272f);
        path.lineTo(272f, 496f);
        path.quadTo(256f, 512f, 240f, 496f);
        path.lineTo(16f, 272f);
        path.close();
        drawShape(canvas, path, 512f, 512f, width, height, x, y, clear);
    }

    @Override
    public void drawFrame(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        enabled = true;
        draw(canvas, width, height, x, y, clear);
        enabled = false;
    }
}
