/*
 * Drives the ad manager against an ad list that LocalAdServer serves, opens Home under
 * Robolectric, and runs the main looper until ads load, show and close. The helpers are used in
 * one order: serve the list, build Home, wait until every listed ad has an id, then load or show.
 * The tests cover the banner filter, native, reward and interstitial flows, the gap between
 * interstitials, the open ad on returning to the foreground, error placeholders and the offline
 * case. State lives in the Sollalor singletons and in MyCache, which the tests read and set
 * directly.
 */
package com.sollalor.submodule.ads.adx

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.LinearLayout
import android.widget.TextView
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdView
import com.sollalor.submodule.R
import com.sollalor.submodule.activities.AdOpenActivity
import com.sollalor.submodule.ads.enums.AdFormat
import com.sollalor.submodule.ads.enums.AdNet
import com.sollalor.submodule.ads.enums.AdState
import com.sollalor.submodule.utils.MyCache
import com.sollalor.submodule.utils.Sollalor
import core.activity.HomeActivity
import core.activity.SettingActivity
import core.app
import core.next
import core.startProviders
import core.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The ad list served from 127.0.0.1 drives the ads the app shows. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * This is a getter, so it is read on each access and always gives the current
     * Sollalor.adManager.
     */
    private val m get() = Sollalor.adManager

    /**
     * Builds one served ad entry for this app, with an optional tag that defaults to empty.
     */
    private fun ad(name: String, format: String, tag: String = "") = LocalAdServer.ad(app, name, format, tag)

    /** Serves the ads, opens Home and waits until the ad list is read (and its ads are given ids). */
    private fun home(vararg ads: String): HomeActivity {
        LocalAdServer.serve(app, *ads)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Both conditions are needed. A test that loads or shows right after this would otherwise
        // find the list empty or an ad without an id.
        waitFor { m.adsConfig.isNotEmpty() && m.adsConfig.all { it.id != null } }
        return home
    }

    /**
     * Starts the load, then runs the looper until the manager reports the ad loaded. It fails
     * after waitFor's 20 s default.
     */
    private fun loaded(name: String) = m.run { loadAds(name); waitFor { getAdByAdName(name)!!.isAdLoaded } }

    /**
     * Idles the main looper first so that posted starts have run. Returns null when nothing was
     * started, which some tests assert.
     */
    private fun started(): Intent? { shadowOf(app.mainLooper).idle(); return shadowOf(app).nextStartedActivity }

    @Test
    fun homeShowsTheBannerOfTheRemoteAdList() {
        // Only home_banner survives of the four entries: the others are for another package,
        // disabled, or at ad_version 0. The single() call below therefore also checks this filter.
        val h = home(ad("home_banner", "Banner"),
            ad("other_app", "Banner").replace(app.packageName, "other.app"),
            ad("disabled", "Banner").replace("\"ad_enable\":true", "\"ad_enable\":false"),
            ad("old", "Banner").replace("\"ad_version\":\"1\"", "\"ad_version\":\"0\""))
        val top = h.findViewById<LinearLayout>(R.id.ll_native_top)
        // The banner becomes the first child of the top container once it loads.
        waitFor { top.getChildAt(0) is AdView }
        val banner = m.adsConfig.single()
        assertEquals(listOf("home_banner", AdNet.Admob, AdFormat.Banner, AdState.Show),
            listOf(banner.ad_name, banner.adNet, banner.adFormat, banner.adState))
    }

    @Test
    fun nativeRewardAndLoadingDialogThroughTheAdManager() {
        val h = home(ad("native", "Native", "small"), ad("reward", "Reward"), ad("inter", "Interstitial"),
            ad("inter_reward", "InterstitialReward"))
        val top = h.findViewById<LinearLayout>(R.id.ll_native_top)
        m.showInView("native", top)
        // Waits until the native layout is inside top and its headline text is set.
        waitFor { top.findViewById<TextView>(R.id.ads_headline)?.text == "Ad native" }

        // Both reward kinds must report Show, Done and Close to the callback, in any order. Right
        // after each show, isCanShowNow is false.
        for (name in listOf("inter_reward", "reward")) {
            val states = mutableListOf<AdState>()
            m.loadAndShowAd(name, LinearLayout(h)) { states += it.adState }
            waitFor { states.containsAll(listOf(AdState.Show, AdState.Done, AdState.Close)) }
            assertFalse(m.isCanShowNow)
        }

        // ok stays null until the callback runs. The dialog must show at once and be gone once the
        // ad has loaded.
        var ok: Boolean? = null
        m.showAdLoading("inter") { loaded, _ -> ok = loaded }
        val dialog = ShadowDialog.getLatestDialog() as ProgressDialog
        assertTrue(dialog.isShowing)
        waitFor { ok == true }
        assertFalse(dialog.isShowing)
    }

    @Test
    fun interstitialsRunTheirContinuationAndKeep25sApart() {
        val h = home(ad("inter", "Interstitial"))
        val shown = mutableListOf<AdState>()
        // showAd before the ad has loaded reports Error only. Loading afterwards and idling adds
        // no further state.
        m.showAd("inter", LinearLayout(h)) { shown += it.adState }
        loaded("inter")
        shadowOf(app.mainLooper).idle()
        assertEquals(listOf(AdState.Error), shown)

        var after = ""
        loaded("inter")
        // The continuation runs once the shown ad is dismissed, so it already sees the state
        // Close.
        Sollalor.adInterstitialShow(h, "inter") { after += "show ${m.getAdByAdName("inter")!!.adState};" }
        next(AdOpenActivity::class.java)
        waitFor { after == "show Close;" }

        // Right after a show, showing is not allowed. The close variant then runs its continuation
        // without any ad and starts no activity.
        loaded("inter")
        assertFalse(m.isCanShowNow)
        Sollalor.adInterstitialCloseActivity(h, "inter") { after += "close;" }
        waitFor { after == "show Close;close;" }
        assertNull(started())

        // Pretends the last show was 25000 ms ago, which isCanShowNow accepts.
        MyCache.putLongValueByName(app, Sollalor.AdShowLastTime, System.currentTimeMillis() - 25000)
        assertTrue(m.isCanShowNow)
        var ctx: Context? = null
        // This time the ad screen opens, the continuation receives a Context, and the ad screen
        // finishes.
        Sollalor.adInterstitialOpenActivity(h, "inter") { ctx = it }
        val ad = next(AdOpenActivity::class.java)
        waitFor { ctx != null && ad.isFinishing }
    }

    @Test
    fun adOpenActivityShowsTheLoadedAdElseOpensTheTarget() {
        val h = home(ad("inter", "Interstitial"))
        // Each call asks to open SettingActivity with the extra k=v and runs the continuation it
        // is given.
        val open: () -> Unit = {
            Sollalor.adOpenActivity(h, "inter", SettingActivity::class.java, Bundle().apply { putString("k", "v") }) { it() }
        }
        // With no ad loaded, the target starts directly and keeps the bundle's extras.
        open()
        val direct = started()!!
        assertEquals(listOf(SettingActivity::class.java.name, "v"), listOf(direct.component!!.className, direct.getStringExtra("k")))

        // With the ad loaded, the ad screen comes first and the target follows only after the ad
        // closes, still carrying k=v.
        loaded("inter")
        open()
        next(AdOpenActivity::class.java)
        waitFor { m.getAdByAdName("inter")!!.adState == AdState.Close }
        assertEquals("v", next(SettingActivity::class.java).intent.getStringExtra("k"))
    }

    /** Its own sandbox (another instrumentation set): ProcessLifecycleOwner is started once per sandbox. */
    @Test
    @Config(instrumentedPackages = ["androidx.lifecycle"])
    fun openAdShowsWhenTheAppReturnsToTheForeground() {
        // Starts the manifest's content providers, as a device does with the process, before Home
        // is built in this sandbox.
        startProviders()
        // Reset so the wait below sees this sandbox's init, not a value left in the singleton.
        Sollalor.OPEN_AD_INITED = false
        LocalAdServer.serve(app, ad("open_ad", "OpenAd"))
        val c = Robolectric.buildActivity(HomeActivity::class.java).setup()
        waitFor { Sollalor.OPEN_AD_INITED }
        val ad = m.getAdByAdName("open_ad")!!
        // The open ad is not shown on the first start, so its state is still Init.
        assertEquals(AdState.Init, ad.adState)
        // Stopping Home takes the process lifecycle down to CREATED. Starting it again brings the
        // app back to the foreground, and the open ad must then show and reach Close.
        c.pause().stop()
        waitFor { ProcessLifecycleOwner.get().lifecycle.currentState == Lifecycle.State.CREATED }
        c.start().resume()
        waitFor { ad.adState == AdState.Close }
    }

    @Test
    fun missingAdsAndBoughtRemoveAdsGiveTheErrorPlaceholder() {
        // The no_id entry has its local/no_id text removed from the served JSON.
        val h = home(ad("home_banner", "Banner"), ad("no_id", "Banner").replace("local/no_id", ""))
        val top = h.findViewById<LinearLayout>(R.id.ll_native_top)
        waitFor { top.getChildAt(0) is AdView }
        val got = mutableListOf<String>()
        // Records the name, result and state of each callback, in call order.
        val collect: (Boolean, MyAd) -> Unit = { ok, ad -> got += "${ad.ad_name} $ok ${ad.adState}" }
        m.loadAd("unknown", top, collect)
        m.loadAd("no_id", top, collect)
        // After a simulated purchase of the manifest's remove-ads product, even a served banner
        // gives the error placeholder.
        Sollalor.iapConnector.simulatePurchase(MyCache.getStringMetadata(app, "com.module.REMOVE_ADS"))
        m.loadAd("home_banner", top, collect)
        // All three callbacks have run by this point without any looper step, each with false and
        // Error.
        assertEquals(listOf("unknown false Error", "no_id false Error", "home_banner false Error"), got)
    }

    @Test
    fun offlineNoAdListIsAwaitedAndNoLoadingDialogShows() {
        // With no active network, the ad list is never fetched.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        LocalAdServer.serve(app, ad("inter", "Interstitial"))
        val h = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        var ok: Boolean? = null
        Sollalor.with(h) { it.showAdLoading("inter") { loaded, _ -> ok = loaded } }
        // Waits at most 2 s for the false result. No loading dialog is ever created, and the ad
        // list stays empty.
        waitFor(2000) { ok == false }
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(m.adsConfig.isEmpty())
    }
}
