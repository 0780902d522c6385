/*
 * Shows icon drawables from an int array of resource ids and marks the selected one by its
 * container's background color. A click finds the tapped child's layout position through the
 * RecyclerView saved in onAttachedToRecyclerView, rebinds the old and new selected rows, and
 * reports either the index or the array value to the listener depending on useValueArray.
 * useValueArray also switches each icon to center-crop scaling. reset and setIconValues change
 * state without notifying the RecyclerView, so rows keep their look until the caller triggers a
 * rebind.
 */
package app.picker.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.base.adapter.BaseRecyclerAdapter;

import beauty.picshop.live.face.sticker.sweet.camera.R;

@SuppressLint("InflateParams")
public class IconListAdapter extends BaseRecyclerAdapter<IconListAdapter.IconViewHolder> implements View.OnClickListener {

	public RecyclerView recyclerView;
	/**
	 * Left at the int default 0, so the first icon is highlighted before any tap.
	 */
	public int selectedPosition;
	public int[] iconValues;
	public View selectedView;

	/**
	 * When true, clicks report the array entry instead of the index, and icons use CENTER_CROP.
	 */
	public boolean useValueArray = false;

	public interface OnIconClickListener {
		void onIconClick(int index);
	}

	public int normalColor;
	public int selectedColor;
	public OnIconClickListener listener;

	public IconListAdapter(int[] ids, IconListAdapter.OnIconClickListener listener, int normalColor, int selectedColor, boolean useIdArray, boolean b) {
		this.iconValues = ids;
		this.listener = listener;
		this.normalColor = normalColor;
		this.selectedColor = selectedColor;
		this.useValueArray = useIdArray;
	}

	@Override
	public int getItemCount() {
		return iconValues.length;
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		this.recyclerView = recyclerView;
	}

	@Override
	public void onClick(View v) {
		// This requires onAttachedToRecyclerView to have run, since recyclerView is only set
		// there.
		int position = recyclerView.getChildLayoutPosition(v);
		// The old row is rebound first so it redraws in normalColor once selectedPosition has
		// moved.
		notifyItemChanged(selectedPosition);
		selectedPosition = position;
		notifyItemChanged(position);
		// For iconValues {a, b}, a tap on the second row reports b when useValueArray is set and 1
		// otherwise.
		if (useValueArray) {
			listener.onIconClick(iconValues[position]);
		} else {
			listener.onIconClick(position);
		}
	}

	// Clears the current selection.
	@Override
	public void reset() {
		// No rows are notified here, so a highlighted row stays highlighted until it is rebound.
		selectedView = null;
		selectedPosition = -1;
	}

	@Override
	public void onBindViewHolder(IconViewHolder holder, int position) {
		holder.setIcon(iconValues[position]);
		if (selectedPosition == position) {
			holder.itemContainer.setBackgroundColor(selectedColor);
		} else {
			holder.itemContainer.setBackgroundColor(normalColor);
		}
	}

	@Override
	public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating with a null parent drops the layout parameters declared on the item layout's
		// root view.
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_view, null);
		IconViewHolder vh = new IconViewHolder(v, useValueArray);
		v.setOnClickListener(this);
		return vh;
	}

	/**
	 * The new array takes effect only for rows bound after the caller notifies the adapter.
	 */
	public void setIconValues(int[] ids) {
		this.iconValues = ids;
	}


	public static class IconViewHolder extends RecyclerView.ViewHolder {

		public ImageView iconView;
		public int iconRes;
		public RelativeLayout itemContainer;

		public IconViewHolder(View v, boolean changeScaleType) {
			super(v);
			iconView = (ImageView) v.findViewById(R.id.image_view_collage_icon) ;
			itemContainer = v.findViewById(R.id.itemView);
			if (changeScaleType) {
				iconView.setScaleType(ImageView.ScaleType.CENTER_CROP) ;
			}
		}

		public void setIcon(int resId) {
			iconRes = resId;
			iconView.setImageResource(resId);
		}
	}
}
