/*
 * Builds one screen-scoped CoachPresenter from the repositories, session, analytics and shared
 * preferences that the graph resolves, plus the CoachLegacyModule given at construction. Because
 * CoachComponent lists only this module, those dependencies must be exposed by UserComponent, or
 * the graph fails to compile. The arguments are passed in the order of the CoachPresenter
 * constructor.
 */
package com.quanebex.app.ui.clients

import android.content.SharedPreferences
import com.quanebex.app.analytics.Analytics
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.ChatRepo
import com.quanebex.app.domain.ClientsRepo
import com.quanebex.app.domain.CoachHelpRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class CoachModule(private val legacyModule: CoachLegacyModule) {
    @ScreenScope
    @Provides
    fun provideCoachPresenter(chatRepo: ChatRepo,
                              clientsRepo: ClientsRepo,
                              afBlobRepo: CoachHelpRepo,
                              userSession: UserSession,
                              analytics: Analytics,
                              sharedPreferences: SharedPreferences) =
            CoachPresenter(
                    chatRepo,
                    clientsRepo,
                    afBlobRepo,
                    userSession,
                    analytics,
                    sharedPreferences,
                    legacyModule)
}
