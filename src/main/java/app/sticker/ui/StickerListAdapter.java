/*
 * Fills one pack's sticker grid with thumbnails loaded by Picasso and reports taps to a
 * StickerCallback. Each cell is sized from the panel height. Images are scaled down to at most 400
 * px wide. A click passes both the StickerItem and its position.
 */
package app.sticker.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import app.filter.crop.StickerCallback;
import app.filter.crop.StickerItem;
import app.util.ScreenSize;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.List;

public class StickerListAdapter
        extends RecyclerView.Adapter<StickerListAdapter.StickerListHolder> {
    public Context context;
    public LinearLayout.LayoutParams itemLayoutParams;
    public StickerCallback listener;
    public List<StickerItem> items;

    public StickerListAdapter(List<StickerItem> items, Context context, StickerCallback listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        // Cells are half the panel tall and 1.3 times that wide, with integer division done first:
        // a 301 px panel gives a height of 150 px and a width of 195 px.
        int width = ScreenSize.getPanelHeight() / 2;
        double wi = (double) width * 1.3;
        width = (int) wi;
        int height = ScreenSize.getPanelHeight() / 2;
        itemLayoutParams = new LinearLayout.LayoutParams(width, height);
    }

    public class StickerListHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public LinearLayout itemLayout;

        public StickerListHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.img);
            this.itemLayout = (LinearLayout) itemView.findViewById(R.id.layout_item);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is null when the host lacks StickerCallback, and then taps do
                    // nothing.
                    if (listener != null) {
                        int pos = getAdapterPosition();
                        // The item is looked up when the tap happens, so it reflects the list as
                        // it is at that moment.
                        listener.onStickerSelected(items.get(pos), pos);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(StickerListHolder holder, int position) {
        StickerItem sticker = items.get(position);
        // Only source types 0 (asset by title) and 2 (file path) are loaded; for any other type
        // the image is left untouched.
        if (sticker.getSourceType() == 0) {
            RequestCreator rc = Picasso.with(context).load("file:///android_asset/"
                            + items.get(position).title);
            // Width 400 with height 0 keeps the aspect ratio. onlyScaleDown leaves smaller images
            // at their own size, so only large stickers are decoded smaller.
            rc.resize(400, 0);
            rc.onlyScaleDown();
            rc.tag(context);
            rc.error(R.color.place_holder_even);
            rc.into(holder.image);
        } else if (sticker.getSourceType() == 2) {
            File imgFile = new File(sticker.getPath());
            // A missing file is skipped without a request.
            if (imgFile.exists()) {
                RequestCreator rc = Picasso.with(context).load(Uri.fromFile(imgFile));
                rc.resize(400, 0);
                rc.onlyScaleDown();
                rc.tag(context);
                rc.error(R.color.place_holder_even);
                rc.into(holder.image);
            }
        }
    }

    @Override
    public StickerListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = (View) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker, parent, false);

        // Every cell shares the params object built in the constructor.
        v.setLayoutParams(itemLayoutParams);

        StickerListHolder stickerHolder = new StickerListHolder(v);
        return stickerHolder;
    }
}
