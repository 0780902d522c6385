/*
 * Paints a fixed outline authored in a box 512 units wide and 213 tall, scaled uniformly to fit
 * and centered in the requested area. draw sets the static scale, rebuilds the static paints via
 * configurePaints, which reapplies any inherited colorFilter, then fills and strokes a path built
 * in design units and scaled by the static Matrix.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

@SuppressWarnings("all")
public class WaveShapeIcon extends ShapeEffect {
    public static final Matrix matrix = new Matrix();
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();
    public static final Path outlinePath = new Path();
    public static float scale;

    /**
     * Public constructor.
     */
    public WaveShapeIcon() {

    }

    /**
     * Resets both paints and applies the given style steps in order.
     */
    public static void configurePaints(Integer... states) {
        fillPaint.reset();

        strokePaint.reset();

        // reset drops a paint's color filter, so each rebuild puts it back when one is set.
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
        // For a 512-by-512 target scaleX is 1 and scaleY about 2.40, so scale is 1 and the box
        // keeps its 512 by 213 pixels.
        float scaleX = width / 512;
        float scaleY = height / 213;

        scale = (scaleX < scaleY) ? scaleX : scaleY;

        configurePaints();

        canvas.save();

        {
            float offX = (width - 512 * scale) / 2;
            // Then offY = (512 - 213) / 2 = 149.5, centering vertically, and offX is 0.
            float offY = (height - 213 * scale) / 2;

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

                    // Shifts down by 0.05 design units, scaled to pixels.
                    canvas.translate(0, 0.05f * scale);

                    canvas.scale(1, 1);

                    {
                        canvas.save();

                        {
                            outlinePath.reset();

                            // Straight top and right edges from (0, 0) to (512.4, 174.44), then
                            // three curves back to (0, 208.81) and a line up to the start close
                            // the shape.
                            outlinePath.moveTo(0, 0);

                            outlinePath.lineTo(512.4f, 0);

                            outlinePath.lineTo(512.4f, 174.44f);

                            outlinePath.cubicTo(512.4f, 174.44f, 385.86f, 108.31f, 297.86f, 133.83f);
                            outlinePath.cubicTo(229.47f, 153.79f, 198.57f, 191.28f, 87.48f, 209.85f);
                            outlinePath.cubicTo(34.89f, 217.66f, 0, 208.81f, 0, 208.81f);

                            outlinePath.lineTo(0, 0);

                            // Scaling the path, not the canvas, keeps stroke widths in pixels.
                            outlinePath.transform(matrix);

                            // Layer transfer mode lasts only until the next configurePaints reset.
                            if (isLayer) {
                                fillPaint.setXfermode(ShapeEffect.xfermode);
                                strokePaint.setXfermode(ShapeEffect.xfermode);
                            }
                            canvas.drawPath(outlinePath, fillPaint);

                            canvas.drawPath(outlinePath, strokePaint);
                        }

                        // Each restore pairs with a save, innermost first; the last one removes
                        // the centering translation.
                        canvas.restore();

                        configurePaints(3, 2, 0, 1);

                    }

                    canvas.restore();

                    configurePaints();

                }
            }
        }

        canvas.restore();
    }
}
