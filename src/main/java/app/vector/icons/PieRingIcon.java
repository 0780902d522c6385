/*
 * Draws a segmented ring icon: five closed shapes around a common centre near (275.31, 275.40) in
 * a design space reaching about 551 units, fitted into the largest centred square of the view.
 * draw sets a uniform scale, translates and shrinks the canvas, then for each shape rebuilds the
 * shared static path, scales it with the shared matrix and paints it, calling configurePaints
 * between shapes to reset the shared paints. drawFrame runs the same drawing with enabled set, so
 * each shape is outlined instead of filled. Every save is matched by a restore, so the caller's
 * canvas state comes back unchanged.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class PieRingIcon extends ShapeEffect { 
    /**
     * Static, so all instances share it and each draw call overwrites it; configurePaints reads it
     * for the miter limit, so it must be set before code 2 is applied.
     */
    public static float scale; 
    /**
     * The matrix, paints and path are static and reused for every shape of every instance, so each
     * is reset before it is used again.
     */
    public static final Matrix matrix = new Matrix(); 
    public static final Paint fillPaint = new Paint(); 
    public static final Paint strokePaint = new Paint(); 
    public static final Path path = new Path(); 

    // Resets both paints, then applies each listed attribute code in order.
    public static void configurePaints(Integer... cmd) { 
        fillPaint.reset(); 
        strokePaint.reset(); 

        
        fillPaint.setAntiAlias(true); 
        strokePaint.setAntiAlias(true); 
        fillPaint.setStyle(Paint.Style.FILL); 
        strokePaint.setStyle(Paint.Style.STROKE); 

        // Codes: 0 black fill, 1 miter join, 2 miter limit, 3 butt cap, 4 fully transparent
        // stroke; any other value is ignored, and an empty list leaves only the base settings
        // above.
        for (final int c : cmd) { 
            switch (c) { 
                case 0: 
                    fillPaint.setColor(Color.parseColor("#000000")); 
                    break; 
                case 1: 
                    strokePaint.setStrokeJoin(Paint.Join.MITER); 
                    break; 
                case 2: 
                    // The limit grows with the icon, e.g. scale 1.5 gives 6.0; before any draw has
                    // run, scale holds its default of 0.
                    strokePaint.setStrokeMiter((float)(4.0f * scale)); 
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
    public void draw(final Canvas canvas, final float viewWidth, final float viewHeight, final float paddingX, final float paddingY, final boolean scaleBetween) { 
        // The smaller ratio keeps the aspect: a 1024x768 view gives scaleX 2, scaleY 1.5, so scale
        // 1.5.
        float scaleX = viewWidth / 512f; 
        float scaleY = viewHeight / 512f; 
        scale = scaleX < scaleY ? scaleX : scaleY; 

        configurePaints(); 
        canvas.save();
        // Centres the scaled box: for that view the box is 768 wide, giving an x offset of
        // (1024-768)/2 = 128 and a y offset of 0, before padding.
        canvas.translate((float)((viewWidth - 512f * scale) / 2) + paddingX, 
                (float)((viewHeight - 512f * scale) / 2) + paddingY); 
        matrix.reset(); 
        matrix.setScale(scale, scale); 
        canvas.save(); 
        strokePaint.setColor(Color.argb(0, 0, 0, 0)); 
        strokePaint.setStrokeCap(Paint.Cap.BUTT); 
        strokePaint.setStrokeJoin(Paint.Join.MITER); 
        strokePaint.setStrokeMiter((float)(4.0f * scale)); 
        // Shapes reach 550.81 units, past the 512 box; 0.93 brings that to about 512.3. The shrink
        // is about the translated origin, so the drawing contracts toward the box's top-left
        // corner.
        canvas.scale(0.93f, 0.93f); 
        canvas.save();
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000")); 
        path.reset(); 
        // First slice, between an inner arc of radius about 100.7 and an outer arc of radius about
        // 275.4 around the centre.
        path.moveTo(376.010f,275.400f); 
        path.cubicTo(376.010f,330.930f,330.840f,376.110f,275.310f,376.110f); 
        path.cubicTo(249.360f,376.110f,225.760f,366.150f,207.880f,349.980f); 
        path.lineTo(103.190f,490.320f); 
        path.cubicTo(150.340f,528.130f,210.160f,550.810f,275.310f,550.810f); 
        path.cubicTo(427.410f,550.810f,550.710f,427.500f,550.710f,275.410f); 
        path.cubicTo(550.710f,266.600f,550.250f,257.910f,549.440f,249.320f); 
        path.lineTo(374.690f,259.920f); 
        path.cubicTo(375.480f,264.980f,376.010f,270.130f,376.010f,275.400f); 
        // The points are scaled in place, which is why the path is rebuilt from reset for each
        // shape; transforming a scaled path again would compound the scale.
        path.transform(matrix); 
        if (scaleBetween) { 
            fillPaint.setXfermode(xfermode); 
            strokePaint.setXfermode(xfermode); 
        } 
        // drawFrame sets enabled for the duration of its call: then only an outline is drawn, with
        // filterIndex as its color and strokeWidth as its width; otherwise the fill is drawn and
        // the transparent stroke over it.
        if (enabled){ 
                strokePaint.setColor(filterIndex); 
                strokePaint.setStrokeWidth(strokeWidth); 
                canvas.drawPath( path, strokePaint ); 
        } else { 
                canvas.drawPath(path, fillPaint); 
                canvas.drawPath(path, strokePaint); 
        } 
        canvas.restore(); 
        // Code 0 is not passed here, so the black fill is set on the next line instead.
        configurePaints(4, 3, 1, 2); 
        fillPaint.setColor(Color.parseColor("#000000")); 
        canvas.save();
        path.reset(); 
        path.moveTo(371.870f,247.030f); 
        path.lineTo(541.480f,204.600f); 
        path.cubicTo(537.990f,191.470f,533.570f,178.730f,528.270f,166.460f); 
        path.lineTo(368.730f,237.990f); 
        path.cubicTo(369.910f,240.940f,370.970f,243.960f,371.870f,247.030f); 
        path.transform(matrix); 
        if (scaleBetween) { 
            fillPaint.setXfermode(xfermode); 
            strokePaint.setXfermode(xfermode); 
        } 
        if (enabled){ 
                strokePaint.setColor(filterIndex); 
                strokePaint.setStrokeWidth(strokeWidth); 
                canvas.drawPath( path, strokePaint ); 
        } else { 
                canvas.drawPath(path, fillPaint); 
                canvas.drawPath(path, strokePaint); 
        } 
        canvas.restore(); 
        configurePaints(4, 3, 1, 2, 0); 
        canvas.save();
        path.reset(); 
        // Centre ring: circles of radius about 88.5 and 45.8; the two contours run in opposite
        // directions, so under the default non-zero winding fill the inner disc stays empty.
        path.moveTo(275.310f,363.870f); 
        path.cubicTo(324.090f,363.870f,363.770f,324.180f,363.770f,275.400f); 
        path.cubicTo(363.770f,226.620f,324.090f,186.940f,275.310f,186.940f); 
        path.cubicTo(226.530f,186.940f,186.850f,226.620f,186.850f,275.400f); 
        path.cubicTo(186.850f,324.180f,226.530f,363.870f,275.310f,363.870f); 
        path.moveTo(275.310f,229.560f); 
        path.cubicTo(300.630f,229.560f,321.150f,250.090f,321.150f,275.410f); 
        path.cubicTo(321.150f,300.720f,300.630f,321.240f,275.310f,321.240f); 
        path.cubicTo(249.990f,321.240f,229.470f,300.720f,229.470f,275.400f); 
        path.cubicTo(229.470f,250.080f,249.990f,229.560f,275.310f,229.560f); 
        path.transform(matrix); 
        if (scaleBetween) { 
            fillPaint.setXfermode(xfermode); 
            strokePaint.setXfermode(xfermode); 
        } 
        if (enabled){ 
                strokePaint.setColor(filterIndex); 
                strokePaint.setStrokeWidth(strokeWidth); 
                canvas.drawPath( path, strokePaint ); 
        } else { 
                canvas.drawPath(path, fillPaint); 
                canvas.drawPath(path, strokePaint); 
        } 
        canvas.restore(); 
        configurePaints(4, 3, 1, 2, 0); 
        canvas.save();
        path.reset(); 
        path.moveTo(2.580f,313.430f); 
        path.cubicTo(10.270f,369.010f,34.490f,419.290f,70.190f,459.120f); 
        path.lineTo(198.670f,340.560f); 
        path.cubicTo(186.100f,325.800f,177.730f,307.400f,175.360f,287.160f); 
        path.lineTo(2.580f,313.430f); 
        path.transform(matrix); 
        if (scaleBetween) { 
            fillPaint.setXfermode(xfermode); 
            strokePaint.setXfermode(xfermode); 
        } 
        if (enabled){ 
                strokePaint.setColor(filterIndex); 
                strokePaint.setStrokeWidth(strokeWidth); 
                canvas.drawPath( path, strokePaint ); 
        } else { 
                canvas.drawPath(path, fillPaint); 
                canvas.drawPath(path, strokePaint); 
        } 
        canvas.restore(); 
        configurePaints(4, 3, 1, 2, 0); 
        canvas.save();
        path.reset(); 
        path.moveTo(275.310f,174.700f); 
        path.cubicTo(312.920f,174.700f,345.740f,195.470f,363.030f,226.100f); 
        path.lineTo(506.870f,126.400f); 
        path.cubicTo(457.850f,50.390f,372.490f,0.000f,275.310f,0.000f); 
        path.cubicTo(125.650f,0.000f,3.950f,119.410f,0.100f,268.150f); 
        path.lineTo(174.680f,274.040f); 
        path.cubicTo(175.420f,219.150f,220.240f,174.700f,275.310f,174.700f); 
        path.transform(matrix); 
        if (scaleBetween) { 
            fillPaint.setXfermode(xfermode); 
            strokePaint.setXfermode(xfermode); 
        } 
        if (enabled){ 
                strokePaint.setColor(filterIndex); 
                strokePaint.setStrokeWidth(strokeWidth); 
                canvas.drawPath( path, strokePaint ); 
        } else { 
                canvas.drawPath(path, fillPaint); 
                canvas.drawPath(path, strokePaint); 
        } 
        canvas.restore(); 
        configurePaints(4, 3, 1, 2, 0); 
        // This and the restore below pop the two saves taken after the 0.93 shrink, leaving the
        // shrink in force.
        canvas.restore(); 
        configurePaints(4, 3, 1, 2); 
        fillPaint.setColor(Color.parseColor("#000000")); 
        canvas.restore(); 
        configurePaints(4, 3, 1, 2); 
        fillPaint.setColor(Color.parseColor("#000000")); 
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
        // Pops the save taken just after the translate, removing the 0.93 shrink; the final
        // restore removes the translate itself.
        canvas.restore(); 
        // Leaves the shared paints at their base settings.
        configurePaints(); 
        canvas.restore(); 
    } 

    @Override
    public void drawFrame(Canvas canvas, float viewWidth, float viewHeight, float paddingX, float paddingY, boolean scaleBetween) {
        enabled = true;
        draw(canvas, viewWidth, viewHeight, paddingX, paddingY, scaleBetween);
        enabled = false;
    }
}
