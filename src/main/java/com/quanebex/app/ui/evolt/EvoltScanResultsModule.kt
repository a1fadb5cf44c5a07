/*
 * Dagger module that combines the screen model it was built with, plus session, repository and
 * analytics from the graph, into one EvoltScanResultsPresenter per screen scope.
 */
package com.quanebex.app.ui.evolt

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.EvoltRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class EvoltScanResultsModule(private val model: EvoltScanResultsModel) {

    @ScreenScope
    @Provides
    fun providePresenter(
            userSession: UserSession,
            evoltRepo: EvoltRepo,
            analytics: Analytics
    ) = EvoltScanResultsPresenter(model, userSession, evoltRepo, analytics)
}
