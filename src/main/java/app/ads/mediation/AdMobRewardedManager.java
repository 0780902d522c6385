/*
 * Lazily created singleton wrapping the SDK's rewarded video ad: loadAd requests a video once a
 * unit id is set, show plays it, and the listener from setListener tracks whether a reward was
 * granted and reports it when the video closes.
 */
package app.ads.mediation;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import app.crop.log.UnityLog;

public class AdMobRewardedManager {

    /**
     * Built on the first getInstance call; the context passed to later calls is ignored.
     */
    public static AdMobRewardedManager instance;

    public RewardedVideoAd rewardedAd;
    public boolean rewarded;
    /**
     * Counts failed loads; retries stop after 20 failures, and nothing here resets the count.
     */
    public int retryCount = 0;

    public String adUnitId;

    public AdMobRewardedManager(Context context) {
        rewardedAd = MobileAds.getRewardedVideoAdInstance(context);
        // adUnitId is still null here, so this call sends no request; setAdUnitId must be called
        // and then loadAd.
        loadAd();
    }

    public static AdMobRewardedManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdMobRewardedManager(context);
        }
        return instance;
    }

    public RewardedVideoAd getRewardedAd() {
        return rewardedAd;
    }

    public boolean isLoaded() {
        return rewardedAd.isLoaded();
    }

    public void loadAd() {
        if (rewardedAd.isLoaded()) {
            return;
        }
        // A null or empty id skips the request without any report.
        if (adUnitId != null && !adUnitId.equals("")) {
            rewardedAd.loadAd(adUnitId, new AdRequest.Builder().build());
        }
    }

    public void setListener(final RewardCallback callCallback) {
        rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewarded(RewardItem reward) {
                rewarded = true;
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Reloading first keeps a new video in flight, and the flag is cleared so the next
                // show starts from false.
                loadAd();
                if (rewarded) {
                    rewarded = false;
                    if (callCallback != null) {
                        callCallback.onResult(true);
                    }
                } else {
                    if (callCallback != null) {
                        callCallback.onResult(false);
                    }
                }
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int code) {
                UnityLog.logVerbose("Admob Video reward failed: " + code);
                if (retryCount < 20) loadAd();
                retryCount++;
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }
        });
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public void show() {
        // Clearing the flag here keeps a reward from an earlier viewing from being reported for
        // this one.
        rewarded = false;
        rewardedAd.show();
    }
}
