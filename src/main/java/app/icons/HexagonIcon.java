/*
 * Draws a fixed vector glyph centered and scaled inside a caller-given rectangle: a six-pointed
 * star outline holding six small triangles and a central hexagon. draw derives one uniform scale
 * from a 512-unit design square and rebuilds the shared path. It then strokes the path alone when
 * the inherited enabled flag is set, and otherwise fills it and then strokes it. drawFrame is the
 * entry that raises enabled around a single draw call. The static scale, matrix, paints and path
 * are shared by every instance and rewritten on each draw, so draw calls for this class must not
 * overlap.
 */
package app.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class HexagonIcon extends ShapeEffect
{
  /**
   * Holds min(width, height) / 512 from the latest draw; preset 2 of configurePaints reads it, so
   * draw assigns it before any configurePaints call.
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

    // Numbers outside 0 to 4 match no case and are skipped. Each preset sets a different property,
    // so their order in props does not change the result. With no arguments, only antialiasing and
    // the fill and stroke styles remain after the reset.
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
    // Taking the smaller ratio keeps the glyph's aspect. For a 1024×512 rectangle, xScale is 2 and
    // yScale is 1, so scale is 1.
    scale = (xScale < yScale) ? xScale : yScale;
    configurePaints();

    canvas.save();
    // Centers the scaled 512 square in the rectangle. In the 1024×512 case the shift is offX +
    // (1024 − 512) / 2 = offX + 256 across and offY + 0 down.
    canvas.translate(offX + ((width - d * scale) / 2), offY + ((height - d * scale) / 2));
    matrix.reset();
    // Path coordinates reach about 255.41, so doubling them spans roughly 510.8 of the 512 units
    // before scale is applied.
    matrix.setScale(2f * scale, 2f * scale);
    canvas.save();
    // With this fully transparent stroke color, the stroke pass in the non-enabled branch adds
    // nothing visible under default blending, so the fill carries the glyph.
    strokePaint.setColor(Color.argb(0, 0, 0, 0));
    strokePaint.setStrokeCap(Paint.Cap.BUTT);
    strokePaint.setStrokeJoin(Paint.Join.MITER);
    strokePaint.setStrokeMiter(4f * scale);
    canvas.save();
    fillPaint.setColor(Color.parseColor("#000000"));
    // The path is static, so without this reset it would keep every subpath from the previous
    // draw.
    path.reset();
    path.moveTo(164.02f, 62.98f);
    path.lineTo(127.71f, 0f);
    path.lineTo(91.39f, 62.98f);
    path.lineTo(16.73f, 62.98f);
    path.lineTo(54.06f, 127.71f);
    path.lineTo(16.73f, 192.44f);
    path.lineTo(91.39f, 192.44f);
    path.lineTo(127.71f, 255.41f);
    path.lineTo(164.02f, 192.44f);
    path.lineTo(238.68f, 192.44f);
    path.lineTo(201.35f, 127.71f);
    path.lineTo(238.68f, 62.98f);
    path.lineTo(164.02f, 62.98f);
    // Each later moveTo starts a separate closed subpath inside the star.
    path.moveTo(68.52f, 162.35f);
    path.lineTo(79.37f, 143.52f);
    path.lineTo(90.23f, 162.35f);
    path.lineTo(68.52f, 162.35f);
    path.moveTo(79.37f, 111.89f);
    path.lineTo(68.52f, 93.07f);
    path.lineTo(90.23f, 93.07f);
    path.lineTo(79.37f, 111.89f);
    path.moveTo(127.71f, 59.71f);
    path.lineTo(137.83f, 77.27f);
    path.lineTo(117.58f, 77.27f);
    path.lineTo(127.71f, 59.71f);
    path.moveTo(127.71f, 195.7f);
    path.lineTo(117.58f, 178.15f);
    path.lineTo(137.83f, 178.15f);
    path.lineTo(127.71f, 195.7f);
    path.moveTo(139.37f, 149.77f);
    path.lineTo(116.04f, 149.77f);
    path.lineTo(103.32f, 127.71f);
    path.lineTo(116.04f, 105.65f);
    path.lineTo(139.37f, 105.65f);
    path.lineTo(152.1f, 127.71f);
    path.lineTo(139.37f, 149.77f);
    path.moveTo(165.19f, 162.35f);
    path.lineTo(176.04f, 143.52f);
    path.lineTo(186.9f, 162.35f);
    path.lineTo(165.19f, 162.35f);
    path.moveTo(176.04f, 111.89f);
    path.lineTo(165.19f, 93.07f);
    path.lineTo(186.9f, 93.07f);
    path.lineTo(176.04f, 111.89f);
    // Scaling the geometry here rather than on the canvas keeps the stroke width in unscaled
    // canvas units.
    path.transform(matrix);
    if (preserveAlpha) {
      fillPaint.setXfermode(xfermode);
      strokePaint.setXfermode(xfermode);
    }
    // In the code here, only drawFrame sets enabled. That branch replaces the stroke color and
    // width with the shared ShapeEffect values and skips the fill.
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
    // These two restores close the first two saves made at the top, and the earlier restore closed
    // the third. This returns the canvas to the caller's matrix and clip.
    canvas.restore();
    // Paint.reset also clears any xfermode set for preserveAlpha, so the shared paints leave draw
    // without it.
    configurePaints();
    canvas.restore();
  }

  @Override
  public void drawFrame(Canvas c, float w, float h, float x, float y, boolean ptc)
  {
    // Raising the inherited flag sends draw down the stroke-only branch. Clearing it afterwards
    // makes a direct draw call fill again.
    enabled = true;
    draw(c, w, h, x, y, ptc);
    enabled = false;
  }
}
