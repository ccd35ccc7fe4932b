// Stand-in for the Google Mobile Ads SDK interface RewardItem: local, no network.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
