/*
 * Loads and shows AdMob rewarded ads for a MyAd. loadAd reuses a cached RewardedAd or requests one
 * and stores the result via setState, and showAd presents the cached ad on the current activity.
 * Error is reported on a failed load or when showAd finds no RewardedAd in the cache.
 */
package com.sollalor.submodule.ads.admob

import android.widget.LinearLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.sollalor.submodule.ads.adx.MyAd
import com.sollalor.submodule.ads.enums.AdState
import com.sollalor.submodule.ads.objects.AdFormatManager
import com.sollalor.submodule.utils.Sollalor

object RewardAd : AdFormatManager() {
    override fun loadAd(myAd: MyAd, viewContainer: LinearLayout) {
        // A cached ad short-circuits the load and is reported as Loaded again.
        if (myAd.ad_cache is RewardedAd) {
            myAd.setState(myAd.ad_cache, AdState.Loaded)
            return
        }

        RewardedAd.load(Sollalor.CurrentApplication, myAd.ad_id, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(rewardedAd: RewardedAd) {
                myAd.setState(rewardedAd, AdState.Loaded)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                myAd.setState(null, AdState.Error)
            }
        })
    }

    override fun showAd(myAd: MyAd, viewContainer: LinearLayout) {
        if (myAd.ad_cache is RewardedAd) {
            val rewardedAd: RewardedAd = myAd.ad_cache as RewardedAd
            rewardedAd.fullScreenContentCallback = fullScreenCallback(myAd)

            // The lambda runs when the user earns the reward, so Done marks the reward and not the
            // end of the display; full-screen events go through the callback set above.
            rewardedAd.show(Sollalor.CurrentActivity) {
                myAd.setState(null, AdState.Done)
            }
        } else
            myAd.setState(null, AdState.Error)
    }

}
