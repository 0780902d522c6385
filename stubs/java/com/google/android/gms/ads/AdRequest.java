// Stand-in for Google Mobile Ads SDK (com.google.android.gms:play-services-ads 19.x), which is not served here.
// Only the members the app calls; it never fills an ad: every load reports failure through the SDK listener.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Load results arrive later on the main thread, as the SDK delivers them. */
    static void deliver(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
