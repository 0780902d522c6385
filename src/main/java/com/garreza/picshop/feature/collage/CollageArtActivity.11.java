/*
 * Runs a collage editor in which CollageView draws the cells of the active layer and lets the user
 * tap a cell to select it, then rotate and scale it with gestures. Three index-aligned arrays are
 * shared here: the layer's items, bitmaps and cellDecors. Selecting a cell rotates all three
 * together so the chosen cell ends up last and is drawn on top. All seek bars feed one listener
 * that dispatches on view id to corner, padding, size, border, cascade, sticker and
 * background-blur changes, with blur throttled while dragging and applied again on release. Dialog
 * listeners act on lock and reset choices.
 */
package com.garreza.picshop.feature.collage;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.ViewFlipper;
import androidx.recyclerview.widget.RecyclerView;
import beauty.picshop.live.face.sticker.sweet.camera.R;
import com.garreza.picshop.widgets.textsticker.DecorateView;
import app.crop.mask.CropFragment;
import core.app.base.feature.editor.EditorSession;
import app.filter.crop.StickerCallback;
import core.app.base.gesture.rotate.RotationEvent;
import app.util.CollageManager;
import app.util.ImageUtils;
import app.util.LoadingDialog;
import curve.edit.ImageCropper;
import curve.edit.ItemSelector;
import curve.edit.LineNetwork;
import app.crop.io.BlurCache;
import app.crop.io.ImageSettings;
import app.draw.effect.ShapeEffect;
import app.graphics.model.ParcelableState;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class CollageArtActivity extends androidx.fragment.app.FragmentActivity
        implements StickerCallback, View.OnClickListener {
    public CollageView collageView;
    public Button flipButton;
    public SeekBar mBrushSizeSeekBar;
    public LoadingDialog helper;
    public SeekBar blurSeekBar2;
    public SeekBar blurCascadeSeekBar;
    /**
     * Cell the activity's controls act on; separate from CollageView.activeIndex2, which indexes
     * into the active layer's items.
     */
    public CollageItemView currentCell;
    public EditorSession editorSession;
    /**
     * Indexed in step with the active layer's items and with cellDecors; selectCell shifts all
     * three arrays together, so their lengths must be at least the item count.
     */
    public Bitmap[] bitmaps;
    public ImageSettings[] cellDecors;
    public float bottomMargin;
    public ViewFlipper viewFlipper;
    public int brushSize;
    public int accentColor;
    public ViewGroup decorContainer;
    /**
     * Static, so its value is shared by every instance of the activity.
     */
    public static boolean antiAlias = false;
    public CollageManager bottomMenu;
    public LinearLayout contextMenuLayout;
    public SeekBar mFlipSeekBar;
    public CropFragment cropFragment;
    public Button clearButton;
    public Animation backInAnimation;
    public FrameLayout canvasContainer;
    public View filterView;
    public Button moveButton;
    public View anchorView;
    /**
     * -1 means no cell is chosen at activity level.
     */
    public int activeIndex = -1;
    public ArrayList<CollageItemView> cellViews = new ArrayList<>();
    public boolean hasChanges = false;
    public Paint paint = new Paint();
    public int cornerRadius = 11;
    public ImageButton backButton;
    /**
     * Lets inner listeners reach the activity as a FragmentActivity without qualifying this.
     */
    public androidx.fragment.app.FragmentActivity host = this;
    public FrameLayout colorContainer;
    public LinearLayout bottomBar;
    public ImageButton mBrushModeButton;
    public Button mBlurButton;
    public RecyclerView colorRecyclerView;
    public RecyclerView gridRecyclerView;
    public int blurStep = 14;
    public Button closeButton2;
    public int stickerGridContainerId = R.id.sticker_grid_fragment_container;
    public int collageTextContainerId = R.id.collage_text_view_fragment_container;
    public Bitmap deleteIcon = null;
    public Bitmap overlayBitmap = null;
    /**
     * When set, a scale gesture scales the cell about its own centre, and applyBlur does not push
     * the brush-size bar to its maximum.
     */
    public boolean busy = false;
    public Matrix viewMatrix = new Matrix();
    public float displayScale = 1.0F;
    /**
     * Multiplies the border width in the border listener; a value of zero or less is reset to 1
     * there before use.
     */
    public float scaleFactor = 1.0F;
    public boolean pendingUpdate = false;

    /**
     * Custom view that owns layer selection, blur, gesture handling and the frame animation, and
     * reads and writes the activity's bitmaps, cellDecors and seek bars directly.
     */
    public class CollageView extends View {
        public BlurCache blurProcessor;
        public RectF bounds;
        public Bitmap sourceBitmap;
        public Bitmap resultBitmap;

        /**
         * Indexed by activePointer; each entry's items array holds the cells, and the last item is
         * the one drawn topmost.
         */
        public List<ItemSelector> layers;
        public Matrix matrix;
        public Matrix animMatrix;
        public ArrayList<LineNetwork> decorations;
        public Bitmap backgroundBitmap = null;
        /**
         * Scratch buffer that selectCell fills from the selected cell's matrix; its first entry
         * becomes cellScale.
         */
        public float[] matrixValues;
        public ImageCropper activeCell;
        public Paint linePaint, borderPaint2;
        public int baseGap;
        public float cellPadding;
        public float cellSpacing;
        public boolean isLocked;
        /**
         * Gesture angle from the previous rotation event, used to turn absolute angles into
         * per-event deltas.
         */
        public float currentAngle = 0.0f;
        public RectF bounds2 = new RectF();
        public float minScale = 0.1f;
        public int doubleTapCount;
        public int columnCount;

        /**
         * Index of the selected cell within the active layer's items, or negative when none is
         * selected.
         */
        public int activeIndex2;
        public boolean isAnimating;
        public int animDelayMs;
        public ScaleGestureDetector scaleDetector;
        public float cellScale;
        public int activePointer;
        public int activePointer2;
        public long lastFrameTime;
        public float cellWidth;
        public float cellHeight;
        public int animFrame;
        public Rect dirtyRect;
        public boolean isHighlighted;
        public Matrix drawMatrix;
        public Matrix cellMatrix;
        public int borderColor;
        /**
         * 2 after a cascade blur, 1 after a plain blur.
         */
        public int blurMode;

        /**
         * Hit-tests from the last item down to the first, so the topmost cell under (x, y) wins.
         * When nothing is hit, activeIndex2 keeps its previous value. With allowToggle set,
         * tapping the cell whose index is stored in borderColor hides the controls instead of
         * selecting it again.
         */
        public final void selectCell(float x, float y, boolean allowToggle) {
            int p = layers.get(activePointer).items.length;
            boolean found = false;
            for (int idx = p - 1; idx >= 0; idx--) {
                if (layers.get(activePointer).items[idx].isPointInImage(x, y)) {
                    activeIndex2 = idx;
                    found = true;
                    break;
                }
            }

            // A single tap (allowToggle true) on the cell already tracked by borderColor falls to
            // the else branch and hides the controls; a double tap (false) always proceeds.
            if ((this.borderColor != this.activeIndex2) || !allowToggle) {
                if (!found) {
                    hideControls();
                } else {
                    if ((activeIndex2 >= 0) && (activeIndex2 < p)) {
                        // Moves the tapped cell to the end of the list so it is drawn on top.
                        ImageCropper savedItem = layers.get(activePointer).items[activeIndex2];
                        // The bitmap and settings are saved along with the item so the three
                        // arrays stay aligned after the shift.
                        Bitmap savedBitmap = bitmaps[activeIndex2];
                        ImageSettings savedSettings = cellDecors[activeIndex2];

                        // Left-rotates the tail starting at the chosen index. Example: p = 4,
                        // activeIndex2 = 1, items [A, B, C, D] become [A, C, D, B], and bitmaps
                        // and cellDecors move the same way.
                        for (int idx2 = 0; idx2 < p; idx2++) {
                            if (idx2 >= activeIndex2) {
                                if (idx2 < p - 1) {
                                    layers.get(activePointer).items[idx2] = layers.get(activePointer).items[(idx2 + 1)];
                                    bitmaps[idx2] = bitmaps[(idx2 + 1)];
                                    cellDecors[idx2] = cellDecors[(idx2 + 1)];
                                } else {
                                    layers.get(activePointer).items[idx2] = savedItem;
                                    bitmaps[idx2] = savedBitmap;
                                    cellDecors[idx2] = savedSettings;
                                }
                            }
                        }
                        // Keeps borderColor pointing at the same cell after the shift. In the
                        // example above, 1 becomes 3 and 2 becomes 1, while 0 is unchanged.
                        if (borderColor == activeIndex2) {
                            borderColor = p - 1;
                        } else if (borderColor > activeIndex2) {
                            borderColor = borderColor - 1;
                        }

                        activeIndex2 = (p - 1);
                        // The decor container is shown only if layer 0 holds at least one item.
                        if (((p - 1) >= 0) && (layers.get(0).items.length > 0)) {
                            decorContainer.setVisibility(View.VISIBLE);
                            CollageArtActivity.this.selectLayout(10, -1);

                        }
                    }
                }
            } else {
                hideControls();
            }
            // Records the first matrix value of the now-selected cell as cellScale; this also runs
            // when no cell was hit but an earlier selection remains.
            if (activeIndex2 >= 0) {
                layers.get(activePointer).items[activeIndex2].getMatrixValues(matrixValues);
                cellScale = matrixValues[0];
            }
            postInvalidate();
        }

        /**
         * Blurs the background source at the given level, then refits bounds to the result's size
         * and redraws. Cascade mode is forced off when doubleTapCount is 2.
         */
        public void applyBlur(int level, boolean cascade) {
            boolean cascade2 = cascade;
            if (collageView.doubleTapCount == 2) {
                cascade2 = false;
            }
            if (blurProcessor == null) {
                blurProcessor = new BlurCache();
            }
            blurMode = cascade2 ? 2 : 1;
            // In cascade mode the brush-size bar is pushed to its maximum unless busy is set.
            if (cascade2 && !busy) {
                if (doubleTapCount != 2)
                    mBrushSizeSeekBar.setProgress(mBrushSizeSeekBar.getMax());
            }

            // A level of 0 with a usable bottomMenu bitmap uses that bitmap unblurred and records
            // radius 0.
            if ((bottomMenu != null) && (bottomMenu.lastBitmap != null) && (!bottomMenu.lastBitmap.isRecycled()) && (level == 0)) {
                sourceBitmap = bottomMenu.lastBitmap;
                setBlurRadius(CollageArtActivity.this, 0);
            } else {
                if ((bottomMenu != null) && (bottomMenu.lastBitmap != null) && (!bottomMenu.lastBitmap.isRecycled())) {
                    sourceBitmap = blurProcessor.blur(CollageArtActivity.this, bottomMenu.lastBitmap, level);
                } else {
                    sourceBitmap = blurProcessor.blur(CollageArtActivity.this, bitmaps[0], level);
                }
                CollageArtActivity.setBlurRadius(CollageArtActivity.this, blurProcessor.getLastRadius());
            }

            // The bounds are refitted only when the blur produced a bitmap.
            if (sourceBitmap != null) {
                fitBoundsToView(sourceBitmap.getWidth(), sourceBitmap.getHeight());
            }
            postInvalidate();
        }

        public class RotationSnapListener
                implements RotationEvent.OnRotateListener {
            public RotationSnapListener() {
            }

            // Snaps the cell to the nearest right angle when the rotation comes within 4 degrees of it.
            @Override
            public void onRotationChanged(RotationEvent rotationEvent) {
                // Rotation needs a selected cell; with none, the event is ignored and currentAngle
                // is left unchanged.
                if (activeIndex2 < 0) {
                    return;
                }

                float rotation = rotationEvent.getAngle();

                activeCell = layers.get(activePointer).items[activeIndex2];
                // Angle the cell already has, read from its image matrix; it is combined with the
                // gesture delta to predict the cell's new angle.
                float rot = getRotationDegrees(activeCell.imageMatrix);

                // A cell sitting exactly on 0, ±90 or 180 stays put and stays highlighted while
                // the gesture moves less than 4 degrees, so small jitter does not unsnap it.
                if (((rot == 0.0F) || (rot == 90.0F) || (rot == 180.0F) || (rot == -180.0F) || (rot == -90.0F)) && (Math.abs(currentAngle - rotation) < 4.0F)) {

                    isHighlighted = true;
                    return;
                }
                // The expression rot - currentAngle + rotation is the predicted angle. When it
                // lies within 4 of a target, rotation is rewritten so that this sum equals the
                // target exactly. Example: rot 86, currentAngle 20, rotation 22 predicts 88, so
                // rotation becomes 24 and 86 - 20 + 24 = 90.
                if (Math.abs(rot - currentAngle + rotation) < 4.0F) {
                    rotation = currentAngle - rot;
                    isHighlighted = true;
                } else if (Math.abs(90.0F - (rot - currentAngle + rotation)) < 4.0F) {
                    rotation = currentAngle + 90.0F - rot;
                    isHighlighted = true;
                } else if (Math.abs(180.0F - (rot - currentAngle + rotation)) < 4.0F) {
                    rotation = currentAngle + 180.0F - rot;
                    isHighlighted = true;
                } else if (Math.abs(-180.0F - (rot - currentAngle + rotation)) < 4.0F) {
                    rotation = currentAngle - 180.0F - rot;
                    isHighlighted = true;
                } else if (Math.abs(-90.0F - (rot - currentAngle + rotation)) < 4.0F) {
                    rotation = currentAngle - 90.0F - rot;
                    isHighlighted = true;
                } else {
                    isHighlighted = false;
                }
                // Rotates by the per-event difference, then stores the possibly snapped gesture
                // angle so the next event's delta is measured from it.
                activeCell.rotate(currentAngle - rotation);
                currentAngle = rotation;
                invalidate();
                requestLayout();
            }
        }

        public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
            public ScaleListener() {
            }

            public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
                if (activeIndex2 >= 0) {
                    // The detector's factor is the ratio since the previous scale event. The 0.1
                    // to 5.0 clamp therefore limits each step, not the cell's total scale. Both
                    // branches below do the same thing.
                    cellScale = scaleGestureDetector.getScaleFactor();
                    if (scaleGestureDetector.isInProgress()) {
                        cellScale = Math.max(0.1F, Math.min(cellScale, 5.0F));
                        activeCell = layers.get(activePointer).items[activeIndex2];
                    } else {
                        cellScale = Math.max(0.1F, Math.min(cellScale, 5.0F));
                        activeCell = layers.get(activePointer).items[activeIndex2];
                    }
                    // When busy is set the cell scales about its own centre; otherwise it scales
                    // about the centre of its viewRect.
                    if(busy) activeCell.scaleAtCenter(cellScale, cellScale);
                    else activeCell.scale(cellScale, cellScale, activeCell.viewRect.centerX(), activeCell.viewRect.centerY());
                    invalidate();
                    requestLayout();
                }
                return true;
            }
        }

        /**
         * Advances animFrame by how much time has passed and reapplies layer 0's matrix with the
         * gap for that frame. It reposts itself every animDelayMs until animFrame reaches
         * activePointer2.
         */
        public class AnimateRunnable implements Runnable {

            public void run() {
                long now = System.nanoTime();
                // Milliseconds since the last frame divided by columnCount gives the frame step,
                // so columnCount must be nonzero. Example: 50 ms with columnCount 16 gives 3
                // steps, and anything under one step is raised to 1.
                int deltaTime = (int) ((now - lastFrameTime) / 1000000.0f);
                int steps = deltaTime / columnCount;
                if (steps <= 0) {
                    steps = 1;
                }
                // The first frame always advances by exactly one, whatever time has elapsed.
                if (animFrame == 0) {
                    animFrame += 1;
                } else {
                    animFrame += steps;
                }
                CollageView.applyLayerMatrixAccess(CollageView.this, 0, CollageView.this.animMatrix, computeGap(animFrame), false);
                boolean hasMore = animFrame < activePointer2;
                if (!hasMore) {
                    isAnimating = false;
                }

                // When the animation ends, animMatrix is restored from drawMatrix so later matrix
                // edits start from the final state.
                if (hasMore) {
                    postDelayed(this, animDelayMs);
                } else {
                    animMatrix.set(drawMatrix);
                }
                // Only the rounded-out bounds of the active layer's first item are redrawn, not
                // the whole view.
                layers.get(activePointer).items[0].drawBounds.roundOut(dirtyRect);
                invalidate(dirtyRect);
                lastFrameTime = System.nanoTime();
            }
        }

        public class CollageGestureListener extends GestureDetector.SimpleOnGestureListener {
            /**
             * A double tap selects without toggling. It returns false when activePointer is
             * negative; otherwise it requests filter value 1 and consumes the event.
             */
            public boolean onDoubleTap(MotionEvent event) {
                if (!isLocked) {
                    CollageView.handleTapAccess(collageView, event.getX(), event.getY(), false);
                }
                if (collageView.activePointer < 0) {
                    return false;
                }
                CollageView.getSelectedFilterValueAccess(collageView, 1);
                return true;
            }

            public boolean onSingleTapConfirmed(MotionEvent event) {
                return true;
            }

            /**
             * A single tap selects with toggling enabled, so tapping the cell tracked by
             * borderColor hides the controls; when isLocked is set, taps select nothing.
             */
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                if (!isLocked) {
                    CollageView.handleTapAccess(collageView, motionEvent.getX(), motionEvent.getY(), true);

                }
                return true;
            }
        }

    }

    /**
     * A single listener for every seek bar in the screen; each callback switches on the bar's view
     * id.
     */
    public class SeekBarListener
            implements SeekBar.OnSeekBarChangeListener {

        public void onProgressChanged(SeekBar seekBar, int progress, boolean userTriggered) {
            int id = seekBar.getId();


            if (id == R.id.seekbar_round) {
                if (collageView != null) {
                    CollageView.setCornerRadiusAccess(collageView, progress);
                }
            } else if (id == R.id.seekbar_padding) {
                if (collageView != null) {
                    CollageView.setLayerAlphaAccess(collageView, collageView.activePointer, progress, false);
                }
            } else if (id == R.id.seekbar_size) {
                if (collageView != null) {
                    CollageView.applyLayerMatrixAccess(collageView, collageView.activePointer, collageView.animMatrix, progress, false);
                }
            } else if (id == R.id.seekbar_collage_blur) {
            } else if (id == R.id.seekbar_sticker_opacity) {
                if (CollageArtActivity.getCurrentSticker(CollageArtActivity.this) != null) {
                    CollageArtActivity.getCurrentSticker(CollageArtActivity.this).setBitmapAlpha(progress);
                }
            } else if (seekBar.getId() == R.id.seekbar_sticker_blur) {
                if (CollageArtActivity.getCurrentSticker(CollageArtActivity.this) != null) {
                    int blurRadius = (int) ImageUtils.progressToBlurRadius(progress);
                    CollageArtActivity.getCurrentSticker(CollageArtActivity.this).setBlurSticker(blurRadius);
                }
            } else if (id == R.id.seekbar_cascade_number) {
                if (collageView != null) {
                    // Progress 0 maps to a count of 1, so the count is never zero.
                    collageView.cellCount = (progress + 1);
                    collageView.invalidate();
                }
            } else if (id == R.id.seekbar_collage_border) {
                if (scaleFactor <= 0) scaleFactor = 1;
                // Example: progress 11 with scaleFactor 2 gives (11 - 1) * 2 * 0.4 = 8; progress 0
                // gives a negative width.
                ShapeEffect.strokeWidth = ((progress - 1) * scaleFactor) * 0.4f;
                if (collageView != null) collageView.invalidate();
            }
            // While dragging, blur is recomputed at most once every 350 ms, measured from the last
            // tap time. onStartTrackingTouch resets that time, so moves in the first 350 ms after
            // touching are skipped.
            if (((id == R.id.seekbar_collage_blur) || (id == R.id.seekbar_collage_blur_cascade)) && ((System.currentTimeMillis() - getLastTapTime(CollageArtActivity.this)) > 350L)) {
                setLastTapTime(CollageArtActivity.this, System.currentTimeMillis());


                // Progress is quartered and clamped to 0 to 25. Example: 60 gives 15 and 120 gives
                // 25.
                float blurValue = progress / 4.0f;
                if (blurValue > 25.0f) {
                    blurValue = 25.0f;
                }
                if (blurValue < 0.0f) {
                    blurValue = 0.0f;
                }

                // The other blur bar is set to the same progress so both stay in step. The tap
                // time was just updated, so if that bar shares this listener, its callback falls
                // inside the 350 ms window and is skipped.
                boolean cascade2 = id == R.id.seekbar_collage_blur_cascade;
                if (cascade2) {
                    if (blurSeekBar2 != null)
                        blurSeekBar2.setProgress(progress);
                } else {
                    if (blurCascadeSeekBar != null)
                        blurCascadeSeekBar.setProgress(progress);
                }


                // The value is truncated to an int level before blurring.
                if (collageView != null) collageView.applyBlur((int) blurValue, cascade2);
            }
        }

        /**
         * Starting a drag restarts the throttle window used for the blur bars.
         */
        public void onStartTrackingTouch(SeekBar seekBar) {
            setLastTapTime(CollageArtActivity.this, System.currentTimeMillis());
        }

        /**
         * On release the blur bars apply their final value without the throttle, so the last
         * position is never lost. The motion-blur and focal-zoom stickers update only here, not
         * while dragging.
         */
        public void onStopTrackingTouch(SeekBar seekBar) {
            int id = seekBar.getId();
            if (!(id == R.id.seekbar_collage_blur) && !(id == R.id.seekbar_collage_blur_cascade)) {
                if (id == R.id.seekbar_sticker_motion_blur_distance || id == R.id.seekbar_sticker_motion_blur_angle) {
                    if (CollageArtActivity.getCurrentSticker(CollageArtActivity.this) != null) {
                        // Distance is a tenth of progress and angle is 0.45 degrees per step.
                        // Example: progress 50 gives distance 5.0, and progress 400 gives 180
                        // degrees.
                        float distance = CollageArtActivity.getEraserSizeSeekBar(CollageArtActivity.this).getProgress() / 10.0f;
                        float angle = CollageArtActivity.getEraserHardnessSeekBar(CollageArtActivity.this).getProgress() * 0.45f;
                        CollageArtActivity.getCurrentSticker(CollageArtActivity.this).applyMotionBlur(distance, angle);
                    }
                } else if (id == R.id.seekbar_sticker_focal_zoom_vertical || id == R.id.seekbar_sticker_focal_zoom_horizontal) {
                    if (CollageArtActivity.getCurrentSticker(CollageArtActivity.this) != null) {
                        // Both focal-zoom bars use the opacity and shadow seek bars' current
                        // values, whichever of the two was released.
                        CollageArtActivity.getCurrentSticker(CollageArtActivity.this).applyFocalZoom(CollageArtActivity.getOpacitySeekBar(CollageArtActivity.this).getProgress(), CollageArtActivity.getShadowSeekBar(CollageArtActivity.this).getProgress());
                    }
                }
            } else {

                // Same mapping and mirroring as in onProgressChanged, run once for the release
                // position.
                int progress = seekBar.getProgress();
                float blurValue = progress / 4.0f;
                if (blurValue > 25.0f) {
                    blurValue = 25.0f;
                }
                if (blurValue < 0.0f) {
                    blurValue = 0.0f;
                }

                boolean cascade2 = id == R.id.seekbar_collage_blur_cascade;
                if (cascade2) {
                    if (blurSeekBar2 != null)
                        blurSeekBar2.setProgress(progress);
                } else {
                    if (blurCascadeSeekBar != null)
                        blurCascadeSeekBar.setProgress(progress);
                }

                if (collageView != null) collageView.applyBlur((int) blurValue, cascade2);
            }
        }
    }

    /**
     * Every child added to the watched container is cast to DecorateView, so only DecorateView
     * children may be added.
     */
    public class DecorateAddListener implements View.OnHierarchyChangeListener {
        public void onChildViewAdded(View view, View view2) {
            ((DecorateView) view2).setOnDecorateViewTouchUp(new DecorateView.DecorateTouchUpListener() {
                @Override
                public void onTouchUp(ParcelableState state) {
                    // On touch-up the decoration's saved state takes the selected matrix; when
                    // getSelectedMatrix returns null, the state keeps its own matrix.
                    Matrix selectedMatrix = getSelectedMatrix();
                    if (selectedMatrix != null) {
                        state.setMatrix(selectedMatrix);
                    }
                }
            });
        }

        public void onChildViewRemoved(View view, View view2) {
        }
    }

    public class ResetOnConfirmListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialogInterface, int i2) {
            // Only the positive button acts, by toggling the lock; every other button returns
            // without change.
            switch (i2) {
                case DialogInterface.BUTTON_NEUTRAL:
                    return;
                case DialogInterface.BUTTON_POSITIVE:
                    toggleLock();
                    return;
                case DialogInterface.BUTTON_NEGATIVE:
                    return;
                default:
                    return;
            }
        }
    }


    public class ResetClickListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialogInterface, int v) {
            // Updates the selected cell's layer with brushSize for both size arguments, then
            // clears the delete button's selected state.
            CollageView.updateLayerAccess(collageView, collageView.activeIndex2, brushSize, brushSize);
            getDeleteButton(CollageArtActivity.this).setSelected(false);
        }
    }

    /**
     * Leaves everything unchanged whichever button is pressed.
     */
    public class CancelListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int id) {
        }
    }

}
