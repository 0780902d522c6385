/*
 * Draws one closed filled outline, defined in a 512 by 505 unit box, scaled uniformly to fit the
 * given width and height and centred in that area. draw computes the scale, resets the paints
 * through setupPaints, builds the path, transforms it by the scale matrix and fills then strokes
 * it. The scale, matrix, paints and path are static, so every BannerIcon instance and the static
 * setupPaints share them. scale must be set before setupPaints applies the miter setting.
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

public class BannerIcon extends ShapeEffect {

    public static float scale;
    public static final Matrix matrix = new Matrix();
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();
    public static final Path path = new Path();

    // Resets both paints, then applies each numbered setting in turn
    public static void setupPaints(Integer... values) {
        // Paint.reset clears any xfermode and colour filter left from an earlier draw, which is
        // why the inherited colorFilter is applied again just after.
        fillPaint.reset();
        strokePaint.reset();
        
        if (colorFilter != null) {
            fillPaint.setColorFilter(colorFilter);
            strokePaint.setColorFilter(colorFilter);
        }
        
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Style.FILL);
        strokePaint.setStyle(Style.STROKE);

        // Codes 0 to 3 set the miter join, a miter limit of 4 times the current scale, the butt
        // cap and a fully transparent stroke colour; any other code is ignored.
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
        float verticalScale = height / 505f;
        
        // Taking the smaller ratio keeps the aspect: for a 256 by 303 area the ratios 0.5 and 0.6
        // give scale 0.5, so the outline is 256 by 252.5.
        scale = (horizontalScale < verticalScale) ? horizontalScale : verticalScale;
        setupPaints();
        canvas.save();
        
        float path_width = 512f * scale;
        float path_height = 505f * scale;
        
        // Centres the scaled outline, then shifts it 4 left and 3 up in canvas units whatever the
        // scale; in the example above the origin moves to x - 4, y + 22.25.
        canvas.translate(x + (width - path_width) / 2f - 4f, y + (height - path_height) / 2f - 3f);
        matrix.reset();
        matrix.setScale(scale, scale);
        canvas.save();

        // The stroke colour is fully transparent, so the stroke pass adds no visible colour.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Cap.BUTT);
        strokePaint.setStrokeJoin(Join.MITER);
        strokePaint.setStrokeMiter(4f * scale);
        canvas.translate(0.14f * scale, 0f);
        canvas.scale(1f, 1f);
        canvas.save();

        path.reset();
        path.moveTo(0f, 498.31f);
        path.cubicTo(0f, 467.67f, 0.32f, 327.96f, 0.32f, 205.28f);
        path.cubicTo(0.32f, 95.63f, 0.33f, 0f, 0.33f, 0f);
        path.cubicTo(0.33f, 0f, 359.13f, 0f, 432.71f, 0f);
        path.cubicTo(505.1f, 54.89f, 581.21f, 330.75f, 399.36f, 502.26f);
        path.cubicTo(399.36f, 502.26f, 345.23f, 468.93f, 280.11f, 454.61f);
        path.cubicTo(211.49f, 439.98f, 113.07f, 429.96f, 0f, 504.94f);
        path.cubicTo(0.16f, 504.94f, 0f, 508.14f, 0f, 498.31f);

        // Scaling the path rather than the canvas leaves the stroke width unscaled.
        path.transform(matrix);

        // Set after the last setupPaints call because reset clears the xfermode.
        if (updateBlendingMode) {
            fillPaint.setXfermode(ShapeEffect.xfermode);
            strokePaint.setXfermode(ShapeEffect.xfermode);
        }
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        
        // Three restores match the three saves above, so the caller's canvas state comes back
        // unchanged; the final setupPaints() leaves both paints at their defaults with no
        // xfermode.
        canvas.restore();
        setupPaints(3, 2, 0, 1);
        canvas.restore();
        setupPaints();
        canvas.restore();
    }
}
