/*
 * Draws a black plant silhouette from a 512 by 512 design box, fitted and centred in a cx by cy
 * area. draw computes the shared scale, resets the shared paints through configurePaints, maps the
 * path with matrix and then enlarges the canvas by 1.34 before painting. drawFrame repeats draw
 * with ShapeEffect.enabled set, which replaces the fill with an outline. The static matrix,
 * paints, path and scale are common to all instances, and each draw rebuilds them.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class PlantIcon extends ShapeEffect {

    public static float scale;

    public static final Matrix matrix = new Matrix();
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();
    public static final Path path = new Path();

    /**
     * Unlike the other icons, this version applies no colour filter after the reset. Code 0
     * restores the black fill, codes 1 to 3 restore the stroke join, miter limit and cap, and code
     * 4 makes the stroke transparent. Any other code is ignored.
     */
    public static void configurePaints(Integer... paramObjectsPlus) {
        fillPaint.reset();
        strokePaint.reset();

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
        // With a square design box the fit is simply the smaller of cx and cy divided by 512. For
        // example, 300 by 200 gives a scale of 0.39 and a horizontal margin of about 50 on each
        // side.
        float scaleX = cx / 512f;
        float scaleY = cy / 512f;
        scale = scaleX < scaleY ? scaleX : scaleY;

        configurePaints();

        canvas.save();
        canvas.translate((cx - (512f * scale)) / 2f + offsetX, (cy - (512f * scale)) / 2f + offsetY);

        matrix.reset();
        matrix.setScale(scale, scale);

        canvas.save();
        // Normal mode never sets a stroke colour or width after this. The stroke stays transparent
        // at the reset width, so only the fill shows.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(scale * 4f);

        // This scaling pivots on the top-left of the centred box and multiplies the matrix scale.
        // The path's largest y, 381.92, becomes 381.92 × 1.34 ≈ 511.8, just inside 512, and its
        // largest x, 370.07, becomes about 495.9.
        canvas.scale(1.34f, 1.34f);

        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        // The outline begins and ends at (347.17, 286.09), so the final curve returns to the
        // start. The fill treats the contour as closed even without close().
        path.moveTo(347.17f, 286.09f);
        path.cubicTo(347.17f, 286.09f, 363.4f, 281.58f, 362.32f, 274.24f);
        path.cubicTo(355.22f, 278.58f, 338.6f, 264.42f, 338.6f, 264.42f);
        path.cubicTo(338.6f, 264.42f, 346.77f, 250.23f, 346.23f, 232.78f);
        path.cubicTo(345.68f, 215.34f, 343.91f, 198.57f, 343.91f, 198.57f);
        path.cubicTo(343.91f, 198.57f, 353.88f, 210.15f, 366.51f, 198.91f);
        path.cubicTo(341.6f, 186.7f, 343.1f, 170.19f, 345.84f, 159.54f);
        path.cubicTo(348.56f, 148.91f, 359.36f, 99.78f, 318.15f, 61.96f);
        path.cubicTo(291.06f, 38.43f, 276.02f, 59.5f, 276.02f, 59.5f);
        path.cubicTo(276.02f, 59.5f, 272.04f, 52.65f, 267.03f, 52.94f);
        path.cubicTo(262.02f, 53.26f, 258.45f, 58.68f, 258.45f, 58.68f);
        path.cubicTo(258.45f, 58.68f, 255.59f, 49.98f, 251.08f, 51.22f);
        path.cubicTo(246.59f, 52.44f, 245.36f, 56.63f, 245.36f, 56.63f);
        path.cubicTo(245.36f, 56.63f, 240.44f, 30.45f, 185.65f, 7.43f);
        path.cubicTo(130.82f, -15.59f, 58.84f, 21.05f, 43.71f, 34.13f);
        path.cubicTo(28.57f, 47.22f, 22.85f, 51.32f, 27.75f, 66.86f);
        path.cubicTo(29.48f, 72.31f, 32.3f, 74.29f, 35.33f, 74.64f);
        path.cubicTo(23.95f, 99.92f, 30f, 130.91f, 34.41f, 142.26f);
        path.cubicTo(34.63f, 143.12f, 34.76f, 144.05f, 34.95f, 144.97f);
        path.cubicTo(31.72f, 145.46f, 27.11f, 145.06f, 23.38f, 139.79f);
        path.cubicTo(21.77f, 147.59f, 30.23f, 149.05f, 35.53f, 149.25f);
        path.cubicTo(35.95f, 154.5f, 35.25f, 160.11f, 31.7f, 165.44f);
        path.cubicTo(23.9f, 177.15f, 15.17f, 182.52f, 12.36f, 190.37f);
        path.cubicTo(8.36f, 201.34f, 29.41f, 203.25f, 29.41f, 203.25f);
        path.lineTo(29.46f, 207.42f);
        path.cubicTo(29.46f, 207.42f, 22.72f, 213.96f, 24.15f, 219.08f);
        path.cubicTo(26.06f, 225.89f, 39.62f, 223.47f, 39.62f, 223.47f);
        path.cubicTo(39.62f, 223.47f, 26.6f, 228.27f, 27.2f, 234.62f);
        path.cubicTo(27.82f, 240.96f, 33.26f, 243.71f, 33.26f, 243.71f);
        path.cubicTo(33.26f, 243.71f, 20.66f, 268.49f, 39.21f, 273.96f);
        path.cubicTo(57.75f, 279.4f, 95.38f, 256.77f, 100.28f, 283.22f);
        path.cubicTo(105.02f, 301.46f, 126.14f, 346.26f, 118.82f, 354.67f);
        path.cubicTo(111.5f, 363.05f, 100.28f, 375.92f, 100.28f, 375.92f);
        // This straight segment forms the flat base of the silhouette, running from about x 100 to
        // x 293 near y 380.
        path.lineTo(292.78f, 381.92f);
        path.cubicTo(292.78f, 381.92f, 233.33f, 305.02f, 227.34f, 296.31f);
        path.cubicTo(224.14f, 291.66f, 231.17f, 287.78f, 241.72f, 281.56f);
        path.cubicTo(245.44f, 300.41f, 256.15f, 340.27f, 282.14f, 356.85f);
        path.cubicTo(316.77f, 378.94f, 334.76f, 359.29f, 333.68f, 351.54f);
        path.cubicTo(315.13f, 363.13f, 311.19f, 340.89f, 311.19f, 340.89f);
        path.cubicTo(311.19f, 340.89f, 342.12f, 350.58f, 343.09f, 331.49f);
        path.cubicTo(317.86f, 339.68f, 312f, 292.64f, 312f, 292.64f);
        path.cubicTo(312f, 292.64f, 360.94f, 343.5f, 370.07f, 290.19f);
        path.cubicTo(354.13f, 308.06f, 347.17f, 286.09f, 347.17f, 286.09f);
        path.transform(matrix);
        // The base class xfermode is applied only on request, after configurePaints has already
        // cleared any earlier one.
        if (shouldUseXfermode) {
            fillPaint.setXfermode(ShapeEffect.xfermode);
            strokePaint.setXfermode(ShapeEffect.xfermode);
        }
        // drawFrame sets this flag. In that mode only the outline is drawn, in the filterIndex
        // colour int at the inherited strokeWidth; otherwise the fill comes first and the
        // transparent stroke follows.
        if (ShapeEffect.enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();
        // The reset reapplies the transparent stroke, cap, join and miter limit, and the line
        // below restores the black fill.
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        // Each empty save and restore pair draws nothing and leaves the canvas transform
        // unchanged. Each configurePaints call replaces the paint state left by the call before
        // it.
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
        // The four outstanding saves close here and below, so the caller's canvas returns to its
        // state before draw.
        canvas.restore();
        configurePaints();
        canvas.restore();
    }

    @Override
    public void drawFrame(Canvas canvas, float cx, float cy, float offsetX, float offsetY,
                          boolean shouldUseXfermode) {
        // Outline mode stays on only while draw runs; an exception from draw would leave enabled
        // true.
        enabled = true;
        draw(canvas, cx, cy, offsetX, offsetY, shouldUseXfermode);
        enabled = false;
    }

}
