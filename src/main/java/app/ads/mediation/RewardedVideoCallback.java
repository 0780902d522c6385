/*
 * Reports whether a rewarded video was received and shown, or whether loading failed.
 */
package app.ads.mediation;

public interface RewardedVideoCallback {
    void onShown();

    void onFailed();
}
