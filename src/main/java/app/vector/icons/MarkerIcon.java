/*
 * Draws a two-part filled figure onto a Canvas, fitted into a 512 by 512 unit box and centred in
 * the view. draw computes the fit scale and builds each part in turn in the one shared path. Each
 * part is mapped through a matrix scaled ten times over, because the coordinates span only about 0
 * to 51. Each part is filled, then stroked, with the static paints, or only stroked in the
 * filterIndex colour when drawFrame has set the inherited enabled flag. applyPaintOptions resets
 * the paints between parts and reads scale, so draw sets scale first.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class MarkerIcon extends ShapeEffect {
	public static final Matrix matrix = new Matrix();
	public static final Paint fillPaint = new Paint();
	public static final Paint strokePaint = new Paint();
	public static final Path path = new Path();
	public static float scale;

	// Resets both paints, then applies each numbered option in turn
	public static void applyPaintOptions(Integer... paintOptions) {

		fillPaint.reset();
		strokePaint.reset();

		fillPaint.setAntiAlias(true);
		strokePaint.setAntiAlias(true);

		fillPaint.setStyle(Paint.Style.FILL);
		strokePaint.setStyle(Paint.Style.STROKE);

		// Options apply in argument order; 0 to 4 match the cases and anything else is ignored.
		// The call (4, 3, 1, 2) after the first part leaves the fill at its reset colour, which is
		// why draw sets black right after it.
		for (int paintOption : paintOptions) {
			switch (paintOption) {
				case 0:
					fillPaint.setColor(Color.parseColor("#000000"));
					break;
				case 1:
					strokePaint.setStrokeJoin(Paint.Join.MITER);
					break;
				case 2:
					strokePaint.setStrokeMiter(scale * 4);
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

	/**
	 * Wraps draw with enabled set to true so each part is stroked with filterIndex and
	 * ShapeEffect.strokeWidth rather than filled; enabled is back to false afterwards.
	 */
	@Override
	public void drawFrame(Canvas canvas, float viewWidth, float viewHeight, float strokeWidth, float colorFilter, boolean xfermode) {
		enabled = true;
		draw(canvas, viewWidth, viewHeight, strokeWidth, colorFilter, xfermode);
		enabled = false;
	}

	/**
	 * The strokeWidth and colorFilter parameters here are only x and y offsets added to the
	 * centring shift.
	 */
	@Override
	public void draw(Canvas canvas, float viewWidth, float viewHeight, float strokeWidth, float colorFilter, boolean xfermode) {
		scale = viewWidth / 512f;
		float fh = viewHeight / 512f;
		scale = scale < fh ? scale : fh;
		applyPaintOptions();
		canvas.save();
		canvas.translate(strokeWidth + (viewWidth - 512 * scale) / 2, colorFilter + (viewHeight - 512 * scale) / 2);
		matrix.reset();
		// Factor 10 × scale: the widest x, 51.22, maps to 512.2 × scale pixels, so the figure
		// fills the 512-unit box. At scale 2, a point at (25, 38.04) lands at (500, 760.8) before
		// the canvas shift.
		matrix.setScale(10 * scale, 10 * scale);
		{
			canvas.save();
			strokePaint.setColor(Color.argb(0, 0, 0, 0));
			strokePaint.setStrokeCap(Paint.Cap.BUTT);
			strokePaint.setStrokeJoin(Paint.Join.MITER);
			strokePaint.setStrokeMiter(scale * 4);

			{
				canvas.save();

				{
					// Both parts are drawn inside this save, each in its own nested save and
					// restore.
					canvas.save();
					{
						canvas.save();
						fillPaint.setColor(Color.parseColor("#000000"));
						//M29.28,33.33
						path.reset();
						// The path.reset just above discards the previous contours, so parts and
						// successive draws never accumulate.
						path.moveTo(29.28f, 33.33f);
						//L26.1,41.61
						path.lineTo(26.1f, 41.61f);
						//C25.93,42.05 25.51,42.34 25.04,42.35
						path.cubicTo(25.93f, 42.05f, 25.51f, 42.34f, 25.04f, 42.35f);
						//C25.03,42.35 25.03,42.35 25.03,42.35
						path.cubicTo(25.03f, 42.35f, 25.03f, 42.35f, 25.03f, 42.35f);
						//C24.56,42.35 24.13,42.06 23.96,41.62
						path.cubicTo(24.56f, 42.35f, 24.13f, 42.06f, 23.96f, 41.62f);
						//L15.31,20.18
						path.lineTo(15.31f, 20.18f);
						//L12.21,26.55
						path.lineTo(12.21f, 26.55f);
						//C12.02,26.95 11.62,27.2 11.17,27.2
						path.cubicTo(12.02f, 26.95f, 11.62f, 27.2f, 11.17f, 27.2f);
						//L3.73,27.2
						path.lineTo(3.73f, 27.2f);
						//C3.82,27.34 3.89,27.48 3.97,27.63
						path.cubicTo(3.82f, 27.34f, 3.89f, 27.48f, 3.97f, 27.63f);
						//L5.98,30.53
						path.lineTo(5.98f, 30.53f);
						//C6.48,31.17 7.02,31.81 7.61,32.45
						path.cubicTo(6.48f, 31.17f, 7.02f, 31.81f, 7.61f, 32.45f);
						//C14.33,39.7 18.96,45.06 21.82,48.51
						path.cubicTo(14.33f, 39.7f, 18.96f, 45.06f, 21.82f, 48.51f);
						//C23.88,51 27.13,51.03 29.2,48.55
						path.cubicTo(23.88f, 51f, 27.13f, 51.03f, 29.2f, 48.55f);
						//C31.94,45.24 36.3,40.14 42.54,33.33
						path.cubicTo(31.94f, 45.24f, 36.3f, 40.14f, 42.54f, 33.33f);
						//L29.28,33.33
						path.lineTo(29.28f, 33.33f);
						//L29.28,33.33
						path.lineTo(29.28f, 33.33f);
						// Scales in place; since the path is rebuilt from reset each time, the
						// transform never compounds.
						path.transform(matrix);
						if (xfermode) {
							fillPaint.setXfermode(ShapeEffect.xfermode);
							strokePaint.setXfermode(ShapeEffect.xfermode);
						}
						// Outline pass from drawFrame skips the fill.
						if (enabled) {
							strokePaint.setColor(filterIndex);
							strokePaint.setStrokeWidth(ShapeEffect.strokeWidth);
							canvas.drawPath(path, strokePaint);

						} else {
							canvas.drawPath(path, fillPaint);
							canvas.drawPath(path, strokePaint);
						}
						canvas.restore();
					}
					// Resets the paints between the two parts, clearing the xfermode and the
					// outline colour left by the first part; the fill is then set back to black.
					applyPaintOptions(4, 3, 1, 2);
					fillPaint.setColor(Color.parseColor("#000000"));
					{
						canvas.save();
						//M37.81,0.83
						path.reset();
						// The second part reuses the same path object, so the first part must
						// already be drawn before this reset.
						path.moveTo(37.81f, 0.83f);
						//C34.34,0.84 31.17,2.18 28.79,4.35
						path.cubicTo(34.34f, 0.84f, 31.17f, 2.18f, 28.79f, 4.35f);
						//C26.41,6.55 24.51,6.55 22.12,4.37
						path.cubicTo(26.41f, 6.55f, 24.51f, 6.55f, 22.12f, 4.37f);
						//C19.73,2.19 16.57,0.87 13.09,0.88
						path.cubicTo(19.73f, 2.19f, 16.57f, 0.87f, 13.09f, 0.88f);
						//C7.72,0.89 3.1,4.05 0.98,8.61
						path.cubicTo(7.72f, 0.89f, 3.1f, 4.05f, 0.98f, 8.61f);
						//C-0.38,11.54 -0.18,16.93 0.69,20.05
						path.cubicTo(-0.38f, 11.54f, -0.18f, 16.93f, 0.69f, 20.05f);
						//C1.11,21.54 1.73,23.24 2.58,25.02
						path.cubicTo(1.11f, 21.54f, 1.73f, 23.24f, 2.58f, 25.02f);
						//C2.73,24.94 2.9,24.89 3.08,24.89
						path.cubicTo(2.73f, 24.94f, 2.9f, 24.89f, 3.08f, 24.89f);
						//L10.46,24.89
						path.lineTo(10.46f, 24.89f);
						//L14.37,16.83
						path.lineTo(14.37f, 16.83f);
						//C14.57,16.42 15.05,16.16 15.45,16.19
						path.cubicTo(14.57f, 16.42f, 15.05f, 16.16f, 15.45f, 16.19f);
						//C15.91,16.2 16.31,16.48 16.48,16.91
						path.cubicTo(15.91f, 16.2f, 16.31f, 16.48f, 16.48f, 16.91f);
						//L25,38.04
						path.lineTo(25.0f, 38.04f);
						//L27.41,31.76
						path.lineTo(27.41f, 31.76f);
						//C27.59,31.32 28.02,31.02 28.49,31.02
						path.cubicTo(27.59f, 31.32f, 28.02f, 31.02f, 28.49f, 31.02f);
						//L43.4,31.02
						path.lineTo(43.4f, 31.02f);
						//C43.71,31.02 43.99,31.15 44.2,31.35
						path.cubicTo(43.71f, 31.02f, 43.99f, 31.15f, 44.2f, 31.35f);
						//C44.55,30.87 44.97,30.28 45.39,29.7
						path.cubicTo(44.55f, 30.87f, 44.97f, 30.28f, 45.39f, 29.7f);
						//C46.47,28.2 48.71,24.71 49.76,21.65
						path.cubicTo(46.47f, 28.2f, 48.71f, 24.71f, 49.76f, 21.65f);
						//C51.22,17.36 51.22,14.19 51.22,14.19
						path.cubicTo(51.22f, 17.36f, 51.22f, 14.19f, 51.22f, 14.19f);
						//C51.21,6.79 45.2,0.81 37.81,0.83
						path.cubicTo(51.21f, 6.79f, 45.2f, 0.81f, 37.81f, 0.83f);
						path.transform(matrix);
						if (xfermode) {
							fillPaint.setXfermode(ShapeEffect.xfermode);
							strokePaint.setXfermode(ShapeEffect.xfermode);
						}
						if (enabled) {
							strokePaint.setColor(filterIndex);
							strokePaint.setStrokeWidth(ShapeEffect.strokeWidth);
							canvas.drawPath(path, strokePaint);

						} else {
							canvas.drawPath(path, fillPaint);
							canvas.drawPath(path, strokePaint);
						}
						canvas.restore();
					}
					// Option 0 sets the black fill here, giving the same state as the pair of
					// calls after the first part.
					applyPaintOptions(4, 3, 1, 2, 0);
					canvas.restore();
				}
				applyPaintOptions(4, 3, 1, 2);
				fillPaint.setColor(Color.parseColor("#000000"));
				canvas.restore();
			}
			applyPaintOptions(4, 3, 1, 2);
			fillPaint.setColor(Color.parseColor("#000000"));
			{
				// Empty save/restore pairs leave the canvas unchanged; only the paint resets
				// between them have an effect.
				canvas.save();
				canvas.restore();
			}
			applyPaintOptions(4, 3, 1, 2, 0);
			{
				canvas.save();
				canvas.restore();
			}
			applyPaintOptions(4, 3, 1, 2, 0);
			{
				canvas.save();
				canvas.restore();
			}
			applyPaintOptions(4, 3, 1, 2, 0);
			{
				canvas.save();
				canvas.restore();
			}
			applyPaintOptions(4, 3, 1, 2, 0);
			{
				canvas.save();
				canvas.restore();
			}
			applyPaintOptions(4, 3, 1, 2, 0);
			{
				canvas.save();
				canvas.restore();
			}
			applyPaintOptions(4, 3, 1, 2, 0);
			{
				canvas.save();
				canvas.restore();
			}
			applyPaintOptions(4, 3, 1, 2, 0);
			{
				canvas.save();
				canvas.restore();
			}
			applyPaintOptions(4, 3, 1, 2, 0);
			{
				canvas.save();
				canvas.restore();
			}
			applyPaintOptions(4, 3, 1, 2, 0);
			{
				canvas.save();
				canvas.restore();
			}
			applyPaintOptions(4, 3, 1, 2, 0);
			{
				canvas.save();
				canvas.restore();
			}
			applyPaintOptions(4, 3, 1, 2, 0);
			{
				canvas.save();
				canvas.restore();
			}
			applyPaintOptions(4, 3, 1, 2, 0);
			{
				canvas.save();
				canvas.restore();
			}
			applyPaintOptions(4, 3, 1, 2, 0);
			{
				canvas.save();
				canvas.restore();
			}
			applyPaintOptions(4, 3, 1, 2, 0);
			{
				canvas.save();
				canvas.restore();
			}
			applyPaintOptions(4, 3, 1, 2, 0);
			canvas.restore();
		}
		// Returns the shared paints to their base state, so no xfermode or outline colour from
		// this draw reaches the next user.
		applyPaintOptions();
		// Undoes the centring translation, leaving the caller's canvas as it was before draw.
		canvas.restore();
	}
}
