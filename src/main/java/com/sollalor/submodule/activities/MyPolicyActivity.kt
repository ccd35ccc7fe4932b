package com.sollalor.submodule.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.sollalor.submodule.R

/** Shows an asset page (e.g. the privacy policy) in a WebView. */
class MyPolicyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sub_activity_policy)
        findViewById<View>(R.id.sub_policy_back).setOnClickListener { finish() }
        // If the extra is missing, the text "null" is appended to the asset URL.
        findViewById<WebView>(R.id.sub_policy_web).loadUrl("file:///android_asset/" + intent.getStringExtra(PAGE))
    }

    companion object {
        private const val PAGE = "page"

        @JvmStatic
        fun Open_Policy(context: Context, page: String) {
            context.startActivity(Intent(context, MyPolicyActivity::class.java).putExtra(PAGE, page))
        }
    }
}
