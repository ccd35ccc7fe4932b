/*
 * Loads a remote list of ad definitions into adsConfig, then loads and shows each ad by name.
 * getAdsRemote(ready) starts a fetch through remote config and an HTTP GET, and waits up to ten
 * seconds for the list, which initAds then prunes and prepares. loadAd and showAd find an ad by
 * name, start the network call and watch the ad's liveData until a final state arrives. A
 * twelve-second job forces Timeout if no final state comes. Callers should let getAdsRemote finish
 * first, since an empty adsConfig makes every load fail at once.
 */
package com.sollalor.submodule.ads.adx

import android.app.ProgressDialog
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sollalor.submodule.R
import com.sollalor.submodule.ads.admob.AdmobManager
import com.sollalor.submodule.ads.enums.AdFormat
import com.sollalor.submodule.ads.enums.AdNet
import com.sollalor.submodule.ads.enums.AdState
import com.sollalor.submodule.ads.objects.MyAdZone
import com.sollalor.submodule.utils.Debug
import com.sollalor.submodule.utils.MyCache
import com.sollalor.submodule.utils.MyConnection
import com.sollalor.submodule.utils.Sollalor
import com.sollalor.submodule.utils.Sollalor.AdShowLastTime
import com.sollalor.submodule.utils.Sollalor.CurrentActivity as currentActivity
import com.sollalor.submodule.utils.SollalorRemoteConfig
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.android.Android
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdManager {
    /**
     * Holds only ads that passed the version and enable filter and initAds; it is replaced as a
     * whole on the main thread, never merged.
     */
    var adsConfig = mutableListOf<MyAd>()
    /**
     * Set once the first wait ends with an empty list; later calls to getAdsRemote(ready) then
     * call ready at once, though a late fetch can still fill adsConfig.
     */
    var isTimeout = false
    fun getAdsRemote(ready: () -> Unit) {
        // Any of these three conditions skips the fetch, so ready runs synchronously on the
        // calling thread.
        if (adsConfig.size > 0 || !MyConnection.isOnline(currentActivity) || isTimeout) {
            ready()
        } else {
            getAdsRemote()
            var time = 10000L
            // Polling in 10 steps of 10000 / 10 = 1000 ms ends the wait within about a second of
            // the list arriving, capped at about ten seconds.
            var step = 10
            // wait until the remote ad config arrives or the time runs out
            GlobalScope.launch {
                for (i in 0 until step) {
                    if (adsConfig.size > 0) break
                    delay(time / step)
                }
                if (adsConfig.size == 0) isTimeout = true
                // ready runs on the main thread whether the list arrived or the wait ran out;
                // callers can check adsConfig to tell which.
                MainScope().launch { ready() }
            }
        }
    }

    /**
     * Works in two stages: the remote config key ad_config (default "{}") yields a RemoteConfig
     * with a url and version, then the JSON array at that url (default "[]") is parsed into MyAd
     * entries.
     */
    private fun getAdsRemote() {
        lateinit var remoteConfig: RemoteConfig
        SollalorRemoteConfig.getRemoteData(
            "ad_config",
            currentActivity,
            "{}"
        ) { json ->
            remoteConfig = Gson().fromJson(json, RemoteConfig::class.java)
            Debug.elog("url", remoteConfig.url, "vesrion", remoteConfig.version)
            GlobalScope.launch {
                try {
                    val gson = Gson()
                    // A failed request returns "[]", which parses to an empty list, so adsConfig
                    // is cleared instead of the coroutine throwing.
                    val kt = getJsonFromUrlKtor(remoteConfig.url, "[]")
                    var adc: MutableList<MyAd> = gson.fromJson(
                        kt,
                        object : TypeToken<MutableList<MyAd>>() {}.type
                    )
                    // Keeps only enabled entries whose ad_version equals the remote version; with
                    // version 3 in the config, rows with ad_version 3 stay and rows with 2 are
                    // dropped.
                    adc = adc.filter { it.ad_version == remoteConfig.version && it.ad_enable }.toMutableList()
                    Debug.elog("clear", adc.size)
                    // The list is replaced, not appended to, on the main thread where it is read.
                    withContext(Dispatchers.Main) {
                        adsConfig.clear()

                        adsConfig.addAll(adc)
                        initAds()
                    }
                } catch (e: Exception) {
                    // Parse errors in the fetched JSON end here and leave adsConfig as it was.
                    Debug.elog("getAdsRemote", e.message)
                }
            }
        }

    }

    internal fun initAds() {
        // Drops entries that lack ad_id or app_id, are built for another package, or are disabled,
        // so lookups by name only see ads for this app.
        adsConfig.removeAll(adsConfig.filter {
            it.ad_id.isNullOrEmpty() || it.app_id.isNullOrEmpty() || it.app_id != currentActivity.packageName || !it.ad_enable
        })
        if (adsConfig.size > 0) {
            adsConfig.forEach { ad ->
                ad.readAdNet()
                ad.readAdFormat()
                // Each pass gives every entry a fresh random id, which getAdByAdName sorts on.
                ad.id = UUID.randomUUID().toString()
            }
            Debug.elog(MyAd.toTable(adsConfig))
            try {
                // first() throws when no iap_remove_ad entry exists; the catch absorbs it and
                // nothing is written. If the entry has a null ad_id, the manifest metadata value
                // is stored instead.
                val id = adsConfig.filter { it.ad_name == "iap_remove_ad" }.first().ad_id
                MyCache.putStringValueByName(
                    currentActivity,
                    META_REMOVE_ADS,
                    if (id == null) MyCache.getStringMetadata(
                        currentActivity,
                        META_REMOVE_ADS
                    ) else id
                )

            } catch (e: Exception) {

            }

        }
    }

    fun showInView(
        adName: String,
        viewContainer: LinearLayout
    ) {
        loadAd(adName, viewContainer) { isLoaded, ad ->
            if (isLoaded) {
                // Showing starts only after a successful load; a failed load shows nothing and
                // reports nothing to the caller.
                MainScope().launch {
                    showInViewSuspend(adName, viewContainer)
                }
            }
        }
    }

    /**
     * True while any interstitial or open ad is in the Show state; banners and natives never
     * count.
     */
    fun isOneAdOpenFullScreen(): Boolean {
        try {
            val ad = adsConfig.filter {
                it.adFormat == AdFormat.Interstitial || it.adFormat == AdFormat.OpenAd
            }.filter {
                it.adState == AdState.Show
            }.firstOrNull()
            Debug.elog("isOneAdOpenFullScreen", ad?.let { MyAd.toRow(it) })
            return ad != null
        } catch (e: Exception) {

        }

        return false
    }

    val isCanShowNow: Boolean get() {
        // Seconds since the last recorded show: a gap of 30500 ms gives 30, which passes the 25 s
        // limit, and 20000 ms gives 20, which fails. With no stored time, the default 0 makes the
        // gap very large.
        val timeNow = (System.currentTimeMillis()  - MyCache.getLongValueByName(currentActivity, AdShowLastTime, 0L)) / 1000L
        if (isOneAdOpenFullScreen()) {
            return false
        }else if (timeNow >= 25L) return true
        return false
    }
    fun showAdLoading(
        adName: String,
        done: (Boolean, MyAd) -> Unit
    ) {

        // Offline callers get an immediate failure with a placeholder ad built from the name, and
        // no dialog appears.
        if (!MyConnection.isOnline(currentActivity)) {
            done(false, MyAd(adName))
            return
        }
        val progressDialog = ProgressDialog.show(
            currentActivity,
            currentActivity.resources.getString(R.string.sponsor_mes),
            currentActivity.resources.getString(R.string.loading_wait),
            true
        )
        progressDialog.setCancelable(false)
        try {
            progressDialog.show()
        } catch (e: Exception) {

        }

        // A new LinearLayout that is never attached to the screen serves as the container, so
        // banner or native formats loaded here land in no visible layout.
        loadAd(
            adName,
            LinearLayout(currentActivity)
        ) { isLoaded, myAd ->
            if (!currentActivity.isDestroyed) {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
                // done runs only while the activity is alive; if it was destroyed during the load,
                // the caller gets no result and the dialog is left alone.
                done(isLoaded, myAd)

            }
        }
    }

    fun initAdZone(ad: MyAd, viewContainer: LinearLayout?) {
        ad.apply {
            when (adFormat) {
                // Only Banner and Native get a zone in the container; other formats get nothing
                // here.
                AdFormat.Banner, AdFormat.Native -> {
                    Debug.elog("-------initAdZone----------")
                    MyAdZone(currentActivity).showAdZone(
                        ad,
                        viewContainer
                    )
                }

                else -> {
                }
            }
        }
    }

    fun isCanLoad(ad: MyAd) {
        // The key name comes from manifest metadata, and a true boolean stored under that name
        // marks the ad Error before any network call is made.
        val key = MyCache.getStringMetadata(currentActivity, META_REMOVE_ADS)
        if (MyCache.getBooleanValueByName(currentActivity, key,false)) {
            ad.adState = AdState.Error
        }
    }


    /**
     * Preloads each named ad and ignores the outcome, so a later loadAd can return the cached ad
     * at once.
     */
    fun loadAds(vararg adNames: String) {
        adNames.forEach {
            loadAd(it, LinearLayout(currentActivity)) { _, _ -> }
        }
    }

    fun getAdByAdName(adName: String): MyAd? {
        return adsConfig.filter {
            it.ad_name == adName
        }.sortedBy { it.id }.firstOrNull()
    }

    fun loadAd(
        adName: String,
        viewContainer: LinearLayout,
        callback: (Boolean, MyAd) -> Unit
    ) {
        val ad = getAdByAdName(adName)
        // A missing name or a paid removal fails at once with a placeholder ad, and no timer or
        // observer is started.
        if (ad == null || Sollalor.isPayRemoveAd()) {
            callback(false, MyAd(adName))
            return
        }
        // Reuses the ad only when its state is Loaded and a cached ad object exists; otherwise
        // loading restarts from Init.
        if (ad.adState == AdState.Loaded && ad.ad_cache != null) {
            Debug.elog("-------ad đã load")
            callback(true, ad)
        } else {
            ad.setState(null, AdState.Init)
            isCanLoad(ad)
            initAdZone(ad, viewContainer)
            // Only Admob ads start a network load; ads of other networks end by Timeout unless
            // isCanLoad already marked them Error.
            when (ad.adNet) {
                AdNet.Admob -> {
                    AdmobManager.loadAd(ad, viewContainer)
                }

                else -> {
                }
            }
            val waitTime = 12000L
            val stepRepeat = 12
            // 12 steps of 12000 / 12 = 1000 ms give a twelve-second limit, after which Timeout is
            // set on the ad and reaches the observer like any other state.
            val job = GlobalScope.launch {
                repeat(stepRepeat) {
                    Debug.elog("-----------in repeat---------")
                    delay(waitTime / stepRepeat)
                }
                Debug.elog("-----------time out---------")
                ad.setState(null, AdState.Timeout)
            }
            // the observer removes itself once the ad reaches a final state
            var observerState: Observer<MyAd>? = null
            // The observer is declared before it is assigned so the lambda can remove itself;
            // observeForever ignores lifecycles, so each call would otherwise leave an observer
            // attached.
            observerState = Observer<MyAd> {
                Debug.elog("Nhận hàng----loadAd--->\n", MyAd.toRow(it))
                when (it.adState) {
                    AdState.Loaded -> {
                        // Cancelling the timer keeps a later Timeout from overwriting the Loaded
                        // state.
                        job.cancel()
                        Debug.elog("-----------cancel repeat---------")
                        callback(true, it)
                        observerState?.let { observer -> ad.liveData.removeObserver(observer) }
                    }

                    AdState.Error, AdState.Timeout -> {
                        Debug.elog("-----------cancel repeat---------")
                        job.cancel()
                        callback(false, it)
                        observerState?.let { observer -> ad.liveData.removeObserver(observer) }
                    }

                    else -> {}
                }
            }
            ad.liveData.observeForever(observerState)

        }
    }

    fun loadAndShowAd(
        adName: String,
        viewContainer: LinearLayout,
        callback: (MyAd) -> Unit
    ) {
        loadAd(
            adName,
            viewContainer
        ) { isLoaded, ad ->
            if (isLoaded) {
                // The ad passed to callback is the one from loadAd, and callback may run more than
                // once because showAd reports each state.
                showAd(adName, viewContainer) { callback(ad) }
            } else {
                callback(ad)
            }
        }
    }

    fun showAd(adName: String, viewContainer: LinearLayout, callback: (MyAd) -> Unit) {

        Debug.elog("isOneAdOpenFullScreen", isOneAdOpenFullScreen())
        val ad = getAdByAdName(adName)
        if (ad == null || Sollalor.isPayRemoveAd()) {
            callback(MyAd(adName))
            return
        }

        // When called on the main thread, this launch is dispatched, so the observer below is
        // attached before the show begins.
        MainScope().launch {
            showAdSuspend(ad, viewContainer)
        }

        val waitTime = 12000L
        val stepRepeat = 12
        // The same twelve-second limit applies to showing; the job is cancelled once the ad shows,
        // errors or times out.
        val job = GlobalScope.launch {
            repeat(stepRepeat) {
                Debug.elog("-----------in repeat show ad---------")
                delay(waitTime / stepRepeat)
            }
            Debug.elog("-----------time out---------")
            ad.setState(null, AdState.Timeout)
        }
        var observerState: Observer<MyAd>? = null
        observerState = Observer<MyAd> {
            Debug.elog("Nhận hàng----showAd--->\n", MyAd.toRow(it))
            when (it.adState) {
                AdState.Show -> {
                    callback(it)
                    Debug.elog("-----------cancel repeat show ad---------")
                    // Banner and native ads stop observing once shown; full-screen ads keep the
                    // observer, so Close triggers callback a second time.
                    if (it.adFormat == AdFormat.Banner || it.adFormat == AdFormat.Native) {
                        observerState?.let { observer -> ad.liveData.removeObserver(observer) }
                    }
                    job.cancel()
                }

                AdState.Close -> {
                    callback(ad)
                    observerState?.let { observer -> ad.liveData.removeObserver(observer) }
                }

                // A failed or timed-out show ends here, so later states of the ad reach no stale
                // callback.
                AdState.Error, AdState.Timeout -> {
                    job.cancel()
                    callback(ad)
                    observerState?.let { observer -> ad.liveData.removeObserver(observer) }
                }

                else -> {
                    // Other states also reach callback without removing the observer, so callers
                    // must handle several calls per show.
                    callback(ad)
                }
            }
        }
        ad.liveData.observeForever(observerState)
    }

    /**
     * Every show goes through AdmobManager on the main thread, whatever adNet holds.
     */
    suspend fun showAdSuspend(ad: MyAd, viewContainer: LinearLayout) = withContext(Dispatchers.Main) {
        AdmobManager.showAd(ad, viewContainer)
    }

    suspend fun showInViewSuspend(adName: String, viewContainer: LinearLayout) = withContext(Dispatchers.Main) {
        // The empty callback drops all show results for in-view ads.
        showAd(adName, viewContainer) {}
    }
    companion object{
        val AD_NAME = "AD_NAME"
        /**
         * Serves both as the manifest metadata key and as the cache name under which the
         * remove-ads product id is stored.
         */
        const val META_REMOVE_ADS = "com.module.REMOVE_ADS"
        /**
         * Any failure returns defaultValue, so callers parse a fallback instead of handling
         * exceptions.
         */
        suspend fun getJsonFromUrlKtor(url: String, defaultValue: String):
                String {
            return try {
                // A new client is made for each call and closed by use once the body has been
                // read.
                HttpClient(Android).use { client ->
                    val response: HttpResponse = client.request {
                        url(url)
                        method = HttpMethod.Get
                    }
                    // The response body is read as a String, the declared return type.
                    response.body()
                }
            } catch (e: Exception) {
                defaultValue
            }
        }
    }
}
