/*
 * Draws a black rectangle with a curved, notched shape above it, scaled to fit within a 512 by 512
 * base square. draw sets the static scale, centers the drawing and scales each path through the
 * matrix. It also scales the canvas by a further 1.2 before painting two paths in turn.
 * setupPaints rebuilds both shared paints from numeric setting codes between steps. drawFrame sets
 * enabled around draw, so each path is only stroked with filterIndex and strokeWidth.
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

public class BoxIcon extends ShapeEffect {
  public static final Matrix matrix = new Matrix();
  public static final Paint fillPaint = new Paint();
  public static final Paint strokePaint = new Paint();
  public static final Path path = new Path();
  /**
   * Set in draw before setupPaints is ever called with code 2, which multiplies the miter limit by
   * it.
   */
  public static float scale;

  // Resets both paints, then applies each listed setting code in turn.
  public static void setupPaints(Integer... operations) {
    fillPaint.reset();
    strokePaint.reset();
    fillPaint.setAntiAlias(true);
    strokePaint.setAntiAlias(true);
    fillPaint.setStyle(Style.FILL);
    strokePaint.setStyle(Style.STROKE);
    // Each code sets one property on its own, so order does not matter and unknown codes are
    // ignored. Code 0 makes the fill black and code 4 makes the stroke fully transparent.
    for(int operation : operations) {
      switch(operation) {
      case 0:
        fillPaint.setColor(Color.parseColor("#000000"));
        break;
      case 4:
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        break;
      case 3:
        strokePaint.setStrokeCap(Cap.BUTT);
        break;
      case 2:
        strokePaint.setStrokeMiter(4 * scale);
        break;
      case 1:
        strokePaint.setStrokeJoin(Join.MITER);
        break;
      }
    }
  }

  @Override
  public void draw(Canvas canvas, float width, float height, float offsetLeft, float offsetTop, boolean applyXfermode) {
    final float baseWidth = 512;
    final float baseHeight = 512;
    // Picks the smaller ratio so the square fits both ways. For width 256 and height 512 the
    // ratios are 0.5 and 1, so scale is 0.5.
    scale = width / baseWidth < height / baseHeight ? width / baseWidth : height / baseHeight;
    setupPaints();
    canvas.save();
    // With that example, initialX is (256 - 256) / 2 + offsetLeft = offsetLeft, and initialY is
    // (512 - 256) / 2 + offsetTop = 128 + offsetTop.
    final float initialX = ((width - (baseWidth * scale)) / 2) + offsetLeft;
    final float initialY = ((height - (baseHeight * scale)) / 2) + offsetTop;
    canvas.translate(initialX, initialY);
    matrix.reset();
    matrix.setScale(scale, scale);
    // 'Group' element
    canvas.save();
    strokePaint.setColor(Color.argb(0, 0, 0, 0));
    strokePaint.setStrokeCap(Cap.BUTT);
    strokePaint.setStrokeJoin(Join.MITER);
    strokePaint.setStrokeMiter(4 * scale);
    // Enlarges everything until the restore near the end by 1.2 around the translated origin, on
    // top of the matrix scale. With scale 0.5, the rectangle's right edge at 363.18 lands near
    // 363.18 * 0.5 * 1.2 ≈ 217.9 pixels.
    canvas.scale(1.2f, 1.2f);
    // Group
    {
      canvas.save();
      // Group
      {
        canvas.save();
        // Group
        {
          canvas.save();
          // Group
          {
            canvas.save();
            {
              fillPaint.setColor(Color.parseColor("#000000"));
              path.reset();
              // Outlines the rectangle from (63.58, 200.27) to (363.18, 426.76). Each quadTo whose
              // control and end points equal the current point adds a zero-length segment that
              // changes nothing.
              path.moveTo(63.58f, 200.27f);
              path.lineTo(363.18f, 200.27f);
              path.quadTo(363.18f, 200.27f, 363.18f, 200.27f);
              path.lineTo(363.18f, 426.76f);
              path.quadTo(363.18f, 426.76f, 363.18f, 426.76f);
              path.lineTo(63.58f, 426.76f);
              path.quadTo(63.58f, 426.76f, 63.58f, 426.76f);
              path.lineTo(63.58f, 200.27f);
              path.quadTo(63.58f, 200.27f, 63.58f, 200.27f);
              // The reset above is needed; without it the matrix would scale points that were
              // already scaled.
              path.transform(matrix);
              if(applyXfermode) {
                fillPaint.setXfermode(xfermode);
                strokePaint.setXfermode(xfermode);
              }
              // Frame mode only strokes, colored with filterIndex. Normal mode fills black and
              // strokes with the transparent stroke paint.
              if(enabled) {
                strokePaint.setColor(filterIndex);
                strokePaint.setStrokeWidth(strokeWidth);
                canvas.drawPath(path, strokePaint);
              } else {
                canvas.drawPath(path, fillPaint);
                canvas.drawPath(path, strokePaint);
              }
            }
            canvas.restore();
            // This reset also clears any xfermode set above, which is why the second path sets it
            // again.
            setupPaints(4, 3, 1, 2);
            fillPaint.setColor(Color.parseColor("#000000"));
            // Group
            {
              canvas.save();
              path.reset();
              // The outer contour starts with curves rising from y 93.28 up to about y 1.38. It
              // then runs along a band from x 39.09 to 387.66, down to y 177.27, notched from
              // below between x 195.38 and 231.38. The two later moveTo calls start closed loops
              // inside the curved part.
              path.moveTo(332.66f, 93.28f);
              path.cubicTo(332.92f, 93.07f, 333.19f, 92.88f, 333.44f, 92.67f);
              path.cubicTo(342.98f, 84.79f, 353.14f, 69.35f, 347.37f, 40.52f);
              path.cubicTo(341.97f, 13.51f, 327.94f, 4.33f, 317.13f, 1.38f);
              path.cubicTo(298.21f, -3.78f, 274.52f, 5.51f, 244.72f, 29.76f);
              path.cubicTo(231.06f, 40.89f, 219.52f, 52.44f, 213.38f, 58.88f);
              path.cubicTo(207.24f, 52.44f, 195.7f, 40.89f, 182.04f, 29.76f);
              path.cubicTo(152.24f, 5.51f, 128.56f, -3.78f, 109.63f, 1.38f);
              path.cubicTo(98.82f, 4.33f, 84.79f, 13.51f, 79.39f, 40.52f);
              path.cubicTo(73.62f, 69.35f, 83.65f, 84.68f, 93.08f, 92.47f);
              path.cubicTo(93.41f, 92.75f, 93.77f, 93.01f, 94.11f, 93.28f);
              path.lineTo(39.09f, 93.28f);
              path.lineTo(39.09f, 177.27f);
              path.lineTo(195.38f, 177.27f);
              path.lineTo(195.38f, 94.21f);
              path.lineTo(231.38f, 95.78f);
              path.lineTo(231.38f, 177.27f);
              path.lineTo(387.66f, 177.27f);
              path.lineTo(387.66f, 93.28f);
              path.lineTo(332.66f, 93.28f);
              path.moveTo(110.82f, 70.99f);
              path.cubicTo(105.63f, 66.7f, 104.25f, 58.29f, 106.71f, 45.99f);
              path.cubicTo(108.15f, 38.78f, 111.09f, 29.86f, 116.95f, 28.26f);
              path.cubicTo(117.59f, 28.08f, 118.6f, 27.9f, 120.03f, 27.9f);
              path.cubicTo(126.04f, 27.9f, 139.47f, 31.09f, 164.2f, 51.17f);
              path.cubicTo(171.56f, 57.14f, 178.34f, 63.36f, 183.81f, 68.66f);
              path.cubicTo(154.95f, 76.83f, 122.95f, 81.01f, 110.82f, 70.99f);
              path.moveTo(315.7f, 71.19f);
              path.cubicTo(302.94f, 81.73f, 269.58f, 77.26f, 241.75f, 69.82f);
              path.cubicTo(247.43f, 64.27f, 254.65f, 57.59f, 262.56f, 51.17f);
              path.cubicTo(293.18f, 26.31f, 306.47f, 27.35f, 309.81f, 28.26f);
              path.cubicTo(315.67f, 29.86f, 318.62f, 38.78f, 320.06f, 45.99f);
              path.cubicTo(323.76f, 64.53f, 317.7f, 69.54f, 315.7f, 71.19f);
              path.transform(matrix);
              if(applyXfermode) {
                fillPaint.setXfermode(xfermode);
                strokePaint.setXfermode(xfermode);
              }
              if(enabled) {
                strokePaint.setColor(filterIndex);
                strokePaint.setStrokeWidth(strokeWidth);
                canvas.drawPath(path, strokePaint);
              } else {
                canvas.drawPath(path, fillPaint);
                canvas.drawPath(path, strokePaint);
              }
            }
            canvas.restore();
            // Code 0 already makes the fill black, so this call needs no separate setColor like
            // those below.
            setupPaints(4, 3, 1, 2, 0);
          }
          canvas.restore();
          setupPaints(4, 3, 1, 2);
          fillPaint.setColor(Color.parseColor("#000000"));
        }
        canvas.restore();
        setupPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
      }
      canvas.restore();
      setupPaints(4, 3, 1, 2);
      fillPaint.setColor(Color.parseColor("#000000"));
    }
    // Group
    {
      // This group and the ones after it draw nothing; each only rebuilds both paints.
      canvas.save();
    }
    canvas.restore();
    setupPaints(4, 3, 1, 2, 0);
    // Group
    {
      canvas.save();
    }
    canvas.restore();
    setupPaints(4, 3, 1, 2, 0);
    // Group
    {
      canvas.save();
    }
    canvas.restore();
    setupPaints(4, 3, 1, 2, 0);
    // Group
    {
      canvas.save();
    }
    canvas.restore();
    setupPaints(4, 3, 1, 2, 0);
    // Group
    {
      canvas.save();
    }
    canvas.restore();
    setupPaints(4, 3, 1, 2, 0);
    // Group
    {
      canvas.save();
    }
    canvas.restore();
    setupPaints(4, 3, 1, 2, 0);
    // Group
    {
      canvas.save();
    }
    canvas.restore();
    setupPaints(4, 3, 1, 2, 0);
    // Group
    {
      canvas.save();
    }
    canvas.restore();
    setupPaints(4, 3, 1, 2, 0);
    // Group
    {
      canvas.save();
    }
    canvas.restore();
    setupPaints(4, 3, 1, 2, 0);
    // Group
    {
      canvas.save();
    }
    canvas.restore();
    setupPaints(4, 3, 1, 2, 0);
    // Group
    {
      canvas.save();
    }
    canvas.restore();
    setupPaints(4, 3, 1, 2, 0);
    // Group
    {
      canvas.save();
    }
    canvas.restore();
    setupPaints(4, 3, 1, 2, 0);
    // Group
    {
      canvas.save();
    }
    canvas.restore();
    setupPaints(4, 3, 1, 2, 0);
    // Group
    {
      canvas.save();
    }
    canvas.restore();
    setupPaints(4, 3, 1, 2, 0);
    // Group
    {
      canvas.save();
    }
    canvas.restore();
    setupPaints(4, 3, 1, 2, 0);
    // Removes the 1.2 scale; the next restore removes the centering translation, so saves and
    // restores balance.
    canvas.restore();
    setupPaints();
    canvas.restore();
  }

  @Override
  public void drawFrame(Canvas canvas, float width, float height, float offsetLeft, float offsetTop, boolean applyXfermode) {
      // draw reads enabled for both paths; clearing it afterwards returns later draw calls to
      // filled drawing.
      enabled = true;
      draw(canvas, width, height, offsetLeft, offsetTop, applyXfermode);
      enabled = false;
  }
}
