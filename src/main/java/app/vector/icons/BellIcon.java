/*
 * Rebuilds a flared bell body and a separate clapper disc in one shared static path on every draw,
 * then passes it with its 256 x 512 design size to the inherited drawShape.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Path;

import app.draw.effect.ShapeEffect;

// Mask for a left half: a bell, in a 256 x 512 box.
public class BellIcon extends ShapeEffect {

    public static final Path path = new Path();

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        path.reset();
        path.moveTo(128f, 0f);
        path.cubicTo(200f, 0f, 232f, 80f, 232f, 192f);
        path.lineTo(232f, 384f);
        path.lineTo(256f, 448f);
        path.lineTo(0f, 448f);
        path.lineTo(24f, 384f);
        path.lineTo(24f, 192f);
        path.cubicTo(24f, 80f, 56f, 0f, 128f, 0f);
        path.close();
        // The disc spans y 432 to 512, so it overlaps the flared base at 448 by 16 and, wound the
        // same way, fills as one piece with the body.
        path.addCircle(128f, 472f, 40f, Path.Direction.CW);
        drawShape(canvas, path, 256f, 512f, width, height, x, y, clear);
    }
}
