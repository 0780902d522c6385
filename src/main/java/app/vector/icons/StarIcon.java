/*
 * Draws a black five-pointed star with rounded tips, fitted and centred in a cx by cy area. The
 * star is defined in a small coordinate space, and matrix enlarges it 13.73 times per unit of
 * scale so that it fills the 512 by 512 design box. draw computes the shared scale, resets the
 * static paints through configurePaints, builds and transforms the path, then paints it. drawFrame
 * repeats draw in outline-only mode through ShapeEffect.enabled. All instances share the static
 * matrix, paints, path and scale.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class StarIcon extends ShapeEffect {

    public static float scale;

    public static final Matrix matrix = new Matrix();
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();
    public static final Path path = new Path();

    /**
     * The paints are cleared and then given the inherited colour filter, anti-aliasing and the
     * fill and stroke styles. Code 0 restores the black fill, 1 the miter join, 2 the miter limit
     * scaled by scale (so scale must already be set), 3 the butt cap, and 4 the transparent
     * stroke; other codes are ignored.
     */
    public static void configurePaints(Integer... paramObjectsPlus) {
        fillPaint.reset();
        strokePaint.reset();

        if (colorFilter != null) {
            fillPaint.setColorFilter(colorFilter);
            strokePaint.setColorFilter(colorFilter);
        }

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);

        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        // each option code re-applies one paint attribute after the reset
        for (int i : paramObjectsPlus) {
            switch (i) {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    strokePaint.setStrokeMiter(scale * 4f);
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
    public void draw(Canvas canvas, float cx, float cy, float offsetX, float offsetY,
            boolean shouldUseXfermode) {
        // For cx 1024 and cy 512 the ratios are 2 and 1. scale is 1, and the translate centres the
        // 512 box with 256 on each side.
        float scaleX = cx / 512f;
        float scaleY = cy / 512f;
        scale = scaleX < scaleY ? scaleX : scaleY;

        configurePaints();

        canvas.save();
        canvas.translate((cx - (512f * scale)) / 2f + offsetX, (cy - (512f * scale)) / 2f + offsetY);

        matrix.reset();
        // The extra factor maps the star's coordinates, which span roughly 0 to 37.2 across, onto
        // the design box. For example, 37.19 × 13.73 ≈ 510.6 and 36.6 × 13.73 ≈ 502.5, both at
        // scale 1.
        matrix.setScale(scale * 13.73f, scale * 13.73f);

        canvas.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        // The miter limit uses the plain fit scale, not the 13.73 path factor.
        strokePaint.setStrokeMiter(scale * 4f);

        // The horizontal nudge is scale × 0.01, which is 0.01 pixels at scale 1.
        canvas.translate(scale * 0.01f, 0);

        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        // The straight lineTo edges run between the star's points and inner corners. The short
        // cubics round each of the five tips, and the last one ends on the starting point so the
        // contour meets itself.
        path.moveTo(36.68f, 16.34f);
        path.lineTo(29.12f, 23.72f);
        path.lineTo(30.9f, 34.13f);
        path.cubicTo(31.03f, 34.88f, 30.72f, 35.64f, 30.11f, 36.09f);
        path.cubicTo(29.76f, 36.34f, 29.34f, 36.47f, 28.93f, 36.47f);
        path.cubicTo(28.61f, 36.47f, 28.29f, 36.4f, 28f, 36.24f);
        path.lineTo(18.64f, 31.32f);
        path.lineTo(9.29f, 36.24f);
        path.cubicTo(8.61f, 36.6f, 7.8f, 36.54f, 7.18f, 36.09f);
        path.cubicTo(6.57f, 35.64f, 6.26f, 34.89f, 6.39f, 34.13f);
        path.lineTo(8.17f, 23.72f);
        path.lineTo(0.6f, 16.34f);
        path.cubicTo(0.06f, 15.81f, -0.14f, 15.01f, 0.1f, 14.29f);
        path.cubicTo(0.33f, 13.57f, 0.96f, 13.04f, 1.71f, 12.93f);
        path.lineTo(12.17f, 11.41f);
        path.lineTo(16.85f, 1.93f);
        path.cubicTo(17.19f, 1.25f, 17.88f, 0.81f, 18.64f, 0.81f);
        path.cubicTo(19.41f, 0.81f, 20.1f, 1.25f, 20.44f, 1.93f);
        path.lineTo(25.12f, 11.41f);
        path.lineTo(35.58f, 12.93f);
        path.cubicTo(36.33f, 13.04f, 36.95f, 13.56f, 37.19f, 14.29f);
        path.cubicTo(37.42f, 15.01f, 37.23f, 15.81f, 36.68f, 16.34f);
        path.transform(matrix);
        if (shouldUseXfermode) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // In outline mode, set by drawFrame, only the stroke is drawn, using the filterIndex
        // colour int and the inherited strokeWidth. Otherwise the black fill is drawn, followed by
        // a transparent stroke at the reset width, which adds nothing visible.
        if (ShapeEffect.enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();
        // The paint state is rebuilt after each restore: transparent stroke, cap, join and miter
        // limit from the codes, then black fill from the line below.
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        // These empty save and restore pairs draw nothing and keep the canvas balanced. Each
        // configurePaints call overwrites the paint state left by the one before.
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        // Together with the restore below, this closes the last two of the four outstanding saves,
        // and the reset leaves the shared paints in their base state.
        canvas.restore();
        configurePaints();
        canvas.restore();
    }

    @Override
    public void drawFrame(Canvas canvas, float cx, float cy, float offsetX, float offsetY,
            boolean shouldUseXfermode) {
        // enabled is cleared only after draw returns normally; if draw throws, it stays true for
        // later draws.
        enabled = true;
        draw(canvas, cx, cy, offsetX, offsetY, shouldUseXfermode);
        enabled = false;
    }

}
