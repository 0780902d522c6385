// Stand-in for Meta Audience Network SDK (com.facebook.android:audience-network-sdk 5.x), which is not served here.
// Only the members the app calls; it never fills an ad: every load reports failure through the SDK listener.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
