/*
 * Lets the user paint a mask over a picture through a MaskView, with brush size and hardness kept
 * in the "setting" preferences and previewed as a circle image. onCreateView inflates the layout,
 * binds views, builds the setting callbacks and tabs, and wires the buttons. It then scales the
 * bitmaps to screen width and creates the MaskView for the mode given to newInstance. On save,
 * eraser_sticker mode maps the mask back into sticker space and cuts the sticker with it, while
 * other modes hand over the MaskView's original bitmap; results and back presses go to the
 * EditListener. The source bitmap, and for eraser_sticker the sticker view and touch point, must
 * be set before the view is created.
 */
package app.blur;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import com.garreza.picshop.feature.frame.FrameEditorActivity;
import com.google.android.material.tabs.TabLayout;

import app.cut.ui.BlurCutFragment;
import app.cut.ui.EraserCutFragment;
import app.cut.ui.UndoStateListener;
import app.filter.crop.StickerData;
import app.filter.crop.StickerView;
import app.util.ImageUtils;
import app.util.MatrixUtils;

public class BlurFragment extends Fragment {

    /**
     * Both bitmaps are replaced in scaleBitmaps by copies scaled to the display width;
     * overlayBitmap is used only by the fallback mode in setupEditor.
     */
    public Bitmap sourceBitmap, overlayBitmap;
    public EditListener editListener;
    public RelativeLayout stickerContainer;
    public Context context;
    public ImageView croppedImage;
    public ImageButton backButton, saveButton;
    /**
     * blurSettings is the size and hardness panel shown for tab 0; eraserSettings below is the
     * blur level panel for tab 1.
     */
    public EraserCutFragment blurSettings;
    public MaskView blurEditorView;
    public TabLayout tabLayout;
    public String mode;
    public View rootView;
    public FrameLayout contentFrame;
    public TextView titleText;
    public StickerView stickerView;
    public FragmentActivity hostActivity;
    /**
     * Both flags are raised when tab 1 is picked. The next setSize or setHardness report then only
     * lowers its flag, leaving the mask, the saved setting and the preview as they were.
     */
    public boolean skipStrokeUpdate = false;
    public boolean skipBlurUpdate = false;

    public EraserCutFragment.EraserCutListener blurSettingsListener; //Listener update effect
    public BlurCutFragment eraserSettings;
    public BlurCutFragment.BlurChangeListener eraserListener;

// for blur eraser
    public Matrix stickerMatrix; //matrix
    /**
     * Set by setTouchPoint; in eraser_sticker mode the sticker transform is shifted by the negated
     * point before the mask is built.
     */
    public float touchX, touchY; //touch point
    public LinearLayout toggleButton;

    public void setSourceBitmap(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
    }

    public void setEditListener(EditListener editListener) {
        this.editListener = editListener;
    }

    public void setOverlayBitmap(Bitmap overlayBitmap) {
        this.overlayBitmap = overlayBitmap;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    public void setTouchPoint(float x, float y) {
        this.touchX = x;
        this.touchY = y;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        editListener = null;
        rootView = null;
        // Drops the listener and root view, then calls onEmpty on the mask view.
        blurEditorView.onEmpty();
    }

    public void setStickerView(StickerView stickerView) {
        this.stickerView = stickerView;
    }

    public final void setupTabs(TabLayout tabLayout) {
        //Blur Tab, Add function setup Tab
        blurSettings = EraserCutFragment.newInstance(getSetting(0), getSetting(1));
        blurSettings.setEraserView(blurSettingsListener);

        eraserSettings = new BlurCutFragment();
        // The blur level panel starts at progress 100 before it is first shown.
        eraserSettings.onProgressUpdated(100);
        eraserSettings.setBlurListener(eraserListener);

        //Select Tab event Listener
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 takes the mask view out of restore mode. For either tab the preview circle
                // is then removed from the container.
                if (tab.getPosition() == 0) {
                    blurEditorView.setRestore(false);
                    showFragment(blurSettings);
                } else {
                    showFragment(eraserSettings);
                    skipStrokeUpdate = true;
                    skipBlurUpdate = true;
                }

                removeCopedImage();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        //Set default Tab
        showFragment(blurSettings);
    }

    public final void updatePreview(int setting, int radius) {
        // The preview ImageView is detached before being re-added, since a view that already has a
        // parent cannot be added again.
        removeView(croppedImage);
        Bitmap blurBitmap;
        // Setting 0 previews the brush size; any other value previews the hardness.
        if (setting == 0) { //for Blur Stroke Circle ( THE SIZE CIRCLE )
            blurBitmap = createEraserBitmap(radius);
        } else {
            //for Blur Eraser Circles to find difference between the original image and the blur image (hardness)
            blurBitmap = createBlurBitmap(radius);
        }
        croppedImage.setImageBitmap(blurBitmap);
        addToContainer(croppedImage);
    }

    public final void addToContainer(View v) {
        stickerContainer.addView(v);
    }

    public final void removeView(View v) {
        stickerContainer.removeView(v);
    }
    public final void removeCopedImage() {
        for (int i = 0; i < stickerContainer.getChildCount(); i++) {
            View v = stickerContainer.getChildAt(i);
            if (v == croppedImage) {
                removeView(croppedImage);
            }
        }
    }

    /**
     * Returns half of the screen height left after the tab bar, content frame, header and bitmap.
     * For example, 1920 − 150 − 300 − 120 − 1080 = 270 gives 135. The halving is integer division,
     * so 271 also gives 135, and the result turns negative when the parts exceed the screen.
     */
    public final float computeCanvasOffset() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels - tabLayout.getHeight() - contentFrame.getHeight() - rootView.findViewById(R.id.pip_header_cut).getHeight() - sourceBitmap.getHeight();
        return (float) (height / 2);
    }


    /**
     * createBlurBitmap()
     * @param radius
     * @return maskBitmap
     * for Blur Eraser Circles to find difference between the original image and the blur image (hardness)
     */
    public Bitmap createBlurBitmap(int radius) {
        /* Convert percent value to pixel value */
        final int hardness = radius;
        // Worked case: hardness 40 halves to 20, so percent is (100 − 70) × 0.001 = 0.03. With a
        // saved size of 50 the bitmap is 100 px wide and the circle radius is 50 − 1.5 = 48.5.
        // Hardness 0 or 1 halves to 0 and is raised to 4.
        radius = radius / 2;
        if (radius < 1) {
            radius = 4;
        }
        //use radius + 50 for percent
        float percent = (float) (100 - (radius + 50)) * 0.001f;

        final int WIDTH = getSetting(0) * 2;
        final int HEIGHT = WIDTH;
        float h = (float) (WIDTH / 2) - ((float) (WIDTH / 2) * percent);

        /* Draw circle shape */
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        // The filled circle uses a default opaque paint, and its pixels form the mask shape.
        canvas.drawCircle(WIDTH / 2, HEIGHT / 2, h, paint);//w/2 y coord
        /* Change drawble Shape to bitmap */
        Bitmap maskBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas maskCanvas = new Canvas(maskBitmap);
        Path path = new Path();
        path.addCircle(WIDTH / 2, HEIGHT / 2, h, Path.Direction.CW);
        maskCanvas.drawBitmap(bitmap, 0, 0, null);
        // The transparent DST_IN stroke along the circle clears pixels under it; with the mask
        // filter from createBlurPaint, the edge fades instead of being cut sharply.
        maskCanvas.drawPath(path, createBlurPaint(radius + 50));

        // The hardness is saved as passed in, before halving.
        saveSettingValue(1, hardness);
        return maskBitmap;
    }

    /**
     * createEraserBitmap
     * @param radius
     * @return
     * for Blur Stroke Circle ( THE SIZE CIRCLE )
     */
    public Bitmap createEraserBitmap(int radius) {
        int realRadius = radius;
        // Sizes under 5 are raised to 5. The bitmap side is that value plus 10 and the circle's
        // diameter equals it, so 50 gives a 60 × 60 bitmap with a 25 px radius.
        if(radius < 5)realRadius = 5;
        int mRadius = realRadius + 10;
        /* draw a circle */
        Bitmap bitmap = Bitmap.createBitmap(mRadius, mRadius, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, realRadius / 2f, paint);
        /* save current size */
        saveSettingValue(0, realRadius);
        return bitmap;
    }
    public final Paint createBlurPaint(int blurFac) {
        int radius = getSetting(0);

        Paint blurPaint = new Paint();
        blurPaint.setAlpha(0);
        blurPaint.setAntiAlias(true);
        blurPaint.setStyle(Paint.Style.STROKE);
        blurPaint.setStrokeJoin(Paint.Join.ROUND);
        blurPaint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke width comes from the saved size, not from blurFac.
        blurPaint.setStrokeWidth(radius);
        blurPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        /* Apply Blur Effect */
        if (blurFac < 100 && blurFac > 0) {
            if (blurFac <= 0) {
                blurPaint.setMaskFilter(new BlurMaskFilter(radius * 1.8f / 2, BlurMaskFilter.Blur.NORMAL));
            } else {
                blurPaint.setMaskFilter(new BlurMaskFilter(radius * ((float) 100 - blurFac) * 1.8f / 200, BlurMaskFilter.Blur.NORMAL));
            }
        } else {
            blurPaint.setMaskFilter(null);
        }
        return blurPaint;
    }

    public static BlurFragment newInstance(String mode) {
        BlurFragment menuEditFragment = new BlurFragment();
        Bundle args = new Bundle();
        // The mode travels in the arguments and is read back in onCreate, so the fragment must be
        // created here; otherwise mode stays null when onCreateView compares it.
        args.putString("mode", mode);
        menuEditFragment.setArguments(args);
        return menuEditFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // A missing key yields the literal string "null", which matches no named mode and
            // falls to the last branch in setupEditor.
            mode = getArguments().getString("mode", "null");
        }

        // hostActivity is filled by whichever of onAttach or onCreate finds it still unset; it is
        // used only to send the toggle broadcast.
        if (hostActivity == null) {
            hostActivity = getActivity();
        }
    }

    /**
     * Must run before setupTabs, which hands these listeners to the setting panels; until it runs,
     * both listener fields are null.
     */
    public final void createCallbacks() {
        blurSettingsListener = new EraserCutFragment.EraserCutListener() {
            @Override
            public void setUndoStateListener(UndoStateListener undoStateListener) {
            }

            @Override
            public void setSize(int radius) {
                if (!skipStrokeUpdate) {
                    // The new size goes to the mask view, is saved, then previewed; the preview
                    // call saves its clamped value over the raw one.
                    blurEditorView.setStrokeWidth(radius);

                    saveSettingValue(0, radius);
                    updatePreview(0, radius);
                } else {
                    skipStrokeUpdate = false;
                }

            }

            @Override
            public void onSizeTrackingStopped() {
                // Releasing either slider removes the preview circle.
                removeView(croppedImage);
            }

            @Override
            public void onRedrawSelected() {
                // Redraw turns restore mode on; choosing the eraser turns it off.
                blurEditorView.setRestore(true);
            }

            @Override
            public void setEraserEnabled(boolean stateZoom) {
                blurEditorView.setStateZoom(stateZoom);
            }

            @Override
            public void onHardnessTrackingStopped() {
                removeView(croppedImage);
            }

            @Override
            public void onEraserSelected() {
                blurEditorView.setRestore(false);
            }

            @Override
            public void setHardness(int blurRadius) {
                if (!skipBlurUpdate) {
                    blurEditorView.setBlurRadius(blurRadius);
                    saveSettingValue(1, blurRadius);
                    updatePreview(1, blurRadius);
                } else {
                    skipBlurUpdate = false;
                }
            }
        };

        eraserListener = new BlurCutFragment.BlurChangeListener() {
            @Override
            public void onBlurChanged(int blurLevel) {
                // The blur level goes straight to the mask view and is not saved.
                blurEditorView.setBlurBitmap(blurLevel);
            }
        };
    }

    public final void bindViews() {
        titleText = (TextView) rootView.findViewById(R.id.textView_header);
        contentFrame = (FrameLayout) rootView.findViewById(R.id.content);
        backButton = (ImageButton) rootView.findViewById(R.id.btnBack);
        saveButton = (ImageButton) rootView.findViewById(R.id.btnSave);
        stickerContainer = (RelativeLayout) rootView.findViewById(R.id.linear);
        croppedImage = (ImageView) rootView.findViewById(R.id.copedImage);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tablayout_cut);
        toggleButton = (LinearLayout) rootView.findViewById(R.id.btn_toggle);
        //Setup font Tab layout
        ImageUtils.applyTabTypeface(tabLayout, context);

        // Callbacks come before tabs because setupTabs needs the listeners, and it creates
        // blurSettings, which setupEditor uses later.
        createCallbacks();
        setupTabs(tabLayout);

        ViewTreeObserver observer = contentFrame.getViewTreeObserver();

        // Heights are zero before layout, so fitting waits for the first global layout and then
        // removes the listener so it runs once.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // Picks between the current and the older, deprecated removal method by API level.
                if (Build.VERSION.SDK_INT >= 16) {
                    contentFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    contentFrame.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                int canvasWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
                // Available height is the display height minus the content frame, tab bar and
                // header.
                int canvasHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight() - contentFrame.getHeight() - tabLayout.getHeight() - titleText.getHeight();
                int bitmapHeight = sourceBitmap.getHeight();

                // sourceBitmap is already as wide as the display, so only its height can overflow.
                // With width 1080, available height 1200 and a 1080 × 1500 bitmap, scale is 0.8
                // and dx = (1080 − 864) / 2 = 108, which centres it.
                if (bitmapHeight > canvasHeight) {
                    float newScale = (float) canvasHeight / (float) bitmapHeight;
                    blurEditorView.setScale(newScale);

                    float dx = canvasWidth - (sourceBitmap.getWidth() * newScale);
                    dx = dx / 2f;
                    blurEditorView.setTranslate(dx);
                } else {
                    float yOffset = computeCanvasOffset();
                    // A bitmap that fits is offset vertically by computeCanvasOffset instead of
                    // scaled.
                    blurEditorView.setCavasMatrix(yOffset);
                }
            }
        });


        /* whether 2 mode : eraser or blur*/
        if (!mode.equals("blur")) {
            // Only blur mode keeps the second tab, the blur level panel.
            tabLayout.removeTabAt(1);
        }
    }

    public final void setListeners() {
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap bitmap;
                if (mode.equals("eraser_sticker")) {

                    /* init the mask bitmap */
                    Bitmap maskBitmap = blurEditorView.getMaskBitmap();

                    /* init the saved sticker bitmap from sticker view */
                    Bitmap stickerBitmap = stickerView.getSavedStickerBitmap();

                    //the invert matrix of the old
                    Matrix invertMatrix = new Matrix();
                    // The mask lives in the space stickerMatrix maps into, so its inverse brings
                    // the mask back to the sticker bitmap's own coordinates and size.
                    stickerMatrix.invert(invertMatrix);

                    // transform mask bitmap into same size of sticker bitmap
                    Bitmap sizeTransformedMaskBitmap = Bitmap.createBitmap(stickerBitmap.getWidth(), stickerBitmap.getHeight(), stickerBitmap.getConfig());
                    Canvas maskCanvas = new Canvas(sizeTransformedMaskBitmap);
                    maskCanvas.setMatrix(invertMatrix);
                    maskCanvas.drawBitmap(maskBitmap, 0, 0, null);

                    // create the final masked sticker
                    Bitmap finalBitmap = Bitmap.createBitmap(sizeTransformedMaskBitmap.getWidth(), sizeTransformedMaskBitmap.getHeight(), sizeTransformedMaskBitmap.getConfig());
                    Canvas finalCanvas = new Canvas(finalBitmap);
                    finalCanvas.drawBitmap(sizeTransformedMaskBitmap, 0, 0, null);

                    Paint paint = new Paint();
                    // SRC_IN keeps the sticker's pixels only where the transformed mask is opaque,
                    // so erased parts are cut out.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    paint.setAntiAlias(true);
                    finalCanvas.drawBitmap(stickerView.getSavedStickerBitmap(), 0, 0, paint);
                    bitmap = finalBitmap;

                    /* Recycle memmory */
                    sizeTransformedMaskBitmap.recycle();

                } else {
                    // Every other mode returns the mask view's original bitmap.
                    bitmap = blurEditorView.getOriginalBitmap();
                }

                // There is no null check here, so setEditListener must have been called before
                // save is tapped.
                editListener.onSave(bitmap);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editListener != null) {
                    // Back reports onToggle(false), while applyChanges reports true.
                    editListener.onToggle(false);
                }

            }
        });

        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mediaStatusIntent = new Intent("toggle-broadcastintent");
                mediaStatusIntent.setAction("toggle-broadcastintent");

                /* switch the mask mode between 1 and 2 and report the new state */
                if (blurEditorView.getMode() == 1) {
                    // Flips the mask view between modes 1 and 2; any mode other than 1 becomes 1.
                    // isToggle is true exactly when the new mode is 2.
                    blurEditorView.setMode(2);
                    mediaStatusIntent.putExtra("isToggle", true);
                } else {
                    blurEditorView.setMode(1);
                    mediaStatusIntent.putExtra("isToggle", false);
                }

                /*Triggers a change event */
                if (hostActivity != null) {
                    // Nothing is sent while no host activity has been captured.
                    LocalBroadcastManager.getInstance(hostActivity).sendBroadcast((mediaStatusIntent));
                }
            }
        });
    }


    /**
     * setupEditor, handle modes : blur / colorSplash / eraser_sticker / other
     */
    public final void setupEditor() {

        // blur and colorSplash both build the mask view over the source alone and differ in the
        // boolean flag. colorSplash also retitles the header, hides the options and shows a done
        // icon.
        if (mode.equals("blur")) {
            blurEditorView = new MaskView(getContext(), sourceBitmap, true);
        } else if (mode.equals("colorSplash")) {
            titleText.setText("Color Splash");
            blurEditorView = new MaskView(getContext(), sourceBitmap, false);

            rootView.findViewById(R.id.optionLayout).setVisibility(View.GONE);
            saveButton.setImageResource(R.drawable.ic_done);
            saveButton.setColorFilter(Color.TRANSPARENT);
        } else if (mode.equals("eraser_sticker")) {
            /* new bitmap for sticker with transform the stickerMatrix */
            Bitmap tempBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
            // tempBitmap matches the scaled source size, so the sticker is drawn in the source's
            // coordinates.
            Canvas tempCanvas = new Canvas(tempBitmap);
            stickerMatrix = new Matrix();

            /* set the init matrix of the choosed sticker */
            stickerMatrix.set(stickerView.getStickerData().getTransform());

            /* set the translate position of the sticker on the canvas*/
            stickerMatrix.postTranslate(-touchX, -touchY);

            /* init the transform matrix to the temBitmap*/
            float scale = MatrixUtils.getScale(((FrameEditorActivity) getActivity()).editorMatrix);

            float[] originPoint = new float[2];
            originPoint[0] = 0.0f;
            originPoint[1] = 0.0f;
            // Mapping (0, 0) through the matrix gives the sticker's origin on the canvas, and
            // scaling about that point keeps it fixed. The scale comes from MatrixUtils.getScale
            // on the host's editorMatrix, so in this mode the host must be a FrameEditorActivity.
            stickerMatrix.mapPoints(originPoint);
            stickerMatrix.postScale(scale, scale, originPoint[0], originPoint[1]); // the origin point is the origin of the sticker

            /* set the stickerMatrix for the tempCanvas, this will transform the sticker bitmap to the same position same size of sticker view */
            tempCanvas.setMatrix(stickerMatrix);

            /* Draw the sticker on the tempCanvas base on the stickerMatrix */
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(true);
            Bitmap overlay = stickerView.getSavedStickerBitmap();
            StickerData stickerData = stickerView.stickerData;
            // The sticker lands in tempBitmap where stickerMatrix places it, and tempBitmap
            // becomes the mask view's second bitmap.
            tempCanvas.drawBitmap(overlay, 0, 0, paint);

            /* pass the original bitmap and temBitmap (base on the stickerMatrix) into the MaskView class */
            blurEditorView = new MaskView(getContext(), sourceBitmap, tempBitmap);

            /* arrange layout for eraser sticker mode */
            rootView.findViewById(R.id.optionLayout).setVisibility(View.GONE);

        } else {
            rootView.findViewById(R.id.optionLayout).setVisibility(View.GONE);
            // Fallback for any other mode, including "null": the overlay bitmap is passed to the
            // mask view along with the source.
            blurEditorView = new MaskView(getContext(), sourceBitmap, overlayBitmap);
        }
        // Undo state is wired both ways: the mask view reports to the size panel, and the panel
        // gets the mask view's undo click handler. This needs blurSettings, which setupTabs
        // creates.
        blurEditorView.setOnUndoStateListener(blurSettings);
        // The mask view starts from the saved size and hardness, which default to 50 each.
        blurEditorView.setStrokeWidth(getSetting(0));
        blurEditorView.setBlurRadius(getSetting(1));

        blurSettings.setUndoRedoListener(blurEditorView.getOnUndoClick());

        addToContainer(blurEditorView);
    }

    /**
     * saveSettingValue ( SIZE OR STRENGTH )
     * @param settings,value
     * Saving scale or strength to settings
     */
    public final void saveSettingValue(int settings, int value) {
        // Setting 0 writes "size" and any other value writes "hardness"; apply commits
        // asynchronously.
        SharedPreferences.Editor editor = context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit();

        //Scale
        if (settings == 0) {
            editor.putInt("size", value);
        } else {
            editor.putInt("hardness", value);
        }
        editor.apply();
    }

    /**
     * getSetting for radius and blur
     * @param setting
     */
    public final int getSetting(int setting){
        SharedPreferences preferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);

        if (setting == 0){
            // Both values default to 50 when never saved.
            return preferences.getInt("size", 50);
        }
        else{
            return preferences.getInt("hardness", 50);
        }
    }

    public final void scaleBitmaps() {
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();

        // Keeps the aspect ratio at display width. For example, 2000 × 1500 on a 1080-wide display
        // gives ratio 1.333 and height 810; the cast drops any fraction.
        double ratio = (double) width / (double) height;

        int canvasWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        int canvasHeight = (int) ((double) canvasWidth / ratio);

        sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, canvasWidth, canvasHeight, false);

        // The overlay is scaled by its own ratio, so it matches the source's size only when the
        // two ratios match.
        if (overlayBitmap != null) {
            width = overlayBitmap.getWidth();
            height = overlayBitmap.getHeight();

            ratio = (double) width / (double) height;

            canvasWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
            canvasHeight = (int) ((double) canvasWidth / ratio);

            overlayBitmap = Bitmap.createScaledBitmap(overlayBitmap, canvasWidth, canvasHeight, false);
        }

        // The mask view is built here, after scaling, so it receives the scaled bitmaps.
        setupEditor();
    }

    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // Replaces whatever panel is in R.id.content; commit is asynchronous, so the panel is not
        // yet attached when this returns.
        transaction.replace(R.id.content, fragment, "fragmentBlur");
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_blur_eraser, container, false);
        // context comes from the container, so the fragment must be placed in a parent view;
        // getSetting and saveSettingValue depend on it.
        context = container.getContext();

        // bindViews must precede scaleBitmaps, whose setupEditor needs blurSettings, titleText and
        // rootView; setListeners only wires clicks that run later.
        bindViews();
        setListeners();
        scaleBitmaps();

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (hostActivity == null) {
            hostActivity = getActivity();
        }
    }

    /**
     * onSave receives the finished bitmap; onToggle reports leaving with false or applying with
     * true.
     */
    public interface EditListener {
        void onSave(Bitmap contentBitmap);

        void onToggle(boolean isApply);
    }

    public void applyChanges() {
        if (editListener != null) {
            editListener.onToggle(true);
        }
    }

}
