/*
 * A screen-scoped Dagger component that injects MeasurementGoalHistoryFragment, using what
 * UserComponent provides together with MeasurementGoalHistoryModule.
 */
package com.quanebex.app.ui.goalsandstats

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class], modules = [MeasurementGoalHistoryModule::class])
interface MeasurementGoalHistoryComponent {
    fun inject(fragment: MeasurementGoalHistoryFragment)
}
