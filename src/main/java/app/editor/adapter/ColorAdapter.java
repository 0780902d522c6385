/*
 * Shows a horizontal row of color swatches in a RecyclerView. Position 0 is a button that opens a
 * color picker dialog, and every other position is a swatch that can be selected. The adapter
 * keeps one selected index, which both binding and the click handlers in each holder read. A
 * swatch click hides the old stroke, shows the new one on visible holders, reports the new and
 * previous index to the listener, and then stores the new index. Confirming a picked color reports
 * that color, hides the current stroke and resets the index to 0, the picker slot, so no swatch
 * stays marked.
 */
package app.editor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import app.base.adapter.BaseRecyclerAdapter;
import beauty.picshop.live.face.sticker.sweet.camera.R;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.makeramen.roundedimageview.RoundedImageView;

public class ColorAdapter extends BaseRecyclerAdapter<ColorAdapter.ColorViewHolder> {

    /**
     * Position whose swatch draws the selection stroke. It starts at 1, the first real swatch,
     * because slot 0 holds the picker button.
     */
    public int selectedIndex = 1;
    public int[] colors;
    public RecyclerView recyclerView;
    public Context context;
    /**
     * May stay unset; every call site checks it for null first.
     */
    public OnColorSelectListener colorListener;

    public ColorAdapter(Context context, RecyclerView recyclerView, int[] colors) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.colors = colors;
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_color_horizontal, parent,
                false);
        return new ColorViewHolder(v);
    }

    public void setOnColorSelectListener(OnColorSelectListener listener) {
        this.colorListener = listener;
    }

    /**
     * Index 0 is the picker slot, and that slot hides its swatch container, so no stroke is
     * visible after this.
     */
    public void clearSelection() {
        selectedIndex = 0;
    }

    /**
     * Only stores the value and triggers no rebind. Visible rows keep their current stroke until
     * they are rebound or a click handler changes them.
     */
    public void setSelectedIndex(int currentItem) {
        this.selectedIndex = currentItem;
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        // Every position gets its color, including 0, whose swatch container is then hidden below.
        holder.colorPlace.setBackgroundColor(colors[position]);

        // Both branches are needed because holders are recycled. A reused view may still show the
        // stroke from another position.
        if (position == selectedIndex) {
            holder.selectedStroke.setVisibility(View.VISIBLE);
        } else {
            holder.selectedStroke.setVisibility(View.INVISIBLE);
        }

        // The picker button replaces the swatch only at position 0. For example, a colors array of
        // length 5 gives one picker and four selectable swatches.
        if (position == 0) {
            holder.pickerButton.setVisibility(View.VISIBLE);
            holder.containerColor.setVisibility(View.GONE);
        } else {
            holder.pickerButton.setVisibility(View.GONE);
            holder.containerColor.setVisibility(View.VISIBLE);
        }
    }

    /**
     * onColorSelected gets the clicked position first and the previously selected index second.
     * onColorPicked gets the color confirmed in the picker dialog.
     */
    public interface OnColorSelectListener {
        void onColorSelected(int position, int previousIndex);

        void onColorPicked(int color);
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout containerColor;
        public RoundedImageView colorPlace;
        public RoundedImageView selectedStroke;
        public ImageButton pickerButton;

        /**
         * Looks up the child views and attaches both click handlers once per holder. Because of
         * this, the handlers read the position at click time through getAdapterPosition, not a
         * value captured at bind time.
         */
        @SuppressLint("CutPasteId")
        public ColorViewHolder(View v) {
            super(v);
            containerColor = (FrameLayout) v.findViewById(R.id.containerColor);
            pickerButton = (ImageButton) v.findViewById(R.id.btnPickerColor);
            colorPlace = (RoundedImageView) v.findViewById(R.id.colorPlace);
            selectedStroke = (RoundedImageView) v.findViewById(R.id.selectedColorStroke);

            containerColor.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A holder that is being removed or has not been laid out reports
                            // NO_POSITION. Using it would select a position that does not exist.
                            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                                return;
                            }
                            // Returns null when the previously selected row is off screen. Its
                            // stroke is then reset when that row is next bound, because binding
                            // compares against selectedIndex.
                            ColorViewHolder oldColorHolderAdapter =
                                    (ColorViewHolder)
                                            recyclerView.findViewHolderForAdapterPosition(selectedIndex);
                            if (oldColorHolderAdapter != null) {
                                oldColorHolderAdapter.selectedStroke.setVisibility(View.GONE);
                            }

                            ColorViewHolder colorHolder =
                                    (ColorViewHolder)
                                            recyclerView.findViewHolderForAdapterPosition(getAdapterPosition());
                            if (colorHolder != null) {
                                colorHolder.selectedStroke.setVisibility(View.VISIBLE);
                            }

                            // The listener runs before setSelectedIndex, so selectedIndex still
                            // holds the old value passed as previousIndex. For example, moving
                            // from 2 to 5 reports (5, 2) and then stores 5.
                            if (colorListener != null) {
                                colorListener.onColorSelected(getAdapterPosition(), selectedIndex);
                            }
                            setSelectedIndex(getAdapterPosition());
                        }
                    });

            pickerButton.setOnClickListener(
                    v1 -> {
                        // A new dialog is built on every press of the picker button; the adapter
                        // keeps no reference to it.
                        ColorPickerDialogBuilder builder =
                                ColorPickerDialogBuilder.with(context).setTitle("Color Picker");
                        builder.initialColor(-0x1);
                        ColorPickerDialogBuilder dialog = builder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
                        dialog.density(12);
                        dialog.setPositiveButton(
                                "OK",
                                (dialog1, selectedColor, allColors) -> {
                                    // The picked color is reported before the selection is
                                    // cleared.
                                    if (colorListener != null) {
                                        colorListener.onColorPicked(selectedColor);
                                    }

                                    // After a custom pick, the swatch that was marked loses its
                                    // stroke and the index falls back to the picker slot.
                                    ColorViewHolder oldColorHolderAdapter =
                                            (ColorViewHolder)
                                                    recyclerView.findViewHolderForAdapterPosition(selectedIndex);
                                    if (oldColorHolderAdapter != null) {
                                        oldColorHolderAdapter.selectedStroke.setVisibility(View.GONE);
                                    }
                                    clearSelection();
                                });

                        // Cancelling leaves the selection and the listener untouched.
                        dialog.setNegativeButton("Cancel", (dialog12, which) -> {
                            // Do nothing
                        });
                        dialog.build().show();
                    });
        }
    }

}
