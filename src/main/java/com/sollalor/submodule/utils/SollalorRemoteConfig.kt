/*
 * getRemoteData fetches JSON from the configured URL on a background coroutine. It then passes the
 * key's string value, or default, to callback on the main thread.
 */
package com.sollalor.submodule.utils

import android.app.Activity
import com.sollalor.submodule.ads.adx.AdManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Reads one value from the remote-config server, whose address is the "remote_config_url" setting.
 */
object SollalorRemoteConfig {
    fun getRemoteData(key: String, activity: Activity, default: String, callback: (String) -> Unit) {
        val url = MyCache.getStringMetadata(activity, "remote_config_url")
        GlobalScope.launch {
            val value = runCatching {
                // A missing key, an empty value, a failed fetch or bad JSON all give default.
                JSONObject(AdManager.getJsonFromUrlKtor(url, "{}")).optString(key).ifEmpty { default }
            }.getOrDefault(default)
            withContext(Dispatchers.Main) { callback(value) }
        }
    }
}
