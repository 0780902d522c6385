/*
 * Draws two shapes in one box: a rounded square 297 units wide whose path also holds a
 * heart-shaped subpath, then a smaller heart inside it. Coordinates are scaled twice: once on the
 * path by the matrix and once on the canvas by 1.72, so the 297-unit shape spans about 511 of a
 * fitted 512 by 512 box. draw normally fills; while drawFrame has set ShapeEffect.enabled, it only
 * outlines in the filterIndex colour with strokeWidth. Scale, matrix, paints and path are static
 * and shared by every instance, and the path object is reset and reused for the second shape.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class RoundedHeartIcon extends ShapeEffect {

    public static float scale;
    public static final Matrix matrix = new Matrix();
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();
    public static final Path path = new Path();

    // Resets both paints, then applies each numbered setting in turn
    public static void setupPaints(Integer... values) {
        // No colour filter is applied here, and reset also clears any xfermode, so draw sets it
        // again before each shape.
        fillPaint.reset();
        strokePaint.reset();
        
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Style.FILL);
        strokePaint.setStyle(Style.STROKE);

        // Codes: 3 butt cap, 1 miter join, 2 miter limit of 4 times scale, 0 black fill, 4
        // transparent stroke. Unlisted codes are ignored.
        for (int v : values) {
            switch (v) {
                case 3:
                    strokePaint.setStrokeCap(Cap.BUTT);
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Join.MITER);
                    break;
                case 2:
                    strokePaint.setStrokeMiter(4f * scale);
                    break;
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                case 4:
                    strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
            }
        }
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean updateBlendingMode) {
        float horizontalScale = width / 512f;
        float verticalScale = height / 512f;
        
        // For a 400 by 600 area the ratios are 0.78125 and 1.171875, so scale is 0.78125. The box
        // is 400 square and is moved to x, y + 100.
        scale = (horizontalScale < verticalScale) ? horizontalScale : verticalScale;
        setupPaints();

        canvas.save();
        float path_width = 512f * scale;
        float path_height = 512f * scale;
        
        canvas.translate(x + (width - path_width) / 2f, y + (height - path_height) / 2f);
        matrix.reset();
        matrix.setScale(scale, scale);
        canvas.save();

        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Cap.BUTT);
        strokePaint.setStrokeJoin(Join.MITER);
        strokePaint.setStrokeMiter(4f * scale);
        // Because this scale is on the canvas, unlike the matrix scale, it also multiplies the
        // frame-mode stroke width. 297 units times 1.72 is 510.84, just inside the 512 box.
        canvas.scale(1.72f, 1.72f);
        
        canvas.save();
        canvas.save();
        canvas.save();

        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        path.moveTo(263.54f, 0f);
        path.lineTo(33.47f, 0f);
        path.cubicTo(15.01f, 0f, 0f, 15.01f, 0f, 33.47f);
        path.lineTo(0, 263.53f);
        path.cubicTo(0f, 281.99f, 15.01f, 297f, 33.47f, 297f);
        path.lineTo(263.53f, 297f);
        path.cubicTo(281.99f, 297f, 297f, 281.99f, 297f, 263.54f);
        path.lineTo(297f, 33.47f);
        path.cubicTo(297f, 15.01f, 281.99f, 0f, 263.54f, 0f);
        // A second subpath in the same path traces a heart inside the square, so both are filled
        // and stroked in the same drawPath calls.
        path.moveTo(258.38f, 173.36f);
        path.cubicTo(248.82f, 188.37f, 235.58f, 203.16f, 219.03f, 217.33f);
        path.cubicTo(191.09f, 241.26f, 162.85f, 255.66f, 159.73f, 257.22f);
        path.cubicTo(156.26f, 258.96f, 152.38f, 259.87f, 148.5f, 259.87f);
        path.cubicTo(144.62f, 259.87f, 140.74f, 258.96f, 137.28f, 257.23f);
        path.cubicTo(134.15f, 255.66f, 105.91f, 241.26f, 77.97f, 217.33f);
        path.cubicTo(61.42f, 203.16f, 48.18f, 188.37f, 38.62f, 173.36f);
        path.cubicTo(26.18f, 153.85f, 19.87f, 133.88f, 19.87f, 113.99f);
        path.cubicTo(19.87f, 71.61f, 54.35f, 37.13f, 96.73f, 37.13f);
        path.cubicTo(116.13f, 37.13f, 134.49f, 44.41f, 148.5f, 57.2f);
        path.cubicTo(162.5f, 44.41f, 180.87f, 37.13f, 200.26f, 37.13f);
        path.cubicTo(242.65f, 37.13f, 277.13f, 71.61f, 277.13f, 113.99f);
        path.cubicTo(277.13f, 133.88f, 270.82f, 153.85f, 258.38f, 173.36f);

        // The matrix applies scale and the canvas applies 1.72, so a point moves by 1.72 times
        // scale overall.
        path.transform(matrix);

        if (updateBlendingMode) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // In frame mode only the outline is drawn, in the filterIndex colour at strokeWidth,
        // replacing the transparent stroke colour.
        if (ShapeEffect.enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        // After this restore and the next, the saves made before and after the 1.72 scale remain.
        // The scale was applied before the third save, so it still applies to the second heart.
        canvas.restore();
        setupPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        setupPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        // Two new saves bring the depth back to five before the second shape.
        canvas.save();
        canvas.save();
        
        // Reusing the path: reset discards the square and the outer heart, which are already
        // drawn.
        path.reset();
        path.moveTo(200.27f, 51.77f);
        path.cubicTo(178.7f, 51.77f, 159.67f, 62.79f, 148.5f, 79.50f);
        path.cubicTo(137.33f, 62.79f, 118.3f, 51.77f, 96.73f, 51.77f);
        path.cubicTo(62.42f, 51.77f, 34.51f, 79.68f, 34.51f, 113.99f);
        path.cubicTo(34.51f, 188.62f, 139.36f, 241.90f, 143.82f, 244.13f);
        path.cubicTo(145.30f, 244.87f, 146.90f, 245.24f, 148.50f, 245.24f);
        path.cubicTo(150.10f, 245.24f, 151.71f, 244.87f, 153.18f, 244.13f);
        path.cubicTo(157.64f, 241.90f, 262.49f, 188.62f, 262.49f, 113.99f);
        path.cubicTo(262.49f, 79.68f, 234.58f, 51.77f, 200.27f, 51.77f);

        path.transform(matrix);

        // Needed again because the setupPaints calls after the first shape reset the xfermode.
        if (updateBlendingMode) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        if (ShapeEffect.enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        // Each restore here pops one of the five saves, and each setupPaints call resets the
        // paints to black fill and transparent stroke.
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.restore();
        setupPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        // Fifteen save and restore pairs follow, each leaving the canvas depth unchanged; only the
        // setupPaints calls between them change the paints.
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        // These final two restores return the canvas to its depth before the first save, and
        // setupPaints() leaves the paints at defaults.
        canvas.restore();
        setupPaints();
        canvas.restore();
        
    }

    @Override
    public void drawFrame(Canvas canvas, float width, float height, float x, float y, boolean updateBlendingMode) {
        // The flag is set only for this one draw call and cleared after it, so plain draw calls
        // keep filling.
        enabled = true;
        draw(canvas, width, height, x, y, updateBlendingMode);
        enabled = false;
    }
}
