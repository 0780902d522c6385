/*
 * Requests one unified native ad for the given unit id and forwards either the loaded ad or a
 * failure to the callback, logging the SDK error code on failure.
 */
package app.ads.mediation;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.crop.log.UnityLog;

public class NativeAdLoader {

    public static void loadNativeAd(Context context, String id, final NativeAdCallback callback) {
        AdLoader.Builder builder = new AdLoader.Builder(context, id);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                if (callback != null) callback.onAdLoaded(unifiedNativeAd);
            }
        });
        builder.build();
        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int id) {
                UnityLog.logVerbose("Admob Native View failed: " + id);
                if (callback != null) callback.onAdFailed();
            }
        });

        // This loader is built after both listeners are registered, so it delivers both successes
        // and failures.
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

}
