package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Path;

import app.draw.effect.ShapeEffect;

// Mask for the bottom-right cell (0.557 x 0.574) of four overlapping cells, its inner corner rounded, in a 512 x 528 box.
public class ClockIcon extends ShapeEffect {

    public static final Path path = new Path();

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        path.reset();
        path.moveTo(512f, 528f);
        path.lineTo(0f, 528f);
        path.lineTo(0f, 220f);
        path.cubicTo(0f, 100f, 100f, 0f, 220f, 0f);
        path.lineTo(512f, 0f);
        path.close();
        drawShape(canvas, path, 512f, 528f, width, height, x, y, clear);
    }
}
