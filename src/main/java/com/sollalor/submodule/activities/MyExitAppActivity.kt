/*
 * Exit confirmation screen. askExitApp starts it with an ad name in the AD_NAME extra. onCreate
 * wires the two buttons and asks Sollalor to load and show that ad in the sub_exit_ad container.
 */
package com.sollalor.submodule.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.sollalor.submodule.R
import com.sollalor.submodule.ads.adx.AdManager
import com.sollalor.submodule.utils.Sollalor

/**
 * Asks whether to leave the app, with a banner. Yes closes every screen of the task, No goes back.
 */
class MyExitAppActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sub_activity_exit)
        // finishAffinity ends this activity and the ones below it in the task that share its
        // affinity.
        findViewById<Button>(R.id.sub_exit_yes).setOnClickListener { finishAffinity() }
        findViewById<Button>(R.id.sub_exit_no).setOnClickListener { finish() }
        val container = findViewById<LinearLayout>(R.id.sub_exit_ad)
        val adName = intent.getStringExtra(AdManager.AD_NAME) ?: ""
        // The ad's result callback is empty, so the buttons work without waiting for the ad.
        Sollalor.with(this) { it.loadAndShowAd(adName, container) {} }
    }

    companion object {
        fun askExitApp(adName: String, activity: Activity) {
            activity.startActivity(Intent(activity, MyExitAppActivity::class.java).putExtra(AdManager.AD_NAME, adName))
        }
    }
}
