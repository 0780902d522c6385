/*
 * Fills one closed black shape, drawn in a 506 by 512 box, scaled evenly to fit a w by h area
 * placed at (cx, cy). draw works out the fit factor into the static scale and resets the shared
 * paints through setupPaints. It then builds the outline in the static path, scales its points
 * with the static matrix, and draws it inside nested canvas saves that are all restored before it
 * returns. The paints, path, matrix and scale are static, so every BlobIcon instance shares them
 * and each draw overwrites them.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class BlobIcon extends ShapeEffect {

    public static final Matrix matrix = new Matrix();
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();
    public static final Path path = new Path();

    public static float scale;

    // Resets both paints, then applies each numbered stroke setting in order.
    public static void setupPaints(Integer... steps) {
        fillPaint.reset();
        strokePaint.reset();

        // The inherited colorFilter is put back after every reset, because reset clears it; when
        // it is null the paints carry no filter.
        if (colorFilter != null) {
            fillPaint.setColorFilter(colorFilter);
            strokePaint.setColorFilter(colorFilter);
        }

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        // Numbers outside 0 to 3 match no case and are ignored. Case 1 reads the static scale, so
        // it uses whatever value draw stored last.
        for (int step : steps) {
            switch (step) {
                case 0:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;

                case 1:
                    strokePaint.setStrokeMiter(4 * scale);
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
    public void draw(Canvas canvas, float w, float h, float cx, float cy, boolean clear) {
        // Taking the smaller ratio keeps the whole 506 by 512 shape inside the area; for example w
        // 1012 and h 512 give scaleX 2, scaleY 1, so scale is 1.
        float scaleX = (w / 506.0f), scaleY = (h / 512.0f);
        scale = (scaleX < scaleY) ? scaleX : scaleY;

        setupPaints();

        canvas.save();

        // Centres the scaled box, then shifts it by a fixed -9 and -7 pixels that are not scaled;
        // in the example above x becomes cx + 253 - 9 = cx + 244 and y becomes cy - 7.
        canvas.translate(cx + (w - 506.0f * scale) / 2.0f - 9.0f, cy + (h - 512.0f * scale) / 2.0f - 7.0f);

        matrix.reset();
        // Scaling is applied to the path points when path.transform runs, not to the canvas.
        matrix.setScale(scale, scale);

        canvas.save();
        // The stroke colour is fully transparent, so under default blending only the fill shows.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);
        canvas.translate(0.0f, 0.34f * scale);
        canvas.scale(1.0f, 1.0f);
        canvas.save();
        fillPaint.setColor(Color.parseColor("#010101"));
        path.reset();
        path.moveTo(0.0f, 452.62f);
        path.cubicTo(0.0f, 452.62f, 334.03f, 325.88f, 334.94f, 477.06f);
        path.cubicTo(341.27f, 531.37f, 432.25f, 518.7f, 463.93f, 467.1f);
        path.cubicTo(453.07f, 458.87f, 381.22f, 398.41f, 427.27f, 358.47f);
        path.cubicTo(439.96f, 349.21f, 458.28f, 343.2f, 470.74f, 339.26f);
        path.cubicTo(494.26f, 329.28f, 508.86f, 306.76f, 506.48f, 261.73f);
        path.cubicTo(505.79f, 249.26f, 504.56f, 238.53f, 503.31f, 225.06f);
        path.cubicTo(501.39f, 185.46f, 496.32f, 148.75f, 491.26f, 120.42f);
        path.cubicTo(486.21f, 88.53f, 481.03f, 63.97f, 476.95f, 45.63f);
        path.cubicTo(471.49f, 21.61f, 467.02f, 8.29f, 465.09f, 4.21f);
        path.cubicTo(463.74f, 1.35f, 462.88f, 0.0f, 462.88f, 0.0f);
        path.lineTo(0.0f, 0.0f);
        path.lineTo(0.0f, 452.62f);
        path.transform(matrix);
        // When clear is true, both paints take the inherited xfermode for these two draws; the
        // next setupPaints reset removes it again.
        if (clear) {
            fillPaint.setXfermode(ShapeEffect.xfermode);
            strokePaint.setXfermode(ShapeEffect.xfermode);
        }
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        // Resets the paints to these stroke settings after drawing; the plain reset below then
        // sets the state the static paints keep after draw returns.
        setupPaints(3, 2, 0, 1);
        fillPaint.setColor(Color.parseColor("#010101"));
        canvas.restore();

        setupPaints();

        canvas.restore();
    }

}
