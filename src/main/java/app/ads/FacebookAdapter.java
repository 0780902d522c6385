/*
 * Wraps the Audience Network SDK for banner and interstitial ads and reports outcomes through the
 * app's mediation callbacks. Banners are created, attached and loaded in one call, each with its
 * own listener. Interstitials take two steps that share the static interstitialAd:
 * initInterstitial creates it and starts loading it, and showInterstitial later swaps in a
 * listener tied to the caller's callback when it shows the ad, which it does only if the ad is
 * loaded and still valid.
 */
package app.ads;

import android.content.Context;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import app.ads.mediation.AdLoadCallback;
import app.ads.mediation.AdDisplayCallback;
import app.crop.log.UnityLog;

public class FacebookAdapter{

    /**
     * Set by initInterstitial and read by showInterstitial; each successful initInterstitial call
     * replaces the previous instance, and it stays null until the first one.
     */
    public static InterstitialAd interstitialAd;


    public static void init(Context context)
    {
	AudienceNetworkAds.initialize(context);
    }	
	
	
    public static void showBanner(final Context context,ViewGroup bannerContainer,int bannerType,String appId,final AdLoadCallback callback)
    {
	// A null or empty placement id fails at once through the callback, without creating or
	// attaching any view.
	if(appId==null || appId.equals(""))
	{
	    if(callback!=null) callback.onAdFailed();
	    return;
	}
	// Every bannerType except 2 gets the 50-high banner; for example, 1 or 0 gives
	// BANNER_HEIGHT_50 and 2 gives RECTANGLE_HEIGHT_250.
	AdSize size = AdSize.BANNER_HEIGHT_50;
	switch(bannerType)
	{
	    case 2:size=AdSize.RECTANGLE_HEIGHT_250; break;
	}
	AdView adView = new AdView(context, appId, size);
	// The view is attached before loading so that it fills in place; with a null container the ad
	// still loads but is never shown.
	if(bannerContainer!=null) bannerContainer.addView(adView); 
	if(callback!=null)
	    adView.setAdListener(new AdListener() {
		@Override
		public void onAdLoaded(Ad ad){if(callback!=null){callback.onAdLoaded();}}
		@Override
		public void onError(Ad ad, AdError adError) {UnityLog.logVerbose("FB banner error: "+adError.getErrorMessage());if(bannerContainer!=null) bannerContainer.removeView(adView);if(callback!=null){callback.onAdFailed();}}
		@Override
		public void onAdClicked(Ad ad){}
		@Override
		public void onLoggingImpression(Ad ad){}
	    });
	adView.loadAd();	
    }
	
	
    //INTERSTITIALL+++++++++++++++++++++++++++++++
    public static void initInterstitial(Context context,String appId)
    {
	// Returns without touching interstitialAd, so an earlier loaded instance stays available to
	// showInterstitial.
	if(appId==null || appId.equals("")) return;	
	interstitialAd = new InterstitialAd(context, appId);
	// This listener ignores every event; showInterstitial replaces it before showing.
	interstitialAd.setAdListener(new InterstitialAdListener() {
	    @Override
	    public void onInterstitialDisplayed(Ad ad)
	    {
	    }
	    @Override
	    public void onAdLoaded(Ad ad)
	    {
	    }
	    @Override
	    public void onInterstitialDismissed(Ad ad)
	    {
	    }
	    @Override
	    public void onError(Ad ad, AdError adError)
	    {
		// Interstitial ad failed to load
	    }
	    @Override
	    public void onAdClicked(Ad ad)
	    {
	    }
	    @Override
	    public void onLoggingImpression(Ad ad)
	    {

	    }
	});
	interstitialAd.loadAd();
    }

    public static void showInterstitial(final Context context, final AdDisplayCallback callback)
    {
	if(interstitialAd==null)
	{
	    if(callback!=null) callback.onAdNotDisplayed(); 
	    return;
	}
	// Only an ad that is shown gets this listener, so dismiss and error events reach this call's
	// callback once; an ad that is not shown is reported below and leaves no listener behind.
	InterstitialAdListener showListener = new InterstitialAdListener() {
	    boolean dismissed;

	    @Override
	    public void onInterstitialDismissed(Ad ad)
	    {
		dismissed = true;
		if(callback!=null) callback.onAdHidden(); 
		// Reloads the same instance after dismissal so the next showInterstitial can find it
		// loaded.
		interstitialAd.loadAd();
	    }
	    @Override
	    public void onInterstitialDisplayed(Ad ad)
	    {
	    }
	    @Override
	    public void onAdLoaded(Ad ad)
	    {
	    }
	    @Override
	    public void onError(Ad ad, AdError adError)
	    {
		UnityLog.logVerbose("FB Interstitial error: "+adError.getErrorMessage());
		if(callback!=null && !dismissed) callback.onAdNotDisplayed(); 
	    }
	    @Override
	    public void onAdClicked(Ad ad)
	    {
	    }
	    @Override
	    public void onLoggingImpression(Ad ad)
	    {

	    }
	};

	// Invalidation is checked before the loaded state, so an expired ad is reported as not
	// displayed and logged instead of shown.
	if(interstitialAd.isAdInvalidated()) 
	{
	    if(callback!=null) callback.onAdNotDisplayed(); 
	    AdEventLogger.logEvent(context,"InterstitialInvalidated");
	}
	else if (interstitialAd.isAdLoaded())
	{
	    interstitialAd.setAdListener(showListener);
	    interstitialAd.show();
	}	
	else
	{
	    // An ad still loading is not waited for; the caller is told at once that nothing was
	    // displayed.
	    if(callback!=null) callback.onAdNotDisplayed();       
	}
    }
}
