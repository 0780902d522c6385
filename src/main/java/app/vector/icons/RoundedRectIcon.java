/*
 * Fills one closed black shape, drawn in a 512 by 485 box with its top-right and bottom-left
 * corners curved, scaled evenly to fit a w by h area at (cx, cy). draw works out the fit into the
 * static scale and resets the shared paints through setupPaints. It then builds and scales the
 * static path and fills it between nested canvas saves, all restored before it returns. The
 * paints, path, matrix and scale are static, so every instance shares them and each draw
 * overwrites them.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class RoundedRectIcon extends ShapeEffect {

    public static final Matrix matrix = new Matrix();
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();
    public static final Path path = new Path();

    public static float scale;

    // Resets both paints, then applies each numbered stroke setting in order.
    public static void setupPaints(Integer... steps) {
        fillPaint.reset();
        strokePaint.reset();

        // The inherited colorFilter is put back after every reset, because reset clears it; when
        // it is null no filter is set.
        if (colorFilter != null) {
            fillPaint.setColorFilter(colorFilter);
            strokePaint.setColorFilter(colorFilter);
        }

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        // Numbers outside 0 to 3 are ignored, and case 1 reads the static scale that draw sets.
        for (int step : steps) {
            switch (step) {
                case 0:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;

                case 1:
                    strokePaint.setStrokeMiter(4 * scale);
                    break;

                case 2:
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;

                case 3:
                    strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
            }

        }
    }

    @Override
    public void draw(Canvas canvas, float w, float h, float cx, float cy, boolean clear) {
        float scaleX = (w / 512.0f), scaleY = (h / 485.0f);
        // With w = h = 512, scaleX is 1 and scaleY is 512 / 485 ≈ 1.056, so scale is 1 and the
        // width is the limit.
        scale = (scaleX < scaleY) ? scaleX : scaleY;

        setupPaints();

        canvas.save();

        // In that example the x offset is 0 and the y offset is (512 - 485) / 2 = 13.5, which
        // centres the shape vertically.
        canvas.translate(cx + (w - 512.0f * scale) / 2.0f, cy + (h - 485.0f * scale) / 2.0f);

        matrix.reset();
        matrix.setScale(scale, scale);

        canvas.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);
        canvas.translate(0.23f * scale, 0.0f);
        canvas.scale(1.0f, 1.0f);
        canvas.save();
        // fillPaint's colour is never set in this method, so the fill uses the black that Paint
        // has after reset.
        path.reset();
        path.moveTo(1.02f, 0.0f);
        path.cubicTo(1.02f, 0.0f, 293.3f, 0.0f, 371.99f, 0.0f);
        path.cubicTo(450.17f, 4.09f, 508.42f, 77.67f, 512.0f, 144.1f);
        path.cubicTo(512.0f, 207.46f, 512.0f, 485.43f, 512.0f, 485.43f);
        path.cubicTo(512.0f, 485.43f, 241.18f, 485.43f, 143.07f, 485.43f);
        path.cubicTo(50.59f, 478.79f, 2.04f, 395.5f, 0.0f, 343.38f);
        path.cubicTo(0.0f, 314.76f, 1.02f, 0.0f, 1.02f, 0.0f);
        path.transform(matrix);
        // When clear is true, both paints take the inherited xfermode for the two draws below.
        if (clear) {
            fillPaint.setXfermode(ShapeEffect.xfermode);
            strokePaint.setXfermode(ShapeEffect.xfermode);
        }
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        // Resets the paints to the stroke settings once the shape is drawn; the plain reset below
        // replaces them before draw returns.
        setupPaints(3, 2, 0, 1);
        canvas.restore();

        setupPaints();

        canvas.restore();
    }

}
