/*
 * Builds a power sign on each draw from two contours in one shared path: a thick ring broken at
 * the top, and a rounded upright bar through the break. It hands them with the 512 x 512 design
 * size to drawShape, and drawFrame draws it again with enabled raised.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Path;

import app.draw.effect.ShapeEffect;

// A power sign: a ring open at the top and an upright bar, in a 512 x 512 box.
public class PowerIcon extends ShapeEffect {

    public static final Path path = new Path();

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        path.reset();
        // The ring's outer edge runs from (368, 94) round the bottom at y 512 to (144, 94). A
        // straight cut leads in to (184, 163.3), and the inner edge crosses the bottom at y 432,
        // so the band is 80 thick there.
        path.moveTo(368f, 94f);
        path.cubicTo(455.8f, 144.7f, 498.6f, 248f, 472.4f, 346f);
        path.cubicTo(446.1f, 443.9f, 357.4f, 512f, 256f, 512f);
        path.cubicTo(154.6f, 512f, 65.9f, 443.9f, 39.6f, 346f);
        path.cubicTo(13.4f, 248f, 56.2f, 144.7f, 144f, 94f);
        path.lineTo(184f, 163.3f);
        path.cubicTo(127.6f, 195.9f, 100f, 262.3f, 116.9f, 325.3f);
        path.cubicTo(133.8f, 388.2f, 190.8f, 432f, 256f, 432f);
        path.cubicTo(321.2f, 432f, 378.2f, 388.2f, 395.1f, 325.3f);
        path.cubicTo(412f, 262.3f, 384.4f, 195.9f, 328f, 163.3f);
        path.close();
        // The bar is 80 wide (x 216 to 296) and runs from y 0 to 272, with ends rounded over 40
        // units. Its foot sits in the ring's hollow above the inner edge at y 432, clear of the
        // cut ends at x 184 and 328.
        path.moveTo(256f, 0f);
        path.lineTo(256f, 0f);
        path.quadTo(296f, 0f, 296f, 40f);
        path.lineTo(296f, 232f);
        path.quadTo(296f, 272f, 256f, 272f);
        path.lineTo(256f, 272f);
        path.quadTo(216f, 272f, 216f, 232f);
        path.lineTo(216f, 40f);
        path.quadTo(216f, 0f, 256f, 0f);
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
