/*
 * Exercises the settings screen, the language picker and the rating prompt on the scan results
 * screen under Robolectric, with ads timed out so screens go on at once. Dialog buttons are
 * pressed and the main looper is idled before the test checks what was started. Views inside
 * dialogs are found by walking their view tree by type. results() fills the ScanFileActivity and
 * HomeActivity statics with an empty photo scan before it builds the results screen.
 */
package core

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.RatingBar
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import com.sollalor.submodule.activities.MyExitAppActivity
import com.sollalor.submodule.activities.MyPolicyActivity
import com.sollalor.submodule.utils.Sollalor
import com.telvelix.telvelix_photo_recorvery.R
import core.activity.HomeActivity
import core.activity.ScanFileActivity
import core.activity.SetLangActivity
import core.activity.SettingActivity
import core.activity.ShowFileScanedActivity
import core.activity.ShowRecoveredActivity
import core.obj.MyExtention
import core.obj.ScanType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsFlowTest {
    private lateinit var settings: SettingActivity

    @Before
    fun setUp() {
        Sollalor.adManager.isTimeout = true // no ads here: screens go on at once
        settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
    }

    private fun click(id: Int) = settings.findViewById<View>(id).performClick()

    /**
     * Does not wait: null means nothing has been started so far.
     */
    private fun started(): Intent? = shadowOf(app).nextStartedActivity

    /**
     * The latest dialog cast to AlertDialog. It throws when there is none or it is another type.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun press(button: Int) {
        dialog().getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle() // dialog buttons answer through the looper
    }

    /**
     * Depth-first search: returns this view if it matches, else the first match among the children
     * in order. A non-matching view that is not a group gives null.
     */
    private fun <T : View> View.find(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type) } }

    /**
     * Sets the stars on the first RatingBar in the latest dialog, and throws if there is none.
     */
    private fun rate(stars: Float) = dialog().window!!.decorView.find(RatingBar::class.java)!!.setRating(stars)

    /**
     * An empty photo scan, so the results screen opens with no files.
     */
    private fun results(): ShowFileScanedActivity {
        HomeActivity.scanType = ScanType.Photos
        ScanFileActivity.Show_List_Files = ArrayList()
        ScanFileActivity.Show_File_Ext = MyExtention(ArrayList())
        return Robolectric.buildActivity(ShowFileScanedActivity::class.java).setup().get()
    }

    @Test
    fun languageAsksToExitOnFirstRunAndSettingsReopenItWithTheStoredChoice() {
        val first = Robolectric.buildActivity(SetLangActivity::class.java).setup().get()
        // On the first run, back does not leave: it starts the exit screen and the picker stays
        // open.
        first.onBackPressed()
        assertEquals(MyExitAppActivity::class.java.name, started()!!.component!!.className)
        assertFalse(first.isFinishing)
        // Position 3 is picked here and must still be checked when settings reopen the picker.
        first.findViewById<ListView>(R.id.sub_lang_list).setItemChecked(3, true)
        first.findViewById<Button>(R.id.sub_lang_done).performClick()
        assertEquals(HomeActivity::class.java.name, started()!!.component!!.className)

        click(R.id.ic_lang)
        val again = next(SetLangActivity::class.java)
        assertEquals(3, again.findViewById<ListView>(R.id.sub_lang_list).checkedItemPosition)
        // Reopened from settings, back just closes the picker and starts nothing.
        again.onBackPressed()
        assertTrue(again.isFinishing)
        assertNull(started())
    }

    @Test
    fun backFromResultsAsksForARatingUntilRatedThenLeavesAtOnce() {
        val asked = results()
        // Before any rating, back shows a dialog instead of finishing. Its negative button then
        // lets the screen finish.
        asked.onBackPressed()
        assertFalse(asked.isFinishing)
        press(AlertDialog.BUTTON_NEGATIVE)
        assertTrue(asked.isFinishing)

        click(R.id.ic_rate_app)
        rate(2f) // low stars: feedback instead of the store
        // A low rating brings up a text field. Cancelling it starts nothing.
        waitFor { dialog().window!!.decorView.find(EditText::class.java) != null }
        press(AlertDialog.BUTTON_NEGATIVE)
        assertNull(started())

        click(R.id.ic_rate_app)
        // Five stars close the dialog and open the store page for this package.
        rate(5f)
        waitFor { !dialog().isShowing }
        assertEquals("market://details?id=" + app.packageName, started()!!.dataString)

        // Once rated, back finishes at once and shows no new dialog, so the latest dialog is still
        // the rating one.
        val rated = results()
        val last = dialog()
        rated.onBackPressed()
        assertTrue(rated.isFinishing)
        assertSame(last, ShadowDialog.getLatestDialog())
    }

    @Test
    fun settingsRowsOpenTheirScreensAndFeedbackIsMailedOnlyWhenWritten() {
        click(R.id.ic_file_recoed)
        assertEquals(ShowRecoveredActivity::class.java.name, started()!!.component!!.className)

        click(R.id.ic_policy)
        val policy = next(MyPolicyActivity::class.java)
        // The policy screen loads the p.html asset, which must be non-empty.
        assertEquals("file:///android_asset/p.html", shadowOf(policy.findViewById<WebView>(R.id.sub_policy_web)).lastLoadedUrl)
        assertTrue(app.assets.open("p.html").use { it.read() } > 0)

        click(R.id.ic_feedback)
        // Sending empty feedback shows a toast and starts no mail.
        press(AlertDialog.BUTTON_POSITIVE)
        assertNull(started())
        assertEquals(app.getString(R.string.sub_feedback_empty), ShadowToast.getTextOfLatestToast())
        click(R.id.ic_feedback)
        // Written feedback goes out as a SENDTO mailto intent to the app's feedback address, with
        // the text as EXTRA_TEXT.
        dialog().window!!.decorView.find(EditText::class.java)!!.setText("Works well")
        press(AlertDialog.BUTTON_POSITIVE)
        val mail = started()!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:" + app.getString(R.string.sub_feedback_email), mail.dataString)
        assertEquals("Works well", mail.getStringExtra(Intent.EXTRA_TEXT))

        // The back icon finishes settings.
        click(R.id.ic_back_settings)
        assertTrue(settings.isFinishing)
    }
}
