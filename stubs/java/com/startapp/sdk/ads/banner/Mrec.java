// Stand-in for the StartApp / Start.io SDK (com.startapp:inapp-sdk 4.x), which is not served here.
// Only the members the app calls; it never fills an ad: every load reports failure through the SDK listener.
package com.startapp.sdk.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import com.startapp.sdk.adsbase.StartAppSDK;

public class Mrec extends FrameLayout {
    public Mrec(Activity activity, BannerListener listener) {
        super(activity);
        // the banner loads itself once created
        StartAppSDK.later(() -> {
            if (listener != null) listener.onFailedToReceiveAd(this);
        });
    }
}
