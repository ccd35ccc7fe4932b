package core.dup

import android.os.Environment
import core.activity.get_all_file_in_device
import core.app
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

@RunWith(RobolectricTestRunner::class)
class DupTest {
    @Test
    fun largestFirstSilentOutputterAndTheDeviceWalkRunAsWritten() {
        val dir = File(Environment.getExternalStorageDirectory(), "d").apply { mkdirs() }
        val small = File(dir, "a.txt").apply { writeText("a") }
        val big = File(dir, "b.txt").apply { writeText("bbb") }
        val missing = File(dir, "none")
        assertEquals(listOf(big, small, missing), listOf(missing, small, big).sortedWith(FileSizeComparator()))

        val out = ByteArrayOutputStream()
        val stdout = System.out
        System.setOut(PrintStream(out))
        try { SysoutOutputter().run { output("x"); outputError("y") } } finally { System.setOut(stdout) }
        assertEquals(0, out.size())

        var failure: Throwable? = null
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failure = e }
        try { app.get_all_file_in_device(); Thread.sleep(1000) } finally { Thread.setDefaultUncaughtExceptionHandler(handler) }
        assertNull(failure)
    }
}
