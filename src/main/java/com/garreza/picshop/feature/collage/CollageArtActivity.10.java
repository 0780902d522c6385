/*
 * Runs a collage editor that places several pictures into the cells of generated layouts, lets the
 * user pick, swap, crop and remove pictures, and saves the result with its stickers and text as a
 * JPEG. The inner CollageView keeps one ItemSelector per layout page in layers; activePointer
 * picks the shown page and activeIndex the selected cell. The activity's bitmaps array is kept
 * index-aligned with those cells. Taps flow from the gesture listener into handleTap, which picks
 * frame-mode or grid selection by the activity's busy flag. That same flag changes how
 * rebuildCollage, cropBitmap and saveCollage build and draw cells.
 */
package com.garreza.picshop.feature.collage;

import android.annotation.SuppressLint;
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
import android.os.Build;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.recyclerview.widget.RecyclerView;
import com.garreza.picshop.widgets.textsticker.DecorateView;

import collage.layout.CellSpan;
import collage.layout.CollageLayout;
import curve.edit.ImageCropper;
import curve.edit.ItemSelector;
import curve.edit.LineNetwork;
import app.graphics.model.ParcelableState;
import app.crop.io.BlurCache;
import app.collage.lib.engine.core.util.storage.StoragePaths;
import app.editor.core.feature.adapter.LayoutIconAdapter;
import app.editor.core.feature.panel.PanelController;
import app.filter.crop.StickerCallback;
import app.filter.crop.StickerData;
import app.editor.core.feature.sticker.StickerView;
import app.editor.core.util.EditorHelper;
import app.editor.core.util.ViewUtils;
import app.editor.core.widget.text.TextData;
import app.editor.core.widget.text.TextSticker;
import app.editor.core.widget.text.TextStickerController;
import app.editor.core.widget.tool.ToolView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is also the click listener for its views and the sticker callback target; the
 * NewApi lint check is suppressed for the whole class.
 */
@SuppressLint("NewApi")
public class CollageArtActivity extends androidx.fragment.app.FragmentActivity implements StickerCallback, View.OnClickListener {

    /**
     * Passed as the last argument to every ImageCropper constructor and to setSourceBitmap in this
     * file, so it applies to every cell built or re-sourced here.
     */
    public static boolean antiAlias = false;

    public EditorHelper editorHelper;
    public FrameLayout stickerLayer;
    /**
     * Index-aligned with the cells of each layout page: cropBitmap writes at activeIndex, and
     * rebuildCollage swaps in a compacted copy with the removed slot dropped.
     */
    public Bitmap[] bitmaps;
    public TextStickerController textStickerController;
    public float currentScale;
    public LayoutIconAdapter layoutAdapter;
    public CollageView collageView;
    public int displayWidth;
    public int displayHeight;
    public ViewGroup toolLayout;
    public PanelController panelController;
    public Button actionButton;
    public ToolView toolView;
    public Button toolButton;
    public Button optionButton;
    public Button modeButton;
    public NinePatchDrawable borderDrawable;
    public Button menuButton;
    public Button[] buttons;
    public FrameLayout contentFrame;
    public RecyclerView recyclerView;
    public SeekBar mainSeekBar;
    public FrameLayout rootFrame;
    public SeekBar extraSeekBar;
    public View overlayView;
    public LinearLayout toolbarLayout;
    public View contentView;
    public View panelView;
    public Animation slideInAnimation;
    public CollageItemView currentCell;
    public Animation slideOutAnimation;
    public ArrayList<CollageItemView> cellViews = new ArrayList<>();
    public boolean changed = false;
    public Paint paint = new Paint();
    public androidx.fragment.app.FragmentActivity host = this;
    public int defaultValue = 14;
    /**
     * Both stay null until assigned elsewhere and are handed unchanged to each ImageCropper that
     * rebuildCollage creates.
     */
    public Bitmap deleteIcon = null;
    public Bitmap previewBitmap = null;
    public Context context = this;
    public DialogInterface.OnClickListener dialogClickListener = new DialogClickListener();
    /**
     * When true, cells get borderDrawable as a frame, taps go to selectFrameCell, cropping
     * rebuilds guides, rebuilds copy old cell matrices, saving calls drawFrame instead of draw,
     * and the height factor is not capped.
     */
    public boolean busy = false;
    public Matrix transformMatrix = new Matrix();
    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarListener();
    /**
     * computeRatios divides aspectHeight by aspectWidth, so the defaults of 1 give a square
     * collage and aspectWidth must not be zero.
     */
    public float aspectWidth = 1.0F;
    public float aspectHeight = 1.0F;
    public boolean shown = false;
    /**
     * While set, the next selection of a different valid cell swaps the two cells and clears the
     * flag; an unchanged or invalid selection leaves it set.
     */
    public boolean dimViewShown = false;

    /**
     * Scans one file into the media store: the constructor connects, the connected callback
     * requests the scan, and the completion callback disconnects, so each instance handles a
     * single scan.
     */
    public final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
        public String mimeType;
        public String filePath;
        public MediaScannerConnection connection;

        /**
         * connect() returns before the service binds; the scan itself starts later from
         * onMediaScannerConnected.
         */
        public MediaScanner(Context paramContext, File paramFile, String imageType) {
            this.filePath = paramFile.getAbsolutePath();
            connection = new MediaScannerConnection(paramContext, this);
            connection.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            this.connection.scanFile(this.filePath, this.mimeType);
        }

        @Override
        public void onScanCompleted(String paramString, Uri paramUri) {
            this.connection.disconnect();
        }
    }

    /**
     * Confirming the dialog removes the selected picture, passing activeIndex and borderSize as
     * both size arguments to rebuildCollage, then deselects the delete button.
     */
    public class ResetClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface paramDialogInterface, int paramInt) {
            CollageArtActivity activity = CollageArtActivity.this;
            CollageView view = activity.collageView;
            int index = view.activeIndex;
            int size = activity.borderSize;
            // If activeIndex is out of range, rebuildCollage changes nothing, but the delete
            // button is still deselected.
            view.rebuildCollage(index, size, size);
            CollageArtActivity.getDeleteButton(CollageArtActivity.this).setSelected(false);
        }
    }

    /**
     * Watches a ViewGroup's children; every added child is cast to DecorateView, so any other
     * child type throws ClassCastException. Removals are ignored.
     */
    public class DecorateAddListener implements ViewGroup.OnHierarchyChangeListener {
        @Override
        public void onChildViewAdded(View parent, View child) {
            ((DecorateView) child).setOnDecorateViewTouchUp(new DecorateView.DecorateTouchUpListener() {
                @Override
                public void onTouchUp(ParcelableState state) {
                    // On each touch-up the matrix from getSelectedMatrix is written into the
                    // sticker's state; a null matrix leaves the state unchanged.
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

    /**
     * Draws and edits the collage. layers holds one ItemSelector per layout page, each with one
     * ImageCropper per picture. cellRatios holds one value per layer in the same order.
     */
    public class CollageView extends View {
        public int touchState;
        public float touchStartX;
        public float touchStartY;
        public float touchLastX;
        public float touchLastY;
        public int offsetX;
        public int offsetY;
        public Bitmap backgroundBitmap;
        public int lastSelectedIndex;
        public BlurCache blurProcessor;
        public int borderWidth = 5;
        public float minScale = 0.1F;
        public RectF cropRect = new RectF();
        public int pointerIndex;
        public int gestureMode;
        public int moveCount;
        public Runnable redrawTask;
        /**
         * saveCollage reads 0 as a solid fill with backgroundPaint, 1 as backgroundBitmap
         * stretched over the whole image, and 2 as that plus stripeCount smaller inset copies.
         */
        public int backgroundMode;
        public RectF bounds;
        public Rect backgroundSrcRect;
        public Paint linePaint;
        public int stripeCount;
        public float touchX;
        public float touchY;
        /**
         * In mode 2, saveCollage overwrites the first stripeCount entries, so the array must hold
         * at least stripeCount rects.
         */
        public RectF[] stripeRects;
        public float scaleValue;
        /**
         * Index into layers of the shown page; rebuildCollage resets it to 0, and a double tap
         * returns false when it is negative.
         */
        public int activePointer;
        public RectF viewRect;
        public int dragState;
        public Matrix viewMatrix;
        public boolean isDragging;
        public boolean isLocked;
        public RectF layoutRect;
        public ArrayList<LineNetwork> decorations;
        public Matrix tempMatrix;
        public boolean isHighlighted;
        public float cellPadding;
        public Paint bitmapPaint;
        public Paint backgroundPaint;
        /**
         * Selected cell within the shown page; selectCell treats a negative value as no selection.
         */
        public int activeIndex;
        public List<ItemSelector> layers;
        public Matrix animMatrix;
        /**
         * Scale about the image centre applied to the cells when saving; rebuildCollage applies
         * animMatrix to a lone picture only when this is exactly 1.
         */
        public float previewScale;
        public ArrayList<Float> cellRatios;
        /**
         * Matrix.getValues fills nine floats, so this buffer needs at least nine entries;
         * getMatrixRotation reuses it on every call.
         */
        public float[] rotationValues;
        /**
         * Set by computeRatios; saveCollage and rebuildCollage multiply a base size by these two
         * factors to get the collage's width and height.
         */
        public float scaleFactorX;
        public float heightRatio;
        public int columnIndex;
        public Paint borderPaint;
        public RectF dirtyRect;
        public RectF dirtyRect2;
        public d.i.m.c_2 gestureDetector;
        public ScaleGestureDetector scaleDetector;
        public Bitmap overlayBitmap;

        /**
         * Double taps select with tapped false and single taps with tapped true, so only a
         * repeated single tap on the same cell can hide the controls; while isLocked, neither
         * changes the selection.
         */
        public class CollageGestureListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onDoubleTap(MotionEvent paramMotionEvent) {
                CollageView view = CollageView.this;
                if (!view.isLocked) {
                    CollageArtActivity.this.collageView.handleTap(paramMotionEvent.getX(),
                            paramMotionEvent.getY(), false);
                }
                CollageView current = CollageArtActivity.this.collageView;
                // A double tap reports unhandled when no page is active; otherwise it calls the
                // filter-value accessor with 1 and reports handled.
                if (current.activePointer < 0) {
                    return false;
                }
                CollageView.getSelectedFilterValueAccess(current, 1);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent paramMotionEvent) {
                CollageView view = CollageView.this;
                if (!view.isLocked) {
                    CollageView.handleTapAccess(CollageArtActivity.this.collageView, paramMotionEvent.getX(),
                            paramMotionEvent.getY(), true);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent paramMotionEvent) {
                return true;
            }
        }

        // Removes one piece and rebuilds every layout page with the remaining pictures.
        public final void rebuildCollage(int pieceIndex, int collageSize, int layoutSize) {
            // Keeps the old page-0 cells, because layers is cleared below and their image matrices
            // are still needed for copying in busy mode.
            ImageCropper[] itemsrc = layers.get(0).items;
            // An index outside page 0's cells makes the whole method do nothing.
            if (pieceIndex >= 0 && pieceIndex < layers.get(0).items.length) {
                // Picture count after removal; for example, 4 pictures with index 1 removed gives
                // count 3.
                int count = layers.get(0).items.length - 1;
                // Two compacted copies are built: one from the cells' source bitmaps and one from
                // the activity's bitmaps array, both skipping pieceIndex.
                Bitmap[] arrayOfBitmap = new Bitmap[count];
                Bitmap[] arrayOfBitmap_temp = new Bitmap[count];
                int next = 0;
                // Walks all count + 1 old slots and skips the removed one; removing index 1 of
                // 0..3 packs old slots 0, 2 and 3 into new slots 0, 1 and 2.
                for (int j = 0; j < count + 1; j++) {
                    if (j != pieceIndex) {
                        arrayOfBitmap[next] = layers.get(0).items[j].getSourceBitmap();
                        arrayOfBitmap_temp[next] = CollageArtActivity.this.bitmaps[j];
                        next++;
                    }
                }
                // The removed picture's two bitmaps are recycled only after the survivors have
                // been copied out.
                CollageArtActivity.this.bitmaps[pieceIndex].recycle();
                layers.get(0).items[pieceIndex].getSourceBitmap().recycle();
                // Both lists are emptied so the page loop can refill them with one entry per page,
                // in page order.
                layers.clear();
                cellRatios.clear();
                CollageArtActivity activity = CollageArtActivity.this;
                CollageLayout layout = CollageLayout.create(activity, count, collageSize, collageSize, activity.busy);
                // Page 0's point-set count sizes the cell array of every page; only the first
                // count slots are filled.
                int n = layout.pages.get(0).pointSets.size();
                // Replaced before the loop so the span branch reads pictures by their new,
                // compacted index.
                CollageArtActivity.this.bitmaps = arrayOfBitmap_temp;
                for (int j = 0; j < layout.pages.size(); j++) {
                    ImageCropper[] arrayOfImage = new ImageCropper[n];
                    for (int i2 = 0; i2 < count; i2++) {
                        int i3 = -1;
                        boolean m_continue;
                        // For cell i2, any span whose colSpan equals i2 sets i3 to its rowSpan,
                        // and the last match wins; a page with no spans always takes the else
                        // branch.
                        if (layout.pages.get(j).spans != null && !layout.pages.get(j).spans.isEmpty()) {
                            m_continue = false;
                            for (CellSpan ext : layout.pages.get(j).spans) {
                                if (i2 == ext.colSpan) {
                                    i3 = ext.rowSpan;
                                    m_continue = true;
                                }
                            }
                        } else {
                            m_continue = false;
                            i3 = -1;
                        }
                        // A spanned cell is built from the activity bitmap with no sides, the flag
                        // false and the span value. Any other cell uses the cropper's source
                        // bitmap, getSides and the flag true.
                        if (m_continue) {
                            arrayOfImage[i2] = new ImageCropper(layout.pages.get(j).pointSets.get(i2),
                                    CollageArtActivity.this.bitmaps[i2], null, this.offsetX, this.offsetY,
                                    CollageArtActivity.this.busy, i2, false, CollageArtActivity.this.deleteIcon,
                                    CollageArtActivity.this.previewBitmap, this.columnIndex,
                                    layout.pages.get(j).isFixed(), i3, collageSize, collageSize,
                                    CollageArtActivity.antiAlias);
                            if (CollageArtActivity.this.busy) {
                                arrayOfImage[i2].setFrameDrawable(CollageArtActivity.this.borderDrawable);
                            }
                        } else {
                            int i4;
                            // The page's default cell gets 4 in this argument position and every
                            // other cell gets 1.
                            if (i2 == layout.pages.get(j).getDefaultIndex()) {
                                i4 = 4;
                            } else {
                                i4 = 1;
                            }
                            arrayOfImage[i2] = new ImageCropper(layout.pages.get(j).pointSets.get(i2),
                                    arrayOfBitmap[i2], layout.pages.get(j).getSides(i2), this.offsetX, this.offsetY,
                                    CollageArtActivity.this.busy, i2, true, CollageArtActivity.this.deleteIcon,
                                    CollageArtActivity.this.previewBitmap, this.columnIndex, i4,
                                    layout.pages.get(j).isFixed(), collageSize, collageSize,
                                    CollageArtActivity.antiAlias);
                            if (CollageArtActivity.this.busy) {
                                arrayOfImage[i2].setFrameDrawable(CollageArtActivity.this.borderDrawable);
                            }
                        }
                    }
                    // In busy mode, each surviving cell takes its old image matrix from the
                    // shifted index. Removing 1 of 4 maps old 0 to new 0, old 2 to 1 and old 3 to
                    // 2, and old 1 is skipped.
                    if (CollageArtActivity.this.busy) {
                        for (int i2 = 0; i2 < itemsrc.length; i2++) {
                            if (i2 < pieceIndex) {
                                arrayOfImage[i2].imageMatrix.set(itemsrc[i2].imageMatrix);
                            }
                            if (i2 > pieceIndex) {
                                arrayOfImage[i2 - 1].imageMatrix.set(itemsrc[i2].imageMatrix);
                            }
                        }
                    }
                    ItemSelector selector = new ItemSelector(arrayOfImage);
                    // The selector takes the page's active flag and default cell, and a matching
                    // entry from minLayerWidth is appended to cellRatios.
                    selector.active = layout.pages.get(j).active;
                    selector.setSelected(layout.pages.get(j).getDefaultIndex());
                    layers.add(selector);
                    cellRatios.add(Float.valueOf(minLayerWidth(arrayOfImage)));
                }
                // The view returns to the first page and the layout picker to its first icon, with
                // icons taken from the cellIds row at count - 1.
                this.activePointer = 0;
                LayoutIconAdapter adapter = CollageArtActivity.this.layoutAdapter;
                adapter.selectedPosition = 0;
                adapter.setIcons(CollageLayout.cellIds[count - 1]);
                CollageArtActivity.this.layoutAdapter.refresh();
                // Only grid mode relays out cells to the new sizes; frame mode relies on the
                // copied matrices.
                if (!CollageArtActivity.this.busy) {
                    rebuildLayout(collageSize, layoutSize);
                }
                hideControls();
                invalidate();
                // With one picture left, edit state is refreshed and layer 0's alpha set to 0. The
                // default matrix is applied only in grid mode at preview scale 1.
                if (count == 1) {
                    CollageArtActivity.refreshEditState(CollageArtActivity.this);
                }
                if (count == 1) {
                    setLayerAlpha(0, 0.0F, false);
                    if (this.previewScale == 1.0F && !CollageArtActivity.this.busy) {
                        applyLayerMatrix(0, this.animMatrix, getResources()
                                .getInteger(beauty.picshop.live.face.sticker.sweet.camera.R.integer.default_ssize_value),
                                true);
                    }
                }
                // For example, collageSize 1000 with factors 0.8 and 1.25 rebuilds the pieces at
                // 800 by 1250.
                if (!CollageArtActivity.this.busy) {
                    float size = collageSize;
                    buildPieceList((int) (this.scaleFactorX * size), (int) (size * this.heightRatio));
                }
            }
        }

        /**
         * Crops source to the given edges and recycles it. Unless temporary, it stores the result
         * at activeIndex in the activity's bitmaps. If updatePieces, it also sets the result on
         * the activeIndex cell of every layer. Only right and bottom are clamped. When the width
         * or height is not positive, nothing happens and source is kept.
         */
        public void cropBitmap(int left, int top, int right, int bottom, Bitmap source, boolean temporary,
                boolean updatePieces) {
            int width = source.getWidth();
            int height = source.getHeight();
            // For example, right 620 on a 500-pixel-wide source is clamped to 500.
            if (right > width) {
                right = width;
            }
            if (bottom > height) {
                bottom = height;
            }
            int cropWidth = right - left;
            if (cropWidth > 0) {
                int cropHeight = bottom - top;
                if (cropHeight > 0) {
                    Bitmap cropped;
                    // Devices below API level 12 use BlurCache.crop; later ones use
                    // Bitmap.createBitmap.
                    if (Build.VERSION.SDK_INT < 12) {
                        cropped = BlurCache.crop(source, left, top, cropWidth, cropHeight, false);
                    } else {
                        cropped = Bitmap.createBitmap(source, left, top, cropWidth, cropHeight);
                    }
                    // Bitmap.createBitmap can return the source itself when the region covers all
                    // of it, so recycling only a distinct result keeps the crop valid.
                    if (source != cropped) {
                        source.recycle();
                    }
                    if (!temporary) {
                        CollageArtActivity.this.bitmaps[activeIndex] = cropped;
                    }
                    if (updatePieces) {
                        for (int i = 0; i < layers.size(); i++) {
                            layers.get(i).items[activeIndex].setSourceBitmap(cropped, false,
                                    CollageArtActivity.antiAlias);
                            // In frame mode each updated cell also rebuilds its guides.
                            if (CollageArtActivity.this.busy) {
                                layers.get(i).items[activeIndex].buildGuides();
                            }
                        }
                    }
                }
            }
        }

        // Rotation of the matrix in whole degrees.
        public float getMatrixRotation(Matrix matrix) {
            // Returns atan2 of entries 1 and 0 in radians, converted to degrees and rounded;
            // entries 1 and 0 give 90.
            matrix.getValues(rotationValues);
            float[] values = rotationValues;
            return Math.round(Math.atan2(values[1], values[0]) * 57.29577951308232);
        }

        // Width and height factors of the collage; outside frame mode the height is capped at 1.25.
        public PointF computeRatios() {
            // Stores the factors in the fields as well as returning them. Aspect 1 by 2 gives
            // ratio 2, so grid mode yields 0.625 and 1.25 while frame mode keeps 1 and 2. Aspect 4
            // by 3 gives 1 and 0.75.
            heightRatio = 1.0F;
            scaleFactorX = 1.0F;
            CollageArtActivity activity = CollageArtActivity.this;
            float ratio = activity.aspectHeight / activity.aspectWidth;
            heightRatio = ratio;
            if (!activity.busy && ratio > 1.25F) {
                scaleFactorX = 1.25F / ratio;
                heightRatio = 1.25F;
            }
            return new PointF(scaleFactorX, heightRatio);
        }

        // Renders the collage with its stickers and texts to a JPEG file and returns its path.
        public final String saveCollage(int outputWidth, int outputHeight) {
            float widthF = outputWidth;
            CollageArtActivity activity = CollageArtActivity.this;
            CollageView view = activity.collageView;
            // Both sides come from outputWidth, so outputHeight affects only the layer bounds
            // below, not the image size.
            int bitmapWidth = (int) (view.scaleFactorX * widthF);
            int bitmapHeight = (int) (view.heightRatio * widthF);
            // Scales the longer side to 1500 dp in pixels; with 1000 by 1250 and dpToPx returning
            // 3000, scale is 2.4 and the image is 2400 by 3000.
            float scale = (float) ViewUtils.dpToPx(activity.context, 1500.0F) / Math.max(bitmapWidth, bitmapHeight);
            float width = bitmapWidth;
            int scaledWidth = (int) (width * scale);
            float height = bitmapHeight;
            int scaledHeight = (int) (height * scale);
            // If a scaled side rounds to zero, the unscaled size is kept.
            if (scaledWidth > 0) {
                bitmapWidth = scaledWidth;
            }
            if (scaledHeight > 0) {
                bitmapHeight = scaledHeight;
            }
            Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            ItemSelector selector = layers.get(activePointer);
            Matrix matrix = new Matrix();
            matrix.reset();
            // The background is drawn in unscaled units under a pure scale, so a width-by-height
            // fill covers the whole image.
            matrix.preScale(scale, scale);
            canvas.setMatrix(matrix);
            if (backgroundMode == 0) {
                canvas.drawRect(0.0F, 0.0F, width, height, backgroundPaint);
            }
            Bitmap background = backgroundBitmap;
            if (background != null && !background.isRecycled()) {
                int mode = backgroundMode;
                if (mode == 1 || mode == 2) {
                    if (backgroundMode == 2) {
                        int stripes = stripeCount;
                        // Each stripe is inset by its number times a quarter of the side divided
                        // by stripes + 1; width 800 with 3 stripes gives steps of 50 and insets of
                        // 50, 100 and 150. Later stripes are drawn smaller on top.
                        float stepX = width / 4.0F / (stripes + 1);
                        float stepY = height / 4.0F / (stripes + 1);
                        for (int i = 0; i < stripeCount; i++) {
                            RectF stripe = stripeRects[i];
                            float step = i + 1;
                            float insetX = step * stepX;
                            float insetY = step * stepY;
                            stripe.set(insetX, insetY, width - insetX, height - insetY);
                        }
                    }
                    RectF fullRect = new RectF(0.0F, 0.0F, width, height);
                    Bitmap fullBackground = backgroundBitmap;
                    if (fullBackground != null && !fullBackground.isRecycled()) {
                        canvas.drawBitmap(backgroundBitmap, backgroundSrcRect, fullRect, bitmapPaint);
                    }
                    if (backgroundMode == 2) {
                        for (int i = 0; i < stripeCount; i++) {
                            Bitmap stripeBackground = backgroundBitmap;
                            if (stripeBackground != null && !stripeBackground.isRecycled()) {
                                canvas.drawBitmap(backgroundBitmap, backgroundSrcRect, stripeRects[i], bitmapPaint);
                            }
                        }
                    }
                }
            }
            float preview = this.previewScale;
            // Adds previewScale about the image centre and shifts by the view offsets, so cells
            // drawn in view coordinates land in the saved image.
            matrix.postScale(preview, preview, bitmapWidth / 2.0F, bitmapHeight / 2.0F);
            matrix.preTranslate(-offsetX, -offsetY);
            canvas.setMatrix(matrix);
            float preview2 = this.previewScale;
            // Flag value 31 is Canvas.ALL_SAVE_FLAG. The layer is composited back by
            // restoreToCount after the stickers.
            int saveLayer = canvas.saveLayer(-outputWidth / preview2, -outputHeight / preview2,
                    offsetX + widthF / preview2, offsetY + outputHeight / preview2, null, 31);
            for (int i = 0; i < selector.items.length; i++) {
                boolean selected = i == selector.getSelectedIndex();
                // Frame mode calls drawFrame on each cell. Grid mode calls draw and tells it
                // whether the cell is selected and whether it is the only cell.
                if (CollageArtActivity.this.busy) {
                    selector.items[i].drawFrame(canvas, bitmapWidth, bitmapHeight, false, false);
                } else {
                    ImageCropper[] items = selector.items;
                    items[i].draw(canvas, bitmapWidth, bitmapHeight, saveLayer, selected, true, items.length == 1);
                }
            }
            // Each child gets a fresh matrix that replaces the cell matrix, so previewScale is not
            // applied to stickers; they are only shifted by the offsets and then scaled.
            if (CollageArtActivity.this.stickerLayer != null) {
                for (int i = 0; i < CollageArtActivity.this.stickerLayer.getChildCount(); i++) {
                    Matrix childMatrix = new Matrix();
                    View childAt = CollageArtActivity.this.stickerLayer.getChildAt(i);
                    if (childAt instanceof StickerView) {
                        StickerView stickerView = (StickerView) childAt;
                        StickerData stickerData = stickerView.getStickerData();
                        childMatrix.set(stickerData.getMatrix());
                        childMatrix.postTranslate(-offsetX, -offsetY);
                        childMatrix.postScale(scale, scale);
                        canvas.setMatrix(childMatrix);
                        Bitmap savedStickerBitmap = stickerView.getSavedStickerBitmap();
                        if (savedStickerBitmap != null && !savedStickerBitmap.isRecycled()) {
                            canvas.drawBitmap(savedStickerBitmap, stickerData.x, stickerData.y, stickerView.paint);
                        }
                    } else if (childAt instanceof CollageItemView) {
                        CollageItemView itemView = (CollageItemView) childAt;
                        itemView.setDrawingCacheEnabled(true);
                        childMatrix.postTranslate(-offsetX, -offsetY);
                        childMatrix.postScale(scale, scale);
                        canvas.setMatrix(childMatrix);
                        canvas.drawBitmap(itemView.getDrawingCache(), itemView.getxLeft(), 0.0F, itemView.paint);
                        Log.e("position", "left " + itemView.getxLeft() + " top " + itemView.getLeft());
                    } else if (childAt instanceof TextSticker) {
                        TextData textData = ((TextSticker) childAt).getTextData();
                        // A text sticker keeps the identity start matrix when its data reports a
                        // default matrix.
                        if (!textData.hasDefaultMatrix()) {
                            childMatrix.set(textData.getMatrix());
                        }
                        childMatrix.postTranslate(-offsetX, -offsetY);
                        childMatrix.postScale(scale, scale);
                        canvas.setMatrix(childMatrix);
                        TextStickerController.drawText(canvas, textData, columnIndex);
                    }
                }
            }
            // Only CollageItemView children of the overlay frame are drawn, in the same way as in
            // the sticker layer.
            if (CollageArtActivity.getOverlayFrame(CollageArtActivity.this) != null) {
                for (int i = 0; i < CollageArtActivity.getOverlayFrame(CollageArtActivity.this).getChildCount(); i++) {
                    Matrix childMatrix = new Matrix();
                    View childAt = CollageArtActivity.getOverlayFrame(CollageArtActivity.this).getChildAt(i);
                    if (childAt instanceof CollageItemView) {
                        CollageItemView itemView = (CollageItemView) childAt;
                        itemView.setDrawingCacheEnabled(true);
                        childMatrix.postTranslate(-offsetX, -offsetY);
                        childMatrix.postScale(scale, scale);
                        canvas.setMatrix(childMatrix);
                        canvas.drawBitmap(itemView.getDrawingCache(), itemView.getxLeft(), 0.0F, itemView.paint);
                        Log.e("position", "left " + itemView.getxLeft() + " top " + itemView.getLeft());
                    }
                }
            }
            canvas.restoreToCount(saveLayer);
            // The file name is the current time in milliseconds with .jpg, in the save directory,
            // whose missing parent folders are created first.
            String path = StoragePaths.getSaveDirectory(CollageArtActivity.this)
                    + String.valueOf(System.currentTimeMillis()) + ".jpg";
            new File(path).getParentFile().mkdirs();
            OutputStream stream = null;
            try {
                stream = new FileOutputStream(path);
                // JPEG at quality 90. Any open or write failure returns null, the stream is closed
                // in finally, and the bitmap is recycled on every path.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                stream.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                path = null;
            } catch (IOException e) {
                e.printStackTrace();
                path = null;
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            bitmap.recycle();
            return path;
        }

        /**
         * Frame mode and grid mode pick cells by their own rules.
         */
        public final void handleTap(float x, float y, boolean tapped) {
            if (CollageArtActivity.this.busy) {
                selectFrameCell(x, y, tapped);
            } else {
                selectCell(x, y, tapped);
            }
        }

        public final void selectCell(float x, float y, boolean tapped) {
            int previous = this.activeIndex;
            // The last cell whose region contains the point wins; a point outside every cell keeps
            // the previous activeIndex.
            for (int i = 0; i < layers.get(activePointer).items.length; i++) {
                if (layers.get(activePointer).items[i].region.contains((int) x, (int) y)) {
                    this.activeIndex = i;
                }
            }
            if (CollageArtActivity.this.dimViewShown) {
                int current = this.activeIndex;
                // In swap mode, a change to another valid cell swaps the two and ends swap mode.
                if (previous != current && previous > -1 && current > -1) {
                    swapLayers(current, previous);
                    CollageArtActivity.this.dimViewShown = false;
                }
            } else if (lastSelectedIndex == this.activeIndex && tapped) {
                hideControls();
            } else if (this.activeIndex >= 0 && layers.get(0).items.length > 0) {
                CollageArtActivity.this.toolLayout.setVisibility(View.VISIBLE);
                CollageArtActivity.this.selectLayout(10, -1);
            }
            if (this.activeIndex >= 0) {
                // The scale-X entry of the selected cell's matrix is kept in cellScale.
                layers.get(activePointer).items[this.activeIndex].getMatrixValues(matrixValues);
                cellScale = matrixValues[0];
            }
            postInvalidate();
        }
    }
}
