/*
 * Draws three black shapes, defined in a fixed coordinate space, scaled uniformly to fit the given
 * bounds and centered in them. draw works out a uniform scale and centers a 512-unit square. It
 * then builds each shape in turn in one shared static Path, scales it with the shared Matrix and
 * paints it with the shared fill and stroke Paints. These objects and scale are static, so every
 * instance and call overwrites them, and draw rebuilds each one before use. drawFrame runs the
 * same drawing with enabled set, so each shape is only stroked, using filterIndex and strokeWidth.
 */
package app.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class HomeIcon extends ShapeEffect {

    /**
     * Holds only the uniform scale, which is applied to each path in place; centering and the 1.56
     * factor come from the canvas instead.
     */
    public static final Matrix matrix = new Matrix();
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();
    public static final Path iconPath = new Path();
    /**
     * Written by draw and read by configurePaints code 2, so it must be set before that code is
     * used.
     */
    public static float scale;

    // Resets both paints and applies the listed settings by code
    public static void configurePaints(final Integer... settings) {
        // Resetting first means each paint keeps only what this call sets, which also clears any
        // earlier color, xfermode or stroke width.
        fillPaint.reset();
        strokePaint.reset();
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Codes apply in order and values outside 0 to 4 are ignored; a null element would throw
        // when unboxed to int.
        for (final int setting : settings)
            switch (setting) {
                case 0: fillPaint.setColor(Color.parseColor("#000000")); break;
                case 1: strokePaint.setStrokeJoin(Paint.Join.MITER); break;
                // With scale 2 the miter limit becomes 8, so it tracks the drawn size.
                case 2: strokePaint.setStrokeMiter(4.0f * scale); break;
                case 3: strokePaint.setStrokeCap(Paint.Cap.BUTT); break;
                // A fully transparent stroke makes the second drawPath in filled mode leave no
                // visible mark.
                case 4: strokePaint.setColor(Color.argb(0, 0, 0, 0)); break;
            }
    }

    @Override
    public void draw(final Canvas canvas, final float boundX, final float boundY, final float colorFilter, final float strokeFilter, final boolean interpolated) {
        // Example: bounds 1024 by 512 give sx 2 and sy 1, and the smaller value, 1, lets the
        // 512-unit square fit both ways without distortion.
        final float sx = boundX/512, sy = boundY/512;
        scale = sx < sy ? sx : sy;
        configurePaints();
        canvas.save();
        // In that example x shifts by (1024 - 512)/2 = 256 and y by 0, centering the square;
        // colorFilter and strokeFilter then offset it further.
        canvas.translate((boundX - scale*512)/2 + colorFilter, (boundY - scale*512)/2 + strokeFilter);
        matrix.reset();
        matrix.setScale(scale, scale);
        canvas.save();
        // The same stroke settings as codes 4, 3, 1 and 2, set by hand after the bare reset.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4.0f * scale);
        // Path coordinates reach about 328, and 328.46 times 1.56 is about 512, so this stretches
        // the scaled shapes to span the centered square.
        canvas.scale(1.56f, 1.56f);
        canvas.save();
        canvas.save();
        canvas.save();
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        iconPath.reset();
        iconPath.moveTo(311.69f, 121.34f);
        iconPath.cubicTo(309.46f, 119.8f, 195.85f, 23.02f, 169.59f, 2.83f);
        iconPath.cubicTo(166.15f, 0.19f, 165.9f, 0.0f, 164.21f, 0.0f);
        iconPath.cubicTo(162.36f, 0.01f, 162.1f, 0.34f, 158.39f, 3.23f);
        iconPath.cubicTo(131.36f, 24.3f, 19.4f, 121.05f, 18.08f, 122.36f);
        iconPath.cubicTo(13.29f, 127.15f, 16.33f, 130.25f, 19.43f, 132.42f);
        iconPath.cubicTo(28.39f, 138.71f, 41.72f, 147.39f, 60.22f, 159.58f);
        iconPath.cubicTo(60.96f, 160.07f, 61.69f, 160.56f, 62.43f, 161.04f);
        iconPath.cubicTo(63.38f, 161.66f, 65.27f, 161.73f, 65.27f, 158.57f);
        iconPath.lineTo(65.27f, 100.13f);
        iconPath.cubicTo(65.27f, 94.48f, 69.89f, 89.86f, 75.54f, 89.86f);
        iconPath.lineTo(252.92f, 89.86f);
        iconPath.cubicTo(258.57f, 89.86f, 263.19f, 94.48f, 263.19f, 100.13f);
        iconPath.cubicTo(263.19f, 100.13f, 263.19f, 142.99f, 263.19f, 157.27f);
        iconPath.cubicTo(263.19f, 160.71f, 264.78f, 160.67f, 265.55f, 160.15f);
        iconPath.cubicTo(277.41f, 152.06f, 311.6f, 129.23f, 311.6f, 129.23f);
        iconPath.cubicTo(312.97f, 128.32f, 315.79f, 124.16f, 311.69f, 121.34f);
        iconPath.transform(matrix);
        // This has to come after the configurePaints call, because its reset drops any xfermode
        // set for an earlier shape.
        if (interpolated) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // In outline mode only the stroke is drawn, with the per-call color and width; otherwise
        // the fill gives the shape and the stroke stays transparent.
        if (enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(iconPath, strokePaint);
        } else {
            canvas.drawPath(iconPath, fillPaint);
            canvas.drawPath(iconPath, strokePaint
            );
        }
        canvas.restore();
        // Code 0 is not passed here, so the black fill is set on the next line instead.
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        iconPath.reset();
        iconPath.moveTo(320.95f, 147.11f);
        iconPath.cubicTo(320.95f, 142.37f, 317.94f, 144.36f, 317.94f, 144.36f);
        iconPath.lineTo(203.49f, 221.2f);
        iconPath.cubicTo(203.49f, 221.2f, 201.15f, 222.98f, 197.95f, 222.98f);
        iconPath.cubicTo(196.81f, 222.98f, 129.35f, 223.3f, 129.36f, 223.16f);
        iconPath.cubicTo(125.93f, 223.16f, 124.36f, 221.98f, 123.5f, 221.38f);
        iconPath.cubicTo(88.51f, 196.92f, 30.9f, 160.05f, 10.24f, 145.57f);
        iconPath.cubicTo(7.82f, 143.87f, 7.4f, 146.52f, 7.4f, 146.52f);
        iconPath.lineTo(7.4f, 306.67f);
        iconPath.cubicTo(7.4f, 318.66f, 17.2f, 328.46f, 29.19f, 328.46f);
        iconPath.lineTo(299.27f, 328.46f);
        iconPath.cubicTo(311.26f, 328.46f, 321.07f, 318.66f, 321.07f, 306.67f);
        iconPath.cubicTo(321.07f, 306.67f, 320.95f, 191.74f, 320.95f, 147.11f);
        iconPath.transform(matrix);
        if (interpolated) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        if (enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(iconPath, strokePaint);
        } else {
            canvas.drawPath(iconPath, fillPaint);
            canvas.drawPath(iconPath, strokePaint
            );
        }
        canvas.restore();
        // Code 0 sets the black fill here, in place of the separate setColor call used before the
        // second shape.
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        iconPath.reset();
        iconPath.moveTo(189.06f, 128.78f);
        iconPath.cubicTo(175.14f, 128.78f, 166.31f, 144.3f, 164.22f, 144.3f);
        iconPath.cubicTo(162.4f, 144.3f, 153.92f, 128.78f, 139.38f, 128.78f);
        iconPath.cubicTo(125.24f, 128.78f, 113.69f, 140.45f, 112.93f, 154.57f);
        iconPath.cubicTo(112.5f, 162.55f, 115.08f, 168.63f, 118.7f, 174.13f);
        iconPath.cubicTo(125.94f, 185.12f, 157.61f, 211.57f, 164.27f, 211.57f);
        iconPath.cubicTo(171.07f, 211.57f, 202.45f, 185.21f, 209.74f, 174.13f);
        iconPath.cubicTo(213.38f, 168.6f, 215.94f, 162.55f, 215.51f, 154.57f);
        iconPath.cubicTo(214.75f, 140.45f, 203.21f, 128.78f, 189.06f, 128.78f);
        iconPath.transform(matrix);
        if (interpolated) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        if (enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(iconPath, strokePaint);
        } else {
            canvas.drawPath(iconPath, fillPaint);
            canvas.drawPath(iconPath, strokePaint
            );
        }
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        // These restores pop the nested saves taken after the 1.56 scale, so that scale is still
        // in effect until later.
        canvas.restore();
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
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
        // Pops the save taken before the 1.56 scale, which removes that scale.
        canvas.restore();
        // Leaves both paints at their reset defaults, so no color, width or xfermode carries over
        // to the next caller.
        configurePaints();
        // Pops the first save, which removes the centering translate and returns the canvas to the
        // state the caller passed in.
        canvas.restore();
    }

    @Override
    public void drawFrame(final Canvas canvas, final float boundX, final float boundY, final float colorFilter, final float strokeFilter, final boolean interpolated) {
        // draw checks this flag for each shape, and clearing it afterwards puts later draw calls
        // back into filled rendering.
        enabled = true;
        draw(canvas, boundX, boundY, colorFilter, strokeFilter, interpolated);
        enabled = false;
    }
}
