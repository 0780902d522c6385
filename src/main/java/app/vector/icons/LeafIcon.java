/*
 * Draws a closed outline of one straight edge and three cubic curves, filled in a near-black
 * colour, inside a 512 by 512 unit box scaled uniformly and centred in the given area. draw fixes
 * the shared static scale, resets the paints, nudges the canvas by a scaled offset, builds the
 * path, scales it by the matrix, and fills then strokes it. Scale, matrix, paints and path are
 * static and shared by every instance. setupPaints needs scale set before it applies the miter
 * limit.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class LeafIcon extends ShapeEffect {

    public static float scale;
    public static final Matrix matrix = new Matrix();
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();
    public static final Path path = new Path();

    // Resets both paints, then applies each numbered setting in turn
    public static void setupPaints(Integer... values) {
        fillPaint.reset();
        strokePaint.reset();
        
        // Reapplied because reset cleared the inherited colorFilter and any xfermode.
        if (colorFilter != null) {
            fillPaint.setColorFilter(colorFilter);
            strokePaint.setColorFilter(colorFilter);
        }
        
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Style.FILL);
        strokePaint.setStyle(Style.STROKE);

        // Codes 0 to 3 set the miter join, a miter limit of 4 times scale, the butt cap and a
        // transparent stroke; other codes are ignored.
        for (int v : values) {
            switch (v) {
                case 0:
                    strokePaint.setStrokeJoin(Join.MITER);
                    break;
                case 1:
                    strokePaint.setStrokeMiter(4f * scale);
                    break;
                case 2:
                    strokePaint.setStrokeCap(Cap.BUTT);
                    break;
                case 3:
                    strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
            }
        }
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean updateBlendingMode) {
        float horizontalScale = width / 512f;
        float verticalScale = height / 512f;
        
        // For a 300 by 600 area the ratios are about 0.586 and 1.17, so scale is about 0.586. The
        // 300-unit square is then placed at x, y + 150.
        scale = (horizontalScale < verticalScale) ? horizontalScale : verticalScale;
        setupPaints();
        canvas.save();
        
        float path_width = 512f * scale;
        float path_height = 512f * scale;
        
        canvas.translate(x + (width - path_width) / 2f, y + (height - path_height) / 2f);
        matrix.reset();
        matrix.setScale(scale, scale);
        canvas.save();

        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Cap.BUTT);
        strokePaint.setStrokeJoin(Join.MITER);
        strokePaint.setStrokeMiter(4f * scale);
        canvas.scale(1f, 1f);
        // A shift of 1.8 by 0.5 icon units, multiplied by scale because the canvas itself is not
        // scaled; at scale 0.5 it is 0.9 by 0.25 canvas units. The shift is undone by the second
        // restore below, not the first.
        canvas.translate(1.8f * scale, 0.5f * scale);
        
        canvas.save();

        fillPaint.setColor(Color.parseColor("#020202"));
        path.reset();
        path.moveTo(509.4f, 264.18f);
        path.lineTo(260.89f, 511.5f);
        path.cubicTo(260.89f, 511.5f, -35.89f, 356.04f, 1.79f, 232.38f);
        path.cubicTo(39.48f, 108.71f, 231.75f, 1.54f, 251.47f, -0.82f);
        path.cubicTo(262.06f, -2.08f, 509.4f, 264.18f, 509.4f, 264.18f);

        path.transform(matrix);

        // Must come after setupPaints, since its reset clears the xfermode.
        if (updateBlendingMode) {
            fillPaint.setXfermode(ShapeEffect.xfermode);
            strokePaint.setXfermode(ShapeEffect.xfermode);
        }
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        
        // The three restores match the three saves, and the last setupPaints() returns the paints
        // to defaults.
        canvas.restore();
        setupPaints(3, 2, 0, 1);
        fillPaint.setColor(Color.parseColor("#020202"));
        canvas.restore();
        setupPaints();
        canvas.restore();
    }
}
