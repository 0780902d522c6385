/*
 * Builds an editor screen that combines a picked photo with one of the container images bundled
 * under the pip/container assets, using a matching mark image from pip/mark to find the area the
 * photo fills. onCreateView decodes every container and mark bitmap, wires the views, tabs and
 * listeners, then fills the container list, which creates the first ImageCropView. The position
 * selected in pipModuleAdapter is the shared index into bitmapPip and bitmapMark and the suffix of
 * the preference key holding that mark's bounds. Changing the selection or one of the picked
 * photos discards the ImageCropView and builds a new one. Filters run on background tasks against
 * the foreground or background bitmap chosen by the current tab, and the save and back buttons
 * report through cropCallback.
 */
package app.pip.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;

import app.callback.ItemActionListener;
import app.filter.crop.StickerItem;
import app.dornevik.EraserFragment.CropCallback;
import app.filter.ui.StickerAdapter;
import app.filter.ui.ThumbnailAdapter;
import app.imagecrop.ImageCropView;
import app.image.util.UriPathResolver;
import app.model.CachedImage;
import app.util.ImageCacheStore;
import app.util.ImageUtils;
import app.util.LoadingDialog;
import app.util.MatrixUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PipFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bitmaps are decoded before any view is bound, because setupModuleList below ends in
        // refreshContent, which indexes bitmapPip and bitmapMark by the selected position.
        View view = inflater.inflate(beauty.picshop.live.face.sticker.sweet.camera.R.layout.pip_fragment, container, false);
        loadBitmaps();
        load_dialog = new LoadingDialog(getActivity());
        rcyPipModule = view.findViewById(beauty.picshop.live.face.sticker.sweet.camera.R.id.rcyPip_module);
        rcyPipFore = view.findViewById(beauty.picshop.live.face.sticker.sweet.camera.R.id.rcyPip_foreground);
        rcyPipBack = view.findViewById(beauty.picshop.live.face.sticker.sweet.camera.R.id.rcyPip_background);
        layoutContent = view.findViewById(beauty.picshop.live.face.sticker.sweet.camera.R.id.layoutContent);
        btnSave = view.findViewById(beauty.picshop.live.face.sticker.sweet.camera.R.id.btnSave_pip);
        btnBack = view.findViewById(beauty.picshop.live.face.sticker.sweet.camera.R.id.btnBack_pip);
        btnChose = view.findViewById(beauty.picshop.live.face.sticker.sweet.camera.R.id.camera_foreground);
        btnBlur = view.findViewById(beauty.picshop.live.face.sticker.sweet.camera.R.id.blur_foreground);
        btnModule = view.findViewById(beauty.picshop.live.face.sticker.sweet.camera.R.id.imvChose_module);
        btnFore = view.findViewById(beauty.picshop.live.face.sticker.sweet.camera.R.id.imvChose_foreground);
        btnBackground = view.findViewById(beauty.picshop.live.face.sticker.sweet.camera.R.id.imvChose_background);
        bottom_module = view.findViewById(beauty.picshop.live.face.sticker.sweet.camera.R.id.bottom_module);
        bottom_foreground = view.findViewById(beauty.picshop.live.face.sticker.sweet.camera.R.id.bottom_foreground);
        bottom_background = view.findViewById(beauty.picshop.live.face.sticker.sweet.camera.R.id.bottom_background);
        layoutBlur = view.findViewById(beauty.picshop.live.face.sticker.sweet.camera.R.id.layoutBlur);
        tabLayout = view.findViewById(beauty.picshop.live.face.sticker.sweet.camera.R.id.tablayout_pip);
        seekbarBlur = view.findViewById(beauty.picshop.live.face.sticker.sweet.camera.R.id.seekbarBlur_pip);
        // Set before bindListeners attaches the seek bar listener, so this initial value never
        // reaches imageCropView, which does not exist yet at this point.
        seekbarBlur.setProgress(50);
        setupTabs();

        // Height left for the crop view: the screen height minus 136dp. For example, a 1920px-high
        // screen at density 2.0 gives 1920 - 272 = 1648.
        progress = (int) (getActivity().getResources().getDisplayMetrics().heightPixels - dpToPx(136));
        screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;

        // Must precede setupModuleList, because refreshContent installs the touch callback
        // `listener`, which is assigned only inside bindListeners, and screenWidth and progress
        // must already be set for the fit matrix.
        bindListeners();
        setupModuleList();

        return view;
    }


    /**
     * Not a progress value: the pixel height used with screenWidth to fit the container bitmap
     * into the crop view.
     */
    public int progress;

    public RecyclerView rcyPipModule;
    public RecyclerView rcyPipFore;
    public RecyclerView rcyPipBack;
    public RelativeLayout layoutContent;
    /**
     * Replaced with a new instance on each refreshContent call. Callers remove the old one from
     * layoutContent first so the views do not pile up.
     */
    public ImageCropView imageCropView;
    public ImageButton btnSave;
    public ImageButton btnBack;
    public ImageButton btnModule;
    public LinearLayout btnFore, btnBlur;
    public LinearLayout btnBackground;
    public ImageButton btnChose;
    public StickerAdapter pipModuleAdapter;
    public ConstraintLayout bottom_module, bottom_foreground, bottom_background;
    public ConstraintLayout layoutBlur;

    public TabLayout tabLayout;


    /**
     * Which picked image the last picker request targets (0 source, 1 preview, 2 source only). It
     * is read later by onImageReady, not taken from the request code.
     */
    public int pos = 0;

    public Bitmap backBitmap;
    public Bitmap foreBitmap;
    public Bitmap sourceBitmap;
    /**
     * Passed as the first bitmap to each new ImageCropView. It is replaced by the foreground pick
     * (pos 1) and by both source-replacing paths.
     */
    public Bitmap previewBitmap;
    /**
     * Index-aligned with the adapter's positions: entry i of each list comes from the i-th name in
     * its asset folder. pip/mark must therefore list at least as many files as pip/container.
     */
    public List<Bitmap> bitmapPip = new ArrayList<>();
    public List<Bitmap> bitmapMark = new ArrayList<>();
    public CropCallback cropCallback;

    public SeekBar seekbarBlur;
    public boolean isShowModuleBlur = false;


    public LoadingDialog load_dialog;

    public UriPathResolver getPhotoPath;
    public String[] arrPip;

    /**
     * Tab shown before the current selection. It decides which panel refreshTabPanel slides out
     * and from which side the new one enters.
     */
    public int previousTab = 0;
    public int currenTab = 0;

    public final void setupTabs() {
        ImageUtils.applyTabTypeface(tabLayout, getActivity());

        // Only onTabSelected acts, so tapping the tab already shown changes nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // currenTab is updated before refreshTabPanel runs, because that method compares
                // its argument against this field to pick the exit direction.
                currenTab = tab.getPosition();
                if (currenTab == 0) {
                    bottom_module.setVisibility(View.VISIBLE);
                    refreshTabPanel(previousTab);
                    // Tab 0 is the lowest index, so its panel always enters from the left. For
                    // example, 2 to 0 hides bottom_background to the right and slides
                    // bottom_module in from the left.
                    showPanelFromLeft(bottom_module);
                    layoutBlur.setVisibility(View.GONE);
                    isShowModuleBlur = false;
                } else if (currenTab == 1) {
                    bottom_foreground.setVisibility(View.VISIBLE);
                    refreshTabPanel(previousTab);
                    // Moving to a higher tab sends the old panel out left and brings the new one
                    // in from the right. For example, 0 to 1 calls hidePanelLeft(bottom_module)
                    // and showPanelFromRight(bottom_foreground).
                    if (previousTab < currenTab) {
                        showPanelFromRight(bottom_foreground);
                    } else {
                        showPanelFromLeft(bottom_foreground);
                    }
                    layoutBlur.setVisibility(View.GONE);
                    isShowModuleBlur = false;

                } else if (currenTab == 2) {
                    // Unlike tabs 0 and 1, this branch leaves layoutBlur and isShowModuleBlur as
                    // they were.
                    bottom_background.setVisibility(View.VISIBLE);
                    refreshTabPanel(previousTab);
                    if (previousTab < currenTab) {
                        showPanelFromRight(bottom_background);
                    } else {
                        showPanelFromLeft(bottom_background);
                    }

                }
                // Recorded last so the next selection compares against this tab.
                previousTab = currenTab;
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Slide time in milliseconds shared by all four panel animations.
     */
    public long duration = 200;

    public final void hidePanelRight(View v) {
        // The first zero-length animation puts the panel at its resting offset, and the second
        // slides it a full screen width off to the right over `duration`.
        v.animate().translationX(0).setDuration(0).start();
        v.animate().translationX(screenWidth).setDuration(duration).start();
    }

    public final void hidePanelLeft(View v) {
        v.animate().translationX(0).setDuration(0).start();
        v.animate().translationX(-screenWidth).setDuration(duration).start();
    }

    public final void showPanelFromRight(View v) {
        // Starts the panel one screen width to the right, then slides it back to offset 0 over
        // `duration` milliseconds.
        v.animate().translationX(screenWidth).setDuration(0).start();
        v.animate().translationX(0).setDuration(duration).start();
    }

    public final void showPanelFromLeft(View view) {
        view.animate().translationX(-screenWidth).setDuration(0).start();
        view.animate().translationX(0).setDuration(duration).start();
    }

    // Slides the previously shown panel out towards the side the tab change moves away from.
    public final void refreshTabPanel(int previousTab) {
        // The hide helpers only move panels off screen with translationX and never change their
        // visibility.
        if (previousTab < currenTab) {
            if (previousTab == 0) {
                hidePanelLeft(bottom_module);
            } else if (previousTab == 1) {
                hidePanelLeft(bottom_foreground);
            } else if (previousTab == 2) {
                hidePanelLeft(bottom_background);
            }
        } else {
            if (previousTab == 0) {
                hidePanelRight(bottom_module);

            } else if (previousTab == 1) {
                hidePanelRight(bottom_foreground);

            } else if (previousTab == 2) {
                hidePanelRight(bottom_background);

            }
        }
    }

    // Uses the cached bounds of the mark, computing them in the background when none are stored yet.
    public void loadCoordinate(final int pos) {
        AsyncTask assetToBitmap = new AsyncTask<Integer, Void, float[]>() {
            @Override
            public float[] doInBackground(Integer... integers) {
                // Scans the mark and commits its bounds, then reads them back through the same
                // preference key so both paths end with the same JSON-parsed array.
                saveCoordinates(integers[0]);
                Gson gson = new Gson();
                SharedPreferences preferences = getActivity().getSharedPreferences("coordinate", Context.MODE_PRIVATE);
                String jSonString = preferences.getString("coor" + pos, "");

                float[] coor = gson.fromJson(jSonString, float[].class);
                return coor;
            }

            @Override
            public void onPostExecute(float[] coor) {
                super.onPostExecute(coor);
                // Runs on the main thread. It applies the bounds to the crop view and closes the
                // dialog opened in onPreExecute.
                imageCropView.setCoorOfRecthCover(coor);
                load_dialog.dismiss();
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                load_dialog.show();
            }
        };

        Gson gson = new Gson();
        SharedPreferences preferences = getActivity().getSharedPreferences("coordinate", Context.MODE_PRIVATE);
        // The key is "coor" plus the mark index, for example "coor3" for position 3. A missing
        // entry returns the empty string.
        String jSonString = preferences.getString("coor" + pos, "");
        if (jSonString.equals("")) {
            // The first use of a mark pays for the pixel scan in the background behind the loading
            // dialog. Later uses read the stored bounds synchronously below.
            assetToBitmap.execute(new Integer[]{pos});
            return;
        }
        float[] coor = gson.fromJson(jSonString, float[].class);
        imageCropView.setCoorOfRecthCover(coor);
    }


    public final void refreshContent() {
        // The adapter's selected position picks the matching container and mark bitmaps.
        int selected = pipModuleAdapter.getSelectedPosition();
        imageCropView = new ImageCropView(getContext(), previewBitmap, sourceBitmap, bitmapPip.get(selected), bitmapMark.get(selected));
        layoutContent.addView(imageCropView);
        // Fits the container bitmap into a screenWidth by progress area, which is the screen
        // height minus the 136dp set in onCreateView.
        imageCropView.setMatrix(MatrixUtils.getFitMatrix(bitmapPip.get(selected), screenWidth, progress));
        imageCropView.setOnTouchListener(listener);

        // When the bounds are not cached yet, this returns before they are applied, and the crop
        // view receives them later in onPostExecute.
        loadCoordinate(selected);
        // foreBitmap and backBitmap are assigned only here. ApplyEffectTask copies them, so each
        // filter starts from the bitmaps taken when this view was built.
        foreBitmap = imageCropView.getForegroundBitmap();
        backBitmap = imageCropView.getBackgroundBitmap();
    }


    public final List<StickerItem> getListSticker(Context context) {
        List<StickerItem> listSticker = new ArrayList<>();
        try {
            // Lists the same folder as loadBitmaps, so list position i matches bitmapPip entry i.
            String[] nameArr = context.getAssets().list("pip/container");
            arrPip = nameArr;
            if (nameArr != null && nameArr.length > 0) {
                StickerItem sticker;
                for (int i = 0; i < arrPip.length; i++) {
                    try {
                        sticker = new StickerItem(-1, "pip/container/" + arrPip[i]);
                        // Each item gets id -1 and source type 3. A failure on one item skips only
                        // that item.
                        sticker.setSourceType(3);
                        listSticker.add(sticker);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {

        }
        return listSticker;

    }

    public void cancelEdit() {
        // Back only calls into cropCallback, so setEditCallback must have been called before the
        // buttons are used.
        cropCallback.setCropEnabled(false);
    }


    public final void bindListeners() {
        btnBack.setOnClickListener(v -> {
            cancelEdit();

        });
        btnSave.setOnClickListener(v -> {
            cropCallback.onCropResult(imageCropView.getBitmap());
        });
        btnModule.setOnClickListener(v -> {
            // pos is stored before launching the picker because onImageReady reads this field, not
            // the request code, to decide which bitmap to replace.
            pos = 0;
            selectImage(pos);
        });
        btnFore.setOnClickListener(v -> {
            pos = 1;
            selectImage(pos);
        });
        btnBackground.setOnClickListener(v -> {
            pos = 2;
            selectImage(pos);
        });
        btnBlur.setOnClickListener(v -> toggleModuleBlur());

        seekbarBlur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each change, including drags, goes straight to the crop view as the blur amount.
                imageCropView.setBlur(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        getPhotoPath = new UriPathResolver(getContext());
        getPhotoPath.setListener(new UriPathResolver.PathListener() {
            @Override
            public void onImageReady() {
                switch (pos) {
                    case 0:
                        // Replaces both source and preview with copies and updates the existing
                        // view in place, without rebuilding it.
                        final Bitmap bitmap = BitmapFactory.decodeFile(getPhotoPath.resolvedPath);
                        replaceSource(bitmap);
                        imageCropView.setSourceBitmap(bitmap);
                        break;
                    case 1:
                        previewBitmap = BitmapFactory.decodeFile(getPhotoPath.resolvedPath);
                        // A new preview photo needs a new ImageCropView, so the old one is removed
                        // and dropped before refreshContent builds its replacement.
                        layoutContent.removeView(imageCropView);
                        imageCropView = null;
                        refreshContent();
                        break;
                    case 2:
                        sourceBitmap = BitmapFactory.decodeFile(getPhotoPath.resolvedPath);
                        layoutContent.removeView(imageCropView);
                        imageCropView = null;
                        refreshContent();
                        break;
                }
            }

            @Override
            public void onLoaded() {
                load_dialog.dismiss();
            }

            @Override
            public void onReset() {
                load_dialog.show();
            }
        });
        // Any touch on the crop view closes the blur panel and clears its flag, keeping
        // toggleModuleBlur in step.
        listener = () -> {
            layoutBlur.setVisibility(View.GONE);
            isShowModuleBlur = false;
        };
    }

    public ImageCropView.TouchCallback listener;

    public final void toggleModuleBlur() {
        if (isShowModuleBlur) {
            layoutBlur.setVisibility(View.GONE);
            isShowModuleBlur = false;
        } else {
            layoutBlur.setVisibility(View.VISIBLE);
            isShowModuleBlur = true;
        }
    }

    public final void selectImage(int pos) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The request code is the target index 0, 1 or 2, while the result path routes by the pos
        // field.
        startActivityForResult(intent, pos);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // Code 999 returns a bitmap written to an app-private file, plus the container index
            // in the "position" extra (default 0). The index is selected in the adapter before the
            // view is rebuilt.
            if (requestCode == 999) {
                FileInputStream fis = null;
                try {
                    int pos = data.getIntExtra("position", 0);
                    pipModuleAdapter.setSelectedPosition(pos);
                    fis = getActivity().openFileInput("tmp191119");
                    Bitmap bmImg = BitmapFactory.decodeStream(fis);

                    // Source and preview become two separate copies of the decoded image.
                    sourceBitmap = Bitmap.createBitmap(bmImg);
                    previewBitmap = Bitmap.createBitmap(bmImg);

                    refreshContent();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            } else {
                // Every other successful request goes through the path resolver. Its onReset and
                // onLoaded callbacks show and hide the loading dialog, and onImageReady applies
                // the image.
                getPhotoPath.getPathFromIntent(data, 0);
            }
        }
    }

    /**
     * A failure while listing or decoding stops loading silently. Entries decoded before the
     * failure stay in the lists.
     */
    public final void loadBitmaps() {
        try {
            String[] arrContainer = getActivity().getAssets().list("pip/container");
            for (int i = 0; i < arrContainer.length; i++) {
                Bitmap bitmap = ImageUtils.decodeAssetSampled(getContext(), "pip/container/" + arrContainer[i], -1);
                bitmapPip.add(bitmap);
            }

            String[] arrMark = getActivity().getAssets().list("pip/mark");
            for (int i = 0; i < arrMark.length; i++) {
                Bitmap bitmap = ImageUtils.decodeAssetSampled(getContext(), "pip/mark/" + arrMark[i], -1);
                bitmapMark.add(bitmap);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * chỉnh lại data bao gồm left, right , top, bottom của nền chứ ảnh
     */
    public final void saveCoordinates(int position) {
        // If the mark has no pure-white pixel, these defaults are stored as the bounds: left 0,
        // top 100, right 0, bottom 11.
        float[] coor = new float[4];
        float left = 0, right = 0, top = 100, bottom = 11;

        Bitmap mark = bitmapMark.get(position);
        boolean isInit = true;
        // Walks every pixel column by column and keeps the bounding box of pixels whose red, green
        // and blue are all 255, ignoring alpha.
        for (int x = 0; x < mark.getWidth(); x++) {
            for (int y = 0; y < mark.getHeight(); y++) {
                int color = mark.getPixel(x, y);
                int R = Color.red(color);
                int G = Color.green(color);
                int B = Color.blue(color);
                if (R == 255 && G == 255 && B == 255) {
                    // The first white pixel sets all four edges, so the box starts from a real
                    // point instead of the defaults.
                    if (true == isInit) {
                        left = x;
                        top = y;
                        right = left;
                        bottom = top;
                        isInit = false;
                    }
                    // For example, white pixels at (3,5) and then (7,2) give left 3, top 5, right
                    // 3, bottom 5 after the first. The second raises right to 7 and lowers top to
                    // 2.
                    if (x < left) {
                        left = x;
                    } else if (x > right) {
                        right = x;
                    }

                    if (y < top) {
                        top = y;
                    } else if (y > bottom) {
                        bottom = y;
                    }
                }
            }
        }

        // Stored order is left, top, right, bottom, which is how the array from loadCoordinate
        // reaches setCoorOfRecthCover.
        coor[0] = left;
        coor[1] = top;
        coor[2] = right;
        coor[3] = bottom;
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("coordinate", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String jSonString = gson.toJson(coor);
        editor.putString("coor" + position, jSonString);
        // commit writes synchronously, so the read-back in loadCoordinate's background task finds
        // the new value.
        editor.commit();
    }

    public final float dpToPx(float dp) {
        // Converts density-independent pixels to physical pixels with the current display metrics.
        // At density 2.0, 136 becomes 272.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        return px;
    }

    public int screenWidth;

    public void replaceSource(Bitmap bitmap) {
        // Two separate copies are made so that later changes to one do not touch the other.
        sourceBitmap = Bitmap.createBitmap(bitmap);
        previewBitmap = Bitmap.createBitmap(bitmap);
    }

    public final void setupModuleList() {
        List<StickerItem> listModules = getListSticker(getContext());
        pipModuleAdapter = new StickerAdapter(listModules, getContext(), beauty.picshop.live.face.sticker.sweet.camera.R.layout.item_pip);
        pipModuleAdapter.setUseBackground(false);
        pipModuleAdapter.setActionListener(new StickerAdapter.OnItemActionListener() {
            @Override
            public void onItemAction(StickerItem item, int position) {
                // Selecting a container removes the current crop view and builds a new one for the
                // new index.
                pipModuleAdapter.setSelectedPosition(position);
                layoutContent.removeView(imageCropView);
                refreshContent();
            }
        });
        LinearLayoutManager llmPip = new LinearLayoutManager(getContext());
        llmPip.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyPipModule.setLayoutManager(llmPip);
        rcyPipModule.setAdapter(pipModuleAdapter);
        // Creates the first ImageCropView. It must run before the filter loop below, which reads
        // bitmaps from imageCropView.
        resetModulePip();
        List<Filter> processors = FilterPack.getFilterPack(getContext());
        Filter filterNoneItem = new Filter();
        filterNoneItem.setName("None");
        BrightnessSubFilter intensityEffect = new BrightnessSubFilter(0);
        filterNoneItem.addSubFilter(intensityEffect);
        // A "None" entry with zero brightness change is placed first in the filter list.
        processors.add(0, filterNoneItem);
        // Clears earlier pending thumbnails so the list holds only this run's filters.
        ImageCacheStore.clearLists();
        if (processors != null && processors.size() > 0) {
            List<Filter> itemProcessors = new ArrayList<>(processors);
            for (Filter itemProcessor : itemProcessors) {

                CachedImage itemThumb = new CachedImage();
                // Thumbnails use the foreground bitmap unless the background tab is selected when
                // this runs.
                if (tabLayout.getSelectedTabPosition() == 1) {
                    itemThumb.bitmap = imageCropView.getForegroundBitmap();
                } else if (tabLayout.getSelectedTabPosition() == 2) {
                    itemThumb.bitmap = imageCropView.getBackgroundBitmap();
                } else itemThumb.bitmap = imageCropView.getForegroundBitmap();
                itemThumb.processor = itemProcessor;
                ImageCacheStore.addPending(itemThumb);
            }
            List<CachedImage> images = ImageCacheStore.processThumbnails(getContext());
            LinearLayoutManager llmFore = new LinearLayoutManager(getContext());
            llmFore.setOrientation(LinearLayoutManager.HORIZONTAL);
            rcyPipFore.setLayoutManager(llmFore);
            ItemActionListener listener = new ItemActionListener() {
                @Override
                public void onItemAction(CachedImage image, Filter processor, int position) {
                    // Each tap starts a new background task for the tapped filter, and the loading
                    // dialog stays up until the result is applied.
                    ApplyEffectTask applyEffectTask = new ApplyEffectTask();
                    applyEffectTask.execute(processor);
                }
            };

            ThumbnailAdapter adapter = new ThumbnailAdapter(images, getContext(), listener);
            rcyPipFore.setAdapter(adapter);
            rcyPipFore.setItemAnimator(new DefaultItemAnimator());
            adapter.notifyDataSetChanged();

            LinearLayoutManager llmBack = new LinearLayoutManager(getContext());
            llmBack.setOrientation(LinearLayoutManager.HORIZONTAL);
            rcyPipBack.setLayoutManager(llmBack);
            // Both lists share one adapter instance, so they show the same thumbnails and the same
            // tap listener.
            rcyPipBack.setAdapter(adapter);
            rcyPipBack.setItemAnimator(new DefaultItemAnimator());
        }

    }

    /**
     * Applies one filter off the main thread to a mutable ARGB_8888 copy of the bitmap chosen by
     * the selected tab, then hands the result to the crop view on the main thread.
     */
    public class ApplyEffectTask extends AsyncTask<Filter, Void, Bitmap> {
        @Override
        public Bitmap doInBackground(Filter... filters) {
            Bitmap bitmap = null;
            if (tabLayout.getSelectedTabPosition() == 1) {
                // Copying leaves foreBitmap itself unfiltered, so it remains the starting point
                // for the next filter.
                bitmap = foreBitmap.copy(Bitmap.Config.ARGB_8888, true);

            } else if (tabLayout.getSelectedTabPosition() == 2) {
                bitmap = backBitmap.copy(Bitmap.Config.ARGB_8888, true);

            }
            return filters[0].processFilter(bitmap);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            // The tab is checked again here, so the result goes to whichever side is selected when
            // the task finishes.
            if (tabLayout.getSelectedTabPosition() == 1) {

                imageCropView.setForeground(bitmap);


            } else if (tabLayout.getSelectedTabPosition() == 2) {

                imageCropView.setBackground(bitmap);
            }
            load_dialog.dismiss();

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            load_dialog.show();
        }
    }

    public final void resetModulePip() {
        // Resets the selection to the first container and rebuilds the crop view from it.
        pipModuleAdapter.setSelectedPosition(0);
        refreshContent();
    }

    public void setEditCallback(CropCallback callback) {
        this.cropCallback = callback;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bitmaps held by the crop view that is current when the fragment is
        // destroyed.
        imageCropView.recycleBitmaps();
    }


}
