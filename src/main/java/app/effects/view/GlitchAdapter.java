/*
 * Shows a horizontal strip of effect tiles, each a name and a preview bitmap, with every value
 * pulled by position from a GlitchDataSource and every tap passed back to it. The adapter only
 * tracks which row is highlighted, and setSelectedPosition redraws the old and new rows so that
 * only the selected label is red.
 */
package app.effects.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import beauty.picshop.live.face.sticker.sweet.camera.R;

public class GlitchAdapter extends RecyclerView.Adapter<GlitchAdapter.GlitchViewHolder> {
    /**
     * -1 means no tile is highlighted; onBindViewHolder compares each position against this.
     */
    public int selectedPosition = -1;
    public int previousPosition = -1;
    public GlitchDataSource dataSource;
    /**
     * Set from the parent in onCreateViewHolder, which RecyclerView runs before any holder is
     * bound, so onBindViewHolder can resolve colors with it.
     */
    public Context context;

    public GlitchAdapter(GlitchDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public int getItemCount() {
        return dataSource.getCount();
    }

    @Override
    public void onBindViewHolder(GlitchViewHolder holder, int position) {
        String name = dataSource.getItemName(position);
        // The preview is rendered again on every bind, including each rebind after a selection
        // change.
        Bitmap preview = dataSource.renderPreview(name);
        holder.nameLabel.setText(name);
        if (position == this.selectedPosition) {
            holder.nameLabel.setTextColor(ContextCompat.getColor(this.context, R.color.red_main));
        } else holder.nameLabel.setTextColor(ContextCompat.getColor(this.context, R.color.main_title_text));
        holder.preview.setImageBitmap(preview);
    }

    @Override
    public GlitchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        View item = LayoutInflater.from(this.context).inflate(R.layout.item_glitch, parent, false);
        return new GlitchViewHolder(item);
    }

    public class GlitchViewHolder extends RecyclerView.ViewHolder {
        public ImageView preview;
        public TextView nameLabel;

        public GlitchViewHolder(View itemView) {
            super(itemView);
            preview = (ImageView) itemView.findViewById(R.id.previewGlitch);
            nameLabel = (TextView) itemView.findViewById(R.id.typeName);
            // The holder's current adapter position goes to the data source, which decides whether
            // to call setSelectedPosition.
            itemView.setOnClickListener(view -> dataSource.onItemClick(getAdapterPosition()));
        }
    }

    public void setSelectedPosition(int position) {
        // Both rows are rebound so the old label loses its highlight, and negative positions are
        // skipped; moving from 2 to 5 redraws 5, then 2.
        this.previousPosition = this.selectedPosition;
        this.selectedPosition = position;
        if (this.selectedPosition >= 0) notifyItemChanged(this.selectedPosition);
        if (this.previousPosition >= 0) notifyItemChanged(this.previousPosition);
    }

    public interface GlitchDataSource {
        int getCount();

        String getItemName(int position);

        Bitmap renderPreview(String name);

        void onItemClick(int position);
    }
}
