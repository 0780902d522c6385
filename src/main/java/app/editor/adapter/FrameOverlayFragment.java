/*
 * Lets the user pick a decorative frame for a picture, place the picture inside it, and export the
 * result. The fragment builds a list of frame folders from the bundled "frames" assets and from
 * the subdirectories of the app's files/f folder. The horizontal list shows either those folders
 * or the frames of one folder. A chosen frame is decoded on a worker thread and handed back to the
 * main thread. The picture must be supplied through setOverlayBitmap before the views are bound;
 * the nested view then clips it to the frame, lets the user drag, zoom and rotate it, and redraws
 * the same scene at output size when Done is pressed.
 */
package app.editor.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.base.BaseFragment;
import app.filter.crop.StickerItem;
import app.util.ImageUtils;
import app.util.ScreenSize;
import app.gesture.RotationEvent;
import beauty.picshop.live.face.sticker.sweet.camera.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FrameOverlayFragment extends BaseFragment {

    public Bitmap pendingBitmap;
    public ImageView backFrameView;

    /**
     * -1 means no frame is shown; layout, drawing, touch handling and export all branch on this
     * value, and showFrame sets it to the list position once a frame has decoded.
     */
    public int selectedIndex = -1;
    /**
     * drawContent draws previewBitmap in place of overlayBitmap only when this is 0 or 2 and a
     * preview bitmap is present.
     */
    public int frameMode = 2;

    /**
     * Filled in by initData. The nested view fits the frame and the picture inside this area.
     */
    public int viewHeight, viewWidth;
    /**
     * thumbSize is 140dp converted to pixels. topOffset and bottomOffset are subtracted from the
     * view height when the nested view computes the room left for the image, and topOffset also
     * shifts the vertical centring.
     */
    public float thumbSize, topOffset;
    public int bottomOffset;

    /**
     * sourceBitmap holds the decoded frame art and frameBitmap an opaque black bitmap of the same
     * size that acts as a clip mask. showFrame recycles both before replacing them, so other code
     * must not keep references to the old ones. When present, previewBitmap is drawn instead of
     * the picture.
     */
    public Bitmap sourceBitmap, frameBitmap, previewBitmap;
    /**
     * The picture being framed; the nested view reads its size when it is constructed and whenever
     * it lays itself out.
     */
    public Bitmap overlayBitmap;
    /**
     * maskMatrix and frameMatrix place the mask and the frame art identically on screen.
     * displayMatrix places the picture and also carries the user's drags, zooms and rotations. All
     * three stay null until the nested view's recalculateLayout first runs with a picture set.
     */
    public Matrix maskMatrix, frameMatrix, displayMatrix;
    public ImageButton doneButton, cancelButton;
    public RecyclerView frameList;
    public FragmentActivity hostActivity;
    /**
     * frameItems holds one entry per frame folder, index-aligned with frameNames. frameEntries
     * holds the frames inside the folder currently listed.
     */
    public List<StickerItem> frameItems;
    public List<StickerItem> frameEntries;
    public List<String> frameNames;
    public FrameAdapter frameAdapter;
    public SeekBar opacitySeekBar;
    public LinearLayout seekBarLayout;
    public RelativeLayout rootLayout;
    public FrameOverlayView frameView;
    public FrameActionListener listener;

    /**
     * Receives the exported composite on Done; both cancel paths in this fragment pass false to
     * onCancel.
     */
    public static interface FrameActionListener {
        public void onDone(Bitmap result);

        public void onCancel(boolean fromCamera);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_frame_image;
    }

    /**
     * Starts with no frame selected and with empty lists; the view sizes are filled in later by
     * initData.
     */
    public FrameOverlayFragment() {
        new Matrix();
        new Matrix();
        viewHeight = viewWidth = 0;
        selectedIndex = -1;
        frameItems = new ArrayList<>();
        frameEntries = new ArrayList<>();
        frameNames = new ArrayList<>();
    }

    /**
     * Highlights the item at once, then decodes off the main thread: source type 3 reads from
     * assets, type 0 reads from a file path, and any other type yields null. The result is posted
     * to the main looper because onFrameLoaded touches the view and recycles bitmaps.
     */
    public final void loadFrameAsync(StickerItem sticker, final int position) {
        frameAdapter.setSelectedPosition(position);
        new Thread(() -> {
            Bitmap loaded = null;
            if (sticker.getSourceType() == 3) {
                loaded = loadAssetBitmap(sticker.getTitle());
            } else if (sticker.getSourceType() == 0) {
                loaded = BitmapFactory.decodeFile(sticker.getTitle());
            }
            final Bitmap result = loaded;
            new Handler(Looper.getMainLooper()).post(() -> onFrameLoaded(result, position));
        }).start();
    }

    /**
     * Picks the first folder whose name contains the given text, so a short name can match an
     * earlier, longer folder name. The folder list is rebuilt before the matched index is used, so
     * the code relies on listAllFrames producing names in the same order. Nothing happens when no
     * name matches, and no frame is loaded, only listed.
     */
    public void selectFrameByName(String name) {
        int idx = -1;
        for (int i = 0; i < frameNames.size(); i++) {
            if (frameNames.get(i).contains(name)) {
                idx = i;
                break;
            }
        }
        if (idx != -1) {
            frameItems = listAllFrames();
            frameEntries = listFrameFiles(frameNames.get(idx), frameItems.get(idx).getSourceType());
            populateAdapter(frameEntries, false);
        }
    }

    /**
     * A null bitmap, from a failed decode or an unknown source type, clears the frame. Otherwise a
     * black mask the size of the frame art is built for clipping.
     */
    public final void onFrameLoaded(Bitmap preview, int position) {
        if (preview == null) {
            showFrame(position, null, null);
            return;
        }
        Bitmap mask = createBlankBitmap(preview);
        showFrame(position, preview, mask);
    }

    /**
     * An index past the end falls back to the first frame; for example, 7 in a five-item list
     * loads item 0. With an empty list nothing is loaded.
     */
    public void selectItem(int position) {
        if (position >= frameEntries.size()) {
            position = 0;
        }
        if (position < frameEntries.size()) {
            loadFrameAsync(frameEntries.get(position), position);
        }
    }

    public void setListener(FrameActionListener listener) {
        this.listener = listener;
    }

    /**
     * If the view already exists its layout is redone, which also rebuilds displayMatrix and so
     * discards any earlier drag, zoom or rotation of the picture.
     */
    public void setOverlayBitmap(Bitmap bitmap) {
        overlayBitmap = bitmap;
        if (frameView != null) {
            frameView.updateSizes();
            frameView.recalculateLayout();
            frameView.postInvalidate();
        }
    }

    /**
     * Negative positions are clamped to 0. If either bitmap is missing, the view returns to the
     * no-frame layout. Otherwise the previous frame and mask are recycled before being replaced,
     * and the layout is recomputed so the picture is fitted to the new frame.
     */
    public final void showFrame(int selected, Bitmap original, Bitmap blank) {
        if(selected < 0)
            selected = 0;
        if (original == null || blank == null) {
            selectedIndex = -1;
            if (frameView != null) {
                frameView.recalculateLayout();
                frameView.invalidate();
            }
        } else {
            selectedIndex = selected;
            if (sourceBitmap != null) {
                sourceBitmap.recycle();
            }
            sourceBitmap = original;
            if (frameBitmap != null) {
                frameBitmap.recycle();
            }
            frameBitmap = blank;
            if (frameView != null) {
                frameView.recalculateLayout();
                frameView.invalidate();
            }
        }
    }

    /**
     * Rebuilds the folder list, which also clears and refills frameNames, without touching the
     * adapter.
     */
    public void refreshFrames() {
        frameItems = listAllFrames();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Sizes are derived from ScreenSize and the display density; the nested view reads them when
     * it is constructed and each time it lays itself out.
     */
    @Override
    public void initData() {
        hostActivity = getActivity();
        thumbSize = 140 * getResources().getDisplayMetrics().density;
        viewWidth = ScreenSize.screenHeight;
        viewHeight = ScreenSize.screenWidth - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150.0f, getContext().getResources().getDisplayMetrics());
    }

    @Override
    public void bindViews(View v) {
        frameList = (RecyclerView) v.findViewById(R.id.rcv_frame_overlay_list);
        rootLayout = (RelativeLayout) v.findViewById(R.id.rootView);
        cancelButton = (ImageButton) v.findViewById(R.id.buttonCancel);
        doneButton = (ImageButton) v.findViewById(R.id.buttonDone);
        seekBarLayout = (LinearLayout) v.findViewById(R.id.seekBarView);
        opacitySeekBar = (SeekBar) v.findViewById(R.id.skbOpacityFrame);
        opacitySeekBar.setOnSeekBarChangeListener(seekBarListener);
        // Created here rather than from the layout file. Its constructor reads the picture's size,
        // so setOverlayBitmap must have been called before the views are bound.
        frameView = new FrameOverlayView(hostActivity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        rootLayout.addView(frameView, layoutParams);
        backFrameView = (ImageView) v.findViewById(R.id.back_frame1);
        bottomOffset = 0;
        // Fills the list, and when only one folder exists also starts loading its first frame.
        setupFrameBrowser();
        doneButton.setOnClickListener(v1 -> {
            if (listener != null) {
                // Exports by redrawing at output size rather than copying what is on screen.
                Bitmap result = frameView.renderToBitmap(frameView);
                listener.onDone(result);
            }
        });
        cancelButton.setOnClickListener(v12 -> {
            if (listener != null) {
                listener.onCancel(false);
            }
        });
    }

    /**
     * A new adapter is built for every list change. Folder mode uses titles and hides the opacity
     * bar and the back button. Frame mode shows the opacity bar, and shows the back button only
     * when there is more than one folder to go back to.
     */
    public final void populateAdapter(List<StickerItem> stickers, final boolean topLevel) {
        int layoutRes = topLevel ? R.layout.item_frame_03 : R.layout.item_frame_02;
        frameAdapter = new FrameAdapter(stickers, hostActivity, topLevel, layoutRes);
        if (topLevel) {
            frameAdapter.setTitles(frameNames);
            seekBarLayout.setVisibility(View.GONE);
            backFrameView.setVisibility(View.GONE);
        } else {
            seekBarLayout.setVisibility(View.VISIBLE);
            if (frameItems.size() <= 1) {
                backFrameView.setVisibility(View.GONE);
            } else {
                backFrameView.setVisibility(View.VISIBLE);
            }
        }
        // In folder mode the position indexes frameNames, which stays aligned with the folder list
        // because listAllFrames fills both together.
        frameAdapter.setOnItemClickListener(((item, position) -> {
            if (topLevel) {
                frameEntries = listFrameFiles(frameNames.get(position), item.getSourceType());
                populateAdapter(frameEntries, false);
            } else {
                loadFrameAsync(item, position);
            }
        }));

        // Only holders that are currently bound can be found; an off-screen holder comes back null
        // and is left as it is.
        frameAdapter.setOnSelectListener(((oldPos, newPos) -> {
            FrameAdapter.FrameViewHolder oldHolder = (FrameAdapter.FrameViewHolder) frameList.findViewHolderForAdapterPosition(oldPos);
            if (oldHolder != null) {
                oldHolder.selectMask.setVisibility(View.INVISIBLE);
            }
            FrameAdapter.FrameViewHolder newHolder = (FrameAdapter.FrameViewHolder) frameList.findViewHolderForAdapterPosition(newPos);
            if (newHolder != null) {
                newHolder.selectMask.setVisibility(View.VISIBLE);
            }
        }));
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(hostActivity, R.anim.layout_animation_fall_down);
        // One span with orientation 0, which lays the items out in a single horizontal row.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, 0);
        frameList.setLayoutAnimation(controller);
        frameList.setLayoutManager(layoutManager);
        frameList.setAdapter(frameAdapter);
    }


    /**
     * The bar value becomes the alpha of the view's bitmapPaint. That paint draws the frame art
     * when a frame is shown and the picture otherwise. Export uses the same paint, so the chosen
     * opacity is kept in the saved image.
     */
    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (frameView != null) {
                frameView.bitmapPaint.setAlpha(progress);
                frameView.postInvalidate();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Only records when the drag began.
            lastTouchTime = System.currentTimeMillis();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };


    /**
     * Opaque black everywhere, so under SRC_IN the picture shows exactly over the frame's
     * rectangle.
     */
    public Bitmap createBlankBitmap(Bitmap src) {
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(result).drawColor(Color.BLACK);
        return result;
    }

    /**
     * Scans the root of the frames assets for the first image name containing the prefix;
     * listAllFrames uses the result as a folder's thumbnail. Returns null when nothing matches or
     * the listing fails.
     */
    public final String findAssetFrameName(String prefix) {
        try {
            String[] files = getContext().getAssets().list("frames");
            for (int i = 0; i < files.length; i++) {
                if (ImageUtils.isImageName(files[i]) && files[i].contains(prefix)) {
                    return files[i];
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The stream is closed by try-with-resources. A missing asset gives null, which onFrameLoaded
     * treats as no frame.
     */
    public final Bitmap loadAssetBitmap(String path) {
        AssetManager manager = hostActivity.getAssets();
        Bitmap result = null;
        try (InputStream is = manager.open(path)) {
            result = BitmapFactory.decodeStream(is);
        } catch (IOException ignored) {
        }
        return result;
    }

    /**
     * Source type 3 lists every entry of the asset folder. Type 0 lists the matching folder under
     * files/f, the directory that listAllFrames scans, and skips names containing ".io". Any other
     * type gives an empty list. Each item keeps the full path as its title, which loadFrameAsync
     * later decodes.
     */
    public final List<StickerItem> listFrameFiles(String folder, int sourceType) {
        List<StickerItem> stickers = new ArrayList<>();
        if (sourceType == 3) {
            try {
                String[] files = hostActivity.getAssets().list("frames/" + folder);
                for (String file : files) {
                    StickerItem sticker = new StickerItem(-1, "frames/" + folder + "/" + file);
                    sticker.setSourceType(3);
                    stickers.add(sticker);
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } else if (sourceType == 0) {
            String baseDir = "/data/data/beauty.picshop.live.face.sticker.sweet.camera/files/f/";
            for (String file : new File(baseDir + folder).list()) {
                if (!file.contains(".io")) {
                    StickerItem sticker = new StickerItem(-1, baseDir + folder + "/" + file);
                    sticker.setSourceType(0);
                    stickers.add(sticker);
                }
            }
        }
        return stickers;
    }

    /**
     * Builds the top-level list in two passes and keeps frameNames index-aligned with the result.
     * The first pass takes the folders in the frames assets; the second takes the subdirectories
     * of files/f, whose thumbnail path is the folder path with ".dat" added. Asset items get
     * source type 3 and folder items get type 0.
     */
    public final List<StickerItem> listAllFrames() {
        List<StickerItem> results = new ArrayList<>();
        frameNames.clear();
        // Any exception while reading assets is swallowed, so the folders under files/f are still
        // listed after an asset failure.
        try {
            String[] files = hostActivity.getAssets().list("frames");
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    // Non-image names in the asset root are treated as frame folders.
                    if (!ImageUtils.isImageName(files[i])) {
                        String asset = null;
                        try {
                            if (getContext().getAssets().list("frames/" + files[i]) != null) {
                                String assetPath = findAssetFrameName(files[i]);
                                asset = "frames/" + assetPath;
                                StickerItem sticker = new StickerItem(-1, asset);
                                sticker.setSourceType(3);
                                results.add(sticker);
                                frameNames.add(files[i]);
                            }
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        File dir = new File("/data/data/beauty.picshop.live.face.sticker.sweet.camera/files/f/");
        String[] customDirs = dir.list();
        if (customDirs != null && customDirs.length > 0) {
            for (int i = 0; i < customDirs.length; i++) {
                // list() returns null for plain files, so only directories become entries.
                if (new File(dir, customDirs[i]).list() != null) {
                    StickerItem sticker = new StickerItem(-1, dir.getAbsolutePath() + "/" + customDirs[i] + ".dat");
                    sticker.setSourceType(0);
                    results.add(sticker);
                    frameNames.add(customDirs[i]);
                }
            }
        }
        return results;
    }

    /**
     * Set when the opacity bar starts being dragged.
     */
    public long lastTouchTime;

    /**
     * The back button reloads the folder list. With a single folder the folder step is skipped and
     * its first frame is loaded right away; with no folders the list stays empty.
     */
    public final void setupFrameBrowser() {
        backFrameView.setOnClickListener(v -> {
            populateAdapter(listAllFrames(), true);
        });

        frameItems = listAllFrames();
        if (frameItems.size() > 0) {
            if (frameItems.size() == 1) {
                frameEntries = listFrameFiles(frameNames.get(0), frameItems.get(0).getSourceType());
                populateAdapter(frameEntries, false);
                loadFrameAsync(frameEntries.get(0), 0);
            } else {
                populateAdapter(frameItems, true);
            }
        }

    }

    @Override
    public void setupListeners() {

    }

    public void onCancel() {
        if (listener != null) {
            listener.onCancel(false);
        }
    }


    /**
     * Draws and edits the composite. The frame art and its black mask share one placement, while
     * the picture has its own displayMatrix. Touch, zoom and rotation gestures change only
     * displayMatrix.
     */
    public class FrameOverlayView extends View {
        /**
         * imageLeft, imageTop and imageScale place the frame art, or the picture when no frame art
         * is loaded, inside the view. fitLeft, fitTop and fitScale are the picture's own fit when
         * no frame is selected.
         */
        public float imageLeft, imageTop, imageScale, fitLeft, fitTop, fitScale;
        public float scaledHeight, boundsWidth, boundsHeight, targetWidth, availableHeight;
        /**
         * Passed to ImageUtils.calcMemorySampleLimit to bound the export size.
         */
        public int maxSide = 1280;
        public float lastTouchX, lastTouchY, viewSpan;
        public RectF previewRect = new RectF();
        public RectF clipRect = new RectF();
        public int activePointerId = -1;
        public RectF frameRect = new RectF();
        /**
         * Flags 3 combine anti-aliasing with bitmap filtering.
         */
        public Paint bitmapPaint = new Paint(3);
        /**
         * SRC_IN keeps only the picture pixels that land where the mask has already been drawn.
         */
        public Paint maskPaint = new Paint(3);
        public Paint framePaint;
        public ScaleGestureDetector scaleDetector;
        public float[] mapPoint, fitPoint;
        public PointF mapPointF;
        public RectF drawRect = new RectF();
        /**
         * Set on each press; a drag that starts outside frameRect does not move the picture.
         */
        public boolean touchOutside = true;
        public Path lockPathX, lockPathY;
        /**
         * True while a rotation is held at or snapped to a right angle; the dashed guides are
         * drawn only then.
         */
        public boolean snapped = false;
        public RectF boundsRect = new RectF();
        public RotationEvent rotationDetector;
        /**
         * Gesture angle already applied to displayMatrix. It is reset to 0 whenever a finger
         * lifts, so the next gesture starts fresh.
         */
        public float rotation = 0;
        public Paint guidePaint;
        /**
         * Snap tolerance in degrees.
         */
        public float snapThreshold = 4;
        public Path guidePathH, guidePathV;

        /**
         * Applies only the change since the last event, rotating the matrix by rotation minus the
         * new angle. The angle read back afterwards would be angle - rotation + newAngle. When
         * that falls within snapThreshold of 0, ±90 or ±180, newAngle is adjusted to land exactly
         * on the right angle. Example: angle 2, rotation 5 and newAngle 4 give 1, which is within
         * 4, so newAngle becomes 3 and the matrix turns back by 2 degrees to read 0.
         */
        public RotationEvent.OnRotateListener rotationListener = new RotationEvent.OnRotateListener() {
            @Override
            public void onRotate(RotationEvent event) {
                float newAngle = event.getRotation();
                float angle = getRotation(getDisplayMatrix(FrameOverlayFragment.this));
                if (angle == 0f || angle == 90f || angle == 180f || angle == -180f || angle == -90f) {
                    // already on a right angle: hold it while the gesture stays within the threshold
                    if (Math.abs(rotation - newAngle) < snapThreshold) {
                        // Returning here leaves rotation unchanged, so the hold lasts until the
                        // gesture drifts at least snapThreshold from where it was held.
                        snapped = true;
                        return;
                    }
                }
                if (Math.abs(angle - rotation + newAngle) < snapThreshold) {
                    newAngle = rotation - angle;
                    snapped = true;
                } else if (Math.abs(90 - (angle - rotation + newAngle)) < snapThreshold) {
                    newAngle =rotation + 90 - angle;
                    snapped = true;
                }else if (Math.abs(180 - (angle - rotation + newAngle)) < snapThreshold) {
                    newAngle = rotation +  180 - angle;
                    snapped = true;
                }
                else if (Math.abs(-180 - (angle - rotation + newAngle)) < snapThreshold) {
                    newAngle = rotation -  180 - angle;
                    snapped = true;
                }
                else if (Math.abs(-90 - (angle - rotation + newAngle)) < snapThreshold) {
                    newAngle =rotation -  90 - angle;
                    snapped = true;
                }
                else {
                    snapped = false;
                }
                // The pivot is the picture's own centre in screen space, so the picture turns in
                // place.
                PointF c = getCenterPoint();
                Matrix m = getDisplayMatrix(FrameOverlayFragment.this);
                m.postRotate(rotation-newAngle, c.x, c.y);
                rotation = newAngle;
                invalidate();

            }
        };

        /**
         * Returns a shared PointF that the next call overwrites. boundsWidth and boundsHeight are
         * the picture size captured when the view was built.
         */
        public PointF getCenterPoint() {
            if (mapPointF == null)
                mapPointF = new PointF();
            if (mapPoint == null)
                mapPoint = new float[2];
            // use the opposite corners
            float right = boundsWidth;
            float bottom = boundsHeight;
            // set the output point to the center of the bitmap
            mapPoint[0] = right / 2;
            mapPoint[1] = bottom / 2;
            // map these points through the given matrix
            getDisplayMatrix(FrameOverlayFragment.this).mapPoints(mapPoint);
            // set the output point to the mapped center
            mapPointF.set(mapPoint[0], mapPoint[1]);
            return mapPointF;
        }

        /**
         * Screen position of the frame's centre, used as the zoom pivot. Returns the shared
         * fitPoint array and needs frameBitmap and maskMatrix to be set.
         */
        public float[] getBitmapCenter() {
            fitPoint[0] = getFrameBitmap(FrameOverlayFragment.this).getWidth() / 2.0f;
            fitPoint[1] = getFrameBitmap(FrameOverlayFragment.this).getHeight() / 2.0f;
            getMaskMatrix(FrameOverlayFragment.this).mapPoints(fitPoint);
            return fitPoint;
        }

        /**
         * Rounding to whole degrees lets the rotation listener compare the result with exact right
         * angles; atan2 keeps it between -180 and 180.
         */
        public float getRotation(Matrix m) {
            float[] mValues = new float[9];
            m.getValues(mValues);
            // rotation angle in degrees, from the skew and scale entries
            float rotation = Math.round(Math.atan2(mValues[Matrix.MSKEW_X], mValues[Matrix.MSCALE_X]) * (180 / Math.PI));
            return rotation;
        }

        /**
         * Order matters: the paths and paints exist before updateSizes and recalculateLayout call
         * resetGuides. The bounds are read from the picture only afterwards, so the first guides
         * use zero bounds until resetGuides runs again at the end.
         */
        public FrameOverlayView(Context context) {
            super(context);
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            lockPathX = new Path();
            lockPathY = new Path();
            mapPoint = new float[2];
            fitPoint = new float[2];
            mapPointF = new PointF();
            guidePaint = new Paint();
            guidePathH = new Path();
            guidePathV = new Path();


            framePaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

            targetWidth = getViewWidth(FrameOverlayFragment.this);
            updateSizes();
            recalculateLayout();
            scaleDetector = new ScaleGestureDetector(context, new ScaleListener());

            boundsWidth = getOverlayBitmap(FrameOverlayFragment.this).getWidth();
            boundsHeight = getOverlayBitmap(FrameOverlayFragment.this).getHeight();

            rotationDetector = new RotationEvent(rotationListener);
            boundsRect.set(0, 0, boundsWidth, boundsHeight);


            // The dash length is a fortieth of the view width and the stroke a sixth of that, each
            // with 5 as a fallback. A 1080-pixel width gives 27-pixel dashes and a 4.5-pixel
            // stroke.
            float dash = getViewWidth(FrameOverlayFragment.this) / 40.0f;
            if (dash <= 0) {
                dash = 5;
            }
            float size = dash / 6;
            if (size <= 0) {
                size = 5;
            }
            guidePaint.setStrokeWidth(size);
            guidePaint.setPathEffect(new DashPathEffect(new float[]{dash, dash}, 0));
            guidePaint.setStyle(Paint.Style.STROKE);
            resetGuides();
        }

        /**
         * Each event's factor is clamped to the range 0.1 to 5 and applied about the frame's
         * centre, so zooming is anchored to the frame rather than to the fingers.
         */
        public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = detector.getScaleFactor();
                if (detector.isInProgress()) {
                    float[] midPoint = getBitmapCenter();
                    scale = Math.max(0.1f, Math.min(scale, 5f));
                    getDisplayMatrix(FrameOverlayFragment.this).postScale(scale, scale, midPoint[0], midPoint[1]);
                } else {
                    float[] midPoint = getBitmapCenter();
                    scale = Math.max(0.1f, Math.min(scale, 5f));
                    getDisplayMatrix(FrameOverlayFragment.this).postScale(scale, scale, midPoint[0], midPoint[1]);
                }
                refreshMatrices(FrameOverlayView.this);
                invalidate();
                return true;
            }
        }

        /**
         * True when scaling the image to targetWidth keeps its height within availableHeight.
         * Example: a 1080 target and a 2000 by 1000 image give scale 0.54 and height 540, which
         * fits if availableHeight is at least 540.
         */
        public boolean fitsWidth(Bitmap image) {
            float wScale = targetWidth / image.getWidth();
            if (availableHeight >= image.getHeight() * wScale) {
                return true;
            }
            return false;
        }

        /**
         * previewRect receives the picture's on-screen bounding box under the current transform,
         * and clipRect receives its own unscaled bounds.
         */
        public final void updateBounds() {
            previewRect.set(0, 0, getOverlayBitmap(FrameOverlayFragment.this).getWidth(), getOverlayBitmap(FrameOverlayFragment.this).getHeight());
            getDisplayMatrix(FrameOverlayFragment.this).mapRect(previewRect);
            clipRect.set(0, 0, getOverlayBitmap(FrameOverlayFragment.this).getWidth(), getOverlayBitmap(FrameOverlayFragment.this).getHeight());

        }

        /**
         * Redraws the on-screen scene into a new bitmap whose longer side equals the limit
         * returned by ImageUtils.calcMemorySampleLimit. With a frame, the content rectangle is the
         * frame art's, so the export is cropped to the frame. Without a frame it is the fitted
         * picture, recomputed the same way as in recalculateLayout.
         */
        public final Bitmap renderFrame() {
            Bitmap cropped;
            Canvas canvas;
            int maxOutputSize = ImageUtils.calcMemorySampleLimit(getHostActivity(FrameOverlayFragment.this), maxSide);
            if (getSelectedIndex(FrameOverlayFragment.this) == -1) {
                Bitmap original = getOverlayBitmap(FrameOverlayFragment.this);
                float w0 = original.getWidth();
                float h0 = original.getHeight();
                float scale;
                float tx, ty;

                if (fitsWidth(original)) {
                    scale = targetWidth / original.getWidth();
                    tx = (int) ((getViewWidth(FrameOverlayFragment.this) - viewSpan) / 2);
                } else {
                    scale = availableHeight / original.getHeight();
                    tx = getViewWidth(FrameOverlayFragment.this) / 2f - original.getWidth() * scale / 2;
                }

                ty = (getViewHeight(FrameOverlayFragment.this) + getTopOffset(FrameOverlayFragment.this)) / 2 - original.getHeight() * scale / 2;

                int finalW = (int) (w0 * scale);
                int finalH = (int) (h0 * scale);
                // Example: a 1080 by 720 area with a limit of 1280 gives a factor of about 1.185
                // and a 1280 by 853 bitmap. If a side truncates to 0, the unscaled size is used
                // instead.
                float fitScale = (float) maxOutputSize / Math.max(finalH, finalW);
                int fw = (int) (finalW * fitScale);
                int fh = (int) (finalH * fitScale);
                cropped = Bitmap.createBitmap(fw > 0 ? fw : finalW, fh > 0 ? fh : finalH, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(cropped);
                Matrix transform = new Matrix();
                transform.reset();
                // Translating before scaling removes the screen offset in screen units, so the
                // content's top-left lands at the origin.
                transform.postTranslate(-tx, -ty);
                transform.postScale(fitScale, fitScale);
                canvas.setMatrix(transform);

            } else {
                float tx = this.imageLeft;
                float ty = this.imageTop;

                int finalW = (int) (getSourceBitmap(FrameOverlayFragment.this).getWidth() * imageScale);
                int finalH = (int) (getSourceBitmap(FrameOverlayFragment.this).getHeight() * imageScale);

                float fitScale = (float) maxOutputSize / Math.max(finalH, finalW);
                int fw = (int) (finalW * fitScale);
                int fh = (int) (finalH * fitScale);
                cropped = Bitmap.createBitmap(fw > 0 ? fw : finalW, fh > 0 ? fh : finalH, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(cropped);
                Matrix transform = new Matrix();
                transform.reset();
                transform.postTranslate(-tx, -ty);
                transform.postScale(fitScale, fitScale);
                canvas.setMatrix(transform);
            }
            drawContent(canvas);
            return cropped;
        }

        public Bitmap renderToBitmap(FrameOverlayView view) {
            return view.renderFrame();
        }


        public void refreshMatrices(FrameOverlayView view) {
            view.updateBounds();
        }

        /**
         * Does nothing until a picture is set. The frame art, or the picture when no frame art is
         * loaded, is fitted to the view. If its height then fits it takes the full width;
         * otherwise it is scaled to availableHeight and centred horizontally. It is always centred
         * vertically. displayMatrix is rebuilt from scratch, so user edits are lost.
         */
        public void recalculateLayout() {
            if (getOverlayBitmap(FrameOverlayFragment.this) == null) {
                return;
            }
            updateSizes();
            targetWidth = getViewWidth(FrameOverlayFragment.this);

            float contentWidth, contentHeight;

            if (getFrameBitmap(FrameOverlayFragment.this) == null) {
                contentWidth = getOverlayBitmap(FrameOverlayFragment.this).getWidth();
                contentHeight = getOverlayBitmap(FrameOverlayFragment.this).getHeight();
            } else {
                contentWidth = getFrameBitmap(FrameOverlayFragment.this).getWidth();
                contentHeight = getFrameBitmap(FrameOverlayFragment.this).getHeight();
            }
            float ratioX, ratioY;
            ratioX = contentWidth / getOverlayBitmap(FrameOverlayFragment.this).getWidth();
            ratioY = contentHeight / getOverlayBitmap(FrameOverlayFragment.this).getHeight();
            // The larger ratio makes the picture cover the frame, like a centre crop. Example: a
            // 1000 by 1000 frame and a 2000 by 1000 picture give ratios 0.5 and 1, so the picture
            // keeps its size in frame pixels and overflows 1000 pixels sideways.
            float fitRatio = Math.max(ratioX, ratioY);
            // Height left once both offsets and the opacity bar are taken off.
            availableHeight = getViewHeight(FrameOverlayFragment.this) - getTopOffset(FrameOverlayFragment.this) - getBottomOffset(FrameOverlayFragment.this) - getResources().getDimension(R.dimen.frame_opacity_height);

            boolean fits = false;
            int imageW, imageH;
            if (getSourceBitmap(FrameOverlayFragment.this) == null) {
                fits = fitsWidth(getOverlayBitmap(FrameOverlayFragment.this));
                imageW = getOverlayBitmap(FrameOverlayFragment.this).getWidth();
                imageH = getOverlayBitmap(FrameOverlayFragment.this).getHeight();
            } else {
                fits = fitsWidth(getSourceBitmap(FrameOverlayFragment.this));
                imageW = getSourceBitmap(FrameOverlayFragment.this).getWidth();
                imageH = getSourceBitmap(FrameOverlayFragment.this).getHeight();
            }

            if (fits) {
                imageScale = targetWidth / imageW;
                // updateSizes has just set viewSpan to viewWidth, so this left edge works out to
                // 0.
                imageLeft = (int) ((getViewWidth(FrameOverlayFragment.this) - viewSpan) / 2);
            } else {
                imageScale = availableHeight / imageH;
                imageLeft = getViewWidth(FrameOverlayFragment.this) / 2f - imageW * imageScale / 2;
            }

            scaledHeight = imageH * imageScale;
            imageTop = (getViewHeight(FrameOverlayFragment.this) + getTopOffset(FrameOverlayFragment.this)) / 2 - scaledHeight / 2;

            if (getSelectedIndex(FrameOverlayFragment.this) == -1) {
                if (getDisplayMatrix(FrameOverlayFragment.this) == null) {
                    setDisplayMatrix(FrameOverlayFragment.this, new Matrix());
                } else {
                    getDisplayMatrix(FrameOverlayFragment.this).reset();
                }

                if (fitsWidth(getOverlayBitmap(FrameOverlayFragment.this))) {
                    fitScale = targetWidth / getOverlayBitmap(FrameOverlayFragment.this).getWidth();
                    fitLeft = (int) ((getViewWidth(FrameOverlayFragment.this) - viewSpan) / 2);
                } else {
                    fitScale = availableHeight / getOverlayBitmap(FrameOverlayFragment.this).getHeight();
                    fitLeft = getViewWidth(FrameOverlayFragment.this) / 2f - getOverlayBitmap(FrameOverlayFragment.this).getWidth() * fitScale / 2;
                }

                fitTop = (getViewHeight(FrameOverlayFragment.this) + getTopOffset(FrameOverlayFragment.this)) / 2 - getOverlayBitmap(FrameOverlayFragment.this).getHeight() * fitScale / 2;
                getDisplayMatrix(FrameOverlayFragment.this).postScale(fitScale, fitScale);
                getDisplayMatrix(FrameOverlayFragment.this).postTranslate(fitLeft, fitTop);
            } else {
                if (getDisplayMatrix(FrameOverlayFragment.this) == null) {
                    setDisplayMatrix(FrameOverlayFragment.this, new Matrix());
                } else {
                    getDisplayMatrix(FrameOverlayFragment.this).reset();
                }
                // With a frame, the picture is first scaled into frame pixels here, then by
                // imageScale below, then shifted so it is centred over the frame.
                getDisplayMatrix(FrameOverlayFragment.this).postScale(fitRatio, fitRatio);
            }

            // Half the overflow, negated, so that the picture is centred over the frame. In the
            // example above dx is -500 and dy is 0, so the mask crops 500 frame pixels off each
            // side.
            float dx = -(getOverlayBitmap(FrameOverlayFragment.this).getWidth() * fitRatio - contentWidth) / 2.0f;
            float dy = -(getOverlayBitmap(FrameOverlayFragment.this).getHeight() * fitRatio - contentHeight) / 2.0f;

            setFrameMatrix(FrameOverlayFragment.this, new Matrix());
            getFrameMatrix(FrameOverlayFragment.this).reset();
            getFrameMatrix(FrameOverlayFragment.this).postScale(imageScale, imageScale);
            getFrameMatrix(FrameOverlayFragment.this).postTranslate(imageLeft, imageTop);
            setMaskMatrix(FrameOverlayFragment.this, new Matrix());
            getMaskMatrix(FrameOverlayFragment.this).reset();
            getMaskMatrix(FrameOverlayFragment.this).postScale(imageScale, imageScale);
            if (getSelectedIndex(FrameOverlayFragment.this) != -1) {
                getDisplayMatrix(FrameOverlayFragment.this).postScale(imageScale, imageScale);
            }

            getMaskMatrix(FrameOverlayFragment.this).postTranslate(imageLeft, imageTop);

            if (getSelectedIndex(FrameOverlayFragment.this) != -1) {
                getDisplayMatrix(FrameOverlayFragment.this).postTranslate(imageLeft + dx * imageScale, imageTop + dy * imageScale);

                // frameRect, the frame's on-screen rectangle, decides whether a drag may start; it
                // is updated only while a frame is shown.
                frameRect.set(0, 0, getFrameBitmap(FrameOverlayFragment.this).getWidth(), getFrameBitmap(FrameOverlayFragment.this).getHeight());
                getMaskMatrix(FrameOverlayFragment.this).mapRect(frameRect);
            }
        }

        /**
         * Two dashed guides through the picture's centre, in picture coordinates, each reaching a
         * fifth of the picture's size past its edges. guidePathH runs top to bottom and guidePathV
         * runs left to right. They are mapped through displayMatrix when drawn, so they turn with
         * the picture.
         */
        public final void resetGuides() {
            guidePathH.reset();
            guidePathV.reset();
            guidePathH.moveTo(boundsWidth / 2, -boundsHeight / 5);
            guidePathH.lineTo(boundsWidth / 2, (6 * boundsHeight / 5));


            guidePathV.moveTo(-boundsWidth / 5, boundsHeight / 2);
            guidePathV.lineTo((6 * boundsWidth / 5), boundsHeight / 2);
        }

        /**
         * Copies the view width into viewSpan and rebuilds the guides.
         */
        public void updateSizes() {
            viewSpan = getViewWidth(FrameOverlayFragment.this);
            getViewHeight(FrameOverlayFragment.this);
            getThumbSize(FrameOverlayFragment.this);
            resetGuides();
        }

        /**
         * Shares drawContent with renderFrame so that the export matches the screen.
         */
        @Override
        public void onDraw(Canvas canvas) {
            drawContent(canvas);
        }


        /**
         * With a frame, the black mask is drawn into an offscreen layer and the picture is drawn
         * over it with SRC_IN, leaving the picture only inside the frame rectangle. The layer is
         * then merged, and the frame art is drawn on top with the opacity paint. Without a frame,
         * the picture is drawn directly with that paint.
         */
        public final void drawContent(Canvas canvas) {

            if (getSelectedIndex(FrameOverlayFragment.this) != -1) {
                int save;
                drawRect.set(0, 0, getViewWidth(FrameOverlayFragment.this), getViewHeight(FrameOverlayFragment.this));
                if (getFrameBitmap(FrameOverlayFragment.this) != null && !getFrameBitmap(FrameOverlayFragment.this).isRecycled()) {
                    save = canvas.saveLayer(drawRect, null, 31);
                    canvas.drawBitmap(getFrameBitmap(FrameOverlayFragment.this), getMaskMatrix(FrameOverlayFragment.this), framePaint);
                    if (getOverlayBitmap(FrameOverlayFragment.this) != null && !getOverlayBitmap(FrameOverlayFragment.this).isRecycled()) {
                        // A present previewBitmap replaces the picture when frameMode is 0 or 2.
                        if (getPreviewBitmap(FrameOverlayFragment.this) != null && !getPreviewBitmap(FrameOverlayFragment.this).isRecycled() && (getFrameMode(FrameOverlayFragment.this) == 0 || getFrameMode(FrameOverlayFragment.this) == 2)) {
                            canvas.drawBitmap(getPreviewBitmap(FrameOverlayFragment.this), getDisplayMatrix(FrameOverlayFragment.this), maskPaint);
                        } else {
                            canvas.drawBitmap(getOverlayBitmap(FrameOverlayFragment.this), getDisplayMatrix(FrameOverlayFragment.this), maskPaint);
                        }
                    }
                    canvas.restoreToCount(save);
                }
                if (getSourceBitmap(FrameOverlayFragment.this) != null && !getSourceBitmap(FrameOverlayFragment.this).isRecycled()) {
                    canvas.drawBitmap(getSourceBitmap(FrameOverlayFragment.this), getFrameMatrix(FrameOverlayFragment.this), bitmapPaint);
                }
            } else if (getOverlayBitmap(FrameOverlayFragment.this) != null && !getOverlayBitmap(FrameOverlayFragment.this).isRecycled()) {
                if (getPreviewBitmap(FrameOverlayFragment.this) != null && !getPreviewBitmap(FrameOverlayFragment.this).isRecycled() && (getFrameMode(FrameOverlayFragment.this) == 0 || getFrameMode(FrameOverlayFragment.this) == 2)) {
                    canvas.drawBitmap(getPreviewBitmap(FrameOverlayFragment.this), getDisplayMatrix(FrameOverlayFragment.this), bitmapPaint);
                } else {
                    canvas.drawBitmap(getOverlayBitmap(FrameOverlayFragment.this), getDisplayMatrix(FrameOverlayFragment.this), bitmapPaint);
                }
            }

            // The guides are transformed into the reusable lock paths so that the originals stay
            // in picture coordinates.
            if (snapped) {
                guidePathH.transform(getDisplayMatrix(FrameOverlayFragment.this), lockPathX);
                guidePathV.transform(getDisplayMatrix(FrameOverlayFragment.this), lockPathY);
                canvas.drawPath(lockPathX, guidePaint);
                canvas.drawPath(lockPathY, guidePaint);
            }
        }

        /**
         * Both gesture detectors receive every event, even when no frame is shown; only the
         * one-finger drag is gated. Returning false with no frame lets the event pass on.
         * Returning true otherwise keeps the rest of the gesture coming to this view.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            scaleDetector.onTouchEvent(event);
            rotationDetector.onTouchEvent(event);
            int action = event.getAction();
            if (getSelectedIndex(FrameOverlayFragment.this) == -1) {
                return false;
            }
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    float x = event.getX();
                    float y = event.getY();
                    lastTouchX = x;
                    lastTouchY = y;
                    activePointerId = event.getPointerId(0);

                    // Inclusive hit test against the frame's screen rectangle.
                    if (x >= frameRect.left && x <= frameRect.right && y >= frameRect.top && y <= frameRect.bottom) {
                        touchOutside = false;
                    } else {
                        touchOutside = true;
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:

                    // The picture moves only if the press began on the frame.
                    if(touchOutside){
                        return false;
                    }
                    int pointerIndex = event.findPointerIndex(activePointerId);
                    x = event.getX(pointerIndex);
                    y = event.getY(pointerIndex);
                    // Moves the picture by the change since the last event, in screen pixels.
                    getDisplayMatrix(FrameOverlayFragment.this).postTranslate(x - lastTouchX, y - lastTouchY);
                    updateBounds();
                    lastTouchX = x;
                    lastTouchY = y;
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    activePointerId = -1;
                    snapped = false;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Index of the lifted pointer, taken from the action bits. If it was the
                    // tracked pointer, tracking moves to the other of the first two pointers, and
                    // its position becomes the new reference so the picture does not jump.
                    int pointerIndex2 = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    rotation = 0;
                    snapped = false;
                    if (event.getPointerId(pointerIndex2) == activePointerId) {
                        int newIndex;
                        if (pointerIndex2 == 0) {
                            newIndex = 1;
                        } else {
                            newIndex = 0;
                        }
                        lastTouchX = event.getX(newIndex);
                        lastTouchY = event.getY(newIndex);
                        activePointerId = event.getPointerId(newIndex);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    activePointerId = -1;
                    snapped = false;
                    break;
            }

            postInvalidate();
            return true;
        }


    }

    /**
     * Static accessors used by the nested view; the setters return the value they store.
     */
    public static Bitmap getOverlayBitmap(FrameOverlayFragment f) {
        return f.overlayBitmap;
    }

    public static long setLastTouchTime(FrameOverlayFragment f, long h) {
        return f.lastTouchTime = h;
    }

    public static FrameOverlayView getFrameView(FrameOverlayFragment f) {
        return f.frameView;
    }

    public static Bitmap getSourceBitmap(FrameOverlayFragment f) {
        return f.sourceBitmap;
    }

    public static int getSelectedIndex(FrameOverlayFragment f) {
        return f.selectedIndex;
    }


    public static int getFrameMode(FrameOverlayFragment f) {
        return f.frameMode;
    }

    public static Matrix setDisplayMatrix(FrameOverlayFragment f, Matrix m) {
        return f.displayMatrix = m;
    }

    public static Matrix getDisplayMatrix(FrameOverlayFragment f) {
        return f.displayMatrix;
    }


    public static Bitmap getPreviewBitmap(FrameOverlayFragment f) {
        return f.previewBitmap;
    }

    public static Matrix setMaskMatrix(FrameOverlayFragment f,Matrix m) {
        return f.maskMatrix = m;
    }

    public static Matrix getMaskMatrix(FrameOverlayFragment f) {
        return f.maskMatrix;
    }

    public static Matrix setFrameMatrix(FrameOverlayFragment f,Matrix m) {
        return f.frameMatrix = m;
    }

    public static Matrix getFrameMatrix(FrameOverlayFragment f) {
        return f.frameMatrix;
    }

    public static int getViewHeight(FrameOverlayFragment f) {
        return f.viewHeight;
    }

    public static int getViewWidth(FrameOverlayFragment f) {
        return f.viewWidth;
    }

    public static float getThumbSize(FrameOverlayFragment f) {
        return f.thumbSize;
    }

    public static float getTopOffset(FrameOverlayFragment f) {
        return f.topOffset;
    }

    public static int getBottomOffset(FrameOverlayFragment f) {
        return f.bottomOffset;
    }

    public static Bitmap getFrameBitmap(FrameOverlayFragment f) {
        return f.frameBitmap;
    }

    public static FragmentActivity getHostActivity(FrameOverlayFragment f) {
        return f.hostActivity;
    }

}
