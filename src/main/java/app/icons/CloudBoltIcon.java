/*
 * Draws a cloud with two lightning bolts on an Android Canvas, inside a 512-unit square that is
 * fitted to the given width and height. draw works out a uniform scale and centers the square. It
 * then builds each shape in the shared static path, scales it through the shared matrix and paints
 * it. drawFrame runs the same sequence with enabled set, so each shape is only outlined using
 * filterIndex and strokeWidth. applyPaintStyles rebuilds both shared paints between shapes and
 * reads scale, so scale must be current before it runs. Every canvas.save in draw has a matching
 * restore, so the canvas leaves draw with the transform it came in with.
 */
package app.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import app.draw.effect.ShapeEffect;

public class CloudBoltIcon
  extends ShapeEffect
{
  /**
   * Shared by all instances and reset at the start of each draw; maps path points from the
   * 512-unit design space to canvas units.
   */
  public static final Matrix matrix = new Matrix();
  /**
   * Both static paints are rebuilt by applyPaintStyles between shapes, so any setting made on them
   * lasts only until the next call.
   */
  public static final Paint fillPaint = new Paint();
  public static final Paint strokePaint = new Paint();
  public static final Path path = new Path();
  /**
   * Uniform factor from the latest draw call; option 2 of applyPaintStyles multiplies it into the
   * miter limit.
   */
  public static float scale;
  
  // Resets both paints, then applies each numbered style option in turn.
  public static void applyPaintStyles(Integer... styles)
  {
    // reset clears color, xfermode and stroke settings, so anything a shape needs must be set
    // again after each call.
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
      // Option 0 gives an opaque black fill, 1 a miter join, 2 a miter limit of 4 × scale (scale
      // 0.5 gives 2.0), 3 a butt cap and 4 a fully transparent stroke color; other values are
      // ignored, and an empty array leaves only antialiased fill and stroke paints.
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
        
        // Goes on to the next option, which has the same effect as break here.
        continue;
      }
    }
  }
  
  @Override
  public void draw(Canvas canvas, float width, float height, float x, float y, boolean applyXfermode)
  {
    // The smaller ratio wins so the square fits both ways: width 256 and height 128 give 0.5 and
    // 0.25, so scale is 0.25 and the square is 128 units on a side.
    float scaleX = width / 512.0F;
    float scaleY = height / 512.0F;
    
    if (scaleX < scaleY) {
      scaleY = scaleX;
    }
    scale = scaleY;
    applyPaintStyles(new Integer[0]);
    
    canvas.save();
    // Centers the scaled square and adds the x, y offset; with the numbers above, the shift is
    // (256 − 128) / 2 = 64 across and 0 down.
    canvas.translate((width - 512.0F * scale) / 2.0F + x, (height - 512.0F * scale) / 2.0F + y);
    matrix.reset();
    // Scale is applied to the path points, not the canvas, so stroke widths are not multiplied by
    // it; only the 1.15 canvas factor below affects them.
    matrix.setScale(scale * 1.0F, scale * 1.0F);
    canvas.save();
    // Applies the same stroke settings as options 4, 3, 1 and 2, which leaves the stroke
    // transparent.
    strokePaint.setColor(Color.argb(0, 0, 0, 0));
    strokePaint.setStrokeCap(Paint.Cap.BUTT);
    strokePaint.setStrokeJoin(Paint.Join.MITER);
    strokePaint.setStrokeMiter(4.0F * scale);
    // Enlarges every shape about the square's corner; the widest cloud point, x 444.13, becomes
    // about 510.7, and the lowest bolt point, y 443.7, about 510.3, so the drawing still fits in
    // 512 units.
    canvas.scale(1.15F, 1.15F);
    canvas.save();
    canvas.save();
    canvas.save();
    fillPaint.setColor(Color.parseColor("#000000"));
    path.reset();
    // Cloud outline: curves from the right shoulder over the top lobes and down the left side,
    // runs straight along the bottom at y 272.02, and climbs the right side back to the start.
    path.moveTo(375.77F, 103.23F);
    path.cubicTo(376.91F, 98.03F, 377.51F, 92.67F, 377.51F, 87.19F);
    path.cubicTo(377.51F, 39.27F, 332.12F, 0.43F, 276.13F, 0.43F);
    path.cubicTo(236.21F, 0.43F, 201.68F, 20.18F, 185.15F, 48.88F);
    path.cubicTo(181.73F, 48.59F, 178.26F, 48.43F, 174.75F, 48.43F);
    path.cubicTo(133.36F, 48.43F, 97.76F, 69.67F, 82.02F, 100.1F);
    path.cubicTo(35.29F, 107.84F, 0.0F, 143.02F, 0.0F, 185.27F);
    path.cubicTo(0.0F, 233.18F, 45.39F, 272.02F, 101.38F, 272.02F);
    path.lineTo(342.75F, 272.02F);
    path.cubicTo(398.74F, 272.02F, 444.13F, 233.18F, 444.13F, 185.27F);
    path.cubicTo(444.13F, 147.25F, 415.55F, 114.94F, 375.77F, 103.23F);
    // Must follow the last segment, because points added after the transform would stay in design
    // units.
    path.transform(matrix);
    // Set only after the paints were rebuilt, because each applyPaintStyles call clears the
    // xfermode again.
    if (applyXfermode)
    {
      fillPaint.setXfermode(xfermode);
      strokePaint.setXfermode(xfermode);
    }
    
    // With enabled set, only an outline in filterIndex color and strokeWidth is drawn; otherwise
    // the path is filled black and stroked with the transparent stroke paint, so only the fill
    // shows.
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
    // Rebuilds the paints for the first bolt with a transparent stroke, butt cap, miter join and
    // limit; the fill color is set on the next line.
    applyPaintStyles(new Integer[] { Integer.valueOf(4), Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(2) });
    fillPaint.setColor(Color.parseColor("#000000"));
    canvas.save();
    path.reset();
    // Larger bolt: a closed seven-point zigzag that starts and ends at (289.23, 280.02), just
    // below the cloud's bottom edge.
    path.moveTo(289.23F, 280.02F);
    path.lineTo(203.68F, 371.37F);
    path.lineTo(279.62F, 371.37F);
    path.lineTo(239.52F, 443.7F);
    path.lineTo(327.89F, 347.63F);
    path.lineTo(251.94F, 347.63F);
    path.lineTo(289.23F, 280.02F);
    path.transform(matrix);
    if (applyXfermode)
    {
      fillPaint.setXfermode(xfermode);
      strokePaint.setXfermode(xfermode);
    }
    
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
    // Option 0 supplies the black fill here in place of a separate setColor call.
    applyPaintStyles(new Integer[] { Integer.valueOf(4), Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(0) });
    canvas.save();
    path.reset();
    // Smaller bolt to the left, with the same zigzag pattern between x 116.25 and 192.45.
    path.moveTo(168.74F, 294.85F);
    path.lineTo(116.25F, 350.89F);
    path.lineTo(162.84F, 350.89F);
    path.lineTo(138.24F, 395.27F);
    path.lineTo(192.45F, 336.33F);
    path.lineTo(145.86F, 336.33F);
    path.lineTo(168.74F, 294.85F);
    path.transform(matrix);
    if (applyXfermode)
    {
      fillPaint.setXfermode(xfermode);
      strokePaint.setXfermode(xfermode);
    }
    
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
    applyPaintStyles(new Integer[] { Integer.valueOf(4), Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(0) });
    canvas.restore();
    applyPaintStyles(new Integer[] { Integer.valueOf(4), Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(2) });
    fillPaint.setColor(Color.parseColor("#000000"));
    canvas.restore();
    applyPaintStyles(new Integer[] { Integer.valueOf(4), Integer.valueOf(3), Integer.valueOf(1), Integer.valueOf(2) });
    fillPaint.setColor(Color.parseColor("#000000"));
    // Each save/restore pair from here on wraps no drawing and leaves the canvas as it was; only
    // the paint rebuilds take effect.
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
    // Undoes the 1.15 scale; the empty reset and the last restore then leave the shared paints at
    // their defaults and remove the centering translation.
    canvas.restore();
    applyPaintStyles(new Integer[0]);
    canvas.restore();
  }
  
  @Override
  public void drawFrame(Canvas canvas, float width, float height, float x, float y, boolean applyXfermode)
  {
    // draw reads enabled to choose outline-only drawing, and the flag is cleared once draw
    // returns.
    enabled = true;
    draw(canvas, width, height, x, y, applyXfermode);
    enabled = false;
  }
}
