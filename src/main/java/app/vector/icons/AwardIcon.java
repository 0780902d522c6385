/*
 * Draws one filled vector figure onto an Android Canvas, scaled to fit the view and centred in it.
 * draw computes a uniform scale and shifts the canvas. It then builds one multi-contour Path from
 * fixed coordinates, maps it through the shared matrix, and paints it with the shared fill and
 * stroke paints. drawFrame wraps draw with the inherited enabled flag set, so the same path is
 * only stroked, in the filterIndex colour. applyPaintOptions resets and reconfigures the two
 * static paints and reads scale, so scale must be set before option 2 is requested; all fields are
 * static, so every instance shares one matrix, path, pair of paints and scale.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class AwardIcon extends ShapeEffect {
	/**
	 * Maps path coordinates to pixels; it is reset and given the fit scale at the start of each
	 * draw.
	 */
	public static final Matrix matrix = new Matrix();
	public static final Paint fillPaint = new Paint();
	public static final Paint strokePaint = new Paint();
	public static final Path path = new Path();
	/**
	 * Fit factor from the latest draw; option 2 reads it for the miter limit, so a call before any
	 * draw sees 0.
	 */
	public static float scale;

	// Resets both paints, then applies each numbered option in turn
	public static void applyPaintOptions(Integer... paintOptions) {

		// Reset first so colours, xfermode and stroke settings from a previous draw never carry
		// over; only the options passed now apply on top of anti-aliasing and the two styles.
		fillPaint.reset();
		strokePaint.reset();

		fillPaint.setAntiAlias(true);
		strokePaint.setAntiAlias(true);

		fillPaint.setStyle(Paint.Style.FILL);
		strokePaint.setStyle(Paint.Style.STROKE);

		// Options are applied in argument order; a value outside 0 to 4 matches no case and is
		// ignored, and an empty call leaves just the base setup. For example (4, 3, 1, 2, 0) gives
		// a transparent, butt-capped, miter-joined stroke with limit 4 × scale and a black fill.
		for (int paintOption : paintOptions) {
			switch (paintOption) {
				case 0:
					fillPaint.setColor(Color.parseColor("#000000"));
					break;
				case 1:
					strokePaint.setStrokeJoin(Paint.Join.MITER);
					break;
				case 2:
					// Depends on the current scale, so at scale 1.5 the limit is 6.
					strokePaint.setStrokeMiter(scale * 4);
					break;
				case 3:
					strokePaint.setStrokeCap(Paint.Cap.BUTT);
					break;
				case 4:
					// Alpha 0, so stroking with this paint adds nothing visible under the default
					// blend.
					strokePaint.setColor(Color.argb(0, 0, 0, 0));
					break;
			}
		}
	}

	/**
	 * Outline pass: sets the inherited enabled flag while draw runs, which makes the path branch
	 * stroke with filterIndex and ShapeEffect.strokeWidth instead of filling; the flag is cleared
	 * afterwards so later plain draw calls fill again.
	 */
	@Override
	public void drawFrame(Canvas canvas, float viewWidth, float viewHeight, float strokeWidth, float colorFilter, boolean xfermode) {
		enabled = true;
		draw(canvas, viewWidth, viewHeight, strokeWidth, colorFilter, xfermode);
		enabled = false;
	}

	/**
	 * The strokeWidth and colorFilter parameters act only as x and y offsets added to the centring
	 * translation; the stroke width used in the outline pass comes from the static
	 * ShapeEffect.strokeWidth instead.
	 */
	@Override
	public void draw(Canvas canvas, float viewWidth, float viewHeight, float strokeWidth, float colorFilter, boolean xfermode) {
		// Uniform fit: the smaller of the two ratios keeps the 512 by 512 drawing inside both
		// dimensions. For a 1024 by 768 view, 2.0 and 1.5 give scale 1.5.
		scale = viewWidth / 512f;
		float fh = viewHeight / 512f;
		scale = scale < fh ? scale : fh;
		applyPaintOptions();
		canvas.save();
		// Centres the scaled box on the spare axis: with the example above x shifts by (1024 −
		// 768) / 2 = 128 and y by 0, each plus its offset argument.
		canvas.translate(strokeWidth + (viewWidth - 512 * scale) / 2, colorFilter + (viewHeight - 512 * scale) / 2);
		matrix.reset();
		// The scale is held in the matrix rather than on the canvas, so path coordinates are
		// multiplied once by path.transform while canvas translations stay in pixels.
		matrix.setScale(scale, scale);
		{
			canvas.save();
			strokePaint.setColor(Color.argb(0, 0, 0, 0));
			strokePaint.setStrokeCap(Paint.Cap.BUTT);
			strokePaint.setStrokeJoin(Paint.Join.MITER);
			strokePaint.setStrokeMiter(scale * 4);
			// Enlarges everything drawn after this by 14% about the translated origin, so the
			// figure grows right and down beyond the centred box; the matching restore undoes it.
			canvas.scale(1.14f, 1.14f);

			{
				// Each nested save here ends in a restore, so canvas state after the block equals
				// the state before; keep saves and restores paired when editing.
				canvas.save();

				{
					canvas.save();

					{
						canvas.save();
						// Set explicitly because the paint reset at the start of draw passed no
						// fill option.
						fillPaint.setColor(Color.parseColor("#000000"));
						//M267.86,164.11
						path.reset();
						// The path holds three contours, each begun by moveTo: one long contour
						// followed by two shorter ones, all filled by a single drawPath call.
						path.moveTo(267.86f, 164.11f);
						//L267.86,140.07
						path.lineTo(267.86f, 140.07f);
						//L261.39,140.07
						path.lineTo(261.39f, 140.07f);
						//C261.44,139.25 261.48,138.43 261.48,137.59
						path.cubicTo(261.44f, 139.25f, 261.48f, 138.43f, 261.48f, 137.59f);
						//C261.48,118.75 247.59,103.09 229.51,100.32
						path.cubicTo(261.48f, 118.75f, 247.59f, 103.09f, 229.51f, 100.32f);
						//L229.51,90.38
						path.lineTo(229.51f, 90.38f);
						//L234.64,90.38
						path.lineTo(234.64f, 90.38f);
						//C238.72,94.47 243.41,98.3 248.59,101.68
						path.cubicTo(238.72f, 94.47f, 243.41f, 98.3f, 248.59f, 101.68f);
						//C259.59,108.88 282.14,114.78 291.92,99.46
						path.cubicTo(259.59f, 108.88f, 282.14f, 114.78f, 291.92f, 99.46f);
						//C290.59,96.91 288.09,92.97 285.86,90.42
						path.cubicTo(290.59f, 96.91f, 288.09f, 92.97f, 285.86f, 90.42f);
						//C284.84,93.6 266.82,107.57 236.56,75.4
						path.cubicTo(284.84f, 93.6f, 266.82f, 107.57f, 236.56f, 75.4f);
						//C236.56,75.4 282.9,65.26 293.86,95.38
						path.cubicTo(236.56f, 75.4f, 282.9f, 65.26f, 293.86f, 95.38f);
						//C294.93,90.95 296.69,86.04 298.42,81.22
						path.cubicTo(294.93f, 90.95f, 296.69f, 86.04f, 298.42f, 81.22f);
						//C301.03,73.94 303.73,66.4 304.37,59.61
						path.cubicTo(301.03f, 73.94f, 303.73f, 66.4f, 304.37f, 59.61f);
						//C305.48,47.86 299.86,42.07 294.95,39.27
						path.cubicTo(305.48f, 47.86f, 299.86f, 42.07f, 294.95f, 39.27f);
						//C291.42,37.27 287.29,36.25 282.66,36.25
						path.cubicTo(291.42f, 37.27f, 287.29f, 36.25f, 282.66f, 36.25f);
						//C272.4,36.25 259.33,41.29 243.81,51.23
						path.cubicTo(272.4f, 36.25f, 259.33f, 41.29f, 243.81f, 51.23f);
						//C238.04,54.93 233.04,58.6 229.51,61.32
						path.cubicTo(238.04f, 54.93f, 233.04f, 58.6f, 229.51f, 61.32f);
						//L229.51,0
						path.lineTo(229.51f, 0.0f);
						//L218.02,0
						path.lineTo(218.02f, 0.0f);
						//L218.02,61.32
						path.lineTo(218.02f, 61.32f);
						//C214.49,58.6 209.49,54.93 203.72,51.23
						path.cubicTo(214.49f, 58.6f, 209.49f, 54.93f, 203.72f, 51.23f);
						//C188.2,41.3 175.13,36.26 164.87,36.26
						path.cubicTo(188.2f, 41.3f, 175.13f, 36.26f, 164.87f, 36.26f);
						//C160.24,36.26 156.11,37.27 152.58,39.28
						path.cubicTo(160.24f, 36.26f, 156.11f, 37.27f, 152.58f, 39.28f);
						//C147.67,42.07 142.05,47.87 143.16,59.61
						path.cubicTo(147.67f, 42.07f, 142.05f, 47.87f, 143.16f, 59.61f);
						//C143.8,66.4 146.5,73.94 149.11,81.23
						path.cubicTo(143.8f, 66.4f, 146.5f, 73.94f, 149.11f, 81.23f);
						//C150.84,86.04 152.6,90.95 153.67,95.38
						path.cubicTo(150.84f, 86.04f, 152.6f, 90.95f, 153.67f, 95.38f);
						//C164.63,65.26 210.97,75.4 210.97,75.4
						path.cubicTo(164.63f, 65.26f, 210.97f, 75.4f, 210.97f, 75.4f);
						//C180.71,107.57 162.68,93.6 161.67,90.42
						path.cubicTo(180.71f, 107.57f, 162.68f, 93.6f, 161.67f, 90.42f);
						//C159.43,92.97 156.94,96.91 155.61,99.46
						path.cubicTo(159.43f, 92.97f, 156.94f, 96.91f, 155.61f, 99.46f);
						//C165.39,114.78 187.94,108.88 198.94,101.68
						path.cubicTo(165.39f, 114.78f, 187.94f, 108.88f, 198.94f, 101.68f);
						//C204.11,98.3 208.81,94.47 212.89,90.38
						path.cubicTo(204.11f, 98.3f, 208.81f, 94.47f, 212.89f, 90.38f);
						//L218.02,90.38
						path.lineTo(218.02f, 90.38f);
						//L218.02,100.32
						path.lineTo(218.02f, 100.32f);
						//C199.94,103.09 186.05,118.75 186.05,137.59
						path.cubicTo(199.94f, 103.09f, 186.05f, 118.75f, 186.05f, 137.59f);
						//C186.05,138.43 186.09,139.25 186.14,140.07
						path.cubicTo(186.05f, 138.43f, 186.09f, 139.25f, 186.14f, 140.07f);
						//L179.67,140.07
						path.lineTo(179.67f, 140.07f);
						//L179.67,164.11
						path.lineTo(179.67f, 164.11f);
						//C121.08,182.78 78.64,237.63 78.64,302.41
						path.cubicTo(121.08f, 182.78f, 78.64f, 237.63f, 78.64f, 302.41f);
						//C78.64,382.56 143.62,447.53 223.77,447.53
						path.cubicTo(78.64f, 382.56f, 143.62f, 447.53f, 223.77f, 447.53f);
						//C303.92,447.53 368.89,382.56 368.89,302.41
						path.cubicTo(303.92f, 447.53f, 368.89f, 382.56f, 368.89f, 302.41f);
						//C368.89,237.63 326.45,182.78 267.86,164.11
						path.cubicTo(368.89f, 237.63f, 326.45f, 182.78f, 267.86f, 164.11f);
						//M130.92,314.31
						path.moveTo(130.92f, 314.31f);
						//L115.95,315.24
						path.lineTo(115.95f, 315.24f);
						//C115.89,314.42 114.77,295.13 120.41,273
						path.cubicTo(115.89f, 314.42f, 114.77f, 295.13f, 120.41f, 273.0f);
						//C128.12,242.76 144.82,221.82 168.69,212.45
						path.cubicTo(128.12f, 242.76f, 144.82f, 221.82f, 168.69f, 212.45f);
						//L174.17,226.42
						path.lineTo(174.17f, 226.42f);
						//C127.28,244.81 130.88,313.61 130.92,314.31
						path.cubicTo(127.28f, 244.81f, 130.88f, 313.61f, 130.92f, 314.31f);
						//M238.74,140.07
						path.moveTo(238.74f, 140.07f);
						//L208.78,140.07
						path.lineTo(208.78f, 140.07f);
						//C208.65,139.26 208.56,138.44 208.56,137.59
						path.cubicTo(208.65f, 139.26f, 208.56f, 138.44f, 208.56f, 137.59f);
						//C208.56,129.22 215.38,122.4 223.76,122.4
						path.cubicTo(208.56f, 129.22f, 215.38f, 122.4f, 223.76f, 122.4f);
						//C232.14,122.4 238.96,129.22 238.96,137.59
						path.cubicTo(232.14f, 122.4f, 238.96f, 129.22f, 238.96f, 137.59f);
						//C238.96,138.44 238.88,139.26 238.74,140.07
						path.cubicTo(238.96f, 138.44f, 238.88f, 139.26f, 238.74f, 140.07f);
						// Scales the coordinates in place; because path is reset before being
						// rebuilt, the transform never compounds across draws.
						path.transform(matrix);
						// The inherited xfermode is put on both paints only when requested; the
						// next applyPaintOptions reset clears it.
						if (xfermode) {
							fillPaint.setXfermode(ShapeEffect.xfermode);
							strokePaint.setXfermode(ShapeEffect.xfermode);
						}
						// Outline pass from drawFrame: stroke only, the fill is skipped.
						if (enabled) {
							strokePaint.setColor(filterIndex);
							strokePaint.setStrokeWidth(ShapeEffect.strokeWidth);
							canvas.drawPath(path, strokePaint);

						} else {
							// Normal pass: black fill, then the transparent stroke.
							canvas.drawPath(path, fillPaint);
							canvas.drawPath(path, strokePaint);
						}
						canvas.restore();
					}
					// Restores the paints for the following block to a transparent butt, miter
					// stroke and black fill, the same state as options (4, 3, 1, 2, 0).
					applyPaintOptions(4, 3, 1, 2);
					fillPaint.setColor(Color.parseColor("#000000"));
					canvas.restore();
				}
				applyPaintOptions(4, 3, 1, 2);
				fillPaint.setColor(Color.parseColor("#000000"));
				canvas.restore();
			}
			applyPaintOptions(4, 3, 1, 2);
			fillPaint.setColor(Color.parseColor("#000000"));
			{
				// Empty save/restore pair: the canvas is unchanged and only the paint reset before
				// it takes effect.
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
		// Leaves the shared paints in their base state, without the xfermode or colours from this
		// draw, for whatever uses them next.
		applyPaintOptions();
		// Matches the save at the start, undoing the centring translation on the caller's canvas.
		canvas.restore();
	}
}
