/*
 * Runs a photo collage editor. The activity holds the source bitmaps, the per-cell ImageSettings,
 * and the shared aspect and scale state, and it builds a CollageView. That view keeps collage
 * layers of ImageCropper cells and turns taps, double taps and scale or rotation gestures into
 * cell selection and edits. Most view operations act on the layer picked by activePointer and the
 * cell picked by activeIndex2, then redraw and push the selected matrix to the sticker overlay
 * through applyMatrixToStickers. The activity's bitmaps array must be filled before a CollageView
 * is built, because the view's constructor sizes its layout from its length.
 */
package com.garreza.picshop.feature.collage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.ViewFlipper;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.draw.effect.ShapeEffect;
import pic.collage.lib.core.grid.image.ImageFrame;
import app.crop.io.ImageSettings;
import pic.collage.lib.core.grid.shape.CollageLayer;
import curve.edit.ImageCropper;
import curve.edit.LineNetwork;
import pic.editor.app.feature.edit.PanelController;
import app.picker.adapter.IconListAdapter;
import pic.editor.app.feature.sticker.DeleteSticker_Helper;
import app.filter.crop.StickerCallback;
import app.util.CollageManager;
import app.util.LoadingDialog;
import pic.editor.app.view.rotation.RotationEvent;
import pic.editor.app.view.text.Sticker_Edit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class CollageArtActivity extends FragmentActivity implements StickerCallback, View.OnClickListener {

    public Animation backOutAnimation;
    public LoadingDialog helper;
    public DeleteSticker_Helper stickerHelper;

    public Button[] buttons;
    public FrameLayout stickerLayer;
    public Bitmap[] bitmaps;
    public Sticker_Edit instanceStateHelper;
    public float downX;
    public float bottomMargin;
    public IconListAdapter editorSession;
    public ViewFlipper viewFlipper;
    public int brushSize;
    public RecyclerView gridRecyclerView;
    public CollageView collageView;
    public LinearLayout bottomBar;
    public int cellIndex;
    public int accentColor;
    public ViewGroup toolContainer;
    public PanelController version_channel;
    public Button flipButton;
    public RelativeLayout mEditContainer;
    public NinePatchDrawable borderDrawable;
    public Button closeButton;
    public ImageSettings[] cellDecors;
    public CollageManager bottomMenu;
    public Button[] cellButtons;
    public SeekBar borderSeekBar;
    public SeekBar mFlipSeekBar;
    public SeekBar mSkewSeekBar;
    public SeekBar blurSeekBar2;
    public FrameLayout canvasContainer;
    public SeekBar blurCascadeSeekBar;
    public SeekBar cascadeNumberSeekBar;
    public View filterView;
    public View rootView;
    public View anchorView;
    public Animation forwardOutAnimation;
    public StickerView currentCell;
    public Animation slideAnimation;
    public int activeIndex;
    /**
     * Starts empty in the constructor, so code that reads it before cells are added sees no
     * entries.
     */
    public ArrayList<CollageArtActivity.StickerView> cellViews;
    public boolean hasChanges;
    public Paint paint;
    public int cornerRadius;
    public FragmentActivity host;

    /**
     * Read and cleared by the CollageView constructor, which applies a blur only once per set of
     * this flag.
     */
    public boolean canvasPending;
    public int blurStep;
    public Bitmap mPreviewBitmap;
    public Context context;
    public DialogInterface.OnClickListener dialogClickListener;
    /**
     * While true, setLayerAlpha still rebuilds each cell's crop path but skips refitting and
     * reclamping its zoom.
     */
    public boolean busy;
    public Matrix transformMatrix;
    /**
     * baseScale and currentScale together form the collage's width-to-height ratio, used by
     * fitBoundsToView. Both start at 1, which gives a square; mode 1 of applyCanvasState sets
     * baseScale to the first image's width over height.
     */
    public float baseScale;
    public float currentScale;

    /**
     * host and context both refer to this activity. activeIndex begins at -1, and the two
     * container ids point at the fragment slots for the sticker grid and the collage text.
     */
    public CollageArtActivity() {
        cellViews = new ArrayList<>();
        this.hasChanges = false;
        this.paint = new Paint();
        this.cornerRadius = 11;
        this.host = this;

        this.canvasPending = false;
        this.blurStep = 14;
        this.mPreviewBitmap = null;
        this.context = this;
        this.dialogClickListener = new CollageArtActivity.ResetOnConfirmListener();
        this.busy = false;
        this.transformMatrix = new Matrix();
        this.baseScale = 1.0F;
        this.currentScale = 1.0F;
        this.changed = false;
        this.stickerGridContainerId = beauty.picshop.live.face.sticker.sweet.camera.R.id.sticker_grid_fragment_container;
        this.dimViewShown = false;
        this.collageTextContainerId = beauty.picshop.live.face.sticker.sweet.camera.R.id.collage_text_view_fragment_container;
        this.activeIndex = -1;

    }

    public boolean changed;

    public int stickerGridContainerId;

    public boolean dimViewShown;

    public int collageTextContainerId;

    /**
     * Asks the platform media scanner to index one saved file. Connecting starts in the
     * constructor, the scan runs once the connection is up, and the connection is released when
     * the scan reports completion.
     */
    public final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
        public String mimeType;
        public String filePath;
        public MediaScannerConnection connection;

        public MediaScanner(
                Context context,
                File file,
                String mimeType) {
            String absPath = file.getAbsolutePath();
            filePath = absPath;
            this.mimeType = mimeType;
            connection =
                    new MediaScannerConnection(context, this);
            // connect is asynchronous, so the scan cannot be issued here and is issued from the
            // connected callback instead.
            connection.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            connection.scanFile(filePath, mimeType);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            // Disconnecting after the result arrives releases the scanner service binding that the
            // constructor opened.
            connection.disconnect();
        }
    }

    /**
     * Has an empty body, so pressing this button only performs the dialog's own default handling.
     */
    public class CancelListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    /**
     * Draws the collage and handles touch on it. layers holds alternative arrangements of the same
     * cells, activePointer chooses the shown layer, and activeIndex2 is the selected cell, or -1
     * when none is selected. columnIndex and rowIndex hold the view's width and height in pixels,
     * and most stroke and handle sizes are derived from the width.
     */
    public class CollageView extends View {
        public RectF viewRect;
        public float startX;
        public float startY;
        public float startDistance;
        public Bitmap overlayBitmap;
        public Bitmap frameBitmap;
        public ImageFrame currentFrame;
        public float minScale = 0.1F;
        public int midIndex;
        public int baseGap;
        public int animFrame;
        public int columnCount;
        public int activePointer2;
        public Runnable animationTask;
        public int blurMode;
        public RectF tempRectF;
        public Rect mRect1;
        public Paint paintWithCorner;
        public RectF frameRect;
        public int cellCount;
        public float cellWidth;
        public float cellHeight;
        public RectF[] cornerRects;
        public float cascadeOffset;
        public int activePointer;
        public RectF boundsRect;
        public float currentAngle;
        public int animDelayMs;
        public Matrix gridMatrix;
        public boolean isDragging;
        public boolean isLocked;
        public RectF cellRect;
        public Paint outlinePaint;
        public ArrayList<LineNetwork> decorations;
        public int layerCount;
        public float cellScale;
        public Matrix tempMatrix;
        public float[] matrixValues;
        public int selectedFrame;
        public boolean isHighlighted;
        public float borderRatio;
        public Paint borderPaint;
        public Paint backgroundPaint;
        public Paint fillPaint;
        public Paint backdropPaint;
        public float handleSize;
        public Rect srcRect;
        public RectF dstRect;
        public RotationEvent.OnRotateListener gestureHandler;
        public int activeIndex2;
        public List<CollageLayer> layers;
        public Matrix savedMatrix;
        public float previewScale;
        public ArrayList<Float> cellRatios;
        public float accumulatedAngle;
        public long lastFrameTime;
        public float[] panelValues;
        public float[] rotationValues;
        public int doubleTapCount;
        public float scaleFactorX;
        public float heightRatio;
        public PointF lastPoint;
        public int actionMode;
        public float rotationDelta;
        public int columnIndex;
        public int rowIndex;
        public Paint bitmapPaint;
        public RectF topLeftRect;
        public RectF topRightRect;
        public RectF bottomLeftRect;
        public RectF bottomRightRect;
        public GestureDetectorCompat gestureDetector;
        public ScaleGestureDetector scaleDetector;
        public Bitmap backgroundBitmap2;

        /**
         * Maps taps to cell selection. A single tap selects with true, and a double tap selects
         * with false and then sets the selected cell's value to 1; both skip selection while
         * isLocked is set.
         */
        public class CollageGestureListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                if (!CollageArtActivity.CollageView.this.isLocked) {
                    CollageArtActivity.this.collageView.handleTouchSelect(event.getX(), event.getY(), false);
                }

                CollageView view = CollageArtActivity.this.collageView;
                // Returns false so the double tap is reported as unhandled when activePointer is
                // negative. selectLayer wraps negative indexes, so this happens only if the field
                // was set by other means.
                if (view.activePointer < 0) {
                    return false;
                }
                view.setSelectedFilterValue(1);
                return true;
            }

            /**
             * Consumes the confirmed single tap, because selection already happened in
             * onSingleTapUp.
             */
            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                if (!CollageArtActivity.CollageView.this.isLocked) {
                    CollageArtActivity.this.collageView.handleTouchSelect(event.getX(), event.getY(), true);
                }

                return true;
            }
        }

        @SuppressLint("NewApi")
        public CollageView(Context context, int viewWidth, int viewHeight) {
            super(context);
            // activePointer2 is still 0 at this point
            this.midIndex = this.activePointer2 / 2 + 1;
            this.baseGap = 0;
            this.animFrame = 0;
            this.columnCount = 50;
            this.activePointer2 = 31;
            this.animationTask = new AnimateRunnable();
            this.blurMode = 0;
            this.tempRectF = new RectF();
            this.mRect1 = new Rect();
            this.paintWithCorner = new Paint(1);
            this.frameRect = new RectF();
            this.cellCount = 4;
            this.cellWidth = 120.0F;
            this.cellHeight = 120.0F;
            this.cornerRects = new RectF[]{new RectF(), new RectF(), new RectF(), new RectF()};
            this.cascadeOffset = 0.0F;
            this.activePointer = 0;
            this.boundsRect = new RectF();
            this.currentAngle = 0.0F;
            this.animDelayMs = 10;
            this.gridMatrix = new Matrix();
            this.isDragging = false;
            this.isLocked = false;
            this.cellRect = new RectF();
            this.outlinePaint = new Paint(1);
            this.decorations = new ArrayList<>();
            new PointF();
            this.layerCount = -1;
            this.cellScale = 1.0F;
            this.tempMatrix = new Matrix();
            this.matrixValues = new float[9];
            this.selectedFrame = 0;
            this.isHighlighted = false;
            this.borderRatio = 0.0F;
            this.borderPaint = new Paint();
            this.backgroundPaint = new Paint(1);
            this.fillPaint = new Paint(1);
            this.backdropPaint = new Paint(1);
            this.handleSize = 45.0F;
            this.srcRect = new Rect();
            this.dstRect = new RectF();
            this.gestureHandler = new RotationSnapListener();
            this.activeIndex2 = -1;
            this.layers = new ArrayList<>();
            this.savedMatrix = new Matrix();
            this.previewScale = 1.0F;
            this.cellRatios = new ArrayList<>();
            this.accumulatedAngle = 0.0F;
            new Matrix();
            this.lastFrameTime = System.nanoTime();
            new Matrix();
            this.panelValues = new float[9];
            this.rotationValues = new float[9];
            this.doubleTapCount = 0;
            this.scaleFactorX = 1.0F;
            this.heightRatio = 1.0F;
            this.lastPoint = new PointF();
            this.actionMode = 0;
            this.rotationDelta = 0.0F;
            // Sizes scale with the view width. For a 720-pixel view, the selection stroke is
            // 720/144 = 5 px, the handle is 720/29 ≈ 24.8 px, and the outline stroke is 720/240 =
            // 3 px.
            this.paintWithCorner.setColor(ContextCompat.getColor(context, beauty.picshop.live.face.sticker.sweet.camera.R.color.red_main));
            this.paintWithCorner.setStyle(Paint.Style.STROKE);
            this.columnIndex = viewWidth;
            this.rowIndex = viewHeight;
            this.paintWithCorner.setStrokeWidth((float) viewWidth / 144.0F);
            this.handleSize = (float) this.columnIndex / 29.0F;
            this.bitmapPaint = new Paint();
            this.bitmapPaint.setColor(-65536);
            this.gridMatrix.reset();
            this.outlinePaint.setStyle(Paint.Style.STROKE);
            this.outlinePaint.setColor(ContextCompat.getColor(CollageArtActivity.this, beauty.picshop.live.face.sticker.sweet.camera.R.color.black_30));
            this.outlinePaint.setStrokeWidth(this.columnIndex / 240.0F);
            // Splits the view into four equal quadrants. For 720x960, topLeftRect is (0,0,360,480)
            // and bottomRightRect is (360,480,720,960).
            this.topLeftRect = new RectF(0.0F, 0.0F, (float) viewWidth * 0.5F, (float) viewHeight * 0.5F);
            this.topRightRect = new RectF((float) viewWidth * 0.5F, 0.0F, (float) viewWidth * 1.0F, (float) viewHeight * 0.5F);
            this.bottomLeftRect = new RectF(0.0F, (float) viewHeight * 0.5F, (float) viewWidth * 0.5F, (float) viewHeight * 1.0F);
            this.bottomRightRect = new RectF((float) viewWidth * 0.5F, (float) viewHeight * 0.5F, (float) viewWidth * 1.0F, (float) viewHeight * 1.0F);
            Path topLeftPath = new Path();
            Path topRightPath = new Path();
            Path bottomLeftPath = new Path();
            Path bottomRightPath = new Path();
            topLeftPath.addRect(this.topLeftRect, Path.Direction.CCW);
            topRightPath.addRect(this.topRightRect, Path.Direction.CCW);
            bottomLeftPath.addRect(this.bottomLeftRect, Path.Direction.CCW);
            bottomRightPath.addRect(this.bottomRightRect, Path.Direction.CCW);
            this.gestureDetector = new GestureDetectorCompat(context, new CollageGestureListener());
            this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
            // Registers this view's rotation listener with the activity, so rotation gestures
            // reach RotationSnapListener.
            CollageArtActivity.this.setTextOverlay(new RotationEvent(gestureHandler));
            this.updateOffsets();
            this.backdropPaint = new Paint(1);
            this.backdropPaint.setColor(-1);
            // The layout is built from the number of activity bitmaps, so bitmaps must already be
            // non-null at construction.
            this.buildLayout(CollageArtActivity.this.bitmaps.length, viewWidth, viewHeight);
            this.backgroundPaint.setColor(ContextCompat.getColor(CollageArtActivity.this, beauty.picshop.live.face.sticker.sweet.camera.R.color.main_background));
            // A pending blur is applied only when the bottom menu still holds a bitmap that has
            // not been recycled. Clearing canvasPending afterwards keeps later constructions from
            // blurring again.
            if (CollageArtActivity.this.canvasPending && CollageArtActivity.this.bottomMenu != null && CollageArtActivity.this.bottomMenu.lastBitmap != null && !CollageArtActivity.this.bottomMenu.lastBitmap.isRecycled()) {
                this.applyBlur(getTextSize(CollageArtActivity.this), false);
                this.blurMode = 1;
                this.invalidate();
                CollageArtActivity.this.canvasPending = false;
            }

            this.backgroundBitmap2 = BitmapFactory.decodeResource(this.getResources(), beauty.picshop.live.face.sticker.sweet.camera.R.drawable.bg_button_move);
        }

        /**
         * Fits the largest rectangle with the current aspect into width x height, centres it, and
         * stores it in mRect1. With 1000x1500 and a ratio of 1, the height becomes 1000 and the
         * rect is (0,250,1000,1250). With baseScale 0.5, 1000/0.5 = 2000 is not below 1500, so the
         * height is 1500, the width is 750, and the rect is (125,0,875,1500).
         */
        public void fitBoundsToView(float width, float height) {
            float fittedHeight;
            float fittedWidth;
            if (CollageArtActivity.this.currentScale * width / CollageArtActivity.this.baseScale < height) {
                fittedHeight = CollageArtActivity.this.currentScale * width / CollageArtActivity.this.baseScale;
                fittedWidth = width;
            } else {
                fittedHeight = height;
                fittedWidth = CollageArtActivity.this.baseScale * height / CollageArtActivity.this.currentScale;
            }

            int left = (int) ((width - fittedWidth) / 2.0F);
            int top = (int) ((height - fittedHeight) / 2.0F);
            this.mRect1.set(left, top, (int) ((float) left + fittedWidth), (int) ((float) top + fittedHeight));
        }

        /**
         * Stores sizeValue in sizeProgress so that selectLayer can reapply it later. It then
         * rebuilds the matrix from identity as a uniform scale from computeScale. The pivot is the
         * centre of the canvas area, offsetX + brushSize*scaleFactorX/2 horizontally and the
         * matching vertical value.
         */
        public final void applyLayerMatrix(int layerIndex, Matrix matrix, int sizeValue, boolean apply) {
            sizeProgress = sizeValue;
            matrix.reset();
            this.previewScale = this.computeScale(layerIndex, sizeValue, apply);
            matrix.postScale(this.previewScale, this.previewScale,
                    (this.offsetX + this.offsetX + CollageArtActivity.this.brushSize * this.scaleFactorX) / 2.0F,
                    (this.offsetY + this.offsetY + CollageArtActivity.this.brushSize * this.heightRatio) / 2.0F);
            this.invalidate();
            CollageArtActivity.this.applyMatrixToStickers(CollageArtActivity.this.getSelectedMatrix());
        }

        /**
         * Keeps the radius in cascadeOffset so that selectLayer can reapply it when the layer
         * changes. Only the active layer's cells receive the effect, and they all share one
         * CornerPathEffect instance.
         */
        public final void setCornerRadius(float radius) {
            this.cascadeOffset = radius;
            CornerPathEffect effect = new CornerPathEffect(radius);
            ImageCropper[] items = layers.get(activePointer).items;
            int count = items.length;

            for (int index = 0; index < count; ++index) {
                ImageCropper item = items[index];
                item.setCornerEffect(effect);
            }

            this.postInvalidate();
        }

        /**
         * Acts only while a cell is selected. It compares the activity's bitmap for that cell with
         * layer 0's source bitmap; a difference means the cell's image was replaced, so a second
         * crop runs on the layer's source. The cell's ImageSettings then takes a fresh serial from
         * the shared atomic counter, so each replacement gets a distinct serial.
         */
        public void drawLayerBitmap(int left, int top, int right, int bottom) {
            if (this.activeIndex2 >= 0) {
                Bitmap cellBitmap = CollageArtActivity.this.bitmaps[this.activeIndex2];
                Bitmap sourceBitmap = this.layers.get(0).items[this.activeIndex2].getSourceBitmap();
                boolean replaced;
                if (cellBitmap != sourceBitmap) {
                    replaced = true;
                } else {
                    replaced = false;
                }

                this.cropBitmap(left, top, right, bottom, cellBitmap, false, !replaced);
                if (replaced) {
                    this.cropBitmap(left, top, right, bottom, this.layers.get(0).items[this.activeIndex2].getSourceBitmap(), true, true);
                }

                if (replaced && CollageArtActivity.this.cellDecors != null && CollageArtActivity.this.cellDecors[this.activeIndex2] != null) {
                    CollageArtActivity.this.cellDecors[this.activeIndex2].setSerial(ImageSettings.serialCounter.getAndIncrement());
                }

                this.invalidate();
            }
        }

        /**
         * Wraps out-of-range indexes before switching layers. With three layers, 3 becomes 0 and
         * -1 becomes 2. It then reapplies the stored corner radius, border ratio and size to the
         * new layer. The size is applied with apply=true only when it equals the default size
         * resource.
         */
        public void selectLayer(int index) {
            this.activePointer = index;
            if (index >= this.layers.size()) {
                this.activePointer = 0;
            }

            if (this.activePointer < 0) {
                this.activePointer = this.layers.size() - 1;
            }

            this.setCornerRadius(this.cascadeOffset);
            this.setLayerAlpha(this.activePointer, this.borderRatio, false);
            int layer = this.activePointer;
            Matrix matrix = this.savedMatrix;
            int size = sizeProgress;
            boolean isDefault;
            if (size == this.getResources().getInteger(beauty.picshop.live.face.sticker.sweet.camera.R.integer.default_ssize_value)) {
                isDefault = true;
            } else {
                isDefault = false;
            }

            this.applyLayerMatrix(layer, matrix, size, isDefault);
            CollageArtActivity.this.applyMatrixToStickers(CollageArtActivity.this.getSelectedMatrix());
        }

        /**
         * Sets value 0 on the first cell of the active layer, whatever cell is selected, then
         * redraws and updates the stickers.
         */
        public final void resetSelectedFilter() {
            layers.get(activePointer).items[0].setValue(0, CollageArtActivity.cameraCanCaptureBurst);
            this.invalidate();
            CollageArtActivity.this.applyMatrixToStickers(CollageArtActivity.this.getSelectedMatrix());
        }

        /**
         * Resets zoom on every cell of every layer. The method does not redraw, so callers must
         * invalidate to show the result.
         */
        public final void resetAllLayers() {
            for (int layer = 0; layer < this.layers.size(); ++layer) {
                ImageCropper[] items = layers.get(layer).items;
                int count = items.length;

                for (int index = 0; index < count; ++index) {
                    ImageCropper item = items[index];
                    item.resetZoom(CollageArtActivity.cameraCanCaptureBurst);
                }
            }

        }

        /**
         * Records ratio as the current border, then rebuilds each cell's crop path with
         * cellRatios[layer] / 500 * ratio. For example, a cell ratio of 50 and a ratio of 10 give
         * 1.0. cellRatios must have an entry for the layer, or get throws. Fitting runs before
         * constraining, so bounds are checked against the refitted zoom.
         */
        public final void setLayerAlpha(int layer, float ratio, boolean apply) {
            this.borderRatio = ratio;

            for (int index = 0; index < this.layers.get(layer).items.length; ++index) {
                ImageCropper item = this.layers.get(layer).items[index];
                item.updateCropPath(this.cellRatios.get(layer) / 500.0F * ratio, this.columnIndex, this.columnIndex);
                if (!CollageArtActivity.this.busy) {
                    this.layers.get(layer).items[index].fitZoomToView(apply, CollageArtActivity.cameraCanCaptureBurst);
                    this.layers.get(layer).items[index].constrainToBounds(apply, CollageArtActivity.cameraCanCaptureBurst);
                }
            }

            this.postInvalidate();
        }

        /**
         * With mode -1, the backdrop becomes plain white (-1 is opaque white). Otherwise a live
         * tile is repeated in both directions as a shader. A null or recycled tile leaves the
         * current backdrop unchanged.
         */
        public void setTileBitmap(int mode, Bitmap tile) {
            if (this.backdropPaint == null) {
                this.backdropPaint = new Paint(1);
                this.backdropPaint.setColor(-1);
            }

            if (mode == -1) {
                this.backdropPaint.setShader(null);
                this.backdropPaint.setColor(-1);
                this.postInvalidate();
            } else if (tile != null && !tile.isRecycled()) {
                // Holds a reference to the tile because the shader draws from this bitmap on every
                // frame.
                this.overlayBitmap = tile;
                this.backdropPaint.setShader(new BitmapShader(this.overlayBitmap, Shader.TileMode.REPEAT,
                        Shader.TileMode.REPEAT));
                this.postInvalidate();
            }

        }

        public void setTileColor(int color) {
            if (this.backdropPaint == null) {
                this.backdropPaint = new Paint(1);
            }

            // The shader is cleared first, because a paint that has a shader draws the shader and
            // ignores the flat color.
            this.backdropPaint.setShader(null);
            this.backdropPaint.setColor(color);
            this.postInvalidate();
        }

        /**
         * Returns -1 without changing anything when no cell is selected. Otherwise it returns
         * whatever the cell's setValue reports, after redrawing and updating the stickers.
         */
        public final int setSelectedFilterValue(int value) {
            if (this.activeIndex2 < 0) {
                return -1;
            } else {
                int result = layers.get(activePointer).items[activeIndex2].setValue(value, CollageArtActivity.cameraCanCaptureBurst);
                this.invalidate();
                CollageArtActivity.this.applyMatrixToStickers(CollageArtActivity.this.getSelectedMatrix());
                return result;
            }
        }

        // Mode 0 restores the saved layout, 1 saves it and switches to the first image's ratio, 2 resets to defaults.
        public void applyCanvasState() {
            // Puts back what mode 1 saved: the stroke width from rotationDelta and the layer from
            // actionMode. The saved slider position is reapplied only when the slider sits at 0,
            // which mode 1 leaves it at.
            if (this.doubleTapCount == 0) {
                ShapeEffect.strokeWidth = this.rotationDelta;
                CollageArtActivity.this.baseScale = 1.0F;
                CollageArtActivity.this.currentScale = 1.0F;
                this.rebuildLayout(CollageArtActivity.this.brushSize, CollageArtActivity.this.canvasHeight);
                this.selectLayer(this.actionMode);
                if (CollageArtActivity.this.mBrushSizeSeekBar.getProgress() == 0) {
                    this.applyLayerMatrix(0, this.savedMatrix, this.selectedFrame, true);
                    CollageArtActivity.this.mBrushSizeSeekBar.setProgress(this.selectedFrame);
                }
            } else if (this.doubleTapCount == 1) {
                // Matches the collage aspect to the first image, for example 1200x800 gives
                // baseScale 1.5. The stroke width, layer and slider progress are saved before the
                // layout is rebuilt, so that mode 0 can restore them.
                CollageArtActivity.this.baseScale = (float) CollageArtActivity.this.bitmaps[0].getWidth() / (float) CollageArtActivity.this.bitmaps[0].getHeight();
                CollageArtActivity.this.currentScale = 1.0F;
                this.rotationDelta = ShapeEffect.strokeWidth;
                this.actionMode = this.activePointer;
                this.rebuildLayout(CollageArtActivity.this.brushSize, CollageArtActivity.this.canvasHeight);
                this.selectedFrame = CollageArtActivity.this.mBrushSizeSeekBar.getProgress();
                this.applyLayerMatrix(0, this.savedMatrix, this.getResources().getInteger(beauty.picshop.live.face.sticker.sweet.camera.R.integer.default_ssize_value), true);
                CollageArtActivity.this.mBrushSizeSeekBar.setProgress(0);
            } else if (this.doubleTapCount == 2) {
                // Clears the stroke width and re-blurs before rebuilding square, then returns to
                // the default size and layer 0. Any doubleTapCount other than 0, 1 or 2 only
                // triggers a redraw.
                ShapeEffect.strokeWidth = 0.0F;
                this.applyBlur(getTextSize(CollageArtActivity.this), false);
                CollageArtActivity.this.baseScale = 1.0F;
                CollageArtActivity.this.currentScale = 1.0F;
                this.rebuildLayout(CollageArtActivity.this.brushSize, CollageArtActivity.this.canvasHeight);
                this.applyLayerMatrix(0, this.savedMatrix, this.getResources().getInteger(beauty.picshop.live.face.sticker.sweet.camera.R.integer.default_ssize_value), true);
                CollageArtActivity.this.mBrushSizeSeekBar.setProgress(0);
                this.selectLayer(0);
            }

            this.invalidate();
        }

        /**
         * Returns the smallest getSize among the cells; for example, sizes 3, 1 and 2 give 1. The
         * array must be non-empty, because items[0] seeds the minimum.
         */
        public float getMinSize(ImageCropper[] items) {
            float minSize = items[0].getSize();
            for (ImageCropper item : items) {
                float size = item.getSize();
                if (size < minSize) {
                    minSize = size;
                }
            }
            return minSize;
        }

        /**
         * Captures the slider progress, or 0 when no slider exists, and copies savedMatrix so the
         * animation works on a snapshot. Pending runs are removed before posting, so repeated
         * calls leave only one animation scheduled, 150 ms later.
         */
        public void startLongPress() {
            if (CollageArtActivity.this.mBrushSizeSeekBar != null) {
                this.baseGap = CollageArtActivity.this.mBrushSizeSeekBar.getProgress();
            } else {
                this.baseGap = 0;
            }

            this.drawMatrix = new Matrix(this.savedMatrix);
            this.animFrame = 0;
            this.removeCallbacks(this.animationTask);
            this.postDelayed(this.animationTask, 150L);
        }

        /**
         * Both source bitmaps are read from layer 0 before any writes. Reading after the first
         * setSourceBitmap would return the bitmap already moved in. Each layer gets the swap and a
         * value of 1 on both cells.
         */
        public final void swapLayers(int first, int second) {
            Bitmap firstBitmap = this.layers.get(0).items[first].getSourceBitmap();
            Bitmap secondBitmap = this.layers.get(0).items[second].getSourceBitmap();

            for (int layer = 0; layer < this.layers.size(); ++layer) {
                layers.get(layer).items[first].setSourceBitmap(secondBitmap, false, CollageArtActivity.cameraCanCaptureBurst);
                layers.get(layer).items[first].setValue(1, CollageArtActivity.cameraCanCaptureBurst);
                layers.get(layer).items[second].setSourceBitmap(firstBitmap, false, CollageArtActivity.cameraCanCaptureBurst);
                layers.get(layer).items[second].setValue(1, CollageArtActivity.cameraCanCaptureBurst);
            }

            // The activity's bitmaps and cellDecors are swapped by the same indexes, so that index
            // lookups such as drawLayerBitmap's comparison still line up with the cells.
            // cellDecors must be non-null here.
            Bitmap swappedBitmap = CollageArtActivity.this.bitmaps[first];
            CollageArtActivity.this.bitmaps[first] = CollageArtActivity.this.bitmaps[second];
            CollageArtActivity.this.bitmaps[second] = swappedBitmap;
            ImageSettings swappedDecor = CollageArtActivity.this.cellDecors[first];
            CollageArtActivity.this.cellDecors[first] = CollageArtActivity.this.cellDecors[second];
            CollageArtActivity.this.cellDecors[second] = swappedDecor;
            CollageArtActivity.this.anchorView.setVisibility(View.INVISIBLE);
            this.hideControls();
        }

        /**
         * Clearing activeIndex2 makes setSelectedFilterValue return -1 and makes drawLayerBitmap
         * do nothing until a cell is selected again. postInvalidate lets this run from any thread.
         */
        public void hideControls() {
            CollageArtActivity.this.toolContainer.setVisibility(View.INVISIBLE);
            this.activeIndex2 = -1;
            this.postInvalidate();
        }
    }
}
