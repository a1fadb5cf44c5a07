/*
 * Dagger module that builds the screen's presenter from two sources: the model and legacy module
 * given to its constructor, and the repositories and utilities Dagger supplies through the
 * component's dependencies.
 */
package com.quanebex.app.ui.goalsandstats

import android.content.SharedPreferences
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.FitbitRepo
import com.quanebex.app.domain.MeasurementGoalRepo
import com.quanebex.app.domain.UserRepo
import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.utils.ExternalUtils
import dagger.Module
import dagger.Provides

@Module
class GoalsAndStatsModule(private val goalsAndStatsModel: GoalsAndStatsModel, private val legacyModule: GoalsAndStatsLegacyModule) {

    /**
     * ScreenScope gives one presenter per component instance, and that presenter shares the model
     * and legacy module passed to this module.
     */
    @ScreenScope @Provides fun providePresenter(userSession: UserSession, fitbitRepo: FitbitRepo, sharedPreferences: SharedPreferences, measurementGoalRepo: MeasurementGoalRepo, userRepo: UserRepo, externalUtils: ExternalUtils): GoalsAndStatsPresenter {
        return GoalsAndStatsPresenter(goalsAndStatsModel, userSession, fitbitRepo, sharedPreferences, measurementGoalRepo, userRepo, externalUtils, legacyModule)
    }
}
