/*
 * Shows photo options as square thumbnails whose side is a third of the screen height. When
 * isModeOne is true, each Option is loaded with Picasso from its getIndex value. Otherwise it is
 * loaded from its label, either as an existing file or as an asset URI. Enabled options show a
 * choose marker, and taps report the bound position to the ItemSelectListener.
 */
package app.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import app.callback.ItemSelectListener;
import app.model.Option;
import app.util.ScreenSize;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;

public class PhotoChooseAdapter extends RecyclerView.Adapter<PhotoChooseAdapter.PhotoChooseViewHolder> {

    public Context context;
    public ArrayList<Option> photos;
    /**
     * One instance is shared by every inflated item. Both sides are screenHeight / 3; for example,
     * a 1920 px tall screen gives 640 x 640 px cells.
     */
    public LinearLayout.LayoutParams itemLayoutParams;
    public ItemSelectListener listener;

    public PhotoChooseAdapter(ArrayList<Option> photos, Context context, int overlap,
                              ItemSelectListener listener) {
        this.photos = photos;
        this.context = context;
        this.listener = listener;
        itemLayoutParams =
                new LinearLayout.LayoutParams(
                        ScreenSize.screenHeight / 3, ScreenSize.screenHeight / 3);
        new ArrayList();
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public void onBindViewHolder(PhotoChooseViewHolder holder, final int position) {
        // Both branches are needed because a recycled holder may still show the marker from
        // another option.
        if (photos.get(position).isEnabled()) {
            holder.chooseView.setVisibility(View.VISIBLE);
        } else {
            holder.chooseView.setVisibility(View.GONE);
        }

        Option option = photos.get(position);
        RequestCreator requestCreator = null;
        if (option.isModeOne()) {
            requestCreator = Picasso.with(context)
                            .load(option.getIndex());
        } else {
            // A label that is neither an existing file nor an asset URI leaves requestCreator
            // null. In that case no load is started for the row.
            File file = new File(option.getLabel());
            if (file.exists()) {
                requestCreator = Picasso.with(context)
                        .load(file);
            } else if (option.getLabel().startsWith("file:///android_asset/")) {
                requestCreator = Picasso.with(context).load(option.getLabel());
            }
        }
        if (requestCreator != null) {
            requestCreator.placeholder(R.color.place_holder_even);
            // Tagging every request with the context lets Picasso pause, resume or cancel them as
            // one group by that tag.
            requestCreator.tag(context);
            requestCreator.error(R.color.place_holder_even);
            // fit waits for the view to be measured and sizes the image to it. centerCrop then
            // fills the square and trims the overflow.
            requestCreator.fit();
            requestCreator.centerCrop();
            requestCreator.into(holder.imageView);

        }
        // Captures the position at bind time; the listener is checked for null on each tap.
        holder.layoutItem.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onItemSelected(position);
                        }
                    }
                });
    }

    @Override
    public PhotoChooseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_choose_photo, parent, false);
        itemView.setLayoutParams(itemLayoutParams);
        return new PhotoChooseViewHolder(itemView);
    }

    public class PhotoChooseViewHolder extends RecyclerView.ViewHolder {
        public View chooseView;
        public View layoutItem;
        public ImageView imageView;

        public PhotoChooseViewHolder(View v) {
            super(v);
            layoutItem = v.findViewById(R.id.layout_item);
            imageView = (ImageView) v.findViewById(R.id.img);
            chooseView = v.findViewById(R.id.choose);
        }
    }
}
