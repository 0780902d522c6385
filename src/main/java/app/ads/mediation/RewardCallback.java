/*
 * Receives the reward outcome. StartAppAdapter passes true when the video completes and false is
 * used for unavailable networks.
 */
package app.ads.mediation;

public interface RewardCallback {
    void onResult(boolean success);
}
