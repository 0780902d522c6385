/*
 * Shows a source bitmap through the static CutActivity.imageMatrix and lets the user pan and
 * pinch-zoom it or draw a freehand path over it. Touches are mapped into bitmap coordinates
 * through inverseMatrix, which must be re-inverted whenever imageMatrix changes; onScale does
 * this, and onDraw does it for every other change. When a finger lifts after moving more than 20
 * screen pixels, applyPathToBitmap cuts the source down to the filled path shape. The result
 * becomes the displayed bitmap and is handed to the hosting CutActivity, so the context must be
 * that activity. In blur mode touches are ignored, and drawBlurStroke softens the cut's outline.
 */
package app.crop.mask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.garreza.picshop.feature.cut.CutActivity;

import app.util.DashStyle;
import app.util.ImageUtils;

public class MaskView extends View implements View.OnTouchListener {
    /**
     * The bitmap onDraw shows: at first a copy of the source, later the latest cut result or
     * whatever setBitmap supplied.
     */
    public Bitmap maskBitmap;
    public Bitmap blurBitmap;
    public Bitmap sourceBitmap;
    public Canvas maskCanvas;
    public Canvas blurCanvas;
    public Path path;
    public Paint strokePaint;
    /**
     * When true, the next ACTION_DOWN starts the path with moveTo; ACTION_UP sets it back to true.
     */
    public boolean needsMoveTo = true;
    public boolean blurMode = false;
    public ScaleGestureDetector scaleDetector;
    public float scaleFactor;
    /**
     * Inverse of imageMatrix, used to turn screen touch points into bitmap coordinates.
     */
    public Matrix inverseMatrix = new Matrix();
    /**
     * A reused two-element buffer: it first holds the path centre in bitmap coordinates and is
     * then mapped in place to screen coordinates.
     */
    public float[] pivot = {0, 0};
    public PointF lastTouch = new PointF();
    /**
     * Set by onScale and cleared on ACTION_UP, so the moves of a pinch are not also applied as a
     * pan.
     */
    public boolean scaling = false;
    public boolean translateMode = false;
    public float[] matrixValues = new float[9];
    public Region pathRegion;
    public Region clipRegion;
    public Context context;
    public float downX = 0;
    public float downY = 0;
    /**
     * True once the finger has gone more than 20 screen pixels from where it went down; a shorter
     * gesture does not cut.
     */
    public boolean moved = false;


    public MaskView(Context context, Bitmap sourceBitmap) {
        super(context);
        this.context = context;
        this.sourceBitmap = sourceBitmap;
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        pathRegion = new Region();
        setOnTouchListener(this);
        // Must come after sourceBitmap is assigned, because it reads the source's size and config.
        initMaskCanvas();
        path = new Path();
        // Inverting now lets touches map correctly before the first onDraw.
        CutActivity.imageMatrix.invert(inverseMatrix);
    }

    public void recycleBitmaps() {
        ImageUtils.recycleBitmap(blurBitmap);
        ImageUtils.recycleBitmap(maskBitmap);
    }

    public final void initStrokePaint() {
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setPathEffect(DashStyle.createDashEffect());
        strokePaint.setStrokeWidth(5);
        strokePaint.setColor(DashStyle.dashColor);
    }

    /**
     * First rebuilds blurBitmap from the path through applyPathToBitmap, then strokes the same
     * path over it with a blurred erasing paint. For size below 20 the stroke is 22 wide with blur
     * radius 10; otherwise the width is size and the radius is size / 2 in integer division, so 35
     * gives 17.
     */
    public void drawBlurStroke(int size) {
        applyPathToBitmap();
        strokePaint = new Paint();
        // DST_IN keeps existing pixels in proportion to the stroke's alpha, which is 0 here.
        strokePaint.setAlpha(0);
        strokePaint.setStyle(Paint.Style.STROKE);
        float strokeWidth = size < 20 ? 22 : size;
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        if (size < 20) {
            strokePaint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL));
        } else {
            strokePaint.setMaskFilter(new BlurMaskFilter(size / 2, BlurMaskFilter.Blur.NORMAL));
        }
        blurCanvas.drawPath(path, strokePaint);
        invalidate();
    }

    public final void initMaskCanvas() {
        // Same size and config as the source, with the source then drawn in as a copy.
        maskBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
        maskCanvas = new Canvas(maskBitmap);
        maskCanvas.drawBitmap(sourceBitmap, 0, 0, null);
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scaling = true;

            scaleFactor = detector.getScaleFactor();

            // The pivot is the centre of the path's bounds, or the bitmap centre when there is no
            // path, mapped to screen space because postScale pivots in post-matrix coordinates.
            pivot[0] = getCenterX();
            pivot[1] = getCenterY();

            CutActivity.imageMatrix.mapPoints(pivot, pivot);
            scaleFactor = detector.getScaleFactor();

            // do not zoom out any further once the image is very small
            if (getScale() < 0.2 && scaleFactor < 1) scaleFactor = 1;

            CutActivity.imageMatrix.postScale(scaleFactor, scaleFactor, pivot[0], pivot[1]);
            // Re-inverted right away so the next touch maps through the new zoom.
            CutActivity.imageMatrix.invert(inverseMatrix);

            invalidate();

            return true;
        }
    }

    public float getCenterX() {
        float centerX;
        if (path != null) {
            // The region is clipped to the bitmap, and its bounds are integers, so the centre uses
            // integer division: left 10 and right 25 give 17.
            clipRegion = new Region(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());
            pathRegion.setPath(path, clipRegion);
            Rect bounds = pathRegion.getBounds();
            centerX = (bounds.right + bounds.left) / 2;
        } else {
            centerX = maskBitmap.getWidth() / 2;
        }
        return centerX;
    }

    public float getCenterY() {
        float centerY;
        if (path != null) {
            clipRegion = new Region(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());
            pathRegion.setPath(path, clipRegion);
            Rect bounds = pathRegion.getBounds();
            centerY = (bounds.bottom + bounds.top) / 2;
        } else {
            centerY = maskBitmap.getHeight() / 2;
        }
        return centerY;
    }

    public Path getPath() {
        return path;
    }

    public float getScale() {
        // sqrt(scaleX² + skewY²) is the length of the transformed x axis, so scale 2 gives 2
        // whether or not the matrix is rotated.
        CutActivity.imageMatrix.getValues(matrixValues);
        float scaleX = matrixValues[Matrix.MSCALE_X];
        float skewY = matrixValues[Matrix.MSKEW_Y];
        float scaleSquared = scaleX * scaleX + skewY * skewY;
        return (float) Math.sqrt(scaleSquared);
    }

    /**
     * Both branches fill the path with the default opaque paint on a new transparent bitmap, then
     * draw the source with SRC_IN, keeping source pixels only inside the path. Blur mode passes
     * the result to setCurrentBitmap; otherwise it goes to loadBitmap together with the path and
     * the view redraws.
     */
    public final void applyPathToBitmap() {
        if (blurMode) {
            blurBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
            blurCanvas = new Canvas(blurBitmap);

            Paint paint = new Paint();
            paint.setDither(true);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setPathEffect(new CornerPathEffect(10));
            paint.setAntiAlias(true);
            blurCanvas.drawPath(path, paint);
            // SRC_IN draws the source only where the filled path has already set alpha.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            blurCanvas.drawBitmap(sourceBitmap, 0, 0, paint);
            maskBitmap = blurBitmap;

            ((CutActivity) context).setCurrentBitmap(maskBitmap);
        } else {
            blurBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
            blurCanvas = new Canvas(blurBitmap);

            Paint paint = new Paint();
            paint.setDither(true);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setPathEffect(new CornerPathEffect(10));
            paint.setAntiAlias(true);
            blurCanvas.drawPath(path, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            blurCanvas.drawBitmap(sourceBitmap, 0, 0, paint);
            ((CutActivity) context).loadBitmap(blurBitmap);
            ((CutActivity) context).setMaskPath(path);
            maskBitmap = blurBitmap;
            invalidate();
        }
    }

    // distance between two points, never zero
    public final double distance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        double distance = Math.sqrt(dx * dx + dy * dy);
        // The only caller compares the result with 20, so 0.1 in place of 0 gives the same
        // outcome.
        if (distance == 0.0)
            return 0.1;

        return distance;
    }

    /**
     * maskCanvas stays bound to the bitmap created in initMaskCanvas, so this repaints that bitmap
     * even after maskBitmap points elsewhere.
     */
    public final void resetMaskBitmap() {
        maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        maskCanvas.drawBitmap(sourceBitmap, 0, 0, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        resetMaskBitmap();
        // The matrix lets the bitmap be drawn at its own origin. Re-inverting here picks up pans
        // from onTouch and setScaleFit, which do not refresh inverseMatrix.
        canvas.setMatrix(CutActivity.imageMatrix);
        CutActivity.imageMatrix.invert(inverseMatrix);
        canvas.drawBitmap(maskBitmap, 0, 0, null);

        // The stroke in progress is drawn dashed; path is null between gestures, so nothing is
        // drawn then.
        if (path != null) {
            initStrokePaint();
            canvas.drawPath(path, strokePaint);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Log.i("ada", "onTouch: " + motionEvent.getX() + " | " + motionEvent.getY());
        // In blur mode every event is consumed without any effect.
        if (!blurMode) {
            float touchX = motionEvent.getX();
            float touchY = motionEvent.getY();
            if (translateMode) {
                // pinch scales, a single-finger drag pans the image
                scaleDetector.onTouchEvent(motionEvent);
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouch.set(touchX, touchY);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (!scaling) {
                            // Deltas are in screen pixels: a move from (100,200) to (130,190) pans
                            // by (30,-10).
                            float deltaX = touchX - lastTouch.x;
                            float deltaY = touchY - lastTouch.y;
                            CutActivity.imageMatrix.postTranslate(deltaX, deltaY);
                            lastTouch.set(touchX, touchY);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        scaling = false;
                        break;
                }
            } else {
                // map the touch point into bitmap coordinates
                float[] touchPoint = new float[]{motionEvent.getX(), motionEvent.getY()};
                // For example, with scale 2 and translation 50, a screen x of 150 maps to bitmap x
                // 50.
                inverseMatrix.mapPoints(touchPoint);
                float x = touchPoint[0];
                float y = touchPoint[1];
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Stored in raw screen coordinates, so the 20-pixel threshold does not
                        // depend on zoom.
                        downX = motionEvent.getX();
                        downY = motionEvent.getY();
                        // Each gesture starts a fresh path; needsMoveTo is false here only if the
                        // last gesture ended without ACTION_UP.
                        path = new Path();
                        moved = false;
                        if (needsMoveTo) {
                            path.moveTo(x, y);
                            needsMoveTo = false;
                        } else {
                            path.lineTo(x, y);
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        path.lineTo(x, y);
                        if (distance(motionEvent.getX(), motionEvent.getY(), downX, downY) > 20) {
                            moved = true;
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        path.lineTo(x, y);
                        needsMoveTo = true;
                        if (moved)
                            applyPathToBitmap();
                        // Clearing the path stops the dashed outline and makes getCenterX and
                        // getCenterY fall back to the bitmap centre.
                        path = null;
                        break;

                    default:
                        // Other actions, such as a cancel or a second pointer, return false
                        // without a redraw.
                        return false;
                }
            }
            invalidate();
        }


        return true;
    }

    /**
     * Replaces only what is shown; later cuts are still made from sourceBitmap.
     */
    public void setBitmap(Bitmap bitmap) {
        maskBitmap = bitmap;
        invalidate();
    }

    public void setPath(Path path) {
        this.path = path;
    }

    /**
     * Zooms about the path or bitmap centre in screen space, like onScale, but without the 0.2
     * limit.
     */
    public void setScaleFit(float scale) {
        pivot[0] = getCenterX();
        pivot[1] = getCenterY();
        CutActivity.imageMatrix.mapPoints(pivot, pivot);

        CutActivity.imageMatrix.postScale(scale, scale, pivot[0], pivot[1]);

        invalidate();
    }

    public void setSourceBitmap(Bitmap sourceBitmap) {
        // Used by the next cut and by the next resetMaskBitmap; the existing maskBitmap is left as
        // it is.
        this.sourceBitmap = sourceBitmap;
        invalidate();
    }

    public void setStateBlur(boolean is) {
        // While true, onTouch ignores input and applyPathToBitmap takes its blur branch.
        blurMode = is;
    }

    public void setTranslate(boolean is) {
        translateMode = is;
        invalidate();
    }
}
