package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.ads.FacebookAdapter;
import app.ads.mediation.AdConfig;
import app.ads.mediation.AdMobAdapter;

/**
 * Keeps an interstitial in reserve for AdMediator.showInterstitialAd: built once at start-up (from a
 * background thread), it has each network whose interstitial was not created yet load one.
 */
public class InterstitialAdManager {

    public static InterstitialAdManager instance;

    public static synchronized InterstitialAdManager getInstance(Context context) {
        if (instance == null)
            instance = new InterstitialAdManager(context.getApplicationContext());
        return instance;
    }

    public InterstitialAdManager(Context context) {
        // the ad SDKs are driven from the main thread
        new Handler(Looper.getMainLooper()).post(() -> preload(context));
    }

    public void preload(Context context) {
        if (AdMobAdapter.interstitialAd == null)
            AdMobAdapter.initInterstitial(context, AdConfig.getInstance().getAmInterstitialId(context));
        if (FacebookAdapter.interstitialAd == null)
            FacebookAdapter.initInterstitial(context, AdConfig.getInstance().getFbInterstitialId(context));
    }
}
