/*
 * Binds StickerItem entries to thumbnails in a RecyclerView, using the item layout the caller
 * passes in. Each cover is loaded with Picasso from an asset, from a file on disk, or from the
 * item's label when that file is missing, and is scaled to at most 400 pixels wide. Selection is
 * tracked as a current and a previous position. setSelectedPosition redraws both affected rows
 * itself, while updateSelection only reports the change to the select listener. Taps on a cover go
 * to the click listener with the item and its bound position.
 */
package app.editor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import app.filter.crop.StickerItem;
import app.filter.ui.StickerAdapter.OnItemActionListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.List;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {


    public final List<StickerItem> items;
    public OnFrameSelectListener selectListener;
    public final Context context;
    public OnItemActionListener clickListener;
    /**
     * Optional. When set, it is indexed by the same position as items, so it needs at least as
     * many entries.
     */
    public List<String> titles;
    public boolean showCheck = false;
    public int layoutId;

    /**
     * -1 means nothing is selected. The >= 0 checks below skip notifying for it.
     */
    public int selectedPosition = -1;
    public int previousPosition = -1;

    public FrameAdapter(List<StickerItem> items, Context context, boolean showCheck, int layoutId) {
        this.items = items;
        this.context = context;
        this.showCheck = showCheck;
        this.layoutId = layoutId;
    }

    /**
     * Rebinds only the old and new rows so the mask moves. For example, going from 2 to 4 notifies
     * rows 2 and 4, and going from -1 to 4 notifies only row 4.
     */
    public void setSelectedPosition(int newSelectedPosition) {
        previousPosition = selectedPosition;
        selectedPosition = newSelectedPosition;
        if (previousPosition >= 0) {
            notifyItemChanged(previousPosition);
        }
        if (selectedPosition >= 0) {
            notifyItemChanged(selectedPosition);
        }
    }

    /**
     * Unlike setSelectedPosition, this notifies no rows itself. It only hands the old and new
     * positions to the select listener, if one is set.
     */
    public void updateSelection(int newSelectedPosition) {
        previousPosition = selectedPosition;
        selectedPosition = newSelectedPosition;
        if (selectListener != null) {
            selectListener.onSelectionChanged(previousPosition, selectedPosition);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(FrameViewHolder holder, final int position) {

        StickerItem item = items.get(position);

        // 3: bundled in the assets, 0: stored on disk
        if (item.getSourceType() == 3) {
            RequestCreator requestCreator = Picasso.with(context).load("file:///android_asset/" + item.getTitle());
            // A height of 0 keeps the aspect ratio when resizing. onlyScaleDown leaves images
            // already narrower than 400 px at their own size.
            requestCreator.resize(400, 0);
            requestCreator.onlyScaleDown();
            requestCreator.into(holder.cover);
        } else if(item.getSourceType() == 0){
            // For disk items the title holds a file path. If that file is gone, the label is tried
            // next as a load source string.
            boolean isExists = new File(item.getTitle()).exists();
            if (isExists) {

                RequestCreator requestCreator = Picasso.with(context).load(new File(item.getTitle()));
                requestCreator.resize(400, 0);
                requestCreator.onlyScaleDown();
                requestCreator.into(holder.cover);
            } else {
                if (!TextUtils.isEmpty(item.getLabel())) {
                    RequestCreator requestCreator = Picasso.with(context).load(item.getLabel());
                    requestCreator.resize(400, 0);
                    requestCreator.onlyScaleDown();
                    requestCreator.into(holder.cover);
                } else {
                    // Cancelling first stops a load still pending for this recycled view from
                    // drawing its image after the cover has been cleared.
                    Picasso.with(context).cancelRequest(holder.cover);
                    holder.cover.setImageDrawable(null);
                }
            }
        }

        if (titles != null) {
            holder.titleView.setText(titles.get(position));
        }

        // INVISIBLE keeps the text area's space in the layout, so cells stay the same size
        // whichever way showCheck is set.
        if (showCheck) {
            holder.textContainer.setVisibility(View.VISIBLE);
        } else {
            holder.textContainer.setVisibility(View.INVISIBLE);
        }

        // Set both ways because holders are recycled; a reused view may still show another row's
        // mask.
        if (position == selectedPosition) {
            holder.selectMask.setVisibility(View.VISIBLE);
        }else{
            holder.selectMask.setVisibility(View.INVISIBLE);
        }

        // A new listener is set on each bind, capturing this item and position. clickListener must
        // be set before any tap, because it is called without a null check.
        holder.cover.setOnClickListener(view -> clickListener.onItemAction(item, position));
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new FrameViewHolder(view);
    }

    public void setOnItemClickListener(OnItemActionListener listener) {
        clickListener = listener;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public void setOnSelectListener(OnFrameSelectListener listener) {
        this.selectListener = listener;
    }

    public class FrameViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView titleView;
        public RelativeLayout textContainer;
        public RelativeLayout selectMask;

        public FrameViewHolder(View v) {
            super(v);
            cover = (ImageView) v.findViewById(R.id.imvCover);
            titleView = (TextView) v.findViewById(R.id.title);
            textContainer = (RelativeLayout) v.findViewById(R.id.llText);
            selectMask = (RelativeLayout) v.findViewById(R.id.maskSelect);
        }
    }


    /**
     * oldPosition is -1 when nothing was selected before the change.
     */
    public interface OnFrameSelectListener {
        void onSelectionChanged(int oldPosition, int newPosition);
    }
}
