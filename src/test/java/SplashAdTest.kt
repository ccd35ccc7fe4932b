/*
 * Checks under Robolectric that the splash screen shows the open ad served by LocalAdServer, then
 * moves on to the language picker.
 */
import com.sollalor.submodule.ads.enums.AdState
import com.sollalor.submodule.utils.Sollalor
import core.activity.SetLangActivity
import core.activity.SplashActicity
import core.app
import core.next
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashAdTest {
    @Test
    fun splashShowsItsOpenAdThenGoesOn() {
        // The ad list is served before the splash is built, so the splash reads it when it starts.
        LocalAdServer.serve(app, LocalAdServer.ad(app, "splash_open_ad", "OpenAd", ""))
        Robolectric.buildActivity(SplashActicity::class.java).setup().get()
        next(SetLangActivity::class.java)
        // Close comes only from the shown ad's dismissal
        assertEquals(AdState.Close, Sollalor.adManager.getAdByAdName("splash_open_ad")!!.adState)
    }
}
