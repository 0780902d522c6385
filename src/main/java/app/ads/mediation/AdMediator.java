/*
 * Static entry point that screens use to set up ad networks and to show interstitial, rewarded,
 * banner and native ads. initAds copies stored keys from SharedPreferences into AdUnitKeys and the
 * network order into AdConfig, then starts each enabled SDK. The show and load methods read those
 * values, so initAds should run first. Interstitial, banner and native requests try the first
 * network in the order and, on failure, the second and third through nested callbacks. With no
 * order configured they go straight to "am". Rewarded load and show use only the first entry. The
 * codes "am", "fb" and "sa" select AdMobAdapter, the Facebook adapters and StartAppAdapter.
 */
package app.ads.mediation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import android.text.TextUtils;

import app.ads.FacebookAdapter;
import app.ads.FacebookNativeAdapter;
import app.util.PrefsUtil;

public class AdMediator {

    /** What the screens run once the interstitial is closed or not shown. */
    public interface InterstitialAdCallback extends CloseCallback {
        void onAdClosed();

        /**
         * This default lets a screen that implements only onAdClosed be passed wherever a
         * CloseCallback is expected.
         */
        @Override
        default void onClose() {
            onAdClosed();
        }
    }

    /**
     * Sets the global PrefsUtil.prefsName before any read, so every later preference lookup uses
     * that file. Only non-empty stored values overwrite AdUnitKeys. A key set earlier through the
     * positional setters therefore survives when its preference is missing.
     */
    public static void initAds(Context context, String sharePrefsName, boolean  byAdmob, boolean byFacebook, boolean byStartApp) {

        PrefsUtil.prefsName = sharePrefsName;

        String amBanner = context.getSharedPreferences(PrefsUtil.prefsName, Context.MODE_PRIVATE).getString("am_ba", null);
        if(TextUtils.isEmpty(amBanner)==false)
            AdUnitKeys.setAmBannerKey(amBanner);


        String amInterstitial = context.getSharedPreferences(PrefsUtil.prefsName, Context.MODE_PRIVATE).getString("am_in", null);
        if(TextUtils.isEmpty(amInterstitial)==false)
            AdUnitKeys.setAmInterstitialKey(amInterstitial);


        String amNative = context.getSharedPreferences(PrefsUtil.prefsName, Context.MODE_PRIVATE).getString("am_na", null);
        if(TextUtils.isEmpty(amNative)==false)
            AdUnitKeys.setAmNativeKey(amNative);


        String amRewarded = context.getSharedPreferences(PrefsUtil.prefsName, Context.MODE_PRIVATE).getString("am_vi", null);
        if(TextUtils.isEmpty(amRewarded)==false)
            AdUnitKeys.setAmRewardedKey(amRewarded);


        String fbBanner = context.getSharedPreferences(PrefsUtil.prefsName, Context.MODE_PRIVATE).getString("fb_ba", null);
        if(TextUtils.isEmpty(fbBanner)==false)
            AdUnitKeys.setFbBannerKey(fbBanner);


        String fbRewarded = context.getSharedPreferences(PrefsUtil.prefsName, Context.MODE_PRIVATE).getString("fb_re", null);
        if(TextUtils.isEmpty(fbRewarded)==false)
            AdUnitKeys.setFbRewardedKey(fbRewarded);


        String fbInterstitial = context.getSharedPreferences(PrefsUtil.prefsName, Context.MODE_PRIVATE).getString("fb_in", null);
        if(TextUtils.isEmpty(fbInterstitial)==false)
            AdUnitKeys.setFbInterstitialKey(fbInterstitial);


        String fbNative = context.getSharedPreferences(PrefsUtil.prefsName, Context.MODE_PRIVATE).getString("fb_na", null);
        if(TextUtils.isEmpty(fbNative)==false)
            AdUnitKeys.setFbNativeKey(fbNative);


        String fbVideo = context.getSharedPreferences(PrefsUtil.prefsName, Context.MODE_PRIVATE).getString("fb_vi", null);
        if(TextUtils.isEmpty(fbVideo)==false)
            AdUnitKeys.setFbVideoKey(fbVideo);


        String startApp = context.getSharedPreferences(PrefsUtil.prefsName, Context.MODE_PRIVATE).getString("sa_id", null);
        if(TextUtils.isEmpty(startApp)==false)
            AdUnitKeys.setStartAppKey(startApp);

        // Expects a JSON array of network codes. For example, ["fb","am"] produces the order fb,
        // then am. A parse error is printed and leaves any earlier order unchanged.
        String adType = context.getSharedPreferences(PrefsUtil.prefsName, Context.MODE_PRIVATE).getString("ad_type_list", null);
        if(TextUtils.isEmpty(adType)==false){

            try {
                JSONArray array = new JSONArray(adType);
                ArrayList<String> tmps = new ArrayList<>();
                for(int i=0;i<array.length();i++){
                    tmps.add(array.optString(i));
                }
                AdConfig.getInstance().setNetworkOrder(tmps);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // The ids used here come from AdConfig fields if its setters already ran. Otherwise they
        // come from the AdUnitKeys values loaded just above.
        if (byAdmob) {
            MobileAds.initialize(context);
            AdMobRewardedManager.getInstance(context).setAdUnitId(AdConfig.getInstance().getAmRewardedId(context));
            AdMobRewardedManager.getInstance(context).loadAd();
            AdMobAdapter.initInterstitial(context, AdConfig.getInstance().getAmInterstitialId(context));
        }

        if (byFacebook) {
           FacebookAdapter.init(context);
           FacebookAdapter.initInterstitial(context, AdConfig.getInstance().getFbInterstitialId(context));
        }


        // StartApp starts only when a non-empty id resolves, as checked in initStartApp.
        if (byStartApp)
           initStartApp(context);
    }

    /**
     * The StartApp interstitial and native objects are created only here. StartAppAdapter treats a
     * null interstitial as "not started" and fails banners and interstitials so that the next
     * network is tried.
     */
    public static void initStartApp(Context context) {
        String id = AdConfig.getInstance().getStartAppId(context);
        if (!TextUtils.isEmpty(id)) {
            StartAppAdapter.initSdk(context, id);
            StartAppAdapter.initInterstitialAd(context);
            StartAppAdapter.initNativeAd(context);
        }
    }

    public static void showInterstitialAd(Context context, CloseCallback callback) {
        showInterstitialWithFallback(context, callback, false);
    }


    /**
     * Tries up to three networks in order and calls callback.onClose exactly once, at the end of
     * whichever path runs. For example, with order [sa, am]: if sa is not displayed, am is tried;
     * if am is also not displayed, the size of 2 is not greater than 2, so onClose runs without an
     * ad. The third attempt receives the plain listener, which closes on either outcome.
     */
    public static void showInterstitialWithFallback(Context context, CloseCallback callback, boolean hide) {

        AdDisplayCallback listener = new AdDisplayCallback() {
            @Override
            public void onAdHidden() {
                if (callback != null)
                    callback.onClose();
            }

            @Override
            public void onAdNotDisplayed() {
                if (callback != null)
                    callback.onClose();
            }
        };


        if (AdConfig.getInstance().hasNetworks()) {
            showInterstitialOnNetwork(context, hide, AdConfig.getInstance().getNetworkOrder().get(0), new AdDisplayCallback() {

                @Override
                public void onAdHidden() {
                    if (callback != null)
                        callback.onClose();
                }

                @Override
                public void onAdNotDisplayed() {
                    // The order size is read again when the failure arrives, not when the request
                    // started.
                    if (AdConfig.getInstance().getNetworkOrder().size() > 1) {
                        showInterstitialOnNetwork(context, hide, AdConfig.getInstance().getNetworkOrder().get(1), new AdDisplayCallback() {
                            @Override
                            public void onAdHidden() {
                                if (callback != null)
                                    callback.onClose();
                            }

                            @Override
                            public void onAdNotDisplayed() {
                                if (AdConfig.getInstance().getNetworkOrder().size() > 2) {
                                    showInterstitialOnNetwork(context, hide, AdConfig.getInstance().getNetworkOrder().get(2), listener);
                                } else {
                                    if (callback != null)
                                        callback.onClose();
                                }
                            }
                        });
                    } else {
                        if (callback != null)
                            callback.onClose();
                    }


                }
            });

        } else {
            // With no configured order there is no fallback chain. A failure to display on "am"
            // simply closes.
            showInterstitialOnNetwork(context, hide, "am", listener);
        }
    }

    /**
     * The hide flag returns onAdHidden before any network is chosen, so the caller sees a finished
     * ad and no fallback runs. A null or unknown code also reports onAdHidden rather than
     * onAdNotDisplayed, which ends the chain and closes. Because hide has already returned, the
     * adapters below always receive false.
     */
    public static void showInterstitialOnNetwork(Context context, boolean hide, String network, AdDisplayCallback listener) {
        if (hide) {
            if (listener != null)
                listener.onAdHidden();
            return;
        }

        if (network == null) {
            if (listener != null)
                listener.onAdHidden();
        } else {
            if (network.equals("sa")) {
                StartAppAdapter.showInterstitial(context, listener, hide);
            } else if (network.equals("am")) {
                AdMobAdapter.showInterstitial(context, listener, hide);
            } else if (network.equals("fb")) {
                FacebookAdapter.showInterstitial(context, listener);
            } else {
                if (listener != null)
                    listener.onAdHidden();
            }
        }
    }

    /**
     * Uses only the first network, with no fallback. A first entry of "fb" fails at once because
     * loadRewardedOnNetwork does not handle it.
     */
    public static void loadRewardedAd(Context context, RewardedVideoCallback callback) {

        if (AdConfig.getInstance().hasNetworks()) {
            loadRewardedOnNetwork(context, callback, AdConfig.getInstance().getNetworkOrder().get(0));
        } else {
            loadRewardedOnNetwork(context, callback, "am");
        }
    }

    /**
     * For "sa", StartAppAdapter.initRewardedVideo (reached through showRewardedAd) must run first,
     * because StartAppAdapter.loadRewardedAd uses the rewardedAd that it creates.
     */
    public static void loadRewardedOnNetwork(Context context, RewardedVideoCallback callback, String network) {
        if (network == null) {
            if (callback != null)
                callback.onFailed();
        } else {
            if (network.equals("am")) {
                AdMobAdapter.loadRewardedAd(context, callback);
            }else if (network.equals("sa")) {
                StartAppAdapter.loadRewardedAd( context,callback);
            } else {
                if (callback != null)
                    callback.onFailed();
            }
        }
    }

    /**
     * Does not display anything itself. It only attaches the reward callback for the first
     * network. The video is shown on the load path, so for "sa" the expected sequence is
     * showRewardedAd followed by loadRewardedAd.
     */
    public static void showRewardedAd(Context context,RewardCallback callback) {

        if (AdConfig.getInstance().hasNetworks()) {
            showRewardedOnNetwork(context,callback,AdConfig.getInstance().getNetworkOrder().get(0));
        } else {
            showRewardedOnNetwork(context,callback,"am");
        }

    }


    /**
     * For "am" the callback is handed to AdMobRewardedManager. For "sa" a fresh StartApp rewarded
     * object is created whose completion listener reports true. A null or unknown code reports
     * false at once.
     */
    public static void showRewardedOnNetwork(Context context,RewardCallback callback,String network) {

        if (network == null) {
            if (callback != null)
                callback.onResult(false);
        } else {
            if (network.equals("am")) {
                AdMobRewardedManager.getInstance(context).setListener(callback);
            } else if (network.equals("sa")) {
                StartAppAdapter.initRewardedVideo(context, callback);

            } else {
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        }
    }


    public static void showBannerAd(Activity activity, ViewGroup container, int type) {
        showBannerWithoutListener(activity, container, type, false);
    }

    public static void showBannerWithoutListener(Activity activity, ViewGroup container, int type, boolean hide) {
        showBannerWithFallback(activity, container, type, null, hide);
    }


    /**
     * Tries up to three networks. Before each retry it sets the container back to VISIBLE, because
     * StartAppAdapter sets it to GONE when it fails. For example, with order [am, sa, fb] where am
     * and sa fail, fb receives the caller's listener directly, so its outcome is final.
     */
    public static void showBannerWithFallback(Activity activity, ViewGroup container, int type, AdLoadCallback listener, boolean hide) {


        if (AdConfig.getInstance().hasNetworks()) {
            showBannerOnNetwork(activity, container, type, hide, AdConfig.getInstance().getNetworkOrder().get(0), new AdLoadCallback() {
                @Override
                public void onAdLoaded() {
                    if (listener != null)
                        listener.onAdLoaded();
                }

                @Override
                public void onAdFailed() {
                    if (AdConfig.getInstance().getNetworkOrder().size() > 1) {
                        container.setVisibility(View.VISIBLE);
                        showBannerOnNetwork(activity, container, type, hide, AdConfig.getInstance().getNetworkOrder().get(1), new AdLoadCallback() {
                            @Override
                            public void onAdLoaded() {
                                if (listener != null)
                                    listener.onAdLoaded();
                            }

                            @Override
                            public void onAdFailed() {
                                if (AdConfig.getInstance().getNetworkOrder().size() > 2) {
                                    container.setVisibility(View.VISIBLE);
                                    showBannerOnNetwork(activity, container, type, hide, AdConfig.getInstance().getNetworkOrder().get(2), listener);
                                } else {
                                    if (listener != null)
                                        listener.onAdFailed();
                                }
                            }
                        });


                    } else {
                        if (listener != null)
                            listener.onAdFailed();
                    }
                }
            });
        } else {
            showBannerOnNetwork(activity, container, type, hide, "am", listener);
        }
    }

    /**
     * The hide flag collapses the container and reports onAdLoaded rather than failure, so no
     * fallback network is tried.
     */
    public static void showBannerOnNetwork(Activity activity, ViewGroup container, int type, boolean hide, String network, AdLoadCallback listener) {

        if (hide) {
            container.setVisibility(View.GONE);
            if (listener != null)
                listener.onAdLoaded();

            return;
        }

        // A null code reports failure, so the chain moves on to the next entry.
        if (network == null) {
            if (listener != null)
                listener.onAdFailed();
        } else {
            if (network.equals("am")) {
                AdMobAdapter.showBanner(activity, container, type, AdConfig.getInstance().getAmBannerId(activity), listener, hide);
            } else if (network.equals("sa")) {
                StartAppAdapter.showBanner(activity, container, type, listener, hide);
            } else if (network.equals("fb")) {
                // type 2 is the medium rectangle format
                if (type == 2)
                    FacebookAdapter.showBanner(activity, container, type, AdConfig.getInstance().getFbRewardedId(activity), listener);
                else
                    FacebookAdapter.showBanner(activity, container, type, AdConfig.getInstance().getFbBannerId(activity), listener);
            } else {
                if (listener != null)
                    listener.onAdFailed();
            }
        }
    }


    /**
     * Works like the banner chain but without a hide option. The type of the Object delivered to
     * onAdLoaded depends on which network succeeded; for example, it is a NativeAdDetails for
     * "sa". Callers must check the type before using it.
     */
    public static void loadNativeWithFallback(Context context,NativeAdCallback callback) {

        if (AdConfig.getInstance().hasNetworks()) {
            loadNativeOnNetwork(context,AdConfig.getInstance().getNetworkOrder().get(0), new NativeAdCallback() {
                @Override
                public void onAdLoaded(Object ad) {
                    if (callback != null)
                        callback.onAdLoaded(ad);
                }

                @Override
                public void onAdFailed() {
                    if (AdConfig.getInstance().getNetworkOrder().size() > 1) {

                        loadNativeOnNetwork(context,AdConfig.getInstance().getNetworkOrder().get(1), new NativeAdCallback() {
                            @Override
                            public void onAdLoaded(Object ad) {
                                if (callback != null)
                                    callback.onAdLoaded(ad);
                            }

                            @Override
                            public void onAdFailed() {
                                if (AdConfig.getInstance().getNetworkOrder().size() > 2) {
                                    loadNativeOnNetwork(context,AdConfig.getInstance().getNetworkOrder().get(2), callback);
                                } else {
                                    if (callback != null)
                                        callback.onAdFailed();
                                }
                            }
                        });

                    } else {
                        if (callback != null)
                            callback.onAdFailed();
                    }
                }
            });

        } else {
            loadNativeOnNetwork(context,"am", callback);
        }
    }

    /**
     * "sa" depends on the nativeAd that initStartApp creates. Without it, StartAppAdapter reports
     * failure immediately and the chain continues.
     */
    public static void loadNativeOnNetwork(Context context, String network, NativeAdCallback callback) {
        if (network == null) {
            if (callback != null)
                callback.onAdFailed();
        } else {
            if (network.equals("am")) {
                AdMobAdapter.loadNativeAd(context, AdConfig.getInstance().getAmNativeId(context), callback);
            } else if (network.equals("sa")) {
                StartAppAdapter.loadNativeAd(callback);
            } else if (network.equals("fb")) {
                FacebookNativeAdapter.loadNativeAd(context, AdConfig.getInstance().getFbNativeId(context), callback);
            } else {
                if (callback != null)
                    callback.onAdFailed();
            }
        }
    }

}
