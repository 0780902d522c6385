/*
 * Hosts an editor that wraps a supplied bitmap in a colored outline and returns the result. The
 * caller sets the source bitmap and a ResultListener, then onCreateView binds the views, builds a
 * BorderBitmapView around the prepared bitmap and wires the controls. The first seek bar, the
 * color list and the picker dialog push stroke width and fill color into that view, which redraws
 * itself. The view is attached only after the bottom bar's first layout pass, sized to the screen
 * minus the header height. Next hands the trimmed rendering to onSave; Cancel and notifyCancel
 * both call onCancel(false).
 */
package app.border.bitmap;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import app.model.Label;
import app.picker.adapter.ColorAdapter;
import app.util.BitmapUtils;
import beauty.picshop.live.face.sticker.sweet.camera.R;

import java.util.ArrayList;

public class BorderBitmapFragment extends Fragment {


    /**
     * Receives the outcome: onSave gets the rendered bitmap after trimming, and every cancel path
     * in this class passes false to onCancel.
     */
    public interface ResultListener {
        void onSave(Bitmap bitmap);
        void onCancel(boolean approve);
    }

    public FragmentActivity activity;

    public ResultListener listener;

    public BorderBitmapView borderView;

    public Bitmap sourceBitmap;

    public RecyclerView colorRecyclerView;
    public ImageButton colorPickerButton;
    public TextView hardnessText;
    public TextView hardnessText2;
    public TextView hardnessText1;
    public SeekBar hardnessSeekBar2;
    public SeekBar hardnessSeekBar1;
    public SeekBar hardnessSeekBar;
    public RelativeLayout bottomLayout;
    public RelativeLayout rootLayout;
    /**
     * Display size in pixels, read in setupListeners and used to size the border view once layout
     * completes.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Initial seek bar progress; the view's stroke width is this divided by 2.5, so 35 gives 14
     * pixels.
     */
    public int defaultStrokeWidth = 35;
    public long touchTime;

    public static BorderBitmapFragment newInstance() {
        BorderBitmapFragment fragment = new BorderBitmapFragment();
        return fragment;
    }

    /**
     * Init Color Recyclerview
     */
    public final void initColorList() {
        // Each color string from the resource array becomes a Label, with only the first flagged
        // true; a picker entry is then inserted at index 0, shifting every color one position to
        // the right.
        final ArrayList<Label> itemColors = new ArrayList<>();

        for (int i = 0; i < getResources().getStringArray(R.array.list_colors).length; i++)
            itemColors.add(new Label(getResources().getStringArray(R.array.list_colors)[i], i == 0));

        itemColors.add(0, new Label("colorPicker", false));

        // The click callback parses the clicked entry's text with Color.parseColor and applies it
        // to the border view, skipping the update when no border view exists.
        ColorAdapter colorAdapter = new ColorAdapter(itemColors, activity, position -> {

            if (borderView != null) {

                borderView.setColorFill(Color.parseColor(itemColors.get(position).getText()));

            }
        });

        // The picker entry is routed separately through setPickerListener to the same dialog that
        // the picker button opens.
        colorAdapter.setPickerListener(this::showColorPicker);
        LinearLayoutManager linearLayout = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        colorRecyclerView.setLayoutManager(linearLayout);
        colorRecyclerView.setAdapter(colorAdapter);
    }

    /**
     * Must run before setupListeners, which attaches listeners to the views looked up here.
     */
    public final void bindViews(View view) {
        hardnessSeekBar = view.findViewById(R.id.seekBarHardness);
        hardnessSeekBar1 = view.findViewById(R.id.seekBarHardness1);

        hardnessSeekBar2 = view.findViewById(R.id.seekBarHardness2);
        bottomLayout = view.findViewById(R.id.llBottom);

        rootLayout = view.findViewById(R.id.rootImage);
        hardnessText = view.findViewById(R.id.textHardness);
        hardnessText1 = view.findViewById(R.id.textHardness1);
        hardnessText2 = view.findViewById(R.id.textHardness2);

        colorPickerButton = view.findViewById(R.id.btnPickerColor);
        colorRecyclerView = view.findViewById(R.id.reColor);

        // Renders the border at the current settings on demand, rather than reusing what is on
        // screen, and passes it through BitmapUtils.trimBitmap before onSave; borderView is
        // assigned by setupListeners during onCreateView, so it exists by the time the button can
        // be tapped.
        view.findViewById(R.id.btnNext).setOnClickListener(v -> {
            if (listener != null) {
                final Bitmap resultCrop = BitmapUtils.trimBitmap(borderView.getFinalBitmap());
                listener.onSave(resultCrop);
            }
        });
        view.findViewById(R.id.btnCancel).setOnClickListener(v -> {
            if (listener != null) listener.onCancel(false);
        });
    }

    /**
     * Lets the host cancel the same way the Cancel button does.
     */
    public void notifyCancel(){
        if (listener != null) listener.onCancel(false);
    }

    /**
     * Seek bar listener
     */
    public SeekBar.OnSeekBarChangeListener strokeSeekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags change the stroke; the programmatic setProgress during the first
            // layout is ignored here because the layout listener sets the width itself. Progress
            // maps to width by dividing by 2.5, so 50 becomes 20 pixels, while the label shows the
            // raw progress.
            if (fromUser) {
                borderView.setStrokeWidth(progress / 2.5f);
                hardnessText.setText(String.valueOf(progress));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            touchTime = System.currentTimeMillis();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            seekBar.getProgress();
        }
    };

    /**
     * Init ui listener
     */
    public void setupListeners() {
        hardnessSeekBar.setOnSeekBarChangeListener(strokeSeekListener);
        hardnessSeekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        hardnessSeekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The view captures sourceBitmap now, so setSourceBitmap must have been called before the
        // fragment's view is created; renderBorder reads that bitmap on every draw.
        borderView = new BorderBitmapView(getActivity(), sourceBitmap);

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        // Defers attaching the border view until the bottom bar has been laid out once. The
        // listener removes itself first, so this setup runs a single time, using the API 16 method
        // name where available and the older name below it.
        bottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    bottomLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    bottomLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // Available height is the screen height minus the header dimension; both screen
                // values are set before addView, so the first draw fits the bitmap to them.
                float dime = getResources().getDimension(R.dimen.header_height);
                borderView.setHeightScreen((int) (screenHeight - dime));
                borderView.setWidthScreen(screenWidth);
                rootLayout.addView(borderView);
                borderView.setStrokeWidth(defaultStrokeWidth / 2.5f);
                hardnessSeekBar.setProgress(defaultStrokeWidth);
                hardnessText.setText(String.valueOf(defaultStrokeWidth));
            }
        });

        colorPickerButton.setOnClickListener(v -> showColorPicker());
        initColorList();
    }

    /**
     * Hands BitmapUtils.addBorder a mutable copy rather than the caller's bitmap, and stores its
     * result as the bitmap the border view will render; a null argument throws at bitmap.copy.
     */
    public void setSourceBitmap(Bitmap bitmap) {
        this.sourceBitmap = BitmapUtils.addBorder(bitmap.copy(bitmap.getConfig(), true), 130, 512, 512);
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * Only the positive button changes anything, applying the chosen color to the border view;
     * live selection and Cancel leave the current color as it is.
     */
    public final void showColorPicker() {
        ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(getContext());
        builder.setTitle("Color Picker");
        builder.initialColor(-1);
        builder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        builder.density(12);
        builder.setOnColorSelectedListener(selectedColor -> {
        });
        builder.setPositiveButton("OK", (dialog, selectedColor, allColors) -> {
            if (borderView != null)
                borderView.setColorFill(selectedColor);
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> {
        });
        builder.build().show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_border_bitmap, container, false);
        // activity must be set before setupListeners, because initColorList passes it to the
        // adapter; likewise bindViews must precede setupListeners so the views exist.
        activity = getActivity();
        bindViews(view);
        setupListeners();
        return view;
    }
}
