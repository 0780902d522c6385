/*
 * Draws a filled shape whose top edge is a wave, as an icon with artwork 497 wide and 512 high. It
 * is scaled uniformly to fit a w by h box and centred, with a small fixed offset. Static paints,
 * matrix, path and scale are shared by every instance. configurePaints rebuilds the paints and
 * applies the inherited static colorFilter. draw always fills and strokes, without a frame-mode
 * branch.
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

public class WaveIcon extends ShapeEffect
{
    public static float scale;

    public static final Matrix matrix = new Matrix();
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();
    public static final Path path = new Path();

    /**
     * Codes here differ from the other icons: 0 miter join, 1 miter limit 4*scale, 2 butt cap, 3
     * transparent stroke; no code sets a fill colour, so the fill keeps the colour reset leaves.
     */
    public static void configurePaints(Integer... ints)
    {
        fillPaint.reset();
        strokePaint.reset();

        // reset removes the colour filter, so it is re-applied on every call when set.
        if(colorFilter != null)
        {
            fillPaint.setColorFilter(colorFilter);
            strokePaint.setColorFilter(colorFilter);
        }

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);

        fillPaint.setStyle(Style.FILL);
        strokePaint.setStyle(Style.STROKE);

        for(final int paint : ints)
        {
            switch(paint)
            {
                case 0:
                    strokePaint.setStrokeJoin(Join.MITER);
                    break;

                case 1:
                    strokePaint.setStrokeMiter(4*scale);
                    break;

                case 2:
                    strokePaint.setStrokeCap(Cap.BUTT);
                    break;

                case 3:
                    strokePaint.setColor(Color.argb(0,0,0,0));
                    break;
            }
        }
    }

    @Override
    public void draw(final Canvas canvas, final float w, final float h, final float x, final float y, final boolean xfermode)
    {
        // Set up an internal scale for the 497x512 artwork
        final float scaleX = w/497;
        final float scaleY = h/512;

        // For w=497, h=1024 the scale is min(1, 2)=1, so the artwork is drawn at full size,
        // shifted down (1024-512)/2=256 plus y; the -11 and -1 below are in unscaled canvas
        // pixels.
        scale = scaleX < scaleY ? scaleX : scaleY;

        configurePaints();

        // Store the untransformed canvas state
        canvas.save();

        // Center the scaled artwork at the x/y point
        canvas.translate(((w - scale*497)/2)+x-11, ((h - scale*512)/2)+y-1);

        // Scale matrix applied to the paths
        matrix.reset();
        matrix.setScale(scale, scale);

        // General transforms and fill colors start here
        canvas.save();

        strokePaint.setColor(Color.argb(0,0,0,0));
        strokePaint.setStrokeCap(Cap.BUTT);
        strokePaint.setStrokeJoin(Join.MITER);
        strokePaint.setStrokeMiter(4*scale);

        // Moves the artwork down 0.34 artwork units, converted to pixels by multiplying by scale.
        canvas.translate(0, 0.34f*scale);
        canvas.scale(1, 1);

        canvas.save();

        // One closed contour: left edge at x 0 from y 48.71 down to 512.16, flat bottom, and a
        // curved top and right side.
        path.reset();
        path.moveTo(0, 48.71f);
        path.cubicTo(0, 48.71f, 232.1f, -40.45f, 307.11f, 22.85f);
        path.cubicTo(317.91f, 34.45f, 327.48f, 47.09f, 327.26f, 71.73f);
        path.cubicTo(327.59f, 78.92f, 331.34f, 88.42f, 336.14f, 93.5f);
        path.cubicTo(356.91f, 114.84f, 391.78f, 106.16f, 407.99f, 99.67f);
        path.cubicTo(426.04f, 92.01f, 442.01f, 80.63f, 453.09f, 63.06f);
        path.cubicTo(470.62f, 64.23f, 515.77f, 134.32f, 489.84f, 164.53f);
        path.cubicTo(473.77f, 181.48f, 462.58f, 167.48f, 434.13f, 190.32f);
        path.cubicTo(415.16f, 208.31f, 404.66f, 232.17f, 399.92f, 269.47f);
        path.cubicTo(399.8f, 299.08f, 398.47f, 323.1f, 399.65f, 366.42f);
        path.cubicTo(401.46f, 414.77f, 403.78f, 512.16f, 403.78f, 512.16f);
        path.lineTo(0, 512.16f);
        path.lineTo(0, 48.71f);
        path.transform(matrix);

        // The next configurePaints reset removes this xfermode.
        if (xfermode) {
            fillPaint.setXfermode(ShapeEffect.xfermode);
            strokePaint.setXfermode(ShapeEffect.xfermode);
        }
        // Drawn the same whether or not the inherited enabled flag is set.
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);

        canvas.restore();

        configurePaints(3,2,0,1);

        // Pops the save taken before the 0.34 translate, then the final restore undoes the
        // centring translate.
        canvas.restore();

        configurePaints();
        canvas.restore();
    }
}
