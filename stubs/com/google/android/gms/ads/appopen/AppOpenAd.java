// Stand-in for the Google Mobile Ads SDK class AppOpenAd: local, no network; it shows once.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
    public static final int APP_OPEN_AD_ORIENTATION_LANDSCAPE = 2;

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty())
                callback.onAdFailedToLoad(new LoadAdError(1, "Empty ad unit id", "com.google.android.gms.ads"));
            else callback.onAdLoaded(new Local());
        });
    }

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {}

    private static final class Local extends AppOpenAd {
        private FullScreenContentCallback cb;
        private boolean shown;

        public FullScreenContentCallback getFullScreenContentCallback() { return cb; }

        public void setFullScreenContentCallback(FullScreenContentCallback callback) { cb = callback; }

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
