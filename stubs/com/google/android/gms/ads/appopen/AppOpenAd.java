// Stand-in for the Google Mobile Ads SDK class AppOpenAd: local, no network; it shows once.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LocalAds;

public abstract class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
    public static final int APP_OPEN_AD_ORIENTATION_LANDSCAPE = 2;

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        LocalAds.load(adUnitId, callback, Local::new);
    }

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {}

    private static final class Local extends AppOpenAd {
        private final LocalAds.FullScreen screen = new LocalAds.FullScreen();

        public FullScreenContentCallback getFullScreenContentCallback() { return screen.callback; }

        public void setFullScreenContentCallback(FullScreenContentCallback callback) { screen.callback = callback; }

        /**
         * Unlike the SDK's ad, show ignores the activity and displays nothing. It only fires the
         * callbacks, and a second show reports a failure.
         */
        public void show(Activity activity) { screen.show(null); }
    }
}
