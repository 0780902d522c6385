package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Path;

import app.draw.effect.ShapeEffect;

// Mask for the centre cell laid over two columns: rounded, with a scalloped top, in a 357 x 319 box.
public class ShellIcon extends ShapeEffect {

    public static final Path path = new Path();

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        path.reset();
        path.moveTo(0f, 96f);
        path.cubicTo(0f, 30f, 60f, 0f, 119f, 24f);
        path.cubicTo(150f, 0f, 207f, 0f, 238f, 24f);
        path.cubicTo(297f, 0f, 357f, 30f, 357f, 96f);
        path.lineTo(357f, 220f);
        path.cubicTo(357f, 280f, 300f, 319f, 240f, 319f);
        path.lineTo(117f, 319f);
        path.cubicTo(57f, 319f, 0f, 280f, 0f, 220f);
        path.close();
        drawShape(canvas, path, 357f, 319f, width, height, x, y, clear);
    }
}
