/*
 * A screen-scoped Dagger component that takes bindings from UserComponent and UpcomingModule to
 * inject UpcomingFragment.
 */
package com.quanebex.app.ui.workouts

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class], modules = [UpcomingModule::class])
interface UpcomingComponent {

    fun inject(fragment: UpcomingFragment)
}
