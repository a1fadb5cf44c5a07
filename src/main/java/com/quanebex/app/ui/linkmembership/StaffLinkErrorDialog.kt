/*
 * Shows an alert about the staff link problem with two exits: OK starts LoginActivity with a
 * log-out flag, and contact support opens the feedback screen prefilled with the User and detail
 * string read from the fragment arguments. Those arguments are read lazily, so they are only
 * needed when the support button is pressed.
 */
package com.quanebex.app.ui.linkmembership

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.quanebex.app.R
import com.quanebex.app.api.models.User
import com.quanebex.app.ui.appsupport.AppFeedbackActivity
import com.quanebex.app.ui.login.healthy.LoginActivity
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.utils.kotlin.requiredContext

class StaffLinkErrorDialog : DialogFragment() {
    /**
     * Resolved on first use; a null bundle is reported through Exceptions before the !! throws, so
     * arguments must be set before the support button can be pressed.
     */
    private val userArgument: User by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(User::class.java)
    }
    private val detailArgument: String by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(String::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requiredContext())
            .setMessage(getString(R.string.member_staff_link_message))
            .setPositiveButton(R.string.ok) { _, _ -> logOutToLogin() }
            .setNegativeButton(R.string.contact_support) { _, _ -> openFeedback() }
            .create()
    }

    private fun logOutToLogin() {
        val intent = LoginActivity.createIntent(requiredContext())
        // LoginActivity receives this boolean extra; the dialog itself does no logout work.
        intent.putExtra("LOG_OUT_PARAMS", true)
        startActivity(intent)
    }

    private fun openFeedback() {
        startActivity(
            AppFeedbackActivity.createIntentWithMessage(
                requiredContext(),
                userArgument,
                R.string.member_staff_link_feedback_subject,
                R.string.member_staff_link_feedback_message,
                detailArgument,
            )
        )
    }
}
