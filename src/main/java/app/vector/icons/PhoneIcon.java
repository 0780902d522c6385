/*
 * Traces a rounded rectangle in one shared path, rebuilt on each draw and passed with its 256 x
 * 512 design size to drawShape. drawFrame draws it again with enabled raised.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Path;

import app.draw.effect.ShapeEffect;

// A phone: an upright rounded rectangle, in a 256 x 512 box.
public class PhoneIcon extends ShapeEffect {

    public static final Path path = new Path();

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        path.reset();
        path.moveTo(40f, 0f);
        path.lineTo(216f, 0f);
        // Each corner is a quad curve whose control point is the box corner, rounding it over 40
        // units. So the straight sides run from 40 to 216 across and from 40 to 472 down.
        path.quadTo(256f, 0f, 256f, 40f);
        path.lineTo(256f, 472f);
        path.quadTo(256f, 512f, 216f, 512f);
        path.lineTo(40f, 512f);
        path.quadTo(0f, 512f, 0f, 472f);
        path.lineTo(0f, 40f);
        path.quadTo(0f, 0f, 40f, 0f);
        path.close();
        drawShape(canvas, path, 256f, 512f, width, height, x, y, clear);
    }

    @Override
    public void drawFrame(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        enabled = true;
        draw(canvas, width, height, x, y, clear);
        enabled = false;
    }
}
