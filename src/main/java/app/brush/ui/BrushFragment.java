/*
 * Hosts a drawing editor over a supplied bitmap. It fits the bitmap to the screen, places a
 * BrushView in the container, and switches between five tool tabs: image brushes from asset
 * folders, an eraser, and three color-based modes. Each tab change rewires the shared size and
 * alpha seek bars to its own listener pair. onCreateView fixes the call order, because each setup
 * step reads fields that the step before it fills. Brush images come from subfolders of the
 * "brushes" asset directory, and stroke size and alpha are partly kept in SharedPreferences.
 * Saving hands BrushView's bitmap to the BrushCallback, and closing only notifies it.
 */
package app.brush.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garreza.picshop.widgets.customview.CircleSizePaint;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.material.tabs.TabLayout;

import app.picker.adapter.ColorAdapter;
import app.filter.crop.StickerItem;
import app.callback.ItemSelectListener;
import app.filter.ui.StickerAdapter;
import app.model.Label;
import app.util.BitmapUtils;
import app.util.ImageUtils;
import app.util.TabIconConfig;
import beauty.picshop.live.face.sticker.sweet.camera.R;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BrushFragment extends Fragment {

    /**
     * Receives the fragment's result: onSave gets what BrushView.getSourceBitmap returns when the
     * save button is clicked, and onClose is invoked from the back button or from notifyClose.
     */
    public interface BrushCallback {
        void onSave(Bitmap bitmap);
        void onClose();
    }

    /**
     * Cleared in x0. The save and back click handlers call it without a null check, so it must be
     * set through setCallback before either button is pressed.
     */
    public BrushCallback callback;
    public RelativeLayout brushContainer;
    public TabLayout tabLayout;
    public RecyclerView brushList;
    public LinearLayout customBrushesLayout;
    public LinearLayout eraserLayout;
    public ImageButton backButton;
    public ImageButton saveButton;
    public ArrayList<StickerItem> brushItems;
    /**
     * Subfolder names under the "brushes" asset directory, filled by loadBrushItems. The brush
     * adapter position is used directly as an index into this array.
     */
    public String[] brushFolders;
    /**
     * Backing list shared with colorAdapter. getColors fills it with a "colorPicker" entry at
     * index 0 followed by the resource colors, and the color select listener reads entries by the
     * same adapter position.
     */
    public List<Label> colorItems;
    /**
     * A single Matrix instance, handed to BrushView in setupBrushView and later reset and rebuilt
     * in place by recalculateMatrix.
     */
    public Matrix brushMatrix = new Matrix();
    public Bitmap sourceBitmap;
    public int screenWidth;
    public int screenHeight;
    public int bitmapWidth;
    public int bitmapHeight;
    public int viewHeight;
    public FrameLayout headerFrame;
    public ColorAdapter colorAdapter;
    public StickerAdapter brushAdapter;
    public SeekBar sizeSeekBar;
    public SeekBar eraserSizeSeekBar;
    public SeekBar alphaSeekBar;
    public TextView eraserSizeText;
    public TextView alphaText;
    public TextView sizeText;
    public BrushView brushView;
    /**
     * Fit values computed once in the global layout listener and consumed by recalculateMatrix.
     */
    public float scale;
    public float translateX;
    public float translateY;
    public CircleSizePaint circlePreview;
    public ImageView circleImage;
    /**
     * Guards the global layout listener so the fit is computed only on the first layout pass.
     */
    public boolean firstLayout = true;
    public boolean firstSize = true;
    /**
     * True when loadBrushItems produced at least one item. When false, the first tab is dropped
     * and getTabOffset adds one to every tab position.
     */
    public boolean hasBrushes;
    public BrushView.BrushListener brushListener;
    public ItemSelectListener colorSelectListener;

    /**
     * Per-tab values indexed by tab offset 0 to 4: the selected set goes to the active tab and the
     * normal set to the others.
     */
    public int[] activeTabColors = TabIconConfig.selectedIcons;
    public int[] inactiveTabColors = TabIconConfig.normalIcons;
    /**
     * Each pair of listeners is installed on sizeSeekBar and alphaSeekBar when its tab is
     * selected, so the same two bars drive different BrushView setters per mode.
     */
    public SeekBar.OnSeekBarChangeListener sizeListener;
    public SeekBar.OnSeekBarChangeListener alphaListener;
    public SeekBar.OnSeekBarChangeListener strokeListener;
    public SeekBar.OnSeekBarChangeListener strokeAlphaListener;
    public SeekBar.OnSeekBarChangeListener brushSizeListener;
    public SeekBar.OnSeekBarChangeListener brushAlphaListener;
    public SeekBar.OnSeekBarChangeListener eraserWidthListener;
    public SeekBar.OnSeekBarChangeListener eraserAlphaListener;

    /**
     * Builds the fragment with an empty Bundle passed to w1. setSourceBitmap must still be called
     * before the view is created, because setupBrushView uses sourceBitmap without a null check.
     */
    public static BrushFragment newInstance() {
        BrushFragment fragment = new BrushFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(BrushCallback callback) {
        this.callback = callback;
    }

    /**
     * Selects the first brush and decodes every file in its asset folder, in the order the asset
     * listing returns them, into the bitmap list given to BrushView. Stroke width comes from
     * "size" in the "setting" preferences and bitmap size from "width" in "brush", each defaulting
     * to 50. It needs brushFolders to hold at least one entry and brushView to exist. On an
     * IOException the trace is printed and BrushView keeps its previous bitmaps.
     */
    public final void loadBrushes() {
        brushAdapter.setSelectedPosition(0);
        String sourcePath = "brushes/"+brushFolders[0];
        List<Bitmap> bitmaps = new ArrayList<>();
        try {
            String[] filess = getActivity().getAssets().list(sourcePath);
            for (int i = 0; i< filess.length; i++) {
                StickerItem sticker = new StickerItem(-1, sourcePath +"/"+filess[i]);
                Bitmap bitmap = ImageUtils.decodeAssetSampled(getContext(),sticker.getTitle(),-1);
                bitmaps.add(bitmap);
            }
            brushView.setBitmaps(bitmaps);
            brushView.setStrokeWidth(getBrushSize());
            brushView.setSizeBitmap(getBrushWidth());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Recolors the text1 view found inside the view returned by tab.getCustomView(), using the color resource
     * id resolved through ContextCompat.getColor. If there is no such view, the tab is left unchanged.
     */
    public final void setTabColor(TabLayout.Tab tab, int color) {
        View tabView = tab.getCustomView();
        if (tabView != null) {
            TextView tabText = tabView.findViewById(android.R.id.text1);
            if (tabText != null) {
                tabText.setTextColor(ContextCompat.getColor(getContext(),color));
            }
        }
    }

    /**
     * Opens a color picker dialog. Only the OK handler has an effect, applying the chosen color to
     * brushView; the selection callback and Cancel do nothing.
     */
    public void showColorPicker() {
        ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with( getContext());
        builder.setTitle("Choose color");
        builder.initialColor(-1);
        builder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        builder.density(12);
        builder.setOnColorSelectedListener(color -> {
        });
        builder.setPositiveButton("OK", new ColorPickerClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                brushView.setColor(selectedColor);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.build().show();
    }

    /**
     * Shows the brush list and custom controls, hides the eraser panel and turns eraser mode off
     * on brushView, which must already exist.
     */
    public void showBrushMode() {
        brushList.setVisibility(View.VISIBLE);
        customBrushesLayout.setVisibility(View.VISIBLE);
        eraserLayout.setVisibility(View.INVISIBLE);
        brushView.setEraserMode(false);
    }

    /**
     * Seeds the eraser size text and bar from the persisted "size" preference before revealing the
     * panel; eraser mode itself is switched on by the tab handler. Because the eraser bar's
     * listener ignores fromUser, a setProgress that changes the value also pushes it into
     * brushView and back into preferences.
     */
    public void showEraserMode() {
        eraserSizeText.setText("" + getBrushSize());
        eraserSizeSeekBar.setProgress(getBrushSize());
        brushList.setVisibility(View.INVISIBLE);
        customBrushesLayout.setVisibility(View.INVISIBLE);
        eraserLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Must run after setupBrushView, since both the click handler and loadBrushes write into
     * brushView. Clicking item N decodes every file of brushFolders[N] and hands them to
     * brushView. It sizes them from the current sizeSeekBar progress rather than from the stored
     * preference that loadBrushes uses.
     */
    public void setupBrushList() {
        List<StickerItem> brushItems = loadBrushItems();
        hasBrushes = brushItems.size() > 0;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        brushList.setLayoutManager(layoutManager);
        brushList.setItemAnimator(new DefaultItemAnimator());
        if (hasBrushes) {
            brushAdapter = new StickerAdapter(brushItems, getContext(), R.layout.item_brush);
            brushAdapter.setUseBackground(false);
            brushAdapter.setActionListener((view, position) -> {
                brushAdapter.setSelectedPosition(position);
                List<Bitmap> bitmaps = new ArrayList<>();
                String sourcePath = "brushes/"+brushFolders[position];
                try {
                    String[] filess = getActivity().getAssets().list(sourcePath);
                    for (int i = 0; i< filess.length; i++) {
                        StickerItem sticker = new StickerItem(-1, sourcePath +"/"+filess[i]);
                        Bitmap bitmap = ImageUtils.decodeAssetSampled(getContext(),sticker.getTitle(),-1);
                        bitmaps.add(bitmap);
                    }
                    brushView.setBitmaps(bitmaps);
                    brushView.setSizeBitmap(sizeSeekBar.getProgress());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            });
            brushList.setAdapter(brushAdapter);
            loadBrushes();
        } else {
            // Without brushes the first tab is dropped and the eraser tab takes over.
            tabLayout.removeTab(tabLayout.getTabAt(0));
            tabLayout.getTabAt(0).select();
        }
    }

    /**
     * The bitmap returned by BitmapLoader.scaleToFit replaces sourceBitmap, so bitmapWidth and
     * bitmapHeight describe that returned bitmap, which the layout fit then uses. It requires
     * screenWidth and screenHeight from bindViews. The Matrix passed here is still the identity
     * from its constructor; recalculateMatrix fills it once layout finishes.
     */
    public final void setupBrushView() {
        sourceBitmap = BitmapUtils.scaleToFit(sourceBitmap,screenWidth,screenHeight);
        bitmapWidth = sourceBitmap.getWidth();
        bitmapHeight = sourceBitmap.getHeight();
        brushView = new BrushView(getContext(),sourceBitmap);
        brushView.setOnBrushListener(brushListener);
        brushView.setMatrix(brushMatrix);
        brushContainer.addView(brushView);
    }

    // Tab positions shift by one when the brush tab has been removed.
    public final int getTabOffset(TabLayout.Tab tab) {
        // Example: with no brushes, the tab at position 0 yields 1, the eraser case. This way the
        // icon arrays and the mode switch keep the five-tab numbering.
        return !hasBrushes? tab.getPosition()+1: tab.getPosition();
    }

    /**
     * Appends every entry of R.array.list_colors to colorItems, then inserts the "colorPicker"
     * placeholder at index 0, so three resource colors give picker, c1, c2, c3. It adds to the
     * existing list rather than replacing it; onCreateView reaches it once, through
     * setupColorAdapter.
     */
    public final List<Label> getColors() {
        String[] colorArray = getResources().getStringArray(R.array.list_colors);
        for (int i = 0; i < colorArray.length; i++) {
            colorItems.add(new Label(colorArray[i], false));
        }
        colorItems.add(0, new Label("colorPicker", false));
        return colorItems;
    }

    /**
     * Lists the "brushes" asset folder and makes one item per subfolder, using the subfolder's
     * first listed file as the path, with source type 3. An IOException for one subfolder skips
     * only that folder. Any other exception, such as indexing an empty subfolder, is caught by the
     * outer handler and ends the scan, returning the items gathered so far. If nothing is found
     * the list is empty.
     */
    public final List<StickerItem> loadBrushItems() {
        brushItems = new ArrayList<>();
        try {
            brushFolders = getActivity().getAssets().list("brushes");
            if (brushFolders != null && brushFolders.length > 0) {
                for (int i = 0; i < brushFolders.length; i++) {
                    try {
                        String[] filess = getActivity().getAssets().list("brushes/"+brushFolders[i]);
                        StickerItem sticker = new StickerItem(-1, "brushes/"+brushFolders[i]+"/"+filess[0]);
                        sticker.setSourceType(3);
                        brushItems.add(sticker);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
        }
        return brushItems;
    }

    /**
     * Reads the stroke size shared by the eraser bar and loadBrushes. saveSizePref writes the same
     * file and key, and 50 is returned until a value has been saved.
     */
    public final int getBrushSize() {
        SharedPreferences prefs = getContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
        return prefs.getInt("size",50);
    }

    /**
     * Reads "width" from the "brush" preferences, defaulting to 50; no code here writes that key.
     */
    public final int getBrushWidth() {
        SharedPreferences prefs = getContext().getSharedPreferences("brush", Context.MODE_PRIVATE);
        return prefs.getInt("width",50);
    }

    /**
     * The saved result is whatever BrushView.getSourceBitmap returns at click time.
     */
    public final void setupButtons() {
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap result = brushView.getSourceBitmap();
                callback.onSave(result);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClose();
            }
        });
    }

    /**
     * The cast holds because getColors returns colorItems, created as an ArrayList in bindViews.
     * colorSelectListener must already exist, so createListeners has to run first.
     */
    public final void setupColorAdapter() {
        colorAdapter = new ColorAdapter((ArrayList<Label>) getColors(), getContext(), colorSelectListener);
        colorAdapter.setPickerListener(() -> {
            showColorPicker();
        });
    }

    /**
     * Must run before setupBrushView and setupColorAdapter, which read the brushListener and
     * colorSelectListener fields when they run and would otherwise pass null.
     */
    public final void createListeners() {
        brushListener = new BrushView.BrushListener() {
            @Override
            public void onBrushTouch() {
            }
        };
        colorSelectListener = new ItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                showBrushMode();
                // The entry text must be accepted by Color.parseColor, for example "#FF0000";
                // otherwise an IllegalArgumentException is thrown.
                int color = Color.parseColor(colorItems.get(position).getText());
                brushView.setColor(color);
            }
        };
        // Image-brush size. Only user drags update the label, the bitmap size on brushView and the
        // preview circle, so programmatic setProgress calls from the tab handler leave brushView
        // untouched.
        sizeListener = new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    sizeText.setText(""+ progress);
                    brushView.setSizeBitmap(progress);
                    circlePreview.setShow(true);
                    circlePreview.setSize(progress);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                circlePreview.setShow(false);
            }
        };
        alphaListener = new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Scales progress by 2.55 to get alpha: 40 gives 102.0 on brushView and 102 on
                    // the preview after the int cast, and 100 gives 255.
                    brushView.setAlphaPaint(progress * 2.55F);
                    alphaText.setText(""+ progress);
                    circlePreview.setShow(true);
                    circlePreview.setAlphaPaint((int) (progress * 2.55F));
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            public void onStopTrackingTouch(SeekBar seekBar) {
                circlePreview.setShow(false);
            }
        };
        // Used for tab offset 2 and sets the solid stroke width instead of the bitmap size.
        // brushSizeListener and eraserWidthListener have the same body and serve offsets 3 and 4.
        strokeListener = new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    sizeText.setText(""+ progress);
                    brushView.setStrokeWidthSolid(progress);
                    circlePreview.setShow(true);
                    circlePreview.setSize(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                circlePreview.setShow(false);
            }
        };
        // Applies the same 2.55 alpha mapping as alphaListener while a color mode is active.
        strokeAlphaListener = new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    circlePreview.setShow(true);
                    brushView.setAlphaPaint(progress * 2.55F);
                    circlePreview.setAlphaPaint((int) (progress * 2.55F));
                    alphaText.setText(""+ progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                circlePreview.setShow(false);
            }
        };
        brushSizeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    sizeText.setText(""+ progress);
                    brushView.setStrokeWidthSolid(progress);
                    circlePreview.setShow(true);
                    circlePreview.setSize(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                circlePreview.setShow(false);
            }
        };
        brushAlphaListener = new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    circlePreview.setShow(true);
                    brushView.setAlphaPaint(progress * 2.55F);
                    alphaText.setText(""+ progress);
                    circlePreview.setAlphaPaint((int) (progress * 2.55F));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                circlePreview.setShow(false);
            }
        };
        eraserWidthListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    sizeText.setText(""+ progress);
                    brushView.setStrokeWidthSolid(progress);
                    circlePreview.setShow(true);
                    circlePreview.setSize(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                circlePreview.setShow(false);
            }
        };
        // Passes the raw progress to setBlurRadiusLight rather than a scaled alpha. The preview
        // circle still receives progress times 2.55 as its alpha.
        eraserAlphaListener = new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    circlePreview.setShow(true);
                    brushView.setBlurRadiusLight(progress);
                    alphaText.setText(""+ progress);
                    circlePreview.setAlphaPaint((int) (progress * 2.55F));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                circlePreview.setShow(false);
            }
        };
    }

    /**
     * Binds views, reads the screen size, seeds the eraser controls from preferences, and attaches
     * the tab listener, tab icons, eraser bar and a one-shot layout listener. The eraser text and
     * progress are set before the bar's listener is attached, so this first setProgress never
     * reaches brushView, which does not exist yet.
     */
    public void bindViews(View view) {
        brushContainer = (RelativeLayout) view.findViewById(R.id.linear_brushes);
        tabLayout = view.findViewById(R.id.tablayout_brushes);
        brushList = view.findViewById(R.id.listBrushes);
        customBrushesLayout = (LinearLayout) view.findViewById(R.id.custom_brushes);
        eraserLayout = view.findViewById(R.id.eraser_brushes);
        backButton = view.findViewById(R.id.btnBack_brush);
        headerFrame = view.findViewById(R.id.pip_header_cut);
        sizeSeekBar = view.findViewById(R.id.sizeBitmap);
        eraserSizeSeekBar = view.findViewById(R.id.sizeEraser);
        alphaSeekBar = view.findViewById(R.id.alphaBitmap);
        eraserSizeText = view.findViewById(R.id.txtEraser);
        alphaText = view.findViewById(R.id.txtAlpha);
        sizeText = view.findViewById(R.id.txtSizeBitmap);
        eraserSizeText.setText("" + getBrushSize());
        eraserSizeSeekBar.setProgress(getBrushSize());
        saveButton = view.findViewById(R.id.btnSave_brush);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        circleImage = view.findViewById(R.id.imvCircle);
        colorItems = new ArrayList<>();
        circlePreview = view.findViewById(R.id.circleSize);
        circlePreview.setShow(false);
        ImageUtils.applyTabTypeface(tabLayout,getActivity());
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The lowest offset that can occur: 1 without brushes, 0 with them.
                int minTab = !hasBrushes? 1: 0;
                if (getTabOffset(tab) >= minTab) {
                    TabLayout.Tab tab2NormalColor = tab;
                    tab2NormalColor.setIcon(inactiveTabColors[getTabOffset(tab)]);
                    setTabColor(tab2NormalColor,R.color.main_title_text);
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The switch keys on the offset rather than the position, so the mode numbers stay
                // the same whether or not the brush tab was removed.
                tab.setIcon(activeTabColors[getTabOffset(tab)]);
                setTabColor(tab,R.color.red_main);
                switch (getTabOffset(tab)) {
                    case 0:
                        showBrushMode();
                        if (brushView != null) {
                            brushView.setEraserMode(false);
                        }
                        // Restores the brush adapter, mode 1 and the bitmap size and alpha
                        // listeners. It then refreshes the size bar and labels from brushView's
                        // current values, so returning to this tab shows the settings in effect.
                        brushList.setAdapter(brushAdapter);
                        brushView.setMode(1);

                        sizeSeekBar.setOnSeekBarChangeListener(sizeListener);
                        alphaSeekBar.setOnSeekBarChangeListener(alphaListener);

                        // These setProgress calls come after the listeners are installed, but
                        // those listeners act only on fromUser changes, so brushView is not
                        // rewritten.
                        sizeSeekBar.setProgress((int) brushView.getSizeBitmap());
                        sizeText.setText(brushView.getSizeBitmap()+"");
                        alphaText.setText(brushView.getAlphaPaint()+"");
                        break;

                    case 1:
                        showEraserMode();
                        // Eraser mode is turned on after showEraserMode, whose setProgress may
                        // already have pushed the stored size into brushView.
                        brushView.setEraserMode(true);
                        break;

                    case 2:
                        showBrushMode();
                        brushView.setMode(2);
                        brushView.setEraserMode(false);
                        // Offsets 2 to 4 share the color adapter and differ only in the number
                        // passed to setMode and the listener pair installed. The bars are reloaded
                        // from brushView's solid stroke width and alpha.
                        brushList.setAdapter(colorAdapter);

                        sizeSeekBar.setOnSeekBarChangeListener(strokeListener);
                        alphaSeekBar.setOnSeekBarChangeListener(strokeAlphaListener);

                        sizeText.setText("" + (int) brushView.getStrokeWidthSolid());
                        alphaText.setText(""+ brushView.getAlphaPaint());
                        sizeSeekBar.setProgress((int) brushView.getStrokeWidthSolid());
                        alphaSeekBar.setProgress(brushView.getAlphaPaint());
                        break;

                    case 3:
                        showBrushMode();
                        brushView.setMode(3);
                        brushView.setEraserMode(false);
                        brushList.setAdapter(colorAdapter);

                        sizeSeekBar.setOnSeekBarChangeListener(brushSizeListener);
                        alphaSeekBar.setOnSeekBarChangeListener(brushAlphaListener);
                        sizeText.setText("" + (int) brushView.getStrokeWidthSolid());
                        alphaText.setText(""+ brushView.getAlphaPaint());
                        sizeSeekBar.setProgress((int) brushView.getStrokeWidthSolid());
                        alphaSeekBar.setProgress(brushView.getAlphaPaint());
                        break;

                    case 4:
                        showBrushMode();
                        brushView.setMode(4);
                        brushView.setEraserMode(false);
                        brushList.setAdapter(colorAdapter);

                        sizeSeekBar.setOnSeekBarChangeListener(eraserWidthListener);
                        alphaSeekBar.setOnSeekBarChangeListener(eraserAlphaListener);

                        sizeText.setText("" + (int) brushView.getStrokeWidthSolid());
                        alphaText.setText(""+ brushView.getAlphaPaint());
                        sizeSeekBar.setProgress((int) brushView.getStrokeWidthSolid());
                        alphaSeekBar.setProgress(brushView.getAlphaPaint());
                        break;
                }
            }
        });
        // Positions 0 to 4 are addressed here, before setupBrushList can drop the first tab.
        TabIconConfig.setupTabs(inactiveTabColors,activeTabColors,tabLayout);
        tabLayout.getTabAt(0).setIcon(activeTabColors[0]);
        tabLayout.getTabAt(1).setIcon(inactiveTabColors[1]);
        tabLayout.getTabAt(2).setIcon(inactiveTabColors[2]);
        tabLayout.getTabAt(3).setIcon(inactiveTabColors[3]);
        tabLayout.getTabAt(4).setIcon(inactiveTabColors[4]);

        // Reacts to every progress change, not only user drags. It updates the label, the stroke
        // width on brushView and the "size" preference, and shows a fully opaque preview circle
        // until the drag ends.
        eraserSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                eraserSizeText.setText("" + progress);
                brushView.setStrokeWidth(progress);
                saveSizePref(progress);
                if(firstSize) {
                    firstSize = false;
                }
                circlePreview.setShow(true);
                circlePreview.setSize(progress);
                circlePreview.setAlphaPaint(255);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                circlePreview.setShow(false);
            }
        });
        // Fit the bitmap into the space left once the surrounding views are laid out.
        tabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (firstLayout) {
                    // Example: a 1080x1920 screen with a 100 px header, 200 px list and 150 px
                    // tabs gives viewHeight 1470. A 1080x2000 bitmap then gives scale 0.735 and
                    // translateX (1080 - 793.8) / 2 = 143.1.
                    viewHeight = screenHeight - headerFrame.getHeight() - brushList.getHeight() - tabLayout.getHeight();
                    scale = (float) viewHeight / (float) bitmapHeight;
                    translateX = (float) (screenWidth - (bitmapWidth * scale)) / 2;
                    // Centers the unscaled bitmap in the remaining height: a 1200 px high bitmap
                    // in that 1470 px space gives (1470 - 1200) / 2 = 135.
                    translateY = (float) (screenHeight - headerFrame.getHeight() - brushList.getHeight() - tabLayout.getHeight() - bitmapHeight) / 2;
                    recalculateMatrix();
                    // Cleared after the first computation, so later layout passes, such as panel
                    // visibility changes, do not refit the bitmap.
                    firstLayout = false;
                    tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * bindViews supplies views and screen size, createListeners the listener fields, and
     * setupBrushView brushView and the bitmap size. setupColorAdapter then builds colorItems, and
     * setupBrushList the brush adapter and the hasBrushes flag read below.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brushes,container,false);
        bindViews(view);
        createListeners();
        setupBrushView();
        setupColorAdapter();
        setupBrushList();
        setupButtons();

        // With brushes, the fragment starts in mode 1 with the bitmap listeners and bars loaded
        // from brushView; without them these defaults are skipped.
        if (hasBrushes) {
            brushView.setMode(1);
            sizeSeekBar.setOnSeekBarChangeListener(sizeListener);
            alphaSeekBar.setOnSeekBarChangeListener(alphaListener);

            sizeText.setText(""+ brushView.getSizeBitmap());
            alphaText.setText(""+ brushView.getAlphaPaint());
            sizeSeekBar.setProgress(brushView.getSizeBitmap());
            alphaSeekBar.setProgress(brushView.getAlphaPaint());
        }
        return view;
    }

    /**
     * After super.onDestroy(), resets the stored value in the "alpha" preferences to 255.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        saveAlpha(255);
    }

    /**
     * Calls onClose only when a callback is set.
     */
    public void notifyClose() {
        if (callback != null) {
            callback.onClose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * A bitmap taller than the available height is scaled by scale and shifted by translateX;
     * otherwise it keeps its size and is only shifted down by translateY. With the numbers above,
     * 2000 > 1470 takes the scaling branch and 1200 <= 1470 the translate branch.
     */
    public final void recalculateMatrix() {
        brushMatrix.reset();
        if (bitmapHeight > viewHeight) {
            brushMatrix.postScale(scale, scale);
            brushMatrix.postTranslate(translateX,0);
        } else {
            brushMatrix.postTranslate(0, translateY);
        }
    }

    /**
     * Drops the callback reference after super.onDetach().
     */
    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    public final void saveAlpha(int alpha) {
        SharedPreferences prefs = getContext().getSharedPreferences("alpha", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("alpha",alpha);
        editor.apply();
    }

    /**
     * Writes the value getBrushSize reads back. apply writes to disk asynchronously, but later
     * reads through SharedPreferences see the new value at once.
     */
    public final void saveSizePref(int value) {
        SharedPreferences prefs = getContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("size",value);
        editor.apply();
    }

    /**
     * Must be called before onCreateView, since setupBrushView replaces this field with the bitmap
     * returned by scaleToFit.
     */
    public void setSourceBitmap(Bitmap bitmap) {
        this.sourceBitmap = bitmap;
    }
}
