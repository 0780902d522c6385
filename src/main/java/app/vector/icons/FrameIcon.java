/*
 * Draws a solid horizontal band as an icon, scaled uniformly to fit a w by h box and centred on
 * it, offset by x and y. Unlike the other icons, its scale, paints, path and matrix are per
 * instance, and it can carry its own colour filter. draw computes the scale, nests canvas saves
 * and fills or, in frame mode, outlines one rectangle. It then unwinds the saves, calling
 * configurePaints between steps. drawFrame sets the inherited enabled flag around one draw call.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class FrameIcon extends ShapeEffect
{
    public float scale;
    public final Paint fillPaint = new Paint();
    public final Paint strokePaint = new Paint();
    public final Path path = new Path();
    public final Matrix matrix = new Matrix();
    /**
     * When non-null, configurePaints puts it on both paints after each reset, so it tints every
     * draw step.
     */
    public ColorFilter colorFilter2 = null;

    @Override
    public void draw(final Canvas canvas, final float w, final float h, final float x, final float y, final boolean xfermode)
    {
        // Set up an internal scale for the universal 512x512 scale
        final float scaleX = w/512;
        final float scaleY = h/512;

        // For w=300, h=600 the scale is min(0.586, 1.17)=0.586, so the 512 square becomes 300 wide
        // and is shifted down by (600-300)/2=150 plus y.
        scale = scaleX < scaleY ? scaleX : scaleY;

        configurePaints();

        // Store the untransformed canvas state
        canvas.save();

        // Set to a 512x512 scale and centered to the x/y point
        canvas.translate(((w - scale*512)/2)+x, ((h - scale*512)/2)+y);

        // Scale matrix applied to the paths
        matrix.reset();
        matrix.setScale(scale, scale);

        // General transforms and fill colors start here
        canvas.save();

        strokePaint.setColor(Color.argb(0,0,0,0));
        strokePaint.setStrokeCap(Cap.BUTT);
        strokePaint.setStrokeJoin(Join.MITER);
        strokePaint.setStrokeMiter(4*scale);

        // A unit scale keeps the path in plain 512-unit space, so only the matrix scales it.
        canvas.scale(1, 1);

        canvas.save();

        canvas.save();

        canvas.save();

        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        // A 512-wide rectangle from y 100 to y 416, centred vertically near 258 of the 512 box.
        path.moveTo(512, 100);
        path.lineTo(0, 100);
        path.lineTo(0, 416);
        path.lineTo(512, 416);
        path.lineTo(512, 100);
        path.transform(matrix);

        // Reset by the next configurePaints call, so the xfermode applies only to this rectangle.
        if(xfermode)
        {
            fillPaint.setXfermode(ShapeEffect.xfermode);
            strokePaint.setXfermode(ShapeEffect.xfermode);
        }

        // In frame mode only the outline is drawn
        if(enabled)
        {
            // Frame mode strokes with the inherited filterIndex as the colour and strokeWidth as
            // the width, and the fill is skipped.
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);

            canvas.drawPath(path, strokePaint);
        }
        else
        {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }

        // Unwinds the four nested saves one at a time, with paints rebuilt after each.
        canvas.restore();

        // In this class the codes mean 0 butt cap, 1 transparent stroke, 2 miter limit 4*scale, 3
        // black fill, 4 miter join.
        configurePaints(1,0,4,2);

        fillPaint.setColor(Color.parseColor("#000000"));

        canvas.restore();
        configurePaints(1,0,4,2);

        fillPaint.setColor(Color.parseColor("#000000"));

        canvas.restore();
        configurePaints(1,0,4,2);

        fillPaint.setColor(Color.parseColor("#000000"));

        // Each save is immediately matched by a restore, so the stack depth after this run is
        // unchanged.
        canvas.save();

        canvas.restore();
        configurePaints(1,0,4,2,3);

        canvas.save();

        canvas.restore();
        configurePaints(1,0,4,2,3);

        canvas.save();

        canvas.restore();
        configurePaints(1,0,4,2,3);

        canvas.save();

        canvas.restore();
        configurePaints(1,0,4,2,3);

        canvas.save();

        canvas.restore();
        configurePaints(1,0,4,2,3);

        canvas.save();

        canvas.restore();
        configurePaints(1,0,4,2,3);

        canvas.save();

        canvas.restore();
        configurePaints(1,0,4,2,3);

        canvas.save();

        canvas.restore();
        configurePaints(1,0,4,2,3);

        canvas.save();

        canvas.restore();
        configurePaints(1,0,4,2,3);

        canvas.save();

        canvas.restore();
        configurePaints(1,0,4,2,3);

        canvas.save();

        canvas.restore();
        configurePaints(1,0,4,2,3);

        canvas.save();

        canvas.restore();
        configurePaints(1,0,4,2,3);

        canvas.save();

        canvas.restore();
        configurePaints(1,0,4,2,3);

        canvas.save();

        canvas.restore();
        configurePaints(1,0,4,2,3);

        canvas.save();

        canvas.restore();
        configurePaints(1,0,4,2,3);

        canvas.save();

        canvas.restore();
        configurePaints(1,0,4,2,3);

        canvas.restore();
        configurePaints(1,0,4,2);

        fillPaint.setColor(Color.parseColor("#000000"));

        canvas.restore();
        configurePaints();

        // Final restore matches the first save, giving the caller back its untranslated canvas.
        canvas.restore();
    }

    @Override
    public void drawFrame(Canvas canvas, float w, float h, float x, float y, boolean xfermode)
    {
        enabled = true;

        draw(canvas, w, h, x, y, xfermode);

        enabled = false;
    }

    /**
     * final, and reads scale for code 2, so draw sets scale before its first call.
     */
    public final void configurePaints(Integer... params)
    {
        fillPaint.reset();
        strokePaint.reset();

        // reset clears the colour filter, so it has to be applied again here on every call.
        if(colorFilter2 != null)
        {
            fillPaint.setColorFilter(colorFilter2);
            strokePaint.setColorFilter(colorFilter2);
        }

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);

        fillPaint.setStyle(Style.FILL);
        strokePaint.setStyle(Style.STROKE);

        for(final int param : params)
        {
            switch(param)
            {
                case 0:
                    strokePaint.setStrokeCap(Cap.BUTT);
                    break;

                case 1:
                    strokePaint.setColor(Color.argb(0,0,0,0));
                    break;

                case 2:
                    strokePaint.setStrokeMiter(4*scale);
                    break;

                case 3:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;

                case 4:
                    strokePaint.setStrokeJoin(Join.MITER);
                    break;
            }
        }
    }
}
