/*
 * Paints a fixed outline authored in a 512-by-512 unit box, uniformly scaled and centered in the
 * requested area. draw sets the static scale, rebuilds the static paints with configurePaints,
 * which reapplies any inherited colorFilter, and then fills and strokes a path built in design
 * units and scaled by the static Matrix. The stroke is made transparent before drawing, so the
 * fill carries the visible shape.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

@SuppressWarnings("all")
public class ShardIcon extends ShapeEffect {
    public static final Matrix matrix = new Matrix();
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();
    public static final Path outlinePath = new Path();
    public static float scale;

    /**
     * Public constructor.
     */
    public ShardIcon() {

    }

    /**
     * Resets both paints and applies the given style steps in order.
     */
    public static void configurePaints(Integer... states) {
        fillPaint.reset();

        strokePaint.reset();

        // Reapplied on every rebuild because reset removes a paint's color filter.
        if (colorFilter != null) {
            fillPaint.setColorFilter(colorFilter);

            strokePaint.setColorFilter(colorFilter);
        }

        fillPaint.setAntiAlias(true);

        strokePaint.setAntiAlias(true);

        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint.setStyle(Paint.Style.STROKE);

        for (int state : states) {
            switch (state) {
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

    /**
     * Draws the icon to the given Canvas.
     */
    @Override
    public void draw(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean isLayer) {
        // A square box uses the smaller ratio: for 300 by 200, scale is 200/512 = 0.390625 and the
        // icon is drawn 200 by 200.
        float scaleX = width / 512;
        float scaleY = height / 512;

        scale = (scaleX < scaleY) ? scaleX : scaleY;

        configurePaints();

        canvas.save();

        {
            // In that example offX = (300 - 200) / 2 = 50 and offY is 0, before the caller's
            // offsets are added.
            float offX = (width - 512 * scale) / 2;
            float offY = (height - 512 * scale) / 2;

            canvas.translate(offX + offsetX, offY + offsetY);

            {
                matrix.reset();

                matrix.setScale(scale, scale);

                {
                    canvas.save();

                    strokePaint.setColor(Color.argb(0, 0, 0, 0));

                    strokePaint.setStrokeCap(Paint.Cap.BUTT);

                    strokePaint.setStrokeJoin(Paint.Join.MITER);

                    strokePaint.setStrokeMiter(4 * scale);

                    // Shifts right by 0.13 design units, scaled to pixels.
                    canvas.translate(0.13f * scale, 0);

                    canvas.scale(1, 1);

                    {
                        canvas.save();

                        outlinePath.reset();

                        // Mixes cubic curves and straight lineTo edges and returns to the start
                        // point (512.33, 448.7); x reaches 512.33, a little past the 512 units
                        // used for fitting.
                        outlinePath.moveTo(512.33f, 448.7f);

                        outlinePath.cubicTo(512.33f, 448.7f, 499.13f, 456.93f, 479.36f, 469.7f);
                        outlinePath.cubicTo(448.92f, 486.73f, 387.33f, 516.39f, 338.16f, 512.17f);
                        outlinePath.cubicTo(310.11f, 483.15f, 241.38f, 395.1f, 241.38f, 395.1f);
                        outlinePath.lineTo(179.39f, 303.59f);
                        outlinePath.lineTo(104.6f, 238.64f);
                        outlinePath.lineTo(0.3f, 176.65f);
                        outlinePath.cubicTo(0.3f, 176.65f, -2.33f, 149.75f, 8, 112.36f);
                        outlinePath.cubicTo(18.54f, 71.88f, 39.38f, 29.88f, 64.44f, 1.15f);
                        outlinePath.lineTo(511.51f, 0);
                        outlinePath.lineTo(512.33f, 448.7f);

                        // In-place scaling by the matrix keeps stroke widths in pixels; the reset
                        // above stops points being scaled twice.
                        outlinePath.transform(matrix);

                        // Transfer mode only until the next configurePaints reset.
                        if (isLayer) {
                            fillPaint.setXfermode(ShapeEffect.xfermode);
                            strokePaint.setXfermode(ShapeEffect.xfermode);
                        }
                        canvas.drawPath(outlinePath, fillPaint);

                        canvas.drawPath(outlinePath, strokePaint);
                    }

                    // The two restores undo the inner and outer saves of this block in reverse
                    // order; the final restore removes the centering translation.
                    canvas.restore();

                    configurePaints(3, 2, 0, 1);

                    canvas.restore();

                    configurePaints();

                }
            }
        }

        canvas.restore();
    }
}
