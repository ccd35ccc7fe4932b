/*
 * Requests AdMob native ads and renders them into a TemplateView inflated from one of two bundled
 * layouts. loadAd hands each loaded native ad to myAd as its cache with Loaded. showAd reads that
 * cache back, binds it to a template with default styling, and makes the template's root view the
 * only child of the container. A cache of another type, a failed load, or any exception during
 * inflation or binding is reported as Error.
 */
package com.sollalor.submodule.ads.admob

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.sollalor.submodule.R
import com.sollalor.submodule.ads.adx.MyAd
import com.sollalor.submodule.ads.enums.AdState
import com.sollalor.submodule.ads.objects.AdFormatManager
import com.sollalor.submodule.ads.objects.NativeTemplateStyle
import com.sollalor.submodule.ads.objects.TemplateView
import com.sollalor.submodule.utils.Sollalor

object NativeAd : AdFormatManager() {
    override fun loadAd(myAd: MyAd, viewContainer: LinearLayout) {

        // Video creatives start muted; the options reach the loader through NativeAdOptions.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()
        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()

        // No cache check is made, so each call issues a new request even if myAd already holds a
        // native ad.
        val builder = AdLoader.Builder(Sollalor.CurrentApplication, myAd.ad_id)
            .forNativeAd { nativeAd ->
                myAd.setState(nativeAd, AdState.Loaded)
            }
        builder.withNativeAdOptions(adOptions)
        // Failures arrive through this listener, while the forNativeAd lambda above only sees
        // successful loads.
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                myAd.setState(null, AdState.Error)
            }
        }).build()
        adLoader.loadAd(AdRequest.Builder().build())

    }

    override fun showAd(
        myAd: MyAd,
        viewContainer: LinearLayout
    ) {

        if (myAd.ad_cache is com.google.android.gms.ads.nativead.NativeAd) {
            try {
                val nativeAd: com.google.android.gms.ads.nativead.NativeAd =
                    myAd.ad_cache as com.google.android.gms.ads.nativead.NativeAd
                val curr_style =
                    NativeTemplateStyle.Builder().build()
                // The medium layout is the default; it is inflated even when the small one
                // replaces it below.
                var view: View =
                    View.inflate(
                        Sollalor.CurrentApplication,
                        R.layout.temp_native_ad_medium,
                        null
                    )

                // Only the exact, case-sensitive tag "small" selects the small layout; any other
                // tag gets the medium one.
                if (myAd.ad_tag.equals("small"))
                    view = View.inflate(
                        Sollalor.CurrentApplication,
                        R.layout.temp_native_ad_small,
                        null
                    )

                // Both layouts must contain a view with this id. If it is absent, the assignment
                // to the non-null TemplateView throws, and the catch reports Error.
                val templateView: TemplateView =
                    view.findViewById(R.id.temp_view_native)
                templateView.setStyles(curr_style)
                templateView.setNativeAd(nativeAd)


                if (view.parent != null) {
                    val parent = view.parent
                    (parent as ViewGroup).removeView(view)
                }
                // The container is emptied so the native view becomes its only child.
                viewContainer.removeAllViews()
                viewContainer.addView(view)
                myAd.setState(null, AdState.Show)
            } catch (e: Exception) {
                myAd.setState(null, AdState.Error)
            }

        } else
            myAd.setState(null, AdState.Error)
    }

}
