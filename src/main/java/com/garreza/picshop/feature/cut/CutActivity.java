/*
 * Loads a photo from one of several sources chosen by the "from" intent extra, fits it to the
 * screen, and lets the user refine a cut-out with an erase/restore brush and a blur tool before
 * saving it. onCreate must run bindViews, setupImage, createListeners and setupTabs in that order,
 * because each step reads fields the one before it fills. Tab changes go through switchMode, which
 * swaps the container between an EraserView (brush) and a MaskView (blur) and carries the latest
 * crop along in currentBitmap. Saving crops currentBitmap to the active path and writes a PNG on a
 * background task. It then routes to the next screen by sourceType. The static imageMatrix and
 * originalBitmap are shared by every instance of the activity.
 */
package com.garreza.picshop.feature.cut;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.garreza.picshop.feature.frame.FrameEditorActivity;
import com.garreza.picshop.feature.save.SaveAndShareActivity;
import com.google.android.material.tabs.TabLayout;

import app.cut.ui.BlurCutFragment;
import app.cut.ui.EraserCutFragment;
import app.cut.ui.EraserView;
import app.cut.ui.UndoStateListener;
import app.cut.ui.ZoomListener;
import app.crop.mask.MaskView;
import app.filter.crop.StickerView;
import app.image.util.UriPathResolver;
import app.ads.AdEventLogger;
import app.util.AdUtils;
import app.util.ImageUtils;
import app.util.LoadingDialog;
import app.util.ResourceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class CutActivity extends AppCompatActivity {


    /**
     * Brush-mode editor; createMaskView replaces it with a new instance each time the brush tab is
     * entered.
     */
    public EraserView maskView;
    /**
     * Vertical offset computed once the header is laid out; updateMatrix uses it for images no
     * taller than the screen.
     */
    public float offsetY;
    public UriPathResolver imagePicker;

    /**
     * Static, so a copy stored here outlives this activity instance; set by setupImage for source
     * 999 and by loadBitmap.
     */
    public static Bitmap originalBitmap;
    public EraserView.CropBitmapListener eraserChangeListener;
    public EraserCutFragment.EraserCutListener brushListener;
    public LoadingDialog loadingDialog;
    public ZoomListener historyController;
    /**
     * Set with skipBlurUpdate and ignoreStrokeEvent by switchMode(1); each flag swallows exactly
     * one later slider callback and then clears itself.
     */
    public boolean skipBlurEvent = false;
    public ImageView cropImageView;
    public boolean skipBlurUpdate = false;
    public Bitmap sourceBitmap;
    public UndoStateListener undoStateListener;
    public BlurCutFragment effectFragment;
    public MaskView blurView;
    public EraserCutFragment brushFragment;
    /**
     * Static transform shared across instances; updateMatrix rebuilds it from scratch and
     * onDestroy resets it.
     */
    public static Matrix imageMatrix = new Matrix();
    public BlurCutFragment.BlurChangeListener effectListener;
    public Path maskPath;
    /**
     * Read from the "from" extra in bindViews; it picks both how loadSourceBitmap decodes the
     * image and where saveBitmap sends the result.
     */
    public int sourceType;
    public FrameLayout headerLayout;
    public String savedImagePath;
    public boolean ignoreStrokeEvent = false;
    public int imageHeight;
    public float fitScale;
    public double aspectRatio;
    public int screenHeight;
    public int imageWidth;
    public Bitmap currentBitmap;
    public ImageButton saveButton;
    public int screenWidth;
    public RelativeLayout container;
    public float offsetX;
    /**
     * Offsets subtracted from the incoming outline points so the path lines up with the cropped
     * image's own coordinates.
     */
    public int boundLeft;
    public int boundTop;
    public EraserView restoreView;
    public ImageButton backButton;
    public TabLayout tabLayout;

    public boolean fromShop=false;
    /**
     * While true, back finishes the activity; loadBitmap clears it, and the save button sets it
     * again.
     */
    public boolean isUnedited = true;
    /**
     * Lets the global layout listener compute the fit only once, even though layout passes repeat.
     */
    public boolean needsLayout = true;

    /**
     * Static forwarders used by the anonymous listeners below to reach private state of the
     * enclosing activity.
     */
    public static LoadingDialog getLoadingDialog(CutActivity activity) {
        return activity.loadingDialog;
    }

    public static void onTabSelected(CutActivity activity, int tabPosition) {
        activity.switchMode(tabPosition);
    }

    public static EraserView getMaskView(CutActivity activity) {
        return activity.maskView;
    }

    public static void updatePreview(CutActivity activity, int mode, int value) {
        activity.refreshBrushPreview(mode, value);
    }

    public static void detachFromContainer(CutActivity activity, View view) {
        activity.detachView(view);
    }

    public static MaskView getBlurView(CutActivity activity) {
        return activity.blurView;
    }

    public static Path getMaskPath(CutActivity activity) {
        return activity.maskPath;
    }

    public static Bitmap cropBitmapByPath(CutActivity activity, Bitmap bitmap, Path path) {
        return activity.cropToPath(bitmap, path);
    }

    public static void openSaveScreen(CutActivity activity, String imagePath) {
        activity.startSaveActivity(imagePath);
    }

    /**
     * Every view except the brush preview replaces whatever is in the container; the preview is
     * added on top of the current editor so it overlays it.
     */
    public final void showView(View view) {
        if (view != cropImageView) container.removeAllViews();
        container.addView(view);

    }

    /**
     * The preview view is detached first because adding a view that already has a parent throws.
     * Mode 0 draws a hard brush sized by value; any other mode draws a soft brush whose edge
     * depends on value.
     */
    public final void refreshBrushPreview(int mode, int value) {
        detachView(cropImageView);
        Bitmap brushBitmap = mode == 0 ? createHardBrush(value) : createSoftBrush(value);
        cropImageView.setImageBitmap(brushBitmap);
        showView(cropImageView);
    }

    /**
     * The region is the path clipped to the bitmap. The result is the path's rectangular bounding
     * box, not a shape-masked image. For example, bounds (10,20)-(110,70) on a 200x100 bitmap give
     * a 100x50 copy. An empty region has zero width, so createBitmap throws and the source is
     * returned unchanged.
     */
    public final Bitmap cropToPath(Bitmap src, Path path) {
        if (src == null) src = sourceBitmap;
        if (path == null) return src;

        Region region = new Region();
        region.setPath(path, new Region(0, 0, src.getWidth(), src.getHeight()));
        Rect bounds = region.getBounds();

        try {
            return Bitmap.createBitmap(src, bounds.left, bounds.top, bounds.width(), bounds.height());
        } catch (Exception e) {
            return src;
        }
    }

    /**
     * Maps the slider value to a hardness of 50 or more. For example, value 60 gives 30, then 80,
     * so the ratio is 0.02. With a saved size of 50, the bitmap is 100 px, the radius 50 and the
     * inner radius 49. Values 0 and 1 become 4 and then 54.
     */
    public Bitmap createSoftBrush(int value) {
        int hardness = value / 2;
        if (hardness < 1) hardness = 4;
        hardness += 50;

        float ratio = (100 - hardness) * 0.001f;
        int size = getSavedSetting(0) * 2;
        float radius = size / 2f;
        float innerRadius = radius - radius * ratio;

        Bitmap baseBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(baseBitmap);

        Paint paint = new Paint();
        paint.setStrokeWidth(1f);
        paint.setStyle(Paint.Style.FILL);

        // Draws a filled disc first; the DST_IN stroke below then works on the alpha of this disc
        // along its edge.
        canvas.drawCircle(radius, radius, innerRadius, paint);

        Bitmap result = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), baseBitmap.getConfig());
        Canvas canvas2 = new Canvas(result);

        Path path = new Path();
        path.addCircle(radius, radius, innerRadius, Path.Direction.CW);

        canvas2.drawBitmap(baseBitmap, 0, 0, null);
        canvas2.drawPath(path, createStrokePaint(hardness));

        // Stores the raw slider value, not the adjusted hardness, under the "hardness" key.
        saveSetting(1, value);
        return result;
    }

    /**
     * Values below 5 are raised to 5, and 10 px of padding is added. For example, value 3 draws a
     * 5 px circle centred in a 15x15 bitmap, and 5 is what gets stored as the size.
     */
    public Bitmap createHardBrush(int value) {
        int size = value < 5 ? 5 : value;
        int bitmapSize = size + 10;

        Bitmap bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setStrokeWidth(5f);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, size / 2f, paint);

        saveSetting(0, size);
        return bitmap;
    }

    /**
     * Builds a sticker from the bitmap with delete and zoom icons. When a blur view already
     * exists, the eraser starts from its path, so the outline carries across modes. Needs
     * brushFragment and both listeners to exist already, as setupTabs and createListeners provide
     * in onCreate.
     */
    public final EraserView createMaskView(Bitmap bitmap) {
        Bitmap delete = BitmapFactory.decodeResource(getResources(), beauty.picshop.live.face.sticker.sweet.camera.R.drawable.ic_delete);;
        Bitmap zoom = BitmapFactory.decodeResource(getResources(), beauty.picshop.live.face.sticker.sweet.camera.R.drawable.ic_zoom);;

        StickerView sticker = new StickerView(this, bitmap, null, delete, zoom, null, null);

        if (blurView != null) maskView = new EraserView(this, sticker, blurView.getPath());
        else maskView = new EraserView(this, sticker);

        maskView.setOnEraserChange(eraserChangeListener);
        maskView.setOnUndoStateListener(undoStateListener);
        // Hands the new view's undo handler to the brush fragment, so its undo and redo buttons
        // act on this instance and not on an older one.
        brushFragment.setUndoRedoListener(maskView.getOnUndoClickListener());
        maskView.setStrokeWidth(getSavedSetting(0));
        maskView.setBlurRadius(getSavedSetting(1));
        return maskView;
    }

    /**
     * The stroke width is the saved size, and the blur radius shrinks as hardness rises. For
     * example, size 50 and hardness 80 give 50*20*1.8/200 = 9 px. At hardness 100 or more, no blur
     * is applied.
     */
    public final Paint createStrokePaint(int hardness) {
        int size = getSavedSetting(0);
        Paint paint = new Paint();
        paint.setAlpha(0);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(size);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        if (hardness >= 100 || hardness <= 0) {
            paint.setMaskFilter(null);
        } else {
            if (hardness <= 0) {
                paint.setMaskFilter(new BlurMaskFilter(size * 1.8f / 2f, BlurMaskFilter.Blur.NORMAL));
            } else {
                paint.setMaskFilter(new BlurMaskFilter(size * (100 - hardness) * 1.8f / 200f, BlurMaskFilter.Blur.NORMAL));
            }
        }
        return paint;
    }

    /**
     * For source 999, the prebuilt restoreView is shown with the tabs. Otherwise a fresh MaskView
     * is created, and currentBitmap is pointed at the bitmap it edits.
     */
    public final void showBlurView(Bitmap bitmap) {
        container.removeAllViews();
        if (sourceType == 999) {
            showView(restoreView);
            showTabs();
        } else {
            blurView = new MaskView(this, bitmap);
            currentBitmap = bitmap;
            showView(blurView);
        }
    }

    /**
     * Non-999 images are scaled to screen width with the same aspect ratio. For example, 1000x1500
     * on a 1080 px screen gives 1080x1620. Images for source 999 stay unscaled, and a copy is kept
     * in originalBitmap.
     */
    public final void setupImage() {
        sourceBitmap = loadSourceBitmap();
        imageWidth = sourceBitmap.getWidth();
        imageHeight = sourceBitmap.getHeight();
        aspectRatio = imageWidth / (double) imageHeight;
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        if (sourceType != 999) {
            Toast.makeText(this, getResources().getString(beauty.picshop.live.face.sticker.sweet.camera.R.string.toast_draw), Toast.LENGTH_LONG).show();

            sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, screenWidth, (int) (screenWidth / aspectRatio), false);
        } else {
            currentBitmap = sourceBitmap;
            originalBitmap = Bitmap.createBitmap(currentBitmap);
        }
        // The sizes are read again because scaling changed them. fitScale and the offsets are
        // still zero here, so updateMatrix runs again once the layout listener fires.
        imageWidth = sourceBitmap.getWidth();
        imageHeight = sourceBitmap.getHeight();
        updateMatrix();
    }

    /**
     * Each source type has its own decode path; failures are printed and do not stop the activity.
     */
    public final Bitmap loadSourceBitmap() {
        // Decodes through a stream. A thrown FileNotFoundException or IOException skips to the
        // other checks and, for this type, ends at the generic decode at the bottom.
        if (sourceType == 975) {
            try {
                String path = getIntent().getStringExtra("path");
                int orientation = ImageUtils.getExifOrientation(path);
                FileInputStream in = new FileInputStream(path);
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
                // Widths outside the range 500 to 1500 are handed to the small or large resize
                // helpers before the orientation is corrected.
                if (bitmap.getWidth() < 500) bitmap = ImageUtils.resizeBitmapSmall(bitmap);
                if (bitmap.getWidth() > 1500) bitmap = ImageUtils.resizeBitmapLarge(bitmap);
                return ImageUtils.fixBitmapOrientation(bitmap, path, orientation);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Decodes as mutable with the orientation from the extras, and returns null on any
        // failure.
        if (sourceType == -3 || sourceType == -6) {
            String path = getIntent().getStringExtra("path");
            int orientation = getIntent().getExtras().getInt("orientationImage", 0);
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inMutable = true;
                Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                if (bitmap.getWidth() < 500) bitmap = ImageUtils.resizeBitmapSmall(bitmap);
                if (bitmap.getWidth() > 1500) bitmap = ImageUtils.resizeBitmapLarge(bitmap);
                return ImageUtils.fixBitmapOrientation(bitmap, path, orientation);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        // The orientation is read from the private file's own EXIF data; if that fails, the bitmap
        // is returned unrotated.
        if (sourceType == 999) {
            // Image left in app-private storage by a previous cut
            FileInputStream stream = null;
            try {
                stream = openFileInput("tmp191119");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            String path = getFileStreamPath("tmp191119").getAbsolutePath();
            try {
                return ImageUtils.fixBitmapOrientation(bitmap, path, ImageUtils.getExifOrientation(path));
            } catch (IOException e) {
                e.printStackTrace();
                return bitmap;
            }
        }
        // Generic source: rotates by the EXIF orientation passed in, and keeps the unrotated
        // bitmap when rotation returns null.
        String path = getIntent().getStringExtra("path");
        int orientation = getIntent().getIntExtra("orientationImage", 0);
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        Bitmap result = ImageUtils.rotateBitmap(bitmap, exifToDegrees(orientation));
        return result == null ? bitmap : result;
    }

    /**
     * Joins the points into an open polyline, then shifts it by the bounds. For example, point
     * (150,220) with bounds (100,200) becomes (50,20). An empty list gives an empty path. The
     * extras must hold all three keys.
     */
    public final void loadMaskFromIntent() {
        boundLeft = getIntent().getExtras().getInt("boundLeft");
        boundTop = getIntent().getExtras().getInt("boundTop");
        ArrayList<Point> points = getIntent().getExtras().getParcelableArrayList("points");
        Path path = new Path();

        for (int i = 0; i < points.size(); i++) {
            if (i == 0) {
                path.moveTo(points.get(i).x, points.get(i).y);
            } else {
                path.lineTo(points.get(i).x, points.get(i).y);
            }
        }
        Matrix matrix = new Matrix();
        matrix.postTranslate(-boundLeft, -boundTop);
        maskPath = new Path();
        maskPath.addPath(path, matrix);

        // brushFragment must already exist here, which setupTabs ensures in onCreate.
        showFragment(brushFragment);
    }

    /**
     * Type 0 reads "size"; any other type reads "hardness". Both default to 50.
     */
    public final int getSavedSetting(int type) {
        SharedPreferences prefs = getSharedPreferences("setting", MODE_PRIVATE);
        return type == 0 ? prefs.getInt("size", 50) : prefs.getInt("hardness", 50);
    }

    public final void startSaveActivity(String path) {
        Intent intent = new Intent(getApplicationContext(), SaveAndShareActivity.class);
        Bundle fileName = new Bundle();
        fileName.putString("KEY_CHOOSE", path);
        intent.putExtras(fileName);
        startActivity(intent);
    }

    public final void bindButtons() {
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prefers the blur view's edited path and falls back to the outline from the
                // intent. Cropping is by bounding box, as done in cropToPath.
                if (getBlurView(CutActivity.this) != null && getBlurView(CutActivity.this).getPath() != null) {
                    saveBitmap(cropBitmapByPath(CutActivity.this, currentBitmap, getBlurView(CutActivity.this).getPath()));
                } else {
                    saveBitmap(cropBitmapByPath(CutActivity.this, currentBitmap, getMaskPath(CutActivity.this)));
                }
                // Set right after the save is queued, so a back press during the save finishes the
                // activity.
                isUnedited = true;
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public final void createListeners() {
        brushListener = new EraserCutFragment.EraserCutListener() {
            @Override
            public void onSizeTrackingStopped() {
                detachFromContainer(CutActivity.this, cropImageView);
            }

            @Override
            public void onRedrawSelected() {
                getMaskView(CutActivity.this).setRestore(true);
            }

            @Override
            public void setEraserEnabled(boolean value) {
                switchTranslateMode(value);
            }

            // After switchMode(1), the first call only clears skipBlurEvent and the second only
            // clears skipBlurUpdate. The third call is the first one applied.
            @Override
            public void setHardness(int value) {
                if (!skipBlurEvent) {
                    if (!skipBlurUpdate) {
                        getMaskView(CutActivity.this).setBlurRadius(value);
                        updatePreview(CutActivity.this, 1, value);
                    } else {
                        skipBlurUpdate = false;
                    }
                } else {
                    skipBlurEvent = false;
                }
            }

            @Override
            public void onHardnessTrackingStopped() {
                detachFromContainer(CutActivity.this, cropImageView);
            }

            @Override
            public void onEraserSelected() {
                getMaskView(CutActivity.this).setRestore(false);
            }

            @Override
            public void setUndoStateListener(UndoStateListener listener) {
                undoStateListener = listener;
            }

            // After switchMode(1), one size callback is swallowed, and later calls update the
            // stroke and its preview.
            @Override
            public void setSize(int value) {
                if (!ignoreStrokeEvent) {
                    getMaskView(CutActivity.this).setStrokeWidth(value);
                    updatePreview(CutActivity.this, 0, value);
                } else {
                    ignoreStrokeEvent = false;
                }
            }
        };
        effectListener = new BlurCutFragment.BlurChangeListener() {
            @Override
            public void onBlurChanged(int radius) {
                getBlurView(CutActivity.this).drawBlurStroke(radius);
            }
        };
        // Keeps currentBitmap in step with each crop the eraser produces, so save and tab switches
        // use the latest result.
        eraserChangeListener = new EraserView.CropBitmapListener() {
            @Override
            public void onCropBitmapChanged(Bitmap bitmap) {
                currentBitmap = bitmap;
            }
        };
    }

    public final void hideTabs() {
        tabLayout.setVisibility(View.GONE);
        findViewById(beauty.picshop.live.face.sticker.sweet.camera.R.id.content).setVisibility(View.GONE);
    }

    /**
     * Must run before setupImage, because sourceType is read here and loadSourceBitmap and
     * setupImage branch on it.
     */
    public final void bindViews() {
        backButton = findViewById(beauty.picshop.live.face.sticker.sweet.camera.R.id.btnBack);
        saveButton = findViewById(beauty.picshop.live.face.sticker.sweet.camera.R.id.btnSave);
        container = findViewById(beauty.picshop.live.face.sticker.sweet.camera.R.id.linear);
        cropImageView = findViewById(beauty.picshop.live.face.sticker.sweet.camera.R.id.copedImage);
        tabLayout = findViewById(beauty.picshop.live.face.sticker.sweet.camera.R.id.tablayout_cut);
        headerLayout = findViewById(beauty.picshop.live.face.sticker.sweet.camera.R.id.pip_header_cut);
        ImageUtils.applyTabTypeface(tabLayout, this);

        // Once the header is measured, fit the image into the remaining space (only the first time)
        headerLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (blurView != null) {
                if (needsLayout) {
                    // Fits the height into the space below the header. For example, screen 2000,
                    // header 200 and image 2400 give 0.75. On a 1080 px wide screen, offsetX is
                    // then (1080 - 810) / 2 = 135.
                    fitScale = (float) (screenHeight - headerLayout.getHeight()) / (float) imageHeight;
                    offsetX = (float) (screenWidth - (imageWidth * fitScale)) / 2.0f;
                    // Uses the unscaled image height and also subtracts the tab bar's height.
                    offsetY = ((screenHeight - headerLayout.getHeight()) - tabLayout.getHeight() - imageHeight) / 2.0f;
                    updateMatrix();
                    needsLayout = false;
                }
            }
        });
        sourceType = getIntent().getIntExtra("from", 0);
        loadingDialog = new LoadingDialog(this);
    }

    /**
     * replace, so only one tool fragment sits in the content area at a time.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(beauty.picshop.live.face.sticker.sweet.camera.R.id.content, fragment);
        transaction.commit();
    }

    public void openGallery() {
        AdEventLogger.logEvent(this, "Home-" + "Frame");
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        try {
            // Request code 999 is the one onActivityResult checks before handing the data to the
            // resolver.
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), 999);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getString(beauty.picshop.live.face.sticker.sweet.camera.R.string.save_image_lib_no_gallery), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 999 && resultCode == RESULT_OK) {
            // The resolver reports through the listener set in onCreate, which opens the frame
            // editor once the path is ready.
            imagePicker.getPathFromIntent(data, 999);
        }
    }

    @Override
    public void onBackPressed() {
        if (isUnedited) {
            finish();
        } else {
            // Returns to the first blur stage with the original scaled image. setupTabs builds new
            // fragment instances, so the previous slider state is dropped.
            updateMatrix();
            showBlurView(sourceBitmap);
            historyController.showZoomIn();
            isUnedited = true;
            hideTabs();
            tabLayout.setVisibility(View.GONE);
            setupTabs(tabLayout);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(beauty.picshop.live.face.sticker.sweet.camera.R.layout.activity_cut);
        ResourceUtils.applyWindowStyle(this);
        bindViews();
        setupImage();
        bindButtons();
        createListeners();
        // Tabs are built after the listeners, because the fragments take brushListener and
        // effectListener as they exist at that moment.
        setupTabs(tabLayout);
        hideTabs();
        // For source 999, the outline comes from the intent, and the eraser is prebuilt as
        // restoreView for showBlurView to show.
        if (sourceType == 999) {
            loadMaskFromIntent();
            restoreView = createMaskView(sourceBitmap);
        }
        // getExtras() must not be null here, or this call throws.
        fromShop = getIntent().getExtras().getBoolean("shop",false);
        showBlurView(sourceBitmap);

        imagePicker = new UriPathResolver(this);
        imagePicker.setListener(new UriPathResolver.PathListener() {
            @Override
            public void onImageReady() {
                int maxSize = ImageUtils.calcOptimalSampleSize(CutActivity.this, 1, 1500.0F);
                Intent intent = new Intent(getApplicationContext(), FrameEditorActivity.class);
                // Sends the last saved cut-out as the foreground image and the picked gallery
                // image as the background.
                intent.putExtra("selectedImagePath", savedImagePath);
                intent.putExtra("background", imagePicker.resolvedPath);
                intent.putExtra("MAX_SIZE", maxSize);
                intent.putExtra("selectedFrameRes", 0);
                intent.putExtra("selectedFrameType", 0);
                intent.putExtra("fromFrame", -2);

                ImageUtils.init(CutActivity.this);
                startActivity(intent);
                finish();
            }

            @Override
            public void onLoaded() {
                getLoadingDialog(CutActivity.this).dismiss();
            }

            @Override
            public void onReset() {
                getLoadingDialog(CutActivity.this).show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The matrix is static, so it is reset to keep a later instance from starting with this
        // one's transform.
        if (imageMatrix != null) imageMatrix.reset();
        if (blurView != null) blurView.recycleBitmaps();
        if (maskView != null) maskView.recycleBitmaps();
    }

    /**
     * Images taller than the screen are scaled by fitScale and shifted only horizontally.
     * Otherwise, source 999 is centred with 200 px held back vertically; for example, an 800x1200
     * image on a 1080x2000 screen moves by (140, 300). Other sources shift down by offsetY.
     */
    public final void updateMatrix() {
        imageMatrix.reset();
        if (imageHeight > screenHeight) {
            imageMatrix.postScale(this.fitScale, this.fitScale);
            imageMatrix.postTranslate(this.offsetX, 0);
        } else {
            if (sourceType == 999) {
                imageMatrix.postTranslate((screenWidth - imageWidth) / 2f, (screenHeight - imageHeight - 200) / 2f);
            } else
                imageMatrix.postTranslate(0, offsetY);
        }

    }

    public final void detachView(View view) {
        container.removeView(view);
    }

    /**
     * Writes the PNG off the main thread and shows the loading dialog around the task.
     */
    public void saveBitmap(final Bitmap bitmap) {
        new AsyncTask<Bitmap, Void, String>() {
            @Override
            public String doInBackground(Bitmap... params) {
                String path = "";
                FileOutputStream fos = null;
                try {
                    // These source types overwrite one private file, and path stays at its initial
                    // value. Other types write a new PNG named by the current time into
                    // AdUtils.imageDir.
                    if (sourceType == -5 || sourceType == 999 || sourceType == -3 || sourceType == -2 || sourceType == -6) {
                        fos = CutActivity.this.openFileOutput("tmp191119", MODE_PRIVATE);
                    } else {
                        File dir = new File(AdUtils.imageDir);
                        dir.mkdirs();
                        path = new File(dir, String.valueOf(System.currentTimeMillis()) + ".png").getAbsolutePath();
                        fos = new FileOutputStream(new File(path));
                    }
                    // A false result from compress is turned into an exception, so it ends up in
                    // the same null result as I/O errors.
                    if (!params[0].compress(Bitmap.CompressFormat.PNG, 100, fos)) throw new IOException();
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    // null is the only failure signal; onPostExecute shows an error toast for it.
                    path = null;
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
                return path;
            }

            @Override
            public void onPostExecute(String result) {
                super.onPostExecute(result);
                getLoadingDialog(CutActivity.this).dismiss();
                if (result == null) {
                    Toast.makeText(CutActivity.this, getString(beauty.picshop.live.face.sticker.sweet.camera.R.string.editor_save_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                savedImagePath = result;
                // Routes by source type: a bare OK result, the frame editor with extras that vary
                // by type, the gallery picker, a result carrying the path, or the save-and-share
                // screen by default.
                if (sourceType == -2) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    if (sourceType == -3 || sourceType == 975) {
                        int maxSize = ImageUtils.calcOptimalSampleSize(CutActivity.this, 1, 1500.0F);
                        Intent intent = new Intent(getApplicationContext(), FrameEditorActivity.class);
                        intent.putExtra("selectedImagePath", savedImagePath);
                        intent.putExtra("MAX_SIZE", maxSize);
                        intent.putExtra("selectedFrameRes", 0);
                        intent.putExtra("selectedFrameType", 0);
                        intent.putExtra("fromFrame", -3);
                        intent.putExtra("hideBlur", true);
                        intent.putExtra("hideEffect", true);
                        intent.putExtra("hideGlitch", true);

                        // Forwards the item type and package only when the activity was opened
                        // from the shop.
                        if (fromShop) {
                            intent.putExtra("shop", true);
                            intent.putExtra("typeItem", getIntent().getExtras().getString("typeItem"));
                            intent.putExtra("package", getIntent().getExtras().getString("package"));
                        } else {
                            intent.putExtra("shop", false);
                        }
                        ImageUtils.init(CutActivity.this);
                        startActivity(intent);
                        finish();
                    } else if (sourceType == -6) {
                        int maxSize = ImageUtils.calcOptimalSampleSize(CutActivity.this, 1, 1500.0F);
                        Intent intent = new Intent(getApplicationContext(), FrameEditorActivity.class);
                        intent.putExtra("selectedImagePath", result);
                        intent.putExtra("MAX_SIZE", maxSize);
                        intent.putExtra("fromFrame", -6);
                        intent.putExtra("shop", false);
                        ImageUtils.init(CutActivity.this);
                        startActivity(intent);
                        finish();
                    } else if (sourceType == -4) {
                        openGallery();
                    } else if (sourceType == 999) {
                        Intent intent = new Intent();
                        intent.putExtra("bitmap", result);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        openSaveScreen(CutActivity.this, result);
                        finish();
                    }
                }
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // Skips the dialog while the activity is finishing, when showing it could fail.
                if (!isFinishing())
                    getLoadingDialog(CutActivity.this).show();
            }
        }.execute(bitmap);
    }

    /**
     * Mode 0 writes "size" and any other mode writes "hardness". apply writes asynchronously.
     */
    public final void saveSetting(int mode, int value) {
        SharedPreferences.Editor editor = getSharedPreferences("setting", MODE_PRIVATE).edit();
        if (mode == 0) {
            editor.putInt("size", value);
        } else {
            editor.putInt("hardness", value);
        }
        editor.apply();
    }

    /**
     * Maps EXIF orientation codes to clockwise degrees: 6 gives 90, 3 gives 180 and 8 gives 270.
     * All other codes, including the mirrored ones, give 0.
     */
    public static int exifToDegrees(int i) {
        return i == 6 ? 90 : i == 3 ? 180 : i == 8 ? 270 : 0;
    }

    public void setCurrentBitmap(Bitmap bmp) {
        currentBitmap = bmp;
    }

    /**
     * Keeps two copies of the incoming bitmap, then opens the brush tab. switchMode(0) uses
     * blurView, so a MaskView must already exist, as showBlurView creates.
     */
    public void loadBitmap(Bitmap bmp) {
        currentBitmap = Bitmap.createBitmap(bmp);
        originalBitmap = Bitmap.createBitmap(bmp);
        showTabs();
        switchMode(0);
        isUnedited = false;
    }

    /**
     * Only modes 0 and 1 do anything. Mode 1 turns the eraser's current crop into a new blur view
     * over the same outline. Mode 0 turns the blur view back into a new eraser built from
     * currentBitmap.
     */
    public final void switchMode(int mode) {
        if (mode != 0) {
            if (mode == 1) {
                currentBitmap = maskView.getCropBitmap();
                blurView = new MaskView(this, currentBitmap);
                blurView.setPath(maskPath);
                blurView.setStateBlur(true);
                detachView(maskView);
                showView(blurView);
                showFragment(effectFragment);
                // Swallow the next slider callbacks of the brush fragment
                skipBlurEvent = true;
                skipBlurUpdate = true;
                ignoreStrokeEvent = true;
            }
        } else {
            blurView.setStateBlur(false);
            detachView(blurView);
            createMaskView(currentBitmap);
            showView(maskView);
            showFragment(brushFragment);
        }
    }

    /**
     * Builds new fragment instances on every call. Existing tab listeners are cleared first, so
     * repeated calls do not stack them.
     */
    public final void setupTabs(TabLayout tabLayout2) {
        brushFragment = EraserCutFragment.newInstance(getSavedSetting(0), getSavedSetting(1));
        brushFragment.setEraserView(brushListener);
        historyController = brushFragment;
        effectFragment = new BlurCutFragment();
        effectFragment.setBlurListener(effectListener);
        tabLayout2.clearOnTabSelectedListeners();
        tabLayout2.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                CutActivity.onTabSelected(CutActivity.this, tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

    public final void showTabs() {
        tabLayout.setVisibility(View.VISIBLE);
        findViewById(beauty.picshop.live.face.sticker.sweet.camera.R.id.content).setVisibility(View.VISIBLE);
    }

    /**
     * true shows the existing eraser again. false builds a translate-mode blur view from the
     * eraser's latest crop and the outline path.
     */
    public void switchTranslateMode(boolean value) {
        if (value) {
            container.removeAllViews();
            showView(maskView);
        } else {
            container.removeAllViews();
            currentBitmap = maskView.getCropBitmap();
            blurView = new MaskView(this, currentBitmap);
            blurView.setPath(maskPath);
            blurView.setTranslate(true);
            showView(blurView);
        }
    }

    public void setMaskPath(Path path) {
        maskPath = path;
    }
}
