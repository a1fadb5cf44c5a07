/*
 * Sends a usage report through an email chooser built with ShareCompat. sendEmail refuses lists of
 * more than 100 entries with an error dialog. Otherwise it builds both the text and HTML reports
 * from UsageExporter and starts the chooser. If no app can handle the intent, it shows a second
 * error dialog instead.
 */
package com.quanebex.app.ui.usage.actions

import android.content.ActivityNotFoundException
import androidx.core.app.ShareCompat
import androidx.fragment.app.FragmentActivity
import com.quanebex.app.R
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.Usage
import com.quanebex.app.ui.usage.UsageFilter
import androidx.core.text.HtmlCompat
import com.quanebex.app.widget.MessageDialogFragment

class UsageEmailer(
    private val callingActivity: FragmentActivity,
    private val currentUser: User
) : UsageExporter() {

    fun sendEmail(currentFilter: UsageFilter, data: List<Usage>, user: User) {
        // The limit is strict: 100 entries go through, while 101 show the dialog and return before
        // any report is built.
        if (data.size > 100) {
            MessageDialogFragment.ErrorBuilder(callingActivity)
                .setMessageRes(R.string.visit_history_email_error)
                .show(callingActivity.supportFragmentManager, null)

            return
        }

        val textContent = buildTextReport(
            context = callingActivity,
            currentFilter = currentFilter,
            data = data,
            user = user
        )

        val htmlContent = buildHtmlReport(
            context = callingActivity,
            currentFilter = currentFilter,
            data = data,
            user = user
        )

        try {
            // The recipient and subject come from currentUser, while the report body describes the
            // user argument, so the two can refer to different people.
            ShareCompat.IntentBuilder.from(callingActivity)
                .setType("message/rfc822")
                .addEmailTo(currentUser.email)
                .setSubject(callingActivity.getString(R.string.visit_history_email_subject, currentUser.fullName))
                .setText(HtmlCompat.fromHtml(htmlContent, HtmlCompat.FROM_HTML_MODE_LEGACY))
                .setHtmlText(textContent)
                .startChooser()

        } catch (anfe: ActivityNotFoundException) {
            // Thrown when no installed app can take the chooser intent; the user sees an error
            // dialog instead of a crash.
            MessageDialogFragment.ErrorBuilder(callingActivity)
                .setMessageRes(R.string.visit_history_email_no_handlers_error)
                .show(callingActivity.supportFragmentManager, null)
        }
    }

    companion object
}
