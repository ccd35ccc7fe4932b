/*
 * Reports whether the active network is connected; no active network gives false.
 */
package com.sollalor.submodule.utils

import android.content.Context
import android.net.ConnectivityManager

object MyConnection {
    @Suppress("DEPRECATION")
    fun isOnline(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
}
