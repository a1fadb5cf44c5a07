/*
 * Supplies one presenter per screen scope, built from the invitation given to the module's
 * constructor and the Analytics from the component graph.
 */
package com.quanebex.app.ui.login.healthy

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.domain.UserInvitation
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class AppInvitationModule(private val userInvitation: UserInvitation) {

    @ScreenScope
    @Provides
    fun provideAppInvitationPresenter(analytics: Analytics) = AppInvitationPresenter(
            userInvitation,
            analytics
    )
}
