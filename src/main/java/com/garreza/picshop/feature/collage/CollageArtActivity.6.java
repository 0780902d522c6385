/*
 * Collage editor screen. A background LoadPhotosTask decodes the chosen photos from its request
 * bundle into the activity's shared fields (bitmaps, cellDecors, busy, isCornerMode). Its
 * UI-thread step then builds the collage view, canvas frame, animations, line color picker and
 * sticker/text helpers, stacking views in a fixed front-to-back order. BlurCallback receives
 * blurred background results and swaps them into the collage view, recycling the previous bitmap.
 * MediaScanner connects, scans one saved file and disconnects.
 */
package com.garreza.picshop.feature.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.NinePatchDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.FragmentActivity;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import com.garreza.picshop.widgets.colorpicker.ColorListPicker;
import com.garreza.picshop.widgets.textsticker.DecorateView;

import app.crop.io.BlurCache;
import app.crop.io.ImageSettings;
import app.crop.mask.CropFragment;
import app.crop.palette.PaletteColors;
import app.draw.effect.ShapeEffect;
import app.filter.crop.StickerCallback;
import app.filter.crop.StickerFragmentHelper;
import app.graphics.model.ParcelableState;
import app.picker.adapter.IconListAdapter;
import app.task.AsyncTaskBase2;
import app.util.CollageManager;
import app.util.ImageUtils;
import app.util.ScreenSize;
import app.widget.color.ColorChangedListener;
import app.widget.rotate.RotationEvent;
import app.widget.text.TextStickerController;
import collage.layout.CollageLayout;
import curve.edit.ImageCropper;
import curve.edit.ItemSelector;
import curve.edit.LineNetwork;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// Collage editor screen: loads the selected photos into the collage view and hosts
// the sticker, text and line color tools.
@SuppressLint("NewApi")
public class CollageArtActivity extends FragmentActivity implements StickerCallback, View.OnClickListener {
    /**
     * Static grid-lock flag shared by every instance of the activity in the process; outside
     * scrapbook mode, onPostExecute reloads it from the "is_grid_locked2" preference, using its
     * current value as the default.
     */
    public static boolean antiAlias = false;
    public StickerFragmentHelper stickerHelper;
    public Button[] toolButtons;
    public FrameLayout stickerLayer;
    /**
     * Decoded photos written by LoadPhotosTask; in the media-store path failed decodes are
     * compacted out, so the length equals the number of loaded photos and selects the layout icon
     * set.
     */
    public Bitmap[] bitmaps;
    public TextStickerController instanceStateHelper;
    public float canvasScale;
    public IconListAdapter editorSession;
    public ViewFlipper viewFlipper;
    /**
     * Passed as the collage view's width and used as the canvas frame's width, paired with
     * canvasHeight.
     */
    public int brushSize;
    public CollageView collageView;
    public ViewGroup contextMenu;
    public CropFragment cropFragment;
    public int canvasHeight;
    public ColorListPicker lineColorPicker;
    public Button layoutButton;
    public RotationEvent rotationEvent;
    public Button backgroundButton;
    public Button spaceButton;
    public RelativeLayout mEditContainer;
    public NinePatchDrawable borderDrawable;
    public Button lockButton;
    /**
     * One ImageSettings per loaded photo, allocated after failed decodes are removed so its length
     * matches bitmaps.
     */
    public ImageSettings[] cellDecors;
    public Button filterButton;
    public FrameLayout bottomContainer;
    public RelativeLayout headerLayout;
    public SeekBar borderSeekBar;
    public View filterView;
    public View selectedView;
    public View anchorView;
    public OverlayView currentOverlay;
    public Animation slideOutAnim;
    public ArrayList<OverlayView> overlayViews = new ArrayList<>();
    public boolean isModified = false;
    public Activity activity = this;
    public FragmentActivity host = this;
    /**
     * Set when a blur result arrives before collageView exists; such a bitmap is not kept.
     */
    public boolean backgroundPending = false;
    public Bitmap deleteIcon = null;
    public Bitmap mPreviewBitmap = null;
    public Context context = this;
    public DialogInterface.OnClickListener dialogClickListener = new DialogButtonListener();
    /**
     * Holds the "is_scrap_book" flag; it is passed to the bitmap loaders and gates the delete/zoom
     * icons, the shadow drawable and resetOverlays, and it skips the grid-lock restore.
     */
    public boolean busy = false;
    /**
     * Holds the "is_shape" flag from the request bundle.
     */
    public boolean isCornerMode = false;
    public Matrix baseMatrix = new Matrix();
    public float scaleFactor = 1.0F;
    public boolean isSwapMode = false;
    /**
     * Fragment container ids for the sticker grid and text tools; both containers are raised to
     * the front once the layout is built.
     */
    public int stickerGridContainerId = R.id.sticker_grid_fragment_container;
    public int collageTextContainerId = R.id.collage_text_view_fragment_container;

    /**
     * Hooks each added child's touch-up event, casting it straight to DecorateView; the container
     * it is set on must therefore hold only DecorateViews.
     */
    public class DecorateHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
        @Override
        public void onChildViewAdded(View parent, View child) {
            ((DecorateView) child).setOnDecorateViewTouchUp(new DecorateView.OnTouchUpListener() {
                @Override
                public void onTouchUp(ParcelableState state) {
                    // On release, the sticker's state gets the currently selected matrix; a null
                    // matrix leaves the state unchanged.
                    Matrix matrix = CollageArtActivity.this.getSelectedMatrix();
                    if (matrix != null) {
                        state.applyMatrix(matrix);
                    }
                }
            });
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {}
    }

    /**
     * Loads photos off the UI thread and then assembles the editor; withClickListener must be
     * called before execution, or the collage view gets a null click listener.
     */
    public class LoadPhotosTask extends AsyncTaskBase2<Bundle, Void, Void> {

        public View.OnClickListener clickListener;
        public int photoCount;
        public Bundle params;
        public Bundle savedState;

        @Override
        public void onPreExecute() {
            // Shows the fragment from getEditorFragment before decoding starts; onPostExecute
            // dismisses it on both the success and the error path.
            getEditorFragment(CollageArtActivity.this).show();
        }

        @Override
        public Void doInBackground(Bundle... args) {
            // Execution needs two bundles: args[0] is the request, args[1] the saved state, which
            // may be null on a fresh start and then skips the restore step at the end.
            this.params = args[0];
            this.savedState = args[1];
            // get data from the passed bundle
            busy = params.getBoolean("is_scrap_book", false);
            isCornerMode = params.getBoolean("is_shape", false);
            // The "is_square_collage" flag is stored through setLoading and read back with
            // isLoading after layout to zero the stroke width and select layer 1.
            setLoading(CollageArtActivity.this, params.getBoolean("is_square_collage", false));

            long[] photoIds = params.getLongArray("photo_id_list");
            // In the media-store path orientations is indexed in parallel with photoIds, so it
            // needs at least as many entries.
            int[] orientations = params.getIntArray("photo_orientation_list");
            photoCount = 0;

            if (photoIds != null) {
                // load a collage of photos from media store
                photoCount = photoIds.length;
                bitmaps = new Bitmap[photoCount];
                // The sample size is computed for at least three photos against a 1500 limit: two
                // photos get the same value as three, while five photos use five.
                int sampleSize = ImageUtils.calcOptimalSampleSize(context, (photoCount < 3) ? 3 : photoCount, 1500.0f);
                // Counts photos whose decode returned null; a non-zero count triggers the
                // compaction below.
                int failed = 0;

                for (int i = 0; i < photoCount; i++) {
                    Bitmap bmp = ImageUtils.loadBitmapFromMediaStore(context, photoIds[i], orientations[i], sampleSize, busy);

                    if (bmp != null) {
                        bitmaps[i] = bmp;
                    } else {
                        failed++;
                    }
                }

                // remove null bitmaps
                if (failed > 0) {
                    // Keeps the surviving bitmaps in order: with four ids and the second failing,
                    // validBitmaps has length 3 holding entries 0, 2 and 3; if all fail,
                    // photoCount becomes 0 and onPostExecute reports the error.
                    Bitmap[] validBitmaps = new Bitmap[photoCount - failed];
                    int index = 0;
                    for (int i = 0; i < photoCount; i++) {
                        if (bitmaps[i] != null)
                            validBitmaps[index++] = bitmaps[i];
                    }

                    photoCount = validBitmaps.length;
                    bitmaps = validBitmaps;
                }
            } else {
                // load a single image from given path
                String imagePath = params.getString("selected_image_path");
                // With neither an id list nor a path, photoCount stays 0 and the task ends in the
                // error toast.
                if (imagePath != null) {
                    photoCount = 1;
                    bitmaps = new Bitmap[1];

                    // photoCount is 1 here, so the size is always computed as for three photos.
                    int sampleSize = ImageUtils.calcOptimalSampleSize(context, (photoCount < 3) ? 3 : photoCount, 1500.0f);
                    bitmaps[0] = ImageUtils.decodeBitmapFile(imagePath, sampleSize, busy);

                    // fix orientation
                    if (orientations != null)
                        bitmaps[0] = ImageUtils.fixBitmapOrientation(bitmaps[0], imagePath, orientations[0]);
                }
            }

            // Allocated after compaction so there is one settings object per valid photo, or an
            // empty array when nothing loaded.
            cellDecors = new ImageSettings[photoCount];
            for (int i = 0; i < cellDecors.length; i++) {
                cellDecors[i] = new ImageSettings();
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Dismissed before the photo check so the loader disappears even when the activity
            // finishes.
            getEditorFragment(CollageArtActivity.this).dismiss();

            // no photo could be loaded
            if (photoCount <= 0) {

                Toast toast = Toast.makeText(context, R.string.collage_loading_error_message, Toast.LENGTH_LONG);

                // The toast's default offsets are halved before it is centered.
                int xOffset = toast.getXOffset() / 2;
                int yOffset = toast.getYOffset() / 2;
                toast.setGravity(Gravity.CENTER, xOffset, yOffset);
                toast.show();
                // Finishing and returning here keeps the layout code from running with no photos,
                // where bitmaps.length - 1 below would be -1.
                finish();
                return;
            }

            if (!busy) {
                // restore the saved grid lock state
                antiAlias = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_grid_locked2", antiAlias);
                updateLockIcon();
            }

            // change the layout icons to match the number of loaded photos
            int[] ids = CollageLayout.cellIds[bitmaps.length - 1];
            if (ids != editorSession.iconValues) {
                editorSession.setIconValues(ids);
                editorSession.refresh();
            }

            // scrapbook mode shows delete and zoom icons on its items
            if (busy) {
                // The delete and zoom icons are decoded only in scrapbook mode and stay null
                // otherwise.
                deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_delete);
                mPreviewBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_zoom);
            }

            if (busy) {
                borderDrawable = (NinePatchDrawable) ContextCompat.getDrawable(context, R.drawable.shadow_7);
            }

            // The view is created on the UI thread once bitmaps are ready; blur results arriving
            // earlier find collageView null.
            collageView = new CollageView(context, brushSize, canvasHeight);

            mEditContainer = (RelativeLayout) findViewById(R.id.collage_main_layout);

            // The canvas frame gets the same size as the collage view and is added after it, so it
            // draws on top of the collage.
            setCanvasFrame(CollageArtActivity.this, new FrameLayout(context));
            getCanvasFrame(CollageArtActivity.this).setLayoutParams(new FrameLayout.LayoutParams(brushSize, canvasHeight));
            getCanvasFrame(CollageArtActivity.this).setDrawingCacheEnabled(true);
            getCanvasFrame(CollageArtActivity.this).bringToFront();

            // add collage view to its parent
            mEditContainer.addView(collageView);
            mEditContainer.addView(getCanvasFrame(CollageArtActivity.this));

            // Four slide animations are loaded and stored through their setters for later panel
            // transitions.
            setFadeInAnim(CollageArtActivity.this, AnimationUtils.loadAnimation(activity, R.anim.slide_top_bottom_for_start));
            setSlideInAnim(CollageArtActivity.this, AnimationUtils.loadAnimation(activity, R.anim.slide_top_bottom_for_exit));
            setSlideOutAnim(CollageArtActivity.this, AnimationUtils.loadAnimation(activity, R.anim.slide_bottom_top_for_start));
            setFadeOutAnim(CollageArtActivity.this, AnimationUtils.loadAnimation(activity, R.anim.slide_bottom_top_for_exit));

            collageView.setOnClickListener(clickListener);

            // A single photo goes straight to refreshEditState; several photos start at layout
            // index 0.
            if (photoCount == 1)
                refreshEditState(CollageArtActivity.this);
            else
                setLayoutIndex(CollageArtActivity.this, 0);

            if (busy)
                resetOverlays(CollageArtActivity.this);

            // For a square collage the shared stroke width is zeroed and layer 1 is selected.
            if (isLoading(CollageArtActivity.this)) {
                ShapeEffect.strokeWidth = 0.0F;
                collageView.selectLayer(1);
            }

            FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fml_collage_sticker_shop_container);
            ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
            // Width -1 is MATCH_PARENT; the height follows the preview height from ScreenSize.
            layoutParams.height = ScreenSize.getPreviewHeight();
            layoutParams.width = -1;
            frameLayout.setLayoutParams(layoutParams);

            //init shop
            showShopFragment();

            // The bringToFront calls run in sequence, so within each parent every later call lands
            // above the earlier ones, leaving the sticker grid container topmost.
            stickerLayer = (FrameLayout) findViewById(R.id.sticker_view_container);
            stickerLayer.bringToFront();

            findViewById(R.id.collage_footer_container).bringToFront();

            // The flipper is looked up only if it was not already assigned.
            if (viewFlipper == null) {
                viewFlipper = (ViewFlipper) findViewById(R.id.collage_view_flipper);
            }

            viewFlipper.bringToFront();
            findViewById(R.id.collage_header).bringToFront();
            findViewById(R.id.rlt_collage_decoration).bringToFront();

            contextMenu = (ViewGroup) findViewById(R.id.collage_context_menu);
            contextMenu.bringToFront();
            anchorView = findViewById(R.id.select_image_swap);
            anchorView.bringToFront();
            // The swap and filter selectors start invisible.
            anchorView.setVisibility(View.INVISIBLE);
            filterView = findViewById(R.id.select_image_filter);
            filterView.bringToFront();
            filterView.setVisibility(View.INVISIBLE);

            // Every DecorateView added to the sticker layer gets the touch-up hook that applies
            // the selected matrix.
            stickerLayer.setOnHierarchyChangeListener(new DecorateAddListener());

            lineColorPicker = (ColorListPicker) findViewById(R.id.line_color_picker);
            lineColorPicker.setColors(PaletteColors.colors);
            // The picker starts on white, but ShapeEffect.filterIndex is written only when the
            // user changes the color.
            lineColorPicker.setSelectedColor(Color.WHITE);
            lineColorPicker.setOnColorChangedListener(new ColorChangeListener());

            findViewById(collageTextContainerId).bringToFront();
            instanceStateHelper = new TextStickerController();

            findViewById(stickerGridContainerId).bringToFront();
            stickerHelper = new StickerFragmentHelper();

            // When restoring, the text controller is set up on the sticker layer with the text
            // container id, and the sticker fragment is removed from that layer.
            if (savedState != null) {
                instanceStateHelper.setup(host, stickerLayer, collageTextContainerId);
                stickerHelper.removeStickerFragment(host, stickerLayer);
            }
        }

        /**
         * Returns this task so the listener can be set and execution chained in one expression.
         */
        public LoadPhotosTask withClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public class ColorChangeListener implements ColorChangedListener {
            @Override
            public void onColorChanged(int color) {
                // The chosen color goes into a static shared with the drawing code; the collage is
                // redrawn only when the view exists.
                ShapeEffect.filterIndex = color;
                if (collageView != null) {
                    collageView.invalidate();
                }
            }
        }

        public class DecorateAddListener implements ViewGroup.OnHierarchyChangeListener {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Children that are not DecorateViews are ignored.
                if (child instanceof DecorateView) {
                    ((DecorateView) child).setOnDecorateViewTouchUp(new DecorateView.OnTouchUpListener() {
                        @Override
                        public void onTouchUp(ParcelableState state) {
                            Matrix matrix = CollageArtActivity.this.getSelectedMatrix();
                            if (matrix != null) {
                                state.applyMatrix(matrix);
                            }
                        }
                    });
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {}
        }

    }

    /**
     * Receives results from CollageManager; onPrepare, onPatternSelected and onItemSelected use
     * collageView directly, so they need it to exist already.
     */
    public class BlurCallback implements CollageManager.CollageListener {
        @Override
        public void onPrepare() {
            // Mode 0 marks the blur as in progress until a result is applied.
            collageView.blurMode = 0;
        }

        @Override
        public void onResult(Bitmap bitmap) {
            // A null result is ignored, leaving the current blur and the pending flag unchanged.
            if (bitmap != null) {
                if (collageView == null) {
                    // The pending flag records whether the result arrived before the view existed;
                    // in that case the bitmap is not stored.
                    backgroundPending = true;
                } else {
                    backgroundPending = false;
                }
                if (collageView != null) {
                    Bitmap oldBlur = collageView.blurBitmap;
                    // The previous blur is recycled only when it is a different object, so
                    // delivering the same bitmap again never recycles the one in use.
                    if (oldBlur != null && oldBlur != bitmap) {
                        oldBlur.recycle();
                    }
                    collageView.blurBitmap = bitmap;
                }
                if (collageView != null) {
                    // The blur is applied with the value from getTextSize, after which mode 1
                    // marks it ready and the view redraws.
                    collageView.applyBlur(getTextSize(CollageArtActivity.this), false);
                    collageView.blurMode = 1;
                    collageView.invalidate();
                }
            }
        }

        @Override
        public void onPatternSelected(int index, Bitmap bitmap) {
            // Sets the bitmap of the collage cell at the given index.
            collageView.setCellBitmap(index, bitmap);
        }

        @Override
        public void onItemSelected(int index) {
            // Removes the bitmap of the collage cell at the given index.
            collageView.removeCellBitmap(index);
        }
    }

    /**
     * Collage drawing view, built with the width and height taken from brushSize and canvasHeight.
     */
    public class CollageView extends View {
        public Bitmap sourceBitmap;
        public RectF leftRect;
        public int cellWidth;
        public float cellPadding;
        public float cellSpacing;
        public float scaleFactorX;
        public float heightRatio;
        public Bitmap[] bitmapCache;
        public int columnIndex;
        public int columnCount;
        public boolean isLocked;
        public Bitmap overlayBitmap;
        /**
         * The current blurred background; BlurCallback replaces it and recycles the old bitmap.
         */
        public Bitmap blurBitmap;
        public int layerCount;
        public BlurCache blurCache;
        public float[] cellOffsets;
        public ImageCropper imageCropper;
        public Matrix drawMatrix;
        public int borderWidth = 5;
        public float minScale = 0.1f;
        public RectF clipRect = new RectF();
        public int gridWidth;
        public int gridHeight;
        public int rowCount;
        public int cellCount;
        public int imageCount;
        public Runnable animationTask;
        /**
         * 0 while a blur is being prepared, 1 after BlurCallback has applied a result.
         */
        public int blurMode;
        public RectF bottomRect;
        public Rect srcRect;
        public Paint linePaint;
        public RectF bounds;
        public int selectedFrame;
        public float lastX;
        public float lastY;
        public RectF[] cellRects;
        public float currentAngle;
        public int activePointer;
        public RectF dragRect;
        public float accumulatedAngle;
        public int animFrame;
        public Matrix transformMatrix;
        public boolean isDragging;
        public boolean isHighlighted;
        public RectF lastBounds;
        public Paint borderPaint;
        public ArrayList<LineNetwork> decorations;
        public int midIndex;
        public float previousDistance;
        public Matrix animMatrix;
        public float[] matrixValues;
        public int actionMode;
        public boolean isPanning;
        public float borderRatio;
        public Paint borderPaint2;
        public Paint backgroundPaint;
        public Paint gridPaint;
        public Paint backdropPaint;
        public float previewScale;
        public Rect dirtyRect;
        public RectF decorationBounds;
        public RotationEvent.OnRotateListener gestureHandler;
        public int rowIndex;
        public List<ItemSelector> layers;
        public Matrix cellMatrix;
        public float rotationDelta;
        public ArrayList<Float> rotationSteps;
        public float cellScale;
        public long lastFrameTime;
        public float[] panelValues;
        public float[] tempValues;
        public int baseGap;
        public float lastX2;
        public float lastY2;
        public PointF anchorPoint;
        public int cascadeOffset;
        public float scaleValue;
        public int activePointer2;
        public int animationStep;
        public Paint borderPaint3;
        public RectF layoutRect;
        public RectF paddedRect;
        public RectF lastBounds2;
        public RectF dirtyRect2;
        public GestureDetectorCompat gestureDetector;
        public ScaleGestureDetector scaleDetector;
        public Bitmap backgroundBitmap;
    }


    /**
     * Scans one file into the media store; the constructor starts the connection, the scan runs
     * only once it is connected, and the connection closes when the scan completes.
     */
    public final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

        public String mimeType;
        public String filePath;
        public MediaScannerConnection connection;

        public MediaScanner(Context cxt, File file, String mimeType) {
            this.mimeType = mimeType;
            // The absolute path is captured at construction and scanned with the given MIME type
            // once connected.
            this.filePath = file.getAbsolutePath();
            connection = new MediaScannerConnection(cxt, this);
            connection.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            // Scanning must wait for this callback, since the connection is not usable before it.
            connection.scanFile(filePath, mimeType);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            // Disconnects after the single scan completes; the returned uri is not kept.
            connection.disconnect();
        }

    }
}
