/*
 * Draws a flat-topped hexagon, scaled to fit a width-by-height box and centered inside it at the
 * given left and top offset. draw works out one uniform scale, rebuilds the two static paints
 * through configurePaints, maps the hexagon path through the static matrix and paints it.
 * drawFrame runs the same draw with the inherited enabled flag set, so the outline is stroked
 * instead of filled.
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

public class HexagonIcon2 extends ShapeEffect {
	/**
	 * These are shared by every instance and rebuilt on each draw call, so no value here carries
	 * over between calls.
	 */
	public static final Matrix matrix = new Matrix();
	public static final Paint fillPaint = new Paint();
	public static final Paint strokePaint = new Paint();
	public static final Path path = new Path();
	public static float scale;

	// Resets both paints, reapplies the shared color filter, then applies each numbered setting.
	public static void configurePaints(Integer... ids) {
		fillPaint.reset();
		strokePaint.reset();
		// reset also clears the color filter, so it has to be set again on both paints every time.
		if (colorFilter != null) {
			fillPaint.setColorFilter(colorFilter);
			strokePaint.setColorFilter(colorFilter);
		}
		fillPaint.setAntiAlias(true);
		strokePaint.setAntiAlias(true);
		fillPaint.setStyle(Style.FILL);
		strokePaint.setStyle(Style.STROKE);
		for (int id : ids)
			switch (id) {
			case 0:
				strokePaint.setStrokeJoin(Join.MITER);
				break;
			case 1:
				// This reads the static scale, so it must run after draw has stored it; at scale
				// 0.5 the miter limit is 2.
				strokePaint.setStrokeMiter(4f * scale);
				break;
			case 2:
				strokePaint.setStrokeCap(Cap.BUTT);
				break;
			case 3 :
				strokePaint.setColor(Color.argb(0, 0, 0, 0));
				break;
			}
	}

	@Override
	public void draw(Canvas canvas, float width, float height, float left, float top, boolean hasXfermode) {
		float scaleX = width / 512f;
		float scaleY = height / 512f;
		// The smaller ratio keeps the 512-unit square inside the box: a 1024 by 512 box gives 2
		// and 1, so scale is 1 and x shifts by (1024 - 512) / 2 = 256 plus left.
		HexagonIcon2.scale = scaleX < scaleY ? scaleX : scaleY;
		configurePaints();
		canvas.save();
		float size = 512f * HexagonIcon2.scale;
		canvas.translate((width - size) / 2f + left, (height - size) / 2f + top);
		matrix.reset();
		// The hexagon is 184.75 units wide, and 184.75 × 2.77 ≈ 511.76, so at scale 1 it spans the
		// 512-unit width.
		matrix.setScale(2.77f * HexagonIcon2.scale , 2.77f * HexagonIcon2.scale);
		canvas.save();
		strokePaint.setColor(Color.argb(0, 0, 0, 0));
		strokePaint.setStrokeCap(Cap.BUTT);
		strokePaint.setStrokeJoin(Join.MITER);
		strokePaint.setStrokeMiter(4f * HexagonIcon2.scale);
		canvas.save();
		path.reset();
		path.moveTo(0f, 92.38f);
		path.lineTo(46.19f, 12.38f);
		path.lineTo(138.57f, 12.38f);
		path.lineTo(184.75f, 92.38f);
		path.lineTo(138.57f, 172.38f);
		path.lineTo(46.19f, 172.38f);
		path.lineTo(0f, 92.38f);
		path.transform(matrix);
		if (hasXfermode) {
			fillPaint.setXfermode(xfermode);
			strokePaint.setXfermode(xfermode);
		}
		// Framed mode draws only the stroke, in the inherited filterIndex color and strokeWidth;
		// otherwise the fill is drawn and then the stroke, which is transparent.
		if (enabled) {
			strokePaint.setColor(filterIndex);
			strokePaint.setStrokeWidth(strokeWidth);
			canvas.drawPath(path, strokePaint);
		} else {
			canvas.drawPath(path, fillPaint);
			canvas.drawPath(path, strokePaint);
		}
		canvas.restore();
		// The following save and restore pairs draw nothing, and each configurePaints call only
		// rebuilds the paints with a transparent stroke, butt cap, miter join and miter 4 × scale.
		configurePaints(3, 2, 0, 1);
		canvas.save();
		canvas.restore();
		configurePaints(3, 2, 0, 1);
		canvas.save();
		canvas.restore();
		configurePaints(3, 2, 0, 1);
		canvas.save();
		canvas.restore();
		configurePaints(3, 2, 0, 1);
		canvas.save();
		canvas.restore();
		configurePaints(3, 2, 0, 1);
		canvas.save();
		canvas.restore();
		configurePaints(3, 2, 0, 1);
		canvas.save();
		canvas.restore();
		configurePaints(3, 2, 0, 1);
		canvas.save();
		canvas.restore();
		configurePaints(3, 2, 0, 1);
		canvas.save();
		canvas.restore();
		configurePaints(3, 2, 0, 1);
		canvas.save();
		canvas.restore();
		configurePaints(3, 2, 0, 1);
		canvas.save();
		canvas.restore();
		configurePaints(3, 2, 0, 1);
		canvas.save();
		canvas.restore();
		configurePaints(3, 2, 0, 1);
		canvas.save();
		canvas.restore();
		configurePaints(3, 2, 0, 1);
		canvas.save();
		canvas.restore();
		configurePaints(3, 2, 0, 1);
		canvas.save();
		canvas.restore();
		configurePaints(3, 2, 0, 1);
		canvas.save();
		canvas.restore();
		configurePaints(3, 2, 0, 1);
		canvas.save();
		canvas.restore();
		configurePaints(3, 2, 0, 1);
		canvas.restore();
		configurePaints();
		// This pops the save around the translate, so the canvas is returned in the state it came
		// in.
		canvas.restore();
	}

	@Override
	public void drawFrame(Canvas canvas, float width, float height, float left, float top, boolean hasXfermode) {
		// enabled is set only for this single draw call and is cleared once it returns.
		enabled = true;
		draw(canvas, width, height, left, top, hasXfermode);
		enabled = false;
	}
}
