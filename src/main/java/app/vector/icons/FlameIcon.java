/*
 * Draws one closed black shape that, after a fixed 2.08 canvas zoom, fills a 512 by 512 box,
 * scaled evenly to fit a w by h area at (cx, cy). draw either fills the path or, when the
 * inherited enabled flag is set, strokes only its outline with the inherited filterIndex colour
 * and strokeWidth. drawFrame sets that flag around one call to draw and then clears it. The
 * paints, path, matrix and scale are static and shared by every instance. draw restores the canvas
 * to how it found it and leaves the paints reset to their base settings.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class FlameIcon extends ShapeEffect {

    public static final Matrix matrix = new Matrix();
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();
    public static final Path path = new Path();

    public static float scale;

    // Resets both paints, then applies each numbered paint setting in order.
    public static void setupPaints(Integer... steps) {
        fillPaint.reset();
        strokePaint.reset();

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        // Steps apply in the order given and numbers outside 0 to 4 are ignored; step 2 reads the
        // static scale that draw sets.
        for (int step : steps) {
            switch (step) {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;

                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;

                case 2:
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

    @Override
    public void draw(Canvas canvas, float w, float h, float cx, float cy, boolean disableBlend) {
        float scaleX = (w / 512.0f), scaleY = (h / 512.0f);
        // Taking the smaller ratio keeps the square box inside the area; w 256 and h 512 give
        // scale 0.5.
        scale = (scaleX < scaleY) ? scaleX : scaleY;

        setupPaints();

        canvas.save();

        // In that example the x offset is 0 and the y offset is (512 - 256) / 2 = 128, which
        // centres the box vertically.
        canvas.translate(cx + (w - 512.0f * scale) / 2.0f, cy + (h - 512.0f * scale) / 2.0f);

        matrix.reset();
        matrix.setScale(scale, scale);

        canvas.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);
        // The path is scaled twice, first by the matrix and then by this zoom. Its lowest point, y
        // 246, ends at 246 × 0.5 × 2.08 ≈ 255.8 px when scale is 0.5, just inside the 256 box.
        // Unlike the matrix, this zoom also widens strokes, so in outline mode strokeWidth is
        // drawn 2.08 times wider.
        canvas.scale(2.08f, 2.08f);
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        path.moveTo(208.25f, 121.2f);
        path.cubicTo(213.82f, 154.21f, 199.87f, 160.86f, 199.87f, 160.86f);
        path.cubicTo(199.87f, 160.86f, 212.51f, 134.05f, 195.64f, 107.89f);
        path.cubicTo(188.95f, 97.55f, 184.87f, 82.28f, 186.72f, 76.36f);
        path.cubicTo(178.56f, 82.76f, 175.27f, 100.38f, 175.27f, 100.38f);
        path.cubicTo(175.27f, 100.38f, 166.32f, 82.28f, 167.8f, 58.13f);
        path.lineTo(146.18f, 92.42f);
        path.cubicTo(146.18f, 92.42f, 146.9f, 65.34f, 136.07f, 53.39f);
        path.cubicTo(125.23f, 41.45f, 105.6f, 31.07f, 125.23f, 0.0f);
        path.cubicTo(125.23f, 0.0f, 74.75f, 29.23f, 95.82f, 81.88f);
        path.cubicTo(112.55f, 123.7f, 71.79f, 92.42f, 86.69f, 56.56f);
        path.cubicTo(86.69f, 56.56f, 58.31f, 64.54f, 68.43f, 109.96f);
        path.cubicTo(68.43f, 109.96f, 51.59f, 105.15f, 52.91f, 85.25f);
        path.cubicTo(52.91f, 85.25f, 39.37f, 115.53f, 53.59f, 146.61f);
        path.cubicTo(53.59f, 146.61f, 37.9f, 145.84f, 40.12f, 118.73f);
        path.cubicTo(9.44f, 163.55f, 29.07f, 246.0f, 121.23f, 246.0f);
        path.cubicTo(204.43f, 246.0f, 239.01f, 183.81f, 208.25f, 121.2f);
        path.transform(matrix);

        // The inherited xfermode is attached only when disableBlend is true; the next setupPaints
        // reset clears it.
        if (disableBlend) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }

        // In outline mode the fill is skipped and filterIndex is passed to the stroke as a colour
        // int. Otherwise the fill draws, and the stroke, still transparent from above, adds
        // nothing under default blending.
        if (enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }

        canvas.restore();
        // Each later save/restore pair leaves the canvas unchanged, and each setupPaints call
        // resets the paints again, so only the plain reset near the end decides their final state.
        setupPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        setupPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        // Matches the save made before the path was built; together with the restore below, every
        // save in draw is balanced.
        canvas.restore();

        setupPaints();

        canvas.restore();
    }

    // Draws the outline only, using the shared stroke colour and width.
    @Override
    public void drawFrame(Canvas canvas, float w, float h, float cx, float cy, boolean disableBlend) {
        // The flag is cleared after the call, so later plain draw calls go back to filling.
        enabled = true;
        draw(canvas, w, h, cx, cy, disableBlend);
        enabled = false;
    }

}
