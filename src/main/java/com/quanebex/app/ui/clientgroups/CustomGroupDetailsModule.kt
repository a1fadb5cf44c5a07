/*
 * Dagger module that carries one ClientGroup and builds the details presenter for it, taking the
 * session and repositories from the component graph.
 */
package com.quanebex.app.ui.clientgroups

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.ClientGroup
import com.quanebex.app.domain.ClientGroupRepo
import com.quanebex.app.domain.ClientsRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class CustomGroupDetailsModule constructor(
    private val clientGroup: ClientGroup
) {
    /**
     * Screen scope gives one presenter per component instance.
     */
    @ScreenScope
    @Provides
    fun provideCustomGroupDetailsPresenter(
        userSession: UserSession,
        clientGroupRepo: ClientGroupRepo,
        clientsRepo: ClientsRepo
    ): CustomGroupDetailsPresenter =
        CustomGroupDetailsPresenter(
            userSession,
            clientGroupRepo,
            clientGroup,
            clientsRepo
        )
}
