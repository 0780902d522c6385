/*
 * Draws a filled icon from two separate paths: an outer body with a circular contour of radius
 * about 128 centred at (274.08, 310.63), and a disc of radius about 82 at the same centre. Both
 * are fitted to a 512 by 512 icon box and centred in the given area. As in the other drawers, draw
 * sets the static scale, builds each path in icon units in the shared iconPath and maps it to
 * pixels with transformMatrix. drawFrame sets the inherited enabled flag around a draw call, so
 * both paths are stroked in the frame color instead of filled. The canvas is restored to its
 * incoming state at the end.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class RingIconDrawer extends ShapeEffect {

    /**
     * Pixels per icon unit from the latest draw; configurePaints code 2 needs it, so the miter
     * limit is only meaningful after a draw has set it.
     */
    public static float scale;

    public static final Matrix transformMatrix = new Matrix();
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();
    public static final Path iconPath = new Path();

    // Resets both paints, then applies the numbered settings in order.
    public static void configurePaints(Integer... config) {
        // Codes match PillarIconDrawer's: 0 opaque black fill, 1 miter join, 2 miter limit
        // 4·scale, 3 butt cap, 4 transparent stroke. Other values are ignored, and a null element
        // throws when unboxed.
        fillPaint.reset();
        strokePaint.reset();

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);

        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        for (Integer c : config) {
            switch (c) {
                case 0: {//fillPaint
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                }
                case 1: {//strokePaint
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                }
                case 2: {//strokePaint
                    strokePaint.setStrokeMiter(4 * scale);
                    break;
                }
                case 3: {//strokePaint
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                }
                case 4: {//strokePaint
                    strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
                }
            }
        }
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean brush) {
        float scaleX = width / 512.0f;
        float scaleY = height / 512.0f;
        // The smaller ratio keeps the square box inside the area; width 512 and height 1024 give
        // scaleX 1, scaleY 2, so scale 1.
        scale = (scaleX < scaleY) ? scaleX : scaleY;

        configurePaints();
        canvas.save();

        // With those numbers x = offsetX and y = (1024 − 512)/2 + offsetY = 256 + offsetY.
        canvas.translate(
                ((width - scale * 512.0f) / 2.0f) + offsetX,
                ((height - scale * 512.0f) / 2.0f) + offsetY
        );

        transformMatrix.reset();
        transformMatrix.setScale(scale, scale);

        {
            canvas.save();
            // The stroke is transparent, so outside frame mode each path shows only through its
            // black fill.
            RingIconDrawer.strokePaint.setColor(Color.argb(0, 0, 0, 0));
            RingIconDrawer.strokePaint.setStrokeCap(Paint.Cap.BUTT);
            RingIconDrawer.strokePaint.setStrokeJoin(Paint.Join.MITER);
            RingIconDrawer.strokePaint.setStrokeMiter(4 * scale);
            // The outer path spans x 0 to 548.16, wider than the 512 box. Shrinking by 0.93 about
            // the corner brings that to about 509.8, and its y range 36.54 to 511.63 to about 34
            // to 475.8.
            canvas.scale(0.93f, 0.93f);
            {
                canvas.save();
                {
                    canvas.save();
                    {
                        canvas.save();
                        // Set before building because the reset in configurePaints() above left
                        // the fill in its default state.
                        RingIconDrawer.fillPaint.setColor(Color.parseColor("#000000"));
                        iconPath.reset();
                        // Outer contour: a rounded rectangle spanning x 0 to 548.16 and y 109.63
                        // to 511.63, with a raised section between x 137.04 and 411.13 that
                        // reaches y 36.54.
                        iconPath.moveTo(526.76f, 131.04f);
                        iconPath.cubicTo(512.48f, 116.77f, 495.26f, 109.63f, 475.08f, 109.63f);
                        iconPath.lineTo(411.13f, 109.63f);
                        iconPath.lineTo(396.57f, 70.81f);
                        iconPath.cubicTo(392.96f, 61.48f, 386.34f, 53.44f, 376.73f, 46.68f);
                        iconPath.cubicTo(367.11f, 39.92f, 357.27f, 36.54f, 347.18f, 36.54f);
                        iconPath.lineTo(201.0f, 36.54f);
                        iconPath.cubicTo(190.91f, 36.54f, 181.06f, 39.92f, 171.44f, 46.68f);
                        iconPath.cubicTo(161.83f, 53.44f, 155.22f, 61.48f, 151.6f, 70.81f);
                        iconPath.lineTo(137.04f, 109.63f);
                        iconPath.lineTo(73.09f, 109.63f);
                        iconPath.cubicTo(52.91f, 109.63f, 35.69f, 116.77f, 21.41f, 131.04f);
                        iconPath.cubicTo(7.14f, 145.32f, 0.0f, 162.54f, 0.0f, 182.72f);
                        iconPath.lineTo(0.0f, 438.53f);
                        iconPath.cubicTo(0.0f, 458.71f, 7.14f, 475.94f, 21.41f, 490.21f);
                        iconPath.cubicTo(35.69f, 504.49f, 52.91f, 511.63f, 73.09f, 511.63f);
                        iconPath.lineTo(475.08f, 511.63f);
                        iconPath.cubicTo(495.25f, 511.63f, 512.48f, 504.49f, 526.75f, 490.21f);
                        iconPath.cubicTo(541.03f, 475.94f, 548.16f, 458.71f, 548.16f, 438.53f);
                        iconPath.lineTo(548.16f, 182.72f);
                        iconPath.cubicTo(548.17f, 162.54f, 541.03f, 145.32f, 526.76f, 131.04f);
                        // Second contour of the same path: a circle from x 146.18 to 401.99 and y
                        // 182.73 to 438.54, so radius about 128 around (274.08, 310.63).
                        iconPath.moveTo(364.45f, 400.99f);
                        iconPath.cubicTo(339.42f, 426.02f, 309.3f, 438.54f, 274.08f, 438.54f);
                        iconPath.cubicTo(238.87f, 438.54f, 208.75f, 426.02f, 183.72f, 400.99f);
                        iconPath.cubicTo(158.69f, 375.97f, 146.18f, 345.84f, 146.18f, 310.63f);
                        iconPath.cubicTo(146.18f, 275.42f, 158.7f, 245.3f, 183.72f, 220.27f);
                        iconPath.cubicTo(208.75f, 195.24f, 238.87f, 182.73f, 274.08f, 182.73f);
                        iconPath.cubicTo(309.3f, 182.73f, 339.42f, 195.24f, 364.45f, 220.27f);
                        iconPath.cubicTo(389.48f, 245.3f, 401.99f, 275.42f, 401.99f, 310.63f);
                        iconPath.cubicTo(401.99f, 345.84f, 389.48f, 375.96f, 364.45f, 400.99f);
                        // Scales the icon-unit points to pixels; the canvas's 0.93 shrink then
                        // applies on top of this.
                        iconPath.transform(transformMatrix);

                        // The shared transfer mode holds for this path only, because the
                        // configurePaints reset below clears it; the disc path sets it again.
                        if (brush) {
                            RingIconDrawer.fillPaint.setXfermode(xfermode);
                            RingIconDrawer.strokePaint.setXfermode(xfermode);
                        }
                        // In frame mode the inherited filterIndex is the stroke color int and
                        // strokeWidth its width, and the fill is skipped. Otherwise the fill is
                        // drawn, then the transparent stroke.
                        if (enabled) {
                            RingIconDrawer.strokePaint.setColor(filterIndex);
                            RingIconDrawer.strokePaint.setStrokeWidth(strokeWidth);
                            canvas.drawPath(iconPath, RingIconDrawer.strokePaint);
                        } else {
                            canvas.drawPath(iconPath, RingIconDrawer.fillPaint);
                            canvas.drawPath(iconPath, RingIconDrawer.strokePaint);
                        }
                        canvas.restore();
                        // The reset clears the fill color, so the next line must set black again
                        // before the disc is drawn.
                        configurePaints(4, 3, 1, 2);
                    }
                    RingIconDrawer.fillPaint.setColor(Color.parseColor("#000000"));
                    {
                        canvas.save();
                        iconPath.reset();
                        // A disc from x 191.86 to 356.31, radius about 82 on the same centre as
                        // the circular contour. This leaves a band about 46 units wide (128 − 82)
                        // between the two.
                        iconPath.moveTo(274.08f, 228.4f);
                        iconPath.cubicTo(251.43f, 228.4f, 232.07f, 236.44f, 215.98f, 252.53f);
                        iconPath.cubicTo(199.9f, 268.62f, 191.86f, 287.98f, 191.86f, 310.63f);
                        iconPath.cubicTo(191.86f, 333.28f, 199.9f, 352.65f, 215.98f, 368.73f);
                        iconPath.cubicTo(232.07f, 384.81f, 251.43f, 392.86f, 274.08f, 392.86f);
                        iconPath.cubicTo(296.73f, 392.86f, 316.1f, 384.81f, 332.19f, 368.73f);
                        iconPath.cubicTo(348.27f, 352.65f, 356.31f, 333.28f, 356.31f, 310.63f);
                        iconPath.cubicTo(356.31f, 287.98f, 348.27f, 268.62f, 332.19f, 252.53f);
                        iconPath.cubicTo(316.1f, 236.45f, 296.73f, 228.4f, 274.08f, 228.4f);
                        // Reuses the same static path and matrix; the reset above cleared the
                        // first shape, so only the disc is mapped and drawn here.
                        iconPath.transform(transformMatrix);

                        if (brush) {
                            RingIconDrawer.fillPaint.setXfermode(xfermode);
                            RingIconDrawer.strokePaint.setXfermode(xfermode);
                        }
                        if (enabled) {
                            RingIconDrawer.strokePaint.setColor(filterIndex);
                            RingIconDrawer.strokePaint.setStrokeWidth(strokeWidth);
                            canvas.drawPath(iconPath, RingIconDrawer.strokePaint);
                        } else {
                            canvas.drawPath(iconPath, RingIconDrawer.fillPaint);
                            canvas.drawPath(iconPath, RingIconDrawer.strokePaint);
                        }
                        canvas.restore();
                        // Code 0 comes last, so this reset leaves the fill already black.
                        configurePaints(4, 3, 1, 2, 0);
                    }
                    canvas.restore();
                    configurePaints(4, 3, 1, 2);
                    RingIconDrawer.fillPaint.setColor(Color.parseColor("#000000"));
                }
                canvas.restore();
                configurePaints(4, 3, 1, 2);
                RingIconDrawer.fillPaint.setColor(Color.parseColor("#000000"));
            }
            // Each save here is restored straight away, so the canvas keeps the shrunk state, and
            // each configurePaints call leaves the stroke settings and a black fill.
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
            // Restores the save made before the 0.93 shrink; configurePaints() then leaves both
            // paints reset with no codes applied.
            canvas.restore();
            configurePaints();
        }
        // Pops the centring translate, returning the canvas to the caller's state.
        canvas.restore();
    }


    // Draws only the outline, using the shared frame color and stroke width.
    @Override
    public void drawFrame(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean brush) {
        // Turns on the inherited flag so both paths are stroked only, then clears it so later draw
        // calls fill again. If draw throws, the flag stays set.
        enabled = true;
        draw(canvas, width, height, offsetX, offsetY, brush);
        enabled = false;
    }
}
