/*
 * Delivers the loaded native ad as a network-specific Object, or reports that loading failed.
 */
package app.ads.mediation;

public interface NativeAdCallback {
    void onAdLoaded(Object ad);

    void onAdFailed();
}
