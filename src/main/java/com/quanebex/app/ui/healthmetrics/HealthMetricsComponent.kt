/*
 * Screen-scoped Dagger component that injects HealthMetricsFragment, using HealthMetricsModule and
 * the bindings UserComponent exposes.
 */
package com.quanebex.app.ui.healthmetrics

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class], modules = [HealthMetricsModule::class])
interface HealthMetricsComponent {
    fun inject(fragment: HealthMetricsFragment)
}
