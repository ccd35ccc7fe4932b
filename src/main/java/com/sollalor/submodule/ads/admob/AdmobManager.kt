/*
 * Format dispatch for the ads. loadAd and showAd pick the format object from the ad's parsed
 * adFormat. getAdSizeByTag turns an ad_tag into an AdMob banner size.
 */
package com.sollalor.submodule.ads.admob

import android.widget.LinearLayout
import com.google.android.gms.ads.AdSize
import com.sollalor.submodule.ads.adx.MyAd
import com.sollalor.submodule.ads.enums.AdFormat
import com.sollalor.submodule.ads.enums.AdState
import com.sollalor.submodule.ads.objects.AdFormatManager

/**
 * Sends each ad to the object for its format; an ad without a format ends in Error.
 */
object AdmobManager {
    private fun manager(ad: MyAd): AdFormatManager? = when (ad.adFormat) {
        AdFormat.Banner -> BannerAd
        AdFormat.Native -> NativeAd
        AdFormat.Interstitial -> InterstitialAd
        AdFormat.OpenAd -> OpenAd
        AdFormat.Reward -> RewardAd
        AdFormat.InterstitialReward -> InterstitialRewardAd
        null -> null
    }

    fun loadAd(ad: MyAd, viewContainer: LinearLayout) {
        manager(ad)?.loadAd(ad, viewContainer) ?: ad.setState(null, AdState.Error)
    }

    fun showAd(ad: MyAd, viewContainer: LinearLayout) {
        manager(ad)?.showAd(ad, viewContainer) ?: ad.setState(null, AdState.Error)
    }

    /**
     * The tag match ignores case. medium and rectangle give 300x250, large gives 320x100, and
     * adaptive gives an anchored adaptive size. Any other tag, or null, gives the 320x50 banner.
     */
    fun getAdSizeByTag(tag: String?, container: LinearLayout): AdSize = when (tag?.lowercase()) {
        "medium", "rectangle" -> AdSize.MEDIUM_RECTANGLE
        "large" -> AdSize.LARGE_BANNER
        "adaptive" -> {
            val metrics = container.resources.displayMetrics
            // A container not yet laid out has width 0, so the screen width is used instead. The
            // width is then turned into dp; for example, 1080 px at density 2.75 gives 392.
            val width = if (container.width > 0) container.width else metrics.widthPixels
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(container.context, (width / metrics.density).toInt())
        }
        else -> AdSize.BANNER
    }
}
