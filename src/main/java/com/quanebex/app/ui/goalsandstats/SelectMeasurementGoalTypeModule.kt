/*
 * Builds the goal-type picker's presenter from the constructor's user, cached once per
 * screen-scoped component.
 */
package com.quanebex.app.ui.goalsandstats

import com.quanebex.app.api.models.User
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class SelectMeasurementGoalTypeModule(private val user: User) {

    @ScreenScope
    @Provides
    fun providePresenter(): SelectMeasurementGoalTypePresenter {
        return SelectMeasurementGoalTypePresenter(user)
    }
}
