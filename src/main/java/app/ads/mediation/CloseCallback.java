/*
 * A single notice that an interstitial flow has finished, whether or not an ad was shown.
 */
package app.ads.mediation;

public interface CloseCallback {
    void onClose();
}
