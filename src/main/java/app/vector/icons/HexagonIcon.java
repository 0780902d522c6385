/*
 * Fits a hexagon with a white fill and a black outline inside a cx by cy area and centres it
 * there. draw sets the shared scale, resets the shared paints, builds the path in a 723 by 625.77
 * design box, scales the path with matrix and paints it. drawFrame runs the same draw in
 * outline-only mode. Every instance shares the static fields, and each draw rebuilds them.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class HexagonIcon extends ShapeEffect {

    public static float scale;

    public static final Matrix matrix = new Matrix();
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();
    public static final Path path = new Path();

    /**
     * Clears both paints, then restores the base setup: the inherited colour filter if one is set,
     * anti-aliasing, and the fill and stroke styles. After that it applies each option code; codes
     * other than 0 to 3 do nothing. Code 1 reads the static scale, so scale must be computed
     * before it is used.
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
        // The smaller ratio keeps the aspect. For cx 1446 and cy 625.77 the ratios are 2 and 1, so
        // scale is 1, and the translate leaves (1446 - 723) / 2 = 361.5 on each side.
        float scaleX = cx / 723f;
        float scaleY = cy / 625.77f;
        scale = scaleX < scaleY ? scaleX : scaleY;

        configurePaints();

        canvas.save();
        canvas.translate((cx - (723f * scale)) / 2f + offsetX, (cy - (625.77f * scale)) / 2f + offsetY);

        matrix.reset();
        matrix.setScale(scale, scale);

        canvas.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(scale * 4f);

        canvas.save();
        fillPaint.setColor(Color.parseColor("#FFFFFF"));
        strokePaint.setColor(Color.parseColor("#000000"));
        // The outline width follows the fit, so at scale 0.5 it is 2 pixels.
        strokePaint.setStrokeWidth(scale * 4f);
        path.reset();
        path.moveTo(723f, 314f);
        path.lineTo(543f, 625.77f);
        path.lineTo(183f, 625.77f);
        path.lineTo(0f, 314f);
        path.lineTo(183f, 0f);
        path.lineTo(543f, 0f);
        path.lineTo(723f, 314f);
        path.lineTo(723f, 314f);
        path.transform(matrix);
        if (shouldUseXfermode) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // In outline-only mode the fill is skipped and the stroke uses the colour int in
        // filterIndex and the inherited strokeWidth. Otherwise the fill is drawn first so that the
        // black stroke lies on top of it.
        if (ShapeEffect.enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        fillPaint.setColor(Color.parseColor("#FFFFFF"));
        strokePaint.setColor(Color.parseColor("#000000"));
        strokePaint.setStrokeWidth(scale * 4f);
        canvas.restore();
        // The three saves are balanced by three restores, and this reset leaves the shared paints
        // in their base state for the next caller.
        configurePaints();
        canvas.restore();
    }

    @Override
    public void drawFrame(Canvas canvas, float cx, float cy, float offsetX, float offsetY,
            boolean shouldUseXfermode) {
        // enabled goes back to false only if draw returns normally; an exception from draw leaves
        // it true.
        enabled = true;
        draw(canvas, cx, cy, offsetX, offsetY, shouldUseXfermode);
        enabled = false;
    }

}
