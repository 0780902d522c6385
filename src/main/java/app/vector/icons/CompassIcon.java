/*
 * Combines a disc and a four-pointed star in one shared path, rebuilt on each draw and passed with
 * its 512 x 512 design size to drawShape. drawFrame repeats the draw with enabled raised.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Path;

import app.draw.effect.ShapeEffect;

// A compass: a disc with four points reaching the edges, in a 512 x 512 box.
public class CompassIcon extends ShapeEffect {

    public static final Path path = new Path();

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        path.reset();
        // The disc has radius 208, while the star's inner corners, such as (340.9, 171.1), lie
        // about 120 from the centre, inside it. So only the four points show, each sticking out 48
        // to the box edge.
        path.addCircle(256f, 256f, 208f, Path.Direction.CW);
        path.moveTo(256f, 0f);
        path.lineTo(340.9f, 171.1f);
        path.lineTo(512f, 256f);
        path.lineTo(340.9f, 340.9f);
        path.lineTo(256f, 512f);
        path.lineTo(171.1f, 340.9f);
        path.lineTo(0f, 256f);
        path.lineTo(171.1f, 171.1f);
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
