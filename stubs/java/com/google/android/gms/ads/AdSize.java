// Stand-in for Google Mobile Ads SDK (com.google.android.gms:play-services-ads 19.x), which is not served here.
// Only the members the app calls; it never fills an ad: every load reports failure through the SDK listener.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
