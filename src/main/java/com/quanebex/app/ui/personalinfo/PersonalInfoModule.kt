/*
 * Dagger module that builds the personal-info presenter. It combines injected repositories and
 * services with the model and legacy module passed in at construction. Because the binding is
 * screen-scoped, each component instance creates one presenter and reuses it.
 */
package com.quanebex.app.ui.personalinfo

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.auth.LoginManager
import com.quanebex.app.domain.MeasurementsRepo
import com.quanebex.app.domain.UserRepo
import com.quanebex.app.domain.UserUnitsRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class PersonalInfoModule(
    private val personalInfoModel: PersonalInfoModel,
    private val legacyModule: PersonalInfoLegacyModule
) {

  @ScreenScope @Provides fun providePersonalInfoPresenter(loginManager: LoginManager,
      measurementsRepo: MeasurementsRepo, userSession: UserSession, unitsRepo: UserUnitsRepo,
      userRepo: UserRepo, analytics: Analytics): PersonalInfoPresenter {
    // Arguments follow the presenter's constructor order rather than this method's parameter
    // order, so reordering either side needs care.
    return PersonalInfoPresenter(loginManager, measurementsRepo, unitsRepo, userRepo, personalInfoModel, userSession, analytics, legacyModule)
  }

}
