/*
 * Traces a house as a seven-point polygon in one shared path on each draw and hands it with its
 * 512 x 512 design size to drawShape.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Path;

import app.draw.effect.ShapeEffect;

// Mask for a bottom-right quarter: a house, in a 512 x 512 box.
public class HouseIcon extends ShapeEffect {

    public static final Path path = new Path();

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        path.reset();
        path.moveTo(256f, 0f);
        // The eaves reach the box edges at y 224, while the walls stand at x 64 and 448, so the
        // roof overhangs them by 64 on each side.
        path.lineTo(512f, 224f);
        path.lineTo(448f, 224f);
        path.lineTo(448f, 512f);
        path.lineTo(64f, 512f);
        path.lineTo(64f, 224f);
        path.lineTo(0f, 224f);
        path.close();
        drawShape(canvas, path, 512f, 512f, width, height, x, y, clear);
    }
}
