/*
 * Runs a collage editing screen: a CollageView canvas with cell views, a layer of StickerView
 * children, an eraser tool with size and hardness sliders, a pen color grid with an opacity
 * slider, and a ViewFlipper of tool panels at the bottom. Stickers picked through the
 * StickerCallback are decoded, added to stickerLayer, fitted to the screen and selected. showPanel
 * switches the flipper child and picks forward or backward animations from where it is moving. The
 * static antiAlias flag is the lock state that toggleLock flips and updateLockIcon shows. Several
 * methods dereference views held in fields, so those fields must be assigned before the methods
 * run.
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
import android.graphics.drawable.NinePatchDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.picker.adapter.ColorAdapter;
import app.filter.crop.EraserView;
import app.filter.crop.StickerCallback;
import app.filter.crop.StickerFragmentHelper;
import app.filter.crop.StickerItem;
import app.filter.crop.StickerView;
import app.model.Label;
import app.util.CollageManager;
import app.util.LoadingDialog;
import app.util.MatrixUtils;
import app.util.ResourceUtils;
import app.util.ScreenSize;
import beauty.picshop.live.face.sticker.sweet.camera.R;
import app.crop.io.ImageSettings;
import app.image.util.ImageUtils;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class CollageArtActivity extends FragmentActivity
		implements StickerCallback, View.OnClickListener {

	/**
	 * Compared with the "wherefrom" intent extra in readWherefrom; a match hides the collage
	 * layout button.
	 */
	public static int sRequestCode = 123;
	/**
	 * Static, so one value is shared by every instance of this activity in the process. toggleLock
	 * flips it and updateLockIcon reads it as the locked state.
	 */
	public static boolean antiAlias = false;

	public Animation backOutAnimation;
	public LoadingDialog helper;
	public EraserView eraserController;
	public FrameLayout stickerLayer;
	public float downX;
	public float downY;
	public ViewFlipper viewFlipper;
	public int defaultColor;
	public CollageView collageView;
	public LinearLayout bottomBar;
	public ActionBar actionBar;
	public LinearLayout bottomLayout;
	public int accentColor;
	public ViewGroup parentView;
	public Bitmap deleteIcon2;
	public int addedIndex;
	public Bitmap mEraserBitmap;
	public int mPenColor;
	public RecyclerView colorList;
	public ColorAdapter colorAdapter;
	public String[] colorNames;
	public ArrayList<Label> colorItems;
	public Button cascadeButton;
	public Button flipButton;
	public Button flipVerticalButton;
	public Button clearButton;
	public Button flipButton2;
	public NinePatchDrawable borderDrawable;
	public Button closeButton;
	public Button resetButton;
	public Button closeButton2;
	public ImageSettings[] cellDecors;
	public Button moveButton;
	public CollageManager bottomMenu;
	public Button lockButton;
	public Button[] cellButtons;
	public RecyclerView colorRecyclerView;
	public FrameLayout eraserStickerLayout;
	public SeekBar cornerSeekBar;
	public SeekBar hardnessCutSeekBar;
	public FrameLayout canvasContainer;
	public ImageButton backButton;
	public View filterView;
	public LinearLayout eraserPanel;
	public View mDividerView;
	public LinearLayout mFooterLayout;
	public SeekBar mPenOpacitySeekBar;
	public View mDividerView2;
	public LinearLayout mDrawerLayout;
	public TextView mCaptionView;
	public Animation backInAnimation;
	public ImageButton eraserCutButton;
	public ImageView colorIndicator;
	public Animation forwardOutAnimation;
	public ImageButton mRestoreButton;
	public CollageItemView selectedCell;
	public Animation slideAnimation;
	public ImageButton mBrushModeButton;
	/**
	 * Holds the "wherefrom" extra, or -1 when the intent does not carry it.
	 */
	public int activeIndex = -1;
	public ArrayList<CollageItemView> cellViews = new ArrayList<>();
	public Paint paint = new Paint();
	/**
	 * Length of cellButtons and the bound of the loop in highlightSizeButton; it must match the
	 * eleven buttons that method looks up.
	 */
	public int ratioButtonCount = 11;
	public Activity activity = this;
	public Context context = this;
	/**
	 * Reused by getSelectedMatrix on every call, so a returned matrix is overwritten by the next
	 * call.
	 */
	public Matrix transformMatrix = new Matrix();
	public float currentScale = 1.0F;
	public float lastScale = 1.0F;
	public boolean isModified = false;
	/**
	 * Counters for addNextCell, which adds cellViews[addedIndex] and decrements pendingCellCount
	 * once per call.
	 */
	public int selectedIndex = -1;
	public int pendingCellCount = 0;

	/**
	 * Scans one file: the constructor connects, the connected callback requests the scan of the
	 * stored path and MIME type, and the completion callback disconnects. Nothing holds a
	 * reference beyond the connection's own callbacks.
	 */
	public final class MediaScannerClient implements MediaScannerConnection.MediaScannerConnectionClient {
		public String mimeType;
		public String filePath;
		public MediaScannerConnection scannerConnection;

		public MediaScannerClient(Context context, File file, String type) {
			filePath = file.getAbsolutePath();
			mimeType = type;
			scannerConnection = new MediaScannerConnection(context, this);
			scannerConnection.connect();
		}

		@Override
		public void onMediaScannerConnected() {
			scannerConnection.scanFile(filePath, mimeType);
		}

		@Override
		public void onScanCompleted(String path, Uri uri) {
			scannerConnection.disconnect();
		}
	}

	/**
	 * Resets the canvas colors by passing defaultColor for both color arguments of
	 * CollageView.updateColors, together with the view's current color, and then clears the reset
	 * button's selected state.
	 */
	public class ResetDialogListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			CollageArtActivity activity = CollageArtActivity.this;
			CollageView view = activity.collageView;
			int currentColor = view.currentColor;
			int color = activity.defaultColor;
			CollageView.updateColors(view, currentColor, color, color);
			CollageArtActivity.getResetButton(CollageArtActivity.this).setSelected(false);
		}
	}

	/**
	 * Does nothing, so pressing the button only triggers the dialog's own handling.
	 */
	public class DismissDialogListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {}
	}

	/**
	 * Returns a matrix only when the active layer holds exactly one non-null first item. The
	 * result is that item's matrix followed by the view's animMatrix, written into the shared
	 * transformMatrix. It returns null when the view, the layer list or the item array is null,
	 * when the first item is null, or when there is more than one item.
	 */
	public Matrix getSelectedMatrix() {
		if (collageView != null && collageView.layers != null && collageView.layers.get(collageView.activePointer).items != null) {
			if (collageView.layers.get(collageView.activePointer).items[0] != null) {
				if (collageView.layers.get(collageView.activePointer).items.length > 1) {
					return null;
				} else {
					transformMatrix.set(collageView.layers.get(collageView.activePointer).items[0].matrix);
					transformMatrix.postConcat(collageView.animMatrix);
					return transformMatrix;
				}
			}
		}
		return null;
	}


	/**
	 * Counts the ids under "photo_id_list" and falls back to 1 when the key is absent. For
	 * example, three ids give 3, and an empty array gives 0.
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
	 * Switches to panel 10 before flipping the lock, so the panel change happens under the old
	 * state.
	 */
	public void toggleLock() {

		showPanel(10);
		// The icon, layer access and sticker matrices below all read the new value, so they must
		// come after the flip.
		antiAlias = !antiAlias;
		updateLockIcon();
		CollageView.resetAllLayersAccess(collageView);
		// getSelectedMatrix may return null, for example when the active layer has several items,
		// and that null is passed on unchanged.
		applyMatrixToStickers(getSelectedMatrix());
		collageView.invalidate();
	}

	public final void readWherefrom() {
		// The default of -1 differs from sRequestCode, so an intent without the extra keeps the
		// layout button visible.
		activeIndex = getIntent().getIntExtra("wherefrom", -1);
		if (activeIndex == sRequestCode) {
			findViewById(R.id.button_collage_layout).setVisibility(View.GONE);
		}
	}

	/**
	 * Refreshes only the StickerView children of stickerLayer; other children are skipped.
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
	 * bottomBar is looked up on first use. bottomLayout is assigned only in initBottomMenu, which
	 * has to run before this.
	 */
	public final void showColorPanel() {
		if (bottomBar == null) {
			bottomBar = (LinearLayout) findViewById(R.id.color_container);
		}
		bottomBar.setVisibility(View.INVISIBLE);
		bottomLayout.setVisibility(View.VISIBLE);
	}

	public final void initPenColorPanel() {
		filterView = findViewById(R.id.view_transparent);
		mDividerView = findViewById(R.id.btn_ok_pent);
		mCaptionView = (TextView) findViewById(R.id.tv_pecent_transparent_pen);
		colorIndicator = (ImageView) findViewById(R.id.img_point_pent);
		// The slider runs from 0 to 100 and starts at 100, matching the caption text.
		mPenOpacitySeekBar = (SeekBar) findViewById(R.id.seek_bar);
		mPenOpacitySeekBar.setMax(100);
		mPenOpacitySeekBar.setProgress(100);
		mCaptionView.setText(String.valueOf(100));

		// Each entry must be a string that Color.parseColor accepts, such as "#RRGGBB". The array
		// must be non-empty because entry 0 tints the indicator below.
		colorNames = getResources().getStringArray(R.array.list_colors_pen);
		colorItems = new ArrayList<>();
		int i = 0;

		while (i < colorNames.length) {
			Label colorItem = new Label(colorNames[i], false);
			colorItems.add(i, colorItem);
			i++;
		}

		colorIndicator.setColorFilter(Color.parseColor(colorItems.get(0).getText()));

		// Grid column count from integer division, for example a 1920-pixel height and a padding
		// of 160 give 12 columns.
		int spanCount = ScreenSize.screenHeight / ScreenSize.getPaddingLarge();

		colorList = (RecyclerView) findViewById(R.id.list_color);

		colorAdapter = new ColorAdapter(colorItems, this, position -> {
			// Negative positions are ignored, so the pen color changes only for a real row.
			if (position >= 0) {
				mPenColor = Color.parseColor(colorItems.get(position).getText());
				paint.setColor(mPenColor);
				colorIndicator.setColorFilter(mPenColor);
				// Requests a new layout of stickerLayer after the paint and indicator take the new
				// color.
				stickerLayer.requestLayout();
			}
		});

		colorAdapter.setPickerListener(CollageArtActivity.this::showColorPicker);

		final LinearLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		colorList.setLayoutManager(layoutManager);
		colorList.setAdapter(colorAdapter);

		mPenOpacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			// Maps progress to alpha as progress / 100, so 50 gives 0.5, and mirrors the number in
			// the caption.
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				CollageArtActivity.getPreviewImage(CollageArtActivity.this).setAlpha(progress / 100.0F);
				CollageArtActivity.getCaptionView(CollageArtActivity.this).setText(String.valueOf(progress));
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			// Applies the final value once more when the drag ends.
			public void onStopTrackingTouch(SeekBar seekBar) {
				CollageArtActivity.getPreviewImage(CollageArtActivity.this).setAlpha(seekBar.getProgress() / 100.0F);
				CollageArtActivity.getCaptionView(CollageArtActivity.this).setText(String.valueOf(seekBar.getProgress()));
			}
		});
	}

	public final void setupModeListeners() {
		backButton.setOnClickListener(v -> onBackPressed());
		// Each of the three click targets sets one eraser mode (2, 3 or 4) and leaves exactly one
		// of the three mode buttons selected. The selection states update even when
		// eraserController is null.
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
		// Both icon bitmaps are decoded once and reused by every sticker created afterwards.
		if (deleteIcon2 == null) {
			deleteIcon2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_delete);
		}
		if (mEraserBitmap == null) {
			mEraserBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_zoom);
		}

		// Source type 0 decodes an asset named by the title, and type 2 decodes a file from the
		// item's path. Any other type adds nothing and shows no message.
		if (item.getSourceType() == 0) {
			Bitmap bitmap = ImageUtils.decodeAssetSampled(this, item.title, -1);
			if (bitmap != null) {
				StickerView stickerView = new StickerView(activity, bitmap, null, deleteIcon2, mEraserBitmap, item.title, null);
				stickerView.setTextAndStickerSelectedListner(StickerFragmentHelper.createDecorateListener(stickerLayer));
				stickerView.setStickerViewEditModeListener(mStickerActionListener);
				// The view is added to the layer before fitStickerToScreen, which ends by
				// selecting it.
				stickerLayer.addView(stickerView);
				fitStickerToScreen(stickerView);
			} else {
				// A failed decode adds no view and only shows a long toast.
				Toast.makeText(this, getString(R.string.sticker_loading_error_message), Toast.LENGTH_LONG).show();
			}
		} else if (item.getSourceType() == 2) {
			Bitmap bitmap = ImageUtils.decodeFileLimited(item.path, -1);
			if (bitmap != null) {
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

	public final void setupEraserSliders() {
		cornerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (CollageArtActivity.getEraserView(CollageArtActivity.this) != null) {
					EraserView eraserView = CollageArtActivity.getEraserView(CollageArtActivity.this);
					// Passes the slider progress to progressToValue with 0 and a fifth of the
					// current sticker's parent width as the bounds. Integer division is used, so a
					// 1000-pixel parent gives an upper bound of 200.
					int sizeEraser = (int) progressToValue(progress, 0, CollageArtActivity.getCurrentSticker(CollageArtActivity.this).parentView.getWidth() / 5);
					eraserView.setSizeEraser(sizeEraser);
					CollageArtActivity.getTitleView(CollageArtActivity.this).setText(progress + "");
					CollageArtActivity.getSizePreview(CollageArtActivity.this).setSize(progress);
					// Stores the raw progress rather than the converted size, under
					// "sizeEraserSticker".
					ResourceUtils.storeInt(CollageArtActivity.this, "sizeEraserSticker", progress);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// Shows the preview with the eraser's current hardness and size for as long as the
				// finger is down.
				if (CollageArtActivity.getEraserView(CollageArtActivity.this) != null) {
					CollageArtActivity.getSizePreview(CollageArtActivity.this).setShow(true);
					CollageArtActivity.getSizePreview(CollageArtActivity.this).setHardness(CollageArtActivity.getEraserView(CollageArtActivity.this).getHardness());
					CollageArtActivity.getSizePreview(CollageArtActivity.this).setSize(CollageArtActivity.getEraserView(CollageArtActivity.this).getSizeEraser());
				}
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Hides the preview without checking for an eraser view.
				CollageArtActivity.getSizePreview(CollageArtActivity.this).setShow(false);
			}
		});

		hardnessCutSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (CollageArtActivity.getEraserView(CollageArtActivity.this) != null) {
					// Hardness takes the raw progress directly, and the value is persisted under
					// "hardnessEraser".
					CollageArtActivity.getEraserView(CollageArtActivity.this).setHardnessEraser(progress);
					CollageArtActivity.getValueLabel(CollageArtActivity.this).setText(progress + "");
					CollageArtActivity.getSizePreview(CollageArtActivity.this).setHardness(progress);
					ResourceUtils.storeInt(CollageArtActivity.this, "hardnessEraser", progress);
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

	public void initBottomMenu() {

		// The color list and its horizontal layout manager are created only once, and later calls
		// reuse them.
		if (colorRecyclerView == null) {
			colorRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_color);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
			linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			colorRecyclerView.setLayoutManager(linearLayoutManager);
		}

		bottomLayout = (LinearLayout) findViewById(R.id.pattern_container);

		// bottomBar is passed as it is currently held; showColorPanel looks it up lazily, so it
		// can still be null here.
		bottomMenu = new CollageManager(this, new CollageArtActivity.BlurCallback(), bottomLayout,
				bottomBar, colorRecyclerView, getResources().getColor(R.color.main_bottom_menu_background), accentColor);

		bottomMenu.setup(this, getResources().getColor(R.color.main_bottom_menu_background), accentColor);
	}

	// Adds one more prepared cell view to the canvas while cells are pending
	public final void addNextCell() {
		// Each call uses up one pending count even when no view is left to add. For example, with
		// two pending and one cell view, the first call adds view 0 and the second only drops the
		// count to 0.
		if (pendingCellCount > 0) {
			// A negative index is clamped to 0 before it is used.
			if (addedIndex < 0) {
				addedIndex = 0;
			}
			if (addedIndex < cellViews.size()) {
				canvasContainer.addView(cellViews.get(addedIndex));
				canvasContainer.invalidate();
				addedIndex++;
			}
			pendingCellCount--;
		}
	}

	public final void fitStickerToScreen(StickerView stickerView) {
		// Builds a matrix that fits the sticker bitmap to the display's pixel width and height.
		Matrix matrix = MatrixUtils.getFitMatrix(stickerView.getSavedStickerBitmap(), getResources().getDisplayMetrics().widthPixels,
				getResources().getDisplayMetrics().heightPixels);
		float[] center = {stickerView.getSavedStickerBitmap().getWidth() / 2.0F, stickerView.getSavedStickerBitmap().getHeight() / 2.0F};
		// Maps the bitmap center into screen coordinates so the scale below keeps the sticker
		// centered. For example, a fitted sticker 1000 pixels wide ends up 400 pixels wide around
		// the same point.
		matrix.mapPoints(center);
		// shrink the fitted sticker around its center
		matrix.postScale(0.4F, 0.4F, center[0], center[1]);
		stickerView.setMatix(matrix);
		selectSticker(stickerView);
	}

	public void updateLockIcon() {
		// When locked, the context fit button is hidden as well as the icon being changed;
		// unlocking shows it again.
		if (antiAlias) {
			lockButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_locked_sel, 0, 0);
			findViewById(R.id.button_collage_context_fit).setVisibility(View.GONE);
			return;
		}
		lockButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_unlock_sel, 0, 0);
		findViewById(R.id.button_collage_context_fit).setVisibility(View.VISIBLE);
	}

	public final void highlightSizeButton(int index) {
		// The eleven ratio buttons are looked up on first use and cached in this order.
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
		// Resets every button to the default text color so that only the chosen index ends up red.
		// The index must be between 0 and ratioButtonCount - 1.
		for (int i = 0; i < ratioButtonCount; i++) {
			cellButtons[i].setTextColor(ContextCompat.getColor(this, R.color.crop_text_color));
		}
		cellButtons[index].setTextColor(ContextCompat.getColor(this, R.color.red_main));
	}

	public void showPanel(int action) {

		if (viewFlipper == null)
			return;

		// Layout buttons are first reset with 0, and each branch below then calls
		// updateLayoutButtons again with its own action.
		updateLayoutButtons(0);
		int current = viewFlipper.getDisplayedChild();

		// The color panel is shown whenever the flipper is not on child 1, before any switch
		// happens.
		if (current != 1) {
			showColorPanel();
		}

		// Actions 0 to 8 show the flipper child with the same number. A request for the child
		// already shown returns early, after the layout-button update for that action where there
		// is one.
		if (action == 0) {
			if (current == 0)
				return;
			viewFlipper.setInAnimation(backInAnimation);
			viewFlipper.setOutAnimation(backOutAnimation);
			viewFlipper.setDisplayedChild(0);
		} else if (action == 1) {
			updateLayoutButtons(1);
			if (current == 1)
				return;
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
			if (current != 0 && current != 1) {
				viewFlipper.setInAnimation(backInAnimation);
				viewFlipper.setOutAnimation(backOutAnimation);
			} else {
				// From child 0 or 1 the panel slides forward to 2; from any other child it uses
				// the back animations.
				viewFlipper.setInAnimation(slideAnimation);
				viewFlipper.setOutAnimation(forwardOutAnimation);
			}
			viewFlipper.setDisplayedChild(2);
		} else if (action == 3) {
			updateLayoutButtons(3);
			if (current == 3)
				return;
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
			// For actions 5 to 8, a move from a lower child slides forward and a move from a
			// higher one plays the back animations. For example, going from child 2 to action 5
			// uses slideAnimation and forwardOutAnimation.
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

		// Action 10 displays child 9 with the forward animations and passes -1 to
		// updateLayoutButtons. Any action outside 0 to 8 and 10 only does the common steps above.
		if (action == 10) {
			updateLayoutButtons(-1);
			if (current != 10) {
				viewFlipper.setInAnimation(slideAnimation);
				viewFlipper.setOutAnimation(forwardOutAnimation);
				viewFlipper.setDisplayedChild(9);
			}
		}
	}

}
