/*
 * Draws a filled circle, scaled to fit the given size while keeping a 386 by 377 base shape. draw
 * works out a uniform scale and stores it in the static scale field, which configurePaints reads.
 * It then centers the drawing, scales a four-curve path through the matrix and paints it.
 * drawFrame wraps draw with enabled set, so only an outline is stroked. All instances share the
 * paints, the path, the matrix and scale.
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

public class CircleIcon extends ShapeEffect {
  public static final Matrix matrix = new Matrix();
  public static final Paint fillPaint = new Paint();
  public static final Paint strokePaint = new Paint();
  public static final Path path = new Path();
  public static float scale;

  // Resets both paints, then applies each listed setting code in turn.
  public static void configurePaints(Integer... operations) {
    fillPaint.reset();
    strokePaint.reset();
    if(colorFilter != null) {
      fillPaint.setColorFilter(colorFilter);
      strokePaint.setColorFilter(colorFilter);
    }
    fillPaint.setAntiAlias(true);
    strokePaint.setAntiAlias(true);
    fillPaint.setStyle(Style.FILL);
    strokePaint.setStyle(Style.STROKE);
    // Each code sets one property on its own, so their order does not matter and other values are
    // ignored. Code 1 reads scale, so draw must set scale first.
    for(int operation : operations) {
      switch(operation) {
      case 3:
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        break;
      case 2:
        strokePaint.setStrokeCap(Cap.BUTT);
        break;
      case 1:
        strokePaint.setStrokeMiter(4 * scale);
        break;
      case 0:
        strokePaint.setStrokeJoin(Join.MITER);
        break;
      }
    }
  }

  @Override
  public void draw(Canvas canvas, float width, float height, float offsetLeft, float offsetTop, boolean applyXfermode) {
    final float baseWidth = 386;
    final float baseHeight = 377;
    // Uses the smaller ratio so the drawing fits both ways. For example, width 193 and height 377
    // give 0.5 and 1, so scale is 0.5.
    scale = width / baseWidth < height / baseHeight ? width / baseWidth : height / baseHeight;
    configurePaints();
    canvas.save();
    // Centers the drawing in the spare space. With the
    // example above, initialX is offsetLeft and initialY is 94.25 + offsetTop.
    final float initialX = ((width - (baseWidth * scale)) / 2) + offsetLeft;
    final float initialY = ((height - (baseHeight * scale)) / 2) + offsetTop;
    canvas.translate(initialX, initialY);
    matrix.reset();
    matrix.setScale(scale, scale);
    // 'Group' element
    canvas.save();
    {
      strokePaint.setColor(Color.argb(0, 0, 0, 0));
      strokePaint.setStrokeCap(Cap.BUTT);
      strokePaint.setStrokeJoin(Join.MITER);
      strokePaint.setStrokeMiter(4 * scale);
      // Group
      {
        // These save and restore pairs draw nothing; they only reset the paints.
        canvas.save();
        {
          fillPaint.setColor(Color.parseColor("#FFFFFF"));
        }
        canvas.restore();
        {
          configurePaints(3, 2, 0, 1);
          canvas.save();
        }
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        // Group
        {
          canvas.save();
          // Paths are scaled by the matrix, not by the canvas, so translations are multiplied by
          // scale. Together with the next translation, the circle's leftmost x (165.71) and top y
          // (335.22) land on the origin.
          canvas.translate(-197.14f * scale, -338.08f * scale);
          {
            canvas.save();
            fillPaint.setColor(Color.argb(255, 0, 0, 0));
            canvas.translate(31.43f * scale, 2.86f * scale);
            path.reset();
            // Four cubic arcs around (354.29, 523.79) with radius 188.57 approximate a circle.
            path.moveTo(542.86f, 523.79f);
            path.cubicTo(542.86f, 627.94f, 458.43f, 712.36f, 354.29f, 712.36f);
            path.cubicTo(250.14f, 712.36f, 165.71f, 627.94f, 165.71f, 523.79f);
            path.cubicTo(165.71f, 419.65f, 250.14f, 335.22f, 354.29f, 335.22f);
            path.cubicTo(458.43f, 335.22f, 542.86f, 419.65f, 542.86f, 523.79f);
            path.transform(matrix);
            if(applyXfermode) {
              fillPaint.setXfermode(xfermode);
              strokePaint.setXfermode(xfermode);
            }
            // In frame mode only the outline is stroked, colored with filterIndex. Otherwise the
            // path is filled black and stroked with the transparent stroke paint.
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
          configurePaints(3, 2, 0, 1);
          fillPaint.setColor(Color.argb(255, 0, 0, 0));
        }
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        fillPaint.setColor(Color.argb(255, 0, 0, 0));
      }
      canvas.restore();
      configurePaints();
    }
    canvas.restore();
  }

  @Override
  public void drawFrame(Canvas canvas, float width, float height, float offsetLeft, float offsetTop, boolean applyXfermode) {
      // draw reads enabled; clearing it afterwards keeps later draw calls filled.
      enabled = true;
      draw(canvas, width, height, offsetLeft, offsetTop, applyXfermode);
      enabled = false;
  }
}
