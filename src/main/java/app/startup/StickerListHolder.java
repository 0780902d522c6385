/*
 * Holds a shared static final reference to a sticker item list, set to null.
 */
package app.startup;

import app.filter.crop.StickerItem;

import java.util.List;

public class StickerListHolder {
    public static final List<StickerItem> stickers = null;

}
