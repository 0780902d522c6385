package app.util;

import android.util.Log;

public class ImageUtils2 {
    public static final String TAG = "ImageUtils2";

    /** Writes the heap in use and the heap limit to the log (before a memory-heavy screen starts). */
    public static void logMemoryUsage() {
        Runtime runtime = Runtime.getRuntime();
        float used = (float) (runtime.totalMemory() - runtime.freeMemory());
        Log.d(TAG, "memory " + ImageUtils.formatMemorySizes(used, (float) runtime.maxMemory()));
    }
}
