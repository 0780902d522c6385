/*
 * Draws a filled icon made of one outer outline and eight capsule-shaped subpaths, fitted to a 512
 * by 512 icon box and centred in the given area. draw sets the static scale, builds the shape in
 * icon units in iconPath, maps it to pixels with transformMatrix and paints it. A plain draw fills
 * the shape; drawFrame sets the inherited enabled flag around a draw call so only the outline is
 * stroked, in the shared frame color and width. Paints, path, matrix and scale are static and
 * shared by all instances. Each canvas save is matched by a restore, so the caller's canvas comes
 * back as it was.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class PillarIconDrawer extends ShapeEffect {

    /**
     * Pixels per icon unit from the latest draw; configurePaints code 2 reads it, so the miter
     * limit is only meaningful after a draw has set it.
     */
    public static float scale;

    public static final Matrix transformMatrix = new Matrix();
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();
    public static final Path iconPath = new Path();

    // Resets both paints, then applies the numbered settings in order.
    public static void configurePaints(Integer... config) {
        // Codes here: 0 opaque black fill, 1 miter join, 2 miter limit 4·scale, 3 butt cap, 4
        // transparent stroke. The numbering differs from ArchIconDrawer's, so codes cannot be
        // copied between the classes, and no color filter is applied here. Other values are
        // ignored; a null element throws when unboxed.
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
        // The smaller ratio keeps the square box inside the area; width 300 and height 200 give
        // scaleX ≈ 0.586, scaleY 0.390625, so scale 0.390625 and the box is 200 pixels square.
        scale = (scaleX < scaleY) ? scaleX : scaleY;

        configurePaints();
        canvas.save();

        // With those numbers x = (300 − 200)/2 + offsetX = 50 + offsetX and y = offsetY.
        canvas.translate(
                ((width - scale * 512.0f) / 2.0f) + offsetX,
                ((height - scale * 512.0f) / 2.0f) + offsetY
        );

        transformMatrix.reset();
        transformMatrix.setScale(scale, scale);

        {
            canvas.save();
            // The stroke is transparent, so outside frame mode only the black fill is visible.
            strokePaint.setColor(Color.argb(0, 0, 0, 0));
            strokePaint.setStrokeCap(Paint.Cap.BUTT);
            strokePaint.setStrokeJoin(Paint.Join.MITER);
            strokePaint.setStrokeMiter(4 * scale);
            // Enlarges by 3% about the translated corner, so the 512-unit box is drawn as about
            // 527 units and runs past the centred box on the right and bottom by about 15 units
            // times scale.
            canvas.scale(1.03f, 1.03f);
            {
                canvas.save();
                {
                    canvas.save();
                    {
                        canvas.save();
                        // Set before the path is built; the reset in configurePaints() above left
                        // the fill in its default state.
                        PillarIconDrawer.fillPaint.setColor(Color.parseColor("#000000"));
                        iconPath.reset();
                        // Outer outline: it starts at (303.96, 129.45), reaches its lowest points
                        // near (248, 496) and (251, 497), and the last cubic returns to the start.
                        iconPath.moveTo(303.96f, 129.45f);
                        iconPath.cubicTo(318.19f, 110.7f, 334.86f, 93.62f, 351.19f, 78.84f);
                        iconPath.cubicTo(361.92f, 69.13f, 353.66f, 55.17f, 342.61f, 52.79f);
                        iconPath.cubicTo(341.04f, 52.32f, 339.36f, 51.99f, 337.43f, 52.03f);
                        iconPath.cubicTo(312.5f, 52.55f, 292.66f, 60.35f, 276.11f, 73.31f);
                        iconPath.cubicTo(279.75f, 56.24f, 284.81f, 39.5f, 291.97f, 23.31f);
                        iconPath.cubicTo(297.82f, 10.07f, 288.43f, -1.88f, 274.18f, 0.25f);
                        iconPath.cubicTo(260.57f, 2.29f, 247.05f, 1.21f, 233.49f, 4.18f);
                        iconPath.cubicTo(225.96f, 5.82f, 222.52f, 11.22f, 222.21f, 17.03f);
                        iconPath.cubicTo(221.9f, 18.52f, 221.74f, 20.12f, 221.93f, 21.94f);
                        iconPath.cubicTo(223.95f, 40.8f, 224.76f, 59.69f, 224.33f, 78.56f);
                        iconPath.cubicTo(207.24f, 64.31f, 184.69f, 56.37f, 161.55f, 54.66f);
                        iconPath.cubicTo(145.13f, 53.45f, 141.16f, 76.12f, 153.61f, 83.92f);
                        iconPath.cubicTo(174.25f, 96.87f, 191.71f, 113.31f, 201.21f, 133.82f);
                        iconPath.cubicTo(168.14f, 115.26f, 122.37f, 104.93f, 79.91f, 148.29f);
                        iconPath.cubicTo(1.54f, 228.34f, 70.12f, 416.14f, 248.09f, 496.2f);
                        iconPath.lineTo(250.95f, 497.25f);
                        iconPath.cubicTo(428.92f, 417.19f, 495.3f, 228.33f, 416.92f, 148.29f);
                        iconPath.cubicTo(377.94f, 108.47f, 336.14f, 113.92f, 303.96f, 129.45f);
                        // Eight subpaths follow. Each is a vertical capsule about 19 units wide
                        // and 57 tall, for example x 91.5–110.63 and y 239.99–297.36, with each
                        // rounded end made of two cubics. Each starts with moveTo, so it is not
                        // joined to the contour before it.
                        iconPath.moveTo(110.63f, 287.8f);
                        iconPath.cubicTo(110.63f, 293.09f, 106.35f, 297.36f, 101.06f, 297.36f);
                        iconPath.cubicTo(95.78f, 297.36f, 91.5f, 293.09f, 91.5f, 287.8f);
                        iconPath.lineTo(91.5f, 249.55f);
                        iconPath.cubicTo(91.5f, 244.26f, 95.78f, 239.99f, 101.06f, 239.99f);
                        iconPath.cubicTo(106.35f, 239.99f, 110.63f, 244.26f, 110.63f, 249.55f);
                        iconPath.lineTo(110.63f, 287.8f);
                        iconPath.moveTo(177.56f, 364.3f);
                        iconPath.cubicTo(177.56f, 369.59f, 173.29f, 373.86f, 168.0f, 373.86f);
                        iconPath.cubicTo(162.71f, 373.86f, 158.44f, 369.59f, 158.44f, 364.3f);
                        iconPath.lineTo(158.44f, 326.05f);
                        iconPath.cubicTo(158.44f, 320.76f, 162.71f, 316.49f, 168.0f, 316.49f);
                        iconPath.cubicTo(173.29f, 316.49f, 177.56f, 320.76f, 177.56f, 326.05f);
                        iconPath.lineTo(177.56f, 364.3f);
                        iconPath.moveTo(177.56f, 201.74f);
                        iconPath.cubicTo(177.56f, 207.03f, 173.29f, 211.3f, 168.0f, 211.3f);
                        iconPath.cubicTo(162.71f, 211.3f, 158.44f, 207.03f, 158.44f, 201.74f);
                        iconPath.lineTo(158.44f, 163.49f);
                        iconPath.cubicTo(158.44f, 158.2f, 162.71f, 153.93f, 168.0f, 153.93f);
                        iconPath.cubicTo(173.29f, 153.93f, 177.56f, 158.2f, 177.56f, 163.49f);
                        iconPath.lineTo(177.56f, 201.74f);
                        iconPath.moveTo(254.06f, 459.93f);
                        iconPath.cubicTo(254.06f, 465.22f, 249.79f, 469.49f, 244.5f, 469.49f);
                        iconPath.cubicTo(239.21f, 469.49f, 234.94f, 465.22f, 234.94f, 459.93f);
                        iconPath.lineTo(234.94f, 421.68f);
                        iconPath.cubicTo(234.94f, 416.39f, 239.21f, 412.12f, 244.5f, 412.12f);
                        iconPath.cubicTo(249.79f, 412.12f, 254.06f, 416.39f, 254.06f, 421.68f);
                        iconPath.lineTo(254.06f, 459.93f);
                        iconPath.moveTo(254.06f, 287.8f);
                        iconPath.cubicTo(254.06f, 293.09f, 249.79f, 297.36f, 244.5f, 297.36f);
                        iconPath.cubicTo(239.21f, 297.36f, 234.94f, 293.09f, 234.94f, 287.8f);
                        iconPath.lineTo(234.94f, 249.55f);
                        iconPath.cubicTo(234.94f, 244.26f, 239.21f, 239.99f, 244.5f, 239.99f);
                        iconPath.cubicTo(249.79f, 239.99f, 254.06f, 244.26f, 254.06f, 249.55f);
                        iconPath.lineTo(254.06f, 287.8f);
                        iconPath.moveTo(340.13f, 364.3f);
                        iconPath.cubicTo(340.13f, 369.59f, 335.85f, 373.86f, 330.56f, 373.86f);
                        iconPath.cubicTo(325.27f, 373.86f, 321.0f, 369.59f, 321.0f, 364.3f);
                        iconPath.lineTo(321.0f, 326.05f);
                        iconPath.cubicTo(321.0f, 320.76f, 325.27f, 316.49f, 330.56f, 316.49f);
                        iconPath.cubicTo(335.85f, 316.49f, 340.12f, 320.76f, 340.12f, 326.05f);
                        iconPath.lineTo(340.12f, 364.3f);
                        iconPath.moveTo(340.13f, 201.74f);
                        iconPath.cubicTo(340.13f, 207.03f, 335.85f, 211.3f, 330.56f, 211.3f);
                        iconPath.cubicTo(325.27f, 211.3f, 321.0f, 207.03f, 321.0f, 201.74f);
                        iconPath.lineTo(321.0f, 163.49f);
                        iconPath.cubicTo(321.0f, 158.2f, 325.27f, 153.93f, 330.56f, 153.93f);
                        iconPath.cubicTo(335.85f, 153.93f, 340.12f, 158.2f, 340.12f, 163.49f);
                        iconPath.lineTo(340.12f, 201.74f);
                        iconPath.moveTo(407.06f, 287.8f);
                        iconPath.cubicTo(407.06f, 293.09f, 402.79f, 297.36f, 397.5f, 297.36f);
                        iconPath.cubicTo(392.21f, 297.36f, 387.94f, 293.09f, 387.94f, 287.8f);
                        iconPath.lineTo(387.94f, 249.55f);
                        iconPath.cubicTo(387.94f, 244.26f, 392.21f, 239.99f, 397.5f, 239.99f);
                        iconPath.cubicTo(402.79f, 239.99f, 407.06f, 244.26f, 407.06f, 249.55f);
                        iconPath.lineTo(407.06f, 287.8f);
                        // Scales the icon-unit points to pixels; the canvas's 1.03 enlargement
                        // then applies on top of this.
                        iconPath.transform(transformMatrix);

                        // The shared transfer mode applies to both paints for this call only; the
                        // configurePaints reset that follows clears it.
                        if (brush) {
                            PillarIconDrawer.fillPaint.setXfermode(xfermode);
                            PillarIconDrawer.strokePaint.setXfermode(xfermode);
                        }
                        // In frame mode the inherited filterIndex is used as the stroke color int
                        // and strokeWidth as its width, and the fill is skipped. Otherwise the
                        // black fill is drawn, then the transparent stroke.
                        if (enabled) {
                            PillarIconDrawer.strokePaint.setColor(filterIndex);
                            PillarIconDrawer.strokePaint.setStrokeWidth(strokeWidth);
                            canvas.drawPath(iconPath, PillarIconDrawer.strokePaint);
                        } else {
                            canvas.drawPath(iconPath, PillarIconDrawer.fillPaint);
                            canvas.drawPath(iconPath, PillarIconDrawer.strokePaint);
                        }
                        canvas.restore();
                        // The reset clears the fill color, so the next line sets it to black again
                        // for any later drawing in this block.
                        configurePaints(4, 3, 1, 2);
                        PillarIconDrawer.fillPaint.setColor(Color.parseColor("#000000"));
                    }
                    canvas.restore();
                    configurePaints(4, 3, 1, 2);
                    PillarIconDrawer.fillPaint.setColor(Color.parseColor("#000000"));
                }
                canvas.restore();
                configurePaints(4, 3, 1, 2);
                PillarIconDrawer.fillPaint.setColor(Color.parseColor("#000000"));
            }
            // Each save here is restored straight away, so the canvas keeps the enlarged state,
            // and each configurePaints call leaves the stroke settings plus a black fill in place.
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
            // Restores the save made before the 1.03 enlargement; configurePaints() then leaves
            // both paints reset with no codes applied.
            canvas.restore();
            configurePaints();
        }
        // Pops the centring translate, returning the canvas to the caller's state.
        canvas.restore();
    }


    // Draws only the outline, using the shared frame color and stroke width.
    @Override
    public void drawFrame(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean brush) {
        // Turns on the inherited flag that switches draw to outline-only, then clears it so later
        // draw calls fill again. If draw throws, the flag stays set.
        enabled = true;
        draw(canvas, width, height, offsetX, offsetY, brush);
        enabled = false;
    }
}
