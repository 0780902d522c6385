/*
 * A feature switch that reports every feature as off, whatever context is passed.
 */
package app.util;

import android.content.Context;

public class FeatureFlags {

    public static boolean isFeatureEnabled(Context context) {
        return false;
    }

}
