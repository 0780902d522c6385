/*
 * Turns the collage editor's toolbar and context-button clicks into panel changes, collage view
 * commands, dialogs and intents. myClickHandler is the central dispatch. It first closes the
 * eraser and deselects the current sticker, then matches the clicked view id. Tool buttons go
 * through selectLayout, which records the button in mPendingIndex and opens its panel with
 * showPanel. Piece edits go to CollageView with numeric command codes. updateLayoutButtons uses
 * mSelectedStickerIndex to reset the previous toolbar button before highlighting the next. The
 * aspect ratio (baseScale, currentScale), the grid lock flag (antiAlias) and the open-panel marker
 * are fields shared across these calls.
 */
package com.garreza.picshop.feature.collage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;
import com.garreza.picshop.widgets.textsticker.DecorateView;

import app.draw.effect.ShapeEffect;
import app.graphics.model.ParcelableState;
import app.filter.crop.StickerCallback;
import app.filter.crop.StickerFragmentHelper;
import app.editor.core.feature.sticker.StickerView;
import app.util.AdUtils;
import app.util.CollageManager;
import app.util.ImageUtils;
import app.util.ImageUtils2;
import app.util.LoadingDialog;
import app.util.SelectionModel;
import app.editor.core.widget.text.TextStickerController;
import beauty.picshop.live.face.sticker.sweet.camera.R;

import java.io.File;

@SuppressLint("NewApi")
public class CollageArtActivity extends androidx.fragment.app.FragmentActivity implements StickerCallback, View.OnClickListener {
	/**
	 * Tool indexes passed to selectLayout and showPanel. They also index buttons, so the blur
	 * button is buttons[TOOL_BLUR]. The literals 1, 2 and 4 used below fill the gaps for sticker,
	 * background and ratio.
	 */
	private static final int TOOL_BORDER = 7;
	private static final int TOOL_BLUR = 5;
	private static final int TOOL_CASCADE = 6;
	/**
	 * Passing TOOL_CATEGORY to selectLayout closes the open panel rather than opening one.
	 */
	private static final int TOOL_CATEGORY = 10;
	private static final int TOOL_CUSTOM = 3;
	private static final int TOOL_PEN = 8;
	private static final int TOOL_LAYOUT = 0;
	private static final int TOOL_NONE = -1;
	public Animation backInAnimation;
	public Animation backOutAnimation;

	public View filterView;
	public LoadingDialog helper;
	public TextView mTitleView;
	public Button centerButton;
	public Button contextDeleteButton;
	public CollageItemView currentCell;
	public ViewGroup container;
	public Button flipButton;
	public Button closeButton2;
	public Button lockButton;
	public d.b.k.a actionBar;
	public int canvasHeight;
	/**
	 * Blur amount passed to collageView.applyBlur for both plain blur and cascade.
	 */
	public int blurStep = 14;
	public boolean busy = false;
	public boolean changed = false;
	public int cornerRadius = 11;
	public boolean dimViewShown = false;
	public boolean isDefaultAngle;
	public boolean hasChanges = false;
    public boolean isCornerMode;
    /**
     * Holds the view id of the button whose panel is open, or TOOL_NONE. It holds a view id, not a
     * tool index, because myClickHandler compares it with view.getId().
     */
    public int mPendingIndex;
    /**
     * Index into buttons of the highlighted toolbar button, or -1 when none is highlighted.
     */
    public int mSelectedStickerIndex = -1;
	public CollageManager bottomMenu;
	public CollageView collageView;
	public LinearLayout contextMenuLayout;
	public RelativeLayout decorationLayout;
	public FrameLayout canvasContainer;
	public SeekBar cornerSeekBar;
	public Button closeButton;
	public Button moveButton;
	public View anchorView;
	public FrameLayout stickerLayer;
	public FrameLayout colorContainer;
	public FrameLayout eraserStickerLayout;
	public Button[] buttons;
	public LinearLayout bottomBar;
	public int brushSize;
	/**
	 * Grid lock state. It is static, so every instance of the activity shares it. It picks the
	 * lock icon and decides whether tapping the lock asks for confirmation.
	 */
	public static boolean antiAlias = false;
	/**
	 * baseScale and currentScale form the width:height ratio set by the ratio buttons. For
	 * example, button169 sets 16 and 9.
	 */
	public float baseScale = 1.0f;
	public float currentScale = 1.0f;
	/**
	 * Divisor for ShapeEffect.strokeWidth in refreshDecorateViews. Values at or below zero are
	 * reset to 1 there.
	 */
	public float scaleFactor = 1.0f;
	public Paint paint = new Paint();
    public SeekBar mBrushSizeSeekBar;
	public TextStickerController instanceStateHelper;
	public ViewFlipper viewFlipper;
	public androidx.fragment.app.FragmentActivity host = this;
	public Context context = this;
	/**
	 * Receives both the Ok and the cancel button of the unlock dialog.
	 */
	public DialogInterface.OnClickListener dialogClickListener = new ResetOnConfirmListener();
	public int collageTextContainerId = R.id.collage_text_view_fragment_container;
	public StickerFragmentHelper stickerHelper;
	public StickerView mCurrentSticker;

	/**
	 * Connects to the media scanner as soon as it is constructed, asks it to scan mFilePath once
	 * the connection is up, and disconnects when that scan completes.
	 */
	public final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
		public MediaScannerConnection mConnection;
		public String mFilePath;
		public String mMimeType;

		public MediaScanner(Context context, File file, String mimeType) {
			this.mFilePath = file.getAbsolutePath();
			this.mConnection = new MediaScannerConnection(context, this);
			this.mConnection.connect();
		}

		public void onMediaScannerConnected() {
			this.mConnection.scanFile(this.mFilePath, this.mMimeType);
		}

		public void onScanCompleted(String str, Uri uri) {
			this.mConnection.disconnect();
		}
	}

	/**
	 * Whichever dialog button is pressed, updates the layer state for the active piece using
	 * brushSize for both size arguments. It then clears the selected look that the delete button
	 * gets when it is tapped.
	 */
	public class ResetClickListener implements DialogInterface.OnClickListener {
		public void onClick(DialogInterface dialogInterface, int i) {
			CollageView.updateLayerAccess(CollageArtActivity.this.collageView, CollageArtActivity.this.collageView.activeIndex2, CollageArtActivity.this.brushSize, CollageArtActivity.this.brushSize);
			CollageArtActivity.getDeleteButton(CollageArtActivity.this).setSelected(false);
		}
	}

    /**
     * Every child added to the observed group must be a DecorateView, or the cast throws
     * ClassCastException. On each touch-up the child's state takes the selected matrix, and a null
     * matrix leaves the state unchanged.
     */
    public class DecorateAddListener implements ViewGroup.OnHierarchyChangeListener {
		public void onChildViewAdded(View view, View view2) {
			((DecorateView) view2).setOnDecorateViewTouchUp(new DecorateView.DecorateTouchUpListener() {
				public void onTouchUp(ParcelableState parcelableState) {
					Matrix matrix = CollageArtActivity.this.getSelectedMatrix();
					if (matrix != null) {
						parcelableState.setMatrix(matrix);
					}
				}
			});
		}

		public void onChildViewRemoved(View view, View view2) {
		}
	}

    // Opens the panel of the given tool; TOOL_CATEGORY closes it and clears the pending button.
    public void selectLayout(int toolIndex, int viewId) {
        if (toolIndex == TOOL_CATEGORY) {
            this.mPendingIndex = TOOL_NONE;
        } else {
            // Remembering the button id lets a second tap on the same button match in
            // myClickHandler and close the panel.
            this.mPendingIndex = viewId;
        }
        showPanel(toolIndex);
    }

    // Marks the selected toolbar button and enables pen drawing when the pen is chosen.
    public final void updateLayoutButtons(int newSelection) {
        // The array is built once, on first use. Its order matches the tool constants: layout 0,
        // sticker 1, background 2, custom 3, ratio 4, blur 5, cascade 6, border 7, pen 8, text 9.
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
        // The previous button gets its plain icon from sToolIcons and the title color back before
        // a new highlight is drawn, so at most one button looks selected.
        if (this.mSelectedStickerIndex >= 0) {
            Button previousButton = this.buttons[this.mSelectedStickerIndex];
            previousButton.setCompoundDrawablesWithIntrinsicBounds(null, d.i.e.a.d(this, sToolIcons[this.mSelectedStickerIndex]), null, null);
            previousButton.setTextColor(d.i.e.a.b(this, R.color.main_title_text));
        }
        // Text (9) is stored as the selection but is never drawn highlighted. Passing -1 only
        // clears the old highlight.
        if (newSelection >= 0 && newSelection != 9) {
            this.buttons[newSelection].setCompoundDrawablesWithIntrinsicBounds(null, d.i.e.a.d(this, sToolIconsBlue[newSelection]), null, null);
            this.buttons[newSelection].setTextColor(d.i.e.a.b(this, R.color.red_main));
        }
        this.mSelectedStickerIndex = newSelection;
        // The lock icon is refreshed on each call from the static lock flag, so it stays in step
        // after the flag changes.
        if (antiAlias) {
            this.lockButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_locked, 0, 0);
        } else {
            this.lockButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_unlock, 0, 0);
        }
        // Only the pen selection (8) routes canvas touches to mTouchListener. Any other selection
        // removes the listener so touches stop drawing.
        if (newSelection == 8) {
            this.canvasContainer.setOnTouchListener(this.mTouchListener);
            Log.e("pentouch", "pentouch");
        } else {
            this.canvasContainer.setOnTouchListener(null);
            Log.e("pentouch", "null");
        }
    }

	/**
	 * Hides the layout, custom and piece-context buttons together with the lock. lockButton must
	 * already be assigned, or this throws NullPointerException.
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

	public void myClickHandler(View view) {
        // Each click first closes the eraser and deselects any sticker, so a tool never starts
        // with a sticker still active.
        closeEraser(false);
        if (this.mCurrentSticker != null) {
            this.mCurrentSticker.setViewSelected(false);
        }
        int viewId = view.getId();
        // Checked before the id branches, so tapping an open tool again closes it. For example,
        // tapping blur twice: the first tap stores the blur id, and the second matches it and
        // calls selectLayout(TOOL_CATEGORY), which resets mPendingIndex to -1. On that second tap
        // the blur is not applied again.
        if (this.mPendingIndex == viewId) {
            selectLayout(TOOL_CATEGORY, viewId);
        } else if (viewId == R.id.button_collage_layout) {
            selectLayout(TOOL_LAYOUT, viewId);
        } else if (viewId == R.id.button_collage_ratio) {
            selectLayout(4, viewId);
        } else if (viewId == R.id.button_collage_blur) {
            // Blur and cascade share applyBlur and differ only in the boolean, which is false for
            // blur and true for cascade. Only blur also starts the long press on the collage view.
            this.collageView.applyBlur(this.blurStep, false);
            selectLayout(TOOL_BLUR, viewId);
            this.collageView.startLongPress();
        } else if (viewId == R.id.button_collage_cascade) {
            this.collageView.applyBlur(this.blurStep, true);
            selectLayout(TOOL_CASCADE, viewId);
        } else if (viewId == R.id.button_collage_background) {
            selectLayout(2, viewId);
        } else if (viewId == R.id.button_collage_custom) {
            selectLayout(TOOL_CUSTOM, viewId);
        } else if (viewId == R.id.button_collage_border) {
            selectLayout(TOOL_BORDER, viewId);
        } else if (viewId == R.id.button_collage_context_swap) {
            // With exactly two pieces in the active layer, the swap needs no choice and pieces 0
            // and 1 are exchanged at once. Otherwise anchorView is shown, and
            // hide_select_image_warning hides it again.
            if (this.collageView.layers.get(this.collageView.activePointer).pieces.length == 2) {
                CollageView.swapLayersAccess(this.collageView, 0, 1);
            } else {
                this.anchorView.setVisibility(View.VISIBLE);
                this.dimViewShown = true;
            }
        } else if (viewId == R.id.button_collage_context_delete) {
            this.contextDeleteButton.setSelected(true);
            showDeleteConfirm();
        } else if (viewId == R.id.button_collage_context_crop) {
            // Crop runs only when a piece is active (activeIndex2 >= 0). It reads that piece's
            // bitmap from layer 0.
            if (this.collageView != null && this.collageView.activeIndex2 >= 0) {
                showCropFragment(this.collageView.layers.get(0).pieces[this.collageView.activeIndex2].getBitmap());
            }
        } else if (viewId == R.id.button_save_collage_image) {
            // Save marks changes, closes any open panel, and runs SaveTask with argument 3.
            this.hasChanges = true;
            selectLayout(TOOL_CATEGORY, viewId);
            new SaveTask(null).execute(3);
        } else if (viewId == R.id.button_cancel_collage_image) {
            confirmDiscard();
        } else {
            // Each ratio button sets baseScale:currentScale as width:height, reapplies the layer
            // values with brushSize and canvasHeight, and highlights its own index from 0 to 10 in
            // button order. For example, button916 gives 9:16 and index 10.
            if (viewId == R.id.button11) {
                this.baseScale = 1.0f;
                this.currentScale = 1.0f;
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
                // The shop opens only when the network is connected and AdUtils.selectionModel is
                // set. The return then skips the rest of the method, including the memory log. In
                // every other case a connection-error toast is shown.
                if (ImageUtils.isNetworkConnected(this)) {
                    SelectionModel selectionModel = AdUtils.selectionModel;
                    if (selectionModel != null) {
                        selectionModel.open();
                        return;
                    }
                }
                Toast.makeText(this, getString(R.string.connection_error), Toast.LENGTH_LONG).show();
            } else if (viewId == R.id.button_mirror_text) {
                // The text controller is created on first use and reused after that. It is shown
                // through updateLayoutButtons(9) instead of selectLayout, so mPendingIndex does
                // not change.
                if (this.instanceStateHelper == null) {
                    this.instanceStateHelper = new TextStickerController();
                }
                this.instanceStateHelper.show(this.host, this.stickerLayer, this.collageTextContainerId);
                showStickerTool();
                updateLayoutButtons(9);
            } else if (viewId == R.id.button_mirror_pen) {
                selectLayout(TOOL_PEN, viewId);
            } else if (viewId == R.id.button_mirror_sticker) {
                selectLayout(1, viewId);
            }
        }
        // This second chain runs after the first for every click and handles the piece commands.
        // The codes are: fit 0, center 1, rotate right 2, rotate left 3, flip horizontal 4, flip
        // vertical 5, rotate negative 6, rotate positive 7, zoom in 8, zoom out 9, move left 10,
        // right 11, up 12, down 13.
        if (viewId == R.id.button_collage_context_fit) {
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
            // The zoom and move commands pass their result to showZoomLimitToast.
            showZoomLimitToast(CollageView.getSelectedFilterValueAccess(this.collageView, 8));
        } else if (viewId == R.id.button_collage_context_zoom_out) {
            showZoomLimitToast(CollageView.getSelectedFilterValueAccess(this.collageView, 9));
        } else if (viewId == R.id.button_collage_move) {
            // Toggles the move pad's visibility, and the move icon follows the pad's new state.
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
            // Unlocking asks for confirmation through a dialog. Locking calls toggleLock directly,
            // with no dialog.
            if (antiAlias) {
                d.b.k.a.a_2 builder = new d.b.k.a.a_2(this.context);
                builder.g(R.string.collage_lib_unlock_message);
                builder.n("Ok", this.dialogClickListener);
                builder.j("cancel", this.dialogClickListener);
                builder.r();
            } else {
                toggleLock();
            }
        } else if (viewId == R.id.button_collage_pattern_image) {
            // Opens a chooser for any image type. The bottom menu is hidden first, and request
            // code 244 marks this pick when the result comes back.
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction("android.intent.action.GET_CONTENT");
            this.bottomMenu.hide();
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), 244);
        } else if (viewId == R.id.button_collage_screen_mode) {
            // After toggleViewMode, doubleTapCount picks the label: 0 shows the Instagram label, 1
            // shows original and resets the ratio highlight to index 0, and any other value shows
            // square. The button is looked up only once.
            this.collageView.toggleViewMode();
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
                    highlightSizeButton(0);
                    break;
                default:
                    this.closeButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_collage_square, 0, 0);
                    this.closeButton.setText(R.string.square);
                    break;
            }
            this.closeButton.setTextColor(d.i.e.a.b(this, R.color.red_main));
        }
        // Every click that reaches this point logs memory use and initialises ImageUtils with this
        // context.
        ImageUtils2.logMemoryUsage();
        ImageUtils.init(this.context);
    }

	/**
	 * Resets the bottom bar for the decoration state. It hides the corner and space seek bars and
	 * the delete and swap buttons, and shows blur, cascade and screen mode. Border is shown only
	 * outside corner mode.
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
			// Outside corner mode, layer 0 gets the value 45, or 0 when isDefaultAngle is set,
			// through animMatrix. The seek bar, when present, is set to the same value so the two
			// agree.
			int toolIndex = !isDefaultAngle ? 45 : 0;
			CollageView.applyLayerMatrixAccess(this.collageView, 0, this.collageView.animMatrix, toolIndex, false);
			if (this.mBrushSizeSeekBar != null) {
				this.mBrushSizeSeekBar.setProgress(toolIndex);
			}
		}
		this.collageView.applyBlur(this.blurStep, false);
		// A busy state opens panel 0. Otherwise panel 3 opens only outside corner mode, so corner
		// mode without busy opens no panel.
		if (this.busy) {
			showPanel(0);
		} else if (!isCornerMode) {
			showPanel(3);
		}
		// Keeps the divisor positive. For example, a scaleFactor of 2 gives a stroke width of 4.5,
		// and 0 is reset to 1, which gives 9.
		if (this.scaleFactor <= 0.0f) {
			this.scaleFactor = 1.0f;
		}
		ShapeEffect.strokeWidth = 9.0f / this.scaleFactor;
	}

	/**
	 * Calls refresh on each StickerView child of stickerLayer. Children of other types are
	 * skipped.
	 */
	public final void showBorderControls() {
		for (int i = 0; i < this.stickerLayer.getChildCount(); i++) {
			View childAt = this.stickerLayer.getChildAt(i);
			if (childAt instanceof StickerView) {
				((StickerView) childAt).refresh();
			}
		}
	}
}
