/*
 * Draws a fixed shape, made of one outer contour and three inner subpaths, fitted uniformly and
 * centred in a box given in a 512 by 512 design frame. draw computes the fit scale, resets the
 * paints, builds the path in small design units and scales it by 5.83 times the fit scale. In
 * normal mode it fills the path in black and then strokes it. drawFrame sets the inherited enabled
 * flag for one call, so draw strokes only, using the inherited filterIndex as colour and
 * strokeWidth as width. The paints, path, matrix and scale are static and shared by all instances,
 * and each draw resets them.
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

public class ProfileIcon extends ShapeEffect {

	public static final Matrix scaleMatrix = new Matrix();
	public static float scale;
	public static final Paint fillPaint = new Paint();
	public static final Paint strokePaint = new Paint();
	public static final Path path = new Path();

	/**
	 * Resets both paints to anti-aliased fill and stroke, then applies one setting per flag code.
	 * Code 0 sets the fill black, and codes 1 to 4 set the stroke join, miter, cap and a
	 * zero-alpha colour. Other codes are ignored. Code 2 reads scale, so scale must be set before
	 * the call.
	 */
	public static void applyPaintFlags(Integer... flags) {
		fillPaint.reset();
		strokePaint.reset();


		fillPaint.setAntiAlias(true);
		strokePaint.setAntiAlias(true);


		fillPaint.setStyle(Style.FILL);
		strokePaint.setStyle(Style.STROKE);

		for (final int flag: flags) {
			switch (flag) {
				case 4:
					strokePaint.setColor(Color.argb(0, 0, 0, 0));
					break;
				case 3:
					strokePaint.setStrokeCap(Cap.BUTT);
					break;
				case 0:
					fillPaint.setColor(Color.parseColor("#000000"));
					break;
				case 1:
					strokePaint.setStrokeJoin(Join.MITER);
					break;
				case 2:
					strokePaint.setStrokeMiter(4*scale);
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void draw(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean blend) {
		final float iconScaleX = width / (float) 512;
		final float iconScaleY = height / (float) 512;
		// Example: a 512 by 1024 box gives 1 and 2, so scale is 1 and width limits the fit.
		scale = (iconScaleX < iconScaleY) ? iconScaleX : iconScaleY;
		applyPaintFlags();
		canvas.save();
		// For that box the x shift is 0 and the y shift is (1024 − 512) / 2 = 256, which centres
		// the icon vertically.
		canvas.translate(offsetX + ((width - 512 * scale) / 2), offsetY + ((height - 512 * scale) / 2));
		scaleMatrix.reset();
		// At scale 1 the factor is 5.83, so the lowest edge at y 87.89 lands near 512.4 and the
		// rightmost point at x 82.28 near 479.7, which roughly fills the 512 box.
		scaleMatrix.setScale(5.83f*scale, 5.83f*scale);
		canvas.save();

		strokePaint.setColor(Color.argb(0, 0, 0, 0));
		strokePaint.setStrokeCap(Cap.BUTT);
		strokePaint.setStrokeJoin(Join.MITER);
		strokePaint.setStrokeMiter(4*scale);
		// These three saves and the two above leave five levels open, and the restores after
		// drawing close them in order.
		canvas.save();
		canvas.save();
		canvas.save();
		fillPaint.setColor(Color.parseColor("#000000"));
		path.reset();

		//filling
		path.moveTo(82.28f, 50.22f);
		path.cubicTo(82.26f, 49.42f, 81.90f, 48.61f, 81.66f, 47.85f);
		path.cubicTo(81.39f, 46.98f, 81.12f, 46.12f, 80.77f, 45.27f);
		path.cubicTo(80.09f, 43.65f, 79.46f, 42.0f, 78.84f, 40.36f);
		path.cubicTo(78.33f, 38.99f, 77.32f, 36.81f, 78.0f, 35.4f);
		path.cubicTo(78.37f, 34.63f, 78.71f, 34.03f, 78.53f, 33.17f);
		path.cubicTo(78.36f, 32.34f, 78.17f, 31.52f, 77.95f, 30.7f);
		path.cubicTo(77.36f, 28.45f, 76.6f, 26.25f, 75.78f, 24.08f);
		path.cubicTo(75.56f, 23.48f, 73.2f, 18.28f, 73.2f, 18.28f);
		path.lineTo(75.17f, 17.09f);
		path.cubicTo(75.17f, 17.09f, 74.57f, 16.08f, 74.45f, 15.89f);
		path.cubicTo(73.91f, 14.95f, 73.21f, 14.05f, 72.57f, 13.18f);
		path.cubicTo(71.25f, 11.38f, 69.72f, 9.81f, 68.06f, 8.32f);
		path.cubicTo(68.68f, 8.09f, 69.30f, 7.85f, 69.91f, 7.62f);
		path.cubicTo(68.3f, 6.54f, 66.73f, 5.42f, 64.97f, 4.57f);
		path.cubicTo(56.72f, 0.60f, 47.58f, -0.75f, 38.51f, 0.39f);
		path.cubicTo(30.10f, 1.46f, 21.07f, 4.30f, 14.89f, 10.70f);
		path.cubicTo(8.71f, 17.22f, 4.86f, 26.16f, 5.74f, 35.28f);
		path.cubicTo(5.97f, 37.64f, 6.08f, 39.99f, 6.88f, 42.23f);
		path.cubicTo(11.39f, 54.94f, 19.78f, 62.72f, 21.68f, 66.08f);
		path.cubicTo(23.59f, 69.43f, 24.75f, 73.24f, 25.22f, 77.08f);
		path.cubicTo(25.41f, 78.64f, 25.38f, 80.22f, 25.40f, 81.80f);
		path.cubicTo(25.41f, 82.30f, 25.38f, 86.11f, 25.40f, 87.89f);
		path.lineTo(63.91f, 87.89f);
		path.lineTo(63.94f, 85.20f);
		path.cubicTo(64.02f, 82.94f, 63.96f, 80.65f, 64.19f, 78.41f);
		path.cubicTo(64.30f, 77.28f, 64.23f, 75.95f, 64.80f, 74.93f);
		path.cubicTo(65.36f, 73.91f, 66.39f, 73.59f, 67.49f, 73.43f);
		path.cubicTo(69.57f, 73.14f, 74.58f, 74.45f, 76.66f, 73.30f);
		path.cubicTo(78.37f, 72.35f, 78.67f, 70.94f, 78.32f, 69.13f);
		path.cubicTo(78.15f, 68.25f, 78.17f, 67.55f, 78.59f, 66.76f);
		path.cubicTo(78.93f, 66.11f, 79.40f, 65.58f, 79.70f, 64.90f);
		path.cubicTo(80.36f, 63.44f, 78.77f, 61.92f, 77.75f, 61.20f);
		path.cubicTo(78.66f, 60.73f, 79.88f, 60.10f, 80.11f, 58.99f);
		path.cubicTo(80.24f, 58.36f, 79.91f, 57.71f, 79.72f, 57.11f);
		path.cubicTo(79.54f, 56.53f, 79.42f, 55.94f, 79.30f, 55.34f);
		path.cubicTo(79.18f, 54.82f, 78.98f, 52.87f, 79.10f, 52.71f);
		path.cubicTo(79.21f, 52.54f, 82.02f, 51.97f, 82.28f, 50.22f);
		path.moveTo(42.83f, 46.22f);
		path.cubicTo(42.65f, 46.44f, 42.42f, 46.58f, 42.16f, 46.63f);
		path.cubicTo(41.91f, 46.67f, 41.64f, 46.64f, 41.40f, 46.50f);
		path.cubicTo(40.88f, 46.20f, 28.56f, 39.09f, 26.52f, 33.56f);
		path.cubicTo(25.68f, 31.30f, 25.66f, 29.34f, 26.44f, 27.76f);
		path.cubicTo(27.24f, 26.16f, 28.77f, 25.03f, 31.13f, 24.30f);
		path.cubicTo(31.32f, 24.24f, 31.52f, 24.20f, 31.73f, 24.16f);
		path.cubicTo(33.81f, 23.75f, 36.37f, 24.30f, 38.12f, 25.95f);
		path.cubicTo(39.13f, 23.78f, 41.30f, 22.31f, 43.38f, 21.90f);
		path.cubicTo(43.58f, 21.86f, 43.79f, 21.83f, 43.99f, 21.82f);
		path.cubicTo(46.45f, 21.61f, 48.29f, 22.08f, 49.63f, 23.28f);
		path.cubicTo(50.95f, 24.45f, 51.65f, 26.28f, 51.72f, 28.70f);
		path.cubicTo(51.89f, 34.57f, 43.19f, 45.75f, 42.83f, 46.22f);
		path.moveTo(55.39f, 12.94f);
		path.cubicTo(55.03f, 15.14f, 50.99f, 18.66f, 50.82f, 18.81f);
		path.cubicTo(50.74f, 18.88f, 50.65f, 18.91f, 50.55f, 18.91f);
		path.cubicTo(50.45f, 18.91f, 50.35f, 18.88f, 50.27f, 18.81f);
		path.cubicTo(50.10f, 18.66f, 46.03f, 15.14f, 45.67f, 12.94f);
		path.cubicTo(45.53f, 12.03f, 45.66f, 11.31f, 46.06f, 10.77f);
		path.cubicTo(46.48f, 10.23f, 47.13f, 9.92f, 48.05f, 9.83f);
		path.cubicTo(48.13f, 9.82f, 48.21f, 9.81f, 48.29f, 9.81f);
		path.cubicTo(49.09f, 9.81f, 50.00f, 10.21f, 50.53f, 10.94f);
		path.cubicTo(51.07f, 10.21f, 51.97f, 9.81f, 52.78f, 9.81f);
		path.cubicTo(52.86f, 9.81f, 52.94f, 9.82f, 53.01f, 9.83f);
		path.cubicTo(53.94f, 9.92f, 54.59f, 10.23f, 55.0f, 10.77f);
		path.cubicTo(55.41f, 11.31f, 55.53f, 12.03f, 55.39f, 12.94f);
		path.moveTo(61.69f, 21.02f);
		path.cubicTo(60.9f, 22.21f, 57.63f, 23.18f, 57.49f, 23.22f);
		path.cubicTo(57.43f, 23.24f, 57.36f, 23.23f, 57.31f, 23.21f);
		path.cubicTo(57.25f, 23.18f, 57.20f, 23.14f, 57.17f, 23.07f);
		path.cubicTo(57.11f, 22.94f, 55.69f, 19.82f, 56.06f, 18.46f);
		path.cubicTo(56.21f, 17.90f, 56.48f, 17.51f, 56.86f, 17.30f);
		path.cubicTo(57.24f, 17.10f, 57.69f, 17.10f, 58.26f, 17.29f);
		path.cubicTo(58.30f, 17.30f, 58.35f, 17.32f, 58.40f, 17.34f);
		path.cubicTo(58.87f, 17.56f, 59.29f, 18.02f, 59.40f, 18.59f);
		path.cubicTo(59.91f, 18.30f, 60.54f, 18.31f, 61.0f, 18.52f);
		path.cubicTo(61.05f, 18.55f, 61.09f, 18.57f, 61.13f, 18.60f);
		path.cubicTo(61.65f, 18.90f, 61.94f, 19.25f, 62.04f, 19.67f);
		path.cubicTo(62.14f, 20.08f, 62.01f, 20.54f, 61.69f, 21.02f);
		// The path is scaled here rather than the canvas, so strokeWidth applied later is not
		// multiplied by 5.83 × scale.
		path.transform(scaleMatrix);
		if (blend) {
			fillPaint.setXfermode(xfermode);
			strokePaint.setXfermode(xfermode);
		}
		// In outline mode only the stroke is drawn, with colour and width taken from the inherited
		// fields. Otherwise the fill is drawn, followed by the zero-alpha stroke.
		if (enabled) {
			strokePaint.setColor(filterIndex);
			strokePaint.setStrokeWidth(strokeWidth);
			canvas.drawPath(path, strokePaint);}
		else {canvas.drawPath(path, fillPaint);
			//stroking
			canvas.drawPath(path, strokePaint);}
		canvas.restore();
		// Resetting here clears the xfermode and any outline colour, so later draws start from the
		// base paint state.
		applyPaintFlags(4, 3, 1, 2);

		fillPaint.setColor(Color.parseColor("#000000"));
		canvas.restore();
		applyPaintFlags(4, 3, 1, 2);

		fillPaint.setColor(Color.parseColor("#000000"));
		canvas.restore();
		applyPaintFlags(4, 3, 1, 2);

		fillPaint.setColor(Color.parseColor("#000000"));
		// From here each save is restored at once with nothing drawn in between, so these pairs
		// leave the canvas state unchanged. Only the paint resets take effect, and from this point
		// they also set the fill to black through code 0.
		canvas.save();

		canvas.restore();
		applyPaintFlags(4, 3, 1, 2, 0);
		canvas.save();

		canvas.restore();
		applyPaintFlags(4, 3, 1, 2, 0);
		canvas.save();

		canvas.restore();
		applyPaintFlags(4, 3, 1, 2, 0);
		canvas.save();

		canvas.restore();
		applyPaintFlags(4, 3, 1, 2, 0);
		canvas.save();

		canvas.restore();
		applyPaintFlags(4, 3, 1, 2, 0);
		canvas.save();

		canvas.restore();
		applyPaintFlags(4, 3, 1, 2, 0);
		canvas.save();

		canvas.restore();
		applyPaintFlags(4, 3, 1, 2, 0);
		canvas.save();

		canvas.restore();
		applyPaintFlags(4, 3, 1, 2, 0);
		canvas.save();

		canvas.restore();
		applyPaintFlags(4, 3, 1, 2, 0);
		canvas.save();

		canvas.restore();
		applyPaintFlags(4, 3, 1, 2, 0);
		canvas.save();

		canvas.restore();
		applyPaintFlags(4, 3, 1, 2, 0);
		canvas.save();

		canvas.restore();
		applyPaintFlags(4, 3, 1, 2, 0);
		canvas.save();

		canvas.restore();
		applyPaintFlags(4, 3, 1, 2, 0);
		canvas.save();

		canvas.restore();
		applyPaintFlags(4, 3, 1, 2, 0);
		canvas.save();

		canvas.restore();
		applyPaintFlags(4, 3, 1, 2, 0);
		// These last two restores close the first two saves, which returns the canvas to its state
		// before draw.
		canvas.restore();
		applyPaintFlags();
		canvas.restore();
	}

	@Override
	public void drawFrame(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean blend) {
		// The flag is on only while draw runs, so draw takes the outline-only branch. Clearing it
		// afterwards makes later plain draw calls fill again.
		enabled = true;
		draw(canvas, width, height, offsetX, offsetY, blend);
		enabled = false;
	}
}
