package core

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** What the Robolectric tests share: the app, its main looper driven while background work runs. */
val app: Application get() = RuntimeEnvironment.getApplication()

/** Runs the main looper (and its clock) until the condition holds; background threads run meanwhile. */
fun waitFor(timeoutMs: Long = 20000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "not reached in $timeoutMs ms" }
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        Thread.sleep(10)
    }
}

/** The next activity the app started: checks its class, then creates and shows it. */
fun <T : Activity> next(type: Class<T>): T {
    var intent: Intent? = null
    waitFor { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
    assertEquals(type.name, intent!!.component!!.className)
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The manifest's content providers, which a device starts with the process. */
fun startProviders() {
    for (p in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers) {
        Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider::class.java)).create(p)
    }
}
