/*
 * Draws a fixed vector glyph of three filled contours into a width-by-height box on a Canvas: one
 * large body and two small pieces mirrored about x = 22.66. draw fits a 512-unit square into the
 * box using the smaller axis factor and centers it. It then rebuilds the shared static path for
 * each contour, scales it with the static matrix and paints it. In normal mode contours are filled
 * black and stroked with a transparent colour. drawFrame sets the inherited enabled flag around a
 * draw call so the contours are instead stroked with filterIndex and strokeWidth. The static
 * paints, path, matrix and scale belong to the class, not to an instance, so each call overwrites
 * what the previous one left.
 */
package app.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class TwoLeafIcon extends ShapeEffect {
    public static final Matrix matrix = new Matrix();
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();
    public static final Path path = new Path();
    /**
     * draw writes this before any setPaintOptions call that passes option 2, which multiplies the
     * miter limit by it; calling setPaintOptions with 2 before draw uses whatever scale the last
     * draw left.
     */
    public static float scale;

    // Resets both paints, then applies each option code in order:
    // 0 black fill, 1 miter join, 2 miter limit, 3 butt cap, 4 transparent stroke.
    public static void setPaintOptions(Integer... options) {
        // Each call starts from reset paints, so nothing carries over between contours, including
        // a shadow xfermode or a fill colour.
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
                // The miter limit grows with the box; at scale 0.5 it is 2.
                case 2: strokePaint.setStrokeMiter(4.0f*scale); break;
                case 3: strokePaint.setStrokeCap(Paint.Cap.BUTT); break;
                case 4: strokePaint.setColor(Color.argb(0, 0, 0, 0)); break;
            }
        }
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float left, float top, boolean shadow) {
        float widthfactorScale = width / 512f;
        float heightfactorScale = height / 512f;
        // For a 300 by 600 box the factors are about 0.586 and 1.172, so scale is about 0.586 and
        // the width alone decides the fit.
        scale = widthfactorScale < heightfactorScale ? widthfactorScale : heightfactorScale;
        setPaintOptions();

        canvas.save();
        // In that example 512*scale is 300, so offsetX is 0 and offsetY is (600 - 300) / 2 = 150,
        // placing the square in the vertical middle.
        float offsetX = (width - 512f*scale) / 2f;
        float offsetY = (height - 512f*scale) / 2f;
        canvas.translate(left + offsetX, top + offsetY);
        matrix.reset();
        // At 11.28 units per design unit the body's lowest point, y 45.4, maps to about 512 and
        // its widest x, 43.52, to about 491. The glyph fills the square's height and sits slightly
        // short of its right edge.
        matrix.setScale(11.28f*scale, 11.28f*scale);

        canvas.save();
        // Option 4 gives the stroke a transparent colour, so the stroke pass in normal mode draws
        // nothing visible and only the black fill shows.
        setPaintOptions(4, 3, 1, 2);
        // The shift is in canvas units, not design units, because it is applied to the canvas
        // rather than through the matrix. It stays in force for all three contours until the two
        // restores that follow them.
        canvas.translate(0f, 0.01f*scale);
        canvas.save();
        canvas.save();
        canvas.save();

        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        // The body contour spans roughly x 4.15 to 43.13 and y 0.3 to 45.4 in design units, before
        // the matrix scales it up.
        path.moveTo(39.69f,26.02f);
        path.cubicTo(39.55f,25.74f,39.26f,25.56f,38.94f,25.55f);
        path.cubicTo(38.63f,25.55f,38.34f,25.73f,38.2f,26.02f);
        path.cubicTo(36.39f,29.74f,33.1f,31.36f,30.76f,32.05f);
        path.cubicTo(30.42f,32.15f,30.18f,32.46f,30.17f,32.82f);
        path.cubicTo(30.17f,33.18f,30.39f,33.51f,30.73f,33.62f);
        path.cubicTo(32.38f,34.18f,33.76f,34.43f,34.85f,34.54f);
        path.cubicTo(34.47f,35.15f,33.91f,35.88f,33.08f,36.7f);
        path.cubicTo(30.92f,38.84f,23.62f,41.78f,18.7f,41.37f);
        path.cubicTo(17.63f,41.28f,16.23f,40.98f,15.58f,40.08f);
        path.cubicTo(14.9f,39.13f,14.69f,38.2f,14.92f,37.15f);
        path.cubicTo(15.37f,35.07f,17.4f,32.97f,19.33f,31.41f);
        path.cubicTo(20.1f,32.17f,20.78f,32.85f,21.32f,33.39f);
        path.cubicTo(22.06f,34.13f,23.26f,34.13f,24.0f,33.39f);
        path.cubicTo(27.68f,29.73f,37.66f,19.8f,37.86f,19.6f);
        path.cubicTo(40.13f,17.32f,41.17f,14.28f,40.98f,11.3f);
        path.cubicTo(40.82f,11.42f,40.65f,11.51f,40.46f,11.57f);
        path.cubicTo(39.76f,11.8f,39.07f,11.92f,38.4f,11.92f);
        path.cubicTo(34.52f,11.92f,32.46f,8.25f,31.86f,6.08f);
        path.cubicTo(31.56f,5.02f,32.18f,3.92f,33.24f,3.62f);
        path.cubicTo(34.07f,3.38f,34.81f,3.0f,35.46f,2.57f);
        path.cubicTo(31.38f,0.3f,26.14f,0.89f,22.66f,4.34f);
        path.cubicTo(19.18f,0.89f,13.94f,0.3f,9.86f,2.57f);
        path.cubicTo(10.52f,3.0f,11.25f,3.38f,12.09f,3.62f);
        path.cubicTo(13.14f,3.92f,13.76f,5.02f,13.46f,6.08f);
        path.cubicTo(12.86f,8.25f,10.8f,11.92f,6.93f,11.92f);
        path.cubicTo(6.25f,11.92f,5.56f,11.8f,4.86f,11.57f);
        path.cubicTo(4.67f,11.51f,4.5f,11.42f,4.34f,11.3f);
        path.cubicTo(4.15f,14.28f,5.19f,17.32f,7.46f,19.6f);
        path.cubicTo(7.6f,19.74f,12.33f,24.44f,16.48f,28.57f);
        path.cubicTo(14.21f,30.46f,11.7f,33.16f,11.02f,36.28f);
        path.cubicTo(10.54f,38.43f,11.0f,40.55f,12.33f,42.41f);
        path.cubicTo(13.56f,44.13f,15.59f,45.12f,18.36f,45.35f);
        path.cubicTo(18.77f,45.39f,19.2f,45.4f,19.63f,45.4f);
        path.cubicTo(25.47f,45.4f,33.04f,42.38f,35.9f,39.54f);
        path.cubicTo(37.13f,38.32f,37.96f,37.19f,38.52f,36.19f);
        path.cubicTo(39.28f,37.55f,39.96f,38.99f,40.46f,40.13f);
        path.cubicTo(40.6f,40.46f,40.95f,40.66f,41.3f,40.62f);
        path.cubicTo(41.66f,40.58f,41.95f,40.31f,42.02f,39.96f);
        path.cubicTo(43.13f,34.27f,40.97f,28.68f,39.69f,26.02f);
        path.transform(matrix);
        // The xfermode is set here, after setPaintOptions, because that method's reset clears it;
        // both paints get it so either drawing mode uses it.
        if (shadow) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // With enabled true only the stroke is drawn, in the filterIndex colour and strokeWidth,
        // so the outline appears without a fill.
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
        // The left piece spans x 1.81 to 11.54 and y 0 to 9.92, above the body's top-left corner.
        path.moveTo(5.48f,9.67f);
        path.cubicTo(6.0f,9.84f,6.48f,9.92f,6.93f,9.92f);
        path.cubicTo(10.32f,9.92f,11.54f,5.54f,11.54f,5.54f);
        path.cubicTo(8.19f,4.59f,6.09f,2.04f,5.03f,0.38f);
        path.cubicTo(4.88f,0.14f,4.61f,0.0f,4.33f,0.0f);
        path.cubicTo(4.3f,0.0f,4.26f,0.0f,4.22f,0.01f);
        path.cubicTo(3.9f,0.05f,3.63f,0.28f,3.54f,0.59f);
        path.cubicTo(1.81f,6.41f,5.48f,9.67f,5.48f,9.67f);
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

        // Passing option 0 sets the black fill inside setPaintOptions, matching the explicit
        // setColor used before the previous contour.
        setPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        path.reset();
        // This contour mirrors the left piece about x = 22.66: for example 5.48 + 39.84 = 45.32
        // and 11.54 + 33.79 = 45.33. Each pair halves to the x of the body's top centre point
        // (22.66, 4.34).
        path.moveTo(38.4f,9.92f);
        path.cubicTo(38.84f,9.92f,39.32f,9.84f,39.84f,9.67f);
        path.cubicTo(39.84f,9.67f,43.52f,6.41f,41.78f,0.59f);
        path.cubicTo(41.69f,0.28f,41.43f,0.05f,41.1f,0.01f);
        path.cubicTo(41.06f,0.0f,41.03f,0.0f,40.99f,0.0f);
        path.cubicTo(40.71f,0.0f,40.45f,0.14f,40.3f,0.38f);
        path.cubicTo(39.24f,2.04f,37.14f,4.59f,33.79f,5.54f);
        path.cubicTo(33.79f,5.54f,35.01f,9.92f,38.4f,9.92f);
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
        // These two restores unwind the saves made before the first contour, with the translate
        // still in force until the later restores.
        canvas.restore();
        setPaintOptions(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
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
        canvas.restore();
        setPaintOptions();
        // The save count is balanced, so this final restore removes the centering translate and
        // leaves the canvas as the caller passed it.
        canvas.restore();
    }
    @Override
    public void drawFrame(Canvas canvas, float width, float height, float left, float top, boolean shadow) {
        // draw reads enabled for every contour, so it is set before the call and cleared after so
        // later draw calls fill again.
        enabled = true;
        draw(canvas, width, height, left, top, shadow);
        enabled = false;
    }
}
