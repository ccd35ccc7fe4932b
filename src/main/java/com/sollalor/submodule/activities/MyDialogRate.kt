/*
 * Rating flow. askRateAndFeedback calls onDone straight away once the RATED flag is stored;
 * otherwise it opens a five-star dialog. Four or five stars store the flag and open the store
 * page. Lower ratings open a feedback form that hands the text to a mail app. Later, Cancel, Send
 * and back each end in onDone.
 */
package com.sollalor.submodule.activities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RatingBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.sollalor.submodule.R
import com.sollalor.submodule.utils.MyCache

/** Rating and feedback dialogs; every path ends in onDone. */
class MyDialogRate {
    fun askRateAndFeedback(activity: Activity, onDone: () -> Unit) {
        if (MyCache.getBooleanValueByName(activity, RATED, false)) onDone()
        else showDialogRateAndFeedback(activity, onDone)
    }

    fun showDialogRateAndFeedback(activity: Activity, onDone: () -> Unit) {
        // A step size of 1 means the listener only sees whole values from 1.0 to 5.0, or 0.
        val bar = RatingBar(activity).apply { numStars = 5; stepSize = 1f }
        val dialog = AlertDialog.Builder(activity).setTitle(R.string.sub_rate_title)
            .setMessage(R.string.sub_rate_msg).setView(box(activity, bar, WRAP_CONTENT))
            .setNegativeButton(R.string.sub_later) { _, _ -> onDone() }
            .setOnCancelListener { onDone() }.show()
        bar.setOnRatingBarChangeListener { _, rating, _ ->
            if (rating < 1) return@setOnRatingBarChangeListener
            // dismiss does not fire the cancel listener, so onDone runs only once on this path.
            dialog.dismiss()
            if (rating >= 4) {
                MyCache.putBooleanValueByName(activity, RATED, true)
                val id = activity.packageName
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
                } catch (e: ActivityNotFoundException) {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id")))
                }
                onDone()
            } else showDialogFeedback(activity, onDone)
        }
    }

    fun showDialogFeedback(activity: Activity, onDone: () -> Unit) {
        val edit = EditText(activity).apply { setHint(R.string.sub_feedback_hint); minLines = 3 }
        AlertDialog.Builder(activity).setTitle(R.string.sub_feedback_title)
            .setView(box(activity, edit, MATCH_PARENT))
            .setPositiveButton(R.string.sub_send) { _, _ ->
                val text = edit.text.toString().trim()
                // A blank entry only shows a toast; the dialog still closes and onDone still runs
                // below.
                if (text.isEmpty()) Toast.makeText(activity, R.string.sub_feedback_empty, Toast.LENGTH_SHORT).show()
                else runCatching {
                    activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.sub_feedback_email)))
                        .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.sub_feedback_title))
                        .putExtra(Intent.EXTRA_TEXT, text))
                }
                onDone()
            }
            .setNegativeButton(R.string.sub_cancel) { _, _ -> onDone() }
            .setOnCancelListener { onDone() }.show()
    }

    private fun box(activity: Activity, view: View, width: Int) = FrameLayout(activity).apply {
        // Padding is given in raw pixels, not dp.
        setPadding(48, 24, 48, 0)
        addView(view, FrameLayout.LayoutParams(width, WRAP_CONTENT, Gravity.CENTER_HORIZONTAL))
    }

    companion object {
        /**
         * Preference key; once it is true, askRateAndFeedback never shows the dialog again.
         */
        private const val RATED = "sub_app_rated"
    }
}
