// Stand-in for the Google Mobile Ads SDK class RewardedAd: local, no network; it shows once and grants 1 "reward".
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty())
                callback.onAdFailedToLoad(new LoadAdError(1, "Empty ad unit id", "com.google.android.gms.ads"));
            else callback.onAdLoaded(new Local());
        });
    }

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);

    private static final class Local extends RewardedAd implements RewardItem {
        private FullScreenContentCallback cb;
        private boolean shown;

        public int getAmount() { return 1; }

        public String getType() { return "reward"; }

        public FullScreenContentCallback getFullScreenContentCallback() { return cb; }

        public void setFullScreenContentCallback(FullScreenContentCallback callback) { cb = callback; }

        public void show(Activity activity, OnUserEarnedRewardListener listener) {
            if (shown) {
                if (cb != null) cb.onAdFailedToShowFullScreenContent(new AdError(1, "Ad already shown", "com.google.android.gms.ads"));
                return;
            }
            shown = true;
            if (cb != null) cb.onAdShowedFullScreenContent();
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) listener.onUserEarnedReward(this);
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (cb != null) cb.onAdDismissedFullScreenContent();
                });
            });
        }
    }
}
