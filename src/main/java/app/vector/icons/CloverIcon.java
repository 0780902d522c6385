/*
 * Builds four overlapping discs into one shared path on each draw and passes it with its 512 x 512
 * design size to drawShape.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Path;

import app.draw.effect.ShapeEffect;

// Mask for a top-left quarter: a four-leaf clover, in a 512 x 512 box.
public class CloverIcon extends ShapeEffect {

    public static final Path path = new Path();

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        path.reset();
        // Neighbouring centres are 192 apart, less than twice the 152 radius. The middle point
        // (256, 256) lies 135.8 from each centre, so the leaves join with no hole. The discs reach
        // from 8 to 504.
        path.addCircle(160f, 160f, 152f, Path.Direction.CW);
        path.addCircle(352f, 160f, 152f, Path.Direction.CW);
        path.addCircle(160f, 352f, 152f, Path.Direction.CW);
        path.addCircle(352f, 352f, 152f, Path.Direction.CW);
        drawShape(canvas, path, 512f, 512f, width, height, x, y, clear);
    }
}
