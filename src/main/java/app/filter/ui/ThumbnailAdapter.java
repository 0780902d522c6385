/*
 * Lists filter previews in a RecyclerView, each row showing a cached bitmap with its processor's
 * name, and reports taps through ItemActionListener. Selection lives in two places:
 * selectedPosition drives this adapter's highlight, while the static lastSelectedPosition, shared
 * by every instance, decides whether a tap counts as new. A tap rebinds the old row, records the
 * new position, notifies the listener, then rebinds the new row so onBindViewHolder repaints both
 * backgrounds.
 */
package app.filter.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import app.callback.ItemActionListener;
import app.model.CachedImage;

import java.util.List;

public class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<CachedImage> items;
    public ItemActionListener listener ;
    public int selectedPosition = -1;
    /**
     * Static, so it survives across adapter instances; a new adapter ignores taps on the position
     * last chosen in any earlier one.
     */
    public static int lastSelectedPosition = -1;
    /**
     * Colour resource ids, applied through setBackgroundResource.
     */
    public int highlightColor = R.color.red_main;
    public int backgroundColor = R.color.main_bottom_menu_background;


    public ThumbnailAdapter(List<CachedImage> items, Context context, ItemActionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public static int getLastSelectedPosition() {
        return lastSelectedPosition;
    }
    public static int setLastSelectedPosition(int lastSelectedPosition) {
        ThumbnailAdapter.lastSelectedPosition = lastSelectedPosition;
        return lastSelectedPosition;
    }

    public int getLastPosition(){
        return lastSelectedPosition;
    }

    /**
     * Sets the highlight only; the caller must notify the adapter for rows to repaint.
     */
    public void setSelectedPositionValue(int position){
        selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final CachedImage model = items.get(position);
        ThumbnailHolder holder1 = (ThumbnailHolder) holder;
        // A mutable ARGB_8888 copy of the cached bitmap is made on every bind, leaving the cached
        // one untouched.
        holder1.thumbnailView.setImageBitmap(model.bitmap.copy(Bitmap.Config.ARGB_8888,true));
        holder1.thumbnailView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder1.nameView.setText(model.processor.getName());
        holder1.thumbnailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: after tapping row 3, another tap on row 3 does nothing, while a tap on
                // row 5 unhighlights 3 and highlights 5.
                if (getLastSelectedPosition() != position) {
                    holder.itemView.setBackgroundResource(backgroundColor);
                    if (selectedPosition != -1) {
                    notifyItemChanged(selectedPosition);
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    selectedPosition = position;
                    // The listener runs before lastSelectedPosition is updated, so inside it the
                    // static still holds the previous choice.
                    listener.onItemAction(model, model.processor, position);
                    setLastSelectedPosition(position);

                    notifyItemChanged(selectedPosition);
                }
            }
        });

        // Set on every bind because recycled holders keep the background of the row they showed
        // before.
        if (selectedPosition == position) {
            holder.itemView.setBackgroundResource(highlightColor);
        } else {
            holder.itemView.setBackgroundResource(backgroundColor);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_thumbnail_item, parent, false);
        return new ThumbnailHolder(view);
    }

    public static class ThumbnailHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnailView;
        public TextView nameView;

        public ThumbnailHolder(View view) {
            super(view);
            thumbnailView = view.findViewById(R.id.thumbnaill);
            nameView = view.findViewById(R.id.filter_name);
        }
    }
}
