/*
 * Drives scanning and recovery against real files written into Robolectric's external storage. It
 * covers a scan screen built for a ScanType, the results screen with one tab per extension,
 * selection, restore into DIR_HOME, delete, the per-file sheet and the recovered-files screen. The
 * helpers page and cell run the main looper until a ViewPager fragment or grid cell exists,
 * because pages and grids fill in later. Counts and sizes are read back from the views and
 * compared with sizes computed from the files. One test pauses AsyncTask work and holds file
 * iteration on a latch to leave screens mid-load.
 */
package core.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.telvelix.telvelix_photo_recorvery.R.id
import core.app
import core.next
import core.obj.MyFile
import core.obj.ScanType
import core.utils.FileUtils
import core.waitFor
import org.apache.commons.io.FileUtils.byteCountToDisplaySize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.util.concurrent.PausedExecutorService
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch
import javax.imageio.ImageIO

/** Scan, results, select, restore, delete, file sheet, recovered files. */
@RunWith(RobolectricTestRunner::class)
class RecoveryFlowTest {
    /**
     * Read each time, so each test sees its own fresh external storage.
     */
    private val root get() = Environment.getExternalStorageDirectory()
    /**
     * Follows FileUtils.DIR_HOME, which freshHome resets before each test.
     */
    private val home get() = File(FileUtils.DIR_HOME)

    // Each test has fresh external storage, but DIR_HOME and FileProvider's roots are kept once per JVM
    // (a device has one storage per process): point them at this test's storage.
    @Before
    fun freshHome() {
        FileUtils.DIR_HOME = "$root/FileRecovery"
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * A path under the external storage root.
     */
    private fun f(path: String) = File(root, path)

    /** A real file of the given content kind, modified `age` ms before the others. */
    private fun put(file: File, kind: String, age: Long = 0): File = file.apply {
        // Creates missing parent directories first, since the writes below need them.
        parentFile!!.mkdirs()
        // Images are real 8x8 encodings that a photo scan can recognise by content. The two media
        // kinds get fixed byte arrays, and any other kind gets text naming the file.
        when (kind) {
            "jpg", "png" -> ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), kind, this)
            "mp4" -> writeBytes(byteArrayOf(0, 0, 0, 16) + "ftypisom".toByteArray() + byteArrayOf(0, 0, 2, 0))
            "mp3" -> writeBytes(byteArrayOf(-1, -5, -112, 100) + ByteArray(413))
            else -> writeText("text of $name")
        }
        // All files share one base time, and age moves a file earlier. For example, age 1000 makes
        // it one second older than age 0.
        setLastModified(1_600_000_000_000 - age)
    }

    /**
     * Sums byte lengths and formats them with commons-io, the same text the screens are compared
     * against.
     */
    private fun size(vararg fs: File) = byteCountToDisplaySize(fs.sumOf { it.length() })
    private fun Activity.t(i: Int) = findViewById<TextView>(i).text.toString()
    private fun View.t(i: Int) = findViewById<TextView>(i).text.toString()
    private fun Activity.click(i: Int) = findViewById<View>(i).performClick()

    /**
     * Sets the type the scan reads, then waits until the detect button is clickable or the title
     * reads 0 Files.
     */
    private fun scan(type: ScanType): ScanFileActivity {
        HomeActivity.scanType = type
        val a = Robolectric.buildActivity(ScanFileActivity::class.java).setup().get()
        waitFor { a.findViewById<View>(id.btn_dectect_photo).isClickable || a.t(id.tv_title_detects) == "0 Files" }
        return a
    }

    /**
     * Opens the results screen from the detect button.
     */
    private fun results(s: ScanFileActivity): ShowFileScanedActivity {
        s.click(id.btn_dectect_photo)
        return next(ShowFileScanedActivity::class.java)
    }

    /**
     * Tab titles in order. Each one is an extension.
     */
    private fun tabs(a: Activity) = a.findViewById<TabLayout>(id.tabs).let { t -> (0 until t.tabCount).map { "${t.getTabAt(it)!!.text}" } }

    /** The loaded page of the tab titled ext. */
    private fun page(a: AppCompatActivity, ext: String): View {
        // Selects the tab, then waits for the pager fragment with the standard android:switcher
        // tag for that position and for an adapter on its grid.
        val i = tabs(a).indexOf(ext)
        a.findViewById<ViewPager>(id.view_pager).currentItem = i
        var v: View? = null
        waitFor {
            v = a.supportFragmentManager.findFragmentByTag("android:switcher:${id.view_pager}:$i")?.view
            v?.findViewById<GridView>(id.gv_show_file)?.adapter != null
        }
        return v!!
    }

    private fun grid(p: View) = p.findViewById<GridView>(id.gv_show_file)
    /**
     * Returns view i inside grid child n, after waiting until at least n+1 children are laid out.
     */
    private fun cell(gv: GridView, n: Int, i: Int): View {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // lays out a changed grid
        waitFor { gv.childCount > n }
        return gv.getChildAt(n).findViewById(i)
    }

    /**
     * Presses the positive button of the latest AlertDialog and runs what it posted.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun photoScanFindsImagesByContentThenSelectAndRestore() {
        // d has a .dat name but image content. The mp4 and txt files must not be counted.
        val a = put(f("DCIM/a.jpg"), "jpg")
        val b = put(f("b.png"), "png", 1000)
        val d = put(f("Download/pic.dat"), "jpg", 2000)
        put(f("v.mp4"), "mp4")
        put(f("c.txt"), "txt")
        val s = scan(ScanType.Photos)
        assertEquals("Detected Photos", s.t(id.tv_title_detects))
        assertEquals("3 photos found, ${size(a, b, d)} in all", s.t(id.tv_body_detects))
        val r = results(s)
        assertEquals(setOf("jpg", "png"), tabs(r).toSet())
        val p = page(r, "jpg")
        val gv = grid(p)
        // Photo grids have four columns; the document grid in another test has one.
        assertEquals(4, gv.numColumns)
        // pic.dat sits in the jpg tab beside a.jpg, so the results tabs follow content rather than
        // the name. b is on the png tab.
        assertEquals(listOf("a.jpg", "pic.dat"), (0 until gv.count).map { (gv.getItemAtPosition(it) as MyFile).name })
        assertEquals("2 Files Found, Size ${size(a, d)}", p.t(id.tv_total_file))

        // Taken before the restore, since d is moved away afterwards.
        val dSize = size(d)
        // Selecting d, then select-all, then unselecting a leaves only d selected.
        cell(gv, 1, id.cb_chosoe).performClick()
        assertEquals("1 File Selected", r.t(id.tv_file_select))
        p.findViewById<View>(id.cb_chosoe_all).performClick()
        assertEquals("2 File Selected", r.t(id.tv_file_select))
        cell(gv, 0, id.cb_chosoe).performClick()
        assertEquals("1 File Selected", r.t(id.tv_file_select))
        assertEquals(View.VISIBLE, r.findViewById<View>(id.ll_btn_choose).visibility)

        // Restoring d moves it into home/Photos under a generated name, and a stays where it is.
        r.click(id.tv_restore)
        confirm()
        waitFor { toast() != null }
        assertEquals("1 Restored Files, Size $dSize", toast())
        val moved = File(home, "Photos").listFiles()!!.single()
        assertTrue(moved.name, moved.name.matches(Regex("file_recovery_\\d+0\\.jpg")))
        assertFalse(d.exists())
        assertTrue(a.exists())
        // Fetched again after the restore. It now counts only a, with select-all cleared and the
        // action bar gone.
        val p2 = page(r, "jpg")
        assertEquals("1 Files Found, Size ${size(a)}", p2.t(id.tv_total_file))
        assertFalse(p2.findViewById<CheckBox>(id.cb_chosoe_all).isChecked)
        assertEquals(View.GONE, r.findViewById<View>(id.ll_btn_choose).visibility)

        // a file gone since the scan is not restored: it stays listed and selected
        cell(grid(p2), 0, id.cb_chosoe).performClick()
        a.delete()
        r.click(id.tv_restore)
        confirm()
        waitFor { toast().startsWith("0 Restored") }
        assertTrue(page(r, "jpg").t(id.tv_total_file).startsWith("1 Files Found"))
        assertEquals("1 File Selected", r.t(id.tv_file_select))
    }

    @Test
    fun eachScanFindsItsOwnKindOrNone() {
        // Storage is empty at first, so the photo scan reports 0 Files.
        assertEquals("0 Files", scan(ScanType.Photos).t(id.tv_title_detects))
        val movie = put(f("Movies/m.mp4"), "mp4")
        // song.dat is found as audio by its content.
        val song = put(f("song.dat"), "mp3")
        // Documents are plain text here, yet they are matched in any folder and in upper case, as
        // C.TXT shows.
        val docs = arrayOf(put(f("a.pdf"), "txt"), put(f("w/b.docx"), "txt"), put(f("C.TXT"), "txt"))
        put(f("pic.jpg"), "jpg")
        assertEquals("1 videos found, ${size(movie)} in all", scan(ScanType.Videos).t(id.tv_body_detects))
        assertEquals("1 audio files found, ${size(song)} in all", scan(ScanType.Audios).t(id.tv_body_detects))
        val s = scan(ScanType.Document)
        assertEquals("3 documents found, ${size(*docs)} in all", s.t(id.tv_body_detects))

        val r = results(s)
        // C.TXT's tab is titled txt.
        assertEquals(setOf("pdf", "docx", "txt"), tabs(r).toSet())
        val p = page(r, "txt")
        assertEquals(1, grid(p).numColumns)
        assertEquals("1 Files Found, Size ${size(docs[2])}", p.t(id.tv_total_file))
    }

    @Test
    fun deleteSelectedFilesForeverAfterConfirming() {
        // Both files are selected with select-all and deleted once confirmed.
        val fs = arrayOf(put(f("x.jpg"), "jpg"), put(f("y.jpg"), "jpg", 1000))
        val sz = size(*fs)
        val r = results(scan(ScanType.Photos))
        page(r, "jpg").findViewById<View>(id.cb_chosoe_all).performClick()
        r.click(id.tv_clear_up)
        confirm()
        assertTrue(fs.none { it.exists() })
        // The toast and the page count reflect the deletion, and the selection text is hidden.
        assertEquals("2 files deleted, Size $sz", toast())
        assertEquals(View.GONE, r.findViewById<View>(id.tv_file_select).visibility)
        assertTrue(page(r, "jpg").t(id.tv_total_file).startsWith("0 Files Found"))
    }

    /** Every action of the file sheet that `open` shows for `file`, in a list of `count()` items. */
    private fun sheet(file: File, count: () -> Int, open: () -> Unit) {
        // Reopens the sheet before every action, so each action starts from a fresh sheet.
        fun act(i: Int) {
            open()
            ShadowDialog.getLatestDialog().findViewById<View>(i).performClick()
        }
        act(id.tv_details)
        // Details appear in an AlertDialog whose message contains the file's absolute path.
        val details = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!
        assertTrue(details.text.contains("Path: ${file.absolutePath}"))
        act(id.tv_open)
        // Open starts ACTION_VIEW with a content URI under this app's package.provider authority.
        val view = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertTrue("${view.data}", "${view.data}".startsWith("content://${app.packageName}.provider/"))
        act(id.tv_show_path)
        assertEquals("File in: ${file.absolutePath}", toast())
        act(id.tv_share)
        // Share goes through a chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).nextStartedActivity.action)
        // Delete comes last because it removes the file the earlier actions use. The list shrinks
        // by one.
        val n = count()
        act(id.tv_delete)
        confirm()
        assertEquals(n - 1, count())
        assertFalse(file.exists())
    }

    @Test
    fun fileSheetOfScannedGrid() {
        val x = put(f("x.jpg"), "jpg")
        val y = put(f("y.jpg"), "jpg", 1000)
        put(f("z.png"), "png")
        val r = results(scan(ScanType.Photos))
        val p = page(r, "jpg")
        val gv = grid(p)
        // x is selected before its sheet deletes it. Afterwards the count covers y only and the
        // action bar is hidden, so the deleted file's selection is dropped.
        cell(gv, 0, id.cb_chosoe).performClick()
        // Tapping a cell's size text opens the file sheet.
        sheet(x, { gv.adapter.count }) { cell(gv, 0, id.tv_size_file).performClick() }
        assertEquals("1 Files Found, Size ${size(y)}", p.t(id.tv_total_file))
        assertEquals(View.GONE, r.findViewById<View>(id.ll_btn_choose).visibility)

        // Restoring the png from its own tab leaves the jpg page unchanged.
        page(r, "png").findViewById<View>(id.cb_chosoe_all).performClick()
        r.click(id.tv_restore)
        confirm()
        waitFor { toast().startsWith("1 Restored") }
        assertEquals("1 Files Found, Size ${size(y)}", page(r, "jpg").t(id.tv_total_file))
    }

    @Test
    fun recoveredFilesListedByNameExtensionOrEmpty() {
        // Builds the screen and waits until its loading dialog closes.
        fun open() = Robolectric.buildActivity(ShowRecoveredActivity::class.java).setup().get().also {
            waitFor { !ShadowDialog.getLatestDialog().isShowing }
        }
        // With no recovery folder, the empty text shows.
        home.deleteRecursively()
        assertEquals(View.VISIBLE, open().findViewById<View>(id.tv_empty).visibility)

        // Here tabs follow the name's extension: old.dat has image content but gets its own dat
        // tab.
        val r1 = put(File(home, "Photos/file_recovery_10.jpg"), "jpg")
        val r2 = put(File(home, "Photos/file_recovery_21.jpg"), "jpg", 1000)
        put(File(home, "Photos/old.dat"), "jpg")
        put(File(home, "Document/file_recovery_30.pdf"), "txt")
        val a = open()
        assertEquals(View.GONE, a.findViewById<View>(id.tv_empty).visibility)
        assertEquals(setOf("jpg", "dat", "pdf"), tabs(a).toSet())
        val p = page(a, "jpg")
        // Only the two file_recovery jpgs fall under jpg.
        assertEquals("2 Files Found, Size ${size(r1, r2)}", p.t(id.tv_total_file))
        val gv = grid(p)
        sheet(r1, { gv.adapter.count }) { cell(gv, 0, id.tv_size_file).performClick() }
    }

    /** Both result screens, left while their tabs load or a restore or listing runs; select-all tapped while loading. */
    @Test
    fun leavingOrSelectingAllWhileTheTabsLoad() {
        // Iterating a gated list off the main thread blocks until the gate opens. Iterating on the
        // main thread does not.
        val gate = CountDownLatch(1)
        fun gated(fs: List<MyFile>) = object : ArrayList<MyFile>(fs) {
            override fun iterator() = super.iterator().also { if (Looper.myLooper() != Looper.getMainLooper()) gate.await() }
        }
        val errors = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Exceptions from any thread are collected instead of crashing, and the old handler is
        // restored in finally.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> errors += e }
        val tasks = PausedExecutorService()
        // AsyncTask work queues on a paused executor and runs only at runAll.
        ShadowPausedAsyncTask.overrideExecutor(tasks)
        try {
            val scanned = listOf(MyFile(put(f("x.jpg"), "jpg").path))
            // The scan statics are set as a scan would leave them, with the list gated.
            ScanFileActivity.Show_File_Ext = FileUtils.getMyExtention(scanned)
            ScanFileActivity.Show_List_Files = gated(scanned)
            val c1 = Robolectric.buildActivity(ShowFileScanedActivity::class.java).setup()
            waitFor { c1.get().findViewById<View>(id.cb_chosoe_all) != null }
            // Select-all is tapped while the tab's loading is still held by the gate.
            c1.get().click(id.cb_chosoe_all)

            put(File(home, "Photos/file_recovery_10.jpg"), "jpg")
            val c2 = Robolectric.buildActivity(ShowRecoveredActivity::class.java).setup()
            // The recovered screen's list is swapped for an empty gated one before its queued
            // tasks run.
            c2.get().mAllMyFiles = gated(listOf())
            tasks.runAll()
            waitFor { c2.get().findViewById<View>(id.gv_show_file) != null }
            // A restore starts and a third screen begins loading. The dialogs of both are captured
            // here.
            c1.get().click(id.tv_restore)
            confirm()
            val restoring = ShadowDialog.getLatestDialog()
            val c3 = Robolectric.buildActivity(ShowRecoveredActivity::class.java).setup()
            val loading = ShadowDialog.getLatestDialog()

            // Destroying all three screens must dismiss both dialogs.
            listOf(c1, c2, c3).forEach { it.pause().stop().destroy() }
            assertFalse(restoring.isShowing || loading.isShowing)
            // Only then is the gate opened and the queued work run. The sleep and idle let
            // background threads and their posts finish, and none of them may throw.
            gate.countDown()
            tasks.runAll()
            Thread.sleep(300)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf<Throwable>(), errors)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    @Test
    fun extensionsKeepFirstSeenOrder() {
        // Extensions come in first-seen order, with duplicates dropped.
        val fs = listOf("p.png", "q.jpg", "r.png").map { MyFile(f(it).path) }
        assertEquals(listOf("png", "jpg"), FileUtils.getMyExtention(fs).exts)
    }
}
