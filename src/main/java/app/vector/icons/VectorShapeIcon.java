/*
 * Traces a five-point polygon in one shared path, rebuilt on each draw and passed with its 488 x
 * 464 design size to drawShape. drawFrame draws it again with enabled raised.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Path;

import app.draw.effect.ShapeEffect;

// A regular pentagon standing on its base, in a 488 x 464 box.
public class VectorShapeIcon extends ShapeEffect {

    public static final Path path = new Path();

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        path.reset();
        // The vertices lie on a circle of radius 256 round (244, 256). The base sits 256 × cos 36°
        // ≈ 207.1 below the centre, at y 463.1, and each side is 2 × 256 × sin 36° ≈ 301 long, as
        // from x 93.5 to 394.5.
        path.moveTo(244f, 0f);
        path.lineTo(487.5f, 176.9f);
        path.lineTo(394.5f, 463.1f);
        path.lineTo(93.5f, 463.1f);
        path.lineTo(0.5f, 176.9f);
        path.close();
        drawShape(canvas, path, 488f, 464f, width, height, x, y, clear);
    }

    @Override
    public void drawFrame(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        enabled = true;
        draw(canvas, width, height, x, y, clear);
        enabled = false;
    }
}
