/*
 * Feeds a RecyclerView of color swatches from a list of Label items whose text is parsed as a
 * color string, with slot 0 reserved for a color picker button instead of a swatch. Tapping any
 * other swatch reports its position to the ItemSelectListener, stores it as the selected position
 * and rebinds every row so only that swatch shows the mark. Tapping slot 0 or its button calls the
 * picker listener, which must be set through setPickerListener before such a tap because it is
 * called without a null check.
 */
package app.picker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import app.model.Label;
import app.callback.ItemSelectListener;

import java.util.ArrayList;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

	public interface OnPickerClickListener {
		void onPickerClick();
	}

	public ArrayList<Label> colors;
	/**
	 * -1 means no swatch is selected, so no mark is shown until the first tap.
	 */
	public int selectedPosition = -1;
	public ItemSelectListener colorStore;
	public OnPickerClickListener pickerListener;

	public ColorAdapter(ArrayList<Label> colorList, Context context, ItemSelectListener clickStore) {
		this.colors = colorList;
		this.colorStore = clickStore;
	}

	@Override
	public int getItemCount() {
		return colors.size();
	}

	@Override
	public void onBindViewHolder(ColorViewHolder holder, int position) {
		// The Label at index 0 is never parsed; its slot always renders as a white card with the
		// picker button.
		if (position == 0) {
			holder.pickerButton.setVisibility(View.VISIBLE);
			holder.colorCard.setCardBackgroundColor(Color.WHITE);
			holder.selectedMark.setVisibility(View.INVISIBLE);
		} else {
			holder.pickerButton.setVisibility(View.INVISIBLE);
			// Color.parseColor throws IllegalArgumentException on text it cannot read, so every
			// Label after index 0 must hold a color such as "#FF0000".
			holder.colorCard.setCardBackgroundColor(Color.parseColor(colors.get(position).getText()));
			if (selectedPosition == position) {
				holder.selectedMark.setVisibility(View.VISIBLE);
			} else {
				holder.selectedMark.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);
		return new ColorViewHolder(view);
	}

	public void setPickerListener(OnPickerClickListener listener) {
		this.pickerListener = listener;
	}

	public class ColorViewHolder extends RecyclerView.ViewHolder {

		public CardView colorCard;
		public View selectedMark;
		public ImageButton pickerButton;

		public ColorViewHolder(View v) {
			super(v);
			colorCard = v.findViewById(R.id.item_layout);
			selectedMark = v.findViewById(R.id.v_choose);
			pickerButton = v.findViewById(R.id.btnPicker);
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (getAdapterPosition() == 0) {
						pickerListener.onPickerClick();
						return;
					}
					// The listener is told before the selection moves, and the full rebind is what
					// clears the old mark, since the previous position is not kept.
					colorStore.onItemSelected(getAdapterPosition());
					selectedPosition = getAdapterPosition();
					ColorAdapter.this.notifyDataSetChanged();
				}
			});

			// The button is only visible on slot 0, so this has the same effect as tapping that
			// row.
			pickerButton.setOnClickListener(v1 -> pickerListener.onPickerClick());
		}

	}

}
