/*
 * A screen-scoped Dagger component that fills WorkoutsFragment's @Inject fields from
 * UserComponent.
 */
package com.quanebex.app.ui.workouts

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class])
interface WorkoutsComponent {
    fun inject(fragment: WorkoutsFragment)
}
