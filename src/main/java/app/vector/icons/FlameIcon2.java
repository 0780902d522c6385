/*
 * Draws one filled near-black shape, bounded by the right edge of a 511 by 509 design box, its
 * bottom edge and a curve running from the top-right corner down to the bottom-left, into the
 * largest centred box of that aspect in the view. draw fits the box, shifts it slightly right,
 * builds the static path, scales it by the static matrix and paints a fill followed by a
 * transparent stroke, with configurePaints resetting the shared paints. All saves are restored
 * before returning.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class FlameIcon2 extends ShapeEffect { 
    public static float scale; 
    public static final Matrix matrix = new Matrix(); 
    public static final Paint fillPaint = new Paint(); 
    public static final Paint strokePaint = new Paint(); 
    public static final Path path = new Path(); 

    // Resets both paints, applies the shared color filter if set, then each listed attribute code in order.
    public static void configurePaints(Integer... cmd) { 
        fillPaint.reset(); 
        strokePaint.reset(); 
        // colorFilter, when non-null, is attached to both paints, and each reset clears it, so it
        // has to be applied again here.
        if (colorFilter != null){ 
               fillPaint.setColorFilter(colorFilter); 
               strokePaint.setColorFilter(colorFilter); 
        } 
        
        fillPaint.setAntiAlias(true); 
        strokePaint.setAntiAlias(true); 
        fillPaint.setStyle(Paint.Style.FILL); 
        strokePaint.setStyle(Paint.Style.STROKE); 

        // Codes: 0 miter join, 1 miter limit of 4*scale, 2 butt cap, 3 transparent stroke; other
        // values are ignored.
        for (final int c : cmd) { 
            switch (c) { 
                case 0: 
                    strokePaint.setStrokeJoin(Paint.Join.MITER); 
                    break; 
                case 1: 
                    strokePaint.setStrokeMiter((float)(4.0f * scale)); 
                    break; 
                case 2: 
                    strokePaint.setStrokeCap(Paint.Cap.BUTT); 
                    break; 
                case 3: 
                    strokePaint.setColor(Color.argb(0, 0, 0, 0)); 
                    break; 
            } 
        } 
    } 

    @Override 
    public void draw(final Canvas canvas, final float viewWidth, final float viewHeight, final float paddingX, final float paddingY, final boolean clear) { 
        // Separate ratios keep the 511:509 aspect: a 511x1018 view gives scaleX 1, scaleY 2, so
        // scale 1 and a y offset of (1018-509)/2 = 254.5.
        float scaleX = viewWidth / 511f; 
        float scaleY = viewHeight / 509f; 
        scale = scaleX < scaleY ? scaleX : scaleY; 

        configurePaints(); 
        canvas.save();
        canvas.translate((float)((viewWidth - 511f * scale) / 2) + paddingX, 
                (float)((viewHeight - 509f * scale) / 2) + paddingY); 
        matrix.reset(); 
        matrix.setScale(scale, scale); 
        canvas.save(); 
        strokePaint.setColor(Color.argb(0, 0, 0, 0)); 
        strokePaint.setStrokeCap(Paint.Cap.BUTT); 
        strokePaint.setStrokeJoin(Paint.Join.MITER); 
        strokePaint.setStrokeMiter((float)(4.0f * scale)); 
        // Shifts by 0.28 design units, scaled to view units, before any path is drawn.
        canvas.translate((float)(0.28f * scale), 0.0f); 
        canvas.scale(1.0f, 1.0f); 
        canvas.save();
        fillPaint.setColor(Color.parseColor("#020202")); 
        path.reset(); 
        path.moveTo(511.450f,509.030f); 
        path.lineTo(511.450f,0.000f); 
        path.cubicTo(511.450f,0.000f,410.810f,75.480f,328.060f,61.940f); 
        path.cubicTo(337.740f,105.000f,207.100f,124.360f,180.480f,186.770f); 
        path.cubicTo(134.030f,253.550f,64.360f,342.580f,63.870f,340.640f); 
        path.cubicTo(70.160f,379.350f,39.280f,473.300f,0.000f,510.000f); 
        path.lineTo(511.450f,509.030f); 
        path.transform(matrix); 
        // This icon has no enabled branch, so fill and stroke are always both drawn.
        if (clear) {
            fillPaint.setXfermode(ShapeEffect.xfermode);
            strokePaint.setXfermode(ShapeEffect.xfermode);
        }
        canvas.drawPath(path, fillPaint); 
        canvas.drawPath(path, strokePaint); 
        canvas.restore(); 
        configurePaints(3, 2, 0, 1); 
        fillPaint.setColor(Color.parseColor("#020202")); 
        canvas.restore(); 
        configurePaints(); 
        canvas.restore(); 
    } 
}
