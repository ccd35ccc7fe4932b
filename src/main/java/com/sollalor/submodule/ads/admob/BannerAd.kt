/*
 * Loads and shows AdMob banners for a MyAd, reporting each outcome through myAd.setState. loadAd
 * builds a fresh AdView and passes it to myAd as its cache once it has loaded. showAd expects that
 * AdView in myAd.ad_cache and places it as the only child of the given container. A missing or
 * wrong-typed cache, a failed load, or an exception while loading or attaching is reported as
 * Error.
 */
package com.sollalor.submodule.ads.admob

import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.sollalor.submodule.ads.adx.MyAd
import com.sollalor.submodule.ads.enums.AdState
import com.sollalor.submodule.ads.objects.AdFormatManager
import com.sollalor.submodule.utils.Debug
import com.sollalor.submodule.utils.Sollalor

object BannerAd : AdFormatManager() {
    override fun loadAd(myAd: MyAd, viewContainer: LinearLayout) {
        Debug.elog(" BannerAd : AdFormatManager loadad", MyAd.toRow(myAd))
        // No cached view is reused: each call creates and requests a new AdView.
        val adView = AdView(Sollalor.CurrentApplication)
        adView.setAdUnitId(myAd.ad_id)
        try {
            val adRequest = AdRequest.Builder()
            // The size depends on both the tag and the container; an exception thrown while sizing
            // is caught below and reported as Error.
            adView.setAdSize(AdmobManager.getAdSizeByTag(myAd.ad_tag, viewContainer))
            adView.setAdListener(object : AdListener() {
                override fun onAdLoaded() {
                    // The loaded view itself is passed as the cache, which is where showAd later
                    // looks for it.
                    myAd.setState(adView, AdState.Loaded)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    myAd.setState(null, AdState.Error)
                }
            })
            adView.loadAd(adRequest.build())
        } catch (e: Exception) {
            Debug.elog(" BannerAd : AdFormatManager Exception", e.message)
            myAd.setState(null, AdState.Error)
        }
    }

    override fun showAd(myAd: MyAd, viewContainer: LinearLayout) {
        if (myAd.ad_cache is AdView) {
            val adView = myAd.ad_cache as AdView
            try {
                // This listener replaces the one set during load, so after showing, close and
                // failure events are what reach myAd.
                adView.setAdListener(object : AdListener() {
                    override fun onAdClosed() {
                        myAd.setState(null, AdState.Close)
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        myAd.setState(null, AdState.Error)
                    }
                })
                // A cached banner may still be attached to a previous container
                if (adView.parent != null) {
                    val parent = adView.parent
                    (parent as ViewGroup).removeView(adView)
                }
                viewContainer.removeAllViews()
                viewContainer.addView(adView)
                myAd.setState(null, AdState.Show)
            } catch (e: Exception) {
                Debug.elog("showBannerLoaded", e.message)
                myAd.setState(null, AdState.Error)
            }
        } else
            myAd.setState(null, AdState.Error)
    }

}
