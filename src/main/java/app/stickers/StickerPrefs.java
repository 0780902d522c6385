package app.stickers;

import android.content.Context;
import android.content.SharedPreferences;

public class StickerPrefs {
    public static void clearStickerBook(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("StickerMaker", 0).edit();
        editor.remove("stickerbook");
        editor.apply();
    }
}
