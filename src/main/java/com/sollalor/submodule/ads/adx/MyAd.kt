/*
 * Ad entry model. The snake_case fields hold the raw list values, while adState, ad_cache, adNet
 * and adFormat hold state set at run time. setState records each load or show outcome and posts
 * the ad to liveData for observers. readAdNet and readAdFormat parse the text fields into the
 * enums and store the result.
 */
package com.sollalor.submodule.ads.adx

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.sollalor.submodule.ads.enums.AdFormat
import com.sollalor.submodule.ads.enums.AdNet
import com.sollalor.submodule.ads.enums.AdState
import com.sollalor.submodule.utils.MyCache
import com.sollalor.submodule.utils.Sollalor

/**
 * One entry of the remote ad list. Gson builds it through the no-arg constructor, so the
 * initialisers below (adState Init, liveData) always run.
 */
class MyAd() {
    var ad_name: String? = null
    var ad_id: String? = null
    var app_id: String? = null
    var ad_tag: String? = null
    var ad_version: String? = null
    var ad_enable: Boolean = false
    var ad_net: String? = null
    var ad_format: String? = null
    var ad_reload: Boolean = false

    var id: String? = null
    var ad_cache: Any? = null
    var adState: AdState = AdState.Init
    var adNet: AdNet? = null
    var adFormat: AdFormat? = null
    @Transient
    val liveData = MutableLiveData<MyAd>()

    constructor(adName: String) : this() {
        ad_name = adName
        // An ad built from a name alone starts in Error, so it never counts as loaded.
        adState = AdState.Error
    }

    val isAdLoaded get() = adState == AdState.Loaded && ad_cache != null
    val isAdReload get() = ad_reload

    fun setState(cache: Any?, state: AdState) {
        ad_cache = cache
        adState = state
        // Every full-screen show passes here: it starts the 25 s gap checked by isCanShowNow.
        if (state == AdState.Show && adFormat in FULL_SCREEN) {
            MyCache.putLongValueByName(Sollalor.CurrentApplication, Sollalor.AdShowLastTime, System.currentTimeMillis())
        }
        // postValue delivers on the main thread; if it is called again before delivery, only the
        // latest value arrives.
        liveData.postValue(this)
    }

    /**
     * app_id must also match the running package, so entries for other apps are rejected.
     */
    fun isCanShow(activity: Activity) =
        ad_enable && !ad_id.isNullOrEmpty() && app_id == activity.packageName && !Sollalor.isPayRemoveAd()

    /**
     * The name match ignores case; unknown or null text leaves adNet null.
     */
    fun readAdNet() = AdNet.entries.firstOrNull { it.name.equals(ad_net, true) }.also { adNet = it }

    fun readAdFormat() = AdFormat.entries.firstOrNull { it.name.equals(ad_format, true) }.also { adFormat = it }

    companion object {
        private val FULL_SCREEN = listOf(AdFormat.Interstitial, AdFormat.OpenAd, AdFormat.Reward, AdFormat.InterstitialReward)

        fun toRow(ad: MyAd) = "${ad.ad_name} | ${ad.ad_format} | ${ad.ad_id} | ${ad.ad_tag} | ${ad.adState}"

        fun toTable(list: List<MyAd>) = list.joinToString("\n") { toRow(it) }
    }
}
