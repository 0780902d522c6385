/*
 * Hosts a collage editor whose inner CollageView builds the editable cells and handles touch
 * editing of them. buildLayout turns each page of a CollageLayout into an ItemSelector of
 * ImageCropper cells, and buildPieceList then builds one LineNetwork per layer from the cells'
 * polygon points. onTouchEvent chooses between two modes based on the activity's busy flag: when
 * busy is false and the active network is closed, it drags a shared segment between cells;
 * otherwise it selects, moves, rotates and scales one cell item. activePointer indexes both layers
 * and decorations, so the two lists must stay parallel, which buildPieceList keeps by adding one
 * network per layer in order. MediaScanner connects, scans one file and then disconnects.
 */
package com.garreza.picshop.feature.collage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.NinePatchDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.recyclerview.widget.RecyclerView;

import curve.edit.ImageCropper;
import curve.edit.ItemSelector;
import curve.edit.LineNetwork;
import curve.edit.Segment;
import app.crop.io.BlurCache;
import collage.layout.CellSpan;
import collage.layout.CollageLayout;
import app.filter.crop.StickerCallback;
import app.filter.crop.StickerFragmentHelper;
import app.crop.mask.CropFragment;
import app.sticker.rotate.RotationEvent;
import app.sticker.text.TextStickerController;
import app.util.ImageUtils;
import app.util.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that also acts as the sticker callback and click listener; its public fields are read
 * directly by the inner CollageView and its gesture listener.
 */
@SuppressLint("NewApi")
public class CollageArtActivity extends androidx.fragment.app.FragmentActivity implements StickerCallback, View.OnClickListener {

    /**
     * Static, so every instance shares it; it is passed to every ImageCropper constructor and to
     * each setPolygon and translate call.
     */
    public static boolean antiAlias = false;

    public LinearLayout bottomBar;
    public ViewGroup toolContainer;
    public View filterView;
    public Button[] buttons;

    /**
     * Mode switch read throughout CollageView: when true, touches are also sent to
     * instanceStateHelper, croppers get borderDrawable as a frame, and items are moved, rotated
     * and scaled; when false, segment dragging and the spacing and piece-list setup in buildLayout
     * are enabled.
     */
    public boolean busy = false;

    public Paint paint = new Paint();

    public RecyclerView colorRecyclerView;
    public CropFragment cropFragment;

    public float bottomMargin;
    public RotationEvent filterButton;
    public SeekBar cascadeNumberSeekBar;
    public SeekBar borderSeekBar;

    public int cornerRadius = 11;

    public boolean canvasPending = false;
    /**
     * Indexed by cell number in buildLayout, so it needs at least as many entries as the cell
     * count passed there.
     */
    public Bitmap[] bitmaps;

    public int blurStep = 14;
    public int accentColor;
    public int cellIndex;
    public LoadingDialog helper;
    public Animation slideAnimation;
    public Animation backOutAnimation;

    /**
     * Both bitmaps are handed unchanged to every ImageCropper that buildLayout creates; they start
     * as null.
     */
    public Bitmap deleteIcon = null;
    public Bitmap mPreviewBitmap = null;

    public TextStickerController instanceStateHelper;
    public StickerFragmentHelper stickerHelper;
    public CollageItemView currentCell;

    public float topMargin;
    public CollageView collageView;
    public Button primaryButton;
    public Button secondaryButton;
    public NinePatchDrawable borderDrawable;
    public ImageButton toolImageButton;
    public View mainView;
    public View overlayView;
    public ImageButton actionImageButton;
    public ImageButton optionImageButton;
    public int selectedIndex = -1;
    public boolean isSaved = false;
    /**
     * Field initialisers run once the instance exists, so this refers to the activity itself.
     */
    public Context context = this;
    public DialogInterface.OnClickListener resetListener = new ResetOnConfirmListener();
    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarListener();
    /**
     * Scale factors start at 1, meaning no scaling until they are set.
     */
    public float widthScale = 1.0F;
    public float heightScale = 1.0F;
    public float zoomScale = 1.0F;
    public boolean changed = false;

    /**
     * Scans a single file per instance: the constructor starts the connection, the connected
     * callback issues the scan, and the completion callback closes the connection.
     */
    public final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
        public String mimeType;
        public String filePath;
        public MediaScannerConnection connection;

        public MediaScanner(Context context, File file, String mimeType) {
            this.filePath = file.getAbsolutePath();
            this.mimeType = mimeType;
            this.connection = new MediaScannerConnection(context, this);
            // connect() returns before the service is bound, so the scan request is made in
            // onMediaScannerConnected instead of here.
            this.connection.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            this.connection.scanFile(this.filePath, this.mimeType);
        }

        @Override
        public void onScanCompleted(String str, Uri uri) {
            // The returned path and Uri are not used; finishing the scan only releases the
            // connection.
            this.connection.disconnect();
        }
    }

    /**
     * Empty handler: a dialog button given this listener does nothing beyond the dialog's own
     * behaviour.
     */
    public class CancelListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
        }
    }

    /**
     * Canvas view for the collage; layers, decorations and cellRatios hold one entry per layout
     * page, and activePointer selects which one touches edit.
     */
    public class CollageView extends View {
        public RectF decorationBounds;
        public int activePointer2;
        public float lastX;
        /**
         * cellPadding and dragStartY hold the last finger position minus offsetX and offsetY while
         * a segment is dragged; each move applies the difference from them.
         */
        public float cellPadding;
        public float lastY;
        public float dragStartY;
        public int offsetX;
        public int offsetY;
        public boolean isAnimating;
        public Bitmap sourceBitmap;
        /**
         * On ACTION_DOWN this receives the value activeIndex2 had when the gesture began.
         */
        public int borderColor;
        public BlurCache blurProcessor;
        /**
         * Holds the mapped centre point of the selected item as [x, y]; it is the pivot for
         * rotation and the reference for scaling.
         */
        public float[] cellOffsets;
        public int borderWidth = 5;
        /**
         * Items whose scale is below this may only be enlarged, never shrunk further.
         */
        public float minScale = 0.1f;
        public RectF bounds = new RectF();
        public int baseGap;
        public int activeIndex;
        public Paint borderPaint;
        public RectF bottomRect;
        public float cellWidth;
        public float cellHeight;
        public RectF[] cellRects;
        public float cascadeOffset;
        /**
         * Index into both layers and decorations; a negative value makes a double tap go
         * unhandled.
         */
        public int activePointer;
        public RectF bounds2;
        public float currentAngle;
        public Matrix tempMatrix;
        /**
         * Set on ACTION_DOWN when the finger lands on the selected item's end handle, which turns
         * moves into rotate-and-scale instead of translate.
         */
        public boolean isDragging;
        /**
         * Set when the finger lands on the start handle; it blocks tap handling and moves, and on
         * release it opens the delete confirmation.
         */
        public boolean isLocked;
        public ArrayList<LineNetwork> decorations;
        /**
         * Holds the pointer id of the finger being tracked; it is reset to -1 on release and
         * cancel.
         */
        public int layerCount;
        public Matrix cellMatrix;
        /**
         * True while the current rotation is snapped to a right angle.
         */
        public boolean isHighlighted;
        public float borderRatio;
        public Paint linePaint;
        public float borderWidth2;
        /**
         * Index of the selected item within the active layer; a negative value means nothing is
         * selected.
         */
        public int activeIndex2;
        public List<ItemSelector> layers;
        public Matrix animMatrix;
        /**
         * One value per layer from minLayerWidth; buildPieceList halves it to get the network's
         * clearance.
         */
        public ArrayList<Float> cellRatios;
        /**
         * Finger angle around the item centre at the last move; each move rotates by the
         * difference from this value.
         */
        public float accumulatedAngle;
        /**
         * Filled from animMatrix.getValues, so entries 0, 2 and 5 are the x scale, x translation
         * and y translation.
         */
        public float[] panelValues;
        public float scaleFactorX;
        public float heightRatio;
        /**
         * Finger position from the last applied scale step, used as the baseline for the next
         * scale ratio.
         */
        public PointF anchorPoint;
        public int columnIndex;
        public Paint borderPaint3;
        public RectF clipRect;
        public d.i.m.c_2 gestureDetector;
        public ScaleGestureDetector scaleDetector;
        public Bitmap backgroundBitmap2;

        public class TapListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                // A double tap handles the tap with false as the last flag, while a single tap
                // passes true; neither is handled while the start handle is held.
                if (!isLocked) {
                    CollageView.handleTapAccess(CollageArtActivity.this.collageView, event.getX(), event.getY(), false);
                }
                CollageView view = CollageArtActivity.this.collageView;
                // Without an active layer there is nothing to act on, so the double tap is
                // reported as unhandled.
                if (view.activePointer < 0) {
                    return false;
                }
                CollageView.getSelectedFilterValueAccess(view, 1);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                if (!isLocked) {
                    CollageView.handleTapAccess(CollageArtActivity.this.collageView, event.getX(), event.getY(), true);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                // All work happens in onSingleTapUp, so the confirmed callback only consumes the
                // event.
                return true;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Both detectors see every event before any early return below, so pinches and taps
            // are still detected in segment-drag mode.
            this.scaleDetector.onTouchEvent(event);
            this.gestureDetector.a(event);
            if (busy) {
                CollageArtActivity.this.instanceStateHelper.c(event);
            }
            // Masking with 255 yields the action code: 0 down, 1 up, 2 move, 3 cancel, 6 secondary
            // pointer up.
            int action = event.getAction() & 255;
            if (action != 0) {
                if (action != 1) {
                    if (action != 2) {
                        switch (action) {
                            // Cancel clears the tracked pointer and handle flags but, unlike
                            // release, never asks for delete confirmation.
                            case 3:
                                this.layerCount = -1;
                                this.isDragging = false;
                                this.isLocked = false;
                                break;
                            case 6:
                                this.currentAngle = 0.0f;
                                // Bits 8 to 15 of the action hold the index of the pointer that
                                // went up.
                                int actionIndex = (event.getAction() & 65280) >> 8;
                                if (event.getPointerId(actionIndex) == this.layerCount) {
                                    // If the tracked finger lifts, tracking moves to the other
                                    // one; when index 0 lifts, index 1 continues. lastX and lastY
                                    // are reset to its position so the next move causes no jump.
                                    int newActionIndex = actionIndex == 0 ? 1 : 0;
                                    this.lastX = event.getX(newActionIndex);
                                    this.lastY = event.getY(newActionIndex);
                                    this.layerCount = event.getPointerId(newActionIndex);
                                    break;
                                }
                                break;
                        }
                    } else if (!this.isLocked) {
                        int pointerIndex = event.findPointerIndex(this.layerCount);
                        float pointerMoveX = event.getX(pointerIndex);
                        float pointerMoveY = event.getY(pointerIndex);

                        // Segment-drag mode applies only when not busy, the active network is
                        // closed, and ACTION_DOWN picked a segment.
                        if (!busy && decorations != null && !decorations.isEmpty() && decorations.get(this.activePointer).closed && decorations.get(this.activePointer).primaryIndex >= 0) {
                            animMatrix.getValues(panelValues);
                            // Passes the delta since the last move in offset coordinates; for
                            // example, with cellPadding 100, offsetX 20 and a finger at 130, the x
                            // delta is 130 - 100 - 20 = 10.
                            this.decorations.get(this.activePointer).applyMove(pointerMoveX - this.cellPadding - this.offsetX, pointerMoveY - this.dragStartY - this.offsetY);
                            this.cellPadding = pointerMoveX - this.offsetX;
                            this.dragStartY = pointerMoveY - this.offsetY;
                            this.decorations.get(this.activePointer).syncPoints();

                            // After the network updates its points, each item's polygon is reset
                            // from its polygonPoints and the layer spacing is reapplied with
                            // borderRatio, once per item.
                            for (int i = 0; i < this.layers.get(this.activePointer).items.length; i++) {
                                this.layers.get(this.activePointer).items[i].setPolygon(this.layers.get(this.activePointer).items[i].polygonPoints, antiAlias);
                                setLayerAlpha(this.activePointer, this.borderRatio, true);
                            }
                            invalidate();
                            // Returning here skips the sticker matrix update at the end of the
                            // method.
                            return true;
                        }
                        // No item is selected yet, so the item under the finger is selected first.
                        if (this.activeIndex2 < 0) {
                            handleTouchSelect(pointerMoveX, pointerMoveY, false);
                        }
                        if (this.activeIndex2 >= 0) {
                            // Outside busy mode, or when the end handle was not grabbed, a move is
                            // a plain translation by the finger delta since the previous event.
                            if (!busy || !this.isDragging) {
                                this.layers.get(this.activePointer).items[this.activeIndex2].translate(pointerMoveX - this.lastX, pointerMoveY - this.lastY, antiAlias);
                                this.lastX = pointerMoveX;
                                this.lastY = pointerMoveY;
                                invalidate();
                            } else {
                                this.cellOffsets = this.layers.get(this.activePointer).items[this.activeIndex2].getMappedCenterPoint();
                                // Negated angle of the finger around the item centre.
                                float newAngle = -ImageUtils.calcAngleBetweenPoints(pointerMoveX, pointerMoveY, this.cellOffsets[0], this.cellOffsets[1]);
                                float rotation = getRotationDegrees(this.layers.get(this.activePointer).items[this.activeIndex2].imageMatrix);

                                // Already on a right angle and barely turned: keep the item snapped.
                                if ((rotation == 0.0f || rotation == 90.0f || rotation == 180.0f || rotation == -180.0f || rotation == -90.0f) && Math.abs(this.accumulatedAngle - newAngle) < 4.0f) {
                                    this.isHighlighted = true;
                                } else {
                                    // Snap to the nearest right angle when within 4 degrees of it.
                                    if (Math.abs(rotation - this.accumulatedAngle + newAngle) < 4.0f) {
                                        newAngle = this.accumulatedAngle - rotation;
                                        this.isHighlighted = true;
                                    } else if (Math.abs(90.0f - (rotation - this.accumulatedAngle + newAngle)) < 4.0f) {
                                        newAngle = (this.accumulatedAngle + 90.0f) - rotation;
                                        this.isHighlighted = true;
                                    } else if (Math.abs(180.0f - (rotation - this.accumulatedAngle + newAngle)) < 4.0f) {
                                        newAngle = (this.accumulatedAngle + 180.0f) - rotation;
                                        this.isHighlighted = true;
                                    } else if (Math.abs(-180.0f - (rotation - this.accumulatedAngle + newAngle)) < 4.0f) {
                                        newAngle = (this.accumulatedAngle + -180.0f) - rotation;
                                        this.isHighlighted = true;
                                    } else if (Math.abs(-90.0f - (rotation - this.accumulatedAngle + newAngle)) < 4.0f) {
                                        newAngle = (this.accumulatedAngle + -90.0f) - rotation;
                                        this.isHighlighted = true;
                                    } else {
                                        this.isHighlighted = false;
                                    }
                                    // The item turns by the change in finger angle since the last
                                    // move, and the new angle becomes the baseline.
                                    this.layers.get(this.activePointer).items[this.activeIndex2].rotate(this.accumulatedAngle - newAngle);
                                    this.accumulatedAngle = newAngle;
                                }

                                // The scale factor is the finger's current distance from the
                                // centre divided by the anchor's distance; with the centre at
                                // (0,0), the anchor at (30,40) and the finger at (60,80), it is
                                // 100 / 50 = 2.
                                float distance = (float) Math.sqrt(((pointerMoveX - this.cellOffsets[0]) * (pointerMoveX - this.cellOffsets[0])) + ((pointerMoveY - this.cellOffsets[1]) * (pointerMoveY - this.cellOffsets[1])));
                                float anchorDistance = (float) Math.sqrt(((this.anchorPoint.x - this.cellOffsets[0]) * (this.anchorPoint.x - this.cellOffsets[0])) + ((this.anchorPoint.y - this.cellOffsets[1]) * (this.anchorPoint.y - this.cellOffsets[1])));
                                float scaleFactor = distance / anchorDistance;

                                float curScale = this.layers.get(this.activePointer).items[this.activeIndex2].getScale();
                                // The anchor moves only when a scale is applied, so a refused
                                // shrink keeps the older reference point.
                                if (curScale >= this.minScale || (curScale < this.minScale && scaleFactor > 1.0f)) {
                                    this.layers.get(this.activePointer).items[this.activeIndex2].scaleAtCenter(scaleFactor, scaleFactor);
                                    this.anchorPoint.set(pointerMoveX, pointerMoveY);
                                }
                                invalidate();
                            }
                        }
                    }
                } else {
                    // On release, the dragged segment is finished: polygons are synced again, and
                    // primaryIndex is reset so later moves no longer drag it.
                    if (!busy && this.decorations != null && !this.decorations.isEmpty() && this.decorations.get(this.activePointer).closed && this.decorations.get(this.activePointer).primaryIndex >= 0) {
                        this.decorations.get(this.activePointer).syncPoints();
                        for (int i3 = 0; i3 < this.layers.get(this.activePointer).items.length; i3++) {
                            this.layers.get(this.activePointer).items[i3].setPolygon(this.layers.get(this.activePointer).items[i3].polygonPoints, antiAlias);
                            setLayerAlpha(this.activePointer, this.borderRatio, true);
                        }
                        this.decorations.get(this.activePointer).primaryIndex = -1;
                    }
                    this.isHighlighted = false;
                    this.layerCount = -1;
                    // Releasing after grabbing the start handle asks for delete confirmation.
                    if (this.isLocked) {
                        CollageArtActivity.this.showDeleteConfirm();
                    }
                    this.isDragging = false;
                    this.isLocked = false;
                    invalidate();
                }
            } else {
                this.borderColor = this.activeIndex2;
                float downX = event.getX();
                float downY = event.getY();
                this.lastX = downX;
                this.lastY = downY;
                this.isHighlighted = false;
                // The first finger becomes the tracked pointer for moves and for the pointer-up
                // handover.
                this.layerCount = event.getPointerId(0);

                // Outside busy mode, or with nothing selected, the touch selects an item; in busy
                // mode with a selection, it records the rotation baseline and which handle was
                // hit.
                if (!busy || this.activeIndex2 < 0) {
                    handleTouchSelect(downX, downY, false);
                } else if (busy) {
                    this.anchorPoint.set(downX, downY);
                    this.cellOffsets = this.layers.get(this.activePointer).items[this.activeIndex2].getMappedCenterPoint();
                    if (this.cellOffsets != null) {
                        // The angle baseline is set only when a centre point is available.
                        this.accumulatedAngle = -ImageUtils.calcAngleBetweenPoints(downX, downY, this.cellOffsets[0], this.cellOffsets[1]);
                    }
                    this.isDragging = this.layers.get(this.activePointer).items[this.activeIndex2].isOnEndHandle(downX, downY);
                    this.isLocked = this.layers.get(this.activePointer).items[this.activeIndex2].isOnStartHandle(downX, downY);
                }

                if (!busy && this.decorations != null && !this.decorations.isEmpty() && this.decorations.get(this.activePointer).closed) {
                    this.animMatrix.getValues(this.panelValues);
                    float scaleX = this.panelValues[0];
                    float transX = this.panelValues[2];
                    float transY = this.panelValues[5];

                    this.cellPadding = downX - this.offsetX;
                    this.dragStartY = downY - this.offsetY;

                    // Converts the touch into unscaled canvas coordinates using the x scale for
                    // both axes; with scaleX 2, transX 10 and downX 110, touchX is 50.
                    float touchX = (downX - transX) / scaleX;
                    float touchY = (downY - transY) / scaleX;

                    float adjustedX = touchX - this.offsetX;
                    float adjustedY = touchY - this.offsetY;

                    this.decorations.get(this.activePointer).primaryIndex = -1;

                    for (int i4 = 0; i4 < this.decorations.get(this.activePointer).segments.size(); i4++) {
                        Segment segment = this.decorations.get(this.activePointer).segments.get(i4);
                        // A segment qualifies when its midpoint lies within 2 * borderWidth2 /
                        // scaleX of the touch and it is not on the border; later matches overwrite
                        // earlier ones, so the last qualifying segment wins.
                        if (segment.isNearMidpoint(adjustedX, adjustedY, (this.borderWidth2 * 2.0f) / scaleX) && !segment.onBorder) {
                            this.decorations.get(this.activePointer).primaryIndex = i4;
                        }
                    }
                    if (this.decorations.get(this.activePointer).primaryIndex >= 0) {
                        // Controls are hidden only when a segment was actually picked.
                        hideControls();
                    }
                    return true;
                }
            }
            // Every event that does not return early reapplies the selected matrix to the
            // stickers.
            CollageArtActivity.this.applyMatrixToStickers(CollageArtActivity.this.getSelectedMatrix());
            return true;
        }

        /**
         * Rebuilds decorations from the current layers, so it must run after buildLayout has
         * filled both layers and cellRatios.
         */
        public void buildPieceList(int width, int height) {
            if (this.decorations == null) {
                this.decorations = new ArrayList<>();
            }
            // Clearing first means each call replaces the previous networks instead of appending
            // to them.
            this.decorations.clear();

            for (int i2 = 0; i2 < this.layers.size(); i2++) {
                ItemSelector group = this.layers.get(i2);
                ArrayList<ArrayList<PointF>> itemPoints = new ArrayList<>();
                for (int i3 = 0; i3 < group.items.length; i3++) {
                    itemPoints.add(new ArrayList<>());
                    for (PointF point : group.items[i3].polygonPoints) {
                        // The lists hold the items' own PointF instances, not new points.
                        itemPoints.get(i3).add(point);
                    }
                }
                LineNetwork piecePath = new LineNetwork(CollageArtActivity.this, itemPoints, width, height, this.layers.get(i2).active);
                piecePath.rebuildSegments();
                piecePath.clearance = this.cellRatios.get(i2) / 2.0f;
                this.decorations.add(piecePath);
            }
        }

        /**
         * Rebuilds the layers and cell ratios from scratch for cellCount cells on a square canvas
         * of canvasSize, one layer per layout page.
         */
        public final void buildLayout(int cellCount, int canvasSize, int variant) {
            this.layers.clear();
            this.cellRatios.clear();

            CollageLayout newLayout = CollageLayout.create(CollageArtActivity.this, cellCount, canvasSize, canvasSize, CollageArtActivity.this.busy);

            // The size of the first page's point list sets the cropper array size for every page,
            // and only indices below cellCount are filled.
            int pointCount = newLayout.pages.get(0).cellPoints.size();

            for (int layerIdx = 0; layerIdx < newLayout.pages.size(); layerIdx++) {
                ImageCropper[] cropperCells = new ImageCropper[pointCount];

                int i4 = 0;
                while (i4 < cellCount) {
                    boolean spanFound = false;
                    int spanType = -1;

                    // If a cell index equals a span's colSpan, that span's rowSpan becomes the
                    // span type and the cell gets null params; when several spans match, the last
                    // one wins.
                    if (newLayout.pages.get(layerIdx).spans != null && !newLayout.pages.get(layerIdx).spans.isEmpty()) {
                        for (CellSpan span : newLayout.pages.get(layerIdx).spans) {
                            if (i4 == span.colSpan) {
                                spanFound = true;
                                spanType = span.rowSpan;
                            }
                        }
                    }

                    if (spanFound) {
                        cropperCells[i4] = new ImageCropper(
                            newLayout.pages.get(layerIdx).cellPoints.get(i4),
                            CollageArtActivity.this.bitmaps[i4],
                            null,
                            this.offsetX,
                            this.offsetY,
                            CollageArtActivity.this.busy,
                            i4,
                            false,
                            CollageArtActivity.this.deleteIcon,
                            CollageArtActivity.this.mPreviewBitmap,
                            this.columnIndex,
                            newLayout.pages.get(layerIdx).isShaped(),
                            spanType,
                            canvasSize,
                            canvasSize,
                            CollageArtActivity.antiAlias
                        );
                        if (CollageArtActivity.this.busy) {
                            cropperCells[i4].setFrameDrawable(CollageArtActivity.this.borderDrawable);
                        }
                    } else {
                        // The page's selected cell is given 4 and every other cell 1; unlike the
                        // span constructor above, this value comes before the isShaped argument.
                        int cellPosition = (i4 == newLayout.pages.get(layerIdx).getSelectedIndex()) ? 4 : 1;
                        cropperCells[i4] = new ImageCropper(
                            newLayout.pages.get(layerIdx).cellPoints.get(i4),
                            CollageArtActivity.this.bitmaps[i4],
                            newLayout.pages.get(layerIdx).getCellParams(i4),
                            this.offsetX,
                            this.offsetY,
                            CollageArtActivity.this.busy,
                            i4,
                            false,
                            CollageArtActivity.this.deleteIcon,
                            CollageArtActivity.this.mPreviewBitmap,
                            this.columnIndex,
                            cellPosition,
                            newLayout.pages.get(layerIdx).isShaped(),
                            canvasSize,
                            canvasSize,
                            CollageArtActivity.antiAlias
                        );
                        if (CollageArtActivity.this.busy) {
                            cropperCells[i4].setFrameDrawable(CollageArtActivity.this.borderDrawable);
                        }
                    }
                    i4++;
                }
                // Adds one ratio per page, in the same order as layers, which buildPieceList
                // depends on.
                this.cellRatios.add(minLayerWidth(cropperCells));
                ItemSelector newItemSelector = new ItemSelector(cropperCells);
                newItemSelector.active = newLayout.pages.get(layerIdx).active;
                // Each layer copies its page's active flag and selected index.
                newItemSelector.setSelected(newLayout.pages.get(layerIdx).getSelectedIndex());
                this.layers.add(newItemSelector);
            }

            // Outside busy mode, multi-cell layouts get default spacing on every layer plus the
            // layer-0 matrix; a single cell gets the matrix with false only when exactly one
            // bitmap exists.
            if (!CollageArtActivity.this.busy) {
                if (cellCount != 1) {
                    for (int i5 = 0; i5 < this.layers.size(); i5++) {
                        setLayerAlpha(i5, (float) getResources().getInteger(beauty.picshop.live.face.sticker.sweet.camera.R.integer.default_space_value), false);
                    }
                    applyLayerMatrix(0, this.animMatrix, getResources().getInteger(beauty.picshop.live.face.sticker.sweet.camera.R.integer.default_ssize_value), true);
                } else if (CollageArtActivity.this.bitmaps.length == 1) {
                    applyLayerMatrix(0, this.animMatrix, getResources().getInteger(beauty.picshop.live.face.sticker.sweet.camera.R.integer.default_ssize_value), false);
                }
            }
            if (!CollageArtActivity.this.busy) {
                // The piece list is sized from the canvas and the two ratios; with canvasSize 1000
                // and scaleFactorX 0.5, the width passed is 500.
                buildPieceList((int) (((float) canvasSize) * this.scaleFactorX), (int) (((float) canvasSize) * this.heightRatio));
            }
        }
    }
}
