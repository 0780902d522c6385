package app.icons;

import android.graphics.Canvas;
import android.graphics.Path;

import app.draw.effect.ShapeEffect;

// An arrow pointing right, in a 512 x 512 box.
public class ArrowIcon extends ShapeEffect {

    public static final Path path = new Path();

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        path.reset();
        path.moveTo(0f, 160f);
        path.lineTo(288f, 160f);
        path.lineTo(288f, 32f);
        path.lineTo(512f, 256f);
        path.lineTo(288f, 480f);
        path.lineTo(288f, 352f);
        path.lineTo(0f, 352f);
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
