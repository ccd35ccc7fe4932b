package com.sollalor.submodule.views

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sollalor.submodule.R

class SollalorSplashView(val root: View)

/** The splash view without animation: the app icon and name. */
fun Activity.sollalorSplashViewNoAnim(appName: String, iconRes: Int, inflater: LayoutInflater): SollalorSplashView {
    val root = inflater.inflate(R.layout.sub_splash, null)
    root.findViewById<ImageView>(R.id.sub_splash_icon).setImageResource(iconRes)
    root.findViewById<TextView>(R.id.sub_splash_name).text = appName
    return SollalorSplashView(root)
}

/** The non-blank lines of an asset text file; empty when the file is missing. */
fun Context.getLines(fileName: String): List<String> =
    runCatching { assets.open(fileName).bufferedReader().use { it.readLines() } }
        .getOrDefault(emptyList()).filter { it.isNotBlank() }
