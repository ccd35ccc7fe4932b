// Stand-in for the Google Mobile Ads SDK class RewardedInterstitialAd: local, no network; it shows once and grants 1 "reward".
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LocalAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedInterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback callback) {
        LocalAds.load(adUnitId, callback, Local::new);
    }

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);

    private static final class Local extends RewardedInterstitialAd {
        private final LocalAds.FullScreen screen = new LocalAds.FullScreen();

        public FullScreenContentCallback getFullScreenContentCallback() { return screen.callback; }

        public void setFullScreenContentCallback(FullScreenContentCallback callback) { screen.callback = callback; }

        public void show(Activity activity, OnUserEarnedRewardListener listener) { screen.showRewarded(listener); }
    }
}
