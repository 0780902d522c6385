/*
 * Draws a black rectangular frame, fitted and centred inside a given rectangle on an Android
 * Canvas. The frame has notched top and bottom edges and four square cut-outs. draw fits a 512×512
 * design box with one uniform factor and translates to centre it. It then scales the path through
 * the shared Matrix and enlarges the canvas by 1.06 before painting. The paints, path, matrix and
 * scale are static and shared by all instances, and configurePaints reads scale, so draw sets
 * scale before it relies on configurePaints. drawFrame reuses draw in outline mode through the
 * inherited enabled flag.
 */
package app.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class SquareGridIcon extends ShapeEffect {
    public final static Matrix matrix = new Matrix();
    public final static Paint fillPaint = new Paint();
    public final static Paint strokePaint = new Paint();
    public final static Path path = new Path();
    public static float scale;

    // Resets both paints, then applies each listed property:
    // 0 black fill, 1 miter join, 2 miter limit, 3 butt cap, 4 transparent stroke.
    public static void configurePaints(Integer... props) {
        // Reset also drops color, stroke width and xfermode, so these must be set again after each
        // call.
        fillPaint.reset();
        strokePaint.reset();
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Boxed values are unboxed per element: a null throws NullPointerException, and codes
        // outside 0–4 are skipped.
        for (int prop : props) {
            switch (prop) {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    // Follows the fitted size: scale 0.5 gives a miter limit of 2.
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
     * One pass, with two modes chosen by the inherited enabled flag. Outline mode strokes the
     * shape in the filterIndex color at strokeWidth. Fill mode paints black and then applies a
     * transparent stroke. The mask flag adds the inherited xfermode.
     */
    @Override
    public void draw(Canvas canvas, float width, float height, float left, float top, boolean mask) {
        float scaleX = width / 512;
        float scaleY = height / 512;
        // Width 300 and height 600 give scale 300/512 ≈ 0.586, so the translate below becomes left
        // + 0 and top + 150.
        scale = scaleX < scaleY ? scaleX : scaleY;
        configurePaints();
        canvas.save();
        canvas.translate(
                left + (width - 512 * scale) / 2,
                top + (height - 512 * scale) / 2);
        matrix.reset();
        // These coordinates are already in 512-unit design space, so the matrix applies only the
        // fitted scale.
        matrix.setScale(scale, scale);
        canvas.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);
        // Applied after the translate, so it grows the drawing from the box's top-left corner and
        // also widens strokes. At scale 1 the frame's 485.21-unit width becomes about 514.3 px,
        // and an outline strokeWidth of 10 draws about 10.6 px wide.
        canvas.scale(1.06f, 1.06f);
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        // Outer outline, with notches 60.65 wide and 30.33 deep cut into both ends of the top and
        // bottom edges.
        path.moveTo(454.89F, 60.65F);
        path.lineTo(454.89F, 90.98F);
        path.lineTo(394.24F, 90.98F);
        path.lineTo(394.24F, 60.65F);
        path.lineTo(90.98F, 60.65F);
        path.lineTo(90.98F, 90.98F);
        path.lineTo(30.33F, 90.98F);
        path.lineTo(30.33F, 60.65F);
        path.lineTo(0.0F, 60.65F);
        path.lineTo(0.0F, 424.56F);
        path.lineTo(30.33F, 424.56F);
        path.lineTo(30.33F, 394.24F);
        path.lineTo(90.98F, 394.24F);
        path.lineTo(90.98F, 424.56F);
        path.lineTo(394.24F, 424.56F);
        path.lineTo(394.24F, 394.24F);
        path.lineTo(454.89F, 394.24F);
        path.lineTo(454.89F, 424.56F);
        path.lineTo(485.21F, 424.56F);
        path.lineTo(485.21F, 60.65F);
        path.lineTo(454.89F, 60.65F);
        // Each 60.65-unit square is traced in the opposite direction to the outline, so the
        // default nonzero winding fill leaves it as a hole.
        path.moveTo(90.98F, 333.58F);
        path.lineTo(30.33F, 333.58F);
        path.lineTo(30.33F, 272.93F);
        path.lineTo(90.98F, 272.93F);
        path.lineTo(90.98F, 333.58F);
        path.moveTo(90.98F, 212.28F);
        path.lineTo(30.33F, 212.28F);
        path.lineTo(30.33F, 151.63F);
        path.lineTo(90.98F, 151.63F);
        path.lineTo(90.98F, 212.28F);
        path.moveTo(454.89F, 333.58F);
        path.lineTo(394.24F, 333.58F);
        path.lineTo(394.24F, 272.93F);
        path.lineTo(454.89F, 272.93F);
        path.lineTo(454.89F, 333.58F);
        path.moveTo(454.89F, 212.28F);
        path.lineTo(394.24F, 212.28F);
        path.lineTo(394.24F, 151.63F);
        path.lineTo(454.89F, 151.63F);
        path.lineTo(454.89F, 212.28F);
        path.transform(matrix);
        // The xfermode is set again here because configurePaints resets it.
        if (mask) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // Outline mode skips the fill, so the frame and its holes appear only as strokes.
        if (enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }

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
        // This restore drops the 1.06 canvas scale, and the final restore below drops the centring
        // translate.
        canvas.restore();

        configurePaints();
        canvas.restore();
    }

    /**
     * Sets enabled only for this call, then clears it, so enabled is false on return.
     */
    @Override
    public void drawFrame(Canvas canvas, float width, float height, float left, float top, boolean mask) {
        enabled = true;
        draw(canvas, width, height, left, top, mask);
        enabled = false;
    }
}
