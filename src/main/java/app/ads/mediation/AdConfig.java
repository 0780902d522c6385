/*
 * Keeps one shared set of ad unit values for each network, plus the ordered list of network codes
 * that AdMediator walks when it falls back. Each getter uses the value set at runtime when it is
 * non-empty and passes it through Bootstrap.resolve. When that field is null or empty, the getter
 * defers to the matching AdUnitKeys getter, which resolves the static key loaded from preferences.
 * Calling the AdMob or Facebook setters also triggers interstitial setup and a rewarded preload,
 * so a setter call does more than store strings.
 */
package app.ads.mediation;

import android.content.Context;

import java.util.List;

import app.ads.FacebookAdapter;
import app.ads.config.Bootstrap;

public class AdConfig {

    public String amBannerId;
    public String amInterstitialId;
    public String amRewardedId;
    public String amNativeId;
    public String fbBannerId;
    public String fbInterstitialId;
    public String fbRewardedId;
    public String fbNativeId;
    public String startAppId;

    /**
     * Network codes in priority order. AdMediator reads at most the first three entries. Stays
     * null until setNetworkOrder runs.
     */
    public List<String> networkOrder;
    /**
     * The shared object that getInstance returns. It is created on the first call and kept for the
     * life of the process.
     */
    public static AdConfig instance;

    public static AdConfig getInstance() {
        if (instance == null)
            instance = new AdConfig();
        return instance;
    }

    /**
     * Treats an empty string the same as null. For example, if amBannerId is "" the code falls
     * through to AdUnitKeys.getAmBannerId. Every getter below follows the same two-step lookup.
     */
    public String getAmBannerId(Context context) {
        if (amBannerId != null && !amBannerId.equals("")) {
            return Bootstrap.getInstance().resolve(context,amBannerId);
        }
        return AdUnitKeys.getAmBannerId(context);
    }

    public String getAmInterstitialId(Context context) {
        if (amInterstitialId != null && !amInterstitialId.equals("")) {
            return Bootstrap.getInstance().resolve(context,amInterstitialId);
        }
        return AdUnitKeys.getAmInterstitialId(context);
    }

    public String getAmNativeId( Context context) {
        if (amNativeId != null && !amNativeId.equals("")) {
            return Bootstrap.getInstance().resolve(context,amNativeId);
        }
        return AdUnitKeys.getAmNativeId(context);
    }

    public String getAmRewardedId( Context context) {
        if (amRewardedId != null && !amRewardedId.equals("")) {
            return Bootstrap.getInstance().resolve(context,amRewardedId);
        }
        return AdUnitKeys.getAmRewardedId(context);
    }

    public String getFbBannerId( Context context) {
        if (fbBannerId != null && !fbBannerId.equals("")) {
            return Bootstrap.getInstance().resolve(context,fbBannerId);
        }
        return AdUnitKeys.getFbBannerId(context);
    }

    public String getFbInterstitialId(Context context) {
        if (fbInterstitialId != null && !fbInterstitialId.equals("")) {
            return Bootstrap.getInstance().resolve(context,fbInterstitialId);
        }
        return AdUnitKeys.getFbInterstitialId(context);
    }

    public String getFbNativeId(Context context) {
        if (fbNativeId != null && !fbNativeId.equals("")) {
            return Bootstrap.getInstance().resolve(context,fbNativeId);
        }
        return AdUnitKeys.getFbNativeId(context);
    }

    public String getFbRewardedId( Context context) {
        if (fbRewardedId != null && !fbRewardedId.equals("")) {
            return Bootstrap.getInstance().resolve(context,fbRewardedId);
        }
        return AdUnitKeys.getFbRewardedId(context);
    }

    public String getStartAppId( Context context) {
        if (startAppId != null && !startAppId.equals("")) {
            return Bootstrap.getInstance().resolve(context,startAppId);
        }
        return AdUnitKeys.getStartAppId(context);
    }


    public List<String> getNetworkOrder() {
        return networkOrder;
    }

    public boolean hasNetworks() {
        // Returns false for both null and an empty list. A true result guarantees that get(0)
        // exists, which every AdMediator fallback chain relies on.
        return networkOrder != null && networkOrder.size() > 0;
    }


    /**
     * Stores the four AdMob values, then reads them back through the getters, so an empty argument
     * still resolves to the AdUnitKeys fallback. A non-empty resolved rewarded id is set on
     * AdMobRewardedManager and a load starts. A non-empty interstitial id is handed to
     * AdMobAdapter.initInterstitial.
     */
    public  void setAmIds(Context context,String amBanner,String amInterstitial,String amRewarded,String amNative)
    {
        this.amBannerId=amBanner;
        this.amInterstitialId=amInterstitial;
        this.amRewardedId=amRewarded;
        this.amNativeId=amNative;
        String idRewarded= getAmRewardedId(context);
        if(idRewarded!=null && ! idRewarded.equals("")) {
            AdMobRewardedManager.getInstance(context).setAdUnitId(idRewarded);
            AdMobRewardedManager.getInstance(context).loadAd();
        }
        String idInterstitial=getAmInterstitialId(context);
        if(idInterstitial!=null && ! idInterstitial.equals("")) {
            AdMobAdapter.initInterstitial(context, idInterstitial);
        }
    }

    /**
     * Applies the AdMob values first through setAmIds, then stores the Facebook values. The
     * parameter order lists rewarded before interstitial, so callers must pass them in that order.
     * Only the resolved interstitial id triggers Facebook setup.
     */
    public void setFbIds(Context context,String amBanner,String amInterstitial,String amRewarded,String amNative,String fbBanner,String fbRewarded,String fbInterstitial,String fbVideo,String fbNative){

        setAmIds(context,amBanner,amInterstitial,amRewarded,amNative);
        this.fbBannerId=fbBanner;
        this.fbInterstitialId=fbInterstitial;
        this.fbRewardedId=fbRewarded;
        this.fbNativeId=fbNative;
        String idInterstitial=getFbInterstitialId(context);
        if(idInterstitial!=null && ! idInterstitial.equals("")){
            FacebookAdapter.initInterstitial(context ,getFbInterstitialId(context));
        }
    }
    /**
     * Storing startAppId does not start StartApp. AdMediator.initStartApp reads this value later
     * through getStartAppId.
     */
    public void setAllIds(Context context,String amBanner,String amInterstitial,String amRewarded,String amNative,String fbBanner,String fbRewarded,String fbInterstitial,String fbVideo,String fbNative,String startApp){
        setFbIds(context,amBanner,amInterstitial,amRewarded,amNative,fbBanner,fbRewarded,fbInterstitial,fbVideo,fbNative);
        this.startAppId=startApp;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy. Later changes to that list
     * therefore change the fallback order of requests already in progress.
     */
    public void setNetworkOrder(List<String> order) {
        this.networkOrder = order;
    }
}
