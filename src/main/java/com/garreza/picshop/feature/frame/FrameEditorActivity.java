/*
 * The photo editor. It shows the picture on its main canvas (PipView) with a sticker layer above
 * it and a bottom tool bar (MenuAdapter). A tool opens its fragment over the canvas with a copy of
 * the current bitmap; the fragment's result replaces the canvas bitmap and its cancel leaves the
 * canvas as it was. Save flattens the canvas and the stickers into one PNG in the app's picture
 * folder (as CutActivity does) and opens SaveAndShareActivity. Callers pass the picture as
 * selectedImagePath, or for fromFrame -3/-6 with an empty path in the private file tmp191119.
 */
package com.garreza.picshop.feature.frame;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import com.garreza.picshop.feature.cut.CutActivity;
import com.garreza.picshop.feature.save.SaveAndShareActivity;
import com.garreza.picshop.feature.shop.ShopActivity;

import app.blur.BlurFragment;
import app.blur.editor.BlurEffectFragment;
import app.border.bitmap.BorderBitmapFragment;
import app.brush.ui.BrushFragment;
import app.crop.io.ImageSettings;
import app.dornevik.EraserFragment;
import app.editor.adapter.FrameOverlayFragment;
import app.editor.adapter.StoragePermissionHelper;
import app.effects.view.GlitchFragment;
import app.filter.crop.StickerCallback;
import app.filter.crop.StickerItem;
import app.filter.crop.StickerView;
import app.filter.ui2.FilterFragment;
import app.filter.ui2.FilterFragment2;
import app.frame.overlay.OverlayFragment;
import app.menu.MenuAdapter;
import app.menu.MenuItem;
import app.picker.adapter.TextEditorFragment;
import app.pip.ui.PipFragment;
import app.sticker.ui.StickerPagerFragment;
import app.text.TextSticker;
import app.util.ImageUtils;
import app.util.LoadingDialog;

import permissions.dispatcher.PermissionRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The three interfaces are answered below: StickerCallback by onStickerSelected,
 * EraserFragment.CropCallback by setCropEnabled and onCropResult, and the menu listener by
 * onItemSelected.
 */
public class FrameEditorActivity extends AppCompatActivity implements StickerCallback, EraserFragment.CropCallback,
        MenuAdapter.OnMenuItemSelectedListener {

    /**
     * Passed to StoragePermissionHelper by the save button. onStoragePermissionGranted saves only
     * when it gets this code back.
     */
    public static final int REQUEST_SAVE = 16;
    /**
     * The picked picture comes back to onActivityResult. It is decoded there and handed to the
     * open OverlayFragment as its base image.
     */
    public static final int REQUEST_PICK_PHOTO = 8228;
    /**
     * When CutActivity returns OK, onActivityResult reads the cut picture back from the private
     * file tmp191119.
     */
    public static final int REQUEST_CUT = 2312;
    /**
     * Used both as the activity request code and, for any typeItem other than frame or background,
     * as the "request" extra in openShop.
     */
    public static final int REQUEST_SHOP = 2311;
    /**
     * The open tool is added under this tag. closeTool removes it, together with the eraser and
     * blur panel tags.
     */
    public static final String TAG_TOOL = "editorTool";
    /**
     * The effect eraser and the sticker-free BlurFragment are added under this tag, above the
     * tool. closeEraser removes only this tag and the blur panel, so the tool underneath stays.
     */
    public static final String TAG_ERASER = "editorEraser";
    /** BlurFragment puts its brush/blur panel into the activity's FragmentManager under this tag. */
    public static final String TAG_BLUR_PANEL = "fragmentBlur";

    /**
     * Image-to-screen matrix of the main canvas (BlurFragment reads its scale).
     */
    public Matrix editorMatrix = new Matrix();
    public PipView pipView;
    /**
     * Full-size layer over pipView that holds one StickerView per sticker. Its child count counts
     * as unsaved work in onBackPressed, and renderResult draws it into the saved picture.
     */
    public FrameLayout stickerLayer;
    /**
     * Visible only while a tool is open: showTool shows it and closeTool hides it.
     */
    public FrameLayout toolContainer;
    public RecyclerView menuList;
    public MenuAdapter menuAdapter;
    /**
     * menuItems and menuTools are parallel lists filled only by addMenuItem, so an adapter
     * position is also the index of its tool key in menuTools.
     */
    public List<MenuItem> menuItems = new ArrayList<>();
    public List<String> menuTools = new ArrayList<>();
    public LoadingDialog loadingDialog;

    /**
     * The picture as edited so far. Tools get copies from workingCopy, so a cancelled tool leaves
     * it untouched. Its only assignments, in onCreate and applyToolResult, make sure it is
     * mutable.
     */
    public Bitmap currentBitmap;
    /**
     * The delete and zoom handle icons are decoded on the first sticker and reused for later ones.
     */
    public Bitmap deleteIcon;
    public Bitmap zoomIcon;
    /**
     * Non-null while a tool is open. openTool ignores every request while it is set, so only one
     * tool is open at a time.
     */
    public Fragment toolFragment;
    public String selectedImagePath;
    /**
     * Longest-side limit used to sample both the picture and the background; it defaults to 1500.
     */
    public int maxSize;
    public int orientationImage;
    /**
     * With -3 or -6 and an empty path, the picture comes from the private file instead of a path.
     */
    public int fromFrame;
    public int selectedFrameType;
    public int selectedFrameRes;
    public String backgroundPath;
    /**
     * Set when a tool result is applied or a sticker is added, and cleared after a successful
     * save. onBackPressed uses it to ask before discarding.
     */
    public boolean isEdited = false;
    /** The sticker the user last touched; the eraser works on it. */
    public StickerView currentSticker;
    public StickerView.StickerViewListener stickerListener = new StickerView.StickerViewListener() {
        @Override
        public void onStickerCreated(Bitmap bitmap, Matrix matrix) {
            // The new sticker is shifted 100 px right of the given matrix, so it does not sit
            // exactly over the sticker it came from.
            matrix.postTranslate(100, 0);
            addStickerBitmap(bitmap, "").setMatix(matrix);
        }

        @Override
        public void onStickerRemoved(StickerView stickerView) {
            // Only the sticker being tracked is forgotten, so the eraser menu item never opens on
            // a view that has been removed.
            if (stickerView == currentSticker) {
                currentSticker = null;
            }
        }

        @Override
        public void onStickerEditStart(StickerView stickerView) {
            // Touching a sticker makes it the eraser menu item's target.
            currentSticker = stickerView;
        }
    };

    /**
     * The main canvas: draws the picture fitted and centred, and keeps editorMatrix in step.
     */
    public class PipView extends View {
        /**
         * Set only through setBitmap, which also refits editorMatrix, so the drawn picture and the
         * matrix other code reads stay in step.
         */
        public Bitmap bitmap;
        public Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

        public PipView(Context context) {
            super(context);
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            updateMatrix();
            invalidate();
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        /**
         * Fits the bitmap inside the view, keeping its aspect, and centres it. For example, a 1080
         * x 1440 view and a 2000 x 1000 bitmap give scale = min(0.54, 1.44) = 0.54. The scaled
         * picture is 1080 x 540, so the translate is (0, (1440 - 540) / 2 = 450).
         */
        public void updateMatrix() {
            editorMatrix.reset();
            // With no bitmap or before layout (size 0), the matrix stays at identity after the
            // reset.
            if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
                return;
            }
            float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
            editorMatrix.postScale(scale, scale);
            editorMatrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        }

        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // setBitmap runs in onCreate before the view has a size, so the real fit is made here
            // on the first layout.
            updateMatrix();
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // A recycled bitmap cannot be drawn, so it is skipped.
            if (bitmap != null && !bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, editorMatrix, paint);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters. The extras must be read before loading, because loadSourceBitmap
        // reads the path and fromFrame. The views must exist before setBitmap. The menu is built
        // only once a picture has loaded.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_editor);
        loadingDialog = new LoadingDialog(this);
        readExtras();
        bindViews();
        currentBitmap = loadSourceBitmap();
        if (currentBitmap == null) {
            Toast.makeText(this, getString(R.string.editor_load_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        pipView.setBitmap(currentBitmap);
        setupMenu();
        // The first tool opens only on a fresh start, not when the activity is recreated from
        // saved state.
        if (savedInstanceState == null) {
            openFirstTool();
        }
    }

    public final void readExtras() {
        // With no extras, an empty Bundle makes every getter below return its default.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        selectedImagePath = extras.getString("selectedImagePath");
        maxSize = extras.getInt("MAX_SIZE", 1500);
        orientationImage = extras.getInt("orientationImage", 0);
        fromFrame = extras.getInt("fromFrame", 0);
        selectedFrameType = extras.getInt("selectedFrameType", 0);
        selectedFrameRes = extras.getInt("selectedFrameRes", 0);
        backgroundPath = extras.getString("background");
    }

    /**
     * pipView is added before stickerLayer in the same FrameLayout, so stickers draw above the
     * picture and share its coordinate space.
     */
    public final void bindViews() {
        pipView = new PipView(this);
        FrameLayout canvasLayout = findViewById(R.id.editor_canvas);
        canvasLayout.addView(pipView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        stickerLayer = new FrameLayout(this);
        canvasLayout.addView(stickerLayer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        toolContainer = findViewById(R.id.editor_tool_container);
        menuList = findViewById(R.id.editor_menu);
        findViewById(R.id.editor_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.editor_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving happens only after the permission is granted, through
                // onStoragePermissionGranted.
                StoragePermissionHelper.requestStoragePermission(FrameEditorActivity.this, REQUEST_SAVE);
            }
        });
    }

    /**
     * Decodes the picture: the path (or tmp191119 for fromFrame -3/-6 with no path), sampled to
     * MAX_SIZE and turned by the EXIF code. A background from CutActivity (-2) goes under it.
     */
    public final Bitmap loadSourceBitmap() {
        Bitmap bitmap;
        // Example: a path of "" with fromFrame -6 reads tmp191119. A path of "" with fromFrame 0
        // goes to decodeSampled, which returns null, and onCreate then shows the load error.
        boolean privateFile = (selectedImagePath == null || selectedImagePath.isEmpty()) && (fromFrame == -3 || fromFrame == -6);
        if (privateFile) {
            bitmap = decodePrivateFile("tmp191119");
        } else {
            bitmap = decodeSampled(selectedImagePath, maxSize);
            if (bitmap != null) {
                // The orientation fix is applied only to a picture decoded from a path, never to
                // the private file.
                bitmap = ImageUtils.fixBitmapOrientation(bitmap, selectedImagePath, orientationImage);
            }
        }
        // A background that is missing or fails to decode is skipped, and the picture is kept
        // alone.
        if (bitmap != null && backgroundPath != null && !backgroundPath.isEmpty()) {
            Bitmap background = decodeSampled(backgroundPath, maxSize);
            if (background != null) {
                bitmap = drawOnBackground(background, bitmap);
            }
        }
        // Tools and the canvas need a mutable bitmap, so an immutable decode is copied once here.
        if (bitmap != null && !bitmap.isMutable()) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        return bitmap;
    }

    public final Bitmap decodePrivateFile(String name) {
        // try-with-resources closes the stream. A missing file or a decode error returns null.
        try (InputStream stream = openFileInput(name)) {
            return BitmapFactory.decodeStream(stream);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null, empty or missing path returns null. The first decode reads only the bounds. The
     * second samples from them using ImageUtils, and a size of 0 or less decodes at full size.
     */
    public static Bitmap decodeSampled(String path, int size) {
        if (path == null || path.isEmpty() || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = size > 0 ? ImageUtils.calculateInSampleSize(bounds, size, size) : 1;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Puts the cut-out centred on the background, fitted inside it.
     */
    public static Bitmap drawOnBackground(Bitmap background, Bitmap picture) {
        // The background is copied, so the caller's bitmap is not drawn on. Example: a 1000 x 1000
        // background and a 500 x 250 picture give scale = min(2, 4) = 2, a drawn size of 1000 x
        // 500, and a translate of (0, 250).
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        float scale = Math.min(result.getWidth() / (float) picture.getWidth(), result.getHeight() / (float) picture.getHeight());
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate((result.getWidth() - picture.getWidth() * scale) / 2f, (result.getHeight() - picture.getHeight() * scale) / 2f);
        canvas.drawBitmap(picture, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    // ---------------------------------------------------------------- tool bar

    public final void setupMenu() {
        // The order of the addMenuItem calls is the tool bar order. The hide extras drop entries
        // and shift later positions, which is why positions are mapped through menuTools and not
        // fixed indexes.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        addMenuItem("filter", R.string.editor_tool_filter, R.drawable.ic_menu_filter, R.drawable.ic_menu_filter_select);
        if (!extras.getBoolean("hideBlur", false)) {
            addMenuItem("blur", R.string.editor_tool_blur, R.drawable.ic_menu_blur, R.drawable.ic_menu_blur_select);
        }
        addMenuItem("colorSplash", R.string.editor_tool_splash, R.drawable.ic_menu_splash, R.drawable.ic_menu_splash_select);
        if (!extras.getBoolean("hideEffect", false)) {
            addMenuItem("effect", R.string.editor_tool_effect, R.drawable.ic_menu_effect, R.drawable.ic_menu_effect_select);
        }
        if (!extras.getBoolean("hideGlitch", false)) {
            addMenuItem("glitch", R.string.editor_tool_glitch, R.drawable.ic_menu_glitch, R.drawable.ic_menu_glitch_select);
        }
        addMenuItem("brush", R.string.editor_tool_brush, R.drawable.ic_menu_brush, R.drawable.ic_menu_brush_select);
        addMenuItem("motion", R.string.editor_tool_motion, R.drawable.ic_menu_motion, R.drawable.ic_menu_motion_select);
        addMenuItem("border", R.string.editor_tool_border, R.drawable.ic_menu_border, R.drawable.ic_menu_border_select);
        addMenuItem("overlay", R.string.editor_tool_overlay, R.drawable.ic_menu_overlay, R.drawable.ic_menu_overlay_select);
        addMenuItem("frame", R.string.editor_tool_frame, R.drawable.ic_menu_frame, R.drawable.ic_menu_frame_select);
        addMenuItem("pip", R.string.editor_tool_pip, R.drawable.ic_menu_pip, R.drawable.ic_menu_pip_select);
        addMenuItem("text", R.string.editor_tool_text, R.drawable.ic_menu_text, R.drawable.ic_menu_text_select);
        addMenuItem("sticker", R.string.editor_tool_sticker, R.drawable.ic_menu_sticker, R.drawable.ic_menu_sticker_select);
        addMenuItem("cut", R.string.editor_tool_cut, R.drawable.ic_menu_cut, R.drawable.ic_menu_cut_select);
        // The eraser entry is always listed but does nothing until a sticker has been touched.
        addMenuItem("eraser", R.string.editor_tool_eraser, R.drawable.eraser_nomal, R.drawable.eraser_selected);

        menuAdapter = new MenuAdapter(menuItems, this);
        menuAdapter.setListener(this);
        menuList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        menuList.setAdapter(menuAdapter);
    }

    public final void addMenuItem(String tool, int titleRes, int iconRes, int selectedIconRes) {
        menuTools.add(tool);
        menuItems.add(new MenuItem(getString(titleRes), iconRes, selectedIconRes));
    }

    @Override
    public void onItemSelected(int position) {
        // Maps the adapter position to its tool key. openTool then ignores it if a tool is already
        // open.
        openTool(menuTools.get(position));
    }

    public final void openFirstTool() {
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        // Priority: overlay first, then the shop, then the frame tool, which opens only when
        // neither selectedFrameType nor fromFrame was given.
        if (extras.getBoolean("openOverlay", false)) {
            openTool("overlay");
        } else if (extras.getBoolean("shop", false)) {
            openShop(extras.getString("typeItem"), extras.getString("package"));
        } else if (selectedFrameType == 0 && fromFrame == 0) {
            openTool("frame");
            // toolFragment here is the FrameOverlayFragment that openFrame has just set through
            // showTool.
            selectFrameOnceShown((FrameOverlayFragment) toolFragment);
        }
    }

    /**
     * The frame chosen in ListPhotoActivity (selectedFrameRes), once the frame tool shows the first frame it loads.
     */
    public final void selectFrameOnceShown(final FrameOverlayFragment fragment) {
        // Returning true lets every frame draw. The listener stays until selectedIndex turns
        // non-negative, then removes itself and selects selectedFrameRes once.
        toolContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (fragment.selectedIndex >= 0) {
                    toolContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                    fragment.selectItem(selectedFrameRes);
                }
                return true;
            }
        });
    }

    public void openTool(String tool) {
        if (toolFragment != null) {
            return;
        }
        // "blur" and "colorSplash" share BlurFragment, told apart by the mode string. An unknown
        // key matches no case and does nothing.
        switch (tool) {
            case "filter":
                openFilter();
                break;
            case "blur":
            case "colorSplash":
                openBlur(tool);
                break;
            case "effect":
                openEffect();
                break;
            case "glitch":
                openGlitch();
                break;
            case "brush":
                openBrush();
                break;
            case "motion":
                openMotion();
                break;
            case "border":
                openBorder();
                break;
            case "overlay":
                openOverlay();
                break;
            case "frame":
                openFrame();
                break;
            case "pip":
                openPip();
                break;
            case "text":
                openText();
                break;
            case "sticker":
                openSticker();
                break;
            case "cut":
                openCut();
                break;
            case "eraser":
                // With no touched sticker, the eraser item opens nothing.
                if (currentSticker != null) {
                    openStickerEraser(currentSticker);
                }
                break;
        }
    }

    public final Bitmap workingCopy() {
        // A mutable ARGB_8888 copy, so a tool can draw on it freely. currentBitmap changes only
        // through applyToolResult.
        return currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    public final void showTool(Fragment fragment) {
        // toolFragment is set before the transaction, so openTool blocks a second tool even before
        // the commit has run.
        toolFragment = fragment;
        toolContainer.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().add(R.id.editor_tool_container, fragment, TAG_TOOL).commitAllowingStateLoss();
    }

    /**
     * Removes the open tool (and an eraser opened from it); the canvas keeps its bitmap.
     */
    public void closeTool() {
        // All three tags go in one transaction. Tags with no fragment are skipped by
        // removeFragments.
        removeFragments(TAG_ERASER, TAG_TOOL, TAG_BLUR_PANEL);
        toolFragment = null;
        toolContainer.setVisibility(View.GONE);
        if (menuAdapter != null && menuAdapter.activePosition >= 0) {
            menuAdapter.clearActivePosition();
        }
    }

    /**
     * A tool's result replaces the canvas bitmap and closes the tool.
     */
    public void applyToolResult(Bitmap bitmap) {
        // A null result only closes the tool. An immutable result is copied so currentBitmap stays
        // mutable.
        if (bitmap != null) {
            currentBitmap = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
            pipView.setBitmap(currentBitmap);
            isEdited = true;
        }
        closeTool();
    }

    public final void openFilter() {
        final FilterFragment2 fragment = new FilterFragment2();
        // An empty argument Bundle is given, rather than none.
        fragment.setArguments(new Bundle());
        fragment.setSourceBitmap(workingCopy());
        // Once its filter panel exists, the picture goes in again to fill the filter thumbnails.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentActivityCreated(@NonNull FragmentManager fm, @NonNull Fragment f, Bundle savedInstanceState) {
                // Registered with recursive true, so child fragments are reported. It matches only
                // the filter panel inside this FilterFragment2, then unregisters itself so the
                // refill happens once.
                if (f instanceof FilterFragment && f.getParentFragment() == fragment) {
                    getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(this);
                    fragment.applyFilter(fragment.sourceBitmap, null);
                }
            }
        }, true);
        fragment.setListener(new FilterFragment2.FilterListener() {
            @Override
            public void onCancel() {
                closeTool();
            }

            @Override
            public void onApply(Bitmap bitmap, ImageSettings destSetting) {
                applyToolResult(bitmap);
            }

            // Choosing a filter in the list does not touch the canvas; only onApply does.
            @Override
            public void onSelect(int index) {
            }
        });
        showTool(fragment);
    }

    /**
     * FilterFragment2 and its panel name this handler in their layouts' android:onClick.
     */
    public void myClickHandler(View view) {
        // The click is forwarded only while the filter tool is open; otherwise it is ignored.
        if (toolFragment instanceof FilterFragment2) {
            ((FilterFragment2) toolFragment).myClickHandler(view);
        }
    }

    public final void openBlur(String mode) {
        BlurFragment fragment = BlurFragment.newInstance(mode);
        fragment.setSourceBitmap(workingCopy());
        fragment.setEditListener(createEditListener());
        showTool(fragment);
    }

    /**
     * Shared by the blur, colour splash and overlay tools. onToggle(false) cancels, and
     * onToggle(true) does nothing here.
     */
    public final BlurFragment.EditListener createEditListener() {
        return new BlurFragment.EditListener() {
            @Override
            public void onSave(Bitmap contentBitmap) {
                applyToolResult(contentBitmap);
            }

            @Override
            public void onToggle(boolean isApply) {
                if (!isApply) {
                    closeTool();
                }
            }
        };
    }

    public final void openEffect() {
        BlurEffectFragment fragment = BlurEffectFragment.newInstance();
        fragment.setSourceBitmap(workingCopy());
        fragment.setEffectListener(this);
        showTool(fragment);
    }

    /**
     * Opens the brush eraser between the unedited source and the effected picture (BlurEffectFragment).
     * Saving it ends the effect tool with the mixed picture; back returns to the effect tool.
     */
    public void openEraser(String mode, Bitmap source, Bitmap effected) {
        // Added directly, not through showTool, so toolFragment stays the effect tool and openTool
        // stays blocked. Its save goes through applyToolResult, whose closeTool also removes the
        // effect tool. Its cancel removes only the eraser.
        final BlurFragment fragment = BlurFragment.newInstance(mode);
        fragment.setSourceBitmap(source);
        fragment.setOverlayBitmap(effected);
        fragment.setEditListener(new BlurFragment.EditListener() {
            @Override
            public void onSave(Bitmap contentBitmap) {
                applyToolResult(contentBitmap);
            }

            @Override
            public void onToggle(boolean isApply) {
                if (!isApply) {
                    closeEraser();
                }
            }
        });
        getSupportFragmentManager().beginTransaction().add(R.id.editor_tool_container, fragment, TAG_ERASER).commitAllowingStateLoss();
    }

    /**
     * The sticker eraser over the picture; its save puts the erased sticker back in place of the old one.
     * The touch point is the picture's offset on the canvas, where the sticker's view coordinates start.
     */
    public final void openStickerEraser(final StickerView sticker) {
        // MTRANS_X/Y of editorMatrix are the picture's letterbox offset. In the updateMatrix
        // example they are (0, 450).
        float[] values = new float[9];
        editorMatrix.getValues(values);
        BlurFragment fragment = BlurFragment.newInstance("eraser_sticker");
        fragment.setSourceBitmap(workingCopy());
        fragment.setStickerView(sticker);
        fragment.setTouchPoint(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
        fragment.setEditListener(new BlurFragment.EditListener() {
            @Override
            public void onSave(Bitmap contentBitmap) {
                // The result replaces the sticker's own bitmap. currentBitmap is not changed, and
                // isEdited is not set here.
                sticker.setBitmapSticker(contentBitmap);
                closeTool();
            }

            @Override
            public void onToggle(boolean isApply) {
                if (!isApply) {
                    closeTool();
                }
            }
        });
        showTool(fragment);
    }

    /**
     * Leaves TAG_TOOL in place, so the tool that opened the eraser is shown again.
     */
    public final void closeEraser() {
        removeFragments(TAG_ERASER, TAG_BLUR_PANEL);
    }

    /**
     * One transaction covers every tag. Tags not found are skipped, and the commit runs even when
     * nothing was found.
     */
    public final void removeFragments(String... tags) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (String tag : tags) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    public final void openGlitch() {
        GlitchFragment fragment = new GlitchFragment();
        fragment.setSourceBitmap(workingCopy());
        fragment.setEditorCallback(this);
        showTool(fragment);
    }

    public final void openBrush() {
        BrushFragment fragment = BrushFragment.newInstance();
        fragment.setSourceBitmap(workingCopy());
        fragment.setCallback(new BrushFragment.BrushCallback() {
            @Override
            public void onSave(Bitmap bitmap) {
                applyToolResult(bitmap);
            }

            @Override
            public void onClose() {
                closeTool();
            }
        });
        showTool(fragment);
    }

    public final void openMotion() {
        // The motion tool reports through this activity's CropCallback: onCropResult applies the
        // picture and setCropEnabled closes the tool.
        EraserFragment fragment = EraserFragment.newInstance();
        fragment.setSourceBitmap(workingCopy());
        fragment.setListener(this);
        showTool(fragment);
    }

    public final void openBorder() {
        BorderBitmapFragment fragment = BorderBitmapFragment.newInstance();
        fragment.setSourceBitmap(workingCopy());
        fragment.setListener(new BorderBitmapFragment.ResultListener() {
            @Override
            public void onSave(Bitmap bitmap) {
                applyToolResult(bitmap);
            }

            // approve is ignored; any cancel just closes the tool.
            @Override
            public void onCancel(boolean approve) {
                closeTool();
            }
        });
        showTool(fragment);
    }

    public final void openOverlay() {
        OverlayFragment fragment = new OverlayFragment();
        fragment.setSourceBitmap(workingCopy());
        fragment.setFromEditor(true);
        fragment.setCallback(createEditListener());
        showTool(fragment);
    }

    public void closeOverlay() {
        closeTool();
    }

    public final void openFrame() {
        FrameOverlayFragment fragment = new FrameOverlayFragment();
        // The frame tool takes the picture as its overlay bitmap, and its onDone result replaces
        // the canvas.
        fragment.setOverlayBitmap(workingCopy());
        fragment.setListener(new FrameOverlayFragment.FrameActionListener() {
            @Override
            public void onDone(Bitmap result) {
                applyToolResult(result);
            }

            @Override
            public void onCancel(boolean fromCamera) {
                closeTool();
            }
        });
        showTool(fragment);
    }

    public final void openPip() {
        PipFragment fragment = new PipFragment();
        fragment.replaceSource(workingCopy());
        fragment.setEditCallback(this);
        showTool(fragment);
    }

    public final void openText() {
        // The text tool gets no picture. Its result becomes a sticker titled with the text, and
        // the canvas bitmap is left alone.
        TextEditorFragment fragment = new TextEditorFragment();
        fragment.setArguments(new Bundle());
        fragment.setEditListener(new TextEditorFragment.TextEditListener() {
            @Override
            public void onEditFinished(TextSticker sticker) {
                addStickerBitmap(renderText(sticker), sticker.text);
                closeTool();
            }
        });
        showTool(fragment);
    }

    public final void openSticker() {
        // The activity's extras are copied into a new Bundle for the panel, or null is passed when
        // there are none.
        showTool(StickerPagerFragment.newInstance(getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : null, true));
    }

    public final void openShop(String typeItem, String packageName) {
        Intent intent = new Intent(this, ShopActivity.class);
        // ShopFragment reads the category from the request id: 2311 stickers, 2312 frames, 2313 backgrounds
        intent.putExtra("request", "frame".equals(typeItem) ? 2312 : ("background".equals(typeItem) ? 2313 : REQUEST_SHOP));
        intent.putExtra("typeItem", typeItem);
        intent.putExtra("package", packageName);
        startActivityForResult(intent, REQUEST_SHOP);
    }

    /**
     * The cut tool: CutActivity (from -2) cuts the current picture and leaves it in tmp191119.
     */
    public final void openCut() {
        // The picture is written to one fixed cache file, overwritten on each cut. If writing
        // fails, CutActivity is not started.
        File file = new File(getCacheDir(), "editor_cut_source.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            currentBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Intent intent = new Intent(this, CutActivity.class);
        intent.putExtra("from", -2);
        intent.putExtra("path", file.getAbsolutePath());
        intent.putExtra("orientationImage", 0);
        intent.putExtra("shop", false);
        startActivityForResult(intent, REQUEST_CUT);
    }

    // ------------------------------------------------------------ callbacks

    @Override
    public void setCropEnabled(boolean enabled) {
        // Any call closes the tool, whatever the value of enabled.
        closeTool();
    }

    @Override
    public void onCropResult(Bitmap bitmap) {
        applyToolResult(bitmap);
    }

    @Override
    public void onStickerSelected(StickerItem stickerItem, int position) {
        Bitmap bitmap = null;
        // Source type 0 opens an asset named by the title. Anything else is decoded from its path.
        // A sticker with neither, or one that fails to decode, only shows the error toast.
        if (stickerItem.getSourceType() == 0 && stickerItem.getTitle() != null) {
            try (InputStream stream = getAssets().open(stickerItem.getTitle())) {
                bitmap = BitmapFactory.decodeStream(stream);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (stickerItem.getPath() != null) {
            bitmap = BitmapFactory.decodeFile(stickerItem.getPath());
        }
        if (bitmap == null) {
            Toast.makeText(this, getString(R.string.editor_sticker_error), Toast.LENGTH_SHORT).show();
            return;
        }
        addStickerBitmap(bitmap, stickerItem.getTitle());
        // The panel closes only if it is the open tool, so a sticker added from elsewhere leaves
        // other tools open.
        if (toolFragment instanceof StickerPagerFragment) {
            closeTool();
        }
    }

    public final StickerView addStickerBitmap(Bitmap bitmap, String title) {
        if (deleteIcon == null) {
            deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_delete);
            zoomIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_zoom);
        }
        StickerView stickerView = new StickerView(this, bitmap, null, deleteIcon, zoomIcon, title, null);
        stickerView.setStickerViewEditModeListener(stickerListener);
        // Each sticker fills the layer (MATCH_PARENT), and its own matrix places it inside.
        stickerLayer.addView(stickerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        isEdited = true;
        return stickerView;
    }

    /**
     * Draws a finished text sticker (its paint, and its background colour unless that is the
     * "none" white) into a bitmap of the text's size.
     */
    public static Bitmap renderText(TextSticker sticker) {
        // The paint is copied so that forcing LEFT alignment below leaves the sticker's own paint
        // alone. width starts at 1 so empty text still gives a bitmap of positive size.
        Paint paint = new Paint(sticker.paint);
        String[] lines = sticker.text.split("\n");
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        float width = 1;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        int padding = (int) (lineHeight / 4);
        // Example: lineHeight 40, two lines, widest 200. Then padding = 10 and the bitmap is 220 x
        // 100.
        Bitmap bitmap = Bitmap.createBitmap((int) width + padding * 2, (int) (lineHeight * lines.length) + padding * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (sticker.color != TextSticker.DEFAULT_COLOR) {
            // The colour's own alpha is replaced by sticker.alpha.
            canvas.drawColor(Color.argb(sticker.alpha, Color.red(sticker.color), Color.green(sticker.color), Color.blue(sticker.color)));
        }
        // Drawing is always left-aligned from a computed x. For CENTER in the 220-wide example, a
        // 100-wide line starts at x = 60.
        paint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < lines.length; i++) {
            float x = padding;
            if (sticker.paint.getTextAlign() == Paint.Align.CENTER) {
                x = (bitmap.getWidth() - paint.measureText(lines[i])) / 2f;
            } else if (sticker.paint.getTextAlign() == Paint.Align.RIGHT) {
                x = bitmap.getWidth() - padding - paint.measureText(lines[i]);
            }
            // ascent is negative. With ascent -30, the baselines are 10 + 30 = 40 for the first
            // line and 80 for the second.
            canvas.drawText(lines[i], x, padding - metrics.ascent + i * lineHeight, paint);
        }
        return bitmap;
    }

    /**
     * OverlayFragment's "Photo" menu: picks a gallery picture that becomes the overlay's base image.
     */
    public void pickPhoto(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        try {
            // With no app to handle the chooser, the user gets a toast instead of a crash.
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getString(R.string.editor_no_gallery), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that is not OK, such as a cancelled cut or pick, changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_PICK_PHOTO && data != null && data.getData() != null) {
            Bitmap bitmap = decodeUri(data.getData());
            // The picked picture is used only if the overlay tool is still the open tool.
            if (bitmap != null && toolFragment instanceof OverlayFragment) {
                ((OverlayFragment) toolFragment).setBaseImage(bitmap);
            }
        } else if (requestCode == REQUEST_CUT) {
            // A missing or unreadable tmp191119 leaves the canvas as it was.
            Bitmap bitmap = decodePrivateFile("tmp191119");
            if (bitmap != null) {
                applyToolResult(bitmap);
            }
        } else if (requestCode == REQUEST_SHOP && data != null) {
            String path = data.getStringExtra("is_use_sticker");
            if (data.getBooleanExtra("is_download_completed", false)) {
                // If another tool is open, openTool does nothing, toolFragment is not the sticker
                // panel, and the steps below are skipped.
                openTool("sticker");
                // Runs the pending add now, so the panel is attached before its methods are
                // called.
                getSupportFragmentManager().executePendingTransactions();
                if (toolFragment instanceof StickerPagerFragment) {
                    StickerPagerFragment panel = (StickerPagerFragment) toolFragment;
                    // The index is looked up before the refresh and then used to select the
                    // package.
                    int index = panel.indexOfPackage(path);
                    panel.refreshPackages();
                    panel.selectPackage(index);
                }
            } else if (path != null && !path.isEmpty()) {
                // Without a completed download, the returned path is decoded and added straight
                // away as a sticker titled with that path.
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap != null) {
                    addStickerBitmap(bitmap, path);
                }
            }
        }
    }

    public final Bitmap decodeUri(Uri uri) {
        try (InputStream stream = getContentResolver().openInputStream(uri)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The decode is asked to be mutable, so the overlay can be drawn on.
            options.inMutable = true;
            return BitmapFactory.decodeStream(stream, null, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // ------------------------------------------------------------------ save

    public void onStoragePermissionGranted(int requestCode) {
        // Only REQUEST_SAVE leads to a save; other codes are ignored.
        if (requestCode == REQUEST_SAVE) {
            saveImage();
        }
    }

    public void showStorageRationale(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.editor_storage_rationale)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK continues the permission request, and Cancel abandons it.
                        request.proceed();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Grant results go to StoragePermissionHelper, which is the path that leads back to
        // onStoragePermissionGranted.
        StoragePermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * The picture with the stickers drawn over it, at the picture's own size.
     */
    public Bitmap renderResult() {
        // The inverse of editorMatrix maps the layer's screen coordinates to picture pixels. With
        // scale 0.54 and offset (0, 450), screen point (540, 720) lands on picture pixel (1000,
        // 500). With no stickers, the plain copy is returned.
        Bitmap result = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (stickerLayer.getChildCount() > 0) {
            Matrix inverse = new Matrix();
            editorMatrix.invert(inverse);
            Canvas canvas = new Canvas(result);
            canvas.concat(inverse);
            // Every sticker is deselected first, so its selection look is not drawn into the
            // output. They stay deselected after the save.
            for (int i = 0; i < stickerLayer.getChildCount(); i++) {
                View child = stickerLayer.getChildAt(i);
                if (child instanceof StickerView) {
                    ((StickerView) child).setViewSelected(false);
                }
            }
            stickerLayer.draw(canvas);
        }
        return result;
    }

    public void saveImage() {
        // Rendering reads views and runs on the main thread before the task starts. Only the PNG
        // write runs in the background.
        final Bitmap result = renderResult();
        new AsyncTask<Bitmap, Void, String>() {
            @Override
            public void onPreExecute() {
                loadingDialog.show();
            }

            @Override
            public String doInBackground(Bitmap... params) {
                // The name is the current time in milliseconds plus .png, under the app's picture
                // directory string. The parent folders are created first.
                File file = new File(Environment.getExternalStorageDirectory().toString() + getString(R.string.directory)
                        + System.currentTimeMillis() + ".png");
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    params[0].compress(Bitmap.CompressFormat.PNG, 100, out);
                    return file.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            public void onPostExecute(String path) {
                loadingDialog.dismiss();
                // A null path means the write failed: the user gets a toast and isEdited stays
                // set.
                if (path == null) {
                    Toast.makeText(FrameEditorActivity.this, getString(R.string.editor_save_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only isEdited is reset. Stickers still on the layer keep the discard dialog on
                // the next back press.
                isEdited = false;
                Intent intent = new Intent(getApplicationContext(), SaveAndShareActivity.class);
                intent.putExtra("KEY_CHOOSE", path);
                startActivity(intent);
            }
        }.execute(result);
    }

    // ------------------------------------------------------------------ back

    @Override
    public void onBackPressed() {
        // Back closes one level at a time: the eraser first, then the open tool, then asks before
        // discarding if edited or stickered, else finishes.
        if (getSupportFragmentManager().findFragmentByTag(TAG_ERASER) != null) {
            closeEraser();
        } else if (toolFragment != null) {
            closeToolByBack();
        } else if (isEdited || stickerLayer.getChildCount() > 0) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.editor_discard_message)
                    .setPositiveButton(R.string.editor_discard, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else {
            finish();
        }
    }

    /**
     * The back key goes to the open tool's own back path where it has one.
     */
    public final void closeToolByBack() {
        // The tool is saved first, so the check below can tell whether its own cancel call has
        // already cleared toolFragment.
        Fragment fragment = toolFragment;
        if (toolFragment instanceof FilterFragment2) {
            ((FilterFragment2) toolFragment).closeEditor();
        } else if (toolFragment instanceof BrushFragment) {
            ((BrushFragment) toolFragment).notifyClose();
        } else if (toolFragment instanceof BorderBitmapFragment) {
            ((BorderBitmapFragment) toolFragment).notifyCancel();
        } else if (toolFragment instanceof OverlayFragment) {
            ((OverlayFragment) toolFragment).onBackPressed();
        } else if (toolFragment instanceof FrameOverlayFragment) {
            ((FrameOverlayFragment) toolFragment).onCancel();
        } else {
            // Tools without their own back path close directly.
            closeTool();
        }
        if (fragment instanceof FilterFragment2 && toolFragment == fragment) {
            // closeEditor only answers while the filter panel is shown
            closeTool();
        }
    }
}
