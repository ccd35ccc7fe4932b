/*
 * Loads and shows AdMob app-open ads for a MyAd, reusing one already held in myAd.ad_cache and
 * otherwise requesting a new one with the application context. Load outcomes are reported through
 * myAd.setState. Error is also reported when no AppOpenAd is cached at show time.
 */
package com.sollalor.submodule.ads.admob

import android.widget.LinearLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.sollalor.submodule.ads.adx.MyAd
import com.sollalor.submodule.ads.enums.AdState
import com.sollalor.submodule.ads.objects.AdFormatManager
import com.sollalor.submodule.utils.Sollalor

object OpenAd : AdFormatManager() {
    override fun loadAd(myAd: MyAd, viewContainer: LinearLayout) {

        // Do not load ad if there is an unused ad or one is already available.
        if (myAd.ad_cache is AppOpenAd) {
            myAd.setState(myAd.ad_cache, AdState.Loaded)
            return
        }

        val loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(appOpenAd: AppOpenAd) {
                myAd.setState(appOpenAd, AdState.Loaded)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                myAd.setState(null, AdState.Error)
            }
        }
        val request = AdRequest.Builder().build()
        // The request is fixed to portrait orientation; landscape is never requested here.
        AppOpenAd.load(
            Sollalor.CurrentApplication,
            myAd.ad_id, request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback
        )
    }

    override fun showAd(myAd: MyAd, viewContainer: LinearLayout) {
        if (myAd.ad_cache is AppOpenAd) {
            val openAd = myAd.ad_cache as AppOpenAd
            // Set before show so the full-screen events of this display reach myAd; the show step
            // itself sets no state here.
            openAd.setFullScreenContentCallback(fullScreenCallback(myAd))
            openAd.show(Sollalor.CurrentActivity)
        } else
            myAd.setState(null, AdState.Error)
    }

}
