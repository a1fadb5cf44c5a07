/*
 * Dagger module that builds the screen-scoped goals-filter presenter, holding the
 * ClientsTabFilterLegacyModule handed in at construction.
 */
package com.quanebex.app.ui.clients

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.ClientGroupRepo
import com.quanebex.app.injection.ScreenScope

import dagger.Module
import dagger.Provides

@Module
class ClientsTabGoalsFilterModule(private val legacyModule: ClientsTabFilterLegacyModule) {

    @Provides
    @ScreenScope
    fun provideGoalsFilterPresenter(
        analytics: Analytics,
        clientGroupRepo: ClientGroupRepo, userSession: UserSession): ClientsTabGoalsFilterPresenter {
        // The other arguments come from the graph, and the legacy module supplies the Otto bus the
        // presenter registers on.
        return ClientsTabGoalsFilterPresenter(userSession, clientGroupRepo, analytics, legacyModule = legacyModule)
    }
}
