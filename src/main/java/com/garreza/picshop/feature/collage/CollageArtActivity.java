package com.garreza.picshop.feature.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.NinePatchDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;
import androidx.recyclerview.widget.RecyclerView;
import com.garreza.picshop.widgets.colorpicker.ColorListPicker;
import com.garreza.picshop.widgets.customview.CircleSizePaint;
import com.garreza.picshop.widgets.textsticker.DecorateView;

import app.picker.adapter.ColorAdapter;
import app.picker.adapter.IconListAdapter;
import app.crop.mask.CropFragment;
import app.filter.crop.EraserView;
import app.filter.crop.StickerCallback;
import app.filter.crop.StickerFragmentHelper;
import app.base.core.feature.sticker.StickerView;
import app.base.core.feature.store.sticker.StickerPanel;
import app.model.Label;
import app.util.CollageManager;
import app.util.LoadingDialog;
import app.util.ResourceUtils;
import app.base.core.widget.rotate.RotationEvent;
import app.base.core.widget.text.TextStickerController;
import app.crop.io.ImageSettings;
import app.graphics.model.ParcelableState;
import beauty.picshop.live.face.sticker.sweet.camera.R;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class CollageArtActivity extends d.m.a.d_2 implements StickerCallback, View.OnClickListener {

    public class ResetClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            CollageView.updateLayerAccess(collageView, collageView.activeIndex, brushSize, brushSize);
            deleteButton.setSelected(false);
        }
    }

    public class CancelListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    public class ResetOnConfirmListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which != DialogInterface.BUTTON_POSITIVE) {
                return;
            }
            toggleLock();
        }
    }

    public class DecorateAddListener implements ViewGroup.OnHierarchyChangeListener {

        @Override
        public void onChildViewAdded(View parent, View child) {
            ((DecorateView) child).setOnDecorateViewTouchUp(new DecorateView.OnTouchUpListener() {
                @Override
                public void onTouchUp(ParcelableState state) {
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

    public static int sRequestCode = 123;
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
    public static boolean antiAlias = false;
    public Animation backOutAnimation;
    public LinearLayout mSubToolLayout;
    public LoadingDialog loadingDialog;
    public SeekBar mBrushSizeSeekBar;
    public StickerFragmentHelper stickerHelper;
    public EraserView eraserController;
    public StickerView mCurrentSticker;
    public Button[] buttons;
    public StickerView mEditingSticker;
    public FrameLayout stickerLayer;
    public RelativeLayout mSizeEditPanel;
    public Bitmap[] bitmaps;
    public LinearLayout mFooterLayout;
    public TextStickerController instanceStateHelper;
    public RelativeLayout mEditContainer;
    public float downX;
    public SeekBar focalZoomHorizontalBar;
    public float downY;
    public SeekBar focalZoomVerticalBar;
    public IconListAdapter iconListAdapter;
    public ViewFlipper viewFlipper;
    public SeekBar mFlipSeekBar;
    public RecyclerView layoutList;
    public int brushSize;
    public SeekBar mSkewSeekBar;
    public CollageView collageView;
    public SeekBar borderSeekBar;
    public LinearLayout bottomLayout;
    public d.b.k.a actionBar;
    public boolean isDragging;
    public int canvasWidth;
    public LinearLayout blurLayout;
    public int canvasHeight;
    public StickerPanel stickerPanel;
    public int currentToolIndex;
    public ViewGroup canvasParent;
    public Bitmap stickerDeleteIcon;
    public int mPendingIndex;
    public CropFragment cropFragment;
    public Bitmap stickerResizeIcon;
    public int mPenColor;
    public TextView headerText;
    public RecyclerView colorList;
    public ColorAdapter colorAdapter;
    public int layoutIndex;
    public Button deleteButton;
    public String[] colorNames;
    public Button contextSwapButton;
    public ArrayList<Label> colorItems;
    public Button contextFitButton;
    public ColorListPicker lineColorPicker;
    public Button contextCropButton;
    public Button centerButton;
    public Button flipButton;
    public RotationEvent filterView;
    public Button flipVerticalButton;
    public Button filterButton;
    public RelativeLayout focalZoomLayout;
    public Button clearButton;
    public Button lockButton;
    public Button moveButton;
    public NinePatchDrawable borderDrawable;
    public Button cascadeButton;
    public Button closeButton;
    public Button opacityButton;
    public ImageSettings[] cellDecors;
    public Button brushButton;
    public CollageManager collageManager;
    public Button blurButton;
    public Button[] cellButtons;
    public FrameLayout stickerEditLayout;
    public RecyclerView backgroundList;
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
    public FrameLayout canvasContainer;
    public SeekBar blurCascadeSeekBar;
    public TextView hardnessCountText;
    public SeekBar cascadeNumberSeekBar;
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
    public CollageItemView currentCell;
    public Animation slideAnimation;
    public ImageButton mBrushModeButton;
    public int selectedIndex = -1;
    public ArrayList<CollageItemView> cellViews = new ArrayList<>();
    public boolean hasChanges = false;
    public Paint paint = new Paint();
    public int cornerRadius = 11;
    public Activity activity = this;
    public d.m.a.d_2 host = this;
    public boolean isSolidBg = false;
    public int blurStep = 14;
    public Bitmap deleteIcon = null;
    public Bitmap mPreviewBitmap = null;
    public Context context = this;
    public CropFragment.CropCallback mCollageCallback = new CropFragment.CropCallback() {
        @Override
        public void onCancel() {
            d.m.a.o fragmentTransaction = s().a();
            fragmentTransaction.n(cropFragment);
            fragmentTransaction.h();
        }

        @Override
        public void onCrop(int width, int height, int x, int y) {
            collageView.cropImage(width, height, x, y);
            cropFragment.setBitmap(null);
            d.m.a.o fragmentTransaction = s().a();
            fragmentTransaction.n(cropFragment);
            fragmentTransaction.h();
        }
    };
    public DialogInterface.OnClickListener dialogClickListener = new ResetOnConfirmListener();
    public boolean canvasPending = false;
    public boolean busy = false;
    public Matrix currentMatrix = new Matrix();
    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarListener();
    public float zoomScale = 1.0f;
    public float previewScale = 1.0f;
    public float currentScale = 1.0f;
    public boolean dimViewShown = false;
    public int stickerGridContainerId = R.id.sticker_grid_fragment_container;
    public boolean isStickerMode = false;
    public int collageTextContainerId = R.id.collage_text_view_fragment_container;
    public int mSelectedStickerIndex = -1;
    public long mLastTapTime = 0L;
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
    public StickerView.StickerViewListener mStickerActionListener = new StickerView.StickerViewListener() {
        @Override
        public void onStickerCreated(
                Bitmap sticker,
                Matrix matrixOfCenter) {
            mEditingSticker = new StickerView(activity, sticker, null, stickerDeleteIcon, stickerResizeIcon, "", "");
            mEditingSticker.setTextAndStickerSelectedListner(StickerFragmentHelper.createDecorateListener(stickerLayer));
            mEditingSticker.setStickerViewEditModeListener(mStickerActionListener);

            matrixOfCenter.postTranslate(100.0f, 0.0f);
            mEditingSticker.setMatix(matrixOfCenter);
            selectSticker(mEditingSticker);
            stickerLayer.addView(mEditingSticker);
            mCurrentSticker = mEditingSticker;
        }

        @Override
        public void onStickerRemoved(StickerView sticker) {
            mCurrentSticker = null;

            stickerEditLayout.setVisibility(View.GONE);
        }

        @Override
        public void onStickerEditStart(StickerView sticker) {
            showPanel(10);
            currentToolIndex = -1;
            mCurrentSticker = sticker;
            stickerEditLayout.setVisibility(View.VISIBLE);
            contextMenuLayout.setVisibility(View.VISIBLE);
            decorationLayout.setVisibility(View.GONE);
            mSubToolLayout.setVisibility(View.GONE);
            stickerEditLayout.bringToFront();
            mSizeEditPanel.setVisibility(View.GONE);
            mFooterLayout.setVisibility(View.GONE);
            mEditContainer.setVisibility(View.GONE);
        }
    };
    public int undoCount = 0;
    public View.OnTouchListener penTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (undoCount > 0) {
                    endPenStroke();
                } else {
                    beginPenStroke();
                }
                currentCell.touchStart(x, y);
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                currentCell.touchMove(x, y);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                currentCell.touchUp(x, y);
            }
            return true;
        }
    };

    public void showStickerTool() {
        selectLayout(10, -1);
        viewFlipper.setDisplayedChild(9);
        updateLayoutButtons(-1);
    }

    // Keeps the strokes up to the current position and appends the new stroke
    public final ArrayList<CollageItemView> copyPenViewsUpToCount() {
        if (mPendingIndex > cellViews.size()) {
            mPendingIndex = cellViews.size();
        }

        ArrayList<CollageItemView> copy = new ArrayList<>();

        for (int i = 0; i < mPendingIndex; i++) {
            copy.add(cellViews.get(i));
        }

        copy.add(copy.size(), currentCell);

        mPendingIndex++;

        return copy;
    }

    public void showDeleteConfirm() {
        if (collageView.layers.get(0).cells.length == 1) {
            Toast toast = Toast.makeText(
                    context,
                    R.string.collage_lib_delete_last_image_error_message,
                    Toast.LENGTH_LONG);
            toast.setGravity(
                    Gravity.CENTER,
                    toast.getXOffset() / 2,
                    toast.getYOffset() / 2);
            toast.show();
            return;
        }
        d.b.k.a.a_2 builder = new d.b.k.a.a_2(context);
        builder.g(R.string.delete_image_message);
        builder.d(true);
        builder.n(getString(R.string.positive_dialog_button),
                new ResetClickListener());
        builder.j(
                getString(R.string.negative_dialog_button),
                new CancelListener());
        actionBar = builder.a();
        actionBar.show();
    }

    public final void beginPenStroke() {
        currentCell = new CollageItemView(this);

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(mPenColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(12.0f);
        paint.setAlpha((int) (mPenOpacitySeekBar.getProgress() * getMaxScale()));
        Log.e("pentouch", " int " + ((int) (mPenOpacitySeekBar.getProgress() * getMaxScale())));
        canvasContainer.addView(currentCell);
        cellViews.add(currentCell);

        mPendingIndex = cellViews.size();
    }

    // Starts a new stroke after undo: strokes past the current position are dropped
    public final void endPenStroke() {
        currentCell = new CollageItemView(this);

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(mPenColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(12.0f);
        paint.setAlpha((int) (mPenOpacitySeekBar.getProgress() * getMaxScale()));
        Log.e("pentouch", " int " + ((int) (mPenOpacitySeekBar.getProgress() * getMaxScale())));
        canvasContainer.addView(currentCell);

        ArrayList<CollageItemView> copy = copyPenViewsUpToCount();

        cellViews.clear();
        cellViews.addAll(copy);
    }

    public final void disableCutMode(boolean applyCut) {
        EraserView eraser = eraserController;
        if (eraser == null)
            return;
        if (applyCut) {
            mCurrentSticker.setStickerSource(eraser.getSourceBitmap());
            mCurrentSticker.setLayout(0.0f, 0.0f, 0, 0, 0);
        }
        eraserController.release();
        refreshDecorateViews();

        mCurrentSticker.setBitmapAlpha(eraserController.getBitmapAlpha());

        eraserStickerLayout.removeView(eraserController);
        eraserController = null;

        decorationLayout.setVisibility(View.GONE);

        contextMenuLayout.setVisibility(View.VISIBLE);
    }

    public final void openEraser() {
        eraserController = new EraserView(this, mCurrentSticker);
        eraserController.setBitmapAlpha(mCurrentSticker.getBitmapAlpha());
        eraserController.setUndoRedoStageChangeListener(mEraserUndoListener);
        eraserStickerLayout.addView(eraserController);

        decorationLayout.setVisibility(View.VISIBLE);

        contextMenuLayout.setVisibility(View.GONE);
        // Applied after a short delay so the eraser view is laid out first
        eraserController.postDelayed(() -> {
            eraserCutButton.setSelected(true);
            mBrushModeButton.setSelected(false);
            mRestoreButton.setSelected(false);

            int sizeValue = ResourceUtils.getIntPref(this,
                    "sizeEraserSticker", 50);
            int hardnessValue = ResourceUtils.getIntPref(this,
                    "hardnessEraser", 50);
            mEraserSizeSeekBar.setProgress(sizeValue);
            mEraserHardnessSeekBar.setProgress(hardnessValue);

            eraserController.setSizeEraser((int) progressToValue(sizeValue,
                    0.0f, mCurrentSticker.stickerBitmap.getWidth() / 5));
            eraserController.setHardnessEraser(hardnessValue);
        }, 50L);

        updateStickerViews();

        findViewById(R.id.btn_eraser_undo).setEnabled(false);
        findViewById(R.id.btn_eraser_redo).setEnabled(false);

        findViewById(R.id.ll_sticker_edit_eraser).bringToFront();
    }
}
