/*
 * Draws one filled outline made of cubic curves, about 82 by 90 units in size, centred and
 * uniformly scaled into the given width and height as if it were a 512 by 512 box. draw sets the
 * shared static scale first, because configurePaints reads it for the miter limit. It then builds
 * the path, scales it with matrix and paints it. Normally the black fill shows under a fully
 * transparent stroke; when drawFrame sets the inherited enabled flag, only an outline is stroked.
 * The paints, path, matrix and scale are static, so all instances share them and each draw
 * rebuilds them.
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

public class AppleIcon extends ShapeEffect {
	/**
	 * Written by draw and read by configurePaints key 2; before the first draw it is 0, so key 2
	 * would then set a miter limit of 0.
	 */
	public static float scale;

	public static final Matrix matrix = new Matrix();
	public static final Paint fillPaint = new Paint();
	public static final Paint strokePaint = new Paint();
	public static final Path path = new Path();
	
	// Resets both paints, then applies the fill and stroke settings selected by the given keys.
	public static void configurePaints(Integer... keys) {
		// Paint.reset clears every setting, including an xfermode left by an earlier draw, so each
		// call starts from the same base before any keys are applied.
		fillPaint.reset();
		strokePaint.reset();
			fillPaint.setAntiAlias(true);
			strokePaint.setAntiAlias(true);
		fillPaint.setStyle(Style.FILL);
		strokePaint.setStyle(Style.STROKE);
		
		// Each key touches a separate setting, so their order has no effect. Keys outside 0 to 4
		// match no case and are ignored. An empty call leaves only the base settings.
		for (int key : keys) {
		switch (key) {
			case 0:
				fillPaint.setColor(Color.parseColor("#000000"));
		break;
		
			case 1:
				strokePaint.setStrokeJoin(Join.MITER);
		break;
		
			case 2:
				strokePaint.setStrokeMiter(4F * scale);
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
	public void draw(Canvas canvas, float width, float height, float startX, float startY, boolean xfermode) {
		float scaleX = width / (float) 512;
		float scaleY = height / (float) 512;
  
		// Taking the smaller ratio keeps the whole box inside the target: for width 1024 and
		// height 512, scaleX is 2 and scaleY is 1, so scale is 1.
		scale = (scaleX < scaleY) ? scaleX : scaleY;

		
		

		configurePaints();
			

		canvas.save();
		
		// Centres the scaled box in the leftover space; in the 1024 by 512 example, translateX is
		// 256 and translateY is 0.
		float translateX = (width - (512 * scale)) / 2f;
		float translateY = (height - (512 * scale)) / 2f;
		
		canvas.translate(translateX + startX, translateY + startY);
		
		matrix.reset();
		// 5.69 stretches the path's height of about 90 units to the 512 box: 90 times 5.69 is
		// about 512, before the fit scale is applied.
		matrix.setScale(5.69F * scale, 5.69F * scale);
		
		canvas.save();
		
			// A zero-alpha stroke draws nothing visible, so outside frame mode only the fill
			// shows.
			strokePaint.setColor(Color.argb(0, 0, 0, 0));
		
			strokePaint.setStrokeCap(Cap.BUTT);
		
			strokePaint.setStrokeJoin(Join.MITER);
		
			strokePaint.setStrokeMiter(4F * scale);
		
		canvas.save();
		
		canvas.save();
			
			fillPaint.setColor(Color.parseColor("#000000"));
			
		
		path.reset();
		
		path.moveTo(49.65F,6.82F);
path.cubicTo(52.88F,3.02F,58.34F,0.19F,62.85F,0F);
path.cubicTo(63.42F,5.28F,61.31F,10.56F,58.18F,14.37F);
path.cubicTo(55.05F,18.18F,49.92F,21.14F,44.89F,20.74F);
path.cubicTo(44.2F,15.58F,46.74F,10.19F,49.65F,6.82F);
path.moveTo(75.29F,78.83F);
path.cubicTo(71.55F,84.31F,67.68F,89.77F,61.57F,89.88F);
path.cubicTo(55.56F,89.99F,53.63F,86.31F,46.77F,86.31F);
path.cubicTo(39.91F,86.31F,37.76F,89.77F,32.08F,90F);
path.cubicTo(26.19F,90.22F,21.7F,84.07F,17.93F,78.61F);
path.cubicTo(10.23F,67.44F,4.35F,47.03F,12.25F,33.26F);
path.cubicTo(16.17F,26.42F,23.19F,22.09F,30.79F,21.98F);
path.cubicTo(36.58F,21.87F,42.05F,25.89F,45.59F,25.89F);
path.cubicTo(49.13F,25.89F,55.78F,21.06F,62.76F,21.77F);
path.cubicTo(65.68F,21.89F,73.88F,22.95F,79.15F,30.68F);
path.cubicTo(78.73F,30.96F,69.36F,36.43F,69.47F,47.82F);
path.cubicTo(69.58F,61.44F,81.36F,65.96F,81.5F,66.02F);
path.cubicTo(81.39F,66.34F,79.62F,72.48F,75.29F,78.83F);
// The scale goes into the path points rather than the canvas, so the stroke width used in frame
// mode stays in unscaled canvas units.
path.transform(matrix);

				
					if (xfermode) {
						fillPaint.setXfermode(ShapeEffect.xfermode);
						strokePaint.setXfermode(ShapeEffect.xfermode);
					}

				
		
				
				

					// In frame mode the fill is skipped and the transparent stroke colour is
					// replaced, so only an outline in the filterIndex colour and at strokeWidth
					// thickness appears.
					if (enabled) {
						strokePaint.setColor(filterIndex);
						strokePaint.setStrokeWidth(strokeWidth);
						canvas.drawPath(path, strokePaint);
						
					} else {
						canvas.drawPath(path, fillPaint);
						canvas.drawPath(path, strokePaint);
					}
				
				
		
		
		canvas.restore();
			
			
			// This reset also drops the xfermode set above, so it does not carry into later
			// drawing with these shared paints.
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
		
		
		canvas.restore();
			
		configurePaints();
		
		// Pops the save made before the centring translation, so the canvas returns to the
		// caller's state; the saves and restores in this method balance.
		canvas.restore();
	}
	
	
	
		
		@Override
		public void drawFrame(Canvas canvas, float width, float height, float startX, float startY, boolean xfermode) {
			// draw reads enabled to pick the outline branch; it goes back to false only once draw
			// returns normally.
			enabled = true;
			draw(canvas, width, height, startX, startY, xfermode);
			enabled = false;
		}
	
}
