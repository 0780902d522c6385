/*
 * Sends verbose messages to Android's Log.v under a shared tag; debug messages are dropped.
 */
package app.crop.log;

import android.util.Log;

public class UnityLog {
    public static String TAG = "Unity";

    public static void logDebug(String message) {
        // No-op.
    }

    public static void logVerbose(String message) {
        Log.v(TAG, message);
    }
}
