package com.sollalor.submodule.ads.admob

import android.widget.LinearLayout
import com.sollalor.submodule.ads.adx.MyAd
import com.sollalor.submodule.ads.objects.AdFormatManager

/**
 * Both overrides return without touching myAd or viewContainer.
 */
object InterstitialRewardAd : AdFormatManager() {
    override fun loadAd(myAd: MyAd, viewContainer: LinearLayout) {

    }

    override fun showAd(myAd: MyAd, viewContainer: LinearLayout) {

    }

}
