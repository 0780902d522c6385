/*
 * Passes the thumbnail list, context and item layout id unchanged to StickerAdapter, so preview
 * pages can choose a frame or plain thumbnail layout.
 */
package app.shop.material;

import android.content.Context;

import app.filter.ui.StickerAdapter;
import app.filter.crop.StickerItem;
import app.util.AdUtils;

import java.util.List;

public class ThumbPreviewAdapter extends StickerAdapter {
    public ThumbPreviewAdapter(List<StickerItem> list, Context context, int i) {
        super(list, context, i);
        if (AdUtils.stickerConfig != null) {
            AdUtils.stickerConfig.getSubtitle();
        }
    }
}
