/*
 * Accepting or rejecting first logs an onboarding-invitation event with true or false. It then
 * asks the attached view to open account creation or to close. With no view attached, only the
 * event is logged.
 */
package com.quanebex.app.ui.login.healthy

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.domain.UserInvitation
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView

class AppInvitationPresenter(
        private val invitation: UserInvitation,
        private val analytics: Analytics
) : MvpPresenter<AppInvitationPresenter.View>() {

    interface View : MvpView {
        fun showCreateMember(userInvitation: UserInvitation)
        fun closeScreen()
    }

    fun acceptInvitation() {
        analytics.logEvent(AnalyticsEvent.onBoardInvitation(true))
        view?.showCreateMember(invitation)
    }

    fun rejectInvitation() {
        analytics.logEvent(AnalyticsEvent.onBoardInvitation(false))
        view?.closeScreen()
    }
}
