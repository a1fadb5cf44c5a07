/*
 * Dagger component, scoped per screen, that injects GoalsAndStatsFragment using UserComponent's
 * bindings and GoalsAndStatsModule.
 */
package com.quanebex.app.ui.goalsandstats

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = arrayOf(UserComponent::class), modules = arrayOf(GoalsAndStatsModule::class))
interface GoalsAndStatsComponent {
    fun inject(fragment: GoalsAndStatsFragment)
}
