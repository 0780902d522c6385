/*
 * Each call builds a new mutable list holding one StickerItem made from the watermark_app
 * drawable.
 */
package app.sticker.list;

import android.content.Context;

import beauty.picshop.live.face.sticker.sweet.camera.R;

import app.filter.crop.StickerItem;

import java.util.ArrayList;
import java.util.List;

public class StickerFactory {

    public static List<StickerItem> createDefaultStickers(Context context) {
        List<StickerItem> stickers = new ArrayList<>();
        stickers.add(new StickerItem(R.drawable.watermark_app));
        return stickers;
    }
}
