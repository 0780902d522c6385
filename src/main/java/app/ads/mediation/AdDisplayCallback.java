/*
 * Reports how an interstitial attempt ended: either hidden (finished) or not displayed.
 */
package app.ads.mediation;

public interface AdDisplayCallback {
    void onAdHidden();

    void onAdNotDisplayed();
}
