/*
 * Draws a five-pointed star with rounded tips inside a rounded square frame that has a round
 * opening, fitted and centered in a width-by-height box at the given offsets. draw takes one
 * uniform scale, builds each shape as a path in its own units, maps it through the static matrix
 * and paints it. Between the shapes it rebuilds the static paints through configurePaints.
 * drawFrame repeats draw with the inherited enabled flag set, so both shapes are stroked in the
 * filterIndex color instead of filled.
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

public class StarIcon2 extends ShapeEffect {
	public static final Matrix matrix = new Matrix();
	public static final Paint fillPaint = new Paint();
	public static final Paint strokePaint = new Paint();
	public static final Path path = new Path();
	public static float scale;

	// Resets both paints, then applies each numbered setting in turn.
	public static void configurePaints(Integer... ids) {
		fillPaint.reset();
		strokePaint.reset();
		fillPaint.setAntiAlias(true);
		strokePaint.setAntiAlias(true);
		fillPaint.setStyle(Style.FILL);
		strokePaint.setStyle(Style.STROKE);
		// An empty call gives an empty array, which leaves only the reset, anti-alias and style
		// settings; unlike HexagonIcon2, no color filter is applied.
		for (int id : ids)
			switch (id) {
			case 0:
				fillPaint.setColor(Color.parseColor("#000000"));
				break;
			case 1:
				strokePaint.setStrokeJoin(Join.MITER);
				break;
			case 2:
				strokePaint.setStrokeMiter(4f * scale);
				break;
			case 3:
				strokePaint.setStrokeCap(Cap.BUTT);
				break;
			case 4:
				strokePaint.setColor(Color.argb(0, 0, 0, 0));
				break;
			}
	}

	@Override
	public void draw(Canvas canvas, float width, float height, float left, float top, boolean hasXfermode) {
		float scaleX = width / 512f;
		float scaleY = height / 512f;
		// A 300 by 600 box gives ratios of about 0.586 and 1.17, so scale is 0.586 and the
		// 512-unit square fits the width.
		StarIcon2.scale = scaleX < scaleY ? scaleX : scaleY;
		configurePaints();
		canvas.save();
		float size = 512f * StarIcon2.scale;
		canvas.translate((width - size) / 2f + left, (height - size) / 2f + top);
		matrix.reset();
		matrix.setScale(StarIcon2.scale, StarIcon2.scale);
		canvas.save();
		strokePaint.setColor(Color.argb(0, 0, 0, 0));
		strokePaint.setStrokeCap(Cap.BUTT);
		strokePaint.setStrokeJoin(Join.MITER);
		strokePaint.setStrokeMiter(4f * StarIcon2.scale);
		// The matrix carries only the fit scale, and this canvas factor makes up the rest: the
		// frame is 317.75 units tall, and 317.75 × 1.61 ≈ 511.6. The factor stays in effect until
		// the restore that pops the save just above.
		canvas.scale(1.61f, 1.61f);
		canvas.save();
		canvas.save();
		fillPaint.setColor(Color.parseColor("#000000"));
		path.reset();
		// The star outline starts and ends at the same point, and each of its five tips is rounded
		// by two cubic curves.
		path.moveTo(190.86f, 114.49f);
		path.lineTo(170.32f, 72.87f);
		path.cubicTo(168.17f, 68.52f, 163.73f, 65.76f, 158.88f, 65.76f);
		path.cubicTo(154.02f, 65.76f, 149.58f, 68.52f, 147.43f, 72.87f);
		path.lineTo(126.89f, 114.49f);
		path.lineTo(80.96f, 121.17f);
		path.cubicTo(76.16f, 121.86f, 72.16f, 125.23f, 70.66f, 129.85f);
		path.cubicTo(69.16f, 134.47f, 70.41f, 139.54f, 73.89f, 142.93f);
		path.lineTo(107.13f, 175.33f);
		path.lineTo(99.28f, 221.07f);
		path.cubicTo(98.46f, 225.86f, 100.43f, 230.7f, 104.36f, 233.55f);
		path.cubicTo(108.29f, 236.41f, 113.5f, 236.79f, 117.8f, 234.53f);
		path.lineTo(158.88f, 212.93f);
		path.lineTo(199.96f, 234.53f);
		path.cubicTo(201.82f, 235.51f, 203.86f, 235.99f, 205.89f, 235.99f);
		path.cubicTo(208.54f, 235.99f, 211.17f, 235.17f, 213.4f, 233.55f);
		path.cubicTo(217.33f, 230.7f, 219.29f, 225.86f, 218.47f, 221.07f);
		path.lineTo(210.63f, 175.33f);
		path.lineTo(243.86f, 142.93f);
		path.cubicTo(247.34f, 139.54f, 248.59f, 134.47f, 247.09f, 129.85f);
		path.cubicTo(245.59f, 125.23f, 241.6f, 121.86f, 236.79f, 121.17f);
		path.lineTo(190.86f, 114.49f);
		path.transform(matrix);
		// The xfermode has to go on after the most recent paint reset, which is why it is applied
		// again for the second shape.
		if (hasXfermode)
			fillPaint.setXfermode(ShapeEffect.xfermode);
		if (hasXfermode)
			strokePaint.setXfermode(ShapeEffect.xfermode);
		if (enabled) {
			strokePaint.setColor(filterIndex);
			strokePaint.setStrokeWidth(ShapeEffect.strokeWidth);
			canvas.drawPath(path, strokePaint);
		} else {
			canvas.drawPath(path, fillPaint);
			canvas.drawPath(path, strokePaint);
		}
		// This pops the innermost save. configurePaints then clears the xfermode along with the
		// other settings, and the black fill is set by hand, the same as passing 0.
		canvas.restore();
		configurePaints(4, 3, 1, 2);
		fillPaint.setColor(Color.parseColor("#000000"));
		canvas.save();
		path.reset();
		// The frame is a rounded square from x 8.52 to 309.23 and y 0 to 317.75. It is followed by
		// a circle of radius about 115.77 centered at (158.88, 158.88), the star's horizontal
		// center.
		path.moveTo(286.53f, 0f);
		path.lineTo(31.23f, 0f);
		path.cubicTo(18.68f, 0f, 8.52f, 10.17f, 8.52f, 22.71f);
		path.lineTo(8.52f, 295.05f);
		path.cubicTo(8.52f, 307.59f, 18.69f, 317.75f, 31.23f, 317.75f);
		path.lineTo(286.53f, 317.75f);
		path.cubicTo(299.07f, 317.75f, 309.23f, 307.59f, 309.23f, 295.05f);
		path.lineTo(309.23f, 22.71f);
		path.cubicTo(309.23f, 10.17f, 299.07f, 0f, 286.53f, 0f);
		// The frame runs counterclockwise on screen and the circle runs clockwise, so under the
		// path's default winding fill the circle is left as a hole.
		path.moveTo(158.88f, 274.65f);
		path.cubicTo(94.89f, 274.65f, 43.11f, 222.87f, 43.11f, 158.88f);
		path.cubicTo(43.11f, 94.89f, 94.88f, 43.11f, 158.88f, 43.11f);
		path.cubicTo(222.86f, 43.11f, 274.65f, 94.89f, 274.65f, 158.88f);
		path.cubicTo(274.65f, 222.86f, 222.87f, 274.65f, 158.88f, 274.65f);
		path.transform(matrix);
		if (hasXfermode)
			fillPaint.setXfermode(ShapeEffect.xfermode);
		if (hasXfermode)
			strokePaint.setXfermode(ShapeEffect.xfermode);
		if (enabled) {
			strokePaint.setColor(filterIndex);
			strokePaint.setStrokeWidth(ShapeEffect.strokeWidth);
			canvas.drawPath(path, strokePaint);
		} else {
			canvas.drawPath(path, fillPaint);
			canvas.drawPath(path, strokePaint);
		}
		canvas.restore();
		configurePaints(4, 3, 1, 2, 0);
		// This pops the save taken before the first shape; the pairs that follow draw nothing and
		// only rebuild the paints.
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
		canvas.save();
		canvas.restore();
		configurePaints(4, 3, 1, 2, 0);
		canvas.restore();
		configurePaints();
		// This pops the save around the translate, returning the canvas to the state it came in.
		canvas.restore();
	}

	@Override
	public void drawFrame(Canvas canvas, float width, float height, float left, float top, boolean hasXfermode) {
		enabled = true;
		draw(canvas, width, height, left, top, hasXfermode);
		enabled = false;
	}
}
