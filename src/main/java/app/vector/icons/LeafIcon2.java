/*
 * Draws one filled curved shape onto a Canvas, fitted into a 351 by 512 unit box and centred in
 * the view. draw computes the fit scale, positions the canvas, builds the path from fixed
 * coordinates, maps it through the shared matrix and paints it with the two static paints.
 * applyPaintOptions resets and reconfigures those paints, reapplying the inherited colorFilter
 * field on each reset when it is non-null. There is no outline pass here: the shape is always
 * filled, then stroked.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class LeafIcon2 extends ShapeEffect {
	public static final Matrix matrix = new Matrix();
	public static final Paint fillPaint = new Paint();
	public static final Paint strokePaint = new Paint();
	public static final Path path = new Path();
	public static float scale;

	// Resets both paints, then applies each numbered option in turn
	public static void applyPaintOptions(Integer... paintOptions) {

		fillPaint.reset();
		strokePaint.reset();
		// Reset clears any colour filter, so it is set again here on every call.
		if (colorFilter != null) {
			fillPaint.setColorFilter(colorFilter);
			strokePaint.setColorFilter(colorFilter);
		}

		fillPaint.setAntiAlias(true);
		strokePaint.setAntiAlias(true);

		fillPaint.setStyle(Paint.Style.FILL);
		strokePaint.setStyle(Paint.Style.STROKE);

		for (int paintOption : paintOptions) {
			switch (paintOption) {
				case 0:
					strokePaint.setStrokeJoin(Paint.Join.MITER);
					break;
				case 1:
					strokePaint.setStrokeMiter(scale * 4);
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

	/**
	 * Inside draw, colorFilter is the float parameter used as a y offset; applyPaintOptions, being
	 * static, reads the inherited field of that name.
	 */
	@Override
	public void draw(Canvas canvas, float viewWidth, float viewHeight, float strokeWidth, float colorFilter, boolean xfermode) {
		// The width ratio uses 351 and the height ratio 512: a 702 by 2048 view gives 2.0 and 4.0,
		// so scale is 2.0.
		scale = viewWidth / 351f;
		float fh = viewHeight / 512f;
		scale = scale < fh ? scale : fh;
		applyPaintOptions();
		canvas.save();
		canvas.translate(strokeWidth + (viewWidth - 351 * scale) / 2, colorFilter + (viewHeight - 512 * scale) / 2);
		matrix.reset();
		matrix.setScale(scale, scale);
		{
			canvas.save();
			strokePaint.setColor(Color.argb(0, 0, 0, 0));
			strokePaint.setStrokeCap(Paint.Cap.BUTT);
			strokePaint.setStrokeJoin(Paint.Join.MITER);
			strokePaint.setStrokeMiter(scale * 4);
			canvas.translate(0.0f, 0.670000f * scale);
			canvas.scale(1.000000f, 1.000000f);
			// Moves the leftmost path x, 153.84, to 0; with the earlier 0.67 shift, y values gain
			// 6.51, so the path's range −6.84 to 505.16 lands at about −0.33 to 511.67 units.
			canvas.translate(-153.840000f * scale, 5.840000f * scale);

			{
				canvas.save();
				//M251.51,144.89
				path.reset();
				path.moveTo(251.51f, 144.89f);
				//C251.51,144.89 231.11,24.6 350.86,-6.84
				path.cubicTo(251.51f, 144.89f, 231.11f, 24.6f, 350.86f, -6.84f);
				//C381.5,-6.84 505.75,-6.84 505.75,-6.84
				path.cubicTo(381.5f, -6.84f, 505.75f, -6.84f, 505.75f, -6.84f);
				//L505.75,505.16
				path.lineTo(505.75f, 505.16f);
				//L153.84,505.16
				path.lineTo(153.84f, 505.16f);
				//C230.1,482.07 244.15,438.58 246.16,403.8
				path.cubicTo(230.1f, 482.07f, 244.15f, 438.58f, 246.16f, 403.8f);
				//C248.03,371.49 369.25,281.91 381.97,262.97
				path.cubicTo(248.03f, 371.49f, 369.25f, 281.91f, 381.97f, 262.97f);
				//C425.5,221.91 430.81,106.09 331.12,93.37
				path.cubicTo(425.5f, 221.91f, 430.81f, 106.09f, 331.12f, 93.37f);
				//C281.62,89.36 251.51,144.89 251.51,144.89
				path.cubicTo(281.62f, 89.36f, 251.51f, 144.89f, 251.51f, 144.89f);
				path.transform(matrix);
				if (xfermode) {
					fillPaint.setXfermode(ShapeEffect.xfermode);
					strokePaint.setXfermode(ShapeEffect.xfermode);
				}
				// The fill uses the colour left by the reset; the stroke is transparent, as set
				// above.
				canvas.drawPath(path, fillPaint);
				canvas.drawPath(path, strokePaint);
				canvas.restore();
			}
			applyPaintOptions(3, 2, 0, 1);
			canvas.restore();
		}
		applyPaintOptions();
		canvas.restore();
	}
}
