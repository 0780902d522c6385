/*
 * Supplies a grid of circular color swatches, built once in the constructor as a list of ARGB
 * ints. Index 0 holds the caller's selected color but is drawn as a "none" icon on a transparent
 * background. After it come six hue ramps walking red, yellow, green, cyan, blue, magenta and back
 * to red, then a grayscale ramp. getView reuses RoundedImageView cells, all sized to one dimension
 * resource.
 */
package app.picker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import com.makeramen.roundedimageview.RoundedImageView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class ColorGridAdapter extends BaseAdapter {

	public int columnWidth;
	public Context context;
	public List<Integer> colors = new ArrayList<>();

	public ColorGridAdapter(Context context, int selectedColor) {
		this.context = context;
		colors.add(selectedColor);

		columnWidth = (int) context.getResources().getDimension(R.dimen.colorGridColumnWidth);

		// Each rising loop gives 16 values (0, 16 … 240) and each falling loop 16 values (255, 239
		// … 15), so the six hue ramps add 96 colors.
		for(int c = 0; c <= 255; c += 16) {
			colors.add(Color.rgb(255, c, 0));
		}
		for(int c = 255; c >= 0; c -= 16) {
			colors.add(Color.rgb(c, 255, 0));
		}
		for(int c = 0; c <= 255; c += 16) {
			colors.add(Color.rgb(0, 255, c));
		}
		for(int c = 255; c >= 0; c -= 16) {
			colors.add(Color.rgb(0, c, 255));
		}
		for(int c = 0; c <= 255; c += 16) {
			colors.add(Color.rgb(c, 0, 255));
		}
		for(int c = 255; c >= 0; c -= 16) {
			colors.add(Color.rgb(255, 0, c));
		}
		// Steps of 11 from 255 give 24 grays ending at 2, making 1 + 96 + 24 = 121 entries in all.
		for(int c = 255; c >= 0; c -= 11) {
			colors.add(Color.rgb(c, c, c));
		}
	}

	@Override
	public Integer getItem(int position) {
		return colors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getCount() {
		return colors.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RoundedImageView imageView = null;

		if (convertView == null) {
			// if it's not recycled, initialize some attributes
			imageView = new RoundedImageView(context);
			// Width and height are both columnWidth, so each cell is square and the oval setting
			// draws a circle.
			imageView.setLayoutParams(new AbsListView.LayoutParams(columnWidth, columnWidth));
			imageView.setCornerRadius(60.0F);
			imageView.mutateBackground(true);
			imageView.setOval(true);
		} else {
			imageView = (RoundedImageView) convertView;
		}
		// The stored color at index 0 is not drawn; only the none icon appears there.
		if (position == 0) {
			imageView.setImageResource(R.drawable.ic_none_color);
			imageView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
		} else {
			imageView.setImageResource(R.color.transparent);
			imageView.setBackgroundColor(colors.get(position));
		}
		// The view id is set to the item's index, so each cell's id matches its position in
		// colors.
		imageView.setId(position);
		return imageView;
	}
}
