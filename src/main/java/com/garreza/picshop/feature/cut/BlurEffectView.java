/*
 * Previews a layered-copy blur of a bitmap in one of three modes: copies scaled, shifted or
 * rotated step by step. Each setter stores a parameter and calls scheduleRender, which replaces
 * any running RenderTask. That task redraws the copies into bufferBitmap off the UI thread and
 * then invalidates. onDraw draws the source under the view matrix, composites the buffer and draws
 * a target icon. Touches are mapped through that matrix's inverse into bitmap coordinates to move
 * the focal point. setMatrixSetup must run before drawing or touch handling, because focalPoint
 * stays null until it does.
 */
package com.garreza.picshop.feature.cut;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import app.async.AsyncTaskBase;

public class BlurEffectView extends View {
  /**
   * Mode values set by setModeView; drawBlurFrames and onDraw branch on them.
   */
  public static final int LINEAR = 0;
  public static final int MOTION = 1;
  public static final int RADIAL = 2;
  public float angleMotion;
  public Bitmap bufferBitmap;
  public Canvas bufferCanvas;
  public float[] focalPoint;
  public float hardness;
  public float blurRadius;
  public Paint blurPaint;
  public float fadeFocal;
  public float fadeRadial;
  public float fadeMotion;
  public float[] mappedPoint;
  public Matrix matrix;
  public float[] matrixValues;
  public float strokeWidth;
  public int mode;
  public float motionDistance;
  public Paint overlayPaint;
  public PorterDuffXfermode xfermode;
  public Canvas resultCanvas;
  public Bitmap resultBitmap;
  public Paint paint;
  public float sizeFocal;
  public Bitmap sourceBitmap;
  public Bitmap targetIcon;
  public float[] touchPoint;
  public Matrix workMatrix;
  public float blurFocal;
  public Matrix inverseMatrix;
  public RenderTask renderTask;

  /**
   * Sets default parameters only; sourceBitmap, the buffers, the paints and matrix are created
   * only by the bitmap constructor.
   */
  public BlurEffectView(Context context, AttributeSet attrs) {
    super(context, attrs);
    motionDistance = 0f;
    matrixValues = new float[9];
    new Matrix();
    workMatrix = new Matrix();
    inverseMatrix = new Matrix();
    mode = 0;
    angleMotion = 0f;
    blurRadius = 0f;
    fadeFocal = 255f;
    fadeRadial = 0f;
    sizeFocal = 50f;
    strokeWidth = 50f;
    hardness = 50f;
    touchPoint = new float[2];
    mappedPoint = new float[2];
  }

  public BlurEffectView(Context context, Bitmap src, int width, int height) {
    super(context);
    motionDistance = 0f;
    matrixValues = new float[9];
    new Matrix();
    workMatrix = new Matrix();
    inverseMatrix = new Matrix();
    mode = 0;
    angleMotion = 0f;
    blurRadius = 0f;
    fadeFocal = 255f;
    fadeRadial = 0f;
    sizeFocal = 50f;
    strokeWidth = 50f;
    hardness = 50f;
    touchPoint = new float[2];
    mappedPoint = new float[2];
    // A source wider than 1200 px is first cut down to width 1200 with its aspect kept, then
    // stretched to width by height without filtering.
    if (src.getWidth() > 1200) {
      src = scaleBitmap(src);
    }
    sourceBitmap = Bitmap.createScaledBitmap(src, width, height, false);
    resultBitmap =
        Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(),
                sourceBitmap.getConfig());
    targetIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_target);
    // Converts 40 dp to pixels; at density 2.0 the target icon becomes 80 by 80 px.
    int px =
        (int)
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 40.0f, context.getResources().getDisplayMetrics());
    targetIcon = Bitmap.createScaledBitmap(targetIcon, px, px, false);

    // initBuffers needs sourceBitmap, and initBlurPaint reads the strokeWidth and hardness
    // defaults set above.
    initBuffers();
    initBlurPaint();
    initMatrix();
    new Handler();
    xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
    resultCanvas = new Canvas();
  }

  /**
   * Static entry that RenderTask calls from its background step.
   */
  public static void drawBuffer(BlurEffectView view) {
    view.drawBlurFrames();
  }

  // Renders the layered copies of the source into the buffer for the current mode.
  public final void drawBlurFrames() {
    // Clearing the buffer and resetting workMatrix makes each render start blank from the identity
    // transform; without the reset the previous render's transforms would pile up.
    bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    workMatrix.reset();
    paint.setAlpha(255);

    int m = mode;
    if (m == LINEAR) {
      // each copy is scaled a bit more around the focal point
      for (int i = 0; i < 15; i++) {
        bufferCanvas.setMatrix(workMatrix);
        bufferCanvas.drawBitmap(sourceBitmap, 0f, 0f, paint);
        // postScale compounds, so the copy drawn at step i is scaled by the product of (j times
        // blurFocal plus 1) for j below i; with blurFocal 0.01, copy 2 is at 1.01 and copy 3 at
        // about 1.0302.
        workMatrix.postScale(
            i * blurFocal + 1f, i * blurFocal + 1f, focalPoint[0], focalPoint[1]);
        // The alpha set here applies to the next copy and uses integer division: step 1 gives 245,
        // step 3 gives 224, step 4 drops to 114 and step 14 to 11.
        int pVal = (i == 0) ? 255 : (i < 4) ? 255 - i * 155 / 15 : 155 - i * 155 / 15;
        if (pVal < 0) pVal = 0;
        paint.setAlpha(pVal);
      }
    } else if (m == MOTION) {
      // copies are shifted back and forth along the motion direction
      for (int i = 0; i < 20; i++) {
        bufferCanvas.setMatrix(workMatrix);
        bufferCanvas.drawBitmap(sourceBitmap, 0f, 0f, paint);
        // dist is i times (5 times motionDistance minus angleMotion), and dY is the other leg of a
        // right triangle whose hypotenuse is 5i times motionDistance; with motionDistance 2,
        // angleMotion 6 and i 1, dist is 4 and dY is about 9.17.
        float dist = i * motionDistance * 5f - i * angleMotion;
        float dY = (float) Math.sqrt((i * motionDistance * 5f * (i * motionDistance * 5f))
            - (dist * dist));
        
        // A skipped step leaves both the transform and the alpha unchanged for the next copy.
        if (dist < 0f) {
          continue;
        }
        
        // Alternating signs spread the copies to both sides of the source: with dist 4i the x
        // offsets run 0, -4, 4, -8, 8.
        if (i % 2 == 0) {
          workMatrix.postTranslate(dist, dY);
        } else {
          workMatrix.postTranslate(-dist, -dY);
        }
        // From step 4 on the alpha is 100 minus 5i minus fadeMotion, so step 4 gives 80 when
        // fadeMotion is 0.
        int pVal = (i == 0) ? 255 : (i < 4) ? (int) (255 - i * 155 / 20 - fadeMotion) : (int) (100f - 100f * i / 20f - fadeMotion);
        if (pVal < 0) pVal = 0;
        paint.setAlpha(pVal);
      }
    } else if (m == RADIAL) {
      // each copy is rotated a bit more around the focal point
      for (int i = 0; i < 15; i++) {
        bufferCanvas.setMatrix(workMatrix);
        bufferCanvas.drawBitmap(sourceBitmap, 0f, 0f, paint);
        // Rotation compounds, so copy i is turned by blurRadius times i(i-1)/2 degrees; with
        // blurRadius 1, copy 4 is at 6 degrees.
        workMatrix.postRotate(i * blurRadius, focalPoint[0], focalPoint[1]);
        // With fadeRadial 0, step 1 gives 244 and step 4 gives 73.
        int pVal = (i == 0)
                ? 255
                : (i < 4) ? (int) (255f - (155f * i / 15f) - fadeRadial)
                        : (int) (100f - ((100f * i) / 15f) - fadeRadial);
        if (pVal < 0) pVal = 0;
        paint.setAlpha(pVal);
      }
    }
  }

  public final void initBuffers() {
    paint = new Paint();
    paint.setAlpha(255);
    bufferBitmap =
        Bitmap.createBitmap(
            sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
    bufferCanvas = new Canvas(bufferBitmap);
    overlayPaint = new Paint();
  }

  public final void initMatrix() {
    matrix = new Matrix();
  }

  /**
   * FILL draws the focal circle solid; stroke width matters only as the basis of the blur radius.
   * With strokeWidth 50, hardness 50 gives radius 22.5 and hardness 0 or below gives 45, which
   * matches the general formula at 0.
   */
  public void initBlurPaint() {
    blurPaint = new Paint();
    blurPaint.setAlpha(255);
    blurPaint.setAntiAlias(true);
    blurPaint.setStyle(Paint.Style.FILL);
    blurPaint.setStrokeJoin(Paint.Join.ROUND);
    blurPaint.setStrokeCap(Paint.Cap.ROUND);
    blurPaint.setStrokeWidth(strokeWidth);
    blurPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
    float hard = hardness;
    if (hard >= 100f || strokeWidth <= 0f) {
      blurPaint.setMaskFilter(null);
    } else if (hard <= 0f) {
      blurPaint.setMaskFilter(
          new BlurMaskFilter(strokeWidth * 1.8f / 2f, BlurMaskFilter.Blur.NORMAL));
    } else {
      blurPaint.setMaskFilter(
          new BlurMaskFilter(
              strokeWidth * (100f - hardness) * 1.8f / 200f, BlurMaskFilter.Blur.NORMAL));
    }
  }

  public void scheduleRender() {
    startRenderTask();
  }

  /**
   * With a 3000 by 2000 source the ratio is 0.4, giving 1200 by 800.
   */
  public Bitmap scaleBitmap(Bitmap src) {
    float max = 1200f;
    float ratio = max / src.getWidth();
    return Bitmap.createScaledBitmap(
        src, (int) (src.getWidth() * ratio), (int) (src.getHeight() * ratio), false);
  }

  // Cancels any running render and starts a new one.
  public final void startRenderTask() {
    // The previous task is cancelled before its replacement starts, so renderTask always refers to
    // the latest render.
    RenderTask task = renderTask;
    if (task != null) {
      task.cancel(true);
      renderTask = new RenderTask();
      renderTask.execute2();
    } else {
      renderTask = new RenderTask();
      renderTask.execute2();
    }
  }

  /**
   * Renders on the caller's thread, then returns a separate bitmap, so later renders leave the
   * result unchanged.
   */
  public Bitmap getBitmap() {
    drawBlurFrames();
    Bitmap result =
        Bitmap.createBitmap(
            bufferBitmap.getWidth(),
            bufferBitmap.getHeight(),
            bufferBitmap.getConfig());
    new Canvas(result).drawBitmap(bufferBitmap, 0f, 0f, null);
    return result;
  }

  /**
   * Returns the same 5x step factor that the motion loop applies.
   */
  public float getDistanceMotion() {
    return motionDistance * 5f;
  }

  public float getScale() {
    matrix.getValues(matrixValues);
    float[] vals = matrixValues;
    // Length of the mapped x unit vector (indices 0 and 3), so rotation does not change the
    // result: a scale of 2 turned 90 degrees gives values 0 and 2, and the result is still 2.
    return (float) Math.sqrt(vals[0] * vals[0] + vals[3] * vals[3]);
  }

  public float getXScale() {
    matrix.getValues(matrixValues);
    return matrixValues[0];
  }

  public float getYScale() {
    matrix.getValues(matrixValues);
    return matrixValues[4];
  }

  public void updateMaskFilter() {
    float hard = hardness;
    if (hard >= 100f || strokeWidth <= 0f) {
      blurPaint.setMaskFilter(null);
    } else if (hard <= 0f) {
      blurPaint.setMaskFilter(
          new BlurMaskFilter(strokeWidth * 1.8f / 2f, BlurMaskFilter.Blur.NORMAL));
    } else {
      blurPaint.setMaskFilter(
          new BlurMaskFilter(
              strokeWidth * (100f - hardness) * 1.8f / 200f, BlurMaskFilter.Blur.NORMAL));
    }
  }

  public void setMotionDistance(float distance, int unused) {
    motionDistance = distance;
    scheduleRender();
  }

  @Override
  public void onDraw(Canvas canvas) {
    canvas.setMatrix(matrix);
    // onTouchEvent uses this inverse to map screen points back to bitmap points.
    matrix.invert(inverseMatrix);
    canvas.drawBitmap(sourceBitmap, 0f, 0f, null);
    Bitmap bufferCopy = Bitmap.createBitmap(bufferBitmap);
    Bitmap resultCopy = Bitmap.createBitmap(resultBitmap);

    // setMatrixSetup and each touch set both values equal, so the compositing below runs unless a
    // touch maps to a different x.
    if (focalPoint[0] == mappedPoint[0]) {
      if (mode == LINEAR) {
        resultCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        resultCanvas.setBitmap(resultBitmap);
        resultCanvas.drawBitmap(sourceBitmap, 0f, 0f, null);
        // SRC_OUT against the opaque source clears the circle, softened by the mask filter; the
        // buffer drawn next with SRC_OUT survives only where the circle left transparency.
        resultCanvas.drawCircle(focalPoint[0], focalPoint[1], sizeFocal, blurPaint);
        overlayPaint.setXfermode(xfermode);
        resultCanvas.drawBitmap(bufferCopy, 0f, 0f, overlayPaint);
        overlayPaint.setXfermode(null);
        canvas.drawBitmap(resultCopy, 0f, 0f, overlayPaint);
      } else if (mode == RADIAL) {
        canvas.drawBitmap(bufferCopy, 0f, 0f, overlayPaint);
      } else if (mode == MOTION) {
        canvas.drawBitmap(bufferCopy, 0f, 0f, overlayPaint);
      }
    }

    // In the scaled and rotated modes the buffer is drawn again with overlayPaint, whose alpha
    // setFadeFocal sets, and the target icon is centred on touchPoint.
    if (mode != MOTION) {
      canvas.drawBitmap(bufferCopy, 0f, 0f, overlayPaint);
      canvas.drawBitmap(
          targetIcon,
          touchPoint[0] - targetIcon.getWidth() / 2f,
          touchPoint[1] - targetIcon.getHeight() / 2f,
          null);
    }

    resultCopy.recycle();
    bufferCopy.recycle();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    float x = event.getX();
    float y = event.getY();

    mappedPoint[0] = x;
    mappedPoint[1] = y;
    inverseMatrix.mapPoints(mappedPoint);

    int action = event.getAction();
    // Actions 0, 1 and 2 are down, up and move. Down and move only move the icon and redraw with
    // the old buffer; up triggers the costly re-render once per gesture.
    if (action == 0) {
      touchPoint[0] = mappedPoint[0];
      touchPoint[1] = mappedPoint[1];
      focalPoint[0] = mappedPoint[0];
      focalPoint[1] = mappedPoint[1];
      invalidate();
    } else if (action != 1) {
      if (action == 2) {
        touchPoint[0] = mappedPoint[0];
        touchPoint[1] = mappedPoint[1];
        focalPoint[0] = mappedPoint[0];
        focalPoint[1] = mappedPoint[1];
        invalidate();
      }
    } else {
      focalPoint[0] = mappedPoint[0];
      focalPoint[1] = mappedPoint[1];
      scheduleRender();
    }
    return true;
  }

  public void setAngleMotion(float angle) {
    angleMotion = angle;
    scheduleRender();
  }

  public void setBlurFocal(float val) {
    blurFocal = val;
    scheduleRender();
  }

  public void setFadeFocal(float val) {
    fadeFocal = val;
    // Cast to int, so only values within 0 to 255 match a paint alpha.
    overlayPaint.setAlpha((int) val);
    scheduleRender();
  }

  public void setFadeMotion(int val) {
    fadeMotion = val;
    scheduleRender();
  }

  public void setFadeRadial(float val) {
    fadeRadial = val;
    scheduleRender();
  }

  public void setHardness(float val) {
    hardness = val;
    updateMaskFilter();
    scheduleRender();
  }

  /**
   * Centres the focal and touch points on the bitmap, using integer division, so a width of 1201
   * gives 600. It divides the icon by the view scale so it keeps its on-screen size: at scale 2 an
   * 80 px icon becomes 40 px, drawn at 80.
   */
  public void setMatrixSetup(Matrix source) {
    matrix.set(source);
    focalPoint = new float[] {sourceBitmap.getWidth() / 2, sourceBitmap.getHeight() / 2};
    mappedPoint = new float[] {focalPoint[0], focalPoint[1]};
    touchPoint = new float[] {focalPoint[0], focalPoint[1]};
    Bitmap resized =
        Bitmap.createScaledBitmap(
            targetIcon,
            (int) (targetIcon.getWidth() / getScale()),
            (int) (targetIcon.getHeight() / getScale()),
            false);
    targetIcon = resized;
    invalidate();
  }

  /**
   * Only the scaled mode rebuilds blurPaint; the size and hardness setters otherwise just swap its
   * mask filter.
   */
  public void setModeView(int m) {
    mode = m;
    if (m == LINEAR) {
      initBlurPaint();
    }
    scheduleRender();
  }

  public void setSizeFocal(float val) {
    sizeFocal = val;
    // The circle radius and the blur basis follow one value, so softness grows with circle size.
    strokeWidth = val;
    updateMaskFilter();
    scheduleRender();
  }

  public void setValueBlurRadius(float val) {
    blurRadius = val;
    scheduleRender();
  }

  /**
   * Builds the buffer in the background; onPostExecute2 then invalidates so onDraw shows the new
   * buffer.
   */
  public class RenderTask extends AsyncTaskBase<Void, Void, Void> {
    @Override
    public Void doInBackground2(Void... voids) {
      drawBuffer(BlurEffectView.this);
      return null;
    }

    @Override
    public void onPostExecute2(Void result) {
      invalidate();
    }
  }
}
