/*
 * Shows a splash view, then loads the "splash_open_ad" ad and moves on once that ad closes,
 * finishes, times out or fails. done() passes control to the language check, whose callback opens
 * HomeActivity and closes the splash.
 */
package core.activity

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import com.sollalor.submodule.activities.SetupLanguageActivity
import com.sollalor.submodule.ads.enums.AdState
import com.sollalor.submodule.utils.Sollalor
import com.sollalor.submodule.views.sollalorSplashViewNoAnim

class SplashActicity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val splashView = sollalorSplashViewNoAnim(
            getString(com.aemerse.iap.R.string.app_name),
            com.sollalor.submodule.R.mipmap.ic_launcher,
            layoutInflater
        )
        setContentView(splashView.root)

        Sollalor.with(this) {
            it.loadAndShowAd("splash_open_ad", LinearLayout(this)) { ad->
                when (ad.adState){
                    AdState.Close, AdState.Done-> done()
                    AdState.Show->{
                        // While the ad is showing, the splash view is replaced with an empty
                        // layout.
                        setContentView(LinearLayout(this))
                    }
                    AdState.Timeout, AdState.Error->done()
                    else->{}
                }

            }


        }
    }

    fun done() {
        // The lambda given to check starts HomeActivity and finishes the splash, so back
        // navigation does not return here.
        SetupLanguageActivity.check(this@SplashActicity, SetLangActivity::class.java) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }
    }
}
