/*
 * Loads and shows AdMob interstitial ads for a MyAd, keeping the loaded SDK ad in myAd.ad_cache
 * between the two calls and reporting Loaded or Error through setState. The SDK class is written
 * out in full because this object's own name, InterstitialAd, would otherwise shadow it inside the
 * package.
 */
package com.sollalor.submodule.ads.admob

import android.widget.LinearLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.sollalor.submodule.ads.adx.MyAd
import com.sollalor.submodule.ads.enums.AdState
import com.sollalor.submodule.ads.objects.AdFormatManager
import com.sollalor.submodule.utils.Sollalor

object InterstitialAd : AdFormatManager() {
    override fun loadAd(myAd: MyAd, viewContainer: LinearLayout) {
        // An ad that is already cached is reported as Loaded again without a new request.
        if (myAd.ad_cache is com.google.android.gms.ads.interstitial.InterstitialAd) {
            myAd.setState(myAd.ad_cache, AdState.Loaded)
            return
        }
        // The result arrives asynchronously: on success the SDK ad becomes the new cache with
        // Loaded, and on failure null is passed with Error.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(
            Sollalor.CurrentApplication,
            myAd.ad_id,
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd) {
                    myAd.setState(interstitialAd, AdState.Loaded)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    myAd.setState(null, AdState.Error)
                }
            })
    }

    override fun showAd(myAd: MyAd, viewContainer: LinearLayout) {
        if (myAd.ad_cache is com.google.android.gms.ads.interstitial.InterstitialAd) {
            val interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd =
                myAd.ad_cache as com.google.android.gms.ads.interstitial.InterstitialAd
            // The callback must be set before show so the full-screen events of this display reach
            // myAd; no Show state is set here directly.
            interstitialAd.fullScreenContentCallback = fullScreenCallback(myAd)
            interstitialAd.show(Sollalor.CurrentActivity)
        } else
            myAd.setState(null, AdState.Error)
    }

}
