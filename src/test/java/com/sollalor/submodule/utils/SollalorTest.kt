package com.sollalor.submodule.utils

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import core.app
import core.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SollalorTest {
    /** The loading text shows each line of the asset in turn, then starts again. */
    @Test
    fun setTextLoadingCyclesTheLinesOfTheAssetFile() {
        val tv = TextView(app)
        Sollalor.setTextLoading("p.html", tv)
        val lines = app.assets.open("p.html").reader().readLines()
        val seen = mutableListOf<String>()
        waitFor { "${tv.text}".let { if (it != seen.lastOrNull()) seen += it }; seen.size > lines.size + 1 }
        assertEquals(listOf("") + lines + lines[0], seen)

        // on a screen, the lines stop when it is destroyed
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        val shown = TextView(screen.get())
        Sollalor.setTextLoading("p.html", shown)
        waitFor { "${shown.text}" == lines[0] }
        screen.destroy()
        val last = "${shown.text}"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(last, "${shown.text}")
    }

    /** The remote config gives the server's value, or the default when the setting is unset or the key missing. */
    @Test
    fun remoteConfigGivesTheServersValueOrTheDefault() {
        val a = Robolectric.buildActivity(Activity::class.java).get()
        val got = mutableListOf<String>()
        val get = { key: String -> SollalorRemoteConfig.getRemoteData(key, a, "def") { got += it }; waitFor { got.isNotEmpty() }; got.removeAt(0) }
        assertEquals("def", get("ad_config"))
        LocalAdServer.serve(app)
        assertEquals("def", get("missing"))
        assertTrue(get("ad_config").endsWith("/ads\",\"version\":\"1\"}"))
    }
}
