/*
 * Traces a seven-point lightning bolt into one shared static path on each draw and passes it with
 * its 352 x 512 design size to drawShape. drawFrame reruns the same draw with the inherited
 * enabled flag raised.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Path;

import app.draw.effect.ShapeEffect;

// A lightning bolt, in a 352 x 512 box.
public class BoltIcon extends ShapeEffect {

    public static final Path path = new Path();

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        path.reset();
        path.moveTo(216f, 0f);
        path.lineTo(8f, 296f);
        path.lineTo(152f, 296f);
        path.lineTo(104f, 512f);
        path.lineTo(344f, 200f);
        path.lineTo(200f, 200f);
        path.lineTo(272f, 0f);
        path.close();
        drawShape(canvas, path, 352f, 512f, width, height, x, y, clear);
    }

    @Override
    public void drawFrame(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        // enabled is true only during this draw and is left false afterwards, whatever it was
        // before.
        enabled = true;
        draw(canvas, width, height, x, y, clear);
        enabled = false;
    }
}
