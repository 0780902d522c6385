/*
 * Draws a filled heart in a near-black colour, defined in a 512 by 424 unit box, scaled uniformly
 * and centred in the requested area. draw sets the shared static scale and resets the paints. It
 * then builds the heart from six cubic curves that start and end at 257.06, 58.4, scales the path
 * by the matrix, and fills then strokes it. All drawing state is static and shared by every
 * HeartIcon instance. setupPaints reads scale for the miter limit, so scale must be set first.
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

public class HeartIcon extends ShapeEffect {

    public static float scale;
    public static final Matrix matrix = new Matrix();
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();
    public static final Path path = new Path();

    // Resets both paints, then applies each numbered setting in turn
    public static void setupPaints(Integer... values) {
        fillPaint.reset();
        strokePaint.reset();
        
        // Reapplied because the reset above cleared the inherited colorFilter along with
        // everything else.
        if (colorFilter != null) {
            fillPaint.setColorFilter(colorFilter);
            strokePaint.setColorFilter(colorFilter);
        }
        
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Style.FILL);
        strokePaint.setStyle(Style.STROKE);

        // Codes 0 to 3 set the miter join, a miter limit of 4 times scale, the butt cap and a
        // transparent stroke; other codes do nothing.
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
        float verticalScale = height / 424f;
        
        // For a 200 by 100 area the ratios are about 0.39 and 0.236, so scale is about 0.236. The
        // heart is then about 120.8 by 100, centred with about 39.6 spare on each side
        // horizontally.
        scale = (horizontalScale < verticalScale) ? horizontalScale : verticalScale;
        setupPaints();
        canvas.save();
        
        float path_width = 512f * scale;
        float path_height = 424f * scale;
        
        canvas.translate(x + (width - path_width) / 2f, y + (height - path_height) / 2f);
        matrix.reset();
        matrix.setScale(scale, scale);
        canvas.save();

        // Set right after setupPaints, whose reset would clear it; no later setupPaints runs
        // before the two drawPath calls.
        if (updateBlendingMode) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }

        // Fully transparent, so the stroke pass leaves no visible colour.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Cap.BUTT);
        strokePaint.setStrokeJoin(Join.MITER);
        strokePaint.setStrokeMiter(4f * scale);
        canvas.scale(1f, 1f);
        canvas.save();

        fillPaint.setColor(Color.parseColor("#020202"));
        path.reset();
        path.moveTo(257.06f, 58.4f);
        path.cubicTo(186.36f, -28.51f, -11.65f, -28.14f, 0.54f, 126.22f);
        path.cubicTo(6.14f, 189.84f, 32.1f, 229.04f, 65.18f, 270.78f);
        // The bottom tip lies at 256.06, 424.5, between the two symmetric halves of the outline.
        path.cubicTo(110.62f, 328.09f, 254.03f, 416.35f, 256.06f, 424.5f);
        path.cubicTo(258.1f, 416.35f, 401.98f, 328.09f, 447.41f, 270.78f);
        path.cubicTo(480.49f, 229.04f, 506.45f, 189.84f, 512.05f, 126.22f);
        path.cubicTo(524.24f, -28.14f, 327.75f, -28.51f, 257.06f, 58.4f);

        path.transform(matrix);

        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        
        // The three restores match the three saves, and the closing setupPaints() leaves both
        // paints reset with no xfermode.
        canvas.restore();
        setupPaints(3, 2, 0, 1);
        fillPaint.setColor(Color.parseColor("#020202"));
        canvas.restore();
        setupPaints();
        canvas.restore();
    }
}
