package app.picker.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageUtils;

/**
 * Strip of plain background colours for the collage; a tap hands the chosen colour to the listener.
 */
public class CollageStripAdapter extends RecyclerView.Adapter<CollageStripAdapter.SwatchHolder> {
    public static int[] colors = {0xFFFFFFFF, 0xFF000000, 0xFF9E9E9E, 0xFFF44336, 0xFFE91E63, 0xFF9C27B0,
            0xFF3F51B5, 0xFF2196F3, 0xFF00BCD4, 0xFF4CAF50, 0xFF8BC34A, 0xFFFFEB3B, 0xFFFF9800, 0xFF795548};

    public ImageAdapter.OnImageSelectListener listener;
    public int normalColor;
    public int selectedColor;
    public int selectedPosition = -1;

    public CollageStripAdapter(ImageAdapter.OnImageSelectListener listener, int normalColor, int selectedColor) {
        this.listener = listener;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
    }

    @Override
    public SwatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = ImageUtils.dpToPxInt(parent.getContext(), 44);
        int border = ImageUtils.dpToPxInt(parent.getContext(), 3);
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        frame.setPadding(border, border, border, border);
        View swatch = new View(parent.getContext());
        frame.addView(swatch, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        final SwatchHolder holder = new SwatchHolder(frame, swatch);
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                int previous = selectedPosition;
                selectedPosition = position;
                notifyItemChanged(previous);
                notifyItemChanged(position);
                if (listener != null) {
                    listener.onItemClick(colors[position]);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(SwatchHolder holder, int position) {
        holder.swatch.setBackgroundColor(colors[position]);
        holder.itemView.setBackgroundColor(position == selectedPosition ? selectedColor : normalColor);
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public static class SwatchHolder extends RecyclerView.ViewHolder {
        public View swatch;

        public SwatchHolder(View itemView, View swatch) {
            super(itemView);
            this.swatch = swatch;
        }
    }
}
