/*
 * RecyclerView adapter that always reports zero items, so the list stays empty; holder creation
 * returns null, and binding and release do nothing.
 */
package ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

// Adapter that shows no items.
public class PlaceholderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    public void onBindViewHolder(VH vh, int i) {
    }

    public void release() {
    }

}
