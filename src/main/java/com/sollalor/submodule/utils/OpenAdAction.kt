/*
 * Wraps opening an activity as a no-argument function: when ads may show and the named ad is
 * loaded, it goes through AdOpenActivity first; otherwise it opens the target at once.
 */
package com.sollalor.submodule.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sollalor.submodule.activities.AdOpenActivity
import com.sollalor.submodule.ads.adx.AdManager

class OpenAdAction(
    private val context: Context,
    private val sourceManager: AdManager,
    private val adName: String,
    private val bundle: Bundle?,
    private val activityToOpen: Class<*>
) : () -> Unit {
    override fun invoke() {
        if (Sollalor.adManager.isCanShowNow) {
            if (sourceManager.getAdByAdName(adName)?.isAdLoaded == true) {
                // The continuation sits in AdOpenActivity's static field, so a later action
                // replaces one not yet run; the bundle is added again because the target starts
                // from there.
                AdOpenActivity.runAfterShow = { it.startActivity(Intent(it, activityToOpen).apply { bundle?.let { b -> putExtras(b) } }) }
                context.startActivity(Intent(context, AdOpenActivity::class.java).apply {
                    bundle?.let { this.putExtras(it) }
                    putExtra(AdManager.AD_NAME, adName)
                })

                return
            }
        }
        // Reached when ads can't show now or the ad isn't loaded: opens the target directly,
        // with the bundle.
        context.startActivity(Intent(context, activityToOpen).apply { bundle?.let { putExtras(it) } })
    }
}
