/*
 * Tracks the foreground activity through activity callbacks, and the app's start and stop through
 * the process lifecycle. When the app returns to the foreground, it asks adManager to load and
 * show myAd by name into a throwaway LinearLayout on the current activity.
 */
package com.sollalor.submodule.ads.adx

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.widget.LinearLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.sollalor.submodule.activities.AdOpenActivity
import com.sollalor.submodule.utils.Sollalor

/**
 * Shows the app-open ad myAd each time the app comes back from the background.
 */
class AdmobAdOpen(
    application: Application,
    private val adManager: AdManager,
    private val myAd: MyAd
) : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    /**
     * The latest started or resumed activity; it is cleared only when that same activity is
     * destroyed.
     */
    private var currentActivity: Activity? = null
    private var wasInBackground = false

    init {
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        // The process-level onStop fires after all of the app's activities have stopped, which
        // marks the next onStart as a return.
        wasInBackground = true
    }

    override fun onStart(owner: LifecycleOwner) {
        val activity = currentActivity
        val adName = myAd.ad_name
        // The first start of the process (flag still false), a missing activity or name, and a
        // return onto AdOpenActivity all return here without changing the flag.
        if (!wasInBackground || activity == null || adName == null || activity is AdOpenActivity) return
        // The flag is cleared before the eligibility checks, so a blocked ad waits for the next
        // return.
        wasInBackground = false
        if (!adManager.isCanShowNow || !myAd.isCanShow(activity)) return
        // Sets the activity Sollalor treats as current before the load starts.
        Sollalor.CurrentActivity = activity
        adManager.loadAndShowAd(adName, LinearLayout(activity)) {}
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity == activity) currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
