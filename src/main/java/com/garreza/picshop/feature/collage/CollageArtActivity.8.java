/*
 * Collage editing screen: the activity holds the source bitmaps, tool buttons, seek bars and a
 * CollageView that lays out and paints image cells. CollageView.rebuildLayout asks CollageLayout
 * for one page per layer and hands each polygon to that layer's ImageCropper items, then redraws
 * or resets the filter; onDraw paints the backdrop, optional source bitmap, cells, selection,
 * overlay, masking bands and drag handles in that order. Taps reach handleTapAccess through
 * CollageGestureListener. Sticker views added to a container pick up the selected matrix on
 * touch-up, and MediaScanner registers a saved file with the system media index.
 */
package com.garreza.picshop.feature.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.NinePatchDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.garreza.picshop.widgets.textsticker.DecorateView;
import app.draw.effect.ShapeEffect;
import app.crop.io.BlurCache;
import photo.collage.core.grid.shape.image.ImageSource;
import collage.layout.CollageLayout;
import curve.edit.ImageCropper;
import curve.edit.ItemSelector;
import curve.edit.LineNetwork;
import curve.edit.Segment;
import app.graphics.model.ParcelableState;
import app.picker.adapter.IconListAdapter;
import app.filter.crop.StickerCallback;
import app.util.CollageManager;
import photo.editor.core.widget.rotate.RotationEvent;
import photo.editor.core.widget.text.TextStickerController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns off Android lint's NewApi check for every member of this class.
 */
@SuppressLint({"NewApi"})
public class CollageArtActivity extends androidx.fragment.app.FragmentActivity implements StickerCallback, View.OnClickListener {

    // Static, so its value is shared by all instances; it is passed to every setPolygonAndOffset
    // and applyMode call in rebuildLayout.
    public static boolean antiAlias = false;
    public CollageManager collageManager;
    public Bitmap[] bitmaps;
    public TextStickerController textStickerController;
    // topOffset and bottomOffset are the space taken by the top and bottom bars; updateOffsets
    // subtracts them to centre the collage vertically.
    public float topOffset;
    public float bottomOffset;
    public IconListAdapter iconAdapter;
    public RecyclerView recyclerView;
    // Serves as the horizontal extent and also as the unit for heights, since the layout and scale
    // ratios are all expressed as fractions of the width.
    public int screenWidth;
    public CollageView collageView;
    public ViewGroup rootLayout;
    public int canvasHeight;
    public RotationEvent rotationEvent;
    public Button layoutButton;
    public Button ratioButton;
    public Button borderButton;
    public NinePatchDrawable ninePatchDrawable;
    public Button backgroundButton;
    public ImageSource[] imageSources;
    public Button stickerButton;
    public Button[] toolButtons;
    public FrameLayout contentFrame;
    public FrameLayout overlayFrame;
    public SeekBar spaceSeekBar;
    public SeekBar cornerSeekBar;
    public SeekBar sizeSeekBar;
    public SeekBar blurSeekBar;
    public View footerView;
    public LinearLayout toolbarLayout;
    public View headerView;
    public View overlayView;
    public CollageItemView selectedItemView;
    public Animation slideAnimation;
    // Starts at -1 until an item is chosen.
    public int selectedIndex = -1;
    public ArrayList<CollageItemView> itemViews = new ArrayList<>();
    public boolean isSaved = false;
    public Paint paint = new Paint();
    public int defaultSpace = 11;
    public Activity activity = this;
    public boolean finished = false;
    public int defaultCorner = 14;
    public Context context = this;
    // Switches both layout and drawing: scrap mode skips applyMode, buildPieceList, animMatrix and
    // the layer save, and draws items with drawOverlay instead of drawCrop.
    public boolean scrapMode = false;
    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarListener();
    public float widthScale = 1.0F;
    public float heightScale = 1.0F;
    public boolean changed = false;
    public int textFragmentContainerId = beauty.picshop.live.face.sticker.sweet.camera.R.id.collage_text_view_fragment_container;

    public final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
        public String mimeType;
        public String filePath;
        public MediaScannerConnection connection;

        /**
         * Connecting starts at once; the scan itself cannot begin until onMediaScannerConnected is
         * called back.
         */
        public MediaScanner(Context context, File file, String mimeType) {
            this.filePath = file.getAbsolutePath();
            this.mimeType = mimeType;
            this.connection = new MediaScannerConnection(context, this);
            this.connection.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            // Runs only after the connection is up, which is why scanFile is issued here and not
            // in the constructor.
            this.connection.scanFile(this.filePath, this.mimeType);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            // Disconnects after the single file is scanned, so each MediaScanner handles exactly
            // one file.
            this.connection.disconnect();
        }
    }

    // Empty handler: a click has no effect beyond the dialog's own default handling.
    public class CancelListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    // Every child added to the watched group is cast to DecorateView, so any other kind of child
    // would throw ClassCastException here.
    public class DecorateAddListener implements ViewGroup.OnHierarchyChangeListener {
        @Override
        public void onChildViewAdded(View parent, View child) {
            ((DecorateView) child).setOnDecorateViewTouchUp(new DecorateView.TouchUpListener() {
                @Override
                public void onTouchUp(ParcelableState state) {
                    // On touch-up the sticker's saved state takes the currently selected matrix;
                    // when none is selected the state keeps the matrix it had.
                    Matrix matrix = CollageArtActivity.this.getSelectedMatrix();
                    if (matrix != null) {
                        state.setMatrix(matrix);
                    }
                }
            });
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
        }
    }

    public class CollageView extends View {
        public Bitmap overlayBitmap;
        public RectF overlayRect;
        public float touchX;
        public float touchY;
        public Bitmap[] bitmapCache;
        public int offsetX;
        public int offsetY;
        public boolean isDragging;
        public Bitmap sourceBitmap;
        public BlurCache blurProcessor;
        /**
         * onDraw paints nothing at all unless this field equals 5.
         */
        public int borderWidth = 5;
        public float minScale = 0.1F;
        public RectF bounds2 = new RectF();
        public int midIndex;
        public int baseGap;
        public int columnCount;
        public int rowCount;
        public int totalCount;
        /**
         * 0 fills the bounds with backgroundPaint, 1 draws the source bitmap over the bounds, 2
         * additionally draws it into each of the inset cellRects.
         */
        public int blurMode;
        public RectF bounds3;
        public Rect boundsRect;
        public Paint selectionPaint;
        public RectF bottomRect;
        public int cellCount;
        public float cellWidth;
        public float cellHeight;
        /**
         * When blurMode is 2, this array must hold at least cellCount rectangles or onDraw fails
         * with an index error.
         */
        public RectF[] cellRects;
        public float cornerRadius;
        /**
         * Selects which entry of layers and decorations onDraw paints and inspects.
         */
        public int layoutIndex;
        public RectF bounds;
        public float currentAngle;
        public Matrix baseMatrix;
        public boolean isAnimating;
        public RectF leftRect;
        public Paint gridPaint;
        public ArrayList<LineNetwork> decorations;
        public Matrix tempMatrix;
        public boolean isHighlighted;
        public float borderRatio;
        public Paint bitmapPaint;
        public Paint backdropPaint;
        public Paint handlePaint;
        public Paint backgroundPaint;
        public float handleRadius;
        public RectF rightRect;
        public int selectedItem;
        public List<ItemSelector> layers;
        public Matrix animMatrix;
        /**
         * Holds one value per layer, rebuilt in layer order by rebuildLayout and read back by
         * index in computeScale.
         */
        public ArrayList<Float> cellRatios;
        /**
         * Cycles 0, 1, 2 through toggleViewMode; mode 2 also makes rebuildLayout reset the filter
         * instead of invalidating.
         */
        public int viewMode;
        public float widthRatio;
        public float heightRatio;
        public PointF anchorPoint;
        public float lastScale;
        public int viewWidth;
        public int viewHeight;
        public Paint linePaint;
        public RectF layoutRect;
        public Bitmap arrowBitmap;

        // Indices past the middle are mirrored so the gap grows towards the centre.
        public int computeGap(int index) {
            if (index >= this.midIndex) {
                index = this.totalCount - index;
            }

            // Math.round receives an int product, so this is simply baseGap + 2 × index; e.g.
            // totalCount 10, midIndex 5, index 7 mirrors to 3 and yields baseGap + 6.
            return this.baseGap + Math.round(index * 2);
        }

        public float computeScale(int index, float ratio, boolean isDrag) {
            float result;
            // Without drag the scale falls linearly: ratio 50 gives 1 - 50/200 = 0.75.
            if (!isDrag) {
                result = 1.0F - ratio / 200.0F;
            } else {
                // Drag case example: ratio 50, cellRatios 250, width 1000 gives ratio 100, then
                // 100 × 0.5 = 50, and (1000 - 50000/1050) / 1000 ≈ 0.952.
                ratio *= 2.0F;
                result = this.cellRatios.get(index) / 500.0F;
                ratio *= result;
                int width = CollageArtActivity.this.screenWidth;
                result = (width - width * ratio / (width + ratio)) / width;
            }

            return result;
        }

        public final void rebuildLayout(int scale, int constant) {
            // The item count is taken from layer 0 and assumed for every layer, and the layout
            // must supply one page per layer with at least that many polygons.
            int itemCount = this.layers.get(0).items.length;
            PointF size = this.computeScaleFactors();
            // Offsets must be refreshed before the loop because every setPolygonAndOffset call
            // receives offsetX and offsetY.
            this.updateOffsets();
            CollageLayout collageLayout = CollageLayout.create(CollageArtActivity.this, itemCount, (int) (size.x * (float) scale), (int) (size.y * (float) scale), CollageArtActivity.this.scrapMode);
            // Cleared here and refilled once per layer inside the loop, so its indices stay
            // aligned with layers.
            this.cellRatios.clear();

            for (int index = 0; index < this.layers.size(); ++index) {
                if (itemCount == 1) {
                    // Same call the loop below makes for a single item with index 0.
                    this.layers.get(index).items[0].setPolygonAndOffset(collageLayout.pages.get(index).polygons.get(0), null, this.offsetX, this.offsetY, CollageArtActivity.this.scrapMode, 0, (int) (size.x * (float) scale), (int) (size.y * (float) scale), CollageArtActivity.antiAlias);
                } else {
                    for (int i = 0; i < itemCount; ++i) {
                        this.layers.get(index).items[i].setPolygonAndOffset(collageLayout.pages.get(index).polygons.get(i), null, this.offsetX, this.offsetY, CollageArtActivity.this.scrapMode, i, (int) (size.x * (float) scale), (int) (size.y * (float) scale), CollageArtActivity.antiAlias);
                    }
                }

                this.cellRatios.add(this.minLayerWidth(this.layers.get(index).items));
                this.setLayerAlpha(index, this.borderRatio, false);
                // Outside scrap mode every cropper of the layer is switched to mode 1 after its
                // polygon is set.
                if (!CollageArtActivity.this.scrapMode) {
                    ImageCropper[] crops = this.layers.get(index).items;
                    int count = crops.length;

                    for (int j = 0; j < count; ++j) {
                        crops[j].applyMode(1, CollageArtActivity.antiAlias);
                    }
                }
            }

            // Reapplied after the polygons are replaced so the current corner radius holds for the
            // new shapes.
            this.setCornerRadius(this.cornerRadius);
            // The view bounds follow the source bitmap's dimensions when one is present.
            if (this.sourceBitmap != null) {
                this.fitBoundsToView((float) this.sourceBitmap.getWidth(), (float) this.sourceBitmap.getHeight());
            }

            if (!CollageArtActivity.this.scrapMode) {
                this.buildPieceList((int) (size.x * (float) scale), (int) (size.y * (float) scale));
            }

            // Mode 2 delegates refreshing to resetSelectedFilter; other modes redraw and push the
            // selected matrix onto the stickers.
            if (this.viewMode == 2) {
                this.resetSelectedFilter();
            } else {
                this.postInvalidate();
                CollageArtActivity.this.applyMatrixToStickers(CollageArtActivity.this.getSelectedMatrix());
            }

        }

        public final void setViewMode(int mode) {
            this.viewMode = mode;
            // Canvas state is applied first so the stickers then receive a matrix that matches the
            // new mode.
            this.applyCanvasState();
            CollageArtActivity.this.applyMatrixToStickers(CollageArtActivity.this.getSelectedMatrix());
        }

        public void toggleViewMode() {
            if (this.viewMode == 0) {
                this.setViewMode(1);
            } else if (this.viewMode == 1) {
                // Moving into mode 2 also resets the selected filter; any mode other than 0 or 1
                // falls back to 0.
                this.setViewMode(2);
                this.resetSelectedFilter();
            } else {
                this.setViewMode(0);
            }

        }

        // Centres the collage horizontally and between the top and bottom bars.
        public final void updateOffsets() {
            PointF scaleFactors = this.computeScaleFactors();
            CollageArtActivity activity = CollageArtActivity.this;
            int width = activity.screenWidth;
            // Example: width 1080 and scale x 0.8 give offsetX = (1080 - 864) / 2 = 108; offsetY
            // uses the height left between topOffset and bottomOffset, with scale y also measured
            // against the width.
            this.offsetX = (int) ((width - scaleFactors.x * width) / 2.0F);
            this.offsetY = (int) (activity.topOffset + (activity.canvasHeight - activity.bottomOffset - scaleFactors.y * width) / 2.0F);
        }

        @Override
        public void onDraw(Canvas canvas) {
            if (this.borderWidth == 5) {
                int width = this.getWidth();
                int height = this.getHeight();
                // Both cell dimensions derive from the view width and are a quarter of the
                // collage's width and height.
                this.cellWidth = this.widthRatio * (float) width / 4.0F;
                this.cellHeight = this.heightRatio * (float) width / 4.0F;
                canvas.save();
                int index;
                if (this.blurMode == 2) {
                    // Each cell is inset by one more step per index; e.g. cellWidth 100 and
                    // cellCount 4 give stepX 20 and left insets of 20, 40, 60 and 80.
                    float stepX = this.cellWidth / (float) (this.cellCount + 1);
                    index = this.cellCount;
                    float stepY = this.cellHeight / (float) (index + 1);

                    RectF cellRect;
                    for (index = 0; index < this.cellCount; ++index) {
                        float step = (float) (index + 1);
                        cellRect = this.cellRects[index];
                        int left = this.offsetX;
                        float insetLeft = (float) left + step * stepX;
                        int top = this.offsetY;
                        float insetTop = (float) top + step * stepY;
                        cellRect.set(insetLeft, insetTop, (float) left + this.widthRatio * (float) width - step * stepX, (float) top + this.heightRatio * (float) width - step * stepY);
                    }
                }

                RectF bounds = this.bounds;
                index = this.offsetX;
                float left = (float) index;
                int top = this.offsetY;
                bounds.set(left, (float) top, (float) index + this.widthRatio * (float) width, (float) top + this.heightRatio * (float) width);
                // Fills the whole canvas with the backdrop before anything else is painted.
                canvas.drawPaint(this.backdropPaint);
                if (this.blurMode == 0) {
                    canvas.drawRect(this.bounds, this.backgroundPaint);
                }

                // A missing or recycled source bitmap silently skips the blur modes.
                if (this.sourceBitmap != null && !this.sourceBitmap.isRecycled()) {
                    index = this.blurMode;
                    if (index == 1 || index == 2) {
                        this.bounds3.set(this.bounds);
                        canvas.drawBitmap(this.sourceBitmap, this.boundsRect, this.bounds3, this.bitmapPaint);
                        if (this.blurMode == 2) {
                            for (index = 0; index < this.cellCount; ++index) {
                                canvas.drawBitmap(this.sourceBitmap, this.boundsRect, this.cellRects[index], this.bitmapPaint);
                            }
                        }
                    }
                }

                if (!CollageArtActivity.this.scrapMode) {
                    // Cells, selection and overlay are drawn through animMatrix only outside scrap
                    // mode.
                    canvas.setMatrix(this.animMatrix);
                }

                int saveLayer;
                if (!CollageArtActivity.this.scrapMode) {
                    // The layer is widened by ShapeEffect.strokeWidth on both sides, and its save
                    // count is handed to each drawCrop call.
                    saveLayer = canvas.saveLayer(-ShapeEffect.strokeWidth, 0.0F, ShapeEffect.strokeWidth + (float) width, (float) height, null, 31);
                } else {
                    saveLayer = 0;
                }

                for (int i = 0; i < this.layers.get(this.layoutIndex).items.length; ++i) {
                    boolean selected;
                    // Selection for drawCrop comes from the layer's own getSelected, whereas scrap
                    // mode highlights selectedItem.
                    if (i == this.layers.get(this.layoutIndex).getSelected()) {
                        selected = true;
                    } else {
                        selected = false;
                    }

                    if (CollageArtActivity.this.scrapMode) {
                        this.layers.get(this.layoutIndex).items[i].drawOverlay(canvas, width, height, i == this.selectedItem, this.isHighlighted);
                    } else {
                        this.layers.get(this.layoutIndex).items[i].drawCrop(canvas, width, height, saveLayer, selected, false, this.layers.get(this.layoutIndex).items.length == 1);
                    }
                }

                // The selection rectangle appears only when an item is selected and layer 0 holds
                // more than one item.
                if (!CollageArtActivity.this.scrapMode && this.selectedItem >= 0 && this.layers.get(0).items.length > 1) {
                    canvas.drawRect(this.layers.get(this.layoutIndex).items[this.selectedItem].viewRect, this.selectionPaint);
                }

                if (this.overlayBitmap != null && !this.overlayBitmap.isRecycled()) {
                    canvas.drawBitmap(this.overlayBitmap, null, this.overlayRect, this.bitmapPaint);
                }

                // Cover the area outside the collage bounds with the backdrop.
                if (CollageArtActivity.this.scrapMode) {
                    // In scrap mode four backdrop bands are drawn above, left, right and below the
                    // bounds, in canvas coordinates.
                    canvas.restore();
                    this.bounds2.set(0.0F, 0.0F, canvas.getWidth(), this.bounds.top);
                    this.leftRect.set(0.0F, this.bounds.top, this.bounds.left, this.bounds.bottom);
                    this.rightRect.set(this.bounds.right, this.bounds.top, canvas.getWidth(), this.bounds.bottom);
                    this.bottomRect.set(0.0F, this.bounds.bottom, canvas.getWidth(), canvas.getHeight());
                    canvas.drawRect(this.bounds2, this.backdropPaint);
                    canvas.drawRect(this.leftRect, this.backdropPaint);
                    canvas.drawRect(this.rightRect, this.backdropPaint);
                    canvas.drawRect(this.bottomRect, this.backdropPaint);
                } else if (this.offsetX == 0) {
                    // Outside scrap mode this restore pops the layer opened by saveLayer; the
                    // bands are then drawn under baseMatrix instead of animMatrix.
                    canvas.restore();
                    canvas.setMatrix(this.baseMatrix);
                    // With no horizontal offset only the top and bottom bands need covering.
                    canvas.drawRect(0.0F, 0.0F, (float) this.viewWidth, (float) this.offsetY, this.backdropPaint);
                    canvas.drawRect((float) this.offsetX, (float) this.offsetY + this.heightRatio * (float) width, (float) this.viewWidth, (float) this.viewHeight, this.backdropPaint);
                } else if (this.offsetY == 0) {
                    canvas.restore();
                    canvas.setMatrix(this.baseMatrix);
                    // With no vertical offset only the left and right bands need covering.
                    canvas.drawRect(0.0F, 0.0F, (float) this.offsetX, (float) this.viewHeight, this.backdropPaint);
                    canvas.drawRect((float) this.offsetX + this.widthRatio * (float) width, (float) this.offsetY, (float) this.viewWidth, (float) this.viewHeight, this.backdropPaint);
                } else {
                    canvas.restore();
                }

                // Draw the drag handles on the dividing lines.
                if (!CollageArtActivity.this.scrapMode && this.decorations != null && this.decorations.get(this.layoutIndex).closed) {
                    // Handles are drawn in collage coordinates: animMatrix first, then shifted by
                    // the offsets.
                    canvas.setMatrix(this.animMatrix);
                    canvas.translate((float) this.offsetX, (float) this.offsetY);
                    ArrayList<Segment> segments = this.decorations.get(this.layoutIndex).segments;
                    if (segments != null && !segments.isEmpty()) {
                        for (int i = 0; i < segments.size(); ++i) {
                            // Segments lying on the outer border get no handle, since only inner
                            // dividing lines can be dragged.
                            if (!segments.get(i).onBorder) {
                                // Colour -1 is opaque white; only the segment at primaryIndex is
                                // drawn in the selected colour.
                                this.handlePaint.setColor(-1);
                                if (this.decorations.get(this.layoutIndex).primaryIndex == i) {
                                    this.handlePaint.setColor(ContextCompat.getColor(CollageArtActivity.this.context, beauty.picshop.live.face.sticker.sweet.camera.R.color.collage_double_arrow_selected));
                                }
                                canvas.drawCircle(segments.get(i).midpoint.x, segments.get(i).midpoint.y, this.handleRadius, this.handlePaint);
                                // The second circle, drawn with gridPaint over the filled one,
                                // gives each handle its outline.
                                canvas.drawCircle(segments.get(i).midpoint.x, segments.get(i).midpoint.y, this.handleRadius, this.gridPaint);
                                this.tempMatrix.reset();
                                // Centres the arrow bitmap on the segment midpoint before
                                // rotating.
                                this.tempMatrix.postTranslate(segments.get(i).midpoint.x - (float) (this.arrowBitmap.getWidth() / 2), segments.get(i).midpoint.y - (float) (this.arrowBitmap.getHeight() / 2));
                                // The angle is atan(1/slope) converted to degrees; slope 1 rotates
                                // by -45°, and slope 0 gives 1/0 = infinity, so -90°.
                                this.tempMatrix.postRotate(-(float) (Math.atan(1.0F / segments.get(i).slope) * 57.29577951308232), segments.get(i).midpoint.x, segments.get(i).midpoint.y);
                                canvas.drawBitmap(this.arrowBitmap, this.tempMatrix, this.handlePaint);
                            }
                        }
                    }
                }
            }
        }

        public class CollageGestureListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                CollageView view = CollageView.this;
                // Taps are passed on only while the view is not locked; the double tap uses false
                // where a single tap uses true.
                if (!view.isLocked) {
                    CollageView.handleTapAccess(view.outer().collageView, event.getX(), event.getY(), false);
                }

                CollageView current = CollageArtActivity.this.collageView;
                // Without a current layout the double tap is reported as unhandled.
                if (current.layoutIndex < 0) {
                    return false;
                }
                CollageView.getSelectedFilterValueAccess(current, 1);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                CollageView view = CollageView.this;
                if (!view.isLocked) {
                    CollageView.handleTapAccess(view.outer().collageView, event.getX(), event.getY(), true);
                }

                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                // Consumed with no action, as the single tap is already handled in onSingleTapUp.
                return true;
            }
        }
    }
}
