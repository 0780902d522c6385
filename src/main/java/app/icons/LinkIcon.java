/*
 * Draws a fixed vector shape of four mirrored rounded lobes into a 512 by 512 design box, which is
 * scaled evenly and centered inside the requested size. draw works out scale and moves the canvas
 * into place. For each outline it then rebuilds the shared static path, maps it through the shared
 * matrix and paints it, while configurePaints rebuilds both paints between outlines. drawFrame
 * reuses draw with the enabled flag set, so every outline is stroked instead of filled. Every
 * canvas.save is matched by a restore, so the caller's canvas state is back as it was on return.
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

public class LinkIcon extends ShapeEffect {
    /**
     * Ratio of the drawn box to the 512-unit design box. draw sets it first, and configurePaints
     * multiplies the miter limit by it, so configurePaints must run after it is set for the
     * current size.
     */
    public static float scale;

    /**
     * These four fields are static, so every instance shares them. draw resets each one before
     * use. The path is overwritten for each outline, which is why each outline is transformed and
     * drawn before the next is built.
     */
    public static final Matrix matrix = new Matrix();
    public static final Paint fillPaint = new android.graphics.Paint();
    public static final Paint strokePaint = new android.graphics.Paint();
    public static final Path path = new Path();

    /**
     * Resets both paints to antialiased fill and stroke styles, then applies each code in order: 0
     * black fill, 1 miter joins, 2 miter limit of 4 times scale, 3 butt caps, 4 transparent
     * stroke. Unknown codes are ignored, and a null element fails when it is unboxed to int. The
     * reset also drops any xfermode, stroke width or color set earlier.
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
        // Fits the design box by the smaller axis ratio, so it never spills past either side. For
        // sizeX 256 and sizeY 1024, scale is min(0.5, 2) = 0.5.
        scale = sizeX / 512.0f < sizeY / 512.0f ? sizeX / 512.0f : sizeY / 512.0f;

        configurePaints();

        canvas.save();
        // Centers the scaled box. With the numbers above the shift is ((256 - 256) / 2, (1024 -
        // 256) / 2) = (0, 384), plus the offsets.
        canvas.translate(((sizeX - 512.0f * scale) / 2.0f) + offsetX, ((sizeY - 512.0f * scale) / 2.0f) + offsetY);

        //Setup
        matrix.reset();
        // Path coordinates run from about -0.67 to 44.83, so at scale 1 this factor maps 44.83 to
        // about 519.6. The factor is applied to the path, not the canvas, so stroke widths are not
        // multiplied by it.
        matrix.setScale(11.59F * scale, 11.59F * scale);

        canvas.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Cap.BUTT);
        strokePaint.setStrokeJoin(Join.MITER);
        strokePaint.setStrokeMiter(4f * scale);
        // This small shift stays in force for all four outlines and is undone by the restore that
        // matches the save just above it.
        canvas.translate(0.01f * scale, 0);

        //Groups
        canvas.save();
        canvas.save();
        canvas.save();

        //Path 1
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        // Top lobe: it starts at the inner tip near (22.08, 20.38) and meets itself in a notch at
        // (22.08, 1.98). The other three lobes mirror this outline about the point near (22.08,
        // 22.08).
        path.moveTo(21.23f, 20.38f);
        path.cubicTo(21.70f, 20.84f, 22.46f, 20.84f, 22.93f, 20.38f);
        path.cubicTo(25.26f, 18.06f, 31.58f, 11.77f, 31.71f, 11.64f);
        path.cubicTo(34.37f, 8.98f, 34.37f, 4.66f, 31.71f, 2.00f);
        path.cubicTo(29.05f, -0.66f, 24.75f, -0.67f, 22.08f, 1.98f);
        path.cubicTo(19.42f, -0.67f, 15.12f, -0.66f, 12.46f, 2.00f);
        path.cubicTo(9.80f, 4.66f, 9.80f, 8.98f, 12.46f, 11.64f);
        path.cubicTo(12.59f, 11.77f, 18.91f, 18.06f, 21.23f, 20.38f);
        path.transform(matrix);

        //Draw
        if(applyXfermode){
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }

        // With enabled set, only the outline is stroked, using filterIndex as its color and the
        // current strokeWidth. Otherwise the fill is drawn first and then the stroke, whose color
        // here is transparent.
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

        //Group 2
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();

        //Path 2
        path.reset();
        // Bottom lobe: the top lobe reflected across y = 22.08.
        path.moveTo(22.93f, 23.79f);
        path.cubicTo(22.46f, 23.32f, 21.70f, 23.32f, 21.23f, 23.79f);
        path.cubicTo(18.91f, 26.11f, 12.59f, 32.40f, 12.46f, 32.52f);
        path.cubicTo(9.80f, 35.19f, 9.80f, 39.50f, 12.46f, 42.17f);
        path.cubicTo(15.12f, 44.82f, 19.42f, 44.83f, 22.08f, 42.19f);
        path.cubicTo(24.75f, 44.83f, 29.05f, 44.83f, 31.71f, 42.17f);
        path.cubicTo(34.37f, 39.51f, 34.37f, 35.19f, 31.71f, 32.52f);
        path.cubicTo(31.58f, 32.40f, 25.26f, 26.11f, 22.93f, 23.79f);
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

        //Group 3
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();

        //Path 3
        path.reset();
        // Right lobe: the left-right counterpart of the left lobe drawn next.
        path.moveTo(42.17f, 12.46f);
        path.cubicTo(39.51f, 9.80f, 35.19f, 9.80f, 32.52f, 12.46f);
        path.cubicTo(32.39f, 12.59f, 26.10f, 18.91f, 23.79f, 21.23f);
        path.cubicTo(23.32f, 21.70f, 23.32f, 22.46f, 23.79f, 22.93f);
        path.cubicTo(26.10f, 25.26f, 32.39f, 31.58f, 32.52f, 31.71f);
        path.cubicTo(35.18f, 34.37f, 39.50f, 34.37f, 42.17f, 31.71f);
        path.cubicTo(44.82f, 29.05f, 44.83f, 24.75f, 42.19f, 22.08f);
        path.cubicTo(44.83f, 19.42f, 44.83f, 15.12f, 42.17f, 12.46f);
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

        //Group 4
        configurePaints(4, 3, 1, 2, 0);
        canvas.save();

        //Path 4
        path.reset();
        path.moveTo(20.38f, 22.93f);
        path.cubicTo(20.84f, 22.46f, 20.84f, 21.70f, 20.38f, 21.23f);
        path.cubicTo(18.06f, 18.91f, 11.77f, 12.59f, 11.64f, 12.46f);
        path.cubicTo(8.98f, 9.80f, 4.66f, 9.80f, 2.00f, 12.46f);
        path.cubicTo(-0.66f, 15.12f, -0.66f, 19.42f, 1.98f, 22.08f);
        path.cubicTo(-0.66f, 24.75f, -0.66f, 29.05f, 2.00f, 31.71f);
        path.cubicTo(4.66f, 34.37f, 8.98f, 34.37f, 11.64f, 31.71f);
        path.cubicTo(11.77f, 31.58f, 18.06f, 25.26f, 20.38f, 22.93f);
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

        // From here on the configurePaints calls only put the paints back in a known state; no
        // path is drawn with them.
        configurePaints(4, 3, 1, 2, 0);

        //End Groups
        canvas.restore();
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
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
        // Matches the save made before the small translate, so that shift is removed here.
        canvas.restore();
        configurePaints();

        // Matches the first save and undoes the centering translate.
        canvas.restore();
    }

    @Override
    public void drawFrame(Canvas canvas, float sizeX, float sizeY, float offsetX, float offsetY, boolean applyXfermode) {
        // enabled is set only for this one draw call. It is cleared afterwards only if draw
        // returns normally.
        enabled = true;
        draw(canvas, sizeX, sizeY, offsetX, offsetY, applyXfermode);
        enabled = false;
    }
}
