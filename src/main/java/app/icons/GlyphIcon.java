/*
 * Draws a fixed vector icon onto a Canvas, fitted and centered inside a target rectangle. draw()
 * sets a uniform scale from a 512-unit design square and translates the canvas to center it. It
 * then rebuilds six closed cubic paths in a small coordinate space, maps each through a shared
 * scale matrix, and paints it either filled or as an outline only. configurePaints() resets the
 * shared static paints between shapes, and drawFrame() switches on outline-only mode for one
 * draw() call.
 */
package app.icons;

import static android.graphics.Color.argb;
import static android.graphics.Color.parseColor;
import static android.graphics.Paint.Cap.BUTT;
import static android.graphics.Paint.Join.MITER;
import static android.graphics.Paint.Style.FILL;
import static android.graphics.Paint.Style.STROKE;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

/**
 * Every field is static, so all instances share one matrix, path, pair of paints and scale. Each
 * draw() call therefore rebuilds them before use instead of keeping per-instance drawing state.
 */
public class GlyphIcon extends ShapeEffect {
	/**
	 * Uniform scale from the 512-unit design square to the target size. It is set at the start of
	 * draw() and read by configurePaints() for the miter limit.
	 */
	public static float scale;
	public static final Matrix matrix = new Matrix();
	/**
	 * Fill and stroke paints that are reset and reused for every shape. Settings applied for one
	 * shape do not carry over once configurePaints() runs again.
	 */
	public static final Paint fillPaint = new Paint();
	public static final Paint strokePaint = new Paint();
	public static final Path path = new Path();

	/**
	 * Resets both paints to anti-aliased fill and stroke styles, then applies each code in order.
	 * The codes set black fill (0), miter join (1), a miter limit of four times scale (2), a butt
	 * cap (3) and a fully transparent stroke colour (4). Any other code is ignored, and an empty
	 * call only resets.
	 */
	public static void configurePaints(Integer... states) {
		fillPaint.reset();
		strokePaint.reset();

		fillPaint.setAntiAlias(true);
		strokePaint.setAntiAlias(true);

		fillPaint.setStyle(FILL);
		strokePaint.setStyle(STROKE);

		for (int state : states) {
			switch (state) {
			case 0:
				fillPaint.setColor(parseColor("#000000"));
				break;
			case 1:
				strokePaint.setStrokeJoin(MITER);
				break;
			case 2:
				// The value depends on the static scale, so draw() must compute scale before any
				// call that passes code 2.
				strokePaint.setStrokeMiter(scale * 4f);
				break;
			case 3:
				strokePaint.setStrokeCap(BUTT);
				break;
			case 4:
				// With alpha 0 the stroke pass draws nothing visible. Outside outline mode, only
				// the fill shows.
				strokePaint.setColor(argb(0, 0, 0, 0));
				break;
			}
		}
	}

	/**
	 * Fits the icon into the target box, keeps its aspect ratio and centers it. Every save on the
	 * canvas is matched by a restore before return, so the caller gets its canvas state back
	 * unchanged.
	 */
	@Override
	public void draw(Canvas canvas, float targetWidth, float targetHeight, float xOffset, float yOffset, boolean blendMode) {
		// The smaller axis ratio wins. For a 256×128 target, sx = 0.5 and sy = 0.25, so scale =
		// 0.25.
		float sx = targetWidth / 512;
		float sy = targetHeight / 512;
		scale = sx < sy ? sx : sy;

		configurePaints();

		canvas.save();
		// Centers the scaled 512-unit square on the leftover space. In the 256×128 example, x
		// moves by (256 − 128) / 2 = 64 and y by 0.
		canvas.translate(xOffset + (targetWidth - scale * 512) / 2, yOffset + (targetHeight - scale * 512) / 2);

		matrix.reset();
		// Path coordinates reach about 45.71, and 45.71 × 11.2 ≈ 512, so 11.2 × scale maps the
		// icon's coordinate space onto the scaled design square.
		matrix.setScale(11.2f * scale, 11.2f * scale);

		canvas.save();
		strokePaint.setColor(argb(0, 0, 0, 0));
		strokePaint.setStrokeCap(BUTT);
		strokePaint.setStrokeJoin(MITER);
		strokePaint.setStrokeMiter(scale * 4f);
		canvas.save();
		canvas.save();
		canvas.save();
		canvas.save();
		fillPaint.setColor(parseColor("#000000"));
		path.reset();
		path.moveTo(36.26f, 7.16f);
		path.cubicTo(35.83f, 7.16f, 35.4f, 7.19f, 34.98f, 7.25f);
		path.cubicTo(33.46f, 5.41f, 31.17f, 4.25f, 28.6f, 4.25f);
		path.cubicTo(28.11f, 4.25f, 27.63f, 4.29f, 27.16f, 4.37f);
		path.cubicTo(25.05f, 1.71f, 21.79f, 0f, 18.14f, 0f);
		path.cubicTo(13.23f, 0f, 9.04f, 3.07f, 7.39f, 7.39f);
		path.cubicTo(3.3f, 8.32f, 0.25f, 11.98f, 0.25f, 16.36f);
		path.cubicTo(0.25f, 21.44f, 4.37f, 25.56f, 9.45f, 25.56f);
		path.cubicTo(9.5f, 25.56f, 9.55f, 25.56f, 9.59f, 25.56f);
		path.cubicTo(11.61f, 28.89f, 16.26f, 31.21f, 21.68f, 31.21f);
		path.cubicTo(27.25f, 31.21f, 32.02f, 28.75f, 33.93f, 25.26f);
		path.cubicTo(34.67f, 25.46f, 35.46f, 25.56f, 36.26f, 25.56f);
		path.cubicTo(41.35f, 25.56f, 45.46f, 21.44f, 45.46f, 16.36f);
		path.cubicTo(45.46f, 11.28f, 41.34f, 7.16f, 36.26f, 7.16f);
		// Transforming the path itself, not the canvas, scales the geometry while leaving stroke
		// widths in canvas units.
		path.transform(matrix);
		// configurePaints() calls reset() on both paints, which clears any transfer mode. The mode
		// must therefore be set again for every shape after its paints are configured.
		if (blendMode) {
			fillPaint.setXfermode(xfermode);
			strokePaint.setXfermode(xfermode);
		}
		// In outline mode only the stroke pass runs, using the inherited colour and width.
		// Otherwise the fill pass runs first and the transparent stroke pass after it.
		if (enabled) {
			strokePaint.setColor(filterIndex);
			strokePaint.setStrokeWidth(strokeWidth);
			canvas.drawPath(path, strokePaint);
		} else {
			canvas.drawPath(path, fillPaint);
			canvas.drawPath(path, strokePaint);
		}
		canvas.restore();

		// Clearing the paints here drops the transfer mode and colours left by the previous shape
		// before the next path is built.
		configurePaints(4, 3, 1, 2);
		fillPaint.setColor(parseColor("#000000"));
		canvas.save();
		path.reset();
		path.moveTo(6.88f, 36.25f);
		path.cubicTo(6.88f, 37.46f, 7.86f, 38.44f, 9.06f, 38.44f);
		path.cubicTo(10.27f, 38.44f, 11.25f, 37.46f, 11.25f, 36.25f);
		path.cubicTo(11.25f, 35.47f, 10.34f, 33.97f, 9.7f, 33f);
		path.cubicTo(9.39f, 32.54f, 8.73f, 32.54f, 8.43f, 33f);
		path.cubicTo(7.79f, 33.97f, 6.88f, 35.47f, 6.88f, 36.25f);
		path.transform(matrix);
		if (blendMode) {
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

		// Passing code 0 sets the black fill inside configurePaints(), so no separate setColor
		// call follows, unlike the shape above.
		configurePaints(4, 3, 1, 2, 0);
		canvas.save();
		path.reset();
		path.moveTo(30.07f, 37.41f);
		path.cubicTo(30.07f, 38.62f, 31.05f, 39.6f, 32.26f, 39.6f);
		path.cubicTo(33.47f, 39.6f, 34.45f, 38.62f, 34.45f, 37.41f);
		path.cubicTo(34.45f, 36.63f, 33.54f, 35.13f, 32.89f, 34.15f);
		path.cubicTo(32.58f, 33.7f, 31.92f, 33.7f, 31.62f, 34.15f);
		path.cubicTo(30.98f, 35.13f, 30.07f, 36.63f, 30.07f, 37.41f);
		path.transform(matrix);
		if (blendMode) {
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

		configurePaints(4, 3, 1, 2, 0);
		canvas.save();
		path.reset();
		path.moveTo(12f, 44.1f);
		path.cubicTo(12f, 44.99f, 12.72f, 45.71f, 13.61f, 45.71f);
		path.cubicTo(14.5f, 45.71f, 15.22f, 44.99f, 15.22f, 44.1f);
		path.cubicTo(15.22f, 43.6f, 14.7f, 42.68f, 14.25f, 41.98f);
		path.cubicTo(13.95f, 41.51f, 13.27f, 41.51f, 12.97f, 41.98f);
		path.cubicTo(12.53f, 42.68f, 12f, 43.6f, 12f, 44.1f);
		path.transform(matrix);
		if (blendMode) {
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

		configurePaints(4, 3, 1, 2, 0);
		canvas.save();
		path.reset();
		path.moveTo(25.7f, 44.1f);
		path.cubicTo(25.7f, 44.99f, 26.42f, 45.71f, 27.31f, 45.71f);
		path.cubicTo(28.19f, 45.71f, 28.92f, 44.99f, 28.92f, 44.1f);
		path.cubicTo(28.92f, 43.6f, 28.39f, 42.68f, 27.95f, 41.98f);
		path.cubicTo(27.65f, 41.52f, 26.97f, 41.52f, 26.67f, 41.98f);
		path.cubicTo(26.22f, 42.68f, 25.7f, 43.6f, 25.7f, 44.1f);
		path.transform(matrix);
		if (blendMode) {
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

		configurePaints(4, 3, 1, 2, 0);
		canvas.save();
		path.reset();
		path.moveTo(18.47f, 39.73f);
		path.cubicTo(18.47f, 40.94f, 19.45f, 41.92f, 20.66f, 41.92f);
		path.cubicTo(21.87f, 41.92f, 22.85f, 40.94f, 22.85f, 39.73f);
		path.cubicTo(22.85f, 38.95f, 21.94f, 37.45f, 21.29f, 36.48f);
		path.cubicTo(20.99f, 36.02f, 20.33f, 36.02f, 20.03f, 36.48f);
		path.cubicTo(19.38f, 37.45f, 18.47f, 38.95f, 18.47f, 39.73f);
		path.transform(matrix);
		if (blendMode) {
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

		configurePaints(4, 3, 1, 2, 0);
		canvas.restore();

		configurePaints(4, 3, 1, 2);
		fillPaint.setColor(parseColor("#000000"));
		canvas.restore();

		configurePaints(4, 3, 1, 2);
		fillPaint.setColor(parseColor("#000000"));
		canvas.restore();

		configurePaints(4, 3, 1, 2);
		fillPaint.setColor(parseColor("#000000"));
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

		// Leaves the shared paints in their plain reset state. The last restore undoes the
		// centering translation from the first save.
		configurePaints();
		canvas.restore();
	}

	/**
	 * Draws the same geometry in outline mode. The flag is switched on only for the duration of
	 * this one draw() call.
	 */
	@Override
	public void drawFrame(Canvas canvas, float targetWidth, float targetHeight, float xOffset, float yOffset, boolean blendMode) {
		// draw() reads the flag once per shape to choose between the stroke-only path and the
		// fill-plus-stroke path.
		enabled = true;
		draw(canvas, targetWidth, targetHeight, xOffset, yOffset, blendMode);
		enabled = false;
	}
}
