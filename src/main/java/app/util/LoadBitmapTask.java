/*
 * Reads a bitmap from a file in the app's internal files directory on a worker thread and delivers
 * it on the activity's UI thread. A decoded bitmap reaches the callback through
 * DeliverBitmapRunnable. A missing file or one that cannot be decoded reaches it as null. Each
 * delivery carries the width and height values given at construction.
 */
package app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class LoadBitmapTask implements Runnable {

    public final BitmapUtils2.BitmapLoadCallback callback;
    public final int width;
    public final int height;
    public final Activity activity;
    public final String fileName;

    public LoadBitmapTask(BitmapUtils2.BitmapLoadCallback callback, int width, int height,
                   Activity activity, String fileName) {
        this.callback = callback;
        this.width = width;
        this.height = height;
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        try {
            File file = new File(activity.getFilesDir(), fileName);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Asks the decoder for an editable bitmap; the check below covers a result that is
            // still immutable.
            opts.inMutable = true;
            FileInputStream in = new FileInputStream(file);
            Bitmap bm;
            try {
                bm = BitmapFactory.decodeStream(in, null, opts);
            } finally {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            // decodeStream returns null when the data is not an image it can read, and the
            // callback then gets null.
            if (bm == null) {
                activity.runOnUiThread(new EmptyBitmapRunnable());
            } else {
                if (!bm.isMutable()) {
                    // Create mutable copy
                    Bitmap copy = bm.copy(Bitmap.Config.ARGB_8888, true);
                    bm.recycle();
                    bm = copy;
                }
                activity.runOnUiThread(new DeliverBitmapRunnable(this, bm));
            }
        } catch (FileNotFoundException e) {
            // For a missing file the null result is posted first and then the stack trace is
            // printed.
            activity.runOnUiThread(new FileMissingRunnable());
            e.printStackTrace();
        }
    }

    /**
     * Reports null for a file that does not exist.
     */
    public class FileMissingRunnable implements Runnable {
        @Override
        public void run() {
            callback.onBitmapLoaded(null, width, height);
        }
    }

    /**
     * Reports null for a file that could not be decoded.
     */
    public class EmptyBitmapRunnable implements Runnable {
        @Override
        public void run() {
            callback.onBitmapLoaded(null, width, height);
        }
    }

}
