/*
 * Lets the user erase parts of a sticker bitmap with finger strokes, or paint the original sticker
 * back in, while also panning and pinch-zooming. Touch points are mapped through the inverse of
 * canvasMatrix into bitmap coordinates and added to eraserPath. Each onDraw rebuilds resultBitmap
 * from the current committed bitmap plus that path. After a finger lifts, the next onDraw commits
 * resultBitmap as a new snapshot in the history and notifies the UndoRedoListener. Scale and
 * scroll gestures post-transform canvasMatrix and, when set, pipMatrix, then invalidate this view
 * and pipView.
 */
package app.filter.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.garreza.picshop.feature.frame.FrameEditorActivity;

import app.util.MatrixUtils;

import java.util.ArrayList;
import java.util.List;

public class EraserView extends View {
    /**
     * Stroke in bitmap coordinates; commitStroke empties it after each finished stroke.
     */
    public Path eraserPath;
    public Paint erasePaint;
    /**
     * 2dp converted to pixels, used as the outline width of the cursor ring.
     */
    public float cursorStrokeWidth;
    public Paint circlePaint;
    /**
     * Latest touch point, already mapped into bitmap coordinates; null until the first
     * single-finger event.
     */
    public float[] lastPoint;
    public Paint maskPaint;
    /**
     * Bitmap the view was opened with; mode 3 draws it masked by the path to bring its pixels
     * back.
     */
    public Bitmap stickerBitmap;
    public Canvas drawCanvas;
    /**
     * Working bitmap with the sticker's size and config, rebuilt through drawCanvas on every draw.
     */
    public Bitmap resultBitmap;
    /**
     * Refreshed at the start of each onDraw, so touch mapping uses the transform of the last frame
     * drawn.
     */
    public Matrix inverseMatrix;
    public Matrix canvasMatrix;
    public float hardness;
    public float eraserSize;
    /**
     * Set on ACTION_UP; the next onDraw commits the stroke and then clears it.
     */
    public boolean strokeFinished = false;
    public int bitmapAlpha;
    // 2 erases along the path, 3 restores the original sticker along the path
    public int mode;
    public boolean drawing;
    public Matrix pipMatrix;

    public Matrix savedPipMatrix;

    /**
     * undoBitmaps holds the committed history, with the starting bitmap at index 0 and the current
     * state last. redoBitmaps holds matching snapshots plus any undone ones after them, so
     * undoBitmaps is a prefix of it.
     */
    public List<Bitmap> undoBitmaps = new ArrayList<>();
    public List<Bitmap> redoBitmaps = new ArrayList<>();
    public UndoRedoListener undoRedoListener;
    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleDetector;
    public float zoomScale;
    /**
     * Midpoint of the two pointers from the latest two-finger event, used as the pivot for pinch
     * scaling.
     */
    public float pinchCenterX = 0, pinchCenterY = 0;
    /**
     * multiTouch hides the cursor once two fingers are down, until the next down or up; panMode
     * sends single-finger events to scrolling instead of drawing.
     */
    public boolean multiTouch = false, panMode;
    /**
     * Copy of the starting transform, restored by resetMatrix.
     */
    public Matrix initialMatrix;

    public FrameEditorActivity.PipView pipView;

    public void setPipView(FrameEditorActivity.PipView pipView) {
        this.pipView = pipView;
    }

    /**
     * Takes the sticker's transform as canvasMatrix and its saved bitmap as the first history
     * entry. initialMatrix is a copy, so gestures that change canvasMatrix leave it intact.
     */
    public EraserView(Context context, StickerView stickerView) {
        super(context);
        eraserPath = new Path();
        bitmapAlpha = 255;
        mode = 2;
        drawing = false;
        cursorStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        inverseMatrix = new Matrix();
        hardness = 50;
        eraserSize = 50;
        canvasMatrix = stickerView.getStickerData().getTransform();
        stickerBitmap = stickerView.getSavedStickerBitmap();
        // Must run before anything calls getSourceBitmap, which needs a non-empty undo list.
        pushBitmap(stickerBitmap);
        gestureDetector = new GestureDetector(context, new GestureListener());
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        initialMatrix = new Matrix();
        initialMatrix.set(canvasMatrix);
        resultBitmap = Bitmap.createBitmap(stickerBitmap.getWidth(), stickerBitmap.getHeight(), stickerBitmap.getConfig());
        drawCanvas = new Canvas(resultBitmap);
    }

    /**
     * Seeds both lists with the starting bitmap at index 0, an entry commitStroke never removes.
     */
    public final void pushBitmap(Bitmap bitmap) {
        undoBitmaps.add(Bitmap.createBitmap(bitmap));
        redoBitmaps.add(Bitmap.createBitmap(bitmap));
    }

    public int getBitmapAlpha() {
        return this.bitmapAlpha;
    }

    public int getHardness() {
        return (int) hardness;
    }

    public int getSizeEraser() {
        return (int) eraserSize;
    }

    /**
     * Current committed state; throws if undo has emptied the list.
     */
    public Bitmap getSourceBitmap() {
        return undoBitmaps.get(undoBitmaps.size() - 1);
    }

    /**
     * Redo is possible exactly when undone snapshots remain past the end of undoBitmaps: 3 undo
     * entries against 4 redo entries means one redo. Unlike updateUndoRedoEnabled, this expects a
     * listener to be set.
     */
    public final void updateUndoRedoState() {
        if (undoBitmaps.size() < redoBitmaps.size()) {
            undoRedoListener.onRedoAvailable();
        } else {
            undoRedoListener.onRedoUnavailable();
        }
    }

    /**
     * One entry is only the starting bitmap, so there is nothing to undo.
     */
    public final void updateUndoRedoEnabled() {
        if (undoRedoListener != null) {
            if (undoBitmaps.size() > 1) {
                undoRedoListener.onUndoAvailable();
            } else {
                undoRedoListener.onUndoUnavailable();
            }
        }
    }


    /**
     * Rebuilds all three paints from the current size and hardness; the setters call it so a
     * change shows on the next draw.
     */
    public void initPaints() {
        erasePaint = new Paint();
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setAntiAlias(true);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        // DST_OUT removes destination pixels in proportion to the stroke's alpha, so blurred edges
        // erase only partly.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        erasePaint.setStrokeWidth(eraserSize);
        // A softer eraser gets a wider blur, with radius eraserSize × (100 − hardness) × 1.8 /
        // 200. The defaults of 50 and 50 give 22.5, and hardness 0 gives 50 × 0.9 = 45, the same
        // as the general formula. A hardness of 100 or more, or a size of zero or less, would make
        // the radius zero or negative, so no blur is set.
        if (hardness >= 100 || eraserSize <= 0) {
            erasePaint.setMaskFilter(null);
        } else if (hardness <= 0) {
            erasePaint.setMaskFilter(new BlurMaskFilter(eraserSize * 1.8f / 2, BlurMaskFilter.Blur.NORMAL));
        } else {
            erasePaint.setMaskFilter(new BlurMaskFilter((eraserSize * (100 - hardness) * 1.8f) / 200, BlurMaskFilter.Blur.NORMAL));
        }
        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(Color.RED);
        maskPaint = new Paint();
        // SRC_IN keeps source pixels only where the destination already has alpha, so the sticker
        // shows only inside the drawn path.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));


    }

    /**
     * The ring is drawn into resultBitmap in bitmap coordinates, so the next redraw wipes it. It
     * is skipped while strokeFinished is set, so a committed snapshot never contains it.
     */
    public final void drawCursor() {
        if (!strokeFinished && lastPoint != null && !multiTouch) {
            if (drawing) {
                circlePaint.setStrokeWidth(cursorStrokeWidth / MatrixUtils.getScale(canvasMatrix));
                // Radius eraserSize / 2 is half the stroke width, so the ring outlines the area
                // the stroke covers.
                drawCanvas.drawCircle(lastPoint[0], lastPoint[1], eraserSize / 2.0f, circlePaint);
            }
        }
    }

    /**
     * Erase mode starts from the committed bitmap and cuts the whole current path out of it. The
     * xfermode is set again here because redrawOverlay clears it.
     */
    public final void redrawStroke() {
        if (erasePaint == null) {
            initPaints();
        }
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        drawCanvas.drawBitmap(getSourceBitmap(), 0, 0, null);
        drawCanvas.drawPath(eraserPath, erasePaint);
        drawCursor();
    }

    /**
     * Both transforms are post-scaled around the same pivot so the pip view stays aligned;
     * inverseMatrix catches up in the following onDraw.
     */
    public final void scaleBy(float scaleFactor, float pivotX, float pivotY) {
        canvasMatrix.postScale(scaleFactor, scaleFactor, pivotX, pivotY);
        if (pipMatrix != null) {
            pipMatrix.postScale(scaleFactor, scaleFactor, pivotX, pivotY);
        }
        invalidate();
        if (pipView != null) {
            pipView.invalidate();
        }
    }

    public final void translateBy(float dx, float dy) {
        canvasMatrix.postTranslate(dx, dy);
        if (pipMatrix != null) {
            pipMatrix.postTranslate(dx, dy);
        }
        invalidate();
        if (pipView != null) {
            pipView.invalidate();
        }
    }

    /**
     * Restore mode builds three layers on a cleared bitmap. First the path is drawn with the
     * eraser's size and blur, then the sticker is drawn SRC_IN so it survives only under the path,
     * then the committed bitmap is drawn on top. Where the committed bitmap was erased, the
     * sticker shows through. erasePaint must already exist, and only initPaints creates it.
     */
    public final void redrawOverlay() {
        erasePaint.setXfermode(null);
        drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        drawCanvas.drawPath(eraserPath, erasePaint);
        drawCanvas.drawBitmap(stickerBitmap, 0, 0, maskPaint);
        drawCanvas.drawBitmap(getSourceBitmap(), 0, 0, null);
        drawCursor();
    }

    /**
     * Redrawing comes before committing so the snapshot holds the last segment, and strokeFinished
     * keeps the cursor out of it. Commit clears resultBitmap, so on that frame the new top of the
     * history is drawn instead.
     */
    @Override
    public void onDraw(Canvas canvas) {
        canvasMatrix.invert(inverseMatrix);
        canvas.setMatrix(canvasMatrix);
        if (mode == 2) {
            redrawStroke();
        } else if (mode == 3) {
            redrawOverlay();
        }
        if (strokeFinished) {
            commitStroke();
            updateUndoRedoEnabled();
            updateUndoRedoState();
        }
        Paint p = new Paint();
        p.setAlpha(bitmapAlpha);
        if (strokeFinished) {
            strokeFinished = false;
            canvas.drawBitmap(getSourceBitmap(), 0, 0, p);
        } else {
            canvas.drawBitmap(resultBitmap, 0, 0, p);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fed every event so pinch tracking sees each pointer change.
        scaleDetector.onTouchEvent(event);
        int pointerCount = event.getPointerCount();
        // Exactly two pointers only records the pinch centre; three or more fall through to the
        // drawing path.
        if (pointerCount == 2) {
            // pinch at the same time
            multiTouch = true;
            float x1 = event.getX(0);
            float y1 = event.getY(0);
            float x2 = event.getX(1);
            float y2 = event.getY(1);

            // Calculate the midpoint between the two pointers
            pinchCenterX = (x1 + x2) / 2;
            pinchCenterY = (y1 + y2) / 2;
            return true;

        } else {
            if (panMode) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
            lastPoint = new float[]{event.getX(), event.getY()};
            inverseMatrix.mapPoints(lastPoint);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    strokeFinished = false;
                    multiTouch = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    drawing = true;
                    // ACTION_DOWN adds nothing, so the path starts at the first move. A tap with
                    // no move still commits on ACTION_UP, adding a snapshot equal to the current
                    // one.
                    if (eraserPath.isEmpty()) {
                        eraserPath.moveTo(lastPoint[0], lastPoint[1]);
                    }
                    eraserPath.lineTo(lastPoint[0], lastPoint[1]);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    strokeFinished = true;
                    drawing = false;
                    multiTouch = false;
                    invalidate();
                    break;
            }
            return true;
        }
    }

    /**
     * Re-appends the snapshot just past the end of undoBitmaps. It requires undoBitmaps to be
     * shorter than redoBitmaps; otherwise get throws IndexOutOfBoundsException.
     */
    public void redo() {
        int index = undoBitmaps.size();
        undoBitmaps.add(redoBitmaps.get(index));
        updateUndoRedoEnabled();
        updateUndoRedoState();
        invalidate();
    }

    /**
     * Restores the copies taken at construction and in setPipMatrix. set copies values, so the
     * saved matrices stay usable for later resets.
     */
    public void resetMatrix() {
        canvasMatrix.set(initialMatrix);
        invalidate();
        if (pipMatrix != null) {
            pipMatrix.set(savedPipMatrix);
        }
        if (pipView != null) {
            pipView.invalidate();
        }
    }

    /**
     * Called from onDraw after resultBitmap holds the finished stroke. The snapshot is appended to
     * both lists so a later undo and redo can bring it back.
     */
    public final void commitStroke() {
        // a new stroke drops the states that were undone
        while (redoBitmaps.size() > undoBitmaps.size()) redoBitmaps.remove(redoBitmaps.size() - 1);
        undoBitmaps.add(Bitmap.createBitmap(resultBitmap));
        redoBitmaps.add(Bitmap.createBitmap(resultBitmap));
        // drop the oldest stroke but keep the original bitmap at index 0
        if (undoBitmaps.size() > 12) {
            // A 12-entry list becomes 13 with a new stroke, and removing index 1 brings it back to
            // 12: the start plus the 11 newest strokes.
            undoBitmaps.remove(1);
            redoBitmaps.remove(1);
        }
        // Empties the path and working bitmap so the next stroke starts from the new committed
        // state.
        eraserPath.reset();
        drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    /**
     * The removed snapshot stays in redoBitmaps for redo. It needs more than one entry; undoing
     * the last one empties the list and getSourceBitmap then throws.
     */
    public void undo() {
        undoBitmaps.remove(undoBitmaps.size() - 1);
        updateUndoRedoEnabled();
        updateUndoRedoState();
        invalidate();
    }

    public void setBitmapAlpha(int alpha) {
        bitmapAlpha = alpha;
        initPaints();
    }

    public void setHardnessEraser(int hardness) {
        this.hardness = hardness;
        initPaints();
    }

    public void setMode(int mode) {
        // mode 4 switches to panning and keeps the current edit mode
        if (mode == 4) {
            panMode = true;
        } else {
            panMode = false;
            this.mode = mode;
        }
    }

    /**
     * Keeps the given matrix object, which scaleBy and translateBy change in place, plus a copy
     * for resetMatrix.
     */
    public void setPipMatrix(Matrix matrix) {
        pipMatrix = matrix;
        savedPipMatrix = new Matrix();
        savedPipMatrix.set(pipMatrix);
    }

    public void setSizeEraser(int sizeEraser) {
        eraserSize = sizeEraser;
        initPaints();
    }

    /**
     * Reports both actions unavailable at once, whatever the history holds.
     */
    public void setUndoRedoStageChangeListener(UndoRedoListener undoRedoListener) {
        this.undoRedoListener = undoRedoListener;
        undoRedoListener.onUndoUnavailable();
        undoRedoListener.onRedoUnavailable();
    }

    public interface UndoRedoListener {
        void onUndoAvailable();

        void onUndoUnavailable();

        void onRedoAvailable();

        void onRedoUnavailable();
    }

    /**
     * The gesture listener, used for handling scrolls.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        public GestureListener() {
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceX is the previous position minus the current one, so negating it moves the
            // content with the finger.
            translateBy(-distanceX, -distanceY);
            return true;
        }

    }

    /**
     * The scale listener, used for handling multi-finger scale gestures.
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        public ScaleListener() {
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The factor is relative to the previous scale event, so successive calls compound:
            // 1.1 then 1.1 gives 1.21 overall.
            zoomScale = detector.getScaleFactor();
            scaleBy(zoomScale, pinchCenterX, pinchCenterY);
            return true;
        }
    }
}
