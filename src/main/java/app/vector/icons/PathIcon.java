/*
 * Draws a single fixed vector shape, one cubic path in a 512 by 512 coordinate space, scaled to
 * fit and centered in a given box on an Android Canvas. draw fits and centers the square, builds
 * the shared static Path, and scales it with the shared Matrix. It then paints the path filled
 * with a transparent stroke, or outlined only when ShapeEffect.enabled is set, which drawFrame
 * turns on for one call. applyPaintFlags resets both shared paints and reapplies numbered stroke
 * settings.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class PathIcon extends ShapeEffect {

    public static final Matrix matrix = new Matrix();

    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();

    public static final Path path = new Path();

    /**
     * Fit factor set by draw; flag 1 of applyPaintFlags reads it, so calls with that flag need
     * draw to have set it first.
     */
    public static float scale;

    /**
     * Resets both paints, then applies each numbered stroke setting in the given order.
     */
    public static void applyPaintFlags(Integer... flags) {
        fillPaint.reset();
        strokePaint.reset();

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);

        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        // Unlike MultiPathIcon there is no fill color flag: 0 is miter join, 1 miter limit, 2 butt
        // cap and 3 transparent stroke; other numbers are ignored, and the fill keeps the reset
        // default color.
        for(int flag : flags) {
            switch (flag) {
                case 0: strokePaint.setStrokeJoin(Paint.Join.MITER); break;
                case 1: strokePaint.setStrokeMiter(4*scale); break;
                case 2: strokePaint.setStrokeCap(Paint.Cap.BUTT); break;
                case 3: strokePaint.setColor(Color.argb(0, 0, 0, 0)); break;
            }
        }
    }


    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean fillByFilterXfermode) {
        float scaleX = width / 512f;
        float scaleY = height / 512f;
        // The smaller ratio keeps the whole square visible: for a 300 by 600 box scale is 300/512,
        // about 0.586, and bMargin is (600 - 300) / 2 = 150.
        scale = scaleX < scaleY ? scaleX : scaleY;

        PathIcon.applyPaintFlags();

        canvas.save();
        float aMargin = (width - 512 * scale) / 2f;
        float bMargin = (height - 512 * scale) / 2f;
        canvas.translate(x + aMargin, y + bMargin);

        // Scaling is applied to the path through this matrix, not to the canvas, so outline widths
        // from ShapeEffect.strokeWidth stay in pixels.
        matrix.reset();
        matrix.setScale(scale, scale);

        canvas.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);
        // Scaling by 1 leaves the canvas unchanged, so the matrix alone sets the drawn size here.
        canvas.scale(1f, 1f);
        canvas.save();
                canvas.save();
        path.reset();
        // The path starts and ends at x = 512, the right edge of the icon space, and reaches x = 0
        // on the left, so it spans the full width.
        path.moveTo(512f, 97.21f);
        path.cubicTo(493.16f, 105.56f, 472.92f, 111.21f, 451.67f, 113.75f);
        path.cubicTo(473.36f, 100.75f, 490.01f, 80.17f, 497.86f, 55.64f);
        path.cubicTo(477.56f, 67.67f, 455.08f, 76.42f, 431.15f, 81.13f);
        path.cubicTo(411.99f, 60.71f, 384.69f, 47.96f, 354.48f, 47.96f);
        path.cubicTo(296.47f, 47.96f, 249.44f, 94.99f, 249.44f, 153.0f);
        path.cubicTo(249.44f, 161.23f, 250.37f, 169.25f, 252.16f, 176.93f);
        path.cubicTo(164.86f, 172.55f, 87.46f, 130.73f, 35.65f, 67.18f);
        path.cubicTo(26.61f, 82.69f, 21.42f, 100.74f, 21.42f, 119.99f);
        path.cubicTo(21.42f, 156.43f, 39.97f, 188.59f, 68.15f, 207.42f);
        path.cubicTo(50.94f, 206.88f, 34.74f, 202.15f, 20.58f, 194.28f);
        path.cubicTo(20.57f, 194.72f, 20.57f, 195.16f, 20.57f, 195.6f);
        path.cubicTo(20.57f, 246.5f, 56.78f, 288.95f, 104.83f, 298.61f);
        path.cubicTo(96.02f, 301.0f, 86.73f, 302.29f, 77.15f, 302.29f);
        path.cubicTo(70.39f, 302.29f, 63.81f, 301.63f, 57.39f, 300.4f);
        path.cubicTo(70.76f, 342.13f, 109.55f, 372.51f, 155.52f, 373.35f);
        path.cubicTo(119.57f, 401.53f, 74.27f, 418.32f, 25.06f, 418.32f);
        path.cubicTo(16.58f, 418.32f, 8.22f, 417.82f, 0f, 416.85f);
        path.cubicTo(46.49f, 446.66f, 101.7f, 464.05f, 161.02f, 464.05f);
        path.cubicTo(354.23f, 464.05f, 459.89f, 303.98f, 459.89f, 165.17f);
        path.cubicTo(459.89f, 160.62f, 459.79f, 156.09f, 459.58f, 151.58f);
        path.cubicTo(480.11f, 136.78f, 497.92f, 118.28f, 512f, 97.21f);
        path.transform(matrix);
        // Needed here because the applyPaintFlags call at the top of draw cleared any earlier
        // xfermode.
        if (fillByFilterXfermode) {
            fillPaint.setXfermode(ShapeEffect.xfermode);
            strokePaint.setXfermode(ShapeEffect.xfermode);
        }
        // Outline mode uses the int in ShapeEffect.filterIndex as the stroke color and
        // ShapeEffect.strokeWidth as its width, in place of the transparent stroke.
        if (ShapeEffect.enabled) {
            strokePaint.setColor(ShapeEffect.filterIndex);
            strokePaint.setStrokeWidth(ShapeEffect.strokeWidth);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }

                // Unwinds the two saves around the shape, and the paints are reset to the standard
                // stroke settings after each restore.
                canvas.restore();
        PathIcon.applyPaintFlags(3, 2, 0, 1);
        canvas.restore();
        PathIcon.applyPaintFlags(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        PathIcon.applyPaintFlags(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        PathIcon.applyPaintFlags(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        PathIcon.applyPaintFlags(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        PathIcon.applyPaintFlags(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        PathIcon.applyPaintFlags(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        PathIcon.applyPaintFlags(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        PathIcon.applyPaintFlags(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        PathIcon.applyPaintFlags(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        PathIcon.applyPaintFlags(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        PathIcon.applyPaintFlags(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        PathIcon.applyPaintFlags(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        PathIcon.applyPaintFlags(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        PathIcon.applyPaintFlags(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        PathIcon.applyPaintFlags(3, 2, 0, 1);
        canvas.save();
        canvas.restore();
        PathIcon.applyPaintFlags(3, 2, 0, 1);
        // Closes the save taken before the no-op scale.
        canvas.restore();
        PathIcon.applyPaintFlags();
        // Matches the first save, removing the translate and leaving the caller's canvas as it
        // was.
        canvas.restore();
    }

    /**
     * Draws the icon as an outline only, using the shared outline color and width.
     */
    @Override
    public void drawFrame(Canvas canvas, float width, float height, float x, float y, boolean fillByFilterXfermode) {
        // The flag is static on ShapeEffect, so it applies to any ShapeEffect drawn while it is
        // set; afterwards it is set to false rather than restored.
        ShapeEffect.enabled = true;
        draw(canvas, width, height, x, y, fillByFilterXfermode);
        ShapeEffect.enabled = false;
    }
}
