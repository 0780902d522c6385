/*
 * Draws a rounded outline with short pointed spikes along its edge, plus five small round subpaths
 * inside it, on an Android Canvas within a 512-unit square fitted to the given width and height.
 * draw computes a uniform scale and centers the square. It then builds the outline in the shared
 * static path, where a matrix scale of 11.62 × scale turns the roughly 44-unit design coordinates
 * into canvas units, and paints it. drawFrame sets enabled around the same call, so the shape is
 * only outlined with filterIndex and strokeWidth. applyPaintStyles rebuilds both shared paints
 * between steps and reads scale, which draw sets first. Each canvas.save in draw is matched by a
 * restore, so the canvas leaves draw in the state it came in.
 */
package app.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class GearIcon
  extends ShapeEffect
{
  /**
   * One matrix shared by all instances; draw resets it and sets its scale before any path is
   * transformed.
   */
  public static final Matrix matrix = new Matrix();
  /**
   * Static paints rebuilt from scratch by applyPaintStyles, so settings such as the xfermode must
   * be applied again after each call.
   */
  public static final Paint fillPaint = new Paint();
  public static final Paint strokePaint = new Paint();
  /**
   * Single path reused for every shape: reset, filled with segments, transformed, then drawn.
   */
  public static final Path path = new Path();
  /**
   * Latest uniform fit factor; applyPaintStyles option 2 turns it into a miter limit of 4 × scale.
   */
  public static float scale;
  
  // Resets both paints, then applies each numbered style option in turn.
  public static void applyPaintStyles(Integer... styles)
  {
    // Both paints start from a reset, so the result depends only on the options passed and on
    // scale.
    fillPaint.reset();
    strokePaint.reset();
    fillPaint.setAntiAlias(true);
    strokePaint.setAntiAlias(true);
    fillPaint.setStyle(Paint.Style.FILL);
    strokePaint.setStyle(Paint.Style.STROKE);
    int count = styles.length;
    for (int index = 0; index < count; index++)
    {
      int style = styles[index].intValue();
      // 0 makes the fill opaque black, 1 sets a miter join, 2 a miter limit of 4 × scale (scale
      // 0.25 gives 1.0), 3 a butt cap and 4 a transparent stroke; any other number does nothing,
      // and an empty array yields plain antialiased fill and stroke paints.
      switch (style)
      {
      default: 
        break;
      case 0: 
        fillPaint.setColor(Color.parseColor("#000000"));
        break;
      case 1: 
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        break;
      case 2: 
        strokePaint.setStrokeMiter(4.0F * scale);
        break;
      case 3: 
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        break;
      case 4: 
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        
        // Moves to the next option; since it is the loop's last statement, this acts like break.
        continue;
      }
    }
  }
  
  @Override
  public void draw(Canvas canvas, float width, float height, float x, float y, boolean applyXfermode)
  {
    // Picks the smaller of the two ratios: width 100 and height 300 give 0.1953125 and 0.5859375,
    // so scale is 0.1953125 and the square is 100 units wide.
    float scaleX = width / 512.0F;
    float scaleY = height / 512.0F;
    
    if (scaleX < scaleY) {
      scaleY = scaleX;
    }
    scale = scaleY;
    applyPaintStyles(new Integer[0]);
    
    canvas.save();
    // Centers the square and adds x, y; for 100 × 300 the shift is 0 across and (300 − 100) / 2 =
    // 100 down.
    canvas.translate((width - 512.0F * scale) / 2.0F + x, (height - 512.0F * scale) / 2.0F + y);
    matrix.reset();
    // Design coordinates span about 44 by 39 units, so 11.62 maps x 44.09 to about 512 and y 39.35
    // to about 457; the shape fills the square's width with space left below, and no extra canvas
    // scale is used.
    matrix.setScale(scale * 11.62F, scale * 11.62F);
    canvas.save();
    // Repeats the stroke settings of options 4, 3, 1 and 2 by hand, which leaves the stroke
    // transparent.
    strokePaint.setColor(Color.argb(0, 0, 0, 0));
    strokePaint.setStrokeCap(Paint.Cap.BUTT);
    strokePaint.setStrokeJoin(Paint.Join.MITER);
    strokePaint.setStrokeMiter(4.0F * scale);
    canvas.save();
    canvas.save();
    canvas.save();
    fillPaint.setColor(Color.parseColor("#000000"));
    path.reset();
    // Outer outline: starts at the right edge, rounds the right lobe, then runs around the body;
    // each lineTo pair, such as (15.42, 4.73) then (15.32, 7.35), juts out to a point and comes
    // back, forming a spike.
    path.moveTo(44.04F, 16.04F);
    path.cubicTo(43.97F, 15.64F, 43.9F, 15.24F, 43.79F, 14.84F);
    path.cubicTo(43.64F, 14.41F, 43.46F, 13.98F, 43.26F, 13.57F);
    path.cubicTo(43.01F, 13.15F, 42.72F, 12.74F, 42.42F, 12.35F);
    path.cubicTo(42.08F, 12.0F, 41.73F, 11.65F, 41.35F, 11.34F);
    path.cubicTo(40.97F, 11.07F, 40.57F, 10.84F, 40.18F, 10.62F);
    path.cubicTo(39.79F, 10.45F, 39.41F, 10.31F, 39.03F, 10.19F);
    path.cubicTo(38.65F, 10.07F, 38.31F, 10.04F, 37.96F, 9.99F);
    path.cubicTo(37.26F, 9.88F, 36.66F, 9.97F, 36.07F, 10.02F);
    path.cubicTo(35.51F, 10.13F, 34.99F, 10.26F, 34.53F, 10.45F);
    path.cubicTo(34.07F, 10.64F, 33.65F, 10.85F, 33.29F, 11.06F);
    path.cubicTo(32.93F, 11.27F, 32.61F, 11.53F, 32.36F, 11.73F);
    path.cubicTo(32.29F, 11.78F, 32.23F, 11.84F, 32.16F, 11.9F);
    path.cubicTo(29.22F, 9.25F, 25.21F, 7.45F, 20.67F, 7.09F);
    path.cubicTo(19.28F, 6.97F, 17.92F, 7.02F, 16.6F, 7.17F);
    path.lineTo(15.42F, 4.73F);
    path.lineTo(15.32F, 7.35F);
    path.cubicTo(12.06F, 7.95F, 9.15F, 9.34F, 6.85F, 11.28F);
    path.cubicTo(6.81F, 10.21F, 5.94F, 9.36F, 4.86F, 9.36F);
    path.cubicTo(3.76F, 9.36F, 2.86F, 10.26F, 2.86F, 11.36F);
    path.cubicTo(2.86F, 13.02F, 2.74F, 13.66F, 2.66F, 13.9F);
    path.cubicTo(2.55F, 13.92F, 2.35F, 13.94F, 2.0F, 13.94F);
    path.cubicTo(0.9F, 13.94F, 0.0F, 14.84F, 0.0F, 15.94F);
    path.cubicTo(0.0F, 17.05F, 0.9F, 17.94F, 2.0F, 17.94F);
    path.cubicTo(2.12F, 17.94F, 2.22F, 17.93F, 2.34F, 17.93F);
    path.cubicTo(2.05F, 18.84F, 1.86F, 19.79F, 1.78F, 20.78F);
    path.cubicTo(1.65F, 22.43F, 1.84F, 24.05F, 2.3F, 25.59F);
    path.lineTo(0.92F, 26.71F);
    path.lineTo(2.57F, 26.39F);
    path.cubicTo(3.18F, 28.05F, 4.1F, 29.59F, 5.3F, 30.97F);
    path.lineTo(4.02F, 33.09F);
    path.lineTo(6.09F, 31.85F);
    path.cubicTo(6.71F, 32.47F, 7.4F, 33.05F, 8.13F, 33.58F);
    path.lineTo(7.53F, 36.61F);
    path.lineTo(9.34F, 34.4F);
    path.cubicTo(10.85F, 35.33F, 12.54F, 36.08F, 14.36F, 36.58F);
    path.lineTo(14.8F, 39.35F);
    path.lineTo(15.64F, 36.89F);
    path.cubicTo(16.5F, 37.07F, 17.36F, 37.21F, 18.26F, 37.29F);
    path.cubicTo(20.01F, 37.43F, 21.71F, 37.34F, 23.34F, 37.06F);
    path.lineTo(24.63F, 39.18F);
    path.lineTo(24.49F, 36.82F);
    path.cubicTo(27.51F, 36.12F, 30.22F, 34.76F, 32.35F, 32.88F);
    path.lineTo(34.89F, 34.59F);
    path.lineTo(33.42F, 31.84F);
    path.cubicTo(34.81F, 30.35F, 35.87F, 28.62F, 36.51F, 26.72F);
    path.lineTo(38.08F, 26.89F);
    path.lineTo(36.72F, 25.97F);
    path.cubicTo(36.93F, 25.2F, 37.09F, 24.41F, 37.16F, 23.6F);
    path.cubicTo(37.22F, 22.81F, 37.19F, 22.04F, 37.11F, 21.27F);
    path.cubicTo(37.63F, 21.1F, 38.13F, 20.88F, 38.63F, 20.63F);
    path.cubicTo(39.07F, 21.25F, 39.55F, 21.85F, 39.93F, 22.3F);
    path.cubicTo(40.12F, 22.54F, 40.34F, 22.74F, 40.46F, 22.86F);
    path.cubicTo(40.6F, 23.0F, 40.68F, 23.07F, 40.68F, 23.07F);
    path.cubicTo(40.68F, 23.07F, 40.76F, 23.01F, 40.92F, 22.89F);
    path.cubicTo(41.05F, 22.78F, 41.3F, 22.61F, 41.51F, 22.39F);
    path.cubicTo(41.74F, 22.17F, 42.04F, 21.92F, 42.3F, 21.6F);
    path.cubicTo(42.57F, 21.27F, 42.84F, 20.89F, 43.1F, 20.45F);
    path.cubicTo(43.35F, 20.01F, 43.56F, 19.52F, 43.76F, 18.99F);
    path.cubicTo(43.85F, 18.71F, 43.89F, 18.41F, 43.96F, 18.1F);
    path.cubicTo(44.04F, 17.8F, 44.08F, 17.48F, 44.08F, 17.12F);
    path.cubicTo(44.08F, 16.77F, 44.09F, 16.43F, 44.04F, 16.04F);
    // Each of the five moveTo calls from here starts a small circle made of four cubics; all of
    // them join the same path and are painted by the one drawPath below, with the fill type left
    // at its reset value.
    path.moveTo(14.97F, 26.12F);
    path.cubicTo(14.18F, 26.12F, 13.53F, 25.47F, 13.53F, 24.68F);
    path.cubicTo(13.53F, 23.88F, 14.17F, 23.24F, 14.97F, 23.24F);
    path.cubicTo(15.77F, 23.24F, 16.41F, 23.88F, 16.41F, 24.68F);
    path.cubicTo(16.41F, 25.47F, 15.77F, 26.12F, 14.97F, 26.12F);
    path.moveTo(13.83F, 15.94F);
    path.cubicTo(12.3F, 15.94F, 11.07F, 14.71F, 11.07F, 13.19F);
    path.cubicTo(11.07F, 11.66F, 12.3F, 10.43F, 13.83F, 10.43F);
    path.cubicTo(15.35F, 10.43F, 16.58F, 11.66F, 16.58F, 13.19F);
    path.cubicTo(16.58F, 14.71F, 15.35F, 15.94F, 13.83F, 15.94F);
    path.moveTo(18.26F, 19.75F);
    path.cubicTo(17.79F, 19.75F, 17.4F, 19.37F, 17.4F, 18.9F);
    path.cubicTo(17.4F, 18.42F, 17.79F, 18.04F, 18.26F, 18.04F);
    path.cubicTo(18.73F, 18.04F, 19.12F, 18.42F, 19.12F, 18.9F);
    path.cubicTo(19.12F, 19.37F, 18.73F, 19.75F, 18.26F, 19.75F);
    path.moveTo(23.09F, 31.13F);
    path.cubicTo(22.62F, 31.13F, 22.23F, 30.75F, 22.23F, 30.28F);
    path.cubicTo(22.23F, 29.8F, 22.62F, 29.42F, 23.09F, 29.42F);
    path.cubicTo(23.56F, 29.42F, 23.95F, 29.81F, 23.95F, 30.28F);
    path.cubicTo(23.95F, 30.75F, 23.56F, 31.13F, 23.09F, 31.13F);
    path.moveTo(23.09F, 23.93F);
    path.cubicTo(22.49F, 23.93F, 22.01F, 23.45F, 22.01F, 22.85F);
    path.cubicTo(22.01F, 22.26F, 22.49F, 21.77F, 23.09F, 21.77F);
    path.cubicTo(23.69F, 21.77F, 24.17F, 22.26F, 24.17F, 22.85F);
    path.cubicTo(24.17F, 23.45F, 23.69F, 23.93F, 23.09F, 23.93F);
    // Runs after every segment is added, so the outline and all five circles are scaled together.
    path.transform(matrix);
    // Needed here and not earlier, because the applyPaintStyles call near the top of draw cleared
    // any xfermode.
    if (applyXfermode)
    {
      fillPaint.setXfermode(xfermode);
      strokePaint.setXfermode(xfermode);
    }
    
    // In frame mode only the outline is drawn, in filterIndex color and strokeWidth; otherwise a
    // black fill and the transparent stroke are drawn, so only the fill is visible.
    if (enabled)
    {
      strokePaint.setColor(filterIndex);
      strokePaint.setStrokeWidth(strokeWidth);
      canvas.drawPath(path, strokePaint);
    }
    else
    {
      canvas.drawPath(path, fillPaint);
      canvas.drawPath(path, strokePaint);
    }
    canvas.restore();
    // Rebuilds the paints with a transparent stroke, butt cap, miter join and limit; the black
    // fill follows on the next line.
    applyPaintStyles(new Integer[] { Integer.valueOf(4), Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(2) });
    fillPaint.setColor(Color.parseColor("#000000"));
    canvas.save();
    path.reset();
    
    path.transform(matrix);
    if (applyXfermode)
    {
      fillPaint.setXfermode(xfermode);
      strokePaint.setXfermode(xfermode);
    }
    
    canvas.drawPath(path, fillPaint);
    canvas.drawPath(path, strokePaint);
    canvas.restore();
    applyPaintStyles(new Integer[] { Integer.valueOf(4), Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(0) });
    // Closes the saves opened before the outline; together with the restores below, the count
    // returns to the two outer saves.
    canvas.restore();
    applyPaintStyles(new Integer[] { Integer.valueOf(4), Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(2) });
    fillPaint.setColor(Color.parseColor("#000000"));
    canvas.restore();
    applyPaintStyles(new Integer[] { Integer.valueOf(4), Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(2) });
    fillPaint.setColor(Color.parseColor("#000000"));
    // Each save/restore pair below wraps no drawing and leaves the canvas unchanged; only the
    // paint rebuilds between them take effect.
    canvas.save();
    canvas.restore();
    applyPaintStyles(new Integer[] { Integer.valueOf(4), Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(0) });
    canvas.save();
    canvas.restore();
    applyPaintStyles(new Integer[] { Integer.valueOf(4), Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(0) });
    canvas.save();
    canvas.restore();
    applyPaintStyles(new Integer[] { Integer.valueOf(4), Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(0) });
    canvas.save();
    canvas.restore();
    applyPaintStyles(new Integer[] { Integer.valueOf(4), Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(0) });
    canvas.save();
    canvas.restore();
    applyPaintStyles(new Integer[] { Integer.valueOf(4), Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(0) });
    canvas.save();
    canvas.restore();
    applyPaintStyles(new Integer[] { Integer.valueOf(4), Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(0) });
    canvas.save();
    canvas.restore();
    applyPaintStyles(new Integer[] { Integer.valueOf(4), Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(0) });
    canvas.save();
    canvas.restore();
    applyPaintStyles(new Integer[] { Integer.valueOf(4), Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(0) });
    canvas.save();
    canvas.restore();
    applyPaintStyles(new Integer[] { Integer.valueOf(4), Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(0) });
    canvas.save();
    canvas.restore();
    applyPaintStyles(new Integer[] { Integer.valueOf(4), Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(0) });
    canvas.save();
    canvas.restore();
    applyPaintStyles(new Integer[] { Integer.valueOf(4), Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(0) });
    canvas.save();
    canvas.restore();
    applyPaintStyles(new Integer[] { Integer.valueOf(4), Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(0) });
    canvas.save();
    canvas.restore();
    applyPaintStyles(new Integer[] { Integer.valueOf(4), Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(0) });
    canvas.save();
    canvas.restore();
    applyPaintStyles(new Integer[] { Integer.valueOf(4), Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(0) });
    canvas.save();
    canvas.restore();
    applyPaintStyles(new Integer[] { Integer.valueOf(4), Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(0) });
    // The last two restores remove the stroke-setting save and the centering translation, and the
    // empty reset between them leaves the shared paints at their defaults.
    canvas.restore();
    applyPaintStyles(new Integer[0]);
    canvas.restore();
  }
  
  @Override
  public void drawFrame(Canvas canvas, float width, float height, float x, float y, boolean applyXfermode)
  {
    // draw reads enabled for outline-only drawing, and the flag is set back to false after the
    // call.
    enabled = true;
    draw(canvas, width, height, x, y, applyXfermode);
    enabled = false;
  }
}
