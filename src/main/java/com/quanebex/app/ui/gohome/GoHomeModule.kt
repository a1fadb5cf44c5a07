/*
 * Provides the go-home screen's presenter to Dagger. The module takes every repository, plus
 * analytics, preferences, environment and the Google Fit wrapper, from the graph and passes them
 * straight into the GoHomePresenter constructor. Because the provider is screen-scoped, a single
 * presenter instance is shared within one GoHomeComponent, so each injection through that
 * component receives the same presenter.
 */
package com.quanebex.app.ui.gohome

import android.content.SharedPreferences
import com.quanebex.app.Environment
import com.quanebex.app.analytics.Analytics
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.AiWorkoutsRepo
import com.quanebex.app.domain.AppointmentRepo
import com.quanebex.app.domain.ChatRepo
import com.quanebex.app.domain.ClubRepo
import com.quanebex.app.domain.CoachRepo
import com.quanebex.app.domain.DeltaIntakeRepo
import com.quanebex.app.domain.DeprecationRepo
import com.quanebex.app.domain.DigitalKeyRepo
import com.quanebex.app.domain.PromotionsRepo
import com.quanebex.app.domain.UsageRepo
import com.quanebex.app.domain.UserRepo
import com.quanebex.app.domain.WorkoutsRepo
import com.quanebex.app.googlefit.GoogleFitWrapper
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class GoHomeModule {
    @Provides
    @ScreenScope
    fun provideGoHomePresenter(
        userSession: UserSession,
        coachRepo: CoachRepo,
        workoutsRepo: WorkoutsRepo,
        aiWorkoutsRepo: AiWorkoutsRepo,
        clubRepo: ClubRepo,
        chatRepo: ChatRepo,
        analytics: Analytics,
        usageRepo: UsageRepo,
        userRepo: UserRepo,
        appointmentRepo: AppointmentRepo,
        promotionsRepo: PromotionsRepo,
        deltaIntakeRepo: DeltaIntakeRepo,
        digitalKeyRepo: DigitalKeyRepo,
        deprecationRepo: DeprecationRepo,
        preferences: SharedPreferences,
        environment: Environment,
        googleFitWrapper: GoogleFitWrapper
    ): GoHomePresenter {
        // The argument order differs from the parameter order: analytics moves to after
        // deprecationRepo, so check positions when adding a dependency.
        return GoHomePresenter(
            userSession, coachRepo, workoutsRepo, aiWorkoutsRepo, clubRepo, chatRepo, usageRepo, userRepo,
            appointmentRepo, promotionsRepo, deltaIntakeRepo, digitalKeyRepo, deprecationRepo,
            analytics, preferences, environment, googleFitWrapper
        )
    }
}
