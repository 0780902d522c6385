/*
 * Lets the user pick an image effect from a tile strip, tune its strength with a seek bar, and
 * hand the rendered result to an editor callback. The caller must supply the source bitmap through
 * setSourceBitmap before the view is built. onCreateView then creates the data source, the adapter
 * fed by it, and a full-size ImageEffectView added to the content layout. Tile previews are drawn
 * from a small derived bitmap, while taps, the none button and the seek bar all drive the one
 * full-size renderer.
 */
package app.effects.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import app.dornevik.EraserFragment;
import app.util.BitmapLoader;
import app.util.MatrixUtils;

public class GlitchFragment extends Fragment {
    /**
     * Every effect name the mapping code recognises. The index here decides the renderer mode:
     * modes equal the index for 0 to 6 and the index plus two from 7 on, so "Emboss" at 7 becomes
     * mode 9 and "TV VHS" at 17 becomes mode 19.
     */
    public static final String[] allModeNames = new String[]{
            "RGB",
            "RB",
            "GB",
            "RG",
            "Negative",
            "Swirl",
            "Pixel",
            "Emboss",
            "Sepia",
            "Bulge",
            "Cross",
            "Glitch",
            "Neon",
            "Droste",
            "Scanline",
            "RedPaper",
            "Colortint",
            "TV VHS"
    };
    /**
     * The names the strip shows, which are allModeNames without "Cross" and "Droste". Positions
     * differ between the two arrays, so tiles are mapped to modes by name: visible position 10,
     * "Glitch", is allModeNames[11] and so mode 13.
     */
    public static final String[] visibleModeNames = new String[] {
            "RGB",
            "RB",
            "GB",
            "RG",
            "Negative",
            "Swirl",
            "Pixel",
            "Emboss",
            "Sepia",
            "Bulge",
            "Glitch",
            "Neon",
            "Scanline",
            "RedPaper",
            "Colortint",
            "TV VHS"
    };
    /**
     * The image every tile preview is drawn from, set together with sourceBitmap in
     * setSourceBitmap.
     */
    public Bitmap previewBitmap;
    public ImageView noneButton, backButton, saveButton;
    public RecyclerView recyclerView;
    public SeekBar seekBar;
    public LinearLayout contentLayout;
    public Bitmap sourceBitmap;
    public EraserFragment.CropCallback editorCallback;
    public GlitchAdapter glitchAdapter;
    public GlitchAdapter.GlitchDataSource dataSource;
    public ImageEffectView renderer;
    /**
     * The area handed to MatrixUtils.getFitMatrix: full screen width, and screen height less 180
     * dp, both computed in initViews.
     */
    public int viewWidth, viewHeight;
    /**
     * The default strength. The seek bar starts here, and every tap except one on Swirl resets
     * both the bar and the renderer to it.
     */
    public int translateValue = 15;

    public final void initRenderer() {
        this.renderer = new ImageEffectView(getContext(), this.sourceBitmap);
        // Needs viewWidth and viewHeight, so initViews sets them before calling this.
        this.renderer.setSetUpMatrix(MatrixUtils.getFitMatrix(this.sourceBitmap, this.viewWidth, this.viewHeight));
        this.renderer.setTranslateValues(this.translateValue);
        this.contentLayout.addView(this.renderer);
    }

    public final void setupRecycler(RecyclerView recyclerView, GlitchAdapter adapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Only highlights the first tile. It does not run onItemClick, so the renderer's mode is
        // not changed here.
        adapter.setSelectedPosition(0);
    }

    public final float dpToPx(float dp) {
        // For the dip unit this is dp times display density, so 180 dp at a density of 3 gives 540
        // px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public final void createDataSource() {
        this.dataSource = new GlitchAdapter.GlitchDataSource() {
            @Override
            public int getCount() {
                return visibleModeNames.length;
            }

            @Override
            public String getItemName(int position) {
                return visibleModeNames[position];
            }

            @Override
            public Bitmap renderPreview(String name) {
                // A throwaway renderer is built for each call, on the small previewBitmap, with a
                // fixed strength of 10 rather than the seek bar value.
                ImageEffectView renderer = new ImageEffectView(getContext(), previewBitmap);
                renderer.setTranslateValues(10);

                if (name.equals(allModeNames[0])) {
                    renderer.setMode(0);
                    return renderer.getPreview();
                }

                if (name.equals(allModeNames[1])) {
                    renderer.setMode(1);
                    return renderer.getPreview();
                }

                if (name.equals(allModeNames[2])) {
                    renderer.setMode(2);
                    return renderer.getPreview();
                }

                if (name.equals(allModeNames[3])) {
                    renderer.setMode(3);
                    return renderer.getPreview();
                }

                if (name.equals(allModeNames[4])) {
                    renderer.setMode(4);
                    return renderer.getPreview();
                }

                if (name.equals(allModeNames[5])) {
                    renderer.setMode(5);
                    return renderer.getPreview();
                }

                if (name.equals(allModeNames[6])) {
                    renderer.setMode(6);
                    return renderer.getPreview();
                }

                if (name.equals(allModeNames[7])) {
                    renderer.setMode(9);
                    return renderer.getPreview();
                }

                if (name.equals(allModeNames[8])) {
                    renderer.setMode(10);
                    return renderer.getPreview();
                }

                if (name.equals(allModeNames[9])) {
                    renderer.setMode(11);
                    return renderer.getPreview();
                }

                if (name.equals(allModeNames[10])) {
                    renderer.setMode(12);
                    return renderer.getPreview();
                }

                if (name.equals(allModeNames[11])) {
                    renderer.setMode(13);
                    return renderer.getPreview();
                }

                if (name.equals(allModeNames[12])) {
                    renderer.setMode(14);
                    return renderer.getPreview();
                }

                if (name.equals(allModeNames[13])) {
                    renderer.setMode(15);
                    return renderer.getPreview();
                }

                if (name.equals(allModeNames[14])) {
                    renderer.setMode(16);
                    return renderer.getPreview();
                }

                if (name.equals(allModeNames[15])) {
                    renderer.setMode(17);
                    return renderer.getPreview();
                }

                if (name.equals(allModeNames[16])) {
                    renderer.setMode(18);
                    return renderer.getPreview();
                }

                if (name.equals(allModeNames[17])) {
                    renderer.setMode(19);
                    return renderer.getPreview();
                }

                // Not reached for any name in visibleModeNames, since each of them matches an
                // entry above.
                return null;
            }

            @Override
            public void onItemClick(int position) {
                glitchAdapter.setSelectedPosition(position);
                // setProgress notifies the seek bar listener only when the value changes. The
                // renderer is therefore also set directly, which covers a bar that already shows
                // 15.
                seekBar.setProgress(translateValue);
                renderer.setTranslateValues(translateValue);
                String name = visibleModeNames[position];
                if (name.equals(allModeNames[0])) {
                    renderer.setMode(0);
                } else if (name.equals(allModeNames[1])) {
                    renderer.setMode(1);
                } else if (name.equals(allModeNames[2])) {
                    renderer.setMode(2);
                } else if (name.equals(allModeNames[3])) {
                    renderer.setMode(3);
                } else if (name.equals(allModeNames[4])) {
                    renderer.setMode(4);
                } else if (name.equals(allModeNames[5])) {
                    // Swirl uses its own starting strength of 52, which overrides the reset to
                    // translateValue just made.
                    seekBar.setProgress(52);
                    renderer.setTranslateValues(52);
                    renderer.setMode(5);
                } else if (name.equals(allModeNames[6])) {
                    renderer.setMode(6);
                } else if (name.equals(allModeNames[7])) {
                    renderer.setMode(9);
                } else if (name.equals(allModeNames[8])) {
                    renderer.setMode(10);
                } else if (name.equals(allModeNames[9])) {
                    renderer.setMode(11);
                } else if (name.equals(allModeNames[10])) {
                    renderer.setMode(12);
                } else if (name.equals(allModeNames[11])) {
                    renderer.setMode(13);
                } else if (name.equals(allModeNames[12])) {
                    renderer.setMode(14);
                } else if (name.equals(allModeNames[13])) {
                    renderer.setMode(15);
                } else if (name.equals(allModeNames[14])) {
                    renderer.setMode(16);
                } else if (name.equals(allModeNames[15])) {
                    renderer.setMode(17);
                } else if (name.equals(allModeNames[16])) {
                    renderer.setMode(18);
                } else if (name.equals(allModeNames[17])) {
                    renderer.setMode(19);
                }

                // The bar is hidden for Negative and shown again for any other tile.
                if (name.equals(allModeNames[4])) {
                    seekBar.setVisibility(View.GONE);
                } else seekBar.setVisibility(View.VISIBLE);
            }
        };
    }

    public final void bindListeners() {
        this.noneButton.setOnClickListener(view -> {
            // Mode -1 is sent for no effect, and the strip highlight is cleared;
            // setSelectedPosition(-1) redraws only the row that was selected.
            this.renderer.setMode(-1);
            this.glitchAdapter.setSelectedPosition(-1);
        });

        backButton.setOnClickListener((View view) -> {
            onBackClicked();
        });
        saveButton.setOnClickListener((View view) -> {
            if (this.editorCallback != null) {
                // The result is delivered only when a callback was set through setEditorCallback;
                // otherwise the tap does nothing.
                this.editorCallback.onCropResult(this.renderer.getResultBitmap());
            }
        });

        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires both for user drags and for the programmatic setProgress calls in
                // onItemClick, so the renderer follows the bar either way.
                renderer.setTranslateValues(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public final void initViews(View rootView) {
        this.backButton = (ImageView) rootView.findViewById(R.id.btnBack_glitch);
        this.saveButton = (ImageView) rootView.findViewById(R.id.btnSave_glitch);
        this.noneButton = (ImageView) rootView.findViewById(R.id.imvNone);
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.rcyGlitch);
        this.seekBar = (SeekBar) rootView.findViewById(R.id.seekbarGlitch);
        this.contentLayout = (LinearLayout) rootView.findViewById(R.id.contentGlitch);
        // dataSource must already exist here, which is why onCreateView calls createDataSource
        // first.
        this.glitchAdapter = new GlitchAdapter(this.dataSource);
        this.viewWidth = getResources().getDisplayMetrics().widthPixels;
        // For example, a screen 2000 px tall at density 3 leaves 2000 - 540 = 1460 px.
        this.viewHeight = (int) (getResources().getDisplayMetrics().heightPixels - dpToPx(180));
        this.seekBar.setProgress(this.translateValue);
        // Runs before initRenderer, which works because setSelectedPosition only redraws rows and
        // renderPreview never touches the renderer field.
        setupRecycler(this.recyclerView, this.glitchAdapter);
        initRenderer();
    }

    public void onBackClicked() {
        // Passes false to the editor callback's setCropEnabled; no result is delivered on this
        // path.
        this.editorCallback.setCropEnabled(false);
    }

    public void setSourceBitmap(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
        // The tiles are bound from this 100 by 100 bitmap, so this must run before the view is
        // created.
        this.previewBitmap = BitmapLoader.cropToFill(this.sourceBitmap, 100, 100);
    }

    public void setEditorCallback(EraserFragment.CropCallback callback) {
        this.editorCallback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_glitch, container, false);
        // The order matters: the adapter built in initViews takes dataSource, and bindListeners
        // needs the views and renderer that initViews creates.
        createDataSource();
        initViews(view);
        bindListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the layers of the renderer created in initViews once the view is torn down.
        this.renderer.recycleLayers();
    }
}
