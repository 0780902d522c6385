/*
 * Traces an eight-toothed cog on every draw as one closed 24-point polygon in a shared path, then
 * passes it with its 512 x 512 design size to drawShape.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Path;

import app.draw.effect.ShapeEffect;

// A cog wheel with eight teeth, in a 512 x 512 box.
public class CogIcon extends ShapeEffect {

    public static final Path path = new Path();

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        path.reset();
        // The points run root, tip, tip round the wheel. Roots lie 200 from the centre (256, 256):
        // (179.5, 71.2) gives √(76.5² + 184.8²) ≈ 200. Tips lie 256 from it: (202.8, 5.6) gives
        // √(53.2² + 250.4²) ≈ 256. So each tooth is 56 deep and meets the next in a V.
        path.moveTo(179.5f, 71.2f);
        path.lineTo(202.8f, 5.6f);
        path.lineTo(309.2f, 5.6f);
        path.lineTo(332.5f, 71.2f);
        path.lineTo(395.4f, 41.3f);
        path.lineTo(470.7f, 116.6f);
        path.lineTo(440.8f, 179.5f);
        path.lineTo(506.4f, 202.8f);
        path.lineTo(506.4f, 309.2f);
        path.lineTo(440.8f, 332.5f);
        path.lineTo(470.7f, 395.4f);
        path.lineTo(395.4f, 470.7f);
        path.lineTo(332.5f, 440.8f);
        path.lineTo(309.2f, 506.4f);
        path.lineTo(202.8f, 506.4f);
        path.lineTo(179.5f, 440.8f);
        path.lineTo(116.6f, 470.7f);
        path.lineTo(41.3f, 395.4f);
        path.lineTo(71.2f, 332.5f);
        path.lineTo(5.6f, 309.2f);
        path.lineTo(5.6f, 202.8f);
        path.lineTo(71.2f, 179.5f);
        path.lineTo(41.3f, 116.6f);
        path.lineTo(116.6f, 41.3f);
        path.close();
        drawShape(canvas, path, 512f, 512f, width, height, x, y, clear);
    }
}
