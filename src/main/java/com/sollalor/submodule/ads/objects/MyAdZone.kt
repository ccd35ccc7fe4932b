/*
 * showAdZone replaces the container's views with one full-width text view whose height is the
 * expected ad height. A null container is skipped.
 */
package com.sollalor.submodule.ads.objects

import android.app.Activity
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sollalor.submodule.R
import com.sollalor.submodule.ads.admob.AdmobManager
import com.sollalor.submodule.ads.adx.MyAd
import com.sollalor.submodule.ads.enums.AdFormat

/**
 * Keeps the space of a Banner or Native ad with a loading placeholder until the ad shows.
 */
class MyAdZone(private val activity: Activity) {
    fun showAdZone(ad: MyAd, container: LinearLayout?) {
        container ?: return
        // Native ads use 100 dp for the "small" tag and 250 dp otherwise. Other formats use the dp
        // height of the size from getAdSizeByTag, for example 50 for a plain banner.
        val heightDp = if (ad.adFormat == AdFormat.Native) {
            if (ad.ad_tag == "small") 100 else 250
        } else AdmobManager.getAdSizeByTag(ad.ad_tag, container).height
        container.removeAllViews()
        // The height is converted from dp to pixels; for example, 250 dp at density 3 gives 750
        // px.
        container.addView(TextView(activity).apply {
            setText(R.string.loading_wait)
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(activity, R.color.ads_text))
            setBackgroundColor(ContextCompat.getColor(activity, R.color.ads_zone_bg))
        }, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            (heightDp * activity.resources.displayMetrics.density).toInt()
        ))
    }
}
