/*
 * Draws four filled paths given in a space about 880 by 920 units, centred and uniformly scaled
 * into the given width and height as if it were a 512 by 512 box. The fit scale is applied twice:
 * baked into each path through matrix, and as a fixed canvas scale of 0.56 that brings the roughly
 * 920-unit height near 512. Each path follows the same steps: reset the shared paints, set the
 * fill black, rebuild the path, optionally attach the inherited xfermode, then draw. In normal
 * mode the fill is drawn under a transparent stroke; drawFrame sets the inherited enabled flag so
 * that only outlines are stroked.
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

public class CloudIcon extends ShapeEffect {
	/**
	 * Written at the start of draw and read by configurePaints key 2 for the miter limit, so draw
	 * must set it before configurePaints uses that key.
	 */
	public static float scale;

	public static final Matrix matrix = new Matrix();
	public static final Paint fillPaint = new Paint();
	public static final Paint strokePaint = new Paint();
	public static final Path path = new Path();
	
	// Resets both paints, then applies the fill and stroke settings selected by the given keys.
	public static void configurePaints(Integer... keys) {
		// Reset wipes colour, cap, join, miter and xfermode, so settings from the previous path
		// never leak into the next one.
		fillPaint.reset();
		strokePaint.reset();
			fillPaint.setAntiAlias(true);
			strokePaint.setAntiAlias(true);
		fillPaint.setStyle(Style.FILL);
		strokePaint.setStyle(Style.STROKE);
		
		// Keys set independent properties, so their order does not matter; unknown keys fall
		// through the switch with no effect.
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
  
		// Example: width 256 and height 1024 give scaleX 0.5 and scaleY 2, so scale is 0.5 and the
		// box stays fully inside the narrower side.
		scale = (scaleX < scaleY) ? scaleX : scaleY;

		
		

		configurePaints();
			

		canvas.save();
		
		float translateX = (width - (512 * scale)) / 2f;
		// With that example, translateX is 0 and translateY is (1024 minus 256) divided by 2,
		// which is 384, so the box sits vertically centred.
		float translateY = (height - (512 * scale)) / 2f;
		
		canvas.translate(translateX + startX, translateY + startY);
		
		matrix.reset();
		// Unlike the fixed-ratio matrix of the other icons, this matrix holds only the fit factor;
		// the 0.56 factor is put on the canvas instead.
		matrix.setScale(scale, scale);
		
		canvas.save();
		
			strokePaint.setColor(Color.argb(0, 0, 0, 0));
		
			strokePaint.setStrokeCap(Cap.BUTT);
		
			strokePaint.setStrokeJoin(Join.MITER);
		
			strokePaint.setStrokeMiter(4F * scale);
		
		// This scale sits on the canvas, so it shrinks the path and also the stroke width: in
		// frame mode a strokeWidth of 10 comes out about 5.6 units wide. For height, 920 times
		// 0.56 is 515.2, close to the 512 box.
		canvas.scale(0.56F, 0.56F);
		canvas.save();
		
		canvas.save();
		
		canvas.save();
			
			fillPaint.setColor(Color.parseColor("#000000"));
			
		
		path.reset();
		
		// Every point of this first path lies within 0.1 unit of (39.45, 803), so whatever it
		// draws is practically invisible next to the later paths.
		path.moveTo(39.45F,803.1F);
path.cubicTo(39.45F,803F,39.45F,803F,39.45F,803.1F);
path.cubicTo(39.45F,803F,39.45F,803F,39.45F,803.1F);
path.lineTo(39.45F,803.1F);
// Transform changes the path points in place, so it must run after the path is fully built and
// before drawing.
path.transform(matrix);

				
					// The xfermode is reapplied for each path, because the configurePaints call
					// between paths clears it.
					if (xfermode) {
						fillPaint.setXfermode(ShapeEffect.xfermode);
						strokePaint.setXfermode(ShapeEffect.xfermode);
					}

				
		
				
				

					// In frame mode the fill is skipped and only a stroke in the filterIndex
					// colour is drawn; otherwise both paints draw, and the transparent stroke adds
					// nothing visible.
					if (enabled) {
						strokePaint.setColor(filterIndex);
						strokePaint.setStrokeWidth(strokeWidth);
						canvas.drawPath(path, strokePaint);
						
					} else {
						canvas.drawPath(path, fillPaint);
						canvas.drawPath(path, strokePaint);
					}
				
				
		
		
		canvas.restore();
			
			
			
			// Without key 0 the fill colour is left at the reset default, which is why the next
			// step sets it to black explicitly.
			configurePaints(4, 3, 1, 2);
		
				
				
				
				
					
			fillPaint.setColor(Color.parseColor("#000000"));
			
			canvas.save();
			
		
		path.reset();
		
		// Outline of the largest path: a closed shape spanning about x 39 to 881 and y 268 to 920,
		// with its lower edge flat at y 920.
		path.moveTo(795.95F,690.6F);
path.cubicTo(795.95F,690.5F,795.95F,690.5F,795.95F,690.6F);
path.cubicTo(795.95F,690.5F,795.95F,690.5F,795.95F,690.6F);
path.cubicTo(805.85F,673.3F,811.45F,653.4F,811.45F,632.1F);
path.cubicTo(811.45F,567.8F,759.75F,515.7F,695.65F,515.1F);
path.lineTo(695.65F,515.1F);
path.cubicTo(706.45F,488.8F,706.45F,464.8F,706.45F,464.8F);
path.cubicTo(706.45F,304F,597.25F,273.6F,547.55F,268.1F);
path.cubicTo(539.45F,267.2F,533.75F,275.8F,537.75F,282.9F);
path.cubicTo(542.45F,291.2F,545.45F,302.7F,541.45F,317.2F);
path.cubicTo(531.45F,353F,492.75F,348F,474.05F,348F);
path.lineTo(335.05F,348F);
path.cubicTo(270.65F,348F,218.45F,400.2F,218.45F,464.6F);
path.lineTo(218.45F,464.9F);
path.cubicTo(218.45F,482.8F,222.45F,500F,229.65F,515F);
path.lineTo(225.85F,515F);
path.cubicTo(161.25F,515F,108.45F,567.4F,108.45F,632F);
path.lineTo(108.45F,632F);
path.cubicTo(108.45F,653.3F,114.35F,673.3F,124.35F,690.5F);
path.cubicTo(124.35F,690.5F,124.35F,690.5F,124.55F,690.5F);
path.cubicTo(124.35F,690.5F,124.35F,690.5F,124.35F,690.5F);
path.cubicTo(75.45F,704.5F,39.45F,749.6F,39.45F,803F);
path.cubicTo(39.45F,867.6F,92.15F,920F,156.85F,920F);
path.lineTo(763.75F,920F);
path.cubicTo(828.35F,920F,880.55F,867.7F,880.55F,803F);
path.cubicTo(880.45F,749.6F,844.85F,704.6F,795.95F,690.6F);
path.transform(matrix);

				
					if (xfermode) {
						fillPaint.setXfermode(ShapeEffect.xfermode);
						strokePaint.setXfermode(ShapeEffect.xfermode);
					}

				
		
				
				

					if (enabled) {
						strokePaint.setColor(filterIndex);
						strokePaint.setStrokeWidth(strokeWidth);
						canvas.drawPath(path, strokePaint);
						
					} else {
						canvas.drawPath(path, fillPaint);
						canvas.drawPath(path, strokePaint);
					}
				
				
		
		
		canvas.restore();
			
			
			
			// Key 0 sets the fill black here, so this path's fill needs no separate colour call.
			configurePaints(4, 3, 1, 2, 0);
		
				
				
				
			canvas.save();
			
				
			
		
		path.reset();
		
		// This shape reappears in the fourth path shifted by (-197.9, 116.6): for example, 335.65
		// minus 197.9 gives 137.75 and 304.3 plus 116.6 gives 420.9.
		path.moveTo(335.65F,304.3F);
path.cubicTo(346.05F,301.8F,356.85F,295.7F,364.85F,289.4F);
path.cubicTo(401.55F,260.8F,412.25F,209.3F,397.65F,166.4F);
path.cubicTo(385.55F,131F,361.25F,101.6F,346.05F,67.8F);
path.cubicTo(343.35F,61.8F,340.95F,55.8F,339.25F,49.8F);
path.cubicTo(334.75F,34.9F,334.85F,18.8F,336.15F,3.4F);
path.lineTo(336.15F,3.3F);
path.cubicTo(336.35F,1.1F,334.15F,-0.6F,332.05F,0.2F);
path.lineTo(332.05F,0.2F);
path.cubicTo(298.85F,11.7F,280.05F,45.7F,277.75F,79.3F);
path.cubicTo(275.55F,111.1F,286.35F,141.9F,301.05F,169.6F);
path.cubicTo(315.45F,196.8F,331.35F,220.8F,334.55F,252.5F);
path.cubicTo(336.05F,267.1F,333.25F,291.3F,331.95F,300.9F);
path.cubicTo(331.75F,303F,333.65F,304.7F,335.65F,304.3F);
path.transform(matrix);

				
					if (xfermode) {
						fillPaint.setXfermode(ShapeEffect.xfermode);
						strokePaint.setXfermode(ShapeEffect.xfermode);
					}

				
		
				
				

					if (enabled) {
						strokePaint.setColor(filterIndex);
						strokePaint.setStrokeWidth(strokeWidth);
						canvas.drawPath(path, strokePaint);
						
					} else {
						canvas.drawPath(path, fillPaint);
						canvas.drawPath(path, strokePaint);
					}
				
				
		
		
		canvas.restore();
			
			
			
			configurePaints(4, 3, 1, 2, 0);
		
				
				
				
			canvas.save();
			
				
			
		
		path.reset();
		
		// The points match the third path minus 197.9 in x and plus 116.6 in y, so the same shape
		// is drawn up and to the right of this one.
		path.moveTo(137.75F,420.9F);
path.cubicTo(148.15F,418.4F,158.95F,412.3F,166.95F,406F);
path.cubicTo(203.65F,377.4F,214.35F,325.9F,199.75F,283F);
path.cubicTo(187.65F,247.6F,163.35F,218.2F,148.15F,184.4F);
path.cubicTo(145.45F,178.4F,143.05F,172.4F,141.35F,166.4F);
path.cubicTo(136.85F,151.5F,136.95F,135.4F,138.25F,120F);
path.lineTo(138.25F,119.9F);
path.cubicTo(138.45F,117.7F,136.25F,116F,134.15F,116.8F);
path.lineTo(134.15F,116.8F);
path.cubicTo(100.95F,128.3F,82.15F,162.3F,79.85F,195.9F);
path.cubicTo(77.65F,227.7F,88.45F,258.5F,103.15F,286.2F);
path.cubicTo(117.55F,313.4F,133.45F,337.4F,136.65F,369.1F);
path.cubicTo(138.15F,383.7F,135.35F,407.9F,134.05F,417.5F);
path.cubicTo(133.85F,419.7F,135.75F,421.4F,137.75F,420.9F);
path.transform(matrix);

				
					if (xfermode) {
						fillPaint.setXfermode(ShapeEffect.xfermode);
						strokePaint.setXfermode(ShapeEffect.xfermode);
					}

				
		
				
				

					if (enabled) {
						strokePaint.setColor(filterIndex);
						strokePaint.setStrokeWidth(strokeWidth);
						canvas.drawPath(path, strokePaint);
						
					} else {
						canvas.drawPath(path, fillPaint);
						canvas.drawPath(path, strokePaint);
					}
				
				
		
		
		canvas.restore();
			
			
			configurePaints(4, 3, 1, 2, 0);
		
		
		// Brings the save depth back to three, the level reached before the first path was drawn.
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
		
		
		// Pops the state saved just before canvas.scale, which removes the 0.56 factor.
		canvas.restore();
			
		// Leaves both shared paints in their base state for the next user.
		configurePaints();
		
		// Pops the first save, undoing the centring translation; the saves and restores in draw
		// balance.
		canvas.restore();
	}
	
	
	
		
		@Override
		public void drawFrame(Canvas canvas, float width, float height, float startX, float startY, boolean xfermode) {
			// Enabled must be true during draw so that each path takes the outline branch; it is
			// cleared afterwards so later plain draw calls fill again.
			enabled = true;
			draw(canvas, width, height, startX, startY, xfermode);
			enabled = false;
		}
	
}
