/*
 * Shows a horizontal strip of sticker pack thumbnails, one per StickerItem, and highlights the
 * selected one. Each cell is sized from the screen's remaining height. Picasso loads each image
 * from assets or from a file path, depending on the item's source type. A tap only reports the
 * adapter position to the ItemSelectListener. The highlight comes from selectedPosition, which
 * setSelectedPosition changes and onBindViewHolder reads, so it holds while views are recycled.
 */
package app.sticker.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import app.callback.ItemSelectListener;
import app.filter.crop.StickerItem;
import app.util.ScreenSize;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerHolder> {
    public Context context;
    public LinearLayout.LayoutParams itemLayoutParams;
    public ItemSelectListener listener;
    /**
     * -1 means no item is highlighted; setSelectedPosition only stores indexes that lie inside the
     * list.
     */
    public int selectedPosition = -1;
    public List<StickerItem> items;

    public StickerAdapter(List<StickerItem> items, Context context, ItemSelectListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        int height = ScreenSize.getRemainingHeight();
        // Items are 1.3 times as wide as they are tall, so a remaining height of 100 px gives a
        // 130 x 100 cell.
        int w = (int) (height * 1.3);
        // One params object is built here and given to every inflated cell in onCreateViewHolder.
        itemLayoutParams = new LinearLayout.LayoutParams(w, height);
    }

    public class StickerHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public StickerHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.img);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener decides what a selection means; the adapter does not change
                    // selectedPosition here.
                    listener.onItemSelected(getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(StickerHolder holder, int position) {
        StickerItem sticker = items.get(position);
        // Type 0 loads the asset named by the title field, type 2 loads a file on disk, and any
        // other type loads the asset named by getTitle().
        if (sticker.getSourceType() == 0) {
            RequestCreator rc = Picasso.with(context).load("file:///android_asset/"
                            + items.get(position).title);
            // Tagging by context lets Picasso pause or cancel all of this screen's requests
            // together.
            rc.tag(context);
            // If loading fails, the placeholder colour is shown in place of the image.
            rc.error(R.color.place_holder_even);
            rc.into(holder.image);

        } else if (sticker.getSourceType() == 2) {
            File imgFile = new File(sticker.getPath());
            // When the file no longer exists, no request is made.
            if (imgFile.exists()) {
                RequestCreator rc = Picasso.with(context).load(Uri.fromFile(imgFile));
                rc.tag(context);

                rc.error(R.color.place_holder_even);
                rc.into(holder.image);
            }
        } else {
            {
                RequestCreator creator = Picasso.with(context).load("file:///android_asset/" + sticker.getTitle());

                creator.tag(context);
                creator.error(R.color.place_holder_even);
                creator.into(holder.image);
            }
        }
        // Both branches set a colour because a recycled holder keeps the background of the item it
        // showed before.
        if (position == selectedPosition) {
            holder.image.setBackgroundColor(ContextCompat.getColor(context, R.color.main_background));
        } else {
            holder.image.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        }

    }

    public void setItems(List<StickerItem> items) {
        this.items = items;
    }

    public void setSelectedPosition(int position) {
        // The old item is redrawn first; its rebind runs after selectedPosition changes below, so
        // it comes back transparent. If the new position is out of range, the old highlight stays.
        if (selectedPosition >= 0 && selectedPosition < items.size()) {

            notifyItemChanged(selectedPosition);
        }
        if (position >= 0 && position < items.size()) {
            selectedPosition = position;
            notifyItemChanged(selectedPosition);
        }
    }


    @Override
    public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = (View) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker, parent, false);
        v.setLayoutParams(itemLayoutParams);
        v.setPadding(0, 0, 0, 0);

        StickerHolder stickerHolder = new StickerHolder(v);
        return stickerHolder;
    }
}
