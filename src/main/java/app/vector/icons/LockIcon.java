/*
 * Builds a padlock on each draw from two contours in one shared path, a rounded body and an arched
 * shackle, and hands them with the 512 x 512 design size to drawShape. drawFrame draws it again
 * with enabled raised.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Path;

import app.draw.effect.ShapeEffect;

// A padlock: body and shackle, in a 512 x 512 box.
public class LockIcon extends ShapeEffect {

    public static final Path path = new Path();

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        path.reset();
        // The body spans x 48 to 464 and y 208 to 512, and each corner is rounded by a quad curve
        // over 40 units.
        path.moveTo(88f, 208f);
        path.lineTo(424f, 208f);
        path.quadTo(464f, 208f, 464f, 248f);
        path.lineTo(464f, 472f);
        path.quadTo(464f, 512f, 424f, 512f);
        path.lineTo(88f, 512f);
        path.quadTo(48f, 512f, 48f, 472f);
        path.lineTo(48f, 248f);
        path.quadTo(48f, 208f, 88f, 208f);
        path.close();
        // The shackle is 64 thick, with its outer edge at x 104 and 408 and its inner edge at 168
        // and 344. Its legs run down to y 232, 24 below the body's top, so the two overlap and
        // merge while the gap under the arch stays open.
        path.moveTo(104f, 232f);
        path.lineTo(104f, 160f);
        path.cubicTo(104f, 72f, 172f, 0f, 256f, 0f);
        path.cubicTo(340f, 0f, 408f, 72f, 408f, 160f);
        path.lineTo(408f, 232f);
        path.lineTo(344f, 232f);
        path.lineTo(344f, 160f);
        path.cubicTo(344f, 108f, 304f, 64f, 256f, 64f);
        path.cubicTo(208f, 64f, 168f, 108f, 168f, 160f);
        path.lineTo(168f, 232f);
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
