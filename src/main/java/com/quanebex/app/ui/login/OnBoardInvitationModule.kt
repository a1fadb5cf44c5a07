/*
 * Dagger module that holds one UserInvitation given at construction and passes it, with the
 * injected Analytics, to a screen-scoped OnBoardInvitationPresenter.
 */
package com.quanebex.app.ui.login

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.domain.UserInvitation
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class OnBoardInvitationModule(private val userInvitation: UserInvitation) {

  @Provides @ScreenScope
  fun provideOnBoardInvitationPresenter(analytics: Analytics): OnBoardInvitationPresenter {
    return OnBoardInvitationPresenter(userInvitation, analytics)
  }
}
