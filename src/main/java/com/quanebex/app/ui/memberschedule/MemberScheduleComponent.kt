/*
 * Screen-scoped Dagger component that takes dependencies from UserComponent and injects
 * BaseScheduleFragment through MemberScheduleModule.
 */
package com.quanebex.app.ui.memberschedule

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class], modules = [MemberScheduleModule::class])
interface MemberScheduleComponent {
    fun inject(fragment: BaseScheduleFragment)
}
