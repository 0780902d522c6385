/*
 * Callback that receives the picked sticker item and its position.
 */
package app.filter.crop;

public interface StickerCallback {
    void onStickerSelected(StickerItem stickerItem, int position);
}
