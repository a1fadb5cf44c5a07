/*
 * Supplies one screen-scoped experience-level presenter per component. It passes on the prospect
 * first-login flag given when the module is built, together with the user session and intake
 * repository taken from the dependency graph.
 */
package com.quanebex.app.ui.deltaintake

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.DeltaIntakeRepo
import com.quanebex.app.injection.ScreenScope

import dagger.Module
import dagger.Provides

@Module
class ExperienceDataIntakeModule(private val isProspectFirstLogin: Boolean) {

    @ScreenScope
    @Provides
    fun provideExperiencePresenter(userSession: UserSession, deltaIntakeRepo: DeltaIntakeRepo): ExperienceLevelDataIntakePresenter {
        return ExperienceLevelDataIntakePresenter(isProspectFirstLogin, userSession, deltaIntakeRepo)
    }
}
