/*
 * Joins a round bow and a toothed shaft in one shared path, rebuilt on each draw and passed with
 * its 512 x 320 design size to drawShape. drawFrame draws it again with enabled raised.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Path;

import app.draw.effect.ShapeEffect;

// A key: round bow and toothed shaft, in a 512 x 320 box.
public class KeyIcon extends ShapeEffect {

    public static final Path path = new Path();

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        path.reset();
        // The bow spans x 0 to 288 and y 16 to 304. The shaft starts at x 240, so it overlaps the
        // bow by 48, and the two, wound the same way, fill as one shape.
        path.addCircle(144f, 160f, 144f, Path.Direction.CW);
        // The shaft is 80 thick (y 124 to 204). One tooth at x 424..472 hangs to y 256 and another
        // at 344..392 hangs to 240.
        path.moveTo(240f, 124f);
        path.lineTo(512f, 124f);
        path.lineTo(512f, 204f);
        path.lineTo(472f, 204f);
        path.lineTo(472f, 256f);
        path.lineTo(424f, 256f);
        path.lineTo(424f, 204f);
        path.lineTo(392f, 204f);
        path.lineTo(392f, 240f);
        path.lineTo(344f, 240f);
        path.lineTo(344f, 204f);
        path.lineTo(240f, 204f);
        path.close();
        drawShape(canvas, path, 512f, 320f, width, height, x, y, clear);
    }

    @Override
    public void drawFrame(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        enabled = true;
        draw(canvas, width, height, x, y, clear);
        enabled = false;
    }
}
