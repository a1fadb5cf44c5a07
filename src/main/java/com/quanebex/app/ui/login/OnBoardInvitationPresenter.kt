/*
 * Presenter for an invitation prompt. Both actions log an onBoardInvitation analytics event
 * flagged accepted or not, then close the view. Only acceptance first hands the held invitation to
 * the view.
 */
package com.quanebex.app.ui.login

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.domain.UserInvitation
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView

class OnBoardInvitationPresenter(
  private val userInvitation: UserInvitation,
  private val analytics: Analytics
) :
  MvpPresenter<OnBoardInvitationPresenter.View>() {

  fun acceptInvitation() {
    analytics.logEvent(AnalyticsEvent.onBoardInvitation(accepted = true))

    // Passed before finish so the view can act on the invitation while it is still open.
    view?.onInvitationAccepted(userInvitation)
    view?.finish()
  }

  fun declineInvitation() {
    analytics.logEvent(AnalyticsEvent.onBoardInvitation(accepted = false))
    view?.finish()
  }

  interface View : MvpView {
    fun onInvitationAccepted(userInvitation: UserInvitation)

    fun finish()
  }
}
