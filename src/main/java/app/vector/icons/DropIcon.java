/*
 * Draws one filled path with colour #020202, centred and uniformly scaled to fit a 505 by 512 box,
 * with a small canvas offset that shifts it into that box. Paints are reset through
 * configurePaints, which also attaches the inherited colour filter when one is set. Unlike the
 * other icons, draw has no frame-mode branch, so it always fills and then strokes with a
 * transparent paint.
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

public class DropIcon extends ShapeEffect {
	public static float scale;

	public static final Matrix matrix = new Matrix();
	public static final Paint fillPaint = new Paint();
	public static final Paint strokePaint = new Paint();
	public static final Path path = new Path();
	
	// Resets both paints, then applies the stroke settings selected by the given keys.
	public static void configurePaints(Integer... keys) {
		fillPaint.reset();
		
		strokePaint.reset();
		
		// colorFilter is applied after reset, because reset would otherwise remove it; a null
		// filter leaves both paints unfiltered.
		if (colorFilter != null) {
			fillPaint.setColorFilter(colorFilter);
			strokePaint.setColorFilter(colorFilter);
		}

			fillPaint.setAntiAlias(true);
		
		
			
			strokePaint.setAntiAlias(true);
		
		fillPaint.setStyle(Style.FILL);
		strokePaint.setStyle(Style.STROKE);
		
		// This class uses its own key numbers: 0 join, 1 miter, 2 cap and 3 transparent stroke,
		// with no key for the fill colour.
		for (int key : keys) {
		
			switch (key) {
				case 0:
					
			
			strokePaint.setStrokeJoin(Join.MITER);	
				
				break;
		
				case 1:
					
			
			strokePaint.setStrokeMiter(4F * scale);	
				
				break;
		
				case 2:
					
			
			strokePaint.setStrokeCap(Cap.BUTT);	
				
				break;
		
				case 3:
					
			
			strokePaint.setColor(Color.argb(0, 0, 0, 0));	
				
				break;
		}
		}
	
		
	}
	
	@Override
	public void draw(Canvas canvas, float width, float height, float startX, float startY, boolean xfermode) {
		float scaleX = width / (float) 505;
		float scaleY = height / (float) 512;
  
		// Example: width 1010 and height 512 give scaleX 2 and scaleY 1, so scale is 1 and
		// translateX becomes (1010 minus 505) divided by 2, which is 252.5.
		scale = (scaleX < scaleY) ? scaleX : scaleY;

		configurePaints();

		canvas.save();
		
		float translateX = (width - (505 * scale)) / 2f;
		float translateY = (height - (512 * scale)) / 2f;
		
		canvas.translate(translateX + startX, translateY + startY);
		
		matrix.reset();
		matrix.setScale(scale, scale);
		
		canvas.save();
		
					
			strokePaint.setColor(Color.argb(0, 0, 0, 0));
					
			strokePaint.setStrokeCap(Cap.BUTT);	
		
					
			strokePaint.setStrokeJoin(Join.MITER);	
		
					
			strokePaint.setStrokeMiter(4F * scale);	
		
		// Together with the later translate, the net offset is x = 0.25 times scale minus 4 times
		// scale, which is -3.75 times scale, and y = 0.5 times scale. At scale 1 this moves the
		// path's x range from about 3.3 to 509.3 into about -0.4 to 505.6.
		canvas.translate(((float) 1 * scale / (float) 4), 0.0F);
		
		// Both factors equal 1, so the canvas.scale call below leaves the size unchanged.
		float scaleFactorX = (float) 1 / (float) (1F);
		float scaleFactorY = (float) 1 / (float) (1F);
		
		canvas.scale(scaleFactorX, scaleFactorY); 
		
		float offsetX = (float) -4 * scale;
		float offsetY = (float) 1 / (float) 2 * scale;
		
		canvas.translate(offsetX, offsetY);
		
		canvas.save();
		
			
			fillPaint.setColor(Color.parseColor("#020202"));
			
		
		path.reset();
		
		path.moveTo(259.89F,-0.48F);
path.cubicTo(259.89F,-0.48F,5.69F,240.05F,4.51F,253.71F);
path.cubicTo(3.32F,267.37F,113.78F,474.65F,229F,507.91F);
path.cubicTo(343.45F,540.94F,477.26F,337.46F,509.33F,248.96F);
path.cubicTo(505.77F,244.21F,259.89F,-0.48F,259.89F,-0.48F);
path.transform(matrix);

		
					if (xfermode) {
						fillPaint.setXfermode(ShapeEffect.xfermode);
						strokePaint.setXfermode(ShapeEffect.xfermode);
					}
					// Both paints are always drawn; the stroke colour is transparent, so the fill
					// is what shows.
					canvas.drawPath(path, fillPaint);
					canvas.drawPath(path, strokePaint);
					
		
		
		canvas.restore();
			
		
		// Resets the paints to the same transparent miter stroke, dropping any xfermode, and the
		// fill colour is set again right after.
		configurePaints(3, 2, 0, 1);
					
			fillPaint.setColor(Color.parseColor("#020202"));
					
		
		canvas.restore();
			
		configurePaints();
		
		// Pops the first save, undoing the centring translation; the offsets above were already
		// undone by the restore before it.
		canvas.restore();
	}
	
	
}
