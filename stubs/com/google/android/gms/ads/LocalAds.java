// Stand-in support, not an SDK class: how the local stand-in ads load and show.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.function.Supplier;

public final class LocalAds {
    private LocalAds() {
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static boolean isEmptyId(String adUnitId) {
        return adUnitId == null || adUnitId.isEmpty();
    }

    public static LoadAdError emptyIdError() {
        return new LoadAdError(1, "Empty ad unit id", "com.google.android.gms.ads");
    }

    /** Posts a load's answer: a failure for a null or empty ad unit id, else the ad. */
    public static <T> void load(String adUnitId, AdLoadCallback<T> callback, Supplier<T> ad) {
        post(() -> {
            if (isEmptyId(adUnitId)) callback.onAdFailedToLoad(emptyIdError());
            else callback.onAdLoaded(ad.get());
        });
    }

    /** A full-screen ad's show, once: shown at once, then afterShown (if any) and the dismissal, each in a later post. */
    public static final class FullScreen {
        public FullScreenContentCallback callback;
        private boolean shown;

        public void show(Runnable afterShown) {
            if (shown) {
                if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(1, "Ad already shown", "com.google.android.gms.ads"));
                return;
            }
            shown = true;
            if (callback != null) callback.onAdShowedFullScreenContent();
            Runnable dismiss = () -> {
                if (callback != null) callback.onAdDismissedFullScreenContent();
            };
            post(afterShown == null ? dismiss : () -> {
                afterShown.run();
                post(dismiss);
            });
        }

        /** A rewarded ad's show: 1 "reward" is granted in its own post, before the dismissal's. */
        public void showRewarded(OnUserEarnedRewardListener listener) {
            show(() -> {
                if (listener != null) listener.onUserEarnedReward(REWARD);
            });
        }
    }

    private static final RewardItem REWARD = new RewardItem() {
        public int getAmount() { return 1; }

        public String getType() { return "reward"; }
    };
}
