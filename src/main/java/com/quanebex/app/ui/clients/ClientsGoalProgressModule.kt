/*
 * Supplies one goal-progress presenter per screen scope, built from the fragment's goal model and
 * the injected Analytics.
 */
package com.quanebex.app.ui.clients

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class ClientsGoalProgressModule(private val clientsGoalModel: ClientsGoalProgressFragment.ClientsGoalModel) {

    @ScreenScope
    @Provides
    fun providePresenter(analytics: Analytics): ClientsGoalProgressPresenter =
        ClientsGoalProgressPresenter(clientsGoalModel, analytics)

}
