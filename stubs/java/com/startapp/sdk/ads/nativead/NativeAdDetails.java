// Stand-in for the StartApp / Start.io SDK (com.startapp:inapp-sdk 4.x), which is not served here.
// Only the members the app calls; it never fills an ad: every load reports failure through the SDK listener.
package com.startapp.sdk.ads.nativead;

import android.view.View;

public interface NativeAdDetails {
    String getSecondaryImageUrl();
    String getImageUrl();
    String getTitle();
    String getDescription();
    boolean isApp();
    void registerViewForInteraction(View view);
}
