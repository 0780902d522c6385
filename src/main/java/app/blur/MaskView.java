/*
 * Shows a bitmap with a second, blurred or grayscale layer stacked over it, and lets the user pan,
 * pinch-zoom and paint strokes that erase that top layer or restore it, with separate undo and
 * redo stacks. Which layer sits on top depends on mode: with mode 1 the processed copy, committed
 * in maskedBitmap and worked on in blurMask, covers originalBitmap; otherwise the workingBitmap
 * layer covers originalBlurBitmap. onTouchEvent either moves the view matrix or, when zoomState is
 * true, maps touches into bitmap coordinates and extends strokePath or restorePath. onDraw
 * rebuilds the top layer from its committed bitmap each frame, replays the live paths, composites
 * them into overlayBitmap and, after a finished stroke, commits a snapshot to history. setMode and
 * setRestore bake the current overlay into the committed layer and restart both histories, so
 * history from before those calls is dropped.
 */
package app.blur;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.garreza.picshop.feature.cut.CutActivity;

import app.cut.ui.UndoRedoListener;
import app.cut.ui.UndoStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Most bitmaps share workingBitmap's size and config, so every layer can be composited at offset
 * 0,0 without scaling.
 */
public class MaskView extends View {

    /**
     * When a history list reaches this size after a commit, the entry at index 1 is removed, so a
     * list keeps at most 14 entries and index 0, the base state, is kept.
     */
    private static final int MAX_HISTORY_SIZE = 15;

    /**
     * Lower bound for getScale(); pinch gestures that would shrink the view further are ignored,
     * though zooming in still works.
     */
    public float minScale=.2f;

    public float currentScale;

    /**
     * Last drawing touch in bitmap coordinates, used for the brush cursor; lifting the finger
     * resets both to 0, which hides the cursor.
     */
    public float touchX;
    public float touchY;

    /**
     * Midpoint of two pointers in view coordinates, used as the pivot for pinch scaling.
     */
    public float touchCenterX=0;
    public float touchCenterY=0;

    /**
     * Edge softness on a 0 to 100 scale: 100 or more gives hard stroke edges, and lower values
     * widen the BlurMaskFilter applied to both brushes.
     */
    public float blurRadius = 70.0f;
    public float strokeWidth = 30.0f;
    public Canvas tempCanvas;
    /**
     * 1 selects the layout where the processed layer lies over originalBitmap; any other value
     * puts the workingBitmap layer over originalBlurBitmap.
     */
    public int mode = 1;
    public boolean blurEnabled;
    /**
     * When true, strokes paint into the restore layer and undo and redo walk restoreList instead
     * of undoList.
     */
    public boolean restoreMode = false;
    /**
     * True routes touches to drawing; false routes them to pan and pinch zoom.
     */
    public boolean zoomState = false;
    public float[] scalePoint = new float[2];
    /**
     * Previous pan point in view coordinates, used to compute each move's translation delta.
     */
    public float[] lastTouch=new float[]{0,0};
    /**
     * Set while a pinch is in progress, so single-finger pan moves are ignored until the finger
     * lifts.
     */
    public boolean dragging=false;
    /**
     * Set when a stroke ends; the next onDraw snapshots the affected layer into history and then
     * clears this flag.
     */
    public boolean historyPending = false;
    /**
     * Lets the first onDraw skip the undo-button update.
     */
    public boolean initialDraw=true;

    /**
     * Inverse of matrix, refreshed in each onDraw, which maps view touch points into bitmap
     * coordinates.
     */
    public Matrix inverseMatrix;
    public Matrix matrix;

    /**
     * Eraser brush: alpha 0 combined with DST_IN removes the destination layer under the stroke.
     */
    public Paint strokePaint;
    /**
     * Restore brush: draws an opaque mark on the restore layer, which restoreMaskPaint then fills
     * with image pixels.
     */
    public Paint restorePaint;
    public Paint restoreMaskPaint;

    public UndoStateListener undoStateListener;
    public UndoRedoListener undoClickListener;

    public ScaleGestureDetector scaleDetector;
    public float matrixValues[] = new float[9];

    /**
     * Snapshots of the committed top layer; undoIndex points at the entry on show.
     */
    public List<Bitmap> undoList = new ArrayList<>();
    /**
     * Snapshots of the restore layer; restoreIndex points at the entry on show.
     */
    public List<Bitmap> restoreList = new ArrayList<>();
    public int undoIndex = 0;
    public int restoreIndex = 0;

    /**
     * Optional blurred image from the second constructor; when set, it replaces the RenderScript
     * blur.
     */
    public Bitmap externalBitmap;
    public Bitmap originalBitmap;

    /**
     * Working copy of mode 1's processed layer, rebuilt from maskedBitmap every frame and then
     * erased by strokePath.
     */
    public Bitmap blurMask;
    /**
     * Restore layer and top layer composited by the last onDraw; it is what gets exported and what
     * setRestore and setMode bake in.
     */
    public Bitmap overlayBitmap;
    /**
     * Sets the size and config of every layer; in modes other than 1 it also holds the committed
     * top layer that blurredBitmap is reset from every frame.
     */
    public Bitmap workingBitmap;
    public Bitmap blurredBitmap;
    /**
     * Blurred, externally supplied or grayscale version of originalBitmap.
     */
    public Bitmap originalBlurBitmap;
    /**
     * Mode 1's restore layer, drawn through tempCanvas; altMaskBitmap plays the same role in other
     * modes.
     */
    public Bitmap maskBitmap;
    public Bitmap altMaskBitmap;
    /**
     * Committed restore layer for mode 1; restoreBitmapAlt holds it for other modes.
     */
    public Bitmap restoreBitmap;
    public Bitmap restoreBitmapAlt;
    /**
     * Committed processed layer for mode 1, copied into blurMask at the start of every draw.
     */
    public Bitmap maskedBitmap;

    /**
     * Current eraser stroke in bitmap coordinates; it is kept until the next history commit, so it
     * is replayed in full each frame.
     */
    public Path strokePath;
    public Path restorePath;

    public Canvas overlayCanvas;
    public Canvas blurredCanvas;
    public Canvas blurMaskCanvas;

    /**
     * Builds the layers from sourceBitmap, blurring it with RenderScript when enableBlur is true
     * and making a grayscale version when it is false.
     */
    public MaskView(Context context, Bitmap sourceBitmap, Boolean enableBlur) {
        super(context);
        blurEnabled = enableBlur;
        initMatrices();
        setFocusable(true);
        setDrawingCacheEnabled(true);
        setFocusableInTouchMode(true);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        // Converting to mutable ARGB_8888 gives every derived bitmap, all of which take this
        // config, the alpha channel that the erase and restore compositing relies on.
        workingBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        originalBlurBitmap = Bitmap.createBitmap(workingBitmap);
        originalBitmap = Bitmap.createBitmap(workingBitmap);

        // The matrix is still identity here, so the inverse is identity too until onDraw
        // recomputes it.
        matrix.invert(inverseMatrix);
        initBlurPaint();
        initBitmaps();
        createUndoClickListener();
        // scalePoint starts at the bitmap centre.
        scalePoint[0]=workingBitmap.getWidth()/2.0f;
        scalePoint[1]=workingBitmap.getHeight()/2.0f;
    }

    /**
     * Same setup as the other constructor, but blurredBitmap becomes the processed layer instead
     * of a computed blur.
     */
    public MaskView(Context context, Bitmap sourceBitmap, Bitmap blurredBitmap) {
        super(context);
        blurEnabled = true;
        externalBitmap = blurredBitmap;
        initMatrices();
        setFocusable(true);
        setDrawingCacheEnabled(true);
        setFocusableInTouchMode(true);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        workingBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        originalBlurBitmap = Bitmap.createBitmap(workingBitmap);
        originalBitmap = Bitmap.createBitmap(workingBitmap);

        matrix.invert(inverseMatrix);
        initBlurPaint();
        initBitmaps();
        createUndoClickListener();
        scalePoint[0]=workingBitmap.getWidth()/2.0f;
        scalePoint[1]=workingBitmap.getHeight()/2.0f;
    }

    public void onEmpty(){

    }

    public final void initMatrices() {
        matrix = new Matrix();
        inverseMatrix = new Matrix();
    }

    /**
     * Creates every layer at workingBitmap's size and binds their canvases; the order matters
     * because blurMaskCanvas draws maskedBitmap, which setBlurBitmap must fill in first.
     */
    public final void initBitmaps() {
        blurredBitmap = Bitmap.createBitmap(workingBitmap.getWidth(), workingBitmap.getHeight(), workingBitmap.getConfig());
        // Runs before blurMask exists, so updateMaskedBitmap takes its unmasked branch and
        // maskedBitmap becomes the whole processed image; with radius 40 the RenderScript radius
        // is 10.
        setBlurBitmap(40);
        blurMask = Bitmap.createBitmap(workingBitmap.getWidth(), workingBitmap.getHeight(), workingBitmap.getConfig());
        overlayBitmap = Bitmap.createBitmap(workingBitmap.getWidth(), workingBitmap.getHeight(), workingBitmap.getConfig());
        maskBitmap = Bitmap.createBitmap(workingBitmap.getWidth(), workingBitmap.getHeight(), workingBitmap.getConfig());
        altMaskBitmap = Bitmap.createBitmap(workingBitmap.getWidth(), workingBitmap.getHeight(), workingBitmap.getConfig());
        restoreBitmap = Bitmap.createBitmap(workingBitmap.getWidth(), workingBitmap.getHeight(), workingBitmap.getConfig());
        restoreBitmapAlt = Bitmap.createBitmap(workingBitmap.getWidth(), workingBitmap.getHeight(), workingBitmap.getConfig());
        blurredCanvas = new Canvas(blurredBitmap);
        blurredCanvas.drawBitmap(workingBitmap,0,0,null);
        blurMaskCanvas = new Canvas(blurMask);
        blurMaskCanvas.drawBitmap(maskedBitmap,0,0,null);
        overlayCanvas = new Canvas(overlayBitmap);
        tempCanvas = new Canvas();
        // With mode 1 at construction, this binds tempCanvas to maskBitmap and seeds each history
        // with one base entry, without rebuilding any layer.
        setBitmapForRestore(true);

    }

    /**
     * Rebuilt on every onDraw, so changes to strokeWidth and blurRadius take effect on the next
     * frame.
     */
    public final void initBlurPaint() {
        strokePaint = new Paint();
        strokePaint.setAlpha(0);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(strokeWidth);
        // DST_IN keeps the destination scaled by the source alpha, which is 0, so covered pixels
        // turn transparent and the partial coverage from the mask filter fades the edges.
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        // Feather radius is none when blurRadius is 100 or more or the width is 0 or less,
        // otherwise strokeWidth*(100-blurRadius)*0.009. Width 30 and blurRadius 70 give
        // 30*30*1.8/200 = 8.1, and blurRadius 0 gives 27.
        if (blurRadius >= 100 || strokeWidth <= 0) {
            strokePaint.setMaskFilter(null);

        } else if(blurRadius <= 0){
            strokePaint.setMaskFilter(new BlurMaskFilter((strokeWidth*1.8f)/2.0f, BlurMaskFilter.Blur.NORMAL));
        } else {
            strokePaint.setMaskFilter(new BlurMaskFilter((strokeWidth*(100f-blurRadius)*1.8f)/200f, BlurMaskFilter.Blur.NORMAL));
        }
    }

    /**
     * Same width and feathering rules as the eraser, but with an opaque black stroke that marks
     * the area to restore.
     */
    public final void initRestorePaint() {
        restorePaint = new Paint();
        restorePaint.setAntiAlias(true);
        restorePaint.setColor(Color.BLACK);
        restorePaint.setStyle(Paint.Style.STROKE);
        restorePaint.setStrokeJoin(Paint.Join.BEVEL);
        restorePaint.setStrokeCap(Paint.Cap.ROUND);
        restorePaint.setStrokeWidth(strokeWidth);
        if (blurRadius >= 100 || strokeWidth <= 0) {
            restorePaint.setMaskFilter(null);

        } else if(blurRadius <= 0){
            restorePaint.setMaskFilter(new BlurMaskFilter((strokeWidth*1.8f)/2.0f, BlurMaskFilter.Blur.NORMAL));
        } else {
            restorePaint.setMaskFilter(new BlurMaskFilter((strokeWidth*(100f-blurRadius)*1.8f)/200f, BlurMaskFilter.Blur.NORMAL));
        }

        restoreMaskPaint = new Paint();
        // SRC_IN keeps the source only where the destination already has alpha, so drawing a whole
        // bitmap with it fills just the restore marks and the existing restore layer.
        restoreMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    /**
     * Rebases the session for the current mode: binds tempCanvas to that mode's restore bitmap,
     * bakes the displayed overlay into the committed layer when not initializing, then clears both
     * histories and seeds one base entry each.
     */
    private void setBitmapForRestore(boolean isInitializing) {
        if(mode == 1)
        {
            tempCanvas.setBitmap(maskBitmap);
            if(!isInitializing) {
                Bitmap bitmapToExport = Bitmap.createBitmap(originalBitmap.getWidth(),
                        originalBitmap.getHeight(), originalBitmap.getConfig());
                Canvas fullCanvas = new Canvas(bitmapToExport);
                Paint drawingPaint = new Paint();
                fullCanvas.drawBitmap(originalBlurBitmap, 0, 0, drawingPaint);
                // DST_IN keeps the processed pixels only where overlayBitmap has alpha, so erased
                // areas carry over into the new maskedBitmap.
                drawingPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                fullCanvas.drawBitmap(overlayBitmap, 0, 0, drawingPaint);
                maskedBitmap = Bitmap.createBitmap(bitmapToExport);
            }
        }
        else
        {
            // In other modes the sharp originalBitmap, masked by the overlay's alpha, becomes the
            // committed layer; this branch runs even during initialization.
            tempCanvas.setBitmap(altMaskBitmap);
            Bitmap bitmapToExport = Bitmap.createBitmap(originalBitmap.getWidth(),
                    originalBitmap.getHeight(), originalBitmap.getConfig());
            Canvas fullCanvas = new Canvas(bitmapToExport);
            Paint drawingPaint = new Paint();
            fullCanvas.drawBitmap(originalBitmap, 0, 0, drawingPaint);
            drawingPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            fullCanvas.drawBitmap(overlayBitmap, 0, 0, drawingPaint);
            workingBitmap = Bitmap.createBitmap(bitmapToExport);
        }
        restoreList.clear();
        undoList.clear();
        restoreIndex = 0;
        undoIndex = 0;
        addHistoryState();
    }

    /**
     * The base undo entry is the full processed bitmap in mode 1, or originalBitmap otherwise,
     * rather than the masked layer, and the base restore entry is blank; undoing to index 0 loads
     * these.
     */
    public final void addHistoryState() {
        if(mode == 1) {
            undoList.add(originalBlurBitmap);
            restoreList.add(Bitmap.createBitmap(workingBitmap.getWidth(), workingBitmap.getHeight(), workingBitmap.getConfig()));
        }
        else {
            undoList.add(originalBitmap);
            restoreList.add(Bitmap.createBitmap(workingBitmap.getWidth(), workingBitmap.getHeight(), workingBitmap.getConfig()));
        }
    }

    /**
     * Undo and redo move the index of the list chosen by restoreMode, clamp it to the list bounds
     * and load a copy of that snapshot into the current mode's committed bitmap. With three
     * entries at index 2, undoing twice reaches index 0, and a third undo stays at 0.
     */
    public final void createUndoClickListener() {
        this.undoClickListener = new UndoRedoListener() {
            @Override
            public void onUndo() {
                if(!restoreMode)
                {
                    if (undoList.size() > 0) {
                        undoIndex --;
                        if (undoIndex < 0) {
                            undoIndex = 0;
                        }
                        if(mode == 1)
                            maskedBitmap = Bitmap.createBitmap(undoList.get(undoIndex));
                        else
                            workingBitmap = Bitmap.createBitmap(undoList.get(undoIndex));
                        // Dropping the paths stops the next onDraw from replaying an uncommitted
                        // stroke over the loaded snapshot.
                        strokePath = null;
                        restorePath = null;
                        invalidate();
                    }
                }
                else
                {
                    if (restoreList.size() > 0) {
                        restoreIndex --;
                        if (restoreIndex < 0) {
                            restoreIndex = 0;
                        }
                        if(mode == 1)
                            restoreBitmap = Bitmap.createBitmap(restoreList.get(restoreIndex));
                        else
                            restoreBitmapAlt = Bitmap.createBitmap(restoreList.get(restoreIndex));
                        strokePath = null;
                        restorePath = null;
                        invalidate();
                    }
                }
            }

            @Override
            public void onRedo() {
                if(!restoreMode) {
                    if(undoList.size()>0){
                        undoIndex++;
                        // Clamps at the last entry, so redo at the newest snapshot reloads that
                        // snapshot unchanged.
                        if (undoIndex == undoList.size()) {
                            undoIndex = undoList.size()-1;
                        }
                        if(mode == 1)
                            maskedBitmap = Bitmap.createBitmap(undoList.get(undoIndex));
                        else
                            workingBitmap = Bitmap.createBitmap(undoList.get(undoIndex));
                        strokePath = null;
                        restorePath = null;
                        invalidate();
                    }
                }
                else
                {
                    if (restoreList.size() > 0) {
                        restoreIndex ++;
                        if (restoreIndex == restoreList.size()) {
                            restoreIndex = restoreList.size()-1;
                        }
                        if(mode == 1)
                            restoreBitmap = Bitmap.createBitmap(restoreList.get(restoreIndex));
                        else
                            restoreBitmapAlt = Bitmap.createBitmap(restoreList.get(restoreIndex));
                        strokePath = null;
                        restorePath = null;
                        invalidate();
                    }
                }
            }
        };
    }

    /**
     * Called when a stroke starts: keeps only entries 0 through the current index of the active
     * list, so the new stroke replaces the redo branch; five entries at index 2 leave entries 0 to
     * 2.
     */
    public final void trimRedoHistory() {
        if(restoreMode && restoreIndex < restoreList.size() - 1) {
            List<Bitmap> newList = new ArrayList<>();
            for(int i = 0; i <= restoreIndex; i++)
                newList.add(restoreList.get(i));
            restoreList.clear();
            for(Bitmap b : newList)
                restoreList.add(b);
        }
        else if(!restoreMode && undoIndex < undoList.size() - 1) {
            List<Bitmap> newList = new ArrayList<>();
            for (int i = 0; i <= undoIndex; i++)
                newList.add(undoList.get(i));
            undoList.clear();
            for (Bitmap b : newList) {
                undoList.add(b);
            }
        }
    }

    /**
     * Must be set before the second onDraw, because every later draw calls updateUndoState on it.
     */
    public void setOnUndoStateListener(UndoStateListener undoRedoStateListener) {
        this.undoStateListener = undoRedoStateListener;
    }

    public UndoRedoListener getOnUndoClick() {
        return undoClickListener;
    }

    /**
     * Returns a new bitmap with the overlay from the last draw over this mode's base image,
     * matching what onDraw shows at identity zoom.
     */
    public Bitmap getOriginalBitmap() {
        Bitmap bitmapToExport = Bitmap.createBitmap(workingBitmap.getWidth(),
                workingBitmap.getHeight(), workingBitmap.getConfig());
        Canvas fullCanvas = new Canvas(bitmapToExport);
        if(mode == 1)
            fullCanvas.drawBitmap(originalBitmap, 0, 0, null);
        else
            fullCanvas.drawBitmap(originalBlurBitmap, 0, 0, null);
        fullCanvas.drawBitmap(overlayBitmap, 0, 0, null);
        return bitmapToExport;
    }

    /**
     * Each frame rebuilds the committed top layer, refreshes the brushes and the inverse matrix,
     * and replays the live paths. It then draws base plus overlay through matrix, commits history
     * if a stroke just ended, and finally draws the cursor and updates the undo buttons.
     */
    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // Starting from the committed bitmap means each frame replays the live path onto a clean
        // copy instead of stacking strokes across repeated draws.
        drawMaskedBitmap();
        initBlurPaint();
        initRestorePaint();
        canvas.setMatrix(matrix);
        // Recomputed after any pan or zoom, so onTouchEvent maps the next touch with the current
        // transform.
        matrix.invert(inverseMatrix);

        if (mode == 1) {
            // clear the temporary canvas
            tempCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            // add the restore bitmap to the temporary canvas
            tempCanvas.drawBitmap(restoreBitmap, 0, 0, null);

            // draw the restore path
            if (restorePath != null) {
                // Paths are in bitmap coordinates, so the offscreen canvases draw them with an
                // identity transform.
                tempCanvas.setMatrix(null);
                tempCanvas.drawPath(restorePath, restorePaint);
                // Fills the restore marks with processed pixels, so restored areas cover the gaps
                // erased in the processed layer.
                tempCanvas.drawBitmap(originalBlurBitmap, 0, 0, restoreMaskPaint);
            }

            // draw the stroke path on the blurmask canvas
            if (strokePath != null) {
                blurMaskCanvas.setMatrix(null);
                blurMaskCanvas.drawPath(strokePath, strokePaint);
            }

            // draw the original bitmap
            canvas.drawBitmap(originalBitmap, 0, 0, null);

            // combine the restore mask and the blur mask on the overlay canvas
            overlayCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // The restore layer goes under the eraser layer in the overlay, so restored pixels
            // show only where blurMask has been erased.
            overlayCanvas.drawBitmap(maskBitmap, 0, 0, null);
            overlayCanvas.drawBitmap(blurMask, 0, 0, null);

            // draw the overlay, with the masked transparent areas
            canvas.drawBitmap(overlayBitmap, 0, 0, null);

            // Commit after a stroke ends: snapshot the active layer, make the snapshot the
            // committed bitmap, append it to history, drop the path and point the index at the
            // newest entry.
            if (historyPending)
            {
                if(restoreMode)
                {
                    Bitmap bitmapToExport = Bitmap.createBitmap(maskBitmap);
                    restoreBitmap = Bitmap.createBitmap(bitmapToExport);
                    restoreList.add(bitmapToExport);
                    restorePath = null;
                    // 14 entries plus one makes 15, so index 1 is removed, 14 remain and
                    // restoreIndex becomes 13.
                    if(restoreList.size() == MAX_HISTORY_SIZE) {
                        restoreList.remove(1);
                    }
                    restoreIndex = restoreList.size() - 1;
                }
                else
                {
                    // blurMask already holds the replayed stroke, so its copy becomes the
                    // maskedBitmap that later frames start from.
                    Bitmap bitmapToExport = Bitmap.createBitmap(blurMask);
                    maskedBitmap = Bitmap.createBitmap(bitmapToExport);
                    undoList.add(bitmapToExport);
                    strokePath = null;
                    if(undoList.size() == MAX_HISTORY_SIZE) {
                        undoList.remove(1);
                    }
                    undoIndex = undoList.size() - 1;
                }
                historyPending = false;
            }
        }
        else
        {
            // clear the temporary canvas
            tempCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            // add the restore bitmap to the temporary canvas
            tempCanvas.drawBitmap(restoreBitmapAlt, 0, 0, null);

            // draw the restore path
            if (restorePath != null) {
                tempCanvas.setMatrix(null);
                tempCanvas.drawPath(restorePath, restorePaint);
                // In other modes the restore marks are filled with the sharp original, over the
                // processed base.
                tempCanvas.drawBitmap(originalBitmap, 0, 0, restoreMaskPaint);
            }

            // draw the stroke path on the blurred canvas
            if (strokePath != null) {
                blurredCanvas.setMatrix(null);
                blurredCanvas.drawPath(strokePath, strokePaint);
            }

            // draw the original BLUR bitmap
            canvas.drawBitmap(originalBlurBitmap, 0, 0, null);

            // combine the alternate restore mask and the blurred layer on the overlay canvas
            overlayCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            overlayCanvas.drawBitmap(altMaskBitmap, 0, 0, null);
            // Here the top layer is the working layer, which erasing cuts through to reveal
            // originalBlurBitmap beneath.
            overlayCanvas.drawBitmap(blurredBitmap, 0, 0, null);

            // draw the overlay, with the masked transparent areas
            canvas.drawBitmap(overlayBitmap, 0, 0, null);

            if (historyPending)
            {
                if(restoreMode)
                {
                    Bitmap bitmapToExport = Bitmap.createBitmap(altMaskBitmap);
                    restoreBitmapAlt = Bitmap.createBitmap(bitmapToExport);
                    restoreList.add(bitmapToExport);
                    restorePath = null;
                    if(restoreList.size() == MAX_HISTORY_SIZE) {
                        restoreList.remove(1);
                    }
                    restoreIndex = restoreList.size() - 1;
                }
                else
                {
                    // blurredBitmap holds the replayed stroke, so its copy becomes the
                    // workingBitmap that later frames start from.
                    Bitmap bitmapToExport = Bitmap.createBitmap(blurredBitmap);
                    workingBitmap = Bitmap.createBitmap(bitmapToExport);
                    undoList.add(bitmapToExport);
                    strokePath = null;
                    if(undoList.size() == MAX_HISTORY_SIZE) {
                        undoList.remove(1);
                    }
                    undoIndex = undoList.size() - 1;
                }
                historyPending = false;
            }
        }

        // The circle is drawn in bitmap coordinates under the canvas matrix, so its radius of
        // strokeWidth/2 matches the brush width at any zoom.
        if(touchX != 0 && touchY != 0)
            canvas.drawCircle(touchX, touchY, strokeWidth / 2, createStrokePaint());

        // Skipped once, on the first draw.
        if(!initialDraw)
        {
            if(restoreMode)
            {
                updateUndoState(restoreList, restoreIndex);
            }
            else
            {
                updateUndoState(undoList, undoIndex);
            }
        }
        else
            initialDraw = false;
    }

    /**
     * With zoomState false, a touch pans the view matrix or, through scaleDetector, pinch-zooms
     * it; with zoomState true, the touch is mapped into bitmap coordinates and extends the eraser
     * or restore path.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        float x = event.getX();
        float y = event.getY();
        // The pinch pivot is taken before the detector runs, so onScale uses this event's
        // midpoint.
        if(event.getPointerCount() == 2){
            touchCenterX = (event.getX(0) + event.getX(1))/2;
            touchCenterY = (event.getY(0) + event.getY(1))/2;
        }
        if(!zoomState) {
            scaleDetector.onTouchEvent(event);
            switch(event.getAction())
            {

            case MotionEvent.ACTION_DOWN:
                lastTouch[0] = x;
                lastTouch[1] = y;
                break;
            case MotionEvent.ACTION_UP:
                dragging=false;
                break;
            case MotionEvent.ACTION_MOVE:
                if(!dragging) {
                    // Moving from 100,100 to 110,95 translates the view by 10,-5.
                    matrix.postTranslate(x - lastTouch[0], y - lastTouch[1]);
                    lastTouch[0] = x;
                    lastTouch[1] = y;
                }
                break;
            default:
                break;
            }
        }
        else {
            float coordinatesToImageScaled[] = { x, y };
            // The inverse view matrix turns screen points into bitmap pixels; at 2x zoom with no
            // pan, a touch at 200,100 maps to 100,50.
            inverseMatrix.mapPoints(coordinatesToImageScaled);
            touchX = coordinatesToImageScaled[0];
            touchY = coordinatesToImageScaled[1];
            switch(event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    trimRedoHistory();
                    if(restoreMode) {
                        if (restorePath == null)
                            restorePath = new Path();
                        // A path left over from a gesture that has not been committed gets a new
                        // subpath instead of being restarted.
                        restorePath.moveTo(touchX, touchY);
                    }
                    else {
                        if (strokePath == null)
                            strokePath = new Path();
                        strokePath.moveTo(touchX, touchY);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    touchX = 0;
                    touchY = 0;
                    // The commit happens in the onDraw triggered below.
                    historyPending = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if(restoreMode && restorePath != null) restorePath.lineTo(touchX, touchY);
                    else if(!restoreMode && strokePath != null) strokePath.lineTo(touchX, touchY);
                    break;
                default:
                    // Other actions, such as a second pointer going down, are reported as
                    // unhandled and do not redraw.
                    return false;
            }
        }
        invalidate();
        return true;
    }

    /**
     * Outline paint for the brush cursor.
     */
    public final Paint createStrokePaint() {
        Paint p = new Paint();
        p.setStyle(Paint.Style.STROKE);
        p.setColor(Color.RED);
        return p;
    }

    /**
     * Length of the matrix's transformed x axis, which equals the zoom factor even when the matrix
     * also rotates; a plain scale of 2 gives sqrt(4 + 0) = 2.
     */
    public float getScale() {
        matrix.getValues(matrixValues);
        return (float) Math.sqrt(
                matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_X] +
                matrixValues[Matrix.MSKEW_Y] * matrixValues[Matrix.MSKEW_Y]);
    }

    public int getMode() { return mode; }

    /**
     * Recomputes the processed layer from externalBitmap or a RenderScript blur of originalBitmap
     * when blur is enabled, or from a grayscale version when it is not. The blur branches keep
     * erased areas through updateMaskedBitmap; the grayscale branch sets maskedBitmap to the full
     * image.
     */
    public void setBlurBitmap(int radius) {
        if(blurEnabled) {
            if (externalBitmap == null) {
                // A radius below 1 means no blur: the base becomes a plain copy, and maskedBitmap
                // is left as it was.
                if (radius < 1) {
                    originalBlurBitmap = Bitmap.createBitmap(originalBitmap);
                    invalidate();
                    return;
                }
                else {
                    originalBlurBitmap = blurBitmap(originalBitmap, radius);
                    updateMaskedBitmap();
                }
            } else {
                originalBlurBitmap = Bitmap.createBitmap(externalBitmap);
                updateMaskedBitmap();
            }
            invalidate();
        }

        else {
            maskedBitmap = Bitmap.createBitmap(originalBlurBitmap = toGrayscale(originalBitmap));
            invalidate();
        }
    }

    /**
     * Rebuilds maskedBitmap from the new processed image, keeping only pixels where blurMask still
     * has alpha so earlier erasing survives a blur change; before blurMask exists, the whole image
     * is used.
     */
    public final void updateMaskedBitmap() {
        if(blurMask != null) {
            Bitmap bitmapToExport = Bitmap.createBitmap(originalBlurBitmap.getWidth(),
                    originalBlurBitmap.getHeight(), originalBlurBitmap.getConfig());
            Canvas fullCanvas = new Canvas(bitmapToExport);
            Paint drawingPaint = new Paint();
            fullCanvas.drawBitmap(originalBlurBitmap, 0, 0, drawingPaint);
            drawingPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            fullCanvas.drawBitmap(blurMask, 0, 0, drawingPaint);
            maskedBitmap = Bitmap.createBitmap(bitmapToExport);
        }
        else
            maskedBitmap = Bitmap.createBitmap(originalBlurBitmap);

    }

    /**
     * Blurs with ScriptIntrinsicBlur at a quarter of the given radius; that intrinsic accepts
     * radii above 0 up to 25, so inputs outside that range, or any other exception, return the
     * input bitmap itself, unblurred.
     */
    @SuppressLint("NewApi")
    public final Bitmap blurBitmap(Bitmap original, int blurRadius) {
        try {
            RenderScript rs = RenderScript.create(getContext());
            Allocation input = Allocation.createFromBitmap(rs, original, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setRadius(blurRadius / 4f);
            script.setInput(input);
            Bitmap bitmapToReturn = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
            Allocation output = Allocation.createFromBitmap(rs, bitmapToReturn);
            script.forEach(output);
            output.copyTo(bitmapToReturn);
            rs.destroy();
            return bitmapToReturn;
        } catch (Exception e) {
            return original;
        }
    }

    /**
     * Zero saturation reduces each pixel to its luminance and keeps its alpha; the result is
     * always ARGB_8888.
     */
    public static Bitmap toGrayscale(Bitmap bitmap) {
        Bitmap bitmapToReturn = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapToReturn);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.0f);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(colorFilter);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return bitmapToReturn;
    }

    /**
     * Returns a new bitmap with the restore layer under the eraser layer, the same stacking onDraw
     * uses for mode 1's overlay.
     */
    public Bitmap getMaskBitmap() {
        Bitmap bitmapToReturn = Bitmap.createBitmap(blurMask.getWidth(), blurMask.getHeight(), blurMask.getConfig());
        Canvas canvas = new Canvas(bitmapToReturn);
        canvas.drawBitmap(maskBitmap, 0, 0, null);
        canvas.drawBitmap(blurMask, 0, 0, null);
        return bitmapToReturn;
    }

    /** Utilities **/
    public void setScale(float f) {
        // Maps scalePoint through the shared image matrix, then scales the view matrix by f about
        // the origin rather than about a pivot.
        Matrix m = (CutActivity.imageMatrix);
        m.mapPoints(scalePoint,scalePoint);
        matrix.postScale(f, f);
        invalidate();
    }

    /**
     * Moves the view horizontally by f pixels.
     */
    public void setTranslate(float f) {
        matrix.postTranslate(f, 0);
        invalidate();
    }

    /**
     * Replaces any zoom and pan with a pure vertical offset of f; the inverse is refreshed at the
     * next draw.
     */
    public void setCavasMatrix(float f) {
        matrix = null;
        matrix = new Matrix();
        matrix.postTranslate(0,f);
        invalidate();
    }

    public void setBlurRadius(float f){
        blurRadius = f;
        invalidate();
    }

    public void setStrokeWidth(float f) {
        strokeWidth = f;
        invalidate();
    }

    /**
     * Changing mode bakes the current overlay into the new mode's committed layer and restarts
     * both histories.
     */
    public void setMode(int i) {
        mode = i;
        setBitmapForRestore(false);
        invalidate();
    }

    /**
     * Turning restore on or off does the same work: the displayed overlay becomes the current
     * mode's committed layer, the restore layer is emptied, and both histories restart with those
     * two bitmaps as their only entries.
     */
    public void setRestore(boolean b) {
        restoreMode = b;
        if(restoreMode) {
            if(mode == 1)
            {
                maskedBitmap = Bitmap.createBitmap(overlayBitmap);
                restoreBitmap = Bitmap.createBitmap(workingBitmap.getWidth(), workingBitmap.getHeight(), workingBitmap.getConfig());
            }
            else
            {
                workingBitmap = Bitmap.createBitmap(overlayBitmap);
                restoreBitmapAlt = Bitmap.createBitmap(workingBitmap.getWidth(), workingBitmap.getHeight(), workingBitmap.getConfig());
            }
        }
        else {
            if(mode == 1)
            {
                maskedBitmap = Bitmap.createBitmap(overlayBitmap);
                restoreBitmap = Bitmap.createBitmap(workingBitmap.getWidth(), workingBitmap.getHeight(), workingBitmap.getConfig());
            }
            else
            {
                workingBitmap = Bitmap.createBitmap(overlayBitmap);
                restoreBitmapAlt = Bitmap.createBitmap(workingBitmap.getWidth(), workingBitmap.getHeight(), workingBitmap.getConfig());
            }
        }
        restoreList.clear();
        undoList.clear();
        undoIndex = 0;
        restoreIndex = 0;
        undoList.add(Bitmap.createBitmap(mode == 1 ? maskedBitmap : workingBitmap));
        restoreList.add(Bitmap.createBitmap(mode == 1 ? restoreBitmap : restoreBitmapAlt));
        invalidate();
    }

    public void setStateZoom(boolean b) {
        zoomState = b;
    }

    /**
     * Redo is enabled while the index is before the last entry, and undo is enabled for a
     * non-empty list unless the index is 0; size 3 at index 1 enables both, and index 2 disables
     * redo.
     */
    public final void updateUndoState(List<Bitmap> list,int index) {

        if(list.size()>0){
            if (index < list.size()-1) undoStateListener.setRedoEnabled(true);
            else undoStateListener.setRedoEnabled(false);
            undoStateListener.setUndoEnabled(true);
        }
        else{
            undoStateListener.setUndoEnabled(false);
        }
        if(index == 0) undoStateListener.setUndoEnabled(false);
    }

    /**
     * Pinch handler that scales the view about the two-finger midpoint.
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            dragging=true;
            currentScale = detector.getScaleFactor();
            currentScale = detector.getScaleFactor();
            // Once the zoom is below minScale, a shrinking factor is replaced by 1, so only
            // zooming in takes effect.
            if (getScale() < minScale  && currentScale < 1){
                currentScale = 1;
            }
            matrix.postScale(currentScale,currentScale,touchCenterX,touchCenterY);
            invalidate();
            return true;
        }
    }

    /**
     * Resets the active top layer to its committed bitmap, clearing it first so erased areas stay
     * transparent; the identity matrix keeps it aligned at 0,0.
     */
    public void drawMaskedBitmap(){
        if(mode == 1) {
            blurMaskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            blurMaskCanvas.setMatrix(null);
            blurMaskCanvas.drawBitmap(maskedBitmap,0,0,null);
        }
        else {
            blurredCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            blurredCanvas.setMatrix(null);
            blurredCanvas.drawBitmap(workingBitmap,0,0,null);
        }
    }

}
