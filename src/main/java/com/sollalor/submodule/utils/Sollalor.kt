/*
 * Holds the app-wide ad and in-app purchase state, plus the helpers that put full-screen ads in
 * front of screen changes. with(application) must run first, because it sets CurrentApplication,
 * the purchase lists and adManager. with(activity, ready) then records CurrentActivity and waits
 * for remote ad config before handing over the AdManager. Each interstitial helper runs its
 * continuation at once when ads can't show or the named ad isn't loaded. Otherwise it calls loadAd
 * and, on success, parks the continuation in AdOpenActivity.runAfterShow and starts AdOpenActivity
 * with the ad name as an extra.
 */
package com.sollalor.submodule.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.aemerse.iap.DataWrappers
import com.aemerse.iap.IapConnector
import com.aemerse.iap.PurchaseServiceListener
import com.google.android.gms.ads.MobileAds
import com.sollalor.submodule.R
import com.sollalor.submodule.activities.AdOpenActivity
import com.sollalor.submodule.ads.adx.AdManager
import com.sollalor.submodule.ads.adx.AdmobAdOpen
import com.sollalor.submodule.ads.enums.AdNet
import com.sollalor.submodule.views.getLines
import java.util.Arrays
import java.util.Timer
import kotlin.concurrent.schedule
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object Sollalor {

    //init ad open loading splash app
    var OPEN_AD_INITED = false
    /**
     * Besides returning adManager, it records the activity that isPayRemoveAd and the loadAd
     * containers later read from CurrentActivity.
     */
    fun getAdManager(activity: Activity): AdManager {
        CurrentActivity = activity
        return adManager
    }
    /**
     * with(application) creates this; reading it before that throws, as with the other lateinit
     * fields.
     */
    lateinit var adManager: AdManager
    lateinit var CurrentActivity: Activity
    lateinit var CurrentApplication: Application
    lateinit var productID: String
    lateinit var listNonCons: List<String>
    lateinit var listCons: List<String>
    lateinit var listSubs: List<String>
    lateinit var iapPrice: String
    lateinit var iapConnector: IapConnector
    var AdShowLastTime: String = "AdShowLastTime"

    object Config {
        var anim_splash: Int = R.raw.anim_splash
    }
    /**
     * This with is Sollalor.with(activity, ready), not the standard one, so the block runs on the
     * main thread only after getAdsRemote calls back, and it is the AdManager.
     */
    fun adInterstitialOpenActivity(context: Context, adName: String, runAfterShow: (Context) -> Unit): Unit = with(context as Activity) {
        // When ads are blocked right now, the continuation runs at once, inside the block that
        // with(activity, ready) runs after getAdsRemote.
        if (adManager.isCanShowNow == false) {
            Debug.elog("adInterstitialOpenActivity ------------------>#3")
            return@with runAfterShow(context)
        }
        val myAd = it.getAdByAdName(adName)
        if (myAd == null || myAd.isAdLoaded == false) {
            Debug.elog("adInterstitialOpenActivity ------------------>#3")
            return@with runAfterShow(context)
        } else {
            // The LinearLayout is a throwaway container built on CurrentActivity; the callback's
            // myAd shadows the outer one and is what the reload check uses.
            adManager.loadAd(adName, LinearLayout(CurrentActivity)) { openInterstitialAds, myAd ->
                if (openInterstitialAds) {
                    // Only one pending continuation is kept, so a second helper call made before
                    // this one is used replaces it.
                    AdOpenActivity.runAfterShow = runAfterShow
                    Debug.elog("adInterstitialOpenActivity ------------------>#1")
                    context.startActivity(Intent(context, AdOpenActivity::class.java).apply {
                        this.putExtra(AdManager.AD_NAME, adName)
                    })
                } else {
                    // When the load fails and the ad is marked for reload, a fresh load starts
                    // before the flow continues without an ad.
                    if (myAd.isAdReload) {
                        adManager.loadAds(adName)
                    }
                    Debug.elog("adInterstitialOpenActivity ------------------>#2")
                    runAfterShow(context)
                }
            }
        }
    }

    /**
     * Interstital
     * CLose Activity
     * runAfterShow: run this when close Activity
     */
    fun adInterstitialCloseActivity(activity: Activity, adName: String, runAfterShow: () -> Unit): Unit = with(activity) {
        if (adManager.isCanShowNow == false) {
            return@with runAfterShow()
        }
        val myAd = it.getAdByAdName(adName)
        if (myAd == null || myAd.isAdLoaded == false) {
            return@with runAfterShow()
        } else {
            adManager.loadAd(adName, LinearLayout(CurrentActivity)) { closeInterstitialAds, myAd ->
                if (closeInterstitialAds) {
                    // Wrapped because the stored continuation receives a Context, which this one
                    // ignores.
                    AdOpenActivity.runAfterShow = { runAfterShow() }
                    activity.startActivity(Intent(activity, AdOpenActivity::class.java).apply {
                        this.putExtra(AdManager.AD_NAME, adName)
                    })
                } else {
                    if (myAd.isAdReload) {
                        adManager.loadAds(adName)
                    }
                    runAfterShow()
                }
            }
        }
    }

    /**
     * The lambda parameter named adManager shadows the object's property; both are the same
     * instance, since with(activity, ready) passes adManager.
     */
    fun adInterstitialShow(context: Activity, adName: String, runAfterShow: () -> Unit): Unit = with(context) { adManager ->
        if (adManager.isCanShowNow == false) {
            return@with runAfterShow()
        }
        val myAd = adManager.getAdByAdName(adName)
        if (myAd == null || myAd.isAdLoaded == false) {
            runAfterShow()
            return@with
        } else {
            adManager.loadAd(adName, LinearLayout(CurrentActivity)) { showInterstitialAds, myAd ->
                if (showInterstitialAds) {
                    AdOpenActivity.runAfterShow = { runAfterShow() }
                    context.startActivity(Intent(context, AdOpenActivity::class.java).apply {
                        this.putExtra(AdManager.AD_NAME, adName)
                    })
                } else {
                    if (myAd.isAdReload) {
                        adManager.loadAds(adName)
                    }
                    runAfterShow()
                }
            }
        }
    }

    /**
     * open ad: ad full screen need open a new activity
     * adName: ad name
     * ActivityToOpen: new activity class
     * bundle
     */
    fun adOpenActivity(context: Context, adName: String, ActivityToOpen: Class<*>, bundle: Bundle?, preLoad: AdManager.(() -> Unit) -> Unit): Unit = with(context as Activity) {
        // The caller's preLoad runs with the AdManager as receiver and gets an OpenAdAction to
        // invoke when it chooses, such as after loading the ad; nothing opens until that call.
        it.preLoad(OpenAdAction(context, it, adName, bundle, ActivityToOpen))
    }

    fun setTextLoading(
        f: String,
        tvHello: TextView
    ) {
        // getLines reads the lines for f through CurrentApplication, so with(application) must
        // have run.
        var lines = CurrentApplication.getLines(f)
        // cycle through the loading lines on the main thread until the view's screen is destroyed
        val timer = Timer()
        // The one-shot timer cancels itself, then a main-thread coroutine shows the lines in turn
        // every 500 ms and wraps back to the first; with three lines the text goes 0, 1, 2, 0 and
        // so on.
        timer.schedule(500) {
            timer.cancel()
            MainScope().launch {
                var index = 0
                while (lines.size > 0 && (tvHello.context as? Activity)?.isDestroyed != true) {
                    if (index >= lines.size) {
                        index = 0
                    }
                    tvHello.text = lines[index]
                    index++
                    delay(500)
                }
            }
        }
    }

    fun setupAdReturnApp(
        nameOpenAd: String,
        activity: Activity
    ) {
        if (OPEN_AD_INITED) return
        OPEN_AD_INITED = true
        // Only an Admob ad that can show in this activity gets an AdmobAdOpen; other networks and
        // ads that can't show leave nothing set up.
        var myAd = adManager.getAdByAdName(nameOpenAd)
        if (myAd != null) {
            if (myAd.isCanShow(activity)) {
                //have config
                when (myAd.adNet) {
                    AdNet.Admob -> AdmobAdOpen(activity.application, adManager, myAd)
                    else ->{
                    }
                }
            } else {
                //can not show
            }
        }
    }

    fun with(application: Application) {
        CurrentApplication = application
        // The remove-ads product id, read via MyCache under AdManager.META_REMOVE_ADS, is the only
        // non-consumable; the consumable and subscription lists are empty.
        productID = MyCache.getStringMetadata(CurrentApplication,AdManager.META_REMOVE_ADS)
        listNonCons = Arrays.asList(productID)
        listCons = Arrays.asList<String>()
        listSubs = Arrays.asList<String>()

        MobileAds.initialize(application) {}
        iapConnector = IapConnector(application,listNonCons, listCons, listSubs)
        // Each callback removes the listener, so only the first purchase event after startup is
        // handled; iapPrice stays unset until a price map containing productID arrives.
        val listener = object : PurchaseServiceListener {
            override fun onPricesUpdated(iapKeyPrices: Map<String, DataWrappers.ProductDetails>) {
                if(iapKeyPrices.containsKey(productID)){
                    iapPrice = iapKeyPrices.get(productID)?.price.toString()
                }
                iapConnector.removePurchaseListener(this)
            }
            override fun onProductPurchased(purchaseInfo: DataWrappers.PurchaseInfo) {
                MyCache.putBooleanValueByName(application,purchaseInfo.sku,true)
                iapConnector.removePurchaseListener(this)
            }
            override fun onProductRestored(purchaseInfo: DataWrappers.PurchaseInfo) {
                // A restore clears the flag of every non-consumable id, then sets only the
                // restored sku to true.
                for (sku in listNonCons) MyCache.putBooleanValueByName(application,sku,false)
                MyCache.putBooleanValueByName(application,purchaseInfo.sku,true)
                iapConnector.removePurchaseListener(this)
            }
        }
        iapConnector.addPurchaseListener(listener)

        // Created last, so adManager exists only after IAP and MobileAds setup has started.
        adManager = AdManager()
    }

    fun with(activity: Activity, ready: (AdManager) -> Unit) {
        getAdManager(activity).getAdsRemote() {
            // ready is launched in MainScope, so it runs on the main thread whatever thread
            // getAdsRemote calls back on.
            MainScope().launch { ready(adManager) }
        }
    }

    fun isPayRemoveAd(): Boolean{
        // Reads the flag stored under the remove-ads product id, false if unset; it needs
        // CurrentActivity, which getAdManager sets.
        return MyCache.getBooleanValueByName(CurrentActivity,MyCache.getStringMetadata(CurrentApplication,AdManager.META_REMOVE_ADS),false)
    }

}
