/*
 * Paints a fixed outline authored in a box 225 units wide and 512 tall, centered and uniformly
 * scaled to fit the requested size. draw sets the static scale, rebuilds the static paints through
 * configurePaints, builds the outline in design units and scales it with the static Matrix before
 * filling and stroking it; configurePaints also puts the inherited colorFilter back on both paints
 * whenever one is set.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

@SuppressWarnings("all")
public class FlagShapeIcon extends ShapeEffect {
    public static final Matrix matrix = new Matrix();
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();
    public static final Path outlinePath = new Path();
    public static float scale;

    /**
     * Public constructor.
     */
    public FlagShapeIcon() {

    }

    /**
     * Resets both paints and applies the given style steps in order.
     */
    public static void configurePaints(Integer... states) {
        fillPaint.reset();

        strokePaint.reset();

        // Needed after every reset, which clears a paint's color filter; with no colorFilter the
        // paints stay unfiltered.
        if (colorFilter != null) {
            fillPaint.setColorFilter(colorFilter);

            strokePaint.setColorFilter(colorFilter);
        }

        fillPaint.setAntiAlias(true);

        strokePaint.setAntiAlias(true);

        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint.setStyle(Paint.Style.STROKE);

        // configurePaints(3, 2, 0, 1) gives a transparent stroke with butt caps, miter joins and
        // miter limit 4 * scale, so scale must already hold this draw's value.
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
        // The box is not square: for a 100-by-100 target scaleX is 100/225 ≈ 0.444 and scaleY
        // 100/512 ≈ 0.195, so scale is 0.195 and the height fills exactly.
        float scaleX = width / 225;
        float scaleY = height / 512;

        scale = (scaleX < scaleY) ? scaleX : scaleY;

        configurePaints();

        canvas.save();

        {
            // In that example offX = (100 - 225 * 0.195) / 2 ≈ 28.03 and offY is 0.
            float offX = (width - 225 * scale) / 2;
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

                    // Shifts the drawing right by 0.02 design units, converted to pixels by scale.
                    canvas.translate(0.02f * scale, 0);

                    canvas.scale(1, 1);

                    {
                        canvas.save();
                        canvas.restore();

                        configurePaints(3, 2, 0, 1);

                        {
                            canvas.save();

                            {
                                canvas.save();

                                outlinePath.reset();

                                // The outline starts at (177, 0.4) and its left edge runs at x =
                                // -0.6, just outside the box; the final lineTo returns to the
                                // start, closing it for the fill.
                                outlinePath.moveTo(177, 0.4f);

                                outlinePath.cubicTo(177, 0.4f, 159.88f, 29.33f, 180.21f, 67.84f);
                                outlinePath.cubicTo(197.32f, 112.06f, 266.15f, 237.6f, 190.9f, 246.51f);
                                outlinePath.cubicTo(125.64f, 248.65f, 139.01f, 264.97f, 140.26f, 286.1f);
                                outlinePath.cubicTo(141.16f, 333.44f, 104.24f, 326.75f, 94.62f, 324.61f);
                                outlinePath.cubicTo(139.55f, 371.69f, 97.83f, 385.59f, 79.64f, 386.67f);
                                outlinePath.cubicTo(64.3f, 416.62f, 72.15f, 430.17f, 70.01f, 457.19f);
                                outlinePath.cubicTo(66.8f, 483.4f, 36.49f, 524.32f, -0.6f, 509.7f);
                                outlinePath.cubicTo(-0.6f, 510.77f, -0.6f, 0.44f, -0.6f, 0.44f);

                                outlinePath.lineTo(177, 0.4f);

                                outlinePath.transform(matrix);

                                if (isLayer) {
                                    fillPaint.setXfermode(ShapeEffect.xfermode);
                                    strokePaint.setXfermode(ShapeEffect.xfermode);
                                }
                                // No step here sets the fill color, so it keeps the reset default;
                                // the transparent stroke adds nothing visible.
                                canvas.drawPath(outlinePath, fillPaint);

                                canvas.drawPath(outlinePath, strokePaint);
                            }

                            // Restores unwind the saves in reverse order; the last one undoes the
                            // centering translation.
                            canvas.restore();

                            configurePaints(3, 2, 0, 1);

                        }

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
