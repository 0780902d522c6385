/*
 * Draws a filled rectangle on an Android Canvas, fitted into a w×h box at offset x,y from a
 * 509×512 design space. draw picks one uniform scale and centres the design with a translation. It
 * then builds the path in design units, maps it through the shared matrix, and fills and strokes
 * it. The paints, matrix, path and scale are static, so all instances share them and every draw
 * overwrites them.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class SquareIcon extends ShapeEffect{

    public static float scale;

    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();

    public static final Matrix matrix = new Matrix();
	
	public static final Path path = new Path();
	
	/**
	 * Resets both paints to anti-aliased fill and stroke, reapplies the inherited colorFilter when
	 * it is set, then applies each numbered option in argument order. Option 1 reads scale, so
	 * scale must already be set. Numbers outside 0–3 are ignored.
	 */
	public static void setupPaints(Integer... args){
        fillPaint.reset();
        strokePaint.reset();

        if(colorFilter != null) {
            fillPaint.setColorFilter(colorFilter);
            strokePaint.setColorFilter(colorFilter);
        }

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

		for (int i : args) {
			switch (i) {
			case 0:
				strokePaint.setStrokeJoin(Paint.Join.MITER);
				break;
			case 1:
				strokePaint.setStrokeMiter(4f*scale);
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
	public void draw(Canvas canvas, float w, float h, float x, float y, boolean hasXfermode) {
		// Uniform fit: for w=1018 and h=512 the ratios are 2 and 1, so scale is 1 and the
		// translation below shifts x by (1018-509)/2 = 254.5.
		float wScale = w / 509f;
		float hScale = h / 512f;

		if(wScale < hScale)
			scale = wScale;
		else
			scale = hScale;
		
		setupPaints();
		
		canvas.save();
		canvas.translate((w-509f*scale)/2f+x, (h-512f*scale)/2f+y);
		matrix.reset();
		matrix.setScale(scale, scale);
		
		canvas.save();

        // This is set after setupPaints because that method's reset would clear the xfermode.
        if (hasXfermode) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
		
		strokePaint.setColor(Color.argb(0, 0, 0, 0));
		strokePaint.setStrokeCap(Paint.Cap.BUTT);
		strokePaint.setStrokeJoin(Paint.Join.MITER);
		strokePaint.setStrokeMiter(4f*scale);
		
		canvas.translate(0, 0.2f*scale);
		
		canvas.scale(1f, 1f);
		
		
				canvas.save();
				
				path.reset();
		path.moveTo(72.73f, 74.72f);
		path.lineTo(434.39f, 74.72f);
		path.quadTo(434.39f, 74.72f, 434.39f, 74.72f);
		path.lineTo(434.39f, 437.59f);
		path.quadTo(434.39f, 437.59f, 434.39f, 437.59f);
		path.lineTo(72.73f, 437.59f);
		path.quadTo(72.73f, 437.59f, 72.73f, 437.59f);
		path.lineTo(72.73f, 74.72f);
		path.quadTo(72.73f, 74.72f, 72.73f, 74.72f);
		// Scaling the path instead of the canvas keeps stroke widths in unscaled canvas units.
		path.transform(matrix);
		
		canvas.drawPath(path, fillPaint);
		canvas.drawPath(path, strokePaint);
		canvas.restore();
		
		setupPaints(3, 2, 0, 1);
		canvas.restore();
		
		setupPaints();
		canvas.restore();
	}

}
