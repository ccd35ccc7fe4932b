/*
 * Walks the Home screen under Robolectric: each scan button, the storage permission paths, the
 * premium remove-ads dialog and the back-to-exit flow. Every test starts from a fresh Home with
 * the ad manager timed out, so screens move on without ads. started() waits for the next activity
 * the shadow application recorded. Storage access is faked with granted permissions, an added
 * external dir and the app-ops mode for all-files access.
 */
package core

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.karumi.dexter.DexterActivity
import com.sollalor.submodule.activities.MyExitAppActivity
import com.sollalor.submodule.ads.adx.AdManager
import com.sollalor.submodule.utils.Sollalor
import com.telvelix.telvelix_photo_recorvery.R
import core.activity.HomeActivity
import core.activity.ScanFileActivity
import core.activity.SettingActivity
import core.obj.ScanType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeFlowTest {
    private lateinit var home: HomeActivity

    @Before
    fun setUp() {
        Sollalor.adManager.isTimeout = true // no ads here: screens go on at once
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    /**
     * Clicks a view of the current Home by id. It throws if the id is not in the layout.
     */
    private fun click(id: Int) = home.findViewById<View>(id).performClick()

    /**
     * Unlike a plain nextStartedActivity read, this runs the looper until a start is queued and
     * fails after 20 s.
     */
    private fun started(): Intent {
        var intent: Intent? = null
        waitFor { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    /**
     * allowed selects MODE_ALLOWED, otherwise MODE_ERRORED, for this app's uid and package.
     */
    private fun allFilesAccess(allowed: Boolean) {
        ShadowEnvironment.addExternalDir("storage") // a device has one; Robolectric starts with none
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
        AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName,
        if (allowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED)
    }

    @Test
    fun eachScanButtonRecordsItsTypeAndOpensTheScanOnceStorageAccessIsHeld() {
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        allFilesAccess(true)
        // Each pair is a button and the scan type it must store before ScanFileActivity starts.
        for ((id, type) in listOf(R.id.btn_rv_photo to ScanType.Photos, R.id.btn_rv_video to ScanType.Videos,
                R.id.btn_rv_audio_file to ScanType.Audios, R.id.btn_document_recovery to ScanType.Document)) {
            // Cleared first, so a type left by the previous button cannot pass the check.
            HomeActivity.scanType = null
            click(id)
            assertEquals(ScanFileActivity::class.java.name, started().component!!.className)
            assertEquals(type, HomeActivity.scanType)
        }
        click(R.id.ic_settings)
        assertEquals(SettingActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun refusedPermissionOpensNothingAndMissingAllFilesAccessOpensItsSettingsPage() {
        click(R.id.btn_rv_photo)
        // The permission request goes through Dexter's activity, which is built from the started
        // intent.
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, started()).setup().get()
        val asked = shadowOf(dexter).lastRequestedPermission
        // Every requested permission is refused.
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        waitFor { dexter.isFinishing }
        assertEquals(listOf("android.content.pm.action.REQUEST_PERMISSIONS"), // the system's request alone
            generateSequence { shadowOf(app).nextStartedActivity }.map { it.action }.toList())

        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        // Permissions are held but all-files access is refused. The video button then opens only
        // the system settings page for this package.
        allFilesAccess(false)
        click(R.id.btn_rv_video)
        val page = started()
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, page.action)
        assertEquals("package:" + app.packageName, page.dataString)
        // Nothing else, such as the scan screen, is started.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    private fun removeAdsDialog(): AlertDialog {
        click(R.id.ic_premium)
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun premiumSellsTheManifestProductAndAPurchaseRestartsHome() {
        // The product id comes from the manifest's REMOVE_ADS meta-data.
        val product = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
            .metaData.getString("com.module.REMOVE_ADS")!!
        // Pressing buy without a completed purchase starts nothing and leaves ads unpaid.
        removeAdsDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle() // dialog buttons answer through the looper
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(Sollalor.isPayRemoveAd())

        // A simulated purchase marks ads as paid and restarts Home with FLAG_ACTIVITY_CLEAR_TASK
        // set.
        Sollalor.iapConnector.simulatePurchase(product)
        assertTrue(Sollalor.isPayRemoveAd())
        val restart = started()
        assertEquals(HomeActivity::class.java.name, restart.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Once paid, the premium dialog shows the already-paid message instead.
        val paid = removeAdsDialog().findViewById<TextView>(android.R.id.message)!!.text
        assertEquals(app.getString(R.string.sub_already_paid), paid.toString())
    }

    @Test
    fun backAsksToExitWithItsBannerYesLeavesNoGoesBack() {
        // The first back press starts a screen whose intent carries exit_banner as the ad name.
        home.onBackPressed()
        assertEquals("exit_banner", started().getStringExtra(AdManager.AD_NAME))
        // A later press opens MyExitAppActivity. No finishes only the exit screen, and Home keeps
        // running.
        home.onBackPressed()
        val no = next(MyExitAppActivity::class.java)
        no.findViewById<Button>(R.id.sub_exit_no).performClick()
        assertTrue(no.isFinishing)
        assertFalse(home.isFinishing)
        home.onBackPressed()
        // Yes finishes the exit screen as well. Home's own state is not checked here.
        val yes = next(MyExitAppActivity::class.java)
        yes.findViewById<Button>(R.id.sub_exit_yes).performClick()
        assertTrue(yes.isFinishing)
    }
}
