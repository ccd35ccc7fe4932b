/*
 * Native ad view that inflates its template once in init. setNativeAd then fills the headline,
 * advertiser and body through setText, and sets the call-to-action button. setStyles only keeps
 * the given style object.
 */
package com.sollalor.submodule.ads.objects

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.sollalor.submodule.R

/**
 * Renders a native ad's texts into the ads_native_template layout.
 */
class TemplateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private var style: NativeTemplateStyle? = null

    init {
        // Inflating with this as the root attaches the template as this frame's child.
        View.inflate(context, R.layout.ads_native_template, this)
    }

    fun setStyles(styles: NativeTemplateStyle) {
        style = styles
    }

    fun setNativeAd(nativeAd: NativeAd) {
        setText(R.id.ads_headline, nativeAd.headline)
        setText(R.id.ads_advertiser, nativeAd.advertiser)
        setText(R.id.ads_body, nativeAd.body)
        // The button keeps its default word when the ad has no call to action.
        nativeAd.callToAction?.takeIf { it.isNotEmpty() }?.let { findViewById<TextView>(R.id.ads_cta).text = it }
    }

    private fun setText(id: Int, text: String?) = findViewById<TextView>(id).let {
        it.text = text
        // Empty or null text hides the view with GONE, so its space collapses.
        it.visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }
}
