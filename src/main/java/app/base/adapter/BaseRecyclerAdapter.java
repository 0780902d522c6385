package app.base.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the picker strips (ImageAdapter, IconListAdapter) that CollageManager swaps into one list.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    // Rebinds the rows before the adapter is shown (again) in the list.
    public void prepare() {
        notifyDataSetChanged();
    }

    // Clears the current selection; adapters that keep one override this.
    public void reset() {
        notifyDataSetChanged();
    }
}
