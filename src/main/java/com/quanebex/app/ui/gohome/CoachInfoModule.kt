/*
 * Supplies the screen-scoped CoachInfoPresenter, passing it the constructor's Coach along with the
 * injected UserSession and CoachRepo.
 */
package com.quanebex.app.ui.gohome

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.Coach
import com.quanebex.app.domain.CoachRepo
import com.quanebex.app.injection.ScreenScope

import dagger.Module
import dagger.Provides

@Module
class CoachInfoModule(private val coach: Coach) {

    @Provides
    @ScreenScope
    fun providePresenter(userSession: UserSession, coachRepo: CoachRepo) =
            CoachInfoPresenter(
                    userSession,
                    coachRepo,
                    coach
            )
}
