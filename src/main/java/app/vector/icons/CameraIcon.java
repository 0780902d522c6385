/*
 * Rebuilds the camera on each draw as two contours in one shared static path, a rounded body and a
 * trapezoid hump, then hands it to drawShape with its 512 x 448 design size. drawFrame repeats the
 * draw with enabled set.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Path;

import app.draw.effect.ShapeEffect;

// A camera body with its viewfinder hump, in a 512 x 448 box. Also masks every cell of some pages.
public class CameraIcon extends ShapeEffect {

    public static final Path path = new Path();

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        // The path is static and shared by every instance, so it is cleared first; otherwise the
        // contours of earlier draws would pile up.
        path.reset();
        path.moveTo(48f, 64f);
        path.lineTo(464f, 64f);
        // Each quadTo, with its control point on the corner, rounds that corner over 48 units, so
        // the body spans 0 to 512 across and 64 to 448 down.
        path.quadTo(512f, 64f, 512f, 112f);
        path.lineTo(512f, 400f);
        path.quadTo(512f, 448f, 464f, 448f);
        path.lineTo(48f, 448f);
        path.quadTo(0f, 448f, 0f, 400f);
        path.lineTo(0f, 112f);
        path.quadTo(0f, 64f, 48f, 64f);
        path.close();
        // The hump rests on the body's top edge at y 64 and narrows from 152..360 there to
        // 192..320 at the top of the box.
        path.moveTo(152f, 64f);
        path.lineTo(192f, 0f);
        path.lineTo(320f, 0f);
        path.lineTo(360f, 64f);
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
