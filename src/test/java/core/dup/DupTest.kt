/*
 * Checks, under Robolectric, that FileSizeComparator puts larger files first and a missing file
 * last, that SysoutOutputter sends output to standard out and errors to standard error, and that
 * get_all_file_in_device logs, under tag Debug, how many entries lie under external storage.
 */
package core.dup

import android.os.Environment
import core.activity.get_all_file_in_device
import core.app
import core.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

@RunWith(RobolectricTestRunner::class)
class DupTest {
    @Test
    fun largestFirstOutputterToStdoutAndTheDeviceWalkLogsItsCount() {
        val dir = File(Environment.getExternalStorageDirectory(), "d").apply { mkdirs() }
        val small = File(dir, "a.txt").apply { writeText("a") }
        val big = File(dir, "b.txt").apply { writeText("bbb") }
        val missing = File(dir, "none")
        // The sizes are 3, 1 and 0 bytes, because length gives 0 for a file that does not exist,
        // so the order is big, small, missing whatever the input order.
        assertEquals(listOf(big, small, missing), listOf(missing, small, big).sortedWith(FileSizeComparator()))

        val out = ByteArrayOutputStream()
        val err = ByteArrayOutputStream()
        val (stdout, stderr) = System.out to System.err
        System.setOut(PrintStream(out))
        System.setErr(PrintStream(err))
        // The finally puts the real streams back even if the outputter throws.
        try { SysoutOutputter().run { output("x"); outputError("y") } } finally { System.setOut(stdout); System.setErr(stderr) }
        assertEquals(listOf("x", "y"), listOf(out, err).map { it.toString().trim() })

        // The count takes in the root, the d folder and both files, plus anything already there,
        // and is taken only after the files exist.
        val count = Environment.getExternalStorageDirectory().walk().count()
        app.get_all_file_in_device()
        waitFor { ShadowLog.getLogsForTag("Debug").any { it.msg == "   $count" } }
    }
}
