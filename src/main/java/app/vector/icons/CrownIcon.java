/*
 * Traces the crown as one seven-point polygon in a shared path on each draw and hands it with its
 * 512 x 416 design size to drawShape. drawFrame draws it again with enabled raised.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Path;

import app.draw.effect.ShapeEffect;

// A three-pointed crown, in a 512 x 416 box.
public class CrownIcon extends ShapeEffect {

    public static final Path path = new Path();

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        path.reset();
        // The outer points sit at y 64 and the middle one at 0, with valleys at 224. The sides
        // slope in 48 units to a base running from 48 to 464.
        path.moveTo(0f, 64f);
        path.lineTo(128f, 224f);
        path.lineTo(256f, 0f);
        path.lineTo(384f, 224f);
        path.lineTo(512f, 64f);
        path.lineTo(464f, 416f);
        path.lineTo(48f, 416f);
        path.close();
        drawShape(canvas, path, 512f, 416f, width, height, x, y, clear);
    }

    @Override
    public void drawFrame(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        enabled = true;
        draw(canvas, width, height, x, y, clear);
        enabled = false;
    }
}
