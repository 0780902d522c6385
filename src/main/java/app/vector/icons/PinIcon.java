/*
 * Draws two closed black shapes, a larger body and a smaller shape near its top, with points
 * roughly from 0 to 50 that are multiplied by 10.24 to fill a 512 by 512 box. That box is then
 * scaled evenly to fit a w by h area at (cx, cy). Each shape is built in the shared static path
 * and transformed by the static matrix. It is then either filled or, when the inherited enabled
 * flag is set, only stroked with the inherited filterIndex colour and strokeWidth. drawFrame turns
 * that flag on for one draw. The paints, path, matrix and scale are static and shared by every
 * instance, and draw restores the canvas before returning.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class PinIcon extends ShapeEffect {

    public static final Matrix matrix = new Matrix();
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();
    public static final Path path = new Path();

    public static float scale;

    // Resets both paints, then applies each numbered paint setting in order.
    public static void setupPaints(Integer... steps) {
        fillPaint.reset();
        strokePaint.reset();

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        // The step numbers match FlameIcon's, not BlobIcon's. Unknown numbers are ignored, and
        // step 2 reads the static scale.
        for (int step : steps) {
            switch (step) {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;

                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;

                case 2:
                    strokePaint.setStrokeMiter(4 * scale);
                    break;

                case 3:
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;

                case 4:
                    strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
            }

        }
    }

    @Override
    public void draw(Canvas canvas, float w, float h, float cx, float cy, boolean disableBlend) {
        float scaleX = (w / 512.0f), scaleY = (h / 512.0f);
        // For example, w = h = 1024 gives scale 2.
        scale = (scaleX < scaleY) ? scaleX : scaleY;

        setupPaints();

        canvas.save();

        canvas.translate(cx + (w - 512.0f * scale) / 2.0f, cy + (h - 512.0f * scale) / 2.0f);

        matrix.reset();
        // The factor 10.24 maps the 0 to 50 path range onto the 512 box (50 × 10.24 = 512), and
        // scale then fits that box; with scale 2 a point at x 25 lands at 25 × 20.48 = 512 px.
        matrix.setScale(10.24f * scale, 10.24f * scale);

        canvas.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);
        // A shift of 0.01 of a scaled unit, applied by the canvas on top of the matrix-scaled
        // points.
        canvas.translate(0.01f * scale, 0.0f);
        canvas.save();
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        path.moveTo(26.12f, 14.49f);
        path.cubicTo(27.0f, 13.02f, 28.39f, 10.92f, 30.15f, 8.9f);
        path.lineTo(30.15f, 8.9f);
        path.cubicTo(31.64f, 7.19f, 34.55f, 5.0f, 34.55f, 5.0f);
        path.cubicTo(34.99f, 4.66f, 34.94f, 4.2f, 34.44f, 3.97f);
        path.lineTo(30.92f, 2.33f);
        path.cubicTo(30.42f, 2.09f, 29.75f, 2.26f, 29.42f, 2.7f);
        path.cubicTo(29.42f, 2.7f, 26.81f, 6.44f, 23.75f, 14.39f);
        path.cubicTo(14.27f, 10.11f, 5.26f, 16.11f, 5.26f, 26.56f);
        path.cubicTo(5.26f, 37.46f, 13.65f, 54.04f, 25.0f, 49.03f);
        path.cubicTo(36.95f, 54.21f, 44.75f, 37.47f, 44.75f, 26.56f);
        path.cubicTo(44.75f, 16.02f, 36.65f, 9.85f, 26.12f, 14.49f);
        path.transform(matrix);

        // The inherited xfermode is attached only when disableBlend is true.
        if (disableBlend) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }

        // In outline mode only the stroke is drawn, using filterIndex as the colour int. Otherwise
        // the fill draws, and the transparent stroke adds nothing under default blending.
        if (enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }

        canvas.restore();
        // This reset clears the xfermode and fill colour set for the first shape. That is why the
        // colour is set again and the disableBlend check repeats for the second path.
        setupPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        // The shared path must be cleared before reuse; otherwise the second shape's points would
        // be added to the first, and the first shape would be drawn again.
        path.reset();
        // The second, smaller outline goes through the same matrix, so both shapes share one scale
        // and origin.
        path.moveTo(24.0f, 10.96f);
        path.cubicTo(24.55f, 10.91f, 25.03f, 10.42f, 25.07f, 9.88f);
        path.cubicTo(25.07f, 9.88f, 25.43f, 5.61f, 22.45f, 2.64f);
        path.cubicTo(19.47f, -0.34f, 15.21f, 0.01f, 15.21f, 0.01f);
        path.cubicTo(14.66f, 0.06f, 14.18f, 0.54f, 14.14f, 1.09f);
        path.cubicTo(14.14f, 1.09f, 13.78f, 5.36f, 16.75f, 8.34f);
        path.cubicTo(19.73f, 11.31f, 24.0f, 10.96f, 24.0f, 10.96f);
        path.transform(matrix);

        if (disableBlend) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }

        if (enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }

        canvas.restore();
        // From here the restores unwind the nested saves. The empty save/restore pairs change
        // nothing, and each setupPaints call only resets the paints, so the plain reset below sets
        // their final state.
        setupPaints(4, 3, 1, 2, 0);
        canvas.restore();
        setupPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        setupPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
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
        canvas.restore();

        setupPaints();

        canvas.restore();
    }

    // Draws the outline only, using the shared stroke colour and width.
    @Override
    public void drawFrame(Canvas canvas, float w, float h, float cx, float cy, boolean disableBlend) {
        // Clearing the flag after the call sends later plain draws back to filling both shapes.
        enabled = true;
        draw(canvas, w, h, cx, cy, disableBlend);
        enabled = false;
    }

}
