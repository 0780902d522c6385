/*
 * Drives a photo collage editor screen. A background task decodes the chosen photos and builds a
 * CollageView that lays them out as layout pages of polygon cells. The activity then routes
 * toolbar clicks, seek bars, dialogs and gestures to that view. Stickers, text and pen strokes sit
 * in separate overlay containers above the collage, and saveCollage renders the cells, the
 * background and those overlays into one JPEG. State is shared through public fields: crops, swaps
 * and reorders in the view move bitmaps and cellDecors together with the cells of each page, and
 * busy switches between free-placed frame mode and the grid. Most view fields stay null until
 * onCreate and LoadPhotosTask.onPostExecute have run, so later handlers rely on that order or test
 * for null.
 */
package com.garreza.picshop.feature.collage;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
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
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import beauty.picshop.live.face.sticker.sweet.camera.R;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.garreza.picshop.feature.save.SaveAndShareActivity;
import com.garreza.picshop.feature.shop.ShopActivity;
import com.garreza.picshop.widgets.colorpicker.ColorListPicker;
import com.garreza.picshop.widgets.customview.CircleSizePaint;
import com.garreza.picshop.widgets.textsticker.DecorateView;

import app.ads.mediation.AdMediator;
import app.async.AsyncTaskBase2;
import app.crop.io.BlurCache;
import app.crop.io.ImageSettings;
import app.crop.mask.CropFragment;
import app.crop.palette.PaletteColors;
import app.draw.effect.ShapeEffect;
import app.filter.crop.EraserView;
import app.filter.crop.StickerCallback;
import app.filter.crop.StickerData;
import app.filter.crop.StickerFragmentHelper;
import app.filter.crop.StickerItem;
import app.filter.crop.StickerView;
import app.gesture.RotationEvent;
import app.graphics.model.ParcelableMatrix;
import app.graphics.model.ParcelableState;
import app.listener.IndexListener;
import app.model.Label;
import app.picker.adapter.ColorAdapter;
import app.picker.adapter.IconListAdapter;
import app.sticker.ui.StickerPagerFragment;
import app.collage.lib.engine.core.util.storage.StoragePaths;
import app.editor.core.widget.text.TextData;
import app.editor.core.widget.text.TextSticker;
import app.text.sticker.TextStickerController;
import app.util.AdUtils;
import app.util.AlertDialogs;
import app.util.CollageManager;
import app.util.ImageUtils;
import app.util.ImageUtils2;
import app.util.LoadingDialog;
import app.util.MatrixUtils;
import app.util.PrefsUtil;
import app.util.ResourceUtils;
import app.util.ScreenSize;
import app.util.SelectionModel;
import collage.layout.CellSpan;
import collage.layout.CollageLayout;
import curve.edit.ImageCropper;
import curve.edit.ItemSelector;
import curve.edit.LineNetwork;
import curve.edit.Segment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity implements StickerCallback so the sticker picker can report chosen stickers through
 * onStickerSelected; the inner classes below reach its fields directly or through the static
 * accessors near the end of the class.
 */
@SuppressLint("NewApi")
public class CollageArtActivity extends FragmentActivity implements StickerCallback, View.OnClickListener {


    /**
     * Positive button of the delete dialog built in showDeleteConfirm; it removes the selected
     * cell from the collage.
     */
    public class ResetClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // updateLayerAccess runs rebuildCollage for the cell at activeIndex2. brushSize, which
            // onCreate sets to the display width, is passed as both sizes, so the new layout pages
            // are built square and rebuildLayout applies the aspect factors afterwards.
            CollageView.updateLayerAccess(collageView, collageView.activeIndex2, brushSize, brushSize);
            // Clears the pressed look that myClickHandler gave the delete button before it opened
            // the dialog.
            contextDeleteButton.setSelected(false);
        }
    }

    /**
     * Negative button of the delete dialog; it changes nothing, and the dialog dismisses itself.
     */
    public class CancelListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    /**
     * Shared by both buttons of the unlock dialog opened from the grid lock button.
     */
    public class ResetOnConfirmListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The cancel button also lands here, so only the positive button may change the lock.
            if (which != DialogInterface.BUTTON_POSITIVE) {
                return;
            }
            toggleLock();
        }
    }

    /**
     * Attached to stickerLayer by onRestoreInstanceState. Each child added afterwards gets a
     * touch-up hook that records the current single-cell matrix in its state. The child is cast
     * without a type check, so this listener expects every child of that layer to be a
     * DecorateView.
     */
    public class DecorateAddListener implements ViewGroup.OnHierarchyChangeListener {

        @Override
        public void onChildViewAdded(View parent, View child) {
            ((DecorateView) child).setOnDecorateViewTouchUp(new DecorateView.OnTouchUpListener() {
                @Override
                public void onTouchUp(ParcelableState state) {
                    // getSelectedMatrix gives null when the active page has more than one cell, so
                    // decorations record a matrix only on single-cell collages.
                    Matrix matrix = getSelectedMatrix();

                    if (matrix != null)
                        state.setMatrix(matrix);
                }
            });
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
        }
    }

    /**
     * Compared with the wherefrom intent extra in readWherefrom; a match hides the layout button.
     */
    public static int sRequestCode = 123;
    /**
     * Normal toolbar icons, index-aligned with the buttons array built in updateLayoutButtons, so
     * entry i belongs to buttons[i].
     */
    public static final int[] sToolIcons = new int[]{
            R.drawable.columns,
            R.drawable.like,
            R.drawable.background,
            R.drawable.customer,
            R.drawable.ratio,
            R.drawable.blur_white,
            R.drawable.cascade,
            R.drawable.square,
            R.drawable.pen,
            R.drawable.edit,
    };
    /**
     * Highlighted icons in the same order; updateLayoutButtons gives buttons[i] entry i when that
     * tool is chosen, and it skips index 9.
     */
    public static final int[] sToolIconsBlue = new int[]{
            R.drawable.columns_blue,
            R.drawable.like_blue,
            R.drawable.background_blue,
            R.drawable.customer_blue,
            R.drawable.ratio_blue,
            R.drawable.blur_blue,
            R.drawable.cascade_blue,
            R.drawable.square_blue,
            R.drawable.pen_blur,
            R.drawable.edit,
    };
    /**
     * Grid lock flag, shared by every instance because it is static. toggleLock flips it, onPause
     * saves it as is_grid_locked2, LoadPhotosTask restores it outside frame mode, and it is handed
     * to the ImageCropper cell operations.
     */
    public static boolean antiAlias = false;
    public Animation backOutAnimation;
    public LinearLayout mSubToolLayout;
    /**
     * Progress dialog that LoadPhotosTask and SaveTask show in onPreExecute and dismiss in
     * onPostExecute; onCreate creates it before the load task starts.
     */
    public LoadingDialog helper;
    public SeekBar mBrushSizeSeekBar;
    /**
     * Sticker fragment helper. onPostExecute creates it, or onBackPressed and
     * onRestoreInstanceState create it lazily when they run first.
     */
    public StickerFragmentHelper stickerHelper;
    /**
     * Open eraser session for mCurrentSticker, or null when the eraser is closed; the slider
     * listeners and disableCutMode test it for null.
     */
    public EraserView eraserController;
    /**
     * Sticker the option panels act on. onStickerEditStart sets it and onStickerRemoved clears it,
     * so the panel buttons that read it assume an edit session has started.
     */
    public StickerView mCurrentSticker;
    public Button[] buttons;
    /**
     * Copy created by onStickerCreated, which also makes it current.
     */
    public StickerView mEditingSticker;
    /**
     * Overlay container for stickers, text stickers and decorations above the collage; saveCollage
     * walks its children to render them into the output.
     */
    public FrameLayout stickerLayer;
    public RelativeLayout motionBlurLayout;
    /**
     * Decoded photos. Entry i is the photo shown by cell i of every layout page, and crops, swaps,
     * reorders and removals in CollageView keep it in step with those cells.
     */
    public Bitmap[] bitmaps;
    public LinearLayout blurLayout;
    /**
     * Controller for text stickers; onPostExecute creates it, or whichever handler needs it first.
     */
    public TextStickerController instanceStateHelper;
    public RelativeLayout focalZoomLayout;
    public float downX;
    public SeekBar focalZoomHorizontalBar;
    public float downY;
    public SeekBar focalZoomVerticalBar;
    public IconListAdapter iconListAdapter;
    public ViewFlipper viewFlipper;
    public SeekBar mFlipSeekBar;
    public RecyclerView layoutList;
    /**
     * Set to the display width in onCreate and used as the collage's base size in pixels for
     * layout, saving and scaling.
     */
    public int brushSize;
    public SeekBar mSkewSeekBar;
    public CollageView collageView;
    public SeekBar borderSeekBar;
    public LinearLayout bottomLayout;
    public AlertDialog actionBar;
    public boolean isDragging;
    public int canvasWidth;
    /**
     * Display height from onCreate; passed along with brushSize when the layout is rebuilt and
     * when the collage is saved.
     */
    public int canvasHeight;
    /**
     * Set to -1 when a sticker edit session starts.
     */
    public int currentToolIndex;
    public ViewGroup canvasParent;
    public Bitmap deleteIcon2;
    /**
     * Redo boundary in cellViews. Strokes at indices below it are attached to canvasContainer;
     * strokes from it onward were detached by undoSticker and can come back through addNextCell.
     */
    public int addedIndex;
    public CropFragment cropFragment;
    /**
     * Second control icon handed to every StickerView, decoded once on first use in
     * onStickerSelected.
     */
    public Bitmap mEraserBitmap;
    /**
     * Colour for new pen strokes, taken from the colour list or the picker dialog and copied into
     * paint when a stroke begins.
     */
    public int mPenColor;
    public TextView headerText;
    public RecyclerView colorList;
    public ColorAdapter colorAdapter;
    public int layoutIndex;
    public Button contextDeleteButton;
    public String[] colorNames;
    public Button contextSwapButton;
    /**
     * One Label for each entry of the list_colors_pen array; each label's text is parsed with
     * Color.parseColor.
     */
    public ArrayList<Label> colorItems;
    public Button contextFitButton;
    public ColorListPicker lineColorPicker;
    public Button contextCropButton;
    public Button centerButton;
    public Button flipButton;
    /**
     * Rotation gesture source that the CollageView constructor creates through setTextOverlay;
     * CollageView.onTouchEvent feeds it only in frame mode.
     */
    public RotationEvent rotationEvent;
    public Button flipVerticalButton;
    public Button filterButton;
    public Button clearButton;
    public Button lockButton;
    public Button moveButton;
    /**
     * Nine-patch frame given to each cell in frame mode. It is loaded in onPostExecute before the
     * CollageView is built, because buildLayout passes it on to the cells.
     */
    public NinePatchDrawable borderDrawable;
    public Button cascadeButton;
    public Button closeButton;
    public Button opacityButton;
    /**
     * Per-photo settings, one for each loaded photo. Swaps and reorders in CollageView move them
     * together with bitmaps, and cropImage gives a changed cell's entry a new serial.
     */
    public ImageSettings[] cellDecors;
    public Button brushButton;
    public CollageManager collageManager;
    public Button blurButton;
    /**
     * Ratio buttons, built lazily by highlightSizeButton in the order 1:1, 2:1, 1:2, 3:2, 2:3,
     * 4:3, 3:4, 4:5, 5:7, 16:9, 9:16, matching the indices myClickHandler passes.
     */
    public Button[] cellButtons;
    public FrameLayout stickerEditLayout;
    public RecyclerView backgroundList;
    /**
     * Container that receives the EraserView while erasing; onBackPressed uses its visibility to
     * decide whether the back key belongs to the sticker edit panels.
     */
    public FrameLayout eraserStickerLayout;
    public LinearLayout contextMenuLayout;
    public SeekBar cornerSeekBar;
    public RelativeLayout decorationLayout;
    public SeekBar hardnessCutSeekBar;
    public SeekBar mEraserSizeSeekBar;
    public SeekBar blurSeekBar;
    public SeekBar mEraserHardnessSeekBar;
    public SeekBar blurSeekBar2;
    public TextView mCaptionView;
    /**
     * Frame placed over the collage in onPostExecute. Pen stroke views are added here, and
     * saveCollage draws the stroke children into the output.
     */
    public FrameLayout canvasContainer;
    public SeekBar blurCascadeSeekBar;
    public TextView hardnessCountText;
    public SeekBar cascadeNumberSeekBar;
    /**
     * Circle preview that the eraser sliders show while being dragged, sized and shaded like the
     * current brush.
     */
    public CircleSizePaint circleSizePaint;
    public SeekBar spaceSeekBar;
    public ImageButton backImageButton;
    public View anchorView;
    public View rootView;
    public LinearLayout eraserPanel;
    public View mDividerView;
    public LinearLayout eraserModePanel;
    public SeekBar mPenOpacitySeekBar;
    public View dimView;
    public LinearLayout mDrawerLayout;
    public TextView mTitleView;
    public Animation backInAnimation;
    public ImageButton eraserCutButton;
    public ImageView colorIndicator;
    public Animation forwardOutAnimation;
    public ImageButton mRestoreButton;
    /**
     * Stroke view that receives the pen touches between ACTION_DOWN and ACTION_UP.
     */
    public CollageItemView currentCell;
    public Animation slideAnimation;
    public ImageButton mBrushModeButton;
    public int selectedIndex = -1;
    /**
     * Pen stroke views in drawing order; this is the undo and redo list that addedIndex and
     * pendingCellCount index into.
     */
    public ArrayList<CollageItemView> cellViews = new ArrayList<>();
    /**
     * Set when the save button is used; onBackPressed then finishes at once instead of asking to
     * discard.
     */
    public boolean hasChanges = false;
    /**
     * Stroke paint shared by every CollageItemView through getPaint. Committed strokes are already
     * baked into each view's bitmap, so restyling this paint changes only the stroke being drawn
     * and later ones.
     */
    public Paint paint = new Paint();
    public int cornerRadius = 11;
    public Activity activity = this;
    public FragmentActivity host = this;
    public boolean isSolidBg = false;
    /**
     * Blur level last used for the background. It starts at 14, and applyBlur sets it to the
     * radius BlurCache reports, or to 0 when the pattern is shown unblurred. Blur seek bars hold
     * four times this value, so 14 matches progress 56.
     */
    public int blurStep = 14;
    public Bitmap deleteIcon = null;
    public Bitmap mPreviewBitmap = null;
    public Context context = this;
    /**
     * Crop fragment callback. Both outcomes remove the fragment, and onCrop passes its four values
     * on to cropImage in the order received.
     */
    public CropFragment.CropCallback mCollageCallback = new CropFragment.CropCallback() {
        @Override
        public void onCancel() {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(cropFragment);
            fragmentTransaction.commit();
        }

        @Override
        public void onCrop(int width, int height, int x, int y) {
            collageView.cropImage(width, height, x, y);
            // Drops the fragment's reference to the source bitmap, which cropBitmap may already
            // have recycled.
            cropFragment.setBitmap(null);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(cropFragment);
            fragmentTransaction.commit();
        }
    };
    /**
     * Listener for both buttons of the unlock dialog.
     */
    public DialogInterface.OnClickListener dialogClickListener = new ResetOnConfirmListener();
    /**
     * When true and a pattern bitmap is loaded, the CollageView constructor shows the blurred
     * pattern at once and clears this flag.
     */
    public boolean canvasPending = false;
    /**
     * Frame mode flag, read from the is_scrap_book extra. It switches drawing, touch handling,
     * cell selection and layout rebuilding between free-placed framed pictures and the polygon
     * grid.
     */
    public boolean busy = false;
    public Matrix currentMatrix = new Matrix();
    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarListener();
    public float zoomScale = 1.0f;
    public float previewScale = 1.0f;
    public float currentScale = 1.0f;
    public boolean dimViewShown = false;
    /**
     * Container ids for the sticker grid fragment and the text fragment; onPostExecute raises both
     * containers to the front.
     */
    public int stickerGridContainerId = R.id.sticker_grid_fragment_container;
    public boolean isStickerMode = false;
    public int collageTextContainerId = R.id.collage_text_view_fragment_container;
    /**
     * Index into buttons of the highlighted toolbar button, or -1; updateLayoutButtons restores
     * that button's normal icon before it highlights the next one.
     */
    public int mSelectedStickerIndex = -1;
    /**
     * Time of the last live blur update or drag start. SeekBarListener uses it to run the
     * background blur at most once every 350 ms while a blur bar moves.
     */
    public long mLastTapTime = 0L;
    /**
     * Keeps the eraser undo and redo buttons enabled in step with the EraserView history;
     * openEraser disables both and then installs this listener.
     */
    public EraserView.UndoRedoListener mEraserUndoListener = new EraserView.UndoRedoListener() {
        @Override
        public void onUndoUnavailable() {
            findViewById(R.id.btn_eraser_undo).setEnabled(false);
        }

        @Override
        public void onRedoAvailable() {
            findViewById(R.id.btn_eraser_redo).setEnabled(true);
        }

        @Override
        public void onRedoUnavailable() {
            findViewById(R.id.btn_eraser_redo).setEnabled(false);
        }

        @Override
        public void onUndoAvailable() {
            findViewById(R.id.btn_eraser_undo).setEnabled(true);
        }
    };
    /**
     * Receives sticker edit events: copies, removals, and the start of an edit session, which
     * swaps the toolbar for the sticker option panels.
     */
    public StickerView.StickerViewListener mStickerActionListener = new StickerView.StickerViewListener() {
        @Override
        public void onStickerCreated(
                Bitmap sticker,
                Matrix matrixOfCenter) {
            // The copy gets empty name and path strings, so, unlike the stickers added by
            // onStickerSelected, it is not tied to an asset or a file.
            mEditingSticker = new StickerView(activity, sticker, null, deleteIcon2, mEraserBitmap, "", "");
            mEditingSticker.setTextAndStickerSelectedListner(StickerFragmentHelper.createDecorateListener(stickerLayer));
            mEditingSticker.setStickerViewEditModeListener(mStickerActionListener);

            // Shifts the copy 100 px to the right so it does not sit exactly over the sticker it
            // was made from.
            matrixOfCenter.postTranslate(100.0f, 0.0f);
            mEditingSticker.setMatix(matrixOfCenter);
            // selectSticker deselects the existing children before the copy joins the layer, which
            // leaves only the copy selected.
            selectSticker(mEditingSticker);
            stickerLayer.addView(mEditingSticker);
            mCurrentSticker = mEditingSticker;
        }

        @Override
        public void onStickerRemoved(StickerView sticker) {
            mCurrentSticker = null;

            // Hiding the edit frame ends the session that onStickerEditStart opened.
            stickerEditLayout.setVisibility(View.GONE);
        }

        @Override
        public void onStickerEditStart(StickerView sticker) {
            // Closes any open tool panel first, switching the flipper to its no-tool child.
            showPanel(10);
            currentToolIndex = -1;
            mCurrentSticker = sticker;
            // Shows the option menu and hides every sub-panel, so each edit session opens on the
            // menu even if a sub-panel was left open before.
            stickerEditLayout.setVisibility(View.VISIBLE);
            contextMenuLayout.setVisibility(View.VISIBLE);
            decorationLayout.setVisibility(View.GONE);
            mSubToolLayout.setVisibility(View.GONE);
            // Raised so the edit panels sit above the footer and the flipper.
            stickerEditLayout.bringToFront();
            motionBlurLayout.setVisibility(View.GONE);
            blurLayout.setVisibility(View.GONE);
            focalZoomLayout.setVisibility(View.GONE);
        }
    };
    /**
     * Count of undone strokes that redo can bring back; undoSticker raises it and addNextCell
     * lowers it. While it is positive, each new stroke goes through endPenStroke, which drops the
     * undone strokes from cellViews.
     */
    public int pendingCellCount = 0;
    /**
     * Pen input. updateLayoutButtons installs it on canvasContainer when the pen tool is selected
     * and removes it for any other tool.
     */
    public View.OnTouchListener penTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Each finger-down starts a new stroke view. When strokes are undone, the list is
                // trimmed first so that redo cannot bring them back over the new stroke.
                if (pendingCellCount > 0) {
                    endPenStroke();
                } else {
                    beginPenStroke();
                }
                // touchStart has to come after the stroke setup, because beginPenStroke and
                // endPenStroke both replace currentCell.
                currentCell.touchStart(x, y);
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                currentCell.touchMove(x, y);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                currentCell.touchUp(x, y);
            }
            // Consuming every event keeps the move and up events coming to this listener.
            return true;
        }
    };
	public int defaultColor;
	public LinearLayout bottomBar;
	/**
	 * Highlight colour (red_main) for selected list items, set in onCreate.
	 */
	public int selectedColor;
	public ViewGroup parentView;
	public Button flipButton2;
	public Button resetButton;
	public Button closeButton2;
	/**
	 * Background pattern and colour menu. initBottomMenu creates it, and it holds the last chosen
	 * pattern bitmap that applyBlur blurs.
	 */
	public CollageManager bottomMenu;
	public RecyclerView colorRecyclerView;
	public ImageButton backButton;
	public LinearLayout mFooterLayout;
	public View mDividerView2;
	public CollageItemView selectedCell;
	/**
	 * Value of the wherefrom extra, read by readWherefrom.
	 */
	public int activeIndex = -1;
	/**
	 * Number of aspect ratio buttons handled by highlightSizeButton.
	 */
	public int ratioButtonCount = 11;
	/**
	 * Result object of getSelectedMatrix, reused on every call; callers receive this same object,
	 * so its contents change on the next call.
	 */
	public Matrix transformMatrix = new Matrix();
	public float lastScale = 1.0F;
	public boolean isModified = false;
	/**
	 * Tool numbers passed to selectLayout, matching the action numbers of showPanel; TOOL_CATEGORY
	 * closes the panel and TOOL_NONE marks that no button is pending.
	 */
	private static final int TOOL_BORDER = 7;
	private static final int TOOL_BLUR = 5;
	private static final int TOOL_CASCADE = 6;
	private static final int TOOL_CATEGORY = 10;
	private static final int TOOL_CUSTOM = 3;
	private static final int TOOL_PEN = 8;
	private static final int TOOL_LAYOUT = 0;
	private static final int TOOL_NONE = -1;

	/**
	 * Hint shown over the collage; its close button and onBackPressed hide it and clear changed.
	 */
	public View filterView;
	public ViewGroup container;
	public boolean changed = false;
	/**
	 * Picks the size that refreshDecorateViews applies to page 0: 0 when true, 45 when false.
	 */
	public boolean isDefaultAngle;
    /**
     * Read from the is_shape extra; in this mode refreshDecorateViews leaves the border button,
     * the size and the panel as they are.
     */
    public boolean isCornerMode;
    /**
     * View id of the toolbar button whose panel is open, or TOOL_NONE; myClickHandler closes the
     * panel when the same id is clicked again.
     */
    public int mPendingIndex;
	/**
	 * Aspect ratio of the collage as baseScale:currentScale, width to height; computeScaleFactors
	 * uses currentScale / baseScale, so 16:9 gives 0.5625.
	 */
	public float baseScale = 1.0f;
	/**
	 * Display density, set in onCreate and used to size the border stroke; it is forced to 1
	 * wherever it is found non-positive.
	 */
	public float scaleFactor = 1.0f;
    public SeekBar opacitySeekBar;
    /**
     * Space reserved above the collage for the header, 92 dp in pixels; bottomOffset reserves 140
     * dp below it for the footer, and updateOffsets centres the collage between the two.
     */
    public float topOffset;
    public SeekBar motionBlurDistanceSeekBar;
    public float bottomOffset;
    public SeekBar motionBlurAngleSeekBar;
    public IconListAdapter gridAdapter;
    public SeekBar stickerBlurSeekBar;
    public RecyclerView gridRecyclerView;
    public int menuBackgroundColor;
    public StickerPagerFragment stickerPagerFragment;
    public ViewGroup contentGroup;
    public Button rotateLeftButton;
    public Button rotateRightButton;
    public Button flipHorizontalButton;
    public Button zoomInButton;
    public Button zoomOutButton;
    public Button screenModeButton;
    public SeekBar paddingSeekBar;
    public TextView sizeCountText;
    /**
     * Listener wired to the collage and sticker seek bars in onCreate.
     */
    public SeekBar.OnSeekBarChangeListener seekListener = new SeekBarListener();

	/**
	 * Request code for the save and share screen opened after saving.
	 */
	private final int DELETE_REQUEST_CODE = 1543;
	public ViewGroup contextMenu;
	public boolean isProcessing = false;
	public Button eraserModeButton;

	/**
	 * Minimum finger movement in pixels, on either axis, before extendStroke adds a segment.
	 */
	private static float TOUCH_TOLERANCE = 4;
    public RelativeLayout mEditContainer;
    /**
     * Set when a pattern result arrives before collageView exists, and cleared when one arrives
     * afterwards.
     */
    public boolean backgroundPending = false;
    public Matrix baseMatrix = new Matrix();
    /**
     * Holds the is_square_collage extra through setLoading; when true, onPostExecute clears the
     * border width and selects page 1.
     */
    public boolean isSwapMode = false;


    public Bitmap overlayBitmap = null;
    public Matrix viewMatrix = new Matrix();

    /**
     * Closes any tool panel and leaves no toolbar button highlighted; the text tool calls this
     * after it opens.
     */
    public void showStickerTool() {
        selectLayout(10, -1);
        // Child 9 is the flipper's no-tool child, the same one showPanel(10) selects.
        viewFlipper.setDisplayedChild(9);
        updateLayoutButtons(-1);
    }

    // Keeps the strokes up to the current position and appends the new stroke
    public final ArrayList<CollageItemView> copyPenViewsUpToCount() {
        // Clamps the boundary so the copy loop stays within cellViews.
        if (addedIndex > cellViews.size()) {
            addedIndex = cellViews.size();
        }

        ArrayList<CollageItemView> copy = new ArrayList<>();

        // Example: with five strokes of which two are undone, addedIndex is 3. Strokes 0 to 2 are
        // copied, the new stroke becomes entry 3, and the undone strokes 3 and 4 are left out.
        for (int i = 0; i < addedIndex; i++) {
            copy.add(cellViews.get(i));
        }

        copy.add(copy.size(), currentCell);

        // Moves the boundary past the new stroke, so it equals copy.size() and the whole new list
        // counts as drawn.
        addedIndex++;

        return copy;
    }

    public void showDeleteConfirm() {
        // The first page's cell count stands for the photo count, since every page has one cell
        // per photo; the last remaining picture cannot be deleted.
        if (collageView.layers.get(0).items.length == 1) {
            Toast toast = Toast.makeText(
                    context,
                    R.string.collage_lib_delete_last_image_error_message,
                    Toast.LENGTH_LONG);
            // Centres the toast and halves its default offsets.
            toast.setGravity(
                    Gravity.CENTER,
                    toast.getXOffset() / 2,
                    toast.getYOffset() / 2);
            toast.show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.delete_image_message);
        builder.setCancelable(true);
        // The positive button removes the selected cell through ResetClickListener; the negative
        // button does nothing.
        builder.setPositiveButton(getString(R.string.positive_dialog_button),
                new ResetClickListener());
        builder.setNegativeButton(
                getString(R.string.negative_dialog_button),
                new CancelListener());
        actionBar = builder.create();
        actionBar.show();
    }

    /**
     * Starts a stroke when nothing is undone: a new full-size view is added on top and appended to
     * cellViews.
     */
    public final void beginPenStroke() {
        // Each stroke gets its own view, so undoSticker can remove one stroke by detaching its
        // view.
        currentCell = new CollageItemView(this);

        // The shared paint is restyled for every stroke. Only the colour and alpha come from the
        // current pen settings; the width is fixed at 12 px.
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(mPenColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(12.0f);
        // Opacity progress 0..100 is scaled by 2.55 into an alpha of 0..255: progress 100 gives
        // 255, and 50 gives 127 because 127.5 is truncated.
        paint.setAlpha((int) (mPenOpacitySeekBar.getProgress() * getPenAlphaScale()));
        Log.e("pentouch", " int " + ((int) (mPenOpacitySeekBar.getProgress() * getPenAlphaScale())));
        // Added to the container after styling, so it draws over all earlier strokes.
        canvasContainer.addView(currentCell);
        cellViews.add(currentCell);

        // Every stroke is now drawn, so the redo boundary sits at the end of the list.
        addedIndex = cellViews.size();
    }

    // Starts a new stroke after undo: strokes past the current position are dropped
    public final void endPenStroke() {
        // The new stroke view joins the container straight away. undoSticker already detached the
        // undone strokes from the container, so only the list needs trimming.
        currentCell = new CollageItemView(this);

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(mPenColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(12.0f);
        paint.setAlpha((int) (mPenOpacitySeekBar.getProgress() * getPenAlphaScale()));
        Log.e("pentouch", " int " + ((int) (mPenOpacitySeekBar.getProgress() * getPenAlphaScale())));
        canvasContainer.addView(currentCell);

        // Builds the list of kept strokes plus the new one, and advances addedIndex.
        ArrayList<CollageItemView> copy = copyPenViewsUpToCount();

        // Replaces the list contents in place, so every holder of cellViews sees the trimmed list.
        cellViews.clear();
        cellViews.addAll(copy);
    }

    /**
     * Leaves the eraser. With applyCut true, the erased bitmap becomes the sticker's source and
     * its layout is reset. In both cases the eraser view is detached and the sticker option menu
     * returns. It returns at once when no eraser is open, which lets myClickHandler call it on
     * every click.
     */
    public final void disableCutMode(boolean applyCut) {
        EraserView eraser = eraserController;
        if (eraser == null)
            return;
        if (applyCut) {
            // Needs mCurrentSticker, the sticker the eraser was opened on.
            mCurrentSticker.setStickerSource(eraser.getSourceBitmap());
            mCurrentSticker.setLayout(0.0f, 0.0f, 0, 0, 0);
        }
        eraserController.resetMatrix();
        // Besides resetting toolbar buttons, refreshDecorateViews re-applies the background blur
        // and may switch the tool panel.
        refreshDecorateViews();

        // Carries back any opacity change made while the eraser was open.
        mCurrentSticker.setBitmapAlpha(eraserController.getBitmapAlpha());

        eraserStickerLayout.removeView(eraserController);
        // Null marks the eraser as closed for the slider listeners and getEraserView.
        eraserController = null;

        decorationLayout.setVisibility(View.GONE);

        contextMenuLayout.setVisibility(View.VISIBLE);
    }

    public final void openEraser() {
        // Needs a current sticker; the eraser works on it and starts from its opacity.
        eraserController = new EraserView(this, mCurrentSticker);
        eraserController.setBitmapAlpha(mCurrentSticker.getBitmapAlpha());
        eraserController.setUndoRedoStageChangeListener(mEraserUndoListener);
        eraserStickerLayout.addView(eraserController);

        // The eraser panel takes the place of the sticker option menu.
        decorationLayout.setVisibility(View.VISIBLE);

        contextMenuLayout.setVisibility(View.GONE);
        // Applied after a short delay so the eraser view is laid out first
        eraserController.postDelayed(() -> {
            eraserCutButton.setSelected(true);
            mBrushModeButton.setSelected(false);
            mRestoreButton.setSelected(false);

            // Restores the last size and hardness the sliders saved, or 50 when nothing was saved.
            int sizeValue = PrefsUtil.getIntPref(this,
                    "sizeEraserSticker", 50);
            int hardnessValue = PrefsUtil.getIntPref(this,
                    "hardnessEraser", 50);
            mEraserSizeSeekBar.setProgress(sizeValue);
            mEraserHardnessSeekBar.setProgress(hardnessValue);

            // Maps progress 0..100 onto 0..one fifth of the sticker bitmap width, using integer
            // division for the fifth: a 500 px wide sticker at progress 50 gets a 50 px eraser.
            eraserController.setSizeEraser((int) progressToValue(sizeValue,
                    0.0f, mCurrentSticker.stickerBitmap.getWidth() / 5));
            eraserController.setHardnessEraser(hardnessValue);
        }, 50L);

        // Refreshes every sticker once the eraser is attached.
        updateStickerViews();

        // A fresh eraser has no history; mEraserUndoListener enables the buttons as the history
        // grows.
        findViewById(R.id.btn_eraser_undo).setEnabled(false);
        findViewById(R.id.btn_eraser_redo).setEnabled(false);

        // Raises the eraser panel above the other overlays.
        findViewById(R.id.ll_sticker_edit_eraser).bringToFront();
    }

	/**
	 * Returns the image matrix of the single cell on the active page followed by the page zoom
	 * (animMatrix). It returns null while the view or its pages are absent, when the page has
	 * several cells, or when its first cell is null.
	 */
	public Matrix getSelectedMatrix() {
		if (collageView != null && collageView.layers != null && collageView.layers.get(collageView.activePointer).items != null) {
			if (collageView.layers.get(collageView.activePointer).items[0] != null) {
				// A page with several cells has no single image matrix for decorations to follow.
				if (collageView.layers.get(collageView.activePointer).items.length > 1) {
					return null;
				} else {
					// Cell matrix first, then the page zoom, which gives the cell's on-screen
					// transform.
					transformMatrix.set(collageView.layers.get(collageView.activePointer).items[0].imageMatrix);
					transformMatrix.postConcat(collageView.animMatrix);
					return transformMatrix;
				}
			}
		}
		return null;
	}


	/**
	 * Counts the photo ids in the extras. Without an id list the collage comes from a single image
	 * path, so the result is 1. The bundle must not be null.
	 */
	public int getPhotoCount(Bundle b) {
		long[] ids = b.getLongArray("photo_id_list");
		if (ids == null) {
			return 1;
		} else {
			return ids.length;
		}
	}


	/**
	 * Flips the grid lock and re-applies it to every cell and to the stickers.
	 */
	public void toggleLock() {

		// Closes any open tool panel.
		showPanel(10);
		antiAlias = !antiAlias;
		updateLockIcon();
		// Resets the zoom of every cell under the new lock state, which moves the single-cell
		// matrix that the stickers follow.
		CollageView.resetAllLayersAccess(collageView);
		// Re-anchors decorations to the moved cell; with several cells getSelectedMatrix gives
		// null and they stay where they are.
		applyMatrixToStickers(getSelectedMatrix());
		collageView.invalidate();
	}

	public final void readWherefrom() {
		// Defaults to -1 when the extra is absent.
		activeIndex = getIntent().getIntExtra("wherefrom", -1);
		if (activeIndex == sRequestCode) {
			findViewById(R.id.button_collage_layout).setVisibility(View.GONE);
		}
	}

	/**
	 * Asks each StickerView child to update itself; other child types are skipped.
	 */
	public final void updateStickerViews() {
		for (int i = 0; i < stickerLayer.getChildCount(); i++) {
			View child = stickerLayer.getChildAt(i);
			if (child instanceof StickerView) {
				((StickerView) child).update();
			}
		}
	}


	/**
	 * Returns the background area to its pattern list by hiding the colour chooser and showing the
	 * pattern container; onBackPressed and showPanel call it to back out of the colour chooser.
	 */
	public final void showColorPanel() {
		// Looked up on first use if onCreate has not set it yet.
		if (bottomBar == null) {
			bottomBar = (LinearLayout) findViewById(R.id.color_container);
		}
		bottomBar.setVisibility(View.INVISIBLE);
		bottomLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Builds the pen panel: the opacity slider, the colour list from the list_colors_pen array,
	 * and the indicator that shows the chosen colour.
	 */
	public final void initPenColorPanel() {
		mDividerView = findViewById(R.id.view_transparent);
		mDividerView2 = findViewById(R.id.btn_ok_pent);
		mCaptionView = (TextView) findViewById(R.id.tv_pecent_transparent_pen);
		colorIndicator = (ImageView) findViewById(R.id.img_point_pent);
		mPenOpacitySeekBar = (SeekBar) findViewById(R.id.seek_bar);
		// Opacity runs from 0 to 100 and starts at full; beginPenStroke reads it when each stroke
		// starts.
		mPenOpacitySeekBar.setMax(100);
		mPenOpacitySeekBar.setProgress(100);
		mCaptionView.setText(String.valueOf(100));

		// Each array entry must be a string Color.parseColor accepts, because both the indicator
		// and the click handler parse it.
		colorNames = getResources().getStringArray(R.array.list_colors_pen);
		colorItems = new ArrayList<>();
		int i = 0;

		while (i < colorNames.length) {
			Label colorItem = new Label(colorNames[i], false);
			colorItems.add(i, colorItem);
			i++;
		}

		// The indicator starts on the first colour.
		colorIndicator.setColorFilter(Color.parseColor(colorItems.get(0).getText()));

		// Column count of the colour grid: the screen height divided by the large padding from
		// ScreenSize.
		int spanCount = ScreenSize.screenHeight / ScreenSize.getPaddingLarge();

		colorList = (RecyclerView) findViewById(R.id.list_color);

		// Positions below zero are ignored; a valid pick updates the pen colour, the shared paint
		// and the indicator.
		colorAdapter = new ColorAdapter(colorItems, this, position -> {
			if (position >= 0) {
				mPenColor = Color.parseColor(colorItems.get(position).getText());
				paint.setColor(mPenColor);
				colorIndicator.setColorFilter(mPenColor);
				stickerLayer.requestLayout();
			}
		});

		// The picker entry opens showColorPicker so any colour can be chosen.
		colorAdapter.setPickerListener(CollageArtActivity.this::showColorPicker);

		// GridLayoutManager extends LinearLayoutManager, so it can be held in that type; the grid
		// scrolls vertically.
		final LinearLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		colorList.setLayoutManager(layoutManager);
		colorList.setAdapter(colorAdapter);

		mPenOpacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Moving the slider only fades the indicator and updates the percentage; the
				// stroke alpha is read from the slider when the next stroke begins.
				CollageArtActivity.getPreviewImage(CollageArtActivity.this).setAlpha(progress / 100.0F);
				CollageArtActivity.getCaptionView(CollageArtActivity.this).setText(String.valueOf(progress));
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
				CollageArtActivity.getPreviewImage(CollageArtActivity.this).setAlpha(seekBar.getProgress() / 100.0F);
				CollageArtActivity.getCaptionView(CollageArtActivity.this).setText(String.valueOf(seekBar.getProgress()));
			}
		});
	}

	/**
	 * Wires the eraser's back button and its three mode panels. Each panel marks its own button,
	 * clears the other two and passes its mode number to the eraser when one is open; the button
	 * states change even when no eraser exists.
	 */
	public final void setupModeListeners() {
		backButton.setOnClickListener(v -> onBackPressed());
		eraserPanel.setOnClickListener(v -> {
			if (eraserController != null) eraserController.setMode(2);
			eraserCutButton.setSelected(true);
			mRestoreButton.setSelected(false);
			mBrushModeButton.setSelected(false);
		});
		mFooterLayout.setOnClickListener(v -> {
			if (eraserController != null) eraserController.setMode(3);
			eraserCutButton.setSelected(false);
			mBrushModeButton.setSelected(false);
			mRestoreButton.setSelected(true);
		});

		mDrawerLayout.setOnClickListener(v -> {
			eraserCutButton.setSelected(false);
			mBrushModeButton.setSelected(true);
			mRestoreButton.setSelected(false);
			if (eraserController != null) {
				eraserController.setMode(4);
			}
		});

	}

	@Override
	public void onStickerSelected(StickerItem item, int position) {
		// Control icons shared by all stickers are decoded once, on first use.
		if (deleteIcon2 == null) {
			deleteIcon2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_delete);
		}
		if (mEraserBitmap == null) {
			mEraserBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_zoom);
		}

		// Source type 0 is decoded from assets by title and type 2 from a file path; other types
		// add nothing. A failed decode shows an error toast instead of adding an empty sticker.
		if (item.getSourceType() == 0) {
			Bitmap bitmap = ImageUtils.decodeAssetSampled(this, item.title, -1);
			if (bitmap != null) {
				StickerView stickerView = new StickerView(activity, bitmap, null, deleteIcon2, mEraserBitmap, item.title, null);
				stickerView.setTextAndStickerSelectedListner(StickerFragmentHelper.createDecorateListener(stickerLayer));
				stickerView.setStickerViewEditModeListener(mStickerActionListener);
				stickerLayer.addView(stickerView);
				// Fitting and selecting happen after the view joins the layer, so selection clears
				// the other stickers and marks this one.
				fitStickerToScreen(stickerView);
			} else {
				Toast.makeText(this, getString(R.string.sticker_loading_error_message), Toast.LENGTH_LONG).show();
			}
		} else if (item.getSourceType() == 2) {
			Bitmap bitmap = ImageUtils.decodeFileLimited(item.path, -1);
			if (bitmap != null) {
				// File stickers carry their index and path, where asset stickers carry their
				// title.
				StickerView stickerView = new StickerView(activity, bitmap, null, deleteIcon2, mEraserBitmap, item.index, item.path);
				stickerView.setTextAndStickerSelectedListner(StickerFragmentHelper.createDecorateListener(stickerLayer));
				stickerView.setStickerViewEditModeListener(mStickerActionListener);
				stickerLayer.addView(stickerView);
				fitStickerToScreen(stickerView);
			} else {
				Toast.makeText(this, getString(R.string.sticker_loading_error_message), Toast.LENGTH_LONG).show();
			}
		}

	}

	/**
	 * Wires the eraser size and hardness sliders. Changes take effect only while an eraser is
	 * open, so the initial setProgress calls in onCreate do not reach one. Each applied value is
	 * saved so that openEraser can restore it.
	 */
	public final void setupEraserSliders() {
		mEraserSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (CollageArtActivity.getEraserView(CollageArtActivity.this) != null) {
					EraserView eraserView = CollageArtActivity.getEraserView(CollageArtActivity.this);
					// Here progress 0..100 maps onto 0..one fifth of the sticker's parent view
					// width: a 1080 px parent at progress 25 gives 54 px.
					int sizeEraser = (int) progressToValue(progress, 0, CollageArtActivity.getCurrentSticker(CollageArtActivity.this).parentView.getWidth() / 5);
					eraserView.setSizeEraser(sizeEraser);
					CollageArtActivity.getTitleView(CollageArtActivity.this).setText(progress + "");
					CollageArtActivity.getSizePreview(CollageArtActivity.this).setSize(progress);
					// Saved under the key that openEraser reads.
					PrefsUtil.putIntPref(CollageArtActivity.this, "sizeEraserSticker", progress);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// Dragging shows the circle preview with the eraser's current hardness and size.
				if (CollageArtActivity.getEraserView(CollageArtActivity.this) != null) {
					CollageArtActivity.getSizePreview(CollageArtActivity.this).setShow(true);
					CollageArtActivity.getSizePreview(CollageArtActivity.this).setHardness(CollageArtActivity.getEraserView(CollageArtActivity.this).getHardness());
					CollageArtActivity.getSizePreview(CollageArtActivity.this).setSize(CollageArtActivity.getEraserView(CollageArtActivity.this).getSizeEraser());
				}
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// The preview hides on release even when no eraser is open.
				CollageArtActivity.getSizePreview(CollageArtActivity.this).setShow(false);
			}
		});

		mEraserHardnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (CollageArtActivity.getEraserView(CollageArtActivity.this) != null) {
					// Hardness is passed to the eraser as the raw 0..100 progress.
					CollageArtActivity.getEraserView(CollageArtActivity.this).setHardnessEraser(progress);
					CollageArtActivity.getValueLabel(CollageArtActivity.this).setText(progress + "");
					CollageArtActivity.getSizePreview(CollageArtActivity.this).setHardness(progress);
					PrefsUtil.putIntPref(CollageArtActivity.this, "hardnessEraser", progress);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				if (CollageArtActivity.getEraserView(CollageArtActivity.this) != null) {
					CollageArtActivity.getSizePreview(CollageArtActivity.this).setShow(true);
					CollageArtActivity.getSizePreview(CollageArtActivity.this).setHardness(CollageArtActivity.getEraserView(CollageArtActivity.this).getHardness());
					CollageArtActivity.getSizePreview(CollageArtActivity.this).setSize(CollageArtActivity.getEraserView(CollageArtActivity.this).getSizeEraser());
				}
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				CollageArtActivity.getSizePreview(CollageArtActivity.this).setShow(false);
			}
		});
	}

	/**
	 * Creates the background menu with the colour list and the pattern container. Each call
	 * creates a new CollageManager; onCreate calls this once, and onActivityResult calls it again
	 * only when bottomMenu is null.
	 */
	public void initBottomMenu() {

		// The colour list is set up once; later calls reuse it.
		if (colorRecyclerView == null) {
			colorRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_color);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
			linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			colorRecyclerView.setLayoutManager(linearLayoutManager);
		}

		bottomLayout = (LinearLayout) findViewById(R.id.pattern_container);

		// BlurCallback routes the menu's pattern, colour and blur results to collageView.
		bottomMenu = new CollageManager(this, new CollageArtActivity.BlurCallback(), bottomLayout,
				bottomBar, colorRecyclerView, getResources().getColor(R.color.main_bottom_menu_background), selectedColor);

		bottomMenu.setup(this, getResources().getColor(R.color.main_bottom_menu_background), selectedColor);
	}

	// Adds one more prepared cell view to the canvas while cells are pending
	public final void addNextCell() {
		// Redo: brings back the stroke at the boundary. Each call uses up one pending redo even
		// when no detached view is left at that position, as happens after endPenStroke has
		// trimmed the list.
		if (pendingCellCount > 0) {
			// Clamps a negative boundary before indexing.
			if (addedIndex < 0) {
				addedIndex = 0;
			}
			if (addedIndex < cellViews.size()) {
				canvasContainer.addView(cellViews.get(addedIndex));
				canvasContainer.invalidate();
				// Example: with strokes 0 to 4 and strokes 4 and 3 undone, addedIndex is 3 and
				// pendingCellCount is 2; one call re-adds stroke 3, moves the boundary to 4 and
				// leaves one redo.
				addedIndex++;
			}
			pendingCellCount--;
		}
	}

	/**
	 * Fits the sticker to the display, then shrinks it to 40 % around the fitted centre and
	 * selects it. Example: a sticker fitted 1080 px wide ends up 432 px wide, still centred where
	 * the fit placed it.
	 */
	public final void fitStickerToScreen(StickerView stickerView) {
		Matrix matrix = MatrixUtils.getFitMatrix(stickerView.getSavedStickerBitmap(), getResources().getDisplayMetrics().widthPixels,
				getResources().getDisplayMetrics().heightPixels);
		// The bitmap centre is mapped through the fit matrix, so the shrink pivots on the
		// on-screen centre.
		float[] center = {stickerView.getSavedStickerBitmap().getWidth() / 2.0F, stickerView.getSavedStickerBitmap().getHeight() / 2.0F};
		matrix.mapPoints(center);
		// shrink the fitted sticker around its center
		matrix.postScale(0.4F, 0.4F, center[0], center[1]);
		stickerView.setMatix(matrix);
		selectSticker(stickerView);
	}

	/**
	 * Shows the locked or unlocked icon; the fit button is hidden while the grid is locked and
	 * shown otherwise.
	 */
	public void updateLockIcon() {
		if (antiAlias) {
			lockButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_locked_sel, 0, 0);
			findViewById(R.id.button_collage_context_fit).setVisibility(View.GONE);
			return;
		}
		lockButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_unlock_sel, 0, 0);
		findViewById(R.id.button_collage_context_fit).setVisibility(View.VISIBLE);
	}

	/**
	 * Marks ratio button index in red and gives the others the normal text colour; index must lie
	 * in 0..10.
	 */
	public final void highlightSizeButton(int index) {
		if (cellButtons == null) {
			cellButtons = new Button[ratioButtonCount];
			cellButtons[0] = (Button) findViewById(R.id.button11);
			cellButtons[1] = (Button) findViewById(R.id.button21);
			cellButtons[2] = (Button) findViewById(R.id.button12);
			cellButtons[3] = (Button) findViewById(R.id.button32);
			cellButtons[4] = (Button) findViewById(R.id.button23);
			cellButtons[5] = (Button) findViewById(R.id.button43);
			cellButtons[6] = (Button) findViewById(R.id.button34);
			cellButtons[7] = (Button) findViewById(R.id.button45);
			cellButtons[8] = (Button) findViewById(R.id.button57);
			cellButtons[9] = (Button) findViewById(R.id.button169);
			cellButtons[10] = (Button) findViewById(R.id.button916);
		}
		for (int i = 0; i < ratioButtonCount; i++) {
			cellButtons[i].setTextColor(ContextCompat.getColor(this, R.color.crop_text_color));
		}
		cellButtons[index].setTextColor(ContextCompat.getColor(this, R.color.red_main));
	}

	/**
	 * Switches the tool flipper to the panel for action. Actions 0 to 8 show the child of the same
	 * index and highlight the matching toolbar button; action 10 shows child 9, the no-tool child,
	 * and clears the highlight. Moving to a higher child mostly uses the forward animations and
	 * moving to a lower one the back animations, with the per-case rules below. Any other action
	 * only highlights button 0.
	 */
	public void showPanel(int action) {

		// Does nothing before the flipper exists.
		if (viewFlipper == null)
			return;

		// Button 0 is highlighted first and the branches below move the highlight, so action 0 and
		// unknown actions leave button 0 marked.
		updateLayoutButtons(0);
		int current = viewFlipper.getDisplayedChild();

		// Unless child 1 is on screen, the background area is reset to its pattern list.
		if (current != 1) {
			showColorPanel();
		}

		if (action == 0) {
			// Already showing: no animation and no change.
			if (current == 0)
				return;
			viewFlipper.setInAnimation(backInAnimation);
			viewFlipper.setOutAnimation(backOutAnimation);
			viewFlipper.setDisplayedChild(0);
		} else if (action == 1) {
			updateLayoutButtons(1);
			if (current == 1)
				return;
			// From child 0 this slides forward; from any higher child it slides back.
			if (current == 0) {
				viewFlipper.setInAnimation(slideAnimation);
				viewFlipper.setOutAnimation(forwardOutAnimation);
			} else {
				viewFlipper.setInAnimation(backInAnimation);
				viewFlipper.setOutAnimation(backOutAnimation);
			}
			viewFlipper.setDisplayedChild(1);
		} else if (action == 2) {
			updateLayoutButtons(2);
			if (current == 2)
				return;
			// From children 0 and 1 this moves forward; from higher children it moves back.
			if (current != 0 && current != 1) {
				viewFlipper.setInAnimation(backInAnimation);
				viewFlipper.setOutAnimation(backOutAnimation);
			} else {
				viewFlipper.setInAnimation(slideAnimation);
				viewFlipper.setOutAnimation(forwardOutAnimation);
			}
			viewFlipper.setDisplayedChild(2);
		} else if (action == 3) {
			updateLayoutButtons(3);
			if (current == 3)
				return;
			// From child 10 this moves back; from any other child it moves forward, including a
			// higher one.
			if (current == 10) {
				viewFlipper.setInAnimation(backInAnimation);
				viewFlipper.setOutAnimation(backOutAnimation);
			} else {
				viewFlipper.setInAnimation(slideAnimation);
				viewFlipper.setOutAnimation(forwardOutAnimation);
			}
			viewFlipper.setDisplayedChild(3);
		} else if (action == 4) {
			updateLayoutButtons(4);
			if (current == 4)
				return;
			if (current == 0) {
				viewFlipper.setInAnimation(slideAnimation);
				viewFlipper.setOutAnimation(forwardOutAnimation);
			} else {
				viewFlipper.setInAnimation(backInAnimation);
				viewFlipper.setOutAnimation(backOutAnimation);
			}
			viewFlipper.setDisplayedChild(4);
		} else if (action == 5) {
			updateLayoutButtons(5);
			if (current == 5)
				return;
			// Actions 5 to 8 compare positions: forward from a lower child, back from a higher
			// one.
			if (current < 5) {
				viewFlipper.setInAnimation(slideAnimation);
				viewFlipper.setOutAnimation(forwardOutAnimation);
			} else {
				viewFlipper.setInAnimation(backInAnimation);
				viewFlipper.setOutAnimation(backOutAnimation);
			}
			viewFlipper.setDisplayedChild(5);
		} else if (action == 6) {
			updateLayoutButtons(6);
			if (current == 6)
				return;
			if (current < 6) {
				viewFlipper.setInAnimation(slideAnimation);
				viewFlipper.setOutAnimation(forwardOutAnimation);
			} else {
				viewFlipper.setInAnimation(backInAnimation);
				viewFlipper.setOutAnimation(backOutAnimation);
			}
			viewFlipper.setDisplayedChild(6);
		} else if (action == 7) {
			updateLayoutButtons(7);
			if (current == 7)
				return;
			if (current < 7) {
				viewFlipper.setInAnimation(slideAnimation);
				viewFlipper.setOutAnimation(forwardOutAnimation);
			} else {
				viewFlipper.setInAnimation(backInAnimation);
				viewFlipper.setOutAnimation(backOutAnimation);
			}
			viewFlipper.setDisplayedChild(7);
		} else if (action == 8) {
			updateLayoutButtons(8);
			if (current == 8)
				return;

			if (current < 8) {
				viewFlipper.setInAnimation(slideAnimation);
				viewFlipper.setOutAnimation(forwardOutAnimation);
			} else {
				viewFlipper.setInAnimation(backInAnimation);
				viewFlipper.setOutAnimation(backOutAnimation);
			}
			viewFlipper.setDisplayedChild(8);
		}

		// Closing uses the forward animations and selects child 9.
		if (action == 10) {
			updateLayoutButtons(-1);
			if (current != 10) {
				viewFlipper.setInAnimation(slideAnimation);
				viewFlipper.setOutAnimation(forwardOutAnimation);
				viewFlipper.setDisplayedChild(9);
			}
		}
	}

    // Opens the panel of the given tool; TOOL_CATEGORY closes it and clears the pending button.
    public void selectLayout(int toolIndex, int viewId) {
        // Closing clears the pending button, so the next click on any toolbar button opens its
        // panel.
        if (toolIndex == TOOL_CATEGORY) {
            this.mPendingIndex = TOOL_NONE;
        } else {
            // Remembering the clicked id lets myClickHandler treat a second click on the same
            // button as a close.
            this.mPendingIndex = viewId;
        }
        showPanel(toolIndex);
    }

    // Marks the selected toolbar button and enables pen drawing when the pen is chosen.
    public final void updateLayoutButtons(int newSelection) {
        // Buttons are looked up once, and their order must match sToolIcons and sToolIconsBlue.
        if (this.buttons == null) {
            this.buttons = new Button[10];
            this.buttons[0] = (Button) findViewById(R.id.button_collage_layout);
            this.buttons[1] = (Button) findViewById(R.id.button_mirror_sticker);
            this.buttons[2] = (Button) findViewById(R.id.button_collage_background);
            this.buttons[3] = (Button) findViewById(R.id.button_collage_custom);
            this.buttons[4] = (Button) findViewById(R.id.button_collage_ratio);
            this.buttons[5] = (Button) findViewById(R.id.button_collage_blur);
            this.buttons[6] = (Button) findViewById(R.id.button_collage_cascade);
            this.buttons[7] = (Button) findViewById(R.id.button_collage_border);
            this.buttons[8] = (Button) findViewById(R.id.button_mirror_pen);
            this.buttons[9] = (Button) findViewById(R.id.button_mirror_text);
        }
        // Restores the previously highlighted button's normal icon and text colour.
        if (this.mSelectedStickerIndex >= 0) {
            Button previousButton = this.buttons[this.mSelectedStickerIndex];
            previousButton.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, sToolIcons[this.mSelectedStickerIndex]), null, null);
            previousButton.setTextColor(ContextCompat.getColor(this, R.color.main_title_text));
        }
        // Index 9, the text button, is recorded as selected but gets no highlighted icon.
        if (newSelection >= 0 && newSelection != 9) {
            this.buttons[newSelection].setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, sToolIconsBlue[newSelection]), null, null);
            this.buttons[newSelection].setTextColor(ContextCompat.getColor(this, R.color.red_main));
        }
        // Recorded so the next call can remove the highlight.
        this.mSelectedStickerIndex = newSelection;
        // The lock icon is refreshed on every call using the plain icons, whereas updateLockIcon
        // uses the _sel variants.
        if (antiAlias) {
            this.lockButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_locked, 0, 0);
        } else {
            this.lockButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_unlock, 0, 0);
        }
        // Pen drawing is active only while the pen tool is selected. Every other selection removes
        // the listener, so leaving the pen panel stops drawing on the canvas.
        if (newSelection == 8) {
            this.canvasContainer.setOnTouchListener(this.penTouchListener);
            Log.e("pentouch", "pentouch");
        } else {
            this.canvasContainer.setOnTouchListener(null);
            Log.e("pentouch", "null");
        }
    }

	/**
	 * Hides the controls that apply only with several photos; it runs through refreshEditState for
	 * single-photo collages and after a deletion leaves one photo.
	 */
	public final void hideCollageButtons() {
		findViewById(R.id.button_collage_layout).setVisibility(View.GONE);
		findViewById(R.id.button_collage_custom).setVisibility(View.GONE);
		findViewById(R.id.button_collage_context_swap).setVisibility(View.GONE);
		findViewById(R.id.button_collage_context_fit).setVisibility(View.GONE);
		findViewById(R.id.button_collage_context_center).setVisibility(View.GONE);
		findViewById(R.id.button_collage_context_delete).setVisibility(View.GONE);
		this.lockButton.setVisibility(View.GONE);
	}

	/**
	 * Handles the collage screen's buttons. It first closes any eraser without applying it and
	 * deselects the current sticker. One chain then opens tool panels, dialogs, the shop and
	 * aspect ratios, and a second chain applies cell actions and screen-mode changes. ImageUtils
	 * is re-initialised after every click.
	 */
	public void myClickHandler(View view) {
        disableCutMode(false);
        if (this.mCurrentSticker != null) {
            this.mCurrentSticker.setViewSelected(false);
        }
        int viewId = view.getId();
        // A second click on the button whose panel is open closes that panel. This test comes
        // before any id match, so each toolbar button toggles its panel.
        if (this.mPendingIndex == viewId) {
            selectLayout(TOOL_CATEGORY, viewId);
        } else if (viewId == R.id.button_collage_layout) {
            selectLayout(TOOL_LAYOUT, viewId);
        } else if (viewId == R.id.button_collage_ratio) {
            selectLayout(4, viewId);
        } else if (viewId == R.id.button_collage_blur) {
            // Applies the background blur at the current level before the panel opens, then starts
            // the animated size change that AnimateRunnable runs.
            this.collageView.applyBlur(this.blurStep, false);
            selectLayout(TOOL_BLUR, viewId);
            this.collageView.startLongPress();
        } else if (viewId == R.id.button_collage_cascade) {
            // The cascade button applies the same blur with stripes (blurMode 2), except in screen
            // mode 2.
            this.collageView.applyBlur(this.blurStep, true);
            selectLayout(TOOL_CASCADE, viewId);
        } else if (viewId == R.id.button_collage_background) {
            selectLayout(2, viewId);
        } else if (viewId == R.id.button_collage_custom) {
            selectLayout(TOOL_CUSTOM, viewId);
        } else if (viewId == R.id.button_collage_border) {
            selectLayout(TOOL_BORDER, viewId);
        } else if (viewId == R.id.button_collage_context_swap) {
            // With two cells the swap happens at once. Otherwise the swap hint appears, and
            // dimViewShown makes the next cell tap swap with the selected cell in selectCell.
            if (this.collageView.layers.get(this.collageView.activePointer).items.length == 2) {
                CollageView.swapLayersAccess(this.collageView, 0, 1);
            } else {
                this.anchorView.setVisibility(View.VISIBLE);
                this.dimViewShown = true;
            }
        } else if (viewId == R.id.button_collage_context_delete) {
            this.contextDeleteButton.setSelected(true);
            showDeleteConfirm();
        } else if (viewId == R.id.button_collage_context_crop) {
            // Cropping needs a selected cell; the crop fragment receives that cell's current
            // source bitmap from page 0.
            if (this.collageView != null && this.collageView.activeIndex2 >= 0) {
                showCropFragment(this.collageView.layers.get(0).items[this.collageView.activeIndex2].getSourceBitmap());
            }
        } else if (viewId == R.id.button_save_collage_image) {
            // Marks the work as saved, closes the panel and saves in mode 3, which opens the share
            // screen after the interstitial.
            this.hasChanges = true;
            selectLayout(TOOL_CATEGORY, viewId);
            new SaveTask().execute3(3);
        } else if (viewId == R.id.button_cancel_collage_image) {
            confirmDiscard();
        } else {
            // Ratio buttons set baseScale:currentScale as width:height and rebuild the layout.
            // Example: 3:2 gives a height factor of 2/3, so the collage is two thirds as tall as
            // it is wide; 9:16 gives 1.78, which computeScaleFactors caps at 1.25 in height,
            // shrinking the width to 0.70 outside frame mode.
            if (viewId == R.id.button11) {
                this.baseScale = 1.0f;
                this.currentScale = 1.0f;
                // Rebuilds the cells for the new ratio at the display size; brushSize holds the
                // display width.
                CollageView.setLayerValueAccess(this.collageView, this.brushSize, this.canvasHeight);
                highlightSizeButton(0);
            } else if (viewId == R.id.button21) {
                this.baseScale = 2.0f;
                this.currentScale = 1.0f;
                CollageView.setLayerValueAccess(this.collageView, this.brushSize, this.canvasHeight);
                highlightSizeButton(1);
            } else if (viewId == R.id.button12) {
                this.baseScale = 1.0f;
                this.currentScale = 2.0f;
                CollageView.setLayerValueAccess(this.collageView, this.brushSize, this.canvasHeight);
                highlightSizeButton(2);
            } else if (viewId == R.id.button32) {
                this.baseScale = 3.0f;
                this.currentScale = 2.0f;
                CollageView.setLayerValueAccess(this.collageView, this.brushSize, this.canvasHeight);
                highlightSizeButton(3);
            } else if (viewId == R.id.button23) {
                this.baseScale = 2.0f;
                this.currentScale = 3.0f;
                CollageView.setLayerValueAccess(this.collageView, this.brushSize, this.canvasHeight);
                highlightSizeButton(4);
            } else if (viewId == R.id.button43) {
                this.baseScale = 4.0f;
                this.currentScale = 3.0f;
                CollageView.setLayerValueAccess(this.collageView, this.brushSize, this.canvasHeight);
                highlightSizeButton(5);
            } else if (viewId == R.id.button34) {
                this.baseScale = 3.0f;
                this.currentScale = 4.0f;
                CollageView.setLayerValueAccess(this.collageView, this.brushSize, this.canvasHeight);
                highlightSizeButton(6);
            } else if (viewId == R.id.button45) {
                this.baseScale = 4.0f;
                this.currentScale = 5.0f;
                CollageView.setLayerValueAccess(this.collageView, this.brushSize, this.canvasHeight);
                highlightSizeButton(7);
            } else if (viewId == R.id.button57) {
                this.baseScale = 5.0f;
                this.currentScale = 7.0f;
                CollageView.setLayerValueAccess(this.collageView, this.brushSize, this.canvasHeight);
                highlightSizeButton(8);
            } else if (viewId == R.id.button169) {
                this.baseScale = 16.0f;
                this.currentScale = 9.0f;
                CollageView.setLayerValueAccess(this.collageView, this.brushSize, this.canvasHeight);
                highlightSizeButton(9);
            } else if (viewId == R.id.button916) {
                this.baseScale = 9.0f;
                this.currentScale = 16.0f;
                CollageView.setLayerValueAccess(this.collageView, this.brushSize, this.canvasHeight);
                highlightSizeButton(10);
            } else if (viewId == R.id.hide_select_image_warning) {
                this.anchorView.setVisibility(View.INVISIBLE);
                this.dimViewShown = false;
            } else if (viewId == R.id.hide_select_image_warning_filter) {
                this.filterView.setVisibility(View.INVISIBLE);
                this.changed = false;
            } else if (viewId == R.id.hide_color_container) {
                showColorPanel();
            } else if (viewId == R.id.btn_sticker_shop) {
                // The shop opens only with a network connection and a selection model in AdUtils;
                // otherwise a connection error toast appears.
                if (ImageUtils.isNetworkConnected(this)) {
                    SelectionModel selectionModel = AdUtils.selectionModel;
                    if (selectionModel != null) {
                        // 2311 is both the request extra and the request code that
                        // onActivityResult checks.
                        startActivityForResult(new Intent(this, ShopActivity.class).putExtra("request", 2311), 2311);
                        return;
                    }
                }
                Toast.makeText(this, getString(R.string.connection_error), Toast.LENGTH_LONG).show();
            } else if (viewId == R.id.button_mirror_text) {
                // Created on first use if the load task has not made one yet.
                if (this.instanceStateHelper == null) {
                    this.instanceStateHelper = new TextStickerController();
                }
                // Shows the text fragment over the sticker layer, then closes the tool panels and
                // marks button 9 as selected.
                this.instanceStateHelper.show(this.host, this.stickerLayer, this.collageTextContainerId);
                showStickerTool();
                updateLayoutButtons(9);
            } else if (viewId == R.id.button_mirror_pen) {
                selectLayout(TOOL_PEN, viewId);
            } else if (viewId == R.id.button_mirror_sticker) {
                selectLayout(1, viewId);
            }
        }
        // Runs for every click after the first chain. The context buttons handled here match none
        // of the ids above, so the first chain does nothing for them.
        if (viewId == R.id.button_collage_context_fit) {
            // Each action number goes to applyAction of the selected cell; with no cell selected
            // the call returns -1 and nothing happens.
            CollageView.getSelectedFilterValueAccess(this.collageView, 0);
        } else if (viewId == R.id.button_collage_context_center) {
            this.centerButton.setSelected(true);
            CollageView.getSelectedFilterValueAccess(this.collageView, 1);
        } else if (viewId == R.id.button_collage_context_rotate_left) {
            CollageView.getSelectedFilterValueAccess(this.collageView, 3);
        } else if (viewId == R.id.button_collage_context_rotate_right) {
            CollageView.getSelectedFilterValueAccess(this.collageView, 2);
        } else if (viewId == R.id.button_collage_context_flip_horizontal) {
            CollageView.getSelectedFilterValueAccess(this.collageView, 4);
        } else if (viewId == R.id.button_collage_context_flip_vertical) {
            CollageView.getSelectedFilterValueAccess(this.collageView, 5);
        } else if (viewId == R.id.button_collage_context_rotate_negative) {
            CollageView.getSelectedFilterValueAccess(this.collageView, 6);
        } else if (viewId == R.id.button_collage_context_rotate_positive) {
            CollageView.getSelectedFilterValueAccess(this.collageView, 7);
        } else if (viewId == R.id.button_collage_context_zoom_in) {
            // Zoom and move results go to showZoomLimitToast, which warns when a limit code comes
            // back.
            showZoomLimitToast(CollageView.getSelectedFilterValueAccess(this.collageView, 8));
        } else if (viewId == R.id.button_collage_context_zoom_out) {
            showZoomLimitToast(CollageView.getSelectedFilterValueAccess(this.collageView, 9));
        } else if (viewId == R.id.button_collage_move) {
            // Toggles the move arrows panel and its button icon.
            if (findViewById(R.id.layout_move).getVisibility() == View.VISIBLE) {
                findViewById(R.id.layout_move).setVisibility(View.GONE);
                this.moveButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_move_unpress, 0, 0);
            } else {
                findViewById(R.id.layout_move).setVisibility(View.VISIBLE);
                this.moveButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_move_active, 0, 0);
            }
        } else if (viewId == R.id.button_collage_context_move_left) {
            showZoomLimitToast(CollageView.getSelectedFilterValueAccess(this.collageView, 10));
        } else if (viewId == R.id.button_collage_context_move_right) {
            showZoomLimitToast(CollageView.getSelectedFilterValueAccess(this.collageView, 11));
        } else if (viewId == R.id.button_collage_context_move_up) {
            showZoomLimitToast(CollageView.getSelectedFilterValueAccess(this.collageView, 12));
        } else if (viewId == R.id.button_collage_context_move_down) {
            showZoomLimitToast(CollageView.getSelectedFilterValueAccess(this.collageView, 13));
        } else if (viewId == R.id.button_collage_grid_lock) {
            // Unlocking asks for confirmation through dialogClickListener; locking happens at
            // once.
            if (antiAlias) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
                builder.setMessage(R.string.collage_lib_unlock_message);
                builder.setPositiveButton("Ok", this.dialogClickListener);
                builder.setNegativeButton("cancel", this.dialogClickListener);
                builder.show();
            } else {
                toggleLock();
            }
        } else if (viewId == R.id.button_collage_pattern_image) {
            Intent intent = new Intent();
            intent.setType("image/*");
            // Requests images through ACTION_GET_CONTENT; the result comes back in
            // onActivityResult with code 244.
            intent.setAction("android.intent.action.GET_CONTENT");
            // Hides the background menu while the picker is open.
            this.bottomMenu.hide();
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), 244);
        } else if (viewId == R.id.button_collage_screen_mode) {
            // Cycles the screen mode 0, 1, 2, 0 through toggleViewMode; the button then shows the
            // icon and label of the new mode.
            this.collageView.toggleViewMode();
            // The screen mode button is looked up lazily into closeButton.
            if (this.closeButton == null) {
                this.closeButton = (Button) findViewById(R.id.button_collage_screen_mode);
            }
            switch (this.collageView.doubleTapCount) {
                case 0:
                    this.closeButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.instagram_sel, 0, 0);
                    this.closeButton.setText(R.string.instagram);
                    break;
                case 1:
                    this.closeButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_origin_sel, 0, 0);
                    this.closeButton.setText(R.string.hdr_fx_original);
                    // Mode 1 sizes the collage to the first photo, so the ratio buttons fall back
                    // to marking 1:1.
                    highlightSizeButton(0);
                    break;
                default:
                    this.closeButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_collage_square, 0, 0);
                    this.closeButton.setText(R.string.square);
                    break;
            }
            this.closeButton.setTextColor(ContextCompat.getColor(this, R.color.red_main));
        }
        // Logs memory use and re-initialises ImageUtils after every click.
        ImageUtils2.logMemoryUsage();
        ImageUtils.init(this.context);
    }

	/**
	 * Resets the toolbar for frame mode and after leaving the eraser. It hides the corner,
	 * spacing, delete and swap controls, shows blur, cascade and screen mode, and re-applies the
	 * background blur. Outside corner mode it also shows the border button and applies size 45 or
	 * 0 to page 0. It then opens panel 0 in frame mode or panel 3 otherwise, and sets the border
	 * width from the density.
	 */
	public final void refreshDecorateViews() {
		this.findViewById(R.id.seekbar_corner_container).setVisibility(View.GONE);
		this.findViewById(R.id.seekbar_space_container).setVisibility(View.GONE);
		this.findViewById(R.id.button_collage_blur).setVisibility(View.VISIBLE);
		this.findViewById(R.id.button_collage_context_delete).setVisibility(View.GONE);
		this.findViewById(R.id.button_collage_context_swap).setVisibility(View.GONE);
		this.findViewById(R.id.button_collage_cascade).setVisibility(View.VISIBLE);
		this.findViewById(R.id.button_collage_screen_mode).setVisibility(View.VISIBLE);
		if (!isCornerMode) {
			this.findViewById(R.id.button_collage_border).setVisibility(View.VISIBLE);
		}
		if (!isCornerMode) {
			// isDefaultAngle false, the default, gives 45, and true gives 0; the value goes both
			// to the page zoom and to the size slider.
			int toolIndex = !isDefaultAngle ? 45 : 0;
			CollageView.applyLayerMatrixAccess(this.collageView, 0, this.collageView.animMatrix, toolIndex, false);
			if (this.mBrushSizeSeekBar != null) {
				// Setting the slider triggers SeekBarListener, which applies the same size to the
				// active page.
				this.mBrushSizeSeekBar.setProgress(toolIndex);
			}
		}
		// Re-applies the blur at the level last used.
		this.collageView.applyBlur(this.blurStep, false);
		if (this.busy) {
			showPanel(0);
		} else if (!isCornerMode) {
			showPanel(3);
		}
		// Guards the division below.
		if (this.scaleFactor <= 0.0f) {
			this.scaleFactor = 1.0f;
		}
		// Example: density 3 gives a 3 px border.
		ShapeEffect.strokeWidth = 9.0f / this.scaleFactor;
	}

	/**
	 * Calls refresh on each StickerView in the sticker layer; other children are skipped.
	 */
	public final void showBorderControls() {
		for (int i = 0; i < this.stickerLayer.getChildCount(); i++) {
			View childAt = this.stickerLayer.getChildAt(i);
			if (childAt instanceof StickerView) {
				((StickerView) childAt).refresh();
			}
		}
	}

    /**
     * Handles results from the background picture picker (244) and from the sticker shop (2311).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 244 && resultCode == Activity.RESULT_OK) {
            // The menu may be absent after the activity was rebuilt, so it is created again before
            // the result is passed on.
            if (this.bottomMenu == null) {
                initBottomMenu();
            }
            CollageManager manager = this.bottomMenu;
            if (manager != null) {
                // The menu decodes the picked image and reports back through BlurCallback.
                manager.onActivityResult(resultCode, data);
                View blurButton = findViewById(R.id.button_collage_blur);
                // If the blur button is hidden, its slider is set to four times blurStep, matching
                // the progress / 4 mapping in SeekBarListener, and the button is shown.
                if (blurButton != null && blurButton.getVisibility() != View.VISIBLE) {
                    blurSeekBar.setProgress(blurStep * 4);
                    blurButton.setVisibility(View.VISIBLE);
                }
                // Opens the blur panel.
                showPanel(5);
            }
        } else if (requestCode == 2311 && resultCode == Activity.RESULT_OK && data != null) {
            String stickerName = data.getStringExtra("is_use_sticker");
            // A completed download refreshes the package list and selects the new package;
            // otherwise the named sticker is added to the current pager.
            if (data.getBooleanExtra("is_download_completed", false)) {
                StickerPagerFragment pagerFragment = stickerPagerFragment;
                if (pagerFragment != null) {
                    // The index is looked up before the refresh.
                    int index = pagerFragment.indexOfPackage(stickerName);
                    stickerPagerFragment.refreshPackages();
                    stickerPagerFragment.selectPackage(index);
                }
            } else if (stickerName != null && !stickerName.equals("")) {
                StickerPagerFragment pagerFragment = stickerPagerFragment;
                if (pagerFragment != null) {
                    pagerFragment.addSticker(stickerName);
                }
            }
        }
    }

    /**
     * Back handling runs from the innermost layer outward: sticker edit sub-panels, the text
     * handler, the crop fragment, the text and sticker fragments, sticker selection, the colour
     * chooser, the swap hint, the selected cell, the filter hint, an open tool panel and the
     * content group. Only when none of these applies does it finish, directly if the work was
     * saved and otherwise through the discard dialog.
     */
    @Override
    public void onBackPressed() {
        // While the sticker eraser area is shown, back closes one sub-panel, leaves the eraser
        // without applying it, or deselects the sticker.
        if (eraserStickerLayout.isShown()) {
            if (mSubToolLayout.isShown()) {
                contextMenuLayout.setVisibility(View.VISIBLE);
                mSubToolLayout.setVisibility(View.GONE);
            } else if (decorationLayout.isShown()) {
                disableCutMode(false);
            } else if (contextMenuLayout.isShown()) {
                if (mCurrentSticker != null) {
                    mCurrentSticker.setViewSelected(false);
                }
            } else if (motionBlurLayout.isShown()) {
                contextMenuLayout.setVisibility(View.VISIBLE);
                motionBlurLayout.setVisibility(View.GONE);
            } else if (focalZoomLayout.isShown()) {
                contextMenuLayout.setVisibility(View.VISIBLE);
                focalZoomLayout.setVisibility(View.GONE);
            } else if (blurLayout.isShown()) {
                contextMenuLayout.setVisibility(View.VISIBLE);
                blurLayout.setVisibility(View.GONE);
            }
        } else {
            // Helpers are created lazily because back can arrive before the load task has made
            // them.
            if (this.stickerHelper == null) {
                this.stickerHelper = new StickerFragmentHelper();
            }
            if (this.instanceStateHelper == null) {
                this.instanceStateHelper = new TextStickerController();
            }
            if (!this.instanceStateHelper.handleBackPressed(this.host)) {
                // When CollageManager.isSupported returns true, the rest of the chain is skipped
                // and back does nothing here.
                if (!CollageManager.isSupported(this)) {
                    if (this.cropFragment == null || !this.cropFragment.isVisible()) {
                        // Dismisses the text fragment if one is open; logging is the only other
                        // effect.
                        if (this.instanceStateHelper != null && this.instanceStateHelper.dismissTextFragment(this.host)) {
                            Log.e("onBackPressed", "onBackPressed");
                        } else if (this.stickerHelper == null || !this.stickerHelper.dismissStickerFragment()) {
                            if (this.stickerLayer == null || !TextStickerController.clearSelection(this.stickerLayer)) {
                                if (this.bottomBar.getVisibility() == View.VISIBLE) {
                                    showColorPanel();
                                } else if (this.dimViewShown) {
                                    this.anchorView.setVisibility(View.INVISIBLE);
                                    this.dimViewShown = false;
                                } else if (this.collageView == null || this.collageView.activeIndex2 < 0) {
                                    if (this.changed) {
                                        this.filterView.setVisibility(View.INVISIBLE);
                                        this.changed = false;
                                    } else if (this.viewFlipper == null || this.viewFlipper.getDisplayedChild() == 9) {
                                        if (this.contentGroup == null || this.contentGroup.getVisibility() != View.VISIBLE) {
                                            // After a save the screen finishes directly; otherwise
                                            // the user must confirm the discard.
                                            if (this.hasChanges) {
                                                this.activity.finish();
                                            } else {
                                                confirmDiscard();
                                            }
                                        } else {
                                            this.contentGroup.setVisibility(View.INVISIBLE);
                                        }
                                    } else {
                                        selectLayout(10, -1);
                                    }
                                } else {
                                    this.collageView.hideControls();
                                }
                            }
                        }
                    }
                    else {
                        // An open crop fragment cancels its crop instead.
                        this.cropFragment.cancelCrop();
                    }
                }
            }
        }
    }

    /**
     * Handles the pen panel: the transparency and colour toggles, which hide each other, undo and
     * redo of strokes, and the OK button that closes the panel.
     */
    public void onClickPent(View v)
    {
        switch (v.getId()) {
            case R.id.btn_transparent_pen: {
                // Opening the transparency panel closes the colour list.
                if (mDividerView.getVisibility() == View.VISIBLE) {
                    mDividerView.setVisibility(View.GONE);
                }
                else {
                    mDividerView.setVisibility(View.VISIBLE);
                    colorList.setVisibility(View.GONE);
                }
            }
            break;

            case R.id.btn_pen_color: {
                if(findViewById(R.id.list_color).getVisibility()==View.VISIBLE){
                    findViewById(R.id.list_color).setVisibility(View.GONE);
                }else {
                    findViewById(R.id.list_color).setVisibility(View.VISIBLE);
                    mDividerView.setVisibility(View.GONE);
                }
            }
            break;
            case R.id.btn_pen_left:
                // Undo takes the last visible stroke off the canvas.
                undoSticker();
                break;
            case R.id.btn_pen_right:
                // Redo re-adds the last undone stroke.
                addNextCell();
                break;
            case R.id.btn_ok_pent:
                Log.e("pentouch","dv btn_ok_pent");
                // Closing clears the pending button, whatever id is passed.
                selectLayout(10, R.id.button_mirror_pen);
                break;
        }
    }

    /**
     * Sets up the screen: display metrics, seek bars, the layout icon list, the tool flipper, the
     * pattern and colour lists, and the pen and eraser panels. It starts LoadPhotosTask, which
     * decodes the photos and builds the collage view.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // ScreenSize must be initialised before initPenColorPanel and the load task read it.
        ScreenSize.initScreenSize(this);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        // brushSize and canvasHeight take the display width and height; they size the collage
        // view, its canvas frame and the saved output.
        brushSize = defaultDisplay.getWidth();
        canvasHeight = defaultDisplay.getHeight();
        ImageUtils.init(context);
        float density = getResources().getDisplayMetrics().density;
        // Header and footer space in pixels: density 2 gives 184 and 280.
        topOffset = 92.0F * density;
        bottomOffset = 140.0F * density;
        scaleFactor = density;
        Bundle extras = getIntent().getExtras();
        // The layout must be set before readWherefrom and the view lookups below.
        setContentView(R.layout.activity_collage_art);
        readWherefrom();
        FrameLayout sponsorLayout = (FrameLayout) findViewById(R.id.fml_collage_sponsor);
        AdMediator.showBannerAd(this, sponsorLayout, 1);
        sponsorLayout.bringToFront();
        // Created before the task starts, because the task's onPreExecute shows this dialog.
        helper = new LoadingDialog(this);
        // extras must be present, since getPhotoCount reads from them.
        int photoCount = getPhotoCount(extras);
        headerText = (TextView) findViewById(R.id.textView_header);
        (cornerSeekBar = (SeekBar) findViewById(R.id.seekbar_round))
                .setOnSeekBarChangeListener(seekListener);
        ImageUtils.initSeekBar(this, cornerSeekBar);
        (paddingSeekBar = (SeekBar) findViewById(R.id.seekbar_padding))
                .setOnSeekBarChangeListener(seekListener);
        ImageUtils.initSeekBar(this, paddingSeekBar);
        (mBrushSizeSeekBar = (SeekBar) findViewById(R.id.seekbar_size))
                .setOnSeekBarChangeListener(seekListener);
        ImageUtils.initSeekBar(this, mBrushSizeSeekBar);
        (blurSeekBar = (SeekBar) findViewById(R.id.seekbar_collage_blur))
                .setOnSeekBarChangeListener(seekListener);
        ImageUtils.initSeekBar(this, blurSeekBar);
        (borderSeekBar = (SeekBar) findViewById(R.id.seekbar_collage_border))
                .setOnSeekBarChangeListener(seekListener);
        ImageUtils.initSeekBar(this, borderSeekBar);
        (blurCascadeSeekBar = (SeekBar) findViewById(R.id.seekbar_collage_blur_cascade))
                .setOnSeekBarChangeListener(seekListener);
        ImageUtils.initSeekBar(this, blurCascadeSeekBar);
        (cascadeNumberSeekBar = (SeekBar) findViewById(R.id.seekbar_cascade_number))
                .setOnSeekBarChangeListener(seekListener);
        ImageUtils.initSeekBar(this, cascadeNumberSeekBar);
        gridRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_grid);
        menuBackgroundColor = getResources().getColor(R.color.main_bottom_menu_background);
        selectedColor = getResources().getColor(R.color.red_main);
        LinearLayoutManager gridManager = new LinearLayoutManager(context);
        gridManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gridRecyclerView.setLayoutManager(gridManager);
        // Icons for layouts of photoCount photos; onPostExecute replaces them if some photos fail
        // to load.
        int[] cellIds = CollageLayout.cellIds[photoCount - 1];
        IconListAdapter adapter = gridAdapter = new IconListAdapter(cellIds, new IconListAdapter.OnIconClickListener() {
            @Override
            public void onIconClick(int position) {
                // Tapping a layout icon switches the active page.
                CollageArtActivity.this.collageView.selectLayer(position);
            }
        }, menuBackgroundColor, selectedColor, false, true);
        gridRecyclerView.setAdapter(adapter);
        gridRecyclerView.setItemAnimator(new DefaultItemAnimator());
        (viewFlipper = (ViewFlipper) findViewById(R.id.collage_view_flipper))
                .setDisplayedChild(9);
        RecyclerView patternRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_pattern);
        LinearLayoutManager patternManager = new LinearLayoutManager(context);
        patternManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bottomBar = (LinearLayout) findViewById(R.id.color_container);
        patternRecyclerView.setLayoutManager(patternManager);
        // initBottomMenu must run before the pattern list gets its adapter, which belongs to
        // bottomMenu.
        initBottomMenu();
        patternRecyclerView.setAdapter(bottomMenu.mainAdapter);
        patternRecyclerView.setItemAnimator(new DefaultItemAnimator());
        colorRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_color);
        LinearLayoutManager colorManager = new LinearLayoutManager(context);
        colorManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        colorRecyclerView.setLayoutManager(colorManager);
        // On the editor opens that PrefsUtil counts, the footer scrolls to its end after 350 ms
        // and back to the start after 1500 ms.
        if (PrefsUtil.tryCountEditorOpen(this)) {
            final HorizontalScrollView footerScrollView = (HorizontalScrollView) findViewById(R.id.collage_footer_scrollview);
            footerScrollView.bringToFront();
            // Scroll the footer to its end first, then back to the start.
            footerScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    HorizontalScrollView scrollView = footerScrollView;
                    // Scrolls by the full content width; HorizontalScrollView limits the position
                    // to its range.
                    scrollView.scrollTo(scrollView.getChildAt(0).getMeasuredWidth(), 0);
                }
            }, 350L);
            footerScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    footerScrollView.fullScroll(View.FOCUS_LEFT);
                }
            }, 1500L);
        }
        LoadPhotosTask loadPhotosTask = new LoadPhotosTask();
        // The activity becomes the click listener that the task hands to collageView.
        loadPhotosTask.attach(this);
        // Passes the intent extras and the saved state; the saved state is null on a first start,
        // and when present the task restores the text stickers.
        loadPhotosTask.execute3(new Bundle[]{extras, bundle});
        contextDeleteButton = (Button) findViewById(R.id.button_collage_context_delete);
        contextSwapButton = (Button) findViewById(R.id.button_collage_context_swap);
        cascadeButton = (Button) findViewById(R.id.button_collage_cascade);
        screenModeButton = (Button) findViewById(R.id.button_collage_screen_mode);
        centerButton = (Button) findViewById(R.id.button_collage_context_center);
        contextFitButton = (Button) findViewById(R.id.button_collage_context_fit);
        contextCropButton = (Button) findViewById(R.id.button_collage_context_crop);
        rotateLeftButton = (Button) findViewById(R.id.button_collage_context_rotate_left);
        rotateRightButton = (Button) findViewById(R.id.button_collage_context_rotate_right);
        flipHorizontalButton = (Button) findViewById(R.id.button_collage_context_flip_horizontal);
        flipVerticalButton = (Button) findViewById(R.id.button_collage_context_flip_vertical);
        zoomInButton = (Button) findViewById(R.id.button_collage_context_zoom_in);
        zoomOutButton = (Button) findViewById(R.id.button_collage_context_zoom_out);
        moveButton = (Button) findViewById(R.id.button_collage_move);
        lockButton = (Button) findViewById(R.id.button_collage_grid_lock);
        initPenColorPanel();
        stickerEditLayout = (FrameLayout) findViewById(R.id.fl_sticker_edit);
        eraserStickerLayout = (FrameLayout) findViewById(R.id.fl_eraser_sticker);
        contextMenuLayout = (LinearLayout) findViewById(R.id.ll_sticker_edit_option);
        decorationLayout = (RelativeLayout) findViewById(R.id.ll_sticker_edit_eraser);
        mSubToolLayout = (LinearLayout) findViewById(R.id.ll_sticker_edit_transparent);
        sizeCountText = (TextView) findViewById(R.id.tvSizeCount);
        hardnessCountText = (TextView) findViewById(R.id.tvHardnessCount);
        mEraserSizeSeekBar = (SeekBar) findViewById(R.id.seekbar_size_cut);
        mEraserHardnessSeekBar = (SeekBar) findViewById(R.id.seekbar_hardness_cut);
        // These initial values are set while no eraser exists, so the slider listeners ignore
        // them; openEraser later loads the saved ones.
        mEraserSizeSeekBar.setProgress(25);
        mEraserHardnessSeekBar.setProgress(75);
        opacitySeekBar = (SeekBar) findViewById(R.id.seekbar_sticker_opacity);
        stickerBlurSeekBar = (SeekBar) findViewById(R.id.seekbar_sticker_blur);
        (circleSizePaint = (CircleSizePaint) findViewById(R.id.circleSize))
                .setShow(false);
        backButton = (ImageButton) findViewById(R.id.btnBackEraser);
        eraserPanel = (LinearLayout) findViewById(R.id.layout_eraser);
        mFooterLayout = (LinearLayout) findViewById(R.id.layout_redraw);
        mDrawerLayout = (LinearLayout) findViewById(R.id.layout_zoom);
        mBrushModeButton = (ImageButton) findViewById(R.id.btn_zoom_cut);
        (eraserCutButton = (ImageButton) findViewById(R.id.btn_eraser_cut))
                .setSelected(true);
        mRestoreButton = (ImageButton) findViewById(R.id.btn_redraw_cut);
        // Both need the eraser panel views found just above.
        setupModeListeners();
        setupEraserSliders();
        // The opacity slider is looked up again, styled by ImageUtils and wired to the shared
        // listener.
        ImageUtils.initSeekBar(this,
                opacitySeekBar = (SeekBar) findViewById(R.id.seekbar_sticker_opacity));
        opacitySeekBar.setOnSeekBarChangeListener(seekListener);
        // Sticker sub-panels; all their sliders report to seekListener, which dispatches by id.
        motionBlurLayout = (RelativeLayout) findViewById(R.id.ll_sticker_edit_motion_blur);
        blurLayout = (LinearLayout) findViewById(R.id.ll_sticker_edit_blur);
        focalZoomLayout = (RelativeLayout) findViewById(R.id.ll_sticker_edit_focal_zoom);
        (motionBlurDistanceSeekBar = (SeekBar) findViewById(R.id.seekbar_sticker_motion_blur_distance))
                .setOnSeekBarChangeListener(seekListener);
        (motionBlurAngleSeekBar = (SeekBar) findViewById(R.id.seekbar_sticker_motion_blur_angle))
                .setOnSeekBarChangeListener(seekListener);
        (focalZoomHorizontalBar = (SeekBar) findViewById(R.id.seekbar_sticker_focal_zoom_horizontal))
                .setOnSeekBarChangeListener(seekListener);
        (focalZoomVerticalBar = (SeekBar) findViewById(R.id.seekbar_sticker_focal_zoom_vertical))
                .setOnSeekBarChangeListener(seekListener);
        (stickerBlurSeekBar = (SeekBar) findViewById(R.id.seekbar_sticker_blur))
                .setOnSeekBarChangeListener(seekListener);
    }

	@Override
	public void onDestroy() {
		super.onDestroy();

		// release bitmaps
		if(bitmaps != null) {
			// Recycles the decoded photos.
			for (int a = 0; a < bitmaps.length; a++) {
				if (bitmaps[a] != null) {
					bitmaps[a].recycle();
				}
			}
		}

		// release the collage view's bitmaps
		if(collageView != null) {
			if(collageView.layers != null) {
				for(int i = 0; i< collageView.layers.size(); i++) {
					// Each cell releases its own bitmaps.
					for (int j = 0; j < collageView.layers.get(i).items.length; j++) {
						if (collageView.layers.get(i).items[j] != null) {
							collageView.layers.get(i).items[j].recycleBitmaps();
						}
					}
				}
			}

			if(collageView.bitmapCache != null) {
				for (int j = 0; j < collageView.bitmapCache.length; j++) {
					if (collageView.bitmapCache[j] != null) {
						// Skips bitmaps that are already recycled and clears every slot.
						if(collageView.bitmapCache[j] != null && !collageView.bitmapCache[j].isRecycled()){
							collageView.bitmapCache[j].recycle();
						}
						collageView.bitmapCache[j] = null;
					}
				}
			}
		}

		// The menu's last pattern bitmap is recycled too.
		if(bottomMenu != null && bottomMenu.lastBitmap != null) {
			bottomMenu.lastBitmap.recycle();
		}

		if(collageView != null &&collageView.blurProcessor != null ) {
			// Clears the blur cache.
			collageView.blurProcessor.clear();
		}
	}

	/**
	 * Handles clicks on the sticker edit buttons
	 *
	 */
	public void onEditStickerBtnClick(View v) {

		// Opens a sticker sub-panel loaded with the current sticker's values, closes one, or runs
		// eraser undo, redo and apply. The panel buttons read mCurrentSticker, so they need an
		// edit session, and undo and redo need an open eraser.
		switch (v.getId()) {
			
			case R.id.btn_sticker_motion_blur: {
				contextMenuLayout.setVisibility(View.GONE);
				motionBlurLayout.setVisibility(View.VISIBLE);
				// The angle bar stores degrees divided by 0.45, the inverse of SeekBarListener: 45
				// degrees gives progress 100.
				final int angle = Math.round(mCurrentSticker.getMotionBlurAngle() / 0.45f);
				motionBlurAngleSeekBar.setProgress(angle);
				// Distance is stored in tenths, so 2.5 gives 25; the bar's maximum of 50 covers
				// distances up to 5.0.
				final int distance = (int) (mCurrentSticker.getMotionBlurDistance() * 10);
				motionBlurDistanceSeekBar.setProgress(distance);
				motionBlurDistanceSeekBar.setMax(50);
			} break;

			case R.id.btn_sticker_blur: {
				contextMenuLayout.setVisibility(View.GONE);
				blurLayout.setVisibility(View.VISIBLE);
				// ImageUtils converts the sticker's blur radius into slider progress.
				stickerBlurSeekBar.setProgress(ImageUtils.blurRadiusToProgress(mCurrentSticker.sizeBlur));
			} break;

			case R.id.btn_sticker_focal_zoom: {
				contextMenuLayout.setVisibility(View.GONE);
				focalZoomLayout.setVisibility(View.VISIBLE);

				// Focal zoom values go straight to the sliders.
				int progress = mCurrentSticker.getFocalZoomHorizontal();
				focalZoomHorizontalBar.setProgress(progress);

				progress = mCurrentSticker.getFocalZoomVertical();
				focalZoomVerticalBar.setProgress(progress);

			} break;

			case R.id.btn_sticker_eraser: {
				// Opens the eraser on the current sticker.
				openEraser();
			} break;

			case R.id.btn_sticker_transparent: {
				contextMenuLayout.setVisibility(View.GONE);
				mSubToolLayout.setVisibility(View.VISIBLE);
				// Opacity progress is the sticker's bitmap alpha.
				opacitySeekBar.setProgress(mCurrentSticker.getBitmapAlpha());
			} break;

			case R.id.btn_blur_sticker_done :
				contextMenuLayout.setVisibility(View.VISIBLE);
				blurLayout.setVisibility(View.GONE);
				break;
			case R.id.btn_focal_zoom_sticker_done:
				contextMenuLayout.setVisibility(View.VISIBLE);
				focalZoomLayout.setVisibility(View.GONE);
				break;
			case R.id.btn_transparent_sticker_done:
				contextMenuLayout.setVisibility(View.VISIBLE);
				mSubToolLayout.setVisibility(View.GONE);
				break;
			case R.id.btn_motion_blur_sticker_done:
				contextMenuLayout.setVisibility(View.VISIBLE);
				motionBlurLayout.setVisibility(View.GONE);
				break;
			case R.id.btn_eraser_undo: {
				eraserController.undo();
			} break;
			case R.id.btn_eraser_redo: {
				eraserController.redo();
			} break;
			case R.id.btn_eraser_sticker_done :
				// Applies the erased bitmap to the sticker and closes the eraser.
				disableCutMode(true);
				break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Saves the grid lock for LoadPhotosTask to read back outside frame mode; commit writes
		// synchronously.
		SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(this).edit();// save lock
		ed.putBoolean("is_grid_locked2", this.antiAlias);
		ed.commit();
	}

	/**
	 * Restores text stickers. When the load task has not yet set stickerLayer, the overlay
	 * containers are found and raised here in the same order onPostExecute uses, each bringToFront
	 * placing its view above the previous one.
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if(this.instanceStateHelper == null) {
			this.instanceStateHelper = new TextStickerController();
		}
		if (this.stickerHelper == null) {
			this.stickerHelper = new StickerFragmentHelper();
		}
		if(this.stickerLayer == null) {
			
			this.stickerLayer = (FrameLayout)findViewById(R.id.sticker_view_container);
			this.stickerLayer.bringToFront();
			// Decorations added from now on follow the single-cell matrix.
			this.stickerLayer.setOnHierarchyChangeListener(new DecorateAddListener());
			
			findViewById(R.id.collage_footer_container).bringToFront();
			if(this.viewFlipper == null) {
				this.viewFlipper = (ViewFlipper)findViewById(R.id.collage_view_flipper);
			}
			if(this.viewFlipper != null) {
				this.viewFlipper.bringToFront();
			}
			View mHeaderBar = findViewById(R.id.collage_header);
			if(mHeaderBar != null) {
				mHeaderBar.bringToFront();
			}
			findViewById(R.id.rlt_collage_decoration).bringToFront();
			if(this.contextMenu == null) {
				this.contextMenu = (ViewGroup)findViewById(R.id.collage_context_menu);
			}
			if(this.contextMenu != null) {
				this.contextMenu.bringToFront();
			}

			// finds views
			this.anchorView = findViewById(R.id.select_image_swap);
			if(this.anchorView != null) {
				this.anchorView.bringToFront();
				this.anchorView.setVisibility(View.INVISIBLE); // hide swap icon first
			}

			this.filterView = findViewById(R.id.select_image_filter);
			if(this.filterView != null) {
				this.filterView.bringToFront();
				// The filter hint starts hidden.
				this.filterView.setVisibility(View.INVISIBLE);
			}

		}
		if(this.instanceStateHelper != null) {
			// Rebuilds the text stickers into the sticker layer.
			this.instanceStateHelper.restoreInstanceState(this.host, savedInstanceState, this.stickerLayer, this.collageTextContainerId, null);
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Text stickers are saved before super writes the view state.
		if(this.instanceStateHelper != null) {
			this.instanceStateHelper.saveInstanceState(outState, this.stickerLayer, null);
		}
		super.onSaveInstanceState(outState);
	}

	/**
	 * Opens a colour wheel dialog. Only the OK button changes the pen colour, the paint and the
	 * indicator; live selection and Cancel change nothing.
	 */
	public  void showColorPicker() {

		//Use Flask
		ColorPickerDialogBuilder.with(this)
				.setTitle("Choose color")
				.initialColor(-1)
				.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
				.density(12)
				.setOnColorSelectedListener(color -> {

				})
				.setPositiveButton("OK", (dialog, selectedColor, allColors) -> {
					mPenColor = selectedColor;
					paint.setColor(selectedColor);
					colorIndicator.setColorFilter(selectedColor);
					stickerLayer.requestLayout();
				})
				.setNegativeButton("Cancel", (dialog, which) -> {

				}).build().show();
	}

	/**
	 * Shows a centred warning for limit codes 1 to 6 from applyAction: maximum zoom, minimum zoom,
	 * then the left, right, top and bottom move limits. Any other code, including -1 for no
	 * selection, shows nothing.
	 */
	public void showZoomLimitToast(int zoomLimitCode) {
		String warningMessage = null;
		
		if(zoomLimitCode == 1) {
			warningMessage = getString(R.string.collage_lib_maximum_zoom);
		}else if(zoomLimitCode == 2) {
			warningMessage = getString(R.string.collage_lib_minimum_zoom);
		}else if(zoomLimitCode == 6) {
			warningMessage = getString(R.string.collage_lib_max_bottom);
		}else if(zoomLimitCode == 5) {
			warningMessage = getString(R.string.collage_lib_max_top);
		}else if(zoomLimitCode == 4) {
			warningMessage = getString(R.string.collage_lib_max_right);
		}else if(zoomLimitCode == 3) {
			warningMessage = getString(R.string.collage_lib_max_left);
		}
		
		if(warningMessage != null) {
			final Toast toast = Toast.makeText(this.context, warningMessage, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2,
					toast.getYOffset() / 2);
			toast.show();
		}
	}

	/**
	 * Undo for pen strokes: detaches the last visible stroke view but keeps it in cellViews so
	 * addNextCell can bring it back. Example: three strokes with addedIndex 3 become two visible
	 * strokes, with addedIndex 2 and one pending redo.
	 */
	public final void undoSticker() {

		// Clamps a boundary that lies past the end before indexing.
		if (this.addedIndex > cellViews.size()) {
			this.addedIndex = cellViews.size();
		}
		// Nothing to undo at zero.
		if (this.addedIndex > 0) {
			this.addedIndex--;
			this.canvasContainer.removeView(cellViews.get(addedIndex));
			this.canvasContainer.invalidate();
			this.pendingCellCount++;
		}
	}


	/**
	 * Show Crop fragment
	 * @param bitmap is bitmap to crop
	 *
	 */
	public void showCropFragment(Bitmap bitmap) {

		// show the crop fragment
		FrameLayout cropContainer = (FrameLayout)findViewById(R.id.crop_fragment_container);
		// Raises the crop container above the collage overlays.
		cropContainer.bringToFront();
		
		// An existing fragment, such as one the fragment manager restored, is reused with the new
		// callback and bitmap instead of adding a second one.
		this.cropFragment = (CropFragment)getSupportFragmentManager().findFragmentByTag("crop_fragment");
		if(this.cropFragment == null) {
			this.cropFragment = new CropFragment();
			this.cropFragment.setCallback(this.mCollageCallback);
			this.cropFragment.setBitmap(bitmap);
			// The fragment receives the intent extras as its arguments.
			this.cropFragment.setArguments(getIntent().getExtras()); // forward arguments

			FragmentTransaction supportFragmentTransaction = getSupportFragmentManager().beginTransaction();
			supportFragmentTransaction.add(R.id.crop_fragment_container, this.cropFragment, "crop_fragment");
			supportFragmentTransaction.commit();
		}else {
			this.cropFragment.setCallback(this.mCollageCallback);
			this.cropFragment.setBitmap(bitmap);
		}
	}

	public void showShopFragment() {


		// Looks the fragment up by tag only while the field is null, storing the result; a new
		// fragment is added only when neither the field nor the tag gives one.
		if ((stickerPagerFragment == null) && (stickerPagerFragment = (StickerPagerFragment) getSupportFragmentManager().findFragmentByTag("ShopFragmentTab")) == null) {

			// Create new fragment and transaction
			stickerPagerFragment = StickerPagerFragment.newInstance(getIntent().getExtras(), true);
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fml_collage_sticker_shop_container, stickerPagerFragment, "ShopFragmentTab");
            transaction.commit();

		}
	}

	public final void confirmDiscard() {

		// The confirm button shows an interstitial and finishes the activity when it closes.
		AlertDialogs.showConfirmDialog(this, null ,getString(R.string.discard_unsave_change), getString(R.string.discard), true, true,(dialog, which) -> AdMediator.showInterstitialAd(this, () -> {
			finish();
		}));

	}

	/**
	 * Select sticker
	 * @param stickerView is StickerView needs set selected
	 *
	 */
	public void selectSticker(StickerView stickerView) {

		// Deselects every StickerView in the layer and then selects the given one, which does not
		// have to be in the layer yet.
		if(stickerLayer != null && stickerLayer.getChildCount() > 0) {
			for(int index = 0; index < stickerLayer.getChildCount(); index++) {
				View childView = stickerLayer.getChildAt(index);
				if(childView != null && childView instanceof  StickerView) {
					((StickerView)childView).setViewSelected(false);
				}
			}
		}

		stickerView.setViewSelected(true);
	}
	
	/**
	 * Apply edit matrix to sticker
	 * @param matrix is edit matrix
	 *
	 */
	public void applyMatrixToStickers(Matrix matrix) {
		// A null matrix, as with multi-cell pages, leaves the decorations where they are.
		if(matrix != null && stickerLayer != null && stickerLayer.getChildCount() > 0) {
			int childCount = stickerLayer.getChildCount();
			for(int index = 0; index < childCount; index++) {
				if(stickerLayer.getChildAt(index) instanceof DecorateView) {
					DecorateView view = (DecorateView)stickerLayer.getChildAt(index);
					ParcelableState data = view.getData();
					ParcelableMatrix clipMatrix = data.getClipTransform();
					
					// Only decorations that carry a clip transform follow the collage. Their
					// stored transform is post-multiplied by the cell matrix, so they move with
					// the single cell's image.
					if(clipMatrix != null) {
						// set edit matrix
						view.setMatrix(clipMatrix);
						// apply matrix
						ParcelableMatrix newMatrix = new ParcelableMatrix(data.getTransform());
						// Saved transform first, then the cell matrix.
						newMatrix.postConcat(matrix);
						view.setMatrix(newMatrix);
						view.postInvalidate();
					}
				}
			}
		}
	}

	/**
	 * Converts opacity percent to alpha: 255 / 100 = 2.55.
	 */
	public final float getPenAlphaScale() {
		return 255.0F / 100.0F;
	}


	/**
	 * Maps progress i from 0..100 linearly onto f..f2; with i 25, f 0 and f2 80 the result is 20.
	 */
	public float progressToValue(int i, float f, float f2) {
		return (((f2 - f) * ((float) i)) / 100.0f) + f;
	}

	@Override
	public void onClick(View v) {
	}
	
	/**
	 * View that draws strokes onto its own bitmap
	 *
	 */
	public class CollageItemView extends android.view.View {
		/**
		 * Horizontal offset that saveCollage adds when it draws this view's drawing cache.
		 */
		public int xLeft;
		/**
		 * Paint for drawing the bitmap of committed strokes.
		 */
		public Paint bitmapPaint = new Paint(Paint.DITHER_FLAG);
		/**
		 * Blue outline for the cursor circle drawn at the finger.
		 */
		public Paint strokePaint = new Paint();
		/**
		 * Stroke in progress; committed strokes live in backBitmap.
		 */
		public Path strokePath = new Path();
		/**
		 * Last accepted point, which becomes the control point of the next curve segment.
		 */
		public float lastX, lastY;
		/**
		 * Canvas over backBitmap; onSizeChanged creates both.
		 */
		public Canvas backCanvas;
		public Bitmap backBitmap;
		/**
		 * Circle of radius 30 around the last point, shown while the finger moves and cleared on
		 * commit.
		 */
		public Path cursorPath = new Path();

		/**
		 * The paint set up here only styles the cursor circle; the stroke itself uses the
		 * activity's shared paint.
		 */
		public CollageItemView(Context c) {
			super(c);
			strokePaint.setAntiAlias(true);
			strokePaint.setColor(Color.BLUE);
			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setStrokeJoin(Paint.Join.MITER);
			strokePaint.setStrokeWidth(4f);
		}


		public void touchStart(float x, float y) {
			startPath(x, y);
			invalidate();
		}

		public void touchMove(float x, float y) {
			extendStroke(x, y);
			invalidate();
		}

		public void touchUp(float x, float y) {
			commitPath();
			invalidate();
		}

		/**
		 * Adds a smoothed segment: the previous point is the control point and the midpoint
		 * towards the new point is the end, so the curve runs through midpoints. Example: from
		 * (10, 10), a move to (20, 10) adds a curve ending at (15, 10), while a move to (12, 11)
		 * is ignored because neither offset reaches 4.
		 */
		public final void extendStroke(float x, float y) {

			float dx = Math.abs(x - lastX);
			float dy = Math.abs(y - lastY);
			// ignore moves smaller than the touch tolerance
			if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
				strokePath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
				lastX = x;
				lastY = y;

				cursorPath.reset();
				cursorPath.addCircle(lastX, lastY, 30, Path.Direction.CW);
			}
		}

		/**
		 * Starts a fresh path at the touch point.
		 */
		public final void startPath(float x, float y) {
			strokePath.reset();
			strokePath.moveTo(x, y);
			lastX = x;
			lastY = y;
		}

		/**
		 * Ends the stroke at the last accepted point, bakes it into backBitmap with the shared
		 * paint and clears the path so onDraw does not draw it twice. If the view has not been
		 * sized yet there is no backCanvas, and the stroke is not kept.
		 */
		public final void commitPath() {
			strokePath.lineTo(lastX, lastY);
			cursorPath.reset();

			if (backCanvas != null)
				backCanvas.drawPath(strokePath, getPaint(CollageArtActivity.this));

			strokePath.reset();
		}

		public int getxLeft() {
			return xLeft;
		}

		public void setxLeft(int xLeft) {
			this.xLeft = xLeft;
		}

		/**
		 * Draws the committed strokes, then the stroke in progress, then the cursor circle.
		 */
		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			canvas.drawBitmap(backBitmap, 0, 0, bitmapPaint);
			canvas.drawPath(strokePath, getPaint(CollageArtActivity.this));
			canvas.drawPath(cursorPath, strokePaint);


		}

		/**
		 * Every size change makes a new blank bitmap; strokes committed before it are not carried
		 * over.
		 */
		@Override
		public void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);

			backBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			backCanvas = new Canvas(backBitmap);
		}

	}

	/**
	 * Task save bitmap
	 *
	 */
	public class SaveTask extends AsyncTaskBase2<Object, Object, Object> {
		
		/**
		 * Save mode from execute3: 0 saves with a toast, 4 saves and then finishes, 1 shares
		 * through ACTION_SEND, and 3 opens the share screen after an interstitial.
		 */
		public int saveMode = 0;
		/**
		 * Path of the written JPEG, or null when writing failed.
		 */
		public String savedPath = null;

		public SaveTask() {
		}
		
		@Override
		public Object doInBackground3(Object... arg0) {
			
			// Reads the mode from the first argument; myClickHandler passes 3.
			if(arg0 != null) {
				saveMode = (Integer)arg0[0];
			}

			// Renders the collage at the display size; saveCollage scales it to the output size
			// and writes the file.
			this.savedPath = CollageView.getLayerNameAccess(collageView,brushSize, canvasHeight);

			return null;
		}
		
		@Override
		public void onPreExecute() {
			getEditorFragment(CollageArtActivity.this).show();
		}
		
		@Override
		public void onPostExecute(Object b) {
			getEditorFragment(CollageArtActivity.this).dismiss();
			
			// Modes 0 and 4 report success only when a file was written.
			if((saveMode == 0 || saveMode == 4) && savedPath != null) {
				super.onPostExecute(b);
				final Toast toast = Toast.makeText(context, String.format(getString(R.string.save_image_message), getString(R.string.directory)), Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2,
						toast.getYOffset() / 2);
				toast.show();
				 // Registers the file with the media scanner.
				 new MediaScanner(getApplicationContext(), new File(savedPath),null);
				if( saveMode == 4 ) {
					CollageArtActivity.this.finish();
				}
				
			}else if(saveMode == 1) {
				super.onPostExecute(b);
				// A missing sending app throws, which is reported as a toast.
				try {
					Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
					emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					emailIntent.setType("image/jpeg");
					if (this.savedPath != null) {
						// Uri.fromFile hands a file: path to the receiving app.
						emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(savedPath)));
						startActivity(emailIntent);
					}
				} catch (Exception e) {
					final Toast toast = Toast.makeText(context, R.string.save_image_lib_no_email_app, Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2,
				            toast.getYOffset() / 2);
					toast.show();
				}
			} else if(saveMode == 3){

				// Mode 3 waits for the interstitial to close, then opens the share screen with the
				// path under KEY_CHOOSE.
				AdMediator.showInterstitialAd(CollageArtActivity.this, () -> {
					Intent intent = new Intent(context, SaveAndShareActivity.class);
					if (this.savedPath != null) {
						Bundle bundle = new Bundle();
						bundle.putString("KEY_CHOOSE", this.savedPath);
						intent.putExtras(bundle);
						startActivityForResult(intent, DELETE_REQUEST_CODE);
					}
				});
			}
			// Scans the file for any mode that has a path, so modes 0 and 4 request a second scan.
			if (savedPath != null) new MediaScanner(getApplicationContext(), new File(savedPath),null);
		}
		
	}
	/**
	 * Connects to the media scanner on construction, scans the file once connected and disconnects
	 * when the scan completes. The MIME type field stays null, so the scanner goes by the file
	 * extension.
	 */
	public final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
		public MediaScannerConnection connection;
		public String filePath;
		public String mimeType;

		public MediaScanner(Context context, File file, String mimeType) {
			this.filePath = file.getAbsolutePath();
			this.connection = new MediaScannerConnection(context, this);
			this.connection.connect();
		}

		@Override
		public void onMediaScannerConnected() {
			this.connection.scanFile(this.filePath, this.mimeType);
		}

		@Override
		public void onScanCompleted(String path, Uri uri) {
			this.connection.disconnect();
		}
	}

    /**
     * Loads the photos off the main thread and builds the editor on completion. doInBackground
     * reads the mode extras and decodes either the photo id list or a single path into bitmaps.
     * onPostExecute creates CollageView, its canvas frame, the overlay order and the helpers, and
     * finishes the activity when nothing could be loaded.
     */
    public class LoadPhotosTask extends AsyncTaskBase2<Bundle, Void, Void> {

        /**
         * Click listener given to collageView; onCreate attaches the activity.
         */
        public View.OnClickListener clickListener;
        public int photoCount;
        public Bundle params;
        public Bundle savedState;

        @Override
        public void onPreExecute() {
            getEditorFragment(CollageArtActivity.this).show();
        }

        @Override
        public Void doInBackground3(Bundle... args) {
            // args[0] holds the intent extras and must not be null; args[1] is the saved state.
            this.params = args[0];
            this.savedState = args[1];
            // get data from the passed bundle
            busy = params.getBoolean("is_scrap_book", false);
            isCornerMode = params.getBoolean("is_shape", false);
            setLoading(CollageArtActivity.this, params.getBoolean("is_square_collage", false));

            long[] photoIds = params.getLongArray("photo_id_list");
            int[] orientations = params.getIntArray("photo_orientation_list");
            photoCount = 0;

            if (photoIds != null) {
                // load a collage of photos from media store
                photoCount = photoIds.length;
                bitmaps = new Bitmap[photoCount];
                // The sample size is computed for at least three photos with a limit of 1500, so
                // one or two photos decode as if there were three.
                int sampleSize = ImageUtils.calcOptimalSampleSize(context, (photoCount < 3) ? 3 : photoCount, 1500.0f);
                int failed = 0;

                for (int i = 0; i < photoCount; i++) {
                    // Each id uses the orientation at the same index, so the orientation list must
                    // be at least as long as the id list.
                    Bitmap bmp = ImageUtils.loadBitmapFromMediaStore(context, photoIds[i], orientations[i], sampleSize, busy);

                    if (bmp != null) {
                        bitmaps[i] = bmp;
                    } else {
                        failed++;
                    }
                }

                // remove null bitmaps
                if (failed > 0) {
                    Bitmap[] validBitmaps = new Bitmap[photoCount - failed];
                    int index = 0;
                    for (int i = 0; i < photoCount; i++) {
                        if (bitmaps[i] != null)
                            validBitmaps[index++] = bitmaps[i];
                    }

                    // photoCount follows the compacted array, so later indexing matches the loaded
                    // photos.
                    photoCount = validBitmaps.length;
                    bitmaps = validBitmaps;
                }
            } else {
                // load a single image from given path
                String imagePath = params.getString("selected_image_path");
                // Without a path photoCount stays 0, and onPostExecute reports the failure.
                if (imagePath != null) {
                    photoCount = 1;
                    bitmaps = new Bitmap[1];

                    int sampleSize = ImageUtils.calcOptimalSampleSize(context, (photoCount < 3) ? 3 : photoCount, 1500.0f);
                    bitmaps[0] = ImageUtils.decodeBitmapFile(imagePath, sampleSize, busy);

                    // fix orientation
                    if (orientations != null)
                        bitmaps[0] = ImageUtils.fixBitmapOrientation(bitmaps[0], imagePath, orientations[0]);
                }
            }

            // One settings object for each loaded photo, index-aligned with bitmaps.
            cellDecors = new ImageSettings[photoCount];
            for (int i = 0; i < cellDecors.length; i++) {
                cellDecors[i] = new ImageSettings();
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            getEditorFragment(CollageArtActivity.this).dismiss();

            // no photo could be loaded
            if (photoCount <= 0) {

                Toast toast = Toast.makeText(context, R.string.collage_loading_error_message, Toast.LENGTH_LONG);

                int xOffset = toast.getXOffset() / 2;
                int yOffset = toast.getYOffset() / 2;
                toast.setGravity(Gravity.CENTER, xOffset, yOffset);
                toast.show();
                CollageArtActivity.this.finish();
                return;
            }

            if (!busy) {
                // restore the saved grid lock state
                antiAlias = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_grid_locked2", antiAlias);
                updateLockIcon();
            }

            // change the layout icons to match the number of loaded photos
            int[] ids = CollageLayout.cellIds[bitmaps.length - 1];
            if (ids != gridAdapter.iconValues) {
                gridAdapter.setIconValues(ids);
                gridAdapter.notifyDataSetChanged();
            }

            // scrapbook mode shows delete and zoom icons on its items
            if (busy) {
                // The frame mode icons and border must exist before CollageView is built, because
                // buildLayout hands them to each cell.
                deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_delete);
                mPreviewBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_zoom);
            }

            if (busy) {
                borderDrawable = (NinePatchDrawable) ContextCompat.getDrawable(context, R.drawable.shadow_7);
            }

            // The constructor reads bitmaps and the mode flags and builds the layout pages.
            collageView = new CollageView(context, brushSize, canvasHeight);

            mEditContainer = (RelativeLayout) findViewById(R.id.collage_main_layout);

            // Creates canvasContainer as a frame of the display size over the collage; pen strokes
            // are added to it.
            setCanvasFrame(CollageArtActivity.this, new FrameLayout(context));
            getCanvasFrame(CollageArtActivity.this).setLayoutParams(new FrameLayout.LayoutParams(brushSize, canvasHeight));
            getCanvasFrame(CollageArtActivity.this).setDrawingCacheEnabled(true);
            getCanvasFrame(CollageArtActivity.this).bringToFront();

            // add collage view to its parent
            mEditContainer.addView(collageView);
            // Added after the collage view, so it sits on top.
            mEditContainer.addView(getCanvasFrame(CollageArtActivity.this));

            // Loads the four panel animations that showPanel uses, in this order: backInAnimation,
            // backOutAnimation, slideAnimation and forwardOutAnimation.
            setFadeInAnim(CollageArtActivity.this, AnimationUtils.loadAnimation(activity, R.anim.slide_top_bottom_for_start));
            setSlideInAnim(CollageArtActivity.this, AnimationUtils.loadAnimation(activity, R.anim.slide_top_bottom_for_exit));
            setSlideOutAnim(CollageArtActivity.this, AnimationUtils.loadAnimation(activity, R.anim.slide_bottom_top_for_start));
            setFadeOutAnim(CollageArtActivity.this, AnimationUtils.loadAnimation(activity, R.anim.slide_bottom_top_for_exit));

            collageView.setOnClickListener(clickListener);

            // One photo hides the collage-only buttons; several photos open the layout panel.
            if (photoCount == 1)
                refreshEditState(CollageArtActivity.this);
            else
                setLayoutIndex(CollageArtActivity.this, 0);

            // Frame mode starts with the frame toolbar and the background blur.
            if (busy)
                resetOverlays(CollageArtActivity.this);

            // Square collages draw no border and show page 1.
            if (isLoading(CollageArtActivity.this)) {
                ShapeEffect.strokeWidth = 0.0F;
                collageView.selectLayer(1);
            }

            FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fml_collage_sticker_shop_container);
            ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
            // The shop container gets the preview height and full width, -1 being MATCH_PARENT.
            layoutParams.height = ScreenSize.getPreviewHeight();
            layoutParams.width = -1;
            frameLayout.setLayoutParams(layoutParams);

            //init shop
            showShopFragment();

            // The following bringToFront calls stack the overlays in order, so the last ends on
            // top: sticker layer, footer, flipper, header, decoration panel, context menu, then
            // the swap and filter hints.
            stickerLayer = (FrameLayout) findViewById(R.id.sticker_view_container);
            stickerLayer.bringToFront();

            findViewById(R.id.collage_footer_container).bringToFront();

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
            anchorView.setVisibility(View.INVISIBLE);
            filterView = findViewById(R.id.select_image_filter);
            filterView.bringToFront();
            filterView.setVisibility(View.INVISIBLE);

            // Decorations added to the layer follow the single-cell matrix.
            stickerLayer.setOnHierarchyChangeListener(new DecorateAddListener());

            // Line colour picker; ColorChangeListener writes its index to ShapeEffect.filterIndex.
            lineColorPicker = (ColorListPicker) findViewById(R.id.line_color_picker);
            lineColorPicker.setColors(PaletteColors.colors);
            lineColorPicker.setSelectedColor(Color.WHITE);
            lineColorPicker.setOnColorChangedListener(new ColorChangeListener());

            findViewById(collageTextContainerId).bringToFront();
            // Fresh text and sticker helpers replace any that were made lazily before the load
            // finished.
            instanceStateHelper = new TextStickerController();

            findViewById(stickerGridContainerId).bringToFront();
            stickerHelper = new StickerFragmentHelper();

            // After recreation the text fragment is set up again over the sticker layer and the
            // sticker fragment is removed.
            if (savedState != null) {
                instanceStateHelper.setup(host, stickerLayer, collageTextContainerId);
                stickerHelper.removeStickerFragment(host, stickerLayer);
            }
        }

        public LoadPhotosTask attach(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        /**
         * Writes the chosen index to the shared ShapeEffect.filterIndex and redraws the collage.
         */
        public class ColorChangeListener implements IndexListener {
            @Override
            public void onIndexChanged(int color) {
                ShapeEffect.filterIndex = color;
                if (collageView != null) {
                    collageView.invalidate();
                }
            }
        }

        /**
         * Same touch-up hook as the activity's DecorateAddListener, applied only to DecorateView
         * children.
         */
        public class DecorateAddListener implements ViewGroup.OnHierarchyChangeListener {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof DecorateView) {
                    ((DecorateView) child).setOnDecorateViewTouchUp(new DecorateView.OnTouchUpListener() {
                        @Override
                        public void onTouchUp(ParcelableState state) {
                            Matrix matrix = CollageArtActivity.this.getSelectedMatrix();
                            if (matrix != null) {
                                state.setMatrix(matrix);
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
     * Receives results from the background menu: blur preparation, a new pattern bitmap to blur, a
     * tile pattern, or a plain colour.
     */
    public class BlurCallback implements CollageManager.CollageListener {
        @Override
        public void onPrepare() {
            // Mode 0 draws the plain backdrop paint.
            collageView.blurMode = 0;
        }

        @Override
        public void onResult(Bitmap bitmap) {
            if (bitmap != null) {
                if (collageView == null) {
                    // Records that a pattern arrived before the view existed.
                    backgroundPending = true;
                } else {
                    backgroundPending = false;
                }
                if (collageView != null) {
                    // Recycles the previous blurred background before applyBlur builds a new one
                    // from the pattern.
                    Bitmap oldBlur = collageView.sourceBitmap;
                    if (oldBlur != null) {
                        oldBlur.recycle();
                    }
                }
                if (collageView != null) {
                    // Blurs at the last used level and switches to the blurred background.
                    collageView.applyBlur(getTextSize(CollageArtActivity.this), false);
                    collageView.blurMode = 1;
                    collageView.invalidate();
                }
            }
        }

        @Override
        public void onPatternSelected(int index, Bitmap bitmap) {
            // An index of -1 resets the backdrop to white; otherwise the bitmap tiles it.
            collageView.setCellBitmap(index, bitmap);
        }

        @Override
        public void onItemSelected(int index) {
            // The index is used as the backdrop colour.
            collageView.removeCellBitmap(index);
        }
    }

    /**
     * One listener serves the collage and sticker seek bars and dispatches on the bar id. Most
     * bars apply on every change; the motion blur and focal zoom bars apply on release; the blur
     * bars apply at most every 350 ms while moving and once more on release.
     */
    public class SeekBarListener
            implements SeekBar.OnSeekBarChangeListener {

        public void onProgressChanged(SeekBar seekBar, int progress, boolean userTriggered) {
            int id = seekBar.getId();


            if (id == R.id.seekbar_round) {
                if (collageView != null) {
                    // Corner rounding of the active page's cells.
                    CollageView.setCornerRadiusAccess(collageView, progress);
                }
            } else if (id == R.id.seekbar_padding) {
                if (collageView != null) {
                    // Spacing of the active page's cells.
                    CollageView.setLayerAlphaAccess(collageView, collageView.activePointer, progress, false);
                }
            } else if (id == R.id.seekbar_size) {
                if (collageView != null) {
                    // Size of the collage, through the page zoom.
                    CollageView.applyLayerMatrixAccess(collageView, collageView.activePointer, collageView.animMatrix, progress, false);
                }
            } else if (id == R.id.seekbar_collage_blur) {
            } else if (id == R.id.seekbar_sticker_opacity) {
                if (CollageArtActivity.getCurrentSticker(CollageArtActivity.this) != null) {
                    CollageArtActivity.getCurrentSticker(CollageArtActivity.this).setBitmapAlpha(progress);
                }
            } else if (seekBar.getId() == R.id.seekbar_sticker_blur) {
                if (CollageArtActivity.getCurrentSticker(CollageArtActivity.this) != null) {
                    // ImageUtils maps progress to a blur radius.
                    int blurRadius = (int) ImageUtils.progressToBlurRadius(progress);
                    CollageArtActivity.getCurrentSticker(CollageArtActivity.this).setSizeBlur(blurRadius);
                }
            } else if (id == R.id.seekbar_cascade_number) {
                if (collageView != null) {
                    // The stripe count is progress + 1, so progress 0 draws one stripe.
                    collageView.cellCount = (progress + 1);
                    collageView.invalidate();
                }
            } else if (id == R.id.seekbar_collage_border) {
                if (scaleFactor <= 0) scaleFactor = 1;
                // Border width is (progress - 1) × density × 0.4: progress 11 at density 3 gives
                // 12 px.
                ShapeEffect.strokeWidth = ((progress - 1) * scaleFactor) * 0.4f;
                if (collageView != null) collageView.invalidate();
            }
            // Live blur runs only when 350 ms have passed since the last update or the drag start.
            if (((id == R.id.seekbar_collage_blur) || (id == R.id.seekbar_collage_blur_cascade)) && ((System.currentTimeMillis() - getLastTapTime(CollageArtActivity.this)) > 350L)) {
                setLastTapTime(CollageArtActivity.this, System.currentTimeMillis());


                // The blur level is progress / 4 clamped to 0..25: progress 60 gives 15, and 120
                // gives 25.
                float blurValue = progress / 4.0f;
                if (blurValue > 25.0f) {
                    blurValue = 25.0f;
                }
                if (blurValue < 0.0f) {
                    blurValue = 0.0f;
                }

                // Mirrors the progress to the other blur bar. That setProgress re-enters this
                // method, but the time stamp just set keeps the throttle from blurring twice.
                boolean cascade2 = id == R.id.seekbar_collage_blur_cascade;
                if (cascade2) {
                    if (blurSeekBar != null)
                        blurSeekBar.setProgress(progress);
                } else {
                    if (blurCascadeSeekBar != null)
                        blurCascadeSeekBar.setProgress(progress);
                }


                // The cascade bar applies the blur with stripes, the plain bar without.
                if (collageView != null) collageView.applyBlur((int) blurValue, cascade2);
            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
            // Starting a drag resets the throttle clock, so the first 350 ms of movement do not
            // re-blur.
            setLastTapTime(CollageArtActivity.this, System.currentTimeMillis());
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            int id = seekBar.getId();
            if (!(id == R.id.seekbar_collage_blur) && !(id == R.id.seekbar_collage_blur_cascade)) {
                if (id == R.id.seekbar_sticker_motion_blur_distance || id == R.id.seekbar_sticker_motion_blur_angle) {
                    if (CollageArtActivity.getCurrentSticker(CollageArtActivity.this) != null) {
                        // Motion blur reads both motion blur bars: distance is progress / 10 and
                        // angle is progress × 0.45, so 30 and 100 give 3.0 and 45 degrees.
                        float distance = CollageArtActivity.getEraserSizeSeekBar(CollageArtActivity.this).getProgress() / 10.0f;
                        float angle = CollageArtActivity.getEraserHardnessSeekBar(CollageArtActivity.this).getProgress() * 0.45f;
                        CollageArtActivity.getCurrentSticker(CollageArtActivity.this).applyMotionBlur(distance, angle);
                    }
                } else if (id == R.id.seekbar_sticker_focal_zoom_vertical || id == R.id.seekbar_sticker_focal_zoom_horizontal) {
                    if (CollageArtActivity.getCurrentSticker(CollageArtActivity.this) != null) {
                        // Focal zoom applies both bars' values, horizontal first, then vertical.
                        CollageArtActivity.getCurrentSticker(CollageArtActivity.this).applyFocalZoom(CollageArtActivity.getOpacitySeekBar(CollageArtActivity.this).getProgress(), CollageArtActivity.getShadowSeekBar(CollageArtActivity.this).getProgress());
                    }
                }
            } else {

                // On release the final blur is applied without throttling, with the same mapping
                // and mirroring as during the drag.
                int progress = seekBar.getProgress();
                float blurValue = progress / 4.0f;
                if (blurValue > 25.0f) {
                    blurValue = 25.0f;
                }
                if (blurValue < 0.0f) {
                    blurValue = 0.0f;
                }

                boolean cascade2 = id == R.id.seekbar_collage_blur_cascade;
                if (cascade2) {
                    if (blurSeekBar != null)
                        blurSeekBar.setProgress(progress);
                } else {
                    if (blurCascadeSeekBar != null)
                        blurCascadeSeekBar.setProgress(progress);
                }

                if (collageView != null) collageView.applyBlur((int) blurValue, cascade2);
            }
        }
    }
    // Accessors the nested classes call on the activity
    public static LoadingDialog getEditorFragment(CollageArtActivity a) { return a.helper; }
    public static TextView getCaptionView(CollageArtActivity a) { return a.mCaptionView; }
    public static ImageView getPreviewImage(CollageArtActivity a) { return a.colorIndicator; }
    public static EraserView getEraserView(CollageArtActivity a) { return a.eraserController; }
    public static StickerView getCurrentSticker(CollageArtActivity a) { return a.mCurrentSticker; }
    public static TextView getTitleView(CollageArtActivity a) { return a.sizeCountText; }
    public static TextView getValueLabel(CollageArtActivity a) { return a.hardnessCountText; }
    public static CircleSizePaint getSizePreview(CollageArtActivity a) { return a.circleSizePaint; }
    public static Button getDeleteButton(CollageArtActivity a) { return a.contextDeleteButton; }
    /**
     * These two return the motion blur bars, which SeekBarListener reads on release.
     */
    public static SeekBar getEraserSizeSeekBar(CollageArtActivity a) { return a.motionBlurDistanceSeekBar; }
    public static SeekBar getEraserHardnessSeekBar(CollageArtActivity a) { return a.motionBlurAngleSeekBar; }
    /**
     * These two return the focal zoom bars, read on release.
     */
    public static SeekBar getOpacitySeekBar(CollageArtActivity a) { return a.focalZoomHorizontalBar; }
    public static SeekBar getShadowSeekBar(CollageArtActivity a) { return a.focalZoomVerticalBar; }
    /**
     * Current blur level, applied again by BlurCallback and applyCanvasState.
     */
    public static int getTextSize(CollageArtActivity a) { return a.blurStep; }
    public static void setBlurRadius(CollageArtActivity a, int radius) { a.blurStep = radius; }
    public static long getLastTapTime(CollageArtActivity a) { return a.mLastTapTime; }
    public static void setLastTapTime(CollageArtActivity a, long time) { a.mLastTapTime = time; }
    public static Paint getPaint(CollageArtActivity a) { return a.paint; }
    public static void setCanvasFrame(CollageArtActivity a, FrameLayout frame) { a.canvasContainer = frame; }
    public static FrameLayout getCanvasFrame(CollageArtActivity a) { return a.canvasContainer; }
    /**
     * Returns the same container as getCanvasFrame, so the second pass in saveCollage walks
     * canvasContainer.
     */
    public static FrameLayout getOverlayFrame(CollageArtActivity a) { return a.canvasContainer; }
    public static void setFadeInAnim(CollageArtActivity a, Animation anim) { a.backInAnimation = anim; }
    public static void setSlideInAnim(CollageArtActivity a, Animation anim) { a.backOutAnimation = anim; }
    public static void setSlideOutAnim(CollageArtActivity a, Animation anim) { a.slideAnimation = anim; }
    public static void setFadeOutAnim(CollageArtActivity a, Animation anim) { a.forwardOutAnimation = anim; }
    /**
     * Stores the is_square_collage flag.
     */
    public static void setLoading(CollageArtActivity a, boolean square) { a.isSwapMode = square; }
    public static boolean isLoading(CollageArtActivity a) { return a.isSwapMode; }
    /**
     * Single-photo setup.
     */
    public static void refreshEditState(CollageArtActivity a) { a.hideCollageButtons(); }
    /**
     * Opens panel index.
     */
    public static void setLayoutIndex(CollageArtActivity a, int index) { a.showPanel(index); }
    /**
     * Frame mode setup.
     */
    public static void resetOverlays(CollageArtActivity a) { a.refreshDecorateViews(); }
    /**
     * Stores the rotation gesture source that CollageView feeds in frame mode.
     */
    public void setTextOverlay(RotationEvent event) { rotationEvent = event; }

    /**
     * Collage canvas. layers holds one ItemSelector of ImageCropper cells per layout page;
     * activePointer picks the page shown and activeIndex2 the selected cell. It draws the page
     * over a plain, blurred or striped background, turns touches into cell selection, dragging,
     * rotation, scaling and border moves, and renders the saved image.
     */
    public class CollageView extends View {

        /**
         * Background bitmap drawn in blurMode 1 and 2; applyBlur makes it, and BlurCallback
         * recycles it before it is replaced.
         */
        public Bitmap sourceBitmap;

        public RectF leftRect = new RectF();

        /**
         * x of the last border-drag point relative to offsetX; dragStartY holds the matching y.
         */
        public float cellPadding;


        /**
         * Collage width as a fraction of brushSize, from computeScaleFactors; heightRatio is the
         * height fraction.
         */
        public float scaleFactorX;

        public float heightRatio;

        /**
         * Cached bitmaps that onDestroy recycles and clears.
         */
        public Bitmap[] bitmapCache;

        /**
         * View width given to the constructor; rowIndex holds the height.
         */
        public int columnIndex;

        /**
         * Milliseconds per animation step in AnimateRunnable.
         */
        public int columnCount;

        /**
         * Set on touch down when the press lands on the selected frame picture's start handle;
         * releasing that press opens the delete dialog.
         */
        public boolean isLocked;

        public Bitmap overlayBitmap;


        /**
         * Pointer id of the finger being tracked, or -1 for none.
         */
        public int layerCount;


        /**
         * Mapped centre of the selected frame picture, used for rotation and scaling.
         */
        public float[] cellOffsets;


        /**
         * Copy of animMatrix that startLongPress takes and that is put back when the animation
         * ends.
         */
        public Matrix drawMatrix;

        /**
         * onDraw draws only while this is 5.
         */
        public int borderWidth = 5;

        /**
         * Scale below which a frame picture may only be enlarged.
         */
        public float minScale = 0.1f;





        /**
         * Number of cascade stripes, set from the cascade slider as progress + 1.
         */
        public int cellCount;


        /**
         * The AnimateRunnable that startLongPress posts.
         */
        public Runnable animationTask;

        /**
         * Background style: 0 is the plain backdrop paint, 1 the blurred bitmap, 2 the blurred
         * bitmap with stripes.
         */
        public int blurMode;

        public RectF bottomRect = new RectF();

        public Rect srcRect;


        public RectF bounds = new RectF();

        /**
         * Size slider value saved when switching to screen mode 1 and restored in mode 0.
         */
        public int selectedFrame;

        public float lastX;

        public float lastY;

        /**
         * Stripe rectangles that onDraw and saveCollage fill in.
         */
        public RectF[] cellRects;

        /**
         * Rotation reported by the previous two-finger event; reset when a finger lifts.
         */
        public float currentAngle;

        /**
         * Index of the layout page shown, used into layers and decorations.
         */
        public int activePointer;


        /**
         * Finger angle around the picture centre at the previous move of a handle rotation.
         */
        public float accumulatedAngle;

        /**
         * Current frame of the size animation.
         */
        public int animFrame;

        public Matrix transformMatrix;

        /**
         * True while a frame picture's end handle is dragged to rotate and scale it.
         */
        public boolean isDragging;

        /**
         * Marks that the dragged picture sits on, or was snapped to, a right angle; passed to
         * drawOverlay.
         */
        public boolean isHighlighted;


        public Paint borderPaint;

        /**
         * One LineNetwork per page holding the inner borders and their drag handles; built outside
         * frame mode only.
         */
        public ArrayList<LineNetwork> decorations;

        /**
         * Frame at which computeGap turns back, 16 for 31 frames.
         */
        public int midIndex;


        /**
         * Page zoom applied to the canvas outside frame mode and folded into getSelectedMatrix.
         */
        public Matrix animMatrix;

        public float[] matrixValues;

        /**
         * Page index saved when leaving screen mode 0 and restored on return.
         */
        public int actionMode;


        /**
         * Spacing value last given to setLayerAlpha, re-applied on page changes and rebuilds.
         */
        public float borderRatio;


        /**
         * Grey paint for the view and the area outside the collage.
         */
        public Paint backgroundPaint;


        /**
         * Fill inside the collage in blurMode 0: white, a colour, or a tiled pattern.
         */
        public Paint backdropPaint;

        /**
         * Zoom last returned by computeScale; saveCollage draws the cells at this zoom.
         */
        public float previewScale;


        public RotationEvent.OnRotateListener gestureHandler;

        public int rowIndex;

        /**
         * One ItemSelector per layout page, each holding one ImageCropper per photo.
         */
        public List<ItemSelector> layers;


        /**
         * Border width saved on entering screen mode 1 and restored in mode 0.
         */
        public float rotationDelta;


        /**
         * Last pinch factor, or the selected cell's x scale.
         */
        public float cellScale;

        /**
         * Time of the last animation frame, in nanoseconds.
         */
        public long lastFrameTime;

        public float[] panelValues;


        /**
         * Size slider value at the start of the animation, added to every computeGap result.
         */
        public int baseGap;



        /**
         * Previous finger position for handle scaling.
         */
        public PointF anchorPoint;


        /**
         * Frame count of the size animation, 31.
         */
        public int activePointer2;







        public GestureDetectorCompat gestureDetector;

        public ScaleGestureDetector scaleDetector;


        public RectF viewRect;




        public Bitmap tileBitmap;



        public RectF tempRectF;

        /**
         * Part of the background bitmap drawn into the collage, set by fitBoundsToView.
         */
        public Rect mRect1;

        /**
         * Red outline for the selected grid cell.
         */
        public Paint paintWithCorner;

        public RectF frameRect;

        /**
         * A quarter of the collage width, with cellHeight a quarter of its height; the stripe
         * insets divide them.
         */
        public float cellWidth;

        public float cellHeight;

        /**
         * Corner radius last applied, re-applied on page changes and rebuilds.
         */
        public float cascadeOffset;

        public RectF boundsRect;

        public int animDelayMs;

        public Matrix gridMatrix;

        public RectF cellRect;

        public Paint outlinePaint;

        public Matrix tempMatrix;

        public Paint fillPaint;

        /**
         * Radius of the border handles.
         */
        public float handleSize;
        /**
         * Size value last passed to applyLayerMatrix.
         */
        public int sizeProgress;

        public RectF dstRect;

        /**
         * Selected cell on the active page, or -1 for none.
         */
        public int activeIndex2;

        /**
         * Spacing weight per page: the smallest point spacing among the page's cells, from
         * minLayerWidth.
         */
        public ArrayList<Float> cellRatios;

        public float[] rotationValues;

        public int doubleTapCount;

        public PointF lastPoint;

        public Paint bitmapPaint;

        public RectF topLeftRect;

        public RectF topRightRect;

        public RectF bottomLeftRect;

        public RectF bottomRightRect;

        public Bitmap arrowBitmap;

        public RectF overlayRect = new RectF();

        public float touchX;

        public float touchY;

        public int offsetX;

        public int offsetY;

        public BlurCache blurProcessor;

        public RectF bounds2 = new RectF();

        public RectF bounds3 = new RectF();

        public Matrix baseMatrix;

        public boolean isAnimating;

        public RectF rightRect = new RectF();

        public float lastScale;

        public float dragStartY;

        public int borderColor;

        public int activeIndex;








        public int pointerIndex;





        public Matrix viewMatrix;


        public Matrix matrix;

        public ImageCropper activeCell;

        public Rect dirtyRect = new Rect();


        // Accessors the activity and the listeners call on the view
        public static void updateLayerAccess(CollageView v, int index, int width, int height) { v.rebuildCollage(index, width, height); }
        public static void resetAllLayersAccess(CollageView v) { v.resetAllLayers(); }
        public static void swapLayersAccess(CollageView v, int first, int second) { v.swapLayers(first, second); }
        public static void setLayerValueAccess(CollageView v, int width, int height) { v.rebuildLayout(width, height); }
        public static int getSelectedFilterValueAccess(CollageView v, int action) { return v.setSelectedFilterValue(action); }
        public static void applyLayerMatrixAccess(CollageView v, int layer, Matrix matrix, int size, boolean apply) { v.applyLayerMatrix(layer, matrix, size, apply); }
        public static void handleTapAccess(CollageView v, float x, float y, boolean tapped) { v.handleTouchSelect(x, y, tapped); }
        public static void setCornerRadiusAccess(CollageView v, float radius) { v.setCornerRadius(radius); }
        public static void setLayerAlphaAccess(CollageView v, int layer, float ratio, boolean apply) { v.setLayerAlpha(layer, ratio, apply); }
        public static String getLayerNameAccess(CollageView v, int width, int height) { return v.saveCollage(width, height); }
        public CollageArtActivity outer() { return CollageArtActivity.this; }

        public class CollageGestureListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                if (!CollageArtActivity.CollageView.this.isLocked) {
                    CollageArtActivity.this.collageView.handleTouchSelect(event.getX(), event.getY(), false);
                }

                CollageView view = CollageArtActivity.this.collageView;
                if (view.activePointer < 0) {
                    return false;
                }
                view.setSelectedFilterValue(1);
                return true;
            }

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
            this.baseGap = 0;
            this.animFrame = 0;
            this.columnCount = 50;
            this.activePointer2 = 31;
            this.midIndex = this.activePointer2 / 2 + 1;
            this.animationTask = new AnimateRunnable();
            this.blurMode = 0;
            this.tempRectF = new RectF();
            this.mRect1 = new Rect();
            this.paintWithCorner = new Paint(1);
            this.frameRect = new RectF();
            this.cellCount = 4;
            this.cellWidth = 120.0F;
            this.cellHeight = 120.0F;
            this.cellRects = new RectF[]{new RectF(), new RectF(), new RectF(), new RectF()};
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
            this.anchorPoint = new PointF();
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
            this.animMatrix = new Matrix();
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
            this.paintWithCorner.setColor(ContextCompat.getColor(context, beauty.picshop.live.face.sticker.sweet.camera.R.color.red_main));
            this.paintWithCorner.setStyle(Paint.Style.STROKE);
            this.columnIndex = viewWidth;
            this.rowIndex = viewHeight;
            this.paintWithCorner.setStrokeWidth((float) viewWidth / 144.0F);
            this.handleSize = (float) this.columnIndex / 29.0F;
            this.bitmapPaint = new Paint();
            this.bitmapPaint.setColor(Color.RED);
            this.gridMatrix.reset();
            this.outlinePaint.setStyle(Paint.Style.STROKE);
            this.outlinePaint.setColor(ContextCompat.getColor(CollageArtActivity.this, beauty.picshop.live.face.sticker.sweet.camera.R.color.black_30));
            this.outlinePaint.setStrokeWidth(this.columnIndex / 240.0F);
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
            CollageArtActivity.this.setTextOverlay(new RotationEvent(gestureHandler));
            this.updateOffsets();
            this.backdropPaint = new Paint(1);
            this.backdropPaint.setColor(Color.WHITE);
            this.buildLayout(CollageArtActivity.this.bitmaps.length, viewWidth, viewHeight);
            this.backgroundPaint.setColor(ContextCompat.getColor(CollageArtActivity.this, beauty.picshop.live.face.sticker.sweet.camera.R.color.main_background));
            if (CollageArtActivity.this.canvasPending && CollageArtActivity.this.bottomMenu != null && CollageArtActivity.this.bottomMenu.lastBitmap != null && !CollageArtActivity.this.bottomMenu.lastBitmap.isRecycled()) {
                this.applyBlur(getTextSize(CollageArtActivity.this), false);
                this.blurMode = 1;
                this.invalidate();
                CollageArtActivity.this.canvasPending = false;
            }

            this.arrowBitmap = BitmapFactory.decodeResource(this.getResources(), beauty.picshop.live.face.sticker.sweet.camera.R.drawable.bg_button_move);
        }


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


        public void cropImage(int left, int top, int right, int bottom) {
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
            Matrix matrix = this.animMatrix;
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


        public final void resetSelectedFilter() {
            layers.get(activePointer).items[0].applyAction(0, CollageArtActivity.antiAlias);
            this.invalidate();
            CollageArtActivity.this.applyMatrixToStickers(CollageArtActivity.this.getSelectedMatrix());
        }


        public final void resetAllLayers() {
            for (int layer = 0; layer < this.layers.size(); ++layer) {
                ImageCropper[] items = layers.get(layer).items;
                int count = items.length;

                for (int index = 0; index < count; ++index) {
                    ImageCropper item = items[index];
                    item.resetZoom(CollageArtActivity.antiAlias);
                }
            }

        }


        public final void setLayerAlpha(int layer, float ratio, boolean apply) {
            this.borderRatio = ratio;

            for (int index = 0; index < this.layers.get(layer).items.length; ++index) {
                ImageCropper item = this.layers.get(layer).items[index];
                item.updateCropPath(this.cellRatios.get(layer) / 500.0F * ratio, this.columnIndex, this.columnIndex);
                if (!CollageArtActivity.this.busy) {
                    this.layers.get(layer).items[index].fitZoomToView(apply, CollageArtActivity.antiAlias);
                    this.layers.get(layer).items[index].constrainToBounds(apply, CollageArtActivity.antiAlias);
                }
            }

            this.postInvalidate();
        }


        public void setCellBitmap(int mode, Bitmap tile) {
            if (this.backdropPaint == null) {
                this.backdropPaint = new Paint(1);
                this.backdropPaint.setColor(Color.WHITE);
            }

            if (mode == -1) {
                this.backdropPaint.setShader(null);
                this.backdropPaint.setColor(Color.WHITE);
                this.postInvalidate();
            } else if (tile != null && !tile.isRecycled()) {
                this.tileBitmap = tile;
                this.backdropPaint.setShader(new BitmapShader(this.tileBitmap, Shader.TileMode.REPEAT,
                        Shader.TileMode.REPEAT));
                this.postInvalidate();
            }

        }


        public void removeCellBitmap(int color) {
            if (this.backdropPaint == null) {
                this.backdropPaint = new Paint(1);
            }

            this.backdropPaint.setShader(null);
            this.backdropPaint.setColor(color);
            this.postInvalidate();
        }


        public final int setSelectedFilterValue(int value) {
            if (this.activeIndex2 < 0) {
                return -1;
            } else {
                int result = layers.get(activePointer).items[activeIndex2].applyAction(value, CollageArtActivity.antiAlias);
                this.invalidate();
                CollageArtActivity.this.applyMatrixToStickers(CollageArtActivity.this.getSelectedMatrix());
                return result;
            }
        }


        // Mode 0 restores the saved layout, 1 saves it and switches to the first image's ratio, 2 resets to defaults.
        public void applyCanvasState() {
            if (this.doubleTapCount == 0) {
                ShapeEffect.strokeWidth = this.rotationDelta;
                CollageArtActivity.this.baseScale = 1.0F;
                CollageArtActivity.this.currentScale = 1.0F;
                this.rebuildLayout(CollageArtActivity.this.brushSize, CollageArtActivity.this.canvasHeight);
                this.selectLayer(this.actionMode);
                if (CollageArtActivity.this.mBrushSizeSeekBar.getProgress() == 0) {
                    this.applyLayerMatrix(0, this.animMatrix, this.selectedFrame, true);
                    CollageArtActivity.this.mBrushSizeSeekBar.setProgress(this.selectedFrame);
                }
            } else if (this.doubleTapCount == 1) {
                CollageArtActivity.this.baseScale = (float) CollageArtActivity.this.bitmaps[0].getWidth() / (float) CollageArtActivity.this.bitmaps[0].getHeight();
                CollageArtActivity.this.currentScale = 1.0F;
                this.rotationDelta = ShapeEffect.strokeWidth;
                this.actionMode = this.activePointer;
                this.rebuildLayout(CollageArtActivity.this.brushSize, CollageArtActivity.this.canvasHeight);
                this.selectedFrame = CollageArtActivity.this.mBrushSizeSeekBar.getProgress();
                this.applyLayerMatrix(0, this.animMatrix, this.getResources().getInteger(beauty.picshop.live.face.sticker.sweet.camera.R.integer.default_ssize_value), true);
                CollageArtActivity.this.mBrushSizeSeekBar.setProgress(0);
            } else if (this.doubleTapCount == 2) {
                ShapeEffect.strokeWidth = 0.0F;
                this.applyBlur(getTextSize(CollageArtActivity.this), false);
                CollageArtActivity.this.baseScale = 1.0F;
                CollageArtActivity.this.currentScale = 1.0F;
                this.rebuildLayout(CollageArtActivity.this.brushSize, CollageArtActivity.this.canvasHeight);
                this.applyLayerMatrix(0, this.animMatrix, this.getResources().getInteger(beauty.picshop.live.face.sticker.sweet.camera.R.integer.default_ssize_value), true);
                CollageArtActivity.this.mBrushSizeSeekBar.setProgress(0);
                this.selectLayer(0);
            }

            this.invalidate();
        }


        public float minLayerWidth(ImageCropper[] items) {
            float minSize = items[0].minPointSpacing();
            for (ImageCropper item : items) {
                float size = item.minPointSpacing();
                if (size < minSize) {
                    minSize = size;
                }
            }
            return minSize;
        }


        public void startLongPress() {
            if (CollageArtActivity.this.mBrushSizeSeekBar != null) {
                this.baseGap = CollageArtActivity.this.mBrushSizeSeekBar.getProgress();
            } else {
                this.baseGap = 0;
            }

            this.drawMatrix = new Matrix(this.animMatrix);
            this.animFrame = 0;
            this.removeCallbacks(this.animationTask);
            this.postDelayed(this.animationTask, 150L);
        }


        public final void swapLayers(int first, int second) {
            Bitmap firstBitmap = this.layers.get(0).items[first].getSourceBitmap();
            Bitmap secondBitmap = this.layers.get(0).items[second].getSourceBitmap();

            for (int layer = 0; layer < this.layers.size(); ++layer) {
                layers.get(layer).items[first].setSourceBitmap(secondBitmap, false, CollageArtActivity.antiAlias);
                layers.get(layer).items[first].applyAction(1, CollageArtActivity.antiAlias);
                layers.get(layer).items[second].setSourceBitmap(firstBitmap, false, CollageArtActivity.antiAlias);
                layers.get(layer).items[second].applyAction(1, CollageArtActivity.antiAlias);
            }

            Bitmap swappedBitmap = CollageArtActivity.this.bitmaps[first];
            CollageArtActivity.this.bitmaps[first] = CollageArtActivity.this.bitmaps[second];
            CollageArtActivity.this.bitmaps[second] = swappedBitmap;
            ImageSettings swappedDecor = CollageArtActivity.this.cellDecors[first];
            CollageArtActivity.this.cellDecors[first] = CollageArtActivity.this.cellDecors[second];
            CollageArtActivity.this.cellDecors[second] = swappedDecor;
            CollageArtActivity.this.anchorView.setVisibility(View.INVISIBLE);
            this.hideControls();
        }


        public void hideControls() {
            CollageArtActivity.this.contextMenu.setVisibility(View.INVISIBLE);
            this.activeIndex2 = -1;
            this.postInvalidate();
        }


        // Indices past the middle are mirrored so the gap grows towards the centre.
        public int computeGap(int index) {
            if (index >= this.midIndex) {
                index = this.activePointer2 - index;
            }

            return this.baseGap + Math.round(index * 2);
        }


        public float computeScale(int index, float ratio, boolean isDrag) {
            float result;
            if (!isDrag) {
                result = 1.0F - ratio / 200.0F;
            } else {
                ratio *= 2.0F;
                result = this.cellRatios.get(index) / 500.0F;
                ratio *= result;
                int width = CollageArtActivity.this.brushSize;
                result = (width - width * ratio / (width + ratio)) / width;
            }

            return result;
        }


        public final void rebuildLayout(int scale, int constant) {
            int itemCount = this.layers.get(0).items.length;
            PointF size = this.computeScaleFactors();
            this.updateOffsets();
            CollageLayout collageLayout = CollageLayout.create(CollageArtActivity.this, itemCount, (int) (size.x * (float) scale), (int) (size.y * (float) scale), CollageArtActivity.this.busy);
            this.cellRatios.clear();

            for (int index = 0; index < this.layers.size(); ++index) {
                if (itemCount == 1) {
                    this.layers.get(index).items[0].setPolygonAndOffset(collageLayout.pages.get(index).paths.get(0), null, this.offsetX, this.offsetY, CollageArtActivity.this.busy, 0, (int) (size.x * (float) scale), (int) (size.y * (float) scale), CollageArtActivity.antiAlias);
                } else {
                    for (int i = 0; i < itemCount; ++i) {
                        this.layers.get(index).items[i].setPolygonAndOffset(collageLayout.pages.get(index).paths.get(i), null, this.offsetX, this.offsetY, CollageArtActivity.this.busy, i, (int) (size.x * (float) scale), (int) (size.y * (float) scale), CollageArtActivity.antiAlias);
                    }
                }

                this.cellRatios.add(this.minLayerWidth(this.layers.get(index).items));
                this.setLayerAlpha(index, this.borderRatio, false);
                if (!CollageArtActivity.this.busy) {
                    ImageCropper[] crops = this.layers.get(index).items;
                    int count = crops.length;

                    for (int j = 0; j < count; ++j) {
                        crops[j].applyAction(1, CollageArtActivity.antiAlias);
                    }
                }
            }

            this.setCornerRadius(this.cascadeOffset);
            if (this.sourceBitmap != null) {
                this.fitBoundsToView((float) this.sourceBitmap.getWidth(), (float) this.sourceBitmap.getHeight());
            }

            if (!CollageArtActivity.this.busy) {
                this.buildPieceList((int) (size.x * (float) scale), (int) (size.y * (float) scale));
            }

            if (this.doubleTapCount == 2) {
                this.resetSelectedFilter();
            } else {
                this.postInvalidate();
                CollageArtActivity.this.applyMatrixToStickers(CollageArtActivity.this.getSelectedMatrix());
            }

        }


        public final void setViewMode(int mode) {
            this.doubleTapCount = mode;
            this.applyCanvasState();
            CollageArtActivity.this.applyMatrixToStickers(CollageArtActivity.this.getSelectedMatrix());
        }


        public void toggleViewMode() {
            if (this.doubleTapCount == 0) {
                this.setViewMode(1);
            } else if (this.doubleTapCount == 1) {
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
            int width = activity.brushSize;
            this.offsetX = (int) ((width - scaleFactors.x * width) / 2.0F);
            this.offsetY = (int) (activity.topOffset + (activity.canvasHeight - activity.bottomOffset - scaleFactors.y * width) / 2.0F);
        }


        @Override
        public void onDraw(Canvas canvas) {
            if (this.borderWidth == 5) {
                int width = this.getWidth();
                int height = this.getHeight();
                this.cellWidth = this.scaleFactorX * (float) width / 4.0F;
                this.cellHeight = this.heightRatio * (float) width / 4.0F;
                canvas.save();
                int index;
                if (this.blurMode == 2) {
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
                        cellRect.set(insetLeft, insetTop, (float) left + this.scaleFactorX * (float) width - step * stepX, (float) top + this.heightRatio * (float) width - step * stepY);
                    }
                }

                RectF bounds = this.bounds;
                index = this.offsetX;
                float left = (float) index;
                int top = this.offsetY;
                bounds.set(left, (float) top, (float) index + this.scaleFactorX * (float) width, (float) top + this.heightRatio * (float) width);
                canvas.drawPaint(this.backgroundPaint);
                if (this.blurMode == 0) {
                    canvas.drawRect(this.bounds, this.backdropPaint);
                }

                if (this.sourceBitmap != null && !this.sourceBitmap.isRecycled()) {
                    index = this.blurMode;
                    if (index == 1 || index == 2) {
                        this.bounds3.set(this.bounds);
                        canvas.drawBitmap(this.sourceBitmap, this.mRect1, this.bounds3, this.borderPaint);
                        if (this.blurMode == 2) {
                            for (index = 0; index < this.cellCount; ++index) {
                                canvas.drawBitmap(this.sourceBitmap, this.mRect1, this.cellRects[index], this.borderPaint);
                            }
                        }
                    }
                }

                if (!CollageArtActivity.this.busy) {
                    canvas.setMatrix(this.animMatrix);
                }

                int saveLayer;
                if (!CollageArtActivity.this.busy) {
                    saveLayer = canvas.saveLayer(-ShapeEffect.strokeWidth, 0.0F, ShapeEffect.strokeWidth + (float) width, (float) height, null, 31);
                } else {
                    saveLayer = 0;
                }

                for (int i = 0; i < this.layers.get(this.activePointer).items.length; ++i) {
                    boolean selected;
                    if (i == this.layers.get(this.activePointer).getSelected()) {
                        selected = true;
                    } else {
                        selected = false;
                    }

                    if (CollageArtActivity.this.busy) {
                        this.layers.get(this.activePointer).items[i].drawOverlay(canvas, width, height, i == this.activeIndex2, this.isHighlighted);
                    } else {
                        this.layers.get(this.activePointer).items[i].drawCrop(canvas, width, height, saveLayer, selected, false, this.layers.get(this.activePointer).items.length == 1);
                    }
                }

                if (!CollageArtActivity.this.busy && this.activeIndex2 >= 0 && this.layers.get(0).items.length > 1) {
                    canvas.drawRect(this.layers.get(this.activePointer).items[this.activeIndex2].viewRect, this.paintWithCorner);
                }

                if (this.overlayBitmap != null && !this.overlayBitmap.isRecycled()) {
                    canvas.drawBitmap(this.overlayBitmap, null, this.overlayRect, this.borderPaint);
                }

                // Cover the area outside the collage bounds with the grey background (backgroundPaint).
                if (CollageArtActivity.this.busy) {
                    canvas.restore();
                    this.bounds2.set(0.0F, 0.0F, canvas.getWidth(), this.bounds.top);
                    this.leftRect.set(0.0F, this.bounds.top, this.bounds.left, this.bounds.bottom);
                    this.rightRect.set(this.bounds.right, this.bounds.top, canvas.getWidth(), this.bounds.bottom);
                    this.bottomRect.set(0.0F, this.bounds.bottom, canvas.getWidth(), canvas.getHeight());
                    canvas.drawRect(this.bounds2, this.backgroundPaint);
                    canvas.drawRect(this.leftRect, this.backgroundPaint);
                    canvas.drawRect(this.rightRect, this.backgroundPaint);
                    canvas.drawRect(this.bottomRect, this.backgroundPaint);
                } else if (this.offsetX == 0) {
                    canvas.restore();
                    canvas.setMatrix(this.baseMatrix);
                    canvas.drawRect(0.0F, 0.0F, (float) this.columnIndex, (float) this.offsetY, this.backgroundPaint);
                    canvas.drawRect((float) this.offsetX, (float) this.offsetY + this.heightRatio * (float) width, (float) this.columnIndex, (float) this.rowIndex, this.backgroundPaint);
                } else if (this.offsetY == 0) {
                    canvas.restore();
                    canvas.setMatrix(this.baseMatrix);
                    canvas.drawRect(0.0F, 0.0F, (float) this.offsetX, (float) this.rowIndex, this.backgroundPaint);
                    canvas.drawRect((float) this.offsetX + this.scaleFactorX * (float) width, (float) this.offsetY, (float) this.columnIndex, (float) this.rowIndex, this.backgroundPaint);
                } else {
                    canvas.restore();
                }

                // Draw the drag handles on the dividing lines.
                if (!CollageArtActivity.this.busy && this.decorations != null && this.decorations.get(this.activePointer).closed) {
                    canvas.setMatrix(this.animMatrix);
                    canvas.translate((float) this.offsetX, (float) this.offsetY);
                    ArrayList<Segment> segments = this.decorations.get(this.activePointer).segments;
                    if (segments != null && !segments.isEmpty()) {
                        for (int i = 0; i < segments.size(); ++i) {
                            if (!segments.get(i).onBorder) {
                                this.fillPaint.setColor(Color.WHITE);
                                if (this.decorations.get(this.activePointer).primaryIndex == i) {
                                    this.fillPaint.setColor(ContextCompat.getColor(CollageArtActivity.this.context, beauty.picshop.live.face.sticker.sweet.camera.R.color.collage_double_arrow_selected));
                                }
                                canvas.drawCircle(segments.get(i).midpoint.x, segments.get(i).midpoint.y, this.handleSize, this.fillPaint);
                                canvas.drawCircle(segments.get(i).midpoint.x, segments.get(i).midpoint.y, this.handleSize, this.outlinePaint);
                                this.tempMatrix.reset();
                                this.tempMatrix.postTranslate(segments.get(i).midpoint.x - (float) (this.arrowBitmap.getWidth() / 2), segments.get(i).midpoint.y - (float) (this.arrowBitmap.getHeight() / 2));
                                this.tempMatrix.postRotate(-(float) (Math.atan(1.0F / segments.get(i).slope) * 57.29577951308232), segments.get(i).midpoint.x, segments.get(i).midpoint.y);
                                canvas.drawBitmap(this.arrowBitmap, this.tempMatrix, this.fillPaint);
                            }
                        }
                    }
                }
            }
        }


        @Override
        public boolean onTouchEvent(MotionEvent event) {
            this.scaleDetector.onTouchEvent(event);
            this.gestureDetector.onTouchEvent(event);
            if (busy) {
                CollageArtActivity.this.rotationEvent.onTouchEvent(event);
            }
            int action = event.getAction() & 255;
            if (action != 0) {
                if (action != 1) {
                    if (action != 2) {
                        switch (action) {
                            case 3:
                                this.layerCount = -1;
                                this.isDragging = false;
                                this.isLocked = false;
                                break;
                            case 6:
                                this.currentAngle = 0.0f;
                                int actionIndex = (event.getAction() & 65280) >> 8;
                                if (event.getPointerId(actionIndex) == this.layerCount) {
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

                        if (!busy && decorations != null && !decorations.isEmpty() && decorations.get(this.activePointer).closed && decorations.get(this.activePointer).primaryIndex >= 0) {
                            animMatrix.getValues(panelValues);
                            this.decorations.get(this.activePointer).applyMove(pointerMoveX - this.cellPadding - this.offsetX, pointerMoveY - this.dragStartY - this.offsetY);
                            this.cellPadding = pointerMoveX - this.offsetX;
                            this.dragStartY = pointerMoveY - this.offsetY;
                            this.decorations.get(this.activePointer).syncPoints();

                            for (int i = 0; i < this.layers.get(this.activePointer).items.length; i++) {
                                this.layers.get(this.activePointer).items[i].setPolygon(this.layers.get(this.activePointer).items[i].polygonPoints, antiAlias);
                                setLayerAlpha(this.activePointer, this.borderRatio, true);
                            }
                            invalidate();
                            return true;
                        }
                        if (this.activeIndex2 < 0) {
                            handleTouchSelect(pointerMoveX, pointerMoveY, false);
                        }
                        if (this.activeIndex2 >= 0) {
                            if (!busy || !this.isDragging) {
                                this.layers.get(this.activePointer).items[this.activeIndex2].translate(pointerMoveX - this.lastX, pointerMoveY - this.lastY, antiAlias);
                                this.lastX = pointerMoveX;
                                this.lastY = pointerMoveY;
                                invalidate();
                            } else {
                                this.cellOffsets = this.layers.get(this.activePointer).items[this.activeIndex2].getMappedCenterPoint();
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
                                    this.layers.get(this.activePointer).items[this.activeIndex2].rotate(this.accumulatedAngle - newAngle);
                                    this.accumulatedAngle = newAngle;
                                }

                                float distance = (float) Math.sqrt(((pointerMoveX - this.cellOffsets[0]) * (pointerMoveX - this.cellOffsets[0])) + ((pointerMoveY - this.cellOffsets[1]) * (pointerMoveY - this.cellOffsets[1])));
                                float anchorDistance = (float) Math.sqrt(((this.anchorPoint.x - this.cellOffsets[0]) * (this.anchorPoint.x - this.cellOffsets[0])) + ((this.anchorPoint.y - this.cellOffsets[1]) * (this.anchorPoint.y - this.cellOffsets[1])));
                                float scaleFactor = distance / anchorDistance;

                                float curScale = this.layers.get(this.activePointer).items[this.activeIndex2].getScale();
                                if (curScale >= this.minScale || (curScale < this.minScale && scaleFactor > 1.0f)) {
                                    this.layers.get(this.activePointer).items[this.activeIndex2].scaleAtCenter(scaleFactor, scaleFactor);
                                    this.anchorPoint.set(pointerMoveX, pointerMoveY);
                                }
                                invalidate();
                            }
                        }
                    }
                } else {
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
                this.layerCount = event.getPointerId(0);

                if (!busy || this.activeIndex2 < 0) {
                    handleTouchSelect(downX, downY, false);
                } else if (busy) {
                    this.anchorPoint.set(downX, downY);
                    this.cellOffsets = this.layers.get(this.activePointer).items[this.activeIndex2].getMappedCenterPoint();
                    if (this.cellOffsets != null) {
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

                    float touchX = (downX - transX) / scaleX;
                    float touchY = (downY - transY) / scaleX;

                    float adjustedX = touchX - this.offsetX;
                    float adjustedY = touchY - this.offsetY;

                    this.decorations.get(this.activePointer).primaryIndex = -1;

                    for (int i4 = 0; i4 < this.decorations.get(this.activePointer).segments.size(); i4++) {
                        Segment segment = this.decorations.get(this.activePointer).segments.get(i4);
                        if (segment.isNearMidpoint(adjustedX, adjustedY, (this.handleSize * 2.0f) / scaleX) && !segment.onBorder) {
                            this.decorations.get(this.activePointer).primaryIndex = i4;
                        }
                    }
                    if (this.decorations.get(this.activePointer).primaryIndex >= 0) {
                        hideControls();
                    }
                    return true;
                }
            }
            CollageArtActivity.this.applyMatrixToStickers(CollageArtActivity.this.getSelectedMatrix());
            return true;
        }


        public void buildPieceList(int width, int height) {
            if (this.decorations == null) {
                this.decorations = new ArrayList<>();
            }
            this.decorations.clear();

            for (int i2 = 0; i2 < this.layers.size(); i2++) {
                ItemSelector group = this.layers.get(i2);
                ArrayList<ArrayList<PointF>> itemPoints = new ArrayList<>();
                for (int i3 = 0; i3 < group.items.length; i3++) {
                    itemPoints.add(new ArrayList<>());
                    for (PointF point : group.items[i3].polygonPoints) {
                        itemPoints.get(i3).add(point);
                    }
                }
                LineNetwork piecePath = new LineNetwork(CollageArtActivity.this, itemPoints, width, height, this.layers.get(i2).active);
                piecePath.rebuildSegments();
                piecePath.clearance = this.cellRatios.get(i2) / 2.0f;
                this.decorations.add(piecePath);
            }
        }


        public final void buildLayout(int cellCount, int canvasSize, int variant) {
            this.layers.clear();
            this.cellRatios.clear();

            CollageLayout newLayout = CollageLayout.create(CollageArtActivity.this, cellCount, canvasSize, canvasSize, CollageArtActivity.this.busy);

            int pointCount = newLayout.pages.get(0).paths.size();

            for (int layerIdx = 0; layerIdx < newLayout.pages.size(); layerIdx++) {
                ImageCropper[] cropperCells = new ImageCropper[pointCount];

                int i4 = 0;
                while (i4 < cellCount) {
                    boolean spanFound = false;
                    int spanType = -1;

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
                            newLayout.pages.get(layerIdx).paths.get(i4),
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
                            newLayout.pages.get(layerIdx).isSelected(),
                            spanType,
                            canvasSize,
                            canvasSize,
                            CollageArtActivity.antiAlias
                        );
                        if (CollageArtActivity.this.busy) {
                            cropperCells[i4].setFrameDrawable(CollageArtActivity.this.borderDrawable);
                        }
                    } else {
                        int cellPosition = (i4 == newLayout.pages.get(layerIdx).getSelectedIndex()) ? 4 : 1;
                        cropperCells[i4] = new ImageCropper(
                            newLayout.pages.get(layerIdx).paths.get(i4),
                            CollageArtActivity.this.bitmaps[i4],
                            newLayout.pages.get(layerIdx).getCellRow(i4),
                            this.offsetX,
                            this.offsetY,
                            CollageArtActivity.this.busy,
                            i4,
                            false,
                            CollageArtActivity.this.deleteIcon,
                            CollageArtActivity.this.mPreviewBitmap,
                            this.columnIndex,
                            cellPosition,
                            newLayout.pages.get(layerIdx).isSelected(),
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
                this.cellRatios.add(minLayerWidth(cropperCells));
                ItemSelector newItemSelector = new ItemSelector(cropperCells);
                newItemSelector.active = newLayout.pages.get(layerIdx).isEnabled();
                newItemSelector.setSelected(newLayout.pages.get(layerIdx).getSelectedIndex());
                this.layers.add(newItemSelector);
            }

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
                buildPieceList((int) (((float) canvasSize) * this.scaleFactorX), (int) (((float) canvasSize) * this.heightRatio));
            }
        }


        // Removes one piece and rebuilds every layout page with the remaining pictures.
        public final void rebuildCollage(int pieceIndex, int collageSize, int layoutSize) {
            ImageCropper[] itemsrc = layers.get(0).items;
            if (pieceIndex >= 0 && pieceIndex < layers.get(0).items.length) {
                int count = layers.get(0).items.length - 1;
                Bitmap[] arrayOfBitmap = new Bitmap[count];
                Bitmap[] arrayOfBitmap_temp = new Bitmap[count];
                int next = 0;
                for (int j = 0; j < count + 1; j++) {
                    if (j != pieceIndex) {
                        arrayOfBitmap[next] = layers.get(0).items[j].getSourceBitmap();
                        arrayOfBitmap_temp[next] = CollageArtActivity.this.bitmaps[j];
                        next++;
                    }
                }
                CollageArtActivity.this.bitmaps[pieceIndex].recycle();
                layers.get(0).items[pieceIndex].getSourceBitmap().recycle();
                layers.clear();
                cellRatios.clear();
                CollageArtActivity activity = CollageArtActivity.this;
                CollageLayout layout = CollageLayout.create(activity, count, collageSize, collageSize, activity.busy);
                int n = layout.pages.get(0).paths.size();
                CollageArtActivity.this.bitmaps = arrayOfBitmap_temp;
                for (int j = 0; j < layout.pages.size(); j++) {
                    ImageCropper[] arrayOfImage = new ImageCropper[n];
                    for (int i2 = 0; i2 < count; i2++) {
                        int i3 = -1;
                        boolean m_continue;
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
                        if (m_continue) {
                            arrayOfImage[i2] = new ImageCropper(layout.pages.get(j).paths.get(i2),
                                    CollageArtActivity.this.bitmaps[i2], null, this.offsetX, this.offsetY,
                                    CollageArtActivity.this.busy, i2, false, CollageArtActivity.this.deleteIcon,
                                    CollageArtActivity.this.mPreviewBitmap, this.columnIndex,
                                    layout.pages.get(j).isSelected(), i3, collageSize, collageSize,
                                    CollageArtActivity.antiAlias);
                            if (CollageArtActivity.this.busy) {
                                arrayOfImage[i2].setFrameDrawable(CollageArtActivity.this.borderDrawable);
                            }
                        } else {
                            int i4;
                            if (i2 == layout.pages.get(j).getSelectedIndex()) {
                                i4 = 4;
                            } else {
                                i4 = 1;
                            }
                            arrayOfImage[i2] = new ImageCropper(layout.pages.get(j).paths.get(i2),
                                    arrayOfBitmap[i2], layout.pages.get(j).getCellRow(i2), this.offsetX, this.offsetY,
                                    CollageArtActivity.this.busy, i2, true, CollageArtActivity.this.deleteIcon,
                                    CollageArtActivity.this.mPreviewBitmap, this.columnIndex, i4,
                                    layout.pages.get(j).isSelected(), collageSize, collageSize,
                                    CollageArtActivity.antiAlias);
                            if (CollageArtActivity.this.busy) {
                                arrayOfImage[i2].setFrameDrawable(CollageArtActivity.this.borderDrawable);
                            }
                        }
                    }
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
                    selector.active = layout.pages.get(j).isEnabled();
                    selector.setSelected(layout.pages.get(j).getSelectedIndex());
                    layers.add(selector);
                    cellRatios.add(Float.valueOf(minLayerWidth(arrayOfImage)));
                }
                this.activePointer = 0;
                IconListAdapter adapter = CollageArtActivity.this.gridAdapter;
                adapter.selectedPosition = 0;
                adapter.setIconValues(CollageLayout.cellIds[count - 1]);
                CollageArtActivity.this.gridAdapter.notifyDataSetChanged();
                if (!CollageArtActivity.this.busy) {
                    rebuildLayout(collageSize, layoutSize);
                }
                hideControls();
                invalidate();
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
                if (!CollageArtActivity.this.busy) {
                    float size = collageSize;
                    buildPieceList((int) (this.scaleFactorX * size), (int) (size * this.heightRatio));
                }
            }
        }


        public void cropBitmap(int left, int top, int right, int bottom, Bitmap source, boolean temporary,
                boolean updatePieces) {
            int width = source.getWidth();
            int height = source.getHeight();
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
                    if (Build.VERSION.SDK_INT < 12) {
                        cropped = BlurCache.crop(source, left, top, cropWidth, cropHeight, false);
                    } else {
                        cropped = Bitmap.createBitmap(source, left, top, cropWidth, cropHeight);
                    }
                    if (source != cropped) {
                        source.recycle();
                    }
                    if (!temporary) {
                        CollageArtActivity.this.bitmaps[activeIndex2] = cropped;
                    }
                    if (updatePieces) {
                        for (int i = 0; i < layers.size(); i++) {
                            layers.get(i).items[activeIndex2].setSourceBitmap(cropped, false,
                                    CollageArtActivity.antiAlias);
                            if (CollageArtActivity.this.busy) {
                                layers.get(i).items[activeIndex2].buildGuides();
                            }
                        }
                    }
                }
            }
        }


        // Rotation of the matrix in whole degrees.
        public float getRotationDegrees(Matrix matrix) {
            matrix.getValues(rotationValues);
            float[] values = rotationValues;
            return Math.round(Math.atan2(values[1], values[0]) * 57.29577951308232);
        }


        // Width and height factors of the collage; outside frame mode the height is capped at 1.25.
        public PointF computeScaleFactors() {
            heightRatio = 1.0F;
            scaleFactorX = 1.0F;
            CollageArtActivity activity = CollageArtActivity.this;
            float ratio = activity.currentScale / activity.baseScale;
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
            int bitmapWidth = (int) (view.scaleFactorX * widthF);
            int bitmapHeight = (int) (view.heightRatio * widthF);
            float scale = (float) ImageUtils.dpToPxFloat(1500.0F, activity.context) / Math.max(bitmapWidth, bitmapHeight);
            float width = bitmapWidth;
            int scaledWidth = (int) (width * scale);
            float height = bitmapHeight;
            int scaledHeight = (int) (height * scale);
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
            matrix.preScale(scale, scale);
            canvas.setMatrix(matrix);
            if (blurMode == 0) {
                canvas.drawRect(0.0F, 0.0F, width, height, backdropPaint);
            }
            Bitmap background = sourceBitmap;
            if (background != null && !background.isRecycled()) {
                int mode = blurMode;
                if (mode == 1 || mode == 2) {
                    if (blurMode == 2) {
                        int stripes = cellCount;
                        float stepX = width / 4.0F / (stripes + 1);
                        float stepY = height / 4.0F / (stripes + 1);
                        for (int i = 0; i < cellCount; i++) {
                            RectF stripe = cellRects[i];
                            float step = i + 1;
                            float insetX = step * stepX;
                            float insetY = step * stepY;
                            stripe.set(insetX, insetY, width - insetX, height - insetY);
                        }
                    }
                    RectF fullRect = new RectF(0.0F, 0.0F, width, height);
                    Bitmap fullBackground = sourceBitmap;
                    if (fullBackground != null && !fullBackground.isRecycled()) {
                        canvas.drawBitmap(sourceBitmap, mRect1, fullRect, borderPaint);
                    }
                    if (blurMode == 2) {
                        for (int i = 0; i < cellCount; i++) {
                            Bitmap stripeBackground = sourceBitmap;
                            if (stripeBackground != null && !stripeBackground.isRecycled()) {
                                canvas.drawBitmap(sourceBitmap, mRect1, cellRects[i], borderPaint);
                            }
                        }
                    }
                }
            }
            float preview = this.previewScale;
            matrix.postScale(preview, preview, bitmapWidth / 2.0F, bitmapHeight / 2.0F);
            matrix.preTranslate(-offsetX, -offsetY);
            canvas.setMatrix(matrix);
            float preview2 = this.previewScale;
            int saveLayer = canvas.saveLayer(-outputWidth / preview2, -outputHeight / preview2,
                    offsetX + widthF / preview2, offsetY + outputHeight / preview2, null, 31);
            for (int i = 0; i < selector.items.length; i++) {
                boolean selected = i == selector.getSelected();
                if (CollageArtActivity.this.busy) {
                    selector.items[i].drawOverlay(canvas, bitmapWidth, bitmapHeight, false, false);
                } else {
                    ImageCropper[] items = selector.items;
                    items[i].drawCrop(canvas, bitmapWidth, bitmapHeight, saveLayer, selected, true, items.length == 1);
                }
            }
            if (CollageArtActivity.this.stickerLayer != null) {
                for (int i = 0; i < CollageArtActivity.this.stickerLayer.getChildCount(); i++) {
                    Matrix childMatrix = new Matrix();
                    View childAt = CollageArtActivity.this.stickerLayer.getChildAt(i);
                    if (childAt instanceof StickerView) {
                        StickerView stickerView = (StickerView) childAt;
                        StickerData stickerData = stickerView.getStickerData();
                        childMatrix.set(stickerData.getTransform());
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
                        canvas.drawBitmap(itemView.getDrawingCache(), itemView.getxLeft(), 0.0F, itemView.bitmapPaint);
                        Log.e("position", "left " + itemView.getxLeft() + " top " + itemView.getLeft());
                    } else if (childAt instanceof TextSticker) {
                        TextData textData = ((TextSticker) childAt).getTextData();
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
                        canvas.drawBitmap(itemView.getDrawingCache(), itemView.getxLeft(), 0.0F, itemView.bitmapPaint);
                        Log.e("position", "left " + itemView.getxLeft() + " top " + itemView.getLeft());
                    }
                }
            }
            canvas.restoreToCount(saveLayer);
            String path = StoragePaths.getSaveDirectory(CollageArtActivity.this)
                    + String.valueOf(System.currentTimeMillis()) + ".jpg";
            new File(path).getParentFile().mkdirs();
            try (OutputStream stream = new FileOutputStream(path)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                stream.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                path = null;
            } catch (IOException e) {
                e.printStackTrace();
                path = null;
            }
            bitmap.recycle();
            return path;
        }


        public final void handleTouchSelect(float x, float y, boolean tapped) {
            if (CollageArtActivity.this.busy) {
                selectFrameCell(x, y, tapped);
            } else {
                selectCell(x, y, tapped);
            }
        }


        public final void selectCell(float x, float y, boolean tapped) {
            int previous = this.activeIndex2;
            for (int i = 0; i < layers.get(activePointer).items.length; i++) {
                if (layers.get(activePointer).items[i].region.contains((int) x, (int) y)) {
                    this.activeIndex2 = i;
                }
            }
            if (CollageArtActivity.this.dimViewShown) {
                int current = this.activeIndex2;
                if (previous != current && previous > -1 && current > -1) {
                    swapLayers(current, previous);
                    CollageArtActivity.this.dimViewShown = false;
                }
            } else if (borderColor == this.activeIndex2 && tapped) {
                hideControls();
            } else if (this.activeIndex2 >= 0 && layers.get(0).items.length > 0) {
                CollageArtActivity.this.contextMenu.setVisibility(View.VISIBLE);
                CollageArtActivity.this.selectLayout(10, -1);
            }
            if (this.activeIndex2 >= 0) {
                layers.get(activePointer).items[this.activeIndex2].getMatrixValues(matrixValues);
                cellScale = matrixValues[0];
            }
            postInvalidate();
        }


        public final void selectFrameCell(float x, float y, boolean allowToggle) {
            int p = layers.get(activePointer).items.length;
            boolean found = false;
            for (int idx = p - 1; idx >= 0; idx--) {
                if (layers.get(activePointer).items[idx].isPointInImage(x, y)) {
                    activeIndex2 = idx;
                    found = true;
                    break;
                }
            }

            if ((this.borderColor != this.activeIndex2) || !allowToggle) {
                if (!found) {
                    hideControls();
                } else {
                    if ((activeIndex2 >= 0) && (activeIndex2 < p)) {
                        // Moves the tapped cell to the end of the list so it is drawn on top.
                        ImageCropper savedItem = layers.get(activePointer).items[activeIndex2];
                        Bitmap savedBitmap = bitmaps[activeIndex2];
                        ImageSettings savedSettings = cellDecors[activeIndex2];

                        for (int idx2 = 0; idx2 < p; idx2++) {
                            if (idx2 >= activeIndex2) {
                                if (idx2 < p - 1) {
                                    layers.get(activePointer).items[idx2] = layers.get(activePointer).items[(idx2 + 1)];
                                    bitmaps[idx2] = bitmaps[(idx2 + 1)];
                                    cellDecors[idx2] = cellDecors[(idx2 + 1)];
                                } else {
                                    layers.get(activePointer).items[idx2] = savedItem;
                                    bitmaps[idx2] = savedBitmap;
                                    cellDecors[idx2] = savedSettings;
                                }
                            }
                        }
                        if (borderColor == activeIndex2) {
                            borderColor = p - 1;
                        } else if (borderColor > activeIndex2) {
                            borderColor = borderColor - 1;
                        }

                        activeIndex2 = (p - 1);
                        if (((p - 1) >= 0) && (layers.get(0).items.length > 0)) {
                            contextMenu.setVisibility(View.VISIBLE);
                            CollageArtActivity.this.selectLayout(10, -1);

                        }
                    }
                }
            } else {
                hideControls();
            }
            if (activeIndex2 >= 0) {
                layers.get(activePointer).items[activeIndex2].getMatrixValues(matrixValues);
                cellScale = matrixValues[0];
            }
            postInvalidate();
        }


        public void applyBlur(int level, boolean cascade) {
            boolean cascade2 = cascade;
            if (collageView.doubleTapCount == 2) {
                cascade2 = false;
            }
            if (blurProcessor == null) {
                blurProcessor = new BlurCache();
            }
            blurMode = cascade2 ? 2 : 1;
            if (cascade2 && !busy) {
                if (doubleTapCount != 2)
                    mBrushSizeSeekBar.setProgress(mBrushSizeSeekBar.getMax());
            }

            if ((bottomMenu != null) && (bottomMenu.lastBitmap != null) && (!bottomMenu.lastBitmap.isRecycled()) && (level == 0)) {
                sourceBitmap = bottomMenu.lastBitmap;
                setBlurRadius(CollageArtActivity.this, 0);
            } else {
                if ((bottomMenu != null) && (bottomMenu.lastBitmap != null) && (!bottomMenu.lastBitmap.isRecycled())) {
                    sourceBitmap = blurProcessor.blur(CollageArtActivity.this, bottomMenu.lastBitmap, level);
                } else {
                    sourceBitmap = blurProcessor.blur(CollageArtActivity.this, bitmaps[0], level);
                }
                CollageArtActivity.setBlurRadius(CollageArtActivity.this, blurProcessor.getLastRadius());
            }

            if (sourceBitmap != null) {
                fitBoundsToView(sourceBitmap.getWidth(), sourceBitmap.getHeight());
            }
            postInvalidate();
        }


        public class RotationSnapListener
                implements RotationEvent.OnRotateListener {
            public RotationSnapListener() {
            }

            // Snaps the cell to the nearest right angle when the rotation comes within 4 degrees of it.
            @Override
            public void onRotate(RotationEvent rotationEvent) {
                if (activeIndex2 < 0) {
                    return;
                }

                float rotation = rotationEvent.getRotation();

                activeCell = layers.get(activePointer).items[activeIndex2];
                float rot = getRotationDegrees(activeCell.imageMatrix);

                if (((rot == 0.0F) || (rot == 90.0F) || (rot == 180.0F) || (rot == -180.0F) || (rot == -90.0F)) && (Math.abs(currentAngle - rotation) < 4.0F)) {

                    isHighlighted = true;
                    return;
                }
                if (Math.abs(rot - currentAngle + rotation) < 4.0F) {
                    rotation = currentAngle - rot;
                    isHighlighted = true;
                }
                else if (Math.abs(90.0F - (rot - currentAngle + rotation)) < 4.0F) {
                    rotation = currentAngle + 90.0F - rot;
                    isHighlighted = true;
                }
                else if (Math.abs(180.0F - (rot - currentAngle + rotation)) < 4.0F) {
                    rotation = currentAngle + 180.0F - rot;
                    isHighlighted = true;
                }
                else if (Math.abs(-180.0F - (rot - currentAngle + rotation)) < 4.0F) {
                    rotation = currentAngle - 180.0F - rot;
                    isHighlighted = true;
                }
                else if (Math.abs(-90.0F - (rot - currentAngle + rotation)) < 4.0F) {
                    rotation = currentAngle - 90.0F - rot;
                    isHighlighted = true;
                }
                else {
                    isHighlighted = false;
                }
                activeCell.rotate(currentAngle - rotation);
                currentAngle = rotation;
                invalidate();
                requestLayout();
            }
        }


        public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
            public ScaleListener() {
            }

            public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
                if (activeIndex2 >= 0) {
                    cellScale = scaleGestureDetector.getScaleFactor();
                    if (scaleGestureDetector.isInProgress()) {
                        cellScale = Math.max(0.1F, Math.min(cellScale, 5.0F));
                        activeCell = layers.get(activePointer).items[activeIndex2];
                    } else {
                        cellScale = Math.max(0.1F, Math.min(cellScale, 5.0F));
                        activeCell = layers.get(activePointer).items[activeIndex2];
                    }
                    if(busy) activeCell.scaleAtCenter(cellScale, cellScale);
                    else activeCell.scale(cellScale, cellScale, activeCell.viewRect.centerX(), activeCell.viewRect.centerY());
                    invalidate();
                    requestLayout();
                }
                return true;
            }
        }


        public class AnimateRunnable implements Runnable {

            public void run() {
                long now = System.nanoTime();
                int deltaTime = (int) ((now - lastFrameTime) / 1000000.0f);
                int steps = deltaTime / columnCount;
                if (steps <= 0) {
                    steps = 1;
                }
                if (animFrame == 0) {
                    animFrame += 1;
                } else {
                    animFrame += steps;
                }
                CollageView.applyLayerMatrixAccess(CollageView.this, 0, CollageView.this.animMatrix, computeGap(animFrame), false);
                boolean hasMore = animFrame < activePointer2;
                if (!hasMore) {
                    isAnimating = false;
                }

                if (hasMore) {
                    postDelayed(this, animDelayMs);
                } else {
                    animMatrix.set(drawMatrix);
                }
                layers.get(activePointer).items[0].drawBounds.roundOut(dirtyRect);
                invalidate(dirtyRect);
                lastFrameTime = System.nanoTime();
            }
        }

    }
}
