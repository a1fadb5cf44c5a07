/*
 * Dagger component for the club schedule screen that draws on UserComponent plus
 * ClubScheduleModule to inject a ClubScheduleFragment.
 */
package com.quanebex.app.ui.clubschedule

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(
    dependencies = [UserComponent::class],
    modules = [ClubScheduleModule::class]
)
interface ClubScheduleComponent {
    fun inject(fragment: ClubScheduleFragment)
}
