// Stand-in for the Google Mobile Ads SDK interface OnInitializationCompleteListener: local, no network.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
