/*
 * Drives a photo effect panel: it keeps an untouched source bitmap and lets the user pick an
 * overlay frame, a texture pattern and a thumbnail color filter, passing results to an
 * OnPreviewListener. Picks in the two StickerFilterAdapter lists are written into the shared
 * EffectConfig (type for textures, position for overlays). rendering() then starts a RenderTask,
 * which copies originalBitmap, blends the overlay through textLayerP, draws the pattern through
 * patternPaint and delivers the copy through onCompleted. Thumbnail filters from FilterPack skip
 * that task and go straight to onPreview. Render requests that arrive while a task runs are folded
 * into one follow-up render, and originalBitmap has to be set before any render or filter preview
 * because both copy it.
 */
package app.filter.ui2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;
import android.widget.ViewSwitcher;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.callback.ItemActionListener;
import app.filter.ui.StickerFilterAdapter;
import app.filter.ui.ThumbnailAdapter;
import app.model.CachedImage;
import app.util.ImageCacheStore;
import app.util.FilterConfigManager;
import app.util.ImageUtils;
import beauty.picshop.live.face.sticker.sweet.camera.R;
import core.model.effect.EffectConfig;
import app.async.AsyncTaskBase;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment holding the effect state and UI. Its mutable fields are public and shared by the
 * adapters' callbacks, the seekbar listeners and the background RenderTask, so a change to one
 * field can affect rendering started from any of these paths.
 */
public class FilterFragment extends Fragment {

    /**
     * Shared by every instance because it is static; initStaticResources rebuilds it, together
     * with beautyStyleP, each time onActivityCreated runs.
     */
    public static Paint beautySharP;
    /**
     * Checked in onCreate: when true, FilterConfigManager.clear is called for the hosting activity
     * before anything else is set up.
     */
    public static boolean mClearOnDestroy;
    public static Paint beautyStyleP;
    public TabLayout tabLayout;
    public ViewSwitcher viewSwitcher;
    public TextView tx_tabTitle;
    /**
     * Source photo that every render and thumbnail filter starts from; it is only read or copied
     * here, never drawn into, so each effect starts from the same pixels.
     */
    public Bitmap originalBitmap;
    /**
     * Latest displayed result: the mutable copy used by thumbnail filters, or the output of the
     * last RenderTask. setOriginalBitmap sets it to null so the next filterPicture makes a fresh
     * copy.
     */
    public Bitmap imageBitmap;
    public Context context;
    public Activity mAct;
    public SeekBar skb_transparent;
    public LinearLayout ll_reset, llOverlay, llBeauty, llTexture;
    public SeekBar mBeautySeekbar;
    public SeekBar mEffectSeekbar;
    public Button btn_style;
    public RelativeLayout rlt_style;
    /**
     * Time of the last seekbar touch or accepted progress update. All three seekbars share it, so
     * dragging one also delays updates from another.
     */
    public long mLastTouchMillis = 0L;
    /**
     * mPreviewEnabled lets rendering go ahead while the fragment is not added; usePath makes the
     * overlay come from pathResId instead of the overlay list; fitMode selects stretch (true) or
     * cover (false) scaling in mixBitmap.
     */
    public boolean mPreviewEnabled, usePath, fitMode;
    /**
     * Stays true until onActivityCreated finishes, so the showPanel calls made during setup do not
     * report index changes to onIndexListener.
     */
    public boolean initializing = true;
    public boolean firstPreview = true;
    public boolean mShowNavigation;
    public boolean isRendering;
    public int pathResId;
    public OnPreviewListener mOnPreviewListener;
    public OnFilterSelectListener mSelectionListener;
    public FilterFragment2.IndexListener onIndexListener;
    public FilterConfigManager.CropCallBack onSurceListener;
    public FilterConfigManager.FailureCallback mCropCallback;
    public FilterConfigManager.CancelCallback bwCompeltion;
    /**
     * Snapshot of defaultConfig taken by handleClick before a panel is opened; restoreOriginParams
     * copies it back when the user cancels.
     */
    public EffectConfig backupConfig = new EffectConfig();
    /**
     * Current effect selection, read by RenderTask on its worker thread and written from UI
     * callbacks. It stays null until onActivityCreated or setAct creates it, so setParameter,
     * syncAdapters and submitEffectConfig depend on one of those having run.
     */
    public EffectConfig defaultConfig;
    public Bitmap previousBitmap;
    /**
     * previousIndex is the panel shown first in onActivityCreated; size is passed to both
     * StickerFilterAdapter constructors as they stand.
     */
    public int previousIndex = 2, size = 1000;

    public Paint textLayerP = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint patternPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Switches the ViewFlipper to the child for a panel index, picks a slide direction by
     * comparing it with the current child, and updates the title label. Indices 0, 1, 2, 3 and 5
     * map to the child of the same number; 4 and 6 to 12 all share child 4. Example: from child 5,
     * index 3 plays the back animations and shows child 3 with the texture button's title. It
     * always first shows child 0 of the ViewSwitcher.
     */
    public void showPanel(int index) {
        if (!initializing) {
            if (onIndexListener != null) {
                onIndexListener.onIndexChanged(index);
            }
        }
        // Bringing the switcher to child 0 happens even when the flipper is already on the
        // requested child and the method returns early.
        viewSwitcher.setDisplayedChild(0);

        int curpage = viewFlipper.getDisplayedChild();
        if (index == 0) {
            updateTabTitle(0);
            if (curpage == 0) {
                return;
            }
            viewFlipper.setInAnimation(a_turningIn);
            viewFlipper.setOutAnimation(a_turningBackOut);
            viewFlipper.setDisplayedChild(0);
        }

        if (index == 1) {
            updateTabTitle(1);
            if (curpage == 1) {
                return;
            }
            if (curpage == 0) {
                viewFlipper.setInAnimation(a_turningBackIn);
                viewFlipper.setOutAnimation(a_turningOut);
            } else {
                viewFlipper.setInAnimation(a_turningIn);
                viewFlipper.setOutAnimation(a_turningBackOut);
            }
            viewFlipper.setDisplayedChild(1);
        }

        // Coming from a child below 2, no animation is set here, so the flipper reuses whatever
        // animations were set last.
        if (index == 2) {
            updateTabTitle(0);
            if (curpage == 2) {
                return;
            }
            if (curpage > 2) {
                viewFlipper.setInAnimation(a_turningBackIn);
                viewFlipper.setOutAnimation(a_turningBackOut);
            }
            viewFlipper.setDisplayedChild(2);
        }

        if (index == 3) {
            updateTabTitle(1);
            if (curpage != 3) {
                if (curpage > 3) {
                    viewFlipper.setInAnimation(a_turningBackIn);
                    viewFlipper.setOutAnimation(a_turningBackOut);
                } else if (curpage < 3) {
                    viewFlipper.setInAnimation(a_turningIn);
                    viewFlipper.setOutAnimation(a_turningOut);
                }
                viewFlipper.setDisplayedChild(3);
            }
        }

        if (index == 5) {
            updateTabTitle(2);
            if (curpage == 5) {
                return;
            }
            if (curpage > 5) {
                viewFlipper.setInAnimation(a_turningBackIn);
                viewFlipper.setOutAnimation(a_turningBackOut);
            } else if (curpage < 5) {
                viewFlipper.setInAnimation(a_turningIn);
                viewFlipper.setOutAnimation(a_turningOut);
            }
            viewFlipper.setDisplayedChild(5);
        }

        // All these indices share flipper child 4, which is entered with the back-in and
        // forward-out animations whatever the current child is.
        if (index == 4 || index == 6 || index == 7 || index == 8 || index == 9 || index == 10 || index == 11 || index == 12) {
            updateTabTitle(index);
            if (curpage != 4) {
                viewFlipper.setInAnimation(a_turningBackIn);
                viewFlipper.setOutAnimation(a_turningOut);
                viewFlipper.setDisplayedChild(4);
            }
        }
    }

    public Animation a_turningIn, a_turningOut, a_turningBackIn, a_turningBackOut;
    public StickerFilterAdapter adapterLight, adapterBeauty;
    public ViewFlipper viewFlipper;

    // Builds the shared sepia and grayscale paints.
    public static void initStaticResources() {

        // The style paint gets a fixed 4x5 color matrix; the row-major float array is laid out as
        // Android's ColorMatrix expects, with the last row keeping alpha unchanged.
        beautyStyleP = new Paint();
        ColorMatrix cm_style = new ColorMatrix();
        float array1[] = {0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f,
                0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1f, 0, 0,
                0, 0, 0, 1};
        cm_style.set(array1);
        beautyStyleP.setColorFilter(new ColorMatrixColorFilter(cm_style));

        beautySharP = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 removes all color, leaving luminance only.
        cm.setSaturation(0);
        beautySharP.setColorFilter(new ColorMatrixColorFilter(cm));

    }

    /**
     * Factory that takes no arguments; the config then comes from setAct, setArguments or saved
     * state.
     */
    public static FilterFragment newInstance() {

        return new FilterFragment();

    }

    public void setOnPreviewListener(OnPreviewListener listener) {

        mOnPreviewListener = listener;
    }

    /**
     * Enables rendering when the fragment is not added, as checked in drawPatten, RenderTask and
     * onPostExecute2.
     */
    public void setCaptruePoint(boolean previewEnabled) {

        mPreviewEnabled = previewEnabled;
    }

    public void setIndexListener(FilterFragment2.IndexListener onIndexListener) {

        this.onIndexListener = onIndexListener;
    }

    /**
     * When true, onGetResultBitmap decodes the overlay from pathResId instead of from the overlay
     * list.
     */
    public void setHasPIP(boolean lpp) {
        usePath = lpp;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Sets both the flag and the drawable used as overlay; no render is started, so the change
     * appears on the next rendering call.
     */
    public void setPathResource(boolean lpp, int resId) {
        usePath = lpp;
        pathResId = resId;
    }

    /**
     * Copies the values into the existing defaultConfig, keeping the same object that the
     * adapters' listeners write to, then selects them in the lists and renders.
     */
    public void setParameter(EffectConfig config) {
        defaultConfig.copyFrom(config);
        refreshAll();
    }

    /**
     * Pushes the config into the two lists: type selects the texture item, position selects the
     * overlay item. This is the reverse of submitEffectConfig.
     */
    public void syncAdapters() {
        if (adapterLight != null) {
            adapterLight.selectView(defaultConfig.type);
        }
        if (adapterBeauty != null) {
            adapterBeauty.selectView(defaultConfig.position);
        }
    }

    /**
     * Fills tabs lazily on first use, so getView must already return the inflated layout. Array
     * order is light, texture, beauty filter; a negative index leaves the title unchanged.
     */
    public final void updateTabTitle(int index) {
        if (tabs == null) {
            tabs = new Button[3];
            tabs[0] = (Button) getView().findViewById(R.id.button_light);
            tabs[1] = (Button) getView().findViewById(R.id.button_texture);
            tabs[2] = (Button) getView().findViewById(R.id.button_beauty_filter);
        }
        if (index >= 0) {
            tx_tabTitle.setText(tabs[index].getText());
        }
    }

    /**
     * Stores defaultConfig under the same string key that onActivityCreated reads back, so the
     * selection survives recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(getString(R.string.effect_parameter_bundle_name), defaultConfig);
        super.onSaveInstanceState(outState);
    }

    /**
     * Sets the overlay paint alpha (0 to 255, as Paint.setAlpha takes), which mixBitmap uses when
     * blending the overlay, and then re-renders.
     */
    public void setCombinePercent(int percent) {
        textLayerP.setAlpha(percent);
        refreshAll();
    }

    /**
     * Sets the texture paint alpha used by drawPatten, and then re-renders.
     */
    public void setTextureAlpha(int percent) {
        patternPaint.setAlpha(percent);
        refreshAll();
    }

    /**
     * Tab positions run in the reverse order of the tabs array: tab 0 opens the beauty filter
     * thumbnails, tab 1 the textures and tab 2 the light panel. Reselecting or leaving a tab does
     * nothing.
     */
    public final void setupTabs(TabLayout tabLayout2) {
        tabLayout2.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {

                    case 0:
                        handleClick(R.id.button_beauty_filter);
                        break;
                    case 1:
                        handleClick(R.id.button_texture);
                        break;
                    case 2:
                        handleClick(R.id.button_light);
                        break;

                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    public void setShowNavigation(boolean showNavigation) {

        mShowNavigation = showNavigation;
    }

    /**
     * Called instead of rendering when a list pick is refused because
     * FilterConfigManager.mListenerDelivered is false.
     */
    public void resultCallBack() {

        if (onSurceListener != null) {
            onSurceListener.onSucess();
        }
    }

    /**
     * Sends the same preview bitmap to both effect lists so their item thumbnails can be drawn
     * from it.
     */
    public void inDraw(Bitmap nativeBitmap) {
        if (adapterBeauty != null) {
            adapterBeauty.setPreview(nativeBitmap);
        }
        if (adapterLight != null) {
            adapterLight.setPreview(nativeBitmap);
        }
    }

    /**
     * Reads the lists' current selections into defaultConfig, texture into type and overlay into
     * position, then renders.
     */
    public void submitEffectConfig() {
        if (adapterLight != null)
            defaultConfig.type = adapterLight.getSelectedIndex();

        if (adapterBeauty != null)
            defaultConfig.position = adapterBeauty.getSelectedIndex();
        rendering();
    }

    /**
     * Shows a FilterPack filter on the photo. i is the pack index: -1 shows the untouched
     * original, and anything below -1 is ignored. Callers pass a thumbnail position minus one
     * because position 0 is the added None entry.
     */
    public void filterPicture(int i, EffectConfig config) {
        if (i < -1) {
            return;
        }

        // Thumbnail filters only preview directly when no overlay or texture is active.
        if (config.position == 0 && config.type == 0) {
            if (i == -1) {

                mOnPreviewListener.onPreview(originalBitmap);

            } else if (imageBitmap != null) {
                Bitmap localBitmap = FilterPack.getFilterPack(context)
                        .get(i).processFilter(imageBitmap);
                mOnPreviewListener.onPreview(localBitmap);
            } else {
                // The first filter after setOriginalBitmap works on a fresh mutable ARGB_8888
                // copy, so the source bitmap is not passed to processFilter.
                imageBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                Bitmap localBitmap = FilterPack.getFilterPack(context)
                        .get(i).processFilter(imageBitmap);
                mOnPreviewListener.onPreview(localBitmap);
            }
        }
    }

    /**
     * Draws inBitmap over outBitmap from the top-left corner through textLayerP. Mode 0 uses
     * OVERLAY, 2 uses plain drawing with no xfermode, and anything else uses SCREEN. With full the
     * overlay is stretched to fill; otherwise the larger scale is used on both axes to cover it.
     * Example: a 500x250 overlay on a 1000x1000 photo gives scales 2 and 4; full stretches it to
     * 1000x1000, while cover scales by 4 to 2000x1000 and the right half falls outside the canvas.
     */
    @SuppressLint("NewApi")
    public void mixBitmap(Bitmap inBitmap, Bitmap outBitmap, int mode, boolean full) {
        PorterDuff.Mode localMode = (mode == 0) ? PorterDuff.Mode.OVERLAY : PorterDuff.Mode.SCREEN;

        textLayerP.setFilterBitmap(true);
        textLayerP.setXfermode(new PorterDuffXfermode(localMode));
        if (mode == 2) {
            textLayerP.setXfermode(null);
        }

        Matrix localMatrix = new Matrix();
        float lssx = (float) (outBitmap.getWidth()) / inBitmap.getWidth(), lssy = (float) (outBitmap.getHeight())
                / inBitmap.getHeight();

        localMatrix.reset();
        Canvas localCanvas = new Canvas(outBitmap);


        if (full) {
            localMatrix.postScale(lssx, lssy);
        } else {
            float max = Math.max(lssx, lssy);
            localMatrix.postScale(max, max);
        }
        localCanvas.drawBitmap(inBitmap, localMatrix, textLayerP);
    }

    /**
     * Builds the horizontal thumbnail list of color filters. The work is posted to a Handler on
     * the calling thread's Looper, so it runs in a later message, after the caller returns.
     */
    public void setFilterList(Bitmap bitmapCaught) {

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                List<Filter> filterChains = FilterPack.getFilterPack(context);
                Filter f = new Filter();
                // Inserting a brightness-0 filter named None at index 0 shifts every pack filter
                // up by one, so thumbnail position p corresponds to pack index p - 1; for example
                // position 3 is pack filter 2 and position 0 is the original.
                f.setName("None");
                f.addSubFilter(new BrightnessSubFilter(0));
                filterChains.add(0, f);
                // Earlier entries are dropped first so the store holds only thumbnails for this
                // list.
                ImageCacheStore.clearLists();
                if (filterChains != null && filterChains.size() > 0) {
                    // One cache entry per filter, all based on the same source bitmap
                    ArrayList<Filter> items = new ArrayList<Filter>(filterChains);
                    for (Filter item : items) {
                        CachedImage ci = new CachedImage();
                        ci.bitmap = bitmapCaught;
                        ci.processor = item;
                        ImageCacheStore.addPending(ci);
                    }
                    // Thumbnails for all pending entries are produced here, inside the posted
                    // runnable.
                    List<CachedImage> cachedImages = ImageCacheStore.processThumbnails(context);

                    LinearLayoutManager ff = new LinearLayoutManager(context);
                    ff.setOrientation(LinearLayoutManager.HORIZONTAL);
                    RecyclerView re = (RecyclerView) getView().findViewById(R.id.beauty_RecyclerView);
                    re.setLayoutManager(ff);

                    // On a thumbnail tap, position 0 hides all sliders. Any other position shows
                    // the filter slider and resets overlay and texture to 0, because filterPicture
                    // previews directly only with both at 0. The opacity slider goes back to 255
                    // and the filter is applied to a fresh copy of the original. Listeners get
                    // position - 1, so None reports -1.
                    ItemActionListener callback = new ItemActionListener() {
                        @Override
                        public void onItemAction(CachedImage cachedImage, Filter ten, int postion) {
                            if (postion == 0) {
                                llBeauty.setVisibility(View.INVISIBLE);
                                llOverlay.setVisibility(View.INVISIBLE);
                                llTexture.setVisibility(View.INVISIBLE);
                            } else {
                                llBeauty.setVisibility(View.VISIBLE);
                                defaultConfig.position = 0;
                                defaultConfig.type = 0;
                                adapterLight.selectView(0);
                                adapterBeauty.selectView(defaultConfig.position);
                            }
                            mBeautySeekbar.setProgress(255);
                            imageBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            mOnPreviewListener.onPreview(ten.processFilter(imageBitmap));
                            if (mSelectionListener != null) mSelectionListener.onFilterSelected(postion - 1);
                        }
                    };

                    adptar = new ThumbnailAdapter(cachedImages, context, callback);
                    re.setAdapter(adptar);
                    re.setItemAnimator(new DefaultItemAnimator());
                    if (adptar != null) {
                        // Reselects the previously chosen thumbnail and previews it right away,
                        // using the same position-minus-one mapping.
                        adptar.setSelectedPositionValue(adptar.getLastPosition());

                        filterPicture(adptar.getLastPosition() - 1, defaultConfig);
                    }
                    adptar.notifyDataSetChanged();
                }
            }
        });

    }

    public ThumbnailAdapter adptar;

    /**
     * Puts the snapshot taken in handleClick back into defaultConfig and re-renders, but only when
     * the two configs differ, so an unchanged cancel does no work.
     */
    public final void restoreOriginParams() {
        if (defaultConfig.differsFrom(backupConfig)) {
            defaultConfig.copyFrom(backupConfig);
            adapterLight.selectView(defaultConfig.type);
            adapterBeauty.selectView(defaultConfig.position);
            rendering();
        }
    }

    /**
     * Runs at most one RenderTask at a time. If one is running, renderPending is set and
     * onPostExecute2 starts one more render when it finishes; many requests during a run therefore
     * collapse into a single follow-up that uses the latest config.
     */
    public void rendering() {
        if (renderTask == null || renderTask.getStatus() != AsyncTaskBase.Status.RUNNING) {
            // The field is assigned before execute so a request arriving right after sees this
            // task as the one in progress.
            RenderTask task = renderTask = new RenderTask();

            try {
                task.execute2();

            } catch (Exception ex) {
                // a failed start is ignored; the next change triggers a new render
            }
        } else {
            renderPending = true;
        }
    }

    /**
     * Draws texture pattern index onto bitmap through patternPaint. It does nothing for index 0,
     * or when the fragment is not added and preview is off. The blend comes from
     * FilterConfigManager.patternBlendModes: multiply, or overlay on API levels above 10 (multiply
     * otherwise), with screen as default. The pattern is stretched to the bitmap's exact size and
     * recycled after drawing, since it is decoded on every call.
     */
    @SuppressLint("NewApi")
    public void drawPatten(Bitmap bitmap, int index, boolean original) {
        if (index != 0 && (isAdded() || mPreviewEnabled)) {
            PorterDuff.Mode mode = PorterDuff.Mode.SCREEN;
            if (FilterConfigManager.patternBlendModes[index] == FilterConfigManager.BLEND_MULTIPLY) {
                mode = PorterDuff.Mode.MULTIPLY;
            } else if (FilterConfigManager.patternBlendModes[index] == FilterConfigManager.BLEND_OVERLAY
                    && Build.VERSION.SDK_INT > 10) {
                mode = PorterDuff.Mode.OVERLAY;
            } else if (FilterConfigManager.patternBlendModes[index] == FilterConfigManager.BLEND_OVERLAY
                    && Build.VERSION.SDK_INT <= 10) {
                mode = PorterDuff.Mode.MULTIPLY;
            }
            patternPaint.setXfermode(new PorterDuffXfermode(mode));
            Matrix matrix = new Matrix();
            Bitmap photomap;
            if (original) {
                photomap = BitmapFactory.decodeResource(mAct.getResources(), FilterConfigManager.filter1Frame[index]);
            } else {
                BitmapFactory.Options localOptions = new BitmapFactory.Options();
                // Above this available-memory threshold the pattern is decoded at full size;
                // otherwise inSampleSize 2 halves each dimension, a quarter of the pixels, and the
                // later stretch makes up the size.
                if (FilterConfigManager.getAvailableMemory() > 1.024E07) {
                    localOptions.inSampleSize = 1;
                } else
                    localOptions.inSampleSize = 2;
                photomap = BitmapFactory.decodeResource(mAct.getResources(),
                        FilterConfigManager.filter1Frame[index], localOptions);
            }
            float lssx = (float) bitmap.getWidth() / photomap.getWidth(), lssy = (float) bitmap.getHeight() / photomap.getHeight();
            matrix.reset();
            Canvas canvas = new Canvas(bitmap);
            matrix.postScale(lssx, lssy);
            canvas.drawBitmap(photomap, matrix, patternPaint);
            if (photomap != null && bitmap != photomap) {
                photomap.recycle();
            }
        }
    }

    /**
     * Background render built on AsyncTaskBase: onPreExecute2 and onPostExecute2 bracket
     * doInBackground2, which composes the effects into a fresh copy of the original.
     */
    public class RenderTask extends AsyncTaskBase<Void, Void, Void> {

        /**
         * Stays null when the render is skipped, so onPostExecute2 then keeps the previous
         * imageBitmap.
         */
        private Bitmap resultBitmap;

        @Override
        public void onPreExecute2() {
            isRendering = true;
        }

        /**
         * Skips all work if the fragment is neither added nor in preview mode. The same check is
         * repeated after the copy, since the fragment can be detached while a full-size bitmap is
         * being copied.
         */
        @Override
        public Void doInBackground2(Void... params) {
            if (!isAdded() && !mPreviewEnabled) {
                isRendering = false;
            } else {
                // Every render starts from a mutable copy, because the overlay and pattern are
                // drawn into this bitmap.
                Bitmap workBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);

                if (!isAdded() && !mPreviewEnabled) {

                    cancel(true);
                    isRendering = false;
                } else {
                    onGetResultBitmap(workBitmap);
                    resultBitmap = workBitmap;
                }
            }

            return null;
        }

        /**
         * Composes the effects in a fixed order: overlay frame first, then the texture pattern on
         * top. A null overlay, for example position 0 or the no_pattern_frame resource, skips the
         * blend and leaves only the texture.
         */
        public void onGetResultBitmap(Bitmap localBitmap) {
            Bitmap photomap;
            if (usePath) {
                photomap = decodeResourceBitmap(pathResId);
            } else {
                photomap = decodeFilterBitmap(defaultConfig.position);
            }
            if (photomap != null && !photomap.isRecycled()) {
                if (Build.VERSION.SDK_INT > 10) {
                    // blendMode returns 2 for overlay position 2 and 1 for all others, so that
                    // overlay is drawn normally while the rest use SCREEN.
                    mixBitmap(photomap, localBitmap, blendMode(defaultConfig.position), fitMode);
                } else {
                    // blendMode never returns 0, so on these older API levels the overlay is still
                    // mixed with the same mode as above.
                    int mode = blendMode(adapterBeauty.getSelectedIndex());
                    if (mode != 0) mixBitmap(photomap, localBitmap, blendMode(defaultConfig.position), fitMode);
                }

            }

            drawPatten(localBitmap, defaultConfig.type, false);
            Canvas canvas = new Canvas(localBitmap);
            canvas.drawBitmap(localBitmap, 0, 0, new Paint());

        }

        /**
         * Runs after the background step: it publishes the new bitmap and reports it through
         * onCompleted, then starts the deferred render if any request came in meanwhile.
         * renderTask is cleared first so rendering() does not treat this task as still running.
         */
        @Override
        public void onPostExecute2(Void result) {

            isRendering = false;

            if (resultBitmap != null) {
                imageBitmap = resultBitmap;
            }

            // mOnPreviewListener must be set for any render that reaches this point.
            if (isAdded() || mPreviewEnabled) {
                mOnPreviewListener.onCompleted(imageBitmap);
            }

            if (renderPending) {
                renderPending = false;
                renderTask = null;
                rendering();
            }

        }

    }

    public RenderTask renderTask;
    private boolean renderPending;
    public int photo_width, photo_height;

    /**
     * Reports whether the overlay comes from pathResId rather than from the overlay list.
     */
    public boolean locateChild(){
        return usePath;
    }

    /**
     * Maps panel indices to tab buttons the way showPanel does: 3 to texture, 2 to light, 5 to
     * beauty filter, while 0 and 1 are used as they are. Negative indices give the fixed label
     * "Effect". tabs must already be filled by updateTabTitle.
     */
    public String getTabTitle(int paramInt) {
        if (paramInt >= 0) {
            if (paramInt == 3) {
                paramInt = 1;
            } else if (paramInt == 2) {
                paramInt = 0;
            } else if (paramInt == 5) {
                paramInt = 2;
            }
            return tabs[paramInt].getText().toString();
        } else {
            return "Effect";
        }
    }

    /**
     * Decodes a drawable as an ARGB_8888 overlay, sampled down when memory is low, and turns it to
     * match the photo's orientation. It returns null for the no_pattern_frame drawable, which
     * onGetResultBitmap treats as no overlay.
     */
    public Bitmap decodeResourceBitmap(int resId) {
        if (resId == R.drawable.no_pattern_frame) {
            return null;
        } else {
            BitmapFactory.Options localOptions = new BitmapFactory.Options();
            localOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            if (FilterConfigManager.getAvailableMemory() > 1.024E07) {
                localOptions.inSampleSize = 1;
            } else
                localOptions.inSampleSize = 2;
            Bitmap localBitmap = BitmapFactory.decodeResource(mAct.getResources(),
                    resId, localOptions);
            // inPreferredConfig is only a preference, so a decode in another config is converted
            // here and the old bitmap recycled when a new one was made.
            if (localBitmap.getConfig() != Bitmap.Config.ARGB_8888) {
                Bitmap temBitmap = localBitmap.copy(Bitmap.Config.ARGB_8888, false);
                if (temBitmap != localBitmap) {
                    localBitmap.recycle();
                    localBitmap = temBitmap;
                }
            }
            int width2 = localBitmap.getWidth();
            int height2 = localBitmap.getHeight();
            // rotate the frame when its orientation differs from the photo's
            if ((photo_height > photo_width && height2 < width2)
                    || (photo_height < photo_width && height2 > width2)) {
                Matrix matrix = new Matrix();
                matrix.postRotate(90);

                Bitmap jjj = Bitmap.createBitmap(localBitmap, 0, 0, localBitmap.getWidth(),
                        localBitmap.getHeight(), matrix, true);
                if (jjj != localBitmap) {
                    localBitmap.recycle();
                    localBitmap = jjj;
                }
            }
            return localBitmap;
        }
    }

    /**
     * Same decoding, conversion and rotation as decodeResourceBitmap, but for an entry in
     * FilterConfigManager.filter2Frame. Index 0 and indices outside the array return null, meaning
     * no overlay.
     */
    public Bitmap decodeFilterBitmap(int index) {
        BitmapFactory.Options localOptions = new BitmapFactory.Options();
        localOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        if (FilterConfigManager.getAvailableMemory() > 1.024E07) {
            localOptions.inSampleSize = 1;
        } else
            localOptions.inSampleSize = 2;

        Bitmap localBitmap = null;
        if (index > 0 && index < FilterConfigManager.filter2Frame.length) {
            localBitmap = BitmapFactory.decodeResource(mAct.getResources(),
                    FilterConfigManager.filter2Frame[index], localOptions);
            if (localBitmap.getConfig() != Bitmap.Config.ARGB_8888) {
                Bitmap temBitmap = localBitmap.copy(Bitmap.Config.ARGB_8888, false);
                if (temBitmap != localBitmap) {
                    localBitmap.recycle();
                    localBitmap = temBitmap;
                }
            }
            int width2 = localBitmap.getWidth();
            int height2 = localBitmap.getHeight();
            if ((photo_height > photo_width && height2 < width2)
                    || (photo_height < photo_width && height2 > width2)) {
                Matrix matrix = new Matrix();
                matrix.postRotate(90);

                Bitmap jjj = Bitmap.createBitmap(localBitmap, 0, 0, localBitmap.getWidth(),
                        localBitmap.getHeight(), matrix, true);
                if (jjj != localBitmap) {
                    localBitmap.recycle();
                    localBitmap = jjj;
                }
            }

        }
        return localBitmap;
    }

    /**
     * Restores the config from saved state, then from fragment arguments, falling back to a new
     * EffectConfig. It then builds the lists, loads the four slide animations, shows the initial
     * panel and finally the beauty filter panel. Views are looked up through getView, so this
     * relies on onCreateView having inflated the layout. initializing is cleared only at the end,
     * so none of these panel switches reach onIndexListener.
     */
    @Override
    public void onActivityCreated(Bundle args) {
        super.onActivityCreated(args);

        if (args != null) {
            defaultConfig = args.getParcelable(getString(R.string.effect_parameter_bundle_name));
        } else if (getArguments() != null) {
            defaultConfig = getArguments().getParcelable(getString(R.string.effect_parameter_bundle_name));
        }
        if (defaultConfig == null) {
            defaultConfig = new EffectConfig();
        }
        context = getActivity();
        mAct = getActivity();
        initStaticResources();

        createEffectAdapter();
        viewSwitcher = (ViewSwitcher) getView().findViewById(R.id.viewswitcher);
        viewFlipper = (ViewFlipper) getView().findViewById(R.id.control_container);

        a_turningIn = AnimationUtils.loadAnimation(mAct, R.anim.slide_right_to_left_for_start);
        a_turningOut = AnimationUtils.loadAnimation(mAct, R.anim.slide_right_to_left_for_exit);
        a_turningBackIn = AnimationUtils.loadAnimation(mAct, R.anim.slide_left_to_right_for_start);
        a_turningBackOut = AnimationUtils.loadAnimation(mAct, R.anim.slide_left_to_right_for_exit);
        tx_tabTitle = (TextView) getView().findViewById(R.id.lib_current_adjustmen_label);
        // The switcher is moved to child 1 after showPanel, because showPanel itself always
        // selects child 0.
        showPanel(previousIndex);

        viewSwitcher.setDisplayedChild(1);
        updateTabTitle(previousIndex);

        if (mCropCallback != null) {
            mCropCallback.onFailure();
        }
        if (bwCompeltion != null) {
            bwCompeltion.onCancel();

        }
        showBeautyFilters();

        initializing = false;


    }

    /**
     * Creates the texture list (adapterLight over filter1Frame) and the overlay list
     * (adapterBeauty over filter2Frame) and attaches them to their RecyclerViews. Each list
     * updates its config field while the selection changes and, on a confirmed pick, renders
     * through submitEffectConfig. The final constructor arguments 10 and 20 are passed as given.
     */
    public final void createEffectAdapter() {
        adapterLight = new StickerFilterAdapter(originalBitmap, FilterConfigManager.filter1Frame,
                new StickerFilterAdapter.OnPositionSelectListener() {

                    @Override
                    public void onPositionSelected(int position) {

                        // Picking item 0 removes this effect, so every slider is hidden; any other
                        // item shows the texture opacity slider.
                        if (position == 0) {
                            llBeauty.setVisibility(View.INVISIBLE);
                            llOverlay.setVisibility(View.INVISIBLE);
                            llTexture.setVisibility(View.INVISIBLE);
                        } else {
                            llTexture.setVisibility(View.VISIBLE);

                        }

                        // While FilterConfigManager.mListenerDelivered is false, moving to a later
                        // item than the current selection is handed to resultCallBack and nothing
                        // is rendered.
                        if (!FilterConfigManager.mListenerDelivered
                                && position > adapterLight.selectedIndex) {

                            resultCallBack();
                            return;

                        }
                        submitEffectConfig();

                    }
                }, R.color.main_bottom_menu_background,
                R.color.red_main, size, FilterConfigManager.isUnlocked(mAct),
                getContext(), 10);

        adapterLight
                .setPositionChangeListener(new StickerFilterAdapter.OnPositionChangeListener() {

                    @Override
                    public void onPositionChanged(int position) {

                        defaultConfig.type = position;
                    }
                });

        adapterBeauty = new StickerFilterAdapter(originalBitmap,
                FilterConfigManager.filter2Frame, new StickerFilterAdapter.OnPositionSelectListener() {

            @Override
            public void onPositionSelected(int position) {
                // Same handling as the texture list, but a non-zero pick shows the overlay opacity
                // slider.
                if (position == 0) {
                    llBeauty.setVisibility(View.INVISIBLE);
                    llOverlay.setVisibility(View.INVISIBLE);
                    llTexture.setVisibility(View.INVISIBLE);
                } else {
                    llOverlay.setVisibility(View.VISIBLE);
                }

                if (!FilterConfigManager.mListenerDelivered
                        && position > adapterBeauty.selectedIndex) {

                    resultCallBack();
                    return;

                }
                submitEffectConfig();

            }
        }, R.color.main_bottom_menu_background,
                R.color.red_main, size, FilterConfigManager.isUnlocked(mAct),
                getContext(), 20);

        adapterBeauty
                .setPositionChangeListener(new StickerFilterAdapter.OnPositionChangeListener() {

                    @Override
                    public void onPositionChanged(int position) {
                        defaultConfig.position = position;
                    }
                });

        RecyclerView filterBox = (RecyclerView) getView().findViewById(R.id.texture_RecyclerView);
        LinearLayoutManager ff = new LinearLayoutManager(context);
        ff.setOrientation(LinearLayoutManager.HORIZONTAL);

        filterBox.setLayoutManager(ff);
        filterBox.setAdapter(adapterLight);
        filterBox.setItemAnimator(new DefaultItemAnimator());


        RecyclerView beautyBox = (RecyclerView) getView().findViewById(R.id.overlay_RecyclerView);
        LinearLayoutManager ff1 = new LinearLayoutManager(context);
        ff1.setOrientation(LinearLayoutManager.HORIZONTAL);

        beautyBox.setLayoutManager(ff1);
        beautyBox.setAdapter(adapterBeauty);
        beautyBox.setItemAnimator(new DefaultItemAnimator());

        // Selections start from the restored config so a recreated fragment shows the same items.
        adapterLight.selectView(defaultConfig.type);
        adapterBeauty.selectView(defaultConfig.position);
    }

    /**
     * The activity is taken from getActivity rather than from the parameter; both context fields
     * point at it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = getActivity();
        mAct = getActivity();
    }


    /**
     * Sets up the fragment for use before attachment, together with setCaptruePoint, and gives it
     * a fresh default config; any earlier config is replaced.
     */
    public void setAct(Activity act) {
        mAct = act;
        context = act;
        defaultConfig = new EffectConfig();
    }

    /**
     * Writes a static flag, so it affects the list pick gate in every instance, not only this one.
     */
    public void setCanSample(boolean canSample) {
        FilterConfigManager.mListenerDelivered = canSample;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (mClearOnDestroy) {
            FilterConfigManager.clear(this.getActivity());
        }
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size with colorBitmap drawn at the given alpha on
     * a transparent background. Example: alpha 128 gives about half opacity, 255 a full-opacity
     * copy. The input is not changed.
     */
    public Bitmap withAlpha(Bitmap colorBitmap, int alpha) {
        Bitmap canvasBitmap = Bitmap.createBitmap(colorBitmap.getWidth(),
                colorBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        canvas.drawARGB(0, 0, 0, 0);
        Paint p = new Paint();
        p.setAlpha(alpha);
        canvas.drawBitmap(colorBitmap, 0, 0, p);
        return canvasBitmap;
    }

    /**
     * Central dispatcher for panel buttons, tabs and the reset view. Every id except cancel first
     * snapshots defaultConfig into backupConfig, so cancel can restore the state from when the
     * panel was opened, and resets the filter opacity slider to 255.
     */
    public void handleClick(int id) {

        if (id != R.id.button_lib_cancel) {
            backupConfig.copyFrom(defaultConfig);
            mBeautySeekbar.setProgress(255);

        }
        if (id == R.id.button_light) {

            // The light panel shows the style button and the overlay slider, but only when an
            // overlay other than item 0 is selected.
            rlt_style.setVisibility(View.VISIBLE);
            showPanel(2);
            if (adapterBeauty != null) {
                if (adapterBeauty.getSelectedIndex() == 0) {
                    llOverlay.setVisibility(View.INVISIBLE);
                    llBeauty.setVisibility(View.INVISIBLE);
                    llTexture.setVisibility(View.INVISIBLE);
                } else {
                    llOverlay.setVisibility(View.VISIBLE);
                }
            }

            firstPreview = false;
        } else if (id == R.id.button_texture) {

            rlt_style.setVisibility(View.GONE);
            showPanel(3);
            if (adapterLight != null) {
                if (adapterLight.getSelectedIndex() == 0) {
                    llOverlay.setVisibility(View.INVISIBLE);
                    llBeauty.setVisibility(View.INVISIBLE);
                    llTexture.setVisibility(View.INVISIBLE);
                } else {
                    llTexture.setVisibility(View.VISIBLE);
                }
            }


        } else if (id == R.id.button_beauty_filter) {


            showBeautyFilters();
        } else if (id == R.id.button_filter_reset) {
            // Resets the config and renders, then puts the filter opacity slider back to full.
            resetParams();
            mBeautySeekbar.setProgress(255);

        } else if (id == R.id.button_lib_cancel) {
            // Cancel reverts to the snapshot and leaves the panel; OK only leaves the panel and
            // keeps the changes.
            restoreOriginParams();
            viewSwitcher.setDisplayedChild(1);
        } else if (id == R.id.button_lib_ok) {
            viewSwitcher.setDisplayedChild(1);
        } else if (id == R.id.btn_filter_change_style) {
            // Toggles between cover and stretch overlay scaling; the label names the mode now in
            // use and refreshAll re-renders with it.
            if (fitMode) {
                fitMode = false;
                btn_style.setText("Scale");
            } else {
                fitMode = true;
                btn_style.setText("Fit");

            }
            refreshAll();
        }
    }

    /**
     * Inflates the layout, wires the tabs, the reset button and three opacity seekbars, and hides
     * all three slider rows until an effect is picked. Each seekbar applies its value at most once
     * per throttle window while dragging and always once more on release.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getResources().getDimension(R.dimen.thumb_save_size);

        View imageView = inflater.inflate(R.layout.horizontal_fragment_filter,
                container, false);

        LinearLayout lt = (LinearLayout) imageView
                .findViewById(R.id.ll_fragment_effect_navigation);
        // mShowNavigation must be set before the view is created, because it is read only here.
        if (mShowNavigation) {
            lt.setVisibility(View.VISIBLE);
        } else {
            lt.setVisibility(View.GONE);
        }

        btn_style = (Button) imageView
                .findViewById(R.id.btn_filter_change_style);
        rlt_style = (RelativeLayout) imageView
                .findViewById(R.id.rlt_filter_change_style);
        tabLayout = imageView.findViewById(R.id.tabLayoutFilter);
        ImageUtils.applyTabTypeface(tabLayout, context);
        setupTabs(tabLayout);
        ll_reset = (LinearLayout) imageView.findViewById(R.id.btn_toggle_reset);
        ll_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(R.id.button_filter_reset);

            }
        });

        skb_transparent = (SeekBar) imageView.findViewById(R.id.skb_filter_transparent);
        mBeautySeekbar = (SeekBar) imageView.findViewById(R.id.beauty_filter_transparent);
        mEffectSeekbar = (SeekBar) imageView.findViewById(R.id.texture_filter_transparent);
        llOverlay = (LinearLayout) imageView.findViewById(R.id.llOverlay);
        llBeauty = (LinearLayout) imageView.findViewById(R.id.llBeauty);
        llTexture = (LinearLayout) imageView.findViewById(R.id.llTexture);

        ImageUtils.initSeekBar(mAct, skb_transparent);
        skb_transparent
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        int progress = seekBar.getProgress();

                        setCombinePercent(progress);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        mLastTouchMillis = System.currentTimeMillis();
                    }

                    // Example: with the touch starting at 0 ms and progress events at 100, 360,
                    // 500 and 720 ms, updates run at 360 and 720 (720 - 360 > 350), and the
                    // release applies the final value.
                    @Override
                    public void onProgressChanged(SeekBar seekBar,
                                                  int progress, boolean fromUser) {
                        // throttle re-rendering while dragging
                        if (System.currentTimeMillis() - mLastTouchMillis > 350) {
                            mLastTouchMillis = System.currentTimeMillis();
                            int progress2 = seekBar.getProgress();


                            setCombinePercent(progress2);
                        }


                    }
                });
        // The button label reflects the fitMode already set, so a recreated view matches the
        // current scaling.
        if (fitMode) {
            btn_style.setText("Fit");
        } else {
            btn_style.setText("Scale");
        }

        ImageUtils.initSeekBar(mAct, mEffectSeekbar);
        mEffectSeekbar
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        int progress = seekBar.getProgress();
                        setTextureAlpha(progress);

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        mLastTouchMillis = System.currentTimeMillis();

                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar,
                                                  int progress, boolean fromUser) {
                        // The texture slider uses a longer 400 ms window.
                        if (System.currentTimeMillis() - mLastTouchMillis > 400) {
                            mLastTouchMillis = System.currentTimeMillis();
                            int progress2 = seekBar.getProgress();
                            setTextureAlpha(progress2);
                        }


                    }
                });

        ImageUtils.initSeekBar(mAct, mBeautySeekbar);
        mBeautySeekbar
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        int progress = seekBar.getProgress();
                        // Fades the last result rather than re-rendering: the preview is
                        // imageBitmap drawn at the slider alpha, so imageBitmap has to exist
                        // before this slider is used.
                        mOnPreviewListener.onPreview(withAlpha(imageBitmap, progress));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                        mLastTouchMillis = System.currentTimeMillis();
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar,
                                                  int progress, boolean fromUser) {
                        if (System.currentTimeMillis() - mLastTouchMillis > 350) {
                            mLastTouchMillis = System.currentTimeMillis();

                            mOnPreviewListener.onPreview(withAlpha(imageBitmap, progress));
                        }
                    }
                });

        llOverlay.setVisibility(View.INVISIBLE);
        llBeauty.setVisibility(View.INVISIBLE);
        llTexture.setVisibility(View.INVISIBLE);

        return imageView;
    }

    /**
     * Opens the thumbnail filter panel and hides the style button. The filter slider shows only
     * when a real filter is selected; positions 0 (None) and -1 hide all sliders. Before
     * setFilterList creates adptar, slider visibility is left as it is.
     */
    public final void showBeautyFilters() {
        rlt_style.setVisibility(View.GONE);
        showPanel(5);
        if (adptar != null) {
            if (adptar.getLastPosition() == 0
                    || adptar.getLastPosition() == -1) {
                llOverlay.setVisibility(View.INVISIBLE);
                llBeauty.setVisibility(View.INVISIBLE);
                llTexture.setVisibility(View.INVISIBLE);
            } else {
                llBeauty.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Resets the config and re-renders, while resetAll resets without starting a render.
     */
    public void resetParams() {
        defaultConfig.reset();
        refreshAll();
    }

    public void resetAll() {
        defaultConfig.reset();
        syncAdapters();
        refreshView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Order matters only for rendering being last, so the render reads the config after the lists
     * are synced.
     */
    public void refreshAll() {
        refreshView();
        syncAdapters();
        rendering();
    }

    public void setSelectionListener(OnFilterSelectListener listener) {
        this.mSelectionListener = listener;
    }

    /**
     * Stores the new source and its size, which the overlay decoders compare with the frame's size
     * to decide rotation. imageBitmap is cleared so the next thumbnail filter copies the new
     * source.
     */
    public void setOriginalBitmap(Bitmap originalBitmap) {

        this.originalBitmap = originalBitmap;
        photo_width = originalBitmap.getWidth();
        photo_height = this.originalBitmap.getHeight();
        this.imageBitmap = null;
    }


    /**
     * Like setOriginalBitmap, and also recycles previousBitmap if it is still alive, then drops
     * the reference.
     */
    public void updateOriginalBitmap(Bitmap bitmap) {
        setOriginalBitmap(bitmap);
        if (previousBitmap != null && previousBitmap.isRecycled() == false) {
            previousBitmap.recycle();
        }
        previousBitmap = null;
    }

    /**
     * Maps an overlay position to a mixBitmap mode: position 2 gives 2 (plain drawing), every
     * other value gives 1 (SCREEN).
     */
    public static int blendMode(int i) {
        final int mode;
        if (i == 2) {
            mode = 2;
        } else {
            mode = 1;
        }
        return mode;
    }

    public void setListener(FilterFragment2.Marker listener) {

    }

    public void refreshView() {
    }

    public Button[] tabs;

    /**
     * Receives the FilterPack index of the chosen thumbnail filter, or -1 for None.
     */
    public interface OnFilterSelectListener {
        void onFilterSelected(int index);
    }

    /**
     * onCompleted receives each finished RenderTask result; onPreview receives direct previews
     * from thumbnail filters and the filter opacity slider.
     */
    public interface OnPreviewListener {
        void onCompleted(Bitmap bitmap);

        void onPreview(Bitmap bitmap);
    }
}
