// Stand-in for Meta Audience Network SDK (com.facebook.android:audience-network-sdk 5.x), which is not served here.
// Only the members the app calls; it never fills an ad: every load reports failure through the SDK listener.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }

    /** Load results arrive later on the main thread, as the SDK delivers them. */
    static void later(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }
}
