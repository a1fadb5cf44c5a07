/*
 * Supplies one ClientsPresenter per screen scope, built from the ClientsFragment model given to
 * the constructor and the injected ClientsRepo and Analytics.
 */
package com.quanebex.app.ui.clients

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.domain.ClientsRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class ClientsModule(private val clientsModel: ClientsFragment.ClientsModel) {

    @ScreenScope
    @Provides
    fun providePresenter(clientsRepo: ClientsRepo, analytics: Analytics): ClientsPresenter {
        return ClientsPresenter(clientsModel, clientsRepo, analytics)
    }
}
