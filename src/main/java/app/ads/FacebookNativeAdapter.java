/*
 * Loads one Audience Network native ad per call and hands the loaded NativeAd object to the
 * caller's callback, or signals failure. A null or empty id fails at once, without a request. The
 * listener is created per call, so separate loads never share state.
 */
package app.ads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import app.ads.mediation.NativeAdCallback;
import app.crop.log.UnityLog;

public class FacebookNativeAdapter{




//NATIVE ADS+++++++++++++++++++++++++++++=
    public static void loadNativeAd(Context context,String appId,final NativeAdCallback callback)
    {
	if(appId==null || appId.equals(""))
	{
	    if(callback!=null) callback.onAdFailed();
	    return;
	}
	// Final so the anonymous listener can reference this same instance when it passes it to the
	// callback.
	final NativeAd nativeAd = new NativeAd(context,appId);
	nativeAd.setAdListener(new NativeAdListener() {
	    @Override
	    public void onMediaDownloaded(Ad ad) {}
	    @Override
	    public void onAdLoaded(Ad ad)
	    {
		// Clears any view registration before handing the ad over, so the receiver starts from an
		// unregistered ad.
		if (nativeAd != null) nativeAd.unregisterView();
		if(callback!=null) callback.onAdLoaded(nativeAd);
	    }
	    @Override
	    public void onError(Ad ad, AdError error)
	    {
		// Load errors are logged and then reported as a plain failure, with no error detail passed
		// on.
		UnityLog.logVerbose("showNativeAds failed: " + error.getErrorMessage());	
		if(callback!=null) callback.onAdFailed();
	    }
	    @Override
	    public void onAdClicked(Ad ad){}
	    @Override
	    public void onLoggingImpression(Ad ad){}

	});
	nativeAd.loadAd();	
    }	
}
