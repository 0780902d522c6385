// Stand-in for the StartApp / Start.io SDK (com.startapp:inapp-sdk 4.x), which is not served here.
// Only the members the app calls; it never fills an ad: every load reports failure through the SDK listener.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
    }

    /** Load results arrive later on the main thread, as the SDK delivers them. */
    public static void later(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }
}
