/*
 * Shows a strip of filter thumbnails: each row decodes a pattern image, scales it to the size of a
 * reduced preview of the user's bitmap, and draws it over that preview through one shared Paint
 * whose blend mode and alpha are reset on every bind. The filterType picks the pattern table and
 * blend rule, 10 for the per-pattern mode table and 20 for the overlay rule. Selection lives in
 * selectedIndex and selectedView, whose backgrounds are swapped on click with both listeners told.
 * The RecyclerView reference is set in onAttachedToRecyclerView, which must happen before clicks
 * or selectView use it.
 */
package app.filter.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import app.util.BitmapLoader;
import app.util.FilterConfigManager;

@SuppressLint({"InflateParams"})
public class StickerFilterAdapter extends RecyclerView.Adapter<StickerFilterAdapter.ViewHolder> implements View.OnClickListener {
    public OnPositionSelectListener positionSelectListener;
    public OnPositionChangeListener positionChangeListener;
    public PorterDuffXfermode xfermode;
    // Shared by every bind: createBitmapWithMode or createBitmapWithOverlay sets its xfermode and
    // onBindViewHolder its alpha just before blendBitmaps draws with it, so these three must run
    // together in that order.
    public Paint paint;
    public RecyclerView recyclerView;
    // Sets the row count only; the images come from the FilterConfigManager tables, which
    // therefore need at least this many entries.
    public int[] resourceIds;
    public Bitmap previewBitmap;
    public int unselectedBg;
    public int selectedBg;
    // Rows above this position count as animated when animateEnabled is set; bindImage receives
    // the flag but only sets the bitmap.
    public int animationThreshold = 1000;
    public boolean animateEnabled = false;
    public View selectedView;
    public int selectedIndex;
    public int filterType;
    public Context context;

    public StickerFilterAdapter(Bitmap bitmap, int[] resourceIds, OnPositionSelectListener listener, int unselectedBg, int selectedBg, int animationThreshold, boolean animateEnabled, Context context, int filterType) {
        this.resourceIds = resourceIds;
        this.positionSelectListener = listener;
        this.unselectedBg = unselectedBg;
        this.selectedBg = selectedBg;
        this.animationThreshold = animationThreshold;
        this.animateEnabled = animateEnabled;
        // Every thumbnail is blended onto this reduced copy from cropToFill with 100 and 100, not
        // onto the full bitmap.
        this.previewBitmap = BitmapLoader.cropToFill(bitmap, 100, 100);
        this.context = context;
        this.filterType = filterType;
        this.paint = new Paint();
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SCREEN);
        paint.setFilterBitmap(true);
        paint.setXfermode(xfermode);
        Math.min(bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_fragment, null);
        ViewHolder viewHolder = new ViewHolder(inflate);
        viewHolder.setListener(this.positionSelectListener);
        // The adapter is every row's click listener; onClick finds the row's position from the
        // view.
        inflate.setOnClickListener(this);
        return viewHolder;
    }

    public void setPreview(Bitmap bitmap) {
        this.previewBitmap = BitmapLoader.cropToFill(bitmap, 100, 100);
        // All rows are rebuilt because every thumbnail embeds the preview.
        notifyDataSetChanged();
    }

    public void selectIndex(int index) {
        // Updates the index and tells the change listener, which must be set, but redraws no row.
        this.selectedIndex = index;

        this.positionChangeListener.onPositionChanged(index);
    }

    public void setPositionChangeListener(OnPositionChangeListener listener) {
        this.positionChangeListener = listener;
    }

    public void selectView(int position) {
        if (this.selectedView != null) {
            this.selectedView.setBackgroundResource(this.unselectedBg);
        }
        // A row off screen has no holder, so selectedView becomes null and only the index and
        // listener are updated; the row gets its selected background when onBindViewHolder next
        // binds it.
        RecyclerView.ViewHolder holder = this.recyclerView.findViewHolderForAdapterPosition(position);
        this.selectedView = holder != null ? holder.itemView : null;
        if (this.selectedView != null) {
            this.selectedView.setBackgroundResource(this.selectedBg);
        }
        selectIndex(position);
    }

    @Override
    public int getItemCount() {
        return this.resourceIds.length;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView2) {
        this.recyclerView = recyclerView2;
    }

    public void onClick(View view) {
        int position = this.recyclerView.getChildAdapterPosition(view);
        // Clicking the already selected row does nothing.
        if (position != this.selectedIndex) {
            RecyclerView.ViewHolder holder = this.recyclerView.findViewHolderForAdapterPosition(this.selectedIndex);
            if (!(holder == null || holder.itemView == null)) {
                holder.itemView.setBackgroundResource(R.color.main_title_background);
            }
            // Rebinding the old row also resets its background if its view was recycled, which the
            // direct lookup above cannot reach.
            notifyItemChanged(this.selectedIndex);
            if (this.selectedView != null) {
                this.selectedIndex = position;
                this.positionChangeListener.onPositionChanged(this.selectedIndex);
                view.setBackgroundResource(this.selectedBg);
                this.selectedView = view;
                this.positionSelectListener.onPositionSelected(this.selectedIndex);
                return;
            }
            this.selectedIndex = position;
            this.positionChangeListener.onPositionChanged(this.selectedIndex);
            view.setBackgroundResource(this.selectedBg);
            this.selectedView = view;
            this.positionSelectListener.onPositionSelected(this.selectedIndex);
        }
    }

    public Bitmap blendBitmaps(Bitmap nextBitmap, Bitmap previousBitmap) {
        // The result takes the preview's size and config: the preview is drawn first, then the
        // overlay on top with the shared paint.
        Bitmap mutableBitmap = Bitmap.createBitmap(previousBitmap.getWidth(), previousBitmap.getHeight(), previousBitmap.getConfig());

        Matrix preM = new Matrix();

        float scaleX = (float) previousBitmap.getWidth() / nextBitmap.getWidth();
        float scaleY = (float) previousBitmap.getHeight() / nextBitmap.getHeight();
        preM.reset();
        Canvas canvas = new Canvas(mutableBitmap);
        // Scaling by the larger ratio makes the overlay cover the canvas; a 100x100 preview under
        // a 50x80 overlay gives ratios 2 and 1.25, so the overlay is drawn at 2x as 100x160 and
        // the part past the bottom is cut off. Overlays from the create methods already match the
        // preview size, so the ratio there is 1.
        preM.postScale(Math.max(scaleX, scaleY), Math.max(scaleX, scaleY));
        canvas.drawBitmap(previousBitmap, 0.0f, 0.0f, null);
        canvas.drawBitmap(nextBitmap, preM, paint);
        return mutableBitmap;
    }

    public Bitmap createBitmapWithOverlay(int index, Context context, int[] resIds) {
        Bitmap nextDecoded;
        BitmapFactory.Options LuminosityOpts = new BitmapFactory.Options();
        LuminosityOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = null;
        // Above the memory threshold the pattern decodes at full size; otherwise inSampleSize 2
        // halves each side, a quarter of the pixels.
        if (FilterConfigManager.getAvailableMemory() > 10240000.0d) {
            LuminosityOpts.inSampleSize = 1;
        } else {
            LuminosityOpts.inSampleSize = 2;
        }
        // An index outside the table returns null but still sets the paint's blend mode.
        if (index > -1 && index < resIds.length) {
            Bitmap decodeResource = BitmapFactory.decodeResource(context.getResources(), resIds[index], LuminosityOpts);
            // Rotates the pattern 90 degrees when one bitmap is portrait and the other landscape;
            // a square bitmap on either side never triggers it.
            if ((previewBitmap.getHeight() > previewBitmap.getWidth() && decodeResource.getHeight() < decodeResource.getWidth()) || (previewBitmap.getHeight() < previewBitmap.getWidth() && decodeResource.getHeight() > decodeResource.getWidth())) {
                Matrix matrix = new Matrix();
                matrix.postRotate(90.0f);
                decodeResource = Bitmap.createBitmap(decodeResource, 0, 0, decodeResource.getWidth(), decodeResource.getHeight(), matrix, true);
            }
            // Non-ARGB_8888 decodes are copied to ARGB_8888 before scaling; either way the result
            // matches the preview's size exactly.
            if (decodeResource.getConfig() != Bitmap.Config.ARGB_8888) {
                Bitmap nextDecoded2 = decodeResource.copy(Bitmap.Config.ARGB_8888, false);
                nextDecoded = Bitmap.createScaledBitmap(nextDecoded2, previewBitmap.getWidth(), previewBitmap.getHeight(), true);
                if (nextDecoded != decodeResource) {
                    decodeResource.recycle();
                }

            } else {
                nextDecoded = Bitmap.createScaledBitmap(decodeResource, previewBitmap.getWidth(), previewBitmap.getHeight(), true);
            }
            bitmap = nextDecoded;
        }

        // getBlendType gives 2 only for index 2 and 1 otherwise, so every other row blends with
        // SCREEN.
        int mode = getBlendType(index);
        PorterDuff.Mode mode2 = PorterDuff.Mode.SCREEN;
        if (mode == 0) {
            mode2 = PorterDuff.Mode.OVERLAY;
        }
        // blend type 2 draws the overlay without any xfermode
        PorterDuffXfermode porterDuffXfermode = mode != 2 ? new PorterDuffXfermode(mode2) : null;
        paint.setXfermode(porterDuffXfermode);
        return bitmap;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public Bitmap createBitmapWithMode(int index, Context context, int[] resIds) {
        Bitmap nextDecoded;
        BitmapFactory.Options LuminosityOpts = new BitmapFactory.Options();
        LuminosityOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = null;
        if (FilterConfigManager.getAvailableMemory() > 10240000.0d) {
            LuminosityOpts.inSampleSize = 1;
        } else {
            LuminosityOpts.inSampleSize = 2;
        }
        if (index > -1 && index < resIds.length) {
            Bitmap decodeResource = BitmapFactory.decodeResource(context.getResources(), resIds[index], LuminosityOpts);
            if (decodeResource.getConfig() != Bitmap.Config.ARGB_8888) {
                Bitmap nextDecoded2 = decodeResource.copy(Bitmap.Config.ARGB_8888, false);
                nextDecoded = Bitmap.createScaledBitmap(nextDecoded2, previewBitmap.getWidth(), previewBitmap.getHeight(), true);
                if (nextDecoded != decodeResource) {
                    decodeResource.recycle();
                }

            } else {
                nextDecoded = Bitmap.createScaledBitmap(decodeResource, previewBitmap.getWidth(), previewBitmap.getHeight(), true);
            }
            bitmap = nextDecoded;
        }

        PorterDuff.Mode mode2 = PorterDuff.Mode.SCREEN;
        // The index must also fit patternBlendModes, since this lookup runs even when it is
        // outside resIds. Entries equal to BLEND_MULTIPLY use MULTIPLY, BLEND_OVERLAY uses OVERLAY
        // above API 10 and MULTIPLY at 10 or below, and anything else SCREEN.
        if (FilterConfigManager.patternBlendModes[index] == FilterConfigManager.BLEND_MULTIPLY) {
            mode2 = PorterDuff.Mode.MULTIPLY;
        } else if (FilterConfigManager.patternBlendModes[index] == FilterConfigManager.BLEND_OVERLAY && Build.VERSION.SDK_INT > 10) {
            mode2 = PorterDuff.Mode.OVERLAY;
        } else if (FilterConfigManager.patternBlendModes[index] == FilterConfigManager.BLEND_OVERLAY && Build.VERSION.SDK_INT <= 10) {
            mode2 = PorterDuff.Mode.MULTIPLY;
        }
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(mode2);
        paint.setXfermode(porterDuffXfermode);
        return bitmap;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        boolean isAnimated;
        isAnimated = animateEnabled && position > animationThreshold;
        Bitmap bitmap = null;
        // Type 10 uses the per-pattern blend table and filter1Frame, type 20 the overlay rule and
        // filter2Frame.
        if (filterType == 10) {
            bitmap = createBitmapWithMode(position, context, FilterConfigManager.filter1Frame);
        }
        if (filterType == 20) {
            bitmap = createBitmapWithOverlay(position, context, FilterConfigManager.filter2Frame);
        }
        // Alpha 0 hides the overlay, so row 0 shows the preview unfiltered.
        if (position == 0) {
            paint.setAlpha(0);
        } else {
            paint.setAlpha(255);
        }
        holder.bindImage(blendBitmaps(bitmap, previewBitmap), isAnimated, context);
        // Set on each bind so a recycled view does not keep another row's selected background.
        if (selectedIndex == position) {
            holder.itemView.setBackgroundResource(selectedBg);
        } else {
            holder.itemView.setBackgroundResource(R.color.main_title_background);
        }

    }

    public final int getBlendType(int index) {
        if (index == 2) {
            return 2;
        }
        return 1;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.filter_image);
        }

        /**
         * Ignores the listener; row clicks reach onClick on the adapter instead.
         */
        public void setListener(OnPositionSelectListener filterPositionSelectItem) {

        }

        public void bindImage(Bitmap preview, boolean isAnimated, Context context) {
            imageView.setImageBitmap(preview);
        }
    }

    public interface OnPositionChangeListener {
        void onPositionChanged(int position);
    }

    public interface OnPositionSelectListener {
        void onPositionSelected(int position);
    }

}
