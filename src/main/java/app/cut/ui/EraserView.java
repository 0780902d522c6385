/*
 * Edits a sticker bitmap by brush. Erase strokes cut pixels out of a working crop bitmap, and
 * restore strokes bring back pixels of CutActivity.originalBitmap through a mask layer. Touches
 * are mapped into bitmap space with the inverse of CutActivity.imageMatrix and stored as Paths.
 * Each onDraw rebuilds the crop from mainBitmap, replays the active strokes and hands the result
 * to the CropBitmapListener. For each mode, a full history list and an active prefix of it carry
 * undo, redo and truncation on a new stroke. setRestore bakes the crop into mainBitmap.
 */
package app.cut.ui;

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
import android.graphics.Rect;
import android.graphics.Region;
import android.view.MotionEvent;
import android.view.View;

import com.garreza.picshop.feature.cut.CutActivity;

import app.filter.crop.StickerView;
import app.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class EraserView extends View {
    public Canvas canvas;
    /**
     * Inverse of CutActivity.imageMatrix, mapping touch points from view space to bitmap pixels.
     * It is inverted again on every onDraw, so zoom and pan changes are picked up.
     */
    public Matrix matrix = new Matrix();

    public boolean isRestore = false;
    public CropBitmapListener eraseListener;
    public Bitmap mainBitmap;
    /**
     * Working result: mainBitmap as the base, with erase strokes cut out and the mask layer drawn
     * on top.
     */
    public Bitmap cropBitmap;
    public Path currentErasePath = new Path();
    public Path currentRestorePath;
    public UndoRedoListener undoRedoListener;
    public UndoStateListener undoStateListener;
    public Paint strokePaint;
    public Paint clearPaint;
    public Paint eraserPaint;
    public float strokeWidth = 50.0f;
    /**
     * Hardness on a 0 to 100 scale: 100 or above gives a hard edge, lower values give a wider blur
     * (see updateBlurPaint).
     */
    public float blurRadius = 50.0f;
    public Path selectionPath;
    public Paint cropPaint = new Paint();
    public float posX;
    public float posY;
    public Bitmap originalBitmap;
    public Region region;

    /**
     * Layer for restore strokes, written through drawCanvas and drawn onto the crop near the end
     * of each onDraw.
     */
    public Bitmap maskBitmap;
    public final Canvas drawCanvas;

    public EraserView(Context context, StickerView stickerView) {
        super(context);
        this.originalBitmap = stickerView.getSavedStickerBitmap();
        this.mainBitmap = Bitmap.createBitmap(stickerView.getSavedStickerBitmap());
        this.region = new Region();
        // Region covering the whole bitmap; getCenterX and getCenterY clip selectionPath to it.
        this.fullRegion = new Region(0, 0, this.originalBitmap.getWidth(), this.originalBitmap.getHeight());
        CutActivity.imageMatrix.invert(this.matrix);
        getCenterX();
        getCenterY();
        initUndoListener();
        // A blank mask with the same size and config as the base, so it can be drawn onto the crop
        // at 0,0 without scaling.
        Bitmap createBitmap = Bitmap.createBitmap(this.mainBitmap.getWidth(), this.mainBitmap.getHeight(), this.mainBitmap.getConfig());
        this.maskBitmap = createBitmap;
        this.drawCanvas = new Canvas(createBitmap);
        initPaints();

        // Must follow the mainBitmap assignment, since the crop takes its size and first pixels
        // from it.
        initCropBitmap();
    }

    public EraserView(Context context2, StickerView stickerView, Path path) {
        super(context2);
        this.selectionPath = path;
        this.originalBitmap = stickerView.getSavedStickerBitmap();
        this.mainBitmap = Bitmap.createBitmap(stickerView.getSavedStickerBitmap());
        this.region = new Region();
        this.fullRegion = new Region(0, 0, this.originalBitmap.getWidth(), this.originalBitmap.getHeight());
        CutActivity.imageMatrix.invert(this.matrix);
        getCenterX();
        getCenterY();
        initUndoListener();
        Bitmap createBitmap = Bitmap.createBitmap(this.mainBitmap.getWidth(), this.mainBitmap.getHeight(), this.mainBitmap.getConfig());
        this.maskBitmap = createBitmap;
        this.drawCanvas = new Canvas(createBitmap);
        initPaints();

        initCropBitmap();
    }

    public static boolean isRestoreMode(EraserView view) {
        return view.isRestore;
    }

    public float getSize() {
        return this.strokeWidth;
    }

    public float getStrokeWidth() {
        return this.strokeWidth;
    }

    public float getBlurRadius() {
        return this.blurRadius;
    }

    /**
     * With a selection path, returns the horizontal midpoint of the path bounds clipped to the
     * bitmap; otherwise half the bitmap width. Both use int division before widening to float:
     * bounds 10 to 31 give 20, and width 101 gives 50.
     */
    public float getCenterX() {
        Path path = this.selectionPath;
        if (path != null) {
            this.region.setPath(path, this.fullRegion);
            Rect bounds = this.region.getBounds();
            return (bounds.right + bounds.left) / 2;
        }
        return this.originalBitmap.getWidth() / 2;
    }

    public float getCenterY() {
        Path path = this.selectionPath;
        if (path != null) {
            this.region.setPath(path, this.fullRegion);
            Rect bounds = this.region.getBounds();
            return (bounds.bottom + bounds.top) / 2;
        }
        return this.originalBitmap.getHeight() / 2;
    }

    public Bitmap getCropBitmap() {
        return this.cropBitmap;
    }

    public UndoRedoListener getOnUndoClickListener() {
        return this.undoRedoListener;
    }

    /**
     * Resets the crop to the base image each frame so all active strokes replay on a clean copy.
     * setMatrix(null) keeps stroke coordinates in bitmap pixels.
     */
    public void redrawCrop() {
        this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        this.canvas.setMatrix(null);
        this.canvas.drawBitmap(this.mainBitmap, 0.0f, 0.0f, null);
    }

    public void setPath(Path path) {
        this.selectionPath = path;
    }

    @Override
    public void onDraw(Canvas canvas2) {
        // Paints are rebuilt every frame, so a new strokeWidth or blurRadius applies to the next
        // stroke. Finished strokes keep the Paint objects stored with them.
        updateBlurPaint();
        initPaints();

        // The screen canvas uses the image matrix, so the crop and cursor, drawn in bitmap
        // coordinates, appear zoomed and panned like the image.
        canvas2.setMatrix(CutActivity.imageMatrix);
        CutActivity.imageMatrix.invert(this.matrix);

        clearLayer();

        redrawCrop();

        // Restore strokes are filled with the source image through the SRC_IN paint
        for (int i = 0; i < this.restoreStrokesActive.size(); i++) {
            // A blurred outline has partial alpha at its rim, so the restored source fades out at
            // the stroke edge.
            this.drawCanvas.setMatrix(null);
            this.drawCanvas.drawPath(this.restoreStrokesActive.get(i), this.restoreStrokePaints.get(i));
            this.drawCanvas.drawBitmap(CutActivity.originalBitmap, 0.0f, 0.0f, this.clearPaint);
        }
        // Shows the stroke still being drawn with the current paint; it enters the lists when the
        // finger lifts.
        if (this.currentRestorePath != null) {
            this.drawCanvas.setMatrix(null);
            this.drawCanvas.drawPath(this.currentRestorePath, this.strokePaint);
            this.drawCanvas.drawBitmap(CutActivity.originalBitmap, 0.0f, 0.0f, this.clearPaint);
        }

        // The active list is always a prefix of eraseStrokes, so reading eraseStrokes up to the
        // active count replays exactly the strokes undo has not removed.
        for (int i2 = 0; i2 < this.eraseStrokesActive.size(); i2++) {
            this.canvas.setMatrix(null);
            // The eraser paint has alpha 0 with SRC_OUT, so crop pixels under the stroke become
            // transparent, and partly transparent under the blurred edge.
            this.canvas.drawPath(this.eraseStrokes.get(i2), this.eraseStrokePaints.get(i2));
        }

        if (this.currentErasePath != null) {
            this.canvas.setMatrix(null);
            this.canvas.drawPath(this.currentErasePath, this.eraserPaint);
        }

        if (isRestore) {
            updateUndoState(restoreStrokes, restoreStrokesActive, restoreStrokePaints);
        } else {
            updateUndoState(eraseStrokes, eraseStrokesActive, eraseStrokePaints);
        }

        // Drawn after erasing, so restored pixels show even where an erase stroke had cut.
        this.canvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, null);
        canvas2.drawBitmap(this.cropBitmap, 0.0f, 0.0f, this.cropPaint);
        // Called every frame, so setOnEraserChange and setOnUndoStateListener must both be called
        // before the first draw.
        this.eraseListener.onCropBitmapChanged(this.cropBitmap);

        drawSizeIndicator(canvas2);
    }

    /**
     * Undo is enabled when the history and the active list are both non-empty; redo is enabled
     * when the active list is shorter than the history. Example: history 3 and active 1 enable
     * both; history 2 and active 0 enable only redo. With an empty history, redo keeps its
     * previous state.
     */
    public final void updateUndoState(List<Path> erasePaths, List<Path> clearedPaths, List<Paint> strokePaints) {
        if (erasePaths.size() > 0) {
            if (clearedPaths.size() < erasePaths.size()) {
                undoStateListener.setRedoEnabled(true);
            } else {
                undoStateListener.setRedoEnabled(false);
            }
            undoStateListener.setUndoEnabled(true);
        } else {
            undoStateListener.setUndoEnabled(false);
        }

        if (clearedPaths.size() == 0) {
            undoStateListener.setUndoEnabled(false);
        }
    }

    public Region fullRegion;

    /**
     * Erase history. The matching Active list is the applied prefix, and the Paints list holds
     * each stroke's paint at the same index; the restore lists follow the same scheme.
     */
    public List<Path> eraseStrokes = new ArrayList<>();
    public List<Path> eraseStrokesActive = new ArrayList<>();
    public List<Paint> eraseStrokePaints = new ArrayList<>();
    public List<Path> restoreStrokes = new ArrayList<>();
    public List<Path> restoreStrokesActive = new ArrayList<>();
    public List<Paint> restoreStrokePaints = new ArrayList<>();

    public boolean onTouchEvent(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();

        // A touch after undos drops the undone erase strokes and their paints, so they can no
        // longer be redone. Example: history 4 and active 2 leave both lists at 2.
        if (this.eraseStrokesActive.size() < this.eraseStrokes.size()) {
            this.eraseStrokes.clear();
            for (Path path : eraseStrokesActive) {
                this.eraseStrokes.add(path);
            }
            List<Paint> strokePaints = new ArrayList<>();
            for (int i = 0; i < eraseStrokesActive.size(); i++) {
                strokePaints.add(eraseStrokePaints.get(i));
            }
            eraseStrokePaints.clear();
            eraseStrokePaints = strokePaints;
        }

        float[] fArr2 = {x, y};
        // posX and posY are in bitmap pixels and also place the cursor circle.
        this.matrix.mapPoints(fArr2);
        this.posX = fArr2[0];
        this.posY = fArr2[1];

        if (isRestore) {
            if (this.restoreStrokesActive.size() < this.restoreStrokes.size()) {
                this.restoreStrokes.clear();
                for (Path path : restoreStrokesActive) {
                    this.restoreStrokes.add(path);
                }
                List<Paint> strokePaints = new ArrayList<>();
                for (int i = 0; i < restoreStrokesActive.size(); i++) {
                    strokePaints.add(restoreStrokePaints.get(i));
                }
                restoreStrokePaints.clear();
                restoreStrokePaints = strokePaints;
            }
        } else {
            if (eraseStrokesActive.size() < eraseStrokes.size()) {
                eraseStrokes.clear();
                for (Path path : eraseStrokesActive) {
                    eraseStrokes.add(path);
                }
                List<Paint> strokePaints = new ArrayList<>();
                for (int i = 0; i < eraseStrokesActive.size(); i++) {
                    strokePaints.add(eraseStrokePaints.get(i));
                }
                eraseStrokePaints.clear();
                eraseStrokePaints = strokePaints;
            }
        }

        // Touch event handling
        int action = motionEvent.getAction();
        // Codes 0, 1 and 2 are MotionEvent ACTION_DOWN, ACTION_UP and ACTION_MOVE. Any other
        // action returns false and leaves the stroke unchanged.
        if (action == 0) {
            if (isRestore) {
                currentRestorePath = new Path();
                currentRestorePath.moveTo(posX, posY);
            } else {
                currentErasePath = new Path();
                currentErasePath.moveTo(posX, posY);
            }
        } else if (action == 1) {
            if (isRestore) {
                // The finished stroke joins the history and the active list together with the
                // paint in use, so later size or hardness changes do not alter it.
                this.restoreStrokes.add(currentRestorePath);
                this.restoreStrokesActive.add(currentRestorePath);
                this.restoreStrokePaints.add(strokePaint);
            } else {
                this.eraseStrokes.add(this.currentErasePath);
                this.eraseStrokesActive.add(this.currentErasePath);
                this.eraseStrokePaints.add(this.eraserPaint);
            }
            currentErasePath = null;
            currentRestorePath = null;
            // Zeroed coordinates hide the cursor circle.
            posX = 0.0f;
            posY = 0.0f;
        } else if (action == 2) {
            if (isRestore) {
                currentRestorePath.lineTo(posX, posY);
            } else {
                currentErasePath.lineTo(posX, posY);
            }
        } else {
            return false;
        }

        invalidate();
        return true;
    }

    /**
     * Copies the current crop, with all erase and restore results, into a new same-size mainBitmap
     * and clears the other mode's strokes. Those strokes are now part of the base and cannot be
     * undone after the switch.
     */
    public void setRestore(boolean isRestore) {
        this.isRestore = isRestore;
        if (isRestore) {
            mainBitmap = Bitmap.createScaledBitmap(cropBitmap, cropBitmap.getWidth(), cropBitmap.getHeight(), false);
            eraseStrokes.clear();
            eraseStrokesActive.clear();
            eraseStrokePaints.clear();
        } else {
            mainBitmap = Bitmap.createScaledBitmap(cropBitmap, cropBitmap.getWidth(), cropBitmap.getHeight(), false);
            restoreStrokes.clear();
            restoreStrokesActive.clear();
            restoreStrokePaints.clear();
        }

        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public void setBlurRadius(float blurRadius) {
        this.blurRadius = blurRadius;
        invalidate();
    }

    public void setOnEraserChange(CropBitmapListener eraseListener) {
        this.eraseListener = eraseListener;
        invalidate();
    }

    /**
     * A null listener is ignored; a new one starts with both buttons disabled.
     */
    public void setOnUndoStateListener(UndoStateListener undoStateListener) {
        if (undoStateListener != null) {
            this.undoStateListener = undoStateListener;
            undoStateListener.setUndoEnabled(false);
            this.undoStateListener.setRedoEnabled(false);
        }
    }

    /**
     * Undo removes the current mode's last active stroke but keeps it in the history. Redo re-adds
     * the history entry at index equal to the active size, which exists whenever redo is enabled.
     */
    public final void initUndoListener() {
        this.undoRedoListener = new UndoRedoListener() {
            public void onUndo() {
                if (EraserView.isRestoreMode(EraserView.this)) {
                    if (EraserView.this.restoreStrokesActive.size() > 0) {
                        EraserView.this.restoreStrokesActive.remove(EraserView.this.restoreStrokesActive.size() - 1);
                    }
                } else if (EraserView.this.eraseStrokesActive.size() > 0) {
                    EraserView.this.eraseStrokesActive.remove(EraserView.this.eraseStrokesActive.size() - 1);
                }
                EraserView.this.invalidate();
            }

            public void onRedo() {
                if (EraserView.isRestoreMode(EraserView.this)) {
                    List restoreStrokesActive = EraserView.this.restoreStrokesActive;
                    restoreStrokesActive.add(EraserView.this.restoreStrokes.get(restoreStrokesActive.size()));
                } else {
                    List eraseStrokesActive = EraserView.this.eraseStrokesActive;
                    eraseStrokesActive.add(EraserView.this.eraseStrokes.get(eraseStrokesActive.size()));
                }
                EraserView.this.invalidate();
            }
        };
    }

    /**
     * Empties the restore layer each frame before the restore strokes replay into it.
     */
    public final void clearLayer() {
        this.drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        this.drawCanvas.setMatrix(null);
    }


    /**
     * Hardness sets the blur radius. At 100 or above, or with a non-positive width, there is no
     * blur; otherwise the radius is (100 - hardness) * width * 1.8 / 200, which at hardness 0
     * equals width * 0.9. Example: width 50 and hardness 50 give 22.5.
     */
    public void updateBlurPaint() {
        this.eraserPaint = new Paint();
        this.eraserPaint.setAlpha(0);
        this.eraserPaint.setAntiAlias(true);
        this.eraserPaint.setStyle(Paint.Style.STROKE);
        this.eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        this.eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        this.eraserPaint.setStrokeWidth(strokeWidth);
        this.eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        if (this.blurRadius >= 100.0f || this.strokeWidth <= 0.0f) {
            this.eraserPaint.setMaskFilter(null);
        } else if (this.blurRadius <= 0.0f) {
            this.eraserPaint.setMaskFilter(new BlurMaskFilter((strokeWidth * 1.8f) / 2.0f, BlurMaskFilter.Blur.NORMAL));
        } else {
            this.eraserPaint.setMaskFilter(new BlurMaskFilter((((100.0f - this.blurRadius) * strokeWidth) * 1.8f) / 200.0f, BlurMaskFilter.Blur.NORMAL));
        }
    }

    /**
     * The black restore outline uses the same blur rule as the eraser paint. clearPaint's SRC_IN
     * draws the source only where the mask already has alpha.
     */
    public final void initPaints() {
        this.strokePaint = new Paint();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setColor(Color.BLACK);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeJoin(Paint.Join.BEVEL);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setStrokeWidth(strokeWidth);
        if (this.blurRadius >= 100.0f || strokeWidth <= 0.0f) {
            this.strokePaint.setMaskFilter(null);
        } else if (this.blurRadius <= 0.0f) {
            this.strokePaint.setMaskFilter(new BlurMaskFilter((strokeWidth * 1.8f) / 2.0f, BlurMaskFilter.Blur.NORMAL));
        } else {
            this.strokePaint.setMaskFilter(new BlurMaskFilter((((100.0f - this.blurRadius) * strokeWidth) * 1.8f) / 200.0f, BlurMaskFilter.Blur.NORMAL));
        }

        this.clearPaint = new Paint();
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    /**
     * The crop is ARGB_8888 so erased pixels can hold transparency; it starts with mainBitmap's
     * pixels.
     */
    public final void initCropBitmap() {
        Bitmap bitmap = this.mainBitmap;
        if (bitmap != null) {
            this.cropBitmap = Bitmap.createBitmap(bitmap.getWidth(), this.mainBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        this.canvas = new Canvas();
        this.canvas.setBitmap(this.cropBitmap);
        this.canvas.setMatrix(null);
        this.canvas.drawBitmap(this.mainBitmap, 0.0f, 0.0f, null);
    }

    private void drawSizeIndicator(Canvas canvas) {
        // Hidden when either coordinate is 0, which is the state after the finger lifts.
        if (this.posX != 0.0f && this.posY != 0.0f) {
            Paint paint2 = new Paint();
            paint2.setStyle(Paint.Style.STROKE);
            paint2.setColor(Color.RED);
            paint2.setStrokeWidth(5.0f);
            // The radius is half the stroke width, so the circle outlines the brush footprint.
            canvas.drawCircle(this.posX, this.posY, this.strokeWidth / 2.0f, paint2);
        }
    }

    public void recycleBitmaps() {
        ImageUtils.recycleBitmap(maskBitmap);
        ImageUtils.recycleBitmap(mainBitmap);
    }

    public interface CropBitmapListener {
        void onCropBitmapChanged(Bitmap cropBitmap);
    }

}
