/*
 * Drives a collage background picker shown in a RecyclerView. setup builds mainAdapter (the
 * category list) and puts a CollageStripAdapter on the recycler. It then has setupPatterns fill
 * adapters with a color adapter followed by one ImageAdapter per pattern category. showPage later
 * swaps the recycler to adapters[page - 1] and toggles gridPanel and toolPanel, and choices go out
 * through CollageListener. A picked image arrives through onActivityResult, UriPathResolver turns
 * it into a path, decodeAndStore decodes it and onResult receives it, while the resolver's
 * callbacks show and hide the LoadingDialog.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import app.base.adapter.BaseRecyclerAdapter;
import app.editor.adapter.ColorAdapter;
import app.image.util.UriPathResolver;
import app.model.FrameInfo;
import app.picker.adapter.CollageStripAdapter;
import app.picker.adapter.ImageAdapter;

import java.util.ArrayList;

public class CollageManager {
    static {
        new ArrayList<>();
    }

    public Activity activity;
    public ImageAdapter mainAdapter;
    public RecyclerView recyclerView;
    public LinearLayout toolPanel;
    public LinearLayout gridPanel;
    /**
     * Loading dialog that is shown on the resolver's onReset and dismissed on its onLoaded.
     */
    public LoadingDialog helper;
    /**
     * Created lazily by openEditor on the first successful activity result.
     */
    public UriPathResolver collageEditor;
    /**
     * Index 0 holds the color adapter, and the rest are pattern category adapters in build order.
     * showPage maps page p to index p - 1.
     */
    public ArrayList<BaseRecyclerAdapter> adapters = new ArrayList<>();
    public CollageListener callback;
    /**
     * Only the most recently decoded image is kept, and it is recycled when the next one is
     * decoded.
     */
    public Bitmap lastBitmap;
    /**
     * Connects resolver events to the loading dialog and to the callback.
     */
    public UriPathResolver.PathListener editorListener = new UriPathResolver.PathListener() {
        @Override
        public void onImageReady() {
            // 800 is the fallback when the activity is gone; otherwise ImageUtils computes the
            // size. decodeAndStore halves it, so the fallback decodes at 400.
            int sampleSize = 800;
            Activity activity = CollageManager.this.activity;
            if (activity != null) {
                sampleSize = ImageUtils.calcOptimalSampleSize(activity, 1, 800.0f);
            }
            Bitmap bitmap = loadBitmap(CollageManager.this, collageEditor.resolvedPath, sampleSize);
            // A failed decode is dropped silently, so onResult only ever receives non-null
            // bitmaps.
            if (bitmap != null) {
                callback.onResult(bitmap);
            }
        }

        @Override
        public void onLoaded() {
            getHelper(CollageManager.this).dismiss();
        }

        @Override
        public void onReset() {
            getHelper(CollageManager.this).show();
        }
    };

    /**
     * Only stores references and creates the loading dialog. No adapters exist until setup runs.
     */
    public CollageManager(FragmentActivity context, CollageListener callback, LinearLayout toolPanel2, LinearLayout gridPanel2, RecyclerView collageRecycler, int screenWidth, int screenHeight) {
        this.callback = callback;
        this.gridPanel = gridPanel2;
        this.toolPanel = toolPanel2;
        this.recyclerView = collageRecycler;
        this.helper = new LoadingDialog(context);
        new ArrayList<>();
        this.activity = context;
    }

    public static boolean isSupported(FragmentActivity activity) {
        return false;
    }

    /**
     * Static accessors that editorListener uses to reach this instance's decoder and dialog.
     */
    public static Bitmap loadBitmap(CollageManager collageManager, String str, int i) {
        return collageManager.decodeAndStore(str, i);
    }

    public static LoadingDialog getHelper(CollageManager collageManager) {
        return collageManager.helper;
    }

    /**
     * -1 is Activity.RESULT_OK, and any other result is ignored. The resolver is created on first
     * use and then asked to resolve the returned intent.
     */
    public void onActivityResult(int resultCode, Intent data) {
        if (resultCode == -1) {
            if (collageEditor == null) {
                openEditor();
            }
            collageEditor.getPathFromIntent(data, 0);
        }
    }

    /**
     * Rebuilds adapters from scratch, so calling it twice does not duplicate entries. It reads
     * mainAdapter, so setup must have created that first.
     */
    public final void setupPatterns(Activity activity, int screenWidth, int screenHeight) {
        int groupsCount = PatternLists.patternGroups.length;
        adapters.clear();
        // Turning off clipping lets items draw outside the recycler's bounds and into its padding,
        // which showPage sets for the color page.
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        ColorAdapter colorAdapter = new ColorAdapter(this.activity, this.recyclerView, CollageStripAdapter.colors);
        colorAdapter.setOnColorSelectListener(new ColorAdapter.OnColorSelectListener() {
            @Override
            public void onColorPicked(int color) {
                if (callback != null) {
                    callback.onItemSelected(color);
                }
            }

            @Override
            public void onColorSelected(int color, int position) {
                color = CollageStripAdapter.colors[color];
                if (callback != null) {
                    callback.onItemSelected(color);
                }
            }
        });
        adapters.add(colorAdapter);
        // Asset-backed categories come first. Each main item flagged fromAssets gets an adapter
        // only when its directory yields a non-empty pattern list, and the XOR with true simply
        // negates isEmpty.
        int itemsCount = mainAdapter.items.size();
        for (int index = 0; index < itemsCount; index++) {
            ArrayList<FrameInfo> categoryPatterns;
            if (mainAdapter.items.get(index).fromAssets
                    && (categoryPatterns = PatternLists.loadPatternsFromDir(mainAdapter.items.get(index).name, mainAdapter.items.get(index).frameName)) != null
                    && categoryPatterns.isEmpty() ^ true) {
                adapters.add(new ImageAdapter(activity, categoryPatterns, new ImageAdapter.OnImageSelectListener() {
                    Bitmap local;

                    @Override
                    public void onItemChosen(FrameInfo patternPath, int color) {
                        if (callback != null) {
                            // Asset patterns are decoded from a file path and the others from a
                            // drawable resource id. The bitmap is sent with 0 as the first
                            // argument, and nothing is decoded when callback is null.
                            if (patternPath.fromAssets) {
                                local = BitmapFactory.decodeFile(patternPath.name);
                            } else {
                                local = BitmapFactory.decodeResource(activity.getResources(), patternPath.frameId);
                            }
                            callback.onPatternSelected(0, this.local);
                        }
                    }

                    @Override
                    public void onItemClick(int position) {

                    }
                }, screenWidth, screenHeight, true, true, R.layout.item_collage_pattern));
            }
        }
        // Next comes one adapter per built-in resource group, with each int in a group wrapped in
        // a FrameInfo.
        for (int index = 0; index < groupsCount; index++) {
            ArrayList<FrameInfo> categoryPatterns = new ArrayList<>();
            for (int patternRes : PatternLists.patternGroups[index]) {
                categoryPatterns.add(new FrameInfo(patternRes));
            }
            adapters.add(new ImageAdapter(activity, categoryPatterns, new ImageAdapter.OnImageSelectListener() {
                Bitmap local;

                @Override
                public void onItemChosen(FrameInfo patternItem, int index) {
                    if (patternItem.fromAssets) {
                        local = BitmapFactory.decodeFile(patternItem.name);
                    } else {
                        local = BitmapFactory.decodeResource(activity.getResources(), patternItem.frameId);
                    }
                    callback.onPatternSelected(0, this.local);
                }

                @Override
                public void onItemClick(int position) {

                }
            }, screenWidth, screenHeight, true, true, R.layout.item_collage_pattern));
        }
        // Page 0 of mainAdapter means no pattern and page p maps to adapters[p - 1], so
        // mainAdapter needs exactly one more item than adapters. For example, a color adapter plus
        // 3 groups makes 4 adapters and needs 5 items. On any mismatch the items are reset to the
        // defaults.
        if (mainAdapter.items.size() != adapters.size() + 1) {
            mainAdapter.setItems(PatternLists.defaultPatterns(activity));
        }
    }

    /**
     * Clicks on mainAdapter open a page through showPage. Clicks on the strip, which the recycler
     * shows first, report their position through onItemSelected. setupPatterns runs last because
     * it reads mainAdapter's items.
     */
    public void setup(FragmentActivity context, int screenWidth, int screenHeight) {
        ArrayList<FrameInfo> items = PatternLists.defaultPatterns(context);
        mainAdapter = new ImageAdapter(context, items, new ImageAdapter.OnImageSelectListener() {
            @Override
            public void onItemClick(int position) {
                showPage(position);
            }

            @Override
            public void onItemChosen(FrameInfo item, int pos) {
            }
        }, screenWidth, screenHeight, false, false, R.layout.item_collage_pattern);
        mainAdapter.prepare();
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(new CollageStripAdapter(new ImageAdapter.OnImageSelectListener() {
            @Override
            public void onItemClick(int position) {
                if (callback != null) {
                    callback.onItemSelected(position);
                }
            }

            @Override
            public void onItemChosen(FrameInfo item, int pos) {
            }
        }, screenWidth, screenHeight));
        setupPatterns(context, screenWidth, screenHeight);
    }

    /**
     * Recycles the previous bitmap before decoding, so a bitmap handed out earlier becomes
     * unusable once a new decode starts. The file is decoded with half the given dimension, and
     * lastBitmap is replaced only when decoding succeeds.
     */
    public final Bitmap decodeAndStore(String path, int dimension) {
        Bitmap bitmap = lastBitmap;
        if (bitmap != null) {
            bitmap.recycle();
        }
        bitmap = ImageUtils.decodeBitmapFile(path, dimension / 2, false);
        if (bitmap == null) {
            return null;
        }
        lastBitmap = bitmap;
        return bitmap;
    }

    /**
     * Without an activity no resolver is made, and collageEditor keeps its previous value.
     */
    public void openEditor() {
        if (activity != null) {
            collageEditor = new UriPathResolver(activity);
            collageEditor.setListener(editorListener);
        }
    }

    /** Closes the pattern grid and shows the tool panel again. */
    public void hide() {
        if (gridPanel != null) {
            gridPanel.setVisibility(View.GONE);
        }
        if (toolPanel != null) {
            toolPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Page 0 clears the pattern by sending -1 and null, and any other page opens
     * adapters[pageIndex - 1], so pageIndex must not exceed adapters.size(). onPrepare is sent
     * first in both cases, and nothing happens without a callback.
     */
    public void showPage(int pageIndex) {
        if (callback != null) {
            callback.onPrepare();
            if (pageIndex == 0) {
                callback.onPatternSelected(-1, null);
            } else if (pageIndex != 0 && adapters != null && !adapters.isEmpty()) {
                int adapterIndex = pageIndex - 1;
                // When switching to a different adapter, padding is set: the color adapter at
                // index 0 gets vertical padding from padding_collage_background_color and all
                // others get none. Reopening the adapter already shown calls reset after prepare
                // instead.
                if (adapters.get(adapterIndex) != recyclerView.getAdapter()) {
                    recyclerView.setAdapter(adapters.get(adapterIndex));
                    if (adapterIndex == 0) {
                        int padding = (int) activity.getResources().getDimension(R.dimen.padding_collage_background_color);
                        recyclerView.setPadding(0, padding, 0, padding);
                    } else {
                        recyclerView.setPadding(0, 0, 0, 0);
                    }
                    adapters.get(adapterIndex).prepare();
                } else {
                    adapters.get(adapterIndex).prepare();
                    adapters.get(adapterIndex).reset();
                }
                // Opening any non-zero page shows the grid and hides the tool panel, which hide
                // reverses.
                if (gridPanel != null) {
                    gridPanel.setVisibility(View.VISIBLE);
                }
                if (toolPanel != null) {
                    toolPanel.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * onItemSelected receives either a color or a strip position. onPatternSelected receives 0
     * with a decoded bitmap, or -1 with null for page 0. onPrepare comes before each page change,
     * and onResult receives the image decoded after picking.
     */
    public interface CollageListener {
        void onItemSelected(int i);

        void onPatternSelected(int i, Bitmap bitmap);

        void onPrepare();

        void onResult(Bitmap bitmap);
    }
}
