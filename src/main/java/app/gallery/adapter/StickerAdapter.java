/*
 * Shows sticker image files from a list of paths as square cells whose side is a third of the
 * screen height. Each file is loaded with Picasso and scaled down to at most 400 pixels wide. A
 * path that does not exist on disk gets no load request. A click listener is registered once per
 * holder, and taps report the holder's adapter position to the ItemSelectListener.
 */
package app.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import app.callback.ItemSelectListener;
import app.util.ScreenSize;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {


    public ArrayList<String> paths;
    public Context context;
    public ItemSelectListener listener;
    /**
     * One instance is shared by every inflated cell. Both sides are screenHeight / 3.
     */
    public LinearLayout.LayoutParams layoutParams;

    public StickerAdapter(ArrayList<String> paths, Context context, ItemSelectListener listener) {
        this.paths = paths;
        this.context = context;
        this.listener = listener;
        layoutParams =
                new LinearLayout.LayoutParams(
                        ScreenSize.screenHeight / 3, ScreenSize.screenHeight / 3);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    /**
     * Overwritten on every bind with the path just bound, so it follows binding order rather than
     * any tap.
     */
    public String selectedPath;

    @Override
    public void onBindViewHolder(StickerViewHolder holder, final int position) {
        selectedPath = paths.get(position);

        // Set on each bind; center crop fills the square cell and trims the overflow.
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        File f = new File(selectedPath);
        // A path that does not exist is skipped without starting any request.
        if (f.exists()) {
            RequestCreator requestCreator = Picasso.with(context).load(f);
            requestCreator.resize(400, 0);
            requestCreator.onlyScaleDown();

            requestCreator.placeholder(R.color.placeholder_bg);
            // Tagging with this adapter lets Picasso pause or cancel all of its requests together.
            requestCreator.tag(this);
            requestCreator.error(R.color.placeholder_bg);
            requestCreator.into(holder.imageView);
        }
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_sticker, parent, false);
        itemView.setLayoutParams(layoutParams);
        return new StickerViewHolder(itemView);
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public StickerViewHolder(View v) {
            super(v);
            imageView = (ImageView) v.findViewById(R.id.img);
            // getAdapterPosition is read at click time. It is -1 (NO_POSITION) while the holder is
            // being removed or is not yet laid out, and it is passed to the listener unchanged.
            v.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onItemSelected(getAdapterPosition());
                        }
                    });
        }
    }
}
