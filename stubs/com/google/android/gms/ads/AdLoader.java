// Stand-in for the Google Mobile Ads SDK class AdLoader: local, no network; native ads are built from the ad unit id.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final String id;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    private AdLoader(Builder b) {
        id = b.id;
        nativeListener = b.nativeListener;
        adListener = b.adListener;
    }

    /**
     * Unlike the SDK, nothing is fetched: a main-looper post fails with code 1 for an empty id, or
     * else gives a native ad whose texts are built from the id.
     */
    public void loadAd(AdRequest request) {
        LocalAds.post(() -> {
            if (LocalAds.isEmptyId(id)) {
                if (adListener != null) adListener.onAdFailedToLoad(LocalAds.emptyIdError());
            } else if (nativeListener != null) nativeListener.onNativeAdLoaded(new Local(id));
        });
    }

    private static final class Local extends NativeAd {
        private final String id, tail;

        Local(String id) {
            this.id = id;
            tail = id.substring(id.lastIndexOf('/') + 1);
        }

        public String getHeadline() { return "Ad " + tail; }

        public String getBody() { return "Ad unit " + id; }

        public String getCallToAction() { return "Open " + tail; }

        public String getAdvertiser() { return id.contains("/") ? id.substring(0, id.indexOf('/')) : id; }

        public void destroy() {}
    }

    public static class Builder {
        private final String id;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) { id = adUnitId; }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() { return new AdLoader(this); }
    }
}
