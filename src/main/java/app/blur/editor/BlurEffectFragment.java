/*
 * Hosts a blur editor: the bitmap given to setSourceBitmap is shown in a BlurEffectView, and the
 * user picks focal (mode 0), motion (mode 1) or radial (mode 2) blur and tunes each with seekbars.
 * Each seekbar's progress is mapped linearly into the range its BlurEffectView setter takes. Live
 * updates are throttled through one shared timestamp, and the exact value is applied when a drag
 * ends. setSourceBitmap must be called before the view is created, and setEffectListener before
 * back or save is tapped. The eraser button passes the source and the rendered bitmap to the
 * hosting FrameEditorActivity, so the host must be that class.
 */
package app.blur.editor;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import com.garreza.picshop.feature.cut.BlurEffectView;
import com.garreza.picshop.feature.frame.FrameEditorActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import app.dornevik.EraserFragment;
import app.util.MatrixUtils;

/**
 * Fields are public and assigned in onCreateView, so they stay null until the view exists;
 * sourceBitmap must already be non-null by then because addBlurView and generatePreviews read its
 * size.
 */
public class BlurEffectFragment extends Fragment {
    // Define seekbar variables
    public SeekBar distanceFocalSeekBar, fadeFocalSeekBar, sizeFocalSeekBar, hardnessFocalSeekBar;
    /**
     * Motion controls: distance is passed both as a 0..1 fraction and as raw progress, fade is
     * truncated to int, and the angle's range depends on the current motion distance.
     */
    public SeekBar motionSeekBar, motionFadeSeekBar, motionAngleSeekBar;
    /**
     * Radial controls: blur radius maps to 0..0.1 and fade maps to 0..255.
     */
    public SeekBar radialSeekBar, fadeRadialSeekBar;

    // Define value text views
    public TextView distanceFocalValueText, fadeFocalValueText, sizeFocalValueText, hardnessFocalValueText;
    /**
     * Each label shows the seekbar's raw progress, not the mapped value sent to blurView.
     */
    public TextView motionValueText, motionFadeValueText, motionAngleValueText;
    public TextView radialValueText, fadeRadialValueText;

    // Define Rounded ImageViews
    public RoundedImageView focalImageView;
    /**
     * These image views double as the mode buttons and as thumbnails that generatePreviews fills
     * with a sample of each mode.
     */
    public RoundedImageView motionImageView;
    public RoundedImageView radiusImageView;
    /**
     * Each mode click clears all three masks through hideMasks and then shows the one for the
     * chosen mode.
     */
    public RoundedImageView focalMaskView, motionMaskView, radialMaskView;

    // Define LinearLayouts
    public LinearLayout focalOptionLayout, motionOptionLayout, radialOptionLayout;

    // Source bitmap the effect is applied to
    public Bitmap sourceBitmap;

    // Callback receiving the back and save actions
    public EraserFragment.CropCallback listener;

    // Define BlurEffectView and RelativeLayout
    public BlurEffectView blurView;
    /**
     * Container that addBlurView appends blurView to.
     */
    public RelativeLayout previewLayout;

    /**
     * Shared by all nine seekbars, so a push from one can delay live pushes from another for up to
     * 250 ms.
     */
    public long lastUpdateTime = 0; // Time of the last applied seekbar update, used to throttle updates to one per 250 ms
    /**
     * Created in onCreateView with the no-argument constructor, so it posts to the looper of the
     * thread running onCreateView, the main thread for a fragment.
     */
    public Handler mainHandler;

    // ImageButtons for eraser, back, and save
    public ImageButton eraserButton, backButton, saveButton;

    // Static method to create a new instance of BlurEffectFragment
    public static BlurEffectFragment newInstance() {
        // Returns a bare instance with no arguments bundle; the caller supplies the bitmap and
        // listener through the setters.
        return new BlurEffectFragment();
    }

    // Method to setup the BlurEffectView
    private void addBlurView() {

        // Create the blur view for the source bitmap
        blurView = new BlurEffectView(getContext(), sourceBitmap, sourceBitmap.getWidth(), sourceBitmap.getHeight());

        // Preview box: full screen width, and screen height less 156 dp.
        float topPadding;
        int previewSize = getResources().getDisplayMetrics().heightPixels;
        // The dp value is converted to pixels and the compound subtraction truncates back to int;
        // a 2000 px tall screen at density 3 gives 2000 - 468 = 1532 px.
        topPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 156, getResources().getDisplayMetrics());
        previewSize -= topPadding;

        Matrix matrix = MatrixUtils.getFitMatrix(sourceBitmap, getResources().getDisplayMetrics().widthPixels, previewSize);

        // The fit matrix is handed to blurView before the view is attached to the layout.
        blurView.setMatrixSetup(matrix);
        previewLayout.addView(blurView);
    }

    // Method to hide option layouts
    private void hideOptionLayouts() {
        // INVISIBLE rather than GONE keeps the panels' space in the layout, and the click handlers
        // test for INVISIBLE to decide whether a panel is closed.
        focalOptionLayout.setVisibility(View.INVISIBLE);
        motionOptionLayout.setVisibility(View.INVISIBLE);
        radialOptionLayout.setVisibility(View.INVISIBLE);
    }

    // Method to handle back button click
    public void onBackClicked() {
        // Requires listener set through setEffectListener; otherwise this dereferences null.
        listener.setCropEnabled(true);
    }

    // Method to setup listeners for button clicks and seekbar changes
    private void setupListeners() {
        // Setup listeners for the eraser, back and save buttons
        eraserButton.setOnClickListener(v -> {
            ((FrameEditorActivity) getActivity()).openEraser("effect", sourceBitmap, blurView.getBitmap());
        });

        backButton.setOnClickListener(v -> onBackClicked());

        // Save hands blurView's current rendered bitmap to the listener, with the same non-null
        // listener requirement as back.
        saveButton.setOnClickListener(v -> listener.onCropResult(blurView.getBitmap()));

        // Focal option button click
        focalImageView.setOnClickListener(v -> {
            // All three mode handlers share this shape: clear masks, toggle their own panel (a
            // second tap on an open panel closes all panels), then select the mode and show its
            // mask, so mode and mask change even when the panel closes.
            hideMasks();
            if (focalOptionLayout.getVisibility() == View.INVISIBLE) {
                hideOptionLayouts();
                focalOptionLayout.setVisibility(View.VISIBLE);
            } else hideOptionLayouts();
            // Mode numbers match generatePreviews: 0 focal, 1 motion, 2 radial.
            blurView.setModeView(0);
            focalMaskView.setVisibility(View.VISIBLE);
        });
        // Radial option button click
        radiusImageView.setOnClickListener(v -> {
            hideMasks();
            if (radialOptionLayout.getVisibility() == View.INVISIBLE) {
                hideOptionLayouts();
                radialOptionLayout.setVisibility(View.VISIBLE);
            } else hideOptionLayouts();
            blurView.setModeView(2);
            radialMaskView.setVisibility(View.VISIBLE);
        });

        // Motion option button click
        motionImageView.setOnClickListener(v -> {
            hideMasks();
            if (motionOptionLayout.getVisibility() == View.INVISIBLE) {
                hideOptionLayouts();
                motionOptionLayout.setVisibility(View.VISIBLE);
            } else hideOptionLayouts();
            motionMaskView.setVisibility(View.VISIBLE);
            blurView.setModeView(1);
        });

        // Fade seekbar change listener
        fadeFocalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label follows every change, including ones the throttle skips.
                fadeFocalValueText.setText(String.valueOf(progress));

                // Pushes to blurView only if more than 250 ms passed since the last push by any
                // seekbar; a drag starting at t=0 with changes at 100 ms (skipped), 300 ms
                // (applied, stamp 300) and 450 ms (skipped) updates the view once before release.
                if (System.currentTimeMillis() - lastUpdateTime > 250) {
                    // The stamp is refreshed even for programmatic changes, which then push
                    // nothing but still hold back user changes for 250 ms.
                    lastUpdateTime = System.currentTimeMillis();
                    if (fromUser) {
                        // Progress 70 maps to 255 * 70 / 100 = 178.5, passed as an unrounded
                        // float.
                        blurView.setFadeFocal(mapProgressToRange(progress, 0, 255));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Starting a drag resets the stamp, so changes in the first 250 ms of a drag don't
                // reach blurView live.
                lastUpdateTime = System.currentTimeMillis();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Release always applies the final progress, covering any values the throttle
                // dropped.
                int progress = seekBar.getProgress();
                blurView.setFadeFocal(mapProgressToRange(progress, 0, 255));
                fadeFocalValueText.setText(String.valueOf(progress));
            }
        });

        // Fade Radial seekbar change listener
        fadeRadialSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                fadeRadialValueText.setText(String.valueOf(progress));

                if (System.currentTimeMillis() - lastUpdateTime > 250) {
                    lastUpdateTime = System.currentTimeMillis();
                    if (fromUser) {
                        // Same 0..255 mapping as the focal fade.
                        blurView.setFadeRadial(mapProgressToRange(progress, 0, 255));
                    }
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                lastUpdateTime = System.currentTimeMillis();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                blurView.setFadeRadial(mapProgressToRange(progress, 0, 255));
                fadeRadialValueText.setText(String.valueOf(progress));
            }
        });
        // Size Focal seekbar change listener
        sizeFocalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                sizeFocalValueText.setText(String.valueOf(progress));

                if (System.currentTimeMillis() - lastUpdateTime > 250) {
                    lastUpdateTime = System.currentTimeMillis();
                    if (fromUser) {
                        // Size maps to 1..300: progress 25 gives 299 * 25 / 100 + 1 = 75.75, and
                        // progress 0 gives 1, not 0.
                        blurView.setSizeFocal(mapProgressToRange(progress, 1, 300));
                    }
                }


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                lastUpdateTime = System.currentTimeMillis();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                blurView.setSizeFocal(mapProgressToRange(progress, 1, 300));
                sizeFocalValueText.setText(String.valueOf(progress));

            }
        });

        // Hardness Focal seekbar change listener
        hardnessFocalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                hardnessFocalValueText.setText(String.valueOf(progress));

                if (System.currentTimeMillis() - lastUpdateTime > 250) {
                    lastUpdateTime = System.currentTimeMillis();
                    if (fromUser) {
                        // Hardness maps one to one onto 0..100, so progress 25 gives 25.0.
                        blurView.setHardness(mapProgressToRange(progress, 0, 100));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                lastUpdateTime = System.currentTimeMillis();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                blurView.setHardness(mapProgressToRange(progress, 0, 100));
                hardnessFocalValueText.setText(String.valueOf(progress));
            }
        });

        // Distance Focal seekbar change listener
        distanceFocalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                distanceFocalValueText.setText(String.valueOf(progress));

                if (System.currentTimeMillis() - lastUpdateTime > 250) {
                    lastUpdateTime = System.currentTimeMillis();
                    if (fromUser) {
                        // Distance drives setBlurFocal over a very small range: progress 25 gives
                        // 0.0005 and 100 gives 0.002.
                        blurView.setBlurFocal(mapProgressToRange(progress, 0, 0.002f));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                lastUpdateTime = System.currentTimeMillis();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                blurView.setBlurFocal(mapProgressToRange(progress, 0, 0.002f));
                distanceFocalValueText.setText(String.valueOf(progress));
            }
        });

        // Motion Fade seekbar change listener
        motionFadeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                motionFadeValueText.setText(String.valueOf(progress));

                if (System.currentTimeMillis() - lastUpdateTime > 250) {
                    lastUpdateTime = System.currentTimeMillis();
                    // This push has no fromUser check, so programmatic setProgress also reaches
                    // blurView; the mapped value is truncated, so 70 gives 178.5 and then 178.
                    blurView.setFadeMotion((int) mapProgressToRange(progress, 0, 255));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                lastUpdateTime = System.currentTimeMillis();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // Release applies the value but leaves the label to onProgressChanged.
                blurView.setFadeMotion((int) mapProgressToRange(progress, 0, 255));
            }
        });

        // Motion seekbar change listener
        motionSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                motionValueText.setText(String.valueOf(progress));

                if (System.currentTimeMillis() - lastUpdateTime > 250) {
                    lastUpdateTime = System.currentTimeMillis();
                    if (fromUser) {
                        // Passes both the 0..1 fraction (progress 25 gives 0.25) and the raw
                        // progress to setMotionDistance.
                        blurView.setMotionDistance(mapProgressToUnit(progress, 0f, 1f), progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                lastUpdateTime = System.currentTimeMillis();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                blurView.setMotionDistance(mapProgressToUnit(progress, 0f, 1f), progress);
                motionValueText.setText(String.valueOf(progress));
            }

        });

        // Radial seekbar change listener
        radialSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                radialValueText.setText(String.valueOf(progress));

                if (System.currentTimeMillis() - lastUpdateTime > 250) {
                    lastUpdateTime = System.currentTimeMillis();
                    if (fromUser) {
                        // Radius maps to 0..0.1, so progress 50 gives 0.05.
                        blurView.setValueBlurRadius(mapProgressToRange(progress, 0, 0.1f));
                    }
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                lastUpdateTime = System.currentTimeMillis();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                blurView.setValueBlurRadius(mapProgressToRange(progress, 0, 0.1f));
                radialValueText.setText(String.valueOf(progress));
            }
        });

        // Motion Angle seekbar change listener
        setupMotionAngleSlider();
    }

    // Method to setup motion angle slider
    private void setupMotionAngleSlider() {
        motionAngleSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                motionAngleValueText.setText(String.valueOf(progress));

                if (System.currentTimeMillis() - lastUpdateTime > 250) {
                    lastUpdateTime = System.currentTimeMillis();
                    if (fromUser) {
                        // The upper bound is half of blurView's motion distance, read on each
                        // call, so the same progress gives a different angle after the distance
                        // changes; with distance D, progress 50 gives D / 4.
                        blurView.setAngleMotion(mapProgressToRange(progress, 0, blurView.getDistanceMotion() / 2.0f));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                lastUpdateTime = System.currentTimeMillis();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                blurView.setAngleMotion(mapProgressToRange(progress, 0, blurView.getDistanceMotion() / 2.0f));
                motionAngleValueText.setText(String.valueOf(progress));
            }
        });
    }

    // Method to generate previews for the different effects
    private void generatePreviews() {

        // Posted rather than run inline, so the thumbnails render after onCreateView returns, and
        // the mask lines below run first.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Quarter size keeps thumbnail work small: 1080x1920 becomes 270x480 by integer
                // division, and a side under 4 px becomes 0, which createScaledBitmap rejects with
                // an exception.
                Bitmap bmpSmall = Bitmap.createScaledBitmap(sourceBitmap, sourceBitmap.getWidth() / 4, sourceBitmap.getHeight() / 4, false);
                BlurEffectView mBlurEffectViewPreview = new BlurEffectView(getContext(), bmpSmall, bmpSmall.getWidth(), bmpSmall.getHeight());
                // Identity matrix: the thumbnail view draws the small bitmap unscaled, unlike the
                // fitted main preview.
                Matrix matrix = new Matrix();
                mBlurEffectViewPreview.setMatrixSetup(matrix);

                // One preview view is reused: each block switches mode, sets that mode's value at
                // progress 50 and reads the bitmap before moving on to the next mode.
                mBlurEffectViewPreview.setModeView(0);
                // Progress 50 gives 0.001 here, twice the main preview's default of 0.0005.
                mBlurEffectViewPreview.setBlurFocal(mapProgressToRange(50, 0, 0.002f));
                mBlurEffectViewPreview.invalidate();
                focalImageView.setImageBitmap(mBlurEffectViewPreview.getBitmap());

                mBlurEffectViewPreview.setModeView(1);
                // Progress 50 gives a 0.5 fraction, with 50 passed as the raw value.
                mBlurEffectViewPreview.setMotionDistance(mapProgressToUnit(50, 0f, 1f), 50);
                mBlurEffectViewPreview.invalidate();
                motionImageView.setImageBitmap(mBlurEffectViewPreview.getBitmap());

                mBlurEffectViewPreview.setModeView(2);
                // Progress 50 gives 0.05, matching the main preview's radial default.
                mBlurEffectViewPreview.setValueBlurRadius(mapProgressToRange(50, 0, 0.1f));
                mBlurEffectViewPreview.invalidate();
                radiusImageView.setImageBitmap(mBlurEffectViewPreview.getBitmap());
            }
        });

        // These run before the posted thumbnails, so focal is marked as selected from the start,
        // though no option panel is opened and blurView's mode isn't set here.
        hideMasks();
        focalMaskView.setVisibility(View.VISIBLE);

    }

    // Method to hide all mask views
    private void hideMasks() {
        focalMaskView.setVisibility(View.INVISIBLE);
        radialMaskView.setVisibility(View.INVISIBLE);
        motionMaskView.setVisibility(View.INVISIBLE);
    }

    // Method to map progress values to specified ranges
    public float mapProgressToRange(int progress, float min, float max) {
        // Linear map: progress 0 gives min and 100 gives max, and because (max - min) is a float
        // the division keeps fractions, e.g. (255 - 0) * 70 / 100 = 178.5; progress outside 0..100
        // extrapolates beyond the range.
        return (max - min) * progress / 100 + min;
    }

    // Method to map progress values to units
    public float mapProgressToUnit(int progress, float min, float max) {
        // Computes exactly the same formula as mapProgressToRange.
        return (max - min) * progress / 100 + min;
    }

    // Method to set source bitmap for the effect
    public void setSourceBitmap(Bitmap bitmap) {
        // Scales to the bitmap's own width and height, so dimensions are unchanged; bitmap must be
        // non-null, and this must run before onCreateView.
        sourceBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
    }

    // Method to apply default values to the layout
    private void applyDefaultValues() {
        // Each default sets the seekbar, pushes the mapped value to blurView directly and writes
        // the label; the direct push is needed because the listeners skip changes whose fromUser
        // is false, motion fade excepted.
        motionSeekBar.setProgress(25);
        blurView.setMotionDistance(mapProgressToUnit(25, 0f, 1f), 25);
        motionValueText.setText("25");

        motionFadeSeekBar.setProgress(70);
        blurView.setFadeMotion((int) mapProgressToRange(70, 0, 255));
        motionFadeValueText.setText("70");

        // Motion distance is set earlier so the angle's range reflects the default distance; at
        // progress 0 the angle is 0 either way.
        motionAngleSeekBar.setProgress(0);
        blurView.setAngleMotion(mapProgressToRange(0, 0, blurView.getDistanceMotion() / 2.0f));
        motionAngleValueText.setText("0");

        radialSeekBar.setProgress(50);
        blurView.setValueBlurRadius(mapProgressToRange(50, 0, 0.1f));
        radialValueText.setText("50");

        fadeRadialSeekBar.setProgress(70);
        blurView.setFadeRadial(mapProgressToRange(70, 0, 255));
        fadeRadialValueText.setText("70");

        // Focal defaults: distance 25 gives 0.0005, fade 70 gives 178.5, size 25 gives 75.75,
        // hardness 25 gives 25.
        distanceFocalSeekBar.setProgress(25);
        blurView.setBlurFocal(mapProgressToRange(25, 0, 0.002f));
        distanceFocalValueText.setText("25");
        fadeFocalSeekBar.setProgress(70);
        blurView.setFadeFocal(mapProgressToRange(70, 0, 255));
        fadeFocalValueText.setText("70");
        sizeFocalSeekBar.setProgress(25);
        blurView.setSizeFocal(mapProgressToRange(25, 1, 300));
        sizeFocalValueText.setText("25");
        hardnessFocalSeekBar.setProgress(25);
        blurView.setHardness(mapProgressToRange(25, 0, 100));
        hardnessFocalValueText.setText("25");
    }

    /**
     * Must be called before back or save is tapped, because both dereference listener.
     */
    public void setEffectListener(EraserFragment.CropCallback listener) {
        this.listener = listener;
    }

    /**
     * Inflates through the container's context instead of the passed inflater, so a null container
     * throws here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout using LayoutInflater
        LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = layoutInflater.inflate(R.layout.effect_fragment, container, false);

        // Bind views using findViewById
        previewLayout = view.findViewById(R.id.layout);

        distanceFocalSeekBar = view.findViewById(R.id.DistanceFocal);
        fadeFocalSeekBar = view.findViewById(R.id.fadeFocal);
        sizeFocalSeekBar = view.findViewById(R.id.sizeFocal);
        hardnessFocalSeekBar = view.findViewById(R.id.hardnessFocal);

        motionSeekBar = view.findViewById(R.id.seekBarMotion);
        motionFadeSeekBar = view.findViewById(R.id.seekBarMotionFade);
        motionAngleSeekBar = view.findViewById(R.id.seekBarMotionAngle);

        radialSeekBar = view.findViewById(R.id.seekBarRadial);
        fadeRadialSeekBar = view.findViewById(R.id.fadeRadial);

        focalImageView = view.findViewById(R.id.imvFocal);
        motionImageView = view.findViewById(R.id.imvMotion);
        radiusImageView = view.findViewById(R.id.imvRadius);

        // Bind mask views
        focalMaskView = view.findViewById(R.id.maskFocal);
        motionMaskView = view.findViewById(R.id.maskMotion);
        radialMaskView = view.findViewById(R.id.maskRadial);

        focalOptionLayout = view.findViewById(R.id.optionFocal);
        motionOptionLayout = view.findViewById(R.id.optionMotion);
        radialOptionLayout = view.findViewById(R.id.optionRadial);

        distanceFocalValueText = view.findViewById(R.id.textValueDistanceFocal);
        sizeFocalValueText = view.findViewById(R.id.textValuesizeFocal);
        hardnessFocalValueText = view.findViewById(R.id.textValuehardnessFocal);
        fadeFocalValueText = view.findViewById(R.id.textValueFade);
        motionValueText = view.findViewById(R.id.textValueseekBarMotion);
        motionAngleValueText = view.findViewById(R.id.textValueseekBarMotionAngle);
        motionFadeValueText = view.findViewById(R.id.textValueseekBarMotionFade);
        radialValueText = view.findViewById(R.id.textValueseekBarRadial);
        fadeRadialValueText = view.findViewById(R.id.textValuefadeRadial);

        backButton = view.findViewById(R.id.btnBack);
        saveButton = view.findViewById(R.id.btnSave);
        eraserButton = view.findViewById(R.id.btnEraser);

        // Initialize mainHandler
        mainHandler = new Handler();

        // Set up the user interface components and listeners
        setupListeners();

        // Add the BlurEffectView to the layout
        addBlurView();

        // Generate previews for different effects
        generatePreviews();

        // Runs after addBlurView because it calls blurView setters, and after setupListeners so
        // its setProgress calls already pass through the listeners.
        applyDefaultValues();

        return view;
    }
}
