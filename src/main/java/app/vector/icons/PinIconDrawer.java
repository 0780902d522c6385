/*
 * Draws a single closed vector outline onto an Android Canvas, fitted and centred in the rectangle
 * given by left, top, width and height, using the same scaling and paint scheme as the other icon
 * drawer. draw computes a uniform scale from a 512-unit reference square, scales the hard-coded
 * path by it and paints it either filled in black or, through drawFrame, as an outline in the
 * inherited filterIndex colour. The matrix, paints, path and scale are static and shared by every
 * instance.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class PinIconDrawer extends ShapeEffect {

    // Style codes understood by configurePaints
    private static final int BLACK_FILL = 0;
    private static final int MITER_JOIN = 1;
    private static final int MITER_LIMIT = 2;
    private static final int BUTT_CAP = 3;
    private static final int NONE_STROKE = 4;

    public static final Matrix scaleMatrix = new Matrix();
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();
    public static final Path iconPath = new Path();
    /**
     * Written by draw before configurePaints is ever called with MITER_LIMIT, which multiplies it
     * by 4.
     */
    public static float scale;

    /**
     * Resets both paints, enables anti-aliasing, sets fill and stroke styles, then applies each
     * code in order. Values other than 0 to 4 are ignored. With no arguments the paints keep their
     * reset default colour, opaque black. A null argument element fails on unboxing.
     */
    public static void configurePaints(Integer... paintStyles) {
        fillPaint.reset();
        strokePaint.reset();
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);

        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        for (int paintStyle : paintStyles) {
            switch (paintStyle) {
                case BLACK_FILL -> fillPaint.setColor(Color.parseColor("#000000"));
                case MITER_JOIN -> strokePaint.setStrokeJoin(Paint.Join.MITER);
                case MITER_LIMIT -> strokePaint.setStrokeMiter(scale * 4);
                case BUTT_CAP -> strokePaint.setStrokeCap(Paint.Cap.BUTT);
                case NONE_STROKE -> strokePaint.setColor(Color.argb(0, 0, 0, 0));
            }
        }


    }

    @Override
    public void draw(Canvas canvas, float width, float height, float left, float top, boolean xfermode) {

        float scaleX = width / 512;
        float scaleY = height / 512;

        // The smaller of the two ratios is used so the icon is never stretched. For example, width
        // 300 and height 600 give scaleX ≈ 0.586 and scaleY ≈ 1.172, so scale ≈ 0.586.
        scale = (scaleX < scaleY) ? scaleX : scaleY;


        configurePaints();

        canvas.save();
        // With the example above, the square is 300 wide, so it sits at left + 0 across and top +
        // (600 - 300) / 2 = top + 150 down.
        canvas.translate(left + (width - 512 * scale) / 2, top + (height - 512 * scale) / 2);

        scaleMatrix.reset();
        scaleMatrix.setScale(scale, scale);

        canvas.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        // The stroke starts transparent with butt caps, miter joins and a limit of scale × 4. In
        // normal mode, drawing it leaves no visible mark.
        strokePaint.setStrokeMiter(scale * 4);
        // The path spans up to 297 units. Scaled by scale and then by 1.72, it reaches about 511 ×
        // scale, just inside the centred square.
        canvas.scale(1.72f, 1.72f);
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));

        iconPath.reset();
        // The outline is built from lines and curves and closes back on its start point (275.43,
        // 100.78), so the fill covers one enclosed region.
        iconPath.moveTo(275.43f, 100.78f);
        iconPath.cubicTo(269.88f, 100.78f, 264.84f, 103.04f, 261.18f, 106.70f);
        iconPath.lineTo(196.62f, 93.63f);
        iconPath.lineTo(162.95f, 33.67f);
        iconPath.cubicTo(165.97f, 30.10f, 167.81f, 25.48f, 167.81f, 20.44f);
        iconPath.cubicTo(167.81f, 9.17f, 158.71f, 0f, 147.54f, 0f);
        iconPath.cubicTo(136.36f, 0f, 127.27f, 9.17f, 127.27f, 20.44f);
        iconPath.cubicTo(127.27f, 25.48f, 129.10f, 30.10f, 132.12f, 33.67f);
        iconPath.lineTo(98.46f, 93.63f);
        iconPath.lineTo(33.46f, 106.79f);
        iconPath.cubicTo(30.12f, 104.34f, 26.02f, 102.87f, 21.57f, 102.87f);
        iconPath.cubicTo(10.40f, 102.87f, 1.30f, 112.04f, 1.30f, 123.30f);
        iconPath.cubicTo(1.30f, 134.57f, 10.40f, 143.74f, 21.57f, 143.74f);
        iconPath.cubicTo(23.63f, 143.74f, 25.61f, 143.43f, 27.49f, 142.85f);
        iconPath.lineTo(68.15f, 187.25f);
        iconPath.lineTo(60.17f, 256.52f);
        iconPath.cubicTo(50.86f, 258.36f, 43.81f, 266.64f, 43.81f, 276.56f);
        iconPath.cubicTo(43.81f, 287.83f, 52.90f, 297.0f, 64.08f, 297.0f);
        iconPath.cubicTo(75.25f, 297.0f, 84.34f, 287.83f, 84.34f, 276.56f);
        iconPath.cubicTo(84.34f, 275.78f, 84.28f, 275.0f, 84.20f, 274.24f);
        iconPath.lineTo(147.54f, 245.14f);
        iconPath.lineTo(210.88f, 274.24f);
        iconPath.cubicTo(210.80f, 275.01f, 210.74f, 275.78f, 210.74f, 276.56f);
        iconPath.cubicTo(210.74f, 287.83f, 219.83f, 297.0f, 231.01f, 297.0f);
        iconPath.cubicTo(242.19f, 297.0f, 251.28f, 287.83f, 251.28f, 276.56f);
        iconPath.cubicTo(251.28f, 266.64f, 244.22f, 258.36f, 234.91f, 256.52f);
        iconPath.lineTo(226.93f, 187.25f);
        iconPath.lineTo(269.51f, 140.75f);
        iconPath.cubicTo(271.39f, 141.33f, 273.37f, 141.65f, 275.43f, 141.65f);
        iconPath.cubicTo(286.60f, 141.65f, 295.70f, 132.48f, 295.70f, 121.21f);
        iconPath.cubicTo(295.69f, 109.94f, 286.60f, 100.78f, 275.43f, 100.78f);
        // Multiplies all points by scale before drawing; with scale 2 the start point becomes
        // (550.86, 201.56).
        iconPath.transform(scaleMatrix);

        // The paints were reset at the start of draw, so the inherited xfermode only takes effect
        // if it is applied here.
        if (xfermode) {
            fillPaint.setXfermode(ShapeEffect.xfermode);
            strokePaint.setXfermode(ShapeEffect.xfermode);
        }

        // Frame mode draws only the outline, in filterIndex colour at strokeWidth. Otherwise the
        // fill is drawn and then the transparent stroke.
        if (enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(iconPath, strokePaint);
        } else {
            canvas.drawPath(iconPath, fillPaint);
            canvas.drawPath(iconPath, strokePaint);
        }
        // Pops the innermost saved level; two levels, the 1.72 scale and the translate, remain.
        canvas.restore();

        // From here on nothing is drawn; the calls only rebuild stroke and fill settings.
        configurePaints(NONE_STROKE, BUTT_CAP, MITER_JOIN, MITER_LIMIT);
        fillPaint.setColor(Color.parseColor("#000000"));
        // Each immediate save and restore pair leaves the canvas state unchanged.
        canvas.save();
        canvas.restore();
        configurePaints(NONE_STROKE, BUTT_CAP, MITER_JOIN, MITER_LIMIT, BLACK_FILL);
        canvas.save();
        canvas.restore();
        configurePaints(NONE_STROKE, BUTT_CAP, MITER_JOIN, MITER_LIMIT, BLACK_FILL);
        canvas.save();
        canvas.restore();
        configurePaints(NONE_STROKE, BUTT_CAP, MITER_JOIN, MITER_LIMIT, BLACK_FILL);
        canvas.save();
        canvas.restore();
        configurePaints(NONE_STROKE, BUTT_CAP, MITER_JOIN, MITER_LIMIT, BLACK_FILL);
        canvas.save();
        canvas.restore();
        configurePaints(NONE_STROKE, BUTT_CAP, MITER_JOIN, MITER_LIMIT, BLACK_FILL);
        canvas.save();
        canvas.restore();
        configurePaints(NONE_STROKE, BUTT_CAP, MITER_JOIN, MITER_LIMIT, BLACK_FILL);
        canvas.save();
        canvas.restore();
        configurePaints(NONE_STROKE, BUTT_CAP, MITER_JOIN, MITER_LIMIT, BLACK_FILL);
        canvas.save();
        canvas.restore();
        configurePaints(NONE_STROKE, BUTT_CAP, MITER_JOIN, MITER_LIMIT, BLACK_FILL);
        canvas.save();
        canvas.restore();
        configurePaints(NONE_STROKE, BUTT_CAP, MITER_JOIN, MITER_LIMIT, BLACK_FILL);
        canvas.save();
        canvas.restore();
        configurePaints(NONE_STROKE, BUTT_CAP, MITER_JOIN, MITER_LIMIT, BLACK_FILL);
        canvas.save();
        canvas.restore();
        configurePaints(NONE_STROKE, BUTT_CAP, MITER_JOIN, MITER_LIMIT, BLACK_FILL);
        canvas.save();
        canvas.restore();
        configurePaints(NONE_STROKE, BUTT_CAP, MITER_JOIN, MITER_LIMIT, BLACK_FILL);
        canvas.save();
        canvas.restore();
        configurePaints(NONE_STROKE, BUTT_CAP, MITER_JOIN, MITER_LIMIT, BLACK_FILL);
        canvas.save();
        canvas.restore();
        configurePaints(NONE_STROKE, BUTT_CAP, MITER_JOIN, MITER_LIMIT, BLACK_FILL);
        canvas.save();
        canvas.restore();
        configurePaints(NONE_STROKE, BUTT_CAP, MITER_JOIN, MITER_LIMIT, BLACK_FILL);
        // Pops the 1.72 scale level, and the final restore below pops the centring translate, so
        // the canvas ends as the caller passed it.
        canvas.restore();
        // Leaves the shared paints in their plain reset state after the draw.
        configurePaints();
        canvas.restore();
    }


    @Override
    public void drawFrame(Canvas canvas, float width, float height, float left, float top, boolean xfermode) {
        // enabled stays true if draw throws, because it is cleared only after draw returns.
        enabled = true;
        draw(canvas, width, height, left, top, xfermode);
        enabled = false;
    }
}
