/*
 * Draws one filled cross, a vertical bar from x 177.94 to 290.52 crossed by a horizontal bar from
 * y 99.02 to 211.60, fitted and centered inside the requested size through a 512-unit design box.
 * draw sets scale, centers the canvas, enlarges it by 1.09, builds the outline in the shared
 * static path and paints it once. drawFrame repeats draw with enabled set, so the outline is
 * stroked instead of filled. Saves and restores are balanced, so the caller's canvas matrix is
 * unchanged afterwards.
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

public class PlusIcon extends ShapeEffect {
    /**
     * Set as min(sizeX, sizeY) / 512 at the start of draw; configurePaints reads it for the miter
     * limit.
     */
    public static float scale;

    /**
     * Static and shared by every instance; draw resets the matrix and path before use.
     */
    public static final Matrix matrix = new Matrix();
    public static final Paint fillPaint = new android.graphics.Paint();
    public static final Paint strokePaint = new android.graphics.Paint();
    public static final Path path = new Path();

    /**
     * Resets both paints, turns on antialiasing and sets the fill and stroke styles, then applies
     * codes 0 to 4: black fill, miter join, miter limit of 4 times scale, butt cap, transparent
     * stroke. Any other code does nothing.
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
        // For a 1024 by 1024 target, scale is 2 and the centering shift below is (0, 0) plus the
        // offsets.
        scale = sizeX / 512.0f < sizeY / 512.0f ? sizeX / 512.0f : sizeY / 512.0f;

        configurePaints();

        canvas.save();
        canvas.translate(((sizeX - 512.0f * scale) / 2.0f) + offsetX, ((sizeY - 512.0f * scale) / 2.0f) + offsetY);

        //Setup
        matrix.reset();
        // A factor of 1 keeps design units as they are at each scale. The extra 1.09 is applied to
        // the canvas below, so unlike this factor it also widens strokes by 1.09.
        matrix.setScale(1.00f * scale, 1.00f * scale);

        canvas.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Cap.BUTT);
        strokePaint.setStrokeJoin(Join.MITER);
        strokePaint.setStrokeMiter(4f * scale);
        // At scale 1 the right edge, 421.31, becomes about 459.2 and the bottom edge, 468.45,
        // about 510.6, both still inside the 512 box. This scale is undone by the restore that
        // matches the save above it.
        canvas.scale(1.09f, 1.09f);
        canvas.save();
        canvas.save();
        //Path
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        // The corner points placed 30 units along the edges lie on the same lines as their
        // neighbours, so they add no turns. The last lineTo repeats the current point. The path is
        // never closed, but filling treats it as closed.
        path.moveTo(290.52f, 0.00f);
        path.lineTo(260.52f, 0.00f);
        path.lineTo(207.94f, 0.00f);
        path.lineTo(177.94f, 0.00f);
        path.lineTo(177.94f, 30.00f);
        path.lineTo(177.94f, 99.02f);
        path.lineTo(77.14f, 99.02f);
        path.lineTo(47.14f, 99.02f);
        path.lineTo(47.14f, 129.02f);
        path.lineTo(47.14f, 181.60f);
        path.lineTo(47.14f, 211.60f);
        path.lineTo(77.14f, 211.60f);
        path.lineTo(177.94f, 211.60f);
        path.lineTo(177.94f, 438.45f);
        path.lineTo(177.94f, 468.45f);
        path.lineTo(207.94f, 468.45f);
        path.lineTo(260.52f, 468.45f);
        path.lineTo(290.52f, 468.45f);
        path.lineTo(290.52f, 438.45f);
        path.lineTo(290.52f, 211.60f);
        path.lineTo(391.31f, 211.60f);
        path.lineTo(421.31f, 211.60f);
        path.lineTo(421.31f, 181.60f);
        path.lineTo(421.31f, 129.02f);
        path.lineTo(421.31f, 99.02f);
        path.lineTo(391.31f, 99.02f);
        path.lineTo(290.52f, 99.02f);
        path.lineTo(290.52f, 30.00f);
        path.lineTo(290.52f, 0.00f);
        path.lineTo(290.52f, 0.00f);
        path.transform(matrix);

        //Draw
        if(applyXfermode){
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }

        // With enabled set, only the outline is stroked, in filterIndex's color and at
        // strokeWidth, which the 1.09 canvas scale enlarges. Otherwise the shape is filled, and
        // the stroke is transparent.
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

        // Only paint resets follow from here; nothing more is drawn.
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));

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

        // Removes the 1.09 canvas scale, then the outermost restore removes the centering
        // translate.
        canvas.restore();
        configurePaints();
        canvas.restore();
    }

    @Override
    public void drawFrame(Canvas canvas, float sizeX, float sizeY, float offsetX, float offsetY, boolean applyXfermode) {
        // enabled is true only while this one draw call runs.
        enabled = true;
        draw(canvas, sizeX, sizeY, offsetX, offsetY, applyXfermode);
        enabled = false;
    }
}
