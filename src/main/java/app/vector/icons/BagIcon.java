package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Path;

import app.draw.effect.ShapeEffect;

// Mask for the left column (0 to 0.697 wide) of a three-photo page, its inner edge waved, in a 357 x 512 box.
public class BagIcon extends ShapeEffect {

    public static final Path path = new Path();

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        path.reset();
        path.moveTo(0f, 0f);
        path.lineTo(290f, 0f);
        path.cubicTo(357f, 128f, 223f, 384f, 290f, 512f);
        path.lineTo(0f, 512f);
        path.close();
        drawShape(canvas, path, 357f, 512f, width, height, x, y, clear);
    }
}
