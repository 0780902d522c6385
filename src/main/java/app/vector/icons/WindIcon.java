/*
 * Builds the pinwheel outline in one static Path, shared by every instance, on each draw: four
 * triangles fanning out from the centre (256, 256), plus a hub circle of radius 48. It then hands
 * the path and its 512 x 512 box to drawShape, which fits it to the given size and position.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Path;

import app.draw.effect.ShapeEffect;

// A pinwheel of four blades, in a 512 x 512 box.
public class WindIcon extends ShapeEffect {

    public static final Path path = new Path();

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        // The shared path is cleared first so the blades of earlier draws do not pile up in it.
        path.reset();
        path.moveTo(256f, 256f);
        path.lineTo(256f, 0f);
        path.lineTo(453f, 221.3f);
        path.close();
        path.moveTo(256f, 256f);
        path.lineTo(512f, 256f);
        path.lineTo(290.7f, 453f);
        path.close();
        path.moveTo(256f, 256f);
        path.lineTo(256f, 512f);
        path.lineTo(59f, 290.7f);
        path.close();
        path.moveTo(256f, 256f);
        path.lineTo(0f, 256f);
        path.lineTo(221.3f, 59f);
        path.close();
        path.addCircle(256f, 256f, 48f, Path.Direction.CW);
        drawShape(canvas, path, 512f, 512f, width, height, x, y, clear);
    }

    @Override
    public void drawFrame(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        // enabled is true only for this one draw call and goes back to false right after it.
        enabled = true;
        draw(canvas, width, height, x, y, clear);
        enabled = false;
    }
}
