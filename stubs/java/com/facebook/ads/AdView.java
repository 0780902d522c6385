// Stand-in for Meta Audience Network SDK (com.facebook.android:audience-network-sdk 5.x), which is not served here.
// Only the members the app calls; it never fills an ad: every load reports failure through the SDK listener.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override public void loadAd() {
        AudienceNetworkAds.later(() -> {
            if (adListener != null) adListener.onError(this, AdError.NO_FILL);
        });
    }
}
