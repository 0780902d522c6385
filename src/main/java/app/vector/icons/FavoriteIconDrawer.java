/*
 * Draws a vector icon made of two closed outlines onto an Android Canvas, fitted and centred
 * inside the rectangle given by left, top, width and height. draw derives one uniform scale from a
 * 512-unit reference square and multiplies each hard-coded path by it through scaleMatrix. It
 * renders the paths with the static fillPaint and strokePaint, which configurePaints rebuilds
 * between steps. drawFrame runs the same draw with the inherited enabled flag raised, which swaps
 * the black fill for an outline in filterIndex colour at strokeWidth. Paints, path, matrix and
 * scale are static, so every instance shares them and each draw overwrites what the previous one
 * left.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class FavoriteIconDrawer extends ShapeEffect {

    // Style codes understood by configurePaints
    private static final int BLACK_FILL = 0;
    private static final int MITER_JOIN = 1;
    private static final int MITER_LIMIT = 2;
    private static final int BUTT_CAP = 3;
    private static final int NONE_STROKE = 4;

    public final static Matrix scaleMatrix = new Matrix();
    public final static Paint fillPaint = new Paint();
    public final static Paint strokePaint = new Paint();
    public final static Path iconPath = new Path();
    /**
     * Set at the start of each draw and read by the MITER_LIMIT code, so any configurePaints call
     * that passes MITER_LIMIT must come after scale is computed.
     */
    public static float scale;

    /**
     * Resets both paints to defaults, turns on anti-aliasing and fixes fillPaint to FILL and
     * strokePaint to STROKE, then applies the codes in argument order. Codes outside 0 to 4 match
     * no case and change nothing. With no arguments the result is plain reset paints, whose
     * default colour is opaque black. A null element throws NullPointerException when it is
     * unboxed to int.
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
                // The miter limit follows the current icon scale; for example, scale 2 gives a
                // limit of 8.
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

        // The smaller ratio wins so the icon keeps its aspect ratio and fits both sides. For
        // example, width 1024 and height 512 give scaleX 2 and scaleY 1, so scale is 1.
        scale = (scaleX < scaleY) ? scaleX : scaleY;


        // Clears whatever a previous draw left on the shared paints, including any xfermode.
        configurePaints();

        canvas.save();
        // Centres the scaled 512-unit square in the leftover space. With the example above, the
        // offset is left + (1024 - 512) / 2 = left + 256 across and top + 0 down.
        canvas.translate(left + (width - 512 * scale) / 2, top + (height - 512 * scale) / 2);

        scaleMatrix.reset();
        scaleMatrix.setScale(scale, scale);

        canvas.save();
        // The stroke colour is fully transparent, so in normal mode the stroke pass adds nothing
        // visible over the fill.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(scale * 4);
        // Path coordinates reach about 297 units, and 297 × 1.72 ≈ 511, so after this scale the
        // paths fill nearly the whole 512 × scale square set up by the translate.
        canvas.scale(1.72f, 1.72f);
        canvas.save();
        canvas.save();
        // The stack now holds five levels. Each later restore pops one, and the last two undo this
        // scale and then the translate, returning the canvas to the caller's state.
        canvas.save();

        fillPaint.setColor(Color.parseColor("#000000"));
        // The first outline starts and ends on the same point, so it encloses one region for the
        // fill.
        iconPath.reset();
        iconPath.moveTo(171.77f, 242.26f);
        iconPath.cubicTo(171.45f, 244.31f, 172.28f, 245.52f, 173.73f, 245.52f);
        iconPath.cubicTo(174.26f, 245.52f, 174.88f, 245.36f, 175.55f, 245.01f);
        iconPath.lineTo(209.66f, 227.73f);
        iconPath.cubicTo(210.92f, 227.09f, 212.58f, 226.77f, 214.23f, 226.77f);
        iconPath.cubicTo(215.89f, 226.77f, 217.55f, 227.09f, 218.81f, 227.73f);
        iconPath.lineTo(252.91f, 245.01f);
        iconPath.cubicTo(253.59f, 245.36f, 254.20f, 245.52f, 254.74f, 245.52f);
        iconPath.cubicTo(256.19f, 245.52f, 257.02f, 244.31f, 256.70f, 242.26f);
        iconPath.lineTo(250.80f, 204.49f);
        iconPath.cubicTo(250.37f, 201.70f, 251.64f, 197.78f, 253.63f, 195.78f);
        iconPath.lineTo(280.61f, 168.69f);
        iconPath.cubicTo(282.60f, 166.69f, 281.95f, 164.69f, 279.16f, 164.24f);
        iconPath.lineTo(241.41f, 158.18f);
        iconPath.cubicTo(238.62f, 157.73f, 235.29f, 155.31f, 234.0f, 152.8f);
        iconPath.lineTo(216.57f, 118.77f);
        iconPath.cubicTo(215.93f, 117.51f, 215.08f, 116.88f, 214.23f, 116.88f);
        iconPath.cubicTo(213.39f, 116.88f, 212.54f, 117.51f, 211.90f, 118.77f);
        iconPath.lineTo(194.46f, 152.8f);
        iconPath.cubicTo(193.18f, 155.31f, 189.85f, 157.73f, 187.06f, 158.18f);
        iconPath.lineTo(149.31f, 164.24f);
        iconPath.cubicTo(146.52f, 164.69f, 145.87f, 166.69f, 147.86f, 168.69f);
        iconPath.lineTo(174.84f, 195.78f);
        iconPath.cubicTo(176.83f, 197.78f, 178.1f, 201.70f, 177.67f, 204.49f);
        iconPath.lineTo(171.77f, 242.26f);
        // Multiplies every point by scale; with scale 0.5 the start point (171.77, 242.26) becomes
        // (85.885, 121.13).
        iconPath.transform(scaleMatrix);
        // configurePaints clears any xfermode, so it is set again for each path when requested.
        if (xfermode) {
            fillPaint.setXfermode(ShapeEffect.xfermode);
            strokePaint.setXfermode(ShapeEffect.xfermode);
        }

        // In frame mode only the outline is drawn, in the inherited filterIndex colour and
        // strokeWidth. Otherwise the black fill goes down first and the transparent stroke goes
        // over it.
        if (enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(iconPath, strokePaint);
        } else {
            canvas.drawPath(iconPath, fillPaint);
            canvas.drawPath(iconPath, strokePaint);
        }
        canvas.restore();


        // Rebuilds the transparent butt-capped, miter-joined stroke and a black fill. This also
        // drops any xfermode applied above, which is why the second path sets it again.
        configurePaints(NONE_STROKE, BUTT_CAP, MITER_JOIN, MITER_LIMIT);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();

        configurePaints(NONE_STROKE, BUTT_CAP, MITER_JOIN, MITER_LIMIT);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        canvas.save();

        // The second outline also closes on its start point and goes through the same scaling,
        // xfermode and mode choice as the first.
        iconPath.reset();
        iconPath.moveTo(285.54f, 151.19f);
        iconPath.cubicTo(293.14f, 134.89f, 297.0f, 118.56f, 297.0f, 102.42f);
        iconPath.cubicTo(297.0f, 58.65f, 261.39f, 23.04f, 217.62f, 23.04f);
        iconPath.cubicTo(188.01f, 23.04f, 162.14f, 39.33f, 148.50f, 63.41f);
        iconPath.cubicTo(134.85f, 39.33f, 108.98f, 23.04f, 79.38f, 23.04f);
        iconPath.cubicTo(35.61f, 23.04f, 0.0f, 58.65f, 0.0f, 102.42f);
        iconPath.cubicTo(0.0f, 125.50f, 7.85f, 148.98f, 23.32f, 172.19f);
        iconPath.cubicTo(35.34f, 190.21f, 51.99f, 208.15f, 72.81f, 225.5f);
        iconPath.cubicTo(107.88f, 254.73f, 142.46f, 272.15f, 143.91f, 272.88f);
        iconPath.cubicTo(145.35f, 273.60f, 146.93f, 273.96f, 148.50f, 273.96f);
        iconPath.cubicTo(150.07f, 273.96f, 151.64f, 273.60f, 153.09f, 272.88f);
        iconPath.cubicTo(153.82f, 272.51f, 162.97f, 267.90f, 176.35f, 259.68f);
        iconPath.cubicTo(175.48f, 259.81f, 174.61f, 259.89f, 173.73f, 259.89f);
        iconPath.cubicTo(168.93f, 259.89f, 164.41f, 257.82f, 161.34f, 254.23f);
        iconPath.cubicTo(158.08f, 250.42f, 156.74f, 245.38f, 157.57f, 240.05f);
        iconPath.lineTo(163.14f, 204.4f);
        iconPath.lineTo(137.68f, 178.83f);
        iconPath.cubicTo(132.87f, 173.99f, 131.16f, 167.5f, 133.13f, 161.45f);
        iconPath.cubicTo(135.09f, 155.4f, 140.29f, 151.14f, 147.03f, 150.05f);
        iconPath.lineTo(182.66f, 144.33f);
        iconPath.lineTo(199.11f, 112.22f);
        iconPath.cubicTo(202.22f, 106.14f, 207.87f, 102.52f, 214.23f, 102.52f);
        iconPath.cubicTo(220.59f, 102.52f, 226.25f, 106.14f, 229.36f, 112.22f);
        iconPath.lineTo(245.81f, 144.33f);
        iconPath.lineTo(285.54f, 151.19f);
        iconPath.transform(scaleMatrix);
        if (xfermode) {
            fillPaint.setXfermode(ShapeEffect.xfermode);
            strokePaint.setXfermode(ShapeEffect.xfermode);
        }

        if (enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(iconPath, strokePaint);
        } else {
            canvas.drawPath(iconPath, fillPaint);
            canvas.drawPath(iconPath, strokePaint);
        }
        canvas.restore();

        // After the second path, nothing more is drawn. The calls that follow only rebuild paint
        // settings and pop the remaining saved levels.
        configurePaints(NONE_STROKE, BUTT_CAP, MITER_JOIN, MITER_LIMIT, BLACK_FILL);
        canvas.restore();
        configurePaints(NONE_STROKE, BUTT_CAP, MITER_JOIN, MITER_LIMIT, BLACK_FILL);
        canvas.restore();

        configurePaints(NONE_STROKE, BUTT_CAP, MITER_JOIN, MITER_LIMIT);
        fillPaint.setColor(Color.parseColor("#000000"));
        // Each save here is matched by an immediate restore, so these pairs leave the canvas
        // matrix and clip as they were.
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
        canvas.save();
        canvas.restore();
        configurePaints(NONE_STROKE, BUTT_CAP, MITER_JOIN, MITER_LIMIT, BLACK_FILL);
        // Pops the level that holds the 1.72 scale; the final restore then pops the centring
        // translate.
        canvas.restore();
        // Leaves plain reset paints behind for the next user of the shared statics.
        configurePaints();
        canvas.restore();

    }


    @Override
    public void drawFrame(Canvas canvas, float width, float height, float left, float top, boolean xfermode) {
        // enabled is cleared again only if draw returns normally. That lets later plain draw calls
        // get the filled rendering.
        enabled = true;
        draw(canvas, width, height, left, top, xfermode);
        enabled = false;
    }
}
