/*
 * Outlines two pages meeting at a spine in one shared path, rebuilt on each draw and given to
 * drawShape with its 512 x 448 design size. drawFrame draws it again with enabled raised.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Path;

import app.draw.effect.ShapeEffect;

// An open book, in a 512 x 448 box.
public class BookIcon extends ShapeEffect {

    public static final Path path = new Path();

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        path.reset();
        path.moveTo(0f, 48f);
        // Quad curves stop short of their control points. Halfway along, the top edge is at y =
        // 0.25 × 48 + 0.5 × 0 + 0.25 × 64 = 28, so the top 28 units of the box stay empty.
        path.quadTo(128f, 0f, 256f, 64f);
        path.quadTo(384f, 0f, 512f, 48f);
        path.lineTo(512f, 400f);
        path.quadTo(384f, 384f, 256f, 448f);
        path.quadTo(128f, 384f, 0f, 400f);
        path.close();
        drawShape(canvas, path, 512f, 448f, width, height, x, y, clear);
    }

    @Override
    public void drawFrame(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        enabled = true;
        draw(canvas, width, height, x, y, clear);
        enabled = false;
    }
}
