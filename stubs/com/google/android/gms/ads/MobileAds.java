// Stand-in for the Google Mobile Ads SDK class MobileAds: local, no network.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null)
            LocalAds.post(() -> listener.onInitializationComplete(new InitializationStatus() {}));
    }
}
