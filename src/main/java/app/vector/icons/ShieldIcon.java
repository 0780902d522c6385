/*
 * Draws a shield-like block in a 512 by 483 design box, with rounded top-left and bottom-right
 * corners, fitted and centred in a cx by cy area. draw sets the shared scale, rebuilds the static
 * paints through configurePaints, builds the path and scales it with matrix, then fills and
 * strokes it. Because this class has no drawFrame and no enabled branch, it always uses the same
 * fill.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class ShieldIcon extends ShapeEffect {

    public static float scale;

    public static final Matrix matrix = new Matrix();
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();
    public static final Path path = new Path();

    /**
     * After the reset, the inherited colour filter, anti-aliasing and the two styles are restored.
     * Codes 0 to 3 then restore the join, miter limit, cap and transparent stroke colour; code 1
     * depends on scale being set already.
     */
    public static void configurePaints(Integer... paramObjectsPlus) {
        fillPaint.reset();
        strokePaint.reset();

        if (colorFilter != null) {
            fillPaint.setColorFilter(colorFilter);
            strokePaint.setColorFilter(colorFilter);
        }

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);

        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        // each option code re-applies one paint attribute after the reset
        for (int i : paramObjectsPlus) {
            switch (i) {
                case 0:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 1:
                    strokePaint.setStrokeMiter(scale * 4f);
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

    @Override
    public void draw(Canvas canvas, float cx, float cy, float offsetX, float offsetY,
            boolean shouldUseXfermode) {
        // For cx 256 and cy 483 the ratios are 0.5 and 1. scale becomes 0.5, the 512 width fills
        // cx exactly, and the vertical margin is (483 - 241.5) / 2 = 120.75.
        float scaleX = cx / 512f;
        float scaleY = cy / 483f;
        scale = scaleX < scaleY ? scaleX : scaleY;

        configurePaints();

        canvas.save();
        canvas.translate((cx - (512f * scale)) / 2f + offsetX, (cy - (483f * scale)) / 2f + offsetY);

        matrix.reset();
        matrix.setScale(scale, scale);

        canvas.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(scale * 4f);

        // The nudge grows with scale and is only 0.05 pixels at scale 1.
        canvas.translate(scale * 0.05f, 0f);

        canvas.scale(1f, 1f);

        canvas.save();
        fillPaint.setColor(Color.parseColor("#010101"));
        path.reset();
        // Several cubics have their control points on the straight line between their ends, which
        // makes them straight edges. The only true curves are the bottom-right and top-left
        // corners.
        path.moveTo(0.68f, 483.06f);
        path.cubicTo(0.68f, 483.06f, 346.1f, 483.06f, 360.41f, 483.06f);
        path.cubicTo(391.75f, 484.08f, 499.4f, 456.83f, 512f, 347.82f);
        path.cubicTo(512f, 326.5f, 512f, 0.01f, 512f, 0.01f);
        path.cubicTo(512f, 0.01f, 189.06f, 0.01f, 144.1f, 0.01f);
        path.cubicTo(93.34f, -1.01f, 2.73f, 53.5f, 0f, 142.58f);
        path.cubicTo(0f, 182.6f, 0.68f, 483.06f, 0.68f, 483.06f);
        path.transform(matrix);
        if (shouldUseXfermode) {
            fillPaint.setXfermode(ShapeEffect.xfermode);
            strokePaint.setXfermode(ShapeEffect.xfermode);
        }
        // The stroke is still transparent at the reset width here, so the visible result is the
        // fill alone.
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        fillPaint.setColor(Color.parseColor("#010101"));
        canvas.restore();
        // Three restores balance the three saves, and this reset returns the shared paints to base
        // state.
        configurePaints();
        canvas.restore();
    }

}
