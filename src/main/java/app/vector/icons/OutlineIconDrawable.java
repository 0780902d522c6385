/*
 * Draws one fixed vector path into a frame on a Canvas. draw fits a 512-unit square design box
 * into the frame, centres it and enlarges it by a further 1.73. It then either fills the path in
 * black or, when the inherited enabled flag is set, strokes only its outline. drawFrame turns
 * enabled on for a single draw call. The paints, matrix, path and scale are static, so all
 * instances share them and every draw call overwrites them. configurePaints reads scale for the
 * miter limit, so draw sets scale before calling it.
 */
package app.vector.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import app.draw.effect.ShapeEffect;

/**
 * Draws a vector shape scaled to fit the given frame; drawFrame draws only its outline.
 */
public class OutlineIconDrawable extends ShapeEffect {

  /**
   * These are static, so one Paint, Matrix, Path and scale serve every instance and are rewritten
   * on each draw call.
   */
  public static final Paint fillPaint = new Paint();
  public static final Paint strokePaint = new Paint();
  public static final Matrix matrix = new Matrix();
  public static final Path path = new Path();
  public static float scale;

  /**
   * Resets both paints to anti-aliased fill and stroke, then applies settings by code in the order
   * given. Code 0 sets a black fill, 1 a miter join, 2 a miter limit of 4 * scale, 3 a butt cap
   * and 4 a fully transparent stroke; other codes are ignored. Because reset clears everything, an
   * xfermode from an earlier call is dropped.
   */
  public static void configurePaints(Integer... drawOrder) {
    fillPaint.reset();
    strokePaint.reset();

    fillPaint.setAntiAlias(true);
    strokePaint.setAntiAlias(true);

    fillPaint.setStyle(Paint.Style.FILL);
    strokePaint.setStyle(Paint.Style.STROKE);

    for(int i : drawOrder){
       switch(i) {
          case 0: //fillPaint
             fillPaint.setColor(Color.parseColor("#000000"));
             break;
           case 1: //strokePaint
             strokePaint.setStrokeJoin(Paint.Join.MITER);
             break;
           case 2: //strokePaint
             strokePaint.setStrokeMiter(4 * scale);
             break;
           case 3: //strokePaint
             strokePaint.setStrokeCap(Paint.Cap.BUTT);
             break;
           case 4: //strokePaint
             strokePaint.setColor(Color.argb(0, 0, 0, 0));
             break;
       }
    }
  }

  @Override
  public void draw(Canvas canvas, float framedWidth, float framedHeight, float translateX, float translateY, boolean useOverlayMode) {
    float widthScale = framedWidth/512f;
    float heightScale = framedHeight/512f;
    // Takes the smaller ratio so the design box fits both ways. For a 1024 by 512 frame,
    // widthScale 2 and heightScale 1 give scale 1.
    scale = widthScale < heightScale? widthScale: heightScale;

    configurePaints();

    canvas.save();

    // Centres the fitted box. With the frame above and no offsets, x shifts by (1024 - 512) / 2 =
    // 256 and y by 0.
    canvas.translate((framedWidth - scale * 512f)/2f+translateX, (framedHeight - scale * 512f)/2f+translateY);

    matrix.reset();
    // The matrix is applied to the path after it is built, so the path coordinates stay in
    // 512-unit design space.
    matrix.setScale(scale, scale);

    strokePaint.setColor(Color.argb(0, 0, 0, 0));
    strokePaint.setStrokeCap(Paint.Cap.BUTT);
    strokePaint.setStrokeJoin(Paint.Join.MITER);
    strokePaint.setStrokeMiter(4.0f * scale);

    canvas.save();
    // Enlarges everything drawn afterwards by 1.73 about the translated origin, on top of the
    // fitted scale.
    canvas.scale(1.73f, 1.73f);

    canvas.save();
    canvas.save();

    //normal
    fillPaint.setColor(Color.parseColor("#000000"));
    path.reset();
    path.moveTo(244.5f, 16.72f);
    path.cubicTo(234.71f, 13.59f, 225.51f, 12.15f, 216.94f, 12.15f);
    path.cubicTo(190.94f, 12.15f, 170.73f, 25.43f, 157.17f, 45.2f);
    path.cubicTo(174.62f, 71.74f, 183.09f, 90.06f, 183.48f, 90.91f);
    path.cubicTo(185.06f, 94.36f, 184.01f, 98.44f, 180.96f, 100.69f);
    path.lineTo(139.84f, 130.99f);
    path.lineTo(176.36f, 161.97f);
    path.cubicTo(178.02f, 163.38f, 179.04f, 165.41f, 179.17f, 167.58f);
    path.cubicTo(179.31f, 169.75f, 178.55f, 171.88f, 177.08f, 173.49f);
    path.lineTo(146.28f, 206.98f);
    path.lineTo(155.75f, 231.6f);
    path.cubicTo(157.34f, 235.73f, 155.28f, 240.36f, 151.16f, 241.94f);
    path.cubicTo(150.22f, 242.31f, 149.24f, 242.48f, 148.29f, 242.48f);
    path.cubicTo(145.07f, 242.48f, 142.04f, 240.53f, 140.82f, 237.35f);
    path.lineTo(129.57f, 208.09f);
    path.cubicTo(128.48f, 205.26f, 129.09f, 202.05f, 131.15f, 199.81f);
    path.lineTo(159.66f, 168.79f);
    path.lineTo(121.78f, 136.65f);
    path.cubicTo(119.92f, 135.06f, 118.88f, 132.72f, 118.96f, 130.27f);
    path.cubicTo(119.05f, 127.83f, 120.24f, 125.56f, 122.21f, 124.11f);
    path.lineTo(166.07f, 91.78f);
    path.cubicTo(162.86f, 85.55f, 145.35f, 56.37f, 145.18f, 56.11f);
    path.cubicTo(129.74f, 32.46f, 108.06f, 12.51f, 77.45f, 12.51f);
    path.cubicTo(69.6f, 12.51f, 61.17f, 13.82f, 52.09f, 16.72f);
    path.cubicTo(-2.34f, 34.13f, -59.27f, 148.75f, 134.78f, 279.2f);
    path.cubicTo(139.15f, 282.14f, 143.12f, 284.43f, 148.29f, 284.43f);
    path.cubicTo(153.46f, 284.43f, 158.46f, 281.43f, 162.06f, 279.02f);
    path.cubicTo(355.79f, 148.66f, 298.89f, 34.13f, 244.5f, 16.72f);
    path.transform(matrix);
    if (useOverlayMode){
      fillPaint.setXfermode(xfermode);
      strokePaint.setXfermode(xfermode);
    }
    // In outline mode the path is stroked with filterIndex as its colour and strokeWidth as its
    // width, with no fill. Otherwise it is filled black and stroked in a transparent colour, so
    // under the default transfer mode only the fill shows.
    if (enabled){
      strokePaint.setColor(filterIndex);
      strokePaint.setStrokeWidth(strokeWidth);
      canvas.drawPath(path, strokePaint);
    } else {
      canvas.drawPath(path, fillPaint);
      canvas.drawPath(path, strokePaint);
    }
    canvas.restore();
    //normal end

    configurePaints(4, 3, 1, 2);
    fillPaint.setColor(Color.parseColor("#000000"));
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
    canvas.restore();

    configurePaints();

    // Four saves were made before the path was drawn, and this restore closes the first of them,
    // leaving the caller's canvas as it was on entry.
    canvas.restore();
  }

  @Override
  public void drawFrame(Canvas canvas, float framedWidth, float framedHeight, float translateX, float translateY, boolean useOverlayMode) {
    // Enables outline mode for exactly one draw call, then disables it so later draw calls fill
    // again.
    enabled = true;
    draw(canvas, framedWidth, framedHeight, translateX, translateY, useOverlayMode);
    enabled = false;
  }
}
