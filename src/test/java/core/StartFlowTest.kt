/*
 * Runs the start-up flow twice in one test. The first splash leads to the language picker; after a
 * choice it goes to Home and changes the default locale. The second splash goes straight to Home.
 */
package core

import android.widget.Button
import android.widget.ListView
import com.sollalor.submodule.R
import com.sollalor.submodule.utils.Sollalor
import core.activity.HomeActivity
import core.activity.SetLangActivity
import core.activity.SplashActicity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    @Test
    fun firstRunPicksLanguageThenLaterRunsGoHome() {
        assertTrue(Sollalor.adManager.adsConfig.isEmpty())
        Robolectric.buildActivity(SplashActicity::class.java).setup()
        val lang = next(SetLangActivity::class.java)
        // Position 1 must switch the default locale to fr.
        lang.findViewById<ListView>(R.id.sub_lang_list).setItemChecked(1, true)
        lang.findViewById<Button>(R.id.sub_lang_done).performClick()
        next(HomeActivity::class.java)
        assertEquals("fr", Locale.getDefault().language)

        Robolectric.buildActivity(SplashActicity::class.java).setup()
        next(HomeActivity::class.java)
    }
}
