/*
 * Removes the stickerbook entry from the StickerMaker preferences. apply writes the change
 * asynchronously without blocking the caller.
 */
package app.stickers;

import android.content.Context;
import android.content.SharedPreferences;

public class StickerPrefs {
    public static void clearStickerBook(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("StickerMaker", Context.MODE_PRIVATE).edit();
        editor.remove("stickerbook");
        editor.apply();
    }
}
