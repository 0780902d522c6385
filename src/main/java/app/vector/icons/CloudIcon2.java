/*
 * Draws a cloud-like canopy of rounded lobes over a narrower stem that runs down to y 590.07, with
 * three small extra contours inside the same path, fitted into the largest centred square of the
 * view. draw computes the scale, translates and shrinks the canvas, builds the static path, scales
 * it with the static matrix and paints it. configurePaints resets the shared paints between steps,
 * and drawFrame reuses draw with enabled set to get an outline-only rendering. Each save is
 * matched by a restore before draw returns.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class CloudIcon2 extends ShapeEffect { 
    /**
     * Shared by all instances and rewritten by each draw; configurePaints uses it for the miter
     * limit, so draw sets it first.
     */
    public static float scale; 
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

        // Codes: 0 black fill, 1 miter join, 2 miter limit of 4*scale, 3 butt cap, 4 transparent
        // stroke; any other value is ignored.
        for (final int c : cmd) { 
            switch (c) { 
                case 0: 
                    fillPaint.setColor(Color.parseColor("#000000")); 
                    break; 
                case 1: 
                    strokePaint.setStrokeJoin(Paint.Join.MITER); 
                    break; 
                case 2: 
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
        // The smaller ratio wins: a 600x400 view gives scale 400/512 = 0.78125.
        float scaleX = viewWidth / 512f; 
        float scaleY = viewHeight / 512f; 
        scale = scaleX < scaleY ? scaleX : scaleY; 

        configurePaints(); 
        canvas.save();
        // Centres the scaled box: with that scale the box is 400 wide, so the x offset is
        // (600-400)/2 = 100 and the y offset 0, plus padding.
        canvas.translate((float)((viewWidth - 512f * scale) / 2) + paddingX, 
                (float)((viewHeight - 512f * scale) / 2) + paddingY); 
        matrix.reset(); 
        matrix.setScale(scale, scale); 
        canvas.save(); 
        // Transparent stroke, so in draw only the fill shows unless a transfer mode changes how
        // the stroke is composited.
        strokePaint.setColor(Color.argb(0, 0, 0, 0)); 
        strokePaint.setStrokeCap(Paint.Cap.BUTT); 
        strokePaint.setStrokeJoin(Paint.Join.MITER); 
        strokePaint.setStrokeMiter((float)(4.0f * scale)); 
        // The stem reaches 590.07 and the lobes 553.82 units; 0.87 brings these to about 513.4 and
        // 481.8. The shrink is about the translated origin, so the drawing contracts toward the
        // top-left of the box.
        canvas.scale(0.87f, 0.87f); 
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000")); 
        path.reset(); 
        path.moveTo(537.800f,174.690f); 
        path.cubicTo(537.800f,129.920f,503.830f,93.090f,460.250f,88.570f); 
        path.cubicTo(448.020f,55.590f,416.370f,32.030f,379.120f,32.030f); 
        path.cubicTo(362.820f,32.030f,347.620f,36.620f,334.610f,44.460f); 
        path.cubicTo(319.810f,17.950f,291.510f,0.000f,258.990f,0.000f); 
        path.cubicTo(215.870f,0.000f,180.210f,31.560f,173.600f,72.810f); 
        path.cubicTo(170.080f,72.380f,166.520f,72.080f,162.890f,72.080f); 
        path.cubicTo(115.070f,72.080f,76.290f,110.850f,76.290f,158.680f); 
        path.cubicTo(76.290f,161.020f,76.460f,163.320f,76.640f,165.610f); 
        path.cubicTo(52.390f,180.960f,36.250f,207.950f,36.250f,238.770f); 
        path.cubicTo(36.250f,266.010f,48.860f,290.280f,68.520f,306.150f); 
        path.cubicTo(68.440f,307.710f,68.290f,309.260f,68.290f,310.840f); 
        path.cubicTo(68.290f,358.660f,107.050f,397.440f,154.880f,397.440f); 
        path.cubicTo(169.220f,397.440f,182.700f,393.900f,194.610f,387.740f); 
        path.cubicTo(211.100f,399.590f,234.720f,414.410f,246.160f,411.460f); 
        path.cubicTo(246.160f,411.460f,250.410f,477.360f,249.490f,494.100f); 
        path.cubicTo(247.740f,525.940f,238.190f,561.390f,231.470f,590.070f); 
        path.lineTo(335.590f,590.070f); 
        path.cubicTo(335.590f,590.070f,320.240f,526.120f,319.570f,504.770f); 
        path.cubicTo(318.900f,483.410f,326.240f,444.090f,326.240f,444.090f); 
        path.lineTo(362.360f,406.730f); 
        path.cubicTo(376.260f,416.240f,393.060f,421.640f,411.170f,421.640f); 
        path.cubicTo(455.940f,421.640f,492.770f,387.580f,497.290f,344.000f); 
        path.cubicTo(530.270f,331.770f,553.820f,300.030f,553.820f,262.790f); 
        path.cubicTo(553.820f,240.790f,545.560f,220.790f,532.060f,205.510f); 
        path.cubicTo(535.710f,195.930f,537.800f,185.560f,537.800f,174.690f); 
        // Three further closed contours near the stem top; they share the path and so are filled
        // under the same fill rule as the outer outline.
        path.moveTo(214.610f,373.440f); 
        path.cubicTo(221.550f,366.820f,227.380f,359.070f,231.820f,350.480f); 
        path.lineTo(248.820f,386.100f); 
        path.cubicTo(248.820f,386.100f,239.570f,390.180f,214.610f,373.440f); 
        path.moveTo(278.180f,395.440f); 
        path.cubicTo(269.380f,397.030f,254.400f,369.940f,243.770f,347.920f); 
        path.cubicTo(255.560f,353.940f,268.870f,357.400f,283.020f,357.400f); 
        path.cubicTo(286.660f,357.400f,290.220f,357.100f,293.740f,356.660f); 
        path.cubicTo(291.010f,374.290f,286.190f,393.980f,278.180f,395.440f); 
        path.moveTo(315.560f,412.770f); 
        path.cubicTo(295.210f,418.430f,307.400f,376.270f,313.230f,351.870f); 
        path.cubicTo(317.450f,350.300f,321.530f,348.460f,325.410f,346.270f); 
        path.cubicTo(327.750f,364.050f,335.480f,380.100f,346.930f,392.790f); 
        path.cubicTo(337.010f,401.600f,325.590f,409.990f,315.560f,412.770f); 
        // Scales the points in place, so the path is rebuilt from reset on every draw rather than
        // transformed twice.
        path.transform(matrix); 
        // The xfermode set here lasts only until the next configurePaints reset.
        if (scaleBetween) { 
            fillPaint.setXfermode(xfermode); 
            strokePaint.setXfermode(xfermode); 
        } 
        // Outline mode uses filterIndex as the stroke color and strokeWidth as its width, and
        // draws no fill.
        if (enabled){ 
                strokePaint.setColor(filterIndex); 
                strokePaint.setStrokeWidth(strokeWidth); 
                canvas.drawPath( path, strokePaint ); 
        } else { 
                canvas.drawPath(path, fillPaint); 
                canvas.drawPath(path, strokePaint); 
        } 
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
        // Pops the save taken after the translate, removing the 0.87 shrink; the last restore
        // removes the translate too.
        canvas.restore(); 
        configurePaints(); 
        canvas.restore(); 
    } 

    @Override
    public void drawFrame(Canvas canvas, float viewWidth, float viewHeight, float paddingX, float paddingY, boolean scaleBetween) {
        // enabled is set only around this call to draw, switching every shape to outline mode, and
        // cleared afterwards so later draw calls fill again.
        enabled = true;
        draw(canvas, viewWidth, viewHeight, paddingX, paddingY, scaleBetween);
        enabled = false;
    }
}
