/*
 * Binds FrameInfo thumbnails into a RecyclerView using an item layout the caller chooses, loading
 * each through Picasso either from a file path or from a resource id, limited to 400 pixels wide.
 * A click resolves the adapter position, ignores NO_POSITION and goes through select, which calls
 * onItemChosen when multiSelect is set, otherwise onItemClick, and then, if keepSelection is set,
 * moves the highlight via setSelected. setSelected rebinds only the old and new positions, while
 * setItems swaps in a new list and rebinds everything. The recyclerView field is only filled in
 * onAttachedToRecyclerView, so clicks depend on the adapter being attached.
 */
package app.picker.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.base.adapter.BaseRecyclerAdapter;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import app.model.FrameInfo;
import app.util.ImageUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;

/**
 * Adapter showing frame thumbnails, loaded either from a file or from a resource.
 */
@SuppressLint("InflateParams")
public class ImageAdapter extends BaseRecyclerAdapter<ImageAdapter.ImageViewHolder> implements View.OnClickListener {

	public RecyclerView recyclerView;
	/**
	 * Left at the int default 0, so the first frame is highlighted before any selection.
	 */
	public int selectedPosition;

	public interface OnImageSelectListener {
		void onItemChosen(FrameInfo info, int position);
		void onItemClick(int position);
	}


	public int normalColor;
	public int selectedColor;
	public OnImageSelectListener listener;
	public ArrayList<FrameInfo> items;
	/**
	 * Also passed to each holder, where true keeps the layout's own scale type instead of
	 * CENTER_CROP.
	 */
	public boolean multiSelect = false;
	public boolean keepSelection = true;
	public Context context;
	public int layoutId;

	public ImageAdapter(Context context, ArrayList<FrameInfo> frames, ImageAdapter.OnImageSelectListener listener, int normalColor, int selectedColor, boolean multiSelect, boolean keepSelection, int layoutId) {
		this.items = frames;
		this.listener = listener;
		this.normalColor = normalColor;
		this.selectedColor = selectedColor;
		this.multiSelect = multiSelect;
		this.keepSelection = keepSelection;
		this.context = context;
		this.layoutId = layoutId;
		ImageUtils.calcOptimalSampleSize(context, 1, 500.0F);
	}

	public void setSelected(int position) {
		// Rebinding the old position first makes it redraw in normalColor once the field has
		// moved.
		notifyItemChanged(selectedPosition);
		selectedPosition = position;
		notifyItemChanged(position);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		this.recyclerView = recyclerView;
	}

	@Override
	public void onClick(View v) {
		// NO_POSITION comes back when the tapped view no longer maps to an item, for example while
		// an update is still pending.
		int position = recyclerView.getChildAdapterPosition(v);
		if (position == RecyclerView.NO_POSITION) {
			return;
		}
		select(position);
	}

	// Clears the current selection.
	@Override
	public void reset() {
		// Nothing is notified, so the highlighted row keeps its color until it is rebound.
		selectedPosition = -1;
	}

	@Override
	public void onBindViewHolder(ImageViewHolder holder, int position) {
		loadImage(holder, items.get(position), position);
		if (selectedPosition == position) {
			ImageViewHolder.getContainer(holder).setBackgroundColor(selectedColor);
		} else {
			ImageViewHolder.getContainer(holder).setBackgroundColor(normalColor);
		}
	}

	public void select(int position) {
		// Only the multiSelect path passes the FrameInfo itself; the other callback gets just the
		// index.
		if (multiSelect) {
			listener.onItemChosen(items.get(position), position);
		} else {
			listener.onItemClick(position);
		}
		// With keepSelection false the listener is still called, but no row is highlighted.
		if (keepSelection) {
			setSelected(position);
		}
	}

	@Override
	public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating with a null parent drops the layout parameters on the chosen layout's root
		// view.
		View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, null);
		ImageViewHolder vh = new ImageViewHolder(v, multiSelect);
		v.setOnClickListener(this);
		return vh;
	}

	public void setItems(ArrayList<FrameInfo> newItems) {
		this.items = newItems;
		notifyDataSetChanged();
	}


	public static class ImageViewHolder extends RecyclerView.ViewHolder {

		public ImageView imageView;
		public RelativeLayout container;

		public ImageViewHolder(View v, boolean keepScaleType) {
			super(v);
			imageView = (ImageView) v.findViewById(R.id.image_view_collage_icon) ;
			container = v.findViewById(R.id.itemView);
			// The flag is inverted here: multiSelect true keeps the XML scale type.
			if (!keepScaleType) {
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP) ;
			}
		}

		public static RelativeLayout getContainer(ImageViewHolder holder) {
			return holder.container;
		}
	}

	public void loadImage(ImageViewHolder holder, FrameInfo info, int position) {
		if (info.fromAssets) {
			// If the file does not exist no request is made, and the ImageView is left as it was.
			File f = new File(info.getName());
			if (f.exists()) {
				RequestCreator r = Picasso.with(context).load(Uri.fromFile(f));
				// Height 0 keeps the aspect ratio, and onlyScaleDown leaves images narrower than
				// 400 pixels, say 300, at their own size.
				r.resize(400, 0);
				r.onlyScaleDown();
				r.placeholder(R.color.place_holder_even);
				r.into(holder.imageView);
			}
		} else {
			// This branch passes frameId to Picasso's int overload, which loads it as a drawable
			// resource id.
			RequestCreator r = Picasso.with(context).load(info.frameId);
			r.resize(400, 0);
			r.onlyScaleDown();
			r.placeholder(R.color.place_holder_even);
			r.into(holder.imageView);
		}
	}

}
