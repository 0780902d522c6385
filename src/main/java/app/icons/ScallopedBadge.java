/*
 * Draws one fixed badge outline, built from cubic curves and a few straight segments, centered and
 * scaled inside a caller-given rectangle. draw takes a uniform scale from a 512-unit design square
 * and rebuilds the shared static path. It then paints the path with the shared paints: stroke only
 * when the inherited enabled flag is set, otherwise fill and then stroke. drawFrame wraps one draw
 * call with enabled raised. Because scale, matrix, paints and path are static and rewritten on
 * every draw, draw calls for this class, even on different instances, must not run at the same
 * time.
 */
package app.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class ScallopedBadge extends ShapeEffect
{
  /**
   * Latest uniform scale, min(width, height) / 512; configurePaints preset 2 multiplies the miter
   * limit by it, so it has to be current first.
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

    // Each preset number touches its own property, so repeats or reordering give the same paints.
    // Any number outside 0 to 4 is passed over without effect.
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
    // The smaller ratio wins so the badge is never stretched. For 300×600, xScale ≈ 0.586 and
    // yScale ≈ 1.17, so scale ≈ 0.586.
    scale = (xScale < yScale) ? xScale : yScale;
    configurePaints();

    canvas.save();
    // Offsets the scaled square to the middle of the rectangle. In the 300×600 case the across
    // shift is 0 and the down shift is (600 − 300) / 2 = 150, both added to the given offsets.
    canvas.translate(offX + ((width - d * scale) / 2), offY + ((height - d * scale) / 2));
    matrix.reset();
    // The tallest path point is y = 474, and 474 × 1.08 ≈ 511.9, so the outline just fits the 512
    // design square.
    matrix.setScale(1.08f * scale, 1.08f * scale);
    canvas.save();
    // This stroke color is fully transparent, so in the non-enabled branch the stroke pass adds no
    // visible pixels under default blending.
    strokePaint.setColor(Color.argb(0, 0, 0, 0));
    strokePaint.setStrokeCap(Paint.Cap.BUTT);
    strokePaint.setStrokeJoin(Paint.Join.MITER);
    strokePaint.setStrokeMiter(4f * scale);
    canvas.save();
    canvas.save();
    // This method makes five saves in all. The restores after the paint and the two that end the
    // method bring the canvas back to its state at entry.
    canvas.save();
    fillPaint.setColor(Color.parseColor("#000000"));
    // Clears the shared path, since it would otherwise still hold the previous draw's outline.
    path.reset();
    // The outline starts and ends at (421.52, 160), so the fill covers one closed region.
    path.moveTo(421.52f, 160f);
    path.cubicTo(424.19f, 126f, 434.52f, 95f, 452.52f, 67f);
    path.lineTo(383.52f, 0f);
    path.cubicTo(361.52f, 18.67f, 336.52f, 28.67f, 308.52f, 30f);
    path.cubicTo(282.52f, 32.67f, 258.19f, 28f, 235.52f, 16f);
    path.cubicTo(212.19f, 27.33f, 187.85f, 32f, 162.52f, 30f);
    path.cubicTo(135.85f, 28f, 112.19f, 19f, 91.52f, Float.intBitsToFloat(1077936128));
    path.lineTo(22.52f, 69f);
    path.cubicTo(39.19f, 98.33f, 48.52f, 128.67f, 50.52f, 160f);
    path.cubicTo(51.19f, 174.67f, 46.85f, 195f, 37.52f, 221f);
    path.cubicTo(32.19f, 235f, 28.19f, 247.33f, 25.52f, 258f);
    path.cubicTo(23.52f, 268.67f, 22.19f, 277f, 21.52f, 283f);
    path.cubicTo(20.85f, 310.33f, 28.85f, 335f, 45.52f, 357f);
    path.cubicTo(58.19f, 373.67f, 79.52f, 391.67f, 109.52f, 411f);
    path.cubicTo(141.52f, 427f, 166.19f, 437f, 183.52f, 441f);
    path.cubicTo(185.52f, 441.67f, 188.02f, 442.83f, 191.02f, 444.5f);
    path.cubicTo(194.02f, 446.17f, 196.52f, 447.33f, 198.52f, 448f);
    path.lineTo(212.52f, 454f);
    path.cubicTo(223.85f, 460.67f, 231.52f, 467.33f, 235.52f, 474f);
    path.cubicTo(240.19f, 466.67f, 247.85f, 460f, 258.52f, 454f);
    path.cubicTo(267.19f, 450.67f, 273.52f, 448f, 277.52f, 446f);
    path.cubicTo(284.19f, 443.33f, 287.85f, 441.67f, 288.52f, 441f);
    path.cubicTo(292.52f, 439.67f, 297.52f, 437.67f, 303.52f, 435f);
    path.lineTo(325.52f, 427f);
    path.cubicTo(342.19f, 421.67f, 354.52f, 416.33f, 362.52f, 411f);
    path.cubicTo(391.19f, 391.67f, 412.19f, 374f, 425.52f, 358f);
    path.cubicTo(442.19f, 336f, 450.52f, 311f, 450.52f, 283f);
    path.cubicTo(449.19f, 270.33f, 443.52f, 250.33f, 433.52f, 223f);
    path.cubicTo(424.19f, 195.67f, 420.19f, 174.67f, 421.52f, 160f);
    // The transform scales only the geometry; the canvas keeps its unscaled units, so a stroke
    // width set later stays in canvas units.
    path.transform(matrix);
    // Both paints take the same blend mode so the fill pass and the stroke pass composite alike.
    if (preserveAlpha) {
      fillPaint.setXfermode(xfermode);
      strokePaint.setXfermode(xfermode);
    }
    // Set only by drawFrame in the code here. This branch strokes with the shared ShapeEffect
    // color and width and draws no fill.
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
    // Paint.reset clears the xfermode too, so a preserveAlpha setting does not carry into the next
    // user of the shared paints.
    configurePaints();
    canvas.restore();
  }

  @Override
  public void drawFrame(Canvas c, float w, float h, float x, float y, boolean ptc)
  {
    // The flag is raised only for the length of this one draw call, then cleared for later plain
    // draw calls.
    enabled = true;
    draw(c, w, h, x, y, ptc);
    enabled = false;
  }
}
