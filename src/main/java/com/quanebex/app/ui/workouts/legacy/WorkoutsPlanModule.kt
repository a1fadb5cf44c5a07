/*
 * Provides one WorkoutsPlanSelectorPresenter per ScreenScope component, built with the graph's
 * ExternalUtils.
 */
package com.quanebex.app.ui.workouts.legacy

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.utils.ExternalUtils
import dagger.Module
import dagger.Provides

@Module
class WorkoutsPlanModule {
    @ScreenScope
    @Provides
    fun providePresenter(externalUtils: ExternalUtils): WorkoutsPlanSelectorPresenter =
        WorkoutsPlanSelectorPresenter(externalUtils)
}
