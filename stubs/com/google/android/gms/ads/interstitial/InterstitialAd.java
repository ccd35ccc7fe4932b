// Stand-in for the Google Mobile Ads SDK class InterstitialAd: local, no network; it shows once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty())
                callback.onAdFailedToLoad(new LoadAdError(1, "Empty ad unit id", "com.google.android.gms.ads"));
            else callback.onAdLoaded(new Local(adUnitId));
        });
    }

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract String getAdUnitId();

    public abstract void show(Activity activity);

    private static final class Local extends InterstitialAd {
        private final String id;
        private FullScreenContentCallback cb;
        private boolean shown;

        Local(String id) { this.id = id; }

        public FullScreenContentCallback getFullScreenContentCallback() { return cb; }

        public void setFullScreenContentCallback(FullScreenContentCallback callback) { cb = callback; }

        public String getAdUnitId() { return id; }

        public void show(Activity activity) {
            if (shown) {
                if (cb != null) cb.onAdFailedToShowFullScreenContent(new AdError(1, "Ad already shown", "com.google.android.gms.ads"));
                return;
            }
            shown = true;
            if (cb != null) cb.onAdShowedFullScreenContent();
            new Handler(Looper.getMainLooper()).post(() -> {
                if (cb != null) cb.onAdDismissedFullScreenContent();
            });
        }
    }
}
