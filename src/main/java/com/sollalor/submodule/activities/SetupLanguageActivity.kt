/*
 * First-run language setup and locale switching. check either applies the stored language and
 * continues with onDone, or, before setup is done, replaces the caller with the picker. The picker
 * pairs each name in sub_language_names with the code at the same index in sub_language_codes.
 * Done stores the code and the done flag, applies the locale and returns to the subclass's home
 * screen. Until setup is done, back opens the exit prompt instead of leaving.
 */
package com.sollalor.submodule.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.sollalor.submodule.R
import com.sollalor.submodule.utils.MyCache
import com.sollalor.submodule.utils.Sollalor
import java.util.Locale

/**
 * Language picker. The first run passes through it (see check); Done keeps and applies the choice.
 */
abstract class SetupLanguageActivity : AppCompatActivity() {
    /**
     * Subclasses supply the home screen, the ad name shown in the picker and the ad name for the
     * exit prompt.
     */
    abstract fun getHomeClass(): Class<*>
    abstract fun getAdNameInView(): String
    abstract fun getAdExitName(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sub_activity_language)
        val codes = resources.getStringArray(R.array.sub_language_codes)
        val list = findViewById<ListView>(R.id.sub_lang_list)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, resources.getStringArray(R.array.sub_language_names))
        // The stored code is used, else the device language. A code not in the list gives indexOf
        // -1, which is clamped to row 0; for example, a default "en" missing from the codes checks
        // the first row.
        list.setItemChecked(codes.indexOf(MyCache.getStringValueByName(this, KEY_LANG, Locale.getDefault().language)).coerceAtLeast(0), true)
        findViewById<Button>(R.id.sub_lang_done).setOnClickListener {
            // With no checked row the position is -1, so the first code is used.
            val code = codes[list.checkedItemPosition.coerceAtLeast(0)]
            MyCache.putStringValueByName(this, KEY_LANG, code)
            MyCache.putBooleanValueByName(this, KEY_DONE, true)
            applyLanguage(this, code)
            // CLEAR_TOP recreates a Home already in the stack (from Settings) in the new language.
            startActivity(Intent(this, getHomeClass()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            finish()
        }
        val container = findViewById<LinearLayout>(R.id.sub_lang_ad)
        Sollalor.with(this) { it.loadAndShowAd(getAdNameInView(), container) {} }
    }

    override fun onBackPressed() {
        if (MyCache.getBooleanValueByName(this, KEY_DONE, false)) super.onBackPressed()
        else MyExitAppActivity.askExitApp(getAdExitName(), this)
    }

    companion object {
        private const val KEY_DONE = "sub_language_done"
        private const val KEY_LANG = "sub_language"

        fun check(activity: Activity, languageActivityClass: Class<*>, onDone: () -> Unit) {
            // For a finishing caller nothing starts and onDone is not called.
            if (activity.isFinishing) return
            if (MyCache.getBooleanValueByName(activity, KEY_DONE, false)) {
                applyLanguage(activity, MyCache.getStringValueByName(activity, KEY_LANG, Locale.getDefault().language))
                onDone()
            } else {
                activity.startActivity(Intent(activity, languageActivityClass))
                activity.finish()
            }
        }

        fun applyLanguage(context: Context, code: String) {
            val locale = Locale(code)
            Locale.setDefault(locale)
            // Both the given context's resources and the application's resources get the locale,
            // so strings loaded through either one follow it.
            for (res in listOf(context.resources, context.applicationContext.resources)) {
                val config = Configuration(res.configuration)
                config.setLocale(locale)
                res.updateConfiguration(config, res.displayMetrics)
            }
        }
    }
}
