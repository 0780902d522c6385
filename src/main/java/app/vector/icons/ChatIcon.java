package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Path;

import app.draw.effect.ShapeEffect;

// Mask for the top-right cell (0.522 x 0.528) of four overlapping cells, its inner corner rounded, in a 512 x 518 box.
public class ChatIcon extends ShapeEffect {

    public static final Path path = new Path();

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        path.reset();
        path.moveTo(0f, 0f);
        path.lineTo(512f, 0f);
        path.lineTo(512f, 518f);
        path.lineTo(200f, 518f);
        path.cubicTo(90f, 518f, 0f, 428f, 0f, 318f);
        path.close();
        drawShape(canvas, path, 512f, 518f, width, height, x, y, clear);
    }
}
