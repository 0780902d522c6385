/*
 * Draws an eight-pointed star, a closed polygon of sixteen vertices, centered and scaled into a
 * caller-given rectangle. draw fits a 512-unit design square into the rectangle with one uniform
 * scale, rebuilds the shared path and paints it. It strokes alone when the inherited enabled flag
 * is raised, as drawFrame does, and otherwise fills and then strokes. All drawing state is held in
 * static fields, so draw calls for this class must not overlap.
 */
package app.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class StarBurstIcon extends ShapeEffect
{
  /**
   * Set to min(width, height) / 512 at the start of each draw, before configurePaints reads it for
   * preset 2.
   */
  public static float scale;
  public static final Matrix matrix = new Matrix();
  public static final Paint fillPaint = new Paint();
  public static final Paint strokePaint = new Paint();
  public static final Path path = new Path();

  // Resets both paints, then applies each numbered preset in turn
  public static void configurePaints(Integer... props)
  {
    fillPaint.reset();
    strokePaint.reset();

    fillPaint.setAntiAlias(true);
    strokePaint.setAntiAlias(true);
    fillPaint.setStyle(Paint.Style.FILL);
    strokePaint.setStyle(Paint.Style.STROKE);

    // Unknown numbers are skipped. An empty list leaves only the reset state plus antialiasing and
    // the two styles.
    for (int fill : props) {
      switch (fill) {
        case 0:
          fillPaint.setColor(Color.parseColor("#000000"));
          break;
        case 1:
          strokePaint.setStrokeJoin(Paint.Join.MITER);
          break;
        case 2:
          strokePaint.setStrokeMiter(4f * scale);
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

  @Override
  public void draw(Canvas canvas, float width, float height, float offX, float offY, boolean preserveAlpha)
  {
    final int d = 512;
    final float xScale = width / d;
    final float yScale = height / d;
    // For a 256×400 rectangle, xScale is 0.5 and yScale ≈ 0.78, so scale is 0.5.
    scale = (xScale < yScale) ? xScale : yScale;
    configurePaints();

    canvas.save();
    // Centers the scaled square. For 256×400 the across shift is offX + 0 and the down shift is
    // offY + (400 − 256) / 2 = offY + 72.
    canvas.translate(offX + ((width - d * scale) / 2), offY + ((height - d * scale) / 2));
    matrix.reset();
    // The widest coordinate is 543.99, and 543.99 × 0.94 ≈ 511.35, so the star stays inside the
    // 512 design square.
    matrix.setScale(0.94f * scale, 0.94f * scale);
    canvas.save();
    strokePaint.setColor(Color.argb(0, 0, 0, 0));
    strokePaint.setStrokeCap(Paint.Cap.BUTT);
    strokePaint.setStrokeJoin(Paint.Join.MITER);
    strokePaint.setStrokeMiter(4f * scale);
    canvas.save();
    canvas.save();
    canvas.save();
    fillPaint.setColor(Color.parseColor("#000000"));
    // Without this reset, the static path would add a second star to the previous one on every
    // draw.
    path.reset();
    path.moveTo(540.95f, 156.29f);
    path.lineTo(431.27f, 105.36f);
    path.lineTo(380.35f, 0f);
    path.lineTo(270.21f, 40.3f);
    path.lineTo(159.45f, 1.71f);
    path.lineTo(110.17f, 107.84f);
    path.lineTo(1.29f, 160.46f);
    path.lineTo(42.75f, 273.77f);
    path.lineTo(3.05f, 387.7f);
    path.lineTo(112.73f, 438.63f);
    path.lineTo(163.64f, 543.99f);
    path.lineTo(273.79f, 503.69f);
    path.lineTo(384.54f, 542.29f);
    path.lineTo(433.82f, 436.15f);
    path.lineTo(542.7f, 383.54f);
    path.lineTo(501.25f, 270.23f);
    path.lineTo(540.95f, 156.29f);
    // Scaling the path keeps the canvas unscaled, so the stroke width is applied in canvas units.
    path.transform(matrix);
    if (preserveAlpha) {
      fillPaint.setXfermode(xfermode);
      strokePaint.setXfermode(xfermode);
    }
    // In the non-enabled branch the stroke color is fully transparent, so under default blending
    // the fill alone shows.
    if (enabled) {
      strokePaint.setColor(ShapeEffect.filterIndex);
      strokePaint.setStrokeWidth(ShapeEffect.strokeWidth);
      canvas.drawPath(path, strokePaint);
    } else {
      canvas.drawPath(path, fillPaint);
      canvas.drawPath(path, strokePaint);
    }
    canvas.restore();

    configurePaints(new Integer[] {4, 3, 1, 2});
    fillPaint.setColor(Color.parseColor("#000000"));
    canvas.restore();

    configurePaints(new Integer[] {4, 3, 1, 2});
    fillPaint.setColor(Color.parseColor("#000000"));
    canvas.restore();

    configurePaints(new Integer[] {4, 3, 1, 2});
    fillPaint.setColor(Color.parseColor("#000000"));
    canvas.save();
    canvas.restore();

    configurePaints(new Integer[] {4, 3, 1, 2, 0});
    canvas.save();
    canvas.restore();

    configurePaints(new Integer[] {4, 3, 1, 2, 0});
    canvas.save();
    canvas.restore();

    configurePaints(new Integer[] {4, 3, 1, 2, 0});
    canvas.save();
    canvas.restore();

    configurePaints(new Integer[] {4, 3, 1, 2, 0});
    canvas.save();
    canvas.restore();

    configurePaints(new Integer[] {4, 3, 1, 2, 0});
    canvas.save();
    canvas.restore();

    configurePaints(new Integer[] {4, 3, 1, 2, 0});
    canvas.save();
    canvas.restore();

    configurePaints(new Integer[] {4, 3, 1, 2, 0});
    canvas.save();
    canvas.restore();

    configurePaints(new Integer[] {4, 3, 1, 2, 0});
    canvas.save();
    canvas.restore();

    configurePaints(new Integer[] {4, 3, 1, 2, 0});
    canvas.save();
    canvas.restore();

    configurePaints(new Integer[] {4, 3, 1, 2, 0});
    canvas.save();
    canvas.restore();

    configurePaints(new Integer[] {4, 3, 1, 2, 0});
    canvas.save();
    canvas.restore();

    configurePaints(new Integer[] {4, 3, 1, 2, 0});
    canvas.save();
    canvas.restore();

    configurePaints(new Integer[] {4, 3, 1, 2, 0});
    canvas.save();
    canvas.restore();

    configurePaints(new Integer[] {4, 3, 1, 2, 0});
    canvas.save();
    canvas.restore();

    configurePaints(new Integer[] {4, 3, 1, 2, 0});
    canvas.restore();
    // Calling with no presets clears any xfermode set for preserveAlpha, and the last restore
    // balances the first of this method's five saves.
    configurePaints();
    canvas.restore();
  }

  @Override
  public void drawFrame(Canvas c, float w, float h, float x, float y, boolean ptc)
  {
    enabled = true;
    draw(c, w, h, x, y, ptc);
    enabled = false;
  }
}
