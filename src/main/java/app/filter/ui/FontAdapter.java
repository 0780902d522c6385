/*
 * Fills a list or grid with one sample row per font: the constructor loads each given name from
 * the font_text asset folder through TypefaceCache, and getView shows row n in the n-th typeface.
 * The row count comes from that typeface list, not from the ArrayAdapter's own items, which this
 * class never fills.
 */
package app.filter.ui;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import app.graphics.model.TypefaceCache;

import java.util.ArrayList;

public class FontAdapter extends ArrayAdapter<ClipData.Item> {
    public ArrayList<Typeface> typefaces;

    public FontAdapter(Context context, int textViewResourceId, String[] assets) {
        super(context, textViewResourceId);
        typefaces = new ArrayList<>();

        for (String str : assets) {
            Typeface typeface = TypefaceCache.getTypeface(context, "font_text/" + str);
            // a font that fails to load keeps its place (shown in the default font), so grid
            // positions stay the indexes of the caller's font names
            typefaces.add(typeface);
        }
    }

    @Override
    public int getCount() {
        return typefaces.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is and only its typeface changes.
        if (convertView == null) {
            convertView = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.item_row_text_sticker, parent, false);
        }
        TextView itemText = convertView.findViewById(R.id.item_text);
        itemText.setTypeface(typefaces.get(position));

        return convertView;
    }
}
