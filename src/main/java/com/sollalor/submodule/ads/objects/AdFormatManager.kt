package com.sollalor.submodule.ads.objects

import android.widget.LinearLayout
import com.sollalor.submodule.ads.adx.MyAd

abstract class AdFormatManager {
    abstract fun loadAd(myAd: MyAd, viewContainer: LinearLayout)

    abstract fun showAd(myAd: MyAd, viewContainer: LinearLayout)
}
