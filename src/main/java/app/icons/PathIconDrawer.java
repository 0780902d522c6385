/*
 * Draws a fixed vector icon made of twelve outlines into a square whose side is 512 times a fit
 * factor, centred on the canvas. draw sizes that square from the smaller canvas dimension and
 * shifts it by the given offsets. It rebuilds each outline in the one shared Path and scales it
 * with the shared Matrix. Between outlines, applyStyles resets the two shared Paints and
 * re-applies style codes; that reset also drops any transfer mode, so draw sets it again before
 * each outline. drawFrame runs the same drawing in an outline-only mode by setting the inherited
 * enabled flag around a call to draw.
 */
package app.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

/**
 * Every field below is static, so all instances share one scale, matrix, pair of paints and path;
 * each draw call overwrites them before use rather than relying on values left from an earlier
 * call.
 */
public class PathIconDrawer extends ShapeEffect {
    /**
     * Fit factor from the last draw call: the smaller of canvas width and height divided by 512.
     * It stays 0 until draw first runs, and applyStyles code 2 reads it.
     */
    public static float scale;
    /**
     * Maps icon coordinates, which run from 0 to about 45.74, into canvas units; draw sets it to a
     * uniform scale of 11.19 times the fit factor.
     */
    public static final Matrix matrix = new Matrix();
    /**
     * Used for the filled pass of every outline; applyStyles resets and restyles it between
     * outlines.
     */
    public static final Paint fillPaint = new Paint();
    /**
     * Outside the outline-only mode its colour has alpha 0, set either by code 4 or directly in
     * draw.
     */
    public static final Paint strokePaint = new Paint();
    /**
     * Rebuilt from scratch for each outline: reset, filled with segments, then transformed in
     * place, so its points are in canvas units only after the transform.
     */
    public static final Path path = new Path();

    /**
     * Resets both paints to Android defaults, turns on anti-aliasing and sets the fill and stroke
     * styles, then applies each code in turn. The codes touch separate settings, so their order
     * and any repeats do not change the result, and the switch skips values other than 0 to 4.
     * With no arguments, only the reset and base setup happen. Each element is unboxed to int, so
     * a null element throws NullPointerException. The reset also clears any transfer mode and
     * stroke width set earlier.
     */
    public static void applyStyles(Integer... fillTypes) {
        fillPaint.reset();
        strokePaint.reset();
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        for (int fillType : fillTypes) {
            switch (fillType) {
                case 0:
                    // Code 0: opaque black fill.
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    // Code 2: the miter limit grows with the fit factor, e.g. 4 × 1.5 = 6 when
                    // scale is 1.5; if this runs before the first draw, it gives 0.
                    strokePaint.setStrokeMiter(4 * PathIconDrawer.scale);
                    break;
                case 3:
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                case 4:
                    // Code 4: a fully transparent stroke colour, so the stroke drawn after each
                    // fill uses alpha 0.
                    strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
            }
        }
    }

    /**
     * Draws the twelve outlines in order. Each is filled and then stroked, or only stroked in the
     * inherited filterIndex colour when enabled is set. When transfer is true, both paints use the
     * inherited xfermode for every outline. offsetX and offsetY move the whole icon after
     * centring.
     */
    @Override
    public void draw(Canvas canvas, float canvasWidth, float canvasHeight, float offsetX, float offsetY,
                     boolean transfer) {
        float normalX = canvasWidth / 512f;
        float normalY = canvasHeight / 512f;
        // Keeps the icon square by using the smaller ratio. Example: a 1024 by 768 canvas gives
        // 2.0 and 1.5, so scale is 1.5 and the icon square is 768 units wide. A zero width gives
        // scale 0, and every outline collapses to a point.
        scale = normalX < normalY ? normalX : normalY;

        // Starts from default paints with no style codes; the stroke settings are set by hand a
        // few lines down.
        applyStyles();
        // This save pairs with the last restore in draw, so the translation below is undone before
        // returning and the caller gets its canvas back as it was.
        canvas.save();
        // Centres the 512 × scale square: in the 1024 by 768 example, the shift is (1024 − 768) /
        // 2 = 128 across and 0 down, before the offsets are added.
        canvas.translate((canvasWidth - 512 * scale) / 2 + offsetX,
                (canvasHeight - 512 * scale) / 2 + offsetY);
        matrix.reset();
        // Path points reach about 45.74, and 45.74 × 11.19 is about 511.8, so the outlines fill
        // the 512-unit square before the fit factor shrinks or grows it. The matrix is applied to
        // the path, not the canvas, so stroke widths are not scaled by it.
        matrix.setScale(11.19f * scale, 11.19f * scale);
        canvas.save();
        // Gives the same stroke state that applyStyles(4, 3, 1, 2) would, set directly because the
        // call above passed no codes.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);
        // These two saves are closed by the two restores that follow the last outline; across draw
        // there are 31 saves and 31 restores, so the canvas stack ends where it started.
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        // Each outline is drawn inside its own save and restore pair, starting here.
        canvas.save();
        // Clears the shared path; without the reset, each new outline would be appended to points
        // already transformed into canvas units, and those would be scaled a second time.
        path.reset();
        path.moveTo(31.41f, 5.37f);//move
        path.lineTo(31.41f, 4.34f);// line 1 v
        path.cubicTo(31.41f, 3.95f, 31.3f, 3.58f, 31.11f, 3.25f);//1 curve
        path.lineTo(29.91f, 1.25f);//2 line
        path.cubicTo(29.77f, 1.02f, 29.52f, 0.89f, 29.26f, 0.89f);//2 curve
        path.cubicTo(28.99f, 0.89f, 28.74f, 1.03f, 28.61f, 1.25f);//3 curve
        path.lineTo(27.42f, 3.25f);// 3 line
        path.cubicTo(27.22f, 3.58f, 27.12f, 3.96f, 27.12f, 4.34f);//4 curve
        path.lineTo(27.12f, 5.37f);//4 line
        path.cubicTo(27.79f, 5.25f, 28.53f, 5.18f, 29.27f, 5.18f);//5 curve
        path.cubicTo(30.0f, 5.18f, 30.7f, 5.25f, 31.41f, 5.37f);//6 curve
        // Scales the finished outline in place; this must come after the last segment, because
        // points added later would stay in icon units.
        path.transform(matrix);
        // applyStyles resets both paints and, with them, the transfer mode, so this is repeated
        // for every outline after the latest restyle.
        if (transfer) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // Outline-only mode: the stroke takes the inherited filterIndex as its colour and
        // strokeWidth as its width, and no fill is drawn. Otherwise the fill is drawn first and
        // the alpha-0 stroke over it.
        if (enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();
        // Restyles for the next outline; code 0 is left out here, so the next line sets the black
        // fill itself.
        applyStyles(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        path.reset();
        path.moveTo(39.26f, 10.41f);//1 move
        path.lineTo(40.0f, 9.68f);//2 line
        path.cubicTo(40.27f, 9.41f, 40.46f, 9.07f, 40.55f, 8.69f);//3 curve
        path.lineTo(41.12f, 6.44f);//4 line
        path.cubicTo(41.18f, 6.18f, 41.11f, 5.9f, 40.92f, 5.71f);//5 curve
        path.cubicTo(40.73f, 5.53f, 40.45f, 5.45f, 40.19f, 5.51f);//6 curve
        path.lineTo(37.94f, 6.08f);//7 line
        path.cubicTo(37.56f, 6.17f, 37.23f, 6.37f, 36.95f, 6.64f);//8 curve
        path.lineTo(36.22f, 7.37f);//9 line
        path.cubicTo(37.4f, 8.2f, 38.43f, 9.23f, 39.26f, 10.41f);//10 curve
        path.transform(matrix);
        if (transfer) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // The stroke colour and width are set again for each outline because the restyle before it
        // cleared them.
        if (enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();
        // From this outline on, code 0 in the call sets the black fill, so no separate colour call
        // follows.
        applyStyles(4, 3, 1, 2, 0);
        canvas.save();
        path.reset();
        path.moveTo(45.38f, 16.72f);//1 move
        path.lineTo(43.38f, 15.52f);//2 line
        path.cubicTo(43.05f, 15.32f, 42.67f, 15.22f, 42.29f, 15.22f);//3 curve
        path.lineTo(41.26f, 15.22f);//4 line
        path.cubicTo(41.38f, 15.92f, 41.45f, 16.65f, 41.45f, 17.38f);//5 curve
        path.cubicTo(41.45f, 18.12f, 41.38f, 18.84f, 41.26f, 19.55f);//6 curve
        path.lineTo(42.29f, 19.55f);//7 line
        path.cubicTo(42.67f, 19.55f, 43.05f, 19.43f, 43.38f, 19.23f);//8 curve
        path.lineTo(45.38f, 18.03f);//9 line
        path.cubicTo(45.6f, 17.89f, 45.74f, 17.64f, 45.74f, 17.38f);//10 curve
        path.cubicTo(45.74f, 17.11f, 45.6f, 16.86f, 45.38f, 16.72f);//11 curve
        path.transform(matrix);
        if (transfer) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        if (enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();
        applyStyles(4, 3, 1, 2, 0);
        canvas.save();
        path.reset();
        path.moveTo(17.96f, 8.7f);//1 move
        path.cubicTo(18.05f, 9.07f, 18.25f, 9.41f, 18.52f, 9.68f);//2 curve
        path.lineTo(19.25f, 10.41f);//3 line
        path.cubicTo(20.08f, 9.23f, 21.11f, 8.2f, 22.29f, 7.37f);//4 curve
        path.lineTo(21.56f, 6.64f);//5 line
        path.cubicTo(21.29f, 6.37f, 20.95f, 6.17f, 20.58f, 6.08f);//6 curve
        path.lineTo(18.32f, 5.52f);//7 line
        path.cubicTo(18.06f, 5.45f, 17.78f, 5.53f, 17.6f, 5.72f);//8 curve
        path.cubicTo(17.41f, 5.9f, 17.33f, 6.18f, 17.4f, 6.44f);//9 curve
        path.lineTo(17.96f, 8.7f);//10 line
        path.transform(matrix);
        if (transfer) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        if (enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();
        applyStyles(4, 3, 1, 2, 0);
        canvas.save();
        path.reset();
        // The shortest outline, with one move, two lines and three curves; its last curve ends
        // back at the start point.
        path.moveTo(40.72f, 26.73f);//1 move
        path.lineTo(40.55f, 26.05f);//2 line
        path.cubicTo(40.46f, 25.68f, 40.27f, 25.34f, 39.99f, 25.07f);//3 curve
        path.lineTo(39.26f, 24.34f);//4 line
        path.cubicTo(38.99f, 24.72f, 38.71f, 25.08f, 38.4f, 25.43f);//5 curve
        path.cubicTo(39.23f, 25.77f, 40.01f, 26.21f, 40.72f, 26.73f);//6 curve
        path.transform(matrix);
        if (transfer) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        if (enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();
        applyStyles(4, 3, 1, 2, 0);
        canvas.save();
        path.reset();
        path.moveTo(36.26f, 6.17f);//1 move
        path.cubicTo(36.41f, 5.81f, 36.46f, 5.43f, 36.4f, 5.05f);//2 curve
        path.lineTo(36.06f, 2.75f);//3 line
        path.cubicTo(36.03f, 2.48f, 35.85f, 2.26f, 35.6f, 2.15f);//4 curve
        path.cubicTo(35.36f, 2.05f, 35.08f, 2.08f, 34.86f, 2.24f);//5 curve
        path.lineTo(32.99f, 3.62f);//6 line
        path.cubicTo(32.68f, 3.85f, 32.44f, 4.16f, 32.29f, 4.51f);//7 curve
        path.lineTo(31.89f, 5.47f);//8 line
        path.cubicTo(33.33f, 5.79f, 34.67f, 6.36f, 35.86f, 7.13f);//9 curve
        path.lineTo(36.26f, 6.17f);//10 line
        path.transform(matrix);
        if (transfer) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        if (enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();
        applyStyles(4, 3, 1, 2, 0);
        canvas.save();
        path.reset();
        path.moveTo(39.53f, 10.82f);//1 move
        path.cubicTo(40.3f, 12.02f, 40.86f, 13.36f, 41.17f, 14.8f);//2 curve
        path.lineTo(42.13f, 14.4f);//3 line
        path.cubicTo(42.48f, 14.26f, 42.79f, 14.02f, 43.02f, 13.71f);//4 curve
        path.lineTo(44.41f, 11.84f);//5 line
        path.cubicTo(44.57f, 11.63f, 44.61f, 11.35f, 44.51f, 11.1f);//6 curve
        path.cubicTo(44.4f, 10.85f, 44.18f, 10.68f, 43.91f, 10.64f);//7 curve
        path.lineTo(41.62f, 10.29f);//8 line
        path.cubicTo(41.24f, 10.23f, 40.85f, 10.28f, 40.49f, 10.43f);//9 curve
        path.lineTo(39.53f, 10.82f);//10 line
        path.transform(matrix);
        if (transfer) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        if (enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();
        applyStyles(4, 3, 1, 2, 0);
        canvas.save();
        path.reset();
        path.moveTo(14.43f, 12.18f);//1 move
        path.cubicTo(14.58f, 12.18f, 14.73f, 12.17f, 14.88f, 12.17f);//2 curve
        path.cubicTo(15.97f, 12.17f, 17.03f, 12.31f, 18.06f, 12.56f);//3 curve
        path.cubicTo(18.33f, 11.93f, 18.65f, 11.34f, 19.01f, 10.77f);//4 curve
        path.lineTo(18.05f, 10.37f);//5 line
        path.cubicTo(17.7f, 10.23f, 17.31f, 10.18f, 16.93f, 10.23f);//6 curve
        path.lineTo(14.63f, 10.57f);//7 line
        path.cubicTo(14.36f, 10.61f, 14.14f, 10.78f, 14.04f, 11.03f);//8 curve
        path.cubicTo(13.93f, 11.28f, 13.97f, 11.56f, 14.13f, 11.77f);//9 curve
        path.lineTo(14.43f, 12.18f);//10 line
        path.transform(matrix);
        if (transfer) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        if (enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();
        applyStyles(4, 3, 1, 2, 0);
        canvas.save();
        path.reset();
        path.moveTo(43.01f, 21.1f);//1 move
        path.cubicTo(42.78f, 20.79f, 42.47f, 20.55f, 42.12f, 20.41f);//2 curve
        path.lineTo(41.16f, 20.01f);//3 line
        path.cubicTo(40.84f, 21.44f, 40.27f, 22.78f, 39.5f, 23.98f);//4 curve
        path.lineTo(40.46f, 24.38f);//5 line
        path.cubicTo(40.81f, 24.52f, 41.2f, 24.57f, 41.58f, 24.52f);//6 curve
        path.lineTo(43.88f, 24.18f);//7 line
        path.cubicTo(44.15f, 24.14f, 44.38f, 23.97f, 44.48f, 23.72f);//8 curve
        path.cubicTo(44.58f, 23.47f, 44.55f, 23.19f, 44.39f, 22.98f);//9 curve
        path.lineTo(43.01f, 21.1f);//10 line
        path.transform(matrix);
        if (transfer) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        if (enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();
        applyStyles(4, 3, 1, 2, 0);
        canvas.save();
        path.reset();
        path.moveTo(22.7f, 7.1f);//1 move
        path.cubicTo(23.9f, 6.33f, 25.24f, 5.77f, 26.68f, 5.46f);//2 curve
        path.lineTo(26.28f, 4.5f);//3 line
        path.cubicTo(26.14f, 4.15f, 25.9f, 3.84f, 25.59f, 3.61f);//4 curve
        path.lineTo(23.73f, 2.22f);//5 line
        path.cubicTo(23.51f, 2.06f, 23.23f, 2.03f, 22.98f, 2.13f);//6 curve
        path.cubicTo(22.73f, 2.23f, 22.56f, 2.45f, 22.52f, 2.72f);//7 curve
        path.lineTo(22.17f, 5.02f);//8 line
        path.cubicTo(22.11f, 5.39f, 22.16f, 5.78f, 22.31f, 6.14f);//9 curve
        path.lineTo(22.7f, 7.1f);//10 line
        path.transform(matrix);
        if (transfer) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        if (enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();
        applyStyles(4, 3, 1, 2, 0);
        canvas.save();
        path.reset();
        // After the move this outline uses curves only, and it ends at its start point (29.25,
        // 7.17), so the fill closes without a gap.
        path.moveTo(29.25f, 7.17f);//1 move
        path.cubicTo(25.12f, 7.17f, 21.56f, 9.63f, 19.96f, 13.17f);//2 curve
        path.cubicTo(22.62f, 14.26f, 24.88f, 16.19f, 26.37f, 18.7f);//3 curve
        path.cubicTo(26.82f, 18.64f, 27.28f, 18.61f, 27.73f, 18.61f);//4 curve
        path.cubicTo(31.67f, 18.61f, 35.14f, 20.85f, 36.82f, 24.22f);//5 curve
        path.cubicTo(38.46f, 22.41f, 39.46f, 20.01f, 39.46f, 17.37f);//6 curve
        path.cubicTo(39.46f, 11.74f, 34.89f, 7.17f, 29.25f, 7.17f);//7 curve
        path.transform(matrix);
        if (transfer) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        if (enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();
        applyStyles(4, 3, 1, 2, 0);
        canvas.save();
        path.reset();
        // The widest outline: x runs from 0 to 42.32 and y reaches 44.86, which maps to about 502
        // × scale, near the bottom of the square.
        path.moveTo(34.81f, 27.59f);//1 move
        path.cubicTo(34.24f, 24.19f, 31.3f, 21.59f, 27.74f, 21.59f);//2 curve
        path.cubicTo(26.66f, 21.59f, 25.66f, 21.83f, 24.74f, 22.25f);//3 curve
        path.cubicTo(23.35f, 18.13f, 19.47f, 15.16f, 14.88f, 15.16f);//4 curve
        path.cubicTo(9.12f, 15.16f, 4.46f, 19.82f, 4.46f, 25.58f);//5 curve
        path.cubicTo(4.46f, 26.55f, 4.52f, 27.49f, 4.77f, 28.38f);//6 curve
        path.cubicTo(2.0f, 29.71f, 0.0f, 32.54f, 0.0f, 35.82f);//7 curve
        path.lineTo(0.0f, 36.17f);//8 line
        path.cubicTo(0.0f, 40.73f, 3.88f, 44.86f, 8.44f, 44.86f);//9 curve
        path.lineTo(34.12f, 44.86f);//10 line
        path.cubicTo(38.68f, 44.86f, 42.32f, 40.74f, 42.32f, 36.17f);//11 curve
        path.lineTo(42.32f, 35.82f);//12 line
        path.cubicTo(42.32f, 31.5f, 39.04f, 27.96f, 34.81f, 27.59f);//13 curve
        path.transform(matrix);
        if (transfer) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        if (enabled) {
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();
        // The paints are restyled once more after the last outline, though no further path is
        // drawn with this state.
        applyStyles(4, 3, 1, 2, 0);
        // This and the restore two lines down close the two levels saved before the first outline,
        // leaving the level opened after the translation and the translation's own level.
        canvas.restore();
        applyStyles(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        applyStyles(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        // Each save here is followed at once by its restore with nothing drawn between, so the
        // canvas and its pixels do not change; only the shared paints are reset and restyled each
        // time.
        canvas.save();
        canvas.restore();
        applyStyles(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyStyles(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyStyles(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyStyles(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyStyles(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyStyles(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyStyles(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyStyles(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyStyles(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyStyles(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyStyles(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyStyles(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyStyles(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyStyles(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyStyles(4, 3, 1, 2, 0);
        // Closes the level saved just after the first save.
        canvas.restore();
        // Leaves the shared paints at defaults with anti-aliasing on and no transfer mode,
        // whichever branch ran.
        applyStyles();
        // Pops the first save, undoing the centring translation.
        canvas.restore();
    }

    @Override
    public void drawFrame(Canvas canvas, float canvasWidth, float canvasHeight, float offsetX, float offsetY,
                          boolean transfer) {
        // Forces the outline-only branch for all twelve outlines, then clears the flag so later
        // draw calls fill again.
        enabled = true;
        draw(canvas, canvasWidth, canvasHeight, offsetX, offsetY, transfer);
        enabled = false;
    }
}
