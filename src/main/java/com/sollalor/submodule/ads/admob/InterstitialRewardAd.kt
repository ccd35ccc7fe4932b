/*
 * Requests a rewarded interstitial through the SDK's static load with the application context and
 * stores the result on myAd via setState, then later shows it on the current activity. A cache
 * that is not a RewardedInterstitialAd makes showAd report Error instead of showing.
 */
package com.sollalor.submodule.ads.admob

import android.widget.LinearLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.sollalor.submodule.ads.adx.MyAd
import com.sollalor.submodule.ads.enums.AdState
import com.sollalor.submodule.ads.objects.AdFormatManager
import com.sollalor.submodule.utils.Sollalor

/**
 * Rewarded interstitial ad: a cached RewardedInterstitialAd is reused on load, and showing
 * reports the earned reward as Done.
 */
object InterstitialRewardAd : AdFormatManager() {
    override fun loadAd(myAd: MyAd, viewContainer: LinearLayout) {
        if (myAd.ad_cache is RewardedInterstitialAd) {
            myAd.setState(myAd.ad_cache as RewardedInterstitialAd, AdState.Loaded)
            return
        }

        // Load results arrive asynchronously: success passes the ad as the new cache with Loaded,
        // and failure passes null with Error.
        RewardedInterstitialAd.load(Sollalor.CurrentApplication, myAd.ad_id, AdRequest.Builder().build(), object : RewardedInterstitialAdLoadCallback() {
            override fun onAdLoaded(rewardedInterstitialAd: RewardedInterstitialAd) {
                myAd.setState(rewardedInterstitialAd, AdState.Loaded)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                myAd.setState(null, AdState.Error)
            }
        })
    }

    override fun showAd(myAd: MyAd, viewContainer: LinearLayout) {
        if (myAd.ad_cache is RewardedInterstitialAd) {
            val rewardedInterstitialAd = myAd.ad_cache as RewardedInterstitialAd
            // Installed before show so the full-screen content events of this display reach myAd.
            rewardedInterstitialAd.fullScreenContentCallback = fullScreenCallback(myAd)
            // The trailing lambda is the user-earned-reward listener, so Done is set only when the
            // SDK grants a reward, separately from the full-screen events above.
            rewardedInterstitialAd.show(Sollalor.CurrentActivity) { myAd.setState(null, AdState.Done) }
        } else
            myAd.setState(null, AdState.Error)
    }

}
