/*
 * Runs the collage editing screen. onCreate reads the screen size and pixel density, inflates the
 * layout, connects most seek bars to one shared listener, fills the layout-icon and pattern lists,
 * and starts LoadPhotosTask with the intent extras and the saved state. onActivityResult sends
 * results for two request codes either to the bottom menu (a CollageManager) or to the sticker
 * pager fragment. onBackPressed goes through open panels, fragments and flags in a fixed order and
 * closes only the first one it finds. The activity ends only after all of them are closed.
 */
package com.garreza.picshop.feature.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import beauty.picshop.live.face.sticker.sweet.camera.R;
import com.garreza.picshop.widgets.customview.CircleSizePaint;
import com.garreza.picshop.widgets.textsticker.DecorateView;

import app.ads.mediation.AdMediator;
import app.crop.mask.CropFragment;
import app.filter.crop.StickerCallback;
import app.filter.crop.StickerFragmentHelper;
import app.filter.crop.StickerView;
import app.graphics.model.ParcelableState;
import app.picker.adapter.IconListAdapter;
import app.sticker.ui.StickerPagerFragment;
import app.text.sticker.TextStickerController;
import app.util.CollageManager;
import app.util.LoadingDialog;
import app.util.PrefsUtil;
import app.util.ResourceUtils;
import app.util.UiUtils;
import collage.layout.CollageLayout;

/**
 * SuppressLint("NewApi") only silences lint warnings about newer API calls in this class. It adds
 * no runtime version checks.
 */
@SuppressLint("NewApi")
public class CollageArtActivity extends FragmentActivity implements StickerCallback, View.OnClickListener {
    public LinearLayout mSubToolLayout;
    public LoadingDialog helper;
    public SeekBar opacitySeekBar;
    public StickerFragmentHelper stickerHelper;
    public StickerView stickerView;
    public FrameLayout stickerLayer;
    public RelativeLayout motionBlurLayout;
    public LinearLayout blurLayout;
    public TextStickerController instanceStateHelper;
    public RelativeLayout focalZoomLayout;
    /**
     * Set in onCreate to 92 dp in pixels. At density 2.0 that is 184 px.
     */
    public float snapDistance;
    public SeekBar motionBlurDistanceSeekBar;
    /**
     * Set in onCreate to 140 dp in pixels. At density 2.0 that is 280 px.
     */
    public float snapDistanceBorder;
    public SeekBar motionBlurAngleSeekBar;
    public IconListAdapter gridAdapter;
    public ViewFlipper viewFlipper;
    public SeekBar stickerBlurSeekBar;
    public RecyclerView gridRecyclerView;
    /**
     * Width of the default display in pixels, read once in onCreate.
     */
    public int screenWidth;
    public SeekBar focalZoomHorizontalBar;
    public CollageView collageView;
    public SeekBar focalZoomVerticalBar;
    public LinearLayout colorContainer;
    public ActionBar actionBar;
    public int menuBackgroundColor;
    public LinearLayout bottomLayout;
    public int selectedColor;
    public StickerPagerFragment stickerPagerFragment;
    public ViewGroup contentGroup;
    public CropFragment cropFragment;
    public TextView headerText;
    public RecyclerView colorList;
    public int screenHeight;
    public Button contextDeleteButton;
    public Button contextSwapButton;
    public Button contextCenterButton;
    public Button contextFitButton;
    public Button contextCropButton;
    public Button rotateLeftButton;
    public Button rotateRightButton;
    public Button flipHorizontalButton;
    public Button flipVerticalButton;
    public Button zoomInButton;
    public Button zoomOutButton;
    public Button moveButton;
    public Button toolButton;
    public Button cascadeButton;
    public Button screenModeButton;
    public CollageManager bottomMenu;
    public Button gridLockButton;
    public FrameLayout stickerEditLayout;
    public RecyclerView colorRecyclerView;
    public FrameLayout eraserStickerLayout;
    public LinearLayout contextMenuLayout;
    public SeekBar borderSeekBar;
    public RelativeLayout decorationLayout;
    public SeekBar paddingSeekBar;
    public SeekBar mEraserSizeSeekBar;
    public SeekBar cornerSeekBar;
    public SeekBar mEraserHardnessSeekBar;
    public SeekBar blurSeekBar;
    public TextView sizeCountText;
    public SeekBar sizeSeekBar;
    public TextView hardnessCountText;
    public SeekBar blurCascadeSeekBar;
    public CircleSizePaint circleSizePaint;
    public SeekBar cascadeNumberSeekBar;
    public ImageButton backButton;
    public View mDividerView;
    public View filterView;
    public LinearLayout eraserPanel;
    public LinearLayout redrawPanel;
    public View anchorView;
    public LinearLayout zoomPanel;
    public Animation backInAnimation;
    public ImageButton eraserCutButton;
    public ImageButton redrawCutButton;
    public ImageButton zoomCutButton;
    /**
     * Read by onBackPressed at the last step. When true, back finishes the activity directly. When
     * false, it calls confirmDiscard instead.
     */
    public boolean hasChanges = false;
    public int cornerRadius = 11;
    /**
     * activity, host and context all point at this activity. The back chain passes host to the
     * text sticker controller.
     */
    public Activity activity = this;
    public FragmentActivity host = this;
    /**
     * The first successful result for request 244 sets the blur slider to blurStep * 4. With the
     * default of 14, that is 56.
     */
    public int blurStep = 14;
    public Context context = this;
    /**
     * One listener instance is registered on many seek bars in onCreate, so it receives events
     * from all of them.
     */
    public SeekBar.OnSeekBarChangeListener seekListener = new SeekBarListener();
    /**
     * Starts at 1.0 and is replaced by the display density in onCreate.
     */
    public float scaleFactor = 1.0F;
    /**
     * When true, back hides filterView and clears this flag instead of going further down the
     * chain.
     */
    public boolean changed = false;
    /**
     * When true, back hides anchorView and clears this flag.
     */
    public boolean dimViewShown = false;
    public int collageTextContainerId = R.id.collage_text_view_fragment_container;

    // Applies the selected photo's matrix to a decoration once the user lifts the finger from it.
    public class DecorateAddListener implements ViewGroup.OnHierarchyChangeListener {
        @Override
        public void onChildViewAdded(View parent, View child) {
            ((DecorateView) child).setOnDecorateViewTouchUp(new DecorateView.DecorateTouchUpListener() {
                @Override
                public void onTouchUp(ParcelableState state) {
                    Matrix matrix = CollageArtActivity.this.getSelectedMatrix();
                    // If no photo is selected, getSelectedMatrix returns null and the decoration's
                    // state keeps its current matrix.
                    if (matrix != null) {
                        state.setMatrix(matrix);
                    }
                }
            });
        }

        /**
         * Nothing is done when a child is removed.
         */
        @Override
        public void onChildViewRemoved(View parent, View child) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so the FragmentActivity can pass the result on to any fragment that
        // started the request.
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on. A cancelled result, or any other request code, falls through
        // both branches and does nothing.
        if (requestCode == 244 && resultCode == Activity.RESULT_OK) {
            // The bottom menu is created on demand so the result has a handler. The following null
            // check skips everything if initBottomMenu still leaves bottomMenu unset.
            if (this.bottomMenu == null) {
                initBottomMenu();
            }
            CollageManager manager = this.bottomMenu;
            if (manager != null) {
                manager.handleActivityResult(resultCode, data);
                View blurButton = findViewById(R.id.button_collage_blur);
                // The blur button is revealed only when it is currently hidden. In that case the
                // slider is reset to 56 first. If the button is already visible, the slider keeps
                // the user's value.
                if (blurButton != null && blurButton.getVisibility() != View.VISIBLE) {
                    blurSeekBar.setProgress(blurStep * 4);
                    blurButton.setVisibility(View.VISIBLE);
                }
                // showPanel(5) runs after every handled result, whether or not the blur button
                // changed.
                showPanel(5);
            }
        } else if (requestCode == 2311 && resultCode == Activity.RESULT_OK && data != null) {
            String stickerName = data.getStringExtra("is_use_sticker");
            // A completed download takes priority over a sticker name. The package index is looked
            // up before refreshPackages, so the position comes from the list as it was before the
            // refresh, and that position is then selected.
            if (data.getBooleanExtra("is_download_completed", false)) {
                StickerPagerFragment pagerFragment = stickerPagerFragment;
                if (pagerFragment != null) {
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

    @Override
    public void onBackPressed() {
        // There are two modes. While the eraser sticker layout is shown, each back press closes at
        // most one of its sub-panels, in the order below. If none of them is shown, the press does
        // nothing.
        if (eraserStickerLayout.isShown()) {
            // The sub-tool panel is checked first. Back swaps it out for the context menu rather
            // than leaving the editor.
            if (mSubToolLayout.isShown()) {
                contextMenuLayout.setVisibility(View.VISIBLE);
                mSubToolLayout.setVisibility(View.GONE);
            } else if (decorationLayout.isShown()) {
                closeEraser(false);
            } else if (contextMenuLayout.isShown()) {
                if (stickerView != null) {
                    stickerView.setViewSelected(false);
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
            // The helpers are created on demand so the calls below never run on null references.
            if (this.stickerHelper == null) {
                this.stickerHelper = new StickerFragmentHelper();
            }
            if (this.instanceStateHelper == null) {
                this.instanceStateHelper = new TextStickerController();
            }
            // The text sticker controller gets the first chance. A true return means it handled
            // the press and nothing else runs. super.onBackPressed is never called in this method,
            // so the screen closes only through finish or confirmDiscard below.
            if (!this.instanceStateHelper.handleBackPressed(this.host)) {
                // The chain continues only when CollageManager.isSupported returns false. When it
                // returns true, the press is ignored.
                if (!CollageManager.isSupported(this)) {
                    // If there is no crop fragment, or h0() returns false, the chain continues.
                    // Otherwise the crop is cancelled and nothing else runs.
                    if (this.cropFragment == null || !this.cropFragment.h0()) {
                        // A dismissed text fragment ends the chain. The log line is its only other
                        // effect.
                        if (this.instanceStateHelper != null && this.instanceStateHelper.dismissTextFragment(this.host)) {
                            Log.e("onBackPressed", "onBackPressed");
                        } else if (this.stickerHelper == null || !this.stickerHelper.dismissStickerFragment()) {
                            // Next, the sticker fragment is dismissed or a selection on the
                            // sticker layer is cleared. Either one ends the chain.
                            if (this.stickerLayer == null || !TextStickerController.clearSelection(this.stickerLayer)) {
                                // Each later step undoes one visible state per press. For example,
                                // with the color container visible and dimViewShown true, the
                                // first press goes to showColorPanel and a second press hides
                                // anchorView.
                                if (this.colorContainer.getVisibility() == View.VISIBLE) {
                                    showColorPanel();
                                } else if (this.dimViewShown) {
                                    this.anchorView.setVisibility(View.INVISIBLE);
                                    this.dimViewShown = false;
                                } else if (this.collageView == null || this.collageView.activeIndex2 < 0) {
                                    if (this.changed) {
                                        this.filterView.setVisibility(View.INVISIBLE);
                                        this.changed = false;
                                    } else if (this.viewFlipper == null || this.viewFlipper.getDisplayedChild() == 9) {
                                        // A visible content group is hidden first. Only when it is
                                        // not visible does back reach finish or confirmDiscard.
                                        if (this.contentGroup == null || this.contentGroup.getVisibility() != View.VISIBLE) {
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
                        this.cropFragment.cancelCrop();
                    }
                }
            }
        }
    }

    /**
     * Click handler for the pen tools. Two panels, the divider view and the color list, are
     * toggled so that opening one hides the other.
     */
    public void onClickPent(View v)
    {
        switch (v.getId()) {
            case R.id.btn_transparent_pen: {
                // A second tap on the transparent-pen button hides the divider. Opening the
                // divider also hides colorList.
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
                // The color list is looked up by id on each click, and opening it hides the
                // divider view.
                if(findViewById(R.id.list_color).getVisibility()==View.VISIBLE){
                    findViewById(R.id.list_color).setVisibility(View.GONE);
                }else {
                    findViewById(R.id.list_color).setVisibility(View.VISIBLE);
                    mDividerView.setVisibility(View.GONE);
                }
            }
            break;
            case R.id.btn_pen_left:
                // The left and right pen buttons call undoSticker and addNextOverlay respectively.
                undoSticker();
                break;
            case R.id.btn_pen_right:
                addNextOverlay();
                break;
            case R.id.btn_ok_pent:
                Log.e("pentouch","dv btn_ok_pent");
                // Confirming calls selectLayout with code 10 and the mirror-pen button id.
                selectLayout(10, R.id.button_mirror_pen);
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // ResourceUtils.setup and UiUtils.init run before any view is inflated or styled.
        super.onCreate(bundle);
        ResourceUtils.setup(this);
        // The display size is read once per onCreate, in pixels.
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        screenWidth = defaultDisplay.getWidth();
        screenHeight = defaultDisplay.getHeight();
        UiUtils.init(context);
        // All three values scale with density. At density 3.0, snapDistance is 276 px,
        // snapDistanceBorder is 420 px and scaleFactor is 3.0.
        float density = getResources().getDisplayMetrics().density;
        snapDistance = 92.0F * density;
        snapDistanceBorder = 140.0F * density;
        scaleFactor = density;
        // The extras are read once and used twice: for the photo count and as the first bundle
        // handed to LoadPhotosTask.
        Bundle extras = getIntent().getExtras();
        setContentView(R.layout.activity_collage_art);
        readWherefrom();
        FrameLayout sponsorLayout = (FrameLayout) findViewById(R.id.fml_collage_sponsor);
        // The banner is placed in the sponsor frame. bringToFront makes that frame draw above its
        // siblings.
        AdMediator.showBanner(this, sponsorLayout, 1);
        sponsorLayout.bringToFront();
        helper = new LoadingDialog(this);
        // photoCount selects a row of CollageLayout.layoutIcons. A count of 1 uses row 0, and a
        // count of 0 would index -1 and throw ArrayIndexOutOfBoundsException.
        int photoCount = getPhotoCount(extras);
        headerText = (TextView) findViewById(R.id.textView_header);
        (cornerSeekBar = (SeekBar) findViewById(R.id.seekbar_round))
                .setOnSeekBarChangeListener(seekListener);
        UiUtils.styleSeekBar(this, cornerSeekBar);
        (paddingSeekBar = (SeekBar) findViewById(R.id.seekbar_padding))
                .setOnSeekBarChangeListener(seekListener);
        UiUtils.styleSeekBar(this, paddingSeekBar);
        (sizeSeekBar = (SeekBar) findViewById(R.id.seekbar_size))
                .setOnSeekBarChangeListener(seekListener);
        UiUtils.styleSeekBar(this, sizeSeekBar);
        (blurSeekBar = (SeekBar) findViewById(R.id.seekbar_collage_blur))
                .setOnSeekBarChangeListener(seekListener);
        UiUtils.styleSeekBar(this, blurSeekBar);
        (borderSeekBar = (SeekBar) findViewById(R.id.seekbar_collage_border))
                .setOnSeekBarChangeListener(seekListener);
        UiUtils.styleSeekBar(this, borderSeekBar);
        (blurCascadeSeekBar = (SeekBar) findViewById(R.id.seekbar_collage_blur_cascade))
                .setOnSeekBarChangeListener(seekListener);
        UiUtils.styleSeekBar(this, blurCascadeSeekBar);
        (cascadeNumberSeekBar = (SeekBar) findViewById(R.id.seekbar_cascade_number))
                .setOnSeekBarChangeListener(seekListener);
        UiUtils.styleSeekBar(this, cascadeNumberSeekBar);
        gridRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_grid);
        menuBackgroundColor = getResources().getColor(R.color.main_bottom_menu_background);
        selectedColor = getResources().getColor(R.color.red_main);
        LinearLayoutManager gridManager = new LinearLayoutManager(context);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the icon strip scrolls sideways. The
        // pattern and color lists below use the same setting.
        gridManager.setOrientation(0);
        gridRecyclerView.setLayoutManager(gridManager);
        int[] layoutIcons = CollageLayout.layoutIcons[photoCount - 1];
        IconListAdapter adapter = gridAdapter = new IconListAdapter(layoutIcons, new IconListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped adapter position is passed straight to collageView.selectLayer, so
                // the icon order must match the layer indices.
                CollageArtActivity.this.collageView.selectLayer(position);
            }
        }, menuBackgroundColor, selectedColor, false, true);
        gridRecyclerView.setAdapter(adapter);
        gridRecyclerView.setItemAnimator(new DefaultItemAnimator());
        (viewFlipper = (ViewFlipper) findViewById(R.id.collage_view_flipper))
                .setDisplayedChild(9);
        RecyclerView patternRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_pattern);
        LinearLayoutManager patternManager = new LinearLayoutManager(context);
        patternManager.setOrientation(0);
        colorContainer = (LinearLayout) findViewById(R.id.color_container);
        patternRecyclerView.setLayoutManager(patternManager);
        // initBottomMenu must run before bottomMenu.adapter is read on the next line.
        initBottomMenu();
        patternRecyclerView.setAdapter(bottomMenu.adapter);
        patternRecyclerView.setItemAnimator(new DefaultItemAnimator());
        colorRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_color);
        LinearLayoutManager colorManager = new LinearLayoutManager(context);
        colorManager.setOrientation(0);
        colorRecyclerView.setLayoutManager(colorManager);
        // The scroll hint plays only when PrefsUtil allows it.
        if (PrefsUtil.shouldShowScrollHint(this)) {
            final HorizontalScrollView footerScrollView = (HorizontalScrollView) findViewById(R.id.collage_footer_scrollview);
            footerScrollView.bringToFront();
            // Scroll the footer to its end first, then back to the start.
            footerScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    HorizontalScrollView scrollView = footerScrollView;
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
        // The task is attached to this activity before execute. It receives the intent extras and
        // the saved-state bundle, and the latter is null on a fresh start.
        LoadPhotosTask loadPhotosTask = new LoadPhotosTask();
        loadPhotosTask.attach(this);
        loadPhotosTask.execute(new Bundle[]{extras, bundle});
        contextDeleteButton = (Button) findViewById(R.id.button_collage_context_delete);
        contextSwapButton = (Button) findViewById(R.id.button_collage_context_swap);
        cascadeButton = (Button) findViewById(R.id.button_collage_cascade);
        screenModeButton = (Button) findViewById(R.id.button_collage_screen_mode);
        contextCenterButton = (Button) findViewById(R.id.button_collage_context_center);
        contextFitButton = (Button) findViewById(R.id.button_collage_context_fit);
        contextCropButton = (Button) findViewById(R.id.button_collage_context_crop);
        rotateLeftButton = (Button) findViewById(R.id.button_collage_context_rotate_left);
        rotateRightButton = (Button) findViewById(R.id.button_collage_context_rotate_right);
        flipHorizontalButton = (Button) findViewById(R.id.button_collage_context_flip_horizontal);
        flipVerticalButton = (Button) findViewById(R.id.button_collage_context_flip_vertical);
        zoomInButton = (Button) findViewById(R.id.button_collage_context_zoom_in);
        zoomOutButton = (Button) findViewById(R.id.button_collage_context_zoom_out);
        moveButton = (Button) findViewById(R.id.button_collage_move);
        gridLockButton = (Button) findViewById(R.id.button_collage_grid_lock);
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
        // The eraser size and hardness sliders start at 25 and 75, set before setupEraserSliders
        // runs.
        mEraserSizeSeekBar.setProgress(25);
        mEraserHardnessSeekBar.setProgress(75);
        opacitySeekBar = (SeekBar) findViewById(R.id.seekbar_sticker_opacity);
        stickerBlurSeekBar = (SeekBar) findViewById(R.id.seekbar_sticker_blur);
        (circleSizePaint = (CircleSizePaint) findViewById(R.id.circleSize))
                .setShow(false);
        backButton = (ImageButton) findViewById(R.id.btnBackEraser);
        eraserPanel = (LinearLayout) findViewById(R.id.layout_eraser);
        redrawPanel = (LinearLayout) findViewById(R.id.layout_redraw);
        zoomPanel = (LinearLayout) findViewById(R.id.layout_zoom);
        zoomCutButton = (ImageButton) findViewById(R.id.btn_zoom_cut);
        (eraserCutButton = (ImageButton) findViewById(R.id.btn_eraser_cut))
                .setSelected(true);
        redrawCutButton = (ImageButton) findViewById(R.id.btn_redraw_cut);
        // Mode and slider setup run only after the eraser, redraw and zoom buttons and panels have
        // been assigned above.
        setupModeListeners();
        setupEraserSliders();
        // The opacity bar is looked up again, styled, and then joins the shared seekListener.
        UiUtils.styleSeekBar(this,
                opacitySeekBar = (SeekBar) findViewById(R.id.seekbar_sticker_opacity));
        opacitySeekBar.setOnSeekBarChangeListener(seekListener);
        // These three panels are among those that onBackPressed swaps back to the context menu
        // while the eraser layout is shown.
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
}
