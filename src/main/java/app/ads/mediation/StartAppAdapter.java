/*
 * Wraps the StartApp SDK for AdMediator. It starts the SDK, holds the shared interstitial,
 * rewarded and native ad objects in static fields, and turns SDK listener events into the
 * mediation callbacks. initSdk, initInterstitialAd and initNativeAd, which AdMediator.initStartApp
 * calls together, must run before banners, interstitials and native ads can work. A null
 * interstitialAd or nativeAd makes those requests report failure at once, so the next network is
 * tried. The rewarded flow needs initRewardedVideo before loadRewardedAd, and loadRewardedAd shows
 * the video as soon as it arrives.
 */
package app.ads.mediation;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.ads.banner.Mrec;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.VideoListener;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;

public class StartAppAdapter {

    /**
     * Besides serving interstitials, a non-null value acts as the "SDK started" check for banners
     * too.
     */
    public static StartAppAd interstitialAd;
    /**
     * Replaced on every initRewardedVideo call, so completion is reported only to the most
     * recently supplied callback.
     */
    public static StartAppAd rewardedAd;
    public static StartAppNativeAd nativeAd;


    /**
     * Reports the first NativeAdDetails that the shared nativeAd received. A successful receive
     * that returns an empty list is still reported as a failure.
     */
    public static void loadNativeAd(final NativeAdCallback callback) {
        if(nativeAd==null){
            Log.v("Unity", "startapp null");
            if (callback != null) {
                callback.onAdFailed();
            }
            return;
        }

        NativeAdPreferences nativePrefs = new NativeAdPreferences()
                .setAutoBitmapDownload(false)
                .setPrimaryImageSize(4)
                .setSecondaryImageSize(3);

        nativeAd.loadAd(nativePrefs, new AdEventListener() {
            public void onFailedToReceiveAd(Ad ad) {
                if (callback != null) {
                    callback.onAdFailed();
                }
            }

            @Override
            public void onReceiveAd(Ad ad) {
                ArrayList<NativeAdDetails> ads = nativeAd.getNativeAds();
                if (ads.size() > 0) {
                    if (callback != null) {
                        callback.onAdLoaded(ads.get(0));
                    }
                } else {
                    if (callback != null) {
                        callback.onAdFailed();
                    }
                }
            }
        });

    }

    public static void initNativeAd(Context context) {
        nativeAd = new StartAppNativeAd(context);
    }

    public static void initInterstitialAd(Context context) {
        interstitialAd = new StartAppAd(context);
    }

    /**
     * After initialising, it records a consent entry stamped with the current time and turns off
     * the SDK splash ad.
     */
    public static void initSdk(Context context, String id) {
        StartAppSDK.init(context, id, false);
        StartAppSDK.setUserConsent(context, "pas", System.currentTimeMillis(), false);
        StartAppAd.disableSplash();

    }

    /**
     * Reports true only when the video completes. If the video does not complete, this listener
     * never calls the callback.
     */
    public static void initRewardedVideo(Context context, final RewardCallback callback) {

        rewardedAd= new StartAppAd(context);

        rewardedAd.setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {
                if (callback != null) {
                    callback.onResult(true);
                }
            }
        });
    }

    /**
     * With hide set, the container is collapsed and the request reports loaded. When StartApp has
     * not started, the container is collapsed and the request reports failed. Otherwise a new Mrec
     * or Banner view is appended to the container, and the outcome arrives through the listener.
     */
    public static void showBanner(Activity activity, ViewGroup container, int type, final AdLoadCallback callback, final boolean hide) {

        if (hide || interstitialAd == null) {
            Log.v("Unity", "startapp null");
            container.setVisibility(View.GONE);
            // StartApp not started is a failure, so the next network is tried
            if (callback != null) {
                if (hide) callback.onAdLoaded();
                else callback.onAdFailed();
            }

            return;
        }

        BannerListener listener = new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                // Collapsing the container on failure is why AdMediator sets it back to VISIBLE
                // before trying the next network.
                container.setVisibility(View.GONE);
                if (callback != null)
                    callback.onAdFailed();

            }

            @Override
            public void onClick(View view) {

            }

            @Override
            public void onImpression(View view) {

            }
        };
        // type 2 is the medium rectangle format
        if (type == 2)
            container.addView(new Mrec(activity, listener));
        else
            container.addView(new Banner(activity, listener));

    }

    /**
     * Shows the ad only when the device has an active or connecting network. Any exception during
     * that check, such as a null NetworkInfo while offline, leaves isConnected false, and the
     * request then reports not displayed.
     */
    public static void showInterstitial(Context context, final AdDisplayCallback callback, final boolean hide) {
        if (hide || interstitialAd == null) {
            Log.v("Unity", "startapp null");
            if (callback != null) {
                if (hide) callback.onAdHidden();
                else callback.onAdNotDisplayed();
            }
            return;
        }

        boolean isConnected = false;

        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            isConnected = networkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
        }

        if (isConnected && interstitialAd != null) {
            interstitialAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                    if (callback != null)

                        callback.onAdHidden();
                }

                @Override
                public void adDisplayed(Ad ad) {

                }

                @Override
                public void adClicked(Ad ad) {

                }

                @Override
                public void adNotDisplayed(Ad ad) {
                    if (callback != null)
                        callback.onAdNotDisplayed();

                }
            });
        }else{
            if (callback != null)
                callback.onAdNotDisplayed();
        }


    }
    /**
     * Shows the video as soon as it is received and calls onShown right after showAd is requested.
     * On SDK levels below 16 it fails without loading. rewardedAd must already exist from
     * initRewardedVideo.
     */
    public static void loadRewardedAd(Context context,final RewardedVideoCallback callback) {

        if(Build.VERSION.SDK_INT >= 16) {
            rewardedAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
                @Override
                public void onReceiveAd(Ad arg0) {
                    rewardedAd.showAd();
                    if (callback != null)
                        callback.onShown();
                }

                @Override
                public void onFailedToReceiveAd(Ad arg0) {
                    if (callback != null)
                        callback.onFailed();

                }
            });
        }else{
            if (callback != null)
                callback.onFailed();
        }
    }
}
