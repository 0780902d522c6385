/*
 * Reuses the filter StickerAdapter's binding for each item, then hides that item's imvEditText
 * view.
 */
package app.sticker.list;

import android.content.Context;
import android.view.View;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import app.filter.crop.StickerItem;

import java.util.List;

public class StickerAdapter extends app.filter.ui.StickerAdapter {

    public StickerAdapter(List<StickerItem> stickerItems, Context context, int stickerBackgroundColor) {
        super(stickerItems, context, stickerBackgroundColor);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // The parent binds first, so its binding cannot leave the view visible.
        super.onBindViewHolder(viewHolder, i);

        View view = viewHolder.itemView;
        view.findViewById(R.id.imvEditText).setVisibility(View.GONE);
    }

}
