/*
 * Draws a pie-chart icon, a disc with a wedge cut out and a separate small circle. It is scaled
 * uniformly to fit a w by h box, centred, and offset by x and y. The scale, matrix, paints and
 * path are static and shared by all instances. draw sizes the artwork, nests canvas saves, fills
 * or outlines the path depending on the inherited enabled flag, and then unwinds the saves.
 * configurePaints rebuilds both paints from integer codes at each step. drawFrame switches enabled
 * on for one draw call.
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

public class PieIcon extends ShapeEffect
{
    /**
     * Shared across instances and rewritten at the start of every draw; code 2 in configurePaints
     * reads it.
     */
    public static float scale;

    public static final Matrix matrix = new Matrix();
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();
    public static final Path path = new Path();

    /**
     * Resets both paints, then applies codes: 0 black fill, 1 miter join, 2 miter limit 4*scale, 3
     * butt cap, 4 transparent stroke; other values do nothing.
     */
    public static void configurePaints(Integer... ints)
    {
        fillPaint.reset();
        strokePaint.reset();

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);

        fillPaint.setStyle(Style.FILL);
        strokePaint.setStyle(Style.STROKE);

        for(final int paint : ints)
        {
            switch(paint)
            {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;

                case 1:

                    strokePaint.setStrokeJoin(Join.MITER);
                    break;

                case 2:
                    strokePaint.setStrokeMiter(4*scale);
                    break;

                case 3:
                    strokePaint.setStrokeCap(Cap.BUTT);
                    break;

                case 4:
                    strokePaint.setColor(Color.argb(0,0,0,0));
                    break;
            }
        }
    }

    @Override
    public void draw(final Canvas canvas, final float w, final float h, final float x, final float y, final boolean xfermode)
    {
        // Set up an internal scale for the universal 512x512 scale
        final float scaleX = w/512;
        final float scaleY = h/512;

        // Smaller ratio wins so the square fits; w=128, h=128 gives 0.25, with no centring offset
        // beyond x and y.
        scale = scaleX < scaleY ? scaleX : scaleY;

        configurePaints();

        // Store the untransformed canvas state
        canvas.save();

        // Set to a 512x512 scale and centered to the x/y point
        canvas.translate(((w - scale*512)/2)+x, ((h - scale*512)/2)+y);

        // Scale matrix applied to the paths
        matrix.reset();
        // Scaling the path through the matrix keeps stroke widths in unscaled canvas units.
        matrix.setScale(scale, scale);

        // General transforms and fill colors start here
        canvas.save();

        strokePaint.setColor(Color.argb(0,0,0,0));
        strokePaint.setStrokeCap(Cap.BUTT);
        strokePaint.setStrokeJoin(Join.MITER);
        strokePaint.setStrokeMiter(4*scale);

        // The artwork spans about 888 by 896 units; times 0.57 that is roughly 506 by 511, fitting
        // the 512 box, and strokes are also thinned to 0.57.
        canvas.scale(0.57f, 0.57f);

        canvas.save();

        canvas.save();

        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        // Disc outline from the right-hand notch around to about (887,322), in to the wedge point
        // (428.37, 478.82) and back out, leaving the wedge open.
        path.moveTo(850.32f, 663.51f);
        path.cubicTo(774.05f, 802.06f, 626.63f, 896.0f, 457.17f, 896.0f);
        path.cubicTo(209.48f, 896.0f, 8.69f, 695.43f, 8.69f, 448.0f);
        path.cubicTo(8.69f, 200.58f, 209.48f, 0.0f, 457.17f, 0.0f);
        path.cubicTo(660.97f, 0.0f, 832.75f, 135.92f, 887.31f, 321.88f);
        path.lineTo(428.37f, 478.82f);
        path.lineTo(850.32f, 663.51f);
        // Small circle centred near (614, 239) with radius about 79, drawn as a second contour of
        // the same path.
        path.moveTo(614.34f, 318.94f);
        path.cubicTo(657.97f, 318.94f, 693.34f, 283.25f, 693.34f, 239.21f);
        path.cubicTo(693.34f, 195.17f, 657.97f, 159.47f, 614.34f, 159.47f);
        path.cubicTo(570.71f, 159.47f, 535.34f, 195.17f, 535.34f, 239.21f);
        path.cubicTo(535.34f, 283.25f, 570.71f, 318.94f, 614.34f, 318.94f);
        path.transform(matrix);

        // The xfermode is cleared by the next configurePaints reset, so only this path uses it.
        if(xfermode)
        {
            fillPaint.setXfermode(ShapeEffect.xfermode);
            strokePaint.setXfermode(ShapeEffect.xfermode);
        }

        // In frame mode only the outline is drawn
        if(enabled)
        {
            // Frame mode draws only the outline, coloured by the inherited filterIndex and as wide
            // as strokeWidth.
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);

            canvas.drawPath(path, strokePaint);
        }
        else
        {
            // Fill, then a stroke with the transparent colour set before the canvas scale.
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }

        // First restore pops the save just before the path; the next pops the one taken right
        // after the 0.57 scale.
        canvas.restore();

        configurePaints(4,3,1,2);

        fillPaint.setColor(Color.parseColor("#000000"));

        canvas.restore();
        configurePaints(4,3,1,2);

        fillPaint.setColor(Color.parseColor("#000000"));

        // Each save here pairs with the next restore, keeping the stack balanced for the final two
        // restores.
        canvas.save();

        canvas.restore();
        configurePaints(4,3,1,2,0);

        canvas.save();

        canvas.restore();
        configurePaints(4,3,1,2,0);

        canvas.save();

        canvas.restore();
        configurePaints(4,3,1,2,0);

        canvas.save();

        canvas.restore();
        configurePaints(4,3,1,2,0);

        canvas.save();

        canvas.restore();
        configurePaints(4,3,1,2,0);

        canvas.save();

        canvas.restore();
        configurePaints(4,3,1,2,0);

        canvas.save();

        canvas.restore();
        configurePaints(4,3,1,2,0);

        canvas.save();

        canvas.restore();
        configurePaints(4,3,1,2,0);

        canvas.save();

        canvas.restore();
        configurePaints(4,3,1,2,0);

        canvas.save();

        canvas.restore();
        configurePaints(4,3,1,2,0);

        canvas.save();

        canvas.restore();
        configurePaints(4,3,1,2,0);

        canvas.save();

        canvas.restore();
        configurePaints(4,3,1,2,0);

        canvas.save();

        canvas.restore();
        configurePaints(4,3,1,2,0);

        canvas.save();

        canvas.restore();
        configurePaints(4,3,1,2,0);

        canvas.save();

        canvas.restore();
        configurePaints(4,3,1,2,0);

        canvas.save();

        canvas.restore();

        configurePaints(4,3,1,2,0);

        // Pops the save taken before the 0.57 scale, then the last restore undoes the centring
        // translate.
        canvas.restore();

        configurePaints();
        canvas.restore();
    }

    @Override
    public void drawFrame(Canvas canvas, float w, float h, float x, float y, boolean xfermode)
    {
        // Cleared after the call so plain draw calls fill again.
        enabled = true;

        draw(canvas, w, h, x, y, xfermode);

        enabled = false;
    }
}
