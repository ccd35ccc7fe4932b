// Stand-in for the Google Mobile Ads SDK class AdView: local, no network; a loaded banner shows a placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String id) { adUnitId = id; }

    public String getAdUnitId() { return adUnitId; }

    public void setAdSize(AdSize size) { adSize = size; }

    public AdSize getAdSize() { return adSize; }

    public void setAdListener(AdListener listener) { adListener = listener; }

    /**
     * Unlike the SDK, nothing is fetched: a main-looper post shows a yellow "Ad" label at the ad
     * size's height, or fails for an empty id.
     */
    public void loadAd(AdRequest request) {
        LocalAds.post(() -> {
            AdListener l = adListener;
            if (LocalAds.isEmptyId(adUnitId)) {
                if (l != null) l.onAdFailedToLoad(LocalAds.emptyIdError());
                return;
            }
            TextView tv = new TextView(getContext());
            tv.setText("Ad");
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.BLACK);
            tv.setBackgroundColor(0xFFFFD54F);
            int h = adSize == null ? LayoutParams.WRAP_CONTENT
                    : Math.round(adSize.getHeight() * getResources().getDisplayMetrics().density);
            removeAllViews();
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, h));
            if (l != null) l.onAdLoaded();
        });
    }
}
