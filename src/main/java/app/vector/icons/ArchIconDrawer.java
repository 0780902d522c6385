/*
 * Draws one filled arch-shaped outline, sized to fit a 512 by 405 icon box and centred in the
 * given area. draw computes a uniform scale and stores it in the static scale field, where
 * configurePaints reads it for the miter limit. It then builds the shape in icon units in iconPath
 * and maps it to pixels through transformMatrix. The paints, path, matrix and scale are static, so
 * all instances share them and one draw must finish before another starts.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class ArchIconDrawer extends ShapeEffect {

    /**
     * Pixels per icon unit from the latest draw; configurePaints code 1 reads it, so calling it
     * with that code before any draw gives a miter limit of 0.
     */
    public static float scale;

    public static final Matrix transformMatrix = new Matrix();
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();
    public static final Path iconPath = new Path();

    // Resets both paints, then applies the numbered settings in order.
    public static void configurePaints(Integer... config) {
        // Codes: 0 miter join, 1 miter limit 4·scale, 2 butt cap, 3 transparent stroke; other
        // values are ignored and a null element throws when unboxed. The reset also drops any
        // transfer mode set by an earlier call.
        fillPaint.reset();
        strokePaint.reset();
        if (ShapeEffect.colorFilter != null) {
            fillPaint.setColorFilter(ShapeEffect.colorFilter);
            strokePaint.setColorFilter(ShapeEffect.colorFilter);
        }
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);

        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        for (Integer c : config) {
            switch (c) {
                case 0: {//strokePaint
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                }
                case 1: {//strokePaint
                    strokePaint.setStrokeMiter(4 * scale);
                    break;
                }
                case 2: {//strokePaint
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                }
                case 3: {//strokePaint
                    strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
                }
            }
        }
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean clear) {
        float scaleX = width / 512.0f;
        float scaleY = height / 405.0f;
        // The smaller ratio keeps the whole box visible; width 1024 and height 405 give scaleX 2,
        // scaleY 1, scale 1.
        scale = (scaleX < scaleY) ? scaleX : scaleY;

        configurePaints();
        canvas.save();

        // With those numbers x = (1024 − 512)/2 + offsetX − 4 = 252 + offsetX and y = offsetY, so
        // the spare width splits evenly, then shifts 4 pixels left.
        canvas.translate(
                ((width - scale * 512.0f) / 2.0f) + offsetX - 4.0f,
                ((height - scale * 405.0f) / 2.0f) + offsetY
        );

        transformMatrix.reset();
        transformMatrix.setScale(scale, scale);

        {
            canvas.save();
            // The stroke is fully transparent, so only the fill paint, in its default color,
            // shows.
            strokePaint.setColor(Color.argb(0, 0, 0, 0));
            strokePaint.setStrokeCap(Paint.Cap.BUTT);
            strokePaint.setStrokeJoin(Paint.Join.MITER);
            strokePaint.setStrokeMiter(4 * scale);
            canvas.translate(0.21f * scale, 0.0f);
            canvas.scale(1.0f, 1.0f);
            {
                canvas.save();
                iconPath.reset();
                iconPath.moveTo(507.32f, 404.93f);
                iconPath.lineTo(-0.09f, 405.0f);
                iconPath.lineTo(-0.46f, 54.45f);
                iconPath.cubicTo(-0.46f, 54.45f, 45.01f, 20.27f, 106.13f, 7.68f);
                iconPath.cubicTo(149.87f, -3.4f, 199.39f, -0.41f, 244.69f, 8.91f);
                iconPath.cubicTo(308.86f, 22.11f, 375.9f, 57.2f, 420.8f, 106.59f);
                iconPath.cubicTo(456.44f, 145.8f, 531.4f, 226.17f, 507.32f, 404.93f);
                // The points above are in icon units; the matrix scales them to pixels, so the
                // canvas itself is only translated.
                iconPath.transform(transformMatrix);

                // The shared transfer mode lasts only for these two drawPath calls, because the
                // configurePaints reset that follows clears it.
                if (clear) {
                    ArchIconDrawer.fillPaint.setXfermode(ShapeEffect.xfermode);
                    ArchIconDrawer.strokePaint.setXfermode(ShapeEffect.xfermode);
                }
                canvas.drawPath(iconPath, ArchIconDrawer.fillPaint);
                canvas.drawPath(iconPath, ArchIconDrawer.strokePaint);
                canvas.restore();
                configurePaints(3, 2, 0, 1);
            }
            canvas.restore();
            configurePaints();
        }
        canvas.restore();
    }
}
