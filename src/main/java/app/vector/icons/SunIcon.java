/*
 * Draws a disc ringed by eight ray shapes on an Android Canvas, fitted and centred in a w×h box at
 * offset x,y from a 512×512 design space. draw writes one uniform factor into the shared static
 * scale and matrix, then shrinks the canvas by 0.88. For each of nine paths it rebuilds the shared
 * path, maps it through the matrix and paints it. drawFrame runs the same drawing with the
 * inherited enabled flag set, which swaps fill for an outline in filterIndex colour and
 * strokeWidth. The paints, matrix, path and scale are static and are overwritten on every call.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class SunIcon extends ShapeEffect {

    public static final Matrix matrix = new Matrix();

    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();
	
    public static float scale;
	
	public static final Path path = new Path();
	
	/**
	 * Resets both paints to anti-aliased fill and stroke, which also drops any xfermode and stroke
	 * width. It then applies options in argument order: 0 black fill, 1 miter join, 2 miter limit
	 * 4×scale, 3 butt cap, 4 transparent stroke. Other numbers are ignored, and option 2 needs
	 * scale set first.
	 */
	public static void setupPaints(Integer... args){
        fillPaint.reset();
        strokePaint.reset();

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

		for (int i : args)
			switch (i) {
				case 0:fillPaint.setColor(Color.parseColor("#000000"));break;
				case 1:strokePaint.setStrokeJoin(Paint.Join.MITER);break;
				case 2:strokePaint.setStrokeMiter(4f*scale);break;
				case 3:strokePaint.setStrokeCap(Paint.Cap.BUTT);break;
				case 4:strokePaint.setColor(Color.argb(0, 0, 0, 0));break;
			}
	}
	
	@Override
	public void draw(Canvas canvas, float w, float h, float x, float y, boolean hasXfermode) {
		// Uniform fit: for w=256 and h=512 the ratios are 0.5 and 1, so scale is 0.5. The
		// translation then adds (256-256)/2 = 0 to x and (512-256)/2 = 128 to y.
		float wScale = w / 512f;
		float hScale = h / 512f;

		if(wScale < hScale)
			scale = wScale;
		else
			scale = hScale;
		
		setupPaints();
		
		canvas.save();
		canvas.translate((w-512f*scale)/2+x, (h-512f*scale)/2+y);
		matrix.reset();
		matrix.setScale(scale, scale);
		
		canvas.save();
		
		// With a fully transparent stroke, the non-outline branch shows only the fill.
		strokePaint.setColor(Color.argb(0, 0, 0, 0));
		strokePaint.setStrokeCap(Paint.Cap.BUTT);
		strokePaint.setStrokeJoin(Paint.Join.MITER);
		strokePaint.setStrokeMiter(4f*scale);
		
		// 0.88 × 579.31 ≈ 509.8, so rays reaching past 512 design units still land inside the box.
		// Because this scales the canvas, strokeWidth in outline mode is multiplied by 0.88, while
		// path geometry gets both 0.88 and scale.
		canvas.scale(0.88f, 0.88f);
		
		
				// Five saves are open at this point. The restores after the first path, after the
				// disc, and the final three unwind them in reverse order.
				canvas.save();
				
				canvas.save();
				
				canvas.save();
		
		fillPaint.setColor(Color.parseColor("#000000"));
		
		path.reset();
		path.moveTo(289.65f, 109.2f);
		path.cubicTo(311.33f, 109.2f, 332.12f, 113.05f, 351.38f, 120.08f);
		path.cubicTo(352.34f, 102.35f, 349.91f, 70.25f, 323.49f, 50.66f);
		path.cubicTo(285.53f, 22.52f, 312.76f, 0f, 312.76f, 0f);
		path.cubicTo(312.76f, 0f, 242.74f, 14.96f, 252.21f, 113.13f);
		path.cubicTo(264.29f, 110.57f, 276.81f, 109.2f, 289.65f, 109.2f);
		// transform rewrites the path in place, which is why every block starts with path.reset().
		path.transform(matrix);
		
		// The xfermode is reapplied in each block because every setupPaints call between paths
		// clears it.
		if (hasXfermode) {
			fillPaint.setXfermode(xfermode);
			strokePaint.setXfermode(xfermode);
		}
		// Outline mode strokes only, using filterIndex as the colour. The width must be set each
		// time because the reset in setupPaints returns it to the default.
		if (enabled) {
			strokePaint.setColor(filterIndex);
			strokePaint.setStrokeWidth(strokeWidth);
			canvas.drawPath(path, strokePaint);
		} else {
			canvas.drawPath(path, fillPaint);
			canvas.drawPath(path, strokePaint);
		}
		canvas.restore();
		
		// Readies the paints for the next path. The fill colour is set again just below because
		// option 0 is not passed here.
		setupPaints(4, 3, 1, 2);
		
		fillPaint.setColor(Color.parseColor("#000000"));
		canvas.save();
		
		// Right-hand ray. Its x values up to 579.3 rely on the 0.88 canvas scale to stay inside
		// the box.
		path.reset();
		path.moveTo(528.65f, 255.82f);
		path.cubicTo(509.06f, 229.4f, 476.95f, 226.96f, 459.22f, 227.92f);
		path.cubicTo(466.26f, 247.19f, 470.11f, 267.98f, 470.11f, 289.65f);
		path.cubicTo(470.11f, 302.49f, 468.74f, 315.01f, 466.17f, 327.1f);
		path.cubicTo(564.35f, 336.57f, 579.3f, 266.54f, 579.3f, 266.54f);
		path.cubicTo(579.3f, 266.54f, 556.79f, 293.78f, 528.65f, 255.82f);
		path.transform(matrix);
		
		if (hasXfermode) {
			fillPaint.setXfermode(xfermode);
			strokePaint.setXfermode(xfermode);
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
		
		setupPaints(4, 3, 1, 2, 0);

		canvas.save();
		
		// Bottom ray, mirroring the right one across the diagonal through the disc centre.
		path.reset();
		path.moveTo(266.55f, 579.31f);
		path.cubicTo(266.55f, 579.31f, 336.57f, 564.35f, 327.1f, 466.18f);
		path.cubicTo(315.02f, 468.74f, 302.5f, 470.11f, 289.66f, 470.11f);
		path.cubicTo(267.98f, 470.11f, 247.19f, 466.26f, 227.93f, 459.23f);
		path.cubicTo(226.97f, 476.96f, 229.4f, 509.06f, 255.82f, 528.65f);
		path.cubicTo(293.78f, 556.79f, 266.55f, 579.31f, 266.55f, 579.31f);
		path.transform(matrix);
		
		if (hasXfermode) {
			fillPaint.setXfermode(xfermode);
			strokePaint.setXfermode(xfermode);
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
		
		setupPaints(4, 3, 1, 2, 0);

		canvas.save();
		
		// Left ray, mirroring the right one across the disc centre.
		path.reset();
		path.moveTo(50.66f, 323.5f);
		path.cubicTo(70.25f, 349.91f, 102.36f, 352.35f, 120.09f, 351.39f);
		path.cubicTo(113.05f, 332.12f, 109.21f, 311.33f, 109.21f, 289.66f);
		path.cubicTo(109.21f, 276.82f, 110.58f, 264.3f, 113.14f, 252.21f);
		path.cubicTo(14.96f, 242.74f, 0f, 312.76f, 0f, 312.76f);
		path.cubicTo(0f, 312.76f, 22.52f, 285.53f, 50.66f, 323.5f);
		path.transform(matrix);
		
		if (hasXfermode) {
			fillPaint.setXfermode(xfermode);
			strokePaint.setXfermode(xfermode);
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
		
		setupPaints(4, 3, 1, 2, 0);

		canvas.save();
		
		// The four diagonal rays follow: top-right, top-left, bottom-left, bottom-right.
		path.reset();
		path.moveTo(440.88f, 191.37f);
		path.cubicTo(517.1f, 128.63f, 478.13f, 68.5f, 478.13f, 68.5f);
		path.cubicTo(478.13f, 68.5f, 481.47f, 103.68f, 434.72f, 96.73f);
		path.cubicTo(402.16f, 91.89f, 377.72f, 112.93f, 365.87f, 126.14f);
		path.cubicTo(396.54f, 140.5f, 422.52f, 163.22f, 440.88f, 191.37f);
		path.transform(matrix);
		
		if (hasXfermode) {
			fillPaint.setXfermode(xfermode);
			strokePaint.setXfermode(xfermode);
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
		
		setupPaints(4, 3, 1, 2, 0);

		canvas.save();
		
		path.reset();
		path.moveTo(138.43f, 191.37f);
		path.cubicTo(156.79f, 163.22f, 182.77f, 140.5f, 213.44f, 126.14f);
		path.cubicTo(201.6f, 112.93f, 177.15f, 91.89f, 144.59f, 96.73f);
		path.cubicTo(97.84f, 103.68f, 101.18f, 68.5f, 101.18f, 68.5f);
		path.cubicTo(101.18f, 68.5f, 62.22f, 128.63f, 138.43f, 191.37f);
		path.transform(matrix);
		
		if (hasXfermode) {
			fillPaint.setXfermode(xfermode);
			strokePaint.setXfermode(xfermode);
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
		
		setupPaints(4, 3, 1, 2, 0);

		canvas.save();
		
		path.reset();
		path.moveTo(144.59f, 482.57f);
		path.cubicTo(177.15f, 487.41f, 201.6f, 466.38f, 213.44f, 453.17f);
		path.cubicTo(182.77f, 438.82f, 156.79f, 416.09f, 138.43f, 387.94f);
		path.cubicTo(62.22f, 450.68f, 101.18f, 510.81f, 101.18f, 510.81f);
		path.cubicTo(101.18f, 510.81f, 97.84f, 475.63f, 144.59f, 482.57f);
		path.transform(matrix);
		
		if (hasXfermode) {
			fillPaint.setXfermode(xfermode);
			strokePaint.setXfermode(xfermode);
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
		
		setupPaints(4, 3, 1, 2, 0);

		canvas.save();
		
		path.reset();
		path.moveTo(440.88f, 387.94f);
		path.cubicTo(422.52f, 416.09f, 396.54f, 438.82f, 365.87f, 453.17f);
		path.cubicTo(377.71f, 466.38f, 402.16f, 487.41f, 434.72f, 482.57f);
		path.cubicTo(481.47f, 475.63f, 478.13f, 510.81f, 478.13f, 510.81f);
		path.cubicTo(478.13f, 510.81f, 517.1f, 450.69f, 440.88f, 387.94f);
		path.transform(matrix);
		
		if (hasXfermode) {
			fillPaint.setXfermode(xfermode);
			strokePaint.setXfermode(xfermode);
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
		
		setupPaints(4, 3, 1, 2, 0);

		canvas.save();
		
		// Central disc. Its extremes at 125.52 and 453.79 put its centre at 289.66,289.66 with
		// radius 164.14 design units. After the 0.88 canvas scale that is about 144.4×scale
		// pixels.
		path.reset();
		path.moveTo(427.9f, 378.08f);
		path.cubicTo(438.19f, 362.04f, 445.76f, 344.1f, 449.96f, 324.89f);
		path.cubicTo(452.44f, 313.53f, 453.79f, 301.75f, 453.79f, 289.66f);
		path.cubicTo(453.79f, 272.73f, 451.22f, 256.4f, 446.47f, 241.04f);
		path.cubicTo(442.07f, 226.84f, 435.76f, 213.49f, 427.9f, 201.23f);
		path.cubicTo(412.63f, 177.4f, 391.39f, 157.78f, 366.26f, 144.49f);
		path.cubicTo(357.37f, 139.8f, 348.02f, 135.87f, 338.27f, 132.85f);
		path.cubicTo(322.91f, 128.09f, 306.58f, 125.52f, 289.66f, 125.52f);
		path.cubicTo(277.56f, 125.52f, 265.78f, 126.87f, 254.42f, 129.35f);
		path.cubicTo(239.81f, 132.55f, 225.93f, 137.69f, 213.05f, 144.49f);
		path.cubicTo(187.92f, 157.78f, 166.68f, 177.4f, 151.41f, 201.23f);
		path.cubicTo(141.12f, 217.27f, 133.55f, 235.21f, 129.35f, 254.43f);
		path.cubicTo(126.87f, 265.78f, 125.52f, 277.56f, 125.52f, 289.66f);
		path.cubicTo(125.52f, 306.58f, 128.09f, 322.91f, 132.84f, 338.27f);
		path.cubicTo(137.24f, 352.47f, 143.55f, 365.82f, 151.41f, 378.08f);
		path.cubicTo(166.68f, 401.91f, 187.92f, 421.53f, 213.05f, 434.82f);
		path.cubicTo(221.94f, 439.51f, 231.29f, 443.45f, 241.04f, 446.47f);
		path.cubicTo(256.4f, 451.22f, 272.73f, 453.79f, 289.66f, 453.79f);
		path.cubicTo(301.75f, 453.79f, 313.54f, 452.44f, 324.89f, 449.96f);
		path.cubicTo(339.5f, 446.76f, 353.38f, 441.62f, 366.26f, 434.82f);
		path.cubicTo(391.39f, 421.53f, 412.63f, 401.91f, 427.9f, 378.08f);
		path.transform(matrix);
		
		if (hasXfermode) {
			fillPaint.setXfermode(xfermode);
			strokePaint.setXfermode(xfermode);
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
		
		setupPaints(4, 3, 1, 2, 0);
		// Closes the innermost of the saves opened after the 0.88 scale.
		canvas.restore();
		
		setupPaints(4, 3, 1, 2);
		
		fillPaint.setColor(Color.parseColor("#000000"));
		canvas.restore();
		
		setupPaints(4, 3, 1, 2);
		
		fillPaint.setColor(Color.parseColor("#000000"));
		canvas.save();
		
		canvas.restore();
		
		setupPaints(4, 3, 1, 2, 0);

		canvas.save();
		
		canvas.restore();
		
		setupPaints(4, 3, 1, 2, 0);

		canvas.save();
		
		canvas.restore();
		
		setupPaints(4, 3, 1, 2, 0);

		canvas.save();
		
		canvas.restore();
		
		setupPaints(4, 3, 1, 2, 0);

		canvas.save();
		
		canvas.restore();
		
		setupPaints(4, 3, 1, 2, 0);

		canvas.save();
		
		canvas.restore();
		
		setupPaints(4, 3, 1, 2, 0);

		canvas.save();
		
		canvas.restore();
		
		setupPaints(4, 3, 1, 2, 0);

		canvas.save();
		
		canvas.restore();
		
		setupPaints(4, 3, 1, 2, 0);

		canvas.save();
		
		canvas.restore();
		
		setupPaints(4, 3, 1, 2, 0);

		canvas.save();
		
		canvas.restore();
		
		setupPaints(4, 3, 1, 2, 0);

		canvas.save();
		
		canvas.restore();
		
		setupPaints(4, 3, 1, 2, 0);

		canvas.save();
		
		canvas.restore();
		
		setupPaints(4, 3, 1, 2, 0);

		canvas.save();
		
		canvas.restore();
		
		setupPaints(4, 3, 1, 2, 0);

		canvas.save();
		
		canvas.restore();
		
		setupPaints(4, 3, 1, 2, 0);

		canvas.save();
		
		canvas.restore();
		
		setupPaints(4, 3, 1, 2, 0);
		// Removes the 0.88 canvas scale.
		canvas.restore();
		
		setupPaints();
		// Removes the centring translation. With setupPaints() just before it, the shared paints
		// are left in their base state for the next caller.
		canvas.restore();
	}

	/**
	 * enabled is true only while draw runs, so each path is outlined, and later plain draw calls
	 * fill again.
	 */
	@Override
	public void drawFrame(Canvas canvas, float w, float h, float x, float y, boolean hasXfermode) {
		enabled = true;
		draw(canvas, w, h, x, y, hasXfermode);
		enabled = false;
	}
}
