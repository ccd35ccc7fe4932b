// Stand-in for the Google Mobile Ads SDK class InterstitialAd: local, no network; it shows once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LocalAds;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        LocalAds.load(adUnitId, callback, () -> new Local(adUnitId));
    }

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract String getAdUnitId();

    public abstract void show(Activity activity);

    private static final class Local extends InterstitialAd {
        private final String id;
        private final LocalAds.FullScreen screen = new LocalAds.FullScreen();

        Local(String id) { this.id = id; }

        public FullScreenContentCallback getFullScreenContentCallback() { return screen.callback; }

        public void setFullScreenContentCallback(FullScreenContentCallback callback) { screen.callback = callback; }

        public String getAdUnitId() { return id; }

        /**
         * Unlike the SDK, nothing is displayed and the activity goes unused. Only the full-screen
         * callbacks fire, and the dismissal comes in a later post.
         */
        public void show(Activity activity) { screen.show(null); }
    }
}
