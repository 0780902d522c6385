package app.resources.fonts;

import android.content.Context;
import android.graphics.Typeface;

import app.graphics.model.TypefaceCache;

/**
 * Holds the app's UI typeface (the same asset font as the app's font widgets), loaded once at start.
 */
public class FontManager {
    public static final String FONT_PATH = "fonts/Alice-Regular.ttf";
    public static FontManager instance;
    public Typeface typeface;

    public FontManager(Context context) {
        typeface = TypefaceCache.getTypeface(context.getApplicationContext(), FONT_PATH);
        if (typeface == null) {
            typeface = Typeface.DEFAULT;
        }
    }

    public static synchronized FontManager getInstance(Context context) {
        if (instance == null) {
            instance = new FontManager(context);
        }
        return instance;
    }

    public static void initFonts(Context context) {
        getInstance(context);
    }
}
