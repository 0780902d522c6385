/*
 * Shows a background image taken from the app's "overlay" assets, with the caller's photo layered
 * on top as movable stickers, and saves the composite. bindViews runs the setup in order: it lists
 * the asset names, binds and wires the views, builds the sticker listener, then fills the
 * horizontal list. It then loads the first entry as background, which turns the bitmap given to
 * setSourceBitmap into the first sticker. The adjust seekbars change the opacity and blur of
 * currentSticker, and eraser mode places an EraserView over that sticker until applyEraser ends
 * it. saveResult maps every sticker from screen space into background pixel space through
 * PreviewView's matrix, draws it over the background and hands the result to editCallback.
 */
package app.frame.overlay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import com.garreza.picshop.feature.frame.FrameEditorActivity;
import com.garreza.picshop.widgets.constraint.MenuConstrainLayout;
import com.garreza.picshop.widgets.customview.CircleSizePaint;

import app.base.BaseFragment;
import app.blur.BlurFragment;
import app.editor.adapter.FrameAdapter;
import app.filter.crop.EraserView;
import app.filter.crop.StickerItem;
import app.filter.crop.StickerView;
import app.util.MatrixUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds every panel, menu and sticker as a public field so the listeners below can reach them.
 * currentSticker is the one piece of state that the adjust seekbars, the eraser and the remove
 * callback all share.
 */
public class OverlayFragment extends BaseFragment {
    public RelativeLayout eraserPanel;
    public SeekBar sizeSeekBar, hardnessSeekBar;
    public SeekBar opacitySeekBar, blurSeekBar;
    public ImageButton eraserBackButton, eraserDoneButton;
    public CircleSizePaint sizePreview;

    public MenuConstrainLayout backgroundMenu;
    public LinearLayout adjustPanel;
    public RecyclerView backgroundList;
    public ImageButton undoButton, redoButton, backButton, saveButton;
    @Override
    public int getLayoutId() {
        return R.layout.overlay_fragment;
    }

    public RelativeLayout backgroundPanel;
    public LinearLayout imageLayout;
    public MenuConstrainLayout photoMenu, adjustMenu, eraserMenu;
    public RelativeLayout stickerContainer;
    /**
     * baseBitmap is first the caller's photo, set by setSourceBitmap. setupPreview then replaces
     * it with the background frame. deleteIcon and zoomIcon are decoded once and shared by every
     * sticker.
     */
    public Bitmap baseBitmap, deleteIcon, zoomIcon;
    public StickerView.StickerViewListener stickerListener;
    public PreviewView previewView;
    /**
     * Set by setFromEditor; onBackPressed reads it to choose how to close.
     */
    public boolean fromEditor;
    public BlurFragment.EditListener editCallback;
    /**
     * The sticker that the opacity, blur and eraser controls act on, or null when none is chosen.
     * The adjust and eraser menus refuse to open while it is null.
     */
    public StickerView currentSticker;
    public EraserView eraserView;
    public LinearLayout eraserLayout, redrawLayout, zoomLayout;
    public ImageButton eraserCutButton, redrawCutButton, zoomCutButton;

    public int screenWidth, screenHeight;
    public FrameAdapter frameAdapter;
    /**
     * Filled by loadOverlayAssets with one item per file under assets/overlay. Each title is the
     * asset path opened later by initFrameList.
     */
    public List<StickerItem> frameItems = new ArrayList<>();

    @Override
    public void setupListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void bindViews(View rootView) {
        // These two calls must run first: the eraser buttons are used by enterEraserMode, and
        // frameItems must already be filled when initFrameList builds the adapter at the end of
        // this method.
        bindEraserViews(rootView);
        loadOverlayAssets();
        backgroundPanel = rootView.findViewById(R.id.llExtendsBackground);
        backButton = rootView.findViewById(R.id.btnBack);
        saveButton = rootView.findViewById(R.id.btnSave);
        imageLayout = rootView.findViewById(R.id.layout);
        adjustPanel = rootView.findViewById(R.id.llExtendsAdjust);
        stickerContainer = rootView.findViewById(R.id.llStickerContainer);
        backgroundMenu = rootView.findViewById(R.id.llBackground);
        photoMenu = rootView.findViewById(R.id.llPhoto);
        adjustMenu = rootView.findViewById(R.id.llAdjust);
        eraserMenu = rootView.findViewById(R.id.llEraser);

        // Thiết lập icon và màu cho các menu
        backgroundMenu.setResDrawableImv(R.drawable.ic_background_overlay);
        backgroundMenu.setResDrawableSelect(R.drawable.ic_background_select_overlay);
        backgroundMenu.setColorText(ContextCompat.getColor(getActivity(), R.color.main_title_text));
        backgroundMenu.setColorTextSelect(ContextCompat.getColor(getActivity(), R.color.red_main));
        backgroundMenu.setSelected(true);

        adjustMenu.setResDrawableImv(R.drawable.ic_adjust_overlay);
        adjustMenu.setResDrawableSelect(R.drawable.ic_adjust_select_overlay);
        adjustMenu.setColorText(ContextCompat.getColor(getActivity(), R.color.main_title_text));
        adjustMenu.setColorTextSelect(ContextCompat.getColor(getActivity(), R.color.red_main));
        opacitySeekBar = rootView.findViewById(R.id.sbOpacity);
        blurSeekBar = rootView.findViewById(R.id.sbBlur);
        eraserPanel = rootView.findViewById(R.id.ll_sticker_edit_eraser);
        sizeSeekBar = rootView.findViewById(R.id.seekbar_size_cut);
        hardnessSeekBar = rootView.findViewById(R.id.seekbar_hardness_cut);
        sizePreview = rootView.findViewById(R.id.circleSize);
        // The size preview circle only appears while a size or hardness slider is being dragged.
        sizePreview.setShow(false);
        backgroundList = rootView.findViewById(R.id.reBackground);
        // Nút back
        backButton.setOnClickListener(v -> onBackPressed());
        saveButton.setOnClickListener(v -> saveResult());
        // The size slider drives the eraser brush and the preview circle together. On touch start
        // the preview is seeded from the eraser's current size and hardness, so it matches before
        // the first change.
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                sizePreview.setSize(progress);
                eraserView.setSizeEraser(progress);
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) {
                sizePreview.setShow(true);
                sizePreview.setSize(eraserView.getSizeEraser());
                sizePreview.setHardness(eraserView.getHardness());
            }
            @Override public void onStopTrackingTouch(SeekBar seekBar) {
                sizePreview.setShow(false);
            }
        });

        hardnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                sizePreview.setHardness(progress);
                eraserView.setHardnessEraser(progress);
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) {
                sizePreview.setShow(true);
                sizePreview.setSize(eraserView.getSizeEraser());
                sizePreview.setHardness(eraserView.getHardness());
            }
            @Override public void onStopTrackingTouch(SeekBar seekBar) {
                sizePreview.setShow(false);
            }
        });


        // The starting progress is set before the listener is attached, so no callback fires here.
        // Through scaleProgress, 39 corresponds to alpha (int)(39*255/100) = 99, close to the
        // alpha of 100 that initStickerMatrix gives new stickers.
        opacitySeekBar.setProgress(39);

        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (currentSticker != null) {
                    currentSticker.setBitmapAlpha((int) scaleProgress(progress, 0, 255));
                }
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override public void onStopTrackingTouch(SeekBar seekBar) { }
        });

        // As with opacity, this is set before the listener exists. 50 matches the blur size that
        // addSticker gives each new sticker.
        blurSeekBar.setProgress(50);
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (currentSticker != null) {
                    currentSticker.setSizeBlur(progress);
                }
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override public void onStopTrackingTouch(SeekBar seekBar) { }
        });
        // Nút Background: toggle backgroundPanel
        backgroundMenu.setOnClickListener(v -> toggleBackgroundPanel());

        // Photo menu: chuyển mã 8228 cho activity
        photoMenu.setOnClickListener(v -> openTab(8228));

        // Opening adjust needs a chosen sticker, because the sliders write into currentSticker.
        // The background menu is deselected because the two panels replace each other.
        adjustMenu.setOnClickListener(v -> {
            if (currentSticker == null) {
                Toast.makeText(context, getString(R.string.choose_sticker_confirm), Toast.LENGTH_SHORT).show();
            } else {
                backgroundMenu.setSelected(false);
                toggleAdjustPanel();
            }
        });
        // Eraser menu
        eraserMenu.setOnClickListener(v -> {
            if (currentSticker == null) {
                Toast.makeText(context, getString(R.string.choose_sticker_confirm), Toast.LENGTH_SHORT).show();
            } else {
                enterEraserMode();
            }
        });

        // Thiết lập listener cho sticker
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // This must exist before initFrameList. The first setupPreview call reaches addSticker,
        // which attaches stickerListener to the new view. Starting an edit on any sticker makes it
        // currentSticker.
        stickerListener = new StickerView.StickerViewListener() {
            @Override public void onStickerCreated(Bitmap bitmap, Matrix matrix) {
                addSticker(bitmap, matrix);
            }
            @Override public void onStickerRemoved(StickerView stickerView) {
                OverlayFragment.this.onStickerRemoved(stickerView);
            }
            @Override public void onStickerEditStart(StickerView stickerView) {
                currentSticker = stickerView;
            }
        };
        // Khởi tạo RecyclerView frame
        initFrameList();
    }

    /**
     * Adds a new StickerView and makes it current. Order matters: the view is added to the
     * container, every other sticker is deselected, then initStickerMatrix centres it at 40% of
     * its fitted size. When a matrix is supplied, it replaces that placement after being shifted
     * 100 px right. The caller's Matrix object is itself modified by that shift.
     */
    public void addSticker(Bitmap bitmap, Matrix matrix) {
        if (deleteIcon == null)
            deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_delete);
        if (zoomIcon == null)
            zoomIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_zoom);

        StickerView v = new StickerView(getContext(), bitmap, null, deleteIcon, zoomIcon, "", null);
        v.setStickerViewEditModeListener(stickerListener);
        v.editEnabled = true;

        v.setupView();

        // The blur is set to 50 to match blurSeekBar's starting progress.
        v.setSizeBlur(50);
        stickerContainer.addView(v);
        selectSticker(v);
        initStickerMatrix(v);

        if (matrix != null) {
            matrix.postTranslate(100, 0);
            v.setMatix(matrix);
        }
    }

    /**
     * Clears the selected flag on every StickerView child and then sets it on the given view, so
     * at most one sticker shows as selected. Non-sticker children are skipped, and an empty
     * container simply selects the given view.
     */
    public void selectSticker(StickerView view) {
        if (stickerContainer != null) {
            int count = stickerContainer.getChildCount();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    View child = stickerContainer.getChildAt(i);
                    if (child != null && child instanceof StickerView) {
                        StickerView sv = (StickerView) child;
                        sv.setViewSelected(false);
                    }
                }
            }
        }
        view.setViewSelected(true);
    }

    /**
     * Precondition: baseBitmap must already hold the caller's photo. The photo is copied into a
     * sticker before baseBitmap is reassigned to the frame bitmap, so reversing these steps would
     * put the frame into the sticker.
     */
    public final void setupPreview(Bitmap bitmap) {
        if (bitmap == null) return;
        Bitmap preBitmap = Bitmap.createBitmap(baseBitmap);

        addSticker(preBitmap, null);

        this.baseBitmap = bitmap;
        previewView = new PreviewView(getContext(), bitmap);
        // The background is fitted into the screen height minus 106 dp. For example, at a density
        // of 3 that is 318 px, so a 2340 px tall screen leaves 2022 px.
        float topY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 106.0f, getResources().getDisplayMetrics());
        previewView.setCanvasMatrix(MatrixUtils.getFitMatrix(bitmap, screenWidth, (int) (screenHeight - topY)));
        imageLayout.addView(previewView);
    }

    /**
     * Clicking an item decodes its asset and swaps the background through setBaseImage, which
     * reuses the PreviewView. The first item is loaded through setupPreview, which creates that
     * view. If the list is empty, neither the preview nor the photo sticker is created. A failed
     * asset open is only logged.
     */
    public final void initFrameList() {
        frameAdapter = new FrameAdapter(frameItems, getActivity(), false, R.layout.item_frame_02);
        frameAdapter.setOnItemClickListener((item, position) -> {
            frameAdapter.setSelectedPosition(position);
            try (InputStream is = getActivity().getAssets().open(item.getTitle())) {
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                setBaseImage(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        backgroundList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        backgroundList.setAdapter(frameAdapter);
        if (frameItems != null && frameItems.size() > 0) {
            try (InputStream is = getActivity().getAssets().open(frameItems.get(0).getTitle())) {
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                setupPreview(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True once bindViews has built the sticker listener. The eraser mode buttons check it before
     * calling setMode.
     */
    public final boolean hasListener() {
        return stickerListener != null;
    }

    /**
     * Closes eraser mode. With apply true, the sticker takes the eraser's edited bitmap; with
     * false, the sticker keeps its old bitmap. Either way, editing is re-enabled and the alpha
     * saved in enterEraserMode is restored. That restore matters because the sticker was set fully
     * transparent while erasing.
     */
    public final void applyEraser(boolean apply) {
        if (eraserView == null) return;
        if (apply) {
            Bitmap result = eraserView.getSourceBitmap();
            currentSticker.setBitmapSticker(result);
        }
        currentSticker.editEnabled = true;
        eraserView.resetMatrix();
        currentSticker.setBitmapAlpha(eraserView.getBitmapAlpha());

        // eraserView is removed from the layout but the field keeps its reference.
        eraserPanel.setVisibility(View.INVISIBLE);
        stickerContainer.removeView(eraserView);
    }

    /**
     * Hands currentSticker to a new EraserView: sticker editing is switched off, and the eraser
     * copies the sticker's alpha. The sticker is then made transparent so only the eraser's copy
     * is seen. The undo and redo buttons follow the eraser's history through the listener. Setting
     * the slider progress syncs them to the eraser's defaults; their listeners then write the same
     * values back.
     */
    public final void enterEraserMode() {
        currentSticker.editEnabled = false;
        eraserView = new EraserView(getActivity(), currentSticker);
        eraserView.setBitmapAlpha(currentSticker.getBitmapAlpha());
        eraserView.setUndoRedoStageChangeListener(new EraserView.UndoRedoListener() {
            @Override
            public void onUndoUnavailable() {
                undoButton.setEnabled(false);
            }

            @Override
            public void onRedoAvailable() {
                redoButton.setEnabled(true);
            }

            @Override
            public void onRedoUnavailable() {
                redoButton.setEnabled(false);
            }

            @Override
            public void onUndoAvailable() {
                undoButton.setEnabled(true);

            }
        });
        hideEditPanels();
        currentSticker.setBitmapAlpha(0);
        stickerContainer.addView(eraserView);
        sizeSeekBar.setProgress(eraserView.getSizeEraser());
        hardnessSeekBar.setProgress(eraserView.getHardness());
        eraserPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike the toggles, which use INVISIBLE, this hides both panels with GONE while the eraser
     * panel is shown.
     */
    public final void hideEditPanels() {
        adjustPanel.setVisibility(View.GONE);

        backgroundPanel.setVisibility(View.GONE);
    }
    /**
     * Binds the eraser toolbar. The erase, redraw and zoom layouts act as a radio group: each
     * clears all three buttons, selects its own, and passes 2, 3 or 4 to the eraser's setMode.
     * Back leaves with applyEraser(false) and done with applyEraser(true).
     */
    public final void bindEraserViews(View rootView) {
        undoButton = rootView.findViewById(R.id.btn_eraser_undo);
        redoButton = rootView.findViewById(R.id.btn_eraser_redo);
        eraserBackButton = rootView.findViewById(R.id.btnBackEraser);
        eraserDoneButton = rootView.findViewById(R.id.btn_eraser_sticker_done);
        eraserLayout = rootView.findViewById(R.id.layout_eraser);
        redrawLayout = rootView.findViewById(R.id.layout_redraw);
        zoomLayout = rootView.findViewById(R.id.layout_zoom);
        eraserCutButton = rootView.findViewById(R.id.btn_eraser_cut);
        eraserCutButton.setSelected(true);
        redrawCutButton = rootView.findViewById(R.id.btn_redraw_cut);
        zoomCutButton = rootView.findViewById(R.id.btn_zoom_cut);
        eraserLayout.setOnClickListener(v -> {
            resetEraserModes();
            eraserCutButton.setSelected(true);
            if (hasListener())
                eraserView.setMode(2);
        });

        redrawLayout.setOnClickListener(v -> {
            resetEraserModes();
            redrawCutButton.setSelected(true);
            if (hasListener())
                eraserView.setMode(3);
        });

        zoomLayout.setOnClickListener(v -> {
            resetEraserModes();
            zoomCutButton.setSelected(true);
            if (hasListener())
                eraserView.setMode(4);
        });

        undoButton.setOnClickListener(v -> eraserView.undo());
        redoButton.setOnClickListener(v -> eraserView.redo());

        eraserBackButton.setOnClickListener(v -> applyEraser(false));

        eraserDoneButton.setOnClickListener(v -> applyEraser(true));
    }


    @Override
    public void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
    }

    /**
     * Builds one StickerItem per file in assets/overlay, with the title "overlay/" plus the file
     * name and source type 3. If listing fails, the array stays empty and no items are added.
     */
    public final void loadOverlayAssets() {
        String[] listNames = new String[0];
        try {
            listNames = getActivity().getAssets().list("overlay");
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < listNames.length; i++) {
            StickerItem item = new StickerItem(-1, "overlay/" + listNames[i]);
            item.setSourceType(3);
            frameItems.add(item);
        }
    }

    /**
     * Checks run in priority order. An open eraser is cancelled without applying. Otherwise, when
     * opened from the editor, a FrameEditorActivity host closes the overlay itself; any other
     * host, or a call not from the editor, falls back to editCallback.onToggle(false).
     */
    public void onBackPressed() {
        if (eraserPanel.getVisibility() == View.VISIBLE) {
            applyEraser(false);
        } else if (fromEditor) {
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof FrameEditorActivity) {
                FrameEditorActivity editorActivity = (FrameEditorActivity) activity;
                editorActivity.closeOverlay();
            } else if (editCallback != null) {
                editCallback.onToggle(false);
            }
        } else if (editCallback != null) {
            editCallback.onToggle(false);
        }
    }

    /**
     * Casts the host to FrameEditorActivity and passes the code on to pickPhoto unchanged, so the
     * host must be that activity.
     */
    public final void openTab(int position) {
        FrameEditorActivity activity = (FrameEditorActivity) getActivity();
        if (activity != null) activity.pickPhoto(position);
    }

    public final void resetEraserModes() {
        eraserCutButton.setSelected(false);
        redrawCutButton.setSelected(false);
        zoomCutButton.setSelected(false);
    }

    /**
     * Fits the sticker bitmap to the full screen and maps the bitmap's centre through that fit to
     * find its on-screen centre. It then scales by 0.4 about that point, so the sticker shrinks in
     * place. For example, a centre mapped to (540, 900) stays at (540, 900) at 40% size.
     */
    public final void initStickerMatrix(StickerView sticker) {
        Matrix matrix = MatrixUtils.getFitMatrix(sticker.getSavedStickerBitmap(), getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        float[] points = new float[2];
        points[0] = (float) sticker.getSavedStickerBitmap().getWidth() / 2;
        points[1] = (float) sticker.getSavedStickerBitmap().getHeight() / 2;
        matrix.mapPoints(points);
        matrix.postScale(0.4f, 0.4f, points[0], points[1]);
        sticker.setMatix(matrix);
        sticker.setBitmapAlpha(100);
        sticker.setViewSelected(true);
        currentSticker = sticker;
    }

    /**
     * Draws the background at full resolution, then redraws each StickerView in background pixel
     * space. The sticker's screen transform has the preview translation removed and is divided by
     * the preview scale. With preview scale 0.5 and translation (0, 120), a sticker point at (200,
     * 320) lands at ((200-0)/0.5, (320-120)/0.5) = (400, 400). Only the scale and translation
     * entries of the preview matrix are used.
     */
    public final void saveResult() {
        Bitmap resultBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), baseBitmap.getConfig());
        final Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(baseBitmap, 0, 0, null);
        float[] matrixValues = new float[9];
        previewView.getMatrixValues(matrixValues);
        float dx = matrixValues[Matrix.MTRANS_X];
        float dy = matrixValues[Matrix.MTRANS_Y];
        float sx = matrixValues[Matrix.MSCALE_X];
        float sy = matrixValues[Matrix.MSCALE_Y];
        for (int stickerIndex = 0; stickerIndex < stickerContainer.getChildCount(); stickerIndex++) {
            View stickerView = stickerContainer.getChildAt(stickerIndex);
            if (stickerView instanceof StickerView) {
                StickerView curSticker = (StickerView) stickerView;
                // A copy is taken, so adjusting it leaves the sticker's own transform unchanged.
                // canvas.setMatrix replaces the previous sticker's matrix instead of adding to it.
                Matrix matrix2 = new Matrix(curSticker.getStickerData().getTransform());
                matrix2.postTranslate(-dx, -dy);
                matrix2.postScale(1 / sx, 1 / sy);
                canvas.setMatrix(matrix2);
                Paint paint = new Paint();
                paint.setAlpha(curSticker.getBitmapAlpha());
                canvas.drawBitmap(curSticker.getSavedStickerBitmap(), 0, 0, paint);
            }
        }
        // editCallback must be set through setCallback before saving.
        editCallback.onSave(resultBitmap);
    }

    /**
     * Replaces the background and refits it to the same area as setupPreview. previewView must
     * already exist, which needs setupPreview to have run first.
     */
    public void setBaseImage(Bitmap bitmap) {
        baseBitmap = bitmap;
        previewView.setSrcBitmap(baseBitmap);
        float topY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 106.0f, getResources().getDisplayMetrics());
        previewView.setCanvasMatrix(MatrixUtils.getFitMatrix(baseBitmap, screenWidth, (int) (screenHeight - topY)));
    }

    public void setFromEditor(boolean isFromEdior) {
        fromEditor = isFromEdior;
    }

    public void setCallback(BlurFragment.EditListener listener) {
        editCallback = listener;
    }

    public void setSourceBitmap(Bitmap bitmap) {
        baseBitmap = bitmap;
    }

    // Toggle Background panel
    public final void toggleBackgroundPanel() {
        adjustMenu.setSelected(false);
        adjustPanel.setVisibility(View.INVISIBLE);
        if (backgroundPanel.getVisibility() == View.VISIBLE) {
            backgroundPanel.setVisibility(View.INVISIBLE);
            backgroundMenu.setSelected(false);
        } else {
            backgroundPanel.setVisibility(View.VISIBLE);
            backgroundMenu.setSelected(true);
        }
    }

    /**
     * The mirror of toggleBackgroundPanel. It hides the background panel and flips the adjust
     * panel, but leaves the background menu's selected state to the caller.
     */
    public final void toggleAdjustPanel() {
        backgroundPanel.setVisibility(View.INVISIBLE);
        if (adjustPanel.getVisibility() == View.VISIBLE) {
            adjustPanel.setVisibility(View.INVISIBLE);
            adjustMenu.setSelected(false);
        } else {
            adjustPanel.setVisibility(View.VISIBLE);
            adjustMenu.setSelected(true);
        }
    }

    /**
     * Clears currentSticker only when the removed sticker is the current one. The adjust panel is
     * closed as well, since its sliders would otherwise have no sticker to act on.
     */
    public void onStickerRemoved(StickerView stickerView) {
        if (currentSticker != null && currentSticker.equals(stickerView)) {
            currentSticker = null;
            if (adjustPanel.getVisibility() == View.VISIBLE) {
                adjustPanel.setVisibility(View.INVISIBLE);
                adjustMenu.setSelected(false);
            }
        }
    }

    // Chuyển giá trị progress 0–100 sang khoảng [start,end]
    public float scaleProgress(int progress, float start, float end) {
        // Linear mapping; for example, progress 50 with start 0 and end 255 gives 127.5.
        return start + progress * (end - start) / 100f;
    }

    /**
     * Draws the background bitmap through canvasMatrix. saveResult reads that same matrix to undo
     * the on-screen fit.
     */
    public class PreviewView extends View {

        public Bitmap bitmap;

        public Matrix canvasMatrix;

        public PreviewView(Context context, Bitmap paramBitmap) {
            super(context);
            this.canvasMatrix = new Matrix();
            this.bitmap = paramBitmap;
        }

        /**
         * Copies the nine matrix entries into the caller's array, which must hold at least 9
         * floats.
         */
        public void getMatrixValues(float[] matrixValues) {
            this.canvasMatrix.getValues(matrixValues);
        }

        @Override
        public void onDraw(Canvas paramCanvas) {
            super.onDraw(paramCanvas);
            if (this.bitmap != null)
                paramCanvas.drawBitmap(this.bitmap, this.canvasMatrix, null);
        }

        /**
         * Keeps the given Matrix by reference and asks for a redraw. postInvalidate may be called
         * from any thread.
         */
        public void setCanvasMatrix(Matrix paramMatrix) {
            this.canvasMatrix = paramMatrix;
            postInvalidate();
        }

        public void setSrcBitmap(Bitmap paramBitmap) {
            this.bitmap = paramBitmap;
            postInvalidate();
        }
    }
}
