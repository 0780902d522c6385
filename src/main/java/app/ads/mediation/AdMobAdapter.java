/*
 * Static helpers over the Google Mobile Ads SDK for native or banner ads, rewarded video through a
 * shared manager, container banners, and one shared interstitial that must be loaded before it is
 * shown. Each method answers through the caller's callback: at once on early exits such as removed
 * ads, missing ids or no network, and otherwise from SDK listeners.
 */
package app.ads.mediation;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import app.crop.log.UnityLog;
import android.text.TextUtils;

public class AdMobAdapter {

    /**
     * Set by initInterstitial and read by showInterstitial; while it is null, showing reports the
     * ad as unavailable.
     */
    public static InterstitialAd interstitialAd;

    public static void loadNativeAd(final Context context, final String tag, final NativeAdCallback cb) {
        // A non-empty tag is used as the native ad unit id, and the result arrives later through
        // the loader's listeners.
        if (!TextUtils.isEmpty(tag)) {
            NativeAdLoader.loadNativeAd(context, tag, cb);
            return;
        }
        // Without a native ad unit id, fall back to a banner view.
        String amBannerId = AdConfig.getInstance().getAmBannerId(context);
        if (!TextUtils.isEmpty(amBannerId)) {
            // Instantiate a view.
            AdView adView = new AdView(context);
            // Set the view's ad size.
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            // Set the view's ad unit ID.
            adView.setAdUnitId(amBannerId);

            // The banner view is handed over without any ad request; nothing here loads it or
            // attaches it.
            if (cb != null) cb.onAdLoaded(adView);
        } else {
            if (cb != null) cb.onAdFailed();
        }
    }

    public static void loadRewardedAd(Context context, RewardedVideoCallback cb) {
        AdMobRewardedManager manager = AdMobRewardedManager.getInstance(context);
        // When nothing is ready, a load is started and the caller is told at once that no video is
        // available, so a later call may succeed.
        if (manager.getRewardedAd() == null || !manager.isLoaded()) {
            manager.loadAd();
            if (cb != null) {
                cb.onFailed();
            }
            return;
        }
        AdMobRewardedManager.getInstance(context).show();
        if (cb != null) {
            // This is reported as soon as show is called; whether a reward was earned arrives
            // through the manager's listener.
            cb.onShown();
        }
    }

    public static void showBanner(final Activity activity, final ViewGroup layadd, int type, final String fbBannerId, final AdLoadCallback callback, boolean isRemovedAds) {
        if (isRemovedAds) {
            layadd.setVisibility(View.GONE);
            if (callback != null) {
                callback.onAdLoaded();
            }
            return;
        }

        if (TextUtils.isEmpty(fbBannerId)) {
            layadd.setVisibility(View.GONE);
            if (callback != null) {
                callback.onAdFailed();
            }
            return;
        }

        AdView adView = new AdView(activity);
        adView.setAdUnitId(fbBannerId);

        // Types 1, 2 and 3 pick different preset sizes; any other value leaves the size unset.
        if (type == 2) {
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        } else if (type == 3) {
            adView.setAdSize(AdSize.SMART_BANNER);
        } else if (type == 1) {
            adView.setAdSize(AdSize.BANNER);
        }

        // With a null callback no listener is attached, so a failed load leaves the container
        // visible.
        if (callback != null) {
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    UnityLog.logVerbose("Admob banner failed: " + i);
                    layadd.setVisibility(View.GONE);
                    if (callback != null) {
                        callback.onAdFailed();
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (callback != null) {
                        callback.onAdLoaded();
                    }
                }
            });
        }
        layadd.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void initInterstitial(final Context context, final String unitId) {
        // An empty id leaves any previously created interstitial in place.
        if (TextUtils.isEmpty(unitId)) {
            return;
        }
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(unitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void showInterstitial(final Context context, final AdDisplayCallback cb, boolean isRemoveAds) {
        // Removed ads report dismissal straight away, so callers continue as if the ad had been
        // closed.
        if (isRemoveAds) {
            if (cb != null) {
                cb.onAdHidden();
            }
            return;
        }

        boolean isNetworkAvailable = false;
        // A missing service, or no active network where getActiveNetworkInfo returns null, throws
        // here and leaves the flag false.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            isNetworkAvailable = activeNetwork.isConnectedOrConnecting();
        } catch (Exception ignore) {
        }

        if (!isNetworkAvailable) {
            if (cb != null) {
                cb.onAdNotDisplayed();
            }
            return;
        }

        if (interstitialAd != null) {
            // The listener is replaced on every call, so only the latest callback hears the
            // dismissal; the ad is then reloaded for the next show.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    if (cb != null) {
                        cb.onAdHidden();
                    }
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });

            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                // When the ad is not ready, the caller is told it is unavailable and another load
                // is requested for a later call.
                if (cb != null) {
                    cb.onAdNotDisplayed();
                }
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }

        } else {

            if (cb != null) {
                cb.onAdNotDisplayed();
            }

        }
    }

}
