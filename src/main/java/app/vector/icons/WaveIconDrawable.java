/*
 * Draws one fixed, filled vector path that fits a 513 by 266 design box, centred in the frame. It
 * uses the same pattern of static shared paints, a scale-then-configure order and a paired canvas
 * save and restore. configurePaints also applies the inherited static colorFilter to both paints
 * whenever it is non-null.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import app.draw.effect.ShapeEffect;

/**
 * Draws a filled vector shape scaled to fit the given frame.
 */
public class WaveIconDrawable extends ShapeEffect {

  public static final Paint fillPaint = new Paint();
  public static final Paint strokePaint = new Paint();
  public static final Matrix matrix = new Matrix();
  public static final Path path = new Path();
  public static float scale;

  /**
   * Works like a reset-and-apply pass: codes 0 to 3 set the miter join, a miter limit of 4 *
   * scale, a butt cap and a transparent stroke, and there is no fill code. The colour filter is
   * set after the reset, so it survives every call when present.
   */
  public static void configurePaints(Integer... drawOrder) {
    fillPaint.reset();
    strokePaint.reset();

    ColorFilter filter = colorFilter;
    if (filter!=null){
      fillPaint.setColorFilter(filter);
      strokePaint.setColorFilter(colorFilter);
    }

    fillPaint.setAntiAlias(true);
    strokePaint.setAntiAlias(true);

    fillPaint.setStyle(Paint.Style.FILL);
    strokePaint.setStyle(Paint.Style.STROKE);

    for(int i : drawOrder){
       switch(i) {
          case 0: //strokePaint
             strokePaint.setStrokeJoin(Paint.Join.MITER);
             break;
           case 1: //strokePaint
             strokePaint.setStrokeMiter(4 * scale);
             break;
           case 2: //strokePaint
             strokePaint.setStrokeCap(Paint.Cap.BUTT);
             break;
           case 3: //strokePaint
             strokePaint.setColor(Color.argb(0, 0, 0, 0));
             break;
       }
    }
  }

  @Override
  public void draw(Canvas canvas, float framedWidth, float framedHeight, float translateX, float translateY, boolean useOverlayMode) {
    float widthScale = framedWidth/513f;
    float heightScale = framedHeight/266f;
    // For a 1026 by 266 frame, widthScale 2 and heightScale 1 give scale 1. The translate below
    // then shifts x by (1026 - 513) / 2 = 256.5.
    scale = widthScale < heightScale? widthScale: heightScale;

    configurePaints();

    canvas.save();

    canvas.translate((framedWidth - scale * 513f)/2f+translateX, (framedHeight - scale * 266f)/2f+translateY);

    matrix.reset();
    matrix.setScale(scale, scale);

    strokePaint.setColor(Color.argb(0, 0, 0, 0));
    strokePaint.setStrokeCap(Paint.Cap.BUTT);
    strokePaint.setStrokeJoin(Paint.Join.MITER);
    strokePaint.setStrokeMiter(4.0f * scale);

    canvas.save();

    // Shifts the drawing by 0.7 design units, converted to pixels by the current scale.
    canvas.translate(0.7f * scale, 0f);
    canvas.scale(1f, 1f);

    canvas.save();

    //normal
    fillPaint.setColor(Color.parseColor("#020202"));
    path.reset();
    path.moveTo(0f, 80.87f);
    path.cubicTo(0f, 80.87f, 48.14f, 94.08f, 123.9f, 74.96f);
    path.cubicTo(183.86f, 60.36f, 239.47f, 28.22f, 264.32f, 18.22f);
    path.cubicTo(307.24f, -0.8f, 334.35f, -1.15f, 358.16f, 0.76f);
    path.cubicTo(391.7f, 2.32f, 431.08f, 13.48f, 452.17f, 21.27f);
    path.cubicTo(464.31f, 25.18f, 476.33f, 30.01f, 486.35f, 34.31f);
    path.cubicTo(502.16f, 41.11f, 513.12f, 46.75f, 513.12f, 46.75f);
    path.lineTo(513.01f, 228.99f);
    path.cubicTo(513.01f, 228.99f, 432.85f, 186.63f, 371.73f, 180.83f);
    path.cubicTo(319.46f, 178.02f, 293.83f, 181.59f, 247.78f, 207.83f);
    path.cubicTo(210.9f, 226.35f, 180.13f, 241.11f, 125.95f, 257.07f);
    path.cubicTo(107.34f, 261.83f, 52.45f, 272.65f, 0.17f, 262.74f);
    path.cubicTo(0.52f, 263.09f, 0f, 80.87f, 0f, 80.87f);
    path.transform(matrix);
    if (useOverlayMode) {
        fillPaint.setXfermode(ShapeEffect.xfermode);
        strokePaint.setXfermode(ShapeEffect.xfermode);
    }
    // Always fills and then strokes, and has no outline-only branch. The stroke colour is
    // transparent, so under the default transfer mode only the fill shows.
    canvas.drawPath(path, fillPaint);
    canvas.drawPath(path, strokePaint);
    canvas.restore();
    //normal end

    configurePaints(3, 2, 0, 1);
    fillPaint.setColor(Color.parseColor("#020202"));
    canvas.restore();

    configurePaints();

    // Closes the last of three saves, so the caller's canvas matrix is the same as on entry.
    canvas.restore();
  }
}
