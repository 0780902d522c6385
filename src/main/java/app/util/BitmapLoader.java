package app.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import java.util.ArrayList;

import app.model.Option;

public class BitmapLoader {

    /** A centre crop of the bitmap scaled to exactly width x height (thumbnail). */
    public static Bitmap cropToFill(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        int srcWidth = Math.min(bitmap.getWidth(), Math.round(width / scale));
        int srcHeight = Math.min(bitmap.getHeight(), Math.round(height / scale));
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - srcWidth) / 2,
                (bitmap.getHeight() - srcHeight) / 2, srcWidth, srcHeight);
        return Bitmap.createScaledBitmap(cropped, width, height, true);
    }

    /** Every picture of the device's MediaStore, newest first, as Options labelled with the file path. */
    public static ArrayList<Option> queryGalleryImages(Context context) {
        ArrayList<Option> options = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(column);
                if (path != null) {
                    options.add(new Option(path));
                }
            }
            cursor.close();
        }
        return options;
    }
}
