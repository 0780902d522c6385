/*
 * A process-wide static store of raw ad keys for each network. Setters keep the raw string, and
 * getters pass it through Bootstrap.resolve on every call, so the returned id depends on that
 * resolver and on the Context supplied. AdMediator.initAds overwrites any key found in
 * preferences. AdConfig getters fall back to these getters when their own field is empty. The
 * positional Primary and Secondary setters map keys given by position onto the named fields.
 */
package app.ads.mediation;

import android.content.Context;

import app.ads.config.Bootstrap;

public class AdUnitKeys {

    public static String amBannerKey;
    public static String amInterstitialKey;
    public static String amRewardedKey;
    public static String amNativeKey;

    public static String fbBannerKey;
    public static String fbInterstitialKey;
    public static String fbRewardedKey;
    public static String fbNativeKey;

    /**
     * Like every key field here, it stays null until its setter runs. A null key is passed to
     * resolve unchanged.
     */
    public static String startAppKey;

    /**
     * Nothing is cached. Each call resolves the current key again, so a later setter call takes
     * effect on the next request.
     */
    public static String getAmBannerId(Context context) {
        return Bootstrap.getInstance().resolve(context,amBannerKey);
    }

    public static void setAmBannerKey(String amBannerKey) {
        AdUnitKeys.amBannerKey = amBannerKey;
    }

    public static String getAmInterstitialId(Context context) {
        return Bootstrap.getInstance().resolve(context,amInterstitialKey);
    }

    public static void setAmInterstitialKey(String amInterstitialKey) {
        AdUnitKeys.amInterstitialKey = amInterstitialKey;
    }

    public static String getAmRewardedId(Context context) {
        return Bootstrap.getInstance().resolve(context,amRewardedKey);
    }

    public static void setAmRewardedKey(String amRewardedKey) {
        AdUnitKeys.amRewardedKey = amRewardedKey;
    }

    public static String getAmNativeId(Context context) {
        return Bootstrap.getInstance().resolve(context,amNativeKey);
    }

    public static void setAmNativeKey(String amNativeKey) {
        AdUnitKeys.amNativeKey = amNativeKey;
    }

    public static void setFbBannerKey(String fbBannerKey) {
        AdUnitKeys.fbBannerKey = fbBannerKey;
    }

    public static void setFbInterstitialKey(String fbInterstitialKey) {
        AdUnitKeys.fbInterstitialKey = fbInterstitialKey;
    }


    public static String getFbBannerId(Context context) {
        return Bootstrap.getInstance().resolve(context,fbBannerKey);
    }

    public static String getFbInterstitialId(Context context) {
        return Bootstrap.getInstance().resolve(context,fbInterstitialKey);
    }

    public static String getFbRewardedId(Context context) {
        return Bootstrap.getInstance().resolve(context,fbRewardedKey);
    }


    public static void setFbRewardedKey(String fbRewardedKey) {
        AdUnitKeys.fbRewardedKey = fbRewardedKey;
    }

    public static String getFbNativeId(Context context) {
        return Bootstrap.getInstance().resolve(context,fbNativeKey);
    }

    public static void setFbNativeKey(String fbNativeKey) {
        AdUnitKeys.fbNativeKey = fbNativeKey;
    }

    public static String getStartAppId(Context context) {
        return Bootstrap.getInstance().resolve(context,startAppKey);
    }

    public static void setStartAppKey(String startAppKey) {
        AdUnitKeys.startAppKey = startAppKey;
    }

    // AppController hands the compiled-in keys over in this order: AdMob banner, interstitial,
    // native, rewarded; Audience Network banner, rewarded, interstitial, native, video.
    public static void setFirstPrimaryKey(String key) { setAmBannerKey(key); }
    public static void setSecondPrimaryKey(String key) { setAmInterstitialKey(key); }
    public static void setThirdPrimaryKey(String key) { setAmNativeKey(key); }
    public static void setFourthPrimaryKey(String key) { setAmRewardedKey(key); }
    public static void setFirstSecondaryKey(String key) { setFbBannerKey(key); }
    /**
     * The secondary order places rewarded before interstitial, the same order AdConfig.setFbIds
     * uses for its parameters.
     */
    public static void setSecondSecondaryKey(String key) { setFbRewardedKey(key); }
    public static void setThirdSecondaryKey(String key) { setFbInterstitialKey(key); }
    public static void setFourthSecondaryKey(String key) { setFbNativeKey(key); }
    public static void setFifthSecondaryKey(String key) { setFbVideoKey(key); }

    public static void setFbVideoKey(String fbVideoKey) {

    }

}
