/*
 * Full-screen host for one ad. It puts an empty LinearLayout on screen and asks Sollalor to show
 * the ad named in the AD_NAME extra there. On Close, Done, Error or Timeout it runs the shared
 * runAfterShow callback once, then finishes; other states are ignored.
 */
package com.sollalor.submodule.activities

import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.sollalor.submodule.ads.adx.AdManager
import com.sollalor.submodule.ads.enums.AdState
import com.sollalor.submodule.utils.Sollalor

/**
 * Hosts a full-screen ad; when it ends (or fails) runs runAfterShow once and closes.
 */
class AdOpenActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = LinearLayout(this)
        setContentView(container)
        val adName = intent.getStringExtra(AdManager.AD_NAME) ?: ""
        Sollalor.with(this) {
            it.showAd(adName, container) { ad ->
                when (ad.adState) {
                    AdState.Close, AdState.Done, AdState.Error, AdState.Timeout -> done()
                    else -> {}
                }
            }
        }
    }

    private fun done() {
        runAfterShow?.let {
            // The callback is cleared before it runs, so a second terminal state cannot run it
            // again.
            runAfterShow = null
            it(this)
        }
        finish()
    }

    companion object {
        var runAfterShow: ((Context) -> Unit)? = null
    }
}
