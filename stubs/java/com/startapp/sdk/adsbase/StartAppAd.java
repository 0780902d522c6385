// Stand-in for the StartApp / Start.io SDK (com.startapp:inapp-sdk 4.x), which is not served here.
// Only the members the app calls; it never fills an ad: every load reports failure through the SDK listener.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd implements Ad {
    private VideoListener videoListener;

    public enum AdMode { AUTOMATIC, REWARDED_VIDEO }

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
        StartAppSDK.later(() -> {
            if (listener != null) listener.onFailedToReceiveAd(this);
        });
    }

    public boolean showAd() {
        return false;
    }

    public boolean showAd(AdDisplayListener listener) {
        StartAppSDK.later(() -> {
            if (listener != null) listener.adNotDisplayed(this);
        });
        return false;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }
}
