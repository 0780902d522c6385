/*
 * Reports whether a banner request loaded or failed. A failure moves on to the next network.
 */
package app.ads.mediation;

public interface AdLoadCallback {
    void onAdLoaded();

    void onAdFailed();
}
