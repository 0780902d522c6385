/*
 * Loads bitmaps from app files on a background thread and writes bitmaps as PNG files under
 * external storage. Loading is handed to LoadBitmapTask, which posts its result back on the
 * activity's UI thread.
 */
package app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils2 {

    public interface BitmapLoadCallback {
        void onBitmapLoaded(Bitmap bitmap, int loaderId, int pageIndex);
    }

    /**
     * loaderId and pageIndex are passed through unchanged and come back as the callback's second
     * and third arguments, so a caller can match a bitmap to its request.
     */
    public static void loadBitmapAsync(int loaderId, int pageIndex, String fileName,
                                       final BitmapLoadCallback callback,
                                       Activity activity) {
        Runnable load = new LoadBitmapTask(callback, loaderId, pageIndex, activity, fileName);
        new Thread(load).start();
    }

    public static String saveBitmap(Bitmap b, String path) {
        String retStrPath = null;
        FileOutputStream stream = null;
        try {
            // path is joined as is, so it needs leading and trailing separators: for path "/Pics/"
            // at time 12345 the file is <storage>/Pics/12345.png.
            String whole_path = Environment.getExternalStorageDirectory().toString() + path + System.currentTimeMillis() + ".png";
            File file = new File(whole_path);
            // Missing parent folders are created before the stream is opened.
            file.getParentFile().mkdirs();
            stream = new FileOutputStream(whole_path);
            b.compress(Bitmap.CompressFormat.PNG, 100, stream);
            retStrPath = whole_path;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns the written path, or null if opening or writing the stream threw an IOException.
        return retStrPath;
    }

}
