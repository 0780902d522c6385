/*
 * Hands a bitmap loaded by a LoadBitmapTask to that task's callback; LoadBitmapTask posts it to
 * the UI thread.
 */
package app.util;

import android.graphics.Bitmap;

public class DeliverBitmapRunnable implements Runnable {

    public final LoadBitmapTask task;
    public final Bitmap bitmap;

    public DeliverBitmapRunnable(LoadBitmapTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // task.width and task.height carry the loaderId and pageIndex given to
        // BitmapUtils2.loadBitmapAsync.
        task.callback.onBitmapLoaded(bitmap, task.width, task.height);
    }

}
