/*
 * Paints a fixed closed outline, authored in a box 489 units wide and 512 tall, scaled uniformly
 * to fit and centered in the requested area. draw sets the static scale, resets the static paints
 * via configurePaints, which reapplies any inherited colorFilter, builds the path in design units
 * and scales it with the static Matrix before filling and stroking it.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

@SuppressWarnings("all")
public class LeafIcon3 extends ShapeEffect {
    public static final Matrix matrix = new Matrix();
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();
    public static final Path outlinePath = new Path();
    public static float scale;

    /**
     * Public constructor.
     */
    public LeafIcon3() {

    }

    /**
     * Resets both paints and applies the given style steps in order.
     */
    public static void configurePaints(Integer... states) {
        fillPaint.reset();

        strokePaint.reset();

        // reset clears a paint's color filter, so it is put back on each rebuild when one is set.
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
        // For a 100-by-100 target scaleX is about 0.2045 and scaleY 0.1953, so the height ratio
        // wins and the box is drawn about 95.5 by 100 pixels.
        float scaleX = width / 489;
        float scaleY = height / 512;

        scale = (scaleX < scaleY) ? scaleX : scaleY;

        configurePaints();

        canvas.save();

        {
            // Continuing the example, offX = (100 - 489 * 0.1953) / 2 ≈ 2.25 and offY is 0.
            float offX = (width - 489 * scale) / 2;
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

                    canvas.scale(1, 1);

                    {
                        {
                            canvas.save();

                            // Set after the paints were reset, and set again after the later
                            // rebuild, since configurePaints itself sets no fill color here.
                            fillPaint.setColor(Color.parseColor("#010101"));

                            outlinePath.reset();

                            // Five cubic curves that end where the moveTo began, so the contour
                            // closes for the fill; some control points fall just outside the box.
                            outlinePath.moveTo(146.96f, 50.38f);

                            outlinePath.cubicTo(334.19f, -22.7f, 382.91f, -6, 439.99f, 35.76f);
                            outlinePath.cubicTo(497.06f, 77.52f, 510.8f, 204.27f, 448.34f, 321.13f);
                            outlinePath.cubicTo(383.61f, 442.23f, 314.7f, 551.5f, 172.71f, 498.61f);
                            outlinePath.cubicTo(30.73f, 445.71f, -6.16f, 307.21f, 0.8f, 246.65f);
                            outlinePath.cubicTo(5.74f, 203.72f, 27.25f, 113.72f, 146.96f, 50.38f);

                            // Converts to pixels in place; the reset above keeps points from being
                            // scaled twice across draws.
                            outlinePath.transform(matrix);

                            // The transfer mode lasts only until the next configurePaints reset.
                            if (isLayer) {
                                fillPaint.setXfermode(ShapeEffect.xfermode);
                                strokePaint.setXfermode(ShapeEffect.xfermode);
                            }
                            canvas.drawPath(outlinePath, fillPaint);

                            canvas.drawPath(outlinePath, strokePaint);
                        }

                        canvas.restore();

                        configurePaints(3, 2, 0, 1);

                        fillPaint.setColor(Color.parseColor("#010101"));

                    }

                    canvas.restore();

                    configurePaints();

                }
            }
        }

        canvas.restore();
    }
}
