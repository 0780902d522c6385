/*
 * Hosts a collage editor screen and manages the bitmaps, sticker layer and tool panels around a
 * CollageView. Lifecycle hooks do the bookkeeping: onDestroy frees bitmap memory, onPause stores
 * the static antiAlias flag in preferences, and the instance-state methods hand sticker state to a
 * TextStickerController. Sticker edit buttons switch between the context menu and one tool panel
 * at a time, loading the current sticker's values into the seek bars. CollageItemView paints
 * finger strokes into its own backing bitmap. SaveTask gets an output path in the background and
 * then toasts, shares or opens SaveAndShareActivity depending on its mode, requesting a media scan
 * of the file.
 */
package com.garreza.picshop.feature.collage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.garreza.picshop.feature.save.SaveAndShareActivity;
import com.garreza.picshop.widgets.textsticker.DecorateView;
import com.flask.colorpicker.ColorPickerView;

import app.lib.common.core.ads.Ads;
import app.graphics.model.ParcelableMatrix;
import app.graphics.model.ParcelableState;
import app.lib.common.core.task.AsyncTaskBase2;
import app.crop.mask.CropFragment;
import app.sticker.ui.StickerPagerFragment;
import app.filter.crop.EraserView;
import app.filter.crop.StickerCallback;
import app.filter.crop.StickerFragmentHelper;
import app.main.base.feature.sticker.StickerView;
import app.main.base.text.sticker.TextStickerController;
import app.util.AlertDialogs;
import app.util.CollageManager;
import app.util.ImageUtils;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Its View.OnClickListener onClick has an empty body, so clicks delivered through that interface
 * change nothing.
 */
@SuppressLint("NewApi")
public class CollageArtActivity extends androidx.fragment.app.FragmentActivity 
		implements StickerCallback, View.OnClickListener {

	/**
	 * Request code used when SaveTask starts SaveAndShareActivity for a result in save mode 3.
	 */
	private final int DELETE_REQUEST_CODE = 1543;
	public ViewGroup collageContextMenu;
	public LinearLayout contextMenuLayout, blurLayout, mSubToolLayout;
	public FrameLayout canvasContainer, stickerLayer;
	public TextStickerController instanceStateHelper;
	public StickerFragmentHelper stickerHelper;
	public StickerView mCurrentSticker;
	/**
	 * undoSticker detaches these views from canvasContainer by position but never removes them
	 * from this list.
	 */
	public ArrayList<CollageItemView> cellViews = new ArrayList<>();
	public EraserView eraserController;
	@SuppressWarnings("ResourceType")
	public int collageTextContainerId = R.id.collage_text_view_fragment_container;
	public SeekBar mStrokeSeekBar, mEraserSizeSeekBar, mEraserHardnessSeekBar, blurSeekBar, focalZoomHorizontalBar, focalZoomVerticalBar;
	public ViewFlipper viewFlipper;
	public int canvasHeight, brushSize;
	public androidx.fragment.app.FragmentActivity host = this;
	public Context context = this;
	public CollageView collageView;
	public boolean changed = false;
	/**
	 * Static, so one value is shared by every instance of the activity; onPause writes it under
	 * the "is_grid_locked2" preference key.
	 */
	public static boolean antiAlias = false;
	public RelativeLayout mSizeEditPanel, focalZoomLayout;
	public StickerPagerFragment mBrushPicker;
	public ImageView colorIndicator;
	public CropFragment cropFragment;
	public boolean hasChanges = false;
	public boolean isProcessing = false;
	/**
	 * Its color is replaced whenever the color picker is confirmed with OK.
	 */
	public Paint paint = new Paint();
	public CollageManager bottomMenu;
	public Bitmap[] bitmaps;
	public View anchorView, filterView;
	/**
	 * addedIndex counts how many cellViews undoSticker still treats as attached; mPenColor holds
	 * the last color confirmed in the picker.
	 */
	public int addedIndex, mPenColor;

	public Animation slideAnimation, forwardOutAnimation, backInAnimation;
	public Button flipButton, cascadeButton, flipButton2;
	public Button moveButton,clearButton,closeButton2, eraserModeButton;
	public TextView mTitleView, hardnessCountText;
	public SeekBar hardnessCutSeekBar, cornerSeekBar;
	/**
	 * Incremented on each successful undoSticker step.
	 */
	public int mTouchState = 0;

	/**
	 * Frees native bitmap memory in a fixed order: input bitmaps, layer cells, the view's bitmap
	 * cache, the menu's last bitmap, then the blur processor. Every step checks for null first, so
	 * it also runs safely when setup never assigned these fields.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		// release bitmaps
		if(bitmaps != null) {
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
					// Walks every cell of every layer; the null check covers layers whose cell
					// arrays have empty slots.
					for (int j = 0; j < collageView.layers.get(i).cells.length; j++) {
						if (collageView.layers.get(i).cells[j] != null) {
							collageView.layers.get(i).cells[j].release();
						}
					}
				}
			}

			if(collageView.bitmapCache != null) {
				for (int j = 0; j < collageView.bitmapCache.length; j++) {
					if (collageView.bitmapCache[j] != null) {
						// The isRecycled check stops a bitmap from being recycled twice, and
						// nulling the slot below leaves the cache holding no reference to the dead
						// bitmap.
						if(collageView.bitmapCache[j] != null && !collageView.bitmapCache[j].isRecycled()){
							collageView.bitmapCache[j].recycle();
						}
						collageView.bitmapCache[j] = null;
					}
				}
			}
		}

		if(bottomMenu != null && bottomMenu.lastBitmap != null) {
			bottomMenu.lastBitmap.recycle();
		}

		if(collageView != null &&collageView.blurProcessor != null ) {
			collageView.blurProcessor.clear();
		}
	}

	/**
	 * Handles clicks on the sticker edit buttons
	 *
	 */
	public void onEditStickerBtnClick(View v) {

		switch (v.getId()) {
			
			case R.id.btn_sticker_motion_blur: {
				contextMenuLayout.setVisibility(View.GONE);
				mSizeEditPanel.setVisibility(View.VISIBLE);
				// The angle is scaled by 10 and truncated into seek bar progress, e.g. 4.56
				// becomes 45. This panel reuses the eraser hardness bar for the angle and the
				// eraser size bar for the distance.
				final int angle = (int) (mCurrentSticker.getMotionBlurAngle() * 10);
				mEraserHardnessSeekBar.setProgress(angle);
				final int distance = (int) (mCurrentSticker.getMotionBlurDistance() * 10);
				mEraserSizeSeekBar.setProgress(distance);
				// Limits the size bar to 0..50, which at the ×10 scale covers distances up to 5.0.
				mEraserSizeSeekBar.setMax(50);
			} break;

			case R.id.btn_sticker_blur: {
				contextMenuLayout.setVisibility(View.GONE);
				blurLayout.setVisibility(View.VISIBLE);
				// The blur radius goes through ImageUtils to become a progress value, not a direct
				// copy.
				blurSeekBar.setProgress(ImageUtils.blurRadiusToProgress(mCurrentSticker.getBlurSticker()));
			} break;

			case R.id.btn_sticker_focal_zoom: {
				contextMenuLayout.setVisibility(View.GONE);
				focalZoomLayout.setVisibility(View.VISIBLE);

				// Focal zoom values are used directly as progress, with no scaling.
				int progress = mCurrentSticker.getFocalZoomHorizontal();
				focalZoomHorizontalBar.setProgress(progress);

				progress = mCurrentSticker.getFocalZoomVertical();
				focalZoomVerticalBar.setProgress(progress);

			} break;

			case R.id.btn_sticker_eraser: {
				openEraser();
			} break;

			case R.id.btn_sticker_transparent: {
				contextMenuLayout.setVisibility(View.GONE);
				mSubToolLayout.setVisibility(View.VISIBLE);
				// The sticker's bitmap alpha becomes the stroke bar's progress unchanged.
				mStrokeSeekBar.setProgress(mCurrentSticker.getBitmapAlpha());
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
				mSizeEditPanel.setVisibility(View.GONE);
				break;
			// Undo and redo go to eraserController and leave the panel visibility alone.
			case R.id.btn_eraser_undo: {
				eraserController.undo();
			} break;
			case R.id.btn_eraser_redo: {
				eraserController.redo();
			} break;
			// Leaves the eraser through closeEraser(true) rather than by swapping panel visibility
			// here.
			case R.id.btn_eraser_sticker_done :
				closeEraser(true);
				break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// commit() writes synchronously before onPause returns, so the flag is stored even if the
		// process is killed right after.
		SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(this).edit();// save lock
		ed.putBoolean("is_grid_locked2", this.antiAlias);
		ed.commit();
	}

	/**
	 * Lazily creates both helpers. When stickerLayer is not yet bound, it looks up the views and
	 * fixes their stacking with bringToFront. Each later call lands on top, so the order of calls
	 * below sets the z-order and the swap and filter icons end up highest. Sticker state is
	 * restored last, into the now-bound stickerLayer.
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
			// The listener is attached before restoreInstanceState runs below, so restored sticker
			// views also get the touch-up handler.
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
			if(this.collageContextMenu == null) {
				this.collageContextMenu = (ViewGroup)findViewById(R.id.collage_context_menu);
			}
			if(this.collageContextMenu != null) {
				this.collageContextMenu.bringToFront();
			}

			// finds views
			this.anchorView = findViewById(R.id.select_image_swap);
			if(this.anchorView != null) {
				this.anchorView.bringToFront();
				// The swap and filter icons start invisible, even when restored.
				this.anchorView.setVisibility(View.INVISIBLE); // hide swap icon first
			}

			this.filterView = findViewById(R.id.select_image_filter);
			if(this.filterView != null) {
				this.filterView.bringToFront();
				this.filterView.setVisibility(View.INVISIBLE);
			}

		}
		if(this.instanceStateHelper != null) {
			this.instanceStateHelper.restoreInstanceState(this.host, savedInstanceState, this.stickerLayer, this.collageTextContainerId, null);
		}
	}
	
	/**
	 * Sticker state goes into outState before super writes the rest of the activity state.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		if(this.instanceStateHelper != null) {
			this.instanceStateHelper.saveInstanceState(outState, this.stickerLayer, null);
		}
		super.onSaveInstanceState(outState);
	}

	/**
	 * Only the OK callback changes state: it sets the pen color, recolors paint, tints
	 * colorIndicator and asks stickerLayer to lay out again. The live-change and Cancel callbacks
	 * are empty.
	 */
	public  void showColorPicker() {

		//Use Flask
		f.c.a.j.b_2.q(this)
				.o("Choose color")
				.h(-1)
				.p(ColorPickerView.WheelType.FLOWER)
				.d(12)
				.m(color -> {

				})
				.n("OK", (dialog, selectedColor, allColors) -> {
					mPenColor = selectedColor;
					paint.setColor(selectedColor);
					colorIndicator.setColorFilter(selectedColor);
					stickerLayer.requestLayout();
				})
				.l("Cancel", (dialog, which) -> {

				}).c().show();
	}

	/**
	 * Codes map to messages: 1 maximum zoom, 2 minimum zoom, 3 left, 4 right, 5 top, 6 bottom. Any
	 * other code leaves warningMessage null and shows nothing.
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
			// Halving the default offsets pulls the centered toast closer to the exact middle.
			toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2,
					toast.getYOffset() / 2);
			toast.show();
		}
	}

	/**
	 * Clamps addedIndex first so get() stays in bounds, e.g. addedIndex 5 with 3 views becomes 3,
	 * then 2, and cellViews[2] is detached. At zero it does nothing, and mTouchState is left
	 * unchanged.
	 */
	public final void undoSticker() {

		if (this.addedIndex > cellViews.size()) {
			this.addedIndex = cellViews.size();
		}
		if (this.addedIndex > 0) {
			this.addedIndex--;
			this.canvasContainer.removeView(cellViews.get(addedIndex));
			this.canvasContainer.invalidate();
			this.mTouchState++;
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
		cropContainer.bringToFront();
		
		this.cropFragment = (CropFragment)getSupportFragmentManager().findFragmentByTag("crop_fragment");
		if(this.cropFragment == null) {
			this.cropFragment = new CropFragment();
			this.cropFragment.setCallback(this.mCollageCallback);
			this.cropFragment.setBitmap(bitmap);
			this.cropFragment.setArguments(getIntent().getExtras()); // forward arguments

			androidx.fragment.app.FragmentTransaction supportFragmentTransaction = getSupportFragmentManager().beginTransaction();
			supportFragmentTransaction.add(R.id.crop_fragment_container, this.cropFragment, "crop_fragment");
			supportFragmentTransaction.commit();
		}else {
			this.cropFragment.setCallback(this.mCollageCallback);
			this.cropFragment.setBitmap(bitmap);
		}
	}

	public void showShopFragment() {


		// The short-circuit looks up the tagged fragment only when the field is null, and stores
		// the result in the field. A new picker is created and added only when neither exists, so
		// later calls do nothing.
		if ((mBrushPicker == null) && (mBrushPicker = (StickerPagerFragment) getSupportFragmentManager().findFragmentByTag("ShopFragmentTab")) == null) {

			// Create new fragment and transaction
			mBrushPicker = StickerPagerFragment.newInstance(getIntent().getExtras(), true);
			androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fml_collage_sticker_shop_container, mBrushPicker, "ShopFragmentTab");
            transaction.commit();

		}
	}

	public final void confirmDiscard() {

		// On confirm, the activity finishes only inside the completion callback passed to
		// Ads.loadInterstitial.
		AlertDialogs.showConfirmDialog(this, null ,getString(R.string.discard_unsave_change), getString(R.string.discard), true, true,(dialog, which) -> Ads.loadInterstitial(this, () -> {
			finish();
		}));

	}

	/**
	 * Select sticker
	 * @param stickerView is StickerView needs set selected
	 *
	 */
	public void selectSticker(StickerView stickerView) {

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
		if(matrix != null && stickerLayer != null && stickerLayer.getChildCount() > 0) {
			int childCount = stickerLayer.getChildCount();
			for(int index = 0; index < childCount; index++) {
				if(stickerLayer.getChildAt(index) instanceof DecorateView) {
					DecorateView view = (DecorateView)stickerLayer.getChildAt(index);
					ParcelableState data = view.getData();
					ParcelableMatrix clipMatrix = data.getClipTransform();
					
					if(clipMatrix != null) {
						// set edit matrix
						view.setMatrix(clipMatrix);
						// apply matrix
						ParcelableMatrix newMatrix = new ParcelableMatrix(data.getTransform());
						newMatrix.postConcat(matrix);
						view.setMatrix(newMatrix);
						view.postInvalidate();
					}
				}
			}
		}
	}

	public final float getPenAlphaScale() {
		return 2.0F;
	}


	/**
	 * Maps progress 0..100 linearly onto f..f2, e.g. i=25, f=10, f2=30 gives 20*25/100+10 = 15.
	 * Progress outside 0..100 extrapolates past the range.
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
		public int xLeft;
		public Paint bitmapPaint = new Paint(Paint.DITHER_FLAG);
		public Paint strokePaint = new Paint();
		public Path strokePath = new Path();
		public float lastX, lastY;
		public Canvas backCanvas;
		public Bitmap backBitmap;
		public Path cursorPath = new Path();

		public CollageItemView(Context c) {
			super(c);
			// strokePaint draws only the blue cursor ring, not the stroke itself.
			strokePaint.setAntiAlias(true);
			strokePaint.setColor(Color.BLUE);
			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setStrokeJoin(Paint.Join.MITER);
			strokePaint.setStrokeWidth(4f);
		}


		public void beginStroke(float x, float y) {
			startPath(x, y);
			invalidate();
		}

		public void continueStroke(float x, float y) {
			extendStroke(x, y);
			invalidate();
		}

		public void endStroke(float x, float y) {
			commitPath();
			invalidate();
		}

		/**
		 * Moves below TOUCH_TOLERANCE on both axes are dropped. From (10,10), a move to (12,13) is
		 * ignored, while (15,10) adds a curve with control (10,10) ending at the midpoint
		 * (12.5,10). This midpoint smoothing makes the path trail the finger by half a step.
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
				// Moves the cursor ring, radius 30, to the latest accepted point.
				cursorPath.addCircle(lastX, lastY, 30, Path.Direction.CW);
			}
		}

		public final void startPath(float x, float y) {
			strokePath.reset();
			strokePath.moveTo(x, y);
			lastX = x;
			lastY = y;
		}

		/**
		 * lineTo closes the gap from the last midpoint to the last accepted point. Before the
		 * first onSizeChanged there is no backCanvas and the stroke is discarded. The reset keeps
		 * onDraw from drawing the committed stroke a second time.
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

		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			// Draws in layers: committed bitmap, then live stroke, then cursor ring. It relies on
			// onSizeChanged having already created backBitmap.
			canvas.drawBitmap(backBitmap, 0, 0, bitmapPaint);
			canvas.drawPath(strokePath, getPaint(CollageArtActivity.this));
			canvas.drawPath(cursorPath, strokePaint);


		}

		@Override
		public void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);

			Bitmap oldBitmap = backBitmap;
			backBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			backCanvas = new Canvas(backBitmap);
			if (oldBitmap != null) {
				backCanvas.drawBitmap(oldBitmap, 0, 0, null);
				oldBitmap.recycle();
			}
		}

	}

	/**
	 * Minimum movement in pixels, on either axis, that extendStroke accepts.
	 */
	private static float TOUCH_TOLERANCE = 4;

	/**
	 * Task save bitmap
	 *
	 */
	public class SaveTask extends AsyncTaskBase2<Object, Object, Object> {
		
		public int saveMode = 0;
		public String savedPath = null;

		public SaveTask() {
		}
		
		@Override
		public Object doInBackground(Object... arg0) {
			
			if(arg0 != null) {
				// The first argument must be an Integer, or the cast fails.
				saveMode = (Integer)arg0[0];
			}

			// The returned path is stored for onPostExecute, which builds File objects and intents
			// from it.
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
			
			if(saveMode == 0 || saveMode == 4) {
				super.onPostExecute(b);
				final Toast toast = Toast.makeText(context, String.format(getString(R.string.save_image_message), getString(R.string.directory)), Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2,
						toast.getYOffset() / 2);
				toast.show();
				 new MediaScanner(getApplicationContext(), new File(savedPath),null);
				if( saveMode == 4 ) {
					finish();
				}
				
			}else if(saveMode == 1) {
				super.onPostExecute(b);
				try {
					// Share intent with JPEG type and a file Uri; it starts only when a path
					// exists. Any exception, such as no app handling ACTION_SEND, shows the
					// no-email-app toast instead.
					Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
					emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					emailIntent.setType("image/jpeg");
					if (this.savedPath != null) {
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

				// The save screen opens only from the interstitial's completion callback, with the
				// path under "KEY_CHOOSE".
				Ads.loadInterstitial(CollageArtActivity.this, () -> {
					Intent intent = new Intent(context, SaveAndShareActivity.class);
					if (this.savedPath != null) {
						Bundle bundle = new Bundle();
						bundle.putString("KEY_CHOOSE", this.savedPath);
						intent.putExtras(bundle);
						startActivityForResult(intent, DELETE_REQUEST_CODE);
					}
				});
			}
			 // Every mode ends by requesting a media scan of savedPath.
			 new MediaScanner(getApplicationContext(), new File(savedPath),null);
		}
		
	}
	/**
	 * Connects as soon as it is built, scans filePath once connected, and disconnects when the
	 * scan completes. The caller keeps no reference; the connection's callbacks drive the rest.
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
	 * Casts every child added to stickerLayer to DecorateView, so adding any other view type fails
	 * the cast. On each touch-up, the view's state gets the current getSelectedMatrix result when
	 * that result is non-null.
	 */
	public class DecorateAddListener implements ViewGroup.OnHierarchyChangeListener {
		
		@Override
		public void onChildViewAdded(View parent, View child) {
			((DecorateView)child).setOnDecorateViewTouchUp(new DecorateView.TouchUpListener() {
				
				@Override
				public void onTouchUp(ParcelableState data) {
					Matrix editMatrix = getSelectedMatrix();
					if(editMatrix != null) {
						data.setMatrix(editMatrix);
					}
				}
			});
		}

		@Override
		public void onChildViewRemoved(View parent, View child) {
		}
	}

	/**
	 * Dialog button handler that calls CollageView.updateLayerAccess with the active index and
	 * brushSize for both size arguments, then clears the selected state of getDeleteButton's
	 * result.
	 */
	public class ResetClickListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int whichButton) {
			CollageView.updateLayerAccess(collageView, collageView.activeIndex2, brushSize, brushSize);

			// deselect the delete button
			getDeleteButton(CollageArtActivity.this).setSelected(false);

		}
	}


}
