/*
 * Base for the per-format ad objects. Subclasses implement loading and showing into a container,
 * and can give fullScreenCallback's object to a full-screen ad so its events update the MyAd.
 */
package com.sollalor.submodule.ads.objects

import android.widget.LinearLayout
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.sollalor.submodule.ads.adx.MyAd
import com.sollalor.submodule.ads.enums.AdState

abstract class AdFormatManager {
    abstract fun loadAd(myAd: MyAd, viewContainer: LinearLayout)

    abstract fun showAd(myAd: MyAd, viewContainer: LinearLayout)

    /** Reports a full-screen ad's shown, failed and dismissed events to myAd as Show, Error and Close. */
    protected fun fullScreenCallback(myAd: MyAd) = object : FullScreenContentCallback() {
        override fun onAdShowedFullScreenContent() {
            // Each event passes a null cache, so the stored ad object is dropped. A Show of a
            // full-screen format also records the show time.
            myAd.setState(null, AdState.Show)
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            myAd.setState(null, AdState.Error)
        }

        override fun onAdDismissedFullScreenContent() {
            myAd.setState(null, AdState.Close)
        }
    }
}
