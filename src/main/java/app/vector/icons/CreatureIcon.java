/*
 * Draws a fixed vector outline, authored in a 512-by-512 unit box, onto a Canvas at any requested
 * size through the ShapeEffect draw hooks. draw first sets the static scale, then rebuilds the two
 * static paints with configurePaints, builds the outline in design units into the static Path and
 * scales it with the static Matrix before painting. After the outline is painted, configurePaints
 * runs again, which also clears the layer transfer mode set for that draw. drawFrame runs the same
 * draw with the inherited enabled flag raised, which replaces the fill-and-stroke pass with one
 * visible stroke.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

@SuppressWarnings("all")
public class CreatureIcon extends ShapeEffect {
    /**
     * Static, so all instances share one matrix; draw resets it and sets it to the current scale
     * before the path is transformed.
     */
    public static final Matrix matrix = new Matrix();
    /**
     * Static like the other fields: every draw of any instance rebuilds these paints, so settings
     * put on them between draws do not last.
     */
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();
    public static final Path outlinePath = new Path();
    /**
     * Must be set before configurePaints runs, since style step 2 multiplies the miter limit by
     * it; draw sets it first.
     */
    public static float scale;

    /**
     * Public constructor.
     */
    public CreatureIcon() {

    }

    /**
     * Resets both paints and applies the given style steps in order.
     */
    public static void configurePaints(Integer... states) {
        // reset returns each paint to defaults, dropping any transfer mode a layered draw
        // installed, before the base anti-aliased fill and stroke setup is reapplied.
        fillPaint.reset();

        strokePaint.reset();

        fillPaint.setAntiAlias(true);

        strokePaint.setAntiAlias(true);

        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint.setStyle(Paint.Style.STROKE);

        // Each element is unboxed as the loop reads it, so a null element throws
        // NullPointerException; values without a case are ignored. configurePaints(4, 3, 1, 2, 0)
        // leaves a transparent stroke with butt caps, miter joins and miter limit 4 * scale, plus
        // a black fill.
        for (int state : states) {
            switch (state) {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;

                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;

                case 2:
                    // At scale 0.5 the miter limit becomes 2.
                    strokePaint.setStrokeMiter(4 * scale);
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

    /**
     * Draws the icon to the given Canvas.
     */
    @Override
    public void draw(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean isLayer) {
        // One scale, the smaller ratio, keeps the proportions. For width 48 and height 64: scaleX
        // is 0.09375, scaleY 0.125, so scale is 0.09375 and the drawn box is 48 by 48.
        float scaleX = width / 512;
        float scaleY = height / 512;

        scale = (scaleX < scaleY) ? scaleX : scaleY;

        configurePaints();

        // Matched by the final restore, so the translation and scale below do not leak into the
        // caller's canvas.
        canvas.save();

        {
            // Centers the scaled box; in the 48-by-64 example offX is 0 and offY is (64 - 48) / 2
            // = 8, then the caller's offsets are added.
            float offX = (width - 512 * scale) / 2;
            float offY = (height - 512 * scale) / 2;

            canvas.translate(offX + offsetX, offY + offsetY);

            {
                // Scaling the path through this matrix, not the canvas, keeps stroke widths in
                // pixels whatever the icon size.
                matrix.reset();

                matrix.setScale(scale, scale);

                {
                    canvas.save();

                    strokePaint.setColor(Color.argb(0, 0, 0, 0));

                    strokePaint.setStrokeCap(Paint.Cap.BUTT);

                    strokePaint.setStrokeJoin(Paint.Join.MITER);

                    strokePaint.setStrokeMiter(4 * scale);

                    // Shrinks by 1 percent about the translated origin without re-centering: at
                    // scale 1 the 512-pixel box becomes 506.88, leaving 5.12 pixels free on the
                    // right and bottom.
                    canvas.scale(0.99f, 0.99f);

                    {
                        {
                            canvas.save();

                            {
                                {
                                    canvas.save();

                                    {
                                        {
                                            canvas.save();

                                            fillPaint.setColor(Color.parseColor("#000000"));

                                            // Clears the previous draw's geometry so the in-place
                                            // transform below never scales points twice; the outer
                                            // contour starts and ends at (458.8, 297.04), and the
                                            // moveTo further down starts a second contour.
                                            outlinePath.reset();

                                            outlinePath.moveTo(458.8f, 297.04f);

                                            outlinePath.cubicTo(458.8f, 263.05f, 431.24f, 235.48f, 397.24f, 235.48f);
                                            outlinePath.cubicTo(383.38f, 235.48f, 370.64f, 240.12f, 360.35f, 247.84f);
                                            outlinePath.cubicTo(352.83f, 240.35f, 344.43f, 233.8f, 335.41f, 228.11f);
                                            outlinePath.cubicTo(355.84f, 208.0f, 368.54f, 180.05f, 368.54f, 149.12f);
                                            outlinePath.cubicTo(368.54f, 138.83f, 367.03f, 128.91f, 364.41f, 119.45f);
                                            outlinePath.cubicTo(392.87f, 114.67f, 414.57f, 89.99f, 414.57f, 60.18f);
                                            outlinePath.cubicTo(414.57f, 26.95f, 387.63f, 0.0f, 354.39f, 0.0f);
                                            outlinePath.cubicTo(326.31f, 0.0f, 302.8f, 19.25f, 296.15f, 45.25f);
                                            outlinePath.cubicTo(284.15f, 40.8f, 271.22f, 38.25f, 257.68f, 38.25f);
                                            outlinePath.cubicTo(244.87f, 38.25f, 232.62f, 40.54f, 221.19f, 44.52f);
                                            outlinePath.cubicTo(214.29f, 18.9f, 190.95f, 0.0f, 163.14f, 0.0f);
                                            outlinePath.cubicTo(129.91f, 0.0f, 102.96f, 26.94f, 102.96f, 60.18f);
                                            outlinePath.cubicTo(102.96f, 89.27f, 123.6f, 113.53f, 151.03f, 119.13f);
                                            outlinePath.cubicTo(148.36f, 128.68f, 146.82f, 138.7f, 146.82f, 149.11f);
                                            outlinePath.cubicTo(146.82f, 180.51f, 159.93f, 208.81f, 180.92f, 228.97f);
                                            outlinePath.cubicTo(172.34f, 234.53f, 164.33f, 240.88f, 157.15f, 248.08f);
                                            outlinePath.cubicTo(146.81f, 240.2f, 133.94f, 235.47f, 119.93f, 235.47f);
                                            outlinePath.cubicTo(85.93f, 235.47f, 58.36f, 263.03f, 58.36f, 297.03f);
                                            outlinePath.cubicTo(58.36f, 329.56f, 83.62f, 356.13f, 115.59f, 358.37f);
                                            outlinePath.cubicTo(115.97f, 364.78f, 116.66f, 371.11f, 117.86f, 377.27f);
                                            outlinePath.cubicTo(89.29f, 397.86f, 85.11f, 442.5f, 108.88f, 478.2f);
                                            outlinePath.cubicTo(133.11f, 514.6f, 177.14f, 527.86f, 207.21f, 507.84f);
                                            outlinePath.cubicTo(214.55f, 502.95f, 220.35f, 496.51f, 224.62f, 489.08f);
                                            outlinePath.cubicTo(235.61f, 491.78f, 247.04f, 493.37f, 258.87f, 493.37f);
                                            outlinePath.cubicTo(270.76f, 493.37f, 282.23f, 491.77f, 293.28f, 489.05f);
                                            outlinePath.cubicTo(297.55f, 496.5f, 303.35f, 502.94f, 310.71f, 507.84f);
                                            outlinePath.cubicTo(340.78f, 527.86f, 384.81f, 514.6f, 409.04f, 478.2f);
                                            outlinePath.cubicTo(432.86f, 442.43f, 428.62f, 397.68f, 399.91f, 377.15f);
                                            outlinePath.cubicTo(401.09f, 371.02f, 401.78f, 364.72f, 402.16f, 358.35f);
                                            outlinePath.cubicTo(433.86f, 355.82f, 458.8f, 329.36f, 458.8f, 297.04f);

                                            outlinePath.moveTo(268.15f, 414.98f);

                                            outlinePath.lineTo(266.7f, 414.75f);
                                            outlinePath.cubicTo(208.03f, 390.65f, 185.41f, 333.27f, 211.25f, 309.18f);
                                            outlinePath.cubicTo(237.1f, 285.08f, 266.71f, 314.37f, 266.71f, 314.37f);
                                            outlinePath.lineTo(266.92f, 314.37f);
                                            outlinePath.cubicTo(266.92f, 314.37f, 296.53f, 285.08f, 322.38f, 309.18f);
                                            outlinePath.cubicTo(348.21f, 333.27f, 326.83f, 390.88f, 268.15f, 414.98f);

                                            // Converts design units to pixels in place: at scale
                                            // 0.09375 the start point (458.8, 297.04) becomes
                                            // about (43.01, 27.85).
                                            outlinePath.transform(matrix);

                                            // The inherited transfer mode stays on the paints only
                                            // until the next configurePaints reset.
                                            if (isLayer) {
                                                fillPaint.setXfermode(xfermode);

                                                strokePaint.setXfermode(xfermode);
                                            }

                                            // Outline pass, reached through drawFrame: the stroke
                                            // uses the inherited filterIndex as its color and
                                            // strokeWidth as its width, and no fill is drawn.
                                            if (enabled) {
                                                strokePaint.setColor(filterIndex);

                                                strokePaint.setStrokeWidth(strokeWidth);

                                                canvas.drawPath(outlinePath, strokePaint);
                                            }

                                            else {
                                                // Fill then stroke; the stroke was made transparent
                                                // above, so only the fill is visible.
                                                canvas.drawPath(outlinePath, fillPaint);

                                                canvas.drawPath(outlinePath, strokePaint);
                                            }
                                        }

                                        // The five restores from here on undo the five open saves
                                        // in reverse order; an extra or missing one would
                                        // unbalance the caller's save stack.
                                        canvas.restore();

                                        // Rebuilding the paints here also drops the layer transfer
                                        // mode; the fill is then set back to black.
                                        configurePaints(4, 3, 1, 2);
                                        fillPaint.setColor(Color.parseColor("#000000"));

                                        canvas.restore();

                                        configurePaints(4, 3, 1, 2);
                                        fillPaint.setColor(Color.parseColor("#000000"));

                                    }

                                    canvas.restore();

                                    configurePaints(4, 3, 1, 2);
                                    fillPaint.setColor(Color.parseColor("#000000"));

                                }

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
                            }
                        }
                    }

                    // Undoes the 0.99 scale; the translation stays until the final restore.
                    canvas.restore();

                    configurePaints();

                }
            }
        }

        canvas.restore();
    }

    /**
     * Draws the icon as an outline to the given Canvas.
     */
    @Override
    public void drawFrame(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean isLayer) {
        // Raised only for the duration of this call so draw takes its stroke-only branch; lowered
        // afterwards so later plain draws fill normally.
        enabled = true;

        draw(canvas, width, height, offsetX, offsetY, isLayer);

        enabled = false;
    }
}
