/*
 * Opens the about, feedback, open-source and support screens in R.id.container through the shared
 * NavManager. Each route makes its optional calls (back-stack, animation, withArgs) first and
 * calls startFragment last.
 */
package com.quanebex.app.ui.nav.routes

import com.quanebex.app.api.models.Club
import com.quanebex.app.api.models.User
import com.quanebex.app.ui.about.AboutFragment
import com.quanebex.app.ui.appsupport.AppFeedbackFragment
import com.quanebex.app.ui.appsupport.AppFeedbackModel
import com.quanebex.app.ui.feedback.FeedbackFragment
import com.quanebex.app.ui.feedback.FeedbackModel
import com.quanebex.app.ui.nav.NavManager
import com.quanebex.app.ui.opensource.OpenSourceFragment
import com.quanebex.app.ui.support.SupportFragment
import com.vi.datasdk.R

class AboutRoutes(private val navManager: NavManager) {
    fun openAbout() {
        navManager.startFragment(R.id.container, AboutFragment())
    }

    fun openAppFeedback(
        user: User?,
        subject: String?,
        message: String?,
        noBackstack: Boolean = true,
    ) {
        // apply returns navManager itself, so the chain continues whether or not disableBackStack
        // ran, and setAlternateAnimations is called every time. The default noBackstack = true
        // also adds disableBackStack.
        navManager
            .apply { if (noBackstack) disableBackStack() }
            .setAlternateAnimations()
            .withArgs(
                AppFeedbackModel(
                    user,
                    subject,
                    message
                )
            )
            .startFragment(R.id.container, AppFeedbackFragment())
    }

    fun openFeedback(
        club: Club?,
        user: User?,
        isLocationEditable: Boolean,
        noBackstack: Boolean = false
    ) {
        navManager
            .apply {
                // Here setAlternateAnimations sits inside the condition, so with the default
                // noBackstack = false neither call is made. For example, openFeedback(club, user,
                // true) only attaches the FeedbackModel before starting.
                if (noBackstack) disableBackStack().setAlternateAnimations()
            }
            .withArgs(
                FeedbackModel(
                    club,
                    user,
                    isLocationEditable
                )
            )
            .startFragment(R.id.container, FeedbackFragment())
    }

    fun openOpenSource() {
        navManager.startFragment(R.id.container, OpenSourceFragment())
    }

    /**
     * With the default noBackstack = true, a call that omits the argument still calls
     * disableBackStack before SupportFragment starts.
     */
    fun openSupport(noBackstack: Boolean = true) {
        navManager
            .apply { if (noBackstack) disableBackStack() }
            .startFragment(R.id.container, SupportFragment())
    }
}
