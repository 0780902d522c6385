/*
 * Draws two filled outlines, a pointed shape on the right and a crescent made from two
 * near-circular arcs, inside a 512-unit design box that is scaled evenly and centered in the
 * requested size. draw sets scale and moves the canvas into place. For each outline it then
 * refills the shared static path, maps it through the shared matrix and paints it, with
 * configurePaints resetting both paints between outlines. drawFrame calls draw with enabled set,
 * which turns each outline into a stroke only.
 */
package app.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class MoonIcon extends ShapeEffect{
    /**
     * Set at the top of draw as min(sizeX, sizeY) / 512. configurePaints multiplies the miter
     * limit by it, so it must be set before that call.
     */
    public static float scale;

    /**
     * These four fields are static and shared by every instance. draw resets the matrix and path
     * before each use.
     */
    public static final Matrix matrix = new Matrix();
    public static final Paint fillPaint = new android.graphics.Paint();
    public static final Paint strokePaint = new android.graphics.Paint();
    public static final Path path = new Path();

    /**
     * Resets both paints to antialiased fill and stroke styles, then applies each code in order: 0
     * black fill, 1 miter joins, 2 miter limit of 4 times scale, 3 butt caps, 4 transparent
     * stroke. Other values are ignored. The reset also clears any xfermode and stroke width set
     * before.
     */
    public static void configurePaints(Integer... items){
        //Reset
        fillPaint.reset();
        strokePaint.reset();
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Style.FILL);
        strokePaint.setStyle(Style.STROKE);

        //Set
        for(int i : items){
            switch (i) {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Join.MITER);
                    break;
                case 2:
                    strokePaint.setStrokeMiter(4.00f * scale);
                    break;
                case 3:
                    strokePaint.setStrokeCap(Cap.BUTT);
                    break;
                case 4:
                    strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
            }
        }
    }

    @Override
    public void draw(Canvas canvas, float sizeX, float sizeY, float offsetX, float offsetY, boolean applyXfermode) {
        // For sizeX 1024 and sizeY 512, scale is min(2, 1) = 1, and the translate below becomes
        // ((1024 - 512) / 2, 0) = (256, 0), plus the offsets.
        scale = sizeX / 512.0f < sizeY / 512.0f ? sizeX / 512.0f : sizeY / 512.0f;

        configurePaints();

        canvas.save();
        canvas.translate(((sizeX - 512.0f * scale) / 2.0f) + offsetX, ((sizeY - 512.0f * scale) / 2.0f) + offsetY);

        //Setup
        matrix.reset();
        // Design x reaches 119.34, so at scale 1 a factor of 4.29 puts the widest point near 512.
        // The tallest point, y 110.33, lands near 473. The factor is applied to the path, so
        // stroke width stays unscaled.
        matrix.setScale(4.29f * scale, 4.29f * scale);

        canvas.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Cap.BUTT);
        strokePaint.setStrokeJoin(Join.MITER);
        strokePaint.setStrokeMiter(4f * scale);

        //Groups
        canvas.save();
        canvas.save();

        //Path 1
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        // Pointed outline spanning x 64.18 to 119.34 and y 26.09 to 82.44; its last curve returns
        // to the start point.
        path.moveTo(64.18f, 53.52f);
        path.cubicTo(69.90f, 51.65f, 75.57f, 49.64f, 81.34f, 47.97f);
        path.cubicTo(83.80f, 47.27f, 84.66f, 46.19f, 84.57f, 43.62f);
        path.cubicTo(84.37f, 37.74f, 84.51f, 31.84f, 84.51f, 26.09f);
        path.cubicTo(86.17f, 25.42f, 86.40f, 26.63f, 86.91f, 27.27f);
        path.cubicTo(87.74f, 28.28f, 88.42f, 29.43f, 89.24f, 30.45f);
        path.cubicTo(92.37f, 34.30f, 94.19f, 40.62f, 98.43f, 41.73f);
        path.cubicTo(102.39f, 42.76f, 107.50f, 39.27f, 112.14f, 37.92f);
        path.cubicTo(114.22f, 37.31f, 116.20f, 36.16f, 119.24f, 36.29f);
        path.cubicTo(115.43f, 41.60f, 112.11f, 46.59f, 108.37f, 51.25f);
        path.cubicTo(106.57f, 53.50f, 106.82f, 54.93f, 108.43f, 57.01f);
        path.cubicTo(112.02f, 61.66f, 115.36f, 66.50f, 119.34f, 72.00f);
        path.cubicTo(113.71f, 71.20f, 109.41f, 69.27f, 104.98f, 67.86f);
        path.cubicTo(98.01f, 65.63f, 98.03f, 65.60f, 93.76f, 71.46f);
        path.cubicTo(91.01f, 75.23f, 88.22f, 78.97f, 84.51f, 82.44f);
        path.cubicTo(84.51f, 76.47f, 84.38f, 70.49f, 84.57f, 64.52f);
        path.cubicTo(84.64f, 61.96f, 83.80f, 60.86f, 81.32f, 60.15f);
        path.cubicTo(75.57f, 58.50f, 69.93f, 56.47f, 64.25f, 54.59f);
        path.cubicTo(64.23f, 54.24f, 64.20f, 53.88f, 64.18f, 53.52f);
        path.transform(matrix);

        //Draw
        if(applyXfermode){
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }

        // With enabled set, only the outline is stroked, in filterIndex's color at strokeWidth.
        // Otherwise the fill is drawn and then a stroke that is transparent here.
        if(enabled){
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, strokePaint);
        }
        else{
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();

        //Group 1
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();

        //Path 2
        path.reset();
        // Crescent: an outer arc of radius about 50.66 centered near (50.66, 59.67), and an inner
        // arc of radius about 45 centered near (67.28, 57.58), joined at their ends.
        path.moveTo(67.28f, 102.62f);
        path.cubicTo(42.41f, 102.62f, 22.25f, 82.46f, 22.25f, 57.58f);
        path.cubicTo(22.25f, 32.71f, 42.41f, 12.54f, 67.28f, 12.54f);
        path.cubicTo(67.99f, 12.54f, 68.69f, 12.56f, 69.39f, 12.60f);
        path.cubicTo(63.59f, 10.29f, 57.28f, 9.01f, 50.66f, 9.01f);
        path.cubicTo(22.68f, 9.01f, 0.00f, 31.69f, 0.00f, 59.67f);
        path.cubicTo(0.00f, 87.65f, 22.68f, 110.33f, 50.66f, 110.33f);
        path.cubicTo(61.78f, 110.33f, 72.05f, 106.74f, 80.41f, 100.67f);
        path.cubicTo(76.25f, 101.94f, 71.85f, 102.62f, 67.28f, 102.62f);
        path.transform(matrix);

        //Draw
        if(applyXfermode){
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }

        if(enabled){
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, strokePaint);
        }
        else{
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();

        // No outline follows, so these resets only put the paints back to defaults before the
        // groups close.
        configurePaints(4, 3, 1, 2, 0);

        //End Groups
        canvas.restore();
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));

        //Empty Groups
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);

        // Closes the container save, then the outermost save, which removes the centering
        // translate.
        canvas.restore();
        configurePaints();
        canvas.restore();
    }

    @Override
    public void drawFrame(Canvas canvas, float sizeX, float sizeY, float offsetX, float offsetY, boolean applyXfermode) {
        // enabled stays true only for this draw call and is cleared when draw returns normally.
        enabled = true;
        draw(canvas, sizeX, sizeY, offsetX, offsetY, applyXfermode);
        enabled = false;
    }
}
