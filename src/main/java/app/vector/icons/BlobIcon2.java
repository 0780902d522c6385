/*
 * Draws a fixed blob shape, designed on a 483 by 512 grid, filled near-black and fitted into a box
 * of any size without distortion, centred on the spare space. draw computes one uniform scale,
 * resets the paints through applyPaintFlags, builds the path in design units and then scales it
 * with scaleMatrix before drawing. The paints, path, matrix and scale are static, so all instances
 * share them and each draw rebuilds them.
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

public class BlobIcon2 extends ShapeEffect {

	public static final Matrix scaleMatrix = new Matrix();
	public static float scale;
	public static final Paint fillPaint = new Paint();
	public static final Paint strokePaint = new Paint();
	public static final Path path = new Path();

	/**
	 * Resets both paints to anti-aliased fill and stroke, copying the inherited colorFilter when
	 * it is set, then applies one stroke setting per flag code. Codes other than 0 to 3 are
	 * ignored, and a call with no flags leaves just the base state. Code 1 reads scale, so draw
	 * must set scale first.
	 */
	public static void applyPaintFlags(Integer... flags) {
		fillPaint.reset();
		strokePaint.reset();

		if (colorFilter != null) {
			fillPaint.setColorFilter(colorFilter);
			strokePaint.setColorFilter(colorFilter);
		}
		fillPaint.setAntiAlias(true);
		strokePaint.setAntiAlias(true);


		fillPaint.setStyle(Style.FILL);
		strokePaint.setStyle(Style.STROKE);

		for (final int flag: flags) {
			switch (flag) {
				case 3:
					strokePaint.setColor(Color.argb(0, 0, 0, 0));
					break;
				case 2:
					strokePaint.setStrokeCap(Cap.BUTT);
					break;
				case 0:
					strokePaint.setStrokeJoin(Join.MITER);
					break;
				case 1:
					strokePaint.setStrokeMiter(4*scale);
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void draw(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean blend) {
		final float iconScaleX = width / (float) 483;
		final float iconScaleY = height / (float) 512;
		// Example: a 966 by 512 box gives 2 and 1, so scale is 1 and height limits the fit.
		scale = (iconScaleX < iconScaleY) ? iconScaleX : iconScaleY;
		applyPaintFlags();
		canvas.save();
		// Centres the scaled icon: for that box the x shift is (966 − 483) / 2 = 241.5 and the y
		// shift is 0.
		canvas.translate(offsetX + ((width - 483 * scale) / 2), offsetY + ((height - 512 * scale) / 2));
		scaleMatrix.reset();
		scaleMatrix.setScale(scale, scale);
		canvas.save();

		strokePaint.setColor(Color.argb(0, 0, 0, 0));
		strokePaint.setStrokeCap(Cap.BUTT);
		strokePaint.setStrokeJoin(Join.MITER);
		strokePaint.setStrokeMiter(4*scale);
		canvas.translate(0, 0.18f*scale);
		canvas.scale(1, 1);
		canvas.save();
		fillPaint.setColor(Color.parseColor("#010101"));
		path.reset();

		//filling
		path.moveTo(147.94f, 1.50f);
		path.cubicTo(273.85f, -13.19f, 423.01f, 82.98f, 465.86f, 176.72f);
		path.cubicTo(516.22f, 286.89f, 444.88f, 390.76f, 407.10f, 427.49f);
		path.cubicTo(369.33f, 464.21f, 288.54f, 549.20f, 163.68f, 493.59f);
		path.cubicTo(71.35f, 442.17f, 3.67f, 272.20f, 0.0f, 201.90f);
		path.cubicTo(4.20f, 157.83f, -7.34f, 37.17f, 147.94f, 1.50f);
		// The geometry is scaled here rather than the canvas, so any stroke width stays in canvas
		// units.
		path.transform(scaleMatrix);
		if (blend) {
			fillPaint.setXfermode(ShapeEffect.xfermode);
			strokePaint.setXfermode(ShapeEffect.xfermode);
		}
		canvas.drawPath(path, fillPaint);
		//stroking
		canvas.drawPath(path, strokePaint);
		canvas.restore();
		// The reset also clears the xfermode set above, so the next draw does not inherit it.
		applyPaintFlags(3, 2, 0, 1);

		fillPaint.setColor(Color.parseColor("#010101"));
		canvas.restore();
		applyPaintFlags();
		canvas.restore();
	}
}
