/*
 * Dagger component for the staff schedule screen, built on UserComponent and StaffScheduleModule,
 * injecting StaffScheduleFragment.
 */
package com.quanebex.app.ui.staffschedule

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class], modules = [StaffScheduleModule::class])
interface StaffScheduleComponent {
    fun inject(fragment: StaffScheduleFragment)
}
