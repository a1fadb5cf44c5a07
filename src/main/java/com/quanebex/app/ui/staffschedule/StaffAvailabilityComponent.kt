/*
 * Dagger component for the staff availability screen, built on UserComponent and
 * StaffAvailabilityModule, injecting StaffAvailabilityFragment.
 */
package com.quanebex.app.ui.staffschedule

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class], modules = [StaffAvailabilityModule::class])
interface StaffAvailabilityComponent {
    fun inject(fragment: StaffAvailabilityFragment)
}
