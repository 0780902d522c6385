/*
 * Draws a fixed vector glyph into a width-by-height box on a Canvas: a rectangle with a notched
 * top and a circular cutout, plus a second closed shape inside that cutout. draw picks the smaller
 * of two 512-unit scale factors and centers a 512-unit square at left/top. It then builds each
 * contour in the shared static path and scales it with the static matrix before painting. Normally
 * each contour is filled black; drawFrame sets the inherited enabled flag so the same geometry is
 * only stroked instead.
 */
package app.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class FolderTargetIcon extends ShapeEffect {
    /**
     * Rebuilt on every draw as a uniform scale of 2.17*scale, so with scale 1 the outline's far
     * corner (236, 212.5) lands near (512, 461).
     */
    public static final Matrix matrix = new Matrix();
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();
    public static final Path path = new Path();
    /**
     * draw sets this from the box size, and option 2 of setPaintOptions reads it, so it must be
     * assigned before any call passing 2.
     */
    public static float scale;

    // Resets both paints, then applies each option code in order:
    // 0 black fill, 1 miter join, 2 miter limit, 3 butt cap, 4 transparent stroke.
    public static void setPaintOptions(Integer... options) {
        // Reset also drops any xfermode set for a shadow pass, which is why draw re-applies it
        // after each setPaintOptions call.
        fillPaint.reset();
        strokePaint.reset();
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        for (int option : options) {
            switch (option) {
                case 0: fillPaint.setColor(Color.parseColor("#000000")); break;
                case 1: strokePaint.setStrokeJoin(Paint.Join.MITER); break;
                case 2: strokePaint.setStrokeMiter(4.0f*scale); break;
                case 3: strokePaint.setStrokeCap(Paint.Cap.BUTT); break;
                case 4: strokePaint.setColor(Color.argb(0, 0, 0, 0)); break;
            }
        }
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float left, float top, boolean shadow) {
        // For a 1024 by 512 box the factors are 2 and 1, so scale is 1; a zero width or height
        // makes scale 0 and collapses every path to a point.
        float widthfactorScale = width / 512f;
        float heightfactorScale = height / 512f;
        scale = widthfactorScale < heightfactorScale ? widthfactorScale : heightfactorScale;
        setPaintOptions();

        canvas.save();
        // With that box and scale 1, offsetX is (1024 - 512) / 2 = 256 and offsetY is 0, centering
        // the square horizontally.
        float offsetX = (width - 512f*scale) / 2f;
        float offsetY = (height - 512f*scale) / 2f;
        canvas.translate(left + offsetX, top + offsetY);
        matrix.reset();
        matrix.setScale(2.17f*scale, 2.17f*scale);

        canvas.save();
        // Option 4 makes the stroke colour fully transparent, so in normal mode the stroke pass
        // after the fill leaves no visible mark.
        setPaintOptions(4, 3, 1, 2);
        canvas.save();
        canvas.save();

        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        path.moveTo(229.0f,51.5f);
        path.lineTo(229.0f,23.5f);
        path.lineTo(189.0f,23.5f);
        path.lineTo(189.0f,51.5f);
        path.lineTo(185.15f,51.5f);
        path.lineTo(168.55f,23.5f);
        path.lineTo(68.11f,23.5f);
        path.lineTo(51.52f,51.5f);
        path.lineTo(0.0f,51.5f);
        path.lineTo(0.0f,212.5f);
        path.lineTo(236.0f,212.5f);
        path.lineTo(236.0f,51.5f);
        path.lineTo(229.0f,51.5f);
        // The circle runs top, right, bottom, left, opposite to the outline's direction, so the
        // default non-zero winding fill leaves its interior empty.
        path.moveTo(118.33f,71.39f);
        path.cubicTo(151.2f,71.39f,177.94f,98.13f,177.94f,131.0f);
        path.cubicTo(177.94f,163.87f,151.2f,190.61f,118.33f,190.61f);
        path.cubicTo(85.47f,190.61f,58.73f,163.87f,58.73f,131.0f);
        path.cubicTo(58.73f,98.13f,85.47f,71.39f,118.33f,71.39f);
        path.transform(matrix);
        // Shadow mode must come after setPaintOptions, since that method's reset would clear the
        // xfermode again.
        if (shadow) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // When enabled, only the outline is painted, in the filterIndex colour at strokeWidth;
        // otherwise the fill paints the shape.
        if (enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, strokePaint);
        }
        else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();

        setPaintOptions(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        path.reset();
        // This contour spans x 78.92 to 157.75 and y 99.75 to 167.25, inside the circle centred at
        // (118.33, 131) with radius about 59.6, so it shows within the hole.
        path.moveTo(118.37f,167.25f);
        path.cubicTo(118.37f,167.25f,147.71f,148.19f,153.31f,138.68f);
        path.cubicTo(156.1f,133.94f,158.07f,128.74f,157.75f,121.89f);
        path.cubicTo(157.17f,109.77f,148.29f,99.75f,137.42f,99.75f);
        path.cubicTo(126.73f,99.75f,118.33f,108.65f,118.33f,108.65f);
        path.cubicTo(118.33f,108.65f,110.42f,99.75f,99.25f,99.75f);
        path.cubicTo(88.38f,99.75f,79.5f,109.77f,78.92f,121.89f);
        path.cubicTo(78.59f,128.74f,80.57f,133.96f,83.36f,138.68f);
        path.cubicTo(88.92f,148.11f,118.37f,167.25f,118.37f,167.25f);
        path.transform(matrix);
        if (shadow) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        if (enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, strokePaint);
        }
        else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();

        setPaintOptions(4, 3, 1, 2, 0);
        canvas.restore();
        setPaintOptions(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        canvas.restore();
        setPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setPaintOptions(4, 3, 1, 2, 0);
        // Every save is matched by a restore, and these last two undo the outer saves and the
        // translate, returning the canvas to the caller's state.
        canvas.restore();
        setPaintOptions();
        canvas.restore();
    }
    @Override
    public void drawFrame(Canvas canvas, float width, float height, float left, float top, boolean shadow) {
        // draw reads enabled for each contour, so it is set before the call and cleared after so
        // plain draw calls fill again.
        enabled = true;
        draw(canvas, width, height, left, top, shadow);
        enabled = false;
    }
}
