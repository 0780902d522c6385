/*
 * Traces an envelope as one five-point polygon in a shared path, rebuilt on each draw and given
 * with its 512 x 400 design size to drawShape. drawFrame draws it again with enabled raised.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Path;

import app.draw.effect.ShapeEffect;

// An envelope with its flap raised, in a 512 x 400 box.
public class EnvelopeIcon extends ShapeEffect {

    public static final Path path = new Path();

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        path.reset();
        // The flap rises from the shoulders at y 144 to its tip at (256, 0). Below the shoulders
        // the body is the full 512 wide, down to 400.
        path.moveTo(0f, 144f);
        path.lineTo(256f, 0f);
        path.lineTo(512f, 144f);
        path.lineTo(512f, 400f);
        path.lineTo(0f, 400f);
        path.close();
        drawShape(canvas, path, 512f, 400f, width, height, x, y, clear);
    }

    @Override
    public void drawFrame(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        enabled = true;
        draw(canvas, width, height, x, y, clear);
        enabled = false;
    }
}
