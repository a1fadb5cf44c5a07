/*
 * Dagger module that gives the select-clients screen its presenter, built from the injected
 * session and repositories plus the ClientGroup passed into the module's constructor.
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
class SelectClientsModule(private val clientGroup: ClientGroup) {

    @Provides
    @ScreenScope
    fun providePresenter(
            userSession: UserSession,
            clientsRepo: ClientsRepo,
            groupRepo: ClientGroupRepo
    ): SelectClientsPresenter = SelectClientsPresenter(userSession, clientsRepo, groupRepo, clientGroup)
}
