/*
 * Joins the app's private files directory and a relative name with a slash.
 */
package app.stickers;

import android.content.Context;

public class FilePaths {
    public static String getFilePath(Context context, String str) {
        return context.getFilesDir() + "/" + str;
    }
}
