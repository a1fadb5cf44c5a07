/*
 * Supplies the screen-scoped presenters for this screen and its two integration screens.
 * AppsAndDevicesPresenter needs no dependencies, while each integration presenter gets the user
 * session, ExternalUtils and its own repository from the user component. With ScreenScope, each
 * built component hands out a single instance of each presenter.
 */
package com.quanebex.app.ui.appsanddevices

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.FitbitRepo
import com.quanebex.app.domain.UnderArmourRepo
import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.utils.ExternalUtils
import dagger.Module
import dagger.Provides

@Module
class AppsAndDevicesModule {

    @Provides
    @ScreenScope
    fun providePresenter() = AppsAndDevicesPresenter()

    @Provides
    @ScreenScope
    fun provideFitbitIntegrationPresenter(
            userSession: UserSession,
            externalUtils: ExternalUtils,
            fitbitRepo: FitbitRepo
    ) = FitbitIntegrationPresenter(
            userSession,
            externalUtils,
            fitbitRepo
    )

    @Provides
    @ScreenScope
    fun provideUnderArmourIntegrationPresenter(
            userSession: UserSession,
            externalUtils: ExternalUtils,
            underArmourRepo: UnderArmourRepo
    ) = UnderArmourIntegrationPresenter(
            userSession,
            externalUtils,
            underArmourRepo
    )
}
