/*
 * Draws a filled bulb-shaped icon, scaled uniformly to fit a w by h box and centred on it, offset
 * by x and y. draw works out the fit scale, pushes a stack of canvas saves and builds one
 * three-contour path in 512-unit space. It then draws that path either filled or, in frame mode,
 * as an outline only. configurePaints rebuilds the two shared paints from small integer codes
 * between steps. drawFrame wraps draw, turning on the inherited enabled flag for the length of one
 * call.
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

public class BulbIcon extends ShapeEffect
{
    /**
     * Static, so every BulbIcon shares it and each draw overwrites it; configurePaints reads it
     * for the miter limit, so it must be set before that call.
     */
    public static float scale;

    public static final Matrix matrix = new Matrix();
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();
    public static final Path path = new Path();

    /**
     * Resets both paints, then applies one setting per code: 0 black fill, 1 miter join, 2 miter
     * limit 4*scale, 3 butt cap, 4 fully transparent stroke; unknown codes are ignored and an
     * empty call leaves only anti-aliasing and the fill/stroke styles.
     */
    public static void configurePaints(Integer... ints)
    {
        // reset also drops any xfermode, colour or stroke width set by an earlier draw, so
        // settings never leak between drawing steps.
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

        // Uses the smaller ratio so the 512 square fits both ways; for w=256, h=128 the scale is
        // 0.25, the drawn square is 128 wide and the translate below adds (256-128)/2=64 to x and
        // 0 to y.
        scale = scaleX < scaleY ? scaleX : scaleY;

        configurePaints();

        // Store the untransformed canvas state
        canvas.save();

        // Set to a 512x512 scale and centered to the x/y point
        canvas.translate(((w - scale*512)/2)+x, ((h - scale*512)/2)+y);

        // Scale matrix applied to the paths
        matrix.reset();
        // The path coordinates are scaled through this matrix rather than the canvas, so stroke
        // widths are not multiplied by scale.
        matrix.setScale(scale, scale);

        // General transforms and fill colors start here
        canvas.save();

        strokePaint.setColor(Color.argb(0,0,0,0));
        strokePaint.setStrokeCap(Cap.BUTT);
        strokePaint.setStrokeJoin(Join.MITER);
        strokePaint.setStrokeMiter(4*scale);

        // The artwork spans about 210 by 222 units; times 2.3 that is about 483 by 511, filling
        // the 512 box, and this canvas scale also widens any stroke 2.3 times.
        canvas.scale(2.3f, 2.3f);

        canvas.save();

        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        // Outer contour: curved sides, a top block from x 49.84 to 170.84 reaching y 0, and a
        // point near y 222 at the bottom.
        path.moveTo(209.13f, 109.1f);
        path.cubicTo(208.4f, 94.01f, 202.5f, 79.82f, 192.8f, 69.14f);
        path.cubicTo(186.55f, 62.27f, 178.84f, 57.32f, 170.84f, 54.59f);
        path.lineTo(170.84f, 0);
        path.lineTo(49.84f, 0);
        path.lineTo(49.84f, 54.96f);
        path.cubicTo(42.84f, 57.75f, 35.21f, 62.55f, 29.22f, 69.14f);
        path.cubicTo(19.52f, 79.82f, 13.87f, 94.01f, 13.14f, 109.1f);
        path.cubicTo(12.42f, 124.12f, 15.9f, 137.18f, 24.33f, 151.47f);
        path.cubicTo(37.9f, 174.46f, 105.64f, 218.63f, 108.52f, 220.5f);
        path.lineTo(111.25f, 222.27f);
        path.lineTo(113.98f, 220.5f);
        path.cubicTo(116.84f, 218.64f, 184.33f, 174.65f, 197.98f, 151.46f);
        path.cubicTo(206.41f, 137.15f, 209.84f, 124.08f, 209.13f, 109.1f);
        // Second contour, a round head on a bar from y 134 down to 162, inside the outer shape.
        path.moveTo(100.77f, 132.88f);
        path.cubicTo(98.27f, 130.04f, 96.98f, 126.53f, 96.98f, 123);
        path.cubicTo(96.98f, 115.28f, 103.35f, 109, 111.13f, 109);
        path.cubicTo(118.76f, 109, 124.99f, 115.28f, 124.99f, 123);
        path.cubicTo(124.99f, 127.12f, 123.45f, 130.4f, 120.74f, 132.74f);
        path.lineTo(118.84f, 134.24f);
        path.lineTo(118.84f, 162);
        path.lineTo(101.84f, 162);
        path.lineTo(101.84f, 134.3f);
        path.lineTo(100.77f, 132.88f);
        // Third contour, a band from y 25 to about 53 inside the top block.
        path.moveTo(145.84f, 25);
        path.lineTo(145.84f, 53.09f);
        path.cubicTo(129.84f, 56.17f, 116.94f, 65.85f, 110.92f, 71.16f);
        path.cubicTo(104.92f, 65.66f, 91.84f, 55.65f, 74.84f, 52.86f);
        path.lineTo(74.84f, 25);
        path.lineTo(145.84f, 25);
        path.transform(matrix);

        // The xfermode lasts only until the next configurePaints reset, so it covers just this
        // path.
        if(xfermode)
        {
            fillPaint.setXfermode(ShapeEffect.xfermode);
            strokePaint.setXfermode(ShapeEffect.xfermode);
        }

        // In frame mode only the outline is drawn
        if(enabled)
        {
            // In frame mode the stroke takes the inherited filterIndex value as its colour and the
            // inherited strokeWidth, and the fill is skipped.
            strokePaint.setColor(filterIndex);
            strokePaint.setStrokeWidth(strokeWidth);

            canvas.drawPath(path, strokePaint);
        }
        else
        {
            // Fill first, then the stroke paint carrying the transparent colour set above.
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }

        // Pops the save taken just before the path, returning to the 2.3-scaled state.
        canvas.restore();

        configurePaints(4,3,1,2);

        fillPaint.setColor(Color.parseColor("#000000"));

        // Each save here is matched by the next restore, keeping the stack balanced so the last
        // two restores undo the 2.3 scale and then the centring translate.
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

        // Pops the save taken before the 2.3 scale.
        canvas.restore();

        // Leaves the shared paints in their plain state and then restores the caller's canvas
        // exactly.
        configurePaints();
        canvas.restore();
    }

    @Override
    public void drawFrame(Canvas canvas, float w, float h, float x, float y, boolean xfermode)
    {
        // enabled selects the outline branch in draw; it is cleared afterwards so later draw calls
        // fill again.
        enabled = true;

        draw(canvas, w, h, x, y, xfermode);

        enabled = false;
    }
}
