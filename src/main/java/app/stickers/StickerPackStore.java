package app.stickers;

import java.util.List;

/**
 * In-memory list of the sticker packs built for WhatsApp; StickerCleaner empties it.
 */
public class StickerPackStore {
    public static List<Object> stickerPacks;
}
